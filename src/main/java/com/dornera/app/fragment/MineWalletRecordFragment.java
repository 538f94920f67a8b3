/*
 * Shows a paged list of coin records for one wallet type, filtered by month and by record kind.
 * Pull-to-refresh clears the paging cursor lastId and reloads from the start, while load-more
 * reuses the cursor from the previous response; both go through loadRecords, whose response
 * replaces or extends the adapter's data. The month and kind pickers update month or type and then
 * call autoRefresh, which runs that same refresh path. The first load also starts through
 * autoRefresh when the fragment first becomes visible, so initViews must already have installed
 * the listeners and adapter.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.StarCoinAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CoinRecordEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.WalletRecordTypeSelectDialog;
import com.dornera.app.widget.dialog.YearMonthPicker;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import java.util.Calendar;
import java.util.Date;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

public class MineWalletRecordFragment extends BaseFragment {

    @BindView(R.id.tv_select_calendar)
    public AppCompatTextView mTvSelectCalendar;
    @BindView(R.id.tv_select_type)
    public AppCompatTextView mTvSelectType;
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    public StarCoinAdapter adapter;
    /**
     * Sent unchanged with every request; read from the arguments, and left at 0 if none were set.
     */
    public int walletType;
    public int type = 2;   // 2-全部 0-支出 1-充值
    /**
     * Month filter in yyyyMM form; initViews defaults it to the current month.
     */
    public String month;
    /**
     * Last month picked, handed back to the picker so it opens on that month; null until the first
     * pick.
     */
    public Calendar calendar;
    /**
     * Paging cursor returned by the server with each page; null asks for the first page.
     */
    public String lastId;

    /**
     * The wallet type goes into the fragment arguments rather than a field, so the framework keeps
     * it when it recreates the fragment.
     */
    public static MineWalletRecordFragment newInstance(int walletType) {
        MineWalletRecordFragment fragment = new MineWalletRecordFragment();
        Bundle ext = new Bundle();
        ext.putInt("walletType", walletType);
        fragment.setArguments(ext);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        Bundle ext = getArguments();
        if (ext != null) {
            this.walletType = ext.getInt("walletType");
        }
        initViews();
    }

    @Override
    public void initViews() {
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // The cursor must be cleared before reloading; otherwise a refresh would fetch the page
        // after the last one loaded and replace the list with it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            lastId = null;
            loadRecords(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        month = XDateUtils.dateToString(new Date(), "yyyyMM");
        mTvSelectCalendar.setText(XDateUtils.formatMillisToDate(System.currentTimeMillis(), "yyyy年MM月"));
        mTvSelectType.setText(R.string.all_types);
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Tapping a linked user inside a record opens that user's page.
        adapter = new StarCoinAdapter() {
            @Override
            public void onLinkClick(String userId) {
                UserActivity.launchUserActivity(mContext, userId);
            }
        };
        IncludeEmpty mEmpty = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(getString(R.string.empty_no_record))
                .setEmptyImage(R.drawable.empty_no_record);
        adapter.setEmptyView(mEmpty.getView());
        mRvList.setAdapter(adapter);
    }

    @OnClick({R.id.tv_select_calendar, R.id.tv_select_type})
    public void onViewClicked(View view) {
        // Ignores a second tap in quick succession so a dialog is not shown twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_calendar:
                YearMonthPicker.newInstance().setSelectedDate(calendar)
                        .setCallback(calendar -> selectMonth(calendar))
                        .show(getChildFragmentManager(), "YearMonthPicker");
                break;
            case R.id.tv_select_type:
                int[] location = new int[2];
                // The type dialog receives the tapped label's position in the window.
                view.getLocationInWindow(location);
                WalletRecordTypeSelectDialog.newInstance(location)
                        .setCallback(type -> selectType(type))
                        .show(getChildFragmentManager(), "WalletRecordTypeSelectDialog");
                break;
        }
    }

    @Override
    public void onVisibleFirst() {
        // Starts the first load through the refresh listener, so lastId is cleared just as it is
        // for a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshMore) {
        loadRecords(false);
    }

    public final void loadRecords(boolean refresh) {
        // Maps the local type to the request filter: 1 (recharge) stays 1, 0 (expense) stays 0,
        // and 2 (all) or any other value becomes -1.
        int filterType = (type == 1) ? 1 : ((type == 0) ? 0 : -1);
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class)
                        .getUserCoinHisList(lastId, month, filterType, walletType))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<CoinRecordEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<CoinRecordEntity>> result) {
                        // Both indicators are stopped, so whichever one started this request is
                        // ended.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (result.isSuccess()) {
                            // The next load-more continues from this cursor.
                            lastId = result.getData().getLastId();
                            if (refresh) {
                                adapter.setNewInstance(result.getData().getList());
                            } else {
                                adapter.addData(result.getData().getList());
                            }
                            // An empty page marks the end of paging, so load-more stops asking for
                            // further pages.
                            if (result.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On a failed request the list and cursor stay as they were; only the
                        // indicators stop.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));
    }

    /**
     * The dialog's index differs from type: index 0 selects all (type 2), 1 selects recharge (type
     * 1), and 2 selects expense (type 0). A reload happens only when the type actually changes;
     * for example, index 0 while type is already 2 just resets the label. An unknown index reloads
     * without changing type.
     */
    private void selectType(int type) {
        boolean autoRefresh = false;
        switch (type) {
            case 0:
                if (this.type != 2) {
                    autoRefresh = true;
                }
                this.type = 2;
                mTvSelectType.setText(R.string.all_types);
                break;
            case 1:
                if (this.type != 1) {
                    autoRefresh = true;
                }
                this.type = 1;
                mTvSelectType.setText(R.string.recharge2);
                break;
            case 2:
                if (this.type != 0) {
                    autoRefresh = true;
                }
                this.type = 0;
                mTvSelectType.setText(R.string.expend);
                break;
            default:
                autoRefresh = true;
                break;
        }
        // Reloads from the first page and scrolls the list back to its top row, so the new results
        // are seen from the start.
        if (autoRefresh) {
            mRefreshLayout.autoRefresh();
            ImageUtil.scrollToPositionSmooth(mRvList, 0);
        }
    }

    private void selectMonth(Calendar calendar) {
        this.calendar = calendar;
        // The same Calendar gives both the request month in yyyyMM form and the label text.
        month = XDateUtils.formatMillisToDate(calendar.getTimeInMillis(), "yyyyMM");
        mTvSelectCalendar.setText(XDateUtils.formatMillisToDate(calendar.getTimeInMillis(), "yyyy年MM月"));
        // Reloads even when the same month is picked again.
        mRefreshLayout.autoRefresh();
        // 滚动到最顶部
        ImageUtil.scrollToPositionSmooth(mRvList, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_wallet;
    }
}
