/*
 * Shows one tab of a paged order list, with its type and tab index read from the fragment
 * arguments. loadOrders maps the two to status filters and asks one of three endpoints for a page,
 * and the callbacks replace or extend the OrderAdapter rows. Row buttons call the server actions,
 * and each success posts ORDER_REFRESH on EventBus, which onXEventMainThread answers by reloading
 * page 1. Chat history rows for type 0 are turned into SkillOrderEntity so the same adapter can
 * show them. The page field changes only after a successful load, so a failed load-more is retried
 * with the same page number.
 */
package com.dornera.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.OrderDetailActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.adapter.OrderAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ChatHisEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillOrderEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.http.FamilyApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.common.MainDialogUtils;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import x.lib.base.include.XBaseInclude;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class OrderChildFragment extends BaseFragment {
    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    public OrderAdapter adapter;
    /**
     * Filters set by loadOrders for the current tab, where null sends no value for that parameter.
     * statusFilter is used only for type 0, and the other two only for types 1 and 2.
     */
    public Integer orderStatusFilter;
    public Integer payStatusFilter;
    public Integer statusFilter;
    /**
     * Tab index within the parent pager, taken from the arguments; it picks the branch in
     * loadOrders.
     */
    public int position;
    /**
     * One-based page number. It is reset to 1 by pull-to-refresh and by ORDER_REFRESH, and raised
     * by one when a load-more succeeds.
     */
    public int page;
    /**
     * Picks the endpoint in loadOrders: 0 chat history, 1 getOrderPayList, 2 getOrderReceiveList;
     * any other value loads nothing.
     */
    public int type;

    /**
     * Both values go into the Bundle so they survive fragment recreation, and init reads them back
     * under the same keys.
     */
    public static OrderChildFragment newInstance(int type, int position) {
        OrderChildFragment fragment = new OrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first because init starts the first request, and its response fills the
        // adapter and stops the refresh layout, so both must already be set up.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        page = 1;
        loadOrders(page);
    }

    @Override
    public void initClicks() {
        // Pull-to-refresh resets page before loading and clears the no-more-data state, so
        // load-more works again after the list had ended.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadOrders(page);
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next page without changing page. The fetch callbacks store the number
            // only on success, so if page 2 fails, the next swipe asks for 2 again.
            loadOrders(page + 1);
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts with no data and the fetch callbacks fill it; its three button hooks
        // lead to the server actions below.
        adapter = new OrderAdapter(null) {
            @Override
            public void onOrderStart(int position, SkillOrderEntity entity) {
                OrderChildFragment.this.startOrder(entity.getOrderId());
            }

            @Override
            public void onOrderAction(int position, SkillOrderEntity entity) {
                // Pay status 11 is checked first, and such rows are paid. Otherwise WAIT_RECEIVE
                // leads to receiveOrder and IN_SERVICE to completeOrder, and any other status does
                // nothing.
                if (entity.getPayStatus() == 11) {
                    OrderChildFragment.this.payOrder(entity.getOrderId());
                } else {
                    if (entity.getOrderStatus() == Constants.OrderStatus.WAIT_RECEIVE) {
                        OrderChildFragment.this.receiveOrder(entity.getOrderId());
                    } else if (entity.getOrderStatus() == Constants.OrderStatus.IN_SERVICE) {
                        OrderChildFragment.this.completeOrder(entity.getOrderId());
                    }
                }
            }

            @Override
            public void onOrderReject(int position, SkillOrderEntity entity) {
                // The button shows only at pay status 11, where it cancels, and at order status
                // 100, where it rejects.
                OrderChildFragment.this.rejectOrder(entity.getOrderId(), entity.getPayStatus() == 11);
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ORDER_IS_CHAT is true only when _hisStatus is above 0; this class sets that
                // field only on rows built from chat history.
                SkillOrderEntity entity = (SkillOrderEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("ORDER_ID", entity.getOrderId());
                intent.putExtra("ORDER_IS_CHAT", entity.get_hisStatus() > 0);
                startActivity(intent);
            }
        });
        // The empty view shows whenever the adapter holds no items, for example after page 1 comes
        // back empty.
        XBaseInclude include = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty));
        adapter.setEmptyView(include.getView());
    }

    // Maps the selected tab to the status filters of the current order type, then loads the page
    public final void loadOrders(int page) {
        // Tab 0 clears every filter. Other tabs pick each filter by type: at tab 2, type 1 gives
        // order status 200 and type 2 gives 100, both with no pay status.
        if (position == 0) {
            this.statusFilter = null;
            this.orderStatusFilter = null;
            this.payStatusFilter = null;
        } else if (position == 1) {
            // At tab 1, type 0 sends status 101, type 1 sends only order status 100, and type 2
            // sends only pay status 11.
            this.statusFilter = type == 0 ? Integer.valueOf(101) : null;
            this.orderStatusFilter = type == 1 ? Integer.valueOf(100) : null;
            this.payStatusFilter = type != 1 ? Integer.valueOf(11) : null;
        } else if (position == 2) {
            this.statusFilter = type == 0 ? Integer.valueOf(201) : null;
            this.orderStatusFilter = type == 1 ? 200 : 100;
            this.payStatusFilter = null;
        } else if (position == 3) {
            this.statusFilter = type == 0 ? Integer.valueOf(301) : null;
            this.orderStatusFilter = type == 1 ? 210 : 200;
            this.payStatusFilter = null;
        } else if (position == 4) {
            this.statusFilter = type == 0 ? Integer.valueOf(303) : null;
            this.orderStatusFilter = type == 1 ? 300 : 210;
            this.payStatusFilter = null;
        } else if (position == 5) {
            this.statusFilter = type == 0 ? Integer.valueOf(302) : null;
            this.orderStatusFilter = type == 1 ? 320 : 300;
            this.payStatusFilter = null;
        } else if (position == 6) {
            this.orderStatusFilter = 310;
            this.payStatusFilter = null;
        }
        // The page is passed in explicitly rather than read from the field, so a load-more number
        // is stored only once its response succeeds.
        if (type == 0) {
            fetchChatHistoryOrders(page, statusFilter);
        } else if (type == 1) {
            fetchBuyerOrders(page, orderStatusFilter, payStatusFilter);
        } else if (type == 2) {
            fetchSkillOrders(page, orderStatusFilter, payStatusFilter);
        }
    }

    /**
     * Loads the receive list for type 2. Both indicators stop on every response; on success page
     * is stored, and page 1 replaces the rows while later pages append.
     */
    public final void fetchSkillOrders(int page, Integer orderStatus, Integer payStatus) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .getOrderReceiveList(page, orderStatus, payStatus))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillOrderEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillOrderEntity>> entity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    OrderChildFragment.this.page = page;
                    if (page == 1) {
                        // Replacing the rows on page 1 drops entries that a refresh no longer
                        // returns.
                        getOrderAdapter(OrderChildFragment.this).setNewData(entity.getData().getList());
                    } else {
                        getOrderAdapter(OrderChildFragment.this).addData(entity.getData().getList());
                    }
                    // A null or empty page ends load-more. For example, an empty page 3 blocks
                    // further loads until a refresh or ORDER_REFRESH calls resetNoMoreData.
                    if (null == entity.getData().getList() || entity.getData().getList().isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // Errors only stop the indicators, and page and the shown rows stay as they were.
            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }

    /**
     * On success this only posts ORDER_REFRESH, and the reload itself happens in
     * onXEventMainThread; a failed response shows the server message.
     */
    public final void completeOrder(String orderId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .confirmService(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_complete_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Besides posting ORDER_REFRESH, a success also calls autoRefresh on the refresh layout, whose
     * listener reloads page 1.
     */
    public final void startOrder(String orderId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .startService(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    mRefreshLayout.autoRefresh();
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_start), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Works like fetchSkillOrders, but for type 1 through getOrderPayList.
     */
    public final void fetchBuyerOrders(int page, Integer orderStatus, Integer payStatus) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .getOrderPayList(page, orderStatus, payStatus))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillOrderEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SkillOrderEntity>> entity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    OrderChildFragment.this.page = page;
                    if (page == 1) {
                        getOrderAdapter(OrderChildFragment.this).setNewData(entity.getData().getList());
                    } else {
                        getOrderAdapter(OrderChildFragment.this).addData(entity.getData().getList());
                    }
                    if (null == entity.getData().getList() || entity.getData().getList().isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }

    /**
     * A success posts REFRESH_WALLET as well as ORDER_REFRESH, so wallet listeners update along
     * with the lists.
     */
    public final void payOrder(String orderId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .payOrder(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("REFRESH_WALLET", null));
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.pay_success), R.drawable.icon_toast_success);
                } else {
                    // The code OPERATION_FAILED opens a dialog whose confirm button leads to
                    // RechargeActivity and whose cancel button has no listener; other failures
                    // show the server message.
                    if (entity.getCode().equals("OPERATION_FAILED")) {
                        MainDialogUtils
                                .buildStyledDialog(getPayContext(OrderChildFragment.this),
                                        getString(R.string.little_money_little), "",
                                        getString(R.string.recharge_now), ResourceUtils.getColor(x.lib.R.color.md_white_1000),
                                        R.drawable.btn_login, dialog -> goToRecharge(dialog), getString(R.string.cancel),
                                        ResourceUtils.getColor(x.lib.R.color.txt_303), R.drawable.shape_f7f7fa_c20, null)
                                .show();
                    } else {
                        XToast.showToast(entity.getMsg());
                    }
                }
            }

            // Dismisses the dialog before starting RechargeActivity.
            private void goToRecharge(MainDialog dialog) {
                dialog.dismiss();
                startActivity(new Intent(getRechargeContext(OrderChildFragment.this), RechargeActivity.class));
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Receives the order; a success posts ORDER_REFRESH and a failure shows the server message.
     */
    public final void receiveOrder(String orderId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                        .receiveOrder(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(R.string.order_receive_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * The cancel flag picks both the endpoint and the toast: cancelPay with order_status_cancel,
     * or rejectOrder with order_reject_success.
     */
    public final void rejectOrder(String orderId, boolean cancel) {
        FamilyApi api = ApiClient.createService(FamilyApi.class);
        RequestHelper.request(mContext, cancel ? api.cancelPay(orderId) : api.rejectOrder(orderId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) {
                if (entity.isSuccess()) {
                    EventBus.getDefault().post(new XEvent("ORDER_REFRESH", null));
                    XToast.showToastImage(getString(cancel ? R.string.order_status_cancel : R.string.order_reject_success), R.drawable.icon_toast_success);
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Events other than ORDER_REFRESH go only to the superclass. ORDER_REFRESH reloads page 1 with
     * the current filters and turns load-more back on.
     */
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("ORDER_REFRESH")) {
            page = 1;
            loadOrders(page);
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * Loads chat history for type 0 and turns each entry into a SkillOrderEntity, so the order
     * adapter can show it.
     */
    public final void fetchChatHistoryOrders(int page, Integer status) {
        RequestHelper.request(mContext, ApiClient.createService(HeadlineApi.class)
                        .getChatHistory(page, status))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ChatHisEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<ChatHisEntity>> entity) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (entity.isSuccess()) {
                    OrderChildFragment.this.page = page;
                    // Chat history entries are shown as orders, with the other party as receiver
                    List<SkillOrderEntity> list = new ArrayList<>();
                    SkillOrderEntity tmp;
                    if (entity.getData().getList() != null) {
                        for (ChatHisEntity item : entity.getData().getList()) {
                            tmp = new SkillOrderEntity();
                            // The user id from the local user DAO is compared with the target. If
                            // the current user is the target, the other party is the entry's user,
                            // otherwise it is the target, and all three receive fields follow that
                            // choice.
                            boolean isBuyer = item.getTargetUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
                            tmp.setOrderId(item.getHisId());
                            tmp.setReceiveUserId(isBuyer ? item.getUserId() : item.getTargetUserId());
                            tmp.setReceiveUserName(isBuyer ? item.getUserName() : item.getTargetUserName());
                            tmp.setReceiveUserAvatar(isBuyer ? item.getUserAvatar() : item.getTargetUserAvatar());
                            tmp.setSkillName(getString(R.string.order_tab_1));
                            tmp.setRequireTime(item.getHisCreateTime());
                            // A consume amount of 0 shows as "--"; any other amount shows as its
                            // string value.
                            tmp.setPayAmount(item.getConsumeAmount() == 0 ? "--" : String.valueOf(item.getConsumeAmount()));
                            tmp.setQuantity(1);
                            // Copying hisStatus lets the item click set ORDER_IS_CHAT when the
                            // value is above 0.
                            tmp.set_hisStatus(item.getHisStatus());
                            list.add(tmp);
                        }
                    }
                    if (page == 1) {
                        getOrderAdapter(OrderChildFragment.this).setNewData(list);
                    } else {
                        getOrderAdapter(OrderChildFragment.this).addData(list);
                    }
                    // The end of data is judged on the server list, which has the same size as the
                    // converted list.
                    if (null == entity.getData().getList() || entity.getData().getList().isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }

    /**
     * Static accessors let the anonymous adapter and callbacks reach fields of the outer fragment.
     */
    public static OrderAdapter getOrderAdapter(OrderChildFragment context) {
        return context.adapter;
    }

    /**
     * getFragmentContext, getPayContext and getRechargeContext all return the same mContext.
     */
    public static Context getFragmentContext(OrderChildFragment context) {
        return context.mContext;
    }

    public static Context getPayContext(OrderChildFragment context) {
        return context.mContext;
    }

    public static Context getRechargeContext(OrderChildFragment context) {
        return context.mContext;
    }
}
