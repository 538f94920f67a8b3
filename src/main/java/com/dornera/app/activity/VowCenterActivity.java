/*
 * Shows the user's wish list in a refreshable list and lets each wish be switched on or off.
 * onCreate binds the views, builds the toolbar, list and adapter, wires the clicks, then loads the
 * list. Pull-to-refresh reloads the whole list, since there is no paging. A switch change in the
 * adapter calls setWishStatus, which sends the new status and flips the switch back if the request
 * fails. The RecyclerView's tag carries the id of a wish that was on at the last load, and
 * setWishStatus reads it to pick which toast to show.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.VowAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 心愿中心
 *
 */
public class VowCenterActivity extends BaseActivity {

    /**
     * Built in initViews rather than bound, and read by initClicks for its edit text view.
     */
    public XToolBar toolbar;

    @BindView(R.id.vow_intro)
    public TextView mVowIntro;

    @BindView(R.id.vow_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.vow_recycler)
    public RecyclerView mRecyclerView;
    public VowAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vow_center);
        // Binding must come before initViews, which reads the bound views. initViews must come
        // before initClicks, which uses the toolbar that initViews creates.
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.vow_toolbar)
                .setTitle(R.string.tab_vow_center)
                .setEditText(getString(R.string.record));

        mVowIntro.setText(R.string.vow_intro);

        // The adapter is created with false, unlike the record screen's true. Each toggle becomes
        // a status request with 1 for on and 0 for off.
        mAdapter = new VowAdapter(false) {

            @Override
            public void onSwitchChanged(String wishTaskId, String wishText, boolean isChecked, Switch switchView) {
                setWishStatus(wishTaskId, wishText, isChecked ? 1 : 0, switchView);
            }
        };
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new IncludeEmpty(mContext,R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .getView());

        // Only refresh is enabled, because loadWishes fetches the full list in one request.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initClicks() {
        toolbar.mTvEdit.setOnClickListener(this::openRecord);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void openRecord(View v){
        startActivity(new Intent(mContext, VowRecordActivity.class));
    }

    @Override
    public void init() {
        loadWishes();
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        loadWishes();
    }

    public final void loadWishes() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getWishList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> entity) {
                        // Both finish calls run before the success check, so the spinners stop
                        // whatever the server answers.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()){
                            // A null or empty list marks the footer as having no more data.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            if (entity.getData().getList() != null) {
                                // Each wish with status 1 overwrites the tag, so after the loop it
                                // holds the last active wish in list order. If no wish is active,
                                // the tag keeps whatever it held before.
                                for (WishEntity wishEntity : entity.getData().getList()) {
                                    if (wishEntity.getStatus() == 1){
                                        mRecyclerView.setTag(wishEntity.getWishTaskId());
                                    }
                                }
                            }
                            // The whole list replaces the adapter's data on every load.
                            mAdapter.setNewInstance(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    /**
     * switchView is the toggle the user just flipped; it is passed in so that a failed request can
     * undo that flip.
     */
    public final void setWishStatus(String wishTaskId, String wishText, int status, Switch switchView){
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setWishTaskSwitch(wishTaskId, status))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()){

                            if (status == 1) {
                                // When a wish is turned on and no active wish was recorded, or the
                                // recorded wish is this one, the toast names the wish. If another
                                // wish was recorded, the change toast is shown instead. For
                                // example, with tag "7", switching on "9" gives the change toast.
                                if (mRecyclerView.getTag() == null || mRecyclerView.getTag().equals(wishTaskId)) {
                                    XToast.showToast(wishText + " " + ResourceUtils.getString(R.string.vow_open_success));
                                } else {
                                    XToast.showToast(R.string.vow_changed_success);
                                }
                            } else {
                                XToast.showToast(R.string.vow_close_success);
                            }
                            // Every successful change, on or off, is announced to other screens
                            // through this event.
                            EventBus.getDefault().post(new XEvent("WISH_TASK_CHANGED", null));
                        } else {
                            // On a refusal the switch is set to the opposite of its current state,
                            // which undoes the user's flip.
                            switchView.setChecked(!switchView.isChecked());
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                        // On a network error the flip is undone without a toast.
                        switchView.setChecked(!switchView.isChecked());
                    }
                }));
    }
}
