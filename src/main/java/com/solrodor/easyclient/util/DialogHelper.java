/*
 * Static helpers that each build an AlertDialog around an inflated layout, fill its views, wire
 * click listeners, show it at once and return it to the caller. Data flows in through the
 * parameters or through the shared App.settings and AppConfig values, and several dialogs write
 * preference flags back to App.settings so later code can decide whether to show them again.
 * Buttons mostly dismiss the dialog after launching another activity by Intent, routing through
 * PageRouter, or handing a value to a popup. Html5Activity and LockActivity receive their
 * arguments under the extra keys "0", "1" and "2". showBalanceDialog alone may return null instead
 * of a shown dialog.
 */
package com.solrodor.easyclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.solrodor.easyclient.model.entry.NewUserPackagesEntry;
import com.solrodor.easyclient.model.response.AddLilvGeTuiResponse;
import com.solrodor.easyclient.model.response.RedGeTuiResponse;
import com.solrodor.easyclient.model.response.VersionResponse;
import com.solrodor.easyclient.net.DownloadHelper;
import com.solrodor.easyclient.view.activity.MainActivity;
import com.solrodor.easyclient.view.activity.more.Html5Activity;
import com.solrodor.easyclient.view.activity.my.BindCardActivity;
import com.solrodor.easyclient.view.activity.my.LockActivity;
import com.solrodor.easyclient.view.activity.my.UnBindCardActivity;
import com.solrodor.easyclient.view.activity.my.WithdrawActivity;
import com.solrodor.easyclient.widget.RedeemBottomPW;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

/**
 * 提示框辅助类
 */
public class DialogHelper {

