/*
 * Holds an exit response shaped like EntryRoomModel's: a code, a message, an Object cipher, and
 * data that carries only a completed flag.
 */
package com.obberel.family.model;

public class ExitRoomModel {

    public Object cipher;
    public int code;
    public DataDTO data;
    public String msg;

    public Object getCipher() {
        return cipher;
    }

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCipher(Object cipher) {
        this.cipher = cipher;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        /**
         * Boxed, so it is null when unset; check it before unboxing.
         */
        public Boolean completed;

        public Boolean getCompleted() {
            return completed;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }
    }
}
