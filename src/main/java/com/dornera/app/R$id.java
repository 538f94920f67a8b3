/*
 * Defines a table of named int constants, each public, static and final with a literal hex
 * initializer, so every one is a compile-time constant that Java copies into any class that reads
 * it when that class is compiled. Names run in plain character order, where digits and uppercase
 * letters sort before underscore and underscore sorts before lowercase letters. Values strictly
 * increase down the file, and within each of the three blocks of declarations each value is
 * exactly one more than the one above it. No two constants share a value, and every value keeps
 * 0x7f09 in its upper sixteen bits. There is no state and no method, so callers only read fields
 * by name and never need to call anything first.
 */
package com.dornera.app;

/**
 * Declared final and given no constructor of its own, so it has the implicit public no-argument
 * constructor, though no member needs an instance because every field is static. The dollar sign
 * is an ordinary identifier character in Java, so code writes R$id.current and so on. Reading one
 * of these constant fields does not trigger initialization of the class, because the compiler has
 * already copied the value into the reading code. Across the three blocks the file declares 406,
 * 431 and 414 constants, 1251 in all.
 */
public final class R$id {

	/**
	 * This is the lowest value in the table: 0x7f0901b1 is 2131296689 in decimal, the form a
	 * printed int takes. Each following line adds one, so the low sixteen bits count up from
	 * 0x01b1, which is 433. The block ends at forever with 0x7f090346, and 0x346 minus 0x1b1 is
	 * 0x195, or 405 steps, so this block holds 406 constants.
	 */
	public static final int current = 0x7f0901b1;
	/**
	 * current sorts before currentState because a name that is a prefix of another comes first.
	 * currentState then sorts before custom because at the fourth character 'r' (0x72) is below
	 * 's' (0x73). The values 0x7f0901b1, 0x7f0901b2 and 0x7f0901b3 follow that order exactly.
	 */
	public static final int currentState = 0x7f0901b2;
	public static final int custom = 0x7f0901b3;
	/**
	 * customPanel sorts before customer_1 because the comparison is by character code and
	 * uppercase 'P' (0x50) is below lowercase 'e' (0x65). This is also why camelCase and
	 * snake_case names interleave through the file instead of forming two separate runs.
	 */
	public static final int customPanel = 0x7f0901b4;
	/**
	 * The eight customer_ constants run from 0x7f0901b5 to 0x7f0901bc. Within each numbered
	 * prefix, content, copy and n sort in that order because 'n' comes before 'p' at the third
	 * letter of content and copy, and both are longer than the single letter n only after the
	 * shared prefix is used up.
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
	/**
	 * Every value here is a constant expression, and no value repeats anywhere in the file. So any
	 * of these names can label a case in a switch on an int, and several can appear in the same
	 * switch without a duplicate-label compile error. dataBinding, for example, is 0x7f0901bf, one
	 * more than cv_cover at 0x7f0901be.
	 */
	public static final int dataBinding = 0x7f0901bf;
	public static final int date_picker_actions = 0x7f0901c0;
	public static final int day = 0x7f0901c1;
	public static final int decelerate = 0x7f0901c2;
	public static final int decelerateAndComplete = 0x7f0901c3;
	public static final int decor_content_parent = 0x7f0901c4;
	public static final int default_activity_button = 0x7f0901c5;
	/**
	 * Because these fields are compile-time constants, changing a literal here does not reach a
	 * class that was compiled earlier against the old value. Every class that names the field has
	 * to be compiled again. That class keeps the old number even though the field name still
	 * resolves.
	 */
	public static final int deltaRelative = 0x7f0901c6;
	public static final int dependency_ordering = 0x7f0901c7;
	public static final int description = 0x7f0901c8;
	public static final int design_bottom_sheet = 0x7f0901c9;
	public static final int design_menu_item_action_area = 0x7f0901ca;
	public static final int design_menu_item_action_area_stub = 0x7f0901cb;
	public static final int design_menu_item_text = 0x7f0901cc;
	public static final int design_navigation_view = 0x7f0901cd;
	/**
	 * The dialog_anchor_ constants span 0x7f0901ce to 0x7f0901da. 0x1da minus 0x1ce is 12, so
	 * there are thirteen of them. Their order follows the words after the prefix: avatar, line,
	 * ll_num and ll_tags, and then the tv_ names.
	 */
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
	/**
	 * The dialog_audio_ names take 25 consecutive values, 0x7f0901db through 0x7f0901f3, because
	 * 0x1f3 minus 0x1db is 0x18, or 24. avatar sorts ahead of the tag_ names, and those sort ahead
	 * of the user_ names, because 'a' < 't' < 'u'.
	 */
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
	/**
	 * dialog_audio_user_1 and dialog_audio_user_2 come before dialog_audio_user_avatar because
	 * digit characters (0x31, 0x32) sort below every lowercase letter. A numbered sibling
	 * therefore always precedes its word-named siblings that share the same prefix.
	 */
	public static final int dialog_audio_user_1 = 0x7f0901e7;
	public static final int dialog_audio_user_2 = 0x7f0901e8;
	public static final int dialog_audio_user_avatar = 0x7f0901e9;
	/**
	 * dialog_audio_user_avatar_svga comes right after dialog_audio_user_avatar because the shorter
	 * name is a prefix of it. That puts the two values one apart, at 0x7f0901e9 and 0x7f0901ea.
	 */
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
	/**
	 * Every name beginning with dialog_ lies in one unbroken run from dialog_anchor_avatar at
	 * 0x7f0901ce to dialog_wheat_title at 0x7f090291. 0x291 minus 0x1ce is 0xc3, or 195, so the
	 * run holds 196 constants, and a value in that closed range belongs to one of them.
	 */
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
	/**
	 * dialog_host_confirm is 0x7f090200, or 2131296768 in decimal. It is one more than
	 * dialog_host_cancel at 0x7f0901ff: adding one to 0x1ff carries into the next hex digit, and
	 * the sequence runs on to dialog_input at 0x7f090201.
	 */
	public static final int dialog_host_confirm = 0x7f090200;
	public static final int dialog_input = 0x7f090201;
	public static final int dialog_input_confirm_button = 0x7f090202;
	public static final int dialog_input_text_btn_send = 0x7f090203;
	public static final int dialog_input_text_edit = 0x7f090204;
	public static final int dialog_input_tv_content = 0x7f090205;
	public static final int dialog_input_tv_title = 0x7f090206;
	/**
	 * The dialog_line_ names split into gift, give and skill runs of five, five and four. gift
	 * sorts before give because at the third letter 'f' (0x66) is below 'v' (0x76). Both sort
	 * before skill because 'g' < 's'.
	 */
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
	/**
	 * The ten dialog_lover_ constants run from 0x7f090219 to 0x7f090222. The five ring_explain_
	 * names fall between content and second, because 'r' sorts between 'c' and 's' at that
	 * position.
	 */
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
	/**
	 * dialog_main takes 0x7f090223 and dialog_main_cancel_button the next value, 0x7f090224,
	 * because a name that is a prefix of another sorts first. dialog_menu_ follows after the main_
	 * names because 'a' < 'e' at the second letter of main and menu.
	 */
	public static final int dialog_main = 0x7f090223;
	public static final int dialog_main_cancel_button = 0x7f090224;
	public static final int dialog_main_confirm_button = 0x7f090225;
	public static final int dialog_main_tv_content = 0x7f090226;
	public static final int dialog_main_tv_title = 0x7f090227;
	/**
	 * Among the dialog_menu_ names, option_3 falls between mount and recycler purely by its first
	 * letter 'o'. The digit in it has no effect on its place or its value, 0x7f09022c.
	 */
	public static final int dialog_menu_anim = 0x7f090228;
	public static final int dialog_menu_earpiece = 0x7f090229;
	public static final int dialog_menu_message = 0x7f09022a;
	public static final int dialog_menu_mount = 0x7f09022b;
	public static final int dialog_menu_option_3 = 0x7f09022c;
	public static final int dialog_menu_recycler = 0x7f09022d;
	public static final int dialog_menu_share = 0x7f09022e;
	public static final int dialog_menu_user = 0x7f09022f;
	public static final int dialog_menu_xd_view = 0x7f090230;
	/**
	 * The twelve dialog_music_ constants span 0x7f090231 to 0x7f09023c, since 0x23c minus 0x231 is
	 * 11. video and video_tv are adjacent at the end because one name is a prefix of the other.
	 */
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
	 * The six dialog_stage_ names sit in digit order with nothing between them, so dialog_stage_n
	 * equals 0x7f09025b plus n; for n = 3 that gives 0x7f09025e. The relation holds only while no
	 * other name sorts between dialog_stage_0 and dialog_stage_5.
	 */
	public static final int dialog_stage_0 = 0x7f09025b;
	public static final int dialog_stage_1 = 0x7f09025c;
	public static final int dialog_stage_2 = 0x7f09025d;
	public static final int dialog_stage_3 = 0x7f09025e;
	public static final int dialog_stage_4 = 0x7f09025f;
	public static final int dialog_stage_5 = 0x7f090260;
	/**
	 * dialog_state_gift, dialog_state_message and dialog_state_mount follow dialog_stage_5 because
	 * "stat" sorts after "stag" ('t' > 'g'). Within the state_ names, message comes before mount
	 * because 'e' < 'o'.
	 */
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
	/**
	 * The 23 dialog_voice_ constants run from 0x7f090271 to 0x7f090287. Inside the over_ names, l,
	 * ll and lll come in that order because each is a prefix of the next, and price_h and time_h
	 * each directly follow price and time for the same reason.
	 */
	public static final int dialog_voice_avatar = 0x7f090271;
	public static final int dialog_voice_over_again = 0x7f090272;
	public static final int dialog_voice_over_avatar = 0x7f090273;
	public static final int dialog_voice_over_content = 0x7f090274;
	public static final int dialog_voice_over_focus = 0x7f090275;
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
	/**
	 * The ten dialog_wheat_ values run from 0x7f090288 to 0x7f090291. cancel and cancel_all are
	 * adjacent because one name is a prefix of the other.
	 */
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
	/**
	 * dimensions follows dialog_wheat_title because "dim" sorts after "dia" ('m' > 'a'), which
	 * also ends the dialog_ run. Its value is 0x7f090292, one step on.
	 */
	public static final int dimensions = 0x7f090292;
	public static final int direct = 0x7f090293;
	public static final int disableHome = 0x7f090294;
	public static final int disableIntraAutoTransition = 0x7f090295;
	public static final int disablePostScroll = 0x7f090296;
	public static final int disableScroll = 0x7f090297;
	public static final int disjoint = 0x7f090298;
	public static final int divider0 = 0x7f090299;
	public static final int divider1 = 0x7f09029a;
	public static final int download_text_view = 0x7f09029b;
	/**
	 * The eight drag names are ordered only by the capital letter after drag: A, C, D, E, L, R, S
	 * and U. Their values run from 0x7f09029c to 0x7f0902a3.
	 */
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
	/**
	 * easeIn precedes easeInOut because it is a prefix of it, and easeInOut precedes easeOut
	 * because 'I' (0x49) is below 'O' (0x4f). The values are 0x7f0902a7, 0x7f0902a8 and
	 * 0x7f0902a9.
	 */
	public static final int easeIn = 0x7f0902a7;
	public static final int easeInOut = 0x7f0902a8;
	public static final int easeOut = 0x7f0902a9;
	public static final int east = 0x7f0902aa;
	public static final int edit_btn = 0x7f0902ab;
	public static final int edit_query = 0x7f0902ac;
	public static final int edit_text = 0x7f0902ad;
	/**
	 * The edt_ names, like every name here, are matched by exact spelling. A reference that
	 * differs by one letter is a compile error, not a lookup of the nearest name. Seven constants
	 * from 0x7f0902ae to 0x7f0902b4 follow the letter after edt_.
	 */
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
	 * end, endToStart, end_avatar_svga and end_padder come in that order. Uppercase 'T' (0x54)
	 * sorts below underscore (0x5f), and avatar sorts before padder by their first letters.
	 */
	public static final int end = 0x7f0902ba;
	public static final int endToStart = 0x7f0902bb;
	public static final int end_avatar_svga = 0x7f0902bc;
	public static final int end_padder = 0x7f0902bd;
	public static final int enter = 0x7f0902be;
	public static final int enterAlways = 0x7f0902bf;
	public static final int enterAlwaysCollapsed = 0x7f0902c0;
	/**
	 * entry_0 is 0x7f0902c1 and entry_1 is 0x7f0902c3, but entry_2 is 0x7f0902c6, three further
	 * on. This is because entry_0 is followed by one name and entries 1 to 3 by two each, so the
	 * digit in a name cannot be turned into its value by fixed arithmetic.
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
	/**
	 * et sorts first among the et names because it is a prefix of each of the others. The eight
	 * et_ names that follow run from 0x7f0902d0 to 0x7f0902d8 in the order of the letter after
	 * et_.
	 */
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
	/**
	 * The eighteen family_ values run from 0x7f0902df to 0x7f0902f0, because 0x2f0 minus 0x2df is
	 * 17. The six family_sign_ names sit together between family_reason and family_toolbar, since
	 * 's' sorts between 'r' and 't'.
	 */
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
	/**
	 * feed_ covers 26 consecutive values, 0x7f0902f2 to 0x7f09030b. feed_avatar is followed at
	 * once by feed_avatar_playing, and feed_back comes before feed_barrage because 'c' < 'r' at
	 * their third letter.
	 */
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
	/**
	 * The filter_ names group by word first and digit second. filter_confirm_1, _2 and _3 are
	 * therefore consecutive, and filter_icon_1 at 0x7f090314 is three above filter_confirm_1 at
	 * 0x7f090311. The same stride of three separates the matching txt_ and view_ entries.
	 */
	public static final int filter_bg = 0x7f090310;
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
	/**
	 * The ten finance_record_ constants take 0x7f09031d through 0x7f090326, and the four tv_ names
	 * close the run in the order date, expend, recharge, total.
	 */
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
	 * fl comes before fl_audio_recommend because it is a prefix of it. The fl_ run ends at fl_top,
	 * so the nineteen values from 0x7f09032a to 0x7f09033c cover fl and its eighteen underscore
	 * siblings. flex_ names follow because 'e' sorts after '_' and 'a'.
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
	/**
	 * forever closes the first block at 0x7f090346, whose low sixteen bits are 838. It is the
	 * largest value declared in the tab-indented block.
	 */
	public static final int forever = 0x7f090346;


