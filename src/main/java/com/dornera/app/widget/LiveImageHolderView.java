/*
 * A ConvenientBanner page holder for activity banners. createView inflates the page and keeps its
 * child views in fields, and UpdateUI then fills them from an ActivityEntity, so createView must
 * run first. A banner with custom style type 1 shows a room-rank panel with name, rank text and a
 * score progress bar, colored by the rank config through setConfigColor. Any other banner shows
 * only the background image.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.RoomRankDetail;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

import x.lib.utils.XDpUtil;
import x.lib.utils.XNumUtils;

public class LiveImageHolderView implements Holder<ActivityEntity> {
    public ImageView mIvActivityBg;
    private View mView;

    private TextView mTvRankNum, mTvRoomName, mTvProgress, mTvRankTips;
    private ProgressBar mProgressBar;
    private View mLinearLayout;


    @Override
    public View createView(Context context) {
        // Inflates without a parent; the banner library attaches the returned view.
        mView = LayoutInflater.from(context).inflate(R.layout.item_banner_activity, null, false);
        mIvActivityBg = mView.findViewById(R.id.iv_activity_bg);
        mTvRoomName = mView.findViewById(R.id.tv_room_name);
        mTvRankNum = mView.findViewById(R.id.tv_rank_num);
        mProgressBar = mView.findViewById(R.id.progress);
        mLinearLayout = mView.findViewById(R.id.ll_bottom_activity);
        mTvProgress = mView.findViewById(R.id.tv_progress);
        mTvRankTips = mView.findViewById(R.id.tv_rank_tips);
        return mView;
    }

    @Override
    public void UpdateUI(Context context, int position, ActivityEntity banner) {
        // Binding before createView does nothing.
        if (mView == null) {
            return;
        }
        // Panel visibility is set before the rank detail check, so a style-1 banner without rank
        // detail shows the panel with no data filled in.
        if (banner.getCustomStyleType() == 1) {
            mLinearLayout.setVisibility(View.VISIBLE);
            mIvActivityBg.setVisibility(View.VISIBLE);
            RoomRankDetail roomRankDetail = banner.getRankDetail();
            if (roomRankDetail == null) {
                return;
            }

            setConfigColor(roomRankDetail.getConfig());

            // The rank tips line is hidden for rank 1 and shown for every other rank.
            mTvRankTips.setVisibility(roomRankDetail.getRank() == 1 ? View.INVISIBLE : View.VISIBLE);

            ImageLoader.loadAutoWithOptions(banner.getActivityIcon(), mIvActivityBg, ImageLoader.centerCropOptions());

            mTvRoomName.setText(roomRankDetail.getName());

            // Outside activity type 902, status 2 shows the rank number and every other status
            // shows the not-listed text; for type 902, statuses 1, 2 and 3 each get their own text
            // and any other status leaves the text unchanged.
            if (banner.getActivityType() != 902)

                mTvRankNum.setText(roomRankDetail.getStatus() == 2 ? context.getString(R.string.room_rank_num_format, String.valueOf(roomRankDetail.getRank()))
                        : context.getString(R.string.not_yet_the_list));

            else {
                if (roomRankDetail.getStatus() == 2) {
                    mTvRankNum.setText(context.getString(R.string.room_rank_num_format, String.valueOf(roomRankDetail.getRank())));
                } else if (roomRankDetail.getStatus() == 1) {
                    mTvRankNum.setText(context.getString(R.string.not_yet_the_list));
                } else if (roomRankDetail.getStatus() == 3) {
                    mTvRankNum.setText(context.getString(R.string.has_obsolete));
                    // Status 3 also hides the progress bar and the tips.
                    mProgressBar.setVisibility(View.GONE);
                    mTvRankTips.setVisibility(View.GONE);
                }
            }
            //是否是第一名,是第一名则是全是进度条，不是则不是
            if (roomRankDetail.getRank() == 1) {
                // For rank 1, the max and progress are both set to the user's own score, which
                // fills the bar; the score strings must parse as numbers.
                if (!TextUtils.isEmpty(roomRankDetail.getMyselfScore())) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setMax(Integer.valueOf(roomRankDetail.getMyselfScore()));
                    mProgressBar.setProgress(Integer.valueOf(roomRankDetail.getMyselfScore()));
                    mTvProgress.setText(XNumUtils.getTenThousandUnitsFormat(Long.valueOf(roomRankDetail.getMyselfScore())));
                }
            } else {
                // Without a top score, the bar and the tips are hidden and the progress text keeps
                // its last value.
                if (!TextUtils.isEmpty(roomRankDetail.getTopScore())) {
                    mProgressBar.setVisibility(roomRankDetail.getStatus() == 3 ? View.GONE : View.VISIBLE);
                    mTvProgress.setVisibility(roomRankDetail.getStatus() == 3 ? View.GONE : View.VISIBLE);

                    if (!TextUtils.isEmpty(roomRankDetail.getMyselfScore())) {
                        // The bar measures the user's score against the top score; for example
                        // 12000 of 50000 fills a fifth, and the text shows both formatted values
                        // joined by a slash.
                        mProgressBar.setMax(Integer.valueOf(roomRankDetail.getTopScore()));
                        mProgressBar.setProgress(Integer.valueOf(roomRankDetail.getMyselfScore()));
                        mTvProgress.setText(XNumUtils.getTenThousandUnitsFormat(Long.valueOf(roomRankDetail.getMyselfScore())) + "/"
                                + XNumUtils.getTenThousandUnitsFormat(Long.valueOf(roomRankDetail.getTopScore())));
                    }

                } else {
                    mTvRankTips.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        } else {
            // Banners of any other style show only the activity image, without the rank panel.
            mLinearLayout.setVisibility(View.GONE);
            mIvActivityBg.setVisibility(View.VISIBLE);
            ImageLoader.loadAutoWithOptions(banner.getActivityIcon(), mIvActivityBg, ImageLoader.centerCropOptions());
        }
    }

    /**
     * Colors the texts and rebuilds the progress bar drawable from the config's color strings, and
     * a null config leaves the current look in place.
     */
    private void setConfigColor(RoomRankDetail.ConfigBean config) {
        if (config == null)
            return;
        // Any exception from a color parse stops the later steps, while the colors already applied
        // stay as they are.
        try {
            mTvRoomName.setTextColor(Color.parseColor(config.getTitleColor()));
            mTvRankNum.setTextColor(Color.parseColor(config.getRankColor()));
            mTvRankTips.setTextColor(Color.parseColor(config.getFooterColor()));
            mTvProgress.setTextColor(Color.parseColor(config.getTextColor()));
            // Both layers share an 11 dp corner radius, so the fill matches the track's rounded
            // ends.
            GradientDrawable progressDrawable = new GradientDrawable();
            progressDrawable.setCornerRadius(XDpUtil.dp2px(11));
            progressDrawable.setColor(Color.parseColor(config.getRateBaseColor()));
            GradientDrawable progressFillDrawable = new GradientDrawable();
            progressFillDrawable.setCornerRadius(XDpUtil.dp2px(11));
            progressFillDrawable.setColor(Color.parseColor(config.getRateColor()));
            // Clipping from the left and horizontally makes the fill grow left to right as the
            // bar's level rises with progress.
            ClipDrawable progressFillClipDrawable = new ClipDrawable(progressFillDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = progressDrawable;
            drawables[1] = progressFillClipDrawable;
            // 创建一个LayerDrawable对象，它是一个可以层叠的Drawable数组，
            // 你只需将这些Drawable对象的id设置到表示进度条的2个元素：@android:id/background和@android:id/progress的上面即可
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);
            // Setting a new drawable replaces any earlier one, so each bind gets the colors of its
            // own banner.
            mProgressBar.setProgressDrawable(layerDrawable);
        } catch (Exception e) {

        }
    }
}
