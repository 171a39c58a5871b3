/*
 * Receives MiPush callbacks and forwards each of the five to a separate
 * PluginXiaomiPlatformsReceiver instance held in a field, passing the same Context and message
 * unchanged. The target is that object rather than super, so handling is whatever the plugin class
 * does in its own methods.
 */
package com.obberel.push;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XMPushReceiver extends PluginXiaomiPlatformsReceiver{
    /**
     * Created once per receiver object; Android creates a new manifest-declared receiver for each
     * broadcast, so this instance is not shared between broadcasts.
     */
    public final PluginXiaomiPlatformsReceiver receiver = new PluginXiaomiPlatformsReceiver();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage xmCommandResult) {
        receiver.onCommandResult(context, xmCommandResult);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage xmMessage) {
        receiver.onNotificationMessageArrived(context, xmMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage xmMessage) {
        receiver.onNotificationMessageClicked(context, xmMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage xmMessage) {
        receiver.onReceivePassThroughMessage(context, xmMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage xmCommandResult) {
        receiver.onReceiveRegisterResult(context, xmCommandResult);
    }
}
