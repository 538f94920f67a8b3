/*
 * Drives the PK battle flow for one room: it opens the start, in-room, cross-room, record and
 * status dialogs, sends start, finish and cancel requests through RoomApi, and closes the open
 * dialogs once a request succeeds. The constructor fetches the PK time config right away, and its
 * reply fills pkTimes. Each show method then picks a duration from pkTimes by entry type and hands
 * it to its dialog, and the start requests send it too. The duration sent therefore depends on
 * which dialog was opened last. roomMode, set by the cross-room dialog, decides whether the status
 * dialog is dismissed or asked to cancel its match.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PkTimeEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.fragment.PkRecordFragment;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PkInterRoomStatusDialog;
import com.dornera.app.widget.dialog.PkStartDialog;
import com.dornera.app.widget.dialog.PkStartInRoomDialog;
import com.dornera.app.widget.dialog.PkStartInSpanDialog;
import com.wangcheng.olive.R;

import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class PkController {
    /**
     * Must be a BaseActivity for showRecord and showSpanDialog, which cast it to reach the
     * fragment manager.
     */
    public Context context;
    public RoomInfo roomInfo;
    /**
     * Null until the loadPkTimes reply arrives; while it is null, the show methods skip their
     * lookup and keep the current duration.
     */
    public List<PkTimeEntity> pkTimes;
    /**
     * True after the cross-room dialog picked a specific room (onRoom), false after a random match
     * (onRandom).
     */
    public boolean roomMode;
    /**
     * Milliseconds, from a config entry's minutes times 60 times 1000, so 5 minutes gives 300000;
     * stays 0 until some lookup finds a matching entry.
     */
    public long duration;

    /**
     * Each dialog field holds the last one shown and stays null until its show method runs, which
     * is why dismissDialogs null-checks them.
     */
    public PkStartDialog startDialog;
    public PkStartInRoomDialog startInRoomDialog;
    public PkStartInSpanDialog startInSpanDialog;
    public PkRecordFragment recordFragment;
    public PkInterRoomStatusDialog interRoomStatusDialog;

    public PkController(Context context, RoomInfo roomInfo) {
        this.context = context;
        this.roomInfo = roomInfo;
        // The request is asynchronous, so a dialog opened straight after construction may still
        // see pkTimes as null.
        this.loadPkTimes();
    }

    /**
     * 显示停止弹窗
     */
    public final void showStopDialog() {
        // The confirm button dismisses this dialog and ends the cross-room PK through
        // requestCancelPk; cancel has no listener.
        MainDialog stopDialog = MainDialogUtils.buildOkCancelDialog(
                context,
                ResourceUtils.getString(R.string.pk_stop_dialog_title),
                ResourceUtils.formatString(R.string.pk_stop_dialog_content, ResourceUtils.getString(R.string.pk_cross_default_topic)),
                ResourceUtils.getString(R.string.sure),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                        requestCancelPk();
                    }
                },
                ResourceUtils.getString(R.string.cancel),
                null
        );
        stopDialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        stopDialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        stopDialog.show();
    }

    /**
     * 跨房间发起PK
     */
    public final void requestMatch(String opRoomId, String matchCode) {
        // Every caller in this class passes this room's own id as opRoomId; matchCode is null for
        // a random match or the chosen room id for a direct one. Room type 302 sends 1, any other
        // type sends 0.
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).startBattleRoomCross(
                opRoomId,
                roomInfo.getRoomType() == 302 ? 1 : 0,
                matchCode,
                ResourceUtils.getString(R.string.pk_cross_default_topic),
                this.duration
        )).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    // A fresh status dialog with no stop text is opened to show the pending match.
                    showInterRoomStatus(null, null);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    /**
     * 房间内PK
     */
    public final void requestStart() {
        // Starts a PK inside the room, using the duration that showInRoomDialog last picked (the
        // type "4" entry).
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).startBattleRoomIn(
                roomInfo.getRoomId(),
                ResourceUtils.getString(R.string.pk_default_topic),
                duration
        )).subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    dismissDialogs();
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

    /**
     * 跨房间取消PK
     */
    public final void requestCancelPk() {
        // Reached from the stop dialog's confirm button, which the status dialog's close button
        // opens.
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).finishBattleRoomCross(roomInfo.getRoomId()))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    dismissDialogs();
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

    /**
     * 房间内PK结束
     */
    public final void requestEndPk() {
        // Used by the in-room dialog when the room's PK is already open.
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).finishBattleRoomIn(roomInfo.getRoomId()))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    dismissDialogs();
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

    /**
     * 跨房间取消发起PK
     */
    public final void requestCancelMatch(String opRoomId) {
        // The reply is ignored either way; the status dialog's cancel button triggers this.
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).cancelBattleRoomCross(opRoomId))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
            }

            @Override
            public void error(Throwable e) {
            }
        }, false));
    }

    /**
     * 关闭PK相关弹窗
     */
    public void dismissDialogs() {
        // Closes every dialog that has been shown; the status dialog is only dismissed while it is
        // showing.
        if (this.startDialog != null) {
            this.startDialog.dismiss();
        }
        if (this.startInRoomDialog != null) {
            this.startInRoomDialog.dismiss();
        }
        if (this.startInSpanDialog != null) {
            this.startInSpanDialog.dismiss();
        }
        if (this.recordFragment != null) {
            this.recordFragment.dismiss();
        }
        if (this.interRoomStatusDialog != null && this.interRoomStatusDialog.isShowing()) {
            this.interRoomStatusDialog.dismiss();
        }
    }

    /**
     * On success it replaces pkTimes with the server list. Only room type 302 gets a duration
     * here, from the first entry of type "6": an entry of 3 minutes gives 180000. Other room types
     * keep their current duration until a show method picks one.
     */
    public final void loadPkTimes() {
        RequestHelper.request(context, ApiClient.createService(RoomApi.class).getBattleRoomInConfig())
            .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ListEntity<PkTimeEntity>>>() {
                @Override
                public void onNext(ResultEntity<ListEntity<PkTimeEntity>> entity) {
                    if (entity.isSuccess()) {
                        pkTimes = entity.getData().getList();
                        if (pkTimes != null && !pkTimes.isEmpty() && roomInfo != null) {
                            for (PkTimeEntity item : pkTimes) {
                                // The room type is checked for every item, so for any other type
                                // the loop runs through the list without setting anything.
                                if (roomInfo.getRoomType() == 302 && TextUtils.equals(item.getType(), "6")) {
                                    duration = item.getDuration() * 60L * 1000L;
                                    break;
                                }
                            }
                        }
                        XLog.v("PkDia", "时间" + duration);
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

    /**
     * Acts only while the status dialog is showing. After a direct room match it is simply
     * dismissed; after a random match the dialog's own cancelMatch is called instead.
     */
    public void closeInterRoom() {
        if (this.interRoomStatusDialog != null && this.interRoomStatusDialog.isShowing()) {
            if (this.roomMode) {
                this.interRoomStatusDialog.dismiss();
            } else {
                this.interRoomStatusDialog.cancelMatch();
            }
        }
    }

    /**
     * Results that arrive while no status dialog is showing are dropped.
     */
    public void updateMatchResult(String result, String cause) {
        if (this.interRoomStatusDialog != null && this.interRoomStatusDialog.isShowing()) {
            this.interRoomStatusDialog.matchResult(result, cause);
        }
    }

    public final void showRecord(int mode) {
        // The mode comes through unchanged from showStartDialog's record button.
        this.recordFragment = PkRecordFragment.newInstance(roomInfo.getRoomId(), mode);
        this.recordFragment.show(((BaseActivity) context).getSupportFragmentManager(), "pk-record");
    }

    public void showInterRoomStatus(String text, String cause) {
        // Each call builds a new dialog and overwrites the field, so later calls reach only the
        // newest one.
        this.interRoomStatusDialog = new PkInterRoomStatusDialog(context);
        this.interRoomStatusDialog.setRoomInfo(roomInfo.getRoomName(), roomInfo.getRoomCover());
        // Non-empty text switches the dialog to its stopped view with the given cause.
        if (!TextUtils.isEmpty(text)) {
            this.interRoomStatusDialog.setStopView(text, cause);
        }
        this.interRoomStatusDialog.setOnClickListener(new PkInterRoomStatusDialog.OnClickListener() {
            @Override
            public void onCancelBattle() {
                // Only a direct room match closes the dialog here; the cancel request is sent in
                // both modes with this room's id.
                if (roomMode) {
                    interRoomStatusDialog.dismiss();
                }
                requestCancelMatch(roomInfo.getRoomId());
            }

            @Override
            public void onClose() {
                showStopDialog();
            }

            @Override
            public void onStartBattle() {
                // Starting again always retries as a random match, because matchCode is null.
                interRoomStatusDialog.dismiss();
                requestMatch(roomInfo.getRoomId(), null);
            }
        });
        this.interRoomStatusDialog.show();
    }

    public void showInRoomDialog() {
        // The first entry of type "4" sets the duration; with no such entry, the value left by an
        // earlier lookup is kept.
        if (this.pkTimes != null) {
            for (PkTimeEntity item : this.pkTimes) {
                if (TextUtils.equals(item.getType(), "4")) {
                    this.duration = item.getDuration() * 60L * 1000L;
                    break;
                }
            }
        }
        // The open flag passed to the dialog is read once here, while the click handler reads it
        // again at click time to choose between ending and starting the PK.
        this.startInRoomDialog = new PkStartInRoomDialog(context, roomInfo.getRoomPkIsOpen() == 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo.getRoomPkIsOpen() == 1) {
                    requestEndPk();
                } else {
                    requestStart();
                }
            }
        });
        XLog.v("PkDia", "时间>>>>" + duration);
        this.startInRoomDialog.setDuration(duration);
        this.startInRoomDialog.show();
    }

    public final void showSpanDialog() {
        if (this.pkTimes != null) {
            // Room type 302 takes the first type "6" entry and other types take the first type "5"
            // entry; requestMatch sends the result as the match duration.
            for (PkTimeEntity item : this.pkTimes) {
                if (roomInfo != null && roomInfo.getRoomType() == 302 && TextUtils.equals(item.getType(), "6")) {
                    this.duration = item.getDuration() * 60L * 1000L;
                    break;
                } else if (roomInfo != null && roomInfo.getRoomType() != 302 && TextUtils.equals(item.getType(), "5")) {
                    this.duration = item.getDuration() * 60L * 1000L;
                    break;
                }
            }
        }
        // The random-match option is offered from the room's battleMatchEnabled flag, where 1
        // means enabled.
        this.startInSpanDialog = new PkStartInSpanDialog(context, roomInfo.getRoomId(), roomInfo.getBattleMatchEnabled() == 1, roomInfo.getRoomType(), new PkStartInSpanDialog.OnClickListener() {
            @Override
            public void onRandom() {
                // roomMode is set before the request so that later status dialog callbacks and
                // closeInterRoom know how the match was made.
                roomMode = false;
                requestMatch(roomInfo.getRoomId(), null);
            }

            @Override
            public void onRoom(String id) {
                roomMode = true;
                requestMatch(roomInfo.getRoomId(), id);
            }
        });
        this.startInSpanDialog.show(((BaseActivity) context).getSupportFragmentManager(), "pk-span");
    }

    public void showStartDialog(int mode) {
        // The start dialog routes to the in-room or cross-room dialog and passes its mode on to
        // the record list.
        this.startDialog = new PkStartDialog(mode, context, new PkStartDialog.OnClickListener() {
            @Override
            public void onPkStart(boolean isInRoom) {
                if (isInRoom) {
                    showInRoomDialog();
                } else {
                    showSpanDialog();
                }
            }

            @Override
            public void onRecord() {
                showRecord(mode);
            }
        });
        this.startDialog.show();
    }
}
