package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

public class StringUtils {

    /**
     * True for null, empty text, and an empty collection or map; any other object, a number
     * included, is not empty.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * 外部存储根目录，不带结尾的分隔符
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Throws when the text is not a URL.
     */
    public static URL checkUrl(String url) throws MalformedURLException {
        return new URL(url);
    }
}
