/*
 * Shows the user's marriage relations in a paged, pull-to-refresh list and lets them accept or
 * reject a proposal, open the couple's home, or open the sender's profile. onCreate binds the
 * views first. Then initViews builds the adapter that initClicks wires up, and init loads page 1.
 * Refresh sets the shared page field to 1 and load-more increments it before requestList reads it,
 * and requestList steps it back after a failed later-page load. A successful accept or reject
 * calls autoRefresh, which reloads the list from page 1.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.LoveLtAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserMarryRelation;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.AgreeMarryDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.MarrySuccessDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.UserApi;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.toolbar.XToolBar;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MineLoveLtActivity extends BaseActivity {
    @BindView(R.id.tv_empty_view)
    public TextView mTvEmptyView;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    public RefreshLayout mRefreshLayout;

    public XToolBar toolbar;
    public LoveLtAdapter adapter;

    /**
     * Pages are 1-based and requested pageSize rows at a time, and page 1 is the only page that
     * replaces the list instead of appending.
     */
    public int pageSize = 20;
    public int page = 1;

    /**
     * Only statuses 1 and 3 open the couple's home with the sender and receiver ids; any other
     * status leaves the tap without effect.
     */
    public final void goToCouple(UserMarryRelation item) {
        int status = item.getStatus();
        if (status == 1 || status == 3) {
            LoversHomeActivity.launchLoversHome(mContext, item.getSenderUserId(), item.getReceiverUserId());
        }
    }

    /**
     * Requests page number `page` with pageSize rows (first argument fixed at 0) and stops both
     * the refresh and the load-more indicators on every outcome, so neither spinner stays stuck.
     */
    public final void requestList() {
        UserApi api = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, api.getMarryRelationList(0, page, pageSize))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<UserMarryRelation>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<UserMarryRelation>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<UserMarryRelation>> listResultEntity) {
                        // A success with null data takes the failure branch: indicators stop, the
                        // server message is toasted and the adapter keeps its rows.
                        if (listResultEntity.isSuccess() && listResultEntity.getData() != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            List<UserMarryRelation> rows = listResultEntity.getData().getList();
                            if (page == 1) {
                                adapter.setNewInstance(rows);
                                // Load-more is turned back on after a first page whatever its
                                // size, since a short later page may have switched it off.
                                mRefreshLayout.setEnableLoadMore(true);
                            } else {
                                adapter.addData(rows);
                                // Only later pages check the size. A full page (20 rows at the
                                // default pageSize) keeps load-more enabled, while a short or
                                // null page disables load-more.
                                if (rows != null && rows.size() >= pageSize) {
                                    mRefreshLayout.setEnableLoadMore(true);
                                } else {
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            XToast.showToast(listResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page, for example a failed load after moving from page 2 to 3
                        // leaves page at 2; a failed refresh keeps page at 1.
                        if (page > 1) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    // status 1 accepts the proposal, 0 rejects it
    public final void sendMarryResponse(UserMarryRelation item, int status) {
        // Without a relation id there is nothing to reply to, so no request or dialog follows.
        if (TextUtils.isEmpty(item.getUserMarryRelationId())) {
            return;
        }
        UserApi api = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, api.replyMarryRelation(item.getUserMarryRelationId(), status))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity listResultEntity) {
                        if (listResultEntity.isSuccess()) {
                            // Only an accepted proposal shows the success dialog, built from the
                            // same relation item.
                            if (status == 1) {
                                MarrySuccessDialog marrySuccessDialog = new MarrySuccessDialog(mContext);
                                marrySuccessDialog.setData(item);
                                marrySuccessDialog.show();
                            }
                            // autoRefresh fires the refresh listener, which sets page to 1 and
                            // reloads, so the replied item appears with its new status.
                            mRefreshLayout.autoRefresh();
                        } else {
                            XToast.showToast(listResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * The accept request (status 1) is sent only from the dialog's agree callback, never when the
     * dialog merely opens.
     */
    public final void showAgreeDialog(UserMarryRelation item) {
        AgreeMarryDialog agreeMarryDialog = new AgreeMarryDialog(mContext);
        agreeMarryDialog.setData(item.getSenderUserName());
        agreeMarryDialog.show();
        agreeMarryDialog.setOnAgreeMarryLisrener(new AgreeMarryDialog.OnViewClickLisrener() {
            @Override
            public void onViewClickLisetener(View view) {
                sendMarryResponse(item, 1);
            }
        });
    }

    public final void showRejectDialog(UserMarryRelation item) {
        // The bold span covers the first occurrence of the sender name inside the formatted
        // rejection text.
        String content = getString(R.string.reject_marriage_format, item.getSenderUserName());
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), content.indexOf(item.getSenderUserName()), content.indexOf(item.getSenderUserName()) + item.getSenderUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Confirm dismisses the dialog and then sends the rejection as status 0, while cancel only
        // dismisses and sends nothing.
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(mContext, ResourceUtils.getString(R.string.reject_marriage), spannableString.toString(), ResourceUtils.getString(R.string.sure), new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                dialog.dismiss();
                sendMarryResponse(item, 0);
            }
        }, ResourceUtils.getString(R.string.cancel), new MainDialog.OnMitClickListener() {
            @Override
            public void onClick(MainDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmBtnBg(getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_love_lt);
        // Binding must come before initViews touches mRecyclerView, and initViews must create the
        // adapter before initClicks attaches its child-click listener to it; init then loads page
        // 1.
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        requestList();
    }

    @Override
    public void initClicks() {
        super.initClicks();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Resetting to 1 makes requestList replace the list instead of appending to it.
                page = 1;
                requestList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the request is sent; requestList's error path decrements it
                // again if the load fails.
                page++;
                requestList();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current rows, which are the ones requestList
                // loaded or appended.
                UserMarryRelation item = (UserMarryRelation) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_reject:
                        showRejectDialog(item);
                        break;
                    case R.id.tv_agree:
                        showAgreeDialog(item);
                        break;
                    case R.id.tv_go_couple:
                        goToCouple(item);
                        break;
                    case R.id.iv_avatar:
                    case R.id.tv_name:
                        // Avatar and name both open the sender's profile, passing the sender id
                        // under the USER_ID extra.
                        Intent intent = new Intent(mContext, UserActivity.class);
                        intent.putExtra("USER_ID", item.getSenderUserId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The status bar gets the same colour as the toolbar background set below, with dark
        // status-bar icons.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.c_12D4FF).init();
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.setTitle(getString(R.string.mine_love_let));
        toolbar.getView().setBackgroundColor(ResourceUtils.getColor(R.color.c_12D4FF));
        toolbar.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.txt_white));
        toolbar.space.setImageResource(R.drawable.icon_back_white);
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText("");
        ViewGroup.LayoutParams layoutParams = toolbar.mTvEdit.getLayoutParams();
        // Size changes apply only when the edit view sits in a RelativeLayout; otherwise it just
        // becomes visible with empty text and zero padding.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
            // 22 dp tall, 66 dp wide and a 12 dp right margin, each converted to pixels for the
            // current screen density.
            layoutParams1.height = XDpUtil.dp2px(22.0F);
            layoutParams1.width = XDpUtil.dp2px(66.0F);
            layoutParams1.rightMargin = XDpUtil.dp2px(12.0F);
            toolbar.mTvEdit.setLayoutParams(layoutParams);
        }
        toolbar.mTvEdit.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LoveLtAdapter();
        mRecyclerView.setAdapter(adapter);
        // The empty view appears whenever the adapter holds no rows, including after a first page
        // with no results.
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).getView());
        // Only these five ids trigger onItemChildClick, matching the five cases handled in the
        // switch in initClicks.
        adapter.addChildClickViewIds(R.id.tv_reject, R.id.tv_agree, R.id.tv_go_couple, R.id.iv_avatar, R.id.tv_name);
    }
}
