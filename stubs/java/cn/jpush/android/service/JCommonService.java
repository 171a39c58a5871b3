package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.download.task.MelviTiaHelper;

/**
 * Stand-in for JPush's common service, which an app subclasses and declares so the SDK can run in
 * it: action "a3" with internal_action "download_task" goes to the in-app download helper; other
 * actions are logged.
 */
public class JCommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "a3".equals(intent.getAction())
                && "download_task".equals(intent.getStringExtra("internal_action"))) {
            MelviTiaHelper.getInstance(getApplicationContext()).handleCommand(intent.getExtras());
        } else if (intent != null) {
            Log.i("JCommonService", "action " + intent.getAction() + ": " + intent.getExtras());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
