package com.dornera.app;

/**
 * Every constant here is an Android resource id in the form 0xPPTTEEEE: package byte PP is 0x7f
 * and type byte TT is 0x09 for all of them, and the low 16 bits are the entry index. Values must
 * stay unique within this class, because view lookups compare these ints and nothing else.
 */
public final class R$id {

	/**
	 * Worked example: 0x7f0901b1 splits into package 0x7f, type 0x09 and entry 0x01b1 = 433. The
	 * last constant, 0x7f090346, has entry 838, so this class holds 838 - 433 + 1 = 406 ids with
	 * no gaps.
	 */
	public static final int current = 0x7f0901b1;
	public static final int currentState = 0x7f0901b2;
	public static final int custom = 0x7f0901b3;
	public static final int customPanel = 0x7f0901b4;
	/**
	 * The customer_1 and customer_2 groups each take four consecutive ids. customer_2 is therefore
	 * customer_1 + 4 (0x...b5 to 0x...b9), but only while no other name sorts between them.
	 */
	public static final int customer_1 = 0x7f0901b5;
	public static final int customer_1_content = 0x7f0901b6;
	public static final int customer_1_copy = 0x7f0901b7;
	public static final int customer_1_n = 0x7f0901b8;
	public static final int customer_2 = 0x7f0901b9;
	public static final int customer_2_content = 0x7f0901ba;
	public static final int customer_2_copy = 0x7f0901bb;
	public static final int customer_2_n = 0x7f0901bc;
	public static final int cut = 0x7f0901bd;
	public static final int cv_cover = 0x7f0901be;
	public static final int dataBinding = 0x7f0901bf;
	public static final int date_picker_actions = 0x7f0901c0;
	public static final int day = 0x7f0901c1;
	public static final int decelerate = 0x7f0901c2;
	public static final int decelerateAndComplete = 0x7f0901c3;
	public static final int decor_content_parent = 0x7f0901c4;
	public static final int default_activity_button = 0x7f0901c5;
	public static final int deltaRelative = 0x7f0901c6;
	public static final int dependency_ordering = 0x7f0901c7;
	public static final int description = 0x7f0901c8;
	public static final int design_bottom_sheet = 0x7f0901c9;
	public static final int design_menu_item_action_area = 0x7f0901ca;
	public static final int design_menu_item_action_area_stub = 0x7f0901cb;
	public static final int design_menu_item_text = 0x7f0901cc;
	public static final int design_navigation_view = 0x7f0901cd;
	public static final int dialog_anchor_avatar = 0x7f0901ce;
	public static final int dialog_anchor_line = 0x7f0901cf;
	public static final int dialog_anchor_ll_num = 0x7f0901d0;
	public static final int dialog_anchor_ll_tags = 0x7f0901d1;
	public static final int dialog_anchor_tv_banned = 0x7f0901d2;
	public static final int dialog_anchor_tv_charm = 0x7f0901d3;
	public static final int dialog_anchor_tv_fans = 0x7f0901d4;
	public static final int dialog_anchor_tv_focus = 0x7f0901d5;
	public static final int dialog_anchor_tv_info = 0x7f0901d6;
	public static final int dialog_anchor_tv_intro = 0x7f0901d7;
	public static final int dialog_anchor_tv_manager = 0x7f0901d8;
	public static final int dialog_anchor_tv_name = 0x7f0901d9;
	public static final int dialog_anchor_tv_report = 0x7f0901da;
	public static final int dialog_audio_avatar = 0x7f0901db;
	public static final int dialog_audio_tag_at = 0x7f0901dc;
	public static final int dialog_audio_tag_banned = 0x7f0901dd;
	public static final int dialog_audio_tag_chat = 0x7f0901de;
	public static final int dialog_audio_tag_clear = 0x7f0901df;
	public static final int dialog_audio_tag_count_down = 0x7f0901e0;
	public static final int dialog_audio_tag_dispatch = 0x7f0901e1;
	public static final int dialog_audio_tag_focus = 0x7f0901e2;
	public static final int dialog_audio_tag_gift = 0x7f0901e3;
	public static final int dialog_audio_tag_mic = 0x7f0901e4;
	public static final int dialog_audio_tag_off_mic = 0x7f0901e5;
	public static final int dialog_audio_tag_out = 0x7f0901e6;
	public static final int dialog_audio_user_1 = 0x7f0901e7;
	public static final int dialog_audio_user_2 = 0x7f0901e8;
	public static final int dialog_audio_user_avatar = 0x7f0901e9;
	public static final int dialog_audio_user_avatar_svga = 0x7f0901ea;
	public static final int dialog_audio_user_content = 0x7f0901eb;
	public static final int dialog_audio_user_info = 0x7f0901ec;
	public static final int dialog_audio_user_intro = 0x7f0901ed;
	public static final int dialog_audio_user_lover_avatar = 0x7f0901ee;
	public static final int dialog_audio_user_lover_bg = 0x7f0901ef;
	public static final int dialog_audio_user_manage = 0x7f0901f0;
	public static final int dialog_audio_user_name = 0x7f0901f1;
	public static final int dialog_audio_user_report = 0x7f0901f2;
	public static final int dialog_audio_user_tags = 0x7f0901f3;
	public static final int dialog_button = 0x7f0901f4;
	public static final int dialog_close = 0x7f0901f5;
	public static final int dialog_disable_close = 0x7f0901f6;
	public static final int dialog_disable_edit = 0x7f0901f7;
	public static final int dialog_disable_ok = 0x7f0901f8;
	public static final int dialog_disable_tv_title = 0x7f0901f9;
	public static final int dialog_exit_cancel = 0x7f0901fa;
	public static final int dialog_exit_ok = 0x7f0901fb;
	public static final int dialog_exit_title = 0x7f0901fc;
	public static final int dialog_free_chance_close = 0x7f0901fd;
	public static final int dialog_free_chance_line = 0x7f0901fe;
	public static final int dialog_host_cancel = 0x7f0901ff;
	public static final int dialog_host_confirm = 0x7f090200;
	public static final int dialog_input = 0x7f090201;
	public static final int dialog_input_confirm_button = 0x7f090202;
	public static final int dialog_input_text_btn_send = 0x7f090203;
	public static final int dialog_input_text_edit = 0x7f090204;
	public static final int dialog_input_tv_content = 0x7f090205;
	public static final int dialog_input_tv_title = 0x7f090206;
	public static final int dialog_line_gift_close = 0x7f090207;
	public static final int dialog_line_gift_give = 0x7f090208;
	public static final int dialog_line_gift_line = 0x7f090209;
	public static final int dialog_line_gift_recycler = 0x7f09020a;
	public static final int dialog_line_gift_refresh = 0x7f09020b;
	public static final int dialog_line_give_cancel = 0x7f09020c;
	public static final int dialog_line_give_recycler = 0x7f09020d;
	public static final int dialog_line_give_send = 0x7f09020e;
	public static final int dialog_line_give_tips = 0x7f09020f;
	public static final int dialog_line_give_title = 0x7f090210;
	public static final int dialog_line_skill_close = 0x7f090211;
	public static final int dialog_line_skill_line = 0x7f090212;
	public static final int dialog_line_skill_recycler = 0x7f090213;
	public static final int dialog_line_skill_tips = 0x7f090214;
	public static final int dialog_live_emoji_pager = 0x7f090215;
	public static final int dialog_live_emoji_points = 0x7f090216;
	public static final int dialog_live_game_recycler = 0x7f090217;
	public static final int dialog_ll_bottom = 0x7f090218;
	public static final int dialog_lover_cancel = 0x7f090219;
	public static final int dialog_lover_content = 0x7f09021a;
	public static final int dialog_lover_ring_explain_content = 0x7f09021b;
	public static final int dialog_lover_ring_explain_icon = 0x7f09021c;
	public static final int dialog_lover_ring_explain_second = 0x7f09021d;
	public static final int dialog_lover_ring_explain_sure = 0x7f09021e;
	public static final int dialog_lover_ring_explain_title = 0x7f09021f;
	public static final int dialog_lover_second = 0x7f090220;
	public static final int dialog_lover_sure = 0x7f090221;
	public static final int dialog_lover_title = 0x7f090222;
	public static final int dialog_main = 0x7f090223;
	public static final int dialog_main_cancel_button = 0x7f090224;
	public static final int dialog_main_confirm_button = 0x7f090225;
	public static final int dialog_main_tv_content = 0x7f090226;
	public static final int dialog_main_tv_title = 0x7f090227;
	public static final int dialog_menu_anim = 0x7f090228;
	public static final int dialog_menu_earpiece = 0x7f090229;
	public static final int dialog_menu_message = 0x7f09022a;
	public static final int dialog_menu_mount = 0x7f09022b;
	public static final int dialog_menu_option_3 = 0x7f09022c;
	public static final int dialog_menu_recycler = 0x7f09022d;
	public static final int dialog_menu_share = 0x7f09022e;
	public static final int dialog_menu_user = 0x7f09022f;
	public static final int dialog_menu_xd_view = 0x7f090230;
	public static final int dialog_music_add = 0x7f090231;
	public static final int dialog_music_control = 0x7f090232;
	public static final int dialog_music_model = 0x7f090233;
	public static final int dialog_music_next = 0x7f090234;
	public static final int dialog_music_nums = 0x7f090235;
	public static final int dialog_music_previous = 0x7f090236;
	public static final int dialog_music_recycler = 0x7f090237;
	public static final int dialog_music_refresh = 0x7f090238;
	public static final int dialog_music_sound_seek = 0x7f090239;
	public static final int dialog_music_title = 0x7f09023a;
	public static final int dialog_music_video = 0x7f09023b;
	public static final int dialog_music_video_tv = 0x7f09023c;
	public static final int dialog_open_vip_close = 0x7f09023d;
	public static final int dialog_open_vip_recycler = 0x7f09023e;
	public static final int dialog_open_vip_tv_open = 0x7f09023f;
	public static final int dialog_open_vip_tv_open_single = 0x7f090240;
	public static final int dialog_open_vip_tv_recharge = 0x7f090241;
	public static final int dialog_options_cancel = 0x7f090242;
	public static final int dialog_options_recycler = 0x7f090243;
	public static final int dialog_options_title = 0x7f090244;
	public static final int dialog_pag = 0x7f090245;
	public static final int dialog_progress_finish = 0x7f090246;
	public static final int dialog_progress_next = 0x7f090247;
	public static final int dialog_pwd_cancel = 0x7f090248;
	public static final int dialog_pwd_edit = 0x7f090249;
	public static final int dialog_pwd_sure = 0x7f09024a;
	public static final int dialog_pwd_title = 0x7f09024b;
	public static final int dialog_pwd_words = 0x7f09024c;
	public static final int dialog_rule_close = 0x7f09024d;
	public static final int dialog_rule_tv = 0x7f09024e;
	public static final int dialog_score_recycler = 0x7f09024f;
	public static final int dialog_share_olive = 0x7f090250;
	public static final int dialog_share_qq = 0x7f090251;
	public static final int dialog_share_url = 0x7f090252;
	public static final int dialog_share_weibo = 0x7f090253;
	public static final int dialog_share_wx = 0x7f090254;
	public static final int dialog_share_wx_line = 0x7f090255;
	public static final int dialog_sign_family_close = 0x7f090256;
	public static final int dialog_sign_family_edit = 0x7f090257;
	public static final int dialog_sign_family_ok = 0x7f090258;
	public static final int dialog_sign_family_tv_title = 0x7f090259;
	public static final int dialog_sign_family_words = 0x7f09025a;
	/**
	 * dialog_stage_0 through dialog_stage_5 are consecutive, so dialog_stage_n = 0x7f09025b + n
	 * for n in 0..5. For example, stage 3 is 0x7f09025e. This holds only as long as no new name
	 * sorts inside the run.
	 */
	public static final int dialog_stage_0 = 0x7f09025b;
	public static final int dialog_stage_1 = 0x7f09025c;
	public static final int dialog_stage_2 = 0x7f09025d;
	public static final int dialog_stage_3 = 0x7f09025e;
	public static final int dialog_stage_4 = 0x7f09025f;
	public static final int dialog_stage_5 = 0x7f090260;
	public static final int dialog_state_gift = 0x7f090261;
	public static final int dialog_state_message = 0x7f090262;
	public static final int dialog_state_mount = 0x7f090263;
	public static final int dialog_talk_cancel = 0x7f090264;
	public static final int dialog_talk_recycler = 0x7f090265;
	public static final int dialog_title = 0x7f090266;
	public static final int dialog_tv_at = 0x7f090267;
	public static final int dialog_tv_focus = 0x7f090268;
	public static final int dialog_tv_home = 0x7f090269;
	public static final int dialog_update = 0x7f09026a;
	public static final int dialog_update_cancel_button = 0x7f09026b;
	public static final int dialog_update_confirm_button = 0x7f09026c;
	public static final int dialog_update_progress = 0x7f09026d;
	public static final int dialog_update_tv_text = 0x7f09026e;
	public static final int dialog_user_recycler = 0x7f09026f;
	public static final int dialog_user_refresh = 0x7f090270;
	public static final int dialog_voice_avatar = 0x7f090271;
	public static final int dialog_voice_over_again = 0x7f090272;
	public static final int dialog_voice_over_avatar = 0x7f090273;
	public static final int dialog_voice_over_content = 0x7f090274;
	public static final int dialog_voice_over_focus = 0x7f090275;
	/**
	 * The names dialog_voice_over_l, _ll and _lll sort by length here, giving three consecutive
	 * ids from 0x...276 to 0x...278.
	 */
	public static final int dialog_voice_over_l = 0x7f090276;
	public static final int dialog_voice_over_ll = 0x7f090277;
	public static final int dialog_voice_over_lll = 0x7f090278;
	public static final int dialog_voice_over_name = 0x7f090279;
	public static final int dialog_voice_over_out = 0x7f09027a;
	public static final int dialog_voice_over_price = 0x7f09027b;
	public static final int dialog_voice_over_price_h = 0x7f09027c;
	public static final int dialog_voice_over_report = 0x7f09027d;
	public static final int dialog_voice_over_time = 0x7f09027e;
	public static final int dialog_voice_over_time_h = 0x7f09027f;
	public static final int dialog_voice_user_avatar = 0x7f090280;
	public static final int dialog_voice_user_content = 0x7f090281;
	public static final int dialog_voice_user_focus = 0x7f090282;
	public static final int dialog_voice_user_info = 0x7f090283;
	public static final int dialog_voice_user_intro = 0x7f090284;
	public static final int dialog_voice_user_name = 0x7f090285;
	public static final int dialog_voice_user_report = 0x7f090286;
	public static final int dialog_voice_user_tags = 0x7f090287;
	public static final int dialog_wheat_add = 0x7f090288;
	public static final int dialog_wheat_cancel = 0x7f090289;
	public static final int dialog_wheat_cancel_all = 0x7f09028a;
	public static final int dialog_wheat_close = 0x7f09028b;
	public static final int dialog_wheat_explain = 0x7f09028c;
	public static final int dialog_wheat_manager_rl = 0x7f09028d;
	public static final int dialog_wheat_quick_wheat = 0x7f09028e;
	public static final int dialog_wheat_recycler = 0x7f09028f;
	public static final int dialog_wheat_refresh = 0x7f090290;
	public static final int dialog_wheat_title = 0x7f090291;
	public static final int dimensions = 0x7f090292;
	public static final int direct = 0x7f090293;
	public static final int disableHome = 0x7f090294;
	public static final int disableIntraAutoTransition = 0x7f090295;
	public static final int disablePostScroll = 0x7f090296;
	public static final int disableScroll = 0x7f090297;
	public static final int disjoint = 0x7f090298;
	/**
	 * divider0 and divider1 are adjacent (0x...299 and 0x...29a), so divider1 = divider0 + 1 under
	 * the current set of names.
	 */
	public static final int divider0 = 0x7f090299;
	public static final int divider1 = 0x7f09029a;
	public static final int download_text_view = 0x7f09029b;
	public static final int dragAnticlockwise = 0x7f09029c;
	public static final int dragClockwise = 0x7f09029d;
	public static final int dragDown = 0x7f09029e;
	public static final int dragEnd = 0x7f09029f;
	public static final int dragLeft = 0x7f0902a0;
	public static final int dragRight = 0x7f0902a1;
	public static final int dragStart = 0x7f0902a2;
	public static final int dragUp = 0x7f0902a3;
	public static final int dropdown_menu = 0x7f0902a4;
	public static final int duration_image_tip = 0x7f0902a5;
	public static final int duration_progressbar = 0x7f0902a6;
	public static final int easeIn = 0x7f0902a7;
	public static final int easeInOut = 0x7f0902a8;
	public static final int easeOut = 0x7f0902a9;
	public static final int east = 0x7f0902aa;
	public static final int edit_btn = 0x7f0902ab;
	public static final int edit_query = 0x7f0902ac;
	public static final int edit_text = 0x7f0902ad;
	public static final int edt_conent = 0x7f0902ae;
	public static final int edt_desc = 0x7f0902af;
	public static final int edt_fee = 0x7f0902b0;
	public static final int edt_key = 0x7f0902b1;
	public static final int edt_new_phone_num = 0x7f0902b2;
	public static final int edt_pk_topic = 0x7f0902b3;
	public static final int edt_veiry_code = 0x7f0902b4;
	public static final int elastic = 0x7f0902b5;
	public static final int empty_button = 0x7f0902b6;
	public static final int empty_content = 0x7f0902b7;
	public static final int empty_image = 0x7f0902b8;
	public static final int empty_text = 0x7f0902b9;
	/**
	 * end sorts before endToStart and both sort before end_avatar_svga, because 'T' (0x54) is
	 * lower than '_' (0x5f).
	 */
	public static final int end = 0x7f0902ba;
	public static final int endToStart = 0x7f0902bb;
	public static final int end_avatar_svga = 0x7f0902bc;
	public static final int end_padder = 0x7f0902bd;
	public static final int enter = 0x7f0902be;
	public static final int enterAlways = 0x7f0902bf;
	public static final int enterAlwaysCollapsed = 0x7f0902c0;
	/**
	 * The entry_n groups do not share a fixed stride. entry_0 has one companion and the others
	 * have two, so entry_1 - entry_0 = 2, while entry_2 - entry_1 = 3, and the same gap of 3 holds
	 * up to entry_4. An id for index n cannot be derived from entry_0 by multiplication.
	 */
	public static final int entry_0 = 0x7f0902c1;
	public static final int entry_0_banner = 0x7f0902c2;
	public static final int entry_1 = 0x7f0902c3;
	public static final int entry_1_content = 0x7f0902c4;
	public static final int entry_1_title = 0x7f0902c5;
	public static final int entry_2 = 0x7f0902c6;
	public static final int entry_2_content = 0x7f0902c7;
	public static final int entry_2_title = 0x7f0902c8;
	public static final int entry_3 = 0x7f0902c9;
	public static final int entry_3_content = 0x7f0902ca;
	public static final int entry_3_title = 0x7f0902cb;
	public static final int entry_4 = 0x7f0902cc;
	public static final int entry_4_content = 0x7f0902cd;
	public static final int entry_4_title = 0x7f0902ce;
	public static final int et = 0x7f0902cf;
	public static final int et_contact_details = 0x7f0902d0;
	public static final int et_infringing_platform = 0x7f0902d1;
	public static final int et_infringing_work_link = 0x7f0902d2;
	public static final int et_infringing_work_name = 0x7f0902d3;
	public static final int et_input_room_pwd = 0x7f0902d4;
	public static final int et_report_intro = 0x7f0902d5;
	public static final int et_room_name = 0x7f0902d6;
	public static final int et_search = 0x7f0902d7;
	public static final int et_topic_wanfa = 0x7f0902d8;
	public static final int exitUntilCollapsed = 0x7f0902d9;
	public static final int expand_activities_button = 0x7f0902da;
	public static final int expanded_menu = 0x7f0902db;
	public static final int ext_common_phrases = 0x7f0902dc;
	public static final int fab_camera = 0x7f0902dd;
	public static final int fade = 0x7f0902de;
	public static final int family_avatar = 0x7f0902df;
	public static final int family_bottom = 0x7f0902e0;
	public static final int family_cancel = 0x7f0902e1;
	public static final int family_commit = 0x7f0902e2;
	public static final int family_force = 0x7f0902e3;
	public static final int family_info = 0x7f0902e4;
	public static final int family_intro = 0x7f0902e5;
	public static final int family_layout = 0x7f0902e6;
	public static final int family_leave = 0x7f0902e7;
	public static final int family_name = 0x7f0902e8;
	public static final int family_reason = 0x7f0902e9;
	public static final int family_sign_close = 0x7f0902ea;
	public static final int family_sign_edit = 0x7f0902eb;
	public static final int family_sign_ok = 0x7f0902ec;
	public static final int family_sign_recycler = 0x7f0902ed;
	public static final int family_sign_title = 0x7f0902ee;
	public static final int family_sign_toolbar = 0x7f0902ef;
	public static final int family_toolbar = 0x7f0902f0;
	public static final int fans_text = 0x7f0902f1;
	public static final int feed_avatar = 0x7f0902f2;
	public static final int feed_avatar_playing = 0x7f0902f3;
	public static final int feed_back = 0x7f0902f4;
	public static final int feed_barrage = 0x7f0902f5;
	public static final int feed_content = 0x7f0902f6;
	public static final int feed_cursor = 0x7f0902f7;
	public static final int feed_cursor_word = 0x7f0902f8;
	public static final int feed_edit = 0x7f0902f9;
	public static final int feed_edit_phone = 0x7f0902fa;
	public static final int feed_edit_words = 0x7f0902fb;
	public static final int feed_focus = 0x7f0902fc;
	public static final int feed_frame = 0x7f0902fd;
	public static final int feed_gift = 0x7f0902fe;
	public static final int feed_like = 0x7f0902ff;
	public static final int feed_living = 0x7f090300;
	public static final int feed_ok = 0x7f090301;
	public static final int feed_pager = 0x7f090302;
	public static final int feed_pic_counts = 0x7f090303;
	public static final int feed_pic_recycler = 0x7f090304;
	public static final int feed_play = 0x7f090305;
	public static final int feed_spinner = 0x7f090306;
	public static final int feed_spinner_icon = 0x7f090307;
	public static final int feed_spinner_txt = 0x7f090308;
	public static final int feed_title = 0x7f090309;
	public static final int feed_toolbar = 0x7f09030a;
	public static final int feed_vip = 0x7f09030b;
	public static final int fill = 0x7f09030c;
	public static final int fill_horizontal = 0x7f09030d;
	public static final int fill_vertical = 0x7f09030e;
	public static final int filled = 0x7f09030f;
	public static final int filter_bg = 0x7f090310;
	/**
	 * Within the filter group each kind is numbered 1..3 and sorts by kind first. filter_confirm_n
	 * = 0x7f090310 + n, filter_icon_n = 0x7f090313 + n, filter_txt_n = 0x7f090316 + n and
	 * filter_view_n = 0x7f090319 + n. For example, filter_txt_2 is 0x7f090318.
	 */
	public static final int filter_confirm_1 = 0x7f090311;
	public static final int filter_confirm_2 = 0x7f090312;
	public static final int filter_confirm_3 = 0x7f090313;
	public static final int filter_icon_1 = 0x7f090314;
	public static final int filter_icon_2 = 0x7f090315;
	public static final int filter_icon_3 = 0x7f090316;
	public static final int filter_txt_1 = 0x7f090317;
	public static final int filter_txt_2 = 0x7f090318;
	public static final int filter_txt_3 = 0x7f090319;
	public static final int filter_view_1 = 0x7f09031a;
	public static final int filter_view_2 = 0x7f09031b;
	public static final int filter_view_3 = 0x7f09031c;
	public static final int finance_record_calendar = 0x7f09031d;
	public static final int finance_record_data = 0x7f09031e;
	public static final int finance_record_pager = 0x7f09031f;
	public static final int finance_record_recycler = 0x7f090320;
	public static final int finance_record_refresh = 0x7f090321;
	public static final int finance_record_toolbar = 0x7f090322;
	public static final int finance_record_tv_date = 0x7f090323;
	public static final int finance_record_tv_expend = 0x7f090324;
	public static final int finance_record_tv_recharge = 0x7f090325;
	public static final int finance_record_tv_total = 0x7f090326;
	public static final int first_image = 0x7f090327;
	public static final int fitToContents = 0x7f090328;
	public static final int fixed = 0x7f090329;
	/**
	 * The bare name fl sorts before every fl_ name, and all fl_ names sort before flex_box,
	 * because '_' (0x5f) is lower than 'e' (0x65).
	 */
	public static final int fl = 0x7f09032a;
	public static final int fl_audio_recommend = 0x7f09032b;
	public static final int fl_auth_icon = 0x7f09032c;
	public static final int fl_avatar = 0x7f09032d;
	public static final int fl_bottom = 0x7f09032e;
	public static final int fl_bubble = 0x7f09032f;
	public static final int fl_camera = 0x7f090330;
	public static final int fl_container = 0x7f090331;
	public static final int fl_content = 0x7f090332;
	public static final int fl_end_avatar = 0x7f090333;
	public static final int fl_fragment = 0x7f090334;
	public static final int fl_parent = 0x7f090335;
	public static final int fl_party = 0x7f090336;
	public static final int fl_receiver_fire = 0x7f090337;
	public static final int fl_room_border = 0x7f090338;
	public static final int fl_score = 0x7f090339;
	public static final int fl_send_fire = 0x7f09033a;
	public static final int fl_start_avatar = 0x7f09033b;
	public static final int fl_top = 0x7f09033c;
	public static final int flex_box = 0x7f09033d;
	public static final int flex_end = 0x7f09033e;
	public static final int flex_start = 0x7f09033f;
	public static final int flip = 0x7f090340;
	public static final int floating = 0x7f090341;
	public static final int flow = 0x7f090342;
	public static final int focus_text = 0x7f090343;
	public static final int folder_list = 0x7f090344;
	public static final int follow = 0x7f090345;
	public static final int forever = 0x7f090346;
}
