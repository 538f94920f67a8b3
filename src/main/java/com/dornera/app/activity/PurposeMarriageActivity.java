/*
 * Shows a paged, pull-to-refresh list of intimacy entries and lets the user propose marriage to
 * one of them or go to ring selection. onCreate binds views, builds the toolbar and adapter, wires
 * listeners, then loads page one; onResume reloads the ring props each time the screen comes back.
 * pageNo is shared by the refresh, load-more and response handlers. propList is filled
 * asynchronously and decides whether the shop button opens the web shop or the ring picker. A
 * proposal is gated twice: locally on intimacy value, then by a server check before ProposalDialog
 * opens.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.MarriageAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.UserIntimacyEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.SelectTailRingDialog;
import com.dornera.app.widget.dialog.ProposalDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.http.BagApi;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * 表白求婚界面
 */
public class PurposeMarriageActivity extends BaseActivity {

    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    public RefreshLayout mRefreshLayout;

    /**
     * Page cursor starting at 1: refresh resets it to 1, load-more increments it before the
     * request, and failed requests roll it back.
     */
    public int pageNo = 1;
    /**
     * Sent to the server as the page size and also used to decide whether another page may exist.
     */
    public int pageSize = 20;
    public XToolBar toolBar;
    public MarriageAdapter adapter;

    /**
     * Assigned only by a successful loadPropList, so a failed load leaves the previous value in
     * place.
     */
    public List<BagItem<PropsEntity>> propList;

