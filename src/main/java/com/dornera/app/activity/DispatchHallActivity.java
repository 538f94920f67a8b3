/*
 * Shows a paged list of dispatch orders with pull-to-refresh and load-more, and lets the user
 * enter the room linked to an order. A page counter drives loadOrders: refresh resets it to 1 and
 * replaces the adapter data, load-more increments it and appends, and a failed request steps it
 * back. Opening the screen zeroes Constants.dispatchOrderCount and posts a REFRESH_DISPATCH_MSG
 * event. Tapping an order that has a room id fetches room info, and a room needing a password
 * prompts for it and repeats the request before startAudioRoom runs.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.DispatchHallAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DispatchOrderEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.http.DispatchApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 调度大厅
 */
public class DispatchHallActivity extends BaseActivity {

    /**
     * Created in initViews; loadOrders writes its title, so it must exist before the first
     * response.
     */
    XToolBar toolbar;

    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;

    @BindView(x.lib.R.id.recycler_view)
    RecyclerView mRecyclerView;

    DispatchHallAdapter adapter;

    /**
     * Pages are 1-based, and each request asks for pageSize orders.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        toolbar.setTitle(getString(R.string.dispa_hall_title));
        adapter = new DispatchHallAdapter();
        mRecyclerView.setAdapter(adapter);
        // The empty view appears whenever the adapter holds no orders, including after a refresh
        // that returns none.
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_master).setEmptyText(getString(R.string.empty)).getView());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached
                // through DispatchHallActivity.this; orders whose room id is null or empty are
                // ignored.
                DispatchOrderEntity item = DispatchHallActivity.this.adapter.getData().get(position);
                if (!TextUtils.isEmpty(item.getRoomId())) {
                    getRoomInfo(item.getRoomId(), null, false);
                }
            }
        });
        // Opening the hall counts as seeing the pending orders, so the counter is zeroed and
        // listeners are told to refresh their display.
        Constants.dispatchOrderCount = 0;
        EventBus.getDefault().post(new XEvent("REFRESH_DISPATCH_MSG", null));
    }

    @Override
    public void init() {
        super.init();
        loadOrders();
    }

    /**
     * Both finish calls run first, stopping whichever of the refresh header or load-more footer
     * started the request. Page 1 replaces the list and later pages append.
     */
    private void loadOrders() {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).getOrderList(page, pageSize))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<DispatchOrderEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<DispatchOrderEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<DispatchOrderEntity>> result) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        if (result.isSuccess()) {
                            if (page == 1) {
                                adapter.setNewInstance(result.getData().getList());
                            } else {
                                adapter.addData(result.getData().getList());
                            }
                            // Loading stops once the adapter holds exactly the server total; for
                            // example, with a total of 45 and pages of 20, the third page brings
                            // the adapter to 45 and the footer shows no more data.
                            if (adapter.getData().size() == result.getData().getTotal()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // A zero total keeps the plain title set in initViews.
                            if(result.getData().getTotal() != 0) {
                               toolbar.setTitle(getString(R.string.dispa_hall_title_format, ""+result.getData().getTotal()));
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                        // Undoes the increment made by load-more, so the next load-more asks for
                        // the same page again; for example, a failed page 3 returns page to 2 and
                        // the next attempt sets 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                }, false));
    }

    //获取房间信息
    @Override
    public void getRoomInfo(String roomId, String password, final boolean isConfirm) {
        // The first call from an item tap passes a null password and isConfirm false; the password
        // dialog calls back with the typed input and isConfirm true.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<ResultEntity<RoomInfoEntity>>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(final ResultEntity<RoomInfoEntity> result) {
                        if (result.isSuccess()) {
                            // Example: a locked room answers the first call with needPass, which
                            // opens the dialog; the confirmed second call enters the room even if
                            // needPass is still set in the reply.
                            if (result.getData().isNeedPass()) {
                                //需要密码
                                if (!isConfirm) {
                                    new InputRoomPwdDialog(mContext)
                                            .setCancelClickListener(inputRoomPwdDialog -> {

                                            })
                                            .setConfirmClickListener((inputRoomPwdDialog, input) -> getRoomInfo(roomId, input, true))
                                            .show();
                                } else {
                                    startAudioRoom(result.getData());
                                }
                            } else {
                                startAudioRoom(result.getData());
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, true));
    }

    @Override
    public void initClicks() {
        super.initClicks();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Advanced before the request; the error handler steps it back if the request
                // fails.
                page++;
                loadOrders();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Starting again from page 1 makes the response replace the list rather than
                // append to it.
                page = 1;
                loadOrders();
            }
        });
    }

    /**
     * Views are bound before initViews, and initViews must run before init because loadOrders uses
     * the adapter and toolbar it creates; the listeners are attached before the first load starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_hall);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }


}
