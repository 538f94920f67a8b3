/*
 * Shows a paged list of follow entries fetched from FollowApi with a keyword, where
 * pull-to-refresh reloads from page 1, load-more asks for the next page, and tapping a row opens
 * that user's profile. onCreate binds views, builds the adapter and its hidden empty view, wires
 * listeners, then init sets page to 1 and starts an automatic refresh that performs the first
 * load. The page counter and socialList are shared between the loader and the listeners. A row's
 * child click sends either a follow or an unfollow request, chosen by the entry's follow flag, and
 * on success updates the row and the follow count of the locally stored user.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.AttentionNoticeAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SocialEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.http.FollowApi;
import app.http.RequestHelper;

import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

public class AttentionNoticeActivity extends BaseActivity {

    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.social_refresh)
    public RefreshLayout mRefreshLayout;

    /**
     * Created in initViews from the common_toolbar view rather than bound by ButterKnife.
     */
    public XToolBar toolbar;
    public AttentionNoticeAdapter adapter;
    /**
     * Next page to request; set to 1 by init and refresh, and raised by one only after a
     * successful load.
     */
    public int page;
    /**
     * The list handed to the adapter by the last first-page load; child clicks read entries from
     * it by position.
     */
    public List<SocialEntity> socialList ;
    /**
     * Sent unchanged with every list request.
     */
    public String  keyword ;

    /**
     * Sends a follow request for the entry's user id, passed as a decimal string.
     */
    public final void followUser(int position , SocialEntity socialEntity) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class)
                .follow("" +  socialEntity.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // On success the entry is marked followed, the stored user's follow count
                        // goes up by one and is saved, then the row at position is redrawn; a
                        // failed result only shows the server message.
                        if( resultEntity.isSuccess() ){
                            socialEntity.setFollow(true);
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setFollowCount( user.getFollowCount() + 1L );
                            GreenDaoManager.getInstance().updateUser(user);
                            adapter.setData( position , socialEntity);
                        }else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    // A failed request leaves the entry, the row and the stored count unchanged.
                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }


    /**
     * Loads one page and either replaces or extends the adapter data depending on pageIndex.
     */
    public final void loadSocialList(final int pageIndex) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getAttentionList(pageIndex , keyword)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SocialEntity>> resultEntity) {
                // Both refresh and load-more indicators are stopped whichever gesture started the
                // request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if( resultEntity.isSuccess() ){
                    // Copies isCurrentUserFollower into the follow flag, which the child click
                    // handler later reads to choose follow or unfollow.
                    for( SocialEntity socialEntity : resultEntity.getData().getList() ){
                        socialEntity.setFollow( socialEntity.isCurrentUserFollower() );
                    }
                    // Trace: init and refresh call with 1, the list replaces the adapter data and
                    // page becomes 2; the next load-more requests 2, appends, and page becomes 3.
                    if( pageIndex == 1 ){
                        page += 1;
                        socialList = resultEntity.getData().getList();
                        adapter.setNewInstance(socialList);
                    }else{
                        page += 1;
                        adapter.addData(resultEntity.getData().getList());
                    }
                    // An empty page stops further load-more and shows the empty view, whether it
                    // is the first page or a later one.
                    if( resultEntity.getData().getList() == null || resultEntity.getData().getList().isEmpty() ){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.getEmptyLayout().setVisibility(View.VISIBLE);
                    }
                }else{
                    XToast.showToast( resultEntity.getMsg() );
                }
            }

            // On a network error page is not raised, so the next load-more asks for the same page
            // again.
            @Override
            public void error(Throwable throwable) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }


    /**
     * Sends an unfollow request for the entry's user id as a decimal string.
     */
    public final void unfollowUser(int position , SocialEntity socialEntity) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).unfollow("" + socialEntity.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if( resultEntity.isSuccess()){
                            socialEntity.setFollow(false);
                            adapter.setData( position , socialEntity);
                            User currUser = GreenDaoManager.getInstance().getUserDao();
                            // Clamps the stored follow count at zero: 5 becomes 4, while 1 and 0
                            // both become 0.
                            if (currUser.getFollowCount() <= 1L) {
                                currUser.setFollowCount(0L);
                            } else {
                                currUser.setFollowCount(currUser.getFollowCount() - 1L);
                            }
                            GreenDaoManager.getInstance().updateUser(currUser);
                        }else{
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_attention_notice);
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.common_toolbar);
        toolbar.setTitle(getString(R.string.tab_friend_msg));
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Starts with no data; the first refresh fills it through setNewInstance.
        adapter = new AttentionNoticeAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView( new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).getView());
        // The empty view stays hidden until a load returns an empty page.
        adapter.getEmptyLayout().setVisibility(View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SocialEntity item = (SocialEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext,item.getUserId());
            }
        });
    }

    @Override
    public void initClicks() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh resets the page counter so the request replaces the list.
                page = 1;
                loadSocialList(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadSocialList(page);
            }
        });
        adapter.setChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The current follow flag decides the action, so repeated taps alternate between
                // follow and unfollow once each request succeeds.
                if( !socialList.get(position).isFollow() ){
                    followUser(position , socialList.get(position));
                }else{
                    unfollowUser(position , socialList.get(position));
                }
            }
        });
    }

    @Override
    public void init() {
        page=1;
        // autoRefresh fires the refresh listener, which performs the first load.
        mRefreshLayout.autoRefresh();
    }
}
