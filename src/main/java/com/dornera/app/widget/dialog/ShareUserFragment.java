/*
 * Shows, in a fixed-height dialog, a paged list of the current user's fans from which a game can
 * be shared. newInstance packs the game param, name and icon into arguments. createView reads them
 * and the stored user id, builds the list with an empty view, and loads page 1. Pull-to-refresh
 * resets mPage to 1 and reloads, load-more requests mPage, and each successful response advances
 * mPage. Tapping an item's invite view marks it invited and sends a share request: type 101 for
 * the first row, and type 201 plus the fan's id for the others.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.adapter.ShareUserAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SocialEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.http.FollowApi;
import app.http.GameApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class ShareUserFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_user_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.dialog_user_recycler)
    public RecyclerView mRecyclerView;
    private ShareUserAdapter mAdapter;

    /**
     * Game data from the arguments, passed unchanged to every share request.
     */
    private String mGameParam;
    private String mGameName;
    private String mGameIcon;
    /**
     * Next page to request; refresh sets it to 1 and each successful fans response increments it.
     */
    private int mPage;

    /**
     * Id of the logged-in user, read from the local database in init; fans are requested for this
     * id.
     */
    private String mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_share_user;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // init Data
        init();
        // init views
        initViews();
        // init event
        initClick();
    }

    /**
     * Requests one page of fans and merges it into the adapter; both the refresh and the load-more
     * indicators are finished on every response and on error. For page 1 the adapter data is
     * replaced by the page with a blank SocialEntity inserted at index 0, so that first row is
     * present even when no fans come back; later pages are appended.
     */
    private void getFansList(int page) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getFans(page, mUserId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> e) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (e.isSuccess()) {
                            if (e.getData().getList() != null) for (SocialEntity entity : e.getData().getList()) {
                                // Copies isCurrentUserFollower into the follow flag of each
                                // fetched item before the adapter sees it.
                                entity.setFollow(entity.isCurrentUserFollower());
                            }
                            // The branch uses the page argument, not mPage. Trace: refresh sets
                            // mPage to 1 and requests page 1, the list is replaced and mPage
                            // becomes 2; the next load-more requests page 2, appends it, and mPage
                            // becomes 3.
                            if (page == 1) {
                                mPage++;
                                List<SocialEntity> list = e.getData().getList();
                                // A null page becomes an empty list so that the placeholder row
                                // can still be inserted.
                                if (list == null) list = new ArrayList<>();

                                SocialEntity entity = new SocialEntity();
                                list.add(0, entity);
                                mAdapter.setNewInstance(list);
                            } else {
                                mPage++;
                                if (e.getData().getList() != null) mAdapter.addData(e.getData().getList());
                            }

                            // Checks the raw page data, so a first page with no fans still stops
                            // load-more even though the adapter holds the placeholder row.
                            if (e.getData().getList() == null || e.getData().getList().isEmpty()) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                mAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failed result shows the server message and leaves mPage and the
                            // adapter unchanged.
                            XToast.showToast(e.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    @Override
    public void init() {
        // Reads the keys written by newInstance, so the fragment must be created through it for
        // these arguments to exist.
        mGameParam = getArguments().getString("param");
        mGameName = getArguments().getString("name");
        mGameIcon = getArguments().getString("icon");
        mUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
    }

    @Override
    public void initViews() {
        // Starts with no data; the first fans response fills it.
        mAdapter = new ShareUserAdapter(null);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty))
                .setEmptyImage(R.drawable.empty_no_record);
        mAdapter.setEmptyView(include.getView());
        // Only clicks on the invite view inside an item reach the listener below.
        mAdapter.addChildClickViewIds(R.id.item_user_invite);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SocialEntity item = (SocialEntity) adapter.getItem(position);
                // Rows already flagged as invited are ignored. The flag is set before the request
                // is sent, so it stays set whatever the request returns.
                if (item.is_invited()) {
                    return;
                }
                item.set_invited(true);
                mAdapter.notifyItemChanged(position);
                // 邀请类型
                if (position == 0) {
                    shareGame(mGameParam, mGameName, mGameIcon, 101, "0");
                } else {
                    shareGame(mGameParam, mGameName, mGameIcon, 201, item.getUserId());
                }
            }
        });

        // The first load starts only after the adapter and its empty view are in place, so the
        // response has something to fill.
        mPage = 1;
        getFansList(mPage);
    }

    private void initClick() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getFansList(mPage);
        });
        // Load-more requests mPage, which already points one past the last page loaded.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getFansList(mPage));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart; width is set to match the parent and height to
        // 421dp converted to pixels.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(421.0F));
    }

    public static ShareUserFragment newInstance(String param, String name, String icon) {
        ShareUserFragment fragment = new ShareUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        bundle.putString("name", name);
        bundle.putString("icon", icon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends one share request. Success shows an image toast, a failed result shows the server
     * message, and errors are ignored.
     */
    private void shareGame(String id, String name, String icon, int type, String targetId) {
        RequestHelper.request(mContext, ApiClient.createService(GameApi.class).shareGame(id, name, icon, type, targetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity e) {
                        if (e.isSuccess()) {
                            XToast.showToastImage(getString(R.string.invite_success), R.drawable.icon_toast_success);
                        }else{
                            XToast.showToast(e.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }
}
