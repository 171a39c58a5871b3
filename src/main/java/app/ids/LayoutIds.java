package app.ids;

import com.obberel.qqtel.R;

/**
 * Layouts, by name: the loading dialog and the customer-service views.
 */
public final class LayoutIds {
    /**
     * The only layout here outside the customer-service views. Each field mirrors the R.layout
     * entry of the same name.
     */
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int kf_tag_view = R.layout.kf_tag_view;
    public static final int kf_textview_flowlayout = R.layout.kf_textview_flowlayout;
    public static final int kf_xbotform_mulititem = R.layout.kf_xbotform_mulititem;
    public static final int layout_common_bottomsheet = R.layout.layout_common_bottomsheet;
    public static final int ykf_numclicklay = R.layout.ykf_numclicklay;
}
