package app.ids.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import app.ids.permission.callback.PermissionCallback;

/**
 * Stand-in for the 7moor SDK's permission helper: asks for what is missing through a headless
 * fragment, which receives the answer; the callback runs once all are granted.
 */
public class PermissionUtils {

    public static final String TAG = "ykf_permission";

    public static void requestPermissions(Activity activity, final PermissionCallback callback, final String... permissions) {
        if (granted(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    static boolean granted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 0x7f00);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            boolean all = results.length > 0;
            for (int result : results) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (all && callback != null) {
                callback.onGranted();
            }
        }
    }
}
