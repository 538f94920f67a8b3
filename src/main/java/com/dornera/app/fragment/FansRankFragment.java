/*
 * Shows one fan ranking list for a user, choosing the day, week, month or total request from the
 * type passed in its arguments. createView builds the views first, then reads the arguments in
 * init, then registers the listeners. The automatic refresh is requested in initViews, before init
 * and initClicks run, so the first load depends on the refresh callback arriving after both. Each
 * response goes to showRankList. It puts the first three entries into three podium slots and the
 * rest into the adapter, and tells the host activity whether this tab's list was empty. Tapping a
 * podium slot or a row opens that entry's user profile.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dornera.app.activity.FansRankActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.FansRankAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.RankEntity;
import com.dornera.app.entity.RankListEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeRankTop;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.http.LiveRankApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * Description: 排行榜
 */
public class FansRankFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Its refresh listener is the only path that starts a load here, because load-more is turned
     * off in initViews.
     */
    @BindView(R.id.rank_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Container for the three podium slots. It stays GONE until a non-empty list arrives.
     */
    @BindView(R.id.rank_top)
    public View mRankTop;
    /**
     * Podium slots for ranks 1 to 3, built in initViews from child views of mView. Each stays
     * INVISIBLE, and so cannot be clicked, until showRankList gives it an entry.
     */
    public IncludeRankTop rankTop1;
    public IncludeRankTop rankTop2;
    public IncludeRankTop rankTop3;

    @BindView(R.id.rank_recycler)
    public RecyclerView mRecyclerView;
    /**
     * Holds only the entries after the first three, so adapter position 0 is fourth place.
     */
    public FansRankAdapter rankAdapter;
    /**
     * Built once in initViews and attached to the adapter only when a response has no entries.
     */
    public IncludeEmpty emptyView;
    /**
     * Read from the "userId" argument in init and sent unchanged with every ranking request.
     */
    public String userId;


    // 0 = 日榜 ; 1 = 周榜 ; 2 = 月榜 ; 3 = 总榜;
    public int rankType;

    /**
     * Stores userId and type in the arguments Bundle, which init reads back. A type outside 0–3
     * leaves the fragment with no request to make.
     */
    public static FansRankFragment newInstance(String userId, int type) {
        FansRankFragment fragment = new FansRankFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_rank;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs the bound views, and initClicks needs the podium objects that initViews
        // creates, so this order must hold.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void init() {
        // A missing "type" argument falls back to 0, the day list.
        rankType = getArguments().getInt("type", 0);
        userId = getArguments().getString("userId");
    }

    @Override
    public void initClicks() {
        // The branch order does not follow the method names. For example, rankType 1 calls
        // loadRankFourth, which is the week request, and rankType 2 calls loadRankSecond, the
        // month request. A value outside 0–3 starts no request.
        mSmartRefreshLayout.setOnRefreshListener(event2 -> {
            if (rankType == 0) {
                loadRankFirst(userId);
            } else if (rankType == 1) {
                loadRankFourth(userId);
            } else if (rankType == 2) {
                loadRankSecond(userId);
            } else if (rankType == 3) {
                loadRankThird(userId);
            }
        });
        // 前三置顶
        rankTop1.getView().setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // getRankInfo holds whatever showRankList last assigned. The slot only becomes
                // clickable after that assignment makes it VISIBLE.
                openUserProfile(rankTop1.getRankInfo().getUserId());
            }
        });
        rankTop2.getView().setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                openUserProfile(rankTop2.getRankInfo().getUserId());
            }
        });
        rankTop3.getView().setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                openUserProfile(rankTop3.getRankInfo().getUserId());
            }
        });
    }

    @Override
    public void initViews() {
        // 前三置顶
        rankTop1 = new IncludeRankTop(mView, R.id.rank_1).setRank(1);
        rankTop2 = new IncludeRankTop(mView, R.id.rank_2).setRank(2);
        rankTop3 = new IncludeRankTop(mView, R.id.rank_3).setRank(3);
        // RecyclerView
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts with no data. The follow-tap callback is overridden with an empty
        // body, so follow taps in a row do nothing on this screen.
        rankAdapter = new FansRankAdapter(null) {
            @Override
            public void onFocusClick(int position, RankEntity entity) {
            }
        };
        mRecyclerView.setAdapter(rankAdapter);
        // EmptyView
        emptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master).setEmptyText(ResourceUtils.getString(R.string.empty_no_rank));
        // Converts 200dp to pixels and uses it as top padding, which pushes the empty message down
        // below the podium area.
        emptyView.getView().setPadding(0, XDpUtil.dp2px(200), 0, 0);

        rankAdapter.setOnItemClickListener(this);
        // Each request returns the whole list, so there is no further page to load.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Starts the spinner and asks for a refresh. The resulting callback is what triggers the
        // first request.
        mSmartRefreshLayout.autoRefresh();

        // The podium is hidden before any data arrives, so empty placeholders are never shown or
        // clicked.
        mRankTop.setVisibility(View.GONE);
        rankTop1.getView().setVisibility(View.INVISIBLE);
        rankTop2.getView().setVisibility(View.INVISIBLE);
        rankTop3.getView().setVisibility(View.INVISIBLE);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position counts only adapter rows. With a 5-entry response, position 0 is the fourth
        // entry and position 1 is the fifth.
        RankEntity entity = (RankEntity) adapter.getItem(position);
        openUserProfile(entity.getUserId());
    }

    /**
     * 日榜
     */
    public final void loadRankFirst(String person) {
        // Requests the day ranking for the given user. Both the success path and the error path
        // call finishRefresh, so the spinner stops whatever the result. On success, getData is
        // read without a null check.
        RequestHelper.request(mContext, ApiClient.createService(LiveRankApi.class).getRankDay(person))
                .subscribe(new ProgressSubscriber<ResultEntity<RankListEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<RankListEntity>>() {
                            @Override
                            public void onNext(ResultEntity<RankListEntity> entity) {
                                mSmartRefreshLayout.finishRefresh();
                                if (entity.isSuccess()) {
                                    // A failed response only shows its message, and the list
                                    // already on screen stays as it was.
                                    showRankList(entity.getData().getList());
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }, false));
    }

    /**
     * 月榜
     */
    public final void loadRankSecond(String person) {

        // Month ranking request. The handling is the same as in loadRankFirst, and rankType 2
        // selects it.
        RequestHelper.request(mContext, ApiClient.createService(LiveRankApi.class).getRankMonth(person))
                .subscribe(new ProgressSubscriber<ResultEntity<RankListEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<RankListEntity>>() {
                            @Override
                            public void onNext(ResultEntity<RankListEntity> entity) {
                                mSmartRefreshLayout.finishRefresh();
                                if (entity.isSuccess()) {
                                    showRankList(entity.getData().getList());
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }, false));
    }

    /**
     * 总榜
     */
    public final void loadRankThird(String person) {
        // Total ranking request, selected by rankType 3, with the same result handling as the
        // other loads.
        RequestHelper.request(mContext, ApiClient.createService(LiveRankApi.class).getRankTotal(person))
                .subscribe(new ProgressSubscriber<ResultEntity<RankListEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<RankListEntity>>() {
                            @Override
                            public void onNext(ResultEntity<RankListEntity> entity) {
                                mSmartRefreshLayout.finishRefresh();
                                if (entity.isSuccess()) {
                                    showRankList(entity.getData().getList());
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }, false));
    }


    /**
     * 周榜
     */
    public final void loadRankFourth(String person) {
        // Week ranking request, selected by rankType 1, with the same result handling as the other
        // loads.
        RequestHelper.request(mContext, ApiClient.createService(LiveRankApi.class).getRankWeek(person))
                .subscribe(new ProgressSubscriber<ResultEntity<RankListEntity>>(mContext,
                        new HttpOnNextListener<ResultEntity<RankListEntity>>() {
                            @Override
                            public void onNext(ResultEntity<RankListEntity> entity) {
                                mSmartRefreshLayout.finishRefresh();
                                if (entity.isSuccess()) {
                                    showRankList(entity.getData().getList());
                                } else {
                                    XToast.showToast(entity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }, false));
    }


    /**
     * Casts mContext to FansRankActivity, so this fragment works only inside that activity. For a
     * null or empty list, the activity is told true for this tab index and the empty view is
     * attached. Otherwise the activity is told false.
     */
    public final void showRankList(List<RankEntity> entityList) {
        if (entityList == null || entityList.isEmpty()) {
            ((FansRankActivity) mContext).setTabSelected(rankType, true);
            rankAdapter.setEmptyView(emptyView.getView());
        } else {
            ((FansRankActivity) mContext).setTabSelected(rankType, false);
        }

        // A null list stops here, after the tab flag and empty view are set, and leaves the header
        // and adapter untouched.
        if (entityList == null) return;

        // An empty list hides the podium and then reaches setNewData with no rows, which shows the
        // empty view.
        mRankTop.setVisibility(entityList.isEmpty() ? View.GONE : View.VISIBLE);
        // List Data
        List<RankEntity> entities = new ArrayList<>();
        // Example with a 5-entry list: indices 0–2 fill slots 1–3 and become visible, and indices
        // 3 and 4 go to the adapter. With a 2-entry list, slot 3 is not updated.
        for (int i = 0; i < entityList.size(); i++) {
            if (i == 0) {
                rankTop1.setRankInfo(entityList.get(i));
                rankTop1.getView().setVisibility(View.VISIBLE);
            } else if (i == 1) {
                rankTop2.setRankInfo(entityList.get(i));
                rankTop2.getView().setVisibility(View.VISIBLE);
            } else if (i == 2) {
                rankTop3.setRankInfo(entityList.get(i));
                rankTop3.getView().setVisibility(View.VISIBLE);
            } else {
                entities.add(entityList.get(i));
            }
        }

        // Replaces all rows rather than appending, which matches the single-page refresh.
        rankAdapter.setNewData(entities);
    }

    public final void openUserProfile(String userId) {
        UserActivity.launchUserActivity(mContext, userId);
    }
}
