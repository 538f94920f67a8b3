/*
 * Shows a dialog with two title tabs over a ViewPager of PK record lists for one room. createView
 * reads the room id and type, builds the pager and then attaches the page listener. Tabs and pages
 * are kept in step from both sides: a title click moves the pager, and a page change recolours the
 * titles, with the selected title disabled and the other enabled. A personal room gets a single
 * inter-room page and no room-record tab.
 */
package com.dornera.app.fragment;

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

import com.dornera.app.entity.Constants;
import com.dornera.app.widget.dialog.BaseDialogFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

/**
 * pk记录
 */
public class PkRecordFragment extends BaseDialogFragment {


    @BindView(R.id.tv_pk_title)
    public TextView mTvPkTitle;
    @BindView(R.id.tv_inter_pk_title)
    public TextView mTvInterPktitle;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Passed to each child record list.
     */
    public String roomId;
    /**
     * Compared with Constants.RtcRoomType.PERSONAL to choose one page or two.
     */
    public int roomType;


    /**
     * The keys here must match those createView reads back.
     */
    public static PkRecordFragment newInstance(String roomId, int roomType) {
        Bundle args = new Bundle();
        PkRecordFragment fragment = new PkRecordFragment();
        args.putString("roomId", roomId);
        args.putInt("roomType", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        roomId = getArguments().getString("roomId");
        roomType = getArguments().getInt("roomType");
        initViews();
        bindPageChangeListener();
    }

    @Override
    public void initViews() {
        // 房间类型302只显示跨房PK记录
        if (roomType == Constants.RtcRoomType.PERSONAL) {
            mTvPkTitle.setVisibility(View.GONE);
            mTvInterPktitle.setTextColor(ResourceUtils.getColor(R.color.colorPlay));
            mTvInterPktitle.setEnabled(false);
        }

        // Page 0 starts selected, so its title starts disabled; for a personal room this view is
        // already hidden.
        mTvPkTitle.setEnabled(false);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return roomType == Constants.RtcRoomType.PERSONAL ? 1 : 2;
            }

            @Override
            public @NonNull
            @NotNull Fragment getItem(int position) {
                // Position 0 of a two-page pager is the room record; every other case, including
                // the only page of a personal room, is the inter-room record.
                if (position == 0 && roomType != Constants.RtcRoomType.PERSONAL) {
                    return PkRoomRecordFragment.newInstance(roomId);
                }
                return PkInterRoomRecord.newInstance(roomId);
            }

        });
    }

    public final void bindPageChangeListener() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 highlights the room-record title and any other page the inter-room title;
                // disabling the selected title marks it as current, matching the state
                // onViewClicklistener sets.
                if (position == 0) {
                    mTvInterPktitle.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                    mTvPkTitle.setTextColor(ResourceUtils.getColor(R.color.colorPlay));
                    mTvPkTitle.setEnabled(false);
                    mTvInterPktitle.setEnabled(true);
                } else {
                    mTvPkTitle.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                    mTvInterPktitle.setTextColor(ResourceUtils.getColor(R.color.colorPlay));
                    mTvPkTitle.setEnabled(true);
                    mTvInterPktitle.setEnabled(false);

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_dismiss})
    public void onClose() {
        dismiss();
    }


    @OnClick({R.id.tv_pk_title, R.id.tv_inter_pk_title})
    public void onViewClicklistener(View view) {

        // Each title applies the same colours and enabled state as onPageSelected and then moves
        // the pager, which fires onPageSelected again with the same result when the page actually
        // changes.
        switch (view.getId()) {
            case R.id.tv_pk_title:
                mTvInterPktitle.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                mTvPkTitle.setTextColor(ResourceUtils.getColor(R.color.colorPlay));
                mTvPkTitle.setEnabled(false);
                mTvInterPktitle.setEnabled(true);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_inter_pk_title:
                mTvPkTitle.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                mTvInterPktitle.setTextColor(ResourceUtils.getColor(R.color.colorPlay));
                mTvPkTitle.setEnabled(true);
                mTvInterPktitle.setEnabled(false);
                mViewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_record;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
