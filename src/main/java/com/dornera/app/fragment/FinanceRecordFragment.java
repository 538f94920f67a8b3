/*
 * Shows one wallet's coin records for a selected month, with the month's total above the list and
 * a picker for changing the month. initViews reads the record type and wallet type from the
 * arguments and sets up the list. init then sets the month to the current one and requests both
 * the total and the first page. lastId is the paging cursor: refresh clears it, load-more sends
 * it, and each successful records response replaces it. Choosing a month in the picker updates
 * month and triggers a refresh, which reloads both requests.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.FinanceRecordAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CoinRecordEntity;
import com.dornera.app.entity.CoinSumEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import com.bigkoo.pickerview.view.TimePickerView;

import app.http.RequestHelper;
import app.http.WalletApi;

import java.util.Calendar;
import java.util.Date;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.base.recycler.DividerItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class FinanceRecordFragment extends BaseFragment {
    @BindView(R.id.finance_record_tv_total)
    public TextView mTvTotal;
    @BindView(R.id.finance_record_tv_date)
    public TextView mTvDate;
    @BindView(R.id.finance_record_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.finance_record_recycler)
    public RecyclerView mRecyclerView;
    public FinanceRecordAdapter adapter;

    @BindView(R.id.tv_coin_name)
    public TextView mCoinName;

    /**
     * Read from the "type" argument. It is passed to the adapter and to both the total and records
     * requests.
     */
    public int recordType;
    /**
     * A null cursor asks for the first page. After each success it holds the lastId the server
     * returned.
     */
    public String lastId;
    /**
     * The month in yyyyMM form, as sent with both requests. It is set in init and replaced by the
     * picker.
     */
    public String month;
    /**
     * Read from the "walletType" argument. It also chooses the coin name shown in mCoinName.
     */
    public int walletType;

    /**
     * Stores type and walletType in the arguments Bundle, which initViews reads back with a
     * default of 0.
     */
    public static FinanceRecordFragment newInstance(int type, int walletType) {
        FinanceRecordFragment fragment = new FinanceRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("walletType", walletType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finance_record;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before init, because init sends recordType and walletType, which
        // initViews reads from the arguments.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        // The request uses yyyyMM, while the label uses a year-and-month pattern with Chinese
        // characters, both taken from the same current time.
        month = XDateUtils.dateToString(new Date(), "yyyyMM");
        mTvDate.setText(XDateUtils.formatMillisToDate(System.currentTimeMillis(),"yyyy年MM月"));

        loadTotal(month, recordType, walletType);
        loadRecords(lastId, month, recordType, walletType);
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(event2 -> {
            // Clearing the cursor makes the next response replace the list. resetNoMoreData
            // re-enables load-more after an earlier empty page.
            lastId = null;
            loadTotal(month, recordType, walletType);
            loadRecords(lastId, month, recordType, walletType);
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(event2 -> {
            // Continues from the cursor stored by the last records response. The total is
            // requested again on every page.
            loadTotal(month, recordType, walletType);
            loadRecords(lastId, month, recordType, walletType);
        });
    }

    @Override
    public void initViews() {
        recordType = getArguments().getInt("type", 0);
        walletType = getArguments().getInt("walletType", 0);
        // Entries in Constants.mCoinMap take priority. Without a map entry, four wallet types have
        // fixed names, and any other type shows an empty name.
        if (Constants.mCoinMap != null && Constants.mCoinMap.containsKey(walletType)) {
            mCoinName.setText(Constants.mCoinMap.get(walletType));
        } else if (walletType == WalletTypeEnum.STAR_DIAMOND.getValue()) {
            mCoinName.setText(Constants.COIN_NAME);
        } else if (walletType == WalletTypeEnum.STAR_YUAN.getValue()) {
            mCoinName.setText(Constants.COIN_NAME_YUAN);
        } else if (walletType == WalletTypeEnum.STAR_COIN.getValue()) {
            mCoinName.setText(Constants.COIN_NAME_INCOME);
        } else if (walletType == WalletTypeEnum.GOLD_COINS_FREEZE.getValue()) {
            mCoinName.setText(Constants.COIN_NAME_GOLD);
        } else {
            mCoinName.setText("");
        }

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Rows are built for recordType. A tap on a row's remark opens that user's profile.
        adapter = new FinanceRecordAdapter(recordType, null) {
            @Override
            public void onRemarkClick(String userId) {
                UserActivity.launchUserActivity(mContext, userId);
            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, x.lib.R.drawable.list_divider));
        XBaseInclude emptyView = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyText(getString(R.string.empty_no_record)).setEmptyImage(R.drawable.empty_no_record);
        adapter.setEmptyView(emptyView.getView());
    }

    @OnClick({R.id.finance_record_data})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored before the picker is opened.
        if (XOnClickListener.isFastDoubleClick()) return;
        if (view.getId() == R.id.finance_record_data) {
            showTimePicker();
        }
    }

    /**
     * The shared listener handles both refresh and load-more, so both finish calls run on every
     * result. Inside onNext, lastId is the method parameter, the cursor this request was sent
     * with, not the field updated a line earlier. A null or empty cursor replaces the list. Any
     * other value appends the page. An empty page marks that there is no more data.
     */
    public final void loadRecords(String lastId, String month, int recordType, int walletType) {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserCoinHisList(lastId, month, recordType, walletType))
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<CoinRecordEntity>>>(mContext,
                        new HttpOnNextListener<ResultEntity<ListEntity<CoinRecordEntity>>>() {
                            @Override
                            public void onNext(ResultEntity<ListEntity<CoinRecordEntity>> entity) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                if (entity.isSuccess()) {
                                    FinanceRecordFragment.this.lastId = entity.getData().getLastId();
                                    if (TextUtils.isEmpty(lastId)) {
                                        adapter.setNewData(entity.getData().getList());
                                    } else {
                                        adapter.addData(entity.getData().getList());
                                    }
                                    if (entity.getData().getList().isEmpty()) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }));
    }

    /**
     * The type array shows only the year and month columns. The picker always opens at the current
     * date, not at the month already chosen.
     */
    public final void showTimePicker() {
        TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                try {
                    FinanceRecordFragment.this.month = XDateUtils.dateToString(date, "yyyyMM");
                    mTvDate.setText(XDateUtils.dateToString(date, "yyyy年MM月"));
                    // autoRefresh goes through the refresh listener, so lastId is cleared and both
                    // the total and the records reload for the new month.
                    mRefreshLayout.autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{true, true, false,
                        false, false, false})
                .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909))
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_red))
                .build();
        pvCustomTime.setDate(Calendar.getInstance());
        pvCustomTime.show();
    }

    /**
     * On success, the total text replaces mTvTotal's content. On a failed response or an error,
     * only a toast appears, and the previous total stays.
     */
    public final void loadTotal(String month, int type, int walletType) {
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getUserCoinHisSum(month, type, walletType))
                .subscribe(new ProgressSubscriber<ResultEntity<CoinSumEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<CoinSumEntity>>() {
                            @Override
                            public void onNext(ResultEntity<CoinSumEntity> entity) {
                                if (entity.isSuccess()) {
                                    mTvTotal.setText(entity.getData().getTotal());
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                XToast.showToast(e.toString());
                            }
                        }));
    }
}
