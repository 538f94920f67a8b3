/*
 * Shows a list of `RelatinoEntity` rows from `RoomApi.getBroadWallHis(page, 20)`, and each
 * response replaces the whole adapter content. `initViews` turns off both refresh and load-more,
 * so the first load from `init` is the only one those gestures trigger unless they are turned back
 * on. On a row, the action button acts by the entry's show type and the avatar opens that user's
 * page.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RelaAndBroadWallActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.BraodCastWallAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RelatinoEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 播报墙
 */
public class BraodCasWallFragment extends BaseFragment{

    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    public BraodCastWallAdapter adapter;

    /**
     * Page passed to the next request; the load-more listener increments it before calling
     * `loadList`.
     */
    public int page = 1;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initViews` must run before `initClicks` because `initClicks` adds listeners to the
        // adapter that `initViews` creates.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void init() {
        page = 1;
        loadList(page);
    }

    @Override
    public void initClicks() {

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // The row entity is read from the raw adapter data by position and cast.
                RelatinoEntity entity = (RelatinoEntity) adapter.getData().get(position);
                switch (view.getId()){

                    case R.id.tv_action:

                        // Show types 0 and 1 open a room only when the host is
                        // `RelaAndBroadWallActivity` and the room id is not empty. Type 2 opens a
                        // web page, and types 4 and 5 open a web dialog. Any other value does
                        // nothing.
                        switch (entity.getShowType()){
                            case 0:
                            case 1:
                                if(mActivity instanceof RelaAndBroadWallActivity){//进到房间
                                    if(!TextUtils.isEmpty(entity.getRoomId())){
                                        ((BaseActivity)mActivity).getRoomInfo(entity.getRoomId(), null, false);
                                    }
                                }
                                break;
                            case 2://贵族
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", Constants.Html.HTML_NOBLE);
                                // The title extra holds the string resource id as an int, not the
                                // resolved text.
                                intent.putExtra("title", R.string.tab_nobility);
                                startActivity(intent);
                                break;
                            case 4:
                            case 5:

                                PigWebDialog.getInstance(Constants.Html.HTML_RTC_RANK + "?roomId=0")
                                        .show(getChildFragmentManager(), "pig");
                                // The event name depends on which of the two show types was
                                // clicked.
                                Analytics.onEvent(entity.getShowType() == 4 ?"home_relations_broadcastwall_glamour1_click":"home_relations_broadcastwall_rich1_click");
                                break;
                        }

                        break;

                    case R.id.iv_avatar:
                        UserActivity.launchUserActivity(mContext,entity.getUserId());
                        break;
                }
            }
        });

        // Refresh resets to page 1 and turns load-more back on after a no-more-data state.
        mRefreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            loadList(page);
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(refresh -> {
            // `loadList` replaces the list, so each later page takes the place of the rows shown
            // before.
            page++;
            loadList(page);
        });

    }

    @Override
    public void initViews() {

        mRefreshLayout.setBackground(null);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BraodCastWallAdapter();

        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_action,R.id.iv_avatar);

        // With both gestures off, the listeners set in `initClicks` are not reached from swipes.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

    }

    public final void loadList(int page) {

        RoomApi roomApi = ApiClient.createService(RoomApi.class);

        RequestHelper.request(mContext, roomApi.getBroadWallHis(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RelatinoEntity>>>() {

                    @Override
                    public void onNext(ResultEntity<ListEntity<RelatinoEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            // The whole list is replaced whatever page was requested.
                            adapter.setNewInstance(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // A transport error only stops the indicators and keeps the current rows.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    public static BraodCasWallFragment newInstance() {
        return new BraodCasWallFragment();
    }
}