  /**
   * The second block, one declaration per two lines, starts at 0x7f09068e. Ordering holds across
   * the block boundary: the name iv_selector sorts after forever and its value is larger. From
   * here to never at 0x7f09083c, 0x83c minus 0x68e is 0x1ae, or 430 steps, which makes 431
   * constants.
   */
  public static final int iv_selector = 0x7f09068e;

  public static final int iv_send_fire = 0x7f09068f;

  public static final int iv_send_tv_color = 0x7f090690;

  /**
   * The five iv_share_ constants run from 0x7f090691 to 0x7f090695. vx and vx_friend end the group
   * together because the shorter name is a prefix of the longer.
   */
  public static final int iv_share_copyright_complaint = 0x7f090691;

  public static final int iv_share_more = 0x7f090692;

  public static final int iv_share_report = 0x7f090693;

  public static final int iv_share_vx = 0x7f090694;

  public static final int iv_share_vx_friend = 0x7f090695;

  public static final int iv_skill_icon = 0x7f090696;

  public static final int iv_sort = 0x7f090697;

  public static final int iv_start = 0x7f090698;

  /**
   * iv_start at 0x7f090698 is directly followed by iv_start_avatar at 0x7f090699. A prefix always
   * sorts first, so adding another iv_start_ name would push every later value in this block up by
   * one.
   */
  public static final int iv_start_avatar = 0x7f090699;

  public static final int iv_status = 0x7f09069a;

  public static final int iv_tag = 0x7f09069b;

  public static final int iv_tag_image = 0x7f09069c;

  public static final int iv_tips = 0x7f09069d;

  public static final int iv_top_status = 0x7f09069e;

  public static final int iv_top_tag = 0x7f09069f;

  public static final int iv_user_avatar = 0x7f0906a0;

  /**
   * The three iv_user_page_info_ names run bottom, center, top, which is alphabetical order ('b' <
   * 'c' < 't') and not any spatial order. Their values are 0x7f0906a1, 0x7f0906a2 and 0x7f0906a3.
   */
  public static final int iv_user_page_info_bottom_bg = 0x7f0906a1;

  public static final int iv_user_page_info_center_bg = 0x7f0906a2;

  public static final int iv_user_page_info_top_bg = 0x7f0906a3;

  public static final int iv_user_recharge_bg = 0x7f0906a4;

  public static final int iv_white = 0x7f0906a5;

  public static final int iv_withdraw_bg_1 = 0x7f0906a6;

  public static final int iv_withdraw_bg_2 = 0x7f0906a7;

  public static final int iv_yellow = 0x7f0906a8;

  public static final int iv_youth_status = 0x7f0906a9;

  public static final int iv_zoom_more = 0x7f0906aa;

  /**
   * jumpToEnd is 0x7f0906ab and jumpToStart is 0x7f0906ac, because uppercase 'E' sorts below
   * uppercase 'S'.
   */
  public static final int jumpToEnd = 0x7f0906ab;

  public static final int jumpToStart = 0x7f0906ac;

  /**
   * l, l1, l2, l3 and l4 take 0x7f0906ad to 0x7f0906b1, and labelGroup follows because digits sort
   * below lowercase letters. These values come only from position in the sort, never from the
   * digit in the name.
   */
  public static final int l = 0x7f0906ad;

  public static final int l1 = 0x7f0906ae;

  public static final int l2 = 0x7f0906af;

  public static final int l3 = 0x7f0906b0;

  public static final int l4 = 0x7f0906b1;

  public static final int labelGroup = 0x7f0906b2;

  public static final int labeled = 0x7f0906b3;

  public static final int language_toolbar = 0x7f0906b4;

  public static final int largeLabel = 0x7f0906b5;

  public static final int layout = 0x7f0906b6;

  public static final int layout_aspect_ratio = 0x7f0906b7;

  public static final int layout_bottom = 0x7f0906b8;

  public static final int layout_head = 0x7f0906b9;

  public static final int layout_rotate_wheel = 0x7f0906ba;

