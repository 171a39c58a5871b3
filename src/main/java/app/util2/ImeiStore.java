/*
 * Stores two strings, under "imei" and "imei_suiji", in one private SharedPreferences file through
 * a lazily created, process-wide instance. The preferences and the editor are opened on first use
 * and then reused. Each save commits synchronously and returns whether the write succeeded. A
 * value that was never saved reads as an empty string.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class ImeiStore<T> {


    public SharedPreferences prefs;
    public Context context;

    public SharedPreferences.Editor editor;


    public ImeiStore(Context context) {
        this.context = context;
    }

    public static ImeiStore instance;

    /**
     * Only the Context from the first call is kept; contexts passed on later calls are ignored.
     */
    public synchronized static ImeiStore getInstance(Context context) {
        if (instance == null) {
            instance = new ImeiStore<>(context);
        }
        return instance;
    }

    public String getImei() {
        return getPrefs().getString("imei", "");
    }

    public String getRandomImei() {
        return getPrefs().getString("imei_suiji", "");
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.sblx.yntoken.v2.playerprefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final SharedPreferences.Editor getEditor() {
        // All saves share one editor, and each save commits right after its put, so no change
        // stays pending between calls.
        if (editor == null) {
            editor = getPrefs().edit();
        }
        return editor;
    }


    public boolean saveRandomImei(String imei) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("imei_suiji", imei);

        return editor.commit();
    }


    public boolean saveImei(String imei) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("imei", imei);

        return editor.commit();
    }
}
