/*
 * Collects user feedback in a dialog-styled activity: an opinion text, an optional phone number
 * and, when required, a captcha. Submission goes through submit, which either sends at once or
 * opens the captcha dialog through CaptchaHelper. Both paths end in submitFeedback, whose callback
 * closes the activity with RESULT_OK on success. Whether a captcha is needed is held in the shared
 * static ApiFlags.feedbackFlag. That flag is worked out once from the server's action list and
 * forced to true when the server answers with code 10110.
 */
package com.solrodor.easyclient.view.activity.index;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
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

@ContentView(R.layout.dialog_tucao)
public class DialogTuActivity extends BaseActivity implements TextView.OnEditorActionListener{
    @ViewInject(R.id.parent_ll)
    private LinearLayout parentLl;
    @ViewInject(R.id.opinion_et)
    private EditText opinionEt;
    @ViewInject(R.id.phone_et)
    private EditText phoneEt;

    @ViewInject(R.id.textnum_tv)
    private TextView textNumTv;


    @Event(R.id.close_iv)
    private void closeClick(View view){
        finish();
    }


    @Event(R.id.fab)
    private void fabClick(View view){
        submit();
    }

    @Override
    protected void initView() {
        // Stretches the root layout to the full screen width before the keyboard is shown.
        setFullScreenWidth();
        phoneEt.setOnEditorActionListener(this);
        // The phone field is hidden only when a token exists and is_really returns true; with no
        // token it stays visible.
        if(App.settings.getToken()!=null){
            if(App.settings.getToken().is_really()){
                GONE(phoneEt);
            }
        }
        showKeyboard(opinionEt);
    }

    @Override
    protected void initData() {
        opinionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 150 characters remain, e.g. 30 typed characters show 120; past
                // 150 the number goes negative, e.g. 160 gives -10.
                textNumTv.setText(""+(150-s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND submits; that case falls through into default, which just breaks.
        // Returning true consumes every editor action, including those that do nothing.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                submit();
            default:
                break;
        }
        return true;
    }



    private void submit(){
        // A blank opinion blocks submission and shakes the field; the phone number is not checked
        // here.
        if(isAnyEmpty(getTextOf(opinionEt))){
            opinionEt.startAnimation(shakeAnimation);
        }else{
            // decide once whether feedback needs the captcha dialog
            if(ApiFlags.feedbackFlag==null){
                // The result is stored in the static ApiFlags field, so every later feedback
                // screen in the process reuses it.
                ApiFlags.feedbackFlag=Arrays.asList(ApiFlags.checkPicCodeActionList).contains("feedback");
            }
            if (ApiFlags.feedbackFlag) {
                showFeedbackDialog();
            }else{
                // Without captcha, every dialog-related argument is null; the callback touches
                // them only when they are set.
                submitFeedback(null,null,null,null,null);
            }
        }
    }

    private void showFeedbackDialog(){
        // CaptchaHelper hands back the dialog's tip text, the dialog, the captcha guid, its image
        // view and the url. All five are passed on so the callback can update or close that
        // dialog.
        CaptchaHelper.showGuidDialog(context, new CaptchaHelper.GuidVerifiedCallback() {
            @Override
            public void onVerified(TextView tipTv, AlertDialog dialog, String guidCaptcha, ImageView captchaIv, String url) {
                submitFeedback(tipTv,dialog,guidCaptcha,captchaIv,url);
            }
        });
    }


    private void submitFeedback(final TextView tipTv,
                                final AlertDialog dialog, final String guidCaptcha,
                                final ImageView captchaIv, final String url){
        // An empty phone field is sent as null rather than as an empty string.
        String ph=!isAnyEmpty(getTextOf(phoneEt))?getTextOf(phoneEt):null;
        http.feedBack(getTextOf(opinionEt),ph,url,guidCaptcha,new ResultCallback<ResponseBase>() {
            @Override
            public void onResult(ResponseBase result, RequestResult requestResult) {
                switch (requestResult){
                    case OK:
                        if(result.getCode()==0){
                            if(dialog!=null){
                                // dialog exists only on the captcha path, so it is dismissed only
                                // when it was passed in.
                                dialog.dismiss();
                            }
                            // The launching intent is returned unchanged as the result data.
                            setResult(Activity.RESULT_OK,getIntent());
                            finish();
                        }else{
                            // server demands captcha verification
                            if(result.getCode()==10110){
                                // Setting the flag makes every later submit in this process open
                                // the captcha dialog first.
                                ApiFlags.feedbackFlag=true;
                                showFeedbackDialog();
                            }else{
                                // tipTv is non-null only on the captcha path, so there the captcha
                                // image is reloaded and the message is shown inside the dialog;
                                // otherwise the message is a toast.
                                if(tipTv!=null){
                                    CaptchaHelper.loadCaptcha(captchaIv,url);
                                    tipTv.setText(result.getMsg());
                                }else{
                                    showToast(result.getMsg());
                                }
                            }

                        }
                        break;
                    default:
                        // On a failed request the captcha image is refreshed if one is shown, and
                        // the request result is toasted.
                        if(captchaIv!=null){
                            CaptchaHelper.loadCaptcha(captchaIv,url);
                        }
                        showToast(requestResult);
                        break;
                }
            }
        });
    }


    /**
     * Sets the root layout's width to the display width in pixels, e.g. 1080 on a 1080-pixel-wide
     * screen, overriding the width given in the layout.
     */
    private void setFullScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = parentLl.getLayoutParams();
        params.width=screenWidth;
        parentLl.setLayoutParams(params);
    }
}
