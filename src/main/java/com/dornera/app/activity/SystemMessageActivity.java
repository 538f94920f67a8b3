/*
 * Shows locally stored system messages in a list under a toolbar, with pull-to-refresh and
 * load-more both turned off. initViews runs once from onCreate after ButterKnife binding. It
 * creates the adapter with an empty-state view and a click handler that opens the module described
 * by the tapped message. onResume reloads the list from UserSettings each time the screen comes
 * back, reverses it, hands it to the adapter and scrolls toward its end.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.adapter.SystemMessageAdapter;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import x.lib.view.toolbar.XToolBar;

import app.user.UserSettings;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    public SystemMessageAdapter adapter;
    public List<SystemMsg> msgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_toolbar);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.common_toolbar).setTitle(R.string.tab_system_msg);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new SystemMessageAdapter(null);
        mRecyclerView.setAdapter(adapter);
        IncludeEmpty emptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .setEmptyImage(R.drawable.empty_no_record);
        adapter.setEmptyView(emptyView.getView());
        // The lambda's adapter parameter hides the field, and each item is cast to SystemMsg. Its
        // action type, module type, module id, title and H5 URL go to ModuleHelper.openModule.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SystemMsg item = (SystemMsg) adapter.getItem(position);
            ModuleHelper.openModule(mContext, item.getActionType(), item.getModuleType(), new ModuleHelper.ModuleLinkParams(item.getModuleId(), item.getTitle(), item.getH5Url()));
        });
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        msgList = UserSettings.getInstance().getSystemMsgs();
        // A null from UserSettings becomes an empty list, so reverse and the adapter always get a
        // list, and the empty view then shows.
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        // Reverses in place, so a stored order of [a, b, c] is shown as [c, b, a].
        Collections.reverse(msgList);
        adapter.setNewInstance(msgList);
        // The target passed is the item count, one past the last index; for three rows that is 3.
        ImageUtil.scrollToPositionSmooth(mRecyclerView, adapter.getItemCount());
    }
}
