/*
 * Dialog-styled screen for depository activation and bank-card change, driven by the user's
 * depositoryAccountState. In state 0 the card-change row is hidden and confirm opens
 * BankCustodyActivity. In state 1 the row is shown and confirm asks the server for activation; a
 * successful response body opens DepositoryH5Activity. Card change is a loop: an input dialog
 * collects a card id, unbindCard sends it, and the failure dialog can reopen the input dialog.
 */
package com.solrodor.easyclient.view.activity.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.CallbackServerResultEntry;
import com.solrodor.easyclient.model.response.ResponseBase;
import com.solrodor.easyclient.util.DialogFactory;
import com.solrodor.easyclient.view.activity.my.BankCustodyActivity;
import com.solrodor.easyclient.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 对话框样式的存管激活页面
 */
@ContentView(R.layout.activity_dialog_activation)
public class DialogActivationActivity extends BaseActivity {

    @ViewInject(R.id.updateCard_ll)
    private LinearLayout updateCardLayout;

    @Event(R.id.cancel_tv)
    private void negativeClick(View view) {
        finish();
    }

    @Event(R.id.activation_tv)
    private void positiveClick(View view) {
        // States other than 0 and 1 only close the screen. finish() is called without waiting for
        // the activation response, so the callback runs after this activity has been asked to
        // finish.
        if (App.settings.getUserInfo().getDepositoryAccountState() ==0) {
            openActivity(BankCustodyActivity.class);
        }else if(App.settings.getUserInfo().getDepositoryAccountState() ==1){
            requestDepositoryActivation();
        }
        finish();
    }

    @Event(R.id.updateCard_tv)
    private void updateCardClick(View view) {
        showUpdateCardDialog();
    }

    @Override
    protected void initView() {
        // 只有状态为 1 时才显示更换银行卡入口
        if (App.settings.getUserInfo().getDepositoryAccountState() ==0) {
            GONE(updateCardLayout);
        }else if(App.settings.getUserInfo().getDepositoryAccountState() ==1){
            VISIBLE(updateCardLayout);
        }
    }

    @Override
    protected void initData() {

    }

    private void requestDepositoryActivation() {
        showLoading(null);
        http.depositoryActivateStockedUser(new ResponseCallback<CallbackServerResultEntry>() {
            @Override
            public void onSuccess(CallbackServerResultEntry result) {
                if (result.getCode() == 0) {
                    // Code 0 hands the response body to DepositoryH5Activity; any other code shows
                    // the server's message as a toast.
                    openActivity(DepositoryH5Activity.class, result.getBody());
                } else {
                    showToast(result.getMsg());
                }
            }
        });
    }

    private void unbindCard(String cardId) {
        // A single builder is created up front so both result branches configure it, and
        // setCancelable(false) below means only its buttons close it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        showLoading(null);
        http.unactCardBind(cardId, new ResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase result) {
                if (result.getCode() == 0) {
                    builder.setTitle("更换银行卡成功");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    builder.setTitle(result.getMsg());
                    builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            // Reopens the card input dialog so a rejected card id can be retried
                            // without leaving this screen. "稍后再说" just closes the dialog.
                            showUpdateCardDialog();
                            di.dismiss();
                        }
                    });
                    builder.setNegativeButton("稍后再说", null);
                }
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    final void showUpdateCardDialog() {
        DialogFactory.createUpdateCardDialog(context, new DialogFactory.CardInputListener() {
            @Override
            public void onInput(String card) {
                unbindCard(card);
            }
        });
    }
}
