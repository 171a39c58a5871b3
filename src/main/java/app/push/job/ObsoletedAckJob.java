/*
 * Background job that sends an acknowledgement for a push message, marked with a
 * "message_obsleted" extra. If sending fails, the failure is logged and reported to the service
 * together with the code 10.
 */
package app.push.job;

import android.content.Context;

import com.xiaomi.push.service.XMPushService;

import app.logging.Logger;
import app.push.sdk.PushException;
import app.push.sdk.PushMessage;

public final class ObsoletedAckJob extends XMPushService.i_2 {
  public final PushMessage message;
  public final XMPushService service;

  public ObsoletedAckJob(int id, XMPushService service, PushMessage message) {
    super(id);
    this.service = service;
    this.message = message;
  }

  @Override
  public String a_6() {
    return "send ack message for obsleted message.";
  }

  @Override
  public void a() {
    // The service itself is cast to Context to build the ack, so it must also be a Context.
    try {
      PushMessage ack = MessageUtils.createAckMessage((Context) service, message);
      ack.getExtras().put("message_obsleted", "1");
      MessageSender.sendMessage(service, ack);
    } catch (PushException ex) {
      Logger.e(ex);
      // Only PushException is caught here; other runtime exceptions propagate out of a().
      service.a(10, ex);
    }
  }
}
