package com.obberel.qqtel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.obberel.family.MainActivity;
import com.obberel.family.ui.fragment.ListFragment;
import com.obberel.family.ui.fragment.MessageFragment;
import com.obberel.family.ui.fragment.NewsListFragment;
import com.obberel.family.views.TestWebViewActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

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
        assertEquals(12, news.adapter.getData().size());
        scrollToEnd(news.recyclerView);
        settle();
        assertEquals(12, news.adapter.getData().size());
        assertTrue(server.log().toString().split("notice/list", -1).length - 1 <= 4);

        news.recyclerView.scrollToPosition(0);
        news.recyclerView.layout(0, 0, 320, 470);
        click(news.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent page = nextIntent(main);
        assertEquals("https://app-server.example/new/detail/?id=n1", page.getStringExtra("url"));
        TestWebViewActivity web = launch(TestWebViewActivity.class, page);
        assertEquals("https://app-server.example/new/detail/?id=n1", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void openingTheMessagesPageShowsThemAndClearsTheUnreadDot() {
        MessageFragment messages = openMessages(USER);
        assertTrue(main.unreadView.isShown());

        ((ViewPager) messages.mViewpager).setCurrentItem(1);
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

    @Test
    public void theWebScreenLoadsItsPageAndItsBridgeUploadsAPicture() throws Exception {
        signedIn(USER);
        TestWebViewActivity web = launch(TestWebViewActivity.class, new Intent(application, TestWebViewActivity.class)
                .putExtra("url", "https://service.example/bind/search/").putExtra("title", "绑定"));
        assertEquals("https://service.example/bind/search/", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("绑定", web.titleBar.titleView.getText().toString());
        assertEquals(prefs().getString("REQ_TOKEN", null), web.jsInterface.getToken());

        File picture = new File(application.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("a picture".getBytes("UTF-8"));
        }
        web.jsInterface.uploadImage(picture.getPath(), 30);
        settle();
        String answer = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(answer, answer.matches("javascript:getFromAndroid\\(\"http://127\\.0\\.0\\.1:\\d+/files/f\\d+\\.jpg\"\\)"));

        web.jsInterface.SelectImage();
        settle();
        click(web.photoDialog.findViewById(R.id.selectImage_from_local));
        assertEquals(901, shadowOf(web).getNextStartedActivityForResult().requestCode);
    }
}
