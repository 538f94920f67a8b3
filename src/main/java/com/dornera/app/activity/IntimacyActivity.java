/*
 * The activity shows a user's intimacy page: a header with the viewer's own ranking row, a
 * horizontal guardian list, a couple or tail-ring panel, and a paged companion ranking. Intent
 * extras read in init supply the target user's id, name and avatar and an isSelf flag. Each
 * onResume reloads guard info, couple info and page one of the ranking through RequestHelper and
 * ProgressSubscriber. Response handlers write straight into bound views and into shared fields
 * such as coupleEntity, page and roomId, which the click handlers read later. Pull-to-refresh,
 * load-more, the tail-ring dialogs and event-bus events re-run the same loaders.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.GiftCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.adapter.CompanionListAdapter;
import com.dornera.app.adapter.GuardShipAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.BaseCoupleHomeUserMarryRelation;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.IntimacEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.UserCoupleEntity;
import com.dornera.app.entity.UserIntimacyEntity;
import com.dornera.app.entity.UserSwitchEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.HeadwearLayout;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.SelectTailRingDialog;
import com.dornera.app.widget.dialog.IntroDialog;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.BagApi;
import app.http.RequestHelper;
import app.http.UserApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.user.UserSettings;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XNumUtils;
import x.lib.view.image.round.RoundedImageView;
import x.lib.view.toolbar.XToolBar;

/**
 * Builds on BaseActivity, whose mContext field is the context passed to every request, dialog and
 * adapter here.
 */
