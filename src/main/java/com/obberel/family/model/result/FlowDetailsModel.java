/*
 * Models a response envelope for one flow record whose data block mixes top-level values such as
 * amount, afterAmount, group and type with four optional detail blocks: appointmentDetailVO,
 * backDetailVO, rechargeDetailVO and roomDetailVO. appointmentDetailVO and roomDetailVO both use
 * AppointmentDetailVOModel and backDetailVO uses BackDetailVOModel, so those files define their
 * shapes; only the recharge block is nested here. cipher and userMap are typed Object and need a
 * cast before use. Nothing here ties type or group to which detail block is set, so each block
 * must be null-checked before use.
 */
package com.obberel.family.model.result;

public class FlowDetailsModel {
    /**
     * cipher : null
     * code : 0
     * data : {"afterAmount":"string","amount":"string","appointmentDetailVO":{"actualExpend":"string","adminName":"string","createTime":"string","criminalId":"string","criminalMap":{"criminal_name":"string","criminal_no":"string","free_times":"string","prison_name":"string"},"duration":0,"examineMark":"string","expectMaxExpend":"string","id":"string","relationType":0,"startTime":"string","status":0,"userId":"string"},"backDetailVO":{"accountId":"string","adminName":"string","backAmount":"string","backTip":"string","backWay":0,"id":"string","outBizNo":"string","reason":"string","requestId":"string","status":0,"type":0,"userId":"string"},"createTime":"string","criminalId":"string","extras":"string","group":0,"id":"string","prisonId":"string","rechargeDetailVO":{"amount":"string","id":"string","outOrderNo":"string","payWay":0,"reason":"string","requestId":"string","status":0},"requestId":"string","roomDetailVO":{"actualExpend":"string","adminName":"string","createTime":"string","criminalId":"string","criminalMap":{"criminal_name":"string","criminal_no":"string","free_times":"string","prison_name":"string"},"duration":0,"examineMark":"string","expectMaxExpend":"string","id":"string","relationType":0,"startTime":"string","status":0,"userId":"string"},"type":0,"userId":"string","userMap":null}
     * msg : string
     */

    public Object cipher;
    /**
     * Primitive, so an envelope never given a code reports 0.
     */
    public int code;
    public DataDTO data;
    public String msg;

    /**
     * Returns Object; code using it as text must check instanceof String or call String.valueOf,
     * which turns null into "null".
     */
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
     * FlowDetailsModel.DataDTO, separate from the other DataDTO classes; its group is an int while
     * CapitalFlowBean.group is a String, so matching them needs Integer.parseInt or
     * String.valueOf.
     */
    public static class DataDTO {
        /**
         * afterAmount : string
         * amount : string
         * appointmentDetailVO : {"actualExpend":"string","adminName":"string","createTime":"string","criminalId":"string","criminalMap":{"criminal_name":"string","criminal_no":"string","free_times":"string","prison_name":"string"},"duration":0,"examineMark":"string","expectMaxExpend":"string","id":"string","relationType":0,"startTime":"string","status":0,"userId":"string"}
         * backDetailVO : {"accountId":"string","adminName":"string","backAmount":"string","backTip":"string","backWay":0,"id":"string","outBizNo":"string","reason":"string","requestId":"string","status":0,"type":0,"userId":"string"}
         * createTime : string
         * criminalId : string
         * extras : string
         * group : 0
         * id : string
         * prisonId : string
         * rechargeDetailVO : {"amount":"string","id":"string","outOrderNo":"string","payWay":0,"reason":"string","requestId":"string","status":0}
         * requestId : string
         * roomDetailVO : {"actualExpend":"string","adminName":"string","createTime":"string","criminalId":"string","criminalMap":{"criminal_name":"string","criminal_no":"string","free_times":"string","prison_name":"string"},"duration":0,"examineMark":"string","expectMaxExpend":"string","id":"string","relationType":0,"startTime":"string","status":0,"userId":"string"}
         * type : 0
         * userId : string
         * userMap : null
         */

