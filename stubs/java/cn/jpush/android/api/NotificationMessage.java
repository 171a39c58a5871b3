package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message: its title, text and extras (JSON text).
 */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{" + msgId + ", " + notificationTitle + ", " + notificationExtras + "}";
    }
}