  public static final int layout_scale_wheel = 0x7f0906bb;

  public static final int layout_top = 0x7f0906bc;

  /**
   * left, leftToRight and legacy sit at 0x7f0906bd, 0x7f0906be and 0x7f0906bf. leftToRight follows
   * left as a prefix extension, and legacy comes next because 'g' (0x67) is above 'f' (0x66) at
   * the third letter.
   */
  public static final int left = 0x7f0906bd;

  public static final int leftToRight = 0x7f0906be;

  public static final int legacy = 0x7f0906bf;

  public static final int letter = 0x7f0906c0;

  /**
   * The six level_up_ values run from 0x7f0906c1 to 0x7f0906c6, ordered bg, content, icon, intro,
   * know, title by the word after the prefix.
   */
  public static final int level_up_bg = 0x7f0906c1;

  public static final int level_up_content = 0x7f0906c2;

  public static final int level_up_icon = 0x7f0906c3;

  public static final int level_up_intro = 0x7f0906c4;

  public static final int level_up_know = 0x7f0906c5;

  public static final int level_up_title = 0x7f0906c6;

  /**
   * line, line1, line3 and line_add are 0x7f0906c7 to 0x7f0906ca in that order, because the digits
   * '1' and '3' (0x31, 0x33) sort below underscore (0x5f).
   */
  public static final int line = 0x7f0906c7;

  public static final int line1 = 0x7f0906c8;

  public static final int line3 = 0x7f0906c9;

  public static final int line_add = 0x7f0906ca;

  public static final int line_banner = 0x7f0906cb;

  public static final int line_focus = 0x7f0906cc;

  public static final int line_fragment = 0x7f0906cd;

  /**
   * The twelve line_interest names fill 0x7f0906ce to 0x7f0906d9 without a break. line_interest
   * itself comes first as their common prefix, and line_interest_avatar_1 and _avatar_2 follow in
   * digit order.
   */
  public static final int line_interest = 0x7f0906ce;

  public static final int line_interest_avatar_1 = 0x7f0906cf;

  public static final int line_interest_avatar_2 = 0x7f0906d0;

  public static final int line_interest_bg = 0x7f0906d1;

  public static final int line_interest_group = 0x7f0906d2;

  public static final int line_interest_online_number = 0x7f0906d3;

  public static final int line_interest_pairing = 0x7f0906d4;

  public static final int line_interest_recycler = 0x7f0906d5;

  public static final int line_interest_refresh = 0x7f0906d6;

  public static final int line_interest_t = 0x7f0906d7;

  public static final int line_interest_title = 0x7f0906d8;

  public static final int line_interest_view = 0x7f0906d9;

  public static final int line_new = 0x7f0906da;

  public static final int line_pager = 0x7f0906db;

  public static final int line_recommend = 0x7f0906dc;

  public static final int line_recycler = 0x7f0906dd;

  public static final int line_refresh = 0x7f0906de;

  public static final int line_toolbar = 0x7f0906df;

  public static final int linear = 0x7f0906e0;

  public static final int listMode = 0x7f0906e1;

  public static final int list_item = 0x7f0906e2;

  public static final int live_enter_guarder = 0x7f0906e3;

  public static final int live_enter_level = 0x7f0906e4;

  public static final int live_enter_master = 0x7f0906e5;

  public static final int live_enter_noble = 0x7f0906e6;

  public static final int live_enter_txt = 0x7f0906e7;

  public static final int live_layout = 0x7f0906e8;

  public static final int live_rl_top = 0x7f0906e9;

  /**
   * ll at 0x7f0906ea comes before ll_Album at 0x7f0906eb, and ll_Album comes before
   * ll_activity_medal because capital 'A' (0x41) is below lowercase 'a' (0x61). The ll run has 48
   * constants, ending at ll_wish with 0x7f090719, since 0x719 minus 0x6ea is 47.
   */
  public static final int ll = 0x7f0906ea;

  public static final int ll_Album = 0x7f0906eb;

  public static final int ll_activity_medal = 0x7f0906ec;

  public static final int ll_audio_recommend_indicator = 0x7f0906ed;

  public static final int ll_badge_bg = 0x7f0906ee;

  public static final int ll_bg = 0x7f0906ef;

  public static final int ll_bottom_activity = 0x7f0906f0;

  public static final int ll_color = 0x7f0906f1;

  public static final int ll_container = 0x7f0906f2;

  public static final int ll_content = 0x7f0906f3;

  public static final int ll_continuous_delivery_effect = 0x7f0906f4;

  public static final int ll_copy = 0x7f0906f5;

  public static final int ll_empty_view = 0x7f0906f6;

  public static final int ll_end_couple = 0x7f0906f7;

  public static final int ll_female = 0x7f0906f8;

  public static final int ll_fillper_bg = 0x7f0906f9;

  public static final int ll_go_shop = 0x7f0906fa;

  public static final int ll_guard = 0x7f0906fb;

  public static final int ll_indicator = 0x7f0906fc;

  public static final int ll_item_comment = 0x7f0906fd;

  public static final int ll_love = 0x7f0906fe;

  public static final int ll_male = 0x7f0906ff;

  public static final int ll_max_name = 0x7f090700;

  public static final int ll_medal = 0x7f090701;

  public static final int ll_middle = 0x7f090702;

  public static final int ll_mine_not_on_list = 0x7f090703;

  public static final int ll_mine_visitor = 0x7f090704;

  public static final int ll_more_bottom = 0x7f090705;

  public static final int ll_not_light = 0x7f090706;

  public static final int ll_one = 0x7f090707;

  public static final int ll_parent = 0x7f090708;

  public static final int ll_personalise_recommend = 0x7f090709;

  public static final int ll_play_menu = 0x7f09070a;

  public static final int ll_pwd = 0x7f09070b;

  public static final int ll_recharge_agreement = 0x7f09070c;

  public static final int ll_root = 0x7f09070d;

  public static final int ll_search_history = 0x7f09070e;

  public static final int ll_search_main = 0x7f09070f;

  public static final int ll_select_contact_details = 0x7f090710;

  public static final int ll_sound = 0x7f090711;

  public static final int ll_star = 0x7f090712;

  public static final int ll_status = 0x7f090713;

  public static final int ll_tabs = 0x7f090714;

  public static final int ll_three = 0x7f090715;

  public static final int ll_top = 0x7f090716;

  public static final int ll_two = 0x7f090717;

  public static final int ll_verify = 0x7f090718;

  public static final int ll_wish = 0x7f090719;

  /**
   * loPageTurningPoint, at 0x7f09071a, sorts before the load_more_ names because after "lo" the
   * capital 'P' (0x50) is below lowercase 'a' (0x61).
   */
  public static final int loPageTurningPoint = 0x7f09071a;

  public static final int load_more_load_complete_view = 0x7f09071b;

  public static final int load_more_load_end_view = 0x7f09071c;

  public static final int load_more_load_fail_view = 0x7f09071d;

  public static final int load_more_loading_view = 0x7f09071e;

  public static final int loading = 0x7f09071f;

  public static final int loading_progress = 0x7f090720;

  public static final int loading_text = 0x7f090721;

  public static final int loading_vap = 0x7f090722;

  /**
   * The login_ names take 27 values, 0x7f090723 through 0x7f09073d, because 0x73d minus 0x723 is
   * 0x1a, or 26. Their order follows each name's characters exactly, so the numbered login_area2
   * lands inside the login_area names.
   */
  public static final int login_agreement = 0x7f090723;

  public static final int login_area = 0x7f090724;

  /**
   * login_area2 falls between login_area and login_area_code because the digit '2' (0x32) sorts
   * below underscore. That gives 0x7f090724, 0x7f090725 and 0x7f090726 for the three names.
   */
  public static final int login_area2 = 0x7f090725;

  public static final int login_area_code = 0x7f090726;

  public static final int login_back = 0x7f090727;

  public static final int login_btn_ok = 0x7f090728;

  public static final int login_change = 0x7f090729;

  public static final int login_check = 0x7f09072a;

  public static final int login_edit = 0x7f09072b;

  public static final int login_edit_clear = 0x7f09072c;

  public static final int login_edit_title = 0x7f09072d;

  public static final int login_huawei = 0x7f09072e;

  public static final int login_ll_agreement = 0x7f09072f;

  public static final int login_other = 0x7f090730;

  public static final int login_phone = 0x7f090731;

  public static final int login_pwd_edit = 0x7f090732;

  public static final int login_pwd_edit_clear = 0x7f090733;

  public static final int login_pwd_phone = 0x7f090734;

  public static final int login_pwd_submit = 0x7f090735;

  public static final int login_pwd_title = 0x7f090736;

  public static final int login_qq = 0x7f090737;

  public static final int login_toolbar = 0x7f090738;

  public static final int login_verify_title = 0x7f090739;

  public static final int login_wechat = 0x7f09073a;

  public static final int login_weibo = 0x7f09073b;

  public static final int login_welcome = 0x7f09073c;

  public static final int login_welcome_intro = 0x7f09073d;

  public static final int logo = 0x7f09073e;

  public static final int longImg = 0x7f09073f;

  public static final int lottie = 0x7f090740;

  public static final int lottieAnimation_ivew = 0x7f090741;

  public static final int lottie_layer_name = 0x7f090742;

