/*
 * Wraps a two-level structure as the Body of a ResponseBase envelope. An outer object holds a
 * description, a target page, a target type code and a list of package items. Both levels are
 * nested static classes with plain accessors and no logic, so every value comes back exactly as
 * set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class NewUserPackagesEntry extends ResponseBase {

    private NewUserPackagesOutput Body;

    public NewUserPackagesOutput getBody() {
        return Body;
    }

    public void setBody(NewUserPackagesOutput Body) {
        this.Body = Body;
    }

    public static class NewUserPackagesOutput {

        private String Description;
        private String TargetPage;
        /**
         * TargetType is a bare Integer code with no allowed values defined here, and it is null
         * when unset.
         */
        private Integer TargetType;
        /**
         * Null until set. The setter keeps the given list itself rather than a copy, so later
         * changes to that list are seen through the getter.
         */
        private List<NewUserPackageOutput> NewUserPackageList;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getTargetPage() {
            return TargetPage;
        }

        public void setTargetPage(String TargetPage) {
            this.TargetPage = TargetPage;
        }

        public Integer getTargetType() {
            return TargetType;
        }

        public void setTargetType(Integer TargetType) {
            this.TargetType = TargetType;
        }

        public List<NewUserPackageOutput> getNewUserPackageList() {
            return NewUserPackageList;
        }

        public void setNewUserPackageList(List<NewUserPackageOutput> NewUserPackageList) {
            this.NewUserPackageList = NewUserPackageList;
        }

        /**
         * Every field of a package item, including Amount and Number, is a String, so arithmetic
         * or numeric comparison needs parsing first. For example, new BigDecimal(getAmount())
         * throws a NumberFormatException on text that is not a number.
         */
        public static class NewUserPackageOutput {

            private String Amount;
            private String ExpireDate;
            /**
             * Spelled ExprireDays in the field and its accessors, and it must be used as written.
             */
            private String ExprireDays;
            private String Number;

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String Amount) {
                this.Amount = Amount;
            }

            public String getExpireDate() {
                return ExpireDate;
            }

            public void setExpireDate(String ExpireDate) {
                this.ExpireDate = ExpireDate;
            }

            public String getExprireDays() {
                return ExprireDays;
            }

            public void setExprireDays(String ExprireDays) {
                this.ExprireDays = ExprireDays;
            }

            public String getNumber() {
                return Number;
            }

            public void setNumber(String Number) {
                this.Number = Number;
            }
        }
    }
}
