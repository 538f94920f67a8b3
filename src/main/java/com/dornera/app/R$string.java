/*
 * Maps 454 names to distinct int constants, each declared public static final with a literal
 * value, so the class holds no state and needs no call order. The values form two ascending runs.
 * The fields from topic_wanfa to zan take 2131823352 through 2131823578, and the later block from
 * submit_success to today_wish_title takes 2131823125 through 2131823351. Together the runs cover
 * 2131823125 to 2131823578 with no gap and no repeat. Inside each run, names are in alphabetical
 * order and each value is one above the previous. Other code reads the fields only by name, since
 * nothing here reads them.
 */
package com.dornera.app;

/**
 * Every field is a compile-time constant, so javac copies each value into the classes that use it
 * rather than reading this class at run time. A class compiled against these numbers keeps them
 * until it is itself recompiled, so editing a value here alone does not reach existing callers.
 * The final modifier blocks subclassing, and there are no instance fields or methods. Because the
 * 454 values are pairwise distinct, any mix of these fields can serve as case labels in one switch
 * without a duplicate-label error.
 */
public final class R$string {
  /**
   * The first run starts here at 2131823352, and each later field down to zan adds exactly one. A
   * field's position in the run therefore fixes its value. For example, trade_union is four fields
   * below, so it is 2131823352 + 4 = 2131823356.
   */
  public static final int topic_wanfa = 2131823352;
  
  public static final int topic_wanfa_tip = 2131823353;
  
  public static final int total_sings = 2131823354;
  
  public static final int total_visit = 2131823355;
  
  public static final int trade_union = 2131823356;
  
  public static final int try_another_one = 2131823357;
  
  public static final int try_for_self = 2131823358;
  
  public static final int twenty_minute = 2131823359;
  
  public static final int u_p_agreement = 2131823360;
  
  /**
   * The ucrop_ fields sit together at 2131823361 to 2131823370 only because their names share a
   * prefix and sort together. Within a run every value is already used by its neighbour, so a new
   * field placed between two of them cannot both keep its alphabetical place and keep the values
   * consecutive and unique unless every later field in that run is renumbered.
   */
  public static final int ucrop_crop = 2131823361;
  
  public static final int ucrop_error_input_data_is_absent = 2131823362;
  
  public static final int ucrop_gif_tag = 2131823363;
  
  public static final int ucrop_label_edit_photo = 2131823364;
  
  public static final int ucrop_label_original = 2131823365;
  
  public static final int ucrop_menu_crop = 2131823366;
  
  public static final int ucrop_mutate_exception_hint = 2131823367;
  
  public static final int ucrop_not_crop = 2131823368;
  
  public static final int ucrop_rotate = 2131823369;
  
  public static final int ucrop_scale = 2131823370;
  
  /**
   * un_bind (2131823371) and the unbind_ fields (2131823373 onward) are separate constants whose
   * names differ only by an underscore. Both are plain ints, so the compiler accepts either one
   * wherever the other is meant. The same holds for pairs such as user_agreement and
   * user_agreement_e, or tab_system_message and tab_system_msg.
   */
  public static final int un_bind = 2131823371;
  
  public static final int un_download = 2131823372;
  
  public static final int unbind_alipay = 2131823373;
  
  public static final int unbind_alipay_des = 2131823374;
  
  public static final int unbind_bank_card = 2131823375;
  
  public static final int unbind_success = 2131823376;
  
  public static final int unfold = 2131823377;
  
  public static final int unit_bureau = 2131823378;
  
  public static final int unit_half_hour = 2131823379;
  
  public static final int unit_head = 2131823380;
  
  public static final int unit_minute = 2131823381;
  
  public static final int unit_time = 2131823382;
  
  public static final int unknow = 2131823383;
  
  public static final int unlock_aipay = 2131823384;
  
  public static final int unlock_room = 2131823385;
  
  public static final int unread_message = 2131823386;
  
  public static final int unregest_hint = 2131823387;
  
  public static final int uoload_music_url = 2131823388;
  
  public static final int up = 2131823389;
  
  public static final int up_data = 2131823390;
  
  public static final int up_mic = 2131823391;
  
  public static final int update_info = 2131823392;
  
  public static final int update_mine_sign = 2131823393;
  
  public static final int update_now = 2131823394;
  
  public static final int upgrade_progress = 2131823395;
  
  public static final int upload_face_cover = 2131823396;
  
