/*
 * Collects feedback text and submits it, adding a captcha step when the feedback action requires
 * one. validateAndSubmit rejects empty text, then uses the static ApiFlags.feedbackFlag to choose
 * between a direct submit and CaptchaHelper's dialog. Both routes end in submitFeedback. Server
 * code 10110 sets the flag and opens the captcha dialog, so later submissions also go through the
 * captcha. A text watcher keeps the remaining-character counter and the submit button in step with
 * the input.
 */
package com.solrodor.easyclient.view.activity.more;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.ApiFlags;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.util.CaptchaHelper;
import com.solrodor.easyclient.view.base.BaseActivity;

import java.util.Arrays;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
@ContentView(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView titleText;
    @ViewInject(R.id.opinion_et)
    private EditText opinionEditText;
    @ViewInject(R.id.textnum_tv)
    private TextView textNumText;
    @ViewInject(R.id.submit_bt)
    private TextView submitButton;

    @Event(R.id.back_tv)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.submit_bt)
    private void submitClick(View view) {
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        // Empty input shakes the field and shows a toast instead of submitting.
        if (isAnyEmpty(getTextOf(opinionEditText))) {
            opinionEditText.startAnimation(shakeAnimation);
            showToast("请输入你的意见和建议");
        } else {
            // 首次提交时判断该接口是否需要验证码
            if (ApiFlags.feedbackFlag == null) {
                ApiFlags.feedbackFlag = Arrays.asList(ApiFlags.checkPicCodeActionList).contains("feedback");
            }
            if (ApiFlags.feedbackFlag)
                showRetryDialog();
            else
                submitFeedback(null, null, null, null, null);
        }
    }

    private void showRetryDialog() {
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(TextView messageView, AlertDialog dialog, String captchaCode, ImageView captchaView, String captchaUrl) {
                // The dialog's views are passed on so that submitFeedback can show errors and
                // refresh the captcha inside the dialog rather than as toasts.
                submitFeedback(messageView, dialog, captchaCode, captchaView, captchaUrl);
            }
        });
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        titleText.setText("意见反馈");
        showKeyboard(opinionEditText);
    }

    @Override
    protected void initData() {
        opinionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 150 minus the current length, so 30 characters shows 120. Nothing here
                // caps the input.
                textNumText.setText((150 - s.length()) + "");
                // The button is enabled only while the field holds at least one character.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submitFeedback(final TextView messageView, final AlertDialog dialog, String captchaCode, final ImageView captchaView, final String captchaUrl) {

        showLoading(null);
        // On the direct path captchaUrl and captchaCode are null, and the second argument is null
        // on both paths.
        http.feedBack(getTextOf(opinionEditText), null, captchaUrl, captchaCode, new ResultCallback<ResponseBase>() {

            @Override
            public void onResult(ResponseBase result, RequestResult requestResult) {
                dismissProgressDialog();
                switch (requestResult) {
                    case OK:
                        if (result.getCode() == 0) {
                            // dialog is null on the direct path, so only the captcha route has a
                            // dialog to dismiss.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast("提交成功");
                            finish();

                        } else {
                            // Code 10110 switches the cached flag to true and opens the captcha
                            // dialog, so this submission and every later one in the process need a
                            // captcha.
                            if (result.getCode() == 10110) {
                                ApiFlags.feedbackFlag = true;
                                showRetryDialog();
                            } else {
                                // A non-null messageView means the captcha route: a new captcha is
                                // loaded from the same URL and the error is shown in the dialog.
                                // Otherwise the error appears as a toast.
                                if (messageView != null) {
                                    CaptchaHelper.loadCaptcha(captchaView, captchaUrl);
                                    messageView.setText(result.getMsg());
                                } else {
                                    showToast(result.getMsg());
                                }
                            }
                        }
                        break;
                    default:
                        // On a request failure the captcha, if any, is reloaded before the failure
                        // is reported.
                        if (captchaView != null) {
                            CaptchaHelper.loadCaptcha(captchaView, captchaUrl);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }
}
