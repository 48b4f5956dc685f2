/*
 * Shows the result of a registration from a serialized UserRegisterResponse passed as extra "0".
 * The response decides the award text, whether the action button appears and what it does, and the
 * HTML body shown in the WebView. Every exit sets the static AppConfig.status and enabled values
 * where needed and then trims the stack to its first activity. The back button and back key do the
 * same trim.
 */
package com.solrodor.easyclient.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.response.UserRegisterResponse;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册成功
 */

@ContentView(R.layout.activity_regist_succ)
public class RegistSuccActivity extends BaseActivity {
	
	@ViewInject(R.id.toolbar)
	private Toolbar toolbar;
	
    @ViewInject(R.id.webView)
    private WebView webView;
	
	@ViewInject(R.id.title_tv)
	private TextView titleTv;
	
	@ViewInject(R.id.registeraward_tv)
	private TextView awardTv;
	
	@ViewInject(R.id.registerawarddesc_tv)
	private TextView awardDescTv;
	
	@ViewInject(R.id.registeraward_bt)
	private Button awardBt;
	
	private UserRegisterResponse registerResponse;

	@Event(R.id.backBtn)
	private void backClick(View v) {
		ActivityStack.finishAllExceptFirst();
	}

    private void loadWebContent(String content) {
        // The description is loaded as inline HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });
    }
	
	@Event(R.id.gotab1)
	private void gotab1Click(View v) {
        // Both tab buttons set enabled to true; gotab1 sets status 0 and gotab2 sets status 2
        // before the stack is trimmed.
        AppConfig.status = 0;
        AppConfig.enabled = true;
		ActivityStack.finishAllExceptFirst();
	}
	
	@Event(R.id.gotab2)
	private void gotab2Click(View v) {
        AppConfig.status = 2;
        AppConfig.enabled = true;
		ActivityStack.finishAllExceptFirst();
	}
	
	@Event(R.id.registeraward_bt)
	private void registerawardClick(View v) {
        // Page id "101" repeats the gotab1 action and "102" repeats gotab2. "103" opens
        // NewGiftActivity and "104" opens BindCardActivity with 1; any other id makes the button
        // do nothing.
        if (registerResponse.getButtnonRedirectPageId().equals("101")){
        	AppConfig.status = 0;
            AppConfig.enabled = true;
        	ActivityStack.finishAllExceptFirst();
        }
        else if (registerResponse.getButtnonRedirectPageId().equals("102")){
        	AppConfig.status = 2;
            AppConfig.enabled = true;
        	ActivityStack.finishAllExceptFirst();
        }
        else if (registerResponse.getButtnonRedirectPageId().equals("103")){
        	openActivity(NewGiftActivity.class, new Object[]{});
        }
        else if (registerResponse.getButtnonRedirectPageId().equals("104")){
        	openActivity(BindCardActivity.class, new Object[]{Integer.valueOf(1)});
        }
	}

	@Override
	protected void initView() {
		titleTv.setText("注册成功");
		
		setSupportActionBar(toolbar);
		
		registerResponse = (UserRegisterResponse) getIntent().getSerializableExtra("0");
        
       // The award description is shown only when a gift package exists; otherwise both award
       // views keep their layout state.
       if (registerResponse.isHasGiftPackage()) {
    	   awardTv.setText(registerResponse.getRegisterAward());
           awardDescTv.setText(registerResponse.getRegisterAwardDesc());
    	   VISIBLE(awardDescTv);
       }
       
       // The button is hidden when its label is empty, so the redirect in registerawardClick can
       // only run when a label was sent.
       if (isAnyEmpty(registerResponse.getRegisterCompleteButtnon())) {
    	   GONE(awardBt);
       } else {
    	   awardBt.setText(registerResponse.getRegisterCompleteButtnon());
    	   VISIBLE(awardBt);
       }
        
       loadWebContent(registerResponse.getRegisterCompleteDesc());
	}

	@Override
	protected void initData() {
		
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean consume = false;
	        // The back key gets the same stack trim as the toolbar back button instead of a single
	        // finish.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	ActivityStack.finishAllExceptFirst();
	            consume = true;
	        } else {
	            consume = super.onKeyDown(keyCode, event);
	        }
	        return consume;
	    }

}
