package com.obberel.qqtel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.base.BaseMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.HttpClient;
import app.net.params.RequestParams;
import stub.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started on loopback for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String USER = "13800000001";

    protected BackendServer server;
    protected Application application;

    @Before
    public void startBackend() throws Exception {
        // Port 0 takes any free port, so the address is read back from the server rather than
        // fixed.
        server = BackendServer.start(0);
        // The app's client reads the backend address from this property; stopBackend clears it so
        // no test inherits an old port.
        System.setProperty(HttpClient.BACKEND_PROPERTY, server.url());
        application = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Every media source reports a duration of 600000 ms (ten minutes) and a preparation delay
        // of 0.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        // FileProvider keeps its roots statically, from the first test's directories.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, hence the reflection; if the field is renamed, this throws
        // NoSuchFieldException before any test runs.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() {
        // Stopping here and starting again in startBackend gives each test a fresh server on a new
        // port.
        server.stop();
        System.clearProperty(HttpClient.BACKEND_PROPERTY);
    }

    protected SharedPreferences prefs() {
        return application.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
    }

    /**
     * The state sign-in leaves: a session on the stand-in and the preferences the app keeps.
     */
    protected void signedIn(String phone) {
        // commit, not apply: it writes synchronously, so the values are in place before a launched
        // screen reads them.
        prefs().edit().putBoolean("IS_FIRST_INSTALLATION", false)
                .putString("REQ_TOKEN", server.session(phone)).putInt("LOGIN_TYPE", 1)
                .putString("PRISON_ID", BackendServer.s(server.user(phone), "lastPrisonId"))
                .putString("auto_status", BackendServer.s(server.user(phone), "status"))
                .putString("USER_ID", BackendServer.s(server.user(phone), "id"))
                .putString("user_name", BackendServer.s(server.user(phone), "username"))
                .putString("PHONE_NUM", phone).commit();
        // Granting these up front keeps screens from stopping at a permission request.
        shadowOf(application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Kept after the commit, so anything it reads from the preferences is already written.
        RequestParams.fillSignParams();
    }

    /**
     * Only activities opened through launch are recorded here, so returnTo works only on those.
     */
    protected final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new android.content.Intent(application, type));
    }

    protected <T extends Activity> T launch(Class<T> type, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /**
     * The screen comes back to the front, as after the one above it closed.
     */
    protected void returnTo(Activity activity) {
        // Walks the whole way from resumed through stopped and back, so code in onRestart, onStart
        // and onResume all runs again.
        controllers.get(activity).pause().stop().restart().start().resume();
        settle();
    }

    /**
     * Runs the main thread until no request is in flight and nothing is due.
     */
    protected void settle() {
        // Both must hold: an answer arriving posts work to the main looper, so an idle looper
        // alone passes while a request is still out.
        waitUntil(() -> HttpClient.running.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected void waitUntil(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The deadline is wall-clock time, 15 s from the first check.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                // Idling can start new requests or post more work in reaction, so the condition
                // must still hold after a second pass.
                main.idle();
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            pause(deadline, "timed out waiting");
        }
    }

    /**
     * Lets other threads work a moment, failing once the deadline has passed.
     */
    private static void pause(long deadline, String failure) {
        if (System.currentTimeMillis() > deadline) {
            fail(failure);
        }
        try {
            // The short sleep gives background HTTP threads time to finish and post their answers.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Rethrown unchecked, so callers need not declare InterruptedException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the action while the backend holds its answers, then waits until the first answer is
     * back on the main thread's queue, not yet handled; what the test does next comes before it.
     */
    protected void answerHeld(Runnable action) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Requests the action sends stay unanswered while the test holds the server's monitor.
        synchronized (server) {
            action.run();
            // Idling inside the block lets the request actually go out while answers are still
            // held.
            main.idle();
        }
        long deadline = System.currentTimeMillis() + 15000;
        // The looper is not idled again here, so the first answer stays queued and unhandled.
        while (main.isIdle()) {
            pause(deadline, "no answer came back");
        }
    }

    /**
     * Moves the main thread's clock on, running what falls due, then settles.
     */
    protected void later(long millis) {
        // Advances the looper's clock, so delayed posts such as a 3000 ms page turn run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    /**
     * Taps the view as a person would, a second or more after any earlier tap (the screens ignore
     * taps closer than a second apart).
     */
    protected void click(View view) {
        Context context = view.getContext();
        // Views in dialogs or themed contexts carry wrapper contexts, so they are unwrapped until
        // the activity is reached.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).lastClickTime = 0;
            for (Fragment fragment : ((BaseActivity) context).getSupportFragmentManager().getFragments()) {
                resetClicks(fragment);
            }
        }
        view.performClick();
        settle();
    }

    private static void resetClicks(Fragment fragment) {
        if (fragment instanceof BaseMainFragment) {
            ((BaseMainFragment) fragment).lastClickTime = 0;
        }
        // Only added fragments are descended into.
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                resetClicks(child);
            }
        }
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The next screen the activity started (permission requests aside), or null.
     */
    protected android.content.Intent nextIntent(Activity from) {
        android.content.Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /**
     * Opens the next screen the activity started, as the system would.
     */
    protected Activity next(Activity from) {
        android.content.Intent intent = nextIntent(from);
        if (intent == null) {
            return null;
        }
        // The same intent is reused, so its extras reach the new screen.
        return launch(classOf(intent), intent);
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(android.content.Intent intent) {
        try {
            // Works only for explicit intents; an implicit one has no component and fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts a person sees in a view tree.
     */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
