/*
 * Bottom sheet listing a room's seat queue. createView reads the room id, chosen seat, on-seat
 * flag and seats from the arguments. It then builds three BlindWheatChildFragment tabs (all, boy,
 * girl) in a ViewPager kept in step with a MagicIndicator, and loads the queue count into the
 * title. The fragment tag decides the controls: SEAT shows a user the apply or leave button, and
 * SEAT_MAIN shows a manager row. Successful queue changes reload the count and post
 * AUDIO_MANAGER_NUMS so the tabs reload; SHEET_CLOSE hides the sheet.
 */
package com.dornera.app.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CountEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.widget.BaseFullBottomSheetFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.io.Serializable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import navigator.TabNavigatorAdapter;

import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;

public class BlindWheatDialog extends BaseFullBottomSheetFragment {
    @BindView(R.id.dialog_wheat_title)
    public TextView mTitle;
    private Context context;
    private String mRoomId;
    private boolean mInQueue;
    private int mSeatNo = -1;
    @BindView(R.id.dialog_wheat_manager_rl)
    public RelativeLayout dialogWheatManagerRl;
    @BindView(R.id.dialog_wheat_cancel)
    public TextView dialogWheatCancel;
    private int size;
    private boolean mInSeat;
    private List<SeatInfo> mSeatList;

    /**
     * Used when the system recreates the sheet; the values come back from the arguments, which
     * the other constructors fill and createView reads.
     */
    public BlindWheatDialog() {
    }

    /**
     * Opens the queue list. The seat list goes into the arguments, but size is kept only in the
     * field, so it does not come back after recreation.
     */
    public BlindWheatDialog(Context context, String roomid, int size, List<SeatInfo> seatInfoList) {
        this.context = context;
        setArguments(new Bundle());
        getArguments().putString("roomId", roomid);
        this.size = size;
        getArguments().putSerializable("seatList", (Serializable) seatInfoList);
    }

    /**
     * Opens the sheet for a chosen seat. seatNo and inSeat go into the arguments, and no seat list
     * is stored for the tabs.
     */
    public BlindWheatDialog(Context context, String roomId, int selectSeat, boolean inSeat) {
        this.context = context;
        setArguments(new Bundle());
        getArguments().putString("roomId", roomId);
        getArguments().putInt("seatNo", selectSeat);
        getArguments().putBoolean("inSeat", inSeat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wheat_blind;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoomId = getArguments().getString("roomId");
        // seatNo falls back to -1 and inSeat to false when the list constructor was used.
        mSeatNo = getArguments().getInt("seatNo", -1);
        mInSeat = getArguments().getBoolean("inSeat");
        mSeatList = (List<SeatInfo>) getArguments().getSerializable("seatList");
        initViews();
        // The top offset is a third of the screen height, for example 800 for a screen 2400 pixels
        // tall.
        setTopOffset(XAppUtils.getScreenHeigth(mContext) / 3);
        // The button starts in the apply state; a tab flips it to in-queue when its load finds the
        // signed-in user.
        setState(false);
    }

    @BindView(R.id.wheat_pager)
    public ViewPager mViewPager;
    @BindView(R.id.wheat_tab)
    public MagicIndicator mMagicIndicator;

    private void initViews() {
        String[] tabTitle = new String[]{getString(R.string.filter_all), getString(R.string.wheat_boy),
                getString(R.string.wheat_girl)};
        // FragmentPagerAdapter calls getItem only for a position that has no fragment yet. Each
        // new tab gets this sheet's tag, so the tab picks its adapter from how the sheet was
        // shown.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitle.length;
            }

            @Override
            public Fragment getItem(int position) {
                return new BlindWheatChildFragment(mContext, mRoomId, position, getTag(), mSeatList);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A tab click moves the pager, and ViewPagerHelper.bind moves the indicator when the pager
        // is swiped.
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, tabTitle) {
            @Override
            public void onTabClicked(int position) {
                mViewPager.setCurrentItem(position);
            }
        };
        adapter.setTextSize(16, 16);
        adapter.setIndicatorSize(12, 4, 4);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // SEAT shows the apply or leave button only to a user who is not on a seat. SEAT_MAIN
        // shows the manager row instead. Any other tag shows neither.
        if ("SEAT".equals(getTag()) && !mInSeat) {
            dialogWheatCancel.setVisibility(View.VISIBLE);
        } else if ("SEAT_MAIN".equals(getTag())) {
            dialogWheatManagerRl.setVisibility(View.VISIBLE);
        }
        getQueueUsersCount(mRoomId);
    }

    /**
     * 获取排队人数
     */
    @SuppressLint("SetTextI18n")
    public void getQueueUsersCount(String roomId) {
        // The title is the waiting_participants text, then the count and a closing parenthesis; a
        // count of 3 appends "3)".
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getQueueUsersCount(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CountEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CountEntity> entity) {
                        if (entity.isSuccess()) {
                            mTitle.setText(getString(R.string.waiting_participants) + entity.getData().getCount() + ")");
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 取消排麦
     */
    private void leaveQueue(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).leaveQueue(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // On success the header count reloads and AUDIO_MANAGER_NUMS makes
                        // listeners such as the tabs reload their lists.
                        if (entity.isSuccess()) {
                            getQueueUsersCount(mRoomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 排麦
     */
    private void setUserToSeatInQueue(String roomId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setUserToSeatInQueue(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            getQueueUsersCount(mRoomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 踢排麦人员
     */
    private void removeQueueUser(String roomId, String useId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).removeQueueUser(roomId, useId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            getQueueUsersCount(mRoomId);
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                            if (!TextUtils.isEmpty(useId)) {
                                XToast.showToast(R.string.cancel_request_seat_success);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    @OnClick({R.id.dialog_wheat_close, R.id.dialog_wheat_quick_wheat, R.id.dialog_wheat_cancel_all, R.id.dialog_wheat_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_wheat_cancel_all:
                //清空
                removeQueueUser(mRoomId, null);
                break;
            case R.id.dialog_wheat_close:
                //关闭弹窗
                if (getBehavior() != null)
                    getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.dialog_wheat_quick_wheat:
                //快速排麦
                setUserToSeatInQueue(mRoomId);
                break;
            case R.id.dialog_wheat_cancel:
                //申请上麦或取消排队
                if (!mInQueue) {
                    EventBus.getDefault().post(new XEvent("AUDIO_GO_SEAT", mSeatNo));
                    getQueueUsersCount(mRoomId);
                } else {
                    leaveQueue(mRoomId);
                }
                setState(!mInQueue);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps mInQueue and the button in step. In queue, the button shows the cancellation label in
     * grey on the cancel background; otherwise it shows the apply label in white on the login
     * button selector. The click handler and the tabs both call this.
     */
    public void setState(boolean inQueue) {
        mInQueue = inQueue;
        dialogWheatCancel.setText(ResourceUtils.getString(inQueue ? R.string.cancellation_participation : R.string.appl_wheat));
        dialogWheatCancel.setTextColor(ResourceUtils.getColor(inQueue ? x.lib.R.color.txt_999 : R.color.white));
        dialogWheatCancel.setBackground(ResourceUtils.getDrawable(inQueue ? R.drawable.bg_dialog_cancel2 : R.drawable.btn_login_selector));
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("SHEET_CLOSE")) {
            // Hides the sheet only if it is not already hidden, so repeated SHEET_CLOSE events
            // have no further effect.
            if (getBehavior() != null && getBehavior().getState() != BottomSheetBehavior.STATE_HIDDEN) {
                getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }
}