    /**
     * 修复系统提示
     */
    public static AlertDialog showSystemUpdateDialog(Context context) {
        // The dialog is non-cancelable and no listener is wired here, so the returned reference is
        // the only way the caller can close it.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updatesystem, null);
        dialog.setView(view);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // xUtils loads the image asynchronously, so the dialog can appear before the picture has
        // arrived and filled the ImageView.
        x.image().bind(iv, AppConfig.updateSystemImageUrl, App.imageOptions);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * app升级
     */
    public static AlertDialog showUpdateAppDialog(final Context context, final VersionResponse given, final boolean forceUpdate) {
        // Declared final so the anonymous click and download listeners below can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updateapp, null);
        dialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView versionNameTv = (TextView) view.findViewById(R.id.version_tv);
        TextView msgTv = (TextView) view.findViewById(R.id.msg_tv);
        titleTv.setText(given.getTitle());
        versionNameTv.setText(given.getVersionName());
        msgTv.setText(given.getMsg());
        // The dollar signs are escaped because '$' is a regex anchor; every literal "$clientId$"
        // in the URL is replaced by AppConfig.apiUser, e.g. "a$clientId$b" with apiUser "u1"
        // becomes "au1b".
        final String url = given.getUrl().replaceAll("\\$clientId\\$", AppConfig.apiUser);
        LogUtil.v(url);
        final RoundCornerProgressBar progressBar = (RoundCornerProgressBar) view.findViewById(R.id.progress);
        final Button updateBt = (Button) view.findViewById(R.id.update_bt);
        final TextView closeTv = (TextView) view.findViewById(R.id.close_tv);
        // With the close text hidden and the dialog non-cancelable, starting the download is the
        // user's only way out of a forced update.
        if (forceUpdate) {
            closeTv.setVisibility(View.GONE);
        }
        view.findViewById(R.id.update_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both controls are hidden as soon as the download starts, so it cannot be started
                // twice or the dialog closed while the progress bar is running.
                updateBt.setVisibility(View.GONE);
                closeTv.setVisibility(View.GONE);
                // DownloadHelper reports back through ProgressListener; each onProgress value
                // drives the bar and onComplete closes the dialog.
                DownloadHelper.getInstance().download(context, url, new ProgressListener() {
                    @Override
                    public void onProgress(double val) {
                        // The double is turned into a float by way of its decimal text, e.g. 42.5
                        // becomes "42.5" and then 42.5f.
                        progressBar.setProgress(Float.parseFloat(String.valueOf(val)));
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }
                });
            }
        });
        view.findViewById(R.id.close_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 输入赎回金额提示框
     */
    public static AlertDialog showRedeemNumDialog(final Context context, final RedeemBottomPW pw, final View view, final Activity activity, final String amount, final String interest, final BigDecimal redeemMultiple, final TextProcessor tp) {
        // The dialog variable is not final, so the alias rdialog below gives the confirm listener
        // a final reference it can dismiss.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View vw = LayoutInflater.from(context).inflate(R.layout.dialog_redeemnum, null);
        dialog.setView(vw);
        final AlertDialog rdialog = dialog;
        TextView titleTv = (TextView) vw.findViewById(R.id.title_tv);
        final EditText et = (EditText) vw.findViewById(R.id.et);
        final TextView gainTv = (TextView) vw.findViewById(R.id.gain_tv);
        // amount and interest are shown as the caller formatted them; amount is also parsed as a
        // double in the checks below.
        titleTv.setText("在投本金" + amount + "  利息" + interest);
        // The hint shows redeemMultiple converted to a double and rounded by
        // CommonUtil.roundToInt, e.g. a multiple of 100.00 shows as 100.
        et.setHint("要赎回的本金额度，须" + CommonUtil.roundToInt(Double.parseDouble(redeemMultiple.toString())) + "整数倍");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live preview while typing: empty input shows the default explanation, input
                // above the principal shows the shortage text, and any other number shows
                // principal plus the interest returned by tp.process. Example: amount "1000",
                // input "500" and tp.process returning "5" gives formatAmount(505.0).
                if (s.length() >= 1) {
                    try {
                        // Input that is not a number, such as a lone ".", makes parseDouble throw,
                        // and the catch below falls back to the default explanation text.
                        if (Double.parseDouble(s.toString()) > Double.parseDouble(amount)) {
                            gainTv.setText("剩余本金不足");
                        } else {
                            // tp.process receives the raw typed text and its result must itself
                            // parse as a double, or the same NumberFormatException path is taken.
                            gainTv.setText("本金利息共" + CommonUtil.formatAmount((Double.parseDouble(s.toString()) + Double.parseDouble(tp.process(s.toString())))) + "将立刻返回金库余额");
                        }
                    } catch (NumberFormatException e) {
                        gainTv.setText("输入金额为本金部分，利息会自动跟随赎回");
                    }
                } else {
                    gainTv.setText("输入金额为本金部分，利息会自动跟随赎回");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        vw.findViewById(R.id.sure_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty or a lone decimal point, more than the invested
                // principal, zero or negative, and not a whole multiple of redeemMultiple. Only
                // input that passes all four reaches the popup.
                if (et.getText().toString().equals("") || et.getText().toString().equals(".")) {
                    // Only the empty string and a lone decimal point are caught by this first
                    // branch.
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(et.getText().toString()) > Double.parseDouble(amount)) {
                    // Same comparison as the live preview, so the toast matches what the preview
                    // text already showed.
                    Toast.makeText(context, "剩余本金不足", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(et.getText().toString()) <= 0) {
                    // Zero or a negative value is rejected with the same prompt as empty input.
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(et.getText().toString()) % Double.parseDouble(redeemMultiple.toString()) != 0) {
                    // The remainder is taken on doubles, e.g. with a multiple of 100, 300 % 100 is
                    // 0 and passes while 250 % 100 is 50 and is rejected; the rounded multiple is
                    // printed twice in the message.
                    Toast.makeText(context, "赎回金额必须是" + CommonUtil.roundToInt(Double.parseDouble(redeemMultiple.toString())) + "或者" + CommonUtil.roundToInt(Double.parseDouble(redeemMultiple.toString())) + "的整数倍", Toast.LENGTH_SHORT).show();
                } else {
                    // The popup is shown before this dialog is dismissed, so when onDismiss runs
                    // pw.isShowing() is already true and the activity window is left as it is for
                    // the popup.
                    pw.setMonty(et.getText().toString());
                    pw.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    rdialog.dismiss();
                }
            }
        });
        // When the dialog closes without handing off to the popup, such as on back press or an
        // outside tap, the activity window's alpha is set back to fully opaque.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!pw.isShowing()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
                dialog.dismiss();
            }
        });
        // Cancelable, so back press and outside taps also pass through the dismiss listener above.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * 赎回注意事项提示
     */
    public static AlertDialog showRedeemMsgDialog(final Context context, String str, int height) {
        // Shows the given text with a "do not show again" checkbox; the window width is derived
        // from the height parameter.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_msg, null);
        dialog.setView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Integer arithmetic truncates: a height of 1000 gives 5000 / 7 = 714 pixels of width.
        params.width = height * 5 / 7;
        window.setAttributes(params);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(str);
        final CheckBox cb = (CheckBox) view.findViewById(R.id.dialog_cb);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores "0", unchecked stores "1"; the flag is written only by this
                // button, so closing with back or an outside tap, which the default cancelable
                // dialog allows, leaves it unchanged.
                if (cb.isChecked()) {
                    App.settings.setShowDialog("0");
                } else {
                    App.settings.setShowDialog("1");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 解绑银行卡提示框
     */
    public static AlertDialog showUnbindDialog(final Context context, String str, final Integer type) {
        // type selects both the button label and its action: 0, 1 and 2 each have one; any other
        // value keeps the layout's label and the button only dismisses. type must be non-null
        // because intValue() is called on it.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unbind, null);
        dialog.setView(view);
        TextView tv = (TextView) view.findViewById(R.id.title_tv);
        tv.setText(str);
        TextView confirm_bt = (TextView) view.findViewById(R.id.confirm_bt);
        if (type.intValue() == 0) {
            confirm_bt.setText("拨打电话");
        } else if (type.intValue() == 1) {
            confirm_bt.setText("提现清空");
        } else if (type.intValue() == 2) {
            confirm_bt.setText("坚持解绑");
        }
        view.findViewById(R.id.confirm_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.intValue() == 0) {
                    // Type 0 places a call through IntentUtil to the service number.
                    IntentUtil.callPhone(context, "4001234567");
                } else if (type.intValue() == 1) {
                    // Types 1 and 2 open the withdraw and unbind screens with plain Intents
                    // carrying no extras.
                    Intent withdraw_intent = new Intent(context, WithdrawActivity.class);
                    context.startActivity(withdraw_intent);
                } else if (type.intValue() == 2) {
                    Intent unbind_intent = new Intent(context, UnBindCardActivity.class);
                    context.startActivity(unbind_intent);
                }
                // Dismissed after the action in every case, including values of type that trigger
                // nothing.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 停止购买提示框
     */
    public static AlertDialog showStopBuyDialog(final Context context, String title, String desc) {
        // Non-cancelable, so the cancel button is the only way out; its checkbox, when ticked,
        // stores "false" through setStopBuy, and when unticked leaves the setting untouched.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_stopbuy, null);
        dialog.setView(view);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
        final CheckBox cb = (CheckBox) view.findViewById(R.id.remember_cb);
        title_tv.setText(title);
        desc_tv.setText(desc);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    App.settings.setStopBuy("false");
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 注册提示框
     */
    public static AlertDialog showRegisterDialog(final Context context, String str, final String url, final String title) {
        // The transparent style, a zero dimAmount and the bg_trans_dialog background leave the
        // screen behind undimmed, while alpha 1 keeps the dialog's own content fully opaque.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialogStyle).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
        dialog.setView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_trans_dialog);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(str);
        view.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image opens Html5Activity with the title under extra "0" and the URL
                // under "1", the same keys showSignSuccessDialog uses.
                Intent web_intent = new Intent(context, Html5Activity.class);
                web_intent.putExtra("0", title);
                web_intent.putExtra("1", url);
                context.startActivity(web_intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 红包提示框
     */
    public static AlertDialog showRedPackageDialog(final Context context, final List<RedGeTuiResponse> list) {
        // Each RedGeTuiResponse becomes one list row showing its amount and description; an empty
        // list shows an empty RecyclerView.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_redpackage, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(new CommonAdapter<RedGeTuiResponse>(context, R.layout.item_redpackage, list) {
            @Override
            public void convert(ViewHolder holder, RedGeTuiResponse redGeTuiResponse) {
                holder.setText(R.id.money_tv, redGeTuiResponse.getAmount());
                holder.setText(R.id.phone_tv, redGeTuiResponse.getDesc());
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // setView is called after the listeners are wired; only the order relative to show()
        // matters, and show() comes after it.
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 余额提示框
     */
    public static AlertDialog showBalanceDialog(final MainActivity context) {
        // The dialog is fully built first and only then is it decided whether to show it, so the
        // result can be null and callers must check.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_balance, null);
        dialog.setView(view);
        TextView tv = (TextView) view.findViewById(R.id.balance_tv);
        final CheckBox rememberCb = (CheckBox) view.findViewById(R.id.remember_cb);
        tv.setText(CommonUtil.formatAmount(App.settings.getUserInfo().getBalance()));
        view.findViewById(R.id.confirm_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rememberCb.isChecked()) {
                    // Ticking the checkbox stores the current app version code, which suppresses
                    // this dialog until the version code increases.
                    App.settings.setShowBalance(AppUtils.getVersionCode(context) + "");
                }
                // switchTab is a MainActivity method, which is why this helper takes MainActivity
                // rather than a plain Context.
                context.switchTab(1);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AlertDialog result;
        // Below the configured minimum balance nothing is shown and null is returned.
        if (App.settings.getUserInfo().getBalance() < AppConfig.investEndRemindMinAmount) {
            result = null;
        } else {
            // Shown when no version has been stored yet, or when the current code is newer: stored
            // "12" with current 13 shows, stored "13" with current 13 returns null. The null check
            // short-circuits before parseInt can see a null.
            if (App.settings.getShowBalance() == null || AppUtils.getVersionCode(context) > Integer.parseInt(App.settings.getShowBalance())) {
                dialog.setCancelable(true);
                dialog.show();
                result = dialog;
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * 新用户礼包展示框
     */
    public static AlertDialog showNewUserGiftDialog(final MainActivity context, final NewUserPackagesEntry.NewUserPackagesOutput output) {
        // The description view is made visible only for a non-empty description, and an adapter is
        // attached only when the package list has entries; otherwise both keep the state the
        // layout gives them.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_newuser_gift, null);
        dialog.setView(dialogView);
        TextView desc_tv = (TextView) dialogView.findViewById(R.id.desc_tv);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, true, false));
        if (output.getDescription() != null && !output.getDescription().equals("")) {
            desc_tv.setText(output.getDescription());
            desc_tv.setVisibility(View.VISIBLE);
        }
        if (output.getNewUserPackageList() != null && output.getNewUserPackageList().size() > 0) {
            recyclerView.setAdapter(new CommonAdapter<NewUserPackagesEntry.NewUserPackagesOutput.NewUserPackageOutput>(context, R.layout.item_newuser_gift, output.getNewUserPackageList()) {
                @Override
                public void convert(ViewHolder holder, NewUserPackagesEntry.NewUserPackagesOutput.NewUserPackageOutput newUserPackageOutput) {
                    // Backgrounds cycle every three rows: positions 0, 3 and 6 use color1,
                    // positions 1 and 4 use color2, and positions 2 and 5 use color3.
                    if (holder.getPosition() % 3 == 1) {
                        holder.setBackgroundRes(R.id.parent_ll, R.mipmap.gift_bg_color2);
                    } else if (holder.getPosition() % 3 == 2) {
                        holder.setBackgroundRes(R.id.parent_ll, R.mipmap.gift_bg_color3);
                    } else {
                        holder.setBackgroundRes(R.id.parent_ll, R.mipmap.gift_bg_color1);
                    }
                    holder.setText(R.id.amount_tv, newUserPackageOutput.getAmount());
                    holder.setText(R.id.exprireDays_tv, newUserPackageOutput.getExprireDays());
                    holder.setText(R.id.number_tv, newUserPackageOutput.getNumber());
                    holder.setText(R.id.expireDate_tv, newUserPackageOutput.getExpireDate());
                }
            });
        }
        dialogView.findViewById(R.id.golook_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target page and type come from the server output and are handed to
                // PageRouter before the dialog closes.
                PageRouter.navigate(context, output.getTargetPage(), output.getTargetType());
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * 关于礼品提示框
     */
    public static AlertDialog showAboutGiftDialog(final Context context) {
        // All three descriptions are read from AppConfig, so the dialog takes no data parameters.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_about_gift, null);
        dialog.setView(dialogView);
        TextView expmoney_desc = (TextView) dialogView.findViewById(R.id.expmoney_desc);
        TextView interestcoupon_desc = (TextView) dialogView.findViewById(R.id.interestcoupon_desc);
        TextView redpackage_desc = (TextView) dialogView.findViewById(R.id.redpackage_desc);
        expmoney_desc.setText(AppConfig.giftPackageTabExpMoneyDesc);
        interestcoupon_desc.setText(AppConfig.giftPackageTabInterestCouponDesc);
        redpackage_desc.setText(AppConfig.giftPackageTabRedPackageDesc);
        dialogView.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * 通用双行文字提示
     */
    public static AlertDialog showTextDialog(final Context context, String title, String description) {
        // Plain two-line message dialog, non-cancelable, closed only by its single button.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_str, null);
        dialog.setView(dialogView);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView desc_tv = (TextView) dialogView.findViewById(R.id.desc_tv);
        title_tv.setText(title);
        desc_tv.setText(description);
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 加息券提示框
     */
    public static AlertDialog showAddRateDialog(final Context context, final List<AddLilvGeTuiResponse> responses) {
        // responses must be non-empty: the count shows the list size, and the rate shown is taken
        // from the last element, so an empty list makes get(-1) throw.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialogStyle).create();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_addlilv, null);
        dialog.setView(dialogView);
        TextView num_tv = (TextView) dialogView.findViewById(R.id.num_tv);
        TextView addlilv_tv = (TextView) dialogView.findViewById(R.id.addlilv_tv);
        // The count is wrapped in an HTML font tag and rendered through Html.fromHtml so that only
        // the number is colored.
        num_tv.setText(Html.fromHtml("金库送您<font color=\"#ff4400\">" + responses.size() + "</font>张加息券"));
        addlilv_tv.setText(responses.get(responses.size() - 1).getRate());
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 签到成功提示
     */
    public static AlertDialog showSignSuccessDialog(final Context context) {
        // Closes on the close icon, or opens the sign-in web page through the button.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_succ, null);
        dialog.setView(dialogView);
        dialogView.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.sign_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Html5Activity.class);
                intent.putExtra("0", "天天签到");
                intent.putExtra("1", AppConfig.signUrl);
                // Html5Activity receives the title under "0", AppConfig.signUrl under "1" and an
                // int under "2".
                intent.putExtra("2", 600);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 通用双行文字提示
     */
    public static AlertDialog showTextDialogWithAck(final Context context, String title, String description) {

        // Same layout and text binding as showTextDialog; only the button's action differs.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_str, null);
        dialog.setView(dialogView);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView desc_tv = (TextView) dialogView.findViewById(R.id.desc_tv);
        title_tv.setText(title);
        desc_tv.setText(description);
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the dialog closes, ActivityStack.finishTop(1) is asked to finish
                // activities from the top of its stack, so acknowledging also leaves the current
                // screen.
                ActivityStack.finishTop(1);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 设置手势锁提示
     */
    public static AlertDialog showSetLockDialog(final Context context) {
        // Confirm opens LockActivity with extra "0" set to "1"; cancel instead stores "1" through
        // setLock. Only cancel writes the setting.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_setlock, null);
        dialog.setView(dialogView);
        dialogView.findViewById(R.id.confirm_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lock_intent = new Intent(context, LockActivity.class);
                lock_intent.putExtra("0", "1");
                context.startActivity(lock_intent);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancel_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                App.settings.setLock("1");
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 绑定银行卡
     */
    public static AlertDialog showBindCardDialog(final Context context) {
        // Same transparent, undimmed window setup as showRegisterDialog, but cancelable, so back
        // or an outside tap simply closes it.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialogStyle).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bindcard, null);
        dialog.setView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_trans_dialog);
        view.findViewById(R.id.gobind_bt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before BindCardActivity starts, so every tap on
                // the bind button is counted.
                MobclickAgent.onEvent(context, "BindCardDialog");
                Intent intent = new Intent(context, BindCardActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
