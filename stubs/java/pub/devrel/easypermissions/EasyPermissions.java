package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyPermissions 2.x (only its AndroidX 3.x is served), with the calls this app
 * makes: check, request, and hand the answer to the screen's PermissionCallbacks.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the answer comes back through onRequestPermissionsResult. The
     * rationale is what the system dialog stands for here.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            int[] granted = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    /**
     * Splits an answer into granted and denied lists and tells each receiver that is a
     * PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // No @AfterPermissionGranted method runs here, unlike EasyPermissions once all are
        // granted.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * True when one of the denied permissions may no longer be asked for ("don't ask again").
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

}
