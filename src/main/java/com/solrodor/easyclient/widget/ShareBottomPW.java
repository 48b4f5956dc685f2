package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.model.response.ShareConfigOutput;
import com.solrodor.easyclient.model.response.SuccPayOutput;
import com.solrodor.easyclient.util.ShareHelper;
import com.solrodor.easyclient.util.ToastUtil;

/**
 * Stands in for the missing share popup of the purchase-success pages: four platform entries that
 * share the order's ShareConfig through ShareHelper ("1" QQ, "2" QZone, "3" WeChat, "4" Moments).
 */
public class ShareBottomPW extends DimmedBottomPW {
    private final SuccPayOutput payOutput;

    public ShareBottomPW(final Activity context, SuccPayOutput payOutput) {
        super(context, R.layout.popup_share);
        this.payOutput = payOutput;

        TextView descTv = (TextView) menuView.findViewById(R.id.desc_tv);
        // Without award text, the line is hidden.
        if (payOutput != null && payOutput.getShareDialogAwardDesc() != null) {
            descTv.setText(payOutput.getShareDialogAwardDesc());
        } else {
            descTv.setVisibility(View.GONE);
        }

        bindPlatform(R.id.qq_tv, "QQ好友", "1");
        bindPlatform(R.id.qzone_tv, "QQ空间", "2");
        bindPlatform(R.id.wechat_tv, "微信好友", "3");
        bindPlatform(R.id.moments_tv, "朋友圈", "4");

        TextView cancelTv = (TextView) menuView.findViewById(R.id.cancel_tv);
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The label set here overrides the layout's text. Every entry shares first and then dismisses,
     * which also undims the window.
     */
    private void bindPlatform(int viewId, String name, final String targetType) {
        TextView tv = (TextView) menuView.findViewById(viewId);
        tv.setText(name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(targetType);
                dismiss();
            }
        });
    }

    /**
     * replaceAll takes a regular expression, hence the escaped dollar signs. A null url is passed
     * on as null.
     */
    private void share(String targetType) {
        ShareConfigOutput config = payOutput == null ? null : payOutput.getShareConfig();
        // Even then the popup still closes, because bindPlatform dismisses after share returns.
        if (config == null) {
            // payOutput is null until the success page's request returns.
            ToastUtil.showToast(context, "暂无分享内容");
            return;
        }
        // The server puts a $device$ placeholder in share links, as in InviteActivity.
        String url = config.getUrl() == null ? null : config.getUrl().replaceAll("\\$device\\$", "android");
        // Same order as the web pages' goShare (title, content, url, image, platform).
        ShareHelper.share(context, config.getTitle(), config.getContent(), url, config.getPicUrl(), targetType);
    }
}