  public static final int upload_live_cover = 2131823397;
  
  public static final int upload_music_hint = 2131823398;
  
  public static final int us = 2131823399;
  
  public static final int use = 2131823400;
  
  /**
   * This identifier has an invisible non-ASCII character after use_it_now, and Java accepts it as
   * part of the name. Any reference must contain that same character, because a reference typed as
   * plain ASCII use_it_now names no field here and fails to compile.
   */
  public static final int use_it_now️ = 2131823401;
  
  public static final int user_agreement = 2131823402;
  
  public static final int user_agreement_e = 2131823403;
  
  public static final int user_banned = 2131823404;
  
  public static final int user_follow = 2131823405;
  
  public static final int user_follow_format = 2131823406;
  
  public static final int user_forbidden = 2131823407;
  
  public static final int user_gift = 2131823408;
  
  public static final int user_host_content = 2131823409;
  
  public static final int user_info = 2131823410;
  
  public static final int user_info_family_content = 2131823411;
  
  public static final int user_live_fans = 2131823412;
  
  public static final int user_live_in = 2131823413;
  
  public static final int user_live_level = 2131823414;
  
  public static final int user_live_watch = 2131823415;
  
  public static final int user_room = 2131823416;
  
  public static final int user_score_title = 2131823417;
  
  public static final int user_select_language = 2131823418;
  
  public static final int user_sign_expired = 2131823419;
  
  public static final int using_earpiece = 2131823420;
  
  public static final int using_loudspeaker = 2131823421;
  
  public static final int v7_preference_off = 2131823422;
  
  public static final int v7_preference_on = 2131823423;
  
  public static final int verification_code_sent = 2131823424;
  
  public static final int verify = 2131823425;
  
  public static final int very_satisfied = 2131823426;
  
  public static final int video_chat = 2131823427;
  
  public static final int video_chat_chose = 2131823428;
  
  public static final int video_easy_photos = 2131823429;
  
  public static final int video_empty = 2131823430;
  
  public static final int video_loading_failed = 2131823431;
  
  public static final int video_publish = 2131823432;
  
  public static final int video_selection_easy_photos = 2131823433;
  
  /**
   * Each off name sorts just before its on name, so the shown on values are their off values plus
   * one: view_fans_off 2131823434 to view_fans_on 2131823435, and view_focus_off 2131823437 to
   * view_focus_on 2131823438. The tips field at 2131823436 separates the two pairs, so stepping by
   * a fixed stride from one pair to the next does not work.
   */
  public static final int view_fans_off = 2131823434;
  
  public static final int view_fans_on = 2131823435;
  
  public static final int view_fans_on_tips = 2131823436;
  
  public static final int view_focus_off = 2131823437;
  
  public static final int view_focus_on = 2131823438;
  
  public static final int view_focus_on_tips = 2131823439;
  
  public static final int view_my_fans = 2131823440;
  
  public static final int view_my_focus = 2131823441;
  
  public static final int view_virtual_currency = 2131823442;
  
  public static final int vip_center = 2131823443;
  
  public static final int vip_intro = 2131823444;
  
  public static final int vip_item_intro = 2131823445;
  
  /**
   * The three level fields are consecutive at 2131823446 to 2131823448, so vip_level_n equals
   * 2131823445 + n only for n from 1 to 3. For example, n = 2 gives 2131823447. With n = 4 the sum
   * reaches 2131823449, which is vip_medal, so code deriving these values by arithmetic must bound
   * n itself.
   */
  public static final int vip_level_1 = 2131823446;
  
  public static final int vip_level_2 = 2131823447;
  
  public static final int vip_level_3 = 2131823448;
  
  public static final int vip_medal = 2131823449;
  
  public static final int vip_privilege = 2131823450;
  
  /**
   * vip_tag_1 to vip_tag_6 are 2131823451 to 2131823456, so vip_tag_n = 2131823450 + n for n from
   * 1 to 6. An n of 0 lands on 2131823450, which is vip_privilege rather than any tag, and an n of
   * 7 lands on virgo.
   */
  public static final int vip_tag_1 = 2131823451;
  
  public static final int vip_tag_2 = 2131823452;
  
  public static final int vip_tag_3 = 2131823453;
  
  public static final int vip_tag_4 = 2131823454;
  
  public static final int vip_tag_5 = 2131823455;
  
  public static final int vip_tag_6 = 2131823456;
  
