/*
 * Shows a room's auction seat queue in a pull-to-refresh list and lets the viewer accept or remove
 * queued users. The tab position given to newInstance is kept in the arguments and mapped to a
 * request status, 2 for position 0 and 1 for any other position, which every load, accept and
 * remove request sends. loadSeatList fills the adapter and marks the viewer's own entry. When the
 * fragment sits inside AuctionSeatManagerDialog, loadSeatList also reports the queue size, and for
 * non-managers whether the viewer is queued. Refresh pulls, accepts and several queue events all
 * lead back into loadSeatList.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.AuctionSeatAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AuctionSeatManagerDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.http.RequestHelper;
import app.http.RoomApi;

import org.greenrobot.eventbus.EventBus;

import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * 房间内麦位
 *
 */
public class AuctionSeatFragment extends BaseFragment {

    @BindView(R.id.common_refresh) public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler) public RecyclerView mRecyclerView;

    public AuctionSeatAdapter seatAdapter;

    /**
     * Tab index read from the arguments; 0 selects status 2 in requests, any other value selects
     * status 1.
     */
    public int position;
    public String roomId;
    /**
     * Passed to AuctionSeatAdapter, and also decides whether the parent dialog gets setState
     * calls, which happen only when this is false.
     */
    public boolean isManager;
    /**
     * The viewer's own id, read from the local user DAO. It is compared with list entries and with
     * the remove target to find the viewer's own entry.
     */
    public String userId;

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    /**
     * Arguments go into a Bundle so they are kept when the fragment is recreated; initViews reads
     * them back.
     */
    public static AuctionSeatFragment newInstance(String roomId, boolean isManager, int position) {
        AuctionSeatFragment fragment = new AuctionSeatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isManager", isManager);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initViews starts the first load, whose response matches entries against
        // userId.
        userId = GreenDaoManager.getInstance().getUserDao().getUserId();
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        roomId = getArguments().getString("roomId");
        position = getArguments().getInt("position", 0);
        isManager = getArguments().getBoolean("isManager", false);
        // Starts with no data; the list arrives from loadSeatList.
        seatAdapter = new AuctionSeatAdapter(isManager, null);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(seatAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_241640));
        seatAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.empty)).getView());
        // First load. For example, position 0 requests status 2 and position 1 requests status 1.
        loadSeatList(roomId, position == 0 ? 2 : 1);
    }

    @Override
    public void initClicks() {
        // The queue is fetched as a whole, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshEvent ->
                loadSeatList(roomId, position == 0 ? 2 : 1));
        seatAdapter.addChildClickViewIds(R.id.item_auction_seat_agree, R.id.item_auction_seat_remove);
        // The lambda's position parameter hides the field, so the tab index is read as
        // AuctionSeatFragment.this.position.
        seatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SeatUserEntity entity = (SeatUserEntity) adapter.getItem(position);
            if (view.getId() == R.id.item_auction_seat_agree) {
                requestSeatAgree(roomId, AuctionSeatFragment.this.position == 0 ? 2 : 1, entity.getUserId());
            } else {
                // Any click id other than agree; with only two ids registered, this means the
                // remove button.
                removeQueueUserInAuction(roomId, AuctionSeatFragment.this.position == 0 ? 2 : 1, entity.getUserId());
            }
        });
        seatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SeatUserEntity seatUserEntity = (SeatUserEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, seatUserEntity.getUserId());
            }
        });
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Any of these queue-related event types reloads the current tab's list; other events get
        // only the base handling.
        if (event.eventType.equals("AUDIO_MANAGER_NUMS")
                || event.eventType.equals("AUDIO_SEAT_IN_QUEUE")
                || event.eventType.equals("AUDIO_GET_QUEUE")
                || event.eventType.equals("rtc:queue:join")
                || event.eventType.equals("rtc:queue:leave")
                || event.eventType.equals("rtc:queue:clear")) {
            loadSeatList(roomId, position == 0 ? 2 : 1);
        }
    }

    /**
     * 取消排序
     */
    public final void removeQueueUserInAuction(String roomId, int position, String targetId) {
        // On success it posts AUDIO_MANAGER_NUMS, one of the event types onXEventMainThread
        // reloads on, instead of calling loadSeatList directly.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeQueueUserInAuction(roomId, position, targetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            // The success toast appears only when the removed user is the viewer,
                            // that is, when the viewer cancels their own request.
                            if (!TextUtils.isEmpty(targetId) && targetId.equals(userId)) {
                                XToast.showToast(R.string.cancel_request_seat_success);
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

    public final void loadSeatList(String roomId, int status) {
        RoomApi apiService = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, apiService.getQueueUsersInAuction(roomId, status)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SeatUserEntity>> listEntityResultEntity) {
                // Stops the refresh spinner whether or not the server reports success.
                mRefreshLayout.finishRefresh();
                if (listEntityResultEntity.isSuccess()) {
                    seatAdapter.setNewInstance(listEntityResultEntity.getData().getList());
                    boolean find = false;
                    // Stops at the first entry whose user id equals userId and flags it as
                    // in-seat; find records whether the viewer is in this queue.
                    for (SeatUserEntity entity : listEntityResultEntity.getData().getList()) {
                        if (entity.getUserId().equals(userId)) {
                            entity.set_inSeat(true);
                            find = true;
                            break;
                        }
                    }
                    // The parent is updated only when it is AuctionSeatManagerDialog. For example,
                    // a list of 3 with the viewer second calls setQueueSize(position, 3) and, for
                    // a non-manager, setState(position, true).
                    if (getParentFragment() instanceof AuctionSeatManagerDialog) {
                        ((AuctionSeatManagerDialog) getParentFragment()).setQueueSize(position, listEntityResultEntity.getData().getList().size());
                        if (!isManager)
                            ((AuctionSeatManagerDialog) getParentFragment()).setState(position, find);
                    }
                } else {
                    XToast.showToast(listEntityResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {
                // A failure still ends the refresh animation, and no message is shown.
                mRefreshLayout.finishRefresh();
            }
        }, false));
    }

    /**
     * 同意上麦申请
     */
    public final void requestSeatAgree(String roomId, int status, String userId) {
        // The userId parameter is the queued user to seat; it hides the viewer's userId field
        // inside this method.
        RoomApi apiApp = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, apiApp.setUserToSeatInAuction(roomId, status, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // Reloads using the fields rather than the parameters, so the list
                            // shown is the one for this fragment's own room and tab.
                            loadSeatList(AuctionSeatFragment.this.roomId, AuctionSeatFragment.this.position == 0 ? 2 : 1);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }
}
