/*
 * Shows a user's profile page: header data, an auto-rotating photo wall, a guard preview, medals,
 * five tabbed fragments, and actions such as follow, chat, block, report and entering the user's
 * voice room. onCreate binds views and then runs initViews, initClicks and init in that order.
 * init creates the presenter and asks it for user info and guards, which come back through
 * showUserInfo and showGuards. showUserInfo sets user and isSelf and then loads the photo wall and
 * builds the tabs, so most later handlers rely on it having run. Picked images travel through
 * onActivityResult, ImagePickerHelper, ImageUploader and finally addPhotoWall.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.presenter.UserActionPresenter;
import app.presenter.UserInfoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.adapter.UserGuardAdapter;
import com.dornera.app.entity.ActivityMedalEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.IntKeyValueEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.PhotoWallEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.UserDataListEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.BrowseWallFragment;
import com.dornera.app.fragment.UserAudioWorksFragment;
import com.dornera.app.fragment.UserHonorFragment;
import com.dornera.app.fragment.UserLineFragment;
import com.dornera.app.fragment.UserProfileFragment;
import com.dornera.app.fragment.UserSkillFragment;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.MViewPager;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.SkillOrderFragment;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import util.AppBarOffsetListener;
import util.ColorUtils;
import app.util2.FileProviderUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.dornera.app.api.ApiClient;
import app.common.BannedController;
import app.common.GiftCache;
import app.common.ImageUploader;
import app.http.FeedApi;
import app.http.NobilityApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import com.huantansheng.easyphotos.EasyPhotos;

import analytics.Analytics;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import navigator.TabNavigatorAdapter;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import x.lib.utils.XArithUtil;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XSystemUtil;
import x.lib.view.image.round.CustomRoundAngleImageView;
import x.lib.viewtext.XTextViewSetSpan;
import x.lib.viewtext.XTextViewUtil;

/**
 * Acts as the presenter's UserInfoView and as the ImageUploader callback, so results from both
 * arrive as calls on this activity.
 */
public class UserActivity extends BaseActivity implements UserInfoView, ImageUploader.UploadCallback {

