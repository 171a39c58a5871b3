package com.obberel.family.model.request;

/**
 * Body naming one record by id.
 */
public class SwitchBean {
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}
