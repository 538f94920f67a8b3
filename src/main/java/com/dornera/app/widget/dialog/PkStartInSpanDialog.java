/*
 * Lets the user pick a room for a cross-room PK: it loads a paged, searchable list of candidate
 * rooms, toggles automatic cross-room matching, and passes random-match or chosen-room actions to
 * the caller's OnClickListener. initViews, run from createView, sets up the adapter, requests the
 * first page and only then installs the load-more and checkbox listeners. The first load,
 * load-more, search and clear all go through getBattleRoomCrossList, which shares mPage and steps
 * it back when a later page fails. mRevertingCheck is set only while a failed toggle restores the
 * checkbox, so that the restore sends no request.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.PkSearchAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomCrossStatus;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.http.RequestHelper;
import app.http.RoomApi;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * 跨房PK
 */
public class PkStartInSpanDialog extends BaseDialogFragment {

    @BindView(R.id.pk_check)
    public CheckBox mCheckBox;

    @BindView(R.id.pk_search_edit)
    public EditText mSearchEdit;

    @BindView(R.id.pk_search_clear)
    public ImageView mSearchClear;

    @BindView(R.id.pk_refresh)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.pk_recycler)
    public RecyclerView mSearchRecycler;

    /**
     * Holds the last page requested; it is set when a request starts, not when it succeeds.
     */
    private int mPage;
    private boolean mIsPkMatchOpen;
    /**
     * True only inside revertMatchCheck, so that onCheckedChanged can tell a restore from a user
     * tap.
     */
    private boolean mRevertingCheck;
    private String mRoomId;
    private int mRoomType;

    private PkSearchAdapter mPkSearchAdapter;
    private OnClickListener mOnClickListener;

    /**
     * Leaves mRoomId null, mRoomType 0 and mOnClickListener null; the click paths null-check the
     * listener, but list requests then carry a null room id.
     */
    public PkStartInSpanDialog() {
    }

    public PkStartInSpanDialog(Context context, String roomId, boolean isPkMatchOpen, int roomType, OnClickListener onClickListener) {
        this.mRoomId = roomId;
        this.mRoomType = roomType;
        this.mIsPkMatchOpen = isPkMatchOpen;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_start_in_span;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // Set before the change listener is attached further down, so the initial state sends no
        // match request.
        mCheckBox.setChecked(mIsPkMatchOpen);

        mPkSearchAdapter =new PkSearchAdapter();
        mSearchRecycler.setAdapter(mPkSearchAdapter);
        mPkSearchAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .getView());
        // Only taps on the invite view inside a row reach the listener below.
        mPkSearchAdapter.addChildClickViewIds(R.id.item_pk_search_invite);
        mPkSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                RoomCrossStatus roomCrossStatus = (RoomCrossStatus) adapter.getItem(position);
                // A row goes to onRoom only when a listener exists and the row's cached battle
                // status is 1; otherwise the status is fetched again, and a changed value redraws
                // the row, so a later tap can pass this check.
                if (mOnClickListener != null && roomCrossStatus.getBattleStatus() == 1) {
                    mOnClickListener.onRoom(roomCrossStatus.getRoomId());
                } else {
                    getBattleRoomCrossStatus(roomCrossStatus, position);
                }
            }
        });
        mSearchRecycler.setLayoutManager(new CustomLinearLayoutManager(mContext));
        getBattleRoomCrossList(mRoomId, 1, null);

        // Pull-to-refresh is off, so the list grows only through load-more and starts over only
        // through search or clear.
        mRefreshLayout.setEnableRefresh(false);
        // Pre-increments mPage, e.g. after page 2 it asks for page 3, and reads the key from the
        // edit box at that moment.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getBattleRoomCrossList(mRoomId, ++mPage, getSearchKey()));
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRevertingCheck) return;
                setBattleCrossMatchEnabled(mRoomId, isChecked ? 1 : 0);
            }
        });
    }

    /**
     * 跨房 PK 可选房间列表
     */
    private void getBattleRoomCrossList(String roomId, int page, String searchKey) {
        mPage = page;
        // Asks for 20 rows per page; the second argument is 1 for a PERSONAL room and 0 otherwise.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBattleRoomCrossList(roomId, mRoomType == Constants.RtcRoomType.PERSONAL ? 1 : 0, page, 20, searchKey))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<RoomCrossStatus>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomCrossStatus>>>() {
                    @Override
                    public void error(Throwable e) {
                        // Both finish calls run on every result, because the same callback serves
                        // a first load and a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Steps back only if no newer request has replaced mPage: e.g. page 3
                        // fails with mPage at 3, which drops it to 2, so the next load-more asks
                        // for 3 again; if a search has meanwhile set mPage to 1, it stays 1.
                        if (page > 1 && mPage == page) mPage--;
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomCrossStatus>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            // An empty or null page marks the end; a short page that is not empty
                            // leaves load-more enabled.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty())
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            // Page 1 replaces the rows, so a new search or a clear discards
                            // earlier pages; later pages append.
                            if (page == 1) {
                                mPkSearchAdapter.setNewInstance(entity.getData().getList());
                            }
                            else mPkSearchAdapter.addData(entity.getData().getList());
                        } else {
                            // A server-side failure shows a toast and steps a failed load-more page
                            // back; the list keeps its current rows.
                            if (page > 1 && mPage == page) mPage--;
                            XToast.showToast(entity.getMsg());
                        }
                    }
                }, false));
    }

    /**
     * 通过ID判断房间的PK状态
     */
    private void getBattleRoomCrossStatus(RoomCrossStatus roomCrossStatus, int position) {
        // Fetches only this row's status and writes the result into the same RoomCrossStatus
        // object the adapter holds.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBattleRoomCrossStatus(roomCrossStatus.getRoomId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomCrossStatus>>() {
                    @Override
                    public void onNext(ResultEntity<RoomCrossStatus> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData().getBattleStatus() != roomCrossStatus.getBattleStatus()) {
                                roomCrossStatus.setBattleStatus(entity.getData().getBattleStatus());
                                mPkSearchAdapter.notifyItemChanged(position);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    // A transport failure leaves the row unchanged and shows nothing.
                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    private void setBattleCrossMatchEnabled(String roomId, int enabled) {
        // enabled is 1 to turn matching on and 0 to turn it off, taken from the checkbox's new
        // state.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setBattleCrossMatchEnabled(roomId, enabled))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable e) {
                        // enabled != 1 is the opposite of the requested value, so the box returns
                        // to its prior state without sending that state again.
                        revertMatchCheck(enabled);
                    }

                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // The new value is posted on the event bus only after the server
                            // accepts it.
                            EventBus.getDefault().post(new XEvent("BATTLE_CROSS_MATCH_ENABLED", enabled));
                        } else {
                            revertMatchCheck(enabled);
                            XToast.showToast(entity.getMsg());
                        }
                    }
                }, false));
    }

    private void revertMatchCheck(int enabled) {
        // The flag must be set before setChecked, which calls onCheckedChanged synchronously when
        // the state changes; without it the restore would send the opposite request.
        mRevertingCheck = true;
        mCheckBox.setChecked(enabled != 1);
        mRevertingCheck = false;
    }

    private String getSearchKey() {
        // An empty box yields an empty string, which the search branch treats as no search.
        return mSearchEdit.getText().toString();
    }

    @OnTextChanged(value = R.id.pk_search_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        mSearchClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.pk_search_clear, R.id.pk_search, R.id.pk_random})
    public void onViewClick(View v) {
        if (v.getId() == R.id.pk_random) {
            if (mOnClickListener != null) mOnClickListener.onRandom();

        } else if (v.getId() == R.id.pk_search) {
            // The keyboard hides even for an empty key, but an empty key starts no request and the
            // list stays as it is.
            XKeyboardUtil.hideKeyboard(mSearchEdit);
            if (!TextUtils.isEmpty(getSearchKey()))
                getBattleRoomCrossList(mRoomId, 1, getSearchKey());

        } else if (v.getId() == R.id.pk_search_clear) {
            // Emptying the text also fires onTextChanged, which hides the clear view; the list
            // then reloads from page 1 with no key.
            mSearchEdit.setText("");
            getBattleRoomCrossList(mRoomId, 1, null);
        }
    }

    @OnClick(R.id.pk_close)
    public void onClose() {
        dismiss();
    }

    /**
     * onRandom serves the random button, and onRoom receives the room id of the chosen row.
     */
    public interface OnClickListener {
        void onRandom();
        void onRoom(String roomId);
    }
}
