/*
 * Wraps a single outOrderNo string.
 */
package com.obberel.family.model.request;

public class RechargeBean {

    /**
     * outOrderNo : string
     */

    public String outOrderNo;

    /**
     * This is the only constructor, so Java provides no no-argument one and every creation must
     * pass an order number, possibly null.
     */
    public RechargeBean(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }


    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }
}
