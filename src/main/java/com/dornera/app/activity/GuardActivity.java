/*
 * Lists the users guarding a given user, page by page, with pull-to-refresh, load-more and an
 * empty view. onCreate runs initViews, initClicks and init in that order, because the later two
 * use the toolbar and adapter that initViews creates. init reads the target user from the intent,
 * starts loading page 1 and adapts the screen to whether that user is the logged-in one.
 * fetchGuards shares the page counter with the refresh and load-more listeners. A GUARD_SUCCESS
 * event reloads from the first page.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.GuardListAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.IntroDialog;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GuardActivity extends BaseActivity {


    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_open_guard)
    public TextView mTvOpenGuard;

    public XToolBar toolbar;
    public GuardListAdapter listAdapter;
    /**
     * 1-based number of the last requested page; reset to 1 on refresh and advanced on load-more.
     */
    public int page = 1;
    public int pageSize = 20;
    public String userId;
    public String userName;
    /**
     * True when the shown user is the logged-in user; it hides the open-guard button and selects
     * the title.
     */
    public boolean isMine;

    @Override
    public void init() {
        super.init();
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("USER_NAME");
        fetchGuards(userId, page, pageSize);
        // TextUtils.equals treats two nulls as equal, so a missing userId extra matches a null
        // stored id.
        isMine = TextUtils.equals(GreenDaoManager.getInstance().getUserDao().getUserId(), userId);
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.setTitle(getString(isMine ? R.string.mine_guard : R.string.other_guard));
        toolbar.mTvEdit.setText(getString(R.string.mine_guard_people));
        mTvOpenGuard.setVisibility(isMine ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads one page of guards for userId and feeds it to the list, closing any refresh or
     * load-more spinner on both success and failure.
     */
    public final void fetchGuards(String userId, int page, int pageSize) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGuardList(userId, page, pageSize))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<GuardEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<GuardEntity>> entity) {
                            if (entity.isSuccess()) {
                                // A successful page ends load-more normally; an empty or null list
                                // then marks that no more data exists.
                                mRefreshLayout.finishLoadMore(true);
                                mRefreshLayout.finishRefresh();
                                // the first page replaces the list, later pages are appended
                                if (GuardActivity.this.page == 1) {
                                    listAdapter.setNewInstance(entity.getData().getList());
                                } else {
                                    listAdapter.addData(entity.getData().getList());
                                }
                                if (entity.getData().getList() == null || entity.getData().getList().isEmpty()){
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A server-side failure closes the spinners as failed and shows
                                // the server's message.
                                mRefreshLayout.finishLoadMore(false);
                                mRefreshLayout.finishRefresh();
                                XToast.showToast(entity.getMsg());
                            }
                    }

                    @Override
                    public void error(Throwable t) {
                        mRefreshLayout.finishLoadMore(false);
                        mRefreshLayout.finishRefresh();
                        // Steps the page counter back so the next load-more asks for the same page
                        // again: if page 3 fails the counter drops to 2, and the next load-more
                        // requests 3. Page 1 is never stepped back.
                        if (page > 1) {
                            GuardActivity.this.page = page - 1;
                        }
                        // Errors with no message show no toast.
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            XToast.showToast(t.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void initClicks() {
        super.initClicks();
        toolbar.mTvEdit.setOnClickListener(this::openMyGuardList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, which also makes fetchGuards replace the list
                // instead of appending.
                page = 1;
                fetchGuards(userId, page, pageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The counter is advanced before the request and stepped back if the request
                // fails.
                page++;
                fetchGuards(userId, page, pageSize);
            }
        });

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Opens the tapped guard's profile, passing its user id as USER_ID.
                GuardEntity entity = listAdapter.getData().get(position);
                startActivity(new Intent(mContext, UserActivity.class).putExtra("USER_ID", entity.getUserId()));
            }
        });
    }

    private void openMyGuardList(View view) {
        startActivity(new Intent(mContext, MyGuardListActivity.class));
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.mTvEdit.setTextColor(ResourceUtils.getColor(R.color.txt_FF6010));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new GuardListAdapter();
        mRecyclerView.setAdapter(listAdapter);
        // The adapter shows this empty view when it holds no items.
        IncludeEmpty includeEmpty = new IncludeEmpty(mContext, R.layout.empty_live);
        includeEmpty.setEmptyText(getString(R.string.empty)).setEmptyImage(R.drawable.empty_no_focus);
        listAdapter.setEmptyView(includeEmpty.getView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @OnClick({R.id.tv_open_guard, R.id.tv_tips})
    public void onViewClicklListener(View view) {
        switch (view.getId()) {
            case R.id.tv_open_guard:
                // Opens the dialog for guarding the shown user, passing its id and name; the
                // button is hidden when isMine.
                new OpenGuardDialog(mContext, userId,userName).show();
                break;
            case R.id.tv_tips:
                // The tips button shows an explanation of guarding in a dialog.
                IntroDialog introDialog = new IntroDialog(mContext);
                introDialog.setTitle(getString(R.string.guard_tips));
                introDialog.setContent(getString(R.string.open_guard_tips));
                introDialog.setTvKnowBg(R.drawable.btn_auction);
                introDialog.show();
                break;
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("GUARD_SUCCESS")) {
            // autoRefresh starts a refresh, which the refresh listener handles by reloading from
            // page 1 after a guard is opened.
            mRefreshLayout.autoRefresh();
        }
    }
}
