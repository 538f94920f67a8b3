/*
 * Shows a turntable view for a room, built through newInstance, which stores the room id, the
 * option list and the master flag as fragment arguments. A non-free spin sends a lottery request.
 * The wheel starts turning only when a TURNTABLE_LOTTERY_RESULT event arrives, and when it stops,
 * a completion event is posted and the chosen value is shown. On close, the room's master after
 * the game is over tells the server the game is off before the host activity closes the fragment;
 * other cases close it directly.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.TurntableResultEntity;
import com.dornera.app.widget.lucky.LuckySurfaceView;
import com.dornera.app.widget.lucky.RotateListener;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import android.animation.ValueAnimator;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class LuckyFragment extends BaseFragment {
    @BindView(R.id.fragment_lucky)
    public LuckySurfaceView mLuckySurfaceView;
    public String roomId;
    /**
     * Whether the current user runs the turntable; it controls the master-only controls and the
     * close path.
     */
    public boolean isMaster;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lucky;
    }

    @Override
    public void initViews() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        roomId = getArguments().getString("roomId");
        isMaster = getArguments().getBoolean("isMaster", false);
        List<BigadventureConfigEntity> options = (List<BigadventureConfigEntity>) getArguments()
                .getSerializable("options");
        mLuckySurfaceView.setOptions(options);
        mLuckySurfaceView.setMasterVisibility(isMaster);
        mLuckySurfaceView.setRotateListener(new RotateListener<BigadventureConfigEntity>() {
            @Override
            public void rotateEnd(int index, BigadventureConfigEntity config) {
                XLog.i("lucky result: [" + index + "] " + config.getItemKey() + ": " + config.getItemValue());
                EventBus.getDefault().post(new XEvent("TURNTABLE_LOTTERY_COMPLETE", config.getItemValue()));
                // The completion event is posted first, so it goes out even if the view binding
                // has already been cleared.
                if (null == mLuckySurfaceView) return;
                mLuckySurfaceView.setResult(config.getItemValue());
            }

            @Override
            public void rotating(ValueAnimator animator) {

            }

            @Override
            public void rotateBefore(View view, boolean isFree) {
                if (isFree) {
                    // A free spin sends no lottery request of its own here; an OPEN_LUCKY_AGAIN
                    // event is posted instead.
                    EventBus.getDefault().post(new XEvent("OPEN_LUCKY_AGAIN", null));
                } else {
                    requestLottery(roomId);
                }
            }

            @Override
            public void close(boolean isOver) {
                // The fragment closes here without a server call, unless the game is over and the
                // user is master; in that case it closes only after sendLuckyResult succeeds.
                if (isOver && isMaster) {
                    sendLuckyResult(roomId, 0);
                } else {
                    if (mContext instanceof RtcRoomActivity) {
                        ((RtcRoomActivity) mContext).closeLuckyFragment();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the turntable view's own resources before the base class tears down the view.
        if (null != mLuckySurfaceView) {
            mLuckySurfaceView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        switch (event.eventType) {
            case "TURNTABLE_LOTTERY_RESULT":
                // The event object must be an Integer, or this cast throws.
                int status = (Integer) event.eventObject;
                // Status 1 passes 1, and any other status s passes 10 - s. For example, 4 passes 6
                // and 10 passes 0.
                mLuckySurfaceView.startRotate(status == 1 ? 1 : 10 - status);
                break;
        }
    }

    /**
     * Sends the on/off value for the room's game. Only a successful reply closes the fragment; a
     * failed one shows the server message and leaves it open.
     */
    public final void sendLuckyResult(String roomId, Integer isOpen) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .setBigAdventureEnabled(roomId, isOpen)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    if (mContext instanceof RtcRoomActivity) {
                        ((RtcRoomActivity) mContext).closeLuckyFragment();
                    }
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }));
    }

    public final void requestLottery(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .turntableLottery(roomId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<TurntableResultEntity>>() {
            @Override
            public void onNext(ResultEntity<TurntableResultEntity> entity) {
                // Only failures are handled here. Rotation starts in onXEventMainThread when the
                // result event arrives.
                if (!entity.isSuccess()) {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * The option list is stored as a Serializable, so the list passed in must be serializable.
     */
    public static LuckyFragment newInstance(String roomId, List<BigadventureConfigEntity> options, boolean isMaster) {
        LuckyFragment fragment = new LuckyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putSerializable("options", (Serializable) options);
        bundle.putBoolean("isMaster", isMaster);
        fragment.setArguments(bundle);
        return fragment;
    }
}
