/*
 * Forwards Huawei push events to the app's action dispatcher as Bundles marked with platform code
 * 2. sendToken sends a registration token under the fixed register-token action. handlePushMessage
 * takes the data string of a notification's intent URI and dispatches it, along with the
 * notification id, under an action the caller chooses. Both methods catch any Throwable and only
 * log it, so a failure never reaches the caller.
 */
package app.push.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.RemoteMessage;

import app.sdk.core.action.ActionDispatcher;
import app.logging.Logger;

public class HuaweiPushHelper
{
    /**
     * The token is stored as given, with no empty or null check.
     */
    public static void sendToken(Context context, String token)
    {
        try
        {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TOKEN, token);
            bundle.putByte(KEY_PLATFORM, (byte) PLATFORM_HW);
            ActionDispatcher.doAction(context, ACTION_REGISTER_TOKEN, bundle);
        }
        catch (Throwable e)
        {
            Logger.error(TAG, "sendToken error:" + e.getMessage());
        }
    }


    public static void handlePushMessage(Context context, RemoteMessage.Notification
            notification, String action)
    {
        try
        {
            // Each early return below ends the call without dispatching. This happens for a null
            // notification, an empty action, an empty intent URI, or a parsed intent with no data
            // string.
            if (notification == null)
            {
                Logger.info(TAG, "notification is null");
                return;
            }

            if (TextUtils.isEmpty(action))
            {
                return;
            }

            String intentUri = notification.getIntentUri();
            if (TextUtils.isEmpty(intentUri))
            {
                Logger.warn(TAG, "intentUri is null");
                return;
            }
            Logger.debug(TAG, "intentUri is :" + intentUri);
            // A malformed URI makes parseUri throw URISyntaxException, which the catch below logs
            // as a warning.
            Intent action_intent = Intent.parseUri(intentUri, 0);
            String content = action_intent.getDataString();

            if (TextUtils.isEmpty(content))
            {
                Logger.warn(TAG, "content is null");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putByte(KEY_PLATFORM, (byte) PLATFORM_HW);
            bundle.putInt(KEY_NOTIFY_ID, notification.getNotifyId());
            bundle.putString(KEY_DATA, content);

            ActionDispatcher.doAction(context, action, bundle);
        }
        catch (Throwable e)
        {
            Logger.warn(TAG, "doHWPushMessage error:" + e.getMessage());
        }
    }

    private static final String TAG = "HWPushHelper";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_NOTIFY_ID = "noti_id";
    private static final String KEY_DATA = "data";
    private static final String ACTION_REGISTER_TOKEN = "action_register_token";
    /**
     * Stored as a byte in both bundles under the "platform" key.
     */
    private static final int PLATFORM_HW = 2;
}
