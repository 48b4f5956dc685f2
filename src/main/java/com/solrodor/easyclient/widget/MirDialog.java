/*
 * Shows a loading dialog with a message and an image running the round animation over a
 * half-dimmed background. The constructor inflates the layout and starts the animation, and
 * onStart starts it again each time the dialog is shown. Setting a dismiss listener stops it.
 */
package com.solrodor.easyclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;

public class MirDialog extends Dialog{
	private ImageView iv;
	private Animation myAlphaAnimation;
	public MirDialog(Context context,String msg) {
		super(context,R.style.ProgressDialogStyle);
		// set content
		init(context,msg);
	}

	/**
	 * setContentView must come before the findViewById calls, since the views only exist once the
	 * layout is inflated.
	 */
	protected void init(Context context,String msg) {
		Window window = getWindow();
		setContentView(R.layout.dialog_load);
		TextView tv = (TextView)findViewById(R.id.tv);
		tv.setText(msg);
		iv = (ImageView) findViewById(R.id.iv);
		//加载动画
		myAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.round);  
		// A linear interpolator keeps the animation at a constant speed through each cycle.
		myAlphaAnimation.setInterpolator(new LinearInterpolator());
		iv.startAnimation(myAlphaAnimation);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha =1.0f; //这行设置透明度 
		// Darkens whatever lies behind the dialog to half strength.
		lp.dimAmount = 0.5f; //这行设置遮罩层的深度 
		window.setAttributes(lp);
		window.setBackgroundDrawableResource(R.drawable.bg_dialog);
	}
	
	public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 1.5 gives
        // 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

	@Override
	protected void onStart() {
		super.onStart();
		iv.startAnimation(myAlphaAnimation);
	}
	
	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		super.setOnDismissListener(listener);
		// The animation stops when a listener is set, and onStart starts it again on the next
		// show.
		iv.clearAnimation();
	}
}