  public static final int virgo = 2131823457;
  
  public static final int visit_me_time_format = 2131823458;
  
  public static final int visit_ta_time_format = 2131823459;
  
  public static final int visitor = 2131823460;
  
  public static final int visitor_times = 2131823461;
  
  /**
   * The voice_chat_ fields are only 2131823462 to 2131823466. voice_error at 2131823467 follows
   * immediately, so a range check for this prefix must stop at 2131823466.
   */
  public static final int voice_chat_balance_remind = 2131823462;
  
  public static final int voice_chat_exit = 2131823463;
  
  public static final int voice_chat_free = 2131823464;
  
  public static final int voice_chat_go_pay = 2131823465;
  
  public static final int voice_chat_matching = 2131823466;
  
  public static final int voice_error = 2131823467;
  
  public static final int voice_faild = 2131823468;
  
  public static final int voice_max_duration = 2131823469;
  
  public static final int voice_out_limit = 2131823470;
  
  public static final int voice_play = 2131823471;
  
  public static final int vow = 2131823472;
  
  public static final int vow_changed_success = 2131823473;
  
  public static final int vow_close_success = 2131823474;
  
  public static final int vow_intro = 2131823475;
  
  public static final int vow_is_empty = 2131823476;
  
  public static final int vow_is_not_setting = 2131823477;
  
  public static final int vow_number = 2131823478;
  
  public static final int vow_open_success = 2131823479;
  
  public static final int vow_record_intro = 2131823480;
  
  public static final int vow_result = 2131823481;
  
  public static final int wait_agree = 2131823482;
  
  public static final int wait_lottery = 2131823483;
  
  public static final int wait_moment = 2131823484;
  
  public static final int waiting_invitation_accepted = 2131823485;
  
  public static final int waiting_participants = 2131823486;
  
  public static final int waiting_receive = 2131823487;
  
  public static final int wall_browse = 2131823488;
  
  /**
   * The eleven wallet_out_ fields span 2131823489 to 2131823499. wallet_out_intro and
   * wallet_out_intro_1 are adjacent at 2131823493 and 2131823494, and wallet_out_intro_title comes
   * after them only because of its longer name.
   */
  public static final int wallet_out_all = 2131823489;
  
  public static final int wallet_out_chen_number = 2131823490;
  
  public static final int wallet_out_coin = 2131823491;
  
  public static final int wallet_out_coin_number = 2131823492;
  
  public static final int wallet_out_intro = 2131823493;
  
  public static final int wallet_out_intro_1 = 2131823494;
  
  public static final int wallet_out_intro_title = 2131823495;
  
  public static final int wallet_out_num = 2131823496;
  
  public static final int wallet_out_record = 2131823497;
  
  public static final int wallet_out_request = 2131823498;
  
  public static final int wallet_out_success = 2131823499;
  
  public static final int wallet_star_coin_value = 2131823500;
  
  public static final int wanfa = 2131823501;
  
  public static final int want_see_user = 2131823502;
  
  public static final int want_to_cancel_the_ban = 2131823503;
  
  public static final int want_to_lift_the_ban = 2131823504;
  
  public static final int want_to_wheat = 2131823505;
  
  public static final int want_user_administrator = 2131823506;
  
  /**
   * The numbered weight fields follow the alphabetical order of the spelled-out words, not numeric
   * order. weight_eigth is 2131823508 and weight_two is 2131823522, the last. Mapping a count to a
   * field therefore needs an explicit table, for example 1 to weight_one 2131823515, 2 to
   * weight_two 2131823522 and 3 to weight_three 2131823520, because adding the number to a base
   * gives the wrong field.
   */
  public static final int weight = 2131823507;
  
  public static final int weight_eigth = 2131823508;
  
  public static final int weight_eleven = 2131823509;
  
  public static final int weight_five = 2131823510;
  
  public static final int weight_fivteen = 2131823511;
  
  public static final int weight_four = 2131823512;
  
  public static final int weight_fourteen = 2131823513;
  
  public static final int weight_nine = 2131823514;
  
  public static final int weight_one = 2131823515;
  
  public static final int weight_seven = 2131823516;
  
  public static final int weight_six = 2131823517;
  
  public static final int weight_ten = 2131823518;
  
  public static final int weight_thirteen = 2131823519;
  
  public static final int weight_three = 2131823520;
  
  public static final int weight_twelve = 2131823521;
  
