/*
 * Builds its view in code as a dark frame with rounded top corners and a generated id, then fills
 * it with a room-mode ChatListFragment through the child fragment manager. The id is saved with
 * the instance state, so a restore finds the same container.
 */
package com.dornera.app.fragment.chat;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dornera.app.widget.dialog.BaseDialogFragment;

import x.lib.utils.XDpUtil;

/**
 * The private messages inside a room: the conversation list in room chat mode in a bottom sheet
 * over the room, so a conversation opens as a chat dialog and the user stays in the room.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    private static final String KEY_CONTAINER_ID = "containerId";

    public ChatListFragment chatListFragment;
    private int containerId;

    public static MessageDialogFragment newInstance() {
        return new MessageDialogFragment();
    }

    /**
     * The view is built in onCreateView, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and then reused; a reused view still attached to an old parent is
        // detached first, because a view can have only one parent.
        if (mView == null) {
            FrameLayout frame = new FrameLayout(mContext);
            int savedId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : 0;
            // A restored id is reused so that the child fragment manager, which restores
            // ChatListFragment into its saved container id, finds this frame; generateViewId never
            // returns 0, so 0 means no saved id.
            containerId = savedId != 0 ? savedId : View.generateViewId();
            frame.setId(containerId);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#1f1b2e"));
            float radius = XDpUtil.dp2px(12);
            // Eight values give the x and y radius of each corner, clockwise from top-left: the
            // top corners are rounded by 12dp and the bottom ones stay square.
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            frame.setBackground(background);
            // At least 60% of the screen height: on a 2000px screen, 1200px.
            frame.setMinimumHeight((int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6f));
            mView = frame;
            createView(inflater, container, savedInstanceState);
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        chatListFragment = ChatListFragment.newInstance();
        chatListFragment.setRoomChatMode(true);
        // Room chat mode is set before the commit, so the list starts in that mode; replace drops
        // any list already in the container.
        getChildFragmentManager().beginTransaction().replace(containerId, chatListFragment).commit();
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
