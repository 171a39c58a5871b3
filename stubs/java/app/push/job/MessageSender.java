package app.push.job;

import com.xiaomi.push.service.XMPushService;

import app.push.sdk.PushException;
import app.push.sdk.PushMessage;

/**
 * Stand-in for Xiaomi push's sender: there is no Xiaomi push connection here, so a send fails.
 */
public class MessageSender {

    public static void sendMessage(XMPushService service, PushMessage message) throws PushException {
        throw new PushException("no push connection");
    }
}