  public static final int weight_two = 2131823522;
  
  public static final int weihao = 2131823523;
  
  public static final int weixin_number = 2131823524;
  
  public static final int welcome = 2131823525;
  
  public static final int welcome_to_my_live_room = 2131823526;
  
  /**
   * With single-digit suffixes, alphabetical and numeric order agree here, so wheat_n = 2131823526
   * + n for n from 1 to 9 (wheat_5 is 2131823531). n = 0 gives 2131823526, which is
   * welcome_to_my_live_room, and n = 10 gives 2131823536, which is wheat_boss. Any computed use
   * must keep n within 1 to 9.
   */
  public static final int wheat_1 = 2131823527;
  
  public static final int wheat_2 = 2131823528;
  
  public static final int wheat_3 = 2131823529;
  
  public static final int wheat_4 = 2131823530;
  
  public static final int wheat_5 = 2131823531;
  
  public static final int wheat_6 = 2131823532;
  
  public static final int wheat_7 = 2131823533;
  
  public static final int wheat_8 = 2131823534;
  
  public static final int wheat_9 = 2131823535;
  
  public static final int wheat_boss = 2131823536;
  
  public static final int wheat_boy = 2131823537;
  
  public static final int wheat_down = 2131823538;
  
  public static final int wheat_girl = 2131823539;
  
  public static final int wheat_income = 2131823540;
  
  public static final int wheat_income_explain = 2131823541;
  
  public static final int wheat_locking = 2131823542;
  
  public static final int wheat_position_income = 2131823543;
  
  public static final int wheat_up = 2131823544;
  
  public static final int wheat_waiting = 2131823545;
  
  public static final int win_num_format = 2131823546;
  
  public static final int wirhdrewal_hint = 2131823547;
  
  public static final int wish_center_tips = 2131823548;
  
  public static final int wish_max_tips = 2131823549;
  
  public static final int wish_not_set = 2131823550;
  
  public static final int wish_record = 2131823551;
  
  public static final int wish_set_rtc_format = 2131823552;
  
  public static final int wish_set_rtc_has = 2131823553;
  
  public static final int withdraw = 2131823554;
  
  public static final int withdraw_immediately = 2131823555;
  
  public static final int withdraw_out = 2131823556;
  
  public static final int woman = 2131823557;
  
  public static final int women_only = 2131823558;
  
  public static final int work_area = 2131823559;
  
  public static final int workplace = 2131823560;
  
  public static final int wx = 2131823561;
  
  public static final int year_card_member = 2131823562;
  
  public static final int yes = 2131823563;
  
  public static final int yesterday = 2131823564;
  
  public static final int you_have_successfully_joined_fan_club = 2131823565;
  
  public static final int you_may_also_like = 2131823566;
  
  public static final int youhave = 2131823567;
  
  public static final int young_woman = 2131823568;
  
  public static final int your_secret_and_mine = 2131823569;
  
  public static final int youth_mode = 2131823570;
  
  public static final int youth_mode_bottom_tips = 2131823571;
  
  public static final int youth_mode_content = 2131823572;
  
  public static final int youth_mode_has_open = 2131823573;
  
  public static final int youth_mode_off = 2131823574;
  
  public static final int youth_next = 2131823575;
  
  public static final int yuan = 2131823576;
  
  public static final int yuan_format = 2131823577;
  
  /**
   * zan holds 2131823578, the largest value in the class, and closes the first run. The next field
   * falls back to 2131823125, so declaration order is not value order across the whole file.
   */
  public static final int zan = 2131823578;
  
  /**
   * The second run starts here. It is also 227 fields long, 2131823125 through 2131823351, and it
   * ends one below topic_wanfa's 2131823352. A search that assumes ascending values in declaration
   * order, such as a binary search over the fields as listed, must sort them first.
   */
  public static final int submit_success = 2131823125;
  
  public static final int subscribe_num = 2131823126;
  
  public static final int sui = 2131823127;
  
  public static final int summary_collapsed_preference_list = 2131823128;
  
  public static final int super_screen = 2131823129;
  
  public static final int super_vip_tag = 2131823130;
  
  public static final int sure = 2131823131;
  
  public static final int sure_add = 2131823132;
  
  public static final int sure_cancellation = 2131823133;
  
  public static final int sure_change_tail_ring = 2131823134;
  
  public static final int sure_exit = 2131823135;
  
  public static final int sure_open_youth_tips = 2131823136;
  
