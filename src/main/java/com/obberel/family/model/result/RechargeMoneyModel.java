/*
 * Holds a response envelope with code, message, cipher and a data block of three Strings,
 * curAmount, options and totalLimit, exposed through plain getters and setters.
 */
package com.obberel.family.model.result;

public class RechargeMoneyModel {

    public int code;
    public DataDTO data;
    public String cipher;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getCipher() {
        return cipher;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        /**
         * The amounts are Strings, so compare or add them only after parsing:
         * "100".compareTo("20") is negative even though 100 is larger.
         */
        public String curAmount;
        /**
         * Holds a single String rather than a list, so separate choices, if any, must be split out
         * by the caller.
         */
        public String options;
        public String totalLimit;

        public String getCurAmount() {
            return curAmount;
        }

        public String getOptions() {
            return options;
        }

        public String getTotalLimit() {
            return totalLimit;
        }

        public void setCurAmount(String curAmount) {
            this.curAmount = curAmount;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setTotalLimit(String totalLimit) {
            this.totalLimit = totalLimit;
        }
    }
}
