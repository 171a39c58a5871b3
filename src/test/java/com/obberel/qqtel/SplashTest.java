package com.obberel.qqtel;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.obberel.family.ui.activity.LoginActivity;
import com.obberel.family.ui.activity.SplashActivity;
import com.obberel.qqtel.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * First start: the service agreement, then the permissions, then the sign-in screen.
 */
public class SplashTest extends AppTestBase {

    /**
     * The permissions the splash screen asks for, in the order the results below follow.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void firstStartShowsTheAgreementAndDecliningCloses() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog agreement = dialog();
        assertTrue(agreement.isShowing());
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("服务协议和隐私政策"));

        click(agreement.findViewById(R.id.dialog_left));

        assertTrue(splash.isFinishing());
        // Declining leaves the first-installation flag unset or true, so the agreement shows again
        // next time.
        assertTrue(prefs().getBoolean("IS_FIRST_INSTALLATION", true));
    }

    @Test
    public void acceptingAsksForPermissionsAndGrantedOpensSignInAfterTwoSeconds() {
        SplashActivity splash = launch(SplashActivity.class);
        click(dialog().findViewById(R.id.dialog_right));

        assertFalse(prefs().getBoolean("IS_FIRST_INSTALLATION", true));
        // The results below are delivered under this request code.
        assertEquals(1001, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Granted before the result arrives, so the app's own permission checks see them granted.
        shadowOf(application).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(1001, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        // Nothing is started yet. Sign-in opens only once 2000 ms have passed.
        assertNull(nextIntent(splash));

        later(2000);

        LoginActivity login = (LoginActivity) next(splash);
        assertTrue(splash.isFinishing());
        assertTrue(login.findViewById(R.id.et_phone_num).isShown());
        assertTrue(texts(login.getWindow().getDecorView()).contains("获取验证码"));
    }

    @Test
    public void deniedPermissionsOpenSignInAtOnce() {
        SplashActivity splash = launch(SplashActivity.class);
        click(dialog().findViewById(R.id.dialog_right));
        // When permissions are denied, sign-in opens at once, with a toast and no wait.
        splash.onRequestPermissionsResult(1001, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();

        assertEquals(LoginActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
        assertEquals("用户授权失败", toast());
    }
}