  public static final int love_chose_iv = 0x7f090743;

  public static final int love_chose_name = 0x7f090744;

  public static final int love_chose_select = 0x7f090745;

  /**
   * The twelve lover_ names run from 0x7f090746 to 0x7f090751: five gift_ names, then seven ring_
   * names. They all come before every lovers_ name because underscore (0x5f) sorts below 's'
   * (0x73) at the sixth character.
   */
  public static final int lover_gift_avatar_female = 0x7f090746;

  public static final int lover_gift_avatar_male = 0x7f090747;

  public static final int lover_gift_number_recycler = 0x7f090748;

  public static final int lover_gift_recycler = 0x7f090749;

  public static final int lover_gift_send = 0x7f09074a;

  public static final int lover_ring_avatar = 0x7f09074b;

  public static final int lover_ring_more = 0x7f09074c;

  public static final int lover_ring_name = 0x7f09074d;

  public static final int lover_ring_recycler = 0x7f09074e;

  public static final int lover_ring_send = 0x7f09074f;

  public static final int lover_ring_shop = 0x7f090750;

  public static final int lover_ring_value = 0x7f090751;

  /**
   * lovers_ holds 24 consecutive constants, 0x7f090752 to 0x7f090769. Inside it, lovers_gifts and
   * lovers_gifts_recycler, and lovers_level with its progress_ and value_ siblings, stay adjacent
   * because of the prefix rule.
   */
  public static final int lovers_b_bg = 0x7f090752;

  public static final int lovers_back = 0x7f090753;

  public static final int lovers_bless = 0x7f090754;

  public static final int lovers_gifts = 0x7f090755;

  public static final int lovers_gifts_recycler = 0x7f090756;

  public static final int lovers_heart_avatar_l = 0x7f090757;

  public static final int lovers_heart_avatar_r = 0x7f090758;

  public static final int lovers_heart_bg = 0x7f090759;

  public static final int lovers_heart_days = 0x7f09075a;

  public static final int lovers_heart_name_l = 0x7f09075b;

  public static final int lovers_heart_name_r = 0x7f09075c;

  public static final int lovers_heart_ring = 0x7f09075d;

  public static final int lovers_heart_sex_l = 0x7f09075e;

  public static final int lovers_heart_sex_r = 0x7f09075f;

  public static final int lovers_level = 0x7f090760;

  public static final int lovers_level_progress = 0x7f090761;

  public static final int lovers_level_progress_bg = 0x7f090762;

  public static final int lovers_level_progress_thumb = 0x7f090763;

  public static final int lovers_level_value = 0x7f090764;

  public static final int lovers_level_value_next = 0x7f090765;

  public static final int lovers_rank = 0x7f090766;

  public static final int lovers_refresh = 0x7f090767;

  public static final int lovers_rings_number = 0x7f090768;

  public static final int lovers_rings_recycler = 0x7f090769;

  /**
   * The six lucky_ constants run from 0x7f09076a to 0x7f09076f. lucky_result and lucky_result_text
   * are adjacent because one name is a prefix of the other.
   */
  public static final int lucky_close = 0x7f09076a;

  public static final int lucky_pointer = 0x7f09076b;

  public static final int lucky_result = 0x7f09076c;

  public static final int lucky_result_text = 0x7f09076d;

  public static final int lucky_start = 0x7f09076e;

  public static final int lucky_surface = 0x7f09076f;

  /**
   * The ten m_ names run from 0x7f090770 to 0x7f090779 and come before magical because underscore
   * (0x5f) sorts below 'a' (0x61). Their suffixes alone decide their order.
   */
  public static final int m_back_line = 0x7f090770;

  public static final int m_bar_root_view = 0x7f090771;

  public static final int m_bottom_bar = 0x7f090772;

  public static final int m_root_view = 0x7f090773;

  public static final int m_second_level_menu = 0x7f090774;

  public static final int m_seek_bar = 0x7f090775;

  public static final int m_tool_bar = 0x7f090776;

  public static final int m_tool_bar_bottom_line = 0x7f090777;

  public static final int m_top_bar = 0x7f090778;

  public static final int m_top_bar_layout = 0x7f090779;

  public static final int magical = 0x7f09077a;

  public static final int main_bg = 0x7f09077b;

  public static final int main_control = 0x7f09077c;

  public static final int main_frame = 0x7f09077d;

  public static final int main_pager = 0x7f09077e;

  /**
   * main_tab is 0x7f09077f, and each numbered main_tab is followed by its _icon twin. So
   * main_tab2, main_tab3 and main_tab6 are 0x7f090780, 0x7f090782 and 0x7f090784: they are two
   * apart whatever digits the names carry.
   */
  public static final int main_tab = 0x7f09077f;

  public static final int main_tab2 = 0x7f090780;

  public static final int main_tab2_icon = 0x7f090781;

  public static final int main_tab3 = 0x7f090782;

  public static final int main_tab3_icon = 0x7f090783;

  public static final int main_tab6 = 0x7f090784;

  public static final int main_tab6_icon = 0x7f090785;

  public static final int main_tab7 = 0x7f090786;

  public static final int main_tab7_icon = 0x7f090787;

  public static final int main_tab8 = 0x7f090788;

  public static final int main_tab8_icon = 0x7f090789;

  public static final int main_unread = 0x7f09078a;

  /**
   * The eleven manager_ values run from 0x7f09078b to 0x7f090795. The three manager_room_ names
   * fall between manager_prohibition_list and manager_tag by 'r' sorting between 'p' and 't'.
   */
  public static final int manager_bg = 0x7f09078b;

  public static final int manager_forbidden_list = 0x7f09078c;

  public static final int manager_host = 0x7f09078d;

  public static final int manager_manager = 0x7f09078e;

  public static final int manager_prohibition_list = 0x7f09078f;

  public static final int manager_room_big_adventure = 0x7f090790;

  public static final int manager_room_cover = 0x7f090791;

  public static final int manager_room_water = 0x7f090792;

  public static final int manager_tag = 0x7f090793;

  public static final int manager_toolbar = 0x7f090794;

  public static final int manager_welcome = 0x7f090795;

  /**
   * The ten marriage_ constants run from 0x7f090796 to 0x7f09079f. Paired names with _1 and _2
   * suffixes sit next to each other, so each pair's values differ by one.
   */
  public static final int marriage_bride = 0x7f090796;

  public static final int marriage_bridegroom = 0x7f090797;

  public static final int marriage_bridesmaid_1 = 0x7f090798;

  public static final int marriage_bridesmaid_2 = 0x7f090799;

  public static final int marriage_flower_1 = 0x7f09079a;

  public static final int marriage_flower_2 = 0x7f09079b;

  public static final int marriage_groomsman_1 = 0x7f09079c;

  public static final int marriage_groomsman_2 = 0x7f09079d;

  public static final int marriage_host = 0x7f09079e;

  public static final int marriage_lover_view = 0x7f09079f;

  public static final int masked = 0x7f0907a0;

  /**
   * masked precedes match_constraint because 's' < 't' at the third letter. match_ then runs
   * through twelve names to 0x7f0907ac, with match_cover directly before match_cover_shadow.
   */
  public static final int match_constraint = 0x7f0907a1;

  public static final int match_cover = 0x7f0907a2;

  public static final int match_cover_shadow = 0x7f0907a3;

  public static final int match_parent = 0x7f0907a4;

  public static final int match_result_1 = 0x7f0907a5;

  public static final int match_result_2 = 0x7f0907a6;

  public static final int match_result_tv = 0x7f0907a7;

  public static final int match_result_tv_g = 0x7f0907a8;

  public static final int match_result_view = 0x7f0907a9;

  public static final int match_switcher_avatar_1 = 0x7f0907aa;

  public static final int match_switcher_avatar_2 = 0x7f0907ab;

  public static final int match_switcher_text = 0x7f0907ac;

  /**
   * material_ occupies nineteen consecutive values from 0x7f0907ad to 0x7f0907bf, because 0x7bf
   * minus 0x7ad is 18. The clock_, hour_, minute_ and timepicker_ names follow in the order of
   * their first differing letter.
   */
  public static final int material_clock_display = 0x7f0907ad;

  public static final int material_clock_face = 0x7f0907ae;

  public static final int material_clock_hand = 0x7f0907af;

  public static final int material_clock_period_am_button = 0x7f0907b0;

  public static final int material_clock_period_pm_button = 0x7f0907b1;

  public static final int material_clock_period_toggle = 0x7f0907b2;

  public static final int material_hour_text_input = 0x7f0907b3;

  public static final int material_hour_tv = 0x7f0907b4;

  public static final int material_label = 0x7f0907b5;

  public static final int material_minute_text_input = 0x7f0907b6;

  public static final int material_minute_tv = 0x7f0907b7;

  public static final int material_textinput_timepicker = 0x7f0907b8;

  public static final int material_timepicker_cancel_button = 0x7f0907b9;

  public static final int material_timepicker_container = 0x7f0907ba;

  public static final int material_timepicker_edit_text = 0x7f0907bb;

  public static final int material_timepicker_mode_button = 0x7f0907bc;

  public static final int material_timepicker_ok_button = 0x7f0907bd;

  public static final int material_timepicker_view = 0x7f0907be;

  public static final int material_value_index = 0x7f0907bf;

