package app.ids;

import com.obberel.qqtel.R;

/**
 * attr resources of the customer-service views, by name.
 */
public final class AttrIds {
    /**
     * Mirrors the R.attr entry of the same name, so renaming the resource stops this compiling.
     */
    public static final int ykf_theme_color_default = R.attr.ykf_theme_color_default;
}
