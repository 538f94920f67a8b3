/*
 * Hosts the party screen: a toolbar pushed below the status bar, a rank button shown only when a
 * rank page address is set, and a pager with chat and voice tab icons. initViews does all of the
 * setup from createView, while the rank and search clicks arrive through the @OnClick binding. The
 * pager adapter keeps its child fragments in fields, so repeated getItem calls for a position
 * return the same instance. Rank and search clicks log a different analytics event depending on
 * whether the first page is current.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import x.lib.utils.XAppUtils;

public class PartyFragment extends BaseFragment {
    @BindView(R.id.party_toolbar)
    public View mPartyToolbar;
    @BindView(R.id.party_rank)
    public ImageView mRankView;

    @BindView(R.id.party_pager)
    public ViewPager mViewPager;

    @BindView(R.id.party_chat)
    public ImageView mTabChat;
    @BindView(R.id.party_voice)
    public ImageView mTabVoice;

    /**
     * Created lazily by the pager adapter on first request and then reused for later getItem
     * calls.
     */
    public RoomChatChildFragment chatFragment;
    public PersonalRoomFragment roomFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    public void createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // The cast requires the toolbar's parent to be a LinearLayout, and the status-bar-height
        // top margin keeps the toolbar from sitting under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPartyToolbar.getLayoutParams();
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mPartyToolbar.setLayoutParams(layoutParams);

        // Hidden when the rank address is empty, so the rank click can only happen when there is a
        // page to open.
        mRankView.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_RTC_RANK) ? View.GONE : View.VISIBLE);

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Position 0 yields the chat child, and any other position yields the room child.
                if (position == 0) {
                    if (chatFragment == null) {
                        chatFragment = new RoomChatChildFragment();
                    }
                    return chatFragment;
                }
                if (roomFragment == null) {
                    roomFragment = new PersonalRoomFragment();
                }
                return roomFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab icon takes its plain drawable when its page is selected and the _h
                // drawable otherwise.
                mTabChat.setBackgroundResource(
                        position == 0 ? R.drawable.party_chat : R.drawable.party_chat_h);
                mTabVoice.setBackgroundResource(
                        position == 1 ? R.drawable.party_voice : R.drawable.party_voice_h);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tapping a tab icon moves the pager, and the page listener above then swaps the icons.
        mTabChat.setOnClickListener(this::selectChatPage);
        mTabVoice.setOnClickListener(this::selectVoicePage);
    }

    private void selectChatPage(View view) {
        mViewPager.setCurrentItem(0);
    }

    private void selectVoicePage(View view) {
        mViewPager.setCurrentItem(1);
    }

    @OnClick({R.id.party_rank, R.id.party_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.party_rank:
                // Appends roomId=0 as a query string, so the configured address must not already
                // carry one.
                PigWebDialog.getInstance(Constants.Html.HTML_RTC_RANK + "?roomId=0")
                        .show(getChildFragmentManager(), "pig");
                // For analytics, page 0 counts as party and any other page counts as live.
                if (mViewPager.getCurrentItem() == 0)
                    Analytics.onEvent("party_ranking_click");
                else Analytics.onEvent("live_ranking_click");
                break;
            case R.id.party_search:
                // The event is logged before the search screen starts, using the same page test as
                // the rank branch.
                if (mViewPager.getCurrentItem() == 0)
                    Analytics.onEvent("party_search_click");
                else Analytics.onEvent("live_search_click");
                ComplexSearchActivity.start(mContext);
                break;
        }
    }
}
