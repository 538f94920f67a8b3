/*
 * Shows a tabbed pager of skills with a matching tab indicator above it, plus a rotating banner of
 * recent highlights that opens the headline screen when tapped. On creation the flipper is
 * configured and the skill list is requested; on success a "recommend" entry is put first, the
 * rest are filtered, and the one resulting list drives both the pager's child fragments and the
 * indicator's tabs. The banner is rebuilt from a second request on every resume and each time the
 * fragment is shown again, each entry's text chosen by its top type. The view fields are filled
 * and cleared by MakeFriendFragment_ViewBinding.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.PlayHeadlineActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PlayTopEntity;
import com.dornera.app.entity.SkillEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.ConfigApi;
import app.http.FamilyApi;

import app.util2.ImageLoader;

import analytics.Analytics;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class MakeFriendFragment extends BaseFragment {
    @BindView(R.id.friend_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.friend_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_flipper)
    public ViewFlipper mViewFlipper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Flipper settings are applied before any request; the banner itself is only filled later
        // by loadPlayTops, which runs from onResume.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        loadSkills();
    }

    /**
     * A failed result shows the server message as a toast; a thrown error is ignored, so in both
     * cases no tabs or pages are created.
     */
    public final void loadSkills() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getSkills())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<SkillEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillEntity>> entity) {
                        if (entity.isSuccess()) {
                            List<SkillEntity> skills = new ArrayList<>();
                            //add recommend
                            SkillEntity recommend = new SkillEntity();
                            recommend.setSkillName(getString(R.string.recommend));
                            skills.add(recommend);

                            // getData().getList() is used without a null check, so a successful
                            // result must carry a list.
                            for (SkillEntity skill : entity.getData().getList()) {
                                // Only entries whose flag is exactly 1 are dropped. For example,
                                // with A(0), B(1), C(2) the tabs become Recommend, A, C.
                                if (skill.getVoiceMatchEnable() != 1) {
                                    skills.add(skill);
                                }
                            }
                            showSkillTabs(skills);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    public final void showSkillTabs(List<SkillEntity> skills) {
        // Pages and tabs read the same skills list, so tab index i always matches page index i;
        // pages are created by the child fragment manager as they are needed.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SkillUserFragment.newInstance(skills.get(position).getSkillId(), position == 0);
            }

            @Override
            public int getCount() {
                return skills.size();
            }
        });

        CommonNavigator navigator = new CommonNavigator(mContext);
        // A tap logs an analytics event and moves the pager; ViewPagerHelper.bind below lets the
        // indicator follow swipes, so both directions stay in step.
        TabNavigatorAdapter mTabNavigatorAdapter = new TabNavigatorAdapter(mContext, skills) {
            @Override
            public void onTabClicked(int position) {
                Analytics.onEvent("play_sort_click");
                mViewPager.setCurrentItem(position);
            }
        };
        mTabNavigatorAdapter.setTextSize(12, 16);
        mTabNavigatorAdapter.setIndicatorSize(12, 4, 4);
        navigator.setAdapter(mTabNavigatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initViews() {
        // With auto start on, flipping begins once the flipper is attached to a window; the
        // interval is 3000 ms per item.
        mViewFlipper.setAutoStart(true);
        mViewFlipper.setInAnimation(getActivity(), R.anim.animation_down_up_in_animation);
        mViewFlipper.setOutAnimation(getActivity(), R.anim.animation_down_up_out_animation);
        mViewFlipper.setFlipInterval(3000);
    }

    @Override
    public void initClicks() {
        super.initClicks();
    }

    @OnClick(R.id.rl_play_head_line)
    public void onViewClick(View view) {
        // The id check keeps the method a no-op if it is ever wired to another view.
        if (view.getId() == R.id.rl_play_head_line) {
            startActivity(new Intent(mActivity, PlayHeadlineActivity.class));
            Analytics.onEvent("play_headlines_click");
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the binding has already cleared this field.
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();
        }
    }

    /**
     * Show and hide transactions do not call onResume again, so the banner is refreshed here as
     * well; when both fire, the request is sent twice.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadPlayTops();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlayTops();
    }

    public final void loadPlayTops() {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getPlayTop())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<PlayTopEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PlayTopEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<PlayTopEntity>> entity) {
                        if (entity.isSuccess()) {
                            // Old items are removed first, so repeated loads replace the banner
                            // instead of appending duplicates.
                            mViewFlipper.removeAllViews();
                            for (int i = 0; i < entity.getData().getList().size(); i++) {
                                PlayTopEntity playTop = entity.getData().getList().get(i);
                                // One item view is inflated per entry, with its avatar loaded and
                                // its text set before it is added; list order becomes flip order.
                                View itemView = View.inflate(mContext, R.layout.item_play_head, null);
                                TextView textView = itemView.findViewById(R.id.tv_content);
                                ImageView avatar = itemView.findViewById(R.id.iv_avatar);
                                ImageLoader.loadAutoDefault(playTop.getUserAvatar(), avatar);
                                formatTopText(textView, playTop);
                                mViewFlipper.addView(itemView);
                            }
                            // This runs even when the list is empty, leaving an empty flipper.
                            mViewFlipper.startFlipping();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Each known top type builds an HTML line with the user name in one colour and, for three of
     * the types, the skill name in another, placed between localized strings; any other type
     * leaves the freshly inflated text untouched.
     */
    public final void formatTopText(TextView textView, PlayTopEntity playTop) {
        switch (playTop.getTopType()) {
            case 101:
                textView.setText(Html.fromHtml("<font color='#FF4D79'> " + playTop.getUserName() + "</font>" + getContext().getString(R.string.play_passed) + " <font color='#5DAFFB'>" +
                        playTop.getSkillName() + " </font>" + getContext().getString(R.string.play_certification)));
                break;
            case 201:
                textView.setText(Html.fromHtml("<font color='#FF4D79'> " + playTop.getUserName() + "</font>" + getContext().getString(R.string.play_top_tips) + " <font color='#5DAFFB'>" +
                        playTop.getSkillName() + " </font>" + getContext().getString(R.string.play_top_service)));
                break;
            case 301:
                // This type also adds a full-width comma and the income, passed as the argument to
                // the play_made_money_format string.
                textView.setText(Html.fromHtml("<font color='#FF4D79'> " + playTop.getUserName() + "</font>" + getContext().getString(R.string.play_pass) + " <font color='#5DAFFB'>" +
                        playTop.getSkillName() + " </font>，" + getContext().getString(R.string.play_made_money_format, playTop.getIncome())));
                break;
            case 401:
                textView.setText(Html.fromHtml("<font color='#FF4D79'> " + playTop.getUserName() + "</font>" + getContext().getString(R.string.play_head_publish) + " <font color='#9A1BF9'>" +
                        getContext().getString(R.string.play_head_dynamic) + " </font>"));
                break;
        }
    }
}
