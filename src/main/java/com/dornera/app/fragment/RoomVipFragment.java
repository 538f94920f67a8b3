/*
 * Shows the VIP guests of one room in a pull-to-refresh list and lets the current user show or
 * hide their own VIP mark, but only when the server reports a medal level above zero. The room id
 * arrives through the arguments Bundle set by newInstance. The first time the fragment becomes
 * visible, autoRefresh fires the refresh listener, which calls loadSeatUsers. That load fills the
 * adapter and stores curUserLevel, which then sets whether the operate group is visible and what
 * the button says. A tap on the button goes through toggleVipVisibility to updateVipStatus, whose
 * success path reloads this list and asks a RoomOnlineFragment parent to refresh its users.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.RoomVipAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListOnlineEntity;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;

/**
 * 房间内 VIP 列表
 */
public class RoomVipFragment extends BaseFragment {

    // 所在房间
    public String roomId;

    /**
     * Current user's level data, replaced on every successful loadSeatUsers and possibly set to
     * null by it; toggleVipVisibility refuses to act while it is null.
     */
    public ListOnlineEntity.CurUserLevel curUserLevel;

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    @BindView(R.id.tv_operate_button)
    public AppCompatTextView mTvOperateButton;

    /**
     * Shown only when curUserLevel is present with getHonorMedalLevel() above zero, hidden in
     * every other case after a successful load.
     */
    @BindView(R.id.group_vip_operate)
    public Group mGroupVipOperate;
    /**
     * Created in initViews; each successful load replaces its items wholesale.
     */
    public RoomVipAdapter vipAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_vip;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are those set by newInstance; without them roomId stays null and is sent
        // as is with the guest-list request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }

        // initViews must run first because it creates vipAdapter, which the later load callbacks
        // write into.
        initViews();
        init();
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        // Pull-down refresh is the only loading path; load-more is off because loadSeatUsers
        // always replaces the whole list.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadSeatUsers());

        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));

        vipAdapter = new RoomVipAdapter();
        vipAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty)).setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .getView());
        // The fast-double-click check and the null-item check happen in onSeatItemClick.
        vipAdapter.setOnItemClickListener((adapter1, view, position) -> onSeatItemClick(adapter1, view, position));

        mRvList.setAdapter(vipAdapter);
    }

    /**
     * Passes the tapped guest's user id and role to the hosting RtcRoomActivity through
     * setPendingMic with false as the third argument. It does nothing under any other host, on a
     * tap that comes too soon after the last one, or when the position yields no item.
     */
    private void onSeatItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        SeatUserEntity entity = vipAdapter.getItem(position);
        if (entity == null) {
            return;
        }

        if (mContext instanceof RtcRoomActivity) {
            ((RtcRoomActivity) mContext).setPendingMic(entity.getUserId(), entity.getUserRole(), false);
        }
    }

    /**
     * Handles both the operate button and the VIP intro view; the intro opens WebViewActivity with
     * Constants.roomVipIntroUrl under the "url" extra.
     */
    @OnClick({R.id.tv_operate_button, R.id.tv_room_vip_intro})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_operate_button:
                toggleVipVisibility();
                break;
            case R.id.tv_room_vip_intro:
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("url", Constants.roomVipIntroUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts the first load lazily: autoRefresh fires the refresh listener set in initViews, which
     * calls loadSeatUsers.
     */
    @Override
    public void onVisibleFirst() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Stores roomId under the "roomId" key, the same key createView reads back.
     */
    public static RoomVipFragment newInstance(String roomId) {
        RoomVipFragment fragment = new RoomVipFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    // 隐藏 VIP 标识
    private void hideHonorMedal(View view) {
        // Runs from the confirm dialog and uses the room and user ids inside curUserLevel, not
        // this fragment's roomId field.
        updateVipStatus(curUserLevel.getRoomId(), curUserLevel.getUserId(), "HIDE");
    }


    /**
     * Sends the new show status for the given room and user; this class passes only "SHOW" or
     * "HIDE". The last ProgressSubscriber argument is true here, while loadSeatUsers passes false.
     */
    public final void updateVipStatus(String roomId, String userId, String showStatus) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).changeRoomGuestShowStatus(roomId, userId, showStatus))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
                    @Override
                    public void onNext(ResultEntity<Object> entity) {
                        // On success only "SHOW" gets a toast. Both statuses reload this list,
                        // which also refreshes curUserLevel and the button text, and then scroll
                        // the list to the top.
                        if (entity.isSuccess()) {
                            if ("SHOW".equals(showStatus)) {
                                XToast.showToast(R.string.opened_vip_tip);
                            }

                            // 刷新 VIP 列表
                            mRefreshLayout.autoRefresh();

                            ImageUtil.scrollToPositionSmooth(mRvList, 0);

                            // 刷新房间用户列表
                            Fragment parentFragment = getParentFragment();
                            // Only a RoomOnlineFragment parent is told to refresh; under any other
                            // parent the online list is left as it was.
                            if (parentFragment instanceof RoomOnlineFragment) {
                                ((RoomOnlineFragment) parentFragment).refreshOnlineUsers();
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true));
    }

    // Toggle VIP icon visibility
    public final void toggleVipVisibility() {
        // curUserLevel is null before the first successful load or when the server sent none, so a
        // toast is shown instead of a request.
        if (curUserLevel == null) {
            XToast.showToast(R.string.data_error);
            return;
        }

        // Showing the mark again needs no confirmation, while hiding it first asks through a
        // ConfirmDialog whose confirm runs hideHonorMedal.
        if (curUserLevel.isHideHonorMedal()) {
            // show
            updateVipStatus(curUserLevel.getRoomId(), curUserLevel.getUserId(), "SHOW");
        } else {
            // hide
            new ConfirmDialog(mContext)
                    .withTitle(ResourceUtils.getString(R.string.hint))
                    .withContent(ResourceUtils.getString(R.string.hide_vip_tip))
                    .setOnConfirmClickListener(view -> hideHonorMedal(view)).show();
        }
    }

    /**
     * Fetches the guest list for roomId; it serves every refresh, from the first visible moment
     * and after each status change.
     */
    public final void loadSeatUsers() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomGuestUserList(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListOnlineEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListOnlineEntity<SeatUserEntity>> entity) {
                        // The spinner is stopped before the success check so a failed response
                        // does not leave it running; error does the same.
                        mRefreshLayout.finishRefresh();
                        if (entity.isSuccess()) {
                            // Replaces the list outright, as this screen has no paging.
                            vipAdapter.setNewInstance(entity.getData().getList());

                            curUserLevel = entity.getData().getCurUserLevel();

                            if (curUserLevel == null) {
                                mGroupVipOperate.setVisibility(View.GONE);
                            } else {
                                // 自己是否为 VIP
                                if (curUserLevel.getHonorMedalLevel() > 0) {
                                    mGroupVipOperate.setVisibility(View.VISIBLE);

                                    // 是否隐藏 vip 标识
                                    boolean isHideHonorMedal = curUserLevel != null ? curUserLevel.isHideHonorMedal() : false;
                                    mTvOperateButton.setText(isHideHonorMedal ? R.string.closed : R.string.opened);
                                } else {
                                    mGroupVipOperate.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // A failed response leaves the previous list, curUserLevel and
                            // controls as they were and only shows the server message.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                    }
                }, false));
    }
}
