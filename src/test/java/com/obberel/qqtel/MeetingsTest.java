package com.obberel.qqtel;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.obberel.family.MainActivity;
import com.obberel.family.adapter.VideoAdapter;
import com.obberel.family.ui.activity.RTCActivity;
import com.obberel.family.ui.activity.home.AppointmentDetailsActivity;
import com.obberel.family.ui.fragment.VideoFragment;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The meetings tab, an appointment's details, and the video call: entering a meeting, an
 * incoming call, and the small window.
 */
public class MeetingsTest extends AppTestBase {

    private MainActivity main;

    private VideoFragment openMeetings() {
        signedIn(USER);
        // Permissions are granted before launch. The permission test below covers a call that has
        // to ask for them first.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = launch(MainActivity.class);
        click(main.tabHost.getTabWidget().getChildTabViewAt(2));
        return (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("会见");
    }

    private View row(VideoFragment meetings, int position) {
        return meetings.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String status(VideoFragment meetings, int position) {
        return ((TextView) row(meetings, position).findViewById(R.id.tv_status)).getText().toString();
    }

    private RTCActivity call(Intent intent) {
        return launch(RTCActivity.class, intent);
    }

    @Test
    public void theTabListsTheAppointmentsWithTheirStatusAndAction() {
        VideoFragment meetings = openMeetings();
        // One row for each of the 6 appointments in the server state.
        assertEquals(6, meetings.adapter.getData().size());
        assertEquals("会见中", status(meetings, 0));
        Button enter = row(meetings, 0).findViewById(R.id.btn_meeting);
        assertEquals("进入会见", enter.getText().toString());
        assertTrue(enter.isEnabled());
        assertEquals("等待会见", status(meetings, 1));
        assertEquals("审核中", status(meetings, 2));
        assertFalse(row(meetings, 2).findViewById(R.id.btn_meeting).isShown());
        assertTrue(row(meetings, 2).findViewById(R.id.tv_wait).isShown());
    }

    @Test
    public void aMeetingSoonCountsDownAndTheListReloadsWhenItIsDue() {
        // A start time 120000 ms (two minutes) from now, formatted in the default time zone.
        server.state.getAsJsonArray("appointments").get(1).getAsJsonObject().addProperty("startTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 120000)));
        VideoFragment meetings = openMeetings();
        Button waiting = row(meetings, 1).findViewById(R.id.btn_meeting);
        later(1000);
        assertTrue(waiting.getText().toString(), waiting.getText().toString().endsWith("分钟后 进入会见"));
        // Counts pieces, which is occurrences plus one. The value is only compared with a later
        // count, so the offset cancels out.
        int lists = server.log().toString().split("meetAppointment/list", -1).length;

        // 125000 ms passes the 120000 ms start with a 5 s margin.
        later(125000);

        assertTrue(server.log().toString().split("meetAppointment/list", -1).length > lists);
    }

    private int lists() {
        // Pieces, which is occurrences plus one. It is only used for before/after comparisons.
        return server.log().toString().split("meetAppointment/list", -1).length;
    }

    @Test
    public void aRowRecycledForAnotherMeetingShowsOnlyThatMeeting() {
        server.state.getAsJsonArray("appointments").get(1).getAsJsonObject().addProperty("startTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 120000)));
        VideoFragment meetings = openMeetings();
        VideoAdapter.VideoHolder holder = (VideoAdapter.VideoHolder) meetings.recyclerView.findViewHolderForAdapterPosition(1);
        later(1000);
        assertTrue(holder.mBtn.getText().toString().endsWith("分钟后 进入会见"));
        assertFalse(holder.getView(R.id.tv_names).isShown());

        // With no item animator, notifyItemChanged rebinds the same holder. A change animation
        // would bind the new data to a separate holder.
        meetings.recyclerView.setItemAnimator(null);
        // Row 1 now carries row 4's data, which is an ended meeting.
        meetings.adapter.getData().set(1, meetings.adapter.getData().get(4));
        meetings.adapter.notifyItemChanged(1);
        layOut(meetings);
        assertSame(holder, meetings.recyclerView.findViewHolderForAdapterPosition(1));
        int before = lists();
        // Passing the old meeting's due time must change neither the holder nor the list. Equal
        // counts mean the old countdown no longer acts on the recycled row.
        later(125000);

        assertEquals("已结束", ((TextView) holder.getView(R.id.tv_status)).getText().toString());
        assertEquals("再次申请", holder.mBtn.getText().toString());
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_names).getVisibility());
        assertTrue(((TextView) holder.getView(R.id.tv_names)).getText().toString().endsWith("陪同"));
        assertEquals(before, lists());
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgainFromTheLastRow() {
        JsonArray appointments = server.state.getAsJsonArray("appointments");
        // 6 appointments plus 5 copies gives 11. The first page holds 10, and the 11th needs a
        // second page.
        for (int i = 0; i < 5; i++) {
            appointments.add(appointments.get(4).deepCopy());
        }
        VideoFragment meetings = openMeetings();
        assertEquals(10, meetings.adapter.getData().size());

        // With the list removed, the next page request fails and row 10 becomes the retry row.
        server.state.remove("appointments");
        scrollToEnd(meetings);
        TextView last = (TextView) row(meetings, 10);
        assertEquals("加载失败，点击重试", last.getText().toString());

        server.state.add("appointments", appointments);
        // Tapping the retry row asks for the same page again. It now succeeds and gives 11 rows.
        click(last);
        scrollToEnd(meetings);
        assertEquals(11, meetings.adapter.getData().size());
    }

    private void scrollToEnd(VideoFragment meetings) {
        meetings.recyclerView.scrollToPosition(meetings.adapter.getItemCount() - 1);
        layOut(meetings);
    }

    private void layOut(VideoFragment meetings) {
        // A RecyclerView with no window lays out and creates holders only when measured and laid
        // out. scrollToPosition takes effect at this layout.
        meetings.recyclerView.measure(0, 0);
        meetings.recyclerView.layout(0, 0, 320, 470);
        settle();
    }

    @Test
    public void aRowOpensTheAppointmentsDetails() {
        VideoFragment meetings = openMeetings();
        click(row(meetings, 0));

        AppointmentDetailsActivity details = (AppointmentDetailsActivity) next(main);
        assertEquals("李四", ((TextView) details.findViewById(R.id.tv_prisoner_name)).getText().toString());
        assertEquals("张小明", ((TextView) details.findViewById(R.id.tv_names)).getText().toString());
        assertEquals("会见中", ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void enteringAMeetingJoinsTheCallAndHangingUpEndsIt() {
        VideoFragment meetings = openMeetings();
        click(row(meetings, 0).findViewById(R.id.btn_meeting));

        Intent intent = nextIntent(main);
        // A call entered from a row carries type "1". An incoming call carries none (see below).
        assertEquals("1", intent.getStringExtra("type"));
        String roomId = intent.getStringExtra("r_id");
        assertEquals("c1", intent.getStringExtra("c_id"));
        assertEquals("u1", intent.getStringExtra("user_id"));
        RTCActivity rtc = call(intent);
        assertEquals("entered", server.room(roomId).get("state").getAsString());
        assertFalse(rtc.answerLayout.isShown());

        TRTCCloud.current().remoteEnter("cid_c1");
        settle();
        assertEquals("talking", server.room(roomId).get("state").getAsString());

        click(rtc, R.id.lin_hang_up);
        assertTrue(rtc.isFinishing());
        assertEquals("ended", server.room(roomId).get("state").getAsString());
        assertEquals(5, server.state.getAsJsonArray("appointments").get(0).getAsJsonObject().get("status").getAsInt());
        // a minute begun at the meeting's 30.00 for 20 minutes: the rest of the prepayment is freed
        assertEquals("228.50", server.user(USER).get("usableAmount").getAsString());
        assertEquals("0.00", server.user(USER).get("lockedAmount").getAsString());
        // 30.00 over 20 minutes is 1.50 per minute. One begun minute is charged, so the flow is
        // -1.50. The remaining 28.50 leaves the locked amount, which ends at 0.00.
        assertEquals("-1.50", server.state.getAsJsonArray("flows").get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void aWaitingCallRingsAndIsAnsweredOrLeftToTimeOut() {
        JsonObject room = server.ring(USER, "c1", 20);
        openMeetings();
        Intent incoming = nextIntent(main);
        // An incoming call has no type extra, which sets it apart from entering from a row.
        assertNull(incoming.getStringExtra("type"));
        assertEquals(room.get("roomNo").getAsString(), incoming.getStringExtra("room_id"));

        RTCActivity rtc = call(incoming);
        assertTrue(rtc.ringPlayer.isPlaying());
        assertTrue(rtc.answerLayout.isShown());
        click(rtc, R.id.lin_answer);
        assertFalse(rtc.ringPlayer.isPlaying());
        assertEquals("entered", room.get("state").getAsString());

        // The same incoming intent again, this time left unanswered until the 60000 ms have
        // passed.
        RTCActivity unanswered = call(incoming);
        later(60000);
        assertTrue(unanswered.isFinishing());
    }

    @Test
    public void aCallThatFirstAsksForPermissionsStillEndsUnanswered() {
        server.ring(USER, "c1", 20);
        signedIn(USER);
        main = launch(MainActivity.class);
        RTCActivity rtc = call(nextIntent(main));
        String[] asked = shadowOf(rtc).getLastRequestedPermission().requestedPermissions;
        shadowOf(application).grantPermissions(asked);
        // new int[n] is all zeros, and PERMISSION_GRANTED is 0, so every asked permission is
        // reported granted.
        rtc.onRequestPermissionsResult(0x1000, asked, new int[asked.length]);
        settle();
        assertTrue(rtc.answerLayout.isShown());

        // The unanswered timeout still applies after the permission round trip.
        later(60000);

        assertTrue(rtc.isFinishing());
    }

    @Test
    public void theSmallWindowFloatsTheCallAndLeadsBackToIt() {
        VideoFragment meetings = openMeetings();
        click(row(meetings, 0).findViewById(R.id.btn_meeting));
        RTCActivity rtc = call(nextIntent(main));

        click(rtc, R.id.tv_small);

        // The floating window is registered under the tag "show".
        View window = EasyFloat.floats.get("show");
        assertTrue(window != null);
        click(window.findViewById(R.id.img_float));
        assertEquals(RTCActivity.class.getName(), nextIntent(rtc).getComponent().getClassName());
    }
}
