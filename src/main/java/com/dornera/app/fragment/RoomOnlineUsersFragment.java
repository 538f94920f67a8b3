/*
 * Shows a room's user list in a RecyclerView with pull-to-refresh, plus an optional bottom panel
 * about the current user. newInstance stores roomId and type in the arguments; createView reads
 * them, then initViews builds the views and adapter, and init fills the self panel when type is 1.
 * The first load starts from onVisibleFirst. The refresh listener then fetches the contribute list
 * for type 0 and the online list for any other type, and both results replace the adapter's rows.
 * Row taps go to the host RtcRoomActivity, and noble or open-VIP taps go to a RoomDetailFragment
 * parent.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.RoomOnlineUsersAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListOnlineEntity;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.RankListEntity;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeRank;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.http.NobilityApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.ApiCallback;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressApiSubscriber;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 用户列表
 */
public class RoomOnlineUsersFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.fl_bottom)
    public FrameLayout mFlBottom;
    @BindView(R.id.fragment_rank_vip)
    public View mOpenVip;
    @BindView(R.id.fragment_rank_btn_open_vip)
    public Button mOpenVipBtn;

    /**
     * Filled from the arguments in createView and sent with both list requests.
     */
    public String roomId;
    // 列表类型，为 1 时底部显示自己的贵族信息
    public int type;

    /**
     * Holds the fetched rows. Each successful response replaces the whole list, and its item count
     * is what gets reported to the parent.
     */
    public RoomOnlineUsersAdapter adapter;

    /**
     * Header for the current user's own entry. initViews creates it, and showMyRank and getNoble
     * dereference it, so initViews must run first.
     */
    public IncludeRank rankHeader;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_online_users;
    }

    public static RoomOnlineUsersFragment newInstance(String roomId, int type) {
        RoomOnlineUsersFragment fragment = new RoomOnlineUsersFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            type = getArguments().getInt("type", 0);
        }
        initViews();
        init();
    }

    /**
     * Fetches the user's own nobility privilege and puts its icon on the header tag. A null
     * payload or a missing tag view leaves the tag unchanged.
     */
    public final void getNoble() {
        RequestHelper.request(getContext(), ApiClient.createService(NobilityApi.class)
                .getSelfNobilityPrivilege())
                .subscribe(new ProgressApiSubscriber<>(getContext(), new ApiCallback<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onSuccess(ResultEntity<NobilityPrivilegeData> entity) {
                        super.onSuccess(entity);
                        if (entity.getData() != null && rankHeader.mUserTag != null) {
                            rankHeader.mUserTag.setNobleLevel(entity.getData().icon);
                        }
                    }
                }));
    }

    @Override
    public void init() {
        // Only type 1 builds a self entry, from the locally stored user record; other types leave
        // the bottom panel as initViews set it.
        if (type == 1) {
            // 自己的信息
            User user = GreenDaoManager.getInstance().getUserDao();
            RankListEntity.User self = new RankListEntity.User();
            self.setUserId(user.getUserId());
            self.setUserName(user.getNickName());
            self.setUserAvatar(user.getAvatar());
            self.setWealthLevel(user.getWealthLevel());
            self.setNobleLevel(user.getNobleLevel());
            self.setNobleExpireTime(user.getNobleExpireTime());
            showMyRank(self);
        }
    }

    @Override
    public void initViews() {
        // This is the initial panel visibility only; showMyRank can override it later.
        this.mFlBottom.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The header is bound from the already inflated root view, so mView must exist before this
        // call.
        rankHeader = new IncludeRank(this.mView, R.id.fragment_rank_lv);
        rankHeader.mTvName.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        rankHeader.mTvValue.setTextColor(ResourceUtils.getColor(R.color.txt_white_70));
        rankHeader.mTvNoble.setOnClickListener(this);
        this.mOpenVipBtn.setOnClickListener(this);
        // 刷新
        this.mRefreshLayout.setEnableRefresh(true);
        this.mRefreshLayout.setEnableOverScrollDrag(true);
        // Load-more is off because each request returns the whole list.
        this.mRefreshLayout.setEnableLoadMore(false);
        // The same type switch chooses the request on every refresh, including the first one from
        // onVisibleFirst.
        this.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (type == 0) loadContributeList();
            else loadOnlineList();
        });

        this.mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        this.adapter = new RoomOnlineUsersAdapter();
        this.adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .getView());

        this.adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        this.mRvList.setAdapter(adapter);
    }

    private void onItemClicked(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        // A null item ends the tap.
        SeatUserEntity user = this.adapter.getItem(position);
        if (user == null) {
            return;
        }

        // Only a host of type RtcRoomActivity receives the tapped user's id and role; in any other
        // host the tap does nothing.
        if (mContext instanceof RtcRoomActivity) {
            RtcRoomActivity roomActivity = (RtcRoomActivity) mContext;
            roomActivity.setPendingMic(user.getUserId(), user.getUserRole(), false);
        }
    }

    /**
     * Shared by the noble label and the open-VIP button. Only a RoomDetailFragment parent acts on
     * it; otherwise the tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof RoomDetailFragment) {
            ((RoomDetailFragment) parent).openNoblePage();
        }
    }

    @Override
    public void onVisibleFirst() {
        // The first load waits until the page is first shown, and runs through the refresh
        // listener set in initViews.
        mRefreshLayout.autoRefresh();
    }

    public final void loadOnlineList() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .getOnlineUserV2(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListOnlineEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListOnlineEntity<SeatUserEntity>> resultEntity) {
                        // The refresh is finished in both onNext and error, so the spinner stops
                        // whether or not the request succeeds.
                        mRefreshLayout.finishRefresh();

                        if (resultEntity.isSuccess()) {
                            // A successful response replaces all rows. A failed one keeps the old
                            // rows and shows the server message.
                            adapter.setNewInstance(resultEntity.getData().getList());
                            // The row count is sent to the parent only for type 0; the refresh
                            // listener only calls this method when type is not 0.
                            if (type == 0) {
                                Fragment parent = getParentFragment();
                                if (parent instanceof RoomDetailFragment) {
                                    ((RoomDetailFragment) parent).updateTabTitles(adapter.getItemCount());
                                }
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        mRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    public final void loadContributeList() {
        RequestHelper.request(mContext,
                ApiClient.createService(RoomApi.class)
                        .getContributeList(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListOnlineEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListOnlineEntity<SeatUserEntity>> resultEntity) {
                        mRefreshLayout.finishRefresh();

                        if (resultEntity.isSuccess()) {
                            // Unlike the online list, this path reports the row count to a
                            // RoomDetailFragment parent on every successful load.
                            adapter.setNewInstance(resultEntity.getData().getList());
                            Fragment parent = getParentFragment();
                            if (parent instanceof RoomDetailFragment) {
                                ((RoomDetailFragment) parent).updateTabTitles(adapter.getItemCount());
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        mRefreshLayout.finishRefresh();
                    }
                }, false));
    }

    /**
     * 下拉刷新，并滚动到顶部
     */
    public void refreshAndScrollToTop() {
        // mRefreshLayout is null before binding and after unbind, so the call is skipped then.
        if (null != mRefreshLayout) {
            mRefreshLayout.autoRefresh();
            ImageUtil.scrollToPositionSmooth(mRvList, 0);
        }
    }

    /**
     * Has three outcomes. A null entry hides the panel and header. Type 1 with noble level 0 shows
     * only the open-VIP prompt. Any other entry fills in and shows the header.
     */
    public final void showMyRank(@Nullable RankListEntity.User self) {
        // The prompt is reset first, so only the noble-level-0 branch leaves it visible.
        mOpenVip.setVisibility(View.GONE);
        if (self == null) {
            this.mFlBottom.setVisibility(View.GONE);
            rankHeader.getView().setVisibility(View.GONE);
            return;
        }

        if (type == 1 && self.getNobleLevel() == 0) {
            mOpenVip.setVisibility(View.VISIBLE);
            // mFlBottom is left untouched here, so it keeps the visibility initViews gave it for
            // type 1.
            rankHeader.getView().setVisibility(View.GONE);
            return;
        }

        this.mFlBottom.setVisibility(View.VISIBLE);
        rankHeader.getView().setVisibility(View.VISIBLE);
        if (type == 1) {
            getNoble();
            // For type 1 the value line shows the due_time text followed by the noble expiry time
            // in yyyy.MM.dd form.
            String exp = ResourceUtils.getString(R.string.due_time) + XDateUtils.formatMillisToDate(self.getNobleExpireTime(), "yyyy.MM.dd");
            rankHeader.mTvValue.setText(exp);
        } else {
            String first = ResourceUtils.getString(R.string.contribute);
            String action = first + " " + self.getAmount() + " " + Constants.COIN_NAME;
            XTextViewSetSpan span = new XTextViewSetSpan(rankHeader.mTvValue, action);
            // The red span runs from the end of first to the start of COIN_NAME. With a
            // 10-character first, amount 500 and a 5-character COIN_NAME, action is 20 characters
            // long and the span covers 10 to 15, which is " 500 ".
            span.setForegroundColorSpan(first.length(), (action.length() - Constants.COIN_NAME.length()), ResourceUtils.getColor(R.color.txt_red));
            span.show();
        }

        ImageLoader.loadAuto(self.getUserAvatar(), rankHeader.mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        rankHeader.mTvName.setText(self.getUserName());
        // A rank of 0 shows the not_on_the_rank text. The rank view is hidden entirely for type 1.
        rankHeader.mTvRank.setText(self.getRankNo() == 0 ? getString(R.string.not_on_the_rank) : String.valueOf(self.getRankNo()));
        rankHeader.mTvRank.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        rankHeader.mUserTag.setWealthLevel(self.getWealthLevel());

        // The avatar is fixed at 40dp square. Type 1 adds a 20dp left margin; other types set it
        // to 0.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(XDpUtil.dp2px(40f), XDpUtil.dp2px(40f));
        if (type == 1) {
            params.leftMargin = XDpUtil.dp2px(20f);
        } else {
            params.leftMargin = 0;
        }
        rankHeader.mIvAvatar.setLayoutParams(params);
    }
}
