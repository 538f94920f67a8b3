/*
 * Shows a couple's home screen. It loads the couple relation for a sender id, then the love-level
 * table, then renders names, avatars, the worn ring, companion days, rank and a level progress
 * bar, and pages through the blessing log in a pull-to-refresh list. The fields senderUserId,
 * receiverUserId, currentUserId, marryRelation and page are shared state: init seeds them from the
 * launch intent, renderCoupleHome overwrites the id pair from the server answer, and later
 * requests and dialogs read them. Couple members reach ring changes, the shop and the break-up
 * flow through the ring dialog, while other viewers only see the ring's description.
 */
package com.dornera.app.activity;

import static android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.adapter.LoverGiftsAdapter;
import com.dornera.app.adapter.LoverRingsAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.CoupleHomeEntity;
import com.dornera.app.entity.CoupleHomeUserMarryRelationEntity;
import com.dornera.app.entity.CoupleLevelEntity;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LoverGiftEntity;
import com.dornera.app.entity.MarryRingEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.HeadwearLayout;
import com.dornera.app.widget.dialog.LoverDialog;
import com.dornera.app.widget.dialog.LoverGiftDialog;
import com.dornera.app.widget.dialog.LoverRingDialog;
import com.dornera.app.widget.dialog.LoverRingExplainDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util2.ImageLoader;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.http.MarryApi;
import app.http.RequestHelper;

import app.common.GiftCache;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import x.lib.utils.XArithUtil;
import x.lib.utils.XDpUtil;

/**
 * Views are bound by ButterKnife in onCreate; every server call goes through MarryApi via
 * RequestHelper and reports back in an HttpOnNextListener on the activity's fields.
 */
public class LoversHomeActivity extends BaseActivity {

    @BindView(R.id.lovers_back)
    public View mBackView;
    @BindView(R.id.lovers_heart_bg)
    public View mHeartBg;
    @BindView(R.id.lovers_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.lovers_heart_days)
    public TextView mLoverDays;
    @BindView(R.id.lovers_rank)
    public TextView mLoverRank;
    /**
     * The "female" (right) views always show the receiver of the relation, whatever the receiver's
     * sex; the sex icon is chosen separately in renderCoupleHome.
     */
    @BindView(R.id.lovers_heart_name_r)
    public TextView mLoverNameFemale;
    @BindView(R.id.lovers_heart_sex_r)
    public ImageView mLoverSexFemale;
    @BindView(R.id.lovers_heart_avatar_r)
    public HeadwearLayout mLoverHeadwearFemale;
    /**
     * The "male" (left) views always show the sender of the relation; as with the right side, the
     * name says nothing about the sex icon shown.
     */
    @BindView(R.id.lovers_heart_name_l)
    public TextView mLoverNameMale;
    @BindView(R.id.lovers_heart_sex_l)
    public ImageView mLoverSexMale;
    @BindView(R.id.lovers_heart_avatar_l)
    public HeadwearLayout mLoverHeadwearMale;

    @BindView(R.id.lovers_heart_ring)
    public ImageView mLoverRing;

    @BindView(R.id.lovers_level_value)
    public TextView mLoverLevelValue;
    @BindView(R.id.lovers_level_value_next)
    public TextView mLoverLevelNextValue;
    @BindView(R.id.lovers_level)
    public TextView mLoverLevel;
    @BindView(R.id.lovers_level_progress_bg)
    public View mLoverProgressBg;
    @BindView(R.id.lovers_level_progress)
    public View mLoverProgress;

    @BindView(R.id.lovers_rings_number)
    public TextView mLoverRingsNumber;
    @BindView(R.id.lovers_rings_recycler)
    public RecyclerView mLoverRingsRecycler;

    @BindView(R.id.lovers_gifts_recycler)
    public RecyclerView mLoverGiftsRecycler;

    /**
     * One-based page index of the blessing log. It is reset to 1 on refresh, render and gift send,
     * raised by load-more, and lowered again when that later page fails.
     */
    public int page;
    /**
     * Logged-in user's id, compared with the sender and receiver ids to decide membership and
     * which side is the partner.
     */
    public String currentUserId;
    public String senderUserId; //情侣关系中发起方的用户id
    public String receiverUserId; //情侣关系中接收方的用户id

