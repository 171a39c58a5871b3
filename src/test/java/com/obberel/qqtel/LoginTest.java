package com.obberel.qqtel;

import android.widget.CheckBox;
import android.widget.EditText;

import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.LoginActivity;
import com.obberel.family.ui.activity.SplashActivity;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.home.ChoosingPrisonActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.params.RequestParams;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in by SMS code through the real client against the backend stand-in, and the splash
 * screen's routing of a signed-in user.
 */
public class LoginTest extends AppTestBase {

    private LoginActivity login;

    private void requestCode(String phone) {
        // Written with commit() so the flag is on disk before the login screen is created and
        // reads it.
        prefs().edit().putBoolean("IS_FIRST_INSTALLATION", false).commit();
        login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(phone);
        click(login, R.id.tv_get_code);
    }

    private String codeFromLog(String phone) {
        for (String line : server.log()) {
            // Only a six-digit code logged for exactly this phone matches. The first matching line
            // wins, so after several requests for one phone the earliest code is returned.
            Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(line);
            if (m.find()) {
                return m.group(1);
            }
        }
        // Fails the test at once instead of returning null into signIn.
        throw new AssertionError("no SMS code in the log");
    }

    private void signIn(String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.btn_login);
    }

    @Test
    public void newUserSignsInWithTheCodeFromTheLogAndIsSentToChooseAPrison() {
        requestCode("13900000009");
        assertEquals("60秒", ((android.widget.TextView) login.findViewById(R.id.tv_get_code)).getText().toString());
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());

        signIn(codeFromLog("13900000009"));

        assertFalse(prefs().getString("REQ_TOKEN", "").isEmpty());
        assertEquals(1, prefs().getInt("LOGIN_TYPE", -1));
        assertEquals(ChoosingPrisonActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(prefs().getString("TAGS", null), JPushInterface.tags.iterator().next());
    }

    @Test
    public void verifiedUserWithAPrisonLandsOnTheMainScreen() {
        requestCode(USER);
        signIn(codeFromLog(USER));

        assertEquals(MainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
        assertEquals("1", prefs().getString("PRISON_ID", null));
        assertEquals("广州监狱", prefs().getString("PRISON_NAME", null));
        assertEquals("5", prefs().getString("auto_status", null));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndGettingACodeWorksAgain() {
        requestCode(USER);
        String code = codeFromLog(USER);
        // Chooses a six-digit value that always differs from the logged code, so the attempt is
        // always wrong.
        signIn(code.equals("000000") ? "111111" : "000000");

        assertEquals("验证码错误", toast());
        assertTrue(prefs().getString("REQ_TOKEN", "").isEmpty());
        click(login, R.id.tv_get_code);
        // With limit -1 the trailing piece is kept, so pieces minus one is the number of
        // occurrences. For example, "x A y A" gives 3 pieces, which is 2 requests. So the second
        // tap sent a new code.
        assertEquals(2, server.log().toString().split("SMS code for " + USER, -1).length - 1);
    }

    @Test
    public void everyRequestIsSignedWithTheTokenStoredAtThatTime() {
        signedIn(USER);
        assertEquals(prefs().getString("REQ_TOKEN", null), RequestParams.getParams(true).get("sign"));

        // The token is swapped in prefs between two calls. The second sign matching it shows the
        // sign is read from prefs on every call.
        String another = server.session("13800000002");
        prefs().edit().putString("REQ_TOKEN", another).commit();

        assertEquals(another, RequestParams.getParams(true).get("sign"));
    }

    @Test
    public void anEmptyPhoneNumberIsRefusedBeforeAnythingIsSent() {
        requestCode("");

        assertEquals("请输入正确的手机号", toast());
        // Searches the whole log, so no request at all reached that path.
        assertFalse(server.log().toString().contains("validate/login"));
    }

    @Test
    public void signedInUserAwaitingVerificationIsRoutedByTheAuthCount() {
        signedIn("13800000003");
        SplashActivity splash = launch(SplashActivity.class);
        // The routing is checked only after 2000 ms have passed.
        later(2000);

        assertEquals(ApplicationLaborActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
    }

    @Test
    public void signedInVerifiedUserGoesStraightToTheMainScreen() {
        signedIn(USER);
        SplashActivity splash = launch(SplashActivity.class);
        later(2000);

        assertEquals(MainActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
        // This user is routed without any auth count request.
        assertFalse(server.log().toString().contains("auth/count"));
    }
}
