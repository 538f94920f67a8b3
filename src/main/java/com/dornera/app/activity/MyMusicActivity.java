/*
 * Shows the user's music in two tabs, each a MyMusicFragment chosen by page index. initViews links
 * a CommonNavigator tab bar to the ViewPager, so tab taps and swipes stay in step. The toolbar
 * back control finishes the activity. The edit control opens an UploadMusicDialog titled with a
 * hint string followed by a music page address constant.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.Constants;
import com.dornera.app.fragment.MyMusicFragment;
import com.dornera.app.widget.dialog.UploadMusicDialog;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyMusicActivity extends BaseActivity {

  @BindView(R.id.music_tab)
  public MagicIndicator mMagicIndicator;
  @BindView(R.id.music_pager)
  public ViewPager mViewPager;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_music);
    ButterKnife.bind(this);
    initViews();
  }

  @OnClick({R.id.toolbar_back, R.id.toolbar_edit})
  public void onViewClicked(View view) {
    // Both toolbar controls share this handler. The view id picks the action, and any other id
    // does nothing.
    int id = view.getId();
    if (id == R.id.toolbar_back) {
      finish();
    } else if (id == R.id.toolbar_edit) {
      // The constant is appended straight after the hint text with no separator between them.
      new UploadMusicDialog(mContext)
          .setTitle(getString(R.string.upload_music_hint) + Constants.Html.HTML_MUSIC_URL)
          .show();
    }
  }

  @Override
  public void initViews() {
    String[] titles = {getString(R.string.my_up_data), getString(R.string.near_download)};
    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // The position itself is the fragment's argument: 0 for the first tab and 1 for the
        // second.
        return MyMusicFragment.newInstance(position);
      }

      @Override
      public int getCount() {
        return titles.length;
      }
    });
    CommonNavigator navigator = new CommonNavigator(mContext);
    TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, titles) {
      @Override
      public void onTabClicked(final int index) {
        mViewPager.setCurrentItem(index);
      }
    };
    adapter.setTextSize(16, 16);
    adapter.setIndicatorSize(12, 4, 4);
    navigator.setAdapter(adapter);
    // Adjust mode spreads the tabs across the indicator's full width instead of letting them
    // scroll.
    navigator.setAdjustMode(true);
    mMagicIndicator.setNavigator(navigator);
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }
}
