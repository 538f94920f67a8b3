/*
 * Shows the system messages returned by UserSettings.getSystemMsgs in a list, and opens the module
 * a message points to when it is tapped. createView runs initViews before init, because init fills
 * the adapter that initViews creates. Pull-to-refresh and reloadData both read the stored list
 * again, and a null list becomes an empty one so the empty view shows. The EventBus handler
 * inserts each received message at the top. Load-more is switched on but marked as exhausted right
 * away, so the list is never paged.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.SystemMessageAdapter;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x.lib.utils.XDpUtil;

import app.user.UserSettings;

public class SystemMessageFragment extends BaseFragment {


  @BindView(R.id.common_refresh)
  public RefreshLayout mRefreshLayout;
  @BindView(R.id.common_recycler)
  public RecyclerView mRecyclerView;

  /**
   * Created in initViews. init, the refresh listener and onReceiveSystemMessage all assume it
   * already exists.
   */
  public SystemMessageAdapter adapter;

  /**
   * Posted from initViews so that it runs after the current layout pass. The null check covers the
   * binding having been cleared before the post runs.
   */
  private void noMoreData() {
    if (null != mRefreshLayout) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.common_recycler;
  }

  @Override
  public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Order matters: init calls setNewInstance on the adapter created in initViews.
    initViews();
    init();
  }

  @Override
  public void initViews() {
    mRefreshLayout.setBackground(null);

    // 20dp of bottom padding with clipToPadding off lets the last item scroll clear of the padding
    // instead of being cut off by it.
    mRecyclerView.setPadding(0, 0, 0, XDpUtil.dp2px(20));
    mRecyclerView.setClipToPadding(false);
    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
    // Starts empty; init supplies the first list.
    adapter = new SystemMessageAdapter(null);
    mRecyclerView.setAdapter(adapter);
    adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
        .setEmptyText(getString(R.string.empty))
        .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
        .setEmptyImage(R.drawable.empty_no_record)
        .getView());

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The message's action type, module type, id, title and web URL are all handed to
        // ModuleHelper, which picks the destination.
        SystemMsg msg = (SystemMsg) adapter.getItem(position);
        ModuleHelper.openModule(
                mContext,
                msg.getActionType(),
                msg.getModuleType(),
                new ModuleHelper.ModuleLinkParams(
                        msg.getModuleId(),
                        msg.getTitle(),
                        msg.getH5Url()
                ));
      }
    });

    mRefreshLayout.setEnableRefresh(true);
    // The refresh finishes at once, because the data is read synchronously from UserSettings and
    // there is nothing to wait for. Load-more is closed again here so that it stays in the
    // no-more-data state.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      if (mRefreshLayout != null) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
      }
      List<SystemMsg> messages = UserSettings.getInstance().getSystemMsgs();
      // A null list is replaced by an empty one so the adapter shows its empty view instead of
      // keeping stale rows.
      if (messages == null) {
        messages = new ArrayList<>();
      }
      adapter.setNewInstance(messages);
    });
    mRefreshLayout.setEnableLoadMore(true);
    // Load-more stays enabled but is marked exhausted once the posted call runs, so the footer
    // shows no more data instead of triggering loads.
    mRefreshLayout.post(this::noMoreData);
  }

  @Override
  public void init() {
    List<SystemMsg> messages = UserSettings.getInstance().getSystemMsgs();
    if (messages == null) {
      messages = new ArrayList<>();
    }
    adapter.setNewInstance(messages);
    // Scrolls back to the first row after the list is replaced.
    mRecyclerView.smoothScrollToPosition(0);
  }

  /**
   * 收到系统通知
   *
   * @param event Event.SystemMessageNoticeEvent
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveSystemMessage(Event.SystemMessageNoticeEvent event) {
    // EventBus delivers this on the main thread, and the new message is inserted at index 0 and
    // scrolled into view.
    SystemMsg msg = event.getSystemMsg();
    adapter.addData(0, msg);
    mRecyclerView.smoothScrollToPosition(0);
  }

  public void reloadData() {
    // Can be called from outside before initViews has run or after the views are unbound; the null
    // checks make it do nothing in those states.
    if (adapter != null && mRecyclerView != null) {
      List<SystemMsg> messages = UserSettings.getInstance().getSystemMsgs();
      if (messages == null) {
        messages = new ArrayList<>();
      }
      adapter.setNewInstance(messages);
      mRecyclerView.smoothScrollToPosition(0);
    }
  }
}
