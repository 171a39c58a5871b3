package app.ids;

import com.obberel.qqtel.R;

/**
 * color resources of the customer-service views, by name.
 */
public final class ColorIds {
    /**
     * Each field mirrors the R.color entry of the same name.
     */
    public static final int color_333333 = R.color.color_333333;
    public static final int kf_tag_unselect = R.color.kf_tag_unselect;
    public static final int transparent = R.color.transparent;
}
