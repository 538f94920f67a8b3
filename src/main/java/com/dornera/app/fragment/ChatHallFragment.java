/*
 * Builds the home chat hall screen: a two-page pager holding the recommend and audio child
 * fragments, image tabs above it, and entries for search, the relations wall, a server-driven
 * widget image and a first-recharge countdown label. Views come from ChatHallFragment_ViewBinding,
 * and onViewCreated then wires the pager and tabs. Each resume with a logged-in user fetches the
 * first-recharge config, starts a countdown from server timestamps and may open the first-charge
 * dialog, which writes a stored marker. The widget image reloads only on the login, widget-notify
 * and firework events, never on resume. Network replies arrive through ProgressSubscriber
 * listeners that ignore transport errors.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.activity.RelaAndBroadWallActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FirsrtRechargeConfig;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.HomeWidgetEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.event.Event;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.http.ConfigApi;
import app.http.RechargeApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import analytics.Analytics;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;

public class ChatHallFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    public ViewPager mVpContent;
    @BindView(R.id.home_recommend)
    public ImageView mHomeRecommend;
    @BindView(R.id.home_audio)
    public ImageView mHomeAudio;

    /**
     * Child pages are created lazily by the pager adapter and cached here, so getItem hands back
     * the same instance on every call for a position.
     */
    public ChatHallRecommendFragment recommendFragment;
    public ChatHallAudioFragment audioFragment;
    @BindView(R.id.iv_home_widget)
    public ImageView mIvHomeWidget;
    /**
     * Holds the last successful widget reply, or null before one arrives. The widget click handler
     * reads its path and ignores taps while it is null.
     */
    public HomeWidgetEntity homeWidget;
    @BindView(R.id.home_rank)
    public ImageView mIvHomeRank;
    @BindView(R.id.tv_first_recharge)
    public TextView mTvFirstRecharge;
    /**
     * Holds at most one countdown at a time. A new config cancels the old timer before replacing
     * it, and onDestroyView cancels it and clears the field.
     */
    public CountDownTimer firstRechargeTimer;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_hall;
    }

    /**
     * Left empty because the layout comes from getLayoutId and all setup runs in onViewCreated.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first, so the pager adapter and tab listeners exist before init and
        // initClicks.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        // The cast requires the tab's parent to be a RelativeLayout. The top margin equal to the
        // status bar height keeps the tab row below the status bar.
        RelativeLayout.LayoutParams recommendParams = (RelativeLayout.LayoutParams)
                mHomeRecommend.getLayoutParams();
        recommendParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mHomeRecommend.setLayoutParams(recommendParams);
        // The adapter uses the child fragment manager, so both pages are owned by this fragment.
        // getItem is only asked for a page the manager does not already hold.
        mVpContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only positions 0 and 1 are filled. getCount returning 2 keeps the pager from
                // asking for any other position, which would get null.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        if (recommendFragment == null) {
                            recommendFragment = ChatHallRecommendFragment.newInstance();
                        }
                        fragment = recommendFragment;
                        break;
                    case 1:
                        if (null == audioFragment) {
                            audioFragment = ChatHallAudioFragment.newInstance();
                        }
                        fragment = audioFragment;
                        break;
                }
                return fragment;
            }
        });

        // Fires for swipes and for setCurrentItem calls. Each branch sets both tab backgrounds, so
        // exactly one tab looks selected, e.g. position 1 gives recommend the unselected image and
        // audio the selected one.
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    Analytics.onEvent("home_recommend_click");
                } else if (position == 1) {
                    Analytics.onEvent("home_audio_click");
                }
                mHomeRecommend.setBackgroundResource(position == 0 ?
                        R.drawable.home_recommend : R.drawable.home_recommend_unselected);
                mHomeAudio.setBackgroundResource(position == 1 ?
                        R.drawable.home_audio_tab : R.drawable.home_audio_tab_unselected);
            }
        });
        // Tab clicks only move the pager, leaving the highlight and analytics to the page
        // listener.
        mHomeRecommend.setOnClickListener(this::onRecommendTabClick);
        mHomeAudio.setOnClickListener(this::onAudioTabClick);
    }

    private void onRecommendTabClick(View view) {
        mVpContent.setCurrentItem(0);
    }

    private void onAudioTabClick(View view) {
        mVpContent.setCurrentItem(1);
    }

    /**
     * Used for the SWITCH_AUDIO_TAB event, which posts it onto the pager's queue.
     */
    private void showAudioTab() {
        mVpContent.setCurrentItem(1);
    }

    /**
     * Cancelling here stops later ticks or onFinish from writing to mTvFirstRecharge after unbind
     * has cleared it. Nulling lets the next config load start fresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (firstRechargeTimer != null) {
            firstRechargeTimer.cancel();
            firstRechargeTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login, the config is not requested and the label keeps whatever visibility it
        // last had.
        if (!GreenDaoManager.getInstance().isLogin()) {
            return;
        }
        loadFirstRechargeConfig();
    }


    /**
     * Fetches widget config. On success it stores the reply, shows or hides the image from the
     * display flag and loads the image only when it is shown. A failed reply shows the server
     * message, and thrown errors are ignored.
     */
    public void loadHomeWidget() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .getConfigWidget()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<HomeWidgetEntity>>() {
            @Override
            public void onNext(ResultEntity<HomeWidgetEntity> entity) {
                if (entity.isSuccess()) {
                    // Assigned before the null check, so a success with no data clears the stored
                    // widget. Later taps then do nothing, while the image keeps its previous
                    // visibility.
                    homeWidget = entity.getData();
                    if (homeWidget == null) {
                        return;
                    }
                    mIvHomeWidget.setVisibility(entity.getData().getDisplay() ? View.VISIBLE : View.GONE);
                    if (entity.getData().getDisplay()) {
                        ImageLoader.loadAutoWithOptions(entity.getData().getImg(), mIvHomeWidget,
                                ImageLoader.fitCenterLoadingOptions());
                    }
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    public void loadFirstRechargeConfig() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class)
                .getFirstRechargeEntry()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<FirsrtRechargeConfig>>() {
            @Override
            public void onNext(ResultEntity<FirsrtRechargeConfig> entity) {
                if (entity.isSuccess()) {
                    FirsrtRechargeConfig config = entity.getData();
                    if (config == null) {
                        return;
                    }
                    mTvFirstRecharge.setVisibility(config.getDisplay() ? View.VISIBLE : View.GONE);
                    // Repeated resumes each reach this point, so the previous countdown is stopped
                    // before a new one can start.
                    if (firstRechargeTimer != null) {
                        firstRechargeTimer.cancel();
                    }
                    if (config.getDisplay()) {
                        // Uses the server's own clock for the remaining time, in milliseconds, so
                        // device clock skew does not matter. For example, end 1,000,000 and system
                        // 940,000 give 60,000 ms, ticking about every second.
                        firstRechargeTimer = new CountDownTimer(config.getEndTimestamp() - config.getSystemTimestamp(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mTvFirstRecharge.setText(XDateUtils.formatSecond(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                // Only hides the label. The finished timer stays in the field
                                // until the next config or onDestroyView.
                                mTvFirstRecharge.setVisibility(View.GONE);
                            }
                        }.start();
                        // The stored marker is written once the dialog has been shown, so it pops up automatically only until then
                        int lastTime = (Integer) SpUtils.get(mContext, "HOME_FIRST_RECHARGE_TIME", 0);
                        // Auto-opening also requires Constants.isNew to be false. The default of 0
                        // means no marker was stored, and once showFirstChargeDialog stores
                        // 202303300 the comparison fails.
                        if (!Constants.isNew && lastTime < 202303300) {
                            showFirstChargeDialog();
                        }
                    }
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
     * The generated binding calls this through debouncing listeners for all four ids.
     */
    @OnClick({R.id.home_search, R.id.iv_home_widget, R.id.home_rank, R.id.tv_first_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_rank:
                startActivity(new Intent(mContext, RelaAndBroadWallActivity.class));
                Analytics.onEvent("home_relations_click");
                break;
            case R.id.home_search:
                Analytics.onEvent("home_search_click");
                ComplexSearchActivity.start(mContext);
                break;
            case R.id.iv_home_widget:
                // A tap before any widget reply, or after an empty one, is ignored.
                if (homeWidget == null) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", homeWidget.getPath());
                startActivity(intent);
                break;
            // A manual tap opens the dialog whatever the stored marker says.
            case R.id.tv_first_recharge:
                showFirstChargeDialog();
                break;
        }
    }

    /**
     * Fetches the package grades and opens the dialog only for a successful, non-empty list. The
     * marker is written before showing, so a null or empty list leaves auto-open possible on a
     * later resume. Data is set after show.
     */
    public final void showFirstChargeDialog() {
        RequestHelper.request(mContext, ApiClient.createService(RechargeApi.class).getFirstRechargePackageGrade()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<FirstReConfigEntity>>>() {
            @Override
            public void onNext(ResultEntity<List<FirstReConfigEntity>> entity) {
                if (!entity.isSuccess()) {
                    XToast.showToast(entity.getMsg());
                    return;
                }
                if (entity.getData() == null || entity.getData().size() == 0) {
                    return;
                }
                SpUtils.put(mContext, "HOME_FIRST_RECHARGE_TIME", 202303300);
                FirstChargeDialog dialog = new FirstChargeDialog(mContext);
                dialog.show();
                dialog.setData(entity.getData());
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    /**
     * Login and widget-notify events reload the widget. The audio-tab switch is posted to run on a
     * later main-thread pass instead of inside event dispatch.
     */
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("event_login")) {
            loadHomeWidget();
        } else if (event.eventType.equals("app:widget:notify")) {
            loadHomeWidget();
        } else if (event.eventType.equals("SWITCH_AUDIO_TAB")) {
            mVpContent.post(this::showAudioTab);
        }
    }

    /**
     * Runs on the main thread through EventBus. The login check keeps the widget request from
     * running for logged-out users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWinResultEvent(Event.FireworkNotifyEvent event) {
        if (!GreenDaoManager.getInstance().isLogin()) {
            return;
        }
        loadHomeWidget();
    }
}
