/*
 * Shows the user's bag gifts in a four-column grid, filled by one network request each time the
 * list is pulled to refresh. createView runs initViews first and then initClicks. The first load
 * starts when autoRefresh in initViews fires the refresh listener that initClicks registers. On
 * success loadGifts replaces the adapter's whole data set, and on a failed result it shows the
 * server message. The refresh indicator is stopped in both the result callback and the error
 * callback.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.adapter.PackageGiftAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.BagApi;
import app.http.RequestHelper;

import x.lib.base.include.XBaseInclude;
import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class PackageGiftFragment extends BaseFragment {
    @BindView(R.id.fragment_package_gift_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_package_gift_recycler)
    public RecyclerView mRecyclerView;
    /**
     * Created in initViews and given its data by loadGifts; it also holds the empty-state view
     * shown for an empty bag.
     */
    public PackageGiftAdapter adapter;

    public static PackageGiftFragment newInstance() {
        return new PackageGiftFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_package_gift;
    }

    @Override
    public void createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        initViews();
        initClicks();
    }

    @Override
    public void initClicks() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadGifts());
    }

    @Override
    public void initViews() {
        // Four columns, and the spacing decoration on the next line must use the same span count
        // of 4 so the gaps line up with the grid.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, XDpUtil.dp2px(1), false));
        adapter = new PackageGiftAdapter(null);
        mRecyclerView.setAdapter(adapter);
        XBaseInclude empty = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(getString(R.string.empty_package));
        adapter.setEmptyView(empty.getView());
        // Only pull-to-refresh is used, because each response carries the complete list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Starts the first load through the refresh listener, which initClicks registers right
        // after this method returns in createView.
        mSmartRefreshLayout.autoRefresh();
    }

    public final void loadGifts() {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getGiftList())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<BagItem<GiftEntity>>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> entity) {
                // Both finish calls come before the success check so the indicator stops even when
                // the server reports a failure.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    ListEntity<BagItem<GiftEntity>> data = entity.getData();
                    // Replaces rather than appends, so after each refresh the grid shows exactly
                    // the returned list.
                    adapter.setNewData(data.getList());
                } else {
                    // A failed result leaves the previous list on screen and only shows the
                    // message.
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                // On a request error only the indicator is stopped, and whatever list was shown
                // stays as it was.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        }, false));
    }
}
