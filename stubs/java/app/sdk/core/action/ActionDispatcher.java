package app.sdk.core.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.Md5Util;

/**
 * Stand-in for the push SDK's action dispatcher: hands the action and its bundle to the app's
 * common push service.
 */
public class ActionDispatcher {

    public static void doAction(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action).setClassName(context, Md5Util.getCommonServiceClassName(context));
        context.startService(intent.putExtras(bundle));
    }
}
