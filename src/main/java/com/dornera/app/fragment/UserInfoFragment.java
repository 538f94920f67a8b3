/*
 * Shows a user's profile info panel: a love-ranking strip, a mounts and headwear area with two
 * tabs that share one recycler, a gift wall strip and a weekly gift count line. init reads the
 * UserEntity argument and starts five independent requests. Each callback writes straight into its
 * own view, adapter or shared list field, and a failed request leaves that part as it was. The
 * mounts and headwears fields are shared by the load callbacks and the tab click handler, which
 * pads an empty list with one blank item before showing it.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.UserHeadAdapter;
import com.dornera.app.adapter.UserMountAdapter;
import com.dornera.app.adapter.UserRankAdapter;
import com.dornera.app.adapter.UserWallAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftWallStarEntity;
import com.dornera.app.entity.HeadwearEntity;
import com.dornera.app.entity.HotLoveUserEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MountsEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.http.BagApi;
import app.http.HotLoveRankApi;
import app.http.RequestHelper;
import app.http.UserApi;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 用户信息
 */
public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.info_fans_recycler)
    public RecyclerView mFansRecycler;
    @BindView(R.id.info_tab_mount)
    public TextView mTabMount;
    @BindView(R.id.info_tab_head)
    public TextView mTabHead;
    @BindView(R.id.info_mount_recycler)
    public RecyclerView mMountRecycler;
    @BindView(R.id.info_gift_nums)
    public TextView mGiftCount;
    @BindView(R.id.info_gift_wall)
    public RecyclerView mWallRecycler;
    /**
     * Taken from the "USER" argument in init; its id is used by every request and by the web links
     * in onViewClicked.
     */
    public UserEntity user;
    public UserRankAdapter rankAdapter;
    public UserWallAdapter wallAdapter;
    /**
     * Shared by loadMounts and the mount tab click. It is null until the request succeeds or the
     * tab is first clicked, and it may hold a single blank placeholder item.
     */
    public List<BagItem<MountsEntity>> mounts;
    /**
     * Shared by loadHeadwears and the head tab click in the same way that mounts is shared for the
     * mount tab.
     */
    public List<BagItem<HeadwearEntity>> headwears;
    /**
     * mountAdapter and headAdapter take turns on mMountRecycler; the last tab click, or the mounts
     * response, decides which one is attached.
     */
    public UserMountAdapter mountAdapter;
    public UserHeadAdapter headAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init needs the arguments, initViews creates the adapters, and
        // initClicks attaches a listener to rankAdapter, so initClicks must follow initViews.
        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {
        // Requires a UserEntity stored under "USER"; if the arguments or that entry are missing,
        // the call on the next line fails before any request starts.
        user = (UserEntity) getArguments().getSerializable("USER");
        // The five requests start here, before initViews has created the adapters that their
        // callbacks write to.
        loadHotLoveUsers(user.getUserId());
        loadMounts(user.getUserId());
        loadHeadwears(user.getUserId());
        loadGiftWall(user.getUserId());
        loadGiftCount(user.getUserId());
    }

    @Override
    public void initClicks() {
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Analytics.onEvent("homepage_honor_lovelist_headportrait_click");
                // The cast matches the HotLoveUserEntity list that loadHotLoveUsers gives to
                // rankAdapter.
                HotLoveUserEntity item = (HotLoveUserEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, item.getUserId());
            }
        });
    }

    @Override
    public void initViews() {
        // Both start hidden. loadGiftCount can reveal the count line, while the ranking strip
        // stays hidden in every branch of loadHotLoveUsers.
        mFansRecycler.setVisibility(View.GONE);
        mGiftCount.setVisibility(View.GONE);
        LinearLayoutManager fansManager = new CustomLinearLayoutManager(mContext);
        fansManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFansRecycler.setLayoutManager(fansManager);

        LinearLayoutManager wallManager = new CustomLinearLayoutManager(mContext);
        wallManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWallRecycler.setLayoutManager(wallManager);
        rankAdapter = new UserRankAdapter(null);
        mFansRecycler.setAdapter(rankAdapter);
        wallAdapter = new UserWallAdapter(null);
        mWallRecycler.setAdapter(wallAdapter);

        LinearLayoutManager mountManager = new CustomLinearLayoutManager(mContext);
        mountManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMountRecycler.setLayoutManager(mountManager);
        // Neither adapter is attached here; loadMounts or a tab click later sets one on
        // mMountRecycler.
        mountAdapter = new UserMountAdapter(null);
        headAdapter = new UserHeadAdapter(null);
    }

    @OnClick({R.id.info_fans, R.id.info_tab_mount, R.id.info_tab_head, R.id.info_wall, R.id.info_go_shop})
    public void onViewClicked(View view) {
        // Drops a click that comes too soon after the previous one, on top of the debouncing
        // listener set by the binding class.
        if (x.lib.utils.XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.info_go_shop:
                Analytics.onEvent("homepage_honor_car_gotomall_click");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
                intent.putExtra("title", R.string.tab_shop);
                startActivity(intent);
                break;
            case R.id.info_fans:
                Analytics.onEvent("homepage_honor_lovelist_more_click");
                PigWebDialog.getInstance(Constants.Html.HTML_USER_RANK + "?userId=" + user.getUserId())
                        .show(getChildFragmentManager(), "pig");
                break;
            case R.id.info_tab_mount:
                // The selected tab becomes 16sp bold and the other drops to 14sp normal; the head
                // case mirrors this.
                mTabMount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTabHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTabMount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTabHead.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // 列表尚未加载成功时仍显示占位项
                if (mounts == null) {
                    mounts = new ArrayList<>();
                }
                // Because the padding goes into the shared field, the list keeps the blank item
                // afterwards, until a later successful loadMounts replaces the whole list.
                if (mounts.isEmpty()) {
                    mounts.add(new BagItem<>());
                }
                // Swaps the shared recycler over to the mount adapter before handing it the data.
                mMountRecycler.setAdapter(mountAdapter);
                mountAdapter.setNewInstance(mounts);
                break;
            case R.id.info_tab_head:
                mTabMount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mTabHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mTabMount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabHead.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (headwears == null) {
                    headwears = new ArrayList<>();
                }
                if (headwears.isEmpty()) {
                    headwears.add(new BagItem<>());
                }
                mMountRecycler.setAdapter(headAdapter);
                headAdapter.setNewInstance(headwears);
                break;
            case R.id.info_wall:
                Analytics.onEvent("homepage_honor_giftwall_thisweekmore_click");
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                intent1.putExtra("url", Constants.Html.HTML_WALL_URL + "?userId=" + user.getUserId());
                startActivity(intent1);
                break;
        }
    }


    public final void loadGiftCount(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGiftWallStar(userId))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<GiftWallStarEntity>>() {
                @Override
                public void onNext(ResultEntity<GiftWallStarEntity> result) {
                    // The line stays hidden unless the call succeeds and the total is non-empty,
                    // yet the text it shows uses the weekly count, not the total.
                    if (result.isSuccess() && !TextUtils.isEmpty(result.getData().getTotalNum())) {
                        mGiftCount.setVisibility(View.VISIBLE);
                        String importName = ResourceUtils.getString(R.string.now_get_total);
                        // For example, with a format string "Got %s this week" and a weekly count
                        // "12", the text becomes "Got 12 this week". The span below then colors
                        // from index 4 up to 6, which is the first place indexOf finds the count.
                        importName = String.format(importName, result.getData().getWeekGotNum());
                        new XTextViewSetSpan(mGiftCount, importName)
                            .setForegroundColorSpan(importName.indexOf(result.getData().getWeekGotNum()),
                                importName.indexOf(result.getData().getWeekGotNum()) + result.getData().getWeekGotNum().length(), ResourceUtils.getColor(x.lib.R.color.txt_303))
                            .show();
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            }, false));

    }

    public final void loadHeadwears(String resId) {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getHeadwearList(resId))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<HeadwearEntity>>>>() {
                @Override
                public void onNext(ResultEntity<ListEntity<BagItem<HeadwearEntity>>> result) {
                    if (result.isSuccess()) {
                        // Replaces the shared field; a null list becomes an empty one so that the
                        // size check below works.
                        headwears = result.getData().getList();
                        if (headwears == null) {
                            headwears = new ArrayList<>();
                        }
                        // The label gets a space and the count only when items exist; for example,
                        // 3 headwears give the label followed by " 3". The list itself is shown
                        // only when the head tab is clicked.
                        mTabHead.setText(getString(R.string.tab_head) + (headwears.isEmpty() ? "" : (" " + headwears.size())));
                    } else {
                        // A failed result shows the server's message, while a request error is
                        // ignored.
                        XToast.showToast(result.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            }, false));

    }

    public final void loadHotLoveUsers(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(HotLoveRankApi.class).getHotLoveLeaderboardList(1, userId))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<HotLoveUserEntity>>>() {
                @Override
                public void onNext(ResultEntity<ListEntity<HotLoveUserEntity>> result) {
                    if (result.isSuccess()) {
                        // 好感榜列表在两种情况下都隐藏
                        if (result.getData().getList() != null && !result.getData().getList().isEmpty()) {
                            mFansRecycler.setVisibility(View.GONE);
                        } else {
                            //空状态
                            mFansRecycler.setVisibility(View.GONE);
                        }
                        // The adapter is filled even though the strip stays hidden.
                        rankAdapter.setNewInstance(result.getData().getList());
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            }, false));
    }

    public final void loadMounts(String resId) {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getMountsList(resId))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<MountsEntity>>>>() {
                @Override
                public void onNext(ResultEntity<ListEntity<BagItem<MountsEntity>>> result) {
                    if (result.isSuccess()) {
                        mounts = result.getData().getList();
                        if (mounts == null) {
                            mounts = new ArrayList<>();
                        }
                        // The count is read before the placeholder is added, so an empty result
                        // shows no number while the list still holds one blank item.
                        mTabMount.setText(getString(R.string.tab_mount2) + (mounts.isEmpty() ? "" : (" " + mounts.size())));
                        // Attaches the mount adapter whichever tab is selected at that moment.
                        mMountRecycler.setAdapter(mountAdapter);
                        if (mounts.isEmpty()) {
                            mounts.add(new BagItem<>());
                        }
                        mountAdapter.setNewInstance(mounts);
                    }
                }

                // Errors are ignored here and in the other loaders, so the section keeps its
                // initial state.
                @Override
                public void error(Throwable e) {
                }
            }, false));
    }

    public final void loadGiftWall(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGiftWallList(userId))
            .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GiftEntity>>>() {
                @Override
                public void onNext(ResultEntity<ListEntity<GiftEntity>> result) {
                    if (result.isSuccess()) {
                        // A null or empty list is replaced by a single blank GiftEntity, so the
                        // wall strip holds one item after any successful response.
                        if (result.getData().getList() != null && !result.getData().getList().isEmpty()) {
                            wallAdapter.setNewInstance(result.getData().getList());
                        } else {
                            List<GiftEntity> list = new ArrayList<>();
                            list.add(new GiftEntity());
                            wallAdapter.setNewInstance(list);
                        }
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            }, false));

    }
}
