/*
 * Shows a bottom sheet that lists room members in one of several modes, chosen by the fragment
 * tag: hosts, masters, online users, SHNANG_MAI, the seat queue, forbidden users, the black list
 * or seat income. createView runs init, which reads the arguments and starts the load request for
 * the tag, then initViews, which builds the title and adapter for that tag, then initClicks.
 * Adapter callbacks and button clicks send room requests; on success most of them reload the list
 * and post "AUDIO_MANAGER_NUMS" on EventBus, and onXEventMainThread in turn reloads or edits the
 * list. mPage, mInQueue and the seat snapshot in mSeatList and mSeatMap are shared by these
 * callbacks.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.BlackRoomDialogAdapter;
import com.dornera.app.adapter.HostDialogAdapter;
import com.dornera.app.adapter.OnlineUserAdapter;
import com.dornera.app.adapter.WheatDialogAdapter;
import com.dornera.app.adapter.WheatDialogManagerAdapter;
import com.dornera.app.adapter.WheatIncomeDialogAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.CountEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ListOnlineEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.WheatDialogEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.BaseFullBottomSheetFragment;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class RoomHostFragment extends BaseFullBottomSheetFragment {
    /**
     * Raw adapter whose concrete type depends on the tag, so callbacks cast the items from getData
     * to SeatUserEntity or WheatDialogEntity themselves.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Empty view shared by every tag; a BLACK search that finds nobody swaps its text.
     */
    private IncludeEmpty mIncludeEmpty;
    private String mRoomId;
    /**
     * Read from the arguments and 0 when no role was put; getOnlineUser treats 2 and above as able
     * to add users to a seat, and above 2 as able to see the online count.
     */
    private int mRole;
    /**
     * Whether the current user is in the seat queue; it drives the cancel button's label and what
     * a click on it does.
     */
    private boolean mInQueue;
    /**
     * Online count taken before any filtering, lowered by one for each REMOVE_ROOM_SUCCESS event.
     */
    private int total;
    /**
     * Set by the constructors and then overwritten in init with the sheet's mContext; several
     * requests and the empty view use this field instead of mContext.
     */
    private Context context;
    private boolean mInSeat;
    private int mRoomType;
    /**
     * Stays null unless setSeatPosition was called, and then it is passed as is to setUserToSeat,
     * where 100 makes a success reload the online list instead of the queue.
     */
    private Integer seatPosition = null;

    @BindView(R.id.dialog_wheat_title)
    public TextView mTitle;
    @BindView(R.id.dialog_wheat_cancel)
    public TextView dialogWheatCancel;
    @BindView(R.id.dialog_wheat_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.dialog_wheat_refresh)
    public RefreshLayout mRefreshView;
    @BindView(R.id.search_edit)
    public EditText mEditText;
    @BindView(R.id.search_iv_delete)
    public ImageView mIvDelete;
    @BindView(R.id.search_toolbar)
    public View mViewSearchToolBar;
    @BindView(R.id.dialog_wheat_manager_rl)
    public RelativeLayout dialogWheatManagerRl;
    /**
     * 1-based page for the paged FORBIDDEN and BLACK lists; load-more raises it, and a failed
     * request steps it back.
     */
    private int mPage = 1;
    /**
     * Sent with the "AUDIO_GO_SEAT" event when the user applies from the queue; a value of 0 also
     * lets the online count appear in the title.
     */
    private int mSeatNo;
    /**
     * Snapshot of the room's seats, used to reject users who are already seated and to fill in
     * names on the income list.
     */
    private List<SeatInfo> mSeatList;
    /**
     * Maps a seated user's id to their seat number; built only by setSeatList, so a later
     * "SEAT_CHANGE" event does not rebuild it.
     */
    private HashMap<String, Integer> mSeatMap;

    /**
     * Used when the system recreates the sheet; the values come back from the arguments, which
     * the other constructors and the setters fill and init reads.
     */
    public RoomHostFragment() {
    }

    /**
     * Creates the argument bundle that the other constructors and every setter write into, so they
     * must all chain through here.
     */
    public RoomHostFragment(Context context, String roomId) {
        this.context = context;
        setArguments(new Bundle());
        getArguments().putString("roomId", roomId);
    }

    /**
     * Form used by the seat queue; role is not put, so init reads it as 0.
     */
    public RoomHostFragment(Context context, String roomId, int seatNo, boolean inSeat) {
        this(context, roomId);
        getArguments().putInt("seatNo", seatNo);
        getArguments().putBoolean("inSeat", inSeat);
    }

    /**
     * Form that carries the caller's role; inSeat is not put and init reads it as false.
     */
    public RoomHostFragment(Context context, String roomId, int role, int seatNo) {
        this(context, roomId);
        getArguments().putInt("role", role);
        getArguments().putInt("seatNo", seatNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_host;
    }

    /**
     * Order matters: initViews reads mInSeat and mRoomType, which init sets, and initClicks
     * attaches listeners to mAdapter, which only exists after initViews.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initViews();
        initClicks();
    }

    public void init() {
        // After recreation there is no caller's context; the sheet's own is the same activity.
        context = mContext;
        // Any int that was never put reads as 0 and any boolean as false, so a missing roomType or
        // seatNo behaves as 0.
        mRoomId = getArguments().getString("roomId");
        mRole = getArguments().getInt("role");
        mSeatNo = getArguments().getInt("seatNo");
        mInSeat = getArguments().getBoolean("inSeat");
        mRoomType = getArguments().getInt("roomType");
        // containsKey keeps a missing position as null, not 0, and setUserToSeat then sends null
        // to the request.
        seatPosition = getArguments().containsKey("seatPosition") ? getArguments().getInt("seatPosition") : null;
        if (getArguments().containsKey("seatList")) {
            // Goes through the setter so mSeatMap is rebuilt from the restored list and not left
            // null.
            setSeatList((List<SeatInfo>) getArguments().getSerializable("seatList"));
        }
        // The same request serves HOST and MASTER, with role type 2 and 3. A tag outside this
        // chain loads nothing. The responses write into mAdapter, which initViews builds after
        // init returns.
        if ("HOST".equals(getTag())) {
            getRoomMangers(2);
        } else if ("ONLINE".equals(getTag()) || "SHNANG_MAI".equals(getTag())) {
            getOnlineUser();
        } else if ("MASTER".equals(getTag())) {
            getRoomMangers(3);
        } else if ("SEAT".equals(getTag()) || "SEAT_MAIN".equals(getTag())) {
            getQueueUsers(mRoomId);
        } else if ("FORBIDDEN".equals(getTag())) {
            mPage = 1;
            getForbiddenList(mPage, mRoomId);
        } else if ("BLACK".equals(getTag())) {
            mPage = 1;
            getBlackList(mPage, mRoomId, null);
        } else if ("SEAT_SCORE".equals(getTag())) {
            getSeatScoreList(mRoomId);
        }
    }

    public void initClicks() {
        // The page number advances before the request and is stepped back if it fails. Only
        // FORBIDDEN and BLACK enable load-more, so other tags never reach these branches.
        mRefreshView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            if ("FORBIDDEN".equals(getTag())) {
                getForbiddenList(mPage, mRoomId);
            } else if ("BLACK".equals(getTag())) {
                getBlackList(mPage, mRoomId, null);
            }
        });
        // In SHNANG_MAI a tap opens the user's profile and closes the sheet; in ONLINE the same
        // tap leaves the sheet open.
        if ("SHNANG_MAI".equals(getTag())) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    SeatUserEntity entity = (SeatUserEntity) baseQuickAdapter.getData().get(position);
                    UserActivity.launchUserActivity(mContext, entity.getUserId());
                    dismiss();
                }
            });
        }

        if ("ONLINE".equals(getTag())) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SeatUserEntity entity = (SeatUserEntity) adapter.getData().get(position);
                    UserActivity.launchUserActivity(mContext, entity.getUserId());
                }
            });
        }
        // When a scroll settles with the first item fully in view, the sheet is made cancelable
        // again. Nothing in this listener makes it non-cancelable.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个完全显示的item位置
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (firstPosition == 0) {
                        RoomHostFragment.this.setCancelable(true);
                    }
                }
            }
        });
        // Only BLACK has a search box; the query goes out only on the IME search action with
        // non-empty text and always starts again from page 1. Returning false lets the default
        // editor handling still run.
        if ("BLACK".equals(getTag())) {
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keywords = mEditText.getText().toString();
                        if (!TextUtils.isEmpty(keywords)) {
                            mPage = 1;
                            getBlackList(mPage, mRoomId, keywords);
                        }
                    }
                    return false;
                }
            });
        }
        // Shows the clear icon only while the box holds text; tapping it empties the box, and this
        // watcher then hides the icon again.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initViews() {
        // Default offset; SEAT and SEAT_MAIN replace it below with a fraction of the screen
        // height, for example 800 and 1200 on a 2400-pixel screen.
        setTopOffset(200);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mEditText.setHint(getString(R.string.search_user_id_tips));
        // Numeric keyboard because the BLACK search sends the typed value as the userNum of the
        // black-list request.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (getTag().equals("HOST")) {
            mTitle.setText(ResourceUtils.getString(R.string.room_host));
            // Every adapter starts with null data, and the first response fills it; revoking a
            // host reloads the role-2 list.
            mAdapter = new HostDialogAdapter(null) {
                @Override
                public void revoke(String userId) {
                    removeRoomHost(mRoomId, userId);
                }
            };
        } else if (getTag().equals("ONLINE")) {
            mTitle.setText(ResourceUtils.getString(R.string.rank_tab_online));
            mAdapter = new OnlineUserAdapter(null) {
                @Override
                public void onWheat(SeatUserEntity entity) {
                    setUserToSeat(mRoomId, entity.getUserId(), seatPosition);
                }

                @Override
                public void remove(int position, SeatUserEntity entity) {
                    EventBus.getDefault().post(new XEvent("REMOVE_ROOM", entity.getUserId()));
                }
            };
        } else if (getTag().equals("SHNANG_MAI")) {
            mTitle.setText(ResourceUtils.getString(R.string.rank_tab_online));
            mAdapter = new WheatDialogManagerAdapter(null, false) {
                @Override
                public void onWheat(SeatUserEntity entity) {
                    // In an auction room the user is not seated by request; after checking they
                    // are not already on a seat, an "AUCTION_PUT_USER_TO_SEAT" event is posted for
                    // another part of the app to handle.
                    if (mRoomType == Constants.RtcRoomType.AUCTION) {
                        if (mSeatList != null) {
                            for (int i = 0; i < mSeatList.size(); i++) {
                                if (mSeatList.get(i).getUser() != null && mSeatList.get(i).getUser().getUserId().equals(entity.getUserId())) {
                                    XToast.showToast(R.string.hint_in_mai);
                                    return;
                                }
                            }
                        }
                        EventBus.getDefault().post(new XEvent("AUCTION_PUT_USER_TO_SEAT", entity.getUserId()));
                    } else {
                        setUserToSeat(mRoomId, entity.getUserId(), seatPosition);
                    }
                }

                @Override
                public void remove(SeatUserEntity entity) {

                }
            };
        } else if (getTag().equals("MASTER")) {
            mTitle.setText(ResourceUtils.getString(R.string.room_manager));
            mAdapter = new HostDialogAdapter(null) {
                @Override
                public void revoke(String userId) {
                    removeRoomMaster(mRoomId, userId);
                }
            };
        } else if (getTag().equals("SEAT")) {
            mTitle.setText(getString(R.string.room_seat_queue));
            // The queue sheet starts as not queued; getQueueUsers switches this to queued if the
            // current user appears in the list.
            setState(false);
            // A user who already sits on a seat gets no apply or cancel button.
            dialogWheatCancel.setVisibility(mInSeat ? View.GONE : View.VISIBLE);
            setTopOffset(XAppUtils.getScreenHeigth(mContext) / 3);
            mAdapter = new WheatDialogAdapter(null);
        } else if (getTag().equals("SEAT_MAIN")) {
            setTopOffset(XAppUtils.getScreenHeigth(mContext) / 2);
            mTitle.setText(getString(R.string.room_seat_queue));
            // The manager queue passes a null position, so a success reloads the queue rather than
            // the online list.
            mAdapter = new WheatDialogManagerAdapter(null, true) {
                @Override
                public void onWheat(SeatUserEntity entity) {
                    setUserToSeat(mRoomId, entity.getUserId(), null);
                }

                @Override
                public void remove(SeatUserEntity entity) {
                    removeQueueUser(mRoomId, entity.getUserId());
                }
            };
        } else if ("FORBIDDEN".equals(getTag())) {
            mTitle.setText(getString(R.string.room_forbidden));
            // FORBIDDEN and BLACK share this adapter and the same removal path;
            // removeRoomHostDialog chooses the request by tag.
            mAdapter = new BlackRoomDialogAdapter(null) {
                @Override
                public void remove(SeatUserEntity entity) {
                    removeRoomHostDialog(mRoomId, entity.getUserId());
                }
            };
        } else if ("BLACK".equals(getTag())) {
            mTitle.setText(getString(R.string.room_prohibition));
            mViewSearchToolBar.setVisibility(View.VISIBLE);
            mAdapter = new BlackRoomDialogAdapter(null) {
                @Override
                public void remove(SeatUserEntity entity) {
                    removeRoomHostDialog(mRoomId, entity.getUserId());
                }
            };
        } else if ("SEAT_SCORE".equals(getTag())) {
            mTitle.setText(ResourceUtils.getString(R.string.wheat_income));
            mAdapter = new WheatIncomeDialogAdapter(null);
        }
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is built with the context field, which init has already set to mContext.
        mIncludeEmpty = new IncludeEmpty(context, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.no_time));
        mAdapter.setEmptyView(mIncludeEmpty.getView());
        // Only these two tags page their data; every other list arrives in one response, and
        // pull-to-refresh is off for all tags.
        if ("BLACK".equals(getTag()) || "FORBIDDEN".equals(getTag())) {
            mRefreshView.setEnableLoadMore(true);
        } else {
            mRefreshView.setEnableLoadMore(false);
        }
        mRefreshView.setEnableRefresh(false);
    }

    /**
     * roleType 2 loads hosts and 3 loads masters. A failed result shows the server message, and a
     * transport error is ignored, leaving the list as it was.
     */
    private void getRoomMangers(Integer roleType) {
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).getRoomMangers(mRoomId, roleType))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatUserEntity>> result) {
                        if (result.isSuccess()) {
                            mAdapter.setNewData(result.getData().getList());
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    private void getOnlineUser() {
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).getOnlineUser(mRoomId))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListOnlineEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListOnlineEntity<SeatUserEntity>> result) {
                        if (result.isSuccess()) {
                            // Counted before SHNANG_MAI removes seated users, so the title shows
                            // everyone online: with 10 online and 3 seated the list holds 7 rows.
                            total = result.getData().getList().size();
                            List<SeatUserEntity> entityList = result.getData().getList();
                            for (Iterator<SeatUserEntity> iterator = entityList.iterator(); iterator.hasNext(); ) {
                                SeatUserEntity userEntity = iterator.next();
                                // Managers get an add action only for users not found in mSeatMap,
                                // and never a remove action.
                                if (mRole >= 2) {
                                    userEntity.setRemove(false);
                                    userEntity.setAdd(!mSeatMap.containsKey(userEntity.getUserId()));
                                }
                                // The iterator's remove is used because removing through the list
                                // during the loop would break the iteration.
                                if ("SHNANG_MAI".equals(getTag())) {
                                    if (mSeatMap.containsKey(userEntity.getUserId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // Shows the count only for roles above 2 or when no seat number was
                            // given.
                            if (mRole > 2 || mSeatNo == 0) {
                                mTitle.setText(ResourceUtils.getString(R.string.rank_tab_online) + "(" + total + ")");
                            }
                            mAdapter.setNewInstance(entityList);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Used by SEAT and SEAT_MAIN, and after every queue change to redraw the list.
     */
    private void getQueueUsers(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getQueueUsers(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatUserEntity>> result) {
                        if (result.isSuccess()) {
                            // Only switches to queued; switching back to not queued is left to the
                            // click handler's toggle.
                            for (SeatUserEntity seatUserEntity : result.getData().getList()) {
                                if (seatUserEntity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                                    setState(true);
                                    break;
                                }
                            }
                            // Title shows the queue length, for example "(4)" for four waiting
                            // users.
                            mTitle.setText(getString(R.string.room_seat_queue) + "(" + result.getData().getList().size() + ")");
                            mAdapter.setNewData(result.getData().getList());
                            if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                // Only SEAT_MAIN shows the manager row, and only while the queue
                                // holds someone.
                                if (!"SEAT".equals(getTag()) && "SEAT_MAIN".equals(getTag())) {
                                    dialogWheatManagerRl.setVisibility(View.GONE);
                                }
                            } else {
                                if (!"SEAT".equals(getTag()) && "SEAT_MAIN".equals(getTag())) {
                                    dialogWheatManagerRl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * Income entries carry only seat numbers, so each one takes the name and avatar of the user on
     * the matching seat in mSeatList. Seats with no user leave the entry as received.
     */
    private void getSeatScoreList(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getSeatScoreList(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WheatDialogEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WheatDialogEntity>> result) {
                        if (result.isSuccess()) {
                            for (SeatInfo seatInfo : mSeatList) {
                                for (WheatDialogEntity entity : result.getData().getList()) {
                                    if (seatInfo.getSeatNo() == entity.getSeatNo() && seatInfo.getUser() != null) {
                                        entity.setUserName(seatInfo.getUser().getUserName());
                                        entity.setUserCover(seatInfo.getUser().getUserAvatar());
                                    }
                                }
                            }
                            mAdapter.setNewData(result.getData().getList());
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Paged load. A response on page 1 replaces the data, and a later page is appended; when the
     * loaded count reaches the server total, load-more stops.
     */
    private void getForbiddenList(int page, String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getForbiddenList(page, roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatUserEntity>> result) {
                        // Both spinners stop first, whatever the result, so a failure never leaves
                        // the footer spinning.
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMore();
                        if (result.isSuccess()) {
                            // Decides replace or append from the shared mPage, not from the page
                            // this request asked for.
                            if (mPage == 1) {
                                mAdapter.setNewData(result.getData().getList());
                            } else {
                                mAdapter.addData(result.getData().getList());
                            }
                            // With a total of 45, load-more ends once 45 rows are in the adapter.
                            if (result.getData().getTotal() <= mAdapter.getData().size()) {
                                mRefreshView.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Steps back only when this request was a later page and no newer load
                            // has changed mPage: if load-more raised it to 3 and that failed, it
                            // returns to 2 so the next scroll asks for 3 again.
                            if (page > 1 && mPage == page) mPage--;
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMore();
                        if (page > 1 && mPage == page) mPage--;
                    }
                }));
    }

    /**
     * A null userNum loads the whole black list; a keyword from the search box loads only matching
     * users.
     */
    private void getBlackList(int page, String roomId, String userNum) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBlackList(page, roomId, userNum))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SeatUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SeatUserEntity>> result) {
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMore();
                        if (result.isSuccess()) {
                            // Unlike the forbidden list, replace or append is chosen by this
                            // request's page, so a search always replaces what is shown.
                            if (page == 1) {
                                mAdapter.setNewData(result.getData().getList());
                                if (!TextUtils.isEmpty(userNum)) {
                                    if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                        // An empty search result changes the empty text to say the
                                        // user was not found.
                                        mIncludeEmpty.setEmptyText(getString(R.string.User_not_found));
                                    }
                                }
                            } else {
                                mAdapter.addData(result.getData().getList());
                            }
                            if (result.getData().getTotal() <= mAdapter.getData().size()) {
                                mRefreshView.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (page > 1 && mPage == page) mPage--;
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMore();
                        if (page > 1 && mPage == page) mPage--;
                    }
                }));
    }

    /**
     * 添加房间管理员
     */
    private void addRoomHost(String userNum) {
        // On success this only shows a toast; the list on screen is not reloaded here.
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).addRoomHost(mRoomId, userNum))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<MyRoomEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MyRoomEntity>> result) {
                        if (result.isSuccess()) {
                            XToast.showToast(R.string.add_sucess);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 撤销管理员
     */
    private void removeRoomHost(String roomId, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeRoomHost(roomId, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // The count event lets other screens update, and the list is then
                            // reloaded for role type 2.
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            getRoomMangers(2);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 撤销房屋负责人
     */
    private void removeRoomMaster(String roomId, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeRoomMaster(roomId, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Same as revoking a host, but reloads the role-type-3 list.
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            getRoomMangers(3);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 设置用户上麦
     */
    private void setUserToSeat(String roomId, String userId, Integer position) {
        // Checks locally against the seat snapshot first and sends nothing when the user already
        // holds a seat.
        if (mSeatList != null) {
            for (int i = 0; i < mSeatList.size(); i++) {
                if (mSeatList.get(i).getUser() != null && mSeatList.get(i).getUser().getUserId().equals(userId)) {
                    XToast.showToast(R.string.hint_in_mai);
                    return;
                }
            }
        }
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setUserToSeat(roomId, userId, position))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Position 100 reloads the online list, and any other position or null
                            // reloads the queue; for example ONLINE with position 100 refreshes
                            // the online rows.
                            if (position != null && position == 100) {
                                getOnlineUser();
                            } else {
                                getQueueUsers(roomId);
                            }
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * Updates the field and restyles the button: queued shows a grey cancel label, and not queued
     * shows a white apply label.
     */
    public void setState(boolean inQueue) {
        this.mInQueue = inQueue;
        dialogWheatCancel.setText(ResourceUtils.getString(inQueue ? R.string.cancellation_participation : R.string.appl_wheat));
        dialogWheatCancel.setTextColor(ResourceUtils.getColor(inQueue ? x.lib.R.color.txt_999 : R.color.white));
        dialogWheatCancel.setBackground(ResourceUtils.getDrawable(inQueue ? R.drawable.bg_dialog_cancel2 : R.drawable.btn_login_selector));
    }

    @OnClick({2131296910, 2131296906, 2131296905, 2131300044, 2131296907, 2131296904, 2131299090, 2131299084})
    public void onViewClicked(View view) {
        // Dispatches the ButterKnife clicks bound above by view id.
        switch (view.getId()) {
            case R.id.search_iv_delete:
                mEditText.setText("");
                break;
            // Opens an entry dialog; the number entered goes to addRoomHost.
            case R.id.dialog_wheat_add:
                AddHostDialog addHostDialog = new AddHostDialog(context) {
                    @Override
                    public void sureAdd(String userNum) {
                        addRoomHost(userNum);
                    }
                };
                addHostDialog.show();
                break;
            case R.id.dialog_wheat_cancel:
                // Applying posts "AUDIO_GO_SEAT" with the seat number for another part of the app
                // to handle, while cancelling leaves the queue by request. The state flips at
                // once, without waiting for a response.
                if (!mInQueue) {
                    EventBus.getDefault().post(new XEvent("AUDIO_GO_SEAT", mSeatNo));
                } else {
                    leaveQueue(mRoomId);
                }
                mInQueue = !mInQueue;
                setState(mInQueue);
                break;
            case R.id.dialog_wheat_cancel_all:
                // A null user id is used for the cancel-all button, so no per-user success toast
                // is shown.
                removeQueueUser(mRoomId, null);
                break;
            case R.id.dialog_wheat_close:
                dismiss();
                break;
            case R.id.search_cancel:
                dismiss();
                break;
            case R.id.dialog_wheat_quick_wheat:
                setUserToSeatInQueue(mRoomId);
                break;
        }
    }

    private void leaveQueue(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).leaveQueue(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Reloads the queue and posts the count event; the button state was
                            // already flipped by the click handler.
                            getQueueUsers(roomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));

    }

    private void removeQueueUser(String roomId, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeQueueUser(roomId, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            getQueueUsers(roomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            // The success toast is shown only when a single user was removed, not
                            // after cancel-all.
                            if (!TextUtils.isEmpty(userId)) {
                                XToast.showToast(R.string.cancel_request_seat_success);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 快速上麦
     */
    private void setUserToSeatInQueue(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setUserToSeatInQueue(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Only reloads the queue; unlike the other queue actions, no count
                            // event is posted.
                            getQueueUsers(roomId);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Deferred with post so the bottom-sheet behavior is reached after the view is attached;
        // dragging the sheet down will not hide it.
        view.post(() -> {
            getBehavior().setHideable(false);// 设置是否能拖动隐藏
        });
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Queue reloads only apply to SEAT and SEAT_MAIN; other tags ignore these events.
        if (event.eventType.equals("SHEET_CLOSE")) {
            dismiss();
        } else if (event.eventType.equals("AUDIO_MANAGER_NUMS") || event.eventType.equals("AUDIO_GET_QUEUE")) {
            if ("SEAT".equals(getTag()) || "SEAT_MAIN".equals(getTag())) {
                getQueueUsers(mRoomId);
            }
        } else if (event.eventType.equals("REMOVE_ROOM_SUCCESS")) {
            String userId = (String) event.eventObject;
            // Removes the first row with the given id, lowers the count by one and rewrites the
            // title with the online label whatever the tag; the break stops the loop right after
            // the list has changed.
            for (SeatUserEntity userEntity : (List<SeatUserEntity>) mAdapter.getData()) {
                if (userEntity.getUserId().equals(userId)) {
                    mAdapter.remove(mAdapter.getData().indexOf(userEntity));
                    total -= 1;
                    mTitle.setText(ResourceUtils.getString(R.string.rank_tab_online) + "(" + total + ")");
                    break;
                }
            }
        } else if (event.eventType.equals("SEAT_CHANGE")) {
            // Replaces only the seat list; mSeatMap keeps the seats given to setSeatList.
            mSeatList = (List<SeatInfo>) event.eventObject;
        }
    }

    /**
     * 移除黑名单
     */
    private void removeBlack(String roomId, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeBlack(roomId, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CountEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CountEntity> result) {
                        if (result.isSuccess()) {
                            // Returns to page 1 before reloading, so the list is replaced rather
                            // than appended to.
                            mPage = 1;
                            getBlackList(mPage, roomId, null);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 移除禁言
     */
    private void removeForbidden(String roomId, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeForbidden(roomId, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CountEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CountEntity> result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            // Page 1 makes getForbiddenList replace the data, because it reads
                            // mPage.
                            mPage = 1;
                            getForbiddenList(mPage, roomId);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * 移除禁言移除黑名单二次确认
     */
    private void removeRoomHostDialog(String roomId, String userId) {
        // Asks for confirmation first; the tag picks both the dialog text and the request,
        // forbidden for FORBIDDEN and black for any other tag.
        new ServeWheatDialog(mContext)
                .setCancelClickListener(serveWheatDialog1 -> {
                    serveWheatDialog1.dismiss();
                })
                .setConfirmClickListener(serveWheatDialog1 -> {
                    if ("FORBIDDEN".equals(getTag())) {
                        removeForbidden(roomId, userId);
                    } else {
                        removeBlack(roomId, userId);
                    }
                    serveWheatDialog1.dismiss();
                })
                .setCancelText(ResourceUtils.getString(R.string.cancel))
                .setConfirmText(ResourceUtils.getString(R.string.ok))
                .setTitleText(getString("FORBIDDEN".equals(getTag()) ? R.string.user_forbidden : R.string.no_user_access))
                .setContentText(getString("FORBIDDEN".equals(getTag()) ? R.string.want_to_lift_the_ban : R.string.want_to_cancel_the_ban))
                .show();
    }

    /**
     * The setters return this so they can be chained before showing. They keep their values in
     * the arguments, which init reads.
     */
    public RoomHostFragment setRoomType(int mRoomType) {
        getArguments().putInt("roomType", mRoomType);
        return this;
    }

    public RoomHostFragment setSeatList(List<SeatInfo> mSeatList) {
        // Also stored in the arguments so init can restore it, which needs the list to be
        // Serializable at runtime. The map is rebuilt from scratch: seats with no user are
        // skipped, and a user listed on two seats keeps the last seat number.
        this.mSeatList = mSeatList;
        getArguments().putSerializable("seatList", (Serializable) mSeatList);
        mSeatMap = new HashMap<>();
        for (SeatInfo info : mSeatList) {
            if (info.getUser() != null) {
                mSeatMap.put(info.getUser().getUserId(), info.getSeatNo());
            }
        }
        return this;
    }

    /**
     * Takes a primitive, so once init has read it the seat position is never null.
     */
    public RoomHostFragment setSeatPosition(int seatPosition) {
        // A value of 100 makes a successful setUserToSeat reload the online list instead of the
        // queue.
        getArguments().putInt("seatPosition", seatPosition);
        return this;
    }
}
