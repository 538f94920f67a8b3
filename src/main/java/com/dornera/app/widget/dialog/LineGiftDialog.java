/*
 * Bottom-sheet dialog listing a feed's gift reward history, fetched ten items per request. The
 * constructor binds views against mView, stores the feed id and self flag, and calls initViews,
 * which builds the list and requests page 1. It then calls initClicks, which attaches the refresh,
 * load-more and avatar handlers. mPage is the shared page counter: refresh resets it to 1, load
 * more increments it before requesting, and a failed request for that same page rolls it back.
 * Tapping an avatar opens that user's page, and both bottom buttons close the dialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.LineGiftAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.LineGiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.http.FeedApi;
import app.http.RequestHelper;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class LineGiftDialog extends BaseBottomDialog {

    @BindView(R.id.dialog_line_gift_line)
    public View mLine;

    @BindView(R.id.dialog_line_gift_give)
    public View mGive;

    @BindView(R.id.dialog_line_gift_refresh)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.dialog_line_gift_recycler)
    public RecyclerView mRecyclerView;

    private LineGiftAdapter mLineGiftAdapter;
    private View.OnClickListener mOnClickListener;

    private String mFeedId;
    private boolean mIsSelf;

    /**
     * The 1-based page most recently requested.
     */
    private int mPage;

    public LineGiftDialog(Context context, String feedId, boolean isSelf) {
        super(context);
        // Binding uses mView from BaseBottomDialog rather than the dialog window.
        ButterKnife.bind(this, mView);

        mFeedId = feedId;
        mIsSelf = isSelf;

        // initViews reads mFeedId and mIsSelf and creates the adapter that initClicks uses, so the
        // assignments and these two calls must stay in this order.
        initViews();
        initClicks();
    }

    private void getRewardGiftHisList(String feedId, final int page) {
        FeedApi api = ApiClient.createService(FeedApi.class);
        // The page size is fixed at 10 items per request.
        RequestHelper.request(mContext, api.getRewardGiftHisList(feedId, page, 10))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<LineGiftEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<LineGiftEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<LineGiftEntity>> listResultEntity) {
                        // Both finish calls run on every response, so the indicator stops whether
                        // a refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (listResultEntity.isSuccess()) {
                            // A null or empty list ends paging; for example, if page 3 returns
                            // nothing, no further load-more is offered.
                            if (listResultEntity.getData().getList() == null ||
                                    listResultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Page 1, including a refresh, replaces the whole list; later pages
                            // are appended, and a null list is skipped.
                            if (page == 1) {
                                mLineGiftAdapter.setNewInstance(listResultEntity.getData().getList());
                            } else if (listResultEntity.getData().getList() != null) {
                                mLineGiftAdapter.addData(listResultEntity.getData().getList());
                            }
                        } else {
                            // The rollback applies only while mPage still equals this page, so a
                            // refresh that has since reset mPage is left alone. For example, load
                            // more asks for page 3 and fails, mPage returns to 2, and the next
                            // load more asks for page 3 again.
                            if (page > 1 && mPage == page) mPage--;
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && mPage == page) mPage--;
                    }
                }, false));
    }

    private void initClicks() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getRewardGiftHisList(mFeedId, mPage);
        });

        // Pre-increment: with mPage at 1, load more requests page 2 and leaves mPage at 2.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                getRewardGiftHisList(mFeedId, ++mPage));

        // Only the avatar child view reports clicks to the listener below.
        mLineGiftAdapter.addChildClickViewIds(R.id.item_line_gift_hot_avatar);
        mLineGiftAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item at the tapped position opens that user's page, then the sheet closes.
                LineGiftEntity entity = (LineGiftEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, entity.getUserId());
                dismiss();
            }
        });
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mLineGiftAdapter = new LineGiftAdapter();
        mRecyclerView.setAdapter(mLineGiftAdapter);

        mLineGiftAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(ResourceUtils.getString(R.string.empty_search)).getView());

        // For the feed's owner both views are hidden; for anyone else both are shown.
        mLine.setVisibility(mIsSelf ? View.GONE : View.VISIBLE);
        mGive.setVisibility(!mIsSelf ? View.VISIBLE : View.GONE);

        mPage = 1;
        getRewardGiftHisList(mFeedId, mPage);
    }

    @OnClick({R.id.dialog_line_gift_give, R.id.dialog_line_gift_line})
    public void onViewClick(View view) {
        // Only the give button forwards the click to the caller's listener; both buttons then
        // dismiss.
        if (view.getId() == R.id.dialog_line_gift_give) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        }
        dismiss();
    }

    public LineGiftDialog setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        // The base dialog builds its content from this layout id.
        return R.layout.dialog_line_gift;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
