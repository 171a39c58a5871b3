package com.obberel.family.model.request;

/**
 * Withdrawal bodies: the amount to price, or the account and amount to pay out.
 */
public class SubmitAmountBean {
    public String amount;
    public String accountId;
    public String backAmount;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }
}
