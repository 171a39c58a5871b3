package com.obberel.push;

/**
 * A push message: its business code and, as JSON text, the call it is about.
 */
public class JpushModel {
    public String bizCode;
    /**
     * Holds JSON text, not an object, and takes a second parse to read the call.
     */
    public String bizInfo;
}
