package com.obberel.qqtel;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;
import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.RTCActivity;
import com.obberel.push.PushMessageReceiver;
import com.obberel.push.PushService;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import app.download.task.DownloadEntry;
import app.download.task.MelviTiaHelper;
import app.melvitia.DownloadIntentFactory;
import app.push.huawei.HuaweiPushHelper;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes as the push SDK delivers them to the app's receiver and service.
 */
public class PushTest extends AppTestBase {

    /**
     * Builds a notification message with only its extras set. The receiver reads the push payload
     * from them.
     */
    private static NotificationMessage notification(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }

    /**
     * The receiver starts activities from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK. It fails with a NullPointerException when no activity resolves the
     * intent.
     */
    private Class<?> target(Intent intent) throws ClassNotFoundException {
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Class.forName(application.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    private RTCActivity answeredCall(JsonObject room) throws ClassNotFoundException {
        // These permissions are granted before the call screen is launched.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A tapped call push must start RTCActivity with type "1" and with the room number and
        // signature taken from the room.
        new PushMessageReceiver().onNotifyMessageOpened(application, notification(BackendServer.push("40", room)));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(RTCActivity.class, target(intent));
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals(room.get("roomNo").getAsString(), intent.getStringExtra("room_id"));
        assertEquals(room.get("uidSig").getAsString(), intent.getStringExtra("uid_sig"));
        // setClass pins the component, so the screen is launched with the very extras the receiver
        // put in.
        return launch(RTCActivity.class, intent.setClass(application, RTCActivity.class));
    }

    @Test
    public void aTappedCallPushOpensTheCallAndAClosePushEndsIt() throws Exception {
        signedIn(USER);
        JsonObject room = server.ring(USER, "c1", 20);
        RTCActivity rtc = answeredCall(room);
        // Opening the call moves the room to "entered". Only the remote party entering moves it to
        // "talking".
        assertEquals("entered", room.get("state").getAsString());
        TRTCCloud.current().remoteEnter("cid_c1");
        settle();
        assertEquals("talking", room.get("state").getAsString());

        // A push whose extras carry only bizCode 3 ends the call. Settling lets the app report
        // that to the backend.
        new PushMessageReceiver().onNotifyMessageArrived(application, notification("{\"bizCode\":\"3\"}"));
        settle();

        assertEquals("ended", room.get("state").getAsString());
    }

    @Test
    public void callPushesOpenTheirScreensOnlyWithEveryField() throws Exception {
        signedIn(USER);
        JsonObject room = server.ring(USER, "c1", 20);
        CustomMessage custom = new CustomMessage();
        custom.message = BackendServer.push("1", room);
        // A custom message with the call payload opens MainActivity, not the call screen.
        new PushMessageReceiver().onMessage(application, custom);
        assertEquals(MainActivity.class, target(shadowOf(application).getNextStartedActivity()));

        new PushMessageReceiver().onNotifyMessageArrived(application, notification(BackendServer.push("1", room)));
        Intent arrived = shadowOf(application).getNextStartedActivity();
        assertEquals(RTCActivity.class, target(arrived));
        // A push that merely arrives opens the call screen without the "type" extra, which the
        // tapped push sets to "1".
        assertNull(arrived.getStringExtra("type"));

        // Once expectEndTime is removed the payload lacks a field, and a tapped push starts
        // nothing.
        room.remove("expectEndTime");
        new PushMessageReceiver().onNotifyMessageOpened(application, notification(BackendServer.push("1", room)));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void huaweiTokensAndMessagesGoToThePushService() {
        HuaweiPushHelper.sendToken(application, "hw-token");
        Intent token = shadowOf(application).getNextStartedService();
        assertEquals(PushService.class.getName(), token.getComponent().getClassName());
        assertEquals("action_register_token", token.getAction());
        assertEquals("hw-token", token.getStringExtra("token"));

        RemoteMessage.Notification message = new RemoteMessage.Notification();
        message.intentUri = "intent://push/open#Intent;scheme=qqtel;end";
        message.notifyId = 7;
        HuaweiPushHelper.handlePushMessage(application, message, "action_notification_arrived");
        Intent arrived = shadowOf(application).getNextStartedService();
        assertEquals("action_notification_arrived", arrived.getAction());
        assertEquals("qqtel://push/open", arrived.getStringExtra("data"));
        assertEquals(7, arrived.getIntExtra("noti_id", 0));
    }

    @Test
    public void aDownloadCommandFetchesTheFileWithANotificationAndOpensTheInstaller() throws Exception {
        DownloadEntry entry = DownloadEntry.newBuilder().setMessageId("msg-1").setAppName("七彩")
                .setAppPkgName("com.example.game").setDownloadUrl(server.url() + "/files/qqtel.apk").build();
        DownloadIntentFactory.getInstance(application).add(entry);
        Intent command = shadowOf(application).getNextStartedService();
        assertEquals("download_add", command.getStringExtra("download_action"));

        // The latch blocks the helper's handler thread, so the download cannot finish and remove
        // its notification before the notification is checked.
        CountDownLatch held = new CountDownLatch(1);
        MelviTiaHelper.getInstance(application).handler.post(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        });
        // Start flags 0, start id 1.
        Robolectric.buildService(PushService.class, command).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(10020);
        assertEquals("七彩", shadowOf(shown).getContentTitle().toString());
        assertEquals("jpush_download_channel", shown.getChannelId());
        // Releases the handler thread, and the download goes on to its end.
        held.countDown();

        // The installer intent is started from another thread, so the test polls for it.
        waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(entry.getFilePath());
        assertEquals("stand-in installer package of the app", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(install.getData().toString().endsWith(apk.getName()));
        // The progress notification is removed once the installer has opened.
        waitUntil(() -> shadowOf(notifications).getNotification(10020) == null);
    }
}
