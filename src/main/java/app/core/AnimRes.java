/*
 * Holds the integer identifiers for animation resources as public static final int fields, one per
 * animation name, which callers read directly by field name. The class has no methods or state
 * beyond these constants, so nothing needs to be initialised or called in any order.
 */
package app.core;

/**
 * Declared final and made of compile-time constants only, so code that reads these fields may
 * inline the values when it is compiled; changing a value here can then require recompiling every
 * user.
 */
public final class AnimRes {

    /**
     * Values rise in declaration order but are not all consecutive (for example 2130771993 is
     * followed by 2130771995), so code should refer to each animation by field name rather than by
     * arithmetic on neighbouring values.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The base_slide entries give separate in, out and remain identifiers, so an enter animation
     * and the matching exit animation are passed as two distinct values.
     */
    public static final int base_slide_bottom_in = 2130771980;
    public static final int base_slide_bottom_out = 2130771981;
    public static final int base_slide_bottom_remain = 2130771982;
    public static final int base_slide_remain = 2130771983;
    public static final int base_slide_right_in = 2130771984;
    public static final int base_slide_right_out = 2130771985;
    public static final int design_bottom_sheet_slide_in = 2130771986;
    public static final int design_bottom_sheet_slide_out = 2130771987;
    public static final int design_snackbar_in = 2130771988;
    public static final int design_snackbar_out = 2130771989;
    public static final int dialog_enter = 2130771990;
    public static final int dialog_exit = 2130771991;
    public static final int fade_in = 2130771992;
    public static final int fade_out = 2130771993;
    public static final int pickerview_dialog_scale_in = 2130771995;
    public static final int pickerview_dialog_scale_out = 2130771996;
    public static final int pickerview_slide_in_bottom = 2130771997;
    public static final int pickerview_slide_out_bottom = 2130771998;
    public static final int push_bottom_in = 2130772001;
    public static final int push_bottom_out = 2130772002;
    public static final int rotate_animation = 2130772004;
    public static final int top_in = 2130772015;
    public static final int top_out = 2130772016;
}
