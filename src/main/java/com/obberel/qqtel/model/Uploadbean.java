package com.obberel.qqtel.model;

/**
 * Body of the version query: the app version and its kind.
 */
public class Uploadbean {
    public String version;
    public int systemType;
    public int apply;

    /**
     * Version stays text, while systemType and apply are int codes.
     */
    public Uploadbean(String version, int systemType, int apply) {
        this.version = version;
        this.systemType = systemType;
        this.apply = apply;
    }
}
