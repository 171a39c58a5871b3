package app.logging;

import android.util.Log;

import java.util.Arrays;

/**
 * One log facade for the app and the push parts, written to the platform log.
 */
public class Logger {

    public static final String TAG = "qqtel";

    public static void logObject(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    /**
     * Logs the arguments as one bracketed list; for example, ("a", 1) logs "[a, 1]".
     */
    public static void logTagged(String tag, Object... args) {
        Log.d(tag, Arrays.toString(args));
    }

    public static void logFormat(String format, Object... args) {
        // With no arguments the format is logged as written, so a literal % needs no escaping.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable t) {
        // Logs the stack trace under an empty message.
        Log.e(TAG, "", t);
    }
}
