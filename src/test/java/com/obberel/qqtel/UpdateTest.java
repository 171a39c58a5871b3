package com.obberel.qqtel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obberel.family.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check, the update popup, and downloading and installing the new version.
 */
public class UpdateTest extends AppTestBase {

    /**
     * Sets the version and update mode on the fake server before signing in, because the update
     * check runs as soon as the screen is launched.
     */
    private MainActivity startWithServerVersion(String version, boolean optional) {
        // The path is kept in a static field; Robolectric gives each test a new external storage.
        MainActivity.apkFilePath = app.util.StorageUtils.getApkDirectory() + MainActivity.apkFileName;
        server.state.getAsJsonObject("version").addProperty("version", version);
        server.state.getAsJsonObject("version").addProperty("updateMode", optional);
        signedIn(USER);
        return launch(MainActivity.class);
    }

    @Test
    public void theSameVersionIsAlreadyTheLatest() {
        // The server reports the version the app already has, so the check ends with a toast and
        // the popup is never created.
        MainActivity main = startWithServerVersion("2.0.4", true);

        assertEquals("已是最新版", toast());
        assertTrue(main.updatePopup == null);
    }

    @Test
    public void aNewerVersionPromptsAndAnOptionalOneIsAskedOnceADay() {
        MainActivity main = startWithServerVersion("2.0.5", true);
        View popup = main.updatePopup.getContentView();
        assertTrue(main.updatePopup.isShowing());
        assertTrue(texts(popup).contains("修复已知问题，提升通话稳定性"));

        click(popup.findViewById(R.id.tv_cancel));
        assertFalse(main.updatePopup.isShowing());
        // A second check after the popup was cancelled must not show it again on the same day.
        main.requestDeviceVersion();
        settle();
        assertFalse(main.updatePopup.isShowing());
    }

    @Test
    public void aDownloadThatCannotStartGivesTheUpdateButtonBack() {
        // Set before launch so the popup holds the empty URL; the download then fails before it
        // starts.
        server.state.getAsJsonObject("version").addProperty("fileUrl", "");
        MainActivity main = startWithServerVersion("2.0.5", false);
        View popup = main.updatePopup.getContentView();

        click(popup.findViewById(R.id.tv_update));
        // The download ends asynchronously, and the button row returns only after the failure.
        waitUntil(() -> popup.findViewById(R.id.lin_btn).isShown());

        assertEquals("下载失败", toast());
        assertFalse(popup.findViewById(R.id.lin_progress).isShown());
        assertTrue(main.updatePopup.isShowing());
    }

    @Test
    public void aForcedUpdateDownloadsTheNewVersionAndStartsTheInstaller() throws Exception {
        MainActivity main = startWithServerVersion("2.0.5", false);
        View popup = main.updatePopup.getContentView();
        // In forced mode the popup offers no way to dismiss it.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_cancel).getVisibility());

        click(popup.findViewById(R.id.tv_update));
        // A forced update closes the popup only once the download has finished.
        waitUntil(() -> !main.updatePopup.isShowing());

        Intent install = nextIntent(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The installer is given a content URI through the app's FileProvider, not a raw file
        // path.
        assertEquals("content", apk.getScheme());
        assertEquals("com.obberel.qqtel.fileprovider", apk.getAuthority());
        File downloaded = new File(MainActivity.getApkFilePath());
        // The saved file must hold exactly the bytes the fake server served.
        assertEquals("stand-in installer package of the app", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertTrue(apk.getPath().endsWith("/jiuguanproject/apk/obberel_ksdh.apk"));
    }
}
