/*
 * Wires a MeFragment to the views under a given layout root, and sends taps on many of those views
 * to the fragment's single onViewClicked method. The constructor looks up every required id under
 * source, stores the typed views in the fragment's fields, and attaches a debouncing click
 * listener to each clickable view. It also keeps its own reference to each clickable view so that
 * unbind can detach the listeners later. unbind nulls the fragment's view fields and this object's
 * view fields, and it can run only once per construction; both members are meant for the UI
 * thread.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds two kinds of state: the bound fragment in target, and one View field per clickable view.
 * The View fields exist only so that unbind can remove the listeners that the constructor set.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: non-null from construction until the first unbind, and null
   * after that. unbind checks it to reject a second call.
   */
  public MeFragment target;

  /**
   * Each View field from here down holds the same object the constructor attached a listener to.
   * For views that also have a fragment field, the fragment field may be a cast copy of it. unbind
   * reads each one without a null check, so every one must be set by the constructor.
   */
  public View avatarView;

  public View fansView;

  public View focusView;

  public View charmView;

  public View richView;

  public View badgeBgView;

  /**
   * Holds the same object as target.mVipView, which is stored uncast.
   */
  public View vipCoverView;

  public View nobilityView;

  public View vipView;

  public View niceView;

  public View shopView;

  /**
   * This and the View fields that follow have no matching field on the fragment. The listener
   * attached to this view is reachable from this class through these fields alone.
   */
  public View noLoginToView;

  public View infoView;

  public View rechargeView;

  public View packageView;

  public View orderCenterView;

  public View orderView;

  public View visitorView;

  public View walletView;

  public View walletRlView;

  public View walletTimeView;

  public View levelView;

  public View inviteView;

  public View helpView;

  public View familyView;

  public View settingView;

  public View liveAudioView;

  public View certificationView;

  public View authView;

  public View rightArrowView;

  public View completeMaterialView;

  public View collectView;

  public View vowView;

  public View liveView;

  /**
   * Runs the lookups in a fixed order and stops at the first id that is missing or has the wrong
   * type. In that case the fragment is left partly bound, and no Unbinder is returned to clear it.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // These three views only get stored on the fragment; no listener is attached to them.
    // findRequiredViewAsType looks up the id under source and casts the result to the given class
    // in one call.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.me_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mNoLoginGroup = Utils.findRequiredViewAsType(source, R.id.me_no_login, "field 'mNoLoginGroup'", Group.class);
    target.mLoginGroup = Utils.findRequiredViewAsType(source, R.id.me_login, "field 'mLoginGroup'", Group.class);
    // One local is reused for each view that needs both storing and a listener, so the same object
    // reaches the fragment field, this class's field and setOnClickListener.
    View view;
    // The quoted text names the field and method that need this view. ButterKnife puts that text
    // into the IllegalStateException it throws when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    // castView checks the found view against ImageView. On a mismatch it throws with the same kind
    // of message, instead of failing later with a ClassCastException inside the fragment.
    target.mIvAvatar = Utils.castView(view, R.id.me_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener makes doClick run once per burst of taps. A second tap that
    // arrives before the posted re-enable runs is dropped, and since that flag is shared by every
    // debouncing listener, a fast tap on two different views here also yields only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the tapped view.
        // onViewClicked therefore has to tell the sources apart, for example by v.getId(); adding
        // a clickable view here also means handling its id there.
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'mTvName'", TextView.class);
    // Cast to the app's own GrayImageView rather than to a platform class. If the layout element
    // with this id is of another class, binding fails here.
    target.mIvWealthLevel = Utils.findRequiredViewAsType(source, R.id.me_wealth_level, "field 'mIvWealthLevel'", GrayImageView.class);
    target.mTvStarLevel = Utils.findRequiredViewAsType(source, R.id.me_star_level, "field 'mTvStarLevel'", TextView.class);
    target.mIvNoble = Utils.findRequiredViewAsType(source, R.id.me_noble, "field 'mIvNoble'", ImageView.class);
    // The cast type comes from the layout, not from the field name. If the element with this id is
    // changed to another widget class, this class argument and the fragment field type must change
    // together.
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'mIvSex'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.me_city, "field 'mTvCity'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.me_id, "field 'mTvNo'", TextView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.me_online, "field 'mIvOnline'", TextView.class);
    // This view and the next three (focus, charm, rich) follow the avatar pattern: they are stored
    // on the fragment, kept in this class and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.me_fans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.me_fans, "field 'mTvFans'", TextView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.me_focus, "field 'mTvFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_charm, "field 'mTvCharm' and method 'onViewClicked'");
    target.mTvCharm = Utils.castView(view, R.id.me_charm, "field 'mTvCharm'", TextView.class);
    charmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_rich, "field 'mTvRich' and method 'onViewClicked'");
    target.mTvRich = Utils.castView(view, R.id.me_rich, "field 'mTvRich'", TextView.class);
    richView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMeBg = Utils.findRequiredViewAsType(source, R.id.iv_me_bg, "field 'ivMeBg'", ImageView.class);
    target.ivMeBadge = Utils.findRequiredViewAsType(source, R.id.iv_me_badge, "field 'ivMeBadge'", ImageView.class);
    target.tvMeBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_me_badge_name, "field 'tvMeBadgeName'", TextView.class);
    // The listener is attached to the LinearLayoutCompat container itself. A tap on its children
    // reaches it only if those children do not consume the click themselves.
    view = Utils.findRequiredView(source, R.id.ll_badge_bg, "field 'llBadgeBg' and method 'onViewClicked'");
    target.llBadgeBg = Utils.castView(view, R.id.ll_badge_bg, "field 'llBadgeBg'", LinearLayoutCompat.class);
    badgeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment field receives the found View without castView, so any view class under this id
    // binds without error.
    view = Utils.findRequiredView(source, R.id.me_vip_cover, "field 'mVipView' and method 'onViewClicked'");
    // Both the fragment and this class now reference the same object; unbind clears the fragment's
    // copy and removes the listener through vipCoverView.
    target.mVipView = view;
    vipCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_nobility, "field 'mNoble' and method 'onViewClicked'");
    target.mNoble = Utils.castView(view, R.id.me_nobility, "field 'mNoble'", TextView.class);
    nobilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_vip, "field 'mVip' and method 'onViewClicked'");
    target.mVip = Utils.castView(view, R.id.me_vip, "field 'mVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_nice, "field 'mNice' and method 'onViewClicked'");
    target.mNice = Utils.castView(view, R.id.me_nice, "field 'mNice'", TextView.class);
    niceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_shop, "field 'mShop' and method 'onViewClicked'");
    target.mShop = Utils.castView(view, R.id.me_shop, "field 'mShop'", TextView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups store display-only views; unbind nulls them, but there is no listener to
    // remove.
    target.tvCoinSum = Utils.findRequiredViewAsType(source, R.id.tv_coin_sum, "field 'tvCoinSum'", TextView.class);
    target.coinBi = Utils.findRequiredViewAsType(source, R.id.coin_bi, "field 'coinBi'", TextView.class);
    // findRequiredView returns a plain View and is not cast here. The four fragment fields
    // assigned on this line and the next three must therefore be declared as View or a supertype
    // of it.
    target.mIvVipTitle = Utils.findRequiredView(source, R.id.me_vip_iv_title, "field 'mIvVipTitle'");
    target.mTvVipTitle = Utils.findRequiredView(source, R.id.me_vip_tv_title, "field 'mTvVipTitle'");
    target.mTagOfficial = Utils.findRequiredView(source, R.id.me_official, "field 'mTagOfficial'");
    // Looks up the id R.id.ll. If several elements in the layout share that id, the first match
    // found under source is bound.
    target.mTagOfficialLL = Utils.findRequiredView(source, R.id.ll, "field 'mTagOfficialLL'");
    target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
    // From here to the end, views are looked up only to attach a listener. The quoted text
    // mentions just the method, because no fragment field refers to them.
    view = Utils.findRequiredView(source, R.id.me_no_login_to, "method 'onViewClicked'");
    noLoginToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_package, "method 'onViewClicked'");
    packageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order_center, "method 'onViewClicked'");
    orderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_visitor, "method 'onViewClicked'");
    visitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // me_wallet, me_wallet_rl and me_wallet_time are three separate ids with three separate
    // listeners. onViewClicked receives a different v for each, even if it handles them the same
    // way.
    view = Utils.findRequiredView(source, R.id.me_wallet, "method 'onViewClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_wallet_rl, "method 'onViewClicked'");
    walletRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_wallet_time, "method 'onViewClicked'");
    walletTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_level, "method 'onViewClicked'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_family, "method 'onViewClicked'");
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_live_audio, "method 'onViewClicked'");
    liveAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_certification, "method 'onViewClicked'");
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_auth, "method 'onViewClicked'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrow icon gets its own listener. A tap on it reaches onViewClicked with this view, not
    // with the view that surrounds it.
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "method 'onViewClicked'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_material, "method 'onViewClicked'");
    completeMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_vow, "method 'onViewClicked'");
    vowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; if this id is missing, all the earlier fields and listeners are already set
    // when the exception propagates.
    view = Utils.findRequiredView(source, R.id.me_live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be reached after the shared field
    // is nulled.
    MeFragment target = this.target;
    // Running unbind a second time ends here. Without this check, the listener removal below would
    // run on View fields that are already null and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so the bound flag drops even if a later
    // step throws.
    this.target = null;

    // Nulls every fragment field that the constructor set, including the display-only views. After
    // this, fragment code that reads them must check for null.
    target.mSmartRefreshLayout = null;
    target.mNoLoginGroup = null;
    target.mLoginGroup = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvWealthLevel = null;
    target.mTvStarLevel = null;
    target.mIvNoble = null;
    target.mIvSex = null;
    target.mTvCity = null;
    target.mTvNo = null;
    target.mIvOnline = null;
    target.mTvFans = null;
    target.mTvFocus = null;
    target.mTvCharm = null;
    target.mTvRich = null;
    target.ivMeBg = null;
    target.ivMeBadge = null;
    target.tvMeBadgeName = null;
    target.llBadgeBg = null;
    target.mVipView = null;
    target.mNoble = null;
    target.mVip = null;
    target.mNice = null;
    target.mShop = null;
    target.tvCoinSum = null;
    target.coinBi = null;
    target.mIvVipTitle = null;
    target.mTvVipTitle = null;
    target.mTagOfficial = null;
    target.mTagOfficialLL = null;
    target.mRlScore = null;
    target.mTvScore = null;
    target.mIvMedal = null;

    // Listeners are removed from the views before the references are dropped. Otherwise a view
    // that outlives this binding would keep a listener that captures the fragment and still calls
    // onViewClicked.
    avatarView.setOnClickListener(null);
    avatarView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    charmView.setOnClickListener(null);
    charmView = null;
    richView.setOnClickListener(null);
    richView = null;
    badgeBgView.setOnClickListener(null);
    badgeBgView = null;
    vipCoverView.setOnClickListener(null);
    vipCoverView = null;
    nobilityView.setOnClickListener(null);
    nobilityView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    niceView.setOnClickListener(null);
    niceView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    noLoginToView.setOnClickListener(null);
    noLoginToView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    packageView.setOnClickListener(null);
    packageView = null;
    orderCenterView.setOnClickListener(null);
    orderCenterView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    visitorView.setOnClickListener(null);
    visitorView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    walletRlView.setOnClickListener(null);
    walletRlView = null;
    walletTimeView.setOnClickListener(null);
    walletTimeView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    liveAudioView.setOnClickListener(null);
    liveAudioView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    authView.setOnClickListener(null);
    authView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    completeMaterialView.setOnClickListener(null);
    completeMaterialView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    vowView.setOnClickListener(null);
    vowView = null;
    liveView.setOnClickListener(null);
    // The final field cleared. Each View field set in the constructor has a matching pair of lines
    // here, so a view added to the constructor needs one too.
    liveView = null;
  }
}
