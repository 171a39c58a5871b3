package app.storage;

import android.content.Context;

/**
 * Stand-in for the push SDK's failure record: keeps the step at which a message's download
 * failed, by message id, for the SDK's later report.
 */
public class PreferenceHelper {

    public static void record2File(Context context, String step, String messageId) {
        if (context != null) {
            context.getSharedPreferences("push_failures", Context.MODE_PRIVATE).edit()
                    .putString(String.valueOf(messageId), step).apply();
        }
    }
}
