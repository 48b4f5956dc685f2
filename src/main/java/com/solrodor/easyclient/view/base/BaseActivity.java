/*
 * Base class for the app's activities. onCreate runs initFields, setTranslucentStatusBar,
 * injectViews, initView and initData in that order, so subclasses can use context, http and
 * injected views inside initView. One lazily built, non-cancelable progress dialog is shared by
 * showLoading and dismissProgressDialog. ResponseCallback ties network results to that dialog,
 * passing OK to onSuccess and sending TOKEN_EXPIRED to the login screen. Each activity is added to
 * ActivityStack on create and removed on destroy, and page timing is reported to the analytics
 * agent on resume and pause.
 */
package com.solrodor.easyclient.view.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.CountDownHelper;
import com.solrodor.easyclient.util.LogUtil2;
import com.solrodor.easyclient.util.NetworkUtil;
import com.solrodor.easyclient.util.ToastUtil;
import com.solrodor.easyclient.util.statusbar.StatusBarHelper;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.model.response.AdvertisingOutput;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.Http;
import com.solrodor.easyclient.net.http.HttpImpl;
import com.solrodor.easyclient.view.activity.WelcomeActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.LoginActivity;
import com.solrodor.easyclient.widget.SplashView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
	protected String pageName = null;				//页面名称
	private ProgressDialog progressDialog; 			//进度对话框
	/**
	 * Static, so pressing cancel in one activity's network prompt suppresses the prompt for every
	 * later activity in the process. It starts true and is only ever set to false.
	 */
	private static boolean networkTipShown = true;	//是否弹出网络设置提示窗
	/**
	 * Set to this activity in initFields and null before onCreate runs. The keyboard timer and the
	 * network check read it.
	 */
	public Context context;							//上下文
	protected Http http;
	protected ImageOptions imageOptions;			//网络图片加载选项
	protected CountDownHelper countDownTimer;		//验证码倒计时
	protected Animation shakeAnimation;				//晃动动画

	/** 将给定的View隐藏 */
	public static void GONE(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/** 将给定的View隐藏但占用空间 */
	public static void INVISIBLE(View view) {
		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/** 将给定的View显示并占用空间 */
	public static void VISIBLE(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/** 弹出网络设置提示窗 */
	public static void showNetworkSettingDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("网络设置提示");
		builder.setMessage("网络还没连接上,是否立即设置?");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				// 先判断当前系统版本
				if (android.os.Build.VERSION.SDK_INT > 10) { // 3.0以上
					intent = new Intent(Settings.ACTION_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				context.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				networkTipShown = false;
			}
		});
		builder.show();
	}

	/** 判断给定的字段中是否有空值 */
	public static boolean isAnyEmpty(Object... objs) {
		// Returns true on the first null or zero-length String; any other object, including a
		// whitespace-only string, counts as filled. With no arguments the loop is skipped and the
		// result is false, e.g. isAnyEmpty("a", "") is true.
		for(Object obj : objs) {
			if(obj == null || (obj instanceof String && obj.equals(""))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 创建一个ProgressDialog
	 */
	protected Dialog createProgressDialog(String text) {
		// Only the first call builds the dialog, and every later call returns the same instance.
		// The message is always the fixed loading text.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.setCancelable(false);
		}
		return progressDialog;
	}

	/**
	 * A non-static inner class, so onResult can reach this activity's dialog, toasts and
	 * navigation; it must be created from an activity instance. OK goes to onSuccess, and every
	 * other result is toasted.
	 */
	public abstract class ResponseCallback<T> implements ResultCallback<T> {
		protected ResponseCallback() {}

		@Override
		public void onResult(T t, RequestResult result) {
			dismissProgressDialog();

			switch (result) {
				case OK:
					onSuccess(t);
					break;

				// Opens login, clears stored user info and marks the stored token as not real.
				// There is no break, so control continues into default.
				case TOKEN_EXPIRED:
					showToast(result);
					openActivity(LoginActivity.class);

					App.settings.clearUserInfo();
					TokenEntry entry = App.settings.getToken();
					entry.setIs_really(false);
					App.settings.setToken(entry);

				default:
					showToast(result);
					break;
			}
		}

		public abstract void onSuccess(T t);
	}
	/** 初始化UI 相关 */
	protected abstract void initView();

	/** 获取给定View的文本 */
	public String getTextOf(View view) {
		// Stays null for any view that is not a TextView or a subclass of it.
		String text = null;

		if(view instanceof EditText) {
			EditText editText = (EditText) view;
			text = editText.getText().toString();

		}else if(view instanceof TextView) {
			TextView textView = (TextView) view;
			text = textView.getText().toString();

		}else if(view instanceof CheckBox) {
			CheckBox checkBox = (CheckBox) view;
			text = checkBox.getText().toString();

		}else if(view instanceof RadioButton) {
			RadioButton radioButton = (RadioButton) view;
			text = radioButton.getText().toString();

		}else if(view instanceof Button) {
			Button button = (Button) view;
			text = button.getText().toString();

		}

		return text;
	}

	/** 弹出键盘 */
	public void showKeyboard(final EditText edittext) {
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocus();

		// After focus is requested, the soft keyboard is toggled 500 ms later on a Timer thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 500);
	}

	/** 创建倒计时 */
	public void startCountDown(final TextView view) {
		startCountDownWithColor(view, R.color.main_color);
	}

	/** 创建倒计时，并指定文字颜色 */
	public void startCountDownWithColor(final TextView view, final int color) {
		// Replaces any earlier helper; onDestroy stops only the latest one. With 60 s in total and
		// 1 s ticks, a tick at 59000 ms shows "59" and keeps the view disabled until onFinish
		// re-enables it with the resend text.
		countDownTimer = new CountDownHelper();
		countDownTimer.setTotalTime(60 * 1000); // 总时长
		countDownTimer.setIntervalTime(1 * 1000); // 间隔时长
		countDownTimer.setListener(new CountDownHelper.CountDownListener() {

			@Override
			public void onTick(long time) {
				view.setText(String.valueOf(time / 1000));
				view.setTextColor(getResources().getColor(color));
				view.setEnabled(false);
			}

			@Override
			public void onFinish() {
				view.setEnabled(true);
				view.setTextColor(getResources().getColor(color));
				view.setText("重发");
			}
		});
	}

	/**
	 * 启动一个Activity
	 */
	public void openActivity(Class<?> targetActivity, Object... paramValues) {
		openActivityOptionalFinish(false, targetActivity, paramValues);
	}

	/**
	 * 显示一个Toast消息
	 */
	public void showToast(Object msg) {
		ToastUtil.showToast(msg);
	}

	/**
	 * 启动一个Activity
	 * @param finishCurrent 是否结束当前Activity
	 */
	public void openActivityOptionalFinish(boolean finishCurrent, Class<?> targetActivity, Object... paramValues) {
		// Each value becomes an extra keyed by its index, e.g. openActivity(X, "t", "u") puts
		// "0"="t" and "1"="u". A null value throws NullPointerException at getClass. An
		// unsupported type throws RuntimeException before anything is started.
		Intent intent = new Intent(this, targetActivity);

		for (int i = 0; i < paramValues.length; i++) {
			Object value = paramValues[i];
			Class<?> type = value.getClass();
			String extraName = String.valueOf(i);

			if (type == String.class) {
				intent.putExtra(extraName, (String) value);

			} else if (value instanceof Serializable) {
				intent.putExtra(extraName, (Serializable) value);

			} else if (type == int[].class) {
				intent.putExtra(extraName, (int[]) value);

			} else if (type == long[].class) {
				intent.putExtra(extraName, (long[]) value);

			} else if (type == boolean[].class) {
				intent.putExtra(extraName, (boolean[]) value);

			} else if (type == float[].class) {
				intent.putExtra(extraName, (float[]) value);

			} else if (type == double[].class) {
				intent.putExtra(extraName, (double[]) value);

			} else if (type == char[].class) {
				intent.putExtra(extraName, (char[]) value);

			} else if (type == String[].class) {
				intent.putExtra(extraName, (String[]) value);

			} else if (type == Bundle.class) {
				intent.putExtra(extraName, (Bundle) value);

			} else {
				throw new RuntimeException("不支持参数类型: " + type.getSimpleName());
			}
		}

		startActivity(intent);

		// The current activity finishes only after the new one has been started.
		if (finishCurrent) {
			finish();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard(EditText... editText) {
		// Calling with no arguments passes an empty array, not null, so this check only fires for
		// an explicit null array.
		if(editText == null) {
			throw new NullPointerException("该EditText为 Null.." );
		}

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		for(EditText text : editText) {
			IBinder binder = text.getWindowToken();
			inputManager.hideSoftInputFromWindow(binder, 0);
		}
	}

	/** 初始化数据 */
	protected abstract void initData();

	/** 设置【状态栏】色彩 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setStatusBarColor2(int bgColor) {
		// The runtime check keeps older devices off this call; the annotation only affects lint.
		if(Build.VERSION.SDK_INT >= 21) { // Lollipop
			getWindow().setStatusBarColor(bgColor);
		}
	}

	public void showLoading(String message) {
		createProgressDialog(message).show();
	}

	/** 设置【Navigation】色彩 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setNavigationBarColor2(int bgColor) {
		if(Build.VERSION.SDK_INT >= 21) { // Lollipop
			getWindow().setNavigationBarColor(bgColor);
		}
	}

	/** 设置透明【状态栏】 */
	public void setTranslucentStatusBar() {
		StatusBarHelper.setTranslucent(BaseActivity.this, true);
	}

	/** 初始化相关字段 */
	protected void initFields() {
		// Must run first in onCreate, since http, context and pageName are used by the later steps
		// and by the lifecycle callbacks.
		context = this;
		imageOptions = App.imageOptions;
		http = HttpImpl.getInstance(getApplication());

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		pageName = getClass().getSimpleName();

		LogUtil2.error("", pageName);
		ActivityStack.addActivity(this);

		// The network prompt is skipped on WelcomeActivity. Elsewhere it appears only when no
		// network is available and no earlier prompt was cancelled.
		if (context.getClass() != WelcomeActivity.class) {
			boolean state = NetworkUtil.isNetworkAvailable(context);
			if (!state && networkTipShown) {
				showNetworkSettingDialog(context);
			}
		}
	}

	/** 注入View */
	protected void injectViews() {
		x.view().inject(this);
	}

	/**
	 * 关闭正在显示的进度对话框
	 * */
	public void dismissProgressDialog() {
		// Safe to call when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 有广告数据且尚未展示时，显示启动广告页 */
	public void showSplash() {
		// The splash appears at most once per process through AppConfig.isLoaded. With no
		// stored ad, the flag is still set so later activities skip the check.
		AdvertisingOutput splash = App.settings.getAdvertising();

		if (splash == null) {
			AppConfig.isLoaded = true;
		} else {
			boolean hasShown = AppConfig.isLoaded;

			if (!hasShown) {
				// Shows the splash, then stores the ad's data through updateSplashData. Tapping an
				// image of type "0" opens Html5Activity with the title as extra "0" and the URL as
				// extra "1".
				SplashView.showSplashView(this, 3, null, new SplashView.OnSplashViewActionListener() {
					@Override
					public void onSplashImageClick(String actionUrl, String title, String type) {
						Log.d("SplashView", "img clicked. actionUrl: " + actionUrl + " title:" + title + " type:" + type);
						if("0".equals(type)) {
							openActivity(Html5Activity.class, title, actionUrl);
						}
					}

					@Override
					public void onSplashViewDismiss(boolean initiativeDismiss) {
						Log.d("SplashView", "dismissed, initiativeDismiss: " + initiativeDismiss);
					}
				});

				SplashView.updateSplashData(this, splash.getImageUrl(), splash.getLinkUrl(), splash.getTitle(), splash.getLinkType().toString());
				AppConfig.isLoaded = true;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order is required: fields first, then view injection, so initView and initData find
		// both ready.
		initFields();
		setTranslucentStatusBar();
		injectViews();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStack.removeActivity(this);

		// Stops the last countdown configured by startCountDownWithColor, if there was one.
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pageName is the simple class name set in initFields, so each onPageStart in onResume
		// pairs with this end.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
}
