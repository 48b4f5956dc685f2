/*
 * Reads the custody account reply into the shared envelope plus a nested model of the account
 * state and the holder's name, identity number, bank name, card number and bank phone. The nested
 * class has no setters, so only field-based parsing such as Gson fills it.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

/**
 * Stand-in for the missing bank custody account reply.
 */
public class DepositoryAccountEntry extends ResponseBase {

    private DepositoryAccountOutput Body;

    public DepositoryAccountOutput getBody() {
        return Body;
    }

    public void setBody(DepositoryAccountOutput Body) {
        this.Body = Body;
    }

    /**
     * State 0 means no custody account yet, 2 means the account is open.
     */
    public static class DepositoryAccountOutput {

        /**
         * If the key is missing from the JSON, this keeps Java's default of 0, which reads as
         * having no account yet.
         */
        private int State;
        private String RealName;
        private String UserIdentity;
        private String BankName;
        private String BankCard;
        private String BankPhone;

        public int getState() {
            return State;
        }

        public String getRealName() {
            return RealName;
        }

        public String getUserIdentity() {
            return UserIdentity;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBankCard() {
            return BankCard;
        }

        public String getBankPhone() {
            return BankPhone;
        }
    }
}
