/*
 * Static factories that each inflate a layout into an AlertDialog, fill its views from the
 * arguments, wire click handlers, show it and return the dialog already on screen. Each handler
 * closes over the final dialog, so a button can run its side effect and then dismiss. Those side
 * effects are writing a flag through App.settings, setting AppConfig.enabled and AppConfig.status,
 * finishing activities through ActivityStack, starting an activity or starting a download. Many
 * factories turn cancelling off so only their own buttons close them, and a few set zero dimming
 * with a custom window background. redeemNumDialog also coordinates a RedeemBottomPW popup with
 * the host activity's window alpha, handing off to the popup only after the amount passes
 * validation.
 */
package com.solrodor.easyclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.DividerItemDecoration;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrodor.easyclient.R;
import com.solrodor.easyclient.adapter.recycler.CommonAdapter;
import com.solrodor.easyclient.adapter.recycler.ViewHolder;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.GiftPackageDescResponse;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.VersionResponse;
import com.solrodor.easyclient.net.DownloadHelper;
import com.solrodor.easyclient.util.ActivityStack;
import com.solrodor.easyclient.util.IntentUtil;
import com.solrodor.easyclient.util.ProgressListener;
import com.solrodor.easyclient.util.TextProcessor;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.LockActivity;
import com.solrodor.easyclient.view.activity.my.WithdrawActivity;
import com.solrodor.easyclient.widget.RedeemBottomPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class DialogUtil {

    /**
     * Ticking the checkbox before closing stores "0" through setIsRechargeSucc, and leaving it
     * unticked stores "1". The dialog is cancelable, so back or an outside touch closes it without
     * writing the flag, touching AppConfig or finishing activities, because only the close
     * button's handler does those.
     */
    public static AlertDialog rechargeSuccDialog(final Context context) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_success, null);
        Dialog.setView(layout);
        final CheckBox dialog_cb = (CheckBox) layout.findViewById(R.id.dialog_cb);
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog_cb.isChecked()){
                    App.settings.setIsRechargeSucc("0");
                }else{
                    App.settings.setIsRechargeSucc("1");
                }
                // The flag and position are set before ActivityStack.finishAllExceptFirst() runs,
                // so whatever screen handles the tab switch can already read tab 0.
                AppConfig.enabled = true;
                AppConfig.status = 0;
                ActivityStack.finishAllExceptFirst();
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(true);
        Dialog.show();
        return Dialog;
    }

    /**
     * Cancelling is off, so one of the two buttons must be pressed. Confirm opens LockActivity
     * with extra key "0" set to "1". Cancel stores "1" through App.settings.setLock and starts
     * nothing.
     */
    public static AlertDialog setLockDialog(final Context context) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_setlock, null);
        Dialog.setView(layout);
        layout.findViewById(R.id.confirm_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,LockActivity.class);
                intent.putExtra("0", "1");
                context.startActivity(intent);
                Dialog.dismiss();
            }
        });
        layout.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                App.settings.setLock("1");
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * No listener is attached and cancelling is off, so nothing in this method can close the
     * dialog; the caller has to keep the returned dialog and call dismiss on it.
     */
    public static AlertDialog showIntegraDialog(Context context) {
        AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_stopuse, null);
        Dialog.setView(layout);
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 赎回消息提示
     */
    public static AlertDialog redeemDialog(final Context context, String text, final int width) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_msg, null);
        Dialog.setView(layout);
        Window dialogWindow = Dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Integer arithmetic that multiplies first: a width of 1080 gives 5400 / 7 = 771, about
        // five sevenths of the passed width.
        lp.width = width*5/7;
        dialogWindow.setAttributes(lp);

        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText(text);
        final CheckBox dialog_cb = (CheckBox) layout.findViewById(R.id.dialog_cb);
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the recharge dialog's checkbox but writes through setShowDialog: "0"
                // when ticked, "1" otherwise; back or an outside touch writes nothing.
                if(dialog_cb.isChecked()){
                    App.settings.setShowDialog("0");
                }else{
                    App.settings.setShowDialog("1");
                }
                Dialog.dismiss();
            }
        });
        Dialog.show();
        return Dialog;
    }

    /**
     * 检测版本更新
     */
    public static AlertDialog updateDialog(final Context context, final VersionResponse response) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_updateapp, null);
        Dialog.setView(layout);
        TextView title_tv = (TextView) layout.findViewById(R.id.title_tv);
        TextView version_tv = (TextView) layout.findViewById(R.id.version_tv);
        TextView msg_tv = (TextView) layout.findViewById(R.id.msg_tv);

        // The three texts are copied straight from the response; only the URL is transformed
        // before use.
        title_tv.setText(response.getTitle());
        version_tv.setText(response.getVersionName());
        msg_tv.setText(response.getMsg());

        String url = response.getUrl();
        // Each literal "$clientId$" in the URL is replaced with AppConfig.apiUser; the dollar
        // signs are escaped because replaceAll takes a regex. A null URL throws here, before the
        // dialog is shown.
        final String resolvedUrl = url.replaceAll("\\$clientId\\$", AppConfig.apiUser);
        LogUtil.v(resolvedUrl);

        final RoundCornerProgressBar progressBar = (RoundCornerProgressBar) layout.findViewById(R.id.progress);

        // Kept as finals so the update handler can hide them once the download begins.
        final Button update_bt = (Button) layout.findViewById(R.id.update_bt);
        final TextView close_tv = (TextView) layout.findViewById(R.id.close_tv);

        layout.findViewById(R.id.update_bt).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With both controls gone and cancelling off, the dialog can no longer be closed
                // until DownloadHelper calls onComplete, and the button cannot start a second
                // download from this dialog.
                update_bt.setVisibility(View.GONE);
                close_tv.setVisibility(View.GONE);
                DownloadHelper.getInstance().download(context, resolvedUrl, new ProgressListener() {

                    @Override
                    public void onProgress(double progress) {
                        // The double reaches the float setter through its decimal string, e.g.
                        // 42.5 becomes "42.5" and then 42.5f.
                        progressBar.setProgress(Float.parseFloat(String.valueOf(progress)));
                    }

                    @Override
                    public void onComplete() {
                        // After the download starts, this is the only path that dismisses the
                        // dialog.
                        Dialog.dismiss();
                    }
                });
            }
        });
        layout.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 服务器维护dialog提示
     */
    public static AlertDialog serverErrorDialog(Context context, String message) {
        // Cancelling is off: sure_bt and close_iv only dismiss, while contact_bt also sets the
        // AppConfig flags first.
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_server_error, null);
        Dialog.setView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText(message);
        layout.findViewById(R.id.sure_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        layout.findViewById(R.id.contact_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacting asks for a switch to tab 0, like the recharge dialog, but leaves the
                // actual switch to code that reads AppConfig.
                AppConfig.enabled = true;
                AppConfig.status = 0;
                Dialog.dismiss();
            }
        });
        layout.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * Title and description with one button that only dismisses; cancelling is off, so that button
     * is the only way out.
     */
    public static AlertDialog strDialog(Context context, String title, String desc) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_str, null);
        Dialog.setView(layout);

        TextView title_tv = (TextView) layout.findViewById(R.id.title_tv);
        TextView desc_tv = (TextView) layout.findViewById(R.id.desc_tv);

        title_tv.setText(title);
        desc_tv.setText(desc);

        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * Same as strDialog, except that closing also calls ActivityStack.finishTop(1) before
     * dismissing.
     */
    public static AlertDialog strCloseDialog(Context context, String title, String desc) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_str, null);
        Dialog.setView(layout);

        TextView title_tv = (TextView) layout.findViewById(R.id.title_tv);
        TextView desc_tv = (TextView) layout.findViewById(R.id.desc_tv);

        title_tv.setText(title);
        desc_tv.setText(desc);

        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.finishTop(1);
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 登陆引导注册
     */
    public static AlertDialog registerDialog(final Context context, String text, final String url, final String title) {
        // Built with TransparentDialogStyle; dimAmount 0 leaves the screen behind undimmed, alpha
        // 1 keeps the dialog window fully opaque, and the window background is set to
        // bg_trans_dialog.
        final AlertDialog Dialog = new AlertDialog.Builder(context,R.style.TransparentDialogStyle).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
        Dialog.setView(layout);
        Window dialogWindow = Dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_trans_dialog);

        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText(text);
        layout.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        // Tapping the image opens Html5Activity with the title under extra key "0" and the URL
        // under "1", then dismisses; close_iv only dismisses.
        layout.findViewById(R.id.iv).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,Html5Activity.class);
                intent.putExtra("0", title);
                intent.putExtra("1", url);
                context.startActivity(intent);
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 发放理财金到账弹框
     */
    public static AlertDialog financialDialog(Context context, GiftPackageDescResponse obj) {
        // Same window setup as registerDialog but over the default style. The amount is joined
        // with the suffix "元", so an amount of 100 shows as "100元"; both buttons only dismiss.
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_financialmoney, null);
        Dialog.setView(layout);
        Window dialogWindow = Dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_trans_dialog);

        TextView amount_tv = (TextView) layout.findViewById(R.id.amount_tv);
        TextView userdesc_tv = (TextView) layout.findViewById(R.id.userdesc_tv);

        amount_tv.setText(obj.getAmount() + "元");
        userdesc_tv.setText(obj.getRuleDesc());

        layout.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        layout.findViewById(R.id.sure_bt).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 二维码dialog提示
     */
    public static AlertDialog showCancelmDialog(Context context, String money, String qrdesc, Bitmap bitmap) {
        // No button is wired, so the dialog is cancelable and closes by back or an outside touch.
        // The views are filled before setView, which works because they already belong to the
        // inflated layout.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_second_code, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.secondcode);
        iv.setImageBitmap(bitmap);
        TextView money_tv = (TextView) layout.findViewById(R.id.money);
        TextView qrdesc_tv = (TextView) layout.findViewById(R.id.qrdesc_tv);
        money_tv.setText(money);
        qrdesc_tv.setText(qrdesc);
        alertDialog.setView(layout);
        alertDialog.setCancelable(true);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 红包提醒dailog提示
     */
    public static AlertDialog showRedDialog(Context context, List<RedGeTuiResponse> data) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_redpackage, null);

        // The 1 given to DividerItemDecoration is RecyclerView's VERTICAL orientation constant,
        // matching the default vertical LinearLayoutManager.
        RecyclerView recycler_view = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new DividerItemDecoration(context, 1));

        CommonAdapter<RedGeTuiResponse> adapter = new CommonAdapter<RedGeTuiResponse>(context, R.layout.item_redpackage,
                data) {

            @Override
            public void convert(ViewHolder holder, RedGeTuiResponse obj) {
                holder.setText(R.id.money_tv,obj.getAmount());
                holder.setText(R.id.phone_tv,obj.getDesc());
            }
        };
        recycler_view.setAdapter(adapter);
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(layout);
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Like strDialog without a title; cancelling is off, so only dialog_cancel closes it.
     */
    public static AlertDialog oneBtnDialog(Context context, String desc) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_onebtn, null);
        Dialog.setView(layout);

        TextView desc_tv = (TextView) layout.findViewById(R.id.desc_tv);
        desc_tv.setText(desc);
        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * flag picks both the label and the action, so they stay in step: true offers a call through
     * IntentUtil.callPhone, false opens WithdrawActivity. cancel_bt only dismisses, and cancelling
     * is off.
     */
    public static AlertDialog unBindBtnDialog(final Context context,String title,final boolean flag) {
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_unbind, null);
        Dialog.setView(layout);
        TextView title_tv = (TextView) layout.findViewById(R.id.title_tv);
        title_tv.setText(title);
        TextView confirm_bt = (TextView) layout.findViewById(R.id.confirm_bt);
        if(flag){
            confirm_bt.setText("拨打电话");
        }else{
            confirm_bt.setText("提现清空");
        }
        layout.findViewById(R.id.confirm_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(flag){
                    IntentUtil.callPhone(context,"4000000000");
                }else{
                    Intent intent = new Intent(context,WithdrawActivity.class);
                    context.startActivity(intent);
                }
                Dialog.dismiss();
            }
        });
        layout.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 添加加息券
     */
    public static AlertDialog addLilvDialog(Context context, List<AddLilvGeTuiResponse> data) {
        // The list must not be empty. The count is wrapped in a colored font tag that
        // Html.fromHtml renders, and only the last element's rate is shown. With three coupons the
        // text holds 3 and the rate comes from data.get(2); an empty list makes data.get(-1) throw
        // before the dialog is shown.
        final AlertDialog Dialog = new AlertDialog.Builder(context,R.style.TransparentDialogStyle).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_addlilv, null);
        Dialog.setView(layout);

        TextView num_tv = (TextView) layout.findViewById(R.id.num_tv);
        TextView addlilv_tv = (TextView) layout.findViewById(R.id.addlilv_tv);
        num_tv.setText(Html.fromHtml("金库送您<font color=\"#ff4400\">" + data.size() + "</font>张加息券"));
        addlilv_tv.setText(data.get(data.size()- 1).getRate());

        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(false);
        Dialog.show();
        return Dialog;
    }

    /**
     * 绑定银行卡dialog
     */
    public static AlertDialog bindcardDialog(final Context context) {
        // Cancelable, so the user can leave without binding. The gobind button records the
        // MobclickAgent event "BindCardDialog" before opening BindCardActivity.
        final AlertDialog Dialog = new AlertDialog.Builder(context,R.style.TransparentDialogStyle).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bindcard, null);
        Dialog.setView(layout);
        Window dialogWindow = Dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_trans_dialog);

        layout.findViewById(R.id.gobind_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "BindCardDialog");
                Intent intent = new Intent(context, BindCardActivity.class);
                context.startActivity(intent);
                Dialog.dismiss();
            }
        });
        Dialog.setCancelable(true);
        Dialog.show();
        return Dialog;
    }

    /**
     * 赎回金额弹框窗
     */
    public static AlertDialog redeemNumDialog(final Context context, final RedeemBottomPW menuWindow, final View parent, final Activity activity, final String CurrentAmount, final TextProcessor callback) {
        // menuWindow, parent and activity are used only after input: the popup is shown at the
        // bottom of parent's window, and activity's window alpha is reset on dismiss.
        // callback.process gets the typed text and its result is added to the amount for the
        // preview.
        final AlertDialog Dialog = new AlertDialog.Builder(context).create();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_redeemnum, null);
        Dialog.setView(layout);

        final EditText et = (EditText) layout.findViewById(R.id.et);
        final TextView gain_tv = (TextView) layout.findViewById(R.id.gain_tv);

        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text is parsed as a double; input that does not parse, such as
                // ".", hides the preview. For the preview, 500 plus an interest of "3.2" gives
                // 503.2 after CommonUtil.d2.
                if(s.length() >= 1){
                    try {
                        // A NumberFormatException from either parse, the typed amount or the
                        // callback's result, lands in the same catch and hides the preview.
                        gain_tv
                                .setText("实际到账本金和利息共计"+ CommonUtil.d2(Double.parseDouble(s.toString())+ Double.parseDouble(callback.process(s.toString()))) + "元");
                        gain_tv.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        gain_tv.setVisibility(View.INVISIBLE);
                    }
                }else {
                    gain_tv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        layout.findViewById(R.id.sure_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: empty or a lone decimal point, more than
                // CurrentAmount, not positive, not a multiple of 100. Only input that passes all
                // four opens the popup, e.g. 300 passes and 250 is rejected.
                if(et.getText().toString().equals("") || et.getText().toString().equals(".")){
                    Toast.makeText(context,"请输入金额", Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(et.getText().toString()) > Double.parseDouble(CurrentAmount)){
                    Toast.makeText(context,"剩余本金不足", Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(et.getText().toString()) <= 0){
                    Toast.makeText(context,"请输入金额", Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(et.getText().toString())%100 != 0){
                    Toast.makeText(context,"赎回金额必须是100整数倍", Toast.LENGTH_SHORT).show();
                }else{

                    // The raw text is handed on, not the parsed value, so "300.0" passes the
                    // checks (300.0 % 100 is 0) and reaches the popup as typed.
                    menuWindow.setMonty(et.getText().toString());
                    //设置layout在PopupWindow中显示的位置
                    menuWindow.showAtLocation(parent, Gravity.BOTTOM,
                            0, 0);
                    // Dismissing only after showAtLocation matters: the dismiss listener then sees
                    // the popup showing and leaves the activity's alpha unchanged while the popup
                    // is up.
                    Dialog.dismiss();
                }
            }
        });

        Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //弹框消失且PopupWindow未显示时，重置alpha值，让背景恢复不透明
                if(!menuWindow.isShowing()){
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().setAttributes(lp);
                }
                dialog.dismiss();
            }
        });

        // Back or an outside touch dismisses without validation; the popup is then not showing, so
        // the listener restores alpha to 1.
        Dialog.setCancelable(true);
        Dialog.show();
        return Dialog;
    }
}
