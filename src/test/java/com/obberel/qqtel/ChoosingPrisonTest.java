package com.obberel.qqtel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.home.ChoosingPrisonActivity;
import com.obberel.family.ui.fragment.HomePageFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a prison by province or by name, from sign-in (type 1) and from the home page (type 0).
 */
public class ChoosingPrisonTest extends AppTestBase {

    private ChoosingPrisonActivity open(int type) {
        return launch(ChoosingPrisonActivity.class, new Intent(application, ChoosingPrisonActivity.class).putExtra("type", type));
    }

    private void choose(ChoosingPrisonActivity screen, int position) {
        click(screen.recyclerView1.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void afterSignInAPrisonChosenByProvinceLeadsOnToVerification() {
        signedIn("13800000003");
        // Removing the prison id leaves the user just signed in with no prison chosen.
        prefs().edit().remove("PRISON_ID").commit();
        ChoosingPrisonActivity screen = open(1);
        assertEquals(3, screen.provinceAdapter.getData().size());
        // Before any province is tapped, the list shows the first province's prisons.
        assertEquals("佛山监狱", screen.prisonAdapter.getData().get(1).getName());

        // Tapping province 1 reloads the prison list for it.
        click(screen.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("南京监狱", screen.prisonAdapter.getData().get(0).getName());
        choose(screen, 1);

        // The choice is stored as both id and name.
        assertEquals("4", prefs().getString("PRISON_ID", null));
        assertEquals("苏州监狱", prefs().getString("PRISON_NAME", null));
        // Type 1 moves on to verification and closes this screen.
        assertEquals(ApplicationLaborActivity.class.getName(), nextIntent(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void searchingByNameFindsThePrisonOrShowsTheEmptyView() {
        signedIn(USER);
        ChoosingPrisonActivity screen = open(0);
        EditText search = screen.mEtInput;

        search.setText("成都");
        // settle lets the search request started by each change complete.
        settle();
        assertEquals(1, screen.prisonAdapter.getData().size());
        assertEquals("成都市新都区", screen.prisonAdapter.getData().get(0).getAddress());

        search.setText("不存在的监狱");
        settle();
        assertTrue(screen.prisonAdapter.getData().isEmpty());
        // The empty view is shown inside the prison list itself.
        assertTrue(texts(screen.recyclerView1).contains("没有找到监狱"));
    }

    @Test
    public void fromTheHomePageTheChoiceComesBackAndTheHomePageShowsIt() {
        signedIn(USER);
        MainActivity main = launch(MainActivity.class);
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        click(home.headerView.findViewById(R.id.lin_choose_prison));
        Intent request = nextIntent(main);
        // The home page opens this screen with type 0.
        assertEquals(0, request.getIntExtra("type", -1));

        ChoosingPrisonActivity screen = launch(ChoosingPrisonActivity.class, request);
        click(screen.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        choose(screen, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The result has to be handed to the home screen by hand before it comes back to the
        // front.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        returnTo(main);
        assertEquals("成都监狱", home.prisonNameView.getText().toString());
        // The choice is also saved on the server as the user's last prison.
        assertEquals("5", server.user(USER).get("lastPrisonId").getAsString());
    }
}
