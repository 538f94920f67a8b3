/*
 * Lets a room host pick a topic and a time slot for a cross-room PK, turn cross-room matching on
 * or off, and stop a running PK. createView reads the arguments packed by newInstance into the
 * topic, duration, open flags and checkbox. It then builds the list, requests the slots and
 * attaches listeners, in that order, because bindListeners and loadPkTimes both use the adapter
 * made in initViews. The duration field is shared: the loaded slot list and slot clicks write it,
 * and startPk reads it. The pkOpen flag gives the button its stop look, which asks for
 * confirmation before requesting the finish, and it also locks slot selection.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.adapter.PkTimeAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PkTimeEntity;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

public class PkInterRoomPlayFragment extends BaseFragment {

    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.edt_pk_topic)
    public AppCompatEditText mEditText;
    @BindView(R.id.tv_start_pk)
    public TextView mTvStartPk;
    @BindView(R.id.tv_pk_room_title)
    public TextView mTvPkRoomTitle;
    @BindView(x.lib.R.id.checkbox)
    public AppCompatCheckBox mCheckBox;

    /**
     * Created in initViews, so loadPkTimes and bindListeners must run after initViews.
     */
    public PkTimeAdapter timeAdapter;

    /**
     * Starts at 300 * 1000 = 300000. It is replaced by a positive argument in setTopicAndDuration,
     * by the first slot when no PK is open, or by a clicked slot, and startPk passes it on.
     */
    public long duration = 300 * 1000L;

    public String roomId;

    /**
     * True while a PK runs; it comes from the isOpenPk argument and is cleared only after a
     * successful stop request.
     */
    public boolean pkOpen;

    public String topic;

    /**
     * Initial checkbox state from the isPkMatchOpen argument; later toggles are sent to the server
     * but never written back to this field.
     */
    public boolean pkMatchOpen;

    /**
     * Every value goes into the Bundle under the exact keys that createView reads back.
     */
    public static PkInterRoomPlayFragment newInstance(String roomId, String topic, long duration, boolean isOpenPk, boolean isPkMatchOpen) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("topic", topic);
        bundle.putLong("duration", duration);
        bundle.putBoolean("isOpenPk", isOpenPk);
        bundle.putBoolean("isPkMatchOpen", isPkMatchOpen);
        PkInterRoomPlayFragment fragment = new PkInterRoomPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_inter_room;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before initViews, so the topic is already in the edit field when initViews reads
        // it; a zero or negative duration argument keeps the default.
        setTopicAndDuration(getArguments().getString("topic"), getArguments().getLong("duration"));
        roomId = getArguments().getString("roomId");
        pkOpen = getArguments().getBoolean("isOpenPk");
        pkMatchOpen = getArguments().getBoolean("isPkMatchOpen");
        // Set before bindListeners attaches the checked listener, so this initial value sends no
        // request.
        mCheckBox.setChecked(pkMatchOpen);
        initViews();
        initData();
        bindListeners();
    }

    public final void initData() {
        loadPkTimes();
    }

    @Override
    public void initViews() {
        // Replaces the topic with the trimmed field text, so an argument of " Duel " ends up as
        // "Duel"; with an empty argument the topic is whatever the field already holds.
        topic = mEditText.getText().toString().trim();

        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        timeAdapter = new PkTimeAdapter();
        mRecyclerView.setAdapter(timeAdapter);
        // Only a running PK changes the button; otherwise the layout's own start look stays.
        if (pkOpen) {
            mTvStartPk.setBackgroundResource(R.drawable.shape_pk_stop_bg);
            mTvStartPk.setText(mContext.getString(R.string.pk_stop));
        }
    }

    @OnClick({R.id.tv_start_pk})
    public void onViewClickListener(View view) {
        if (view.getId() == R.id.tv_start_pk) {
            // Starting needs some topic text but stopping does not; the check uses the raw,
            // untrimmed text.
            if (TextUtils.isEmpty(mEditText.getText().toString()) && !pkOpen) {
                return;
            }
            if (!pkOpen) {
                startPk();
            } else {
                showStopDialog();
            }
        }
    }

    public final void stopPk() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).finishBattleRoomCross(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // The hosting dialog is closed only when this fragment sits inside a
                            // PkTabDialog; the open flag is reset either way.
                            if (getParentFragment() instanceof PkTabDialog) {
                                ((PkTabDialog) getParentFragment()).dismiss();
                            }
                            pkOpen = false;
                            if (mContext instanceof RtcRoomActivity) {
                                // nothing further to do when hosted by the room activity
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }, false));
    }

    public final void startPk() {
        onPkStarted(roomId, mEditText.getText().toString(), duration);
    }

    public final void onPkStarted(String roomId, String pkMatchName, long duration) {
    }

    /**
     * pkMatchOpen is 1 for on and 0 for off. On failure or error the checkbox is set back to the
     * opposite value. On a failed response that setChecked fires the listener from bindListeners
     * again, which sends a request for the restored value.
     */
    public final void setBattleCrossMatchEnabled(String roomId, int pkMatchOpen) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setBattleCrossMatchEnabled(roomId, pkMatchOpen))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            // Posts the new 0 or 1 value under this key so subscribers elsewhere
                            // can follow the change.
                            EventBus.getDefault().post(new XEvent("BATTLE_CROSS_MATCH_ENABLED", pkMatchOpen));
                        } else {
                            mCheckBox.setChecked(!(pkMatchOpen == 1));
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Detaching the listener first stops the restoring setChecked from sending
                        // another request; bindListeners then reattaches both listeners.
                        mCheckBox.setOnCheckedChangeListener(null);
                        mCheckBox.setChecked(!(pkMatchOpen == 1));
                        bindListeners();
                    }
                }, false));
    }

    public final void loadPkTimes() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getBattleRoomInConfig())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PkTimeEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<PkTimeEntity>> entity) {
                        if (entity.isSuccess()) {
                            List<PkTimeEntity> list = entity.getData().getList();
                            // A null or empty list skips selection but is still handed to the
                            // adapter below.
                            if (list != null && !list.isEmpty()) {
                                // While a PK runs, each slot equal to the current duration is
                                // marked, and none is marked if nothing matches.
                                if (pkOpen) {
                                    for (PkTimeEntity timeEntity : list) {
                                        if (duration == timeEntity.getDuration()) {
                                            timeEntity.setSelect(true);
                                        }
                                    }
                                } else {
                                    // With no PK running, the first slot becomes the default:
                                    // slots of 300000 and 600000 select the first and set duration
                                    // to 300000.
                                    list.get(0).setSelect(true);
                                    duration = list.get(0).getDuration();
                                }

                            }
                            timeAdapter.setNewInstance(list);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }, false));
    }

    public final void bindListeners() {
        // Every check change sends 1 for checked and 0 for unchecked.
        mCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> setBattleCrossMatchEnabled(roomId, isChecked ? 1 : 0));
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Slots are locked while a PK runs.
            if (pkOpen) {
                return;
            }
            // Leaves exactly one slot selected: the clicked one is marked and its duration kept,
            // all others are cleared, then the whole list is redrawn.
            for (int i = 0; i < adapter.getData().size(); i++) {
                PkTimeEntity entity = (PkTimeEntity) adapter.getData().get(i);
                entity.setSelect(i == position);
                if (i == position) {
                    duration = entity.getDuration();
                }
            }
            timeAdapter.notifyDataSetChanged();
        });
    }

    public void setTopicAndDuration(String topic, long duration) {
        if (duration > 0) this.duration = duration;
        // An empty topic leaves both the field and the topic value unchanged.
        if (!TextUtils.isEmpty(topic)) {
            this.topic = topic;
            mEditText.setText(topic);
        }
    }

    public final void showStopDialog() {
        // The dialog content is formatted with the current topic.
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.pk_stop_dialog_title),
                getString(R.string.pk_stop_dialog_content, topic),
                getString(R.string.sure), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        // This dialog is closed before the stop request is sent.
                        dialog.dismiss();
                        stopPk();
                    }
                }, getString(R.string.cancel), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {

                    }
                });
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }
}
