/*
 * Builds its view in code once and caches it. init registers two listeners with the
 * ConversationManager singleton and then asks it to load the list and the unread count.
 * mainListener maps private conversations onto adapter rows, and greetingListener keeps the
 * greetings list and folds it into one aggregate row through refreshGreetingRow. The dispatch row
 * above the list shows the static Constants.dispatchOrderCount, which the dispatch event sets and
 * clearDispatchCount sets to zero. Both listeners are removed in onDestroy.
 */
package com.dornera.app.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.activity.DispatchHallActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.event.Event;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.im.UIConversation;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import x.lib.eventbus.XEvent;
import x.lib.utils.XDpUtil;

/**
 * The main conversation list: the private conversations (greetings folded into one row that
 * opens PolymerizationActivity) under a dispatch-order row. A conversation opens as a chat screen,
 * or, in room chat mode (inside a room), as a chat dialog over the room.
 */
public class ChatListFragment extends BaseFragment {

    public RecyclerView mRecyclerView;
    public TextView mDispatchView;
    public ChatListAdapter adapter;
    /**
     * Read when a conversation is opened: true shows RoomChatDialog over the room, and false opens
     * the RongIM chat screen.
     */
    public boolean roomChatMode;

    /**
     * The folded greeting conversations, for the aggregate row.
     */
    private final List<UIConversation> greetings = new ArrayList<>();

