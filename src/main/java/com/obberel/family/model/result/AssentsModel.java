/*
 * Models a response envelope whose data block reports consumeTimes, consumeTotal, rechargeTimes,
 * rechargeTotal, lockedAmount and usableAmount, all strings, along with a Boolean hasBackAccount.
 * Callers reach these through getData(), which is null until setData runs, and must parse each
 * string before doing arithmetic. cipher is a String here, while FlowDetailsModel and
 * HasAppointmentModel type it as Object.
 */
package com.obberel.family.model.result;

public class AssentsModel {

    /**
     * cipher : string
     * code : 0
     * data : {"consumeTimes":"string","consumeTotal":"string","hasBackAccount":true,"id":"string","lockedAmount":"string","rechargeTimes":"string","rechargeTotal":"string","status":"string","usableAmount":"string","userId":"string"}
     * msg : string
     */

    public String cipher;
    /**
     * Primitive int, so an envelope never given a code reports 0.
     */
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
     * Distinct from the other DataDTO classes in this package despite the shared simple name;
     * qualify it as AssentsModel.DataDTO where needed.
     */
    public static class DataDTO {
        /**
         * consumeTimes : string
         * consumeTotal : string
         * hasBackAccount : true
         * id : string
         * lockedAmount : string
         * rechargeTimes : string
         * rechargeTotal : string
         * status : string
         * usableAmount : string
         * userId : string
         */

        public String consumeTimes;
        public String consumeTotal;
        /**
         * Boxed, so it may be null; a check like if (getHasBackAccount()) throws
         * NullPointerException in that case, while Boolean.TRUE.equals(...) returns false.
         */
        public Boolean hasBackAccount;
        public String id;
        /**
         * Stored as text; for example, to total lockedAmount "5.00" and usableAmount "20.50",
         * parse both with new BigDecimal to get 25.50, since joining the strings with + gives
         * "5.0020.50".
         */
        public String lockedAmount;
        public String rechargeTimes;
        public String rechargeTotal;
        /**
         * status is a String here, whereas BackDetailVOModel and AppointmentDetailVOModel hold
         * status as an int.
         */
        public String status;
        public String usableAmount;
        public String userId;

        public String getConsumeTimes() {
            return consumeTimes;
        }

        public String getConsumeTotal() {
            return consumeTotal;
        }

        public Boolean getHasBackAccount() {
            return hasBackAccount;
        }

        public String getId() {
            return id;
        }

        public String getLockedAmount() {
            return lockedAmount;
        }

        public String getRechargeTimes() {
            return rechargeTimes;
        }

        public String getRechargeTotal() {
            return rechargeTotal;
        }

        public String getStatus() {
            return status;
        }

        public String getUsableAmount() {
            return usableAmount;
        }

        public String getUserId() {
            return userId;
        }

        public void setConsumeTimes(String consumeTimes) {
            this.consumeTimes = consumeTimes;
        }

        public void setConsumeTotal(String consumeTotal) {
            this.consumeTotal = consumeTotal;
        }

        public void setHasBackAccount(Boolean hasBackAccount) {
            this.hasBackAccount = hasBackAccount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLockedAmount(String lockedAmount) {
            this.lockedAmount = lockedAmount;
        }

        public void setRechargeTimes(String rechargeTimes) {
            this.rechargeTimes = rechargeTimes;
        }

        public void setRechargeTotal(String rechargeTotal) {
            this.rechargeTotal = rechargeTotal;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsableAmount(String usableAmount) {
            this.usableAmount = usableAmount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
