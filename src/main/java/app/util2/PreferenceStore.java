/*
 * Wraps one named, private SharedPreferences file with typed getters and putters. Every put
 * commits synchronously through the single editor created in the constructor.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    public PreferenceStore(Context context, String spName) {
        this.prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // One editor serves every put for the store's lifetime, and each put commits right away.
        this.editor = prefs.edit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    /**
     * Stores the value under its own type: an Integer as an int, a Boolean as a boolean, anything
     * else as its text.
     */
    public void put(String key, Object value) {
        // For example, put("n", 5) stores the int 5, put("b", true) stores a boolean, and put("p",
        // 2.5) stores the string "2.5". A null value reaches putString as null, which
        // SharedPreferences treats as removing the key.
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value == null ? null : value.toString());
        }
    }
}
