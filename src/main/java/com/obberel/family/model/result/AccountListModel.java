/*
 * Models a response envelope of cipher, code, msg and a data block, where data holds a String
 * count and a list of account rows. Reading the rows takes getData().getData(), and either step
 * returns null when that level was never set. code is a primitive int, so an instance never given
 * a code reports 0. Every nested level is a public static class, so rows can be built without an
 * outer instance.
 */
package com.obberel.family.model.result;

import java.util.List;

public class AccountListModel {


    /**
     * cipher : string
     * code : 0
     * data : {"data":[{"id":"string","payAccount":"string","payName":"string","payWay":0,"status":"string","userId":"string"}],"count":"string"}
     * msg : string
     */

    public String cipher;
    public int code;
    public DataDTO data;
    public String msg;

    public String getCipher() {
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

    public void setCipher(String cipher) {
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
     * Shares the simple name DataDTO with nested classes in AssentsModel, CallModel and others but
     * is a distinct type; refer to it as AccountListModel.DataDTO where names clash.
     */
    public static class DataDTO {
        /**
         * data : [{"id":"string","payAccount":"string","payName":"string","payWay":0,"status":"string","userId":"string"}]
         * count : string
         */

        public String count;
        /**
         * Holds the rows; count is a separate String and is not derived from this list's size, so
         * the two can disagree.
         */
        public List<DataDTOBean> data;

        public String getCount() {
            return count;
        }

        public List<DataDTOBean> getData() {
            return data;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setData(List<DataDTOBean> data) {
            this.data = data;
        }

        /**
         * One account row; payWay is an int here, matching AddAccountBean.payWay, while id, status
         * and userId are strings.
         */
        public static class DataDTOBean {
            /**
             * id : string
             * payAccount : string
             * payName : string
             * payWay : 0
             * status : string
             * userId : string
             */

            public String id;
            public String payAccount;
            public String payName;
            /**
             * Reads 0 when setPayWay is never called, so 0 cannot be told apart from unset.
             */
            public int payWay;
            public String status;
            public String userId;

            public String getId() {
                return id;
            }

            public String getPayAccount() {
                return payAccount;
            }

            public String getPayName() {
                return payName;
            }

            public int getPayWay() {
                return payWay;
            }

            public String getStatus() {
                return status;
            }

            public String getUserId() {
                return userId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPayAccount(String payAccount) {
                this.payAccount = payAccount;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setPayWay(int payWay) {
                this.payWay = payWay;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