    /**
     * Reports false from isPolymerizationList and applies each manager callback to the adapter
     * rows.
     */
    private final ConversationListener mainListener = new ConversationListener() {
        @Override
        public boolean isPolymerizationList() {
            return false;
        }

        @Override
        public void onConversationListLoaded(List<UIConversation> data) {
            // refreshGreetingRow runs after the replace, so the aggregate row is checked against
            // the new rows and added back when there are greetings.
            adapter.replaceConversations(data);
            refreshGreetingRow();
        }

        @Override
        public void onConversationUpdated(UIConversation conversation) {
            // An update for a target that is already listed adds the old unread count to the new
            // one. For example, a row with 2 unread plus an update carrying 1 shows 3. A new
            // target keeps its own count.
            for (UIConversation item : adapter.getData()) {
                if (item.getConversationTargetId().equals(conversation.getConversationTargetId())) {
                    conversation.setUnReadMessageCount(item.getUnReadMessageCount() + conversation.getUnReadMessageCount());
                    break;
                }
            }
            adapter.addOrUpdateConversation(conversation);
        }

        @Override
        public void onUserInfoUpdated(UserInfo userInfo) {
            adapter.updateUserInfo(userInfo);
        }

        @Override
        public void onConversationRemoved(String targetId) {
            // Only the first matching row is removed, and the break leaves the loop before the
            // list it walks can change, which would otherwise throw
            // ConcurrentModificationException.
            for (UIConversation item : adapter.getData()) {
                if (item.getConversationTargetId().equals(targetId)) {
                    adapter.remove(item);
                    break;
                }
            }
        }

        @Override
        public void onAllUnreadCleared() {
            for (UIConversation item : adapter.getData()) {
                item.setUnReadMessageCount(0);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Keeps the greetings list and never edits rows itself; each change ends in
     * refreshGreetingRow. It does not override isPolymerizationList.
     */
    private final ConversationListener greetingListener = new ConversationListener() {
        @Override
        public void onConversationListLoaded(List<UIConversation> data) {
            greetings.clear();
            greetings.addAll(data);
            refreshGreetingRow();
        }

        @Override
        public void onConversationUpdated(UIConversation conversation) {
            // Sums unread counts the same way as mainListener, but it removes the old entry and
            // puts the update at the front. Example: [A(1), B(2)] with an update for B carrying 1
            // becomes [B(3), A(1)].
            for (int i = 0; i < greetings.size(); i++) {
                if (greetings.get(i).getConversationTargetId().equals(conversation.getConversationTargetId())) {
                    conversation.setUnReadMessageCount(greetings.get(i).getUnReadMessageCount() + conversation.getUnReadMessageCount());
                    greetings.remove(i);
                    break;
                }
            }
            greetings.add(0, conversation);
            refreshGreetingRow();
        }

        @Override
        public void onAllUnreadCleared() {
            for (UIConversation item : greetings) {
                item.setUnReadMessageCount(0);
            }
            refreshGreetingRow();
        }
    };

    public static ChatListFragment newInstance() {
        return new ChatListFragment();
    }

    public void setRoomChatMode(boolean roomChatMode) {
        this.roomChatMode = roomChatMode;
    }

    /**
     * The view is built in onCreateView, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once; on later calls the cached view is detached from its old parent first,
        // because a view can have only one parent.
        if (mView == null) {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            mDispatchView = new TextView(mContext);
            mDispatchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mDispatchView.setTextColor(0xffffffff);
            mDispatchView.setGravity(Gravity.CENTER_VERTICAL);
            int padding = XDpUtil.dp2px(16);
            mDispatchView.setPadding(padding, padding / 2, padding, padding / 2);
            mDispatchView.setOnClickListener(v -> startActivity(new Intent(mContext, DispatchHallActivity.class)));
            root.addView(mDispatchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mRecyclerView = new RecyclerView(mContext);
            root.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            mView = root;
            // initViews runs before init, so the adapter exists before the listeners that
            // dereference it are registered.
            initViews();
            init();
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void initViews() {
        adapter = new ChatListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(mContext, R.layout.view_chat_empty, null));
        adapter.setOnItemClickListener((a, view, position) -> openConversation(adapter.getItem(position)));
        refreshDispatchRow();
    }

    @Override
    public void init() {
        ConversationManager.getInstance().addListener(mainListener);
        ConversationManager.getInstance().addListener(greetingListener);
        // Both listeners are added before the load is requested, so they are in place for whatever
        // the manager reports back.
        ConversationManager.getInstance().loadConversationList();
        ConversationManager.getInstance().refreshUnreadCount();
    }

    private void openConversation(UIConversation conversation) {
        if (conversation == null) {
            return;
        }
        // Opening the aggregate row skips the unread clearing below.
        if (Constants.polymerizationId.equals(conversation.getConversationTargetId())) {
            PolymerizationActivity.start(mContext);
            return;
        }
        // Unread is cleared in three places before the chat opens: the adapter row, the
        // conversation itself, and the manager's total.
        adapter.clearUnreadCount(conversation.getConversationTargetId());
        conversation.clearUnRead(conversation.getConversationType(), conversation.getConversationTargetId());
        ConversationManager.getInstance().refreshUnreadCount();
        if (roomChatMode) {
            RoomChatDialog.newInstance(conversation.getConversationTargetId())
                    .show(getChildFragmentManager(), "RoomChatDialog");
        } else {
            RongIM.getInstance().startConversation(mContext, conversation.getConversationType(),
                    conversation.getConversationTargetId(), (Bundle) null);
        }
    }

    /**
     * Shows, updates or drops the folded greeting row.
     */
    private void refreshGreetingRow() {
        boolean hasRow = false;
        for (UIConversation item : adapter.getData()) {
            if (Constants.polymerizationId.equals(item.getConversationTargetId())) {
                hasRow = true;
                break;
            }
        }
        // With no greetings, an existing aggregate row is removed through mainListener's own
        // search-and-remove, and nothing else is drawn.
        if (greetings.isEmpty()) {
            if (hasRow) {
                mainListener.onConversationRemoved(Constants.polymerizationId);
            }
            return;
        }
        if (!hasRow) {
            // A placeholder that carries only the aggregate id; its count and latest entry are
            // filled in below.
            UIConversation row = new UIConversation();
            row.setConversationTargetId(Constants.polymerizationId);
            adapter.addOrUpdateConversation(row);
        }
        // Unread is summed over all greetings, and the latest is the one with the greatest time;
        // on a tie the earlier entry stays, because the test is strict. Example: unread 1, 0 and 3
        // give 4; times 5, 9 and 9 pick the first 9.
        int unread = 0;
        UIConversation latest = null;
        for (UIConversation item : greetings) {
            unread += item.getUnReadMessageCount();
            if (latest == null || item.getUIConversationTime() > latest.getUIConversationTime()) {
                latest = item;
            }
        }
        adapter.updatePolymerizationConversation(unread, latest);
        adapter.refreshConversations();
    }

    /**
     * Clears the count of new dispatch orders shown above the list.
     */
    public void clearDispatchCount() {
        // The count is static, so zeroing it here clears it for every reader, not just this
        // fragment.
        Constants.dispatchOrderCount = 0;
        refreshDispatchRow();
    }

    private void refreshDispatchRow() {
        // May run before the view exists; the count is kept and is shown once initViews calls
        // this.
        if (mDispatchView == null) {
            return;
        }
        // A count of 3 gives the dispatch hall label followed by " (3)" and a visible row; a count
        // of 0 hides the row.
        mDispatchView.setText(getString(R.string.dispatch_hall) + (Constants.dispatchOrderCount > 0 ? " (" + Constants.dispatchOrderCount + ")" : ""));
        mDispatchView.setVisibility(Constants.dispatchOrderCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread because it writes to views. The event replaces the count rather than
     * adding to it, and an event with no message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchMessage(Event.DispatchCountMessageEvent event) {
        if (event.getDispatchMsg() != null) {
            Constants.dispatchOrderCount = Long.valueOf(event.getDispatchMsg().getOrderCount());
            refreshDispatchRow();
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // REFRESH_DISPATCH_MSG only redraws the row from the static count; login reloads the
        // conversation list.
        if ("REFRESH_DISPATCH_MSG".equals(event.eventType)) {
            refreshDispatchRow();
        } else if ("event_login".equals(event.eventType)) {
            ConversationManager.getInstance().loadConversationList();
        } else if (Constants.EventType.IM_CONNECTED.equals(event.eventType)) {
            // The IM holds the conversations once it is connected.
            ConversationManager.getInstance().loadConversationList();
            ConversationManager.getInstance().refreshUnreadCount();
        }
    }

    @Override
    public void onDestroy() {
        // Removes what init added, so the singleton manager stops calling into this fragment once
        // it is destroyed.
        ConversationManager.getInstance().removeListener(mainListener);
        ConversationManager.getInstance().removeListener(greetingListener);
        super.onDestroy();
    }
}
