/*
 * Checks runtime permissions through EasyPermissions. When any are missing, it asks the user for
 * them with a rationale string from resources. A single shared instance is created lazily.
 */
package app.util2;

import android.app.Activity;

import app.core.ResourceIds;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper {

    /**
     * The field is volatile so that a thread that sees a non-null instance in getInstance's double
     * check also sees it fully built.
     */
    public static volatile PermissionHelper instance;

    public static PermissionHelper getInstance() {

        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }

        return instance;
    }

    public final void requestPermissions(Activity activity, int requestCode, String... permissions) {
        String requestMessage = activity.getResources().getString(ResourceIds.com_manifest_request);
        EasyPermissions.requestPermissions(activity, requestMessage, requestCode, permissions);
    }

    public boolean checkPermissions(Activity activity, String... permissions) {
        boolean granted = EasyPermissions.hasPermissions(activity, permissions);
        if (!granted) {
            // The request code is fixed at 1001, so the activity's result handling must match it.
            // The value returned is the state before the request, so false means a request has
            // just started, not that the user refused.
            this.requestPermissions(activity, 1001, permissions);
        }

        return granted;
    }
}