public class IntimacyActivity extends BaseActivity {


    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.tv_num)
    public TextView mTvMineNum;

    @BindView(R.id.tv_name)
    public TextView mTvNotOnName;

    @BindView(R.id.tv_tag_sex)
    public TextView mTvSex;

    @BindView(R.id.tv_intimacy)
    public TextView mTvIntimacy;




    @BindView(R.id.iv_couple_avatar)
    public RoundedImageView mIvCoupleAvatar;

    @BindView(R.id.tv_couple_name)
    public TextView mTvCoupleName;


    @BindView(R.id.iv_me_avatar)
    public ImageView mIvMeAvatar;

    @BindView(R.id.tv_me_name)
    public TextView mTvMeName;

    @BindView(R.id.tv_relation_tips)
    public TextView mTvRelationTips;


    @BindView(R.id.tv_guard_num)
    public TextView mTvGuardNum;


    /**
     * Vertical companion ranking list, fed one page at a time by loadRankList.
     */
    @BindView(R.id.recycler_view_companion)
    public RecyclerView mRVCompainon;

    /**
     * Horizontal guardian list; its view id comes from the x.lib resource class rather than the
     * app's own R.
     */
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRVGuard;


    @BindView(R.id.refresh)
    public RefreshLayout mRefreshLayout;


    public CompanionListAdapter companionAdapter;

    public XToolBar toolbar;

    @BindView(R.id.fl_start_avatar)
    public FrameLayout mFlStartAvatar;

    @BindView(R.id.me_avatar_svga)
    public HeadwearLayout mStartHeadAvatar;

    @BindView(R.id.rl_mine_not_on)
    public View mRlMineNotOn;

    @BindView(R.id.cl_couple)
    public View mViewCouple;

    @BindView(R.id.iv_buy_guad)
    public ImageView mIvBuyGuard;

    @BindView(R.id.end_avatar_svga)
    public HeadwearLayout mEndHeadAvatar;

    @BindView(R.id.fl_end_avatar)
    public FrameLayout mFlEndAvatar;

    @BindView(R.id.rl_go_to_auction)
    public View mViewGotoAuction;

    public GuardShipAdapter guardAdapter;

    /**
     * True when the page belongs to the viewer. It decides whether the buy-guard button, the
     * go-to-auction entry and the viewer's header row appear. It defaults to false when the extra
     * is absent.
     */
    public boolean isSelf;

    /**
     * userId and userName are set once in init from intent extras. roomId is overwritten by each
     * successful loadGuardInfo.
     */
    public String userId,userName,roomId ;

    /**
     * Data of the latest couple response. It is assigned before the success check, so it can be
     * null, and the end-couple click branches on it.
     */
    public UserCoupleEntity coupleEntity;

    /**
     * One-based ranking page. It is reset to 1 on resume and refresh, raised on load-more, and
     * lowered again if that load fails.
     */
    public int page = 1;
    /**
     * Holds only the most recently loaded page, not the whole list shown in the adapter.
     */
    public List<UserIntimacyEntity> intimacyList ;

    /**
     * Parsed switch states. It is kept between calls, so when no stored string is found the
     * previous list is reused.
     */
    public List<UserSwitchEntity> switchList ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intimacy);
        // Views must be bound before initViews, which sets layout managers and adapters on the
        // bound RecyclerViews.
        ButterKnife.bind(this);
        initViews();
        // initClicks must follow initViews because it registers listeners on the adapters created
        // there.
        initClicks();
        // init sets userId here. The loads in onResume depend on it, and onResume runs after
        // onCreate, so userId is ready by then.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGuardInfo(userId);
        loadCoupleInfo();
        // Resetting page before loadRankList makes a return to this screen replace the companion
        // list rather than append to it.
        page = 1;
        loadRankList(userId);

    }





    public final void loadCoupleInfo() {
        RequestHelper.request(mContext,ApiClient.createService(UserApi.class).getCoupleInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserCoupleEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserCoupleEntity> entity) {
                        // The first check below also covers a null payload, which leaves the panel
                        // unchanged.
                        coupleEntity = entity.getData();
                        if (entity.isSuccess() && entity.getData() != null) {
                            // The partner side is reset to the plain image first, so headwear from
                            // an earlier load is hidden; showHeadwear may swap it back on.
                            mIvCoupleAvatar.setVisibility(View.VISIBLE);
                            mEndHeadAvatar.setVisibility(View.GONE);
                            // A props object means a tail ring is worn. The ring icon is drawn
                            // square and borderless in the partner slot, and the tips label shows
                            // the single text instead of the heart.
                            if(entity.getData().getPropsVO() != null){
                                mIvCoupleAvatar.setOval(false);
                                mIvCoupleAvatar.setBorderWidth(0f);
                                mIvCoupleAvatar.setBorderColor(ResourceUtils.getColor(R.color.translucent));
                                ImageLoader.loadAutoDefault(entity.getData().getPropsVO().getPropsIcon(), mIvCoupleAvatar);
                                mTvCoupleName.setText(getString(R.string.tail_ring_format,entity.getData().getPropsVO().getPropsName()));
                                mTvRelationTips.setBackground(null);
                                mTvRelationTips.setText(getString(R.string.solitary));
                            }else{
                                mTvRelationTips.setBackgroundResource(R.drawable.icon_couple_heart);
                                mTvRelationTips.setText("");
                                // The viewer side is reset here only, and showHeadwear below may
                                // replace it with animated headwear.
                                mIvMeAvatar.setVisibility(View.VISIBLE);
                                mStartHeadAvatar.setVisibility(View.GONE);
                                // 判断是否有情侣关系
                                if(entity.getData().getBaseCoupleHomeUserMarryRelationVO() != null){
                                    // With a marriage relation, the sender appears on the left and
                                    // the receiver on the right, both as oval avatars, the
                                    // receiver's with a 6f white border.
                                    mIvCoupleAvatar.setOval(true);
                                    mIvCoupleAvatar.setBorderWidth(6f);
                                    mIvCoupleAvatar.setBorderColor(ResourceUtils.getColor(R.color.white));
                                    BaseCoupleHomeUserMarryRelation relation = entity.getData().getBaseCoupleHomeUserMarryRelationVO();
                                    ImageLoader.loadAutoDefault(relation.getSenderUserAvatar(), mIvMeAvatar);
                                    ImageLoader.loadAutoDefault(relation.getReceiverUserAvatar(), mIvCoupleAvatar);
                                    mTvMeName.setText(relation.getSenderUserName());
                                    mTvCoupleName.setText(relation.getReceiverUserName());
                                    showHeadwear(relation);
                                }else{
                                    // With no ring and no relation, a placeholder avatar and the
                                    // no-couple text fill the partner slot.
                                    mIvCoupleAvatar.setOval(true);
                                    mIvCoupleAvatar.setBorderWidth(0f);
                                    mIvCoupleAvatar.setBorderColor(ResourceUtils.getColor(R.color.translucent));
                                    mIvCoupleAvatar.setImageResource(R.drawable.icon_avatar_place);
                                    mTvCoupleName.setText(getString(R.string.couple_not));
                                }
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

    public final void loadRankList(String userId) {
        // Requests a page of 20 rows; the same 20 is used below to decide whether more pages
        // exist.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getIntimacyList(userId,page,20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserIntimacyEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<UserIntimacyEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {

                            // Both indicators are finished because either a pull-to-refresh or a
                            // load-more may have started this request.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            intimacyList = entity.getData().getList();
                            // On page 1 only, the loop binds the first row that has rank -1 or the
                            // logged-in user's id into the header. A rank -1 row is then removed
                            // from the list, while a ranked row for the user stays in it. The loop
                            // breaks right after the removal, so iteration never continues over
                            // the changed list.
                            if (intimacyList != null && page==1) {
                                for (UserIntimacyEntity userIntimacyEntity : intimacyList) {
                                    if (userIntimacyEntity.getRank()==-1 || TextUtils.equals(GreenDaoManager.getInstance().getUserDao().getUserId(), userIntimacyEntity.getUserId())) {
                                        // 是我自己
                                        bindRankEntity(userIntimacyEntity);
                                        if(userIntimacyEntity.getRank() == -1){
                                            intimacyList.remove(userIntimacyEntity);
                                        }
                                        break;
                                    }
                                }
                            }
                            // Load-more stays enabled only while a full page comes back. For
                            // example, a page of 20 rows allows another request, but 13 rows ends
                            // paging.
                            mRefreshLayout.setEnableLoadMore(intimacyList != null && intimacyList.size() == 20);
                            // Page 1 replaces the adapter data, and later pages are appended.
                            if (page == 1) {
                                companionAdapter.setNewInstance(intimacyList);
                            } else {
                                companionAdapter.addData(intimacyList);
                            }
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Undoing the increment makes the next load-more retry the same page, and
                        // page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                }));
    }

    public final void loadGuardInfo(String userId) {
        // Loads guard data for userId and switches the guard section between its states.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getIntimacyInfo(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<IntimacEntity>>() {
                    @Override
                    public void onNext(ResultEntity<IntimacEntity> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            // 显示守护信息
                            roomId = entity.getData().getRoomId();
                            // The header row for the viewer's own rank appears only on another
                            // user's page.
                            mRlMineNotOn.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                            // With no guardians, another user's page offers the buy-guard button
                            // and the viewer's own page shows the go-to-auction entry. With one or
                            // more, the list and count appear instead.
                            mIvBuyGuard.setVisibility(entity.getData().getUserWatchCount()==0 && !isSelf?View.VISIBLE:View.GONE);
                            mRVGuard.setVisibility(entity.getData().getUserWatchCount()==0?View.GONE:View.VISIBLE);
                            mViewGotoAuction.setVisibility(entity.getData().getUserWatchCount() == 0 && isSelf?View.VISIBLE:View.GONE);
                            mTvGuardNum.setText(getString(R.string.person_format, ""+entity.getData().getUserWatchCount()));
                            mTvGuardNum.setVisibility(entity.getData().getUserWatchCount() == 0?View.GONE:View.VISIBLE);
                            // The adapter receives the server list as is, including null or empty.
                            guardAdapter.setNewInstance(entity.getData().getUserWatchList());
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
     * 查询自己背包里面的尾戒
     */
    public final void loadTailRingList() {
        // Loads bag props of the type code given as a string, and on success opens
        // SelectTailRingDialog with the returned items.
        RequestHelper.request(mContext,ApiClient.createService(BagApi.class).getPropsListByType("111"))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<PropsEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<PropsEntity>>> entity) {
                        if (entity.isSuccess()) {
                            SelectTailRingDialog dialog = new SelectTailRingDialog(mContext,true);
                            dialog.setData(entity.getData().getList());
                            dialog.show();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                },false));
    }

    /**
     * 绑定排名
     *
     * @param rank 排名实体
     */
    public final void bindRankEntity(UserIntimacyEntity rank) {
        // A null rank leaves the header exactly as it was.
        if (rank == null) {
            return;
        }
        mTvNotOnName.setText(rank.getUserName());
        // Rank -1 is shown as the not-on-the-list text, and any other value as the number itself.
        mTvMineNum.setText(rank.getRank() == -1 ? getString(R.string.not_on_the_list) : String.valueOf(rank.getRank()));
        ImageLoader.loadAutoWithOptions(rank.getUserAvatar(),mIvAvatar, ImageLoader.avatarOptions(rank.getUserSex()));
        // The sex tag shows the age as its text. Sex value 1 selects the male background, and
        // every other value selects the female one.
        mTvSex.setText(String.valueOf(rank.getUserAge()));
        mTvSex.setBackgroundResource(rank.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        // The intimacy value is shortened with thousand units before being put into the format
        // string.
        mTvIntimacy.setText(ResourceUtils.formatString(R.string.intimacy_value_format,
                XNumUtils.getThousandUnitsFormat(rank.getIntimacyValue())));
    }

    /**
     * Sends the wear request for a switch type and status. On success it refreshes the couple
     * panel and updates the stored switch state so it matches the new status.
     */
    public final void requestWearTailRing(int type,int status,String itemId){
        RequestHelper.request(mContext,ApiClient.createService(UserApi.class).wearTailRing(type,status,itemId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            loadCoupleInfo();
                            // Status 1 gets the wear-success toast, and every other status gets
                            // the cancel-wear toast.
                            XToast.showToast(status == 1?getString(R.string.tail_rain_wear_success):getString(R.string.tail_rain_cancel_wear_success));
                            String result = UserSettings.getInstance().getSwitchState(mContext,"");
                            // The stored JSON is parsed only when it is non-empty, and a missing
                            // list becomes an empty one so the loop below can run.
                            if(!TextUtils.isEmpty(result)){
                                switchList = XJSONUtils.fromJson(result,new TypeToken<List<UserSwitchEntity>>(){}.getType());
                            }
                            if(switchList == null){
                                switchList = new ArrayList<>();
                            }
                            // Every entry whose type matches gets the new status and item id.
                            // Entries of other types are kept as they are, and nothing is added
                            // when no entry matches.
                            for(UserSwitchEntity item : switchList){
                                if(type == item.getType()){
                                    item.setSwitchStatus(status);
                                    item.setItemId(itemId);
                                }
                            }
                            // The whole list is serialized back, replacing the previous stored
                            // string.
                            UserSettings.getInstance().setSwitchState(mContext,XJSONUtils.toJson(switchList));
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
     * Each side is handled on its own. When its animation id is non-empty and GiftCache has that
     * animation, the plain avatar is hidden and the HeadwearLayout shows the avatar with the
     * animation file.
     */
    public final void showHeadwear(BaseCoupleHomeUserMarryRelation relation) {
        if (!TextUtils.isEmpty(relation.getSenderAnimationId())) {
            GiftAnimationEntity animationEntity = GiftCache.getInstance().getGiftAnimation(relation.getSenderAnimationId());
            if (animationEntity != null) {
                mIvMeAvatar.setVisibility(View.GONE);
                mStartHeadAvatar.setVisibility(View.VISIBLE);
                mStartHeadAvatar.setAvatarSize(40, relation.getSenderUserAvatar());
                mStartHeadAvatar.setHeadwear(animationEntity.getAnimationFormat(), animationEntity.getAnimationFile());
            }
        }
        if (!TextUtils.isEmpty(relation.getReceiverAnimationId())) {
            GiftAnimationEntity animationEntity = GiftCache.getInstance().getGiftAnimation(relation.getReceiverAnimationId());
            if (animationEntity != null) {
                mIvCoupleAvatar.setVisibility(View.GONE);
                mEndHeadAvatar.setVisibility(View.VISIBLE);
                mEndHeadAvatar.setAvatarSize(40, relation.getReceiverUserAvatar());
                mEndHeadAvatar.setHeadwear(animationEntity.getAnimationFormat(), animationEntity.getAnimationFile());
            }
        }
    }

    /**
     * Offers two choices for the worn ring, and propsId identifies the ring currently shown.
     */
    public final void showTailRingOptions(long propsId){
        TakeOptionDialog takeOptionDialog = new TakeOptionDialog(mContext) {
            @Override
            public void optionOne() {
                // The first option sends status 0 for the tail-ring switch type, which shows the
                // cancel-wear toast on success.
                requestWearTailRing(Constants.SwitchType.TAIL_RING,0,String.valueOf(propsId));
            }

            @Override
            public void optionTwo() {
                // The second option loads the bag so another ring can be chosen.
                loadTailRingList();
            }
        };
        takeOptionDialog.setOptions(getString(R.string.tail_ring_1),getString(R.string.tail_ring_2)).show();
    }

    /**
     * Puts a chosen bag item's icon and name into the partner slot without changing the border or
     * visibility settings.
     */
    public void showTailRing(BagItem<PropsEntity> entity){
        ImageLoader.loadAutoDefault(entity.getItem().getPropsIcon(), mIvCoupleAvatar);
        mTvCoupleName.setText(getString(R.string.tail_ring_format,entity.getItem().getPropsName()));
    }

    @Override
    public void init() {
        super.init();
        // The boolean extra has the key isSelf, while the other extras use upper-case keys; the
        // avatar and name go to the viewer side of the couple panel.
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        userId = getIntent().getStringExtra("USER_ID");
        userName = getIntent().getStringExtra("USER_NAME");
        ImageLoader.loadAutoDefault(getIntent().getStringExtra("USER_AVATAR"),mIvMeAvatar);
        mTvMeName.setText(userName);
    }

    @Override
    public void initClicks() {
        super.initClicks();
        // Tapping a guardian opens that user's profile through its user id.
        guardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                GuardEntity entity = (GuardEntity) adapter.getData().get(position);
                Intent intent = new Intent(IntimacyActivity.this,UserActivity.class);
                intent.putExtra("USER_ID",entity.getUserId());
                startActivity(intent);

            }
        });

        // A companion with a room id is handled by getRoomInfo, and one without a room id opens
        // the profile instead.
        companionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                UserIntimacyEntity entity = (UserIntimacyEntity) adapter.getData().get(position);
                if(!TextUtils.isEmpty(entity.getRoomId())){
                    getRoomInfo(entity.getRoomId(),null,false);
                }else {
                    Intent intent = new Intent(IntimacyActivity.this,UserActivity.class);
                    intent.putExtra("USER_ID",entity.getUserId());
                    startActivity(intent);
                }
            }
        });
        // 配置刷新监听器
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so the first-page header binding and list
                // replacement run again.
                page = 1;
                loadRankList(userId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again by the error handler if
                // the request fails.
                page++;
                loadRankList(userId);
            }
        });
    }

    @Override
    public void initViews() {
        // The toolbar's image slot is turned into a question icon, whose click is handled in
        // onViewClickListener.
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.setTitle(ResourceUtils.getString(R.string.intimacy));
        toolbar.mIvImage.setVisibility(View.VISIBLE);
        toolbar.mIvImage.setImageResource(R.drawable.icon_small_question);

        // Guardians scroll horizontally, and companions use the default vertical layout.
        mRVGuard.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRVCompainon.setLayoutManager(new LinearLayoutManager(mContext));

        companionAdapter = new CompanionListAdapter();
        guardAdapter = new GuardShipAdapter();
        mRVCompainon.setAdapter(companionAdapter);
        // The empty view is attached only to the companion adapter, so an empty ranking shows an
        // image and text.
        XBaseInclude emptyView = new IncludeEmpty(mContext,R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.companion_list_is_empty));
        companionAdapter.setEmptyView(emptyView.getView());
        mRVGuard.setAdapter(guardAdapter);
    }

    /**
     * One handler serves six view ids and switches on the clicked id.
     */
    @OnClick(value = {R.id.ll_end_couple,R.id.iv_buy_guad,R.id.toolbar_image,R.id.tv_go_to_auction,R.id.tv_promote,R.id.tv_guard_num})
    public void onViewClickListener(View v){
        switch (v.getId()){
            case R.id.toolbar_image:
                // Opens a fixed help page in WebViewActivity, with the intimacy description as its
                // title.
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("url","http://app.example/template/message?infoId=648478170546176&showStyle=0");
                intent2.putExtra("title",getString(R.string.description_of_intimacy));
                startActivity(intent2);
                break;
            case R.id.ll_end_couple:
                // A marriage relation opens the lovers home for both user ids. A worn ring offers
                // the ring options on the viewer's own page and a toast elsewhere. With neither,
                // the viewer's own page opens PurposeMarriageActivity and other pages do nothing.
                if (coupleEntity != null && coupleEntity.getBaseCoupleHomeUserMarryRelationVO() != null) {
                    BaseCoupleHomeUserMarryRelation relation = coupleEntity.getBaseCoupleHomeUserMarryRelationVO();
                    LoversHomeActivity.launchLoversHome(mContext, relation.getSenderUserId(), relation.getReceiverUserId());
                } else if(coupleEntity != null && coupleEntity.getPropsVO() != null){
                        // 单身
                    if(TextUtils.equals(userId,GreenDaoManager.getInstance().getUserDao().getUserId())){
                        showTailRingOptions(coupleEntity.getPropsVO().getPropsId());
                    }else{
                        XToast.showToast(getString(R.string.single_tips));
                    }
                }else{
                    if(TextUtils.equals(userId, GreenDaoManager.getInstance().getUserDao().getUserId())){
                        Intent intent = new Intent(mContext, PurposeMarriageActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_buy_guad:
                // Opens the guard purchase dialog for the page's user.
                OpenGuardDialog guardDialog = new OpenGuardDialog(mContext,userId,userName);
                guardDialog.show();
                break;
            case R.id.tv_go_to_auction:
            case R.id.tv_guard_num:
            // Both the auction entry and the guard count open GuardActivity. The user id goes
            // under the key userId and the name under USER_NAME.
            Intent intentGuard = new Intent(this, GuardActivity.class);
            intentGuard.putExtra("userId",userId);
            intentGuard.putExtra("USER_NAME",userName);
            startActivity(intentGuard);
                break;
            case R.id.tv_promote:
                // Shows a centred explanation of how to raise intimacy.
                IntroDialog introDialog = new IntroDialog(mContext);
                introDialog.setTitle(getString(R.string.increased_intimacy));
                introDialog.setContent(getString(R.string.increased_intimacy_tips));
                introDialog.setContentViewGriaty(Gravity.CENTER);
                introDialog.setTvKnowBg(R.drawable.btn_auction);
                introDialog.show();
                break;
        }
    }

    @Override
    public void onXEventMainThread(XEvent xEvent) {
        super.onXEventMainThread(xEvent);
        // A successful guard purchase reloads guard info after a 200 ms delay, posted through
        // BackgroundTasks.
        if (xEvent.eventType.equals("GUARD_SUCCESS")) {
            // 刷新守护列表
            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGuardInfo(userId);
                }
            },200L);
        }else if (xEvent.eventType.equals("MARRY_BREAK")) {
            // 结婚关系解除
            loadCoupleInfo();
        }

    }
}