    /**
     * Created in init(), which onCreate calls before onResume first uses it.
     */
    public UserActionPresenter presenter;
    @BindView(R.id.user_more)
    public ImageView mMoreIcon;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.user_add_focus)
    public View userAddFocus;
    @BindView(R.id.user_add_feed)
    public View userAddFeed;
    @BindView(R.id.user_chat)
    public View userChat;
    @BindView(R.id.user_tab)
    public MagicIndicator mMagicIndicator;
    /**
     * Tab pager for the five profile fragments, filled by initTabs and synced with
     * mMagicIndicator.
     */
    @BindView(R.id.user_pager)
    public MViewPager mViewPager;
    /**
     * Container for the skill order fragment; switchFragment adds into it, and it is shown or
     * hidden together with that fragment.
     */
    @BindView(R.id.user_frame)
    public View mFrameView;
    @BindView(R.id.user_wall_pager)
    public ViewPager2 mWallPager;
    /**
     * Holds one dot per wall page, rebuilt by createIndicators and restyled by
     * updateIndicatorSelection.
     */
    @BindView(R.id.ll_indicator)
    public LinearLayout mLlIndicator;
    /**
     * 置滑动中
     */
    public boolean wallDragging = false;

    /**
     * Replaced with a new empty list on each loadPhotoWall and appended to by addPhotoWall; the
     * 16-entry check in onViewClicked reads its size.
     */
    public List<PhotoWallEntity> photoWalls;
    /**
     * wallAdapter reads this field on each call, so changing the list and setting the adapter
     * again is how the wall is rebuilt.
     */
    public List<BrowseWallFragment> wallFragments;
    /**
     * Null until the first successful photo wall response; the timer task and
     * restartWallAutoScroll both check it before doing anything.
     */
    public FragmentStateAdapter wallAdapter;

    // 自动轮播 runnable
    public final Runnable wallAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning here skips the re-post and ends the loop.
            if (mWallPager == null || wallAdapter == null) return;

            int current = mWallPager.getCurrentItem();
            int count = wallAdapter.getItemCount();

            // With a single page, current 0 equals count - 1, so it sets page 0 again and nothing
            // visibly moves.
            if (current == count - 1) {
                // 到最后一张，切第一张
                mWallPager.setCurrentItem(0);
            } else {
                mWallPager.setCurrentItem(current + 1);
            }

            // 继续下一轮
            BackgroundTasks.getInstance().postDelayed(wallAutoScrollTask, 3000);
        }
    };

    @BindView(R.id.iv_add_photo_wall)
    public ImageView mIvAddPhotoWall;
    @BindView(R.id.user_bar)
    public View mBar;
    @BindView(R.id.user_back)
    public ImageView mBackIcon;
    @BindView(R.id.tv_user_name_bar)
    public TextView mNameBar;

    /**
     * Taken from the USER_ID extra, or the logged-in user's id when the extra is missing or empty;
     * every request on this page uses it.
     */
    public String userId;
    /**
     * Assigned in showUserInfo, even when null; tab factories, openIntimacy, the room click and
     * the more dialog read it.
     */
    public UserEntity user;
    /**
     * True when the shown user's id equals the stored logged-in id. It stays false until
     * showUserInfo runs.
     */
    public boolean isSelf;

    @BindView(R.id.user_level)
    public GrayImageView mIvLevel;
    @BindView(R.id.user_auth_icon)
    public ImageView mAuthIcon;
    @BindView(R.id.user_name)
    public TextView mTvName;
    @BindView(R.id.user_online)
    public TextView mTvOnline;
    @BindView(R.id.user_no)
    public TextView mTvNo;
    @BindView(R.id.user_sex)
    public TextView mTvSex;
    @BindView(R.id.user_intro)
    public TextView mTvIntro;
    @BindView(R.id.user_star_level)
    public TextView mTvStarLevel;
    @BindView(R.id.user_fans)
    public TextView mTvFans;
    @BindView(R.id.user_focus)
    public TextView mTvFocus;
    @BindView(R.id.user_rich)
    public TextView mTvRich;
    @BindView(R.id.user_charm)
    public TextView mTvCharm;
    @BindView(R.id.user_add_focus_txt)
    public TextView mTvAddFocus;
    @BindView(R.id.iv_medal)
    public ImageView mIvMedal;
    @BindView(R.id.user_official_icon)
    public ImageView mOfficialIcon;
    @BindView(R.id.user_noble_icon)
    public ImageView mNobleIcon;
    @BindView(R.id.rv_guard)
    public RecyclerView mRvGuard;

    /**
     * Bottom action area; hidden for the own profile except on tab 2, where
     * updateControlVisibility shows it.
     */
    @BindView(R.id.user_control)
    public View mControlView;

    /**
     * Tab index from the COME_FROM extra, default 0, selected once the tabs exist.
     */
    public int comeFrom;

    public UserGuardAdapter guardAdapter;
    public SkillOrderFragment skillOrderFragment;
    /**
     * Last fragment passed into switchFragment; null until the first skill order opens.
     */
    public Fragment currentFragment;

    public int userSex;
    public String userName;

    public Drawable girlDrawable, boyDrawable;

    public ImagePickerHelper uploadHelper;

    /**
     * Written by updateControlVisibility and passed back to it on every tab change.
     */
    public boolean feedControlVisible = true;

    @BindView(R.id.user_chat_iv)
    public CustomRoundAngleImageView userChatIv;
    @BindView(R.id.user_chat_room)
    public TextView userChatRoom;
    @BindView(R.id.group_go_chat)
    public View rlGoChat;
    @BindView(R.id.fl_room_border)
    public FrameLayout mFlRoomBorder;
    @BindView(R.id.ll_medal)
    public LinearLayout mLlMedal;

    /**
     * Opens the page on the first tab.
     */
    public static void launchUserActivity(Context context, String userId) {
        launchUserActivity(context, userId, 0);
    }

    /**
     * 进入用户信息
     * @param context  上下文
     * @param userId   用户id
     * @param comeFrom 初始选中的标签页
     */
    public static void launchUserActivity(Context context, String userId, int comeFrom) {
        // Asks XAppManager to finish any open UserActivity before starting the new one.
        XAppManager.getAppManager().finishActivity(UserActivity.class);
        Intent intent = new Intent(context, UserActivity.class);
        // An empty id is left out of the intent; init then falls back to the logged-in user, so an
        // empty id opens one's own profile.
        if (!TextUtils.isEmpty(userId)) {
            intent.putExtra("USER_ID", userId);
        }

        intent.putExtra("COME_FROM", comeFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initViews and initClicks because both touch bound
        // views, and init must run before onResume because it creates the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        initViews();
        initClicks();
        init();
        Analytics.onEvent("homepage_load");
    }

    @Override
    public void onResume() {
        // Reloads the first five guards on every resume so returning from other screens refreshes
        // them; on the first resume this repeats the request init already made.
        presenter.loadGuardList(userId, 1, 5);
        // While wallAdapter is still null this posts nothing and only clears a pending task.
        restartWallAutoScroll();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Removes the pending advance so the wall does not turn while the page is not in front.
        stopWallAutoScroll();
        super.onPause();
    }

    @Override
    public void init() {
        presenter = new UserActionPresenter(this, this);
        userId = getIntent().getStringExtra("USER_ID");
        comeFrom = getIntent().getIntExtra("COME_FROM", 0);
        if (TextUtils.isEmpty(userId)) {
            // A missing or empty extra falls back to the stored logged-in user id.
            userId = GreenDaoManager.getInstance().getUserDao().getUserId();
        }
        // The reply arrives in showUserInfo, which builds the rest of the page.
        presenter.loadUserInfo(userId);
        presenter.loadGuardList(userId, 1, 5);

        loadNobleIcon();
    }

    /**
     * Requests the user's nobility privilege. A response with a non-empty icon shows and loads
     * mNobleIcon, and any other response hides it. Errors are ignored, leaving the icon as laid
     * out.
     */
    public final void loadNobleIcon() {
        RequestHelper
                .request(this, ApiClient.createService(NobilityApi.class).getUserNobilityPrivilege(userId))
                .subscribe(new ProgressSubscriber<>(this, new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> entity) {
                        if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().icon)) {
                            mNobleIcon.setVisibility(View.VISIBLE);
                            ImageLoader.loadAutoDefault(entity.getData().icon, mNobleIcon);
                        } else mNobleIcon.setVisibility(View.GONE);
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Fetches the wall entries for userId and rebuilds fragments, adapter, timer and dots from
     * them. showUserInfo passes null for the own profile and the user id otherwise, and the
     * PHOTO_WALL event passes the field.
     */
    public final void loadPhotoWall(String userId) {
        photoWalls = new ArrayList<>();
        wallFragments = new ArrayList<>();
        RequestHelper
                .request(mContext, ApiClient.createService(FeedApi.class).getPhotoWallList(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<List<PhotoWallEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<List<PhotoWallEntity>> entity) {
                        // An unsuccessful response changes nothing on screen.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                photoWalls.addAll(entity.getData());
                            }
                            // The add-photo button is shown only on one's own profile.
                            mIvAddPhotoWall.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                            // With no entries, one fragment is built from the avatar URL with
                            // status 1. It passes false in the flag position where real entries
                            // pass true, and addPhotoWall later checks this single fragment.
                            if (entity.getData() == null || entity.getData().size() == 0) {
                                List<PhotoWallEntity> callWalls = new ArrayList<>();
                                PhotoWallEntity avatarWall = new PhotoWallEntity();
                                avatarWall.setUrl(user.getUserAvatar());
                                avatarWall.setStatus(1);
                                callWalls.add(avatarWall);
                                BrowseWallFragment fragment = BrowseWallFragment.newInstance(callWalls, 0, UserActivity.this.userId, userName, userSex, false, isSelf);
                                wallFragments.add(fragment);
                            } else {
                                // One fragment per entry, each given the whole list and its own
                                // index. Three photos give fragments for indices 0, 1 and 2, all
                                // sharing photoWalls.
                                for (int index = 0; index < entity.getData().size(); index++) {
                                    wallFragments.add(BrowseWallFragment.newInstance(photoWalls, index, UserActivity.this.userId, userName, userSex, true, isSelf));
                                }
                            }

                            // The adapter reads the wallFragments field when called, so it always
                            // sees whichever list the field currently holds.
                            wallAdapter = new FragmentStateAdapter(UserActivity.this) {
                                @NonNull
                                @Override
                                public Fragment createFragment(int position) {
                                    return wallFragments.get(position);
                                }

                                @Override
                                public int getItemCount() {
                                    return wallFragments.size();
                                }
                            };
                            mWallPager.setAdapter(wallAdapter);
                            // Jumps to the first page without animation, then restarts the timer
                            // and draws dots for the new page count.
                            mWallPager.setCurrentItem(0, false);
                            restartWallAutoScroll();
                            createIndicators(wallFragments.size());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    @Override
    public void showGuards(List<GuardEntity> guards) {
        // Shows at most the first guard. Null or an empty list gives an empty list, so the adapter
        // falls back to the empty layout set in initViews.
        List<GuardEntity> entityList = new ArrayList<>();
        if (guards == null || guards.isEmpty()) {
        } else {
            entityList.add(guards.get(0));
        }
        guardAdapter.setNewInstance(entityList);
    }

    public void selectTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Builds the five tabs, their title views and the pager listener. It is called from
     * showUserInfo after user is set, because getItem reads user.
     */
    public final void initTabs() {
        String[] tabs = new String[]{getString(R.string.tab_info), getString(R.string.tab_feed), getString(R.string.tab_dynamic),
                getString(R.string.tab_works), getString(R.string.tab_skill)};

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the profile, 1 honor, 2 the feed line, 3 audio works, and any
                // other position the skills fragment.
                if (position == 0) {
                    // Family data is passed only when the user has a non-empty family id;
                    // otherwise the profile fragment receives null.
                    UserDataListEntity.FamilyBean bean = null;
                    if (!TextUtils.isEmpty(user.getFamilyId())) {
                        bean = new UserDataListEntity.FamilyBean();
                        bean.setFamilyId(user.getFamilyId());
                        bean.setFamilyLogo(user.getFamilyLogo());
                        bean.setFamilyNo(user.getFamilyNo());
                        bean.setFamilyName(user.getFamilyName());
                        bean.setPresidentName(user.getPresidentName());
                    }
                    return UserProfileFragment.newInstance(userId, user.getUserName(), isSelf, bean);
                } else if (position == 1) {
                    return UserHonorFragment.newInstance(user.getUserId(), isSelf);
                } else if (position == 2) {
                    return UserLineFragment.newInstance(user);
                } else if (position == 3) {
                    return UserAudioWorksFragment.newInstance(user.getUserId(), isSelf);
                } else {
                    return UserSkillFragment.newInstance(user);
                }
            }
        };
        mViewPager.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new TabNavigatorAdapter(mContext, tabs) {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                titleView.setContentView(R.layout.item_magic_layout);
                // Each title view keeps its own TextView. onSelected gives it orange text and the
                // tab_index background, onDeselected white text and tab_index_h; the size stays
                // 14dp either way.
                final TextView item_tab = titleView.findViewById(R.id.item_tab);
                item_tab.setText(tabs[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        item_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        item_tab.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                        item_tab.setBackground(getResources().getDrawable(R.drawable.tab_index_h));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        item_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        item_tab.setTextColor(0xFFA65017);
                        item_tab.setBackground(getResources().getDrawable(R.drawable.tab_index));
                    }
                });
                // Tapping a title selects its page; onTabClicked does the same for the navigator.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No moving indicator is drawn; the title backgrounds alone show the selection.
                return null;
            }

            @Override
            public void onTabClicked(int pos) {
                mViewPager.setCurrentItem(pos);
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards pager scroll and selection events to the indicator, which fires the title
        // callbacks above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Page 0 is selected before the listener is added, and comeFrom after it, so
        // onPageSelected fires for comeFrom only when it is not 0.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only for one's own profile, where updateControlVisibility decides from the
                // current tab.
                if (isSelf) updateControlVisibility(feedControlVisible);

                // Analytics events are sent only for tabs 0, 1 and 3.
                if (position == 0) {
                    Analytics.onEvent("homepage_sort_profile_show");
                } else if (position == 1) {
                    Analytics.onEvent("homepage_sort_honor_show");
                } else if (position == 3) {
                    Analytics.onEvent("homepage_sort_works_show");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(comeFrom);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(UserEntity user) {
        // Stored before the null check, so a null reply clears the field and leaves the rest of
        // the page untouched.
        this.user = user;
        if (user == null) return;
        mTvOnline.setVisibility(user.getIsOnline() == 1 ? View.VISIBLE : View.GONE);
        // Compares with the stored logged-in id; switch settings are requested only for other
        // users.
        isSelf = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
        if (!isSelf)
            presenter.loadUserSwitches(userId);

        userName = user.getUserName();
        userSex = user.getUserSex();

        // The own profile requests the wall with a null id and other profiles with userId.
        loadPhotoWall(isSelf ? null : userId);
        // The header has been INVISIBLE since initViews and appears once data arrives. The control
        // view is hidden here and set again below from isSelf.
        mAppBarLayout.setVisibility(View.VISIBLE);
        mControlView.setVisibility(View.GONE);
        //房间
        if (user.getRtcRoom() == null) {
            // Without a voice room the room group stays hidden, which also keeps its click handler
            // from reaching a null room.
            rlGoChat.setVisibility(View.GONE);
        } else {
            rlGoChat.setVisibility(View.VISIBLE);
            ImageLoader.loadAutoWithOptions(user.getRtcRoom().getRoomCover(), userChatIv, ImageLoader.centerCropOptions());
            userChatRoom.setText(user.getRtcRoom().getRoomName());
            // The border frame is shown only when the room has a non-empty border image. That
            // image is loaded with the dp_25 dimension and set as the frame's background.
            if (user.getRtcRoom() != null && !TextUtils.isEmpty(user.getRtcRoom().getRoomBorder())) {
                mFlRoomBorder.setVisibility(View.VISIBLE);
                ImageLoader.loadRoundedInto(mContext, user.getRtcRoom().getRoomBorder(), new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mFlRoomBorder.setBackground(resource);
                    }
                }, getResources().getDimensionPixelSize(R.dimen.dp_25));
            } else {
                mFlRoomBorder.setVisibility(View.GONE);
            }
        }
        initTabs();
        //粉丝
        String str_fans = getString(R.string.fans) + " " + XArithUtil.scale(user.getFansCount());
        new XTextViewSetSpan(mTvFans, str_fans)
                .setForegroundColorSpan(getString(R.string.fans).length(), str_fans.length(), ResourceUtils.getColor(R.color.txt_white))
                .setSizeSpan(getString(R.string.fans).length(), str_fans.length(), 12)
                .setStyleSpanBold(getString(R.string.fans).length(), str_fans.length())
                .show();
        //关注
        String str_focus = getString(R.string.focus) + " " + XArithUtil.scale(user.getFollowCount());
        new XTextViewSetSpan(mTvFocus, str_focus)
                .setForegroundColorSpan(getString(R.string.focus).length(), str_focus.length(), ResourceUtils.getColor(R.color.txt_white))
                .setSizeSpan(getString(R.string.focus).length(), str_focus.length(), 12)
                .setStyleSpanBold(getString(R.string.focus).length(), str_focus.length())
                .show();
        //明星值
        String str_charm = getString(R.string.charm) + " " + XArithUtil.scale(user.getStarValue());
        new XTextViewSetSpan(mTvCharm, str_charm)
                .setForegroundColorSpan(getString(R.string.charm).length(), str_charm.length(), ResourceUtils.getColor(R.color.txt_white))
                .setSizeSpan(getString(R.string.charm).length(), str_charm.length(), 12)
                .setStyleSpanBold(getString(R.string.charm).length(), str_charm.length())
                .show();
        //财富值
        String str_rich = getString(R.string.rich) + " " + XArithUtil.scale(user.getWealthValue());
        new XTextViewSetSpan(mTvRich, str_rich)
                .setForegroundColorSpan(getString(R.string.rich).length(), str_rich.length(), ResourceUtils.getColor(R.color.txt_white))
                .setSizeSpan(getString(R.string.rich).length(), str_rich.length(), 12)
                .setStyleSpanBold(getString(R.string.rich).length(), str_rich.length())
                .show();
        // The picker helper exists only for one's own profile. That matches the 101 request it
        // serves, since the add-photo button is visible only then.
        if (isSelf) {
            uploadHelper = new ImagePickerHelper(mContext, uploadCallback);
            EventBus.getDefault().post(new XEvent("REFRESH_ALIPAY", null));
        }
        mNameBar.setText(user.getUserName());
        mMoreIcon.setImageResource(isSelf ? R.drawable.ic_edit_person_data : R.drawable.ic_menu_more);
        mMoreIcon.setVisibility(View.VISIBLE);
        mControlView.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        userChat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        userAddFocus.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        userAddFeed.setVisibility(View.GONE);
        // For a user already followed, the follow button shows the gift label and icon. A tap then
        // opens a private chat instead of following.
        if (user.getIsFollower() == 1) {
            mTvAddFocus.setText(getString(R.string.user_gift));
            XTextViewUtil.setDrawable(mContext, mTvAddFocus, R.drawable.icon_user_gift, 0, 4);
        } else {
            mTvAddFocus.setText(getString(R.string.focus));
            XTextViewUtil.setDrawable(mContext, mTvAddFocus, R.drawable.icon_user_focus, 0, 4);
        }
        if (user != null && user.getMedal() != null) {
            mIvMedal.setVisibility(View.VISIBLE);
            ImageLoader.loadAutoTransparent(user.getMedal().getMedalImage(), mIvMedal);
        } else {
            mIvMedal.setVisibility(View.GONE);
        }
        mTvName.setText(user.getUserName());
        mAuthIcon.setVisibility(user.getIsAuth() == 1 ? View.VISIBLE : View.GONE);
        mOfficialIcon.setVisibility(user.getIsOfficial() == 1 ? View.VISIBLE : View.GONE);

        mIvLevel.setImageResource(ResourceUtils.getWealthLevelIcon(user.getWealthLevel()));

        // The level icon is gray unless the shiny status's wealth level is 1; with no shiny status
        // it stays in color.
        if (user.getMedalShinyStatus() == null) mIvLevel.setGrayMode(false);
        else
            mIvLevel.setGrayMode(user.getMedalShinyStatus().getWealthLevel() != 1);

        mTvStarLevel.setBackgroundResource(ResourceUtils.getStarLevelIcon(user.getStarLevel()));
        // Sex 1 picks the male background and boy drawable, and any other value the female ones.
        // Both drawables got their bounds in initViews, which setCompoundDrawables needs.
        mTvSex.setBackgroundResource(user.getUserSex() == 1 ? R.drawable.line_sex_male : R.drawable.line_sex_female);
        mTvSex.setCompoundDrawables(user.getUserSex() == 1 ? boyDrawable : girlDrawable, null, null, null);
        mTvSex.setText(String.valueOf(user.getUserAge()));
        mTvIntro.setText(("签名：") + user.getUserSign());
        mTvIntro.setEllipsize(TextUtils.TruncateAt.END);
        mTvIntro.setMaxLines(1);
        //没有靓号或者过期了
        if (user.getUserNiceNo() == null || (-1L != user.getUserNiceNo().getBindExpireTime() && user.getUserNiceNo().getBindExpireTime() <= System.currentTimeMillis())) {
            mTvNo.setPadding(XDpUtil.dp2px(4), 0, XDpUtil.dp2px(4), 0);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_copy_icon);
            if (drawable != null) {
                // setCompoundDrawablesRelative uses the drawable's bounds as given, so they are
                // set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvNo.setCompoundDrawablePadding(XDpUtil.dp2px(3));
                mTvNo.setCompoundDrawablesRelative(null, null, drawable, null);
            }
            mTvNo.setText(String.format(getString(R.string.app_no_value_1), user.getUserNo()));
            mTvNo.setTextColor(ResourceUtils.getColor(R.color.txt_white));
            mTvNo.setBackgroundResource(R.drawable.line_user_no);
            mTvNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // A nice number gets 20dp of left padding instead of 4dp and a background by level: 2
            // and 3 have their own, and any other level uses the first.
            mTvNo.setPadding(XDpUtil.dp2px(20), 0, XDpUtil.dp2px(4), 0);
            mTvNo.setText(user.getNiceNo());
            switch (user.getUserNiceNo().getNiceLevel()){
                case 2:
                    mTvNo.setBackgroundResource(R.drawable.icon_nice_no_second);
                    break;
                case 3:
                    mTvNo.setBackgroundResource(R.drawable.icon_nice_no_third);
                    break;
                default:
                    mTvNo.setBackgroundResource(R.drawable.icon_nice_no_first);
                    break;
            }
        }
        // The copy always uses the plain user number, even when a nice number is on screen.
        mTvNo.setOnClickListener(v -> copyUserNo(user,v));
        showMedals(user.getActivitiesMedalImgArr());
    }

    public final void showMedals(List<String> medals) {
        // Cleared first so repeated showUserInfo calls do not stack medal views.
        mLlMedal.removeAllViews();
        mLlMedal.setVisibility((medals == null || medals.size() == 0) ? View.GONE : View.VISIBLE);
        if (medals != null && medals.size() != 0){
            for (int i = 0; i < medals.size(); i++) {
                String id = medals.get(i);
                // Each id is looked up in GiftCache. Ids with no entry or an empty level image are
                // skipped, so the row can be visible while holding no images.
                ActivityMedalEntity activityMedalEntity = GiftCache.getInstance().getActivityMedal(id);
                //设置勋章
                if (activityMedalEntity != null && !TextUtils.isEmpty(activityMedalEntity.getLevelImg())) {
                    ImageView imageView = new ImageView(mContext);
                    // Each medal is 20dp high, as wide as its content, with a 4dp left gap.
                    ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(20));
                    layoutParams.leftMargin = XDpUtil.dp2px(4);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setId(ImageView.generateViewId());
                    ImageLoader.loadAutoTransparent(activityMedalEntity.getLevelImg(), imageView);
                    mLlMedal.addView(imageView);
                }
            }
        }
    }

    @Override
    public void showUserSwitches(List<UserSwitchEntity> switchEntities) {
        if (switchEntities != null) {
            for (UserSwitchEntity entity : switchEntities) {
                if (entity.getType() == Constants.SwitchType.HIDDEN_FOCUS_COUNT) {
                    entity.getSwitchStatus();
                }

                if (entity.getType() == Constants.SwitchType.HIDDEN_FANS) {
                    entity.getSwitchStatus();
                }
            }
        }
    }

    /**
     * Does nothing for other users. The argument is only stored; the current tab decides what is
     * shown: index 2 shows the control view and add-feed button, and every other tab hides both.
     */
    public void updateControlVisibility(boolean visibility) {
        if (!isSelf) return;
        feedControlVisible = visibility;
        if (mViewPager.getCurrentItem() == 2) {
            mControlView.setVisibility(View.VISIBLE);
            userAddFeed.setVisibility(View.VISIBLE);
        } else {
            mControlView.setVisibility(View.GONE);
            userAddFeed.setVisibility(View.GONE);
        }
    }

    @Override
    public void initClicks() {
        mMoreIcon.setOnClickListener(v -> onMoreClick(v));
        // Tracks how far the app bar has collapsed. A scale of 0.5 gives a half-visible name and a
        // half-opaque #805AFE bar.
        offsetListener = new AppBarOffsetListener(mAppBarLayout);
        offsetListener.setOnOffsetListener(new AppBarOffsetListener.OnOffsetListener() {
            @Override
            public void onFractionChanged(AppBarLayout appBarLayout, float scale) {
                mNameBar.setAlpha(scale);
                mBar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor("#805AFE"), scale));
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout) {

            }

            @Override
            public void onCollapsed(AppBarLayout appBarLayout) {

            }
        });

        mAppBarLayout.addOnOffsetChangedListener(offsetListener);

        mWallPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging stops the timer, and reaching idle after a drag restarts it, so the
                // 3000 ms wait begins once the user lets go.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    wallDragging = true;
                    stopWallAutoScroll();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && wallDragging) {
                    wallDragging = false;
                    restartWallAutoScroll();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 更新指示器
                updateIndicatorSelection();
            }
        });
    }

    @Override
    public void initViews() {
        // The bar starts translucent and is padded by the status bar height, since ImmersionBar
        // makes the status bar transparent and the bar sits under it.
        mBar.setBackgroundColor(ResourceUtils.getColor(R.color.translucent));
        mBackIcon.setImageResource(R.drawable.ic_back_button);
        mBar.setPadding(0, XAppUtils.getStatusBarHeight(this), 0, 0);

        // Bounds are set once here because showUserInfo passes these drawables to
        // setCompoundDrawables, which needs them.
        girlDrawable = ResourceUtils.getDrawable(R.drawable.icon_user_girl);
        girlDrawable.setBounds(0, 0, girlDrawable.getMinimumWidth(), girlDrawable.getMinimumHeight());
        boyDrawable = ResourceUtils.getDrawable(R.drawable.icon_user_boy);
        boyDrawable.setBounds(0, 0, boyDrawable.getMinimumWidth(), boyDrawable.getMinimumHeight());

        // INVISIBLE keeps the layout's space while user data is loading; showUserInfo reveals
        // these views.
        mAppBarLayout.setVisibility(View.INVISIBLE);
        mControlView.setVisibility(View.INVISIBLE);

        // Keeps one wall page on each side of the current one alive.
        mWallPager.setOffscreenPageLimit(1);


        mRvGuard.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        guardAdapter = new UserGuardAdapter();
        guardAdapter.setOnItemClickListener((adapter, view, position) -> onGuardItemClick(adapter, view, position));
        mRvGuard.setAdapter(guardAdapter);

        // The empty layout takes taps too, so guards are reachable whether or not any exist; both
        // paths end in openIntimacy.
        guardAdapter.setEmptyView(R.layout.layout_empty_user_guard);
        final FrameLayout emptyLayout = guardAdapter.getEmptyLayout();
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(v -> onEmptyGuardClick(v));
        }

    }

    /**
     * Registered in initClicks and removed in onDestroy.
     */
    public AppBarOffsetListener offsetListener;

    /**
     * Marks the dot whose index equals the current wall page. With one page or none there are no
     * dots, and the loop does nothing.
     */
    public final void updateIndicatorSelection() {
        int count = mLlIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            View dot = mLlIndicator.getChildAt(i);
            if (i == mWallPager.getCurrentItem()) {
                dot.setBackgroundResource(R.drawable.ic_indicator_selected);
            } else {
                dot.setBackgroundResource(R.drawable.ic_indicator_unselected);
            }
        }
    }

    /**
     * Dots are drawn only for more than one page. A count of 3 with page 0 current gives selected,
     * unselected, unselected dots, each 6dp square with an 8dp left margin.
     */
    public final void createIndicators(int count) {
        mLlIndicator.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(XDpUtil.dp2px(6f), XDpUtil.dp2px(6f));
                params.leftMargin = XDpUtil.dp2px(8f);
                dot.setLayoutParams(params);
                if (i == mWallPager.getCurrentItem()) {
                    dot.setBackgroundResource(R.drawable.ic_indicator_selected);
                } else {
                    dot.setBackgroundResource(R.drawable.ic_indicator_unselected);
                }
                mLlIndicator.addView(dot);
            }
        }
    }

    private void onGuardItemClick(BaseQuickAdapter adapter, View view, int position) {
        openIntimacy();
    }

    private void onEmptyGuardClick(View view) {
        openIntimacy();
    }

    /**
     * Reads user.getUserAvatar(), so it depends on showUserInfo having set user. Guard item taps
     * and empty-layout taps both lead here.
     */
    public final void openIntimacy() {
        Intent intent = new Intent(this, IntimacyActivity.class);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("USER_AVATAR", user.getUserAvatar());
        startActivity(intent);
        Analytics.onEvent("homepage_intimacy_item_click");
    }

    /**
     * One's own profile opens the settings screen; other profiles get an options dialog. Keys 1 to
     * 4 are added only when the logged-in user is official, and keys 5 (blacklist) and 6 (report)
     * always.
     */
    private void onMoreClick(View view) {
        Analytics.onEvent("homepage_mor_click");
        if (isSelf) {
            Intent intent = new Intent(mContext, UserSetActivity.class);
            startActivity(intent);
        } else {
            final List<IntKeyValueEntity> items = new ArrayList<>();
            if (GreenDaoManager.getInstance().getUserDao().getIsOfficial() == 1) {
                // 官方身份才判断 封禁账号
                items.add(new IntKeyValueEntity(1, getString(R.string.user_banned)));
                items.add(new IntKeyValueEntity(2, getString(R.string.reset_user)));
                items.add(new IntKeyValueEntity(3, getString(R.string.reset_avatar)));
                items.add(new IntKeyValueEntity(4, getString(R.string.reset_sign)));
            }
            items.add(new IntKeyValueEntity(5, getString(R.string.blacklist)));
            items.add(new IntKeyValueEntity(6, getString(R.string.report)));
            OptionsDialog dialog = new OptionsDialog<IntKeyValueEntity>(mContext) {
                @Override
                public void option(int position) {
                    // Login is checked when an option is chosen, not when the dialog opens.
                    if (!checkLogin()) return;
                    // The switch uses the item's key rather than its position, because positions
                    // shift when the official entries are absent: for a non-official viewer,
                    // position 0 is key 5.
                    final IntKeyValueEntity item = items.get(position);
                    switch (item.getKey()) {
                        case 1:
                            BannedController.create(mContext)
                                    .showBanDialog(userId, user.getUserAvatar(), user.getUserName());
                            break;
                        case 2:
                            BannedController.create(mContext).confirmResetUser(userId, user.getUserName());
                            break;
                        case 3:
                            BannedController.create(mContext).confirmResetAvatar(userId, user.getUserName());
                            break;
                        case 4:
                            BannedController.create(mContext).confirmResetSign(userId, user.getUserName());
                            break;
                        case 5:
                            presenter.blockUser(userId);
                            break;
                        case 6:
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("USER_ID", userId);
                            startActivity(intent);
                            break;
                    }
                }
            };
            dialog.setTitleVisibility(false);
            dialog.setData(items);
            dialog.show();
        }
    }

    @OnClick({2131299843, 2131299835, 2131299836, 2131299854, 2131299855, 2131299845, 2131299894, 2131299846,
            2131297846, 2131297801})
    public void onViewClicked(View view) {
        // Taps that XOnClickListener counts as a fast double click are dropped.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_back:
                onBackPressed();
                break;
            case R.id.iv_add_photo_wall:
                // The add is refused with a toast when photoWalls holds exactly 16 entries.
                if (photoWalls != null && photoWalls.size() == 16) {
                    XToast.showToast(getString(R.string.photo_is_max_tips));
                    return;
                }
                // The picked photo returns to onActivityResult under 101, which compresses it and
                // starts the upload.
                EasyPhotos.createAlbum(this, false, FileProviderUtils.getEngine()).start(101);
                break;
            case R.id.user_chat:
                if (!checkLogin()) return;

                Analytics.onEvent("homepage_sendmessage_click");
                // Login and analytics happen before the null check on user.
                if (user == null) return;
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, user.getUserId(), user.getUserName(), 0);
                break;
            case R.id.user_add_focus:
                if (!checkLogin()) return;
                if (user == null) return;
                if (user.getIsFollower() == 1) {
                    Analytics.onEvent("homepage_sendgift_click");
                    //私聊就是送礼物
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, user.getUserId(), user.getUserName(), 0);
                } else {
                    Analytics.onEvent("homepage_follow_click");
                    // onFollowChanged later switches the button to the gift state.
                    presenter.follow(userId);
                }
                break;
            case R.id.user_add_feed:
                showAddOptions();
                break;
            case R.id.user_fans:
                if (!checkLogin()) return;
                Intent intent = new Intent(mContext, FansFollowActivity.class);
                // type 1 opens the fans list and type 0 the follow list.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.user_focus:
                if (!checkLogin()) return;
                Intent intent1 = new Intent(mContext, FansFollowActivity.class);
                intent1.putExtra("type", 0);
                startActivity(intent1);
                break;
            case R.id.iv_go_chat_bg:
                // Starts with no password and the check flag false; getRoomInfo shows a password
                // dialog if the room needs one.
                getRoomInfo(user.getRtcRoom().getRoomId(), null, false);
                break;
            default:
                break;
        }
    }

    private void copyUserNo(UserEntity user, View view) {
        XSystemUtil.copy(mContext, user.getUserNo());
        XToast.showToast(R.string.hint_copy);
    }

    @Override
    public void onFollowChanged() {
        XToast.showToastImage(getString(R.string.focus_success), R.drawable.icon_toast_success);
        user.setIsFollower(1);
        mTvAddFocus.setText(getString(R.string.user_gift));
        XTextViewUtil.setDrawable(mContext, mTvAddFocus, R.drawable.icon_user_gift, 0, 4);
    }

    @Override
    public void onOperationFailed() {
        // Presenter failures close the page.
        finish();
    }

    /**
     * On a compression error this dismisses the loading dialog shown for request 101. On success
     * the compressed path goes to ImageUploader, which reports back through onError2 or onSuccess.
     */
    public ImagePickerHelper.ImagePickerCallback uploadCallback = new ImagePickerHelper.ImagePickerCallback() {
        @Override
        public void onStart2() {
        }

        @Override
        public void onError(Throwable e) {
            XToast.showToast(R.string.photo_upload_faild);
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess2(String fileId, String pathF) {
            // The compressed file is uploaded, and the result comes back to onSuccess or onError2
            // below. Both dismiss the dialog shown for result 101.
            ImageUploader.uploadCover(mContext, pathF, UserActivity.this);
        }
    };

    @Override
    public void onError2(String message) {
        // Upload failed; only the loading dialog is dismissed, and the wall is left unchanged.
        dismissLoadingDialog();
    }

    //图片上传成功
    @Override
    public void onSuccess(String path, String url) {
        // The uploaded URL is then registered as a wall entry through addPhotoWall.
        dismissLoadingDialog();
        addPhotoWall(url);
    }

    /**
     * Registers an uploaded URL as a wall entry. On success it appends the entry to photoWalls and
     * rebuilds the pages, timer and dots; otherwise it shows the server message or the error text.
     */
    public final void addPhotoWall(String url) {
        //添加照片墙返回如果成功处理 UI
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).createPhotoWall(url))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<PhotoWallEntity>>() {
                    @Override
                    public void onNext(ResultEntity<PhotoWallEntity> entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(getString(R.string.photo_review_ing));

                            photoWalls.add(entity.getData());

                            // 先判断是否只有默认墙（1个默认的）
                            if (wallFragments.size() == 1 && !wallFragments.get(0).isShowing()) {
                                wallFragments.remove(0); // 移除默认头像墙
                                wallFragments.add(BrowseWallFragment.newInstance(photoWalls, 0, userId, userName, userSex, true, isSelf));
                                mWallPager.setAdapter(wallAdapter);
                            } else {
                                // 重建全部照片墙
                                wallFragments.clear();
                                for (int i = 0; i < photoWalls.size(); i++) {
                                    wallFragments.add(BrowseWallFragment.newInstance(photoWalls, i, userId, userName, userSex, true, isSelf));
                                }
                                mWallPager.setAdapter(wallAdapter);
                                mWallPager.setCurrentItem(wallFragments.size() - 1); // 切到新添加的墙
                                mWallPager.setUserInputEnabled(true); // 允许手动滑动
                            }
                            // The timer and dots follow the new page count.
                            restartWallAutoScroll();
                            createIndicators(wallFragments.size());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    public void getRoomInfo(String roomId, String password, boolean needCheckPassword) {
        RequestHelper
                .request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().isNeedPass()) {
                                if (!needCheckPassword) {
                                    //房间需要密码输入房间密码弹窗
                                    InputRoomPwdDialog pwdDialog = new InputRoomPwdDialog(mContext);
                                    pwdDialog.setConfirmClickListener((dialog, inputPassword) -> {
                                        getRoomInfo(roomId, inputPassword, true);
                                    });
                                    pwdDialog.show();
                                } else {
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_user_home));
                                    ((BaseActivity) mContext).startAudioRoom(entity.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_user_home));
                                ((BaseActivity) mContext).startAudioRoom(entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Builds a new order fragment on each call, shows the frame and switches to it from whatever
     * was shown last.
     */
    public void showSkillOrder(SkillAuthEntity skillAuthEntity) {
        skillOrderFragment = SkillOrderFragment.newInstance(userId, skillAuthEntity);
        mFrameView.setVisibility(View.VISIBLE);
        switchFragment(currentFragment, skillOrderFragment);
    }

    /**
     * Hides the order fragment only when it is visible, and hides the frame in every case.
     * commitAllowingStateLoss lets this run after the activity's state is saved.
     */
    public void hideSkillOrder() {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (skillOrderFragment != null && skillOrderFragment.isVisible()) {
            ft.hide(skillOrderFragment).commitAllowingStateLoss();
        }
        mFrameView.setVisibility(View.GONE);
    }

    /**
     * With no previous fragment it only adds the target. Otherwise it hides the previous one and
     * either adds the target or, if already added, shows it. currentFragment is updated first, so
     * the next call hides this target.
     */
    public final void switchFragment(Fragment fromFragment, Fragment toFragment) {
        currentFragment = toFragment;
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(x.lib.R.anim.translate_dialog_in, x.lib.R.anim.translate_dialog_out);
        if (fromFragment == null) {
            ft.add(R.id.user_frame, toFragment).commitAllowingStateLoss();
        } else {
            if (!toFragment.isAdded()) {
                ft.hide(fromFragment).add(R.id.user_frame, toFragment).commitAllowingStateLoss();
            } else {
                ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }

    //选择发布类型
    public final void showAddOptions() {
        // Option one picks a single video (request 102), option two up to nine photos (request
        // 103); both results are handled in onActivityResult.
        new TakeOptionDialog(mContext) {
            @Override
            public void optionOne() {
                EasyPhotos.createAlbum(UserActivity.this, false, FileProviderUtils.getEngine())
                        .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                        .setCount(1)
                        .filter("video")
                        .start(102);
            }

            @Override
            public void optionTwo() {
                EasyPhotos.createAlbum(UserActivity.this, false, FileProviderUtils.getEngine())
                        .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                        .setCount(9)
                        .start(103);
            }
        }.setOptions(getString(R.string.title_line_video), getString(R.string.title_line_photo)).show();
    }

    @Override
    public void onProgress(double progress) {

    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Info edits, photo publishes and photo deletes reload the user info, which also reloads
        // the wall and tabs through showUserInfo. PHOTO_WALL reloads only the wall.
        if (event.eventType.equals("MODIFY_INFO")) {
            presenter.loadUserInfo(userId);
        } else if (event.eventType.equals("PUBLISH")) {
            // For PUBLISH events, eventObject must be an Integer, since the cast unboxes it.
            int type = (int) event.eventObject;
            if (type == Constants.FeedType.PHOTO) {
                presenter.loadUserInfo(userId);
            }
        } else if (event.eventType.equals("DELETE_PHOTO")) {
            presenter.loadUserInfo(userId);
        } else if (event.eventType.equals("PHOTO_WALL")) {
            loadPhotoWall(userId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; on RESULT_OK data is expected to carry the picker's extras.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                Photo resultPhoto = data.getParcelableExtra("keyOfEasyPhotosResult");
                // The loading dialog stays up until the compression error, upload error or upload
                // success callback dismisses it.
                showLoadingDialog();
                uploadHelper.compressImage(resultPhoto.path);
            } else if (requestCode == 102) {
                Photo resultPhoto = data.getParcelableExtra("keyOfEasyPhotosResult");
                // A single video goes to PublishActivity as a VIDEO feed; request 103 sends the
                // photo list as a PHOTO feed.
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.VIDEO);
                intent.putExtra("PUBLISH_PATH", resultPhoto);
                startActivity(intent);
            } else if (requestCode == 103) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResultArrayList");
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.PHOTO);
                intent.putExtra("PUBLISH_PATH", resultPhotos);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The offset listener is detached and dropped before the views go away.
        if (offsetListener != null && mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(offsetListener);
            offsetListener = null;
        }
        super.onDestroy();
    }

    /**
     * 重置自动轮播
     */
    public final void restartWallAutoScroll() {
        // Clears the pending task before posting, so repeated calls restart the 3000 ms wait
        // instead of adding another loop. Nothing is posted while the adapter is null or empty.
        BackgroundTasks.getInstance().removeCallbacks(wallAutoScrollTask);
        if (wallAdapter != null && wallAdapter.getItemCount() > 0) {
            BackgroundTasks.getInstance().postDelayed(wallAutoScrollTask, 3000);
        }
    }

    public final void stopWallAutoScroll() {
        // Used on pause and at drag start; only restartWallAutoScroll posts the task again.
        BackgroundTasks.getInstance().removeCallbacks(wallAutoScrollTask);
    }
}
