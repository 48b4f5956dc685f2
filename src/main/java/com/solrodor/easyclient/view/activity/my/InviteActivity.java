/*
 * Runs the invite-reward screen. On start it sends three separate requests: one for the broker
 * commission figures, one for the invite QR code, rule text and share settings, and one for the
 * list of invited friends. The share rows read shareConfig, which stays null until the
 * invite-index response arrives, so taps before then do nothing. The transfer button relies on
 * brokerUserInfo and canIntoBalance, which the broker-info response sets and a successful transfer
 * clears. The rule overlay slides in and out with animations, and the overlay takes taps on
 * itself.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.a.b;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.util.QRCodeUtil;
import com.solrodor.easyclient.util.CommonUtil;
import com.solrodor.easyclient.model.entry.BrokerUserInfoEntry;
import com.solrodor.easyclient.model.entry.InviteActivityEntry;
import com.solrodor.easyclient.model.entry.InviteFriendListEntry;
import com.solrodor.easyclient.model.response.InviteFriendOutput;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.ShareConfigOutput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;
import com.solrodor.easyclient.widget.RecycleScrollview;
import com.solrodor.easyclient.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请奖励界面
 */
@ContentView(R.layout.activity_invite)
public class InviteActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.scrollview)
    private RecycleScrollview scrollView;

    @ViewInject(R.id.mask_ll)
    private LinearLayout maskLayout;

    @ViewInject(R.id.rule_tv)
    private TextView ruleTv;

    @ViewInject(R.id.qrcode_iv)
    private ImageView qrcodeImage;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    /**
     * Built again on each call to showInviteFriends; it holds the friend list that recyclerView
     * renders.
     */
    private CommonAdapter adapter;

    @ViewInject(R.id.nodata_ll)
    LinearLayout noDataLayout;

    @ViewInject(R.id.foot_ll)
    LinearLayout footLayout;

    //统计数据界面的相关变量
    @ViewInject(R.id.yesterday_num)
    private TextView yesterdayNum;
    @ViewInject(R.id.total_num)
    private TextView totalNum;
    @ViewInject(R.id.into_balance_tv)
    private TextView intoBalanceTv;

    /**
     * The last broker info received. withdrawBalance sends its free amount and refuses to run
     * while this is still null.
     */
    private BrokerUserInfoEntry.BrokerUserInfoOutput brokerUserInfo;
    /**
     * True only when the last broker info showed a free amount above zero. A successful transfer
     * sets it back to false, so the same amount cannot be sent twice.
     */
    private boolean canIntoBalance = false;

    //分享相关代码：---------------------------------------------------------------------------------
    private ShareConfigOutput shareConfig = null;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        scrollView.smoothScrollTo(0, 20);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only loadBrokerInfo shows the loading indicator, so the dialog can close while the other
        // two requests are still pending. Their callbacks write to separate views, so the order in
        // which they finish does not matter.
        loadBrokerInfo();
        loadInviteIndex();

        loadInviteFriends();
    }

    @Override
    protected void initData() {

    }

    private void loadInviteIndex() {
        http.getInviteIndex(new ResultCallback<InviteActivityEntry>() {
            @Override
            public void onResult(InviteActivityEntry response, RequestResult result) {
                switch (result) {
                    case OK:
                        if (response.getCode() == 0) {
                            if (response.getBody() != null) {
                                // The regex matches the literal text $device$, and every
                                // occurrence becomes android before the 480-size QR bitmap is
                                // built. For example, a URL ending in ?d=$device$ ends in
                                // ?d=android.
                                String url = response.getBody().getQRCodeUrl().replaceAll("\\$device\\$", "android");
                                qrcodeImage.setImageBitmap(QRCodeUtil.createQRCode(url, 480));
                                ruleTv.setText(response.getBody().getRule());

                                //reset the shareConfig
                                if (response.getBody().getShareConfig() != null) {
                                    // The response's own config object is kept and its URL is
                                    // overwritten in place. If a response has no share config, the
                                    // earlier value of shareConfig stays.
                                    shareConfig = response.getBody().getShareConfig();
                                    String shareUrl = response.getBody().getShareConfig().getUrl().replaceAll("\\$device\\$", "android");
                                    shareConfig.setUrl(shareUrl);
                                }
                            }
                        } else
                            showToast(response.getMsg());
                        break;
                    default:
                        // A transport-level failure shows a toast built from the RequestResult
                        // value, not from a server message.
                        showToast(result);
                        break;
                }
            }
        });
    }

    private void showInviteFriends(List<InviteFriendOutput> data) {
        adapter = new CommonAdapter<InviteFriendOutput>(context, R.layout.item_invite1, data) {
            @Override
            public void convert(ViewHolder holder, InviteFriendOutput invite) {
                holder.setText(R.id.tv1, invite.getRegisterUserPhone());
                // Every T in the timestamp becomes a space, so the date and time parts show
                // separated, followed by the 注册 suffix.
                holder.setText(R.id.tv2, invite.getCreateTime().replaceAll("T", " ") + "注册");

                // Invest state 0 shows the not-invested text in gray and 1 shows invested in
                // black; any other value falls through to the unknown-state text in gray.
                if (invite.getInvestState() == 0) {
                    holder.setText(R.id.tv3, "未投资");
                    holder.setTextColorRes(R.id.tv3, R.color.gray_no);
                } else if (invite.getInvestState() == 1) {
                    holder.setText(R.id.tv3, "已投资");
                    holder.setTextColorRes(R.id.tv3, R.color.black);
                } else {
                    holder.setText(R.id.tv3, "状态不明");
                    holder.setTextColorRes(R.id.tv3, R.color.gray_no);
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    /**
     * 显示隐藏的动画
     */
    private void hideViewAnimated(View view) {
        // The animation starts before the view is set to GONE.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a1));
        GONE(view);
    }

    /**
     * 显示隐藏的动画
     */
    private void showViewAnimated(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a2));
        VISIBLE(view);
    }

    @Event(R.id.rule_tv)
    private void rightClick(View view) {
        // Records the ShowInviteRule analytics event before the rule overlay is shown.
        MobclickAgent.onEvent(context, "ShowInviteRule");
        showViewAnimated(maskLayout);
    }

    @Event({R.id.qq_ll, R.id.zone_ll, R.id.wechat_ll, R.id.wechatfrient_ll})
    private void shareToClick(View view) {
        // Maps each of the four share rows to a platform name. Any other id reaches default and is
        // ignored.
        switch (view.getId()) {
            case R.id.qq_ll:
                shareToPlatform(QQ.NAME);
                break;

            case R.id.zone_ll:
                shareToPlatform(QZone.NAME);
                break;

            case R.id.wechat_ll:
                shareToPlatform(Wechat.NAME);
                break;

            case R.id.wechatfrient_ll:
                shareToPlatform(WechatMoments.NAME);
                break;

            default:
                break;
        }
    }

    private void shareToPlatform(String platform) {

        if (shareConfig != null) {
            // Logs the title, URL, content and picture URL at verbose level, joined by "__".
            LogUtil.v(shareConfig.getTitle()
                    + "__" + shareConfig.getUrl()
                    + "__" + shareConfig.getContent()
                    + "__" + shareConfig.getPicUrl());
            // The share SDK is initialized on each share tap, before the share object is built.
            ShareSDK.initSDK(this);
            // 用服务端下发的分享配置填充分享内容
            b oks = new b();
            oks.a();
            oks.a(shareConfig.getTitle());  								// 标题
            oks.b(shareConfig.getUrl());   								//URL
            oks.c(shareConfig.getContent());   								// text是分享文本
            oks.d(shareConfig.getPicUrl());
            oks.e(shareConfig.getUrl());
            oks.f("");
            oks.g(getString(R.string.app_name));
            oks.h(shareConfig.getUrl());
            if (platform != null) {
                oks.i(platform);
            }

            oks.a(this);
        }
    }

    @Event(R.id.close_iv)
    private void closeClick(View view) {
        hideViewAnimated(maskLayout);
    }

    // 拦截遮罩层上的点击
    @Event(R.id.mask_ll)
    private void maskClick(View view) {
    }

    private void loadBrokerInfo() {
        // The dialog opened here is dismissed at the start of the callback, whatever the result.
        showLoading(null);
        http.getBrokerInfo(new ResultCallback<BrokerUserInfoEntry>() {
            @Override
            public void onResult(final BrokerUserInfoEntry response, RequestResult result) {
                dismissProgressDialog();
                switch (result) {
                    case OK:
                        if (response.getCode() == 0) {
                            if (response.getBody() != null) {
                                brokerUserInfo = response.getBody();
                                yesterdayNum.setText(response.getBody().getBrokerYesterdayAmount().toString());
                                // The free amount is wrapped in a font tag, so Html.fromHtml draws
                                // it in a darker color after the plain label.
                                totalNum.setText(Html.fromHtml("当前提成账户" + "<font color=\"#383e44\">" + response.getBody().getBrokerFreeAmount() + "</font>"));
                                // BigDecimal.compareTo returns 1 only when the amount is above
                                // zero. For example, 12.50 gives 1, so the button turns orange and
                                // is enabled; 0.00 gives 0, so the button turns gray and is
                                // disabled.
                                if (response.getBody().getBrokerFreeAmount().compareTo(BigDecimal.ZERO) == 1) {
                                    intoBalanceTv.setTextColor(getResources().getColor(R.color.regular_status_color3));
                                    intoBalanceTv.setBackgroundResource(R.drawable.bt_bg_orange4_stoke);
                                    canIntoBalance = true;
                                } else {
                                    intoBalanceTv.setTextColor(getResources().getColor(R.color.gray_no));
                                    intoBalanceTv.setBackgroundResource(R.drawable.shape_gray4);
                                    canIntoBalance = false;
                                }
                            }
                        } else
                            showToast(response.getMsg());
                        break;
                    default:
                        showToast(result);
                        break;
                }
            }
        });
    }


    @Event(R.id.into_balance_tv)
    private void intoBalanceClick(View view) {
        // The button stays clickable even when gray. The flag decides whether a request is sent or
        // a toast says there is nothing to transfer.
        if (canIntoBalance)
            withdrawBalance();
        else
            showToast("当前提成账户无金额可转");
    }

    private void withdrawBalance() {
        if (brokerUserInfo == null) {
            showToast("数据缺失，请退出界面后重试");
            return;
        }
        showLoading(null);
        // Sends the whole free balance: the BigDecimal becomes a string, then a double, then
        // CommonUtil.formatAmount's result. For example, 12.5 passes through as 12.5.
        http.getBrokerWithdraw(CommonUtil.formatAmount(Double.parseDouble(brokerUserInfo.getBrokerFreeAmount().toString())),
                new ResultCallback<ResponseBase>() {
                    @Override
                    public void onResult(ResponseBase response, RequestResult result) {
                        dismissProgressDialog();
                        switch (result) {
                            case OK:
                                if (response.getCode() == 0) {
                                    // On success the screen is reset to 0.00 locally instead of
                                    // reloading broker info. brokerUserInfo still holds the old
                                    // amount, but canIntoBalance being false keeps it from being
                                    // sent again.
                                    totalNum.setText(Html.fromHtml("当前提成账户" + "<font color=\"#383e44\">0.00</font>"));
                                    intoBalanceTv.setTextColor(getResources().getColor(R.color.gray_no));
                                    intoBalanceTv.setBackgroundResource(R.drawable.shape_gray4);
                                    canIntoBalance = false;
                                    SimpleHUD.showSuccessMessage(context, "成功转入金库账户余额");
                                } else
                                    showToast(response.getMsg());
                                break;
                            default:
                                showToast(result);
                                break;
                        }
                    }
                });
    }

    private void loadInviteFriends() {
        // Only onSuccess is overridden here, so this method puts nothing on screen for a failed
        // request.
        http.getInviteFriends(new ResponseCallback<InviteFriendListEntry>() {

            @Override
            public void onSuccess(InviteFriendListEntry response) {
                if (response.getCode() == 0) {
                    // A null list leaves both the footer and the no-data view unchanged. An empty
                    // list hides the footer and shows the no-data view. A non-zero code shows
                    // nothing at all.
                    if (response.getBody().getInviteFriendList() != null) {
                        if (response.getBody().getInviteFriendList().size() > 0) {
                            showInviteFriends(response.getBody().getInviteFriendList());
                            VISIBLE(footLayout);
                        } else {
                            GONE(footLayout);
                            VISIBLE(noDataLayout);
                        }
                    }
                }
            }
        });
    }

}
