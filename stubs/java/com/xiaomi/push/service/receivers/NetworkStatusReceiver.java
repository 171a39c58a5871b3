package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Xiaomi push's network receiver (a push service, not rebuilt here): a network
 * change is logged.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    public static void a(NetworkStatusReceiver receiver, Context context) {
        Log.i("NetworkStatusReceiver", "network changed");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a(this, context);
    }
}
