/*
 * Holds a response envelope with code, message, cipher and a data block of three String amounts
 * and a String rate, read and written through plain accessors.
 */
package com.obberel.family.model.result;

public class RoteModel {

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
         * Every value is a String, so no relation between them, such as total_amount agreeing with
         * the other amounts, is checked here. Parse with BigDecimal before doing arithmetic: new
         * BigDecimal("0.1") keeps the exact decimal, where a double would not.
         */
        public String back_amount;
        /**
         * Kept as text, so this class does not fix whether the rate is a fraction or a percentage.
         */
        public String back_rate;
        public String tip_amount;
        public String total_amount;

        public String getBack_amount() {
            return back_amount;
        }

        public String getBack_rate() {
            return back_rate;
        }

        public String getTip_amount() {
            return tip_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setBack_amount(String back_amount) {
            this.back_amount = back_amount;
        }

        public void setBack_rate(String back_rate) {
            this.back_rate = back_rate;
        }

        public void setTip_amount(String tip_amount) {
            this.tip_amount = tip_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
