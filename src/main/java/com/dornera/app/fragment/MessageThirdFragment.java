/*
 * Lays out the messages tab in code on the first onCreateView and returns that same view on every
 * later call. initViews puts a new NewMessageFragment into a content container through the child
 * fragment manager, so the container id must be set before initViews runs. The id is stored in the
 * saved state and reused on recreation, which keeps the container's id the same across restarts.
 * onClearUnreadClick passes the request to the ConversationManager singleton.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.fragment.chat.ConversationManager;
import com.dornera.app.fragment.chat.MessageSearchUserDialog;
import com.dornera.app.fragment.chat.NewMessageFragment;
import com.dornera.app.widget.dialog.MsgMoreMenuDialog;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * The messages tab: a title bar with a search and a "more" button over the message page. Search
 * opens MessageSearchUserDialog (find a user and chat with them). The more menu (MsgMoreMenuDialog,
 * shown as a child so it can reach this fragment) marks every conversation read or opens the
 * message settings.
 */
public class MessageThirdFragment extends BaseFragment {

    /**
     * Bundle key for containerId, written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_CONTAINER_ID = "containerId";

    public NewMessageFragment messageFragment;
    private int containerId;

    public static MessageThirdFragment newInstance() {
        return new MessageThirdFragment();
    }

    /**
     * The view is built in onCreateView, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * A view can have only one parent, so a cached view that is returned again is first detached
     * from its old parent; adding it to the new container would otherwise throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);

            FrameLayout bar = new FrameLayout(mContext);
            int padding = XDpUtil.dp2px(12);
            bar.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(mContext);
            title.setText(R.string.tab_message);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The title is centred, search sits at the start and more at the end; all three share
            // one FrameLayout and are placed only by gravity.
            bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView search = new TextView(mContext);
            search.setText(R.string.search);
            search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            search.setOnClickListener(v -> MessageSearchUserDialog.newInstance().show(getChildFragmentManager(), "MessageSearchUserDialog"));
            bar.addView(search, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            TextView more = new TextView(mContext);
            more.setText("•••");
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            more.setOnClickListener(v -> MsgMoreMenuDialog.newInstance().show(getChildFragmentManager(), MsgMoreMenuDialog.TAG));
            bar.addView(more, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout content = new FrameLayout(mContext);
            // generateViewId never returns 0, so a 0 from the bundle means nothing was saved and a
            // fresh id is made. A saved id is reused, so the container matches the one recorded
            // before recreation.
            int savedId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : 0;
            containerId = savedId != 0 ? savedId : View.generateViewId();
            content.setId(containerId);
            // A height of 0 with a weight of 1 makes the content take all the space left under the
            // bar.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            mView = root;
            initViews();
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
    public void initViews() {
        // replace drops whatever fragment is already in the container, so once this commit
        // executes only the new instance remains there. The commit runs after onCreateView
        // returns, by which time the container is part of the view.
        messageFragment = NewMessageFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(containerId, messageFragment).commit();
    }

    /**
     * "All read" of the more menu.
     */
    public void onClearUnreadClick() {
        ConversationManager.getInstance().clearAllUnread();
    }
}
