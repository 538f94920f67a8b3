/*
 * Bottom dialog for starting or stopping a PK in one room, with a topic field, a grid of
 * selectable durations and a start/stop button. The constructor builds the adapter and views,
 * wires item selection, then requests the duration options from RoomApi. mIsOpenPk decides whether
 * the dialog offers a new PK, with an editable topic and a choosable duration, or only a stop
 * action. Starting sends the trimmed topic and the selected mDuration, stopping goes through a
 * confirmation dialog first, and each request shows failures as a toast and flips mIsOpenPk on
 * success.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.PkTimeAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PkTimeEntity;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;
import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * @description pk发起弹窗
 */
public class PkPlayDialog extends BaseBottomDialog {

    @BindView(R.id.edt_pk_topic)
    public AppCompatEditText mEditText;
    @BindView(R.id.tv_start_pk)
    public TextView mTvStartPk;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Duration sent to the server, compared for equality with PkTimeEntity.getDuration, so both
     * use the same unit; the default 5 * 60 * 1000 is 300000.
     */
    private long mDuration = 5 * 60 * 1000;
    private boolean mIsOpenPk;
    private String mRoomId;
    /**
     * Topic named in the stop confirmation: read from the edit text in initView and replaced by
     * setTopic.
     */
    private String mTopic;

    private PkTimeAdapter mPkTimeAdapter;

    public PkPlayDialog(Context context, String roomId, boolean isOpenPk) {
        super(context);
        mContext = context;
        mRoomId = roomId;
        mIsOpenPk = isOpenPk;
        ButterKnife.bind(this, mView);

        // Order matters: initView creates mPkTimeAdapter, initListener attaches to it, and
        // initData's response fills it; calling initListener first would dereference a null
        // adapter.
        initView();
        initListener();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_play;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    private void getBattleRoomInConfig() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBattleRoomInConfig())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PkTimeEntity>>>() {
                    @Override
                    public void error(Throwable t) {
                        XToast.showToast(t.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<PkTimeEntity>> res) {
                        // On success the list is marked before display. With a PK open, only
                        // entries whose duration equals mDuration are selected, and none if
                        // nothing matches; otherwise the first entry is selected and its duration
                        // adopted, so options 180000 and 300000 for a new PK set mDuration to
                        // 180000.
                        if (res.isSuccess()) {
                            List<PkTimeEntity> list = res.getData().getList();
                            if (null != list && !list.isEmpty()) {
                                // mDuration is read when the response arrives, so setTopic must
                                // run before then for the running PK's duration to be highlighted.
                                if (mIsOpenPk) {
                                    for (PkTimeEntity timeEntity : list) {
                                        if (mDuration == timeEntity.getDuration()) {
                                            timeEntity.setSelect(true);
                                        }
                                    }
                                } else {
                                    // 默认选中第一个
                                    list.get(0).setSelect(true);
                                    mDuration = list.get(0).getDuration();
                                }
                            }
                            // A null or empty list is still handed to the adapter, which leaves
                            // the grid without options.
                            mPkTimeAdapter.setNewInstance(list);
                        } else {
                            XToast.showToast(res.getMsg());
                        }
                    }
                }, false));
    }

    private void initData() {
        getBattleRoomInConfig();
    }

    private void initListener() {
        mPkTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // While a PK runs its duration is fixed, so taps are ignored.
                if (mIsOpenPk) {
                    return;
                }
                // Single selection: every item is cleared except the tapped one, whose duration
                // becomes mDuration; tapping position 2 of 4 leaves only item 2 selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PkTimeEntity entity = (PkTimeEntity) adapter.getData().get(i);
                    entity.setSelect(i == position);
                    if (i == position) {
                        mDuration = entity.getDuration();
                    }
                }
                // A full refresh is used because the loop may have rewritten every row's flag.
                mPkTimeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        mTopic = mEditText.getText().toString().trim();

        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mPkTimeAdapter = new PkTimeAdapter();
        mRecyclerView.setAdapter(mPkTimeAdapter);

        // The topic is locked while a PK runs, and the button is restyled as a stop action.
        mEditText.setEnabled(!mIsOpenPk);
        // 已开启pk
        if (mIsOpenPk) {
            mTvStartPk.setBackgroundResource(R.drawable.shape_pk_stop_bg);
            mTvStartPk.setText(mContext.getString(R.string.pk_stop));
        }
    }

    @OnClick({R.id.tv_start_pk, R.id.iv_dismiss})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_start_pk:
                // An empty topic blocks starting a PK but does not block stopping one.
                if (TextUtils.isEmpty(mEditText.getText().toString()) && !mIsOpenPk) {
                    return;
                }

                if (!mIsOpenPk) {
                    startPk();
                } else {
                    // This dialog closes before the stop confirmation, which names mTopic, is
                    // shown.
                    dismiss();
                    showStopPkDialog();
                }
                break;
        }
    }

    /**
     * 停止Pk弹窗
     */
    private void showStopPkDialog() {
        // Confirm dismisses the confirmation and sends the finish request; the cancel listener
        // does nothing of its own.
        MainDialog mainDialog = MainDialogUtils.buildOkCancelDialog(mContext,
                ResourceUtils.getString(R.string.pk_stop_dialog_title),
                ResourceUtils.getString(R.string.pk_stop_dialog_content, mTopic),
                ResourceUtils.getString(R.string.sure),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                        // 结束Pk
                        stopPk();
                    }
                }, ResourceUtils.getString(R.string.cancel),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                    }
                });
        mainDialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        mainDialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        mainDialog.show();
    }

    /**
     * 开启pk
     */
    private void startPk() {
        final RoomApi roomApi = ApiClient.createService(RoomApi.class);
        // The topic is read again and trimmed from the edit text at send time, not taken from
        // mTopic.
        RequestHelper.request(mContext, roomApi.startBattleRoomIn(mRoomId,
                mEditText.getText().toString().trim(), mDuration))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable t) {
                        XToast.showToast(t.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity res) {
                        // On success the dialog is dismissed and switched to the running state, so
                        // it offers stop if it is shown again.
                        if (res.isSuccess()) {
                            dismiss();
                            mIsOpenPk = true;
                            mTvStartPk.setBackgroundResource(R.drawable.shape_pk_stop_bg);
                            mTvStartPk.setText(mContext.getString(R.string.pk_stop));
                        } else {
                            XToast.showToast(res.getMsg());
                        }
                    }
                }, false));
    }

    /**
     * 结束pk
     */
    private void stopPk() {
        final RoomApi roomApi = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, roomApi.finishBattleRoomIn(mRoomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void error(Throwable t) {
                        XToast.showToast(t.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity res) {
                        if (res.isSuccess()) {
                            dismiss();
                            mIsOpenPk = false;
                        } else {
                            XToast.showToast(res.getMsg());
                        }
                    }
                }, false));
    }

    /**
     * Fills in a running PK's settings: a duration of zero or below keeps the current mDuration,
     * and a null or empty topic leaves both mTopic and the edit text unchanged.
     */
    public void setTopic(String topic, long duration) {
        if (duration > 0)
            mDuration = duration;
        if (!TextUtils.isEmpty(topic)) {
            mTopic = topic;
            mEditText.setText(topic);
        }
    }
}
