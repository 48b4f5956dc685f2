/*
 * Handles the user-info reply for UserCenterFragment: on code 0 it stores the body in App.settings
 * and shows the calendar dot only when the redeem count is above 0; any other code shows the
 * server message as a toast.
 */
package com.solrodor.easyclient.view.fragment;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.model.entry.UserInfoEntry;
import com.solrodor.easyclient.view.base.FormBaseFragment;

/**
 * Stores the loaded user info and toggles the redeem calendar dot of the fragment.
 */
class UserInfoCallback extends FormBaseFragment.FragmentResponseCallback<UserInfoEntry> {

    final UserCenterFragment fragment;

    UserInfoCallback(UserCenterFragment fragment) {
        // fragment.super() gives the inner FragmentResponseCallback class the enclosing fragment
        // instance it requires.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfoEntry entry) {
        if (entry.getCode() == 0) {
            App.settings.setUserInfo(entry.getBody());

            if (entry.getBody().getRedeemCalendarDotTotal() > 0) {//加红点
                FormBaseFragment.showView(this.fragment.redeemCalendarDot);
            } else {
                FormBaseFragment.hideView(this.fragment.redeemCalendarDot);
            }
        } else {
            fragment.showToast(entry.getMsg());
        }
    }
}
