/*
 * Drives the top bar of an audio room: cover image, marquee title, room ID, hot count, lock
 * indicator, collect toggle and a strip of up to three weekly contributors. The constructor
 * inflates the layout and binds the annotated views through ButterKnife. It then wraps the
 * top_vacant view in an IncludeVacant by hand, since that field carries no binding. Setters write
 * straight into the views and return this so calls can be chained, and setOnClickListener maps
 * taps on five views to one callback interface. The only state kept outside the views is the
 * collect flag, which setCollect writes and the collect click reads.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.include.IncludeVacant;
import com.wangcheng.olive.R;

import java.util.List;

import x.lib.view.image.round.RoundedImageView;

public class RoomTopLayout extends ConstraintLayout {
    @BindView(R.id.top_room_cover)
    public RoundedImageView mIvRoomCover;

    @BindView(R.id.view_locked)
    public View mViewLocked;

    @BindView(R.id.top_locked)
    public AppCompatImageView mLocked;
    @BindView(R.id.top_name)
    public MarqueeTextView mTitle;

    @BindView(R.id.top_tag)
    public AppCompatTextView mTag;
    @BindView(R.id.top_id)
    public AppCompatTextView mID;

    @BindView(R.id.view_room_detail)
    public View mViewRoomDetail;

    @BindView(R.id.top_no)
    public AppCompatTextView mNO;

    @BindView(R.id.top_more)
    public AppCompatImageView mMore;

    @BindView(R.id.top_collection)
    public AppCompatImageView mCollection;

    public IncludeVacant mVacantLayout;

    public RoomTopLayout(Context context) {
        this(context, null);
    }

    public RoomTopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoomTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.audio_top, this);
        ButterKnife.bind(this);
        mVacantLayout = new IncludeVacant(this, R.id.top_vacant);
    }

    /**
     * Stores the flag as well as swapping the icon, because the collect click reports this stored
     * value rather than reading the view.
     */
    public RoomTopLayout setCollect(boolean isCollect) {
        this.mIsCollect = isCollect;
        mCollection.setImageResource(isCollect ? R.drawable.icon_audio_collected : R.drawable.icon_audio_uncollect);
        return this;
    }

    public RoomTopLayout setCover(String cover) {
        // A null cover is turned into an empty string before loading, and the load options are
        // built from the launcher icon resource.
        ImageLoader.loadAutoWithOptions(cover == null ? "" : cover, mIvRoomCover, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        return this;
    }

    /**
     * setHot and setHotValue write the same formatted count into mNO.
     */
    public RoomTopLayout setHot(long amount) {
        mNO.setText(ImageUtil.formatCount(amount));
        return this;
    }

    public RoomTopLayout setHotValue(long amount) {
        mNO.setText(ImageUtil.formatCount(amount));
        return this;
    }

    public RoomTopLayout setId(String id) {
        mID.setText("ID: " + id);
        return this;
    }

    /**
     * The lock overlay and the lock icon are shown or hidden together.
     */
    public RoomTopLayout setLockVisibility(boolean visibility) {
        mViewLocked.setVisibility(visibility ? VISIBLE : GONE);
        mLocked.setVisibility(visibility ? VISIBLE : GONE);
        return this;
    }

    private boolean mIsCollect = false;

    /**
     * Overloads the View method with this class's own listener type. The collect tap passes the
     * flag as last set by setCollect without flipping it, so the caller must call setCollect to
     * change both the icon and the stored state.
     */
    public RoomTopLayout setOnClickListener(OnClickListener onClickListener) {
        mMore.setOnClickListener(v -> onClickListener.onMore());
        mCollection.setOnClickListener(v -> onClickListener.onCollect(mIsCollect));
        mNO.setOnClickListener(v -> onClickListener.onUser());
        mVacantLayout.getView().setOnClickListener(v -> onClickListener.onRank());
        mViewRoomDetail.setOnClickListener(v -> onClickListener.onRoomDetail());
        return this;
    }

    /**
     * Fills contributor slots in list order, up to three. A list of two fills slots one and two
     * and leaves slot three as it was, entries past the third are ignored, and a null or empty
     * list resets the strip through setEmpty.
     */
    public RoomTopLayout setRankWeek(List<AudioRankEntity> contributeList) {
        if (contributeList != null && contributeList.size() > 0) {
            mVacantLayout.setVacantOne(contributeList.get(0).getUserAvatar(), contributeList.get(0).getAmount());
            if (contributeList.size() >= 2) {
                mVacantLayout.setVacantTwo(contributeList.get(1).getUserAvatar(), contributeList.get(1).getAmount());
            }
            if (contributeList.size() >= 3) {
                mVacantLayout.setVacantThree(contributeList.get(2).getUserAvatar(), contributeList.get(2).getAmount());
            }
        } else {
            mVacantLayout.setEmpty();
        }
        return this;
    }


    public RoomTopLayout setRule(boolean rule) {
        return this;
    }

    public RoomTopLayout setTag(String tag) {
        mTag.setText(tag == null ? "" : ("「" + tag + "」"));
        mTag.setVisibility(GONE);
        return this;
    }

    public RoomTopLayout setTitle(String name) {
        mTitle.setText(name);
        return this;
    }

    public interface OnClickListener {
        void onCollect(boolean collect);

        void onMore();

        void onUser();

        void onRank();

        void onRule();
        void onRoomDetail();
    }
}
