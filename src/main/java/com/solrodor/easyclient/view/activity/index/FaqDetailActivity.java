/*
 * Shows one FAQ entry: initView sets the toolbar as the action bar and copies extras "0" and "1"
 * into the title and body views. initData loads nothing.
 */
package com.solrodor.easyclient.view.activity.index;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * One FAQ answer, opened from AnswerActivity with the title as extra "0" and the content as "1".
 */
@ContentView(R.layout.activity_faq_detail)
public class FaqDetailActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.content_tv)
    private TextView contentTv;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        titleTv.setText(getIntent().getStringExtra("0"));
        contentTv.setText(getIntent().getStringExtra("1"));
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_iv)
    private void backClick(View view) {
        finish();
    }
}
