package app.ids;

import com.obberel.qqtel.R;

/**
 * id resources of the customer-service views, by name.
 */
public final class ViewIds {
    /**
     * Names follow the R.id entries exactly, so a renamed view id stops this compiling until its
     * field is renamed too.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int iv_bottom_close = R.id.iv_bottom_close;
    public static final int mulit_checkbox = R.id.mulit_checkbox;
    public static final int rl_checkbg = R.id.rl_checkbg;
    public static final int rv_tagName = R.id.rv_tagName;
    public static final int tv_backnum = R.id.tv_backnum;
    public static final int tv_callnum = R.id.tv_callnum;
    public static final int tv_common_left = R.id.tv_common_left;
    public static final int tv_common_right = R.id.tv_common_right;
    public static final int tv_common_title = R.id.tv_common_title;
    public static final int tv_copynum = R.id.tv_copynum;
    public static final int tv_num_pop_num = R.id.tv_num_pop_num;
    public static final int tv_title = R.id.tv_title;
}
