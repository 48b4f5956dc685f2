/*
 * Response wrapper whose Body is the nested TodaySignInInfoOutput, a bean of three boolean flags.
 * Neither class holds any logic, and Body is null until setBody is called.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

public class TodaySignInInfoEntry extends ResponseBase {

    private TodaySignInInfoOutput Body;

    public TodaySignInInfoOutput getBody() {
        return Body;
    }

    public void setBody(TodaySignInInfoOutput Body) {
        this.Body = Body;
    }

    /**
     * The flags are primitive booleans, so a flag that was never set reads false rather than null.
     * Callers therefore cannot tell a missing value from an explicit false.
     */
    public static class TodaySignInInfoOutput {

        private boolean CanSignIn;
        private boolean ShowSignInTip;
        private boolean SignInIsOpen;

        public boolean isCanSignIn() {
            return CanSignIn;
        }

        public boolean isShowSignInTip() {
            return ShowSignInTip;
        }

        public boolean isSignInIsOpen() {
            return SignInIsOpen;
        }

        public void setCanSignIn(boolean CanSignIn) {
            this.CanSignIn = CanSignIn;
        }

        public void setShowSignInTip(boolean ShowSignInTip) {
            this.ShowSignInTip = ShowSignInTip;
        }

        public void setSignInIsOpen(boolean SignInIsOpen) {
            this.SignInIsOpen = SignInIsOpen;
        }
    }
}
