/*
 * Static helpers over the private "YUETIAN" SharedPreferences file: typed getters, putters that
 * commit synchronously and return the commit result, and a reset that wipes the file but keeps a
 * few entries. Every call looks the file up again by name through the given Context, and each put
 * uses a fresh editor.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.net.params.RequestParams;

public class PrefsUtils {

    public static String getString(Context context, String key) {
        // A key that is absent returns null.
        return getString(context, key, null);
    }

    public static boolean putString(Context context, String key, String val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, val);
        return editor.commit();
    }

    public static String getString(Context context, String key, String defVal) {
        SharedPreferences pref = context.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
        return pref.getString(key, defVal);
    }

    public static int getInt(Context context, String key, int defVal) {
        SharedPreferences pref = context.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
        return pref.getInt(key, defVal);
    }

    /**
     * 获取编辑Sharedpreferenced的Editor
     *
     * @return SharedPreferences.Editor
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sPref = context.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
        // Each call returns a new editor. Changes made on it are lost unless the caller commits or
        // applies them.
        return sPref.edit();
    }

    public static void resetPreferences(Context applicationContext) {
        try {
            // The entries to keep are read before the clear below, because the clear erases them.
            String phoneNumber = getString(applicationContext, "PHONE_NUM");
            String cid = getString(applicationContext, "gt_cid");
            boolean isFirst = getBoolean(applicationContext, "IS_FIRST_INSTALLATION", true);
            SharedPreferences sPref = applicationContext.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
            sPref.edit().clear().commit();
            // After the clear, LOGIN_TYPE is set to 0 again and the kept phone number and gt_cid
            // are written back. If one of them was absent, its value is null and putString removes
            // the key, so it stays absent.
            putInt(applicationContext, "LOGIN_TYPE", 0);
            putString(applicationContext, "PHONE_NUM", phoneNumber);
            putString(applicationContext, "gt_cid", cid);
            //是第一次安装应用吗？
            if (!isFirst) {
                putBoolean(applicationContext, "IS_FIRST_INSTALLATION", false);
            }

            // This is called last, once the file holds only the kept entries.
            RequestParams.fillSignParams();
        } catch (Exception e) {
            // Any exception is only printed. A reset that fails midway can leave the file partly
            // cleared.
            e.printStackTrace();
        }
    }


    public static boolean putInt(Context context, String key, int val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, val);
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean val) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, val);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defVal) {
        SharedPreferences pref = context.getSharedPreferences("YUETIAN", Context.MODE_PRIVATE);
        return pref.getBoolean(key, defVal);
    }
}
