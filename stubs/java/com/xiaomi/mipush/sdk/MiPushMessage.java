package com.xiaomi.mipush.sdk;

/**
 * Stand-in for Xiaomi push's message (a push service, not rebuilt here).
 */
public class MiPushMessage {
    public String messageId;
    public String content;
}
