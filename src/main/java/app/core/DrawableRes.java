/*
 * Holds integer identifiers for drawable images as public static final int constants that callers
 * read by field name. It has no methods or state, only these fixed values.
 */
package app.core;

public final class DrawableRes {

  /**
   * As in the animation constants, values increase but skip ranges (2131558429 to 2131558482), so
   * no identifier should be computed from another.
   */
  public static final int checkbox_checked = 2131558424;
  public static final int checkbox_normal = 2131558425;
  public static final int com_scan_light = 2131558426;
  public static final int com_turn_light_off = 2131558427;
  public static final int com_turn_light_on = 2131558428;
  public static final int dialog_loading_img = 2131558429;
  public static final int grid_camera = 2131558482;
  public static final int ic_failed_face = 2131558512;
  public static final int icon_bukejian_nor = 2131558594;
  public static final int icon_kejian_nor = 2131558616;
  public static final int juhua = 2131558645;
  public static final int network_error_img_no_network = 2131558704;
  public static final int norhead = 2131558705;
  public static final int pic_nopicture = 2131558706;
  public static final int pic_photo_nopicture = 2131558707;
  public static final int qrcode_default_grid_scan_line = 2131558708;
  public static final int qrcode_default_scan_line = 2131558709;
  public static final int state_del = 2131558742;
  public static final int text_indicator = 2131558743;
}
