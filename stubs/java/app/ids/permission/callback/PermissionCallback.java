package app.ids.permission.callback;

/**
 * Stand-in for the 7moor SDK's permission callback.
 */
public interface PermissionCallback {
    void onGranted();
}
