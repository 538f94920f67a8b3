package com.dornera.app;

/**
 * Holds the integer ids that Android views are tagged with and looked up by, one public static
 * final int per name. Every value is distinct, and each field is exactly one more than the field
 * above it, so the order of the fields is also the order of the numbers. Because each field is a
 * static final int with a constant initializer, Java copies the number into every class that reads
 * it. That also lets a field serve as a case label in a switch over a view's id. Changing a number
 * here has no effect on classes compiled against the old value until they are rebuilt, and until
 * then their lookups find another view or none. If the one-step, name-ordered numbering is kept,
 * adding or renaming a field shifts the number of every field after it, so all readers must be
 * recompiled together.
 */
public final class R$id {
  /**
   * This is the first and lowest id in this class. A field's value equals 0x7f09068e plus its
   * position counted from zero. For example, iv_sort is the tenth field, so its value is
   * 0x7f09068e + 9 = 0x7f090697.
   */
  public static final int iv_selector = 0x7f09068e;

  public static final int iv_send_fire = 0x7f09068f;

  public static final int iv_send_tv_color = 0x7f090690;

  public static final int iv_share_copyright_complaint = 0x7f090691;

  public static final int iv_share_more = 0x7f090692;

  public static final int iv_share_report = 0x7f090693;

  public static final int iv_share_vx = 0x7f090694;

  public static final int iv_share_vx_friend = 0x7f090695;

  public static final int iv_skill_icon = 0x7f090696;

  public static final int iv_sort = 0x7f090697;

  public static final int iv_start = 0x7f090698;

  public static final int iv_start_avatar = 0x7f090699;

  public static final int iv_status = 0x7f09069a;

  public static final int iv_tag = 0x7f09069b;

  public static final int iv_tag_image = 0x7f09069c;

  public static final int iv_tips = 0x7f09069d;

  public static final int iv_top_status = 0x7f09069e;

  public static final int iv_top_tag = 0x7f09069f;

  public static final int iv_user_avatar = 0x7f0906a0;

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

  public static final int jumpToEnd = 0x7f0906ab;

  public static final int jumpToStart = 0x7f0906ac;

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

  public static final int left = 0x7f0906bd;

  /**
   * Names are ordered by character code, and a name that is a prefix of a longer one comes first,
   * so left precedes leftToRight.
   */
  public static final int leftToRight = 0x7f0906be;

  public static final int legacy = 0x7f0906bf;

  public static final int letter = 0x7f0906c0;

  public static final int level_up_bg = 0x7f0906c1;

  public static final int level_up_content = 0x7f0906c2;

  public static final int level_up_icon = 0x7f0906c3;

  public static final int level_up_intro = 0x7f0906c4;

  public static final int level_up_know = 0x7f0906c5;

  public static final int level_up_title = 0x7f0906c6;

  public static final int line = 0x7f0906c7;

  /**
   * Digits sort before the underscore ('1' is 0x31, '_' is 0x5F), so line1 and line3 come ahead of
   * line_add.
   */
  public static final int line1 = 0x7f0906c8;

  public static final int line3 = 0x7f0906c9;

  public static final int line_add = 0x7f0906ca;

  public static final int line_banner = 0x7f0906cb;

  public static final int line_focus = 0x7f0906cc;

  public static final int line_fragment = 0x7f0906cd;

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

  public static final int ll = 0x7f0906ea;

  /**
   * Upper-case letters sort before lower-case ones ('A' is 0x41, 'a' is 0x61). That places
   * ll_Album before ll_activity_medal rather than after it.
   */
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

  /**
   * The step from ll_male (0x7f0906ff) to ll_max_name (0x7f090700) is still plus one. The carry
   * into the next hex digit does not break the sequence.
   */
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
   * 'P' (0x50) sorts below 'a' (0x61), so loPageTurningPoint comes before
   * load_more_load_complete_view. In a case-insensitive read it would come after.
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

  public static final int login_agreement = 0x7f090723;

  public static final int login_area = 0x7f090724;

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

  /**
   * 'A' (0x41) is below '_' (0x5F), so lottieAnimation_ivew sorts ahead of lottie_layer_name. That
   * holds even though "lottie_" looks like the shorter common prefix.
   */
  public static final int lottieAnimation_ivew = 0x7f090741;

  public static final int lottie_layer_name = 0x7f090742;

  public static final int love_chose_iv = 0x7f090743;

  public static final int love_chose_name = 0x7f090744;

  public static final int love_chose_select = 0x7f090745;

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

  public static final int lucky_close = 0x7f09076a;

  public static final int lucky_pointer = 0x7f09076b;

  public static final int lucky_result = 0x7f09076c;

  public static final int lucky_result_text = 0x7f09076d;

  public static final int lucky_start = 0x7f09076e;

  public static final int lucky_surface = 0x7f09076f;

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
   * This is the last and highest id in this class. From 0x7f09068e to 0x7f09083c is 0x1ae = 430
   * steps, so the class holds 431 ids, one per field.
   */
  public static final int never = 0x7f09083c;
}
