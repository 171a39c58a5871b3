/*
 * Holds a flat table of named int constants that other code refers to by name rather than by
 * number. Each field is a compile-time constant, so javac copies its value into every class that
 * uses it: changing a number here does not reach callers until they are recompiled too. Values
 * rise strictly in declaration order, which also follows the character-code order of the names, so
 * no two fields share a value. The class keeps no state and has no methods.
 */
package app.ids;

/***
 * Raw string identifiers
 */
public final class StringIds
{
	/**
	 * Smallest value in the class, and the start of a run with no gaps: each of the 39 entries
	 * from here to abc_toolbar_collapse_description adds exactly one, so that last entry is
	 * 2131689473 + 38 = 2131689511.
	 */
	public static final int abc_action_bar_home_description=2131689473;
	public static final int abc_action_bar_up_description=2131689474;
	public static final int abc_action_menu_overflow_description=2131689475;
	public static final int abc_action_mode_done=2131689476;
	public static final int abc_activity_chooser_view_see_all=2131689477;
	public static final int abc_activitychooserview_choose_application=2131689478;
	public static final int abc_capital_off=2131689479;
	public static final int abc_capital_on=2131689480;
	public static final int abc_font_family_body_1_material=2131689481;
	public static final int abc_font_family_body_2_material=2131689482;
	public static final int abc_font_family_button_material=2131689483;
	public static final int abc_font_family_caption_material=2131689484;
	public static final int abc_font_family_display_1_material=2131689485;
	public static final int abc_font_family_display_2_material=2131689486;
	public static final int abc_font_family_display_3_material=2131689487;
	public static final int abc_font_family_display_4_material=2131689488;
	public static final int abc_font_family_headline_material=2131689489;
	public static final int abc_font_family_menu_material=2131689490;
	public static final int abc_font_family_subhead_material=2131689491;
	public static final int abc_font_family_title_material=2131689492;
	public static final int abc_menu_alt_shortcut_label=2131689493;
	public static final int abc_menu_ctrl_shortcut_label=2131689494;
	public static final int abc_menu_delete_shortcut_label=2131689495;
	public static final int abc_menu_enter_shortcut_label=2131689496;
	public static final int abc_menu_function_shortcut_label=2131689497;
	public static final int abc_menu_meta_shortcut_label=2131689498;
	public static final int abc_menu_shift_shortcut_label=2131689499;
	public static final int abc_menu_space_shortcut_label=2131689500;
	public static final int abc_menu_sym_shortcut_label=2131689501;
	public static final int abc_prepend_shortcut_label=2131689502;
	public static final int abc_search_hint=2131689503;
	public static final int abc_searchview_description_clear=2131689504;
	public static final int abc_searchview_description_query=2131689505;
	public static final int abc_searchview_description_search=2131689506;
	public static final int abc_searchview_description_submit=2131689507;
	public static final int abc_searchview_description_voice=2131689508;
	public static final int abc_shareactionprovider_share_with=2131689509;
	public static final int abc_shareactionprovider_share_with_application=2131689510;
	public static final int abc_toolbar_collapse_description=2131689511;
	/**
	 * First break in the sequence: after action_settings at 2131689512, the next field,
	 * all_not_string, is 2131689515, so 2131689513 and 2131689514 belong to no name here. Code
	 * must take a value from its field name, never by adding an offset to a neighbouring field.
	 */
	public static final int action_settings=2131689512;
	public static final int all_not_string=2131689515;
	public static final int app_name=2131689516;
	public static final int appbar_scrolling_view_behavior=2131689518;
	public static final int back=2131689519;
	public static final int bottom_sheet_behavior=2131689520;
	/**
	 * Another jump: bottom_sheet_behavior is 2131689520 and cancel is 2131689526, a step of six
	 * with five unnamed values between them. The step from close to complete below is also six.
	 */
	public static final int cancel=2131689526;
	public static final int cancelsend=2131689527;
	public static final int character_counter_content_description=2131689528;
	public static final int character_counter_pattern=2131689529;
	public static final int chat_evaluate=2131689530;
	public static final int chat_file=2131689531;
	public static final int chat_img=2131689532;
	public static final int chat_question=2131689533;
	public static final int close=2131689534;
	public static final int complete=2131689540;
	public static final int contact_im=2131689541;
	public static final int content=2131689542;
	public static final int continuecall=2131689543;
	/**
	 * downloading at 2131689567 is 24 above continuecall at 2131689543. Neighbouring constants can
	 * be far apart even where the names look related.
	 */
	public static final int downloading=2131689567;
	public static final int doyouneed=2131689568;
	public static final int doyouneedother=2131689569;
	public static final int evaluate_succeed=2131689570;
	public static final int fab_transformation_scrim_behavior=2131689571;
	public static final int fab_transformation_sheet_behavior=2131689572;
	public static final int file_name=2131689573;
	public static final int good=2131689575;
	public static final int good_7moor=2131689576;
	public static final int haddownload=2131689577;
	public static final int hello_world=2131689578;
	public static final int hide_bottom_view_on_scroll_behavior=2131689579;
	/**
	 * iknow is 56 above hide_bottom_view_on_scroll_behavior (2131689635 - 2131689579), the largest
	 * step between neighbours anywhere in the class.
	 */
	public static final int iknow=2131689635;
	public static final int im_sdk_kf=2131689636;
	public static final int investigate=2131689637;
	/**
	 * leavemsg and logout follow investigate with steps of 36 and then 11, and
	 * mtrl_chip_close_icon_content_description adds another 11.
	 */
	public static final int leavemsg=2131689673;
	public static final int logout=2131689684;
	public static final int mtrl_chip_close_icon_content_description=2131689695;
	public static final int name=2131689696;
	public static final int need=2131689697;
	public static final int nohelp=2131689698;
	public static final int noneed=2131689699;
	public static final int not_satisfaction=2131689700;
	public static final int nothing_evaluate=2131689701;
	public static final int notnetwork=2131689702;
	public static final int notpermession=2131689703;
	public static final int now_robit=2131689704;
	/**
	 * number02 comes before numbers01 and gets the smaller value, 2131689705 against 2131689706.
	 * This matches the character-code order of the names, where '0' sorts before 's', not the
	 * digits they contain.
	 */
	public static final int number02=2131689705;
	public static final int numbers01=2131689706;
	public static final int open_camera=2131689707;
	public static final int other_writing=2131689708;
	public static final int password_toggle_content_description=2131689709;
	public static final int path_password_eye=2131689710;
	public static final int path_password_eye_mask_strike_through=2131689711;
	public static final int path_password_eye_mask_visible=2131689712;
	public static final int path_password_strike_through=2131689713;
	public static final int peer_no_number=2131689714;
	public static final int people_isleave=2131689715;
	public static final int people_not_online=2131689716;
	public static final int people_now=2131689717;
	/**
	 * pickerview_day at 2131689719 skips one value after people_now at 2131689717. The run then
	 * skips again: pickerview_seconds is 2131689723, pickerview_year is 2131689725 and
	 * pleaseleavemsg is 2131689727.
	 */
	public static final int pickerview_day=2131689719;
	public static final int pickerview_hours=2131689720;
	public static final int pickerview_minutes=2131689721;
	public static final int pickerview_month=2131689722;
	public static final int pickerview_seconds=2131689723;
	public static final int pickerview_year=2131689725;
	public static final int pleaseleavemsg=2131689727;
	public static final int reading=2131689732;
	public static final int receivepeopleaction=2131689733;
	public static final int recorder_normal=2131689735;
	public static final int recorder_recording=2131689736;
	public static final int recorder_want_cancel=2131689737;
	/**
	 * satisfaction at 2131689740 follows recorder_want_cancel at 2131689737. From here to setting,
	 * eleven entries climb by one each, ending at 2131689750.
	 */
	public static final int satisfaction=2131689740;
	public static final int satisfy_thank=2131689741;
	public static final int satisfy_title=2131689742;
	public static final int satisfy_title_name=2131689743;
	public static final int sdkinitwrong=2131689744;
	public static final int search_menu_title=2131689745;
	public static final int seiveceforyou=2131689746;
	public static final int send=2131689747;
	public static final int sended=2131689748;
	public static final int sendfiletoobig=2131689749;
	public static final int setting=2131689750;
	/**
	 * sorryconfigurationiswrong is 14 above setting (2131689764 - 2131689750), and none of the
	 * values between them is named here.
	 */
	public static final int sorryconfigurationiswrong=2131689764;
	public static final int status_bar_notification_info_overflow=2131689766;
	public static final int submit_leavemsg=2131689770;
	public static final int thinks_01=2131689772;
	public static final int thinks_02=2131689773;
	public static final int titlename=2131689775;
	public static final int topeople=2131689776;
	public static final int topeoplesucceed=2131689777;
	/**
	 * url_failure at 2131689802 is 25 above topeoplesucceed. Next, very_satisfaction follows five
	 * higher, and from there every step to the end of the class is one.
	 */
	public static final int url_failure=2131689802;
	public static final int very_satisfaction=2131689807;
	public static final int video_voice_text=2131689808;
	public static final int voice_input=2131689809;
	public static final int voice_to_text_btn=2131689810;
	public static final int voice_to_text_error=2131689811;
	public static final int wait_link=2131689812;
	public static final int warm_prompt=2131689813;
	public static final int writedrown_msg=2131689814;
	public static final int yeshelp=2131689815;
	/**
	 * The ykf_ fields continue that unbroken run: 80 of them take every value from 2131689816 to
	 * 2131689895.
	 */
	public static final int ykf_autotext_fail_nocheck=2131689816;
	public static final int ykf_autotext_fail_reclick=2131689817;
	public static final int ykf_autotext_fail_solong=2131689818;
	public static final int ykf_call=2131689819;
	public static final int ykf_call_time=2131689820;
	public static final int ykf_chatbegin=2131689821;
	public static final int ykf_chatbegin_fail=2131689822;
	public static final int ykf_chatbegin_reconnect=2131689823;
	public static final int ykf_chatfinish_reopen=2131689824;
	public static final int ykf_confirm=2131689825;
	public static final int ykf_copy=2131689826;
	public static final int ykf_copy_num=2131689827;
	public static final int ykf_copy_success=2131689828;
	public static final int ykf_copyok=2131689829;
	public static final int ykf_evaluation_robot=2131689830;
	public static final int ykf_evaluation_timeout=2131689831;
	public static final int ykf_find_your_order=2131689832;
	public static final int ykf_have_been_received=2131689833;
	public static final int ykf_httpfun_error=2131689834;
	public static final int ykf_leave_content=2131689835;
	public static final int ykf_leave_msg=2131689836;
	public static final int ykf_loadmore_fail=2131689837;
	public static final int ykf_look_express=2131689838;
	public static final int ykf_lookmore=2131689839;
	public static final int ykf_maybe_telphone=2131689840;
	public static final int ykf_no_data=2131689841;
	public static final int ykf_no_datamore=2131689842;
	public static final int ykf_no_imagepick=2131689843;
	public static final int ykf_noexpress=2131689844;
	public static final int ykf_nologin_timeout=2131689845;
	public static final int ykf_nonetwork_error=2131689846;
	public static final int ykf_nopeer=2131689847;
	public static final int ykf_not_netwokr_error=2131689848;
	public static final int ykf_not_robot_send=2131689849;
	public static final int ykf_not_support_file=2131689850;
	public static final int ykf_notify_otheragent=2131689851;
	public static final int ykf_notify_otheragent_fail=2131689852;
	public static final int ykf_now_back=2131689853;
	public static final int ykf_please_choose=2131689854;
	public static final int ykf_please_choosemulit=2131689855;
	public static final int ykf_please_edit_complete=2131689856;
	public static final int ykf_please_input=2131689857;
	public static final int ykf_please_leavemessage=2131689858;
	public static final int ykf_please_leavemessage_replay=2131689859;
	public static final int ykf_please_required=2131689860;
	public static final int ykf_put_edit=2131689861;
	public static final int ykf_read=2131689862;
	public static final int ykf_recording_error=2131689863;
	public static final int ykf_required_form=2131689864;
	public static final int ykf_reselect=2131689865;
	public static final int ykf_robot_evaluation_fail=2131689866;
	public static final int ykf_robot_evaluation_ok=2131689867;
	public static final int ykf_save_pic=2131689868;
	public static final int ykf_save_pic_fail=2131689869;
	public static final int ykf_save_pic_ok=2131689870;
	public static final int ykf_select_peer=2131689871;
	public static final int ykf_select_scu=2131689872;
	public static final int ykf_sendto_agent=2131689873;
	public static final int ykf_solved_fail=2131689874;
	public static final int ykf_solved_ok=2131689875;
	public static final int ykf_submission_successful=2131689876;
	public static final int ykf_submit=2131689877;
	public static final int ykf_submit_review=2131689878;
	public static final int ykf_submit_reviewchoose=2131689879;
	public static final int ykf_submit_reviewfail=2131689880;
	public static final int ykf_submit_reviewreason=2131689881;
	public static final int ykf_submit_reviewtag=2131689882;
	public static final int ykf_submit_thankbay=2131689883;
	public static final int ykf_submit_thanks=2131689884;
	public static final int ykf_unread=2131689885;
	public static final int ykf_up_leavemessage_fail=2131689886;
	public static final int ykf_up_leavemessageok=2131689887;
	public static final int ykf_upfilefail_form=2131689888;
	public static final int ykf_video_cancle=2131689889;
	public static final int ykf_video_publish=2131689890;
	public static final int ykf_video_refuse=2131689891;
	public static final int ykf_video_send=2131689892;
	public static final int ykf_wait=2131689893;
	public static final int ykf_waybill_number=2131689894;
	/**
	 * Largest value in the class. Java does not enforce distinct or ascending values, so a
	 * duplicate number added here would compile without complaint and make two names compare
	 * equal. A switch that used both names as case labels would then fail to compile.
	 */
	public static final int ykf_xbot_form_up_file=2131689895;
}
