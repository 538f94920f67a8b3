/*
 * Shows the rooms the user owns and opens a chosen one. onResume and pull-to-refresh both fetch
 * the list from RoomApi into the adapter. Tapping a row calls getRoomInfo, which may ask for a
 * password and call itself again with isCheck true. It offers identity verification when the
 * server replies with code "OPERATION_FAILED" and goAuth 1. initViews must run before initClicks
 * because the click wiring uses the adapter initViews creates.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.AudioAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.RoomApi;


import analytics.Analytics;

import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

public class MyAudioActivity extends BaseActivity {

    @BindView(R.id.audio_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.audio_refresh)
    public RefreshLayout mRefresh;
    @BindView(R.id.audio_create_tv)
    public TextView mCreateTv;
    public XToolBar toolBar;
    public AudioAdapter adapter;
    /**
     * Holds the last loaded list and is replaced on each successful load.
     */
    public List<MyRoomEntity> myRooms;


    @Override
    public void initClicks() {
        // Method references adapt the refresh library's and BaseQuickAdapter's listener signatures
        // to the private handlers below.
        mRefresh.setOnRefreshListener(this::onRefreshRequested);
        adapter.setOnItemClickListener(this::onRoomItemClick);
    }

    @Override
    public void initViews() {
        toolBar = new XToolBar(this, R.id.audio_toolbar);
        toolBar.setTitle(R.string.my_room);

        // Only pull-down refresh is used; the list comes in one request with no paging.
        mRefresh.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new AudioAdapter(null);
        mRecyclerView.setAdapter(adapter);

        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.emptu_no_room)).setEmptyTextColor(ContextCompat.getColor(this, x.lib.R.color.txt_606));

        // Shown by the adapter when its data is empty, including when a load returns a null list.
        adapter.setEmptyView(include.getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audio);

        ButterKnife.bind(this);

        initViews();
        initClicks();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the screen comes back to
        // the front.
        loadMyRooms();
    }

    public final void loadMyRooms() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getMyRooms())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<MyRoomEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MyRoomEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MyRoomEntity>> data) {
                        if (data.isSuccess()) {
                            mRefresh.finishRefresh();
                            // With at least one room, the bottom create label is hidden and the
                            // toolbar's edit button becomes the create entry. With none, both are
                            // left as they were.
                            if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                mCreateTv.setVisibility(View.GONE);
                                toolBar.mTvEdit.setVisibility(View.VISIBLE);
                                toolBar.mTvEdit.setText(getString(R.string.creat_room));
                                // Set again on every load, replacing the previous listener.
                                toolBar.mTvEdit.setOnClickListener(v->{
                                    startActivity(new Intent(mContext, CreateAudioActivity.class));
                                });
                            }
                            // Assigned even when null, and the same list goes straight to the
                            // adapter.
                            myRooms = data.getData().getList();

                            adapter.setNewData(data.getData().getList());
                        }else{
                            XToast.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                }));
    }

    /**
     * The parameter is the smartrefresh library's RefreshLayout interface, not the project's
     * RefreshLayout widget held in mRefresh, and it is ignored.
     */
    private void onRefreshRequested(com.scwang.smartrefresh.layout.api.RefreshLayout event) {
        loadMyRooms();
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Starts with no password and isCheck false, so a protected room first brings up the
        // password dialog.
        getRoomInfo(((MyRoomEntity) adapter.getData().get(position)).getRoomId(), null, false);

        // Logged as soon as the request is issued, before its result arrives.
        Analytics.onEvent("goto_voiceroom", getString(R.string.from_my_voice_room));
    }

    @OnClick({R.id.audio_create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_create_tv:
                startActivity(new Intent(mContext,CreateAudioActivity.class));
                break;
        }
    }

    @Override
    public void getRoomInfo(String roomId, String pwd, boolean isCheck) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, pwd))
                .subscribe(new ProgressSubscriber<ResultEntity<RoomInfoEntity>>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> data) {
                        if (data.isSuccess()) {
                            if (data.getData().isNeedPass()) {// 需要密码
                                if (!isCheck) {// 需要输入密码后才能进入房间
                                    new InputRoomPwdDialog(mContext)
                                            .setCancelClickListener(dialog -> {
                                            })
                                            .setConfirmClickListener((dialog, pwd) -> {
                                                getRoomInfo(roomId, pwd, true);
                                            })
                                            .show();
                                }else {// 已经输入过密码，可进入房间
                                    startAudioRoom(data.getData());
                                }
                            } else {// 不需要密码就可进入房间
                                startAudioRoom(data.getData());
                            }
                        } else if("OPERATION_FAILED".equals(data.getCode())&&null != data.getData()){//未实名认证
                            if (1 == data.getData().getGoAuth()){ //需要认证
                                showAuthDialog();
                            }else {
                                XToast.showToast(data.getMsg());
                            }
                        }else {
                            XToast.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                }, true));
    }

    /**
     * Confirm opens PackageAuthActivity without dismissing the dialog; cancel only dismisses it.
     */
    public final void showAuthDialog() {
        MainDialog confirmDialog = MainDialogUtils.buildOkCancelDialog(mContext,getString(R.string.hint),getString(R.string.gotoauth_tips), getString(R.string.gotoauth), new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                startActivity(new Intent(mActivity, PackageAuthActivity.class));
            }
        }, getString(R.string.cancel), new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                dialog.dismiss();
            }
        });
        // Activity.getDrawable(int) requires API level 21 or higher.
        confirmDialog.setConfirmBtnBg(getDrawable(R.drawable.shape_confirm_bg));
        confirmDialog.setCancelBtnBg(getDrawable(R.drawable.shape_cancel_btn_bg));
        confirmDialog.show();
    }
}
