/*
 * Lets a room owner pick a PK duration from a server-supplied grid and start or stop a PK with a
 * typed topic. createView reads the arguments, writes topic and duration into the views, then
 * builds the grid, fetches the durations and wires item clicks, in that order because each later
 * step uses the adapter or views set up before it. Every step shares the openPk flag and the
 * pkDuration field: openPk decides whether the button starts or stops and whether the grid can
 * change, and pkDuration is both the preselected grid entry and the value sent when starting.
 * Start and stop go through RoomApi and change openPk only on a successful response.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.PkTimeAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PkTimeEntity;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.common.MainDialogUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

/**
 * pk
 */
public class PkPlayFragment extends BaseFragment {


    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.edt_pk_topic)
    public AppCompatEditText mEditText;

    @BindView(R.id.tv_start_pk)
    public TextView mTvStartPk;
    /**
     * Grid adapter created in initViews; requestPkTimes and bindItemClick both use it, so they
     * must run after initViews.
     */
    public PkTimeAdapter adapter;
    /**
     * Topic formatted into the stop confirmation; set from the argument and then from the trimmed
     * edit text in initViews.
     */
    public String topic;
    public String roomId;
    /**
     * True while a PK is running: the button then stops instead of starting, grid clicks are
     * ignored, and requestPkTimes selects by pkDuration instead of taking the first entry.
     */
    public boolean openPk;
    /**
     * Starting value, replaced by a positive duration argument and later by the server list or a
     * grid click; startPk sends whatever it holds.
     */
    public long pkDuration = 5 * 60 * 1000L;

    /**
     * Stores the four values under the keys createView reads back, so the fragment can be rebuilt
     * from its arguments.
     */
    public static PkPlayFragment newInstance(String roomId, String topic, long duration, boolean isOpenPk) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("topic", topic);
        bundle.putLong("duration", duration);
        bundle.putBoolean("isOpenPk", isOpenPk);
        PkPlayFragment pkPlayFragment = new PkPlayFragment();
        pkPlayFragment.setArguments(bundle);
        return pkPlayFragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String topicName = getArguments().getString("topic");
        long durtion = getArguments().getLong("duration");
        roomId = getArguments().getString("roomId");
        openPk = getArguments().getBoolean("isOpenPk");

        // Runs before initViews, so a passed topic is written into the edit text first and
        // initViews then copies it, trimmed, into topic.
        applyTopicAndDuration(topicName, durtion);
        initViews();
        initData();
        bindItemClick();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_play;
    }

    public final void initData() {
        requestPkTimes();

    }

    @Override
    public void initViews() {
        topic = mEditText.getText().toString().trim();
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        adapter = new PkTimeAdapter();
        mRecyclerView.setAdapter(adapter);
        // A PK already running when the fragment opens gets the stop look at once, the same look
        // startPk applies after a successful start.
        if (openPk) {
            mTvStartPk.setBackgroundResource(R.drawable.shape_pk_stop_bg);
            mTvStartPk.setText(mContext.getString(R.string.pk_stop));
        }

    }


    @OnClick({R.id.tv_start_pk})
    public void onViewClickListener(View view) {
        if (view.getId() == R.id.tv_start_pk) {
            // An empty topic blocks only starting; stopping needs no text.
            if (TextUtils.isEmpty(mEditText.getText().toString()) && !openPk) return;
            if (!openPk) {
                startPk();
            } else {
                // Closes the enclosing tab dialog, when that is the parent, before asking to
                // confirm the stop.
                if (getParentFragment() instanceof PkTabDialog) {
                    ((PkTabDialog) getParentFragment()).dismiss();
                }
                showStopDialog();
            }


        }
    }

    /**
     * 获取PK时长配置
     */
    public final void requestPkTimes() {
        RoomApi roomApi = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, roomApi.getBattleRoomInConfig())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PkTimeEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<PkTimeEntity>> pkTimeEntityListEntityResultEntity) {
                        if (pkTimeEntityListEntityResultEntity.isSuccess()) {
                            List<PkTimeEntity> data = pkTimeEntityListEntityResultEntity.getData().getList();
                            if (data != null && !data.isEmpty()) {
                                // With a running PK, every entry whose duration equals pkDuration
                                // is marked, which may be none; otherwise the first entry is
                                // marked and its duration adopted. Example: durations 300000 and
                                // 600000 with openPk false select the first and set pkDuration to
                                // 300000.
                                if (openPk) {
                                    for (PkTimeEntity pkTimeEntity : data) {
                                        if (pkDuration == pkTimeEntity.getDuration()) {
                                            pkTimeEntity.setSelect(true);
                                        }
                                    }
                                } else {
                                    data.get(0).setSelect(true);
                                    pkDuration = data.get(0).getDuration();
                                }

                            }
                            // Reached on every successful response, so an empty list also replaces
                            // what the grid held.
                            adapter.setNewInstance(data);
                        } else {
                            // A failed response leaves the grid and pkDuration unchanged and shows
                            // the server message.
                            XToast.showToast(pkTimeEntityListEntityResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XToast.showToast(throwable.getMessage());
                    }
                }, false));
    }

    /**
     * 时间选择
     */
    public final void bindItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Clicks are ignored while a PK runs, keeping the shown selection and pkDuration
                // as they were.
                if (openPk) return;
                // Single selection: every entry is reset and only the clicked one is marked, its
                // duration becoming pkDuration. Example: clicking position 2 of four entries
                // unmarks 0, 1 and 3.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PkTimeEntity pkTimeEntity = (PkTimeEntity) adapter.getData().get(i);
                    pkTimeEntity.setSelect(i == position);
                    if (i == position) {
                        pkDuration = pkTimeEntity.getDuration();
                    }
                }
                // The outer field is named explicitly because the callback parameter of the same
                // name shadows it; both refer to the grid adapter, and a full refresh redraws
                // every changed mark.
                PkPlayFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public void applyTopicAndDuration(String topicName, long durtion) {
        // Zero, which getLong returns for a missing key, keeps the default.
        if (durtion > 0) {
            pkDuration = durtion;
        }
        // A null or empty topic leaves both topic and the edit text as they were.
        if (!TextUtils.isEmpty(topicName)) {
            topic = topicName;
            mEditText.setText(topicName);
        }

    }

    public final void showStopDialog() {
        // The topic field is formatted into the dialog text; confirming dismisses the dialog and
        // then calls stopPk.
        MainDialog confirmDialog = MainDialogUtils.buildOkCancelDialog(mContext,
                getString(R.string.pk_stop_dialog_title),
                getString(R.string.pk_stop_dialog_content, topic),
                getString(R.string.sure),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                        stopPk();
                    }
                },
                getString(R.string.cancel),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {


                    }
                }

        );
        confirmDialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        confirmDialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        confirmDialog.show();
    }

    public final void startPk() {

        // Sends the trimmed edit text, not the topic field, together with the current pkDuration.
        String topicStr = mEditText.getText().toString().trim();
        RoomApi api = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, api.startBattleRoomIn(roomId, topicStr, pkDuration))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // Only a successful response closes the tab dialog and switches the
                            // button; openPk is set here so the next click asks to stop.
                            if (getParentFragment() instanceof PkTabDialog) {
                                ((PkTabDialog) getParentFragment()).dismiss();
                            }
                            openPk = true;
                            mTvStartPk.setBackgroundResource(R.drawable.shape_pk_stop_bg);
                            mTvStartPk.setText(mContext.getString(R.string.pk_stop));
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XToast.showToast(throwable.getMessage());
                    }
                }, false));
    }


    public final void stopPk() {
        RoomApi api = ApiClient.createService(RoomApi.class);
        RequestHelper.request(mContext, api.finishBattleRoomIn(roomId))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            if (getParentFragment() instanceof PkTabDialog) {
                                ((PkTabDialog) getParentFragment()).dismiss();
                            }
                            // Cleared only on success, so the next click starts again; on failure
                            // openPk stays true.
                            openPk = false;
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XToast.showToast(throwable.getMessage());
                    }
                }, false));
    }


}
