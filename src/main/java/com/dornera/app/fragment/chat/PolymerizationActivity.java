/*
 * Lists the conversations grouped into the aggregated view and keeps that list in sync through a
 * ConversationManager listener. init registers the listener before loading the list, so the loaded
 * data reaches the adapter. After that the list changes only through listener callbacks, because
 * pull-to-refresh and load-more are off. Tapping an item opens a chat in RongIM, and a long press
 * offers to delete it, except for the two reserved target ids. The current time is saved under
 * "POLYMERIZATION_TIME" when the screen opens and again when it is destroyed.
 */
package com.dornera.app.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.global.App;
import com.dornera.app.im.UIConversation;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.asymmetricgridview.SpacesItemDecoration;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import analytics.Analytics;

import app.common.MainDialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * 描述：聚合会话
 */
public class PolymerizationActivity extends BaseActivity {

    /**
     * 列表
     */
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    /**
     * 刷新
     */
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    public PolymerizationListAdapter adapter;

    /**
     * Each callback first lets the base listener run, then mirrors the change into the adapter:
     * added, fully replaced, upserted, user info refreshed, removed, or all unread cleared.
     */
    public ConversationListener conversationListener = new ConversationListener() {
        @Override
        public void onConversationAdded(UIConversation conversation) {
            super.onConversationAdded(conversation);
            adapter.addConversation(conversation);
        }

        @Override
        public void onConversationListLoaded(List<UIConversation> data) {
            super.onConversationListLoaded(data);
            adapter.replaceData(data);
        }

        @Override
        public void onConversationUpdated(UIConversation conversation) {
            super.onConversationUpdated(conversation);
            adapter.upsertConversation(conversation);
        }

        @Override
        public void onUserInfoUpdated(UserInfo userInfo) {
            super.onUserInfoUpdated(userInfo);
            adapter.updateUserInfo(userInfo);
        }

        @Override
        public void onConversationRemoved(String targetId) {
            super.onConversationRemoved(targetId);
            // Linear search by target id. Only the first matching conversation is removed.
            for (UIConversation item : adapter.getData()) {
                if (item.getConversationTargetId().equals(targetId)) {
                    adapter.removeConversation(item);
                    break;
                }
            }
        }

        @Override
        public void onAllUnreadCleared() {
            super.onAllUnreadCleared();
            // Clears the unread state of every listed conversation by its type and target id.
            for (int i = 0; i < adapter.getData().size(); i++) {
                UIConversation data = adapter.getData().get(i);
                data.clearUnRead(data.getConversationType(), data.getConversationTargetId());
                adapter.notifyDataSetChanged();
            }

        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PolymerizationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polymerization);
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews() {
        XToolBar toolBar = new XToolBar(this, R.id.polymerization_toolbar);
        toolBar.setTitle(getString(R.string.tab_polymerization));

        // With refresh and load-more both off, overscroll drag gives only the bounce effect and
        // never triggers loading.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        RecyclerView.ItemAnimator itemAnimator = mRvList.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            DefaultItemAnimator itemAnimatorP = (DefaultItemAnimator) itemAnimator;
            // Change animations are off, so an item updated in place redraws without a crossfade.
            // Change and move animations take 200 ms.
            itemAnimatorP.setSupportsChangeAnimations(false);
            itemAnimatorP.setChangeDuration(200);
            itemAnimatorP.setMoveDuration(200);
        }

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PolymerizationListAdapter();

        mRvList.setAdapter(adapter);
        // Adds 16dp of spacing between items, converted to pixels for the current screen.
        mRvList.addItemDecoration(new SpacesItemDecoration(XDpUtil.dp2px(16f)));


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> xBaseQuickAdapter, @NonNull @NotNull View view, int position) {
                UIConversation conversation = adapter.getItem(position);
                if (conversation == null) {
                    return;
                }

                // An entry whose target id is the aggregation id opens another
                // PolymerizationActivity instead of a chat.
                if (Constants.polymerizationId.equals(conversation.getConversationTargetId())) {
                    PolymerizationActivity.start(mContext);
                    return;
                }

                Analytics.onEvent("news_userchatlist_click");
                // Logs the click event, then opens the RongIM conversation for the item's type and
                // target id without extras.
                RongIM.getInstance().startConversation(mContext, conversation.getConversationType(), conversation.getConversationTargetId(), (Bundle) null);
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull @NotNull BaseQuickAdapter xBaseQuickAdapter, @NonNull @NotNull View view, int position) {
                UIConversation conversation = adapter.getItem(position);
                if (conversation == null) {
                    // Returning true consumes the long press even when there is nothing to delete.
                    return true;
                }

                // The nobility customer conversation and the aggregation entry cannot be deleted.
                if (Constants.nobilityCustomerId.equals(conversation.getConversationTargetId())
                        || Constants.polymerizationId.equals(conversation.getConversationTargetId())) {
                    return true;
                }

                // Deletion happens only after the user confirms in the dialog.
                MainDialogUtils.showMessageDialog(mContext, getString(R.string.delete_this_session), (dialog) -> {
                    deleteConversation(conversation,dialog);
                });

                return true;
            }
            // Closes the dialog and removes the item from the adapter first. It then asks
            // RongIMClient to delete the stored conversation, passing no result callback.
            private void deleteConversation(UIConversation conversation, MainDialog dialog){
                dialog.dismiss();
                adapter.remove(conversation);
                RongIMClient.getInstance().removeConversation(conversation.getConversationType(), conversation.getConversationTargetId(), null);
            }
        });

        // Shown while the adapter holds no conversations.
        adapter.setEmptyView(View.inflate(this, R.layout.view_chat_empty, null));

    }

    @Override
    public void init() {
        // Records when the screen was opened. onDestroy writes the same key again.
        SpUtils.putLong(App.getInstance(), "POLYMERIZATION_TIME", System.currentTimeMillis());
        // The listener is added before loadConversationList so the onConversationListLoaded result
        // reaches this adapter.
        ConversationManager.getInstance().addListener(conversationListener);
        ConversationManager.getInstance().loadConversationList();
        ConversationManager.getInstance().refreshUnreadCount();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the manager from updating the adapter of a destroyed activity.
        // The unread count is then recalculated.
        ConversationManager.getInstance().removeListener(conversationListener);
        ConversationManager.getInstance().refreshUnreadCount();
        SpUtils.putLong(App.getInstance(), "POLYMERIZATION_TIME", System.currentTimeMillis());
    }

}
