package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for JPush's API (a push service commanding devices, not rebuilt here): it keeps this
 * device's tags and alias as the service would, and hands the notifications the service sends to
 * the app's receiver.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static boolean debugMode;
    public static boolean initialized;
    public static final Set<String> tags = new LinkedHashSet<>();
    public static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Applied at once with no reply here; JPush reports this, and getAllTags, through
     * onTagOperatorResult.
     */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void getAllTags(Context context, int sequence) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /**
     * This device's registration id; the stand-in derives it from the package name.
     */
    public static String getRegistrationID(Context context) {
        return initialized ? Integer.toHexString(context.getPackageName().hashCode()) : "";
    }

    /**
     * A notification from the push service arrives: once the SDK is started, it goes to the
     * receiver the app registers for RECEIVE_MESSAGE, with the notification's extras (JSON).
     */
    public static void notificationArrived(Context context, String extras) {
        if (initialized) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE).addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()).putExtra(EXTRA_EXTRA, extras));
        }
    }
}
