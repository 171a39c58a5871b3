/*
 * Holds int identifiers as public static final fields, one per name, for code that needs a fixed
 * int for each name. Most fields get their value in the declaration, so they are compile-time
 * constants that the Java compiler copies into every class that reads them. The fourteen fields
 * with no initializer are blank finals set in the static block, so their values are read when the
 * class is initialized instead. Values rise in declaration order with no duplicates, with gaps
 * between some runs.
 */
package app.core;

/**
 *资源ID
 */
public final class ResourceIds {
    /**
     * Values from here through abc_toolbar_collapse_description run one apart (2131689473,
     * 2131689474, ...). A new name inside this run can't take the next value without colliding
     * with an existing one. Because these are inlined constants, every class that reads them must
     * be recompiled after any value changes.
     */
    public final static int abc_action_bar_home_description = 2131689473;
    public final static int abc_action_bar_up_description = 2131689474;
    public final static int abc_action_menu_overflow_description = 2131689475;
    public final static int abc_action_mode_done = 2131689476;
    public final static int abc_activity_chooser_view_see_all = 2131689477;
    public final static int abc_activitychooserview_choose_application = 2131689478;
    public final static int abc_capital_off = 2131689479;
    public final static int abc_capital_on = 2131689480;
    public final static int abc_font_family_body_1_material = 2131689481;
    public final static int abc_font_family_body_2_material = 2131689482;
    public final static int abc_font_family_button_material = 2131689483;
    public final static int abc_font_family_caption_material = 2131689484;
    public final static int abc_font_family_display_1_material = 2131689485;
    public final static int abc_font_family_display_2_material = 2131689486;
    public final static int abc_font_family_display_3_material = 2131689487;
    public final static int abc_font_family_display_4_material = 2131689488;
    public final static int abc_font_family_headline_material = 2131689489;
    public final static int abc_font_family_menu_material = 2131689490;
    public final static int abc_font_family_subhead_material = 2131689491;
    public final static int abc_font_family_title_material = 2131689492;
    public final static int abc_menu_alt_shortcut_label = 2131689493;
    public final static int abc_menu_ctrl_shortcut_label = 2131689494;
    public final static int abc_menu_delete_shortcut_label = 2131689495;
    public final static int abc_menu_enter_shortcut_label = 2131689496;
    public final static int abc_menu_function_shortcut_label = 2131689497;
    public final static int abc_menu_meta_shortcut_label = 2131689498;
    public final static int abc_menu_shift_shortcut_label = 2131689499;
    public final static int abc_menu_space_shortcut_label = 2131689500;
    public final static int abc_menu_sym_shortcut_label = 2131689501;
    public final static int abc_prepend_shortcut_label = 2131689502;
    public final static int abc_search_hint = 2131689503;
    public final static int abc_searchview_description_clear = 2131689504;
    public final static int abc_searchview_description_query = 2131689505;
    public final static int abc_searchview_description_search = 2131689506;
    public final static int abc_searchview_description_submit = 2131689507;
    public final static int abc_searchview_description_voice = 2131689508;
    public final static int abc_shareactionprovider_share_with = 2131689509;
    public final static int abc_shareactionprovider_share_with_application = 2131689510;
    public final static int abc_toolbar_collapse_description = 2131689511;
    /**
     * A gap follows the run: app_name is 2131689516, five above abc_toolbar_collapse_description
     * at 2131689511, and appbar_scrolling_view_behavior skips one more, to 2131689518.
     */
    public final static int app_name = 2131689516;
    public final static int appbar_scrolling_view_behavior = 2131689518;
    public final static int bottom_sheet_behavior = 2131689520;
    public final static int brvah_app_name = 2131689521;
    public final static int brvah_load_end = 2131689522;
    public final static int brvah_load_failed = 2131689523;
    public final static int brvah_loading = 2131689524;
    public final static int character_counter_content_description = 2131689528;
    public final static int character_counter_pattern = 2131689529;
    /**
     * Blank final with no initializer: Java requires the static block to assign it exactly once.
     * Because it is not a compile-time constant, it can't be a switch case label, and readers
     * fetch it when ResourceIds is initialized rather than having it copied in.
     */
    public final static int com_cancel;
    public final static int com_confirm;
    /**
     * com_loading keeps its initializer while its neighbours do not. Its 2131689538 sits between
     * com_confirm (2131689537) and com_manifest_request (2131689539) as the static block sets
     * them, so the four com_ names stay consecutive.
     */
    public final static int com_loading = 2131689538;
    public final static int com_manifest_request;
    public final static int fab_transformation_scrim_behavior = 2131689571;
    public final static int fab_transformation_sheet_behavior = 2131689572;
    public final static int hide_bottom_view_on_scroll_behavior = 2131689579;
    /**
     * The eleven ip_ names are also blank finals. The static block gives them 2131689638 to
     * 2131689648 in declaration order, and leak_canary_analysis_failed continues the run at
     * 2131689649.
     */
    public final static int ip_all_images;
    public final static int ip_complete;
    public final static int ip_folder_image_count;
    public final static int ip_origin;
    public final static int ip_origin_size;
    public final static int ip_photo_crop;
    public final static int ip_preview;
    public final static int ip_preview_count;
    public final static int ip_preview_image_count;
    public final static int ip_select_complete;
    public final static int ip_select_limit;
    /**
     * The twenty-four leak_canary_ names run one apart, from 2131689649 to 2131689672.
     */
    public final static int leak_canary_analysis_failed = 2131689649;
    public final static int leak_canary_class_has_leaked = 2131689650;
    public final static int leak_canary_could_not_save_text = 2131689651;
    public final static int leak_canary_could_not_save_title = 2131689652;
    public final static int leak_canary_delete = 2131689653;
    public final static int leak_canary_delete_all = 2131689654;
    public final static int leak_canary_delete_all_leaks_title = 2131689655;
    public final static int leak_canary_display_activity_label = 2131689656;
    public final static int leak_canary_excluded_row = 2131689657;
    public final static int leak_canary_failure_report = 2131689658;
    public final static int leak_canary_leak_excluded = 2131689659;
    public final static int leak_canary_leak_list_title = 2131689660;
    public final static int leak_canary_no_leak_text = 2131689661;
    public final static int leak_canary_no_leak_title = 2131689662;
    public final static int leak_canary_notification_channel = 2131689663;
    public final static int leak_canary_notification_message = 2131689664;
    public final static int leak_canary_permission_not_granted = 2131689665;
    public final static int leak_canary_permission_notification_text = 2131689666;
    public final static int leak_canary_permission_notification_title = 2131689667;
    public final static int leak_canary_share_heap_dump = 2131689668;
    public final static int leak_canary_share_leak = 2131689669;
    public final static int leak_canary_share_with = 2131689670;
    public final static int leak_canary_storage_permission_activity_label = 2131689671;
    public final static int leak_canary_toast_heap_dump = 2131689672;
    public final static int mtrl_chip_close_icon_content_description = 2131689695;
    public final static int password_toggle_content_description = 2131689709;
    /**
     * The four path_ names continue directly after password_toggle_content_description
     * (2131689709), at 2131689710 to 2131689713.
     */
    public final static int path_password_eye = 2131689710;
    public final static int path_password_eye_mask_strike_through = 2131689711;
    public final static int path_password_eye_mask_visible = 2131689712;
    public final static int path_password_strike_through = 2131689713;
    /**
     * The eight pickerview_ names run one apart, from 2131689718 to 2131689725.
     */
    public final static int pickerview_cancel = 2131689718;
    public final static int pickerview_day = 2131689719;
    public final static int pickerview_hours = 2131689720;
    public final static int pickerview_minutes = 2131689721;
    public final static int pickerview_month = 2131689722;
    public final static int pickerview_seconds = 2131689723;
    public final static int pickerview_submit = 2131689724;
    public final static int pickerview_year = 2131689725;
    public final static int rationale_ask = 2131689730;
    public final static int rationale_ask_again = 2131689731;
    public final static int search_menu_title = 2131689745;
    public final static int status_bar_notification_info_overflow = 2131689766;
    public final static int title_settings_dialog = 2131689774;

    static {
        // Runs once, when the class is first initialized. Removing any assignment here leaves a
        // blank final unassigned, and assigning the same name twice is also rejected, so either
        // change stops the class from compiling.
        com_cancel = 2131689536;
        com_confirm = 2131689537;
        com_manifest_request = 2131689539;
        ip_all_images = 2131689638;
        ip_complete = 2131689639;
        ip_folder_image_count = 2131689640;
        ip_origin = 2131689641;
        ip_origin_size = 2131689642;
        ip_photo_crop = 2131689643;
        ip_preview = 2131689644;
        ip_preview_count = 2131689645;
        ip_preview_image_count = 2131689646;
        ip_select_complete = 2131689647;
        ip_select_limit = 2131689648;
    }
}
