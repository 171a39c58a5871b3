package app.report;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK's statistics, which report a message's result codes to the push
 * service's server (not rebuilt): each code is written to the log.
 */
public class ErrorReporter {

    public static void report(String messageId, int code, Context context) {
        Log.i("ErrorReporter", "message " + messageId + ": " + code);
    }
}
