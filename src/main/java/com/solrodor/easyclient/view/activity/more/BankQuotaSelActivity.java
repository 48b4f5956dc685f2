/*
 * Shows a fixed list of per-bank transfer limits. loadData builds four maps in memory, each
 * holding an icon resource, a bank name and a limit text. initView hands that list to
 * BankQuotaSelAdapter for the ListView. No request is made and initData is empty, so the content
 * is set entirely in code.
 */
package com.solrodor.easyclient.view.activity.more;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.BankQuotaSelAdapter;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bank_quota_sel)
public class BankQuotaSelActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.listview)
    private ListView listview;

    /**
     * Rows built by loadData, in display order; each map holds the keys "img" (a mipmap resource
     * id), "name" and "desc".
     */
    private List<Map<String, Object>> data;

    private BankQuotaSelAdapter adapter;

    @Override
    protected void initView() {
        // The title is blanked so the toolbar shows no activity label once it becomes the action
        // bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        loadData();

        // The adapter is built after loadData because it takes the data list reference; building
        // it first would pass a null list.
        adapter = new BankQuotaSelAdapter(this, data, R.layout.item_bank_quota_sel);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_rl)
    private void backClick(View v) {
        finish();
    }

    /**
     * Assigns a new list on each call. All four entries carry the same limit text and differ only
     * in icon and name.
     */
    private void loadData() {
        data = new ArrayList<>();

        Map<String, Object> map1 = new HashMap<>();
        map1.put("img", R.mipmap.icon_zsbangk);
        map1.put("name", "招商银行");
        map1.put("desc", "单笔200万/单日1000万");

        Map<String, Object> map2 = new HashMap<>();
        map2.put("img", R.mipmap.icon_nybangk);
        map2.put("name", "农业银行");
        map2.put("desc", "单笔200万/单日1000万");

        Map<String, Object> map3 = new HashMap<>();
        map3.put("img", R.mipmap.icon_zggsbangk);
        map3.put("name", "工商银行");
        map3.put("desc", "单笔200万/单日1000万");

        Map<String, Object> map4 = new HashMap<>();
        map4.put("img", R.mipmap.icon_zgbangk);
        map4.put("name", "中国银行");
        map4.put("desc", "单笔200万/单日1000万");

        // The order of these adds is the order the rows appear in the list.
        data.add(map1);
        data.add(map2);
        data.add(map3);
        data.add(map4);
    }
}
