/*
 * Holds a response envelope of code, message, cipher and a data block with two order strings,
 * orderInfo and outOrderNo, read and written through plain accessors.
 */
package com.obberel.family.model.result;

public class QRCodeRechargeModel {

    public int code;
    public DataDTO data;
    /**
     * Typed Object rather than String, so callers must check its runtime type before casting; a
     * wrong cast throws ClassCastException.
     */
    public Object cipher;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public Object getCipher() {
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

    public void setCipher(Object cipher) {
        this.cipher = cipher;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        public String orderInfo;
        public String outOrderNo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }
    }
}
