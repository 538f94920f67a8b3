/*
 * Binds a mine-screen fragment's views to its fields, routes their clicks, and later undoes that
 * binding. The constructor looks up each view by resource id in the inflated source and casts it
 * into the target's field where one exists. It then attaches a debouncing listener that forwards
 * every click to the single target.onViewClickListener, so that method must tell views apart by
 * v.getId(). Views carrying a listener are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after it has nulled the target's fields. The constructor runs
 * once on the UI thread against an inflated layout, and unbind may be called only once.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.UserHead;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife Unbinder for MineFragement; every reference it holds points into one inflated
 * source, so each new view hierarchy needs a new instance.
 */
public class MineFragement_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which makes a second unbind call fail.
   */
  public MineFragement target;

  /**
   * Kept only so unbind can clear the avatar's click listener; each view field below serves the
   * same purpose for its own id.
   */
  public View viewMeAvatar;

  public View viewMeFocus;

  public View viewMeFans;

  public View viewMeShop;

  public View viewMeNice;

  public View viewTvCoinSum;

  public View viewCoinBi;

  public View viewTvGold;

  public View viewMeId;

  public View viewMeNobility;

  public View viewTvMineFootprint;

  public View viewL1;

  public View viewL2;

  public View viewL3;

  public View viewL4;

  public View viewLlMineVisitor;

  public View viewMeWealthBg;

  public View viewMeCharmBg;

  public View viewMeRecharge;

  public View viewMePackage;

  public View viewMeWalletBg;

  public View viewViewMe;

  @UiThread
  public MineFragement_ViewBinding(final MineFragement target, View source) {
    // Stored so unbind can reach the same fragment later; the constructor itself works through the
    // parameter.
    this.target = target;

    // Reused scratch reference: for each clickable view it holds the result of findRequiredView,
    // so the same object can be cast into a target field, stored in a view field and given a
    // listener.
    View view;
    // Display-only views are fetched and cast in one step and get no listener, so this class keeps
    // no field for them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.me_menu, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.me_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Clickable views that also have a target field are found first and cast separately, so a cast
    // failure names only the field.
    view = Utils.findRequiredView(source, R.id.me_avatar, "field 'mUserHead' and method 'onViewClickListener'");
    target.mUserHead = Utils.castView(view, R.id.me_avatar, "field 'mUserHead'", UserHead.class);
    viewMeAvatar = view;
    // The anonymous listener captures target, so while it stays on the view the fragment stays
    // reachable from that view; unbind removes it for that reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click, whichever view fires it, ends in this one method with the clicked view as
        // argument; the debouncing base class swallows rapid repeat clicks before doClick is
        // reached.
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_focus, "field 'mTvFocus' and method 'onViewClickListener'");
    target.mTvFocus = Utils.castView(view, R.id.me_focus, "field 'mTvFocus'", TextView.class);
    viewMeFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fans, "field 'mTvFans' and method 'onViewClickListener'");
    target.mTvFans = Utils.castView(view, R.id.me_fans, "field 'mTvFans'", TextView.class);
    viewMeFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_shop, "field 'mShop' and method 'onViewClickListener'");
    target.mShop = Utils.castView(view, R.id.me_shop, "field 'mShop'", TextView.class);
    viewMeShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_nice, "field 'mNice' and method 'onViewClickListener'");
    target.mNice = Utils.castView(view, R.id.me_nice, "field 'mNice'", TextView.class);
    viewMeNice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mFlAuthIcon = Utils.findRequiredViewAsType(source, R.id.fl_auth_icon, "field 'mFlAuthIcon'", FrameLayout.class);
    target.mTagOfficial = Utils.findRequiredViewAsType(source, R.id.me_official, "field 'mTagOfficial'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_sum, "field 'mTvCoinSum' and method 'onViewClickListener'");
    target.mTvCoinSum = Utils.castView(view, R.id.tv_coin_sum, "field 'mTvCoinSum'", TextView.class);
    viewTvCoinSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_bi, "field 'mTvCoinBi' and method 'onViewClickListener'");
    target.mTvCoinBi = Utils.castView(view, R.id.coin_bi, "field 'mTvCoinBi'", TextView.class);
    viewCoinBi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold, "field 'mTvGold' and method 'onViewClickListener'");
    target.mTvGold = Utils.castView(view, R.id.tv_gold, "field 'mTvGold'", TextView.class);
    viewTvGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mIvWealthLevel = Utils.findRequiredViewAsType(source, R.id.me_wealth_level, "field 'mIvWealthLevel'", GrayImageView.class);
    target.mTvStarLevel = Utils.findRequiredViewAsType(source, R.id.me_star_level, "field 'mTvStarLevel'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.me_sex, "field 'mIvSex'", TextView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_id, "field 'mTvNo' and method 'onViewClickListener'");
    target.mTvNo = Utils.castView(view, R.id.me_id, "field 'mTvNo'", TextView.class);
    viewMeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mIvNoble = Utils.findRequiredViewAsType(source, R.id.me_noble, "field 'mIvNoble'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_nobility, "field 'mNoble' and method 'onViewClickListener'");
    target.mNoble = Utils.castView(view, R.id.me_nobility, "field 'mNoble'", TextView.class);
    viewMeNobility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'mTvFootNum' and method 'onViewClickListener'");
    target.mTvFootNum = Utils.castView(view, R.id.tv_mine_footprint, "field 'mTvFootNum'", TextView.class);
    viewTvMineFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mTvMineVisitor = Utils.findRequiredViewAsType(source, R.id.tv_mine_visitor, "field 'mTvMineVisitor'", TextView.class);
    target.mTvUnreadVisitor = Utils.findRequiredViewAsType(source, R.id.tv_unread_visitor, "field 'mTvUnreadVisitor'", TextView.class);
    target.mWealthIcon = Utils.findRequiredViewAsType(source, R.id.me_wealth_icon, "field 'mWealthIcon'", ImageView.class);
    target.mCharmIcon = Utils.findRequiredViewAsType(source, R.id.me_charm_icon, "field 'mCharmIcon'", ImageView.class);
    target.mPbWealth = Utils.findRequiredViewAsType(source, R.id.me_wealth_progress, "field 'mPbWealth'", ProgressBar.class);
    target.mPbCharm = Utils.findRequiredViewAsType(source, R.id.me_charm_progress, "field 'mPbCharm'", ProgressBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    // From here on, views are bound only for clicks: the target has no field for them, so the view
    // field is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.l1, "method 'onViewClickListener'");
    viewL1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l2, "method 'onViewClickListener'");
    viewL2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l3, "method 'onViewClickListener'");
    viewL3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l4, "method 'onViewClickListener'");
    viewL4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_visitor, "method 'onViewClickListener'");
    viewLlMineVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_wealth_bg, "method 'onViewClickListener'");
    viewMeWealthBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_charm_bg, "method 'onViewClickListener'");
    viewMeCharmBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_recharge, "method 'onViewClickListener'");
    viewMeRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_package, "method 'onViewClickListener'");
    viewMePackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_wallet_bg, "method 'onViewClickListener'");
    viewMeWalletBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // Last binding; a new clickable view needs its own field, a block here and a matching pair of
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.view_me, "method 'onViewClickListener'");
    viewViewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the cleanup below can still reach the
    // fragment.
    MineFragement target = this.target;
    // A repeated unbind finds target already null and throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on; fragment code that runs after unbinding must expect these fields to be null.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mUserHead = null;
    target.mTvFocus = null;
    target.mTvFans = null;
    target.mShop = null;
    target.mNice = null;
    target.mFlAuthIcon = null;
    target.mTagOfficial = null;
    target.mTvName = null;
    target.mTvCoinSum = null;
    target.mTvCoinBi = null;
    target.mTvGold = null;
    target.mIvWealthLevel = null;
    target.mTvStarLevel = null;
    target.mIvSex = null;
    target.mIvMedal = null;
    target.mTvNo = null;
    target.mIvNoble = null;
    target.mNoble = null;
    target.mTvFootNum = null;
    target.mTvMineVisitor = null;
    target.mTvUnreadVisitor = null;
    target.mWealthIcon = null;
    target.mCharmIcon = null;
    target.mPbWealth = null;
    target.mPbCharm = null;
    target.mBanner = null;

    // Each stored view loses its listener before its reference is dropped; skipping this would
    // leave the listener, and with it the fragment, held by the view.
    viewMeAvatar.setOnClickListener(null);
    viewMeAvatar = null;
    viewMeFocus.setOnClickListener(null);
    viewMeFocus = null;
    viewMeFans.setOnClickListener(null);
    viewMeFans = null;
    viewMeShop.setOnClickListener(null);
    viewMeShop = null;
    viewMeNice.setOnClickListener(null);
    viewMeNice = null;
    viewTvCoinSum.setOnClickListener(null);
    viewTvCoinSum = null;
    viewCoinBi.setOnClickListener(null);
    viewCoinBi = null;
    viewTvGold.setOnClickListener(null);
    viewTvGold = null;
    viewMeId.setOnClickListener(null);
    viewMeId = null;
    viewMeNobility.setOnClickListener(null);
    viewMeNobility = null;
    viewTvMineFootprint.setOnClickListener(null);
    viewTvMineFootprint = null;
    viewL1.setOnClickListener(null);
    viewL1 = null;
    viewL2.setOnClickListener(null);
    viewL2 = null;
    viewL3.setOnClickListener(null);
    viewL3 = null;
    viewL4.setOnClickListener(null);
    viewL4 = null;
    viewLlMineVisitor.setOnClickListener(null);
    viewLlMineVisitor = null;
    viewMeWealthBg.setOnClickListener(null);
    viewMeWealthBg = null;
    viewMeCharmBg.setOnClickListener(null);
    viewMeCharmBg = null;
    viewMeRecharge.setOnClickListener(null);
    viewMeRecharge = null;
    viewMePackage.setOnClickListener(null);
    viewMePackage = null;
    viewMeWalletBg.setOnClickListener(null);
    viewMeWalletBg = null;
    // Every view field assigned in the constructor must be cleared here, or its listener keeps the
    // fragment reachable.
    viewViewMe.setOnClickListener(null);
    viewViewMe = null;
  }
}