    /**
     * Asks the server whether this partner can be proposed to. Only a successful reply opens
     * ProposalDialog with the entity; otherwise the server message is toasted, and transport
     * errors show nothing.
     */
    public final void sendProposal(UserIntimacyEntity intimacyEntity) {
        //继续跳转到求婚对话框
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                .checkMarriage(intimacyEntity.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            ProposalDialog dialog = new ProposalDialog(mContext);
                            dialog.setData(intimacyEntity);
                            dialog.show();
                        } else {
                            XToast.showToast(result.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 加载道具
     */
    public final void loadPropList() {
        // This is the same category value that onViewClicklistener appends to the shop URL when no
        // props are loaded.
        String categoryType = "111";

        RequestHelper.request(mContext, ApiClient.createService(BagApi.class)
                .getPropsListByType(categoryType))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<PropsEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<PropsEntity>>> result) {
                        if (result.isSuccess()) {
                            // Replaces the whole list, so an empty result makes the shop button
                            // open the web shop instead of the ring dialog.
                            propList = result.getData().getList();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Fetches page pageNo. Page 1 replaces the adapter data and later pages append to it, and
     * every outcome finishes both the refresh and load-more indicators.
     */
    public void loadIntimacyList() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                .getIntimacyList(pageNo, pageSize))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserIntimacyEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<UserIntimacyEntity>> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            List<UserIntimacyEntity> list = result.getData().getList();
                            // A null list leaves the adapter data and the load-more state as they
                            // were.
                            if (list == null) {
                                return;
                            }
                            // A full page (20 of 20) keeps load-more on, while a short page such
                            // as 15 turns it off. The count is taken before the stored user's own
                            // entry is removed below.
                            mRefreshLayout.setEnableLoadMore(list.size() == pageSize);
                            // Removes at most one entry whose user id matches the locally stored
                            // user. The break right after remove keeps the for-each iterator from
                            // advancing over the changed list.
                            for (UserIntimacyEntity item : list) {
                                if (TextUtils.equals(GreenDaoManager.getInstance().getUserDao().getUserId(), item.getUserId())) {
                                    list.remove(item);
                                    break;
                                }
                            }
                            // Page 1, whether from the first load or from pull-to-refresh,
                            // replaces the data; later pages are appended.
                            if (pageNo == 1) {
                                adapter.setNewInstance(list);
                            } else {
                                adapter.addData(list);
                            }

                        } else {
                            // Undoes the increment made by onLoadMore so the next load-more asks
                            // for the same page again; for example, a failed request for page 3
                            // leaves pageNo at 2.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Same rollback as the failure branch, for transport errors, but no toast
                        // is shown here.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    @Override
    public void init() {
        loadIntimacyList();
    }

    @Override
    public void initClicks() {
        super.initClicks();
        toolBar.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MineLoveLtActivity.class);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Adapter rows are UserIntimacyEntity objects, as supplied by loadIntimacyList.
                UserIntimacyEntity userEntity = (UserIntimacyEntity) adapter.getData().get(position);

                if (view.getId() == R.id.tv_marriage) {
                    long intimacy = userEntity.getIntimacyValue();
                    // Local gate: a value of 9998 shows the tip and stops, while 9999 or more goes
                    // on to the server check in sendProposal.
                    if (intimacy < 9999) {
                        XToast.showToast(getString(R.string.intimac_value_tips));
                        return;
                    }

                    sendProposal(userEntity);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                pageNo = 1;
                loadIntimacyList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Incremented before loading; loadIntimacyList decrements it again if the request
                // fails.
                pageNo++;
                loadIntimacyList();
            }
        });

    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.c_12D4FF)
                .init();
        toolBar = new XToolBar(this, R.id.manager_toolbar);
        toolBar.setTitle(getString(R.string.purpose_marriage));
        toolBar.getView().setBackgroundColor(ResourceUtils.getColor(R.color.c_12D4FF));
        toolBar.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.txt_white));
        toolBar.space.setImageResource(R.drawable.icon_back_white);
        toolBar.mTvEdit.setVisibility(View.VISIBLE);
        // The edit button shows only its background drawable, so its text is blank and its padding
        // is zeroed below.
        toolBar.mTvEdit.setText("");
        ViewGroup.LayoutParams layoutParams = toolBar.mTvEdit.getLayoutParams();
        // Size and margin are applied only when the button sits in a RelativeLayout; otherwise its
        // layout params are left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).height = XDpUtil.dp2px(22);
            ((RelativeLayout.LayoutParams) layoutParams).width = XDpUtil.dp2px(66);
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = XDpUtil.dp2px(12);
            toolBar.mTvEdit.setLayoutParams(layoutParams);
        }
        toolBar.mTvEdit.setPadding(0, 0, 0, 0);
        toolBar.mTvEdit.setBackgroundResource(R.drawable.icon_marriage_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new MarriageAdapter();
        mRecyclerView.setAdapter(adapter);
        // Shown by the adapter whenever it holds no rows, including after a first page with no
        // entries.
        XBaseInclude emptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty));
        adapter.setEmptyView(emptyView.getView());
        // Registers tv_marriage so that taps on it reach the child click listener set in
        // initClicks.
        adapter.addChildClickViewIds(R.id.tv_marriage);

    }

    /**
     * Order matters: views must be bound before initViews uses mRecyclerView, initViews creates
     * the toolBar and adapter that initClicks attaches to, and init loads data last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pur_marriage);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so propList is refetched
        // each time the screen comes back.
        loadPropList();
    }

    @OnClick({R.id.ll_go_shop})
    public void onViewClicklistener(View view) {
        if (view.getId() == R.id.ll_go_shop) {
            // With no props loaded (null or empty), the user is sent to the web shop; otherwise
            // they pick from the loaded rings.
            if (propList == null || propList.size() == 0) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                String url = Constants.Html.HTML_COIN_SHOP;
                // The category is appended only when the URL has no query yet; a URL that already
                // contains '?' is used unchanged.
                if (url != null && !url.contains("?")) {
                    url = url + "?categoryType=111";
                }
                intent.putExtra("url", url);//拼接categoryType进去
                intent.putExtra("title", R.string.tab_shop);
                startActivity(intent);
            } else {
                //选择戒指
                SelectTailRingDialog dialog = new SelectTailRingDialog(mContext, false);
                dialog.setData(propList);
                dialog.show();

            }


        }
    }
}
