package com.obberel.qqtel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.family.MainActivity;
import com.obberel.family.model.result.PrisonerListModel;
import com.obberel.family.ui.activity.home.ConfirmationApplicationActivity;
import com.obberel.family.ui.activity.home.SelectAccompanyPersonnelActivity;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.mine.SelectPeopleActivity;
import com.obberel.family.ui.fragment.VideoFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Booking a meeting: the prisoner, the companions, and the confirmation against the balance.
 */
public class BookingTest extends AppTestBase {

    private SelectPeopleActivity people;

    private View prisoner(int position) {
        // Returns null for rows that are not laid out, so only positions on screen can be used.
        return people.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPrisonerNotAllowedToMeetOrUnderReviewIsRefused() {
        signedIn(USER);
        people = launch(SelectPeopleActivity.class);
        // The backend holds three prisoners: position 1 may not meet, and position 2 already has a
        // booking under review.
        assertEquals(3, people.adapter.getData().size());

        click(prisoner(1));
        assertEquals("所选人员暂不可预约会见", toast());
        click(prisoner(2));
        assertEquals("您与赵六的预约会见正在审核中，请耐心等待", toast());
        // Neither refusal opens another screen.
        assertNull(nextIntent(people));
    }

    @Test
    public void aRecycledRowShowsNoPrisonerFromTheRowBefore() {
        signedIn(USER);
        people = launch(SelectPeopleActivity.class);
        BaseViewHolder first = (BaseViewHolder) people.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("李四", ((TextView) first.getView(R.id.tv_name)).getText().toString());

        // Binding the first row's holder to an item with no data checks that the adapter clears
        // old text instead of leaving it.
        people.adapter.getData().add(new PrisonerListModel.DataDTO.DataDTOBean());
        people.adapter.bindViewHolder(first, 3);

        assertEquals("", ((TextView) first.getView(R.id.tv_name)).getText().toString());
        assertEquals("", ((TextView) first.getView(R.id.tv_prison_address)).getText().toString());
    }

    @Test
    public void aPrisonerWithAMeetingAheadIsConfirmedThenTheCompanionsAreChosen() {
        signedIn(USER);
        people = launch(SelectPeopleActivity.class);
        click(prisoner(0));
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您与李四有等待进行的预约会见，确定要继续预约吗？"));
        click(confirm.findViewById(R.id.dialog_right));
        SelectAccompanyPersonnelActivity companions = (SelectAccompanyPersonnelActivity) next(people);

        // Chooses the companion at position 1, whose id is e2.
        click(companions.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        // The rebind between the tap and Next must keep the choice.
        companions.recyclerView.getAdapter().notifyDataSetChanged();
        settle();
        click(companions, com.baidu.ocrlib.R.id.btn_next);

        Intent confirmation = nextIntent(companions);
        // Names are joined with a leading space, e.g. " 张芳" for a single companion.
        assertEquals(" 张芳", confirmation.getStringExtra("names"));
        assertEquals(new ArrayList<>(Arrays.asList("e2")), confirmation.getStringArrayListExtra("selectId"));
        assertEquals("c1", confirmation.getStringExtra("id"));
        assertEquals("1", confirmation.getStringExtra("prison_id"));
    }

    @Test
    public void confirmingBooksTheMeetingAndTheMeetingsTabListsIt() {
        SelectAccompanyPersonnelActivity companions = choosePrisonerAfterConfirm();
        click(companions, com.baidu.ocrlib.R.id.btn_next);
        ConfirmationApplicationActivity confirm = (ConfirmationApplicationActivity) next(companions);
        // With no companion chosen, the meeting costs 30.
        assertEquals(30f, confirm.needMoney, 0);

        click(confirm, R.id.tv_apply);
        click(dialog().findViewById(R.id.dialog_right));

        assertEquals("预约成功", toast());
        // Booking closes all three screens in the chain.
        assertTrue(confirm.isFinishing() && companions.isFinishing() && people.isFinishing());
        assertEquals(1, server.state.getAsJsonArray("appointments").get(0).getAsJsonObject().get("status").getAsInt());
        // Balances are compared as the server's two-decimal strings.
        assertEquals("170.00", server.user(USER).get("usableAmount").getAsString());
        assertEquals("60.00", server.user(USER).get("lockedAmount").getAsString());

        MainActivity main = launch(MainActivity.class);
        click(main.tabHost.getTabWidget().getChildTabViewAt(2));
        VideoFragment meetings = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("会见");
        // 7 = the six appointments the backend starts with, plus the new one.
        assertEquals(7, meetings.adapter.getData().size());
        // The new booking is listed first and is still under review.
        assertEquals("审核中", ((TextView) meetings.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aBalanceThatCannotPayLeadsToRechargeInsteadOfBooking() {
        // 10.00 is less than the 30 a meeting costs, so booking must be refused.
        server.user(USER).addProperty("usableAmount", "10.00");
        SelectAccompanyPersonnelActivity companions = choosePrisonerAfterConfirm();
        click(companions, com.baidu.ocrlib.R.id.btn_next);
        ConfirmationApplicationActivity confirm = (ConfirmationApplicationActivity) next(companions);

        click(confirm, R.id.tv_apply);
        click(dialog().findViewById(R.id.dialog_right));
        Dialog shortOfMoney = dialog();
        assertTrue(texts(shortOfMoney.getWindow().getDecorView()).contains("您的余额不足，请立即充值"));
        click(shortOfMoney.findViewById(R.id.dialog_right));

        assertEquals(OnlineRechargeActivity.class.getName(), nextIntent(confirm).getComponent().getClassName());
        // Still six: nothing was booked.
        assertEquals(6, server.state.getAsJsonArray("appointments").size());
    }

    /**
     * Prisoner 0 has a meeting ahead, so a confirmation dialog comes before the companions screen.
     */
    private SelectAccompanyPersonnelActivity choosePrisonerAfterConfirm() {
        signedIn(USER);
        people = launch(SelectPeopleActivity.class);
        click(prisoner(0));
        click(dialog().findViewById(R.id.dialog_right));
        return (SelectAccompanyPersonnelActivity) next(people);
    }
}
