package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for Xiaomi push's service (a push service, not rebuilt here): its job base class and
 * its failure callback, which logs.
 */
public class XMPushService extends Service {

    /**
     * A job the service runs: a() does the work, a_6() describes it.
     */
    public abstract static class i_2 {
        public final int id;

        public i_2(int id) {
            this.id = id;
        }

        public abstract String a_6();

        public abstract void a();
    }

    public void a(int reason, Exception error) {
        Log.w("XMPushService", "failed with " + reason, error);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
