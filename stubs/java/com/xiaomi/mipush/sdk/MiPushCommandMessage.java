package com.xiaomi.mipush.sdk;

/**
 * Stand-in for Xiaomi push's command result.
 */
public class MiPushCommandMessage {
    public String command;
    public long resultCode;
}
