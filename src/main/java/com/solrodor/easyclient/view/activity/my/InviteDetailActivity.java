/*
 * Shows the friends the user has invited, in a RecyclerView filled from one server request.
 * initView reads the id passed under intent extra key "0", sets up the list and calls loadData.
 * loadData requests the invite list for that id; on code 0 with a non-empty list, it hands the
 * list to initRecycler. Each row shows the friend's phone, an investment state label, the reward
 * amount and the creation time.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.model.entry.InviteFriendListEntry;
import com.solrodor.easyclient.model.response.InviteFriendOutput;
import com.solrodor.easyclient.view.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.solrodor.easyclient.widget.FullyLinearLayoutManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的邀请详情
 */
@ContentView(R.layout.activity_invite_detail)
public class InviteDetailActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Request parameter taken from the launching intent; it is 0 when the extra "0" is absent.
     */
    private Integer id;

    private CommonAdapter adapter;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        id = getIntent().getIntExtra("0", 0);

        recycler_view.setLayoutManager(new FullyLinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // 1 is DividerItemDecoration.VERTICAL, so a divider is drawn between stacked rows.
        recycler_view.addItemDecoration(new DividerItemDecoration(this, 1));

        loadData();
    }

    @Override
    protected void initData() {

    }

    @Event(R.id.back_rl)
    private void backClick(View v) {
        finish();
    }

    private void loadData() {
        showLoading(null);
        http.getInviteFriendsList(id, new ResponseCallback<InviteFriendListEntry>() {
            @Override
            public void onSuccess(InviteFriendListEntry data) {
                if (data.getCode() == 0) {
                    // A null or empty list leaves the RecyclerView with no adapter, and a non-zero
                    // code is passed over without a message.
                    if (data.getBody().getInviteFriendList() != null && data.getBody().getInviteFriendList().size() > 0) {
                        initRecycler(data.getBody().getInviteFriendList());
                    }
                }
            }
        });
    }

    private void initRecycler(List<InviteFriendOutput> list) {
        adapter = new CommonAdapter<InviteFriendOutput>(context, R.layout.item_invite_detail, list) {
            @Override
            public void convert(ViewHolder holder, InviteFriendOutput item) {
                holder.setText(R.id.tv1, item.getRegisterUserPhone());
                // States 0 and 1 get their own labels; any other value shows a fallback label.
                if (item.getInvestState() == 0) {
                    holder.setText(R.id.tv2, "未投资");
                } else if (item.getInvestState() == 1) {
                    holder.setText(R.id.tv2, "已投资");
                } else {
                    holder.setText(R.id.tv2, "状态不明");
                }

                TextView tv3 = holder.getView(R.id.tv3);
                // The amount is wrapped in an HTML font tag so that only the number is drawn in
                // #ff4400, between the prefix and suffix text.
                tv3.setText(Html.fromHtml("奖励<font color=\"#ff4400\">" + item.getContributeAmount().toString() + "</font>元"));

                // Every "T" is replaced with a space, so a timestamp with a T between date and
                // time is shown with a space instead.
                holder.setText(R.id.time_tv, item.getCreateTime().replace("T", " "));
            }
        };

        recycler_view.setAdapter(adapter);
    }
}
