package app.ids.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the 7moor SDK's colour helper.
 */
public class ColorUtils {

    /**
     * The colour the current theme gives the attribute.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
