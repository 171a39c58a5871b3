package com.obberel.qqtel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obberel.family.MainActivity;
import com.obberel.family.model.NewsModel;
import com.obberel.family.ui.fragment.ListFragment;
import com.obberel.family.ui.fragment.MessageFragment;
import com.obberel.family.ui.fragment.NewsListFragment;
import com.obberel.family.views.TestWebViewActivity;
import com.yuetian.xtool.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab (news and notices, and the user's messages) and the web screen.
 */
public class MessagesTest extends AppTestBase {

    private MainActivity main;

    private MessageFragment openMessages(String phone) {
        signedIn(phone);
        main = launch(MainActivity.class);
        click(main.tabHost.getTabWidget().getChildTabViewAt(3));
        return (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("消息");
    }

    /**
     * Lays out without a window so the scroll takes effect. Callers settle afterwards to let the
     * page load finish.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
    }

    @Test
    public void newsPagesTenAtATimeAndATapOpensTheDetailPage() {
        MessageFragment messages = openMessages(USER);
        NewsListFragment news = (NewsListFragment) messages.fragments.get(0);
        assertEquals(10, news.adapter.getData().size());
        assertFalse(news.layoutView.findViewById(R.id.rl_titlebar).isShown());

        scrollToEnd(news.recyclerView);
        settle();
        // Scrolling to the end loads the second page, 2 more rows for 12.
        assertEquals(12, news.adapter.getData().size());
        scrollToEnd(news.recyclerView);
        settle();
        // A further scroll past the last page adds nothing.
        assertEquals(12, news.adapter.getData().size());
        // Pieces minus one is the number of requests. At most 4 means reaching the end does not
        // keep asking again.
        assertTrue(server.log().toString().split("notice/list", -1).length - 1 <= 4);

        // Returns to the top and lays out again so a holder exists at position 0.
        news.recyclerView.scrollToPosition(0);
        news.recyclerView.layout(0, 0, 320, 470);
        click(news.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent page = nextIntent(main);
        assertEquals("https://app-server.example/new/detail/?id=n1", page.getStringExtra("url"));
        TestWebViewActivity web = launch(TestWebViewActivity.class, page);
        assertEquals("https://app-server.example/new/detail/?id=n1", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aRefreshWhileTheNextPageIsOnItsWayStartsTheNewsAgain() {
        MessageFragment messages = openMessages(USER);
        NewsListFragment news = (NewsListFragment) messages.fragments.get(0);

        // The next page request is held while the refresh starts. The assertions below show the
        // list restarts at n1 with no stale page mixed in.
        answerHeld(() -> scrollToEnd(news.recyclerView));
        news.refreshListener.onRefresh();
        settle();

        // page 1 first, then the pages after it as the list asks for them
        assertEquals("n1", ((NewsModel.DataDTO.DataDTOBean) news.adapter.getData().get(0)).getId());
        assertEquals("n12", ((NewsModel.DataDTO.DataDTOBean) news.adapter.getData().get(news.adapter.getData().size() - 1)).getId());
    }

    @Test
    public void openingTheMessagesPageShowsThemAndClearsTheUnreadDot() {
        MessageFragment messages = openMessages(USER);
        assertTrue(main.unreadView.isShown());

        // Switching to the second page loads the messages and clears the red point.
        messages.mViewpager.setCurrentItem(1);
        settle();

        ListFragment list = (ListFragment) messages.fragments.get(1);
        assertEquals(3, list.adapter.getData().size());
        assertFalse(list.layoutView.findViewById(R.id.rl_titlebar).isShown());
        assertFalse(main.unreadView.isShown());
        assertTrue(server.log().toString().contains("redPoint/clear"));
    }

    @Test
    public void aUserWithoutMessagesSeesTheEmptyView() {
        MessageFragment messages = openMessages("13800000004");
        messages.mViewpager.setCurrentItem(1);
        settle();

        ListFragment list = (ListFragment) messages.fragments.get(1);
        assertTrue(list.adapter.getData().isEmpty());
        assertTrue(texts(list.recyclerView).contains("暂无更多信息"));
    }

    /** The page calls the bridge as a web page does, from the web view's own thread. */
    private void fromPage(Runnable call) throws InterruptedException {
        // The bridge runs on its own thread and is joined before settle. What it posted to the
        // main thread then runs inside settle.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
        settle();
    }

    private TestWebViewActivity openWeb() {
        signedIn(USER);
        return launch(TestWebViewActivity.class, new Intent(application, TestWebViewActivity.class)
                .putExtra("url", "https://service.example/bind/search/").putExtra("title", "绑定"));
    }

    @Test
    public void theWebScreenLoadsItsPageAndItsBridgeUploadsOnlyThePicturesHandedToIt() throws Exception {
        TestWebViewActivity web = openWeb();
        assertEquals("https://service.example/bind/search/", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("绑定", web.titleBar.titleView.getText().toString());
        assertEquals(prefs().getString("REQ_TOKEN", null), web.jsInterface.getToken());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());

        fromPage(() -> web.jsInterface.SelectImage());
        click(web.photoDialog.findViewById(R.id.Photograph));
        // Choosing the camera asks the picker to show the camera.
        assertTrue(shadowOf(web).getNextStartedActivityForResult().intent.getBooleanExtra("show_camera", false));
        fromPage(() -> web.jsInterface.SelectImage());
        click(web.photoDialog.findViewById(R.id.selectImage_from_local));
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(901, pick.requestCode);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("a picture".getBytes("UTF-8"));
        }
        ImageGridActivity gallery = launch(ImageGridActivity.class, pick.intent);
        // The picker's result is handed back to the web screen by hand, because Robolectric does
        // not deliver results between activities.
        gallery.pick(picture);
        shadowOf(web).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        settle();
        // The chosen path is passed to the page through a javascript: URL.
        assertEquals("javascript:getFilePathAndroid(\"" + picture.getAbsolutePath() + "\")", shadowOf(web.webView).getLastLoadedUrl());

        // The app's own prefs file was never chosen through the picker. An index of -1 shows no
        // upload request was made for it.
        String settings = new File(application.getApplicationInfo().dataDir, "shared_prefs/YUETIAN.xml").getPath();
        fromPage(() -> web.jsInterface.uploadImage(settings, 30));
        assertEquals(-1, server.log().toString().indexOf("upload/single"));

        fromPage(() -> web.jsInterface.uploadImage(picture.getAbsolutePath(), 30));
        String answer = shadowOf(web.webView).getLastLoadedUrl();
        // The answer is the uploaded file's URL on the loopback server, with any port and file
        // number.
        assertTrue(answer, answer.matches("javascript:getFromAndroid\\(\"http://127\\.0\\.0\\.1:\\d+/files/f\\d+\\.jpg\"\\)"));
    }

    @Test
    public void theWebScreenKeepsTheTokenFromOtherSitesAndGoesBackWithinItsPages() {
        TestWebViewActivity web = openWeb();
        // After navigating to another site, getToken returns the literal "token is null" instead
        // of the stored token.
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        web.mEtHtml.setText("https://www.example.org/");
        web.search(null);
        settle();
        assertEquals("https://www.example.org/", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("token is null", web.jsInterface.getToken());

        List<Boolean> confirmed = new ArrayList<>();
        shadowOf(web.webView).getWebChromeClient().onJsAlert(web.webView, "https://www.example.org/", "已保存",
                new JsResult(result -> confirmed.add(result.getResult())));
        assertEquals("已保存", toast());
        assertEquals(Arrays.asList(true), confirmed);

        // With two history entries, back goes back inside the web view and the screen stays open.
        shadowOf(web.webView).pushEntryToHistory("https://service.example/bind/search/");
        shadowOf(web.webView).pushEntryToHistory("https://www.example.org/");
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }
}
