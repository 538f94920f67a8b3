/*
 * Builds the recommendation tab of the chat hall: a scrolling page with a news flipper, a
 * horizontal entry strip, recommended, hot and heart room lists, an auto-paging recommended audio
 * pager with dot indicators, and a grid of audio categories with a banner row. onViewCreated first
 * runs initViews to create adapters and click handlers. It then runs init to fire one network
 * request per section, and initClicks to wire the "more" headers and pull-to-refresh. Each
 * request's callback fills its own adapter and shows or hides its section, so sections appear
 * independently and in any order. The pager timer, the hot-room list in roomPages and the delayed
 * match reminder share state across lifecycle callbacks, login events and refreshes.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.AudioCategoryActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.AudioGridSectionAdapter;
import com.dornera.app.adapter.AudioRecommendAdapter;
import com.dornera.app.adapter.EntryAdapter;
import com.dornera.app.adapter.HomeHeartAdapter;
import com.dornera.app.adapter.RecommendAdapter;
import com.dornera.app.adapter.RoomPageHotAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.AudioCategoryEntity;
import com.dornera.app.entity.AudioCategorySectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.EnterEntity;
import com.dornera.app.entity.FlashEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.RoomSuggestEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.widget.MarqueeTextView;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.include.IncludeTitleRecycler;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.AudioApi;
import app.http.ConfigApi;
import app.http.FeedApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import room.CurrentRoom;

import app.user.UserSettings;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import x.lib.base.recycler.GridSectionAverageGapItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class ChatHallRecommendFragment extends BaseFragment {
    @BindView(R.id.chat_hall_flash)
    public View mFlashView;
    @BindView(R.id.chat_hall_entry)
    public RecyclerView mEntryRecycler;

    @BindView(R.id.chat_hall_flash_flipper)
    public ViewFlipper mFlashFlipper;
    @BindView(R.id.chat_hall_scroll)
    public NestedScrollView mScrollView;
    @BindView(R.id.chat_hall_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.vp_audio_recommend)
    public ViewPager2 mVpAudioRecommend;
    @BindView(R.id.ll_audio_recommend_indicator)
    public LinearLayout mLlAudioRecommendIndicator;
    @BindView(R.id.fl_audio_recommend)
    public FrameLayout mFlAudioRecommend;
    @BindView(R.id.rv_white_noise_list)
    public RecyclerView mRvWhiteNoiseList;

    public IncludeTitleRecycler recommendSection;
    public IncludeTitleRecycler hotRoomSection;
    public IncludeTitleRecycler heartSection;
    public RecommendAdapter recommendAdapter;
    public RoomPageHotAdapter roomPageHotAdapter;
    public EntryAdapter entryAdapter;
    public HomeHeartAdapter homeHeartAdapter;
    public AudioRecommendAdapter audioRecommendAdapter;
    public AudioGridSectionAdapter audioGridSectionAdapter;
    /**
     * Set only while the user drags the audio pager, so the idle state that follows a drag
     * restarts the timer, while settles caused by the timer's own setCurrentItem calls leave it
     * alone.
     */
    public boolean pageDragging = false;
    /**
     * Advances the audio pager one page and then reposts itself after 3000 ms, so it keeps looping
     * until stopAutoScroll or a fresh startAutoScroll removes it.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVpAudioRecommend == null || audioRecommendAdapter == null) {
                return;
            }
            int currentItem = mVpAudioRecommend.getCurrentItem();
            // Wraps from the last page back to the first: with 4 items, current page 3 equals 4 -
            // 1, so the pager jumps to 0; from page 1 it moves to 2.
            if (currentItem == audioRecommendAdapter.getItemCount() - 1) {
                mVpAudioRecommend.setCurrentItem(0);
            } else {
                mVpAudioRecommend.setCurrentItem(currentItem + 1);
            }
            // Rescheduling from inside run is what keeps the loop alive; removeCallbacks on this
            // same instance in the start and stop methods is what ends it.
            BackgroundTasks.getInstance().postDelayed(this, 3000);
        }
    };


    /**
     * Latest hot-room list, replaced wholesale by getHotRoomList; the delayed match reminder picks
     * a random entry from it, so it may be null or empty when that task fires.
     */
    public List<RoomPageEntity> roomPages;

    public static ChatHallRecommendFragment newInstance() {
        return new ChatHallRecommendFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_hall_recommend;
    }

    /**
     * Creates every adapter and layout manager before init starts loading, because the network
     * callbacks write straight into these adapters and section views.
     */
    @Override
    public void initViews() {
        LinearLayoutManager entryLayoutManager = new CustomLinearLayoutManager(mContext);
        entryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEntryRecycler.setLayoutManager(entryLayoutManager);
        entryAdapter = new EntryAdapter();
        mEntryRecycler.setAdapter(entryAdapter);
        entryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The item is cast to EnterEntity; its action type, module type, entrance name and
                // H5 address decide which module ModuleHelper opens.
                EnterEntity data = (EnterEntity) adapter.getItem(position);
                ModuleHelper.openModule(mContext, data.getActionType(), data.getModuleType(), new ModuleHelper.ModuleLinkParams(data.getEntranceName(), data.getH5Url()));
                Analytics.onEntryClick(data);
            }
        });
        //为你推荐
        recommendSection = new IncludeTitleRecycler(mView, R.id.chat_hall_recommend);
        //1.标题
        recommendSection.setTitleImgRes(R.drawable.home_recommend_for_you);
        recommendSection.hideMore();

        //2.列表
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendSection.getRecyclerView().setLayoutManager(layoutManager);
        recommendSection.getRecyclerView().setPadding(XDpUtil.dp2px(7), 0, XDpUtil.dp2px(7), 0);
        recommendAdapter = new RecommendAdapter();
        recommendSection.getRecyclerView().setAdapter(recommendAdapter);


        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                RoomSuggestEntity entity = (RoomSuggestEntity) adapter.getItem(position);
                Analytics.onEvent("goto_voiceroom", getString(R.string.recommend_for_you));
                Analytics.onEvent("home_foryou_roomcover_click");
                // The suggestion's room id and room type decide which room screen CurrentRoom
                // opens.
                CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());

            }
        });


        //热门推荐
        hotRoomSection = new IncludeTitleRecycler(mView, R.id.chat_hall_hot);
        hotRoomSection.setTitleImgRes(R.drawable.home_hot_room);
        // Nested scrolling is off so the two-column grid scrolls with the outer NestedScrollView
        // instead of on its own.
        hotRoomSection.getRecyclerView().setNestedScrollingEnabled(false);
        hotRoomSection.getRecyclerView().setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        hotRoomSection.getRecyclerView().setPadding(XDpUtil.dp2px(8), 0, XDpUtil.dp2px(8), 0);
        // Starts with no data; getHotRoomList supplies the list later.
        roomPageHotAdapter = new RoomPageHotAdapter(null);
        hotRoomSection.getRecyclerView().setAdapter(roomPageHotAdapter);

        roomPageHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomPageEntity entity = (RoomPageEntity) adapter.getItem(position);
                // The tapped grid position is sent to analytics before the room is entered.
                Analytics.onHotRoomClick(position);
                Analytics.onEvent("goto_voiceroom", getString(R.string.from_home_first));
                CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());
            }
        });


        // ViewPager2 初始化
        audioRecommendAdapter = new AudioRecommendAdapter();
        audioRecommendAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // getItem may return null here, so the click is ignored unless an item exists; the
            // adapter's whole list is passed along so the player gets the full recommendation list
            // together with the tapped item.
            AudioItemEntity item = audioRecommendAdapter.getItem(position);
            if (item != null) {
                Analytics.onEvent("home_recommend_audiorecommend_audio_click");
                MusicPlayerActivity.startWithLiveCheck(mContext, item, audioRecommendAdapter.getData());
            }
        });
        mVpAudioRecommend.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mVpAudioRecommend.setAdapter(audioRecommendAdapter);
        mVpAudioRecommend.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // A user drag cancels the pending tick so the page does not jump under the finger;
                // the next idle state after that drag clears the flag and schedules a new tick.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pageDragging = true;
                    stopAutoScroll();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && pageDragging) {
                    pageDragging = false;
                    startAutoScroll();
                }
            }


            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新指示器状态
                updateIndicator();
            }
        });

        // 白噪音列表初始化
        mRvWhiteNoiseList.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        // Turned off for the same reason as the hot grid: this list scrolls with the outer
        // NestedScrollView.
        mRvWhiteNoiseList.setNestedScrollingEnabled(false);
        audioGridSectionAdapter = new AudioGridSectionAdapter();
        mRvWhiteNoiseList.setAdapter(audioGridSectionAdapter);

        // Header rows and audio rows both go through onAudioSectionClick, which tells them apart.
        audioGridSectionAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onAudioSectionClick(baseAdapter, view, position);
        });

        int hgap = XDpUtil.dp2px(12);
        mRvWhiteNoiseList.setPadding(hgap, 0, hgap, 0);
        // Gap decoration between cells of the sectioned grid; the 12 dp side padding set just
        // above supplies the outer margin.
        GridSectionAverageGapItemDecoration decoration = new GridSectionAverageGapItemDecoration(8f, 8f, 0f, 0f);
        mRvWhiteNoiseList.addItemDecoration(decoration);


        //心动房间
        heartSection = new IncludeTitleRecycler(mView, R.id.chat_hall_line);
        heartSection.setTitleImgRes(R.drawable.home_heartbeat);
        // Shows the intro icon on the heart header; tapping it opens the heart intro page through
        // onHeartIntroClick.
        heartSection.showIntroIcon().setOnIntroIconClickListener(this::onHeartIntroClick);
        //2.列表
        LinearLayoutManager heartLayoutManager = new CustomLinearLayoutManager(mContext);
        heartLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        heartSection.getRecyclerView().setLayoutManager(heartLayoutManager);
        heartSection.getRecyclerView().setPadding(XDpUtil.dp2px(7), 0, XDpUtil.dp2px(7), 0);
        homeHeartAdapter = new HomeHeartAdapter();
        homeHeartAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                Analytics.onEvent("home_recommend_qualityparty_roomcover_click");
                RoomSuggestEntity entity = (RoomSuggestEntity) adapter.getItem(position);
                CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());
            }
        });

        heartSection.getRecyclerView().setAdapter(homeHeartAdapter);

        // The flipper starts on its own and swaps its current child every 3000 ms with the down-up
        // animations; loadFlashNews supplies the children.
        mFlashFlipper.setAutoStart(true);
        mFlashFlipper.setInAnimation(getActivity(), R.anim.animation_down_up_in_animation);
        mFlashFlipper.setOutAnimation(getActivity(), R.anim.animation_down_up_out_animation);
        mFlashFlipper.setFlipInterval(3000);

        // Only pull-to-refresh is used on this page; load-more is turned off.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Runs after initViews and init, so both section helpers already exist; the null checks matter
     * only if initViews has not run.
     */
    @Override
    public void initClicks() {

        if (hotRoomSection != null) {
            hotRoomSection.setOnClickListener(v -> {
                // The hot and heart headers post the same SWITCH_HOT_ROOM event and differ only in
                // their analytics event; the switch itself is left to whichever subscriber handles
                // it.
                EventBus.getDefault().post(new XEvent("SWITCH_HOT_ROOM", null));
                Analytics.onEvent("home_hotroom_more_click");
            });
        }


        if (heartSection != null) {
            heartSection.setOnClickListener(v -> {
                Analytics.onEvent("home_recommend_qualityparty_more_click");
                EventBus.getDefault().post(new XEvent("SWITCH_HOT_ROOM", null));
            });
        }

        // A pull reloads every section again. The spinner is closed by whichever of
        // loadAudioCategories or getHotRoomList responds first, since both call finishRefresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadAudioRecommend();
            loadAudioCategories();
            loadRecommendPlaceholder();
            loadFlashNews();
            onLoginDataRefresh(false);
            loadEntries();
            getHotRoomList();
            loadMoreSections();
            loadRecommendRooms();
            loadRecommendRoomsByType(0);
            loadSecondaryBanners();
            loadSpecialSections();
            // Unlike init, the refresh asks a parent ChatHallFragment to reload its widget without
            // checking login.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ChatHallFragment) {
                ((ChatHallFragment) parentFragment).loadHomeWidget();
            }
            loadRefreshState();
            mRefreshLayout.resetNoMoreData();
            Analytics.onEvent("home_sliddown");

        });
    }

    /**
     * Fires each section's request one after another without waiting, so the order of calls here
     * does not fix the order in which sections appear.
     */
    @Override
    public void init() {
        // Gives roomPages an empty list before the first hot-room response arrives.
        roomPages = new ArrayList<>();
        new PagerHelper(mContext);

        loadAudioRecommend();
        loadAudioCategories();
        loadRecommendPlaceholder();
        loadFlashNews();
        loadEntries();
        getHotRoomList();
        loadMoreSections();
        // 加载推荐房间
        loadRecommendRooms();
        loadRecommendRoomsByType(0);
        loadSpecialSections();
        loadSecondaryBanners();
        loadRefreshState();
        // getHotRoomList has only been requested at this point; the reminder's task reads
        // roomPages only when it fires 10 s later, and posts nothing if the list is still empty.
        scheduleMatchRemain();
        // Only a logged-in user gets the delayed onLoginDataRefresh(true) after 2000 ms and the
        // parent widget reload.
        if (GreenDaoManager.getInstance().isLogin()) {
            // 页面刷新
            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onLoginDataRefresh(true);
                }
            }, 2000);
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof ChatHallFragment) {
                ((ChatHallFragment) parentFragment).loadHomeWidget();
            }
        }
    }

    /**
     * Called after each successful hot-room load. When Constants.registerIn is set, it builds a
     * system message from string resources with action type 101 and stores it through
     * UserSettings.
     */
    public final void showRegisterNotice() {

        if (!Constants.registerIn) {
            return;
        }
        SystemMsg systemMsg = new SystemMsg();
        systemMsg.setTitle(getString(R.string.mengxin_brochure_notice));
        systemMsg.setBody(getString(R.string.mengxin_content));
        systemMsg.setActionType(101);
        systemMsg.setH5Url("http://media.example/gift/icon/f1286de20ff8496abb793e93432a75d2.png");
        systemMsg.setImage("http://media.example/gift/icon/f1a1824a8afb4758a7704cb706b0460b.png");
        UserSettings.getInstance().saveSystemMsg(systemMsg);

    }


    /**
     * Header rows open the category screen for their category id. Item rows start the player with
     * the tapped audio and its category's full audio list. Either branch does nothing when the
     * entity it needs is missing.
     */
    private void onAudioSectionClick(BaseQuickAdapter baseAdapter, View view, int position) {
        AudioCategorySectionEntity entity = audioGridSectionAdapter.getItem(position);
        if (entity.isHeader()) {
            if (entity.getAudioCategoryEntity() != null) {
                Analytics.onEvent("home_recommend_audiomodule_more_click");
                AudioCategoryActivity.start(mContext, entity.getAudioCategoryEntity().getCategoryId());
            }
        } else {
            if (entity.getAudioItemEntity() != null && entity.getAudioCategoryEntity() != null) {
                Analytics.onEvent("home_recommend_audiomodule_audio_click");
                MusicPlayerActivity.startWithLiveCheck(mContext, entity.getAudioItemEntity(), entity.getAudioCategoryEntity().getAudios());
            }
        }
    }

    /**
     * Shows the heart intro page in a web dialog, using the child fragment manager so the dialog
     * belongs to this fragment.
     */
    private void onHeartIntroClick(View view) {
        PigWebDialog.getInstance(Constants.heartIntroUrl).show(getChildFragmentManager(), "heartIntroUrl");
    }




    /**
     * Stops the flipper's timed flipping when the view is torn down; the audio pager timer is
     * stopped separately in onPause.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFlashFlipper != null) {
            mFlashFlipper.stopFlipping();
        }
    }

    /**
     * On the login event most sections reload, and onLoginDataRefresh and scheduleMatchRemain run
     * again for the new session.
     */
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("event_login")) {
            loadAudioRecommend();
            loadAudioCategories();
            loadRecommendPlaceholder();
            loadFlashNews();
            onLoginDataRefresh(true);
            loadRefreshState();
            getHotRoomList();
            loadMoreSections();
            loadRecommendRooms();
            loadRecommendRoomsByType(0);
            loadSpecialSections();
            scheduleMatchRemain();
        }

    }

    /**
     * Stops both timed carousels while the page is hidden: the audio pager's tick and the category
     * grid's banner autoplay.
     */
    @Override
    public void onPause() {
        stopAutoScroll();
        super.onPause();

        if (audioGridSectionAdapter != null) {
            audioGridSectionAdapter.stopBannerAutoPlay();
        }
    }

    /**
     * Restarts both carousels. startAutoScroll posts nothing while the pager adapter is empty, so
     * a resume before data arrives schedules no tick.
     */
    @Override
    public void onResume() {
        startAutoScroll();
        super.onResume();
        if (audioGridSectionAdapter != null) {
            audioGridSectionAdapter.startBannerAutoPlay();
        }
    }

    @OnClick({R.id.chat_hall_flash})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.chat_hall_flash) {
            // Each flipper child carries its FlashEntity as a tag set in loadFlashNews. When the
            // tag is null, only the analytics event below is sent.
            if (mFlashFlipper.getCurrentView().getTag() != null) {
                FlashEntity flash = (FlashEntity) mFlashFlipper.getCurrentView().getTag();
                // News without a target address returns early, which also skips the analytics
                // event below.
                if (TextUtils.isEmpty(flash.getTargetUrl())) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", flash.getTargetUrl());
                startActivity(intent);
            }
            Analytics.onEvent("home_recommend_quicknews_click");
        }

    }

    /**
     * Order matters here: initViews builds the adapters that init's request callbacks fill, and
     * initClicks needs the section helpers created in initViews.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        init();
        initClicks();
    }

    /**
     * Rebuilds the flipper from the feed list as one white 14 sp marquee text per item, tagged
     * with its entity for the click handler. An empty or null list hides the whole flash row, and
     * a failed result shows the server message. Network errors are ignored, which leaves the
     * previous items in place.
     */
    public final void loadFlashNews() {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getFeedActivityInfoList()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FlashEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<FlashEntity>> entity) {
                if (entity.isSuccess()) {
                    if (entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                        // Old children are removed first so a refresh replaces the news instead of
                        // appending duplicates.
                        mFlashFlipper.removeAllViews();
                        for (FlashEntity item : entity.getData().getList()) {
                            MarqueeTextView flashText = new MarqueeTextView(mContext);
                            flashText.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                            flashText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            flashText.setText(item.getInfoTitle());
                            flashText.setTag(item);
                            mFlashFlipper.addView(flashText);
                        }
                        mFlashFlipper.startFlipping();
                        mFlashView.setVisibility(View.VISIBLE);
                    } else {
                        mFlashView.setVisibility(View.GONE);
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
     * First step of a chain: the categories are fetched, loadBannerSections then fetches banners,
     * and buildAudioSections combines both. The category data is passed on without an isSuccess
     * check. A network error still continues the chain with null categories, and that ends with
     * the grid hidden.
     */
    public final void loadAudioCategories() {
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class).getHomeAudioCategory(true))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<AudioCategoryEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<AudioCategoryEntity>> entity) {
                        // Ends the pull-to-refresh spinner; getHotRoomList does the same, so the
                        // first of the two responses closes it.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        // 获取分类数据
                        List<AudioCategoryEntity> categories = entity.getData();
                        loadBannerSections(categories, null);

                    }

                    @Override
                    public void error(Throwable throwable) {
                        loadBannerSections(null, null);
                    }
                }, false));

    }

    /**
     * Fetches banners with code 301 and the given category id, which is null when called from
     * loadAudioCategories, and forwards them with the categories it received. A failed result or
     * network error passes null banners, so the grid is still built from the categories alone.
     */
    public final void loadBannerSections(final List<AudioCategoryEntity> categories, String categoryId) {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBanners(301, categoryId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BannerEntity>> entity) {
                        List<BannerEntity> banners = null;
                        if (entity.isSuccess()) {
                            banners = entity.getData().getList();
                        }
                        buildAudioSections(categories, banners);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        buildAudioSections(categories, null);
                    }
                }, false));

    }

    public final void loadRecommendPlaceholder() {
    }

    public final void loadEntries() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getEntrances())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<EnterEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<EnterEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null && entity.getData().getList() != null && !entity.getData().getList().isEmpty()) {
                                mEntryRecycler.setVisibility(View.VISIBLE);
                                entryAdapter.setNewInstance(entity.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, false));

    }


    /**
     * Marks the dot whose index equals the pager's current page as selected and all others as
     * unselected. Dot and page indexes line up because buildIndicator adds one dot per item in
     * order. With a single item no dots exist, so the loop runs zero times.
     */
    public final void updateIndicator() {
        if (mLlAudioRecommendIndicator == null) return;
        int childCount = mLlAudioRecommendIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLlAudioRecommendIndicator.getChildAt(i);
            if (i == mVpAudioRecommend.getCurrentItem()) {
                child.setBackgroundResource(R.drawable.ic_indicator_style_1_selected); // 选中状态
            } else {
                child.setBackgroundResource(R.drawable.ic_indicator_style_1_unselected);
            }
        }
    }

    /**
     * Flattens the categories into grid rows: each category gets a header row followed by one row
     * per audio, and a single banner row goes after the first category when banners exist.
     * Example: categories A with 2 audios and B with 1, plus banners, give header A, A1, A2,
     * banners, header B, B1.
     */
    public final void buildAudioSections(List<AudioCategoryEntity> categories, List<BannerEntity> banners) {
        // && binds tighter than ||, so the grid is hidden when categories is null whatever the
        // banners, or when categories is empty and there are no banners. An empty category list
        // with banners falls through to the banner-only branch below.
        if (categories == null || categories.isEmpty() && (banners == null || banners.isEmpty())) {
            mRvWhiteNoiseList.setVisibility(View.GONE);
            return;
        }

        // 显示 RecyclerView
        mRvWhiteNoiseList.setVisibility(View.VISIBLE);

        List<AudioCategorySectionEntity> sectionEntityList = new ArrayList<>();
        // Keeps the banner row to one insertion, after the first category.
        boolean bannerInserted = false;
        for (AudioCategoryEntity entity : categories) {
            AudioCategorySectionEntity sectionEntity = new AudioCategorySectionEntity(true);
            sectionEntity.setAudioCategoryEntity(entity);
            sectionEntityList.add(sectionEntity);

            // getAudios is iterated directly, so each category must carry a non-null audio list.
            for (AudioItemEntity audioItemEntity : entity.getAudios()) {
                AudioCategorySectionEntity itemSection = new AudioCategorySectionEntity(audioItemEntity);
                itemSection.setAudioCategoryEntity(entity);
                sectionEntityList.add(itemSection);
            }

            // 插入 banner 到第一个分类后
            if (!bannerInserted && banners != null && !banners.isEmpty()) {
                sectionEntityList.add(new AudioCategorySectionEntity(banners));
                bannerInserted = true;
            }
        }

        // 如果没有分类数据但有banner数据，则将banner添加到列表
        if (!bannerInserted && banners != null && !banners.isEmpty()) {
            sectionEntityList.add(new AudioCategorySectionEntity(banners));
        }

        // setNewInstance replaces the adapter's whole data set, so a refresh rebuilds the grid
        // rather than adding to it.
        audioGridSectionAdapter.setNewInstance(sectionEntityList);
    }

    /**
     * Recreates the dot row for the audio pager: one 6 dp dot with a 4 dp left margin per item,
     * with the current page's dot selected. With one item or fewer no dots are added, so a single
     * audio shows no indicator.
     */
    public final void buildIndicator(int audioItemCount) {
        if (mLlAudioRecommendIndicator == null) return;
        mLlAudioRecommendIndicator.removeAllViews(); // 防止重复添加
        if (audioItemCount > 1) {
            for (int i = 0; i < audioItemCount; i++) {
                View dot = new View(mContext);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(XDpUtil.dp2px(6), XDpUtil.dp2px(6));
                params.leftMargin = XDpUtil.dp2px(4);
                dot.setLayoutParams(params);
                if (i == mVpAudioRecommend.getCurrentItem()) {
                    dot.setBackgroundResource(R.drawable.ic_indicator_style_1_selected); // 选中状态
                } else {
                    dot.setBackgroundResource(R.drawable.ic_indicator_style_1_unselected); // 未选中状态
                }
                mLlAudioRecommendIndicator.addView(dot);
            }
        }
    }

    /**
     * Fills the audio pager and shows its frame when the list is non-empty, hides the frame when
     * the list is empty, and shows the server message on a failed result. buildIndicator runs
     * after the new data is set so the dot count matches the new page count.
     */
    public final void loadAudioRecommend() {
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class).getRecommendAudios())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<AudioItemEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<AudioItemEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                List<AudioItemEntity> entities = entity.getData();
                                mFlAudioRecommend.setVisibility(View.VISIBLE);
                                audioRecommendAdapter.setNewInstance(entities);
                                // startAutoScroll clears any pending tick before posting, so
                                // repeated loads never stack timers.
                                startAutoScroll();
                                buildIndicator(entities.size());
                            } else {
                                mFlAudioRecommend.setVisibility(View.GONE);

                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }, false));
    }

    public final void loadMoreSections() {
    }

    /**
     * 获取热门推荐数据
     */
    public final void getHotRoomList() {
        // On success, replaces roomPages and the grid data with the server list, hiding the hot
        // section when that list is null or empty, then calls showRegisterNotice and
        // onRoomPagesLoaded. The spinner is ended on every response and on error, so a failed pull
        // still stops spinning.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getHotRoomListV2()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {


            @Override
            public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    // roomPages now points at the response list, so the next match reminder draws
                    // from the latest hot rooms; it can become null here, and the reminder checks
                    // for that.
                    roomPages = entity.getData().getList();
                    roomPageHotAdapter.setNewInstance(roomPages);
                    if (roomPages == null || roomPages.isEmpty()) {
                        hotRoomSection.getView().setVisibility(View.GONE);
                    } else {
                        hotRoomSection.getView().setVisibility(View.VISIBLE);
                    }
                    showRegisterNotice();
                    onRoomPagesLoaded(entity.getData().getList());
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));

    }

    public final void onRoomPagesLoaded(List<RoomPageEntity> entities) {
    }

    /**
     * Fills the heart section from the meet-heart list after dropping entries with an empty room
     * id, since the click handler enters rooms by id. The section stays visible only if something
     * remains. A failed result or network error leaves it as it was.
     */
    public final void loadRecommendRooms() {

        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRtcRoomMeetHeartList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomSuggestEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomSuggestEntity>> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                // Removing through the iterator is what allows entries to be
                                // dropped while walking the same list without a
                                // ConcurrentModificationException.
                                for (Iterator<RoomSuggestEntity> iterator = entity.getData().getList().iterator(); iterator.hasNext(); ) {
                                    RoomSuggestEntity listBean = iterator.next();
                                    if (TextUtils.isEmpty(listBean.getRoomId())) {
                                        iterator.remove();
                                    }
                                }
                                // Checked again because the removal can empty the list: 3 entries
                                // that all have empty ids leave 0, and the section is hidden.
                                if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                    homeHeartAdapter.setNewInstance(entity.getData().getList());
                                    heartSection.getView().setVisibility(View.VISIBLE);
                                } else {
                                    heartSection.getView().setVisibility(View.GONE);
                                }
                            } else {
                                heartSection.getView().setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));


    }

    /**
     * Only showType 0 updates the recommend-for-you section; a response for any other type is
     * received but ignored, and every caller in this class passes 0.
     */
    public final void loadRecommendRoomsByType(int showType) {

        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRtcRoomSuggestList(showType))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomSuggestEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomSuggestEntity>> entity) {

                        // 处理响应结果
                        if (entity.isSuccess() && showType == 0) {
                            // 有数据则更新显示
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                recommendAdapter.setNewInstance(entity.getData().getList());
                                recommendSection.getView().setVisibility(View.VISIBLE);
                            } else {
                                // 无数据则隐藏
                                recommendSection.getView().setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));


    }

    /**
     * Removes any pending tick before posting, so the calls from load, resume and drag-end never
     * queue a second tick; nothing is posted while the adapter is empty.
     */
    public final void startAutoScroll() {
        BackgroundTasks.getInstance().removeCallbacks(autoScrollRunnable);
        if (audioRecommendAdapter != null && audioRecommendAdapter.getItemCount() > 0) {
            BackgroundTasks.getInstance().postDelayed(autoScrollRunnable, 3000);
        }
    }

    /**
     * Removes the pending tick; since the runnable reposts only when it runs, this ends the loop.
     */
    public final void stopAutoScroll() {
        BackgroundTasks.getInstance().removeCallbacks(autoScrollRunnable);
    }

    public final void loadSecondaryBanners() {
    }

    public final void onLoginDataRefresh(boolean login) {
    }

    public final void loadRefreshState() {
    }

    public final void loadSpecialSections() {
    }

    /**
     * Skips scheduling when any of the five room activities is in the stack or the user is logged
     * out; otherwise it compares the stored MATCH_REMAIN_TIME day with today. This method only
     * reads that key, so every call that passes the checks schedules the reminder again until
     * today's value is stored.
     */
    public void scheduleMatchRemain() {
        if (XAppManager.getAppManager().isActivityInStack(LoveRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(AudioRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(AuctionRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(MarriageRoomActivity.class)|| XAppManager.getAppManager().isActivityInStack(RtcRoomActivity.class)) {
            return;
        }
        if (!GreenDaoManager.getInstance().isLogin()) {
            return;
        }
        // Days are compared as formatted yyyy-MM-dd strings, so any stored value other than
        // today's string, including the "default" fallback for a missing key, schedules the task.
        String today = XDateUtils.formatDate(new Date(), "yyyy-MM-dd");
        String localMatchDay = (String) SpUtils.get(getContext(), "MATCH_REMAIN_TIME", "default");
        if (localMatchDay == null || "default".equals(localMatchDay) || !localMatchDay.equals(today)) {
            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The room and login checks are repeated because the user may enter a room or
                    // log out during the 10000 ms delay.
                    if (XAppManager.getAppManager().isActivityInStack(LoveRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(AudioRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(AuctionRoomActivity.class) || XAppManager.getAppManager().isActivityInStack(MarriageRoomActivity.class)|| XAppManager.getAppManager().isActivityInStack(RtcRoomActivity.class)) {
                        return;
                    }
                    if (!GreenDaoManager.getInstance().isLogin()) {
                        return;
                    }
                    // Posts a random hot room with MATCH_REMAIN: with 5 pages, nextInt(5) picks an
                    // index from 0 to 4. Nothing is posted while the list is null or empty.
                    if (roomPages != null && !roomPages.isEmpty()) {
                        RoomPageEntity entity = roomPages.get(new Random().nextInt(roomPages.size()));
                        EventBus.getDefault().post(new XEvent("MATCH_REMAIN", entity));
                    }
                }
            }, 10000);
        }
    }
}
