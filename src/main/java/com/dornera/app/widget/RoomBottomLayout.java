/*
 * A horizontal bar of room action icons plus an activity list, inflated from a layout and bound
 * with ButterKnife. The owner passes one OnClickListener that receives each icon tap. The owner
 * also toggles or reads the selected state of the sound and mac icons to reflect their current
 * mode. The custom icon carries an action code and a URL set by setCustomIcon, which are read at
 * tap time and forwarded to onCustom.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XOnClickListener;

public class RoomBottomLayout extends LinearLayout {
    /**
     * One callback per icon. onCustom also receives the values last stored by setCustomIcon.
     */
    public interface OnClickListener {
        void onMenu();

        void onChat();

        void onSound();

        void onMac();

        void onEmoji();

        void onCustom(int action, String url);

        void onGame();

        void onGift();
    }

    @BindView(R.id.bottom_chat)
    public ImageView mChatView;

    @BindView(R.id.bottom_sound)
    public ImageView mSoundView;

    @BindView(R.id.bottom_mac)
    public ImageView mMacView;

    @BindView(R.id.bottom_emoji)
    public ImageView mEmojiView;

    @BindView(R.id.bottom_menu)
    public ImageView mMenuView;

    @BindView(R.id.bottom_activity)
    public RecyclerView mActivityRecycler;

    @BindView(R.id.bottom_custom)
    public ImageView mCustomView;

    @BindView(R.id.bottom_game)
    public ImageView mGameView;

    @BindView(R.id.bottom_gift)
    public ImageView mGiftView;

    /**
     * Stored by setCustomIcon and read only when the custom icon is tapped, so a later
     * setCustomIcon changes what the next tap sends.
     */
    private int mAction;
    private String mCustomUrl;

    public RoomBottomLayout(Context context) {
        this(context, null);
    }

    public RoomBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoomBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.audio_bottom, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        // The mac icon always starts unselected, whatever selected state the layout XML gives it.
        setMacSelected(false);
    }

    /**
     * The icon's selected state is the only record of the mac toggle; nothing else in this class
     * stores it.
     */
    public boolean getMacSelected() {
        return mMacView.isSelected();
    }

    public boolean getSoundSelected() {
        return mSoundView.isSelected();
    }

    /**
     * url is the icon image, loaded center-cropped into the custom view. customUrl and action are
     * what onCustom receives on a tap.
     */
    public void setCustomIcon(int action, String url, String customUrl) {
        mCustomUrl = customUrl;
        mAction = action;
        ImageLoader.loadAutoWithOptions(url, mCustomView, ImageLoader.centerCropOptions());
    }

    public void setCustomVisibility(int visibility) {
        mCustomView.setVisibility(visibility);
    }

    public void setGameVisibility(int visibility) {
        mGameView.setVisibility(visibility);
    }

    /**
     * Flips the current state, so unselected becomes selected and a second call restores the
     * original.
     */
    public void setMacSelectChanged() {
        mMacView.setSelected(!mMacView.isSelected());
    }

    public void setMacSelected(boolean selected) {
        mMacView.setSelected(selected);
    }

    public void setMacVisibility(int visibility) {
        mMacView.setVisibility(visibility);
    }

    /**
     * Overloads View.setOnClickListener with the layout's own interface, so the bar itself gets no
     * click handler and each icon gets its own. listener must be non-null, because every handler
     * calls it without a check.
     */
    public void setOnClickListener(OnClickListener listener) {
        mChatView.setOnClickListener(v -> listener.onChat());
        mSoundView.setOnClickListener(v -> listener.onSound());
        mMacView.setOnClickListener(v -> listener.onMac());

        mCustomView.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The fields are read when the tap happens, not when the listener is set.
                listener.onCustom(RoomBottomLayout.this.mAction, RoomBottomLayout.this.mCustomUrl);
            }
        });
        mGameView.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                listener.onGame();
            }
        });
        mGiftView.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                listener.onGift();
            }
        });
        mMenuView.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                listener.onMenu();
            }
        });
        mEmojiView.setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                listener.onEmoji();
            }
        });
    }

    public void setSoundSelectChanged() {
        mSoundView.setSelected(!mSoundView.isSelected());
    }

    public void setSoundSelected(boolean selected) {
        mSoundView.setSelected(selected);
    }
}