  public static final int sure_purpose_format = 2131823137;
  
  public static final int sure_pw = 2131823138;
  
  public static final int sure_quit_the_chat = 2131823139;
  
  public static final int sure_recharge = 2131823140;
  
  public static final int sure_unbind = 2131823141;
  
  public static final int surplus = 2131823142;
  
  public static final int surround = 2131823143;
  
  public static final int system_language = 2131823144;
  
  /**
   * The ninety tab_ fields occupy 2131823145 through 2131823234 with no other name between them.
   * In the shown values, a range check therefore identifies a tab_ constant: tab_live at
   * 2131823182 falls inside, while system_language at 2131823144 and tail_rain_cancel_wear_success
   * at 2131823235 fall just outside.
   */
  public static final int tab_about_app = 2131823145;
  
  public static final int tab_address = 2131823146;
  
  public static final int tab_agreement = 2131823147;
  
  public static final int tab_alarm_clock = 2131823148;
  
  public static final int tab_album = 2131823149;
  
  public static final int tab_anchor = 2131823150;
  
  public static final int tab_anonymity_gift = 2131823151;
  
  public static final int tab_approach = 2131823152;
  
  public static final int tab_attention = 2131823153;
  
  public static final int tab_auth = 2131823154;
  
  public static final int tab_authed = 2131823155;
  
  public static final int tab_authing = 2131823156;
  
  public static final int tab_black_list = 2131823157;
  
  public static final int tab_bubble = 2131823158;
  
  public static final int tab_chat = 2131823159;
  
  public static final int tab_chat_hall = 2131823160;
  
  public static final int tab_clear_cache = 2131823161;
  
  public static final int tab_custom_msg = 2131823162;
  
  public static final int tab_dynamic = 2131823163;
  
  public static final int tab_family = 2131823164;
  
  public static final int tab_fans = 2131823165;
  
  public static final int tab_feed = 2131823166;
  
  public static final int tab_find = 2131823167;
  
  public static final int tab_friend = 2131823168;
  
  public static final int tab_friend_msg = 2131823169;
  
  public static final int tab_game = 2131823170;
  
  public static final int tab_gift = 2131823171;
  
  public static final int tab_head = 2131823172;
  
  public static final int tab_help = 2131823173;
  
  public static final int tab_hide_focus = 2131823174;
  
  public static final int tab_hide_rank = 2131823175;
  
  public static final int tab_info = 2131823176;
  
  public static final int tab_intro = 2131823177;
  
  public static final int tab_invite = 2131823178;
  
  public static final int tab_king_glory = 2131823179;
  
  public static final int tab_level = 2131823180;
  
  public static final int tab_little_sleep = 2131823181;
  
  public static final int tab_live = 2131823182;
  
  public static final int tab_lol = 2131823183;
  
  public static final int tab_main = 2131823184;
  
  public static final int tab_make_friend = 2131823185;
  
  public static final int tab_material = 2131823186;
  
  public static final int tab_me = 2131823187;
  
  public static final int tab_me_setting = 2131823188;
  
  public static final int tab_medal = 2131823189;
  
  public static final int tab_meibo = 2131823190;
  
  public static final int tab_message = 2131823191;
  
  public static final int tab_message_third = 2131823192;
  
  /**
   * tab_mount and tab_mount2 are adjacent at 2131823193 and 2131823194, because the trailing digit
   * sorts directly after the shorter name.
   */
  public static final int tab_mount = 2131823193;
  
  public static final int tab_mount2 = 2131823194;
  
  public static final int tab_music = 2131823195;
  
  public static final int tab_nice = 2131823196;
  
  public static final int tab_nobility = 2131823197;
  
  public static final int tab_notice = 2131823198;
  
  public static final int tab_order = 2131823199;
  
  public static final int tab_order_center = 2131823200;
  
  public static final int tab_package = 2131823201;
  
  public static final int tab_party = 2131823202;
  
  public static final int tab_peace_tlite = 2131823203;
  
  public static final int tab_play_with = 2131823204;
  
  public static final int tab_polymerization = 2131823205;
  
  public static final int tab_privilege = 2131823206;
  
  public static final int tab_prop = 2131823207;
  
  public static final int tab_recharge = 2131823208;
  
  public static final int tab_room_vip = 2131823209;
  
  public static final int tab_setting = 2131823210;
  
  public static final int tab_shop = 2131823211;
  
