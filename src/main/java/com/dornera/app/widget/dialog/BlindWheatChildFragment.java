/*
 * One tab of the seat-queue sheet, listing the users waiting in a room's queue: every user on tab
 * 0, and only sex code 1 or 2 on tabs 1 and 2. The sheet passes the room id, tab position, its own
 * tag and the room's seats in the arguments. init reads them, starts the queue request and
 * collects the free seats offered when a manager moves a queued user onto a seat. With the
 * SEAT_MAIN tag each row can seat or remove its user; both actions reload and post
 * AUDIO_MANAGER_NUMS, and that event or AUDIO_GET_QUEUE makes a tab reload. The parent must be a
 * BlindWheatDialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.WheatBlindDialogAdapter;
import com.dornera.app.adapter.WheatDialogManagerAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.http.RequestHelper;
import app.http.RoomApi;

import org.greenrobot.eventbus.EventBus;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class BlindWheatChildFragment extends BaseFragment {
    @BindView(R.id.dialog_wheat_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.dialog_wheat_refresh)
    public RefreshLayout mRefreshView;

    private Context context;
    private int mPosition = 0;
    private String mTag;
    private BaseQuickAdapter mAdapter;
    private List<Integer> mList;
    private String mRoomId;
    private List<SeatInfo> mSeatList;

    /**
     * Used when the system recreates the tab with its sheet; the values come back from the
     * arguments, which the other constructor fills and init reads.
     */
    public BlindWheatChildFragment() {
    }

    /**
     * The seat list is cast to Serializable, so the caller must pass a serializable list type such
     * as ArrayList or the cast throws. The context kept here is replaced by the inherited mContext
     * in init.
     */
    public BlindWheatChildFragment(Context context, String roomid, int pos, String tag, List<SeatInfo> seatInfoList) {
        this.context = context;
        setArguments(new Bundle());
        getArguments().putString("roomId", roomid);
        getArguments().putInt("position", pos);
        getArguments().putString("tag", tag);
        getArguments().putSerializable("seatList", (Serializable) seatInfoList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_wheat_child;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init fills mTag, which initViews needs to choose the adapter, and the
        // scroll listener in initClicks is added after the recycler has its layout manager.
        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {
        // After recreation there is no caller's context; the tab's own is the same activity.
        context = mContext;
        mRoomId = getArguments().getString("roomId");
        mPosition = getArguments().getInt("position");
        mTag = getArguments().getString("tag");
        mSeatList = (List<SeatInfo>) getArguments().getSerializable("seatList");
        // Starts the queue load; the response fills mAdapter, which initViews creates next.
        getQueueUsers(mRoomId);
        if (mSeatList != null) {
            // Collects the seat numbers of seats with no user, but the VIP seat 9, which has its
            // own dialog. These are the choices shown by showKickDialog, and list indexes map back
            // to them one to one.
            mList = new ArrayList<>();
            // For example, seats 1 to 9 in that order with users on 1 and 3 give mList [2, 4, 5,
            // 6, 7, 8].
            for (int i = 0; i < mSeatList.size(); i++) {
                if (mSeatList.get(i).getUser() == null && mSeatList.get(i).getSeatNo() != 9) {
                    mList.add(mSeatList.get(i).getSeatNo());
                }
            }
        }
    }

    @Override
    public void initClicks() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Acts only once scrolling stops. The parent sheet is cancelable only while the
                // first row is fully visible, meaning the list is at its top. Any other result,
                // including -1 for an empty list, makes it not cancelable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                    int childCount = recyclerView.getLayoutManager().getItemCount();
                    if (firstItemPosition == 0) {
                        ((BlindWheatDialog) BlindWheatChildFragment.this.getParentFragment()).setCancelable(true);
                    } else {
                        ((BlindWheatDialog) BlindWheatChildFragment.this.getParentFragment()).setCancelable(false);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // mTag is the parent sheet's tag. SEAT uses WheatBlindDialogAdapter unchanged. SEAT_MAIN
        // uses a manager adapter whose seat action opens the seat picker and whose remove action
        // takes the user out of the queue.
        if (mTag.equals("SEAT")) {
            mAdapter = new WheatBlindDialogAdapter(null);
        } else if (mTag.equals("SEAT_MAIN")) {
            mAdapter = new WheatDialogManagerAdapter(null, true) {
                @Override
                public void onWheat(SeatUserEntity entity) {
                    showKickDialog(entity.getUserId());
                }

                @Override
                public void remove(SeatUserEntity entity) {
                    removeQueueUser(mRoomId, entity.getUserId());
                }
            };
        }
        mRecyclerView.setAdapter(mAdapter);
        // The empty view shows whenever the adapter has no rows, for example a tab whose filter
        // matches no one.
        XBaseInclude include = new IncludeEmpty(context, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_master).setEmptyText(ResourceUtils.getString(R.string.no_time));
        mAdapter.setEmptyView(include.getView());

        if (!"BLACK".equals(getTag()) || !"FORBIDDEN".equals(getTag()))
            mRefreshView.setEnableLoadMore(false);
        // Pull-to-refresh is off. The list reloads through events and after each action.
        mRefreshView.setEnableRefresh(false);
    }

    /**
     * 获取排队列表
     */
    private void getQueueUsers(String roomId) {
        // Loads the room's whole queue, then keeps only what this tab shows and replaces the
        // adapter's rows with it.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getQueueUsers(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatUserEntity>> entity) {
                        if (entity.isSuccess()) {
                            for (SeatUserEntity seatUserEntity : entity.getData().getList()) {
                                // If the signed-in user, taken from the local user table, is in
                                // the queue, the parent's button switches to its in-queue state. A
                                // miss leaves that state unchanged.
                                if (seatUserEntity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                                    ((BlindWheatDialog) getParentFragment()).setState(true);
                                    break;
                                }
                            }
                            // Example: a queue with sex codes [1, 2, 1] gives tab 0 three rows,
                            // tab 1 two rows and tab 2 one row.
                            if (mPosition == 0) {
                                mAdapter.setNewData(entity.getData().getList());
                            } else if (mPosition == 1) {
                                List<SeatUserEntity> listSex = new ArrayList<>();
                                for (int i = 0; i < entity.getData().getList().size(); i++) {
                                    if (entity.getData().getList().get(i).getUserSex() == 1) {
                                        listSex.add(entity.getData().getList().get(i));
                                    }
                                }
                                mAdapter.setNewData(listSex);
                            } else if (mPosition == 2) {
                                List<SeatUserEntity> listSex = new ArrayList<>();
                                for (int i = 0; i < entity.getData().getList().size(); i++) {
                                    if (entity.getData().getList().get(i).getUserSex() == 2) {
                                        listSex.add(entity.getData().getList().get(i));
                                    }
                                }
                                mAdapter.setNewData(listSex);
                            }
                        } else {
                            // A failed result shows the server's message and leaves the rows as
                            // they were.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 上麦弹窗选择的麦
     *
     * @param roomId 房间id
     * @param userId 用户id
     * @param seatNo 所选的麦
     */
    private void setUserToSeat(String roomId, String userId, Integer seatNo) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setUserToSeat(roomId, userId, seatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // After a seat is assigned, this tab reloads and AUDIO_MANAGER_NUMS is
                            // posted, which onXEventMainThread answers by reloading.
                            getQueueUsers(roomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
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
     * 踢排队人员
     *
     * @param roomId 房间id
     * @param useId  人员id
     */
    private void removeQueueUser(String roomId, String useId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeQueueUser(roomId, useId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            getQueueUsers(roomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            // The toast only appears when a user id was given.
                            if (!TextUtils.isEmpty(useId)) {
                                XToast.showToast(R.string.cancel_request_seat_success);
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
     * 踢排麦人员选择麦位
     *
     * @param useId 人员id
     */
    private void showKickDialog(String useId) {
        // Builds one label per free seat from the up text, the seat number and the item_mai text.
        // The chosen option's position indexes mList directly, so with mList [2, 5] picking the
        // second option seats the user on seat 5.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++)
            list.add(ResourceUtils.getString(R.string.up) + mList.get(i) + ResourceUtils.getString(R.string.item_mai));
        OptionsDialog dialog = new OptionsDialog<String>(mContext, R.drawable.bg_white_c8) {

            @Override
            public void option(int position) {
                setUserToSeat(mRoomId, useId, BlindWheatChildFragment.this.mList.get(position));
            }
        };
        dialog.setTitleVisibility(false);
        dialog.setData(list);
        dialog.show();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Both event types trigger a fresh load, so changes made from the sheet or from another
        // tab show up here.
        if (event.eventType.equals("AUDIO_MANAGER_NUMS") || event.eventType.equals("AUDIO_GET_QUEUE")) {
            getQueueUsers(mRoomId);
        }
    }
}
