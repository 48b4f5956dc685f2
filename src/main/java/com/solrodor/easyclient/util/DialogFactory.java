/*
 * Builds and immediately shows app dialogs from inflated layouts: a captcha entry dialog,
 * two-button and one-button message dialogs, and a card number input dialog. Each factory wires
 * its buttons to caller listeners and returns the already-shown AlertDialog so the caller can
 * dismiss it. The captcha dialog loads its image from the same signed URL that CaptchaHelper
 * builds for the given uuid.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.widget.IntervalAddTagEditText;

import java.util.UUID;

public class DialogFactory {
	/**
	 * Receives the error text, the dialog, the typed code and the image view, so the caller can
	 * show an error, dismiss the dialog or reload the image itself.
	 */
	public interface GuidConfirmListener {
		void onConfirm(TextView errorTv, AlertDialog dialog, String value, ImageView guidIv);
	}
	public interface CardInputListener {
		void onInput(String inputVal);
	}
	public interface PrimaryActionListener {
		void onAction();

	}
	public interface SecondaryActionListener {
		void onAction();

	}
	/**
	 * The confirm button is the view with id dialog_cancel, and confirming never dismisses the
	 * dialog; only the listener or the close icon does. uuid must be the guid the caller later
	 * verifies against.
	 */
	public static AlertDialog createGuidDialog(Context content, final UUID uuid, final GuidConfirmListener listener) {
		// 设置对话框
		final AlertDialog dialog = new AlertDialog.Builder(content).create();
		LayoutInflater factory = LayoutInflater.from(content);
		View formView = factory.inflate(R.layout.dialog_guid, null);
		dialog.setView(formView);
		final ImageView guidIv = (ImageView) formView.findViewById(R.id.guid_iv);
		final EditText guidEt = (EditText) formView.findViewById(R.id.guid_et);
		final TextView errorTv = (TextView) formView.findViewById(R.id.error_tv);
		final Button cancelBt = (Button) formView.findViewById(R.id.dialog_cancel);
		// The cache is cleared before display so a repeated URL fetches a new captcha rather than
		// the cached one.
		ImageLoaderHelper.getInstance().clearCache();
		ImageLoaderHelper.getInstance().display(AppConfig.apiBaseUrl + "/api/user/getimgsize" + CaptchaHelper.buildQuery(uuid.toString()), guidIv);
		guidEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Confirm is enabled only while at least one character is typed; an emptied field
				// disables it again.
				if (s.length() > 0) {
					cancelBt.setEnabled(true);

				}else{
					cancelBt.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		formView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onConfirm(errorTv, dialog, guidEt.getText().toString(), guidIv);
			}
		});

		formView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Reloads the image with the same uuid, so the guid reported on confirm stays valid.
		formView.findViewById(R.id.resetimg_tv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImageLoaderHelper.getInstance().clearCache();
				ImageLoaderHelper.getInstance().display(AppConfig.apiBaseUrl + "/api/user/getimgsize" + CaptchaHelper.buildQuery(uuid.toString()), guidIv);
				
			}
		});
		// Back and outside taps cannot close this dialog, so it ends only through the close icon
		// or the listener.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
	/**
	 * Title and description views are filled and made visible only when non-null. A null secondary
	 * keeps the cancel button's layout text. Either listener may be null; each button runs its
	 * listener first and then dismisses.
	 */
	public static AlertDialog createTwoButtonDialog(Context content, String title, String desc, String primary, String secondary, final PrimaryActionListener primaryActionListener, final SecondaryActionListener secondaryActionListener) {
		// 设置对话框
		final AlertDialog dialog = new AlertDialog.Builder(content).create();
		LayoutInflater factory = LayoutInflater.from(content);
		View formView = factory.inflate(R.layout.dialog_two, null);
		dialog.setView(formView);
		TextView titleTv = (TextView) formView.findViewById(R.id.title_tv);
		TextView descTv = (TextView) formView.findViewById(R.id.desc_tv);
		TextView confirmBt = (TextView) formView.findViewById(R.id.confirm_bt);
		TextView cancelBt = (TextView) formView.findViewById(R.id.cancel_bt);
		if (title != null) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
		}
		if (desc != null) {
			descTv.setText(desc);
			descTv.setVisibility(View.VISIBLE);
		}
		confirmBt.setText(primary);
		if (secondary != null) {
			cancelBt.setText(secondary);
		}

		formView.findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (primaryActionListener != null) {
					primaryActionListener.onAction();
				}
				dialog.dismiss();
			}
		});
		formView.findViewById(R.id.cancel_bt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (secondaryActionListener != null) {
					secondaryActionListener.onAction();
				}
				dialog.dismiss();
			}
		});
		formView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Unlike the captcha dialog, back and outside taps close this one without calling either
		// listener.
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}
	/**
	 * A null primary keeps the button's layout label. The button runs the optional listener and
	 * then dismisses, while the close icon only dismisses.
	 */
	public static AlertDialog createOneButtonDialog(Context content, String title, String desc, String primary, final PrimaryActionListener primaryActionListener) {
		// 设置对话框
		final AlertDialog dialog = new AlertDialog.Builder(content).create();
		LayoutInflater factory = LayoutInflater.from(content);
		View formView = factory.inflate(R.layout.dialog_one, null);
		dialog.setView(formView);
		TextView titleTv = (TextView) formView.findViewById(R.id.title_tv);
		TextView descTv = (TextView) formView.findViewById(R.id.desc_tv);
		Button cancelBt = (Button) formView.findViewById(R.id.dialog_cancel);
		if (title != null) {
			titleTv.setText(title);
			titleTv.setVisibility(View.VISIBLE);
		}
		if (descTv != null) {
			descTv.setText(desc);
			descTv.setVisibility(View.VISIBLE);
		}
		if (primary != null) {
			cancelBt.setText(primary);
		}

		formView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (primaryActionListener != null) {
					primaryActionListener.onAction();
				}
				dialog.dismiss();
			}
		});

		formView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}
	/**
	 * listener must be non-null, since submit calls it before dismissing. Submit is enabled only
	 * while the field holds at least one character.
	 */
	public static AlertDialog createUpdateCardDialog(Context content, final CardInputListener listener) {
		// 设置对话框
		final AlertDialog dialog = new AlertDialog.Builder(content).create();
		LayoutInflater factory = LayoutInflater.from(content);
		View formView = factory.inflate(R.layout.dialog_update_card, null);
		dialog.setView(formView);
		final IntervalAddTagEditText cardNoEt = (IntervalAddTagEditText) formView.findViewById(R.id.cardno_et);
		final Button submitBt = (Button) formView.findViewById(R.id.submit_bt);
		cardNoEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 1) {
					submitBt.setEnabled(true);
				}else{
					submitBt.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		formView.findViewById(R.id.submit_bt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onInput(cardNoEt.toString());
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.show();
		return dialog;
	}
	
}