  /**
   * me_ is the largest single-prefix run in this block: 61 constants from 0x7f0907c0 to
   * 0x7f0907fc, since 0x7fc minus 0x7c0 is 0x3c, or 60. me_ names all come before media_ because
   * underscore sorts below 'd'.
   */
  public static final int me_auth = 0x7f0907c0;

  public static final int me_avatar = 0x7f0907c1;

  public static final int me_avatar_svga = 0x7f0907c2;

  public static final int me_certification = 0x7f0907c3;

  public static final int me_charm = 0x7f0907c4;

  public static final int me_charm_bg = 0x7f0907c5;

  public static final int me_charm_icon = 0x7f0907c6;

  public static final int me_charm_progress = 0x7f0907c7;

  public static final int me_city = 0x7f0907c8;

  public static final int me_collect = 0x7f0907c9;

  public static final int me_content = 0x7f0907ca;

  public static final int me_family = 0x7f0907cb;

  public static final int me_fans = 0x7f0907cc;

  public static final int me_flow = 0x7f0907cd;

  public static final int me_focus = 0x7f0907ce;

  public static final int me_help = 0x7f0907cf;

  public static final int me_id = 0x7f0907d0;

  public static final int me_info = 0x7f0907d1;

  public static final int me_invite = 0x7f0907d2;

  public static final int me_level = 0x7f0907d3;

  public static final int me_live = 0x7f0907d4;

  public static final int me_live_audio = 0x7f0907d5;

  public static final int me_login = 0x7f0907d6;

  public static final int me_menu = 0x7f0907d7;

  public static final int me_name = 0x7f0907d8;

  public static final int me_nice = 0x7f0907d9;

  /**
   * me_no_login, me_no_login_hint and me_no_login_to come before me_nobility because at the sixth
   * character underscore (0x5f) is below 'b' (0x62). Their values are 0x7f0907da to 0x7f0907dd.
   */
  public static final int me_no_login = 0x7f0907da;

  public static final int me_no_login_hint = 0x7f0907db;

  public static final int me_no_login_to = 0x7f0907dc;

  public static final int me_nobility = 0x7f0907dd;

  public static final int me_noble = 0x7f0907de;

  public static final int me_official = 0x7f0907df;

  public static final int me_online = 0x7f0907e0;

  public static final int me_order = 0x7f0907e1;

  public static final int me_order_center = 0x7f0907e2;

  public static final int me_package = 0x7f0907e3;

  public static final int me_recharge = 0x7f0907e4;

  public static final int me_refresh = 0x7f0907e5;

  public static final int me_rich = 0x7f0907e6;

  public static final int me_setting = 0x7f0907e7;

  public static final int me_sex = 0x7f0907e8;

  public static final int me_shop = 0x7f0907e9;

  public static final int me_star_level = 0x7f0907ea;

  public static final int me_tab = 0x7f0907eb;

  public static final int me_tab_bg = 0x7f0907ec;

  public static final int me_top_bg = 0x7f0907ed;

  public static final int me_top_bottom = 0x7f0907ee;

  /**
   * me_vip and its three longer siblings take 0x7f0907ef to 0x7f0907f2, and me_visitor follows at
   * 0x7f0907f3 because 'p' < 's' at the sixth character.
   */
  public static final int me_vip = 0x7f0907ef;

  public static final int me_vip_cover = 0x7f0907f0;

  public static final int me_vip_iv_title = 0x7f0907f1;

  public static final int me_vip_tv_title = 0x7f0907f2;

  public static final int me_visitor = 0x7f0907f3;

  public static final int me_vow = 0x7f0907f4;

  public static final int me_wallet = 0x7f0907f5;

  public static final int me_wallet_bg = 0x7f0907f6;

  public static final int me_wallet_rl = 0x7f0907f7;

  public static final int me_wallet_time = 0x7f0907f8;

  public static final int me_wealth_bg = 0x7f0907f9;

  public static final int me_wealth_icon = 0x7f0907fa;

  public static final int me_wealth_level = 0x7f0907fb;

  public static final int me_wealth_progress = 0x7f0907fc;

  public static final int media_actions = 0x7f0907fd;

  public static final int media_controller_compat_view_tag = 0x7f0907fe;

  public static final int memberItem = 0x7f0907ff;

  public static final int menu_crop = 0x7f090800;

  public static final int menu_loader = 0x7f090801;

  public static final int message = 0x7f090802;

  public static final int message_text = 0x7f090803;

  public static final int middle = 0x7f090804;

  /**
   * min at 0x7f090805 is a prefix of mini at 0x7f090806, so the two are adjacent. month and the
   * month_ names follow from 0x7f090807.
   */
  public static final int min = 0x7f090805;

  public static final int mini = 0x7f090806;

  public static final int month = 0x7f090807;

  public static final int month_grid = 0x7f090808;

  public static final int month_navigation_bar = 0x7f090809;

  public static final int month_navigation_fragment_toggle = 0x7f09080a;

  public static final int month_navigation_next = 0x7f09080b;

  public static final int month_navigation_previous = 0x7f09080c;

  public static final int month_picker = 0x7f09080d;

  public static final int month_title = 0x7f09080e;

  public static final int more_layout = 0x7f09080f;

  public static final int more_options = 0x7f090810;

  public static final int more_prompt = 0x7f090811;

  public static final int more_quit = 0x7f090812;

  public static final int more_share = 0x7f090813;

  public static final int more_zoom = 0x7f090814;

  public static final int motion_base = 0x7f090815;

  public static final int msg_headline = 0x7f090816;

  public static final int msg_toolbar = 0x7f090817;

  /**
   * The 23 mtrl_ names run from 0x7f090818 to 0x7f09082e. The calendar_ and picker_ subgroups each
   * stay contiguous inside that range.
   */
  public static final int mtrl_anchor_parent = 0x7f090818;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090819;

  public static final int mtrl_calendar_days_of_week = 0x7f09081a;

  public static final int mtrl_calendar_frame = 0x7f09081b;

  public static final int mtrl_calendar_main_pane = 0x7f09081c;

  public static final int mtrl_calendar_months = 0x7f09081d;

  public static final int mtrl_calendar_selection_frame = 0x7f09081e;

  public static final int mtrl_calendar_text_input_frame = 0x7f09081f;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090820;

  public static final int mtrl_card_checked_layer_id = 0x7f090821;

  public static final int mtrl_child_content_container = 0x7f090822;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090823;

  public static final int mtrl_motion_snapshot_view = 0x7f090824;

  public static final int mtrl_picker_fullscreen = 0x7f090825;

  public static final int mtrl_picker_header = 0x7f090826;

  public static final int mtrl_picker_header_selection_text = 0x7f090827;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090828;

  public static final int mtrl_picker_header_toggle = 0x7f090829;

  public static final int mtrl_picker_text_input_date = 0x7f09082a;

  public static final int mtrl_picker_text_input_range_end = 0x7f09082b;

  public static final int mtrl_picker_text_input_range_start = 0x7f09082c;

  public static final int mtrl_picker_title_text = 0x7f09082d;

  public static final int mtrl_view_tag_bottom_padding = 0x7f09082e;

  public static final int multiply = 0x7f09082f;

  /**
   * music_ has eight values, 0x7f090830 to 0x7f090837. music_manager_add and
   * music_manager_recycler are one apart because nothing else sorts between them.
   */
  public static final int music_effect_recycler = 0x7f090830;

  public static final int music_manager_add = 0x7f090831;

  public static final int music_manager_recycler = 0x7f090832;

  public static final int music_pager = 0x7f090833;

  public static final int music_player_controller = 0x7f090834;

  public static final int music_seek_bar = 0x7f090835;

  public static final int music_tab = 0x7f090836;

  public static final int music_toolbar = 0x7f090837;

  public static final int my_bank_recycler = 0x7f090838;

  public static final int name = 0x7f090839;

  public static final int navigation_header_container = 0x7f09083a;

  public static final int near_toolbar = 0x7f09083b;

  /**
   * never closes the second block at 0x7f09083c. The next block carries on from the following
   * value with no break.
   */
  public static final int never = 0x7f09083c;



