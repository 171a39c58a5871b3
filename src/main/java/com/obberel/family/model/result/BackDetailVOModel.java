/*
 * Holds one back record, with amount, reason, tip and identifiers as strings and backWay, status
 * and type as ints, all public with pass-through accessors. It has no envelope of its own;
 * FlowDetailsModel.DataDTO embeds it as backDetailVO.
 */
package com.obberel.family.model.result;

public class BackDetailVOModel {

    /**
     * accountId : string
     * adminName : string
     * backAmount : string
     * backTip : string
     * backWay : 0
     * id : string
     * outBizNo : string
     * reason : string
     * requestId : string
     * status : 0
     * type : 0
     * userId : string
     */

    public String accountId;
    public String adminName;
    /**
     * backAmount is text; parse it, for example new BigDecimal("12.30"), before arithmetic, and
     * note that BigDecimal throws on null or non-numeric text.
     */
    public String backAmount;
    public String backTip;
    /**
     * backWay, status and type are primitives, so any of them left unset reads 0; an instance from
     * new BackDetailVOModel() reports type 0 until setType is called.
     */
    public int backWay;
    public String id;
    public String outBizNo;
    public String reason;
    public String requestId;
    public int status;
    /**
     * This type field is separate from FlowDetailsModel.DataDTO.type; no code here links the two.
     */
    public int type;
    public String userId;

    public String getAccountId() {
        return accountId;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public String getBackTip() {
        return backTip;
    }

    public int getBackWay() {
        return backWay;
    }

    public String getId() {
        return id;
    }

    public String getOutBizNo() {
        return outBizNo;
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

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public void setBackTip(String backTip) {
        this.backTip = backTip;
    }

    public void setBackWay(int backWay) {
        this.backWay = backWay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
