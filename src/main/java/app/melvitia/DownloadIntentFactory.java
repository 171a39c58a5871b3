/*
 * Builds an explicit Intent that hands a download task to a service class whose name is looked up
 * at runtime, and starts that service. getInstance lazily creates one shared instance through
 * double-checked locking on a volatile field, so only the first caller's context is kept. add
 * calls getIntent with the "download_add" action and starts the returned Intent when it is
 * non-null. All failures are logged and swallowed rather than thrown.
 */
package app.melvitia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.report.ErrorReporter;
import app.logging.Logger;
import app.download.task.DownloadEntry;
import app.storage.PreferenceHelper;
import app.util.Md5Util;

public class DownloadIntentFactory {

    private final static String TAG = "MelviTiaManagerHelper";
    public Context context;
    /**
     * Volatile, so a thread that sees a non-null reference also sees a fully constructed instance.
     */
    public static volatile DownloadIntentFactory instance;


    public DownloadIntentFactory(Context context) {
        this.context = context;
    }

    public static DownloadIntentFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadIntentFactory.class) {
                // Second check under the lock stops two threads that both passed the first check
                // from creating two instances.
                if (instance == null) {
                    instance = new DownloadIntentFactory(context);
                }
            }
        }
        return instance;
    }



    public Intent getIntent(DownloadEntry entry, String downloadAction) {
        Intent intent = null;
        // Bad input returns null early: it records the messageId to a file when the entry exists
        // and never reaches ErrorReporter below.
        if (entry == null || TextUtils.isEmpty(downloadAction)) {
            // should not be here
            Logger.error(TAG, "getIntent unexpected error, entry: " + entry + ", action: " + downloadAction);
            if (entry != null) {
                PreferenceHelper.record2File(context, "getIntent", entry.messageId);
            }
            return intent;
        }
        try {
            // An empty name means no target service was found; Class.forName below can throw, and
            // the catch handles that.
            String clsName = Md5Util.getCommonServiceClassName(context);
            if (!TextUtils.isEmpty(clsName)) {
                Logger.info(TAG, "found commonServiceClass\uff08JCommonService), " + clsName + ", data: " + entry.toJson());
                intent = new Intent();
                intent.setClass(context, Class.forName(clsName));
                intent.setAction("a3");
                Bundle bundle = new Bundle();
                bundle.putString("sdk_type", "JPUSH");
                bundle.putString("internal_action", "download_task");
                bundle.putString("download_action", downloadAction);
                bundle.putString("message_id", entry.messageId);
                bundle.putString("app_name", entry.appName);
                bundle.putString("app_icon", entry.appIcon);
                bundle.putString("app_pkg_name", entry.appPkgName);
                bundle.putString("download_url", entry.downloadUrl);
                bundle.putBoolean("swipe_cancel", entry.canSwipeCancel);
                bundle.putBoolean("use_range", entry.isUseRange);
                bundle.putInt("download_status", entry.status);
                intent.putExtras(bundle);
            } else {
                Logger.error(TAG, "not found commonServiceClass, download task error");
            }
        } catch (Throwable e) {
            Logger.error(TAG, "get common service intent error, " + e.getMessage());
        }
        // Null here means the class name was empty or a failure happened before the Intent was
        // created; the entry is known to be non-null, so its messageId can be reported with code
        // 1256.
        if (intent == null) {
            ErrorReporter.report(entry.messageId, 1256, context);
        }
        return intent;
    }



    public void add(DownloadEntry entry) {
        Logger.debug(TAG, "DownloadManager==>add()");
        try {
            // A null entry is checked here too, so getIntent's own null-entry path is not reached
            // from this method.
            if (context != null && entry != null) {
                Intent intent = getIntent(entry, "download_add");
                if (intent != null) {
                    context.startService(intent);
                }
            } else {
                Logger.error(TAG, "[add] unexpected error, context: " + context + ", entry: " + entry);
                if (entry != null) {
                    PreferenceHelper.record2File(context, "add", entry.messageId);
                }
            }
        } catch (Throwable e) {
            Logger.error(TAG, "[add] start service failed, " + e.getMessage());
        }
    }



}