    /**
     * Null until the first successful renderCoupleHome; showRingDialog checks for that, while
     * showGiftDialog and the break-up handlers use the value as it stands.
     */
    public CoupleHomeUserMarryRelationEntity marryRelation;
    /**
     * Rings worn by the couple as returned with the couple data; they feed both the ring row and
     * the ring dialog.
     */
    public List<MarryRingEntity> marryRings;
    /**
     * The entry of marryRings whose id equals the relation's current ring id; it keeps its earlier
     * value when no entry matches.
     */
    public MarryRingEntity marryRing;

    /**
     * Kept so the shop return, a successful ring change and onDestroy can reach the dialog that is
     * open.
     */
    public LoverRingDialog ringDialog;

    public LoverRingsAdapter ringsAdapter;
    public LoverGiftsAdapter giftsAdapter;

    /**
     * Giftable items for the bless dialog, filled by loadGifts; the bless button does nothing
     * while this is null.
     */
    public List<GiftEntity> gifts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lovers_home);
        ButterKnife.bind(this);
        // The window draws under a transparent status bar with dark icons, which is why initViews
        // pushes the top views down by the status bar height.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
        // Order matters: binding must follow setContentView so the fields resolve, and initViews
        // must run before initClicks because it creates the two adapters that initClicks attaches
        // listeners to.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed first.
        if (ringDialog != null && ringDialog.isShowing()) ringDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Read from the local GreenDAO user table rather than from the intent.
        currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
        senderUserId = getIntent().getStringExtra("senderUserId");
        receiverUserId = getIntent().getStringExtra("receiverUserId");

        // Without a sender id the current user is taken as the sender, so the first request asks
        // for the user's own couple home; receiverUserId can stay null until renderCoupleHome
        // fills both ids.
        if (TextUtils.isEmpty(senderUserId)) {
            senderUserId = currentUserId;
        }

        // The blessing log is not requested here; it starts once renderCoupleHome knows both ids.
        // loadGifts runs alongside and only fetches the giftable items.
        page = 1;
        loadCoupleHome(senderUserId);
        loadGifts();
    }

    @Override
    public void initClicks() {
        // Pull-down reloads everything from page 1; pull-up only fetches the next page of the
        // blessing log.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        ringsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The price line joins the ring price with the wallet type's name, and an empty
                // ring description falls back to the no_time string.
                MarryRingEntity ringEntity = (MarryRingEntity) adapter.getItem(position);
                LoverRingExplainDialog.obtain(mContext)
                        .setIcon(ringEntity.getRingIcon())
                        .setTitle(ringEntity.getRingName())
                        .setSecondTitle(getString(R.string.lover_rings_price, ringEntity.getPrice() + WalletTypeEnum.toEnum(ringEntity.getPriceType()).getName()))
                        .setContent(getString(R.string.lover_rings_explain, TextUtils.isEmpty(ringEntity.getRingInfo()) ? getString(R.string.no_time) : ringEntity.getRingInfo()))
                        .show();
            }
        });

        // BaseQuickAdapter only reports child clicks for view ids registered here, so the avatar
        // id must be added before its listener fires.
        giftsAdapter.addChildClickViewIds(R.id.item_lover_gift_avatar);
        giftsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Tapping a blesser's avatar opens that user's profile, keyed by the entry's bless
                // user id.
                Intent intent = new Intent(mContext, UserActivity.class);
                LoverGiftEntity entity = (LoverGiftEntity) adapter.getItem(position);
                intent.putExtra("USER_ID", entity.getBlessUserId());
                startActivity(intent);
            }
        });
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // Only resets the page counter and the no-more-data state; the blessing log itself is
        // reloaded at page 1 later, inside the couple-home chain.
        page = 1;
        loadCoupleHome(senderUserId);
        loadGifts();
        mSmartRefreshLayout.resetNoMoreData();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // The counter moves before the request; loadLoverGifts moves it back if this page fails
        // and nothing has reset it meanwhile.
        page++;
        loadLoverGifts(senderUserId, receiverUserId, page);
    }

    @Override
    public void initViews() {

        // With a transparent status bar the back button would sit under it, so its top margin is
        // the bar height; the heart background sits a further 33dp lower.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBackView.getLayoutParams();
        lp.topMargin = XAppUtils.getStatusBarHeight(this);
        mBackView.setLayoutParams(lp);

        lp = (ConstraintLayout.LayoutParams) mHeartBg.getLayoutParams();
        lp.topMargin = XAppUtils.getStatusBarHeight(this) + XDpUtil.dp2px(33.0f);
        mHeartBg.setLayoutParams(lp);

        // Rings scroll horizontally; the blessing log below uses the default vertical orientation.
        LinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mLoverRingsRecycler.setLayoutManager(mLayoutManager);
        ringsAdapter = new LoverRingsAdapter();
        mLoverRingsRecycler.setAdapter(ringsAdapter);

        mLoverGiftsRecycler.setLayoutManager(new CustomLinearLayoutManager(this));
        giftsAdapter = new LoverGiftsAdapter();
        mLoverGiftsRecycler.setAdapter(giftsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从商城返回后刷新戒指对话框的道具列表
        if (requestCode == 1) {
            if (ringDialog != null && ringDialog.isShowing()) {
                ringDialog.getPropsList();
            }
        }
    }

    @OnClick({R.id.lovers_back, R.id.lovers_heart_ring, R.id.lovers_bless, R.id.lovers_rank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lovers_back:
                finish();
                break;
            // Opens the love-rank page in the in-app web view with its title.
            case R.id.lovers_rank: {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.lover_rank_t));
                intent.putExtra("url", Constants.Html.HTML_LOVE_RANK_URL);
                startActivity(intent);
            }
            break;
            case R.id.lovers_heart_ring:
                // Members get the full ring dialog; other viewers get the description of the worn
                // ring, and only once renderCoupleHome has matched one.
                if (isCoupleMember()) {
                    showRingDialog();
                } else {
                    if (marryRing == null) return;

                    LoverRingExplainDialog.obtain(mContext)
                            .setIcon(marryRing.getRingIcon())
                            .setTitle(marryRing.getRingName())
                            .setSecondTitle(getString(R.string.lover_rings_price, marryRing.getPrice() + WalletTypeEnum.toEnum(marryRing.getPriceType()).getName()))
                            .setContent(getString(R.string.lover_rings_explain, TextUtils.isEmpty(marryRing.getRingInfo()) ? getString(R.string.no_time) : marryRing.getRingInfo()))
                            .show();
                }
                break;
            case R.id.lovers_bless: {
                // Ignored until loadGifts has stored the list.
                if (gifts == null) return;
                showGiftDialog(gifts);
            }
            break;
        }
    }

    /**
     * True when the current user is either side of the relation. Before the first render both ids
     * come from the intent, with the sender already defaulted to the current user.
     */
    public final boolean isCoupleMember() {
        return senderUserId.equals(currentUserId) || receiverUserId.equals(currentUserId);
    }

    /**
     * 展示戒指对话框
     */
    public final void showRingDialog() {
        // The dialog shows the other side of the couple: the receiver when the current user is the
        // sender, otherwise the sender. The tap is ignored until marryRelation is loaded.
        if (marryRelation == null) return;
        // The instance is stored in ringDialog so onActivityResult, requestChangeRing and
        // onDestroy can refresh or dismiss it later.
        ringDialog = new LoverRingDialog(mContext)
                .setRingInfo(
                        senderUserId.equals(currentUserId) ? marryRelation.getReceiverUserName() : marryRelation.getSenderUserName(),
                        senderUserId.equals(currentUserId) ? marryRelation.getReceiverUserAvatar() : marryRelation.getSenderUserAvatar(),
                        marryRelation.getLoveValue(),
                        marryRings
                )
                .setCallback(new LoverRingDialog.Callback() {

                    @Override
                    public void more() {
                        // The "more" entry of the ring dialog leads into the break-up options.
                        showBreakUpOptions();
                    }

                    @Override
                    public void shop() {
                        // Opens the coin shop filtered to one category, started for result with
                        // code 1 so onActivityResult can refresh the dialog's props afterwards.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", getString(R.string.tab_shop));
                        intent.putExtra("url", Constants.Html.HTML_COIN_SHOP + "?categoryType=112");
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void callback(String ringId) {
                        // Picking a ring first asks for confirmation naming the partner; only the
                        // confirm button sends the change request.
                        String partnerUserName;
                        if (senderUserId.equals(currentUserId)) {
                            partnerUserName = marryRelation.getReceiverUserName();
                        } else {
                            partnerUserName = marryRelation.getSenderUserName();
                        }
                        String content = String.format(getString(R.string.lover_send_ring), partnerUserName);
                        SpannableString ss2;
                        ss2 = new SpannableString(content);
                        // The bold span covers the partner's name at its first occurrence in the
                        // formatted text: a 3-character name found at index 12 is bolded over 12
                        // to 15.
                        ss2.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                content.indexOf(partnerUserName),
                                content.indexOf(partnerUserName) + partnerUserName.length(), SPAN_EXCLUSIVE_INCLUSIVE);

                        LoverDialog.obtain(mContext)
                                .setTitle(getString(R.string.lover_ring_change))
                                .setSecondTitle(ss2)
                                .setContent(getString(R.string.lover_send_ring_intro))
                                .setOnConfirmListener(view -> onConfirmChangeRing(ringId, view))
                                .show();
                    }
                });
        ringDialog.show();
    }

    private void onConfirmChangeRing(String ringId, View v) {
        requestChangeRing(ringId);
    }

    /**
     * 展示送礼物对话框
     *
     * @param gifts 礼物列表
     */
    public final void showGiftDialog(List<GiftEntity> gifts) {
        // The dialog gets the relation and the item list, and reports back the chosen target, gift
        // id and quantity.
        new LoverGiftDialog(mContext, marryRelation, gifts)
                .setCallback((target, id, quantity) -> sendGiftToLover(target, id, quantity))
                .show();
    }

    private void sendGiftToLover(int target, String id, int quantity) {
        // Worked case: target 3 with ids "a" and "b" sends "a,b", so the gift goes to both sides
        // in one request.
        String targetUserId = "";

        //target 1=送给发起方，2=送给接收方，其他=送给双方
        if (target == 1) {
            targetUserId = senderUserId;
        } else if (target == 2) {
            targetUserId = receiverUserId;
        } else {
            targetUserId = senderUserId + "," + receiverUserId;
        }

        // The sender and receiver ids are passed along whatever the target, and the pack-chest
        // flag is always false from this screen.
        sendGiftRequest(targetUserId, id, quantity, false, senderUserId, receiverUserId);
    }

    /**
     * 展示更多选项
     */
    public final void showBreakUpOptions() {
        // Each option hands its visible label to handleBreakUpOption, which matches it against
        // string resources, so the labels set below must be exactly those strings.
        TakeOptionDialog breakUpOptions = new TakeOptionDialog(mContext) {
            @Override
            public void optionOne() {
                handleBreakUpOption(getOptionOne());
            }

            @Override
            public void optionTwo() {
                handleBreakUpOption(getOptionTwo());
            }
        };

        // Status 0 or 3 with no break user, or another user as break user, offers "break up" for 0
        // and "agree to break up" for 3. If the current user started the break, cancel and force
        // are offered; any other status offers plain "break up". After a successful code-1 request
        // the status is set to 0 with the current user as break user, so the next opening shows
        // cancel and force.
        if (marryRelation.getStatus() == 0 || marryRelation.getStatus() == 3) {
            if (TextUtils.isEmpty(marryRelation.getBreakUserId()) || !marryRelation.getBreakUserId().equals(currentUserId)) {
                if (marryRelation.getStatus() == 0) {
                    breakUpOptions.setOptions(getString(R.string.lover_ring_break_up));
                } else {
                    breakUpOptions.setOptions(getString(R.string.lover_agree_to_break_up));
                }
            } else {
                breakUpOptions.setOptions(getString(R.string.lover_cancel_the_break_up), getString(R.string.lover_force_to_break_up));
            }
        } else {
            breakUpOptions.setOptions(getString(R.string.lover_ring_break_up));
        }

        breakUpOptions.show();
    }

    /**
     * 处理选项点击
     */
    public final void handleBreakUpOption(String breakUpOption) {
        String partnerUserName;
        //若是当前用户是 sender，partner 则是 receiver
        if (senderUserId.equals(currentUserId)) {
            partnerUserName = marryRelation.getReceiverUserName();
        } else {
            //若是当前用户是 receiver，partner 则是 sender
            partnerUserName = marryRelation.getSenderUserName();
        }
        // Three of the four options open a confirmation dialog first; cancelling a break-up
        // request is sent at once without one, and only the plain break-up confirmation carries an
        // intro text.
        if (breakUpOption.equals(getString(R.string.lover_ring_break_up))) {
            String content = String.format(getString(R.string.lover_break_up_with), partnerUserName);
            SpannableString ss2;
            ss2 = new SpannableString(content);
            ss2.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    content.indexOf(partnerUserName),
                    content.indexOf(partnerUserName) + partnerUserName.length(), SPAN_EXCLUSIVE_INCLUSIVE);

            LoverDialog.obtain(mContext)
                    .setTitle(getString(R.string.lover_ring_break_up))
                    .setSecondTitle(ss2)
                    .setContent(getString(R.string.lover_break_up_intro))
                    .setOnConfirmListener(view -> onBreakUpConfirmed(view))
                    .show();
        } else if (breakUpOption.equals(getString(R.string.lover_cancel_the_break_up))) {
            changeBreakStatus(2);
        } else if (breakUpOption.equals(getString(R.string.lover_force_to_break_up))) {
            String content = String.format(getString(R.string.lover_force_to_break_up_with), partnerUserName);
            SpannableString ss2;
            ss2 = new SpannableString(content);
            ss2.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    content.indexOf(partnerUserName),
                    content.indexOf(partnerUserName) + partnerUserName.length(), SPAN_EXCLUSIVE_INCLUSIVE);

            LoverDialog.obtain(mContext)
                    .setTitle(getString(R.string.lover_force_to_break_up))
                    .setSecondTitle(ss2)
                    .setOnConfirmListener(view -> onForceBreakUpConfirmed(view))
                    .show();
        } else if (breakUpOption.equals(getString(R.string.lover_agree_to_break_up))) {
            String content = String.format(getString(R.string.lover_break_up_agree_with), partnerUserName);
            SpannableString ss2;
            ss2 = new SpannableString(content);
            ss2.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    content.indexOf(partnerUserName),
                    content.indexOf(partnerUserName) + partnerUserName.length(), SPAN_EXCLUSIVE_INCLUSIVE);

            LoverDialog.obtain(mContext)
                    .setTitle(getString(R.string.lover_agree_to_break_up))
                    .setSecondTitle(ss2)
                    .setOnConfirmListener(view -> onAgreeBreakUpConfirmed(view))
                    .show();
        }
    }

    private void onBreakUpConfirmed(View v) {
        // Code 1 asks for a break-up; see changeBreakStatus for the codes.
        changeBreakStatus(1);
    }

    /**
     * 确认了强制分手
     */
    private void onForceBreakUpConfirmed(View v) {
        // Code 0 forces the break-up.
        changeBreakStatus(0);
    }

    /**
     * 确认了同意分手
     */
    private void onAgreeBreakUpConfirmed(View v) {
        // Agreeing uses its own endpoint rather than a status code.
        finishMarryBreak();
    }

    /**
     * 修改状态
     *
     * @param breakStatus 状态码. 0=强制分手，1=申请分手，2=取消分手申请
     */
    public final void changeBreakStatus(final int breakStatus) {
        // On success the local relation is patched so the options dialog matches the server
        // without a reload. Code 1 sets status 0 and records the current user as break user; code
        // 2 sets status 1, which falls into the plain break-up branch of showBreakUpOptions. Code
        // 0 posts the SWITCH_TAN_HOME event and calls finishOthersActivity with MainActivity.
        // Failures with a message show it as a toast.
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.breakUp(breakStatus))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext,
                new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            if (breakStatus == 1) {
                                XToast.showToast(R.string.lover_break_up_result_1);
                                marryRelation.setStatus(0);
                                marryRelation.setBreakUserId(currentUserId);
                            } else if (breakStatus == 0) {
                                XToast.showToast(R.string.lover_break_up_result);
                                EventBus.getDefault().post(new XEvent("SWITCH_TAN_HOME", null));
                                XAppManager.getAppManager().finishOthersActivity(MainActivity.class);
                            } else if (breakStatus == 2) {
                                marryRelation.setStatus(1);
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
     * 结束分手
     */
    public final void finishMarryBreak() {
        // On success this posts MARRY_BREAK and then takes the same exit as a forced break-up: a
        // toast, the SWITCH_TAN_HOME event and finishOthersActivity with MainActivity.
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.breakUpAgree())
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext,
                new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("MARRY_BREAK", null));
                            XToast.showToast(R.string.lover_break_up_result);
                            EventBus.getDefault().post(new XEvent("SWITCH_TAN_HOME", null));
                            XAppManager.getAppManager().finishOthersActivity(MainActivity.class);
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
     * After a successful change the ring dialog is closed and the couple home reloaded, so the
     * ring icon, ring list and matched marryRing come from the server again.
     */
    public final void requestChangeRing(String ringId) {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.changeRing(ringId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext,
                new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.lover_break_change_ring_success);
                            if (ringDialog != null && ringDialog.isShowing())
                                ringDialog.dismiss();
                            loadCoupleHome(senderUserId);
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
     * First step of the chain couple data, then loadCoupleLevel, then renderCoupleHome, then
     * loadLoverGifts. The refresh spinner is normally ended by loadLoverGifts, so when this step
     * fails the chain stops and the spinner is ended here instead.
     */
    public final void loadCoupleHome(String userId) {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.getCoupleHomeInfo(userId))
                .subscribe(new ProgressSubscriber<ResultEntity<CoupleHomeEntity>>(mContext,
                new HttpOnNextListener<ResultEntity<CoupleHomeEntity>>() {
                    @Override
                    public void onNext(final ResultEntity<CoupleHomeEntity> entity) {
                        if (entity.isSuccess()) {
                            loadCoupleLevel(entity.getData());
                        } else {
                            mSmartRefreshLayout.finishRefresh();
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Fetches the items that can be sent as blessings.
     */
    public final void loadGifts() {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.getGiftListViaCoupleHome())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<GiftEntity>>>(mContext,
                new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                    @Override
                    public void onNext(final ResultEntity<ListEntity<GiftEntity>> entity) {
                        if (entity.isSuccess()) {
                            gifts = entity.getData().getList();
                            // The first item is pre-checked so the gift dialog opens with a
                            // default choice; an empty list leaves nothing checked.
                            if (gifts.size() > 0) gifts.get(0).set_checked(true);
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
     * The page size is 20. The page parameter shadows the field, which lets the callbacks compare
     * the requested page with the current counter.
     */
    public final void loadLoverGifts(String senderUserId, String receiverUserId, int page) {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.getMarryBlessLogList(senderUserId, receiverUserId, page, 20))
                .subscribe(new ProgressSubscriber<ResultEntity<List<LoverGiftEntity>>>(mContext,
                new HttpOnNextListener<ResultEntity<List<LoverGiftEntity>>>() {
                    @Override
                    public void onNext(final ResultEntity<List<LoverGiftEntity>> entity) {
                        // Both indicators are ended whatever the outcome, because this call serves
                        // both pull-down and pull-up.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            // Page 1 replaces the list and any other page appends.
                            if (page == 1) {
                                giftsAdapter.setNewInstance(entity.getData());
                            } else {
                                giftsAdapter.addData(entity.getData());
                            }
                            // A short page ends paging: 20 entries leave load-more on, while 13
                            // entries or a null list mark no more data.
                            if (entity.getData() == null || entity.getData().size() < 20) {
                                //到了最后一页
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The counter is rolled back only if it still equals the failed page.
                            // If page 3 fails while the field is 3, it drops to 2 so the next pull
                            // retries 3; if a refresh has since reset it to 1, it is left alone.
                            if (page > 1 && LoversHomeActivity.this.page == page) LoversHomeActivity.this.page--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (page > 1 && LoversHomeActivity.this.page == page) LoversHomeActivity.this.page--;
                    }
                }, false));
    }

    /**
     * Fetches the level table only to find the previous level's threshold, which is the baseline
     * of the progress bar. Every failure path still renders, with a null baseline.
     */
    public final void loadCoupleLevel(final CoupleHomeEntity coupleHome) {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.getMarryLoveValueItemMap())
                .subscribe(new ProgressSubscriber<ResultEntity<Map<String, CoupleLevelEntity>>>(mContext,
                new HttpOnNextListener<ResultEntity<Map<String, CoupleLevelEntity>>>() {
                    @Override
                    public void onNext(final ResultEntity<Map<String, CoupleLevelEntity>> entity) {
                        if (entity.isSuccess()) {
                            CoupleLevelEntity levelObj = null;
                            if (coupleHome.getCoupleHomeUserMarryRelationVO() != null && coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem() != null) {
                                // Current level N means level N minus 1 is looked up; at level 1
                                // the result is 0, so there is no previous level and the bar
                                // starts from 0.
                                int previousLevel = coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem().getLoveValueLevel() - 1;
                                if (previousLevel <= 0) {
                                    //当前为第一级，没有上一级
                                    renderCoupleHome(coupleHome, null);
                                    return;
                                }
                                Map<String, CoupleLevelEntity> levelMap = entity.getData();
                                if (levelMap != null) {
                                    // The map keys are ignored; values are scanned until one
                                    // carries the wanted level number, and no match leaves
                                    // levelObj null.
                                    for(CoupleLevelEntity temp : levelMap.values()) {
                                        if (temp.getLoveValueLevel() == previousLevel) {
                                            levelObj = temp;
                                            break;
                                        }
                                    }
                                }
                            }

                            renderCoupleHome(coupleHome, levelObj);
                        } else {
                            renderCoupleHome(coupleHome, null);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        renderCoupleHome(coupleHome, null);
                    }
                }, false));
    }

    /**
     * The ids are overwritten with the server's sender and receiver, so later requests and
     * membership checks follow the relation even if the intent passed them differently. The
     * blessing log restarts at page 1 with load-more re-enabled.
     */
    public final void renderCoupleHome(CoupleHomeEntity coupleHome, @Nullable CoupleLevelEntity previousLevelEntity) {
        marryRelation = coupleHome.getCoupleHomeUserMarryRelationVO();
        senderUserId = marryRelation.getSenderUserId();
        receiverUserId = marryRelation.getReceiverUserId();
        page = 1;
        mSmartRefreshLayout.resetNoMoreData();
        loadLoverGifts(senderUserId, receiverUserId, page);
        coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem();
        marryRings = coupleHome.getMarryWearedRingLogVOList();
        // The first worn ring is pre-checked as the ring dialog's default selection.
        if (marryRings != null && marryRings.size() > 0) marryRings.get(0).setCheck(true);
        mLoverDays.setText(getString(R.string.lover_companion_days, String.valueOf(coupleHome.getCoupleHomeUserMarryRelationVO().getMarryDayCount())));
        mLoverRank.setText(TextUtils.isEmpty(coupleHome.getCoupleHomeUserMarryRelationVO().getRank()) ? getString(R.string.not_on_the_rank) : getString(R.string.lover_rank, coupleHome.getCoupleHomeUserMarryRelationVO().getRank()));
        // Finds the worn ring whose id equals the relation's ring id and shows its icon; the loop
        // stops at the first match.
        if (marryRings != null) for (MarryRingEntity ringObj : marryRings) {
            if (ringObj.getRingId().equals(coupleHome.getCoupleHomeUserMarryRelationVO().getRingId())) {
                marryRing = ringObj;
                ImageLoader.loadAutoWithOptions(ringObj.getRingIcon(), mLoverRing, ImageLoader.centerCropOptions());
                break;
            }
        }
        // Names longer than 6 characters are cut to 5 plus "...": an 8-character name shows as its
        // first 5 characters followed by "...", while a 6-character name is shown whole.
        mLoverNameMale.setText(coupleHome.getCoupleHomeUserMarryRelationVO().getSenderUserName().length() > 6 ? coupleHome.getCoupleHomeUserMarryRelationVO().getSenderUserName().substring(0, 5) + "..." : coupleHome.getCoupleHomeUserMarryRelationVO().getSenderUserName());
        // Sex 1 gets the male icon and any other value the female icon.
        mLoverSexMale.setImageResource(coupleHome.getCoupleHomeUserMarryRelationVO().getSenderUserSex() == 1 ? R.drawable.icon_lover_sex_male : R.drawable.icon_lover_sex_female);
        mLoverNameFemale.setText(coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverUserName().length() > 6 ? coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverUserName().substring(0, 5) + "..." : coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverUserName());
        mLoverSexFemale.setImageResource(coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverUserSex() == 1 ? R.drawable.icon_lover_sex_male : R.drawable.icon_lover_sex_female);

        // Pendants come from GiftCache by animation id; the avatar is set at size 80 either way,
        // and setHeadwear is skipped when no cached animation is found.
        GiftAnimationEntity malePendant = GiftCache.getInstance().getGiftAnimation(coupleHome.getCoupleHomeUserMarryRelationVO().getSenderAnimationId());
        mLoverHeadwearMale.setAvatarSize(80, coupleHome.getCoupleHomeUserMarryRelationVO().getSenderUserAvatar());
        if (malePendant != null) mLoverHeadwearMale.setHeadwear(malePendant.getAnimationFormat(), malePendant.getAnimationFile());
        GiftAnimationEntity femalePendant = GiftCache.getInstance().getGiftAnimation(coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverAnimationId());
        mLoverHeadwearFemale.setAvatarSize(80, coupleHome.getCoupleHomeUserMarryRelationVO().getReceiverUserAvatar());
        if (femalePendant != null) mLoverHeadwearFemale.setHeadwear(femalePendant.getAnimationFormat(), femalePendant.getAnimationFile());

        mLoverLevelValue.setText(getString(R.string.lover_level_value, XArithUtil.scaleDown(coupleHome.getCoupleHomeUserMarryRelationVO().getLoveValue())));
        // The remaining value is the current level's threshold minus the couple's value: a
        // threshold of 1000 and a value of 640 give 360, and the line is hidden once the value
        // reaches the threshold.
        long nextLevelNeeded = coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem().getLoveValue() - coupleHome.getCoupleHomeUserMarryRelationVO().getLoveValue();
        mLoverLevelNextValue.setText(getString(R.string.lover_level_value_next, XArithUtil.scaleDown(nextLevelNeeded)));
        mLoverLevelNextValue.setVisibility(nextLevelNeeded > 0 ? View.VISIBLE : View.GONE);
        // Shown as "LV", the level number, two spaces and the level label.
        mLoverLevel.setText("LV" + coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem().getLoveValueLevel() + "  " + coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem().getLoveValueLevelLabel());
        mLoverRingsNumber.setText(getString(R.string.lover_rings_number, String.valueOf(marryRings == null ? 0 : marryRings.size())));
        ringsAdapter.setNewInstance(marryRings);
        updateProgress(coupleHome, previousLevelEntity);
    }

    public final void updateProgress(CoupleHomeEntity coupleHome, @Nullable CoupleLevelEntity previousLevelEntity) {
        // Progress is the position inside the current level's band. With a previous threshold of
        // 500, a current threshold of 1000 and a value of 640 it is (640 - 500) / (1000 - 500) =
        // 0.28; a null previous level gives a baseline of 0, and results are clamped to 0..1.
        double realLoveValue = coupleHome.getCoupleHomeUserMarryRelationVO().getLoveValue();
        double previousMaxLoveValue = previousLevelEntity == null ? 0 : previousLevelEntity.getLoveValue();
        double currentMaxLoveValue = coupleHome.getCoupleHomeUserMarryRelationVO().getCurrentMarryLoveValueItem().getLoveValue();
        double progress = (realLoveValue - previousMaxLoveValue) / (currentMaxLoveValue - previousMaxLoveValue);

        progress = progress > 1 ? 1 : progress;
        progress = progress < 0 ? 0 : progress;
        postProgress(progress);
    }

    public final void postProgress(double progress) {
        // Posting defers the resize until the background has been laid out, since getWidth reads 0
        // before the first layout pass.
        mLoverProgressBg.post(() -> updateProgressWidth(progress));
    }

    private void updateProgressWidth(double progress) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mLoverProgress.getLayoutParams();
        // A 300px background at 0.28 gives 84px. A width of 0 means match-constraint in
        // ConstraintLayout and would stretch the bar, so at least 1px is used.
        lp.width = (int) (mLoverProgressBg.getWidth() * progress) == 0 ? 1 : (int) (mLoverProgressBg.getWidth() * progress);
        mLoverProgress.setLayoutParams(lp);
    }

    /**
     * A negative balance in the answer opens the recharge screen instead of confirming. Otherwise
     * members reload the couple home, and the blessing log is reloaded from page 1 with load-more
     * re-enabled.
     */
    public final void sendGiftRequest(String targetUserIds, String giftId, final int quantity, boolean iPackChest, String giftSenderUserId, String receiver) {
        MarryApi apiService = ApiClient.createService(MarryApi.class);
        RequestHelper.request(mContext, apiService.sendGiftViaCoupleHome(targetUserIds, giftId, quantity, iPackChest, giftSenderUserId, receiver))
                .subscribe(new ProgressSubscriber<ResultEntity<BalanceEntity>>(mContext,
                new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().getBalance() < 0) {
                                startActivity(new Intent(mContext, RechargeActivity.class));
                            } else {
                                XToast.showToastImage(getString(R.string.lover_gifts_sendd), R.drawable.icon_toast_success);
                                if (senderUserId.equals(currentUserId) || receiverUserId.equals(currentUserId)) {
                                    loadCoupleHome(senderUserId);
                                }
                                page = 1;
                                mSmartRefreshLayout.resetNoMoreData();
                                loadLoverGifts(senderUserId, receiverUserId, page);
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
     * Puts the two ids under the extra keys that init reads; an empty sender id makes the screen
     * treat the current user as the sender.
     */
    public static void launchLoversHome(Context context, String senderUserId, String receiverUserId) {
        Intent intent = new Intent(context, LoversHomeActivity.class);
        intent.putExtra("senderUserId", senderUserId);
        intent.putExtra("receiverUserId", receiverUserId);
        context.startActivity(intent);
    }

}
