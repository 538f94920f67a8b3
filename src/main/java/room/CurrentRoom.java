package room;

import android.content.Context;
import android.content.Intent;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;

/**
 * The voice room the user is in, and the way into and out of rooms from anywhere in the app.
 */
public class CurrentRoom {

    /**
     * Id of the room whose RTC service runs, null when the user is in no room. Kept by
     * RtcRoomService.
     */
    public static String roomId;

    /**
     * Enters a room: loads its info, asks for the password where the room has one, leaves the room
     * the user is in, and opens the room screen for its type. Playing music is stopped after the
     * user confirms.
     */
    public static void enterRoom(Context context, String roomId, int roomType) {
        enterRoom(context, roomId, roomType, true, null);
    }

    /**
     * @param stopMusic whether music that plays is to be stopped (after the user confirms) before
     *                  the room opens
     */
    public static void enterRoom(Context context, String roomId, int roomType, boolean stopMusic) {
        enterRoom(context, roomId, roomType, stopMusic, null);
    }

    /**
     * @param onEntered runs once the room screen is on its way
     */
    public static void enterRoom(Context context, String roomId, int roomType, Runnable onEntered) {
        enterRoom(context, roomId, roomType, true, onEntered);
    }

    public static void openRoom(Context context, String roomId, int roomType) {
        enterRoom(context, roomId, roomType, true, null);
    }

    /**
     * Leaves the room the user is in: closes its screens and stops its RTC service.
     */
    public static void leaveRoom(Context context) {
        if (roomId == null) {
            return;
        }
        finishRoomScreens();
        App.getInstance().stopService(new Intent(context, RtcRoomService.class));
    }

    private static void enterRoom(Context context, String roomId, int roomType, boolean stopMusic, Runnable onEntered) {
        if (!(context instanceof BaseActivity) || roomId == null) {
            return;
        }
        requestRoom((BaseActivity) context, roomId, null, stopMusic, onEntered);
    }

    private static void requestRoom(BaseActivity activity, String roomId, String password, boolean stopMusic, Runnable onEntered) {
        RequestHelper.request(activity, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(activity, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> result) {
                        if (!result.isSuccess() || result.getData() == null) {
                            XToast.showToast(result.getMsg());
                            return;
                        }
                        if (result.getData().isNeedPass() && password == null) {
                            new InputRoomPwdDialog(activity)
                                    .setConfirmClickListener((dialog, pwd) -> requestRoom(activity, roomId, pwd, stopMusic, onEntered))
                                    .show();
                            return;
                        }
                        if (stopMusic || (CurrentRoom.roomId != null && !CurrentRoom.roomId.equals(roomId))) {
                            activity.startAudioRoom(result.getData());
                        } else {
                            activity.goRtcRoom(result.getData(), false);
                        }
                        if (onEntered != null) {
                            onEntered.run();
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    private static void finishRoomScreens() {
        XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
        XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
        XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
        XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
        XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
        XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);
    }
}
