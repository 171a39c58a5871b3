package app.ids;

import com.obberel.qqtel.R;

/**
 * drawable resources of the customer-service views, by name.
 */
public final class DrawableIds {
    /**
     * Selected and unselected label backgrounds come as a pair, as do the xbot item and its
     * pressed state.
     */
    public static final int kf_bg_my_label_selected = R.drawable.kf_bg_my_label_selected;
    public static final int kf_bg_my_label_unselected = R.drawable.kf_bg_my_label_unselected;
    public static final int kf_bg_xbot_tiem = R.drawable.kf_bg_xbot_tiem;
    public static final int kf_bg_xbot_tiempress = R.drawable.kf_bg_xbot_tiempress;
}
