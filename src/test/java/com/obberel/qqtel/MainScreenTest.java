package com.obberel.qqtel;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.mine.AboutActivity;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.mine.SelectPeopleActivity;
import com.obberel.family.ui.fragment.HomePageFragment;
import com.obberel.family.views.TestWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen built from the stand-in's page configuration, its verification gate, and the
 * home tab.
 */
public class MainScreenTest extends AppTestBase {

    private MainActivity main;

    private HomePageFragment home() {
        // Finds the fragment by its tab tag. If that tab is absent this returns null, and the test
        // fails on first use.
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
    }

    private void tapTab(int index) {
        // Tabs are addressed by position, so every index after a hidden tab shifts down by one.
        click(main.tabHost.getTabWidget().getChildTabViewAt(index));
    }

    @Test
    public void mainScreenHasTheFiveTabsAndTheHomeTabLoadsItself() {
        signedIn(USER);
        main = launch(MainActivity.class);

        assertEquals(5, main.tabHost.getTabWidget().getTabCount());
        assertEquals("会见", ((TextView) main.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.textview)).getText());
        assertTrue(main.mImageView.isShown());
        HomePageFragment home = home();
        assertEquals(2, home.bannerView.getCount());
        assertEquals(4, home.functionAdapter.getData().size());
        assertEquals(5, home.newsAdapter.getData().size());
        assertEquals("广州监狱", home.prisonNameView.getText().toString());
        assertTrue(home.headerView.findViewById(R.id.lin_apply_subscribe).isShown());
        assertTrue(main.unreadView.isShown());
    }

    @Test
    public void thePageConfigDecidesTheTabsAndSkipsHiddenOrUnknownOnes() {
        // The config is edited before signing in and launching, so the main screen is built from
        // the changed list.
        JsonArray config = server.state.getAsJsonArray("pageConfig");
        config.get(3).getAsJsonObject().addProperty("display", false);
        JsonObject shop = new JsonObject();
        shop.addProperty("type", 3);
        shop.addProperty("chName", "商城");
        shop.addProperty("display", true);
        config.add(shop);
        signedIn(USER);
        main = launch(MainActivity.class);

        // 5 entries minus the hidden one gives 4 tabs. The added type 3 entry adds no tab.
        assertEquals(4, main.tabHost.getTabWidget().getTabCount());
        assertEquals("我的", ((TextView) main.tabHost.getTabWidget().getChildTabViewAt(3).findViewById(R.id.textview)).getText());
        assertFalse(main.mImageView.isShown());
        // Hiding a tab leaves the home grid at its 4 entries.
        assertEquals(4, home().functionAdapter.getData().size());
        tapTab(3);
        assertEquals("我的", main.tabHost.getCurrentTabTag());
    }

    @Test
    public void aScreenClosingLeavesTheRequestsOfTheScreensStillOpen() {
        signedIn(USER);
        main = launch(MainActivity.class);
        assertTrue(main.unreadView.isShown());
        // Marks every message read, so the next red-point answer hides the dot.
        for (JsonElement message : server.state.getAsJsonArray("messages")) {
            message.getAsJsonObject().addProperty("read", true);
        }

        // The red-point request is held while another screen runs its whole create-to-destroy
        // cycle. The dot is hidden after settle, so that destroy did not cancel this screen's
        // request.
        answerHeld(() -> {
            main.requestRedPointStatus();
            Robolectric.buildActivity(AboutActivity.class).setup().pause().stop().destroy();
        });
        settle();

        assertFalse(main.unreadView.isShown());
    }

    @Test
    public void tabsUnderReviewShowTheReviewDialogAndStayPut() {
        signedIn("13800000002");
        main = launch(MainActivity.class);

        tapTab(1);

        Dialog tip = dialog();
        assertTrue(tip.isShowing());
        assertTrue(texts(tip.getWindow().getDecorView()).toString().contains("您的实名认证信息正在审核中"));
        // The dialog shows and the current tab stays at 0.
        assertEquals(0, main.tabHost.getCurrentTab());
    }

    @Test
    public void verifiedUserMovesBetweenTabsAndTheCentreButtonOpensMeetings() {
        signedIn(USER);
        main = launch(MainActivity.class);

        tapTab(4);
        assertEquals("我的", main.tabHost.getCurrentTabTag());
        click(main.mImageView);
        assertEquals("会见", main.tabHost.getCurrentTabTag());
    }

    @Test
    public void homeGridAndShortcutsOpenTheirScreens() {
        signedIn(USER);
        main = launch(MainActivity.class);
        RecyclerView grid = home().functionRecyclerView;

        // Grid position 0 starts a screen. Position 2 switches tabs instead, so no intent is
        // checked for it.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(OnlineRechargeActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("会见", main.tabHost.getCurrentTabTag());

        // Returns to the home tab so its header views are shown before they are clicked.
        main.tabHost.setCurrentTab(0);
        settle();
        click(home().headerView.findViewById(R.id.lin_apply_subscribe));
        assertEquals(SelectPeopleActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        click(home().headerView.findViewById(R.id.lin_binding_prisoners));
        assertEquals("https://service.example/bind/binded/", nextIntent(main).getStringExtra("url"));
        // Each nextIntent takes one started intent. Null here means the three clicks started
        // exactly three screens.
        assertNull(nextIntent(main));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        signedIn(USER);
        main = launch(MainActivity.class);

        // The first back only shows the toast. The second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
