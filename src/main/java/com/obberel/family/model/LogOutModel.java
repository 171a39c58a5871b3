package com.obberel.family.model;

/**
 * Reply envelope whose data is a single value (a flag, a number or a text) read as a String.
 */
public class LogOutModel {
    public int code;
    public String msg;
    public String data;
    public String cipher;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return msg == null ? "code=" + code : msg;
    }
}
