package com.obberel.family.model.request;

/**
 * An in-app event: 1004 a WeChat payment result (object = its error code), 1007 a meeting list
 * reload ("0") or a row bound ("1").
 */
public class EventMessage {
    public int action;
    public Object object;

    public EventMessage(int action, Object object) {
        this.action = action;
        this.object = object;
    }
}