    /**
     * The third block picks up at 0x7f09083d, one above never, because neverCompleteToEnd has
     * never as a prefix. From here to rc_new_message_number at 0x7f0909da, 0x9da minus 0x83d is
     * 0x19d, or 413 steps, so the block holds 414 constants.
     */
    public static final int neverCompleteToEnd = 0x7f09083d;
    public static final int neverCompleteToStart = 0x7f09083e;
    public static final int nick_close = 0x7f09083f;
    public static final int nick_desc = 0x7f090840;
    public static final int nick_edit = 0x7f090841;
    public static final int nick_toolbar = 0x7f090842;
    /**
     * noScroll and noState come before noble_barrier because uppercase 'S' (0x53) is below
     * lowercase 'b' (0x62). noble_barrier comes before none because 'b' < 'n'. The four values run
     * 0x7f090843 to 0x7f090846.
     */
    public static final int noScroll = 0x7f090843;
    public static final int noState = 0x7f090844;
    public static final int noble_barrier = 0x7f090845;
    public static final int none = 0x7f090846;
    public static final int normal = 0x7f090847;
    public static final int north = 0x7f090848;
    public static final int notice_text = 0x7f090849;
    public static final int notification = 0x7f09084a;
    public static final int notification_background = 0x7f09084b;
    public static final int notification_main_column = 0x7f09084c;
    public static final int notification_main_column_container = 0x7f09084d;
    public static final int nowrap = 0x7f09084e;
    /**
     * number_ names follow string order, not numeric order. number_10 at 0x7f090850 and
     * number_1314 at 0x7f090851 sit between number_1 and number_2, and number_520 sits between
     * number_5 and number_6. Code that needs numeric order has to map each name itself rather than
     * compare these values.
     */
    public static final int number_1 = 0x7f09084f;
    public static final int number_10 = 0x7f090850;
    public static final int number_1314 = 0x7f090851;
    public static final int number_2 = 0x7f090852;
    public static final int number_3 = 0x7f090853;
    public static final int number_4 = 0x7f090854;
    public static final int number_5 = 0x7f090855;
    public static final int number_520 = 0x7f090856;
    public static final int number_6 = 0x7f090857;
    public static final int number_7 = 0x7f090858;
    public static final int number_8 = 0x7f090859;
    public static final int number_9 = 0x7f09085a;
    public static final int number_99 = 0x7f09085b;
    public static final int number_custom = 0x7f09085c;
    public static final int number_seek_bar = 0x7f09085d;
    /**
     * off is 0x7f09085e and on is 0x7f09085f, and the three on-prefixed camelCase names follow by
     * their capital letter: A, D, I.
     */
    public static final int off = 0x7f09085e;
    public static final int on = 0x7f09085f;
    public static final int onAttachStateChangeListener = 0x7f090860;
    public static final int onDateChanged = 0x7f090861;
    public static final int onInterceptTouchReturnSwipe = 0x7f090862;
    /**
     * options1, options2 and options3 take 0x7f090863 to 0x7f090865, and optionspicker follows at
     * 0x7f090866 because digits sort below lowercase 'p'.
     */
    public static final int options1 = 0x7f090863;
    public static final int options2 = 0x7f090864;
    public static final int options3 = 0x7f090865;
    public static final int optionspicker = 0x7f090866;
    public static final int oranme_avatar = 0x7f090867;
    public static final int oranme_icon = 0x7f090868;
    public static final int oranme_name = 0x7f090869;
    public static final int oranme_time = 0x7f09086a;
    public static final int oranme_use = 0x7f09086b;
    /**
     * The order_ names span 25 values, 0x7f09086c to 0x7f090884, and 22 of them begin with
     * order_detail_. Names with _l and _r suffixes sit directly after their unsuffixed base name.
     */
    public static final int order_back = 0x7f09086c;
    public static final int order_detail_avatar = 0x7f09086d;
    public static final int order_detail_avatar_l = 0x7f09086e;
    public static final int order_detail_avatar_r = 0x7f09086f;
    public static final int order_detail_buttons = 0x7f090870;
    public static final int order_detail_contact = 0x7f090871;
    public static final int order_detail_desc = 0x7f090872;
    public static final int order_detail_focus = 0x7f090873;
    public static final int order_detail_info = 0x7f090874;
    public static final int order_detail_name = 0x7f090875;
    public static final int order_detail_name_l = 0x7f090876;
    public static final int order_detail_name_r = 0x7f090877;
    public static final int order_detail_receive = 0x7f090878;
    public static final int order_detail_reject = 0x7f090879;
    public static final int order_detail_status = 0x7f09087a;
    public static final int order_detail_step = 0x7f09087b;
    public static final int order_detail_time = 0x7f09087c;
    public static final int order_detail_toolbar = 0x7f09087d;
    public static final int order_detail_total = 0x7f09087e;
    public static final int order_detail_user = 0x7f09087f;
    public static final int order_detail_user_chat = 0x7f090880;
    public static final int order_detail_user_chat_l = 0x7f090881;
    public static final int order_detail_user_chat_r = 0x7f090882;
    public static final int order_indicator = 0x7f090883;
    public static final int order_pager = 0x7f090884;
    public static final int other_set_toolbar = 0x7f090885;
    /**
     * The nineteen out_ constants take 0x7f090886 to 0x7f090898. out_record and its three longer
     * siblings come before out_refresh because 'c' < 'f' at their sixth character.
     */
    public static final int out_alipay = 0x7f090886;
    public static final int out_all = 0x7f090887;
    public static final int out_balance_1 = 0x7f090888;
    public static final int out_balance_2 = 0x7f090889;
    public static final int out_bank = 0x7f09088a;
    public static final int out_commit = 0x7f09088b;
    public static final int out_detail_1 = 0x7f09088c;
    public static final int out_detail_2 = 0x7f09088d;
    public static final int out_edit = 0x7f09088e;
    public static final int out_exchange_1 = 0x7f09088f;
    public static final int out_exchange_2 = 0x7f090890;
    public static final int out_num = 0x7f090891;
    public static final int out_options = 0x7f090892;
    public static final int out_record = 0x7f090893;
    public static final int out_record_recycler = 0x7f090894;
    public static final int out_record_refresh = 0x7f090895;
    public static final int out_record_toolbar = 0x7f090896;
    public static final int out_refresh = 0x7f090897;
    public static final int out_toolbar = 0x7f090898;
    /**
     * outline follows out_toolbar because underscore (0x5f) sorts below 'l' (0x6c). outline,
     * outmost_container and outward then run in the order 'l' < 'm' < 'w'.
     */
    public static final int outline = 0x7f090899;
    public static final int outmost_container = 0x7f09089a;
    public static final int outward = 0x7f09089b;
    public static final int oval = 0x7f09089c;
    public static final int overshoot = 0x7f09089d;
    public static final int package_pager = 0x7f09089e;
    public static final int package_tab = 0x7f09089f;
    public static final int package_toolbar = 0x7f0908a0;
    public static final int packed = 0x7f0908a1;
    public static final int pag_noble_anim = 0x7f0908a2;
    public static final int pag_view = 0x7f0908a3;
    public static final int parallax = 0x7f0908a4;
    /**
     * parent, parentPanel, parentRelative and parent_matrix are 0x7f0908a5 to 0x7f0908a8, because
     * 'P' < 'R' < '_' in character codes.
     */
    public static final int parent = 0x7f0908a5;
    public static final int parentPanel = 0x7f0908a6;
    public static final int parentRelative = 0x7f0908a7;
    public static final int parent_matrix = 0x7f0908a8;
    public static final int party_chat = 0x7f0908a9;
    public static final int party_pager = 0x7f0908aa;
    public static final int party_rank = 0x7f0908ab;
    public static final int party_search = 0x7f0908ac;
    public static final int party_toolbar = 0x7f0908ad;
    public static final int party_voice = 0x7f0908ae;
    public static final int password_toggle = 0x7f0908af;
    public static final int path = 0x7f0908b0;
    public static final int pathRelative = 0x7f0908b1;
    public static final int pb = 0x7f0908b2;
    public static final int peekHeight = 0x7f0908b3;
    public static final int percent = 0x7f0908b4;
    public static final int personal_room_indicator = 0x7f0908b5;
    public static final int personal_room_pager = 0x7f0908b6;
    public static final int pic = 0x7f0908b7;
    public static final int picture_cancel = 0x7f0908b8;
    public static final int picture_id_preview = 0x7f0908b9;
    public static final int picture_left_back = 0x7f0908ba;
    public static final int picture_recycler = 0x7f0908bb;
    public static final int picture_title = 0x7f0908bc;
    public static final int picture_tv_cancel = 0x7f0908bd;
    public static final int picture_tv_ok = 0x7f0908be;
    public static final int picture_tv_photo = 0x7f0908bf;
    public static final int picture_tv_video = 0x7f0908c0;
    public static final int pig_web_close = 0x7f0908c1;
    public static final int pig_web_view = 0x7f0908c2;
    public static final int pin = 0x7f0908c3;
    /**
     * pk_ holds 65 values, 0x7f0908c4 to 0x7f090904. The forty pk_float_ names from 0x7f0908c9 to
     * 0x7f0908f0 form one unbroken run inside it.
     */
    public static final int pk_back = 0x7f0908c4;
    public static final int pk_check = 0x7f0908c5;
    public static final int pk_close = 0x7f0908c6;
    public static final int pk_edit_background = 0x7f0908c7;
    public static final int pk_example = 0x7f0908c8;
    public static final int pk_float_draw = 0x7f0908c9;
    public static final int pk_float_layout = 0x7f0908ca;
    public static final int pk_float_layout_small = 0x7f0908cb;
    public static final int pk_float_left_home = 0x7f0908cc;
    public static final int pk_float_left_room = 0x7f0908cd;
    /**
     * The four pk_float_left_room_avatar names go base, _bg, _small, _small_bg, values 0x7f0908ce
     * to 0x7f0908d1: bg sorts before small by 'b' < 's', and each shorter name precedes the longer
     * names it prefixes.
     */
    public static final int pk_float_left_room_avatar = 0x7f0908ce;
    public static final int pk_float_left_room_avatar_bg = 0x7f0908cf;
    public static final int pk_float_left_room_avatar_small = 0x7f0908d0;
    public static final int pk_float_left_room_avatar_small_bg = 0x7f0908d1;
    public static final int pk_float_left_room_name = 0x7f0908d2;
    public static final int pk_float_left_room_name_small = 0x7f0908d3;
    public static final int pk_float_pk = 0x7f0908d4;
    public static final int pk_float_progress_bg = 0x7f0908d5;
    public static final int pk_float_progress_left = 0x7f0908d6;
    public static final int pk_float_progress_left_small = 0x7f0908d7;
    public static final int pk_float_progress_lighting = 0x7f0908d8;
    public static final int pk_float_progress_lighting_small = 0x7f0908d9;
    public static final int pk_float_progress_right = 0x7f0908da;
    public static final int pk_float_progress_right_small = 0x7f0908db;
    public static final int pk_float_right_home = 0x7f0908dc;
    public static final int pk_float_right_room = 0x7f0908dd;
    public static final int pk_float_right_room_avatar = 0x7f0908de;
    public static final int pk_float_right_room_avatar_bg = 0x7f0908df;
    public static final int pk_float_right_room_avatar_small = 0x7f0908e0;
    public static final int pk_float_right_room_avatar_small_bg = 0x7f0908e1;
    public static final int pk_float_right_room_name = 0x7f0908e2;
    public static final int pk_float_right_room_name_small = 0x7f0908e3;
    public static final int pk_float_right_room_voice = 0x7f0908e4;
    public static final int pk_float_right_room_voice_small = 0x7f0908e5;
    public static final int pk_float_score_left = 0x7f0908e6;
    public static final int pk_float_score_left_small = 0x7f0908e7;
    public static final int pk_float_score_right = 0x7f0908e8;
    public static final int pk_float_score_right_small = 0x7f0908e9;
    public static final int pk_float_time = 0x7f0908ea;
    public static final int pk_float_time_in = 0x7f0908eb;
    public static final int pk_float_time_small = 0x7f0908ec;
    public static final int pk_float_users_left = 0x7f0908ed;
    public static final int pk_float_users_right = 0x7f0908ee;
    public static final int pk_float_zoom = 0x7f0908ef;
    public static final int pk_float_zoom_small = 0x7f0908f0;
    public static final int pk_in_room = 0x7f0908f1;
    public static final int pk_in_span = 0x7f0908f2;
    public static final int pk_random = 0x7f0908f3;
    public static final int pk_record = 0x7f0908f4;
    public static final int pk_recycler = 0x7f0908f5;
    public static final int pk_refresh = 0x7f0908f6;
    public static final int pk_search = 0x7f0908f7;
    public static final int pk_search_clear = 0x7f0908f8;
    public static final int pk_search_edit = 0x7f0908f9;
    public static final int pk_settle_bg = 0x7f0908fa;
    public static final int pk_settle_icon = 0x7f0908fb;
    public static final int pk_settle_mvp_avatar = 0x7f0908fc;
    public static final int pk_settle_mvp_lottie = 0x7f0908fd;
    public static final int pk_settle_mvp_name = 0x7f0908fe;
    public static final int pk_settle_mvp_score = 0x7f0908ff;
    public static final int pk_settle_recycler_l = 0x7f090900;
    public static final int pk_settle_recycler_r = 0x7f090901;
    public static final int pk_space = 0x7f090902;
    public static final int pk_start = 0x7f090903;
    public static final int pk_title = 0x7f090904;
    public static final int play_headline_toolbar = 0x7f090905;
    public static final int polymerization_toolbar = 0x7f090906;
    /**
     * The five popup_dialog_ values, 0x7f090907 to 0x7f09090b, precede popuplayout because
     * underscore sorts below 'l'.
     */
    public static final int popup_dialog_button_cancel = 0x7f090907;
    public static final int popup_dialog_button_ok = 0x7f090908;
    public static final int popup_dialog_message = 0x7f090909;
    public static final int popup_dialog_prompt_button = 0x7f09090a;
    public static final int popup_dialog_title = 0x7f09090b;
    public static final int popuplayout = 0x7f09090c;
    public static final int portrait = 0x7f09090d;
    public static final int position = 0x7f09090e;
    public static final int postLayout = 0x7f09090f;
    /**
     * poster and its thirteen underscore siblings take 0x7f090910 to 0x7f09091d, with poster_tv_wx
     * directly before poster_tv_wx_line by the prefix rule.
     */
    public static final int poster = 0x7f090910;
    public static final int poster_code = 0x7f090911;
    public static final int poster_image = 0x7f090912;
    public static final int poster_invite_code = 0x7f090913;
    public static final int poster_ll_points = 0x7f090914;
    public static final int poster_ll_tabs = 0x7f090915;
    public static final int poster_pager = 0x7f090916;
    public static final int poster_share_title = 0x7f090917;
    public static final int poster_toolbar = 0x7f090918;
    public static final int poster_tv_qq = 0x7f090919;
    public static final int poster_tv_save = 0x7f09091a;
    public static final int poster_tv_weibo = 0x7f09091b;
    public static final int poster_tv_wx = 0x7f09091c;
    public static final int poster_tv_wx_line = 0x7f09091d;
    public static final int press_to_speech_btn = 0x7f09091e;
    public static final int preview_back = 0x7f09091f;
    public static final int preview_image = 0x7f090920;
    public static final int preview_jzvd = 0x7f090921;
    public static final int preview_pager = 0x7f090922;
    public static final int preview_photo = 0x7f090923;
    public static final int progress = 0x7f090924;
    public static final int progress_bar = 0x7f090925;
    public static final int progress_circular = 0x7f090926;
    public static final int progress_horizontal = 0x7f090927;
    /**
     * The sixteen ps_ constants run from 0x7f090928 to 0x7f090937. The ps_tv_ names close the run
     * in the order of their next word.
     */
    public static final int ps_complete_select = 0x7f090928;
    public static final int ps_iv_arrow = 0x7f090929;
    public static final int ps_iv_delete = 0x7f09092a;
    public static final int ps_iv_left_back = 0x7f09092b;
    public static final int ps_rl_album_bg = 0x7f09092c;
    public static final int ps_rl_album_click = 0x7f09092d;
    public static final int ps_tv_cancel = 0x7f09092e;
    public static final int ps_tv_complete = 0x7f09092f;
    public static final int ps_tv_editor = 0x7f090930;
    public static final int ps_tv_photo = 0x7f090931;
    public static final int ps_tv_preview = 0x7f090932;
    public static final int ps_tv_select_num = 0x7f090933;
    public static final int ps_tv_selected = 0x7f090934;
    public static final int ps_tv_selected_word = 0x7f090935;
    public static final int ps_tv_title = 0x7f090936;
    public static final int ps_tv_video = 0x7f090937;
    public static final int publish_edit = 0x7f090938;
    public static final int publish_recycler = 0x7f090939;
    public static final int publish_toolbar = 0x7f09093a;
    public static final int publish_video_cover = 0x7f09093b;
    public static final int publish_video_delete = 0x7f09093c;
    public static final int publish_video_layout = 0x7f09093d;
    public static final int publish_video_player = 0x7f09093e;
    public static final int publish_words = 0x7f09093f;
    public static final int puzzle = 0x7f090940;
    public static final int pwd_edit = 0x7f090941;
    public static final int radial = 0x7f090942;
    public static final int radio = 0x7f090943;
    /**
     * rank_1, rank_2 and rank_3 take 0x7f090944 to 0x7f090946 ahead of rank_back, since digits
     * sort below letters. Within this run each rank_n equals 0x7f090943 plus n.
     */
    public static final int rank_1 = 0x7f090944;
    public static final int rank_2 = 0x7f090945;
    public static final int rank_3 = 0x7f090946;
    public static final int rank_back = 0x7f090947;
    public static final int rank_close = 0x7f090948;
    public static final int rank_hours_background = 0x7f090949;
    public static final int rank_hours_cur = 0x7f09094a;
    public static final int rank_hours_h = 0x7f09094b;
    public static final int rank_hours_recycler = 0x7f09094c;
    public static final int rank_hours_title = 0x7f09094d;
    public static final int rank_hours_view = 0x7f09094e;
    public static final int rank_layout = 0x7f09094f;
    public static final int rank_pager = 0x7f090950;
    public static final int rank_recycler = 0x7f090951;
    public static final int rank_refresh = 0x7f090952;
    public static final int rank_tab = 0x7f090953;
    public static final int rank_tab_view = 0x7f090954;
    public static final int rank_top = 0x7f090955;
    public static final int ratio = 0x7f090956;
    /**
     * rb_gift_num_ suffixes sort as strings, so 18 comes before 8 and 52 before 8. 1, 18, 52, 8
     * and 99 map to 0x7f090957 through 0x7f09095b in that order.
     */
    public static final int rb_gift_num_1 = 0x7f090957;
    public static final int rb_gift_num_18 = 0x7f090958;
    public static final int rb_gift_num_52 = 0x7f090959;
    public static final int rb_gift_num_8 = 0x7f09095a;
    public static final int rb_gift_num_99 = 0x7f09095b;
    /**
     * Every name from here to the end starts with rc_: 127 constants from 0x7f09095c to
     * 0x7f0909da. rc_ac_ names come before rc_action_bar_ because underscore sorts below 't'.
     */
    public static final int rc_ac_btn_download_button = 0x7f09095c;
    public static final int rc_ac_iv_file_type_image = 0x7f09095d;
    public static final int rc_ac_layout_preview_container = 0x7f09095e;
    public static final int rc_ac_ll_base_title = 0x7f09095f;
    public static final int rc_ac_ll_content_container = 0x7f090960;
    public static final int rc_ac_ll_download_file_detail_info = 0x7f090961;
    public static final int rc_ac_tv_file_name = 0x7f090962;
    public static final int rc_ac_tv_file_size = 0x7f090963;
    public static final int rc_action_bar_back = 0x7f090964;
    public static final int rc_action_bar_ok = 0x7f090965;
    public static final int rc_action_bar_title = 0x7f090966;
    public static final int rc_audio_state_image = 0x7f090967;
    public static final int rc_audio_state_text = 0x7f090968;
    public static final int rc_audio_timer = 0x7f090969;
    public static final int rc_base_container = 0x7f09096a;
    public static final int rc_btn_cancel = 0x7f09096b;
    public static final int rc_btn_ok = 0x7f09096c;
    public static final int rc_checkbox = 0x7f09096d;
    public static final int rc_cl_content = 0x7f09096e;
    public static final int rc_close_button = 0x7f09096f;
    public static final int rc_content = 0x7f090970;
    /**
     * The twelve rc_conversation_ values run from 0x7f090971 to 0x7f09097c. The
     * rc_conversationlist_ names follow at once because underscore sorts below 'l' at the
     * sixteenth character.
     */
    public static final int rc_conversation_content = 0x7f090971;
    public static final int rc_conversation_date = 0x7f090972;
    public static final int rc_conversation_item = 0x7f090973;
    public static final int rc_conversation_list = 0x7f090974;
    public static final int rc_conversation_no_disturb = 0x7f090975;
    public static final int rc_conversation_portrait = 0x7f090976;
    public static final int rc_conversation_portrait_rl = 0x7f090977;
    public static final int rc_conversation_read_receipt = 0x7f090978;
    public static final int rc_conversation_title = 0x7f090979;
    public static final int rc_conversation_unread = 0x7f09097a;
    public static final int rc_conversation_unread_bg = 0x7f09097b;
    public static final int rc_conversation_unread_count = 0x7f09097c;
    public static final int rc_conversationlist_notice_container = 0x7f09097d;
    public static final int rc_conversationlist_notice_icon_iv = 0x7f09097e;
    public static final int rc_conversationlist_notice_tv = 0x7f09097f;
    public static final int rc_count_down = 0x7f090980;
    /**
     * The seventeen rc_cs_ constants run from 0x7f090981 to 0x7f090991. rc_cs_resolved and
     * rc_cs_resolved_or_not come before rc_cs_resolving because 'e' < 'i' at the seventh letter of
     * the suffix.
     */
    public static final int rc_cs_btn_cancel = 0x7f090981;
    public static final int rc_cs_btn_ok = 0x7f090982;
    public static final int rc_cs_btn_select = 0x7f090983;
    public static final int rc_cs_evaluate_content = 0x7f090984;
    public static final int rc_cs_group_checkBox = 0x7f090985;
    public static final int rc_cs_group_dialog_listView = 0x7f090986;
    public static final int rc_cs_msg = 0x7f090987;
    public static final int rc_cs_resolved = 0x7f090988;
    public static final int rc_cs_resolved_or_not = 0x7f090989;
    public static final int rc_cs_resolving = 0x7f09098a;
    public static final int rc_cs_rootView = 0x7f09098b;
    public static final int rc_cs_stars = 0x7f09098c;
    public static final int rc_cs_tv_divide = 0x7f09098d;
    public static final int rc_cs_tv_group_name = 0x7f09098e;
    public static final int rc_cs_tv_title = 0x7f09098f;
    public static final int rc_cs_unresolved = 0x7f090990;
    public static final int rc_cs_yes_no = 0x7f090991;
    public static final int rc_destruct_click = 0x7f090992;
    public static final int rc_destruct_click_hint = 0x7f090993;
    public static final int rc_dialog_bottom_container = 0x7f090994;
    public static final int rc_dialog_bottom_item_cancel = 0x7f090995;
    public static final int rc_dialog_popup_item_name = 0x7f090996;
    public static final int rc_divider = 0x7f090997;
    public static final int rc_download_failed = 0x7f090998;
    public static final int rc_download_progress = 0x7f090999;
    public static final int rc_duration = 0x7f09099a;
    public static final int rc_edit = 0x7f09099b;
    public static final int rc_edit_text = 0x7f09099c;
    public static final int rc_emoticon_pager_container = 0x7f09099d;
    public static final int rc_emoticon_tab_add = 0x7f09099e;
    public static final int rc_emoticon_tab_iv = 0x7f09099f;
    public static final int rc_emoticon_tab_setting = 0x7f0909a0;
    public static final int rc_emotion_scroll_tab = 0x7f0909a1;
    public static final int rc_emotion_tab_bar = 0x7f0909a2;
    public static final int rc_empty_tv = 0x7f0909a3;
    public static final int rc_et_search = 0x7f0909a4;
    public static final int rc_evaluate_level = 0x7f0909a5;
    /**
     * The ten rc_ext_ names take 0x7f0909a6 to 0x7f0909af, and rc_extension follows at 0x7f0909b0
     * because underscore sorts below 'e'.
     */
    public static final int rc_ext_amap = 0x7f0909a6;
    public static final int rc_ext_attached_info_container = 0x7f0909a7;
    public static final int rc_ext_board_container = 0x7f0909a8;
    public static final int rc_ext_emoji_item = 0x7f0909a9;
    public static final int rc_ext_input_container = 0x7f0909aa;
    public static final int rc_ext_loading = 0x7f0909ab;
    public static final int rc_ext_location_marker = 0x7f0909ac;
    public static final int rc_ext_my_location = 0x7f0909ad;
    public static final int rc_ext_plugin_icon = 0x7f0909ae;
    public static final int rc_ext_plugin_title = 0x7f0909af;
    public static final int rc_extension = 0x7f0909b0;
    public static final int rc_fail_image = 0x7f0909b1;
    public static final int rc_filtered_location_list = 0x7f0909b2;
    public static final int rc_gif_preview = 0x7f0909b3;
    public static final int rc_gif_progress = 0x7f0909b4;
    public static final int rc_gif_txt = 0x7f0909b5;
    public static final int rc_gift_toggle = 0x7f0909b6;
    /**
     * rc_image is 0x7f0909b7 and rc_img is 0x7f0909b8, because after "rc_im" 'a' sorts below 'g'.
     * Two similar names still get distinct values one apart.
     */
    public static final int rc_image = 0x7f0909b7;
    public static final int rc_img = 0x7f0909b8;
    public static final int rc_indicator = 0x7f0909b9;
    public static final int rc_iv_press_back = 0x7f0909ba;
    public static final int rc_layout = 0x7f0909bb;
    public static final int rc_left_portrait = 0x7f0909bc;
    public static final int rc_length = 0x7f0909bd;
    public static final int rc_list = 0x7f0909be;
    public static final int rc_list_dialog_popup_options = 0x7f0909bf;
    public static final int rc_list_nearby = 0x7f0909c0;
    public static final int rc_location = 0x7f0909c1;
    public static final int rc_location_content = 0x7f0909c2;
    public static final int rc_location_marker_title = 0x7f0909c3;
    public static final int rc_main = 0x7f0909c4;
    public static final int rc_mention_message_count = 0x7f0909c5;
    public static final int rc_menu_bar = 0x7f0909c6;
    public static final int rc_menu_container = 0x7f0909c7;
    public static final int rc_menu_icon = 0x7f0909c8;
    public static final int rc_menu_title = 0x7f0909c9;
    public static final int rc_message = 0x7f0909ca;
    /**
     * rc_message and rc_message_list come before rc_msg because 'e' < 's' at the fifth character,
     * so the three are 0x7f0909ca, 0x7f0909cb and 0x7f0909cc.
     */
    public static final int rc_message_list = 0x7f0909cb;
    public static final int rc_msg = 0x7f0909cc;
    public static final int rc_msg_canceled = 0x7f0909cd;
    public static final int rc_msg_iv_file_type_image = 0x7f0909ce;
    public static final int rc_msg_iv_reference = 0x7f0909cf;
    public static final int rc_msg_pb_file_upload_progress = 0x7f0909d0;
    public static final int rc_msg_tv_file_name = 0x7f0909d1;
    public static final int rc_msg_tv_file_size = 0x7f0909d2;
    public static final int rc_msg_tv_reference_content = 0x7f0909d3;
    public static final int rc_msg_tv_reference_file_name = 0x7f0909d4;
    public static final int rc_msg_tv_reference_name = 0x7f0909d5;
    public static final int rc_msg_tv_reference_send_content = 0x7f0909d6;
    public static final int rc_nearby_address = 0x7f0909d7;
    public static final int rc_nearby_checked = 0x7f0909d8;
    public static final int rc_nearby_name = 0x7f0909d9;
    /**
     * This is the highest value in the table, 0x7f0909da, or 2131298778 in decimal, so every
     * constant lies between 2131296689 and 2131298778 and is positive. The upper sixteen bits are
     * 0x7f09 for all of them, so masking with 0xffff keeps each one distinct, from 433 here down
     * to 2522 at this line.
     */
    public static final int rc_new_message_number = 0x7f0909da;
}
