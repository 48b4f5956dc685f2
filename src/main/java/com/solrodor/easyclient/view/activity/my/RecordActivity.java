/*
 * Builds a tabbed transaction-record screen with five titled tabs, each backed by its own
 * BaseRecordFragment. Each fragment gets a "type" argument holding the list of record type codes
 * that tab requests. Fragments are added to a TabPagerAdapter in the same order as the titles, so
 * index i of the title list, the fragment list and the tab row all line up. The pager is bound to
 * the tab layout, and the tab chosen by intent extra "0" is selected last.
 */
package com.solrodor.easyclient.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.TabPagerAdapter;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.view.fragment.BaseRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 交易记录
 */

@ContentView(R.layout.activity_record)
public class RecordActivity extends BaseActivity {
	
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	
	@ViewInject(R.id.tabLayout)
	private TabLayout tabLayout;

	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
    
    private int tabIndex;

	@Event(R.id.backBtn)
	private void backClick(View v) {
		finish();
	}

	@Override
	protected void initView() {
		setStatusBarColor2(getResources().getColor(R.color.white));

		setSupportActionBar(toolbar);

		// Defaults to 0, the first tab, when the caller passes no index.
		tabIndex = getIntent().getIntExtra("0", 0);

		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

		List<String> titles = new ArrayList<String>();
		titles.add("全部");
		titles.add("充值");
		titles.add("提现");
		titles.add("购买");
		titles.add("赎回");

		// The loop index picks the type codes, so reordering the titles above without reordering
		// the cases would pair a title with the wrong filter.
		for (int i = 0; i < titles.size(); i++) {
			BaseRecordFragment fragment = new BaseRecordFragment();
			Bundle bundle = new Bundle();

			switch (i) {
			case 1:
				bundle.putIntArray("type", new int[]{1,18});
				break;
			case 2:
				bundle.putIntArray("type", new int[]{3,11,12,13});
				break;
			case 3:
				bundle.putIntArray("type", new int[]{2});
				break;
			case 4:
				bundle.putIntArray("type", new int[]{5,6,7,14});
				break;
			default:
				// Index 0 falls through to here and stores null instead of a code array, so the
				// first tab carries no type list at all.
				bundle.putIntArray("type", null);
				break;
			}

			fragment.setArguments(bundle);

			tabPagerAdapter.addFragment(fragment, titles.get(i));
			tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
		}
		viewPager.setAdapter(tabPagerAdapter);
		tabLayout.setupWithViewPager(viewPager);

		// Selection happens only after the adapter is attached; ViewPager clamps an index outside
		// 0–4 to the nearest valid page.
		viewPager.setCurrentItem(tabIndex);
	}

	@Override
	protected void initData() {

	}

}
