/*
 * Bottom popup offering three contact channels: a phone line and two messaging accounts. The
 * constructor dims the host window, closes the popup on a tap above its panel, and wires each
 * entry to show a confirmation dialog and then close the popup. The phone entry shows service
 * hours and places the call through IntentUtil. Each messaging entry first copies an account name
 * to the clipboard, then offers to open the matching app and shows a toast when no activity can
 * handle the request.
 */
package com.solrodor.easyclient.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.util.IntentUtil;
import com.solrodor.easyclient.util.ToastUtil;

public class ContactBottomPW extends PopupWindow {
    private View mMenuView;
    /**
     * Kept so that the dialogs, clipboard and intents built after the constructor returns can use
     * the host activity.
     */
    private Activity context;

    public ContactBottomPW(final Activity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.dialog_contact, null);

        this.context = context;

        // 设置弹窗的View
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the host window to 0.7 while open; the dismiss listener restores full opacity.
        lp.alpha = 0.7f;
        context.getWindow().setAttributes(lp);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of the visible panel within the root view; a finger lifted above it closes
                // the popup, and every touch on the root is consumed.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();

                    }
                }
                return true;
            }
        });

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

        mMenuView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.qq_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qq();
                // The dialog belongs to the host activity's window, so it stays on screen after
                // the popup closes.
                dismiss();

            }
        });

        mMenuView.findViewById(R.id.wechat_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wechat();
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.phone_ll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                customer();
                dismiss();
            }
        });


    }

    /**
     * The positive button places the call through IntentUtil; the negative button has no listener
     * and only closes the dialog.
     */
    private void customer() {
        //添加选择框
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("400-123-4567");
        builder.setMessage("工作日：9:00-21:00" + "\n" + "节假日：9:00-18:00");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                IntentUtil.callPhone(context, "4001234567");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void qq() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setText("4001234567");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("“4001234567”复制成功，请打开QQ搜索公众号关注，即可咨询");
        builder.setPositiveButton("进入QQ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // Opens a custom-scheme link that only the messaging app handles; when no app
                    // is registered for it, startActivity throws ActivityNotFoundException and a
                    // toast is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=mp&uin=4001234567"));
                    // A new-task flag lets the other app start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(App.appContext, "没有找到应用程序");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void wechat() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setText("demoaccount");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("“demoaccount”复制成功，请打开微信搜索公众号关注，即可咨询");
        builder.setPositiveButton("进入微信", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // Launches a named component of the messaging app through IntentUtil; only
                    // ActivityNotFoundException is caught here, and it ends in a toast.
                    IntentUtil.launchComponent(context,"com.tencent.mm","com.tencent.mm.ui.LauncherUI",0);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(App.appContext, "没有找到应用程序");
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
