package com.obberel.qqtel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.HttpClient;
import cn.jpush.android.api.JPushInterface;
import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (run by ./start, not by the test suite): starts the backend stand-in,
 * creates the application, launches the manifest's launcher activity and runs the main looper, as
 * Android does. After each command it prints what a person sees: the activity, every window over
 * it (dialogs, popups, float windows), new toasts, a permission request and an intent that leaves
 * the app; it writes the screen to target/screen.png. Commands on standard input do a person's
 * part (tap, type, back, pull...) or the outside world's (photo, call, join, leave, end); the
 * README lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The usage text, thrown for any unknown command.
     */
    private static final String COMMANDS = "commands: tap TEXT|ID [N], type ID TEXT, allow, deny, back, pull, wait MS,"
            + " photo FILE, call, join, leave, end, relaunch, log, quit";
    /** A person's commands come at least this far apart, as taps do. */
    private static final long PACE_MS = 1100;

    /** The app's task, top first. */
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    /** Every activity opened, to tell whose windows are whose. */
    private final List<Activity> opened = new ArrayList<>();
    private Application app;
    private BackendServer server;
    /**
     * How many of the app's toasts have been printed so far. `print` shows only newer ones.
     */
    private int toastsShown;
    /**
     * The activity whose permission request waits for allow or deny.
     */
    private Activity asking;
    /**
     * Null when no permission request is waiting.
     */
    private ShadowActivity.PermissionsRequest permissionRequest;
    /** Another app's screen in front of this one, or null. */
    private Intent outside;
    /** The app's task went to the back (the home screen shows). */
    private boolean background;
    /**
     * Wall-clock time up to which the main looper's clock has been advanced.
     */
    private long synced;
    /**
     * Wall-clock time of the last command, used for pacing.
     */
    private long lastCommand;

    @Test
    public void run() throws Exception {
        // Storage is reported as mounted, so code that checks the storage state goes ahead.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source reports a duration of 600000 ms, which is ten minutes.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        // the display draws each frame, which runs scrolls and animations as on a phone
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        app = RuntimeEnvironment.getApplication();
        // Port 0 takes a free port unless backend.port is set.
        server = BackendServer.start(Integer.getInteger("backend.port", 0));
        // Set before the launch, so the app's first request already goes to this backend.
        System.setProperty(HttpClient.BACKEND_PROPERTY, server.url());
        // The looper's clock is advanced only by time that passes from here on.
        synced = System.currentTimeMillis();
        launch();
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // End of input ends the session as "quit" does, and the backend is stopped after either.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                // Pacing. A command read 300 ms after the previous one waits a further 800 ms.
                long gap = lastCommand + PACE_MS - System.currentTimeMillis();
                if (gap > 0) {
                    Thread.sleep(gap);
                }
                lastCommand = System.currentTimeMillis();
                // Tasks that fell due while waiting for input run before the command does.
                sync();
                command(line);
                settle();
            } catch (RuntimeException | IOException e) {
                System.out.println("! " + e);
            }
            print();
        }
        server.stop();
    }

    private void command(String line) throws IOException {
        // At most three words, so the text given to "type" keeps its spaces. "type et_name Li
        // Ming" sets "Li Ming".
        String[] words = line.split("\\s+", 3);
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "tap":
                tap(rest);
                break;
            case "type":
                // The first matching view among the windows a tap can reach. "type ID" with no
                // text empties the field.
                View field = words.length > 1 ? first(find(words[1])) : null;
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException("no text field " + rest);
                }
                ((EditText) field).setText(words.length > 2 ? words[2] : "");
                break;
            case "allow":
            case "deny":
                answerPermissions(words[0].equals("allow"));
                break;
            case "back":
                back();
                break;
            case "pull":
                pull();
                break;
            case "wait":
                // Moves only the looper's clock, so it runs ahead of the wall clock by MS. Later
                // syncs add wall time on top of that.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                break;
            case "photo":
                File source = new File(rest);
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                pictures.mkdirs();
                // A picture of the same name is replaced.
                Files.copy(source.toPath(), new File(pictures, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.out.println("   (" + source.getName() + " is in the Pictures folder)");
                break;
            case "call":
                // The phone number stored at sign-in, or empty when nobody has signed in.
                String phone = app.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE).getString("PHONE_NUM", "");
                JPushInterface.notificationArrived(app, server.call(phone));
                break;
            case "join":
            case "leave":
                otherSide(words[0].equals("join"));
                break;
            case "end":
                // The same payload that ends a call in the push tests.
                JPushInterface.notificationArrived(app, "{\"bizCode\":\"3\"}");
                break;
            case "relaunch":
                // A fresh task: everything of the old one is gone before the launcher activity
                // starts again.
                closeApp();
                launch();
                break;
            case "log":
                for (String entry : server.log()) {
                    System.out.println("  " + entry);
                }
                break;
            default:
                throw new IllegalArgumentException(COMMANDS);
        }
    }

    // ------------------------------------------------------------------ time

    /**
     * The main looper's clock follows the wall clock, on which the app measures time too.
     */
    private void sync() {
        // Only forward. A wall clock that steps back leaves the looper's clock where it is.
        long now = System.currentTimeMillis();
        if (now > synced) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - synced));
        }
        synced = now;
    }

    /**
     * Runs the app until it is idle: no request running, nothing due on the main looper (for two
     * seconds at most, an animation's next frame counts as due), and no screen to open or close.
     */
    private void settle() {
        long started = System.currentTimeMillis();
        long quietSince = 0;
        // Gives up after 20000 ms and says the app is still busy.
        while (System.currentTimeMillis() < started + 20000) {
            sync();
            shadowOf(Looper.getMainLooper()).idle();
            // Non-short-circuit `|`, so all three steps run on every pass even when an earlier one
            // acted.
            boolean acted = starts() | finishes() | movedToBack();
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // A task due within 100 ms counts as an animation frame only in the first 2000 ms.
            // Otherwise a repeating animation would hold settle until the 20 s limit.
            boolean animating = !next.isZero() && next.toMillis() - SystemClock.uptimeMillis() < 100
                    && System.currentTimeMillis() - started < 2000;
            // `HttpClient.running` holds the requests still in flight.
            if (acted || animating || !HttpClient.running.isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = 0;
            } else if (quietSince == 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 50) {
                return;
            }
            try {
                // The short sleep lets request threads make progress between passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        System.out.println("   (the app is still busy)");
    }

    // ------------------------------------------------------------------ the task

    private void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher activity of the manifest. It throws if there is none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main, launcher.activityInfo);
    }

    /**
     * Takes the activities the app started: its own screens open, a permission request waits for
     * an answer, and anything else is another app's screen.
     */
    private boolean starts() {
        boolean acted = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            acted = true;
            // A permission request arrives as a started activity with this action. It belongs to
            // the top activity and waits for allow or deny.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                asking = stack.peek().get();
                permissionRequest = shadowOf(asking).getLastRequestedPermission();
                continue;
            }
            ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            // An intent resolving into this package opens a screen of the app. Anything unresolved
            // or resolving elsewhere is shown as another app in front.
            if (target != null && target.activityInfo.packageName.equals(app.getPackageName())) {
                start(next, target.activityInfo);
            } else {
                hideFront();
                outside = next;
            }
        }
        return acted;
    }

    private void start(Intent intent, ActivityInfo info) {
        // There is a previous screen to pause only when one of the app's screens is in front. In
        // the background or behind another app, the top is already stopped.
        ActivityController<?> previous = front() == null ? null : stack.peek();
        if (previous != null) {
            pause(previous);
        }
        outside = null;
        background = false;
        ActivityController<?> existing = null;
        // ArrayDeque iterates from the top, so the topmost instance of the class is taken.
        for (ActivityController<?> controller : stack) {
            if (controller.get().getClass().getName().equals(info.name)) {
                existing = controller;
                break;
            }
        }
        // singleTop reuses an instance only when it is on top. singleTask reuses it anywhere and
        // closes every screen above it.
        boolean singleTop = existing != null && existing == stack.peek() && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if (existing != null && (singleTop || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            while (stack.peek() != existing) {
                ActivityController<?> above = stack.pop();
                above.get().finish();
                close(above);
            }
            // The reused instance gets the intent through onNewIntent and is then resumed.
            existing.newIntent(intent);
            showFront();
            return;
        }
        try {
            ActivityController<?> controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent);
            stack.push(controller);
            opened.add(controller.get());
            // setup runs create, start and resume. The previous screen stops only after that, as
            // on a device.
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (previous != null) {
            stop(previous);
        }
    }

    /**
     * Closes the activities that finished; the one below the top gets its result and comes back.
     */
    private boolean finishes() {
        boolean acted = false;
        // Iterates over a copy because the stack is changed in the loop.
        for (ActivityController<?> controller : new ArrayList<>(stack)) {
            Activity done = controller.get();
            if (!done.isFinishing()) {
                continue;
            }
            acted = true;
            boolean wasTop = controller == stack.peek();
            stack.remove(controller);
            pause(controller);
            // Only a finished top screen hands its result down and brings the one below back. A
            // finished screen lower down closes without either.
            if (wasTop && !stack.isEmpty()) {
                try {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // the closed screen was not started for a result
                }
                showFront();
            }
            close(controller);
        }
        return acted;
    }

    /**
     * Destroys an activity and takes down the windows it leaves (float windows stay), as the
     * system does.
     */
    private void close(ActivityController<?> controller) {
        stop(controller);
        controller.destroy();
        // `roots()` is a copy, so windows can be removed while iterating.
        for (View root : roots()) {
            // Layers below 3 are the activity's window, dialogs and popups. Float windows outlive
            // the activity.
            if (layer(root) < 3 && owner(root) == controller.get()) {
                WindowManagerGlobal.getInstance().removeView(root, true);
            }
        }
        opened.remove(controller.get());
    }

    /**
     * An activity moved the task to the back: the home screen shows.
     */
    private boolean movedToBack() {
        Activity top = front();
        if (top == null || !shadowOf(top).isTaskMovedToBack()) {
            return false;
        }
        // The flag is reset so the same move to the back is not taken again on the next pass.
        ReflectionHelpers.setField(shadowOf(top), "isTaskMovedToBack", false);
        hideFront();
        background = true;
        return true;
    }

    /**
     * The person closes the app: its screens close, and its windows go with its process.
     */
    private void closeApp() {
        hideFront();
        while (!stack.isEmpty()) {
            ActivityController<?> controller = stack.pop();
            controller.get().finish();
            close(controller);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the closing screens started dies with the app
        }
        for (View root : roots()) {
            WindowManagerGlobal.getInstance().removeView(root, true);
        }
        EasyFloat.floats.clear();
        permissionRequest = null;
        outside = null;
        background = false;
    }

    /**
     * The activity in front of the person, or null when none of the app's is.
     */
    private Activity front() {
        // Null while the app is in the background or another app is in front.
        return stack.isEmpty() || background || outside != null ? null : stack.peek().get();
    }

    private void hideFront() {
        if (front() != null) {
            stop(stack.peek());
        }
    }

    private void showFront() {
        if (front() != null) {
            ActivityController<?> top = stack.peek();
            // The stopped state is read by reflection. A stopped activity must restart and start
            // before it can resume.
            if (ReflectionHelpers.<Boolean>getField(top.get(), "mStopped")) {
                top.restart().start();
            }
            if (!top.get().isResumed()) {
                top.resume();
            }
        }
    }

    private static void pause(ActivityController<?> controller) {
        if (controller.get().isResumed()) {
            controller.pause();
        }
    }

    private static void stop(ActivityController<?> controller) {
        pause(controller);
        // Each lifecycle step runs at most once. Stopping a stopped activity would call onStop
        // twice.
        if (!ReflectionHelpers.<Boolean>getField(controller.get(), "mStopped")) {
            controller.stop();
        }
    }

    // ------------------------------------------------------------------ windows

    private static List<View> roots() {
        // A copy of WindowManagerGlobal's list, so callers may remove windows while iterating over
        // it.
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    /**
     * The activity a window belongs to: its own window, the window it hangs from, or the activity
     * it was made in.
     */
    private Activity owner(View root) {
        for (Activity activity : opened) {
            if (root == activity.getWindow().getDecorView()) {
                return activity;
            }
        }
        // A popup's token is the window token of the window it hangs from. The recursion follows
        // that chain down to an activity's window.
        IBinder token = params(root).token;
        for (View other : roots()) {
            if (other != root && token != null && token == other.getWindowToken()) {
                return owner(other);
            }
        }
        Context context = root.getContext();
        // Unwraps context wrappers until an Activity is found. A window made with the application
        // context has no owner and returns null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * The windows a person sees, top first: float windows always, the others while their
     * activity is in front.
     */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        Activity top = front();
        for (View root : roots()) {
            boolean floating = layer(root) == 3;
            if (root.getVisibility() == View.VISIBLE && (floating || (top != null && owner(root) == top))) {
                // Inserting at 0 reverses the list, which holds the last-added window last, so the
                // top comes first. The stable sort keeps that order within each layer.
                shown.add(0, root);
            }
        }
        shown.sort((a, b) -> layer(b) - layer(a));
        return shown;
    }

    /**
     * Windows stack by kind: the activity's own window at the bottom, then its dialogs, the
     * popups that hang from windows, and float windows on top.
     */
    private static int layer(View root) {
        int type = params(root).type;
        // By type: TYPE_BASE_APPLICATION is 0, other application types below 1000 are 1,
        // sub-windows from 1000 to 1999 are 2, and system windows from 2000 up are 3.
        return type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : type < WindowManager.LayoutParams.FIRST_SUB_WINDOW ? 1
                : type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? 2 : 3;
    }

    /**
     * What a window is called on the screen; the activity's own window has no label.
     */
    private static String label(View root) {
        // Indexed by layer.
        return new String[]{null, "dialog", "popup", "float window"}[layer(root)];
    }

    /**
     * The app's name, as its icon on the home screen shows it.
     */
    private String appName() {
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /**
     * The windows a tap can reach, top first: a modal window or one that fills the screen hides
     * those below it from touch.
     */
    private List<View> touchable() {
        List<View> reach = new ArrayList<>();
        for (View root : windows()) {
            reach.add(root);
            int flags = params(root).flags;
            // A window is modal unless FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL is set. Windows
            // below a modal one get no taps.
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            View screen = front() == null ? null : front().getWindow().getDecorView();
            // With no app screen in front there is nothing to compare sizes against, so only
            // modality decides.
            if (modal || (screen != null && root.getWidth() >= screen.getWidth() && root.getHeight() >= screen.getHeight())) {
                break;
            }
        }
        return reach;
    }

    // ------------------------------------------------------------------ a person's part

    private void tap(String target) {
        // The app's name with nothing of the app in front is its home-screen icon.
        if (front() == null && outside == null && target.equals(appName())) {
            // the app's icon on the home screen: its task comes back, or the app starts
            if (stack.isEmpty()) {
                launch();
            } else {
                background = false;
                showFront();
            }
            return;
        }
        List<View> found = find(target);
        int n = 1;
        // "TEXT N" picks the Nth match, as in "tap OK 2". It is tried only when the whole text
        // matches nothing, so a label ending in a number is still found.
        Matcher numbered = Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(target);
        if (found.isEmpty() && numbered.matches()) {
            found = find(numbered.group(1));
            n = Integer.parseInt(numbered.group(2));
        }
        // "tap OK 0" is refused, as is a number larger than the count of matches.
        if (n < 1 || found.size() < n) {
            throw new IllegalArgumentException(found.isEmpty() ? "nothing to tap: " + target : found.size() + " views show " + numbered.group(1));
        }
        touch(found.get(n - 1));
    }

    /**
     * A touch goes to the nearest clickable view from the one under the finger up; in a list
     * without one, the list chooses the row.
     */
    private static void touch(View view) {
        // Walks up from the view through its parents. A disabled clickable view still takes the
        // tap and swallows it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                if (!v.isEnabled()) {
                    System.out.println("   (the tap does nothing: the view is disabled)");
                } else {
                    v.performClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // The row's position in the list, which picks the item.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        System.out.println("   (the tap does nothing: nothing there takes a tap)");
    }

    private List<View> find(String target) {
        List<View> found = new ArrayList<>();
        for (View root : touchable()) {
            find(root, target, found);
        }
        return found;
    }

    private static void find(View view, String target, List<View> found) {
        // Hidden views and views beside the visible area are skipped together with all their
        // children.
        if (view.getVisibility() != View.VISIBLE || beside(view)) {
            return;
        }
        // A view matches by its id name or by the text it shows.
        if (target.equals(name(view)) || (view instanceof TextView && text((TextView) view).equals(target))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), target, found);
            }
        }
    }

    /**
     * A child laid out beside its parent's visible width, as a pager's other pages are.
     */
    private static boolean beside(View child) {
        // A parent that is not laid out yet (width 0) has nothing beside it.
        if (!(child.getParent() instanceof ViewGroup) || ((ViewGroup) child.getParent()).getWidth() == 0) {
            return false;
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        // In a pager 720 px wide scrolled to 0, a page whose left edge is 720 is beside. After
        // scrolling to 720 it is not.
        return child.getRight() - parent.getScrollX() <= 0 || child.getLeft() - parent.getScrollX() >= parent.getWidth();
    }

    private static View first(List<View> views) {
        return views.isEmpty() ? null : views.get(0);
    }

    /**
     * Back goes to the top window that takes keys; from another app's screen it returns to this
     * app.
     */
    private void back() {
        if (outside != null) {
            Intent left = outside;
            outside = null;
            if (front() != null) {
                try {
                    // Coming back from another app by back delivers RESULT_CANCELED, as on a
                    // device.
                    shadowOf(front()).receiveResult(left, Activity.RESULT_CANCELED, null);
                } catch (RuntimeException notForResult) {
                    // the other app was not opened for a result
                }
            }
            showFront();
            return;
        }
        for (View root : windows()) {
            // The first window from the top that takes focus gets both the down and the up key
            // events.
            if ((params(root).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            }
        }
        System.out.println("   (back does nothing here)");
    }

    /**
     * The pull-to-refresh gesture: a finger drags the list down from its top and lets go.
     */
    private void pull() {
        SwipeRefreshLayout layout = null;
        for (View root : touchable()) {
            // The first pull-to-refresh layout found, searching the windows from the top.
            layout = layout != null ? layout : refreshable(root);
        }
        if (layout == null) {
            throw new IllegalArgumentException("nothing here refreshes by pulling");
        }
        float x = layout.getWidth() / 2f;
        // 40 dp per step. At xhdpi (density 2) that is 80 px, so eight moves drag 640 px, from y 1
        // to 641.
        float step = layout.getResources().getDisplayMetrics().density * 40;
        long down = SystemClock.uptimeMillis();
        // The finger goes down at the layout's top edge.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 8; i++) {
            // Moves come 20 ms apart, and the finger lifts at 200 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, 1 + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, 1 + 8 * step, 0));
    }

    private static SwipeRefreshLayout refreshable(View view) {
        // Not shown means skipped, together with all children.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = refreshable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers the system's permission dialog, or its screen for drawing over other apps, as the
     * person would.
     */
    private void answerPermissions(boolean allow) {
        // The overlay-permission screen is another app's screen. Answering sets the permission and
        // goes back, which delivers RESULT_CANCELED.
        if (permissionRequest == null && outside != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(allow);
            back();
            return;
        }
        if (permissionRequest == null) {
            throw new IllegalStateException("no permission is being asked for");
        }
        String[] permissions = permissionRequest.requestedPermissions;
        int[] results = new int[permissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        Arrays.fill(results, allow ? 0 : -1);
        if (allow) {
            // Granted before the callback, so permission checks made inside it see the grant.
            shadowOf(app).grantPermissions(permissions);
        }
        // Cleared before the callback, so a callback that throws does not leave the request open
        // to answer again.
        ShadowActivity.PermissionsRequest request = permissionRequest;
        permissionRequest = null;
        asking.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    // ------------------------------------------------------------------ the outside world's part

    /**
     * The other party joins or leaves the call room, with their picture, through the TRTC
     * stand-in.
     */
    private void otherSide(boolean join) {
        TRTCCloud engine = TRTCCloud.current();
        if (engine == null || engine.room == null) {
            throw new IllegalStateException("nobody is in a call room");
        }
        String criminalId = null;
        for (JsonElement room : server.state.getAsJsonArray("rooms")) {
            JsonObject r = room.getAsJsonObject();
            // The room is matched by comparing the engine's numeric room id, as a string, with the
            // backend's roomNo.
            if (String.valueOf(engine.room.roomId).equals(BackendServer.s(r, "roomNo"))) {
                criminalId = BackendServer.s(r, "criminalId");
            }
        }
        // The remote user id is "cid_" plus the criminal id, such as "cid_c1". When no room
        // matches it is "cid_null".
        String userId = "cid_" + criminalId;
        if (join) {
            engine.remoteEnter(userId);
            engine.remoteVideo(userId, true);
        } else {
            engine.remoteLeave(userId, 0);
            engine.remoteVideo(userId, false);
        }
    }

    // ------------------------------------------------------------------ the screen

    private void print() {
        Activity top = front();
        System.out.println("== screen: " + (top != null ? top.getClass().getName() : outside != null ? "(another app)"
                : stack.isEmpty() ? "(home screen: the app is closed)" : "(home screen: the app is in the background)"));
        if (top == null && outside == null) {
            System.out.println("   [" + appName() + "]");
        }
        List<View> shown = windows();
        // Printed bottom first. The screenshot draws in the same order.
        Collections.reverse(shown);
        for (View root : shown) {
            String label = label(root);
            System.out.println((label == null ? "   " : "== " + label + ": ") + texts(root));
        }
        if (outside != null) {
            System.out.println("== leaves the app: " + outside.getAction() + " data=" + outside.getData() + " type=" + outside.getType()
                    + (outside.getComponent() == null ? "" : " component=" + outside.getComponent().flattenToShortString()) + (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction()) ? " (allow / deny)" : " (back leaves it)"));
        }
        if (permissionRequest != null) {
            System.out.println("== asks for permissions: " + Arrays.toString(permissionRequest.requestedPermissions) + " (allow / deny)");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // Only toasts shown since the last print. The counter keeps its place between calls.
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast toast = toasts.get(toastsShown);
            // Toast text read by reflection. A toast with a custom view prints that view's texts
            // instead.
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            System.out.println("== toast: " + (text != null ? text : toast.getView() != null ? texts(toast.getView()) : ""));
        }
        screenshot(shown);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A WebView of width 0 has its right edge at 0 and would count as beside. It is kept so
        // its page still prints.
        if (view.getVisibility() != View.VISIBLE || beside(view) && !(view instanceof WebView && view.getWidth() == 0)) {
            return;
        }
        int before = out.size();
        if (view instanceof WebView) {
            out.add("<web page " + shadowOf((WebView) view).getLastLoadedUrl() + ">");
        }
        if (view instanceof TextView) {
            // An empty text field prints its hint in brackets, or "[]" when it has no hint.
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? "[" + (((EditText) view).getHint() == null ? "" : ((EditText) view).getHint()) + "]" : text((TextView) view);
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // A clickable view that printed no text shows as its id name in angle brackets.
        if (out.size() == before && view.isClickable() && name(view) != null) {
            out.add("<" + name(view) + ">");
        }
    }

    /**
     * The text a view shows, without the marks that stand for its inline images.
     */
    private static String text(TextView view) {
        // U+FFFC is the object replacement character that marks an inline image.
        return view.getText().toString().replace("\uFFFC", "").trim();
    }

    /**
     * The view's id name, or null.
     */
    private static String name(View view) {
        try {
            // Resource ids carry a package byte at the top. Generated ids are below 0x01000000 and
            // have no entry name. Ids whose lookup fails also return null.
            return view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 && view.getResources() != null ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException noName) {
            return null;
        }
    }

    /**
     * Draws the windows, bottom first, where their gravity puts them.
     */
    private void screenshot(List<View> shown) {
        try {
            File file = new File("target/screen.png");
            if (front() == null) {
                return;
            }
            View screen = front().getWindow().getDecorView();
            // Nothing to draw until the screen is laid out.
            if (screen.getWidth() == 0 || screen.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : shown) {
                if ((params(root).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // Dims everything drawn so far at alpha 90 of 255, as a dialog's background
                    // dimming does.
                    canvas.drawARGB(90, 0, 0, 0);
                }
                int gravity = params(root).gravity;
                int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK, v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Position from gravity. A dialog 600 px wide, centred on a 720 px screen, is
                // drawn at x 60.
                float x = h == Gravity.CENTER_HORIZONTAL ? (screen.getWidth() - root.getWidth()) / 2f
                        : h == Gravity.RIGHT ? screen.getWidth() - root.getWidth() - params(root).x : params(root).x;
                float y = v == Gravity.CENTER_VERTICAL ? (screen.getHeight() - root.getHeight()) / 2f
                        : v == Gravity.BOTTOM ? screen.getHeight() - root.getHeight() - params(root).y : params(root).y;
                canvas.save();
                canvas.translate(x, y);
                root.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screen written to " + file.getPath() + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("   (no screen image: " + e + ")");
        }
    }
}
