package com.dornera.app;

/**
 * Each constant packs three fields into one int: the top byte is the package (0x7f), the next byte
 * is the resource type (0x09 for every entry here), and the low 16 bits are the entry index.
 * Because every field is static final int with a constant initializer, Java copies the number into
 * any class that uses it at compile time. Changing a value here does not change classes already
 * compiled against the old one, so a caller and the packaged resource table can end up disagreeing
 * about which view an ID names.
 */
public final class R$id {
    /**
     * Entry index 0x083d is 2109. The indices run without a gap from here to the last field
     * (0x09da, which is 2522), giving 414 distinct values. No two names share an ID, so a view
     * lookup by one of these constants cannot match a view that was tagged with a different name.
     */
    public static final int neverCompleteToEnd = 0x7f09083d;
    public static final int neverCompleteToStart = 0x7f09083e;
    public static final int nick_close = 0x7f09083f;
    public static final int nick_desc = 0x7f090840;
    public static final int nick_edit = 0x7f090841;
    public static final int nick_toolbar = 0x7f090842;
    public static final int noScroll = 0x7f090843;
    /**
     * The entries are in plain character-code order, not dictionary order. Uppercase sorts before
     * lowercase, so noScroll (0x843) and noState (0x844) both come before noble_barrier (0x845). A
     * new name is placed by that ordering, and every later index moves up by one.
     */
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
     * The number_ suffixes sort as text, not as numbers: number_1, number_10, number_1314,
     * number_2 and so on. This means number_2 is 0x7f090852, not number_1 + 1 (0x7f090850). To go
     * from a digit to an ID, map each case explicitly instead of adding an offset to number_1.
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
    /**
     * number_custom and number_seek_bar sort after all the digit suffixes because letters have
     * higher character codes than digits. They take 0x85c and 0x85d.
     */
    public static final int number_custom = 0x7f09085c;
    public static final int number_seek_bar = 0x7f09085d;
    public static final int off = 0x7f09085e;
    public static final int on = 0x7f09085f;
    public static final int onAttachStateChangeListener = 0x7f090860;
    public static final int onDateChanged = 0x7f090861;
    public static final int onInterceptTouchReturnSwipe = 0x7f090862;
    /**
     * options1, options2 and options3 happen to be adjacent (0x863 to 0x865) only because no other
     * name sorts between them. Adding a name such as options10 would fall between options1 and
     * options2 and break any arithmetic that relies on them being one apart.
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
     * Fields that share a prefix stay together because of the sort. The order_detail_ group runs
     * from 0x86d to 0x882, and the _l and _r variants follow right after their base name.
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
     * The pk_float_ entries span 0x8c9 to 0x8f0. The _small variants sit directly after their
     * full-size names only where the suffix sorts that way; for example, pk_float_time_in (0x8eb)
     * falls between pk_float_time and pk_float_time_small. Pair views by name, not by adjacent
     * IDs.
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
    public static final int popup_dialog_button_cancel = 0x7f090907;
    public static final int popup_dialog_button_ok = 0x7f090908;
    public static final int popup_dialog_message = 0x7f090909;
    public static final int popup_dialog_prompt_button = 0x7f09090a;
    public static final int popup_dialog_title = 0x7f09090b;
    public static final int popuplayout = 0x7f09090c;
    public static final int portrait = 0x7f09090d;
    /**
     * position, postLayout and poster are in character-code order: 'i' is before 't', and
     * postLayout's 'L' (uppercase) is before poster's 'e'.
     */
    public static final int position = 0x7f09090e;
    public static final int postLayout = 0x7f09090f;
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
     * rank_1 to rank_3 are consecutive (0x944 to 0x946), and rank_back follows them. With only
     * single digits here, text order matches numeric order, but a rank_10 would sort between
     * rank_1 and rank_2.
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
     * The gift counts sort as text here as well: 1, 18, 52, 8, 99 map to 0x957 through 0x95b. For
     * example, rb_gift_num_8 is 0x95a, which is after rb_gift_num_52.
     */
    public static final int rb_gift_num_1 = 0x7f090957;
    public static final int rb_gift_num_18 = 0x7f090958;
    public static final int rb_gift_num_52 = 0x7f090959;
    public static final int rb_gift_num_8 = 0x7f09095a;
    public static final int rb_gift_num_99 = 0x7f09095b;
    /**
     * The rc_ names are ordered by their full text, so the rc_ac_ fields (0x95c to 0x963) come
     * before rc_action_bar_ (0x964 to 0x966). This is because '_' (0x5f) has a lower character
     * code than 't'.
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
    public static final int rc_cs_btn_cancel = 0x7f090981;
    public static final int rc_cs_btn_ok = 0x7f090982;
    public static final int rc_cs_btn_select = 0x7f090983;
    public static final int rc_cs_evaluate_content = 0x7f090984;
    /**
     * Mixed-case names such as rc_cs_group_checkBox and rc_cs_rootView are kept exactly as
     * written. Resource names are case-sensitive, so a reference must use the same capitalisation
     * to resolve to this ID.
     */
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
    /**
     * rc_edit (0x99b) comes before rc_edit_text (0x99c) because a name that is a prefix of another
     * sorts first.
     */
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
     * This is the highest index in this group (0x9da). A name that sorts after
     * rc_new_message_number would take 0x7f0909db. Inserting a name anywhere earlier would shift
     * this value and every value between.
     */
    public static final int rc_new_message_number = 0x7f0909da;
}
