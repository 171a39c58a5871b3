package com.huawei.hms.push;

/**
 * Stand-in for Huawei push's message (a push service, not rebuilt here): its notification part.
 */
public class RemoteMessage {

    public static class Notification {
        public String intentUri;
        public int notifyId;

        public String getIntentUri() {
            return intentUri;
        }

        public int getNotifyId() {
            return notifyId;
        }
    }
}
