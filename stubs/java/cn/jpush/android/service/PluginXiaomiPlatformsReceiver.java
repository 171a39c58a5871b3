package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * Stand-in for JPush's Xiaomi channel receiver, which hands Xiaomi's callbacks on to JPush; here
 * it keeps Xiaomi's empty callbacks.
 */
public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
