package com.obberel.push;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import f.v.c.a.h_2;
import f.v.c.a.i_2;

/**
 * Subclass registered for Xiaomi push that hands every callback to a separate base instance
 * instead of super.
 */
public class XMPushReceiver extends PluginXiaomiPlatformsReceiver{
    /**
     * This delegate is a fresh instance and is not the receiver the system calls, so it runs with
     * no state of its own.
     */
    public final PluginXiaomiPlatformsReceiver receiver = new PluginXiaomiPlatformsReceiver();

    @Override
    public void onCommandResult(Context context, h_2 xmCommandResult) {
        receiver.onCommandResult(context, xmCommandResult);
    }

    @Override
    public void onNotificationMessageArrived(Context context, i_2 xmMessage) {
        receiver.onNotificationMessageArrived(context, xmMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, i_2 xmMessage) {
        receiver.onNotificationMessageClicked(context, xmMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, i_2 xmMessage) {
        receiver.onReceivePassThroughMessage(context, xmMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, h_2 xmCommandResult) {
        receiver.onReceiveRegisterResult(context, xmCommandResult);
    }
}