  public static final int tab_shopping = 2131823212;
  
  public static final int tab_sign = 2131823213;
  
  public static final int tab_skill = 2131823214;
  
  public static final int tab_sound_waves = 2131823215;
  
  public static final int tab_start_live = 2131823216;
  
  public static final int tab_system_message = 2131823217;
  
  public static final int tab_system_msg = 2131823218;
  
  public static final int tab_task = 2131823219;
  
  public static final int tab_third_friend = 2131823220;
  
  public static final int tab_title_click_sing = 2131823221;
  
  public static final int tab_title_game = 2131823222;
  
  public static final int tab_title_goddes = 2131823223;
  
  public static final int tab_title_male_god = 2131823224;
  
  public static final int tab_tree_hole = 2131823225;
  
  public static final int tab_video = 2131823226;
  
  public static final int tab_vip = 2131823227;
  
  public static final int tab_visitor = 2131823228;
  
  public static final int tab_voice_match = 2131823229;
  
  public static final int tab_vow_center = 2131823230;
  
  public static final int tab_wallet = 2131823231;
  
  public static final int tab_wallet_time = 2131823232;
  
  public static final int tab_works = 2131823233;
  
  public static final int tab_zhima = 2131823234;
  
  public static final int tail_rain_cancel_wear_success = 2131823235;
  
  public static final int tail_rain_wear_success = 2131823236;
  
  public static final int tail_ring_1 = 2131823237;
  
  public static final int tail_ring_2 = 2131823238;
  
  public static final int tail_ring_format = 2131823239;
  
  public static final int tail_ring_has = 2131823240;
  
  public static final int tail_ring_on_tips = 2131823241;
  
  public static final int talk_hot = 2131823242;
  
  public static final int talk_price = 2131823243;
  
  public static final int talk_price_in = 2131823244;
  
  public static final int talk_recommend = 2131823245;
  
  public static final int talk_time = 2131823246;
  
  public static final int talk_with_each_other = 2131823247;
  
  public static final int talking = 2131823248;
  
  public static final int taurus = 2131823249;
  
  /**
   * The temp_ fields sort by spelled-out word: forever 2131823250, four 2131823251, one
   * 2131823252, three 2131823253, two 2131823254. Their values do not rise with the number in the
   * name, so picking one from a count needs an explicit mapping.
   */
  public static final int temp_forever = 2131823250;
  
  public static final int temp_four = 2131823251;
  
  public static final int temp_one = 2131823252;
  
  public static final int temp_three = 2131823253;
  
  public static final int temp_two = 2131823254;
  
  public static final int template_easy_photos = 2131823255;
  
  public static final int temporarily_not_used = 2131823256;
  
  /**
   * ten_minute (2131823257) and ten_minutes (2131823258) are two constants differing only by a
   * trailing s. think_about_again and think_again, at 2131823264 and 2131823265, are a similar
   * pair. Because all of them are ints, choosing the wrong one still compiles.
   */
  public static final int ten_minute = 2131823257;
  
  public static final int ten_minutes = 2131823258;
  
  public static final int text_sticker_date_easy_photos = 2131823259;
  
  public static final int text_sticker_easy_photos = 2131823260;
  
  public static final int text_sticker_hint_easy_photos = 2131823261;
  
  public static final int text_sticker_hint_name_easy_photos = 2131823262;
  
  public static final int the_two_passwords_are_inconsistent = 2131823263;
  
  public static final int think_about_again = 2131823264;
  
  public static final int think_again = 2131823265;
  
  public static final int third_info_list = 2131823266;
  
  public static final int this_live_broadcast_has_ended = 2131823267;
  
  public static final int three_day_silence = 2131823268;
  
  public static final int time_oom = 2131823269;
  
  public static final int timi_anniversary_title = 2131823270;
  
  public static final int timing = 2131823271;
  
  public static final int tips = 2131823272;
  
  public static final int tips_not_wifi = 2131823273;
  
  public static final int tips_not_wifi_cancel = 2131823274;
  
  public static final int tips_not_wifi_confirm = 2131823275;
  
  /**
   * The fifty-six title_ fields run from 2131823276 to 2131823331, and title_about begins that
   * span. tips_not_wifi_confirm at 2131823275 and to_be_audited at 2131823332 bound it on either
   * side.
   */
  public static final int title_about = 2131823276;
  
  public static final int title_audio = 2131823277;
  
