/*
 * Shows a room's "more" panel: a row of actions (quit or live toggle, report, share, shrink) and a
 * two-column grid of hot rooms loaded from the server. newInstance puts the room type and live
 * state into fragment arguments, and initViews reads them back to choose the quit button's text.
 * Each panel button acts only when the host activity is an RtcRoomActivity, and otherwise the
 * click does nothing. Tapping a hot room logs an analytics event chosen by room type and passes
 * the room id to the registered OnMoreItemClicklistener.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.RoomPage2Adapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.fragment.BaseFragment;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class AudioMoreDialogFragment extends BaseFragment {

    /**
     * Action row; initViews pushes it down below the status bar.
     */
    @BindView(R.id.more_options)
    public LinearLayout mOptionLayout;

    @BindView(R.id.more_quit)
    public TextView mQuitText;
    /**
     * Hot room grid, bound through an id from x.lib resources rather than the app's own.
     */
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Container for the hot room grid, hidden when the request returns no rooms.
     */
    @BindView(R.id.ll_more_bottom)
    public LinearLayout mLlMoreBottom;

    private RoomPage2Adapter mRoomPage2Adapter;

    /**
     * Null until setOnMoreItemClicklistner is called; while it is null, hot room taps are ignored
     * and no event is logged.
     */
    private OnMoreItemClicklistener mOnMoreItemClicklistener;


    /**
     * Copied from the arguments in initViews, and left at 0 when there are no arguments.
     */
    private int mRoomType;
    private boolean isLiveOpen;

    /**
     * Logs one event for each known room type; a type other than AUCTION, PERSONAL or COMMON logs
     * nothing.
     */
    private void disaPatchEvent() {
        switch (mRoomType) {
            case Constants.RtcRoomType.AUCTION:
                Analytics.onEvent("auctionroom_topmore_close_roomcover_click");
                break;
            case Constants.RtcRoomType.PERSONAL:
                Analytics.onEvent("personalliveroom_topmore_close_roomcover_click");
                break;
            case Constants.RtcRoomType.COMMON:
                Analytics.onEvent("voiceroom_topmore_close_roomcover_click");
                break;
        }
    }

    private void getHotRoomList() {
        // Requests the hot room list with argument 1 and handles the reply in onNext.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getHotRoomList(1)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<RoomPageEntity>> resultEntity) {
                if (resultEntity.isSuccess()) {
                    // A successful reply with no data, no list or an empty list hides the whole
                    // bottom section instead of showing an empty grid.
                    if (resultEntity.getData() == null || resultEntity.getData().getList() == null || resultEntity.getData().getList().isEmpty()) {
                        mLlMoreBottom.setVisibility(View.GONE);
                        return;
                    }
                    mLlMoreBottom.setVisibility(View.VISIBLE);
                    // setNewInstance replaces the adapter's data with this list, so only the
                    // latest rooms are shown.
                    mRoomPage2Adapter.setNewInstance(resultEntity.getData().getList());
                } else {
                    // A failed reply shows the server message and leaves visibility unchanged; a
                    // transport error goes to error(), which changes nothing on screen.
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable t) {

            }
        }, false));
    }

    /**
     * Arguments are kept when the system re-creates the fragment, so the room type and live state
     * travel in the bundle.
     */
    public static AudioMoreDialogFragment newInstance(int roomType, boolean isLiveOpen) {
        AudioMoreDialogFragment moreDialogFragment = new AudioMoreDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomType", roomType);
        bundle.putBoolean("isLiveOpen", isLiveOpen);
        moreDialogFragment.setArguments(bundle);
        return moreDialogFragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run first, because it creates mRoomPage2Adapter, which initClicks uses.
        initViews();
        initClicks();
    }

    /**
     * Closes the panel through the host activity; under any other host this does nothing.
     */
    public void dismiss() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RtcRoomActivity) {
            ((RtcRoomActivity) activity).dismissMoreMenuDialog();
        }
    }

    @Override
    public void initClicks() {
        mRoomPage2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both the event logging and the forwarding depend on a listener having been set.
                RoomPageEntity roomPageEntity = (RoomPageEntity) adapter.getItem(position);
                if (mOnMoreItemClicklistener != null) {
                    disaPatchEvent();
                    mOnMoreItemClicklistener.onMoreClicklistener(roomPageEntity.getRoomId());
                }
            }
        });
    }

    @Override
    public void initViews() {
        // At density 3 with a 72px status bar, the top margin is 96 + 72 = 168px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Offsets the action row by 32dp plus the status bar height so that it sits below the
        // status bar.
        layoutParams.topMargin = (XDpUtil.dp2px(32) + XAppUtils.getStatusBarHeight(mContext));
        mOptionLayout.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no data, and getHotRoomList fills it when the reply arrives.
        mRoomPage2Adapter = new RoomPage2Adapter(null);
        mRecyclerView.setAdapter(mRoomPage2Adapter);

        // The request goes out before the arguments are read, so it is sent even when the bundle
        // is absent; the early return then skips only the label setup.
        getHotRoomList();
        if (getArguments() == null) return;
        mRoomType = getArguments().getInt("roomType");
        isLiveOpen = getArguments().getBoolean("isLiveOpen");

        // Only personal rooms change the label: close_live_title when live is open and
        // start_live_title otherwise, while every other type shows quit. The click calls quitRoom
        // in every case.
        if (mRoomType == Constants.RtcRoomType.PERSONAL) {
            mQuitText.setText(isLiveOpen ? R.string.close_live_title : R.string.start_live_title);
        } else {
            mQuitText.setText(R.string.quit);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_more;
    }


    public void setOnMoreItemClicklistner(OnMoreItemClicklistener onMoreItemClicklistener) {
        this.mOnMoreItemClicklistener = onMoreItemClicklistener;
    }


    @OnClick(value = {R.id.more_quit, R.id.more_prompt, R.id.more_share, R.id.more_zoom, R.id.more_layout})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any action; the binding's debouncing listener also
        // filters clicks.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        switch (view.getId()) {
            // Each action logs its voiceroom_topmore event after calling the host, whatever the
            // room type, and only when the host is an RtcRoomActivity.
            case R.id.more_quit:
                if (activity instanceof RtcRoomActivity) {
                    //点击关闭房间
                    ((RtcRoomActivity) activity).quitRoom();
                    Analytics.onEvent("voiceroom_topmore_close_click");
                }
                break;
            //点击举报
            case R.id.more_prompt:
                if (activity instanceof RtcRoomActivity) {
                    ((RtcRoomActivity) activity).reportRoom();
                    Analytics.onEvent("voiceroom_topmore_report_click");
                }
                break;
            //点击分享
            case R.id.more_share:
                if (activity instanceof RtcRoomActivity) {
                    ((RtcRoomActivity) activity).showShareDialog();
                    Analytics.onEvent("voiceroom_topmore_share_click");
                }
                break;
            //缩小房间
            case R.id.more_zoom:
                if (activity instanceof RtcRoomActivity) {
                    ((RtcRoomActivity) activity).exitSmallRoom();
                    Analytics.onEvent("voiceroom_topmore_shrink_click");
                }
                break;
            // Closes the panel and logs no event.
            case R.id.more_layout:
                dismiss();
                break;
        }
    }

    /**
     * Receives the room id of the tapped hot room.
     */
    public interface OnMoreItemClicklistener {
        void onMoreClicklistener(String roomId);
    }
}
