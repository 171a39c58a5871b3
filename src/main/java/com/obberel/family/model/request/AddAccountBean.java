/*
 * Holds the three values of an add-account request, payAccount, payName and an int payWay, as
 * public fields that the getters and setters read and write directly with no checks.
 */
package com.obberel.family.model.request;

public class AddAccountBean {
    public String payAccount;
    public String payName;
    public int payWay;

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayName() {
        return payName;
    }

    public int getPayWay() {
        return payWay;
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
}
