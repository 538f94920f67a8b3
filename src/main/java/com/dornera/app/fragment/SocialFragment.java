/*
 * Shows one of three people lists (followed users, fans or recommended users), chosen by the
 * integer type, in a RecyclerView with pull-to-refresh and paged load-more. The "type" argument is
 * read in initViews, and that method builds the adapter and its empty view. initClicks then wires
 * refresh, load-more and row taps, and the first visible moment calls init to load page 1. All
 * three loaders share the page field: load-more advances it before the request, and a failed
 * request rolls it back so the same page can be tried again. A tap on a row's status area opens a
 * room, follows the user or starts a private chat, depending on the row's user state.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.FansFollowActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.SocialAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SocialEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.FollowApi;
import app.http.RequestHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class SocialFragment extends BaseFragment {
    /**
     * Built in initViews and used by initClicks and by every request callback, so it must exist
     * before any list request returns.
     */
    public SocialAdapter adapter;
    @BindView(R.id.social_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.social_recycler)
    public RecyclerView mRecyclerView;
    /**
     * 0 loads through getFollowList, 1 through getFansList and 2 through getRecommendList; any
     * other value loads nothing.
     */
    public int type;
    /**
     * Sent with every list request, and also chooses the empty-view hint: a search with a keyword
     * gets the generic text instead of the no-follow or no-fans text.
     */
    public String keyword;
    /**
     * Highest page asked for so far. Load-more raises it before the request; the failure paths
     * lower it only if it still equals the page that failed.
     */
    public int page;

    /**
     * The type goes into the arguments under "type", the key that initViews reads back.
     */
    public static SocialFragment newInstance(int type) {
        SocialFragment fragment = new SocialFragment();
        Bundle data = new Bundle();
        data.putInt("type", type);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Requests one page of fans through FollowApi's getFansList with the current keyword; the
     * final false is passed to ProgressSubscriber along with the listener.
     */
    public final void getFansList(int page) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getFansList(page, keyword))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> result) {
                        // Both indicators are stopped because this one callback ends either a
                        // pull-to-refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (result.isSuccess()) {
                            // Each item's follow flag is copied from isCurrentUserFollower before
                            // the adapter receives the item.
                            if (result.getData().getList() != null) for (SocialEntity item : result.getData().getList()) {
                                item.setFollow(item.isCurrentUserFollower());
                            }
                            // Page 1 replaces the whole list, which is what a refresh needs. Later
                            // pages are appended, and a null list on a later page leaves the
                            // current rows as they are.
                            if (page == 1) {
                                adapter.setNewData(result.getData().getList());
                            } else if (result.getData().getList() != null) {
                                adapter.addData(result.getData().getList());
                            }
                            // A null or empty page marks the end of the list, so load-more stops
                            // offering further pages.
                            if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Example: page is 3, load-more sets it to 4 and asks for 4, the
                            // server refuses, and since the field still equals 4 it goes back to
                            // 3. If a refresh had reset it to 1 in between, 1 is not 4 and nothing
                            // is rolled back.
                            if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A transport error rolls back the page the same way but shows no toast.
                        if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                    }
                }, false));
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews must run before initClicks, because initClicks registers listeners on the
        // adapter that initViews creates.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initClicks();
    }

    @Override
    public void onVisibleFirst() {
        // The first list is loaded only when the fragment first becomes visible, not when it is
        // created.
        init();
    }

    @Override
    public void init() {
        // Reset to 1 so that a later load-more asks for page 2.
        page = 1;
        if (type == 0) {
            getFollowList(1);
        } else if (type == 1) {
            getFansList(1);
        } else if (type == 2) {
            getRecommendList(1);
        }
    }

    @Override
    public void initClicks() {
        // Registers the status area as a child-click view, so taps on it reach the child click
        // listener set below.
        adapter.addChildClickViewIds(R.id.ll_status);
        // Pull-to-refresh does the same as init: it resets page to 1 and reloads the first page
        // for the current type.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (type == 0) {
                getFollowList(1);
            } else if (type == 1) {
                getFansList(1);
            } else if (type == 2) {
                getRecommendList(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // nextPage is taken before the increment. Example: page 2 becomes 3, and page 3 is
            // requested.
            int nextPage = page + 1;
            page++;
            if (type == 0) {
                getFollowList(nextPage);
            } else if (type == 1) {
                getFansList(nextPage);
            } else if (type == 2) {
                getRecommendList(nextPage);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on a row opens that user's page by user id.
                SocialEntity item = (SocialEntity) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, item.getUserId());
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which holds every loaded page.
                SocialEntity entity = (SocialEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_status:
                        // States 1 and 2 open the user's room, 3 follows the user, and 4 opens a
                        // chat; any other state does nothing.
                        switch (entity.getUserState()) {
                            case 1:
                            case 2:
                                // The room is opened only when the row has a room id and the host
                                // activity is a FansFollowActivity; in all other cases the tap is
                                // ignored.
                                if (!TextUtils.isEmpty(entity.getRoomId()) && mActivity instanceof FansFollowActivity) {
                                    ((FansFollowActivity) mActivity).getRoomInfo(entity.getRoomId(), null, false);
                                }
                                break;
                            case 3:// 未关注
                                followUser(position, entity);
                                break;
                            case 4:// 已关注
                                // Starts a private chat keyed by the row's user id, with the user
                                // name as the title.
                                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, entity.getUserId(), entity.getUserName(), 0L);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends a follow request for the entity's user. On success the row and the locally stored user
     * are updated; a failed result shows the server message, and a transport error does nothing.
     */
    public final void followUser(int position, SocialEntity entity) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(entity.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // Setting state 4 redraws the button, and the next tap on it opens a
                            // chat instead of sending another follow request.
                            entity.setUserState(4);
                            adapter.notifyItemChanged(position);
                            // The locally stored current user's follow count goes up by one and is
                            // saved, so other screens read the new count without a refetch.
                            User current = GreenDaoManager.getInstance().getUserDao();
                            current.setFollowCount(current.getFollowCount() + 1);
                            GreenDaoManager.getInstance().updateUser(current);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //获取关注的人列表
    public final void getFollowList(int page) {
        // Works like getFansList, including the follow-flag copy, the no-more-data rule and the
        // page rollback, but calls FollowApi's getFollowList.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getFollowList(page, keyword))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> httpModel) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (httpModel.isSuccess()) {
                            if (httpModel.getData().getList() != null) for (SocialEntity item : httpModel.getData().getList()) {
                                item.setFollow(item.isCurrentUserFollower());
                            }
                            if (page == 1) {
                                adapter.setNewData(httpModel.getData().getList());
                            } else if (httpModel.getData().getList() != null) {
                                adapter.addData(httpModel.getData().getList());
                            }
                            if (httpModel.getData().getList() == null || httpModel.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                            XToast.showToast(httpModel.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                    }
                }, false));
    }


    //获取推荐的人列表
    public final void getRecommendList(int page) {
        // Same paging rules as the other two loaders, but the items' follow flag is not set from
        // isCurrentUserFollower.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getRecommendList(page, keyword))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> httpModel) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (httpModel.isSuccess()) {
                            if (page == 1) {
                                adapter.setNewData(httpModel.getData().getList());
                            } else if (httpModel.getData().getList() != null) {
                                adapter.addData(httpModel.getData().getList());
                            }
                            if (httpModel.getData().getList() == null || httpModel.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                            XToast.showToast(httpModel.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && SocialFragment.this.page == page) SocialFragment.this.page--;
                    }
                }, false));
    }


    @Override
    public void initViews() {
        // The layout manager is set before the arguments check, so the RecyclerView has one even
        // when there are no arguments.
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        if (getArguments() == null) {
            return;
        }
        // Replaces any type given to setTypeAndKeyword with the argument value, which defaults to
        // 0.
        type = getArguments().getInt("type", 0);
        adapter = new SocialAdapter(type, null);
        mRecyclerView.setAdapter(adapter);
        String hint = "";
        // Example: type 1 with no keyword uses the no-fans text, type 1 with a keyword uses the
        // generic text, and type 2 always uses the generic text.
        if (type == 0) hint = getString(TextUtils.isEmpty(keyword) ? R.string.empty_no_follow : R.string.empty);
        else if (type == 1) hint = getString(TextUtils.isEmpty(keyword) ? R.string.empty_no_fans : R.string.empty);
        else hint = getString(R.string.empty);
        XBaseInclude mEmptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_follow)
                .setEmptyText(hint);
        // Pushes the empty image and text down by 150dp, converted to pixels.
        mEmptyView.getView().setPadding(0, XDpUtil.dp2px(150.0F), 0, 0);
        adapter.setEmptyView(mEmptyView.getView());
    }

    /**
     * keyword must be set before initViews to change the empty hint, and before init to filter the
     * first load; type is replaced by the argument value when initViews reads it.
     */
    public void setTypeAndKeyword(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

}
