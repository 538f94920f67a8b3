/*
 * Shows an emoji picker as a transparent dialog fragment: a ViewPager of emoji pages with a row of
 * indicator dots below it. The emoji list travels through the fragment arguments. newInstance
 * stores it there and initViews reads it back, so the dialog must be created through newInstance.
 * A picked emoji goes to the callback from setCallback and closes the dialog. Without a callback
 * the pick is ignored and the dialog stays open.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dornera.app.adapter.EmojiPagerAdapter;
import com.dornera.app.entity.EmojiEntity;
import com.wangcheng.olive.R;

import java.io.Serializable;
import java.util.List;

import x.lib.utils.XArithUtil;
import x.lib.utils.XDpUtil;

import app.user.DataCallback;

public class RoomEmojiDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_live_emoji_pager)
    public ViewPager     mViewPager;

    @BindView(R.id.dialog_live_emoji_points)
    public LinearLayout  mEmojiPoints;

    private EmojiPagerAdapter mEmojiAdapter;

    private DataCallback<EmojiEntity> mCallback;

    public static RoomEmojiDialog newInstance(List<EmojiEntity> list) {
        RoomEmojiDialog dialog = new RoomEmojiDialog();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a serializable List such as an
        // ArrayList, or the cast fails.
        bundle.putSerializable("data", (Serializable) list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_emoji;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // Reads the list stored by newInstance. Without those arguments, getArguments() has
        // nothing to return here.
        List<EmojiEntity> data = (List<EmojiEntity>) getArguments().getSerializable("data");

        int padding = XDpUtil.dp2px(6.0f);
        // One indicator dot per page of 10 emojis
        int pageCount = (int) Math.ceil(XArithUtil.div(data.size(), 10d));

        // For 23 emojis, 23 divided by 10 rounds up to 3 pages and 3 dots. Old dots are removed
        // first, so a repeated call does not add them twice.
        mEmojiPoints.removeAllViews();
        ImageView dot;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < pageCount; i++) {
            dot = new ImageView(mContext);
            // The first dot starts highlighted, matching the pager's initial page 0.
            dot.setImageResource(i == 0 ? R.drawable.index_current : R.drawable.oval_fd4b7c);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, 0, 0);
            mEmojiPoints.addView(dot, params);
        }
        // The dot row is hidden when there is one page or none.
        mEmojiPoints.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);

        mEmojiAdapter = new EmojiPagerAdapter(mContext, data) {
            @Override
            public void onEmojiChecked(EmojiEntity emoji) {
                // The dialog closes only when a callback is set.
                if (mCallback != null) {
                    mCallback.data(emoji);
                    dismiss();
                }
            }
        };

        mViewPager.setAdapter(mEmojiAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            // Every dot is reset and then the one at the selected page is highlighted. position
            // indexes the dot row directly, so the number of dots must match the pager's page
            // count.
            public void onPageSelected(int position) {
                for (int i = 0; i < mEmojiPoints.getChildCount(); i++) {
                    ((ImageView) mEmojiPoints.getChildAt(i)).setImageResource(R.drawable.oval_fd4b7c);
                }
                ((ImageView) mEmojiPoints.getChildAt(position)).setImageResource(R.drawable.index_current);
            }

            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public RoomEmojiDialog setCallback(DataCallback<EmojiEntity> callback) {
        this.mCallback = callback;
        return this;
    }

}
