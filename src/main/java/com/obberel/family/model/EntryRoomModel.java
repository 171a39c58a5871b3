/*
 * Holds an entry response: a numeric code, a message, a cipher typed as Object, and data with
 * completed and started flags.
 */
package com.obberel.family.model;

public class EntryRoomModel {

    /**
     * Typed Object, so it holds whatever value is set, with no conversion to a string.
     */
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
         * Boxed flags: an unset value is null, and unboxing it throws NullPointerException.
         */
        public Boolean completed;
        public Boolean started;

        public Boolean getCompleted() {
            return completed;
        }

        public Boolean getStarted() {
            return started;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setStarted(Boolean started) {
            this.started = started;
        }


    }
}
