/*
 * Carries amount and payWay both as strings, unlike AddAccountBean, whose payWay is an int;
 * callers must turn numbers into text before setting them.
 */
package com.obberel.family.model.request;

public class QRCodeRechargeBean {
    /**
     * amount : 0
     * payWay : 0
     */

    public String amount;
    public String payWay;

    public String getAmount() {
        return amount;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