  public static final int title_auth = 2131823278;
  
  public static final int title_auth_request = 2131823279;
  
  public static final int title_auth_review = 2131823280;
  
  public static final int title_bind_phone = 2131823281;
  
  public static final int title_certification = 2131823282;
  
  public static final int title_charm = 2131823283;
  
  public static final int title_coin_yuan = 2131823284;
  
  public static final int title_cover = 2131823285;
  
  public static final int title_family_sign = 2131823286;
  
  public static final int title_fans = 2131823287;
  
  public static final int title_feedback = 2131823288;
  
  public static final int title_help = 2131823289;
  
  public static final int title_in_company = 2131823290;
  
  public static final int title_is_not_empty = 2131823291;
  
  public static final int title_line_photo = 2131823292;
  
  public static final int title_line_video = 2131823293;
  
  public static final int title_live_cover = 2131823294;
  
  public static final int title_live_data = 2131823295;
  
  public static final int title_login = 2131823296;
  
  public static final int title_me_visit = 2131823297;
  
  public static final int title_modify_intro = 2131823298;
  
  public static final int title_modify_nick = 2131823299;
  
  public static final int title_modity_info = 2131823300;
  
  public static final int title_my_auth = 2131823301;
  
  public static final int title_my_brokerage = 2131823302;
  
  public static final int title_my_info = 2131823303;
  
  public static final int title_my_room_master = 2131823304;
  
  public static final int title_nice = 2131823305;
  
  public static final int title_order = 2131823306;
  
  public static final int title_package = 2131823307;
  
  public static final int title_peipei_family_sign = 2131823308;
  
  public static final int title_people_nearby = 2131823309;
  
  public static final int title_play_heanline = 2131823310;
  
  public static final int title_poster = 2131823311;
  
  public static final int title_publish_line = 2131823312;
  
  public static final int title_publish_photo = 2131823313;
  
  public static final int title_publish_text = 2131823314;
  
  public static final int title_publish_video = 2131823315;
  
  public static final int title_question_and_answer = 2131823316;
  
  public static final int title_record = 2131823317;
  
  public static final int title_room_settle = 2131823318;
  
  public static final int title_room_visit = 2131823319;
  
  public static final int title_select_guard = 2131823320;
  
  public static final int title_self_avatar = 2131823321;
  
  public static final int title_skill_apply = 2131823322;
  
  public static final int title_skill_setting = 2131823323;
  
  public static final int title_skill_user = 2131823324;
  
  public static final int title_wallet = 2131823325;
  
  public static final int title_wallet_out = 2131823326;
  
  public static final int title_wallet_out_des = 2131823327;
  
  public static final int title_wallet_out_record = 2131823328;
  
  public static final int title_wallet_unbind = 2131823329;
  
  public static final int title_wealth = 2131823330;
  
  public static final int title_who_visit = 2131823331;
  
  public static final int to_be_audited = 2131823332;
  
  public static final int to_be_host = 2131823333;
  
  public static final int to_be_manager = 2131823334;
  
  public static final int to_look = 2131823335;
  
  public static final int to_lottery = 2131823336;
  
  public static final int to_match = 2131823337;
  
  /**
   * Both toast groups list the same three items in the same sorted order: gift, message, mount. So
   * in the shown values each open field is its close field plus three, for example
   * toast_close_gift 2131823338 and toast_open_gift 2131823341. Code pairing them by offset
   * depends on both groups keeping identical item lists.
   */
  public static final int toast_close_gift = 2131823338;
  
  public static final int toast_close_message = 2131823339;
  
  public static final int toast_close_mount = 2131823340;
  
  public static final int toast_open_gift = 2131823341;
  
  public static final int toast_open_message = 2131823342;
  
  public static final int toast_open_mount = 2131823343;
  
  public static final int today = 2131823344;
  
  public static final int today_bottom_tips = 2131823345;
  
  public static final int today_have_sign = 2131823346;
  
  public static final int today_tops_tips = 2131823347;
  
  public static final int today_visit_num = 2131823348;
  
  public static final int today_wish = 2131823349;
  
  public static final int today_wish_item_format = 2131823350;
  
  /**
   * today_wish_title is 2131823351, exactly one below topic_wanfa at the top. This is where the
   * two runs meet, so every integer from 2131823125 to 2131823578 belongs to exactly one field
   * here.
   */
  public static final int today_wish_title = 2131823351;
}
