package com.obberel.qqtel.model;

/**
 * Body of a call refusal: the call type and the call's id.
 */
public class HandUpBean {
    public String type;
    public String callId;

    /**
     * Both values are sent as text, the call id included.
     */
    public HandUpBean(String type, String callId) {
        this.type = type;
        this.callId = callId;
    }
}
