/*
 * Bundles four request values, callType, criminalId and prisonId as strings and entourageIds as a
 * list, all public fields with unchecked getters and setters.
 */
package com.obberel.family.model.request;

import java.util.List;

public class MaxMoneyBean {

    /**
     * callType : 0
     * criminalId : string
     * entourageIds : ["string"]
     * prisonId : string
     */

    public String callType;
    public String criminalId;
    public String prisonId;
    /**
     * setEntourageIds stores the given list itself, so later changes the caller makes to that list
     * show up here; null is accepted.
     */
    public List<String> entourageIds;

    public String getCallType() {
        return callType;
    }

    public String getCriminalId() {
        return criminalId;
    }

    public List<String> getEntourageIds() {
        return entourageIds;
    }

    public String getPrisonId() {
        return prisonId;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCriminalId(String criminalId) {
        this.criminalId = criminalId;
    }

    public void setEntourageIds(List<String> entourageIds) {
        this.entourageIds = entourageIds;
    }

    public void setPrisonId(String prisonId) {
        this.prisonId = prisonId;
    }
}
