package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obberel.family.MainActivity;
import com.obberel.family.views.TestWebViewActivity;

/**
 * Opens the app's screens.
 */
public class Navigator {

    /**
     * Outside an activity, for example from the application context, the new screen needs its own
     * task, so FLAG_ACTIVITY_NEW_TASK is added. From an activity it joins that activity's task.
     */
    public static void startActivity(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the screen with an int extra.
     */
    public static void startActivity(Activity activity, Class<?> target, String key, int value) {
        activity.startActivity(new Intent(activity, target).putExtra(key, value));
    }

    /**
     * Starts the screen with a Bundle extra.
     */
    public static void startActivity(Activity activity, Class<?> target, String key, Bundle bundle) {
        activity.startActivity(new Intent(activity, target).putExtra(key, bundle));
    }

    /**
     * The result comes back to this activity's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }

    /**
     * Opens a web page in the app's web screen; the title may be empty.
     */
    public static void openUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, TestWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the main screen, so a task whose last screen closes does not end empty.
     */
    public static void openMain(Activity activity) {
        // Uses the Context overload; an activity needs no new-task flag.
        startActivity(activity, MainActivity.class);
    }
}
