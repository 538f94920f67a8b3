/*
 * Shows up to three slots, each with a picture, a cover overlay and an optional user-count label,
 * inside a view it binds with ButterKnife. The constructor binds the fields and hides every slot,
 * so nothing shows until a caller fills it. setVacantOne, setVacantTwo and setVacantThree each
 * fill one slot from an image URL and a count string, and setEmpty puts a default image into the
 * first slot. No method here hides a slot again after it has been shown.
 */
package com.dornera.app.widget.include;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;

public class IncludeVacant extends XBaseInclude {
    /**
     * Spacers shown only with slots two and three; slot one has none, so it needs no gap before
     * it.
     */
    @BindView(R.id.space_audio_vacant_two)
    public Space mSpaceAudioVacantTwo;
    @BindView(R.id.space_audio_vacant_three)
    public Space mSpaceAudioVacantThree;

    /**
     * Image views for the three slots; the setters fill them with ImageLoader.
     */
    @BindView(R.id.audio_vacant_iv_one)
    public ShapeableImageView audioVacantIvOne;
    @BindView(R.id.audio_vacant_iv_two)
    public ShapeableImageView audioVacantIvTwo;
    @BindView(R.id.audio_vacant_iv_three)
    public ShapeableImageView audioVacantIvThree;
    /**
     * Overlays that start INVISIBLE, so they keep their layout space while hidden, and become
     * visible when their slot gets a URL.
     */
    @BindView(R.id.audio_vacant_iv_one_cover)
    public ImageView cover1;
    @BindView(R.id.audio_vacant_iv_two_cover)
    public ImageView cover2;
    @BindView(R.id.audio_vacant_iv_three_cover)
    public ImageView cover3;
    /**
     * Containers for each slot; they start GONE and take no space until a setter or setEmpty shows
     * them.
     */
    @BindView(R.id.audio_vacant_fl_one)
    public FrameLayout mVacantFremeOne;
    @BindView(R.id.audio_vacant_fl_two)
    public FrameLayout mVacantFremeTwo;
    @BindView(R.id.audio_vacant_fl_three)
    public FrameLayout mVacantFremeThree;
    /**
     * Count labels; each one is shown only when its setter gets a non-empty count.
     */
    @BindView(R.id.tv_audio_vacant_one)
    public AppCompatTextView mTvAudioVacantOne;
    @BindView(R.id.tv_audio_vacant_two)
    public AppCompatTextView mTvAudioVacantTwo;
    @BindView(R.id.tv_audio_vacant_three)
    public AppCompatTextView mTvAudioVacantThree;

    public IncludeVacant(View view, int layout) {
        super(view, layout);
        // Must run before the visibility calls below, because the fields stay null until
        // ButterKnife binds them.
        ButterKnife.bind(this, this.view);

        cover1.setVisibility(View.INVISIBLE);
        cover2.setVisibility(View.INVISIBLE);
        cover3.setVisibility(View.INVISIBLE);
        mVacantFremeOne.setVisibility(View.GONE);
        mVacantFremeTwo.setVisibility(View.GONE);
        mVacantFremeThree.setVisibility(View.GONE);
        mTvAudioVacantOne.setVisibility(View.GONE);
        mTvAudioVacantTwo.setVisibility(View.GONE);
        mTvAudioVacantThree.setVisibility(View.GONE);
        mSpaceAudioVacantTwo.setVisibility(View.GONE);
        mSpaceAudioVacantThree.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Shows slot one with the default_room_rank image. cover1 stays invisible and no count is
     * shown.
     */
    public void setEmpty() {
        audioVacantIvOne.setImageResource(R.drawable.default_room_rank);
        mVacantFremeOne.setVisibility(View.VISIBLE);
    }

    /**
     * Fills slot one. Its steps match setVacantTwo and setVacantThree, except that there is no
     * spacer to reveal.
     */
    public void setVacantOne(String url, String userCount) {
        // An empty or null URL leaves the whole slot as it was, even when a count is given.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cover1.setVisibility(View.VISIBLE);
        mVacantFremeOne.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userCount)) {
            mTvAudioVacantOne.setVisibility(View.GONE);
        } else {
            mTvAudioVacantOne.setVisibility(View.VISIBLE);
            // Stays 0 when parsing fails. For example "12x" throws NumberFormatException, which is
            // caught, so formatCount(0) is displayed.
            long userCountValue = 0;
            try {
                userCountValue = Long.parseLong(userCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvAudioVacantOne.setText(ImageUtil.formatCount(userCountValue));
        }
        // ic_launcher is the placeholder shown while the image loads or after a load fails.
        ImageLoader.loadAuto(url, audioVacantIvOne, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    /**
     * Same steps as setVacantOne, plus the spacer before slot three.
     */
    public void setVacantThree(String url, String userCount) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cover3.setVisibility(View.VISIBLE);
        mVacantFremeThree.setVisibility(View.VISIBLE);
        mSpaceAudioVacantThree.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userCount)) {
            mTvAudioVacantThree.setVisibility(View.GONE);
        } else {
            mTvAudioVacantThree.setVisibility(View.VISIBLE);
            long userCountValue = 0;
            try {
                userCountValue = Long.parseLong(userCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvAudioVacantThree.setText(ImageUtil.formatCount(userCountValue));
        }
        ImageLoader.loadAuto(url, audioVacantIvThree, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    /**
     * Same steps as setVacantOne, plus the spacer before slot two.
     */
    public void setVacantTwo(String url, String userCount) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cover2.setVisibility(View.VISIBLE);
        mVacantFremeTwo.setVisibility(View.VISIBLE);
        mSpaceAudioVacantTwo.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userCount)) {
            mTvAudioVacantTwo.setVisibility(View.GONE);
        } else {
            mTvAudioVacantTwo.setVisibility(View.VISIBLE);
            long userCountValue = 0;
            try {
                userCountValue = Long.parseLong(userCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvAudioVacantTwo.setText(ImageUtil.formatCount(userCountValue));
        }
        ImageLoader.loadAuto(url, audioVacantIvTwo, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }
}
