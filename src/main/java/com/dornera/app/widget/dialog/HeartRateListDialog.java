/*
 * Bottom dialog listing HeartRateEntity rows for a room, loaded once from the server during
 * construction. Rows whose rate is "0" are dropped, and the rest become both the displayed list
 * and a backup copy. A keyboard search narrows the displayed list in place, and the delete icon
 * restores it from the backup. A row action or the one-click-clear button asks the server to clear
 * scores and, on success, updates both lists locally.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.HeartRateAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.HeartRateEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class HeartRateListDialog extends BaseBottomDialog {
    @BindView(R.id.search_toolbar)
    public View mToolBar;
    @BindView(R.id.search_edit)
    public EditText mEditText;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRvHeartRate;
    @BindView(R.id.search_iv_delete)
    public ImageView mIvDelete;
    /**
     * 查找的结果列表
     */
    private List<HeartRateEntity> mRateEntityList;
    /**
     * 临时的数据，从服务器上获取的所有的数据,用于搜索的时候过滤
     */
    private List<HeartRateEntity> mTempList;
    private HeartRateAdapter mHeartRateAdapter;
    private String mRoomId;

    public HeartRateListDialog(Context context, String roomId) {
        super(context);
        // Order matters: the request in initData needs the room id, binding must precede initView,
        // and initView creates the adapter that initListener and the response handler both use.
        this.mRoomId = roomId;
        ButterKnife.bind(this, mView);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mHeartRateAdapter.setListener(new HeartRateAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                if (mRateEntityList != null) {
                    HeartRateEntity entity = mRateEntityList.get(position);
                    if (entity == null || position < 0) return;
                    // Clearing one row passes the entity and its user id; on success that entity
                    // is removed from the backup and the adapter.
                    clearHeartRate(entity, entity.getUserId());
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the field has text.
                if (!TextUtils.isEmpty(s)) {
                    mIvDelete.setVisibility(View.VISIBLE);
                } else {
                    mIvDelete.setVisibility(View.GONE);
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search filters the displayed list, not the backup, by substring of name, so
                // searches narrow each other. With Ann, Anna and Bob, searching Ann leaves two
                // rows, and searching Bob after that leaves none. An empty key changes nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(searchKey)) {
                        // Before any non-empty response the list is null and the search does
                        // nothing.
                        if (mRateEntityList == null) return false;
                        List<HeartRateEntity> list = new ArrayList<>();
                        for (HeartRateEntity entity : mRateEntityList) {
                            if (entity.getName().contains(searchKey)) {
                                list.add(entity);
                            }
                        }
                        // Either way the list is replaced in place; with no match it ends up
                        // empty.
                        if (list.size() != 0) {
                            mRateEntityList.clear();
                            mRateEntityList.addAll(list);
                            mHeartRateAdapter.notifyDataSetChanged();
                        } else {
                            mRateEntityList.clear();
                            mHeartRateAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void initData() {
        getHeartRateList();
    }

    private void initView() {
        // Reuses a shared search toolbar, hiding its search_r view and giving it a white
        // background.
        mToolBar.findViewById(R.id.search_r).setVisibility(View.GONE);
        mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        mEditText.setHint(mContext.getString(R.string.search_heart_user));
        mEditText.setBackgroundResource(R.drawable.shape_f7f7fa_c20);
        mRvHeartRate.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mHeartRateAdapter = new HeartRateAdapter();
        XBaseInclude emptyInclude = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.empty_search));
        mHeartRateAdapter.setEmptyView(emptyInclude.getView());
        mRvHeartRate.setAdapter(mHeartRateAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Height is 95% of the display height, truncated: 2000 px gives 1900, and 1999 px gives
        // 1899.
        int height = (int) (metric.heightPixels * 0.95);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @OnClick({R.id.search_iv_delete, R.id.iv_close, R.id.tv_one_click_clear})
    public void onViewClickListener(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_one_click_clear) {
            // Clear-all is sent only while rows are shown, with a null entity and uid.
            if (mRateEntityList == null || mRateEntityList.size() == 0) return;
            clearHeartRate(null, null);
        } else if (i == R.id.search_iv_delete) {
            // Clearing the field also hides the delete icon through the watcher.
            mEditText.setText("");
            if (mTempList != null) {
                if (mRateEntityList != null) {
                    // The full list is copied back only when the current list's size differs from
                    // mTempList.
                    if (mRateEntityList.size() != mTempList.size()) {
                        // For example, a backup of 5 rows filtered down to 2 is refilled to 5.
                        mRateEntityList.clear();
                        mRateEntityList.addAll(mTempList);
                        mHeartRateAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void getHeartRateList() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getUserScoreList(mRoomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<HeartRateEntity>>>() {
                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<HeartRateEntity>> result) {
                        if (result.isSuccess()) {
                            // An empty server list shows no rows and leaves both list fields as
                            // they were, so on a first load mRateEntityList stays null.
                            if (!result.getData().getList().isEmpty()) {
                                mTempList = new ArrayList<>();
                                //去除0热力值數據
                                mRateEntityList = result.getData().getList();
                                if (mRateEntityList != null) {
                                    Iterator<HeartRateEntity> iterator = mRateEntityList.iterator();
                                    while (iterator.hasNext()) {
                                        // This is an exact, null-tolerant string comparison: a
                                        // rate of "0" is dropped, while null or "0.0" stays.
                                        if ("0".equals(iterator.next().getRate())) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                // The backup is a separate copy taken after filtering; if every
                                // row had rate "0", both lists end up empty.
                                mTempList.addAll(mRateEntityList);
                                // The adapter receives the same instance as mRateEntityList, so
                                // later in-place edits plus notifyDataSetChanged change what is
                                // shown.
                                mHeartRateAdapter.setNewData(mRateEntityList);
                            } else {
                                mHeartRateAdapter.setNewData(null);
                            }
                        } else {
                            // A failed result shows the server message as a toast, and the lists
                            // are left untouched.
                            XToast.showToast(result.getMsg());
                        }
                    }
                }, false));
    }

    /**
     * Called with a row's entity and user id, or with nulls from the one-click-clear button.
     */
    private void clearHeartRate(HeartRateEntity entity, final String uid) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).clearScore(mRoomId, uid))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            XToast.showToast(mContext.getString(R.string.clear_success));
                            // A per-user clear removes only that entity. Clear-all empties
                            // mRateEntityList and mTempList in place and refreshes.
                            if (!TextUtils.isEmpty(uid)) {
                                // The branch is chosen by uid alone, so a row whose user id is
                                // empty takes the clear-all path locally.
                                mTempList.remove(entity);
                                mHeartRateAdapter.remove(entity);
                            } else {
                                mTempList.clear();
                                // mRateEntityList is the list the adapter holds, so clearing it
                                // and notifying empties the view.
                                mRateEntityList.clear();
                                mHeartRateAdapter.notifyDataSetChanged();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }
                }, true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_heart_rate_list;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