        public String afterAmount;
        /**
         * amount and afterAmount are strings; to compare them, parse each, since new
         * BigDecimal("80.00").compareTo(new BigDecimal("100.00")) gives -1, while text comparison
         * of "80.00" and "100.00" puts "100.00" first.
         */
        public String amount;
        /**
         * Shares its type with roomDetailVO, so a change to AppointmentDetailVOModel alters both
         * blocks; either may be null independently.
         */
        public AppointmentDetailVOModel appointmentDetailVO;
        /**
         * Typed as the standalone BackDetailVOModel, whose own type field is distinct from the
         * type field of this class.
         */
        public BackDetailVOModel backDetailVO;
        public String createTime;
        public String criminalId;
        public String extras;
        /**
         * Primitive, so an unset group reads 0, indistinguishable from an explicit group 0; type
         * behaves the same.
         */
        public int group;
        public String id;
        public String prisonId;
        /**
         * The only detail block declared inside this file, as RechargeDetailVODTO; null until
         * setRechargeDetailVO runs.
         */
        public RechargeDetailVODTO rechargeDetailVO;
        public String requestId;
        /**
         * Same class as appointmentDetailVO; the two fields hold separate references, and setting
         * one does not touch the other.
         */
        public AppointmentDetailVOModel roomDetailVO;
        public int type;
        public String userId;
        /**
         * Typed Object, unlike CallModel's UserMapDTO; check it with instanceof before casting,
         * since a cast to a class it is not an instance of throws ClassCastException.
         */
        public Object userMap;

        public String getAfterAmount() {
            return afterAmount;
        }

        public String getAmount() {
            return amount;
        }

        public AppointmentDetailVOModel getAppointmentDetailVO() {
            return appointmentDetailVO;
        }

        public BackDetailVOModel getBackDetailVO() {
            return backDetailVO;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCriminalId() {
            return criminalId;
        }

        public String getExtras() {
            return extras;
        }

        public int getGroup() {
            return group;
        }

        public String getId() {
            return id;
        }

        public String getPrisonId() {
            return prisonId;
        }

        public RechargeDetailVODTO getRechargeDetailVO() {
            return rechargeDetailVO;
        }

        public String getRequestId() {
            return requestId;
        }

        public AppointmentDetailVOModel getRoomDetailVO() {
            return roomDetailVO;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public Object getUserMap() {
            return userMap;
        }

        public void setAfterAmount(String afterAmount) {
            this.afterAmount = afterAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAppointmentDetailVO(AppointmentDetailVOModel appointmentDetailVO) {
            this.appointmentDetailVO = appointmentDetailVO;
        }

        public void setBackDetailVO(BackDetailVOModel backDetailVO) {
            this.backDetailVO = backDetailVO;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCriminalId(String criminalId) {
            this.criminalId = criminalId;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrisonId(String prisonId) {
            this.prisonId = prisonId;
        }

        public void setRechargeDetailVO(RechargeDetailVODTO rechargeDetailVO) {
            this.rechargeDetailVO = rechargeDetailVO;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setRoomDetailVO(AppointmentDetailVOModel roomDetailVO) {
            this.roomDetailVO = roomDetailVO;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserMap(Object userMap) {
            this.userMap = userMap;
        }

        /**
         * Recharge detail with amount, outOrderNo, reason and requestId as strings and payWay and
         * status as ints; payWay matches AddAccountBean's int type but not QRCodeRechargeBean's
         * String payWay.
         */
        public static class RechargeDetailVODTO {
            /**
             * amount : string
             * id : string
             * outOrderNo : string
             * payWay : 0
             * reason : string
             * requestId : string
             * status : 0
             */

            public String amount;
            public String id;
            /**
             * Same key name as RechargeBean.outOrderNo, and both are strings, so a value read here
             * can be passed to new RechargeBean(getOutOrderNo()) without conversion.
             */
            public String outOrderNo;
            /**
             * payWay and status are primitives that read 0 when never set, so a row built with new
             * RechargeDetailVODTO() reports payWay 0 and status 0.
             */
            public int payWay;
            public String reason;
            /**
             * requestId also appears on FlowDetailsModel.DataDTO and on BackDetailVOModel; these
             * are separate fields, and no code here keeps them equal.
             */
            public String requestId;
            public int status;

            /**
             * Returns the raw text; BigDecimal parsing of it throws on null or non-numeric values,
             * so check first.
             */
            public String getAmount() {
                return amount;
            }

            public String getId() {
                return id;
            }

            public String getOutOrderNo() {
                return outOrderNo;
            }

            public int getPayWay() {
                return payWay;
            }

            public String getReason() {
                return reason;
            }

            public String getRequestId() {
                return requestId;
            }

            public int getStatus() {
                return status;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOutOrderNo(String outOrderNo) {
                this.outOrderNo = outOrderNo;
            }

            public void setPayWay(int payWay) {
                this.payWay = payWay;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setRequestId(String requestId) {
                this.requestId = requestId;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
