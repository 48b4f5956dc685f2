/*
 * Base class for form-style fragments that keeps one root view across view recreation. The first
 * onCreateView inflates and injects the layout through xUtils, then runs initFields, initData and
 * initViews in that order. Later calls detach the cached root from its old parent and return it
 * without reinitializing. Like the activity base, it shares one lazily built progress dialog
 * between showLoading and dismissProgressDialog, routes network results through
 * FragmentResponseCallback, and passes extras to started activities keyed by position.
 */
package com.solrodor.easyclient.view.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.util.ToastUtil;
import com.solrodor.easyclient.model.entry.TokenEntry;
import com.solrodor.easyclient.net.RequestResult;
import com.solrodor.easyclient.net.ResultCallback;
import com.solrodor.easyclient.net.http.Http;
import com.solrodor.easyclient.net.http.HttpImpl;
import com.solrodor.easyclient.view.activity.my.LoginActivity;

import java.io.Serializable;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 表单类Fragment基类
 */
public abstract class FormBaseFragment extends BaseFragment {
	/**
	 * Set to the host activity in initFields and null before the first onCreateView.
	 * createProgressDialog and showToast depend on it.
	 */
	protected Context context = null;
	protected App app;
	private ProgressDialog progressDialog;//进度对话框
	protected Http http;
	protected ImageOptions imageOptions;//网络图片加载选项

	/**
	 * 设置指定View可见
	 */
	public static void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置指定View不可见
	 */
	public static void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建一个ProgressDialog
	 */
	protected Dialog createProgressDialog(String text) {
		if (progressDialog == null) {
			// Built from context, so this only works after initFields has run. Later calls reuse
			// the same dialog.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中...");
			progressDialog.setCancelable(false);
		}
		return progressDialog;
	}

	/**
	 * Same routing as the activity callback: the dialog is dismissed, OK goes to onSuccess, and
	 * TOKEN_EXPIRED opens login, clears user info, marks the token as not real and then falls into
	 * default.
	 */
	public abstract class FragmentResponseCallback<T> implements ResultCallback<T> {
		protected FragmentResponseCallback() {}

		@Override
		public void onResult(T t, RequestResult result) {
			dismissProgressDialog();

			switch (result) {
				case OK:
					onSuccess(t);
					break;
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



	/** 初始化相关字段 */
	protected void initFields() {
		// Needs an attached fragment, since getActivity().getApplication() is dereferenced
		// directly.
		context = getActivity();
		imageOptions = App.imageOptions;
		app = (App) getActivity().getApplication();
		http = HttpImpl.getInstance(app);
	}

	/** 状态栏始终设为黑色，参数不起作用 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setStatusBarColor3(int bgColor) {
		if(Build.VERSION.SDK_INT >= 21) { // Lollipop
			getActivity().getWindow().setStatusBarColor(0xff000000);
		}
	}

	public void openActivityWithExtras(Class<?> targetActivity, boolean forResult, Object... params) {
		Intent intent = new Intent(getActivity(), targetActivity);

		// Extras are keyed by index, so a call with ("a", 5) puts "0"="a" and "1"=5. A null param
		// throws NullPointerException at getClass, and an unsupported type throws before
		// startActivity.
		for(int i = 0; i < params.length; i++) {
			Object param = params[i];
			Class<?> paramType = param.getClass();
			String key = String.valueOf(i);

			if(paramType == String.class) {
				intent.putExtra(key, (String) param);
			} else if(paramType == int.class || paramType == Integer.class) {
				intent.putExtra(key, (Integer) param);
			} else if(paramType == long.class || paramType == Long.class) {
				intent.putExtra(key, (Long) param);
			} else if(paramType == boolean.class || paramType == Boolean.class) {
				intent.putExtra(key, (Boolean) param);
			} else if(param instanceof Serializable) {
				intent.putExtra(key, (Serializable) param);
			} else if(paramType == float.class || paramType == Float.class) {
				intent.putExtra(key, (Float) param);
			} else if(paramType == double.class || paramType == Double.class) {
				intent.putExtra(key, (Double) param);
			} else if(paramType == char.class || paramType == Character.class) {
				intent.putExtra(key, (Character) param);
			} else if(paramType == Bundle.class) {
				intent.putExtra(key, (Bundle) param);
			} else {
				throw new RuntimeException("不支持参数类型: " + paramType.getSimpleName());
			}
		}

		startActivity(intent);
	}

	public void openActivity(Class<?> targetActivity, Object... paramValues) {
		openActivityWithExtras(targetActivity, false, paramValues);
	}

	public void showToast(Object msg) {
		ToastUtil.showToast(context, msg);
	}

	protected abstract void initData();

	public void showLoading(String message) {
		createProgressDialog(message).show();
	}

	protected abstract void initViews();

	/**
	 * 关闭正在显示的进度对话框
	 * */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's status bar dimension by name and returns 0 when the lookup finds
		// no identifier.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	@Override
	public Context getContext() {
		// Returns the host activity, which is null while the fragment is detached.
		return getActivity();
	}

	/**
	 * Cached for the fragment's lifetime, so fields and data are initialised only once per
	 * instance.
	 */
	private View rootView = null;
	private boolean viewCreated = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true;

		// A reused fragment gets its old root back, and that root may still be attached to the
		// previous container. Removing it first avoids the exception Android throws when a view
		// with a parent is added again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}

		} else {
			rootView = x.view().inject(this, inflater, container);
			initFields();
			initData();
			initViews();
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injects here only when this class's onCreateView never ran, for example when a subclass
		// overrides it without calling super.
		if (!viewCreated) {
			x.view().inject(this, getView());
		}
	}
}
