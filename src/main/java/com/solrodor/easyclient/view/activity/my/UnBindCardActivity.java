/*
 * Lets the user apply to unbind their bank card. It sends an SMS code, putting a picture captcha
 * in front when needed, loads a checklist of unbind reasons, and submits the code, the typed user
 * id and the checked reasons. initView starts the reason load. That callback builds the adapter
 * and fills the shared reasons list, each check box writes its state back into that list, and
 * submitClick reads it. Whether the SMS request needs a captcha is kept in
 * ApiFlags.applyUnbindCardFlag. getCodeClick resolves it on the first tap, and a 10110 reply can
 * switch it on. A successful submit marks the cached user info as having an unbind application.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.util.DialogHelper;
import com.solrodor.easyclient.model.entry.ApplyUnbindCardReasonEntry;
import com.solrodor.easyclient.model.response.Reason;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.model.response.UserInfoResponse;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 解绑银行卡Activity
 */
@ContentView(R.layout.activity_un_bind_card)
public class UnBindCardActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView titleTv;

    @ViewInject(R.id.userid_et)
    private EditText userIdEt;

    @ViewInject(R.id.smscode_et)

    private EditText smsCodeEt;
    /**
     * 发送验证码
     */
    @ViewInject(R.id.getcode)

    private TextView getCodeTv;
    /**
     * 选择解绑原因
     */
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    /**
     * Built only after a successful load returns a non-empty list; until then the RecyclerView has
     * no adapter and shows nothing.
     */
    private CommonAdapter adapter;
    /**
     * The same list object the adapter displays. Each Reason's checked state is changed in place
     * by its check box and read on submit. Stays null if the load fails or returns no reasons, and
     * submitClick allows for that.
     */
    private List<Reason> reasons;

    /**
     * 发送验证码
     * @param phone   提示文本
     * @param dialog  图形验证码弹出框
     * @param tickets 图形验证码
     * @param code    图形验证码
     * @param capKey  图形验证码key
     */
    private void requestSmsCode(final TextView phone, final AlertDialog dialog, String tickets, final ImageView code, final String capKey) {
        // On the plain path from getCodeClick all five arguments are null. They are touched only
        // in branches guarded by applyUnbindCardFlag, which is the captcha-dialog path.
        showLoading(null);
        http.smsApplyUnBindCard(capKey, tickets, new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase responseBase, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        // Code 0 closes the captcha dialog if one was used, toasts success and
                        // starts the resend countdown on getCodeTv.
                        if (responseBase.getCode() == 0) {
                            if (ApiFlags.applyUnbindCardFlag) {
                                dialog.dismiss();
                            }
                            showToast("发送成功");
                            startCountDown(getCodeTv);
                            countDownTimer.start();
                        } else if (responseBase.getCode() == 10110) {// 需要图形验证
                            // The flag lives on ApiFlags, so once a 10110 reply sets it, later
                            // taps on this screen open the captcha dialog first.
                            ApiFlags.applyUnbindCardFlag = true;
                            showVerifyDialog();
                        } else {
                            // Any other code: inside the captcha flow, a new image is loaded for
                            // the same key and the message is written into the dialog's text view;
                            // otherwise it is toasted.
                            if (ApiFlags.applyUnbindCardFlag) {
                                CaptchaHelper.loadCaptcha(code, capKey);
                                phone.setText(responseBase.getMsg());
                            } else {
                                showToast(responseBase.getMsg());
                            }
                        }

                        break;
                    default:
                        // Transport failure: inside the captcha flow the image is reloaded before
                        // the failure is toasted.
                        if (ApiFlags.applyUnbindCardFlag) {
                            CaptchaHelper.loadCaptcha(code, capKey);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * 返回
     * @param v view
     */
    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    /**
     * 显示图形验证码
     */
    private void showVerifyDialog() {
        // The helper owns the captcha dialog. When the user completes it, onVerified hands back
        // the dialog, its views, the ticket and the key. requestSmsCode then retries with them and
        // dismisses the dialog on code 0.
        CaptchaHelper.showGuidDialog(
                this.context, new CaptchaHelper.GuidVerifiedCallback() {
                    @Override
                    public void onVerified(
                            final TextView phone, AlertDialog dialog, String tickets, final ImageView code,
                            final String capKey) {
                        requestSmsCode(phone, dialog, tickets, code, capKey);
                    }
                });
    }

    /**
     * 发送验证码
     * @param v view
     */
    @Event(R.id.getcode)
    private void getCodeClick(View v) {
        if (ApiFlags.applyUnbindCardFlag == null) {
            ApiFlags.applyUnbindCardFlag = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("applyunbindcard");
        }
        if (ApiFlags.applyUnbindCardFlag) {
            showVerifyDialog();
        } else {
            // The no-captcha request passes null for every captcha argument.
            requestSmsCode(null, null, null, null, null);
        }
    }

    /**
     * 加载解绑原因
     */
    private void loadUnbindReasons() {
        showLoading(null);
        http.getApplyUnBindCardReason(new ResultCallback<ApplyUnbindCardReasonEntry>() {
            @Override
            public void onResult(ApplyUnbindCardReasonEntry applyUnbindCardReasonEntry, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        // Only code 0 with a non-null, non-empty reason list builds the adapter.
                        // An empty list shows no message, and a non-zero code toasts the server
                        // message.
                        if (applyUnbindCardReasonEntry.getCode() == 0) {
                            if (applyUnbindCardReasonEntry
                                    .getBody().getApplyUnbindCardReasons() != null && applyUnbindCardReasonEntry.
                                    getBody().getApplyUnbindCardReasons().size() > 0) {
                                reasons = applyUnbindCardReasonEntry.getBody().getApplyUnbindCardReasons();
                                adapter = new CommonAdapter<Reason>(context, R.layout.item_reason, applyUnbindCardReasonEntry
                                        .getBody().getApplyUnbindCardReasons()) {
                                    @Override
                                    public void convert(final ViewHolder holder, final Reason reason) {
                                        // Each row's check box shows the reason text. Its listener
                                        // finds the Reason by the holder's current position rather
                                        // than the bound item, then stores the checked state
                                        // there.
                                        holder.setText(R.id.cb, reason.getUnbindCardReason());
                                        ((CheckBox) holder.getView(R.id.cb)).setOnCheckedChangeListener(
                                                new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                                 boolean isChecked) {
                                                        Reason reason = reasons.get(holder.getPosition());
                                                        reason.setChecked(isChecked);
                                                        reasons.set(holder.getPosition(), reason);
                                                    }
                                                });
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            showToast(applyUnbindCardReasonEntry.getMsg());
                        }
                        break;
                    default:
                        showToast(requestResult);
                        break;
                }
            }
        });
    }

    /**
     * 提交申请解绑
     * @param bt 当前view
     */
    @Event(R.id.submit_btn)
    private void submitClick(View bt) {
        // Each checked reason is appended followed by "|". For example, with reasons A, B and C
        // where A and C are checked, the result is "A|C|". If nothing is checked, or the list
        // never loaded, the reason sent is "".
        String reason = "";
        // 原因列表未加载时不拼接
        if (reasons != null) {
            for (int i = 0; i < reasons.size(); i++) {
                reason = reasons.get(i).isChecked() ? reason + (reasons.get(i).getUnbindCardReason() + "|") : reason;
            }
        }
        showLoading(null);
        http.applyUnBindCard(smsCodeEt.getText().toString(), userIdEt.getText().toString(), reason,
                new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase response) {
                        // On code 0 the cached user info is flagged as having applied to unbind,
                        // with state 0, and written back through setUserInfo. Then an
                        // acknowledgement dialog with fixed text is shown.
                        if (response.getCode() == 0) {
                            UserInfoResponse info = App.settings.getUserInfo();
                            info.setApplyUnbindCard(true);
                            info.setApplyUnbindCardState(0);
                            App.settings.setUserInfo(info);
                            DialogHelper.showTextDialogWithAck(context, "解绑申请已提交", "白天18点前申请解绑，当日可完成解绑。18点后申请，次日上午完成解绑。若有其它疑问，可在9~18点间拨打星舟客服热线电话400-555-0100");
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        titleTv.setText("解绑银行卡");
        setSupportActionBar(toolbar);
        // The layout manager is set here so the adapter created later in loadUnbindReasons can lay
        // out rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.appContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Reasons are requested as soon as the views exist; initData does nothing on this screen.
        loadUnbindReasons();
    }

    @Override
    protected void initData() {

    }
}
