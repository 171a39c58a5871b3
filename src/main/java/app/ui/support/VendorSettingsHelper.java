package app.ui.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens a phone vendor's screen for keeping the app running in the background (auto-start,
 * battery or security settings); where a vendor screen is missing, the app's own settings open.
 */
public class VendorSettingsHelper {

    public Activity activity;

    public VendorSettingsHelper(Activity activity) {
        this.activity = activity;
    }

    public void openMeizuSafeSettings() {
        open(new ComponentName("com.meizu.safe", "com.meizu.safe.security.SHOW_APPSEC"));
    }

    public void openOppoSafeSettings() {
        open(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
    }

    public void openSamsungSettings() {
        open(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
    }

    public void openIqooSettings() {
        open(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
    }

    public void openMiuiAutoStart() {
        open(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
    }

    public void open(ComponentName component) {
        try {
            activity.startActivity(new Intent().setComponent(component));
        } catch (ActivityNotFoundException | SecurityException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
