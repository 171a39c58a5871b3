package app.ids;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the 7moor customer-service SDK's sign-in (a cloud chat service, not rebuilt here).
 * Signing in needs an access id and the user's name and id; the result is shown to the user and
 * the signed-in user is kept.
 */
public class ImLoginHelper {

    /** The user signed in to customer service, or null. */
    public static String loggedInUser;

    private final Activity activity;

    public ImLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login(String accessId, String userName, String userId) {
        if (isBlank(accessId) || isBlank(userName) || isBlank(userId)) {
            loggedInUser = null;
            Toast.makeText(activity, "客服登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        loggedInUser = userId;
        Toast.makeText(activity, "已连接在线客服：" + userName, Toast.LENGTH_SHORT).show();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value);
    }
}
