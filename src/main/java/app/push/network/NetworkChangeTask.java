/*
 * Wraps a receiver and a context so that a single static NetworkStatusReceiver call can be run
 * later as a Runnable.
 */
package app.push.network;

import android.content.Context;

import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

public class NetworkChangeTask implements Runnable {
  public final NetworkStatusReceiver receiver;
  public final Context context;

  public NetworkChangeTask(NetworkStatusReceiver receiver, Context context) {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void run() {
    NetworkStatusReceiver.a(receiver, context);
  }
}
