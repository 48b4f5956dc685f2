/*
 * Shows a list of notices passed in through the intent as a serialized NoticeListResponse under
 * the key "0". Each notice's title, update time, content and creator fill an item_msg row in a
 * RecyclerView with item spacing. The list is built once in initView and never reloaded.
 */
package com.solrodor.easyclient.view.activity.index;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.response.NoticeListResponse;
import com.solrodor.easyclient.model.response.NoticeResponse;
import com.solrodor.easyclient.util.SpaceItemDecoration;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_msg)
public class MsgActivity extends BaseActivity{

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    private CommonAdapter noticeAdapter;
    private NoticeListResponse noticeResponse;
    private int itemSpacing=4;

    @Override
    protected void initView() {
        titleTv.setText("金库广播");
        setSupportActionBar(toolbar);
        // The extra must be present, because the adapter reads its notice list straight away.
        noticeResponse=(NoticeListResponse)getIntent().getSerializableExtra("0");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // itemSpacing, 4, is handed to SpaceItemDecoration as the gap between items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpacing));

        noticeAdapter=new CommonAdapter<NoticeResponse>(context,R.layout.item_msg,
                noticeResponse.getNoticeList()) {
            @Override
            public void convert(ViewHolder holder, NoticeResponse item) {
                holder.setText(R.id.title_tv,item.getTitle());
                // Keeps the first ten characters and everything after the eleventh, with a space
                // where character ten was, so "YYYY-MM-DDThh:mm:ss" shows as "YYYY-MM-DD
                // hh:mm:ss". Any update time shorter than eleven characters throws.
                holder.setText(R.id.time_tv,item.getUpdateTime().substring(0,10)+" "+item.getUpdateTime().substring(11));
                holder.setText(R.id.desc_tv,item.getContent());
                holder.setText(R.id.createBy_tv,item.getCreateUserName());
            }
        };
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_iv)
    private void backClick(View view){
        finish();
    }
}
