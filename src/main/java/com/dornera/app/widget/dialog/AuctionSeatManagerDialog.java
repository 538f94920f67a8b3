/*
 * Hosts a two-page auction seat dialog with a tab strip, a pager of AuctionSeatFragment pages, and
 * two action buttons that send seat and queue requests for one room. The room id and the starting
 * page travel in the fragment arguments. init reads them back, and createView runs it before
 * initViews builds the tabs and pager. The fragment tag sets the role: "SEAT_MAIN" shows the
 * remove button and makes the second button seat a queued user, while other tags let the current
 * user join or leave a queue. Callers push queue sizes and membership in through setQueueSize and
 * setState, and each successful request posts an XEvent on the default EventBus.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.fragment.AuctionSeatFragment;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import navigator.TabNavigatorAdapter;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class AuctionSeatManagerDialog extends BaseDialogFragment {
    @BindView(R.id.seat_manager_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.seat_manager_pager)
    public ViewPager mViewPager;
    @BindView(R.id.seat_manager_tab_1)
    public TextView mTab1;
    @BindView(R.id.seat_manager_tab_2)
    public TextView mTab2;
    /**
     * Tab labels, index 0 for the first page and 1 for the second. setQueueSize rewrites them and
     * the navigator reads this same array, so its length also sets the pager's page count.
     */
    private String[] titles = new String[2];
    /**
     * Taken from the arguments and used only to choose the first page shown.
     */
    private int mRequestSeatNo;
    private String mRoomId;
    /**
     * Membership flags set by setState: mInAuctionQueue for seatNo 0 and mInQueue for any other
     * seatNo. While either one is true, the second button leaves a queue instead of joining one.
     */
    private boolean mInAuctionQueue;
    private boolean mInQueue;

    /**
     * Used when the system recreates the dialog; the values come back from the arguments.
     */
    public AuctionSeatManagerDialog() {
    }

    /**
     * seatNo only picks the page shown first: 1 opens the second page, any other value opens the
     * first. Both are kept in the arguments, so they survive recreation.
     */
    public AuctionSeatManagerDialog(String roomId, int seatNo) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("seatNo", seatNo);
        setArguments(args);
    }

    /**
     * Asks the server to take the current user out of the queue for currentSeatNo. On success it
     * posts AUDIO_MANAGER_NUMS; otherwise it shows the server's message as a toast. It passes
     * false as the last ProgressSubscriber argument, while sitSeatInAuction uses the two-argument
     * form.
     */
    private void leaveQueueInAuction(String roomId, int currentSeatNo) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .leaveQueueInAuction(roomId, currentSeatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Same request flow as leaveQueueInAuction, but it removes the user given by userId from that
     * seat's queue. Success also posts AUDIO_MANAGER_NUMS.
     */
    private void removeQueueUserInAuction(String roomId, int currentSeatNo, String userId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .removeQueueUserInAuction(roomId, currentSeatNo, userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_MANAGER_NUMS", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Moves a queued user onto seat currentSeatNo. Success posts AUDIO_SEAT_IN_QUEUE instead of
     * the counts event.
     */
    private void setUserToSeatInQueueInAuction(String roomId, int currentSeatNo) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .setUserToSeatInQueueInAuction(roomId, currentSeatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_SEAT_IN_QUEUE", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Requests seat toSeatNo for the current user. Success posts AUDIO_GET_QUEUE, and a failure
     * result shows the server's message.
     */
    private void sitSeatInAuction(String roomId, int toSeatNo) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .sitSeatInAuction(roomId, toSeatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new XEvent("AUDIO_GET_QUEUE", null));
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run first, because initViews reads mRoomId and mRequestSeatNo to build the
        // pages and pick the start page.
        init();
        initViews();
    }

    @Override
    public void init() {
        mRoomId = getArguments().getString("roomId");
        mRequestSeatNo = getArguments().getInt("seatNo");
        // Any tag other than these two leaves mTab1 as the layout declares it.
        if ("SEAT_MAIN".equals(getTag())) {
            mTab1.setVisibility(View.VISIBLE);
        } else if ("SEAT".equals(getTag())) {
            mTab1.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Both labels show a count of 0 until setQueueSize supplies real sizes.
        titles[0] = getString(R.string.auction_seat_tab_1, "0");
        titles[1] = getString(R.string.auction_seat_tab_2, "0");
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Tapping a tab only moves the pager. ViewPagerHelper.bind below makes the indicator
        // follow swipes.
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        };
        tabNavigatorAdapter.setColors(R.color.txt_white_35, x.lib.R.color.md_white_1000);
        tabNavigatorAdapter.setTextSize(14, 16);
        tabNavigatorAdapter.setIndicatorSize(8, 4, 4);
        tabNavigatorAdapter.setIndicatorColors(0xff5d26ff, 0xff9059ff);
        navigator.setAdapter(tabNavigatorAdapter);
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // The child fragment manager ties the pages to this dialog. Each page is created with the
        // room id, its position and whether the tag is SEAT_MAIN.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return AuctionSeatFragment.newInstance(mRoomId, "SEAT_MAIN".equals(getTag()), position);
            }
        });

        // A requested seat of 1 opens page 1. Seat 0, 2 or any other value opens page 0.
        mViewPager.setCurrentItem(mRequestSeatNo == 1 ? 1 : 0);
    }

    @OnClick(R.id.seat_manager_tab_1)
    public void onRemove() {
        // Pages map to seat numbers in reverse: page 0 sends seat 2 and page 1 sends seat 1.
        removeQueueUserInAuction(mRoomId, mViewPager.getCurrentItem() == 0 ? 2 : 1, null);
    }

    @OnClick(R.id.seat_manager_tab_2)
    public void onSeat() {
        // In SEAT_MAIN mode the button seats a user from the current page's queue. Otherwise it
        // leaves a queue when either flag is set, sending seat 1 if mInAuctionQueue is true and
        // seat 2 if not. When neither flag is set, it requests the current page's seat.
        if ("SEAT_MAIN".equals(getTag())) {
            setUserToSeatInQueueInAuction(mRoomId, mViewPager.getCurrentItem() == 0 ? 2 : 1);
        } else {
            if (mInAuctionQueue || mInQueue) {
                leaveQueueInAuction(mRoomId, mInAuctionQueue ? 1 : 2);
            } else {
                sitSeatInAuction(mRoomId, mViewPager.getCurrentItem() == 0 ? 2 : 1);
            }
        }
    }

    /**
     * seatNo 0 updates the first label and any other value updates the second; for example,
     * setQueueSize(0, 3) puts 3 into auction_seat_tab_1. notifyDataSetChanged then redraws the
     * tabs from the shared titles array.
     */
    public void setQueueSize(int seatNo, int size) {
        if (seatNo == 0) {
            titles[0] = getString(R.string.auction_seat_tab_1, String.valueOf(size));
        } else {
            titles[1] = getString(R.string.auction_seat_tab_2, String.valueOf(size));
        }
        mMagicIndicator.getNavigator().notifyDataSetChanged();
    }

    /**
     * After storing the flag, mTab2 is restyled from both flags together. It gets the apply text,
     * white color and btn_auction background only while neither flag is true, and otherwise the
     * cancel text, grey color and bg_dialog_cancel2 background.
     */
    public void setState(int seatNo, boolean inQueue) {
        if (seatNo == 0) {
            mInAuctionQueue = inQueue;
        } else {
            mInQueue = inQueue;
        }

        mTab2.setText(ResourceUtils.getString(!mInAuctionQueue && !mInQueue ? R.string.appl_wheat : R.string.cancellation_participation));
        mTab2.setTextColor(ResourceUtils.getColor(!mInAuctionQueue && !mInQueue ? x.lib.R.color.md_white_1000 : x.lib.R.color.txt_999));
        mTab2.setBackground(ResourceUtils.getDrawable(!mInAuctionQueue && !mInQueue ? R.drawable.btn_auction : R.drawable.bg_dialog_cancel2));
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_seat_manager;
    }
}
