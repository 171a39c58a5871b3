package com.obberel.push;

/**
 * The call a push message is about.
 */
public class JPushDateModel {
    /**
     * Every field, the expected end time included, is held as text.
     */
    public String uidSig;
    public String criminalId;
    public String roomId;
    public String roomNo;
    public String expectEndTime;
}
