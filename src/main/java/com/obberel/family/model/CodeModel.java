package com.obberel.family.model;

/**
 * Body of the SMS code request, and its reply.
 */
public class CodeModel {
    public String phone;
    public Integer code;
    public String msg;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMsg() {
        return msg;
    }
}
