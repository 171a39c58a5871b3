/*
 * Shows and updates one progress notification for a package download, through a single instance
 * per process. buildNotification sets up the builder, the manager and, on Android O and later, a
 * low-importance channel, but only while no manager is held. So the first updateProgress after
 * construction or cancel creates the notification, and later calls only change its text and
 * progress. showNotification posts it under a fixed id, and cancel removes it and drops the
 * manager. Text is Chinese when the default locale's language contains "zh".
 */
package app.download.task;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import app.core.AppContextHolder;
import sdk.push.core.image.ImageDecoder;
import sdk.push.core.image.ImageResult;
import app.report.ErrorReporter;
import app.logging.Logger;
import app.melvitia.DownloadIntentFactory;
import app.storage.PreferenceHelper;

public class DownloadNotifier {
    /**
     * Double-checked locking relies on volatile so other threads never see a partly built
     * instance. Only the first caller's context is kept; later contexts are ignored.
     */
    public static volatile DownloadNotifier instance;
    public Notification.Builder builder;
    public Context context;
    public String messageId;
    public NotificationManager notificationManager;
    /**
     * Fixed in the constructor, so a later locale change has no effect on the text.
     */
    public boolean isChinese;

    public DownloadNotifier(Context context) {
        this.context = context;
        isChinese = true;
        Locale locale = Locale.getDefault();
        if (locale != null && !locale.getLanguage().contains("zh")) {
            isChinese = false;
        }
    }

    public static DownloadNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier(context);
                }
            }
        }

        return instance;
    }

    /**
     * Dropping the manager makes the next buildNotification create a new builder, channel and
     * intents.
     */
    public void cancel() {
        if (notificationManager != null) {
            Logger.debug("InAppDataChanger", "cancel notification");
            notificationManager.cancel(10020);
            this.notificationManager = null;
        }
    }

    public void updateProgress(DownloadEntry entry) {
        try {
            // setProgress needs API 14.
            if (entry != null && Build.VERSION.SDK_INT >= 14) {
                messageId = entry.messageId;
                buildNotification(entry);
                int totalLength = entry.totalLength;
                int currentLength = entry.currentLength;
                int percent = entry.percent;
                // Until bytes arrive, the "prepare" text and the empty bar set by
                // buildNotification stay.
                if (currentLength > 0) {
                    String msgStr = "MB";
                    // Divisions truncate. Totals under 5 MB show in KB, larger ones in MB.
                    // 3,500,000 of 4,000,000 bytes shows "3417KB/3906KB".
                    int totalSize = totalLength / (1024 * 1024);
                    int currentSize = currentLength / (1024 * 1024);
                    if (totalLength < 5 * 1024 * 1024) {
                        totalSize = totalLength / 1024;
                        currentSize = currentLength / 1024;
                        msgStr = "KB";
                    }
                    String msgFrontStr = currentSize + msgStr + "/" + totalSize + msgStr + "  ";
                    String text = msgFrontStr + (isChinese ? "正在下载" : ("Downloading"));
                    // percent is used as is, on a bar whose maximum is 100.
                    builder.setContentText(text).setProgress(100, percent, false);
                }
                showNotification(entry);
            }
        } catch (Throwable e) {
            Logger.warn("InAppDataChanger", "get resource download progress failed:" + e.getMessage());
        }

    }

    public void showNotification(DownloadEntry entry) {
        try {
            if (entry == null) {
                Logger.warn("InAppDataChanger", "download entry is null, show notification failed");
                PreferenceHelper.record2File(context, "showNotification", messageId);
                return;
            }

            Notification notification = null;
            // build() needs API 16 and getNotification API 11. Below that the notification stays
            // null and nothing is posted.
            if (Build.VERSION.SDK_INT >= 16) {
                notification = builder.build();
            } else if (Build.VERSION.SDK_INT >= 11) {
                notification = builder.getNotification();
            }

            // Entries that can't be swiped away are marked ongoing and no-clear.
            if (!entry.canSwipeCancel && notification != null) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            }
            if (notificationManager != null && notification != null) {
                notificationManager.notify(10020, notification);
            }
        } catch (Throwable e) {
            Logger.warn("InAppDataChanger", "progress notification display failed, " + e.getMessage());
            ErrorReporter.report(messageId, 1259, context);
        }
    }

    public final void buildNotification(DownloadEntry entry) {
        try {
            // Runs once per manager lifetime, so title, icon and intents come from the entry that
            // triggered it. Later entries change only progress text.
            if (this.notificationManager == null && entry != null) {
                builder = new Notification.Builder(this.context);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String channelId = "jpush_download_channel";
                String channelName = "JPushDownloadDefaultName";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                            NotificationManager.IMPORTANCE_LOW);
                    mChannel.setDescription("jpush apk download");
                    mChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(mChannel);
                    builder.setChannelId(channelId);
                    Logger.debug("InAppDataChanger", "notification create channel"
                            + ", channelId: " + channelId + ", channelName: " + channelName);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    builder.setPriority(Notification.PRIORITY_DEFAULT);
                    builder.setVibrate(new long[]{0});
                }

                String appName = entry.appName;
                String appIconUrl = entry.appIcon;
                if (TextUtils.isEmpty(appName)) {
                    // Falls back to the app label from the manifest.
                    appName = context.getString(context.getApplicationInfo().labelRes);
                }
                builder.setContentTitle(appName);

                boolean isSetNotificationSmallIcon = false;
                int defaultAppIcon = context.getApplicationInfo().icon;
                if (!TextUtils.isEmpty(appIconUrl)) {
                    ImageResult imageResult = ImageDecoder.decode(AppContextHolder.context, appIconUrl);
                    // Status 0 is the decoded case. Type 102 is cast to an Icon and type 100
                    // supplies a Bitmap; both need API 23. Any other outcome keeps the app's own
                    // icon.
                    if (imageResult.getStatus() == 0) {
                        int type = imageResult.getType();
                        if (type == 102) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                builder.setSmallIcon((Icon) imageResult.getIcon());
                                isSetNotificationSmallIcon = true;
                            }
                        } else if (type == 100) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                builder.setSmallIcon(Icon.createWithBitmap(imageResult.getBitmap()));
                                isSetNotificationSmallIcon = true;
                            }
                        }
                    } else {
                        ErrorReporter.report(messageId, 1308, context);
                    }
                }

                if (!isSetNotificationSmallIcon) {
                    Logger.debug("InAppDataChanger", "set notification small icon failed and use app default icon"
                            + ", appIconUrl: " + appIconUrl);
                    builder.setSmallIcon(defaultAppIcon);
                }

                String msgFrontStr = isChinese ? "准备下载" : "Prepare Download";
                builder.setContentText(msgFrontStr);
                if (Build.VERSION.SDK_INT >= 14) {
                    builder.setProgress(100, 0, false);
                }

                PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentIntent(pIntent);

                // Only swipeable notifications get a delete intent, so dismissing one starts the
                // service intent built for "download_cancel".
                if (entry.canSwipeCancel) {
                    Intent intent = DownloadIntentFactory.getInstance(context).getIntent(entry, "download_cancel");
                    if (intent != null) {
                        String action = "download_cancel";
                        Logger.debug("InAppDataChanger", "notification set delete intent, action: " + action);
                        PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
                        builder.setDeleteIntent(deletePendingIntent);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.warn("InAppDataChanger", "build progress notification failed, " + e.getMessage());
            ErrorReporter.report(messageId, 1258, context);
        }
    }

}
