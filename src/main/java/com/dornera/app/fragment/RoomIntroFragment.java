/*
 * Fills a room-intro page from the RoomInfo of its parent RoomDetailFragment: the family card and
 * patriarch name, the room level with a progress bar, the room rule and a horizontal medal list.
 * The views are filled once, in initViews called from createView, so later changes to that
 * RoomInfo do not appear until the view is rebuilt. With any other parent the views keep their
 * layout defaults. The level help icon opens WebViewActivity on the level intro URL.
 */
package com.dornera.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLView;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.RoomIntroMedalAdapter;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.widget.RefreshLayout;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

public class RoomIntroFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_room_family_cover)
    public RoundedImageView mIvRoomFamilyCover;
    @BindView(R.id.tv_room_family_title)
    public AppCompatTextView mTvRoomFamilyTitle;
    @BindView(R.id.tv_room_family_name)
    public AppCompatTextView mTvRoomFamilyName;
    @BindView(R.id.tv_room_family_id)
    public AppCompatTextView mTVRoomFamilyId;
    @BindView(R.id.tv_room_topic)
    public AppCompatTextView mTvRoomTopic;
    @BindView(R.id.rv_medal_list)
    public RecyclerView mRvMedalList;
    @BindView(R.id.group_room_family)
    public Group mGroupRoomFamily;
    @BindView(R.id.group_room_topic)
    public Group mGroupRoomTopic;
    @BindView(R.id.view_room_level_progress)
    public BLView mViewRoomLevelProgress;
    @BindView(R.id.tv_upgrade_progress)
    public AppCompatTextView mTvUpgradeProgress;
    @BindView(R.id.tv_room_level)
    public AppCompatTextView mTvRoomLevel;

    public RoomIntroMedalAdapter medalAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_intro;
    }

    public static RoomIntroFragment newInstance() {
        return new RoomIntroFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initViews();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {

        // Pull-to-refresh and load-more are turned off; only the over-scroll bounce is kept.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);

        mRvMedalList.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        medalAdapter = new RoomIntroMedalAdapter();
        mRvMedalList.setAdapter(medalAdapter);

        Fragment parentFragment = getParentFragment();
        // Only a RoomDetailFragment parent supplies data. A null RoomInfo still shows level 0 and
        // 0/0 progress and hides the family and topic groups.
        if (parentFragment instanceof RoomDetailFragment) {

            RoomInfo info = ((RoomDetailFragment) parentFragment).getRoomInfo();
            RoomInfo.Family family = info == null ? null : info.getFamily();
            RoomInfo.FamilyPatriarch patriarch = info == null ? null : info.getFamilyPatriarch();
            // A missing family hides the family group.
            if (family != null) {
                mGroupRoomFamily.setVisibility(View.VISIBLE);
                ImageLoader.loadAutoDefault(family.getFamilyLogo(), mIvRoomFamilyCover);
                mTvRoomFamilyTitle.setText(family.getFamilyName());
                mTVRoomFamilyId.setText(ResourceUtils.formatString(R.string.family_id_format, family.getFamilyNo()));
            } else {
                mGroupRoomFamily.setVisibility(View.GONE);
            }
            // With no patriarch, the name text is left as it is rather than cleared or hidden.
            if (patriarch != null) {
                mTvRoomFamilyName.setText(ResourceUtils.formatString(R.string.family_patriarch_format, patriarch.getUserName()));
            }
            // The level text is "Lv" followed by the number, for example "Lv3", and shows 0 when
            // there is no RoomInfo.
            int currentLevel = info == null ? 0 : info.getRoomLevel();
            mTvRoomLevel.setText("Lv" + currentLevel);

            // The bar's width is a percentage of its constraints. 30 of 120 gives 0.25, a quarter
            // width. A total of 0 gives 0 and avoids dividing by zero.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mViewRoomLevelProgress.getLayoutParams();
            int currentProgress = info == null ? 0 : info.getCurrentProgress();
            int totalProgress = info == null ? 0 : info.getTotalProgress();
            float ratio = totalProgress > 0 ? 1f * currentProgress / totalProgress : 0;
            layoutParams.matchConstraintPercentWidth = ratio;
            mViewRoomLevelProgress.setLayoutParams(layoutParams);
            // Shows the raw numbers, for example "30/120".
            mTvUpgradeProgress.setText(currentProgress + "/" + totalProgress);

            String roomRule = info == null ? null : info.getRoomRule();
            // A null or empty rule hides the whole topic group.
            if (TextUtils.isEmpty(roomRule)) {
                mGroupRoomTopic.setVisibility(View.GONE);
            } else {
                mGroupRoomTopic.setVisibility(View.VISIBLE);
                mTvRoomTopic.setText(roomRule);
            }
            List roomMedalImages = info == null ? null : info.getRoomMedalImages();
            medalAdapter.setNewInstance(roomMedalImages);
        }
    }

    @OnClick({R.id.iv_room_level_intro_icon})
    public void onViewClicked(View view) {
        // A time-based guard on top of the binding's debounced listener, so a quick second tap
        // does not open a second page.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_room_level_intro_icon: {
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                // The level intro address is passed under the "url" extra.
                intent.putExtra("url", Constants.roomLevelIntroUrl);
                startActivity(intent);
            }
            break;
        }
    }
}
