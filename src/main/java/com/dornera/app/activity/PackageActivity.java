/*
 * Sets up a nine-tab pager for the user's package, with one prebuilt fragment per tab name. A
 * MagicIndicator tab strip drives the ViewPager and also follows it, and prop tabs are told when
 * they become the visible page. Each time the page resumes, it fetches the user's switch settings.
 * On success it stores them in UserSettings as a JSON string; failures are dropped without
 * feedback.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.fragment.PackageGiftFragment;
import com.dornera.app.fragment.PackagePropFragment;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.UserApi;

import app.user.UserSettings;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XJSONUtils;
import x.lib.view.toolbar.XToolBar;

/**
 * 背包界面
 */
public class PackageActivity extends BaseActivity {

  public XToolBar toolbar;
  /**
   * Built once in initViews and index-aligned with the tab names. The pager adapter and the page
   * listener both read it by position, so its size must equal the tab count.
   */
  public List<BaseFragment> fragments;
  // @formatter:off
  @BindView(R.id.package_tab) public MagicIndicator mMagicIndicator;
  @BindView(R.id.package_pager) public ViewPager mViewPager;
  // @formatter:on
  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.package_toolbar);
    toolbar.setTitle(getString(R.string.title_package));
    String[] mTabNames = { getString(R.string.tab_gift), getString(R.string.tab_prop),
      getString(R.string.tab_mount), getString(R.string.tab_medal), getString(R.string.tab_head),
      getString(R.string.tab_bubble), getString(R.string.tab_material), getString(R.string.tab_sound_waves),
      getString(R.string.tab_approach)
    };

    // build fragments
    fragments = new ArrayList<>();
    // Index 0 gets the gift fragment. Indexes 1 to 8 each get a prop fragment created with its own
    // index; for example, the mount tab at index 2 gets newInstance(2).
    for (int i = 0; i < mTabNames.length; i++) {
      if (i == 0) {
        fragments.add(PackageGiftFragment.newInstance());
      } else {
        fragments.add(PackagePropFragment.newInstance(i));
      }
    }

    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        BaseFragment fragment = fragments.get(position);
        // Only prop fragments are notified; the gift fragment at index 0 gets no callback from
        // this listener.
        if (fragment instanceof PackagePropFragment) {
          ((PackagePropFragment) fragment).onSelected();
        }
      }
    });

    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        // The count comes from the tab names, so a name added without a matching fragment would
        // make getItem index past the end of fragments.
        return mTabNames.length;
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
        if (position == 0) {
          return fragments.get(0);
        }
        return fragments.get(position);
      }
    });

    CommonNavigator commonNavigator = new CommonNavigator(mContext);
    TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, mTabNames) {
      @Override
      public void onTabClicked(int position) {
        // Tab clicks move the pager, and ViewPagerHelper.bind below carries pager scrolls and
        // selections back to the indicator, so the two stay in step both ways.
        mViewPager.setCurrentItem(position);
      }
    };
    adapter.setTextSize(16, 16);
    adapter.setIndicatorSize(12, 4, 4);
    commonNavigator.setAdapter(adapter);
    commonNavigator.setEnablePivotScroll(true);
    mMagicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_package);
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate, so coming back to this page
    // fetches the switches again.
    fetchUserSwitches();
  }

  public final void fetchUserSwitches() {
    UserApi userApi = ApiClient.createService(UserApi.class);
    RequestHelper.request(mContext, userApi.getUserSwitches()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserSwitchEntity>>>() {
      @Override
      public void onNext(ResultEntity<ListEntity<UserSwitchEntity>> entity) {
        // A failed result leaves the stored switch state untouched.
        if (!entity.isSuccess()) {
          return;
        }
        List<UserSwitchEntity> list = entity.getData().getList();
        // The whole list is serialised to JSON and handed over as a single string.
        UserSettings.getInstance().setSwitchState(mContext, XJSONUtils.toJson(list));
      }

      @Override
      public void error(Throwable e) {
      }
    }, false));
  }
}
