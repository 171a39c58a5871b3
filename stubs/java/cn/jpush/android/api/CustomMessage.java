package cn.jpush.android.api;

/**
 * Stand-in for JPush's pass-through message (JPush is a push service, not rebuilt here).
 */
public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{" + messageId + ", " + message + "}";
    }
}
