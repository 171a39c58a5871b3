package app.push.job;

import android.content.Context;

import app.push.sdk.PushMessage;

/**
 * Stand-in for Xiaomi push's message helper: an ack carries the acknowledged message's extras.
 */
public class MessageUtils {

    public static PushMessage createAckMessage(Context context, PushMessage message) {
        PushMessage ack = new PushMessage();
        ack.getExtras().putAll(message.getExtras());
        return ack;
    }
}
