/*
 * Models a response envelope whose data block holds three Boolean flags, hasApproval, hasExamining
 * and hasStarted, reached through getData(); cipher is an Object, and code is an int that reads 0
 * when never set.
 */
package com.obberel.family.model.result;

public class HasAppointmentModel {


    /**
     * cipher : null
     * code : 0
     * data : {"hasApproval":true,"hasExamining":true,"hasStarted":true}
     * msg : string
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

    /**
     * HasAppointmentModel.DataDTO; each flag is a boxed Boolean, so all three start as null.
     */
    public static class DataDTO {
        /**
         * hasApproval : true
         * hasExamining : true
         * hasStarted : true
         */

        public Boolean hasApproval;
        /**
         * Nothing here keeps the flags consistent with one another, so any mix of true, false and
         * null can be set; for example, Boolean.TRUE.equals(getHasStarted()) is false for both
         * false and null.
         */
        public Boolean hasExamining;
        public Boolean hasStarted;

        public Boolean getHasApproval() {
            return hasApproval;
        }

        public Boolean getHasExamining() {
            return hasExamining;
        }

        public Boolean getHasStarted() {
            return hasStarted;
        }

        public void setHasApproval(Boolean hasApproval) {
            this.hasApproval = hasApproval;
        }

        public void setHasExamining(Boolean hasExamining) {
            this.hasExamining = hasExamining;
        }

        public void setHasStarted(Boolean hasStarted) {
            this.hasStarted = hasStarted;
        }
    }
}
