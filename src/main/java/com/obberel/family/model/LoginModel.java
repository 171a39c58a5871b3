package com.obberel.family.model;

/**
 * Body of the SMS sign-in, and its reply carrying the session token (sign).
 */
public class LoginModel {
    public String phone;
    public String smsCode;
    public Integer code;
    public String msg;
    public DataDTO data;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        public String sign;
        public String lastPrisonId;

        public String getSign() {
            return sign;
        }

        public String getLastPrisonId() {
            return lastPrisonId;
        }
    }
}
