/*
 * Shows one of three paged, date-grouped lists (visitors, visitor history, or room footprints),
 * chosen by the position argument. initViews picks the adapter and its empty view. init and the
 * refresh and load-more listeners then call one loader with pageIndex. Each loader asks for 20
 * rows per page, groups the rows by a date string with the newest first, and hands the groups to
 * the adapter. The visitor loaders share the visitors, dates and visitorGroups fields. The room
 * loader keeps its groups in roomGroupMap and footGroups. A failed page rolls pageIndex back so
 * the next load-more asks for it again.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.VisitorActivity;
import com.dornera.app.adapter.RoomFootAdapter;
import com.dornera.app.adapter.VisitChidAdapter;
import com.dornera.app.adapter.VisitorAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.VisitorEntity;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import app.http.FollowApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 访客 / 足迹
 */
public class VisitorFragment extends BaseFragment {

    @BindView(R.id.common_refresh)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    // 0: visitors, 1: user footprints, 2: room footprints
    public int position;

    /**
     * Puts position in the arguments Bundle rather than a field, so the value survives when
     * Android re-creates the fragment. initViews reads it back, falling back to 0.
     */
    public static VisitorFragment newInstance(int position) {
        VisitorFragment fragment = new VisitorFragment();
        Bundle bundle = new Bundle();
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
        // The order matters: initViews sets position and creates the adapter. init then uses
        // position to pick a loader, and initClicks casts that adapter.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        mRefreshLayout.setBackground(null);
        mRecyclerView.setPadding(0, 0, 0, 0);
        position = getArguments().getInt("position", 0);
        // Overrides the default child layout params, which wrap both sides, so every row fills the
        // list's width and wraps its height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        mRecyclerView.setLayoutManager(manager);
        // Positions 0 and 1 share VisitorAdapter and differ only in the empty image and text.
        // Position 2 uses RoomFootAdapter. Any other value gets no adapter.
        if (position == 0||position==1) {
            adapter = new VisitorAdapter(position, mContext);
            mRecyclerView.setAdapter(adapter);
            adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                    .setEmptyImage(position == 0 ? R.drawable.empty_no_visitor : R.drawable.empty_no_master)
                    .setEmptyText(getString(position == 0 ? R.string.empty_no_visitor : R.string.empty_no_footprint))
                    .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                    .getView());
        } else if (position == 2) {
            footAdapter = new RoomFootAdapter(mContext);
            mRecyclerView.setAdapter(footAdapter);
            // position is 2 in this branch, so the ternary always yields empty_no_master.
            footAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                    .setEmptyImage(position == 0 ? R.drawable.empty_no_visitor : R.drawable.empty_no_master)
                    .setEmptyText(getString(R.string.empty_no_footprint))
                    .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                    .getView());
        }
    }

    @Override
    public void init() {
        pageIndex = 1;
        if (position == 0) {
            loadVisitors(pageIndex);
        } else if (position == 1) {
            loadVisitorHistory(pageIndex);
        } else if (position == 2) {
            loadRoomFootprints(pageIndex);
        }
    }

    @Override
    public void initClicks() {
        // Pull-to-refresh restarts at page 1. resetNoMoreData re-enables load-more after an
        // earlier empty page had turned it off.
        mRefreshLayout.setOnRefreshListener(v -> {
            pageIndex = 1;
            if (position == 0) {
                loadVisitors(pageIndex);
            } else if (position == 1) {
                loadVisitorHistory(pageIndex);
            } else if (position == 2) {
                loadRoomFootprints(pageIndex);
            }
            mRefreshLayout.resetNoMoreData();
        });
        mRefreshLayout.setOnLoadMoreListener(v -> {
            // pageIndex is raised before the request. The loaders lower it again if that page
            // fails.
            pageIndex++;
            if (position == 0) {
                loadVisitors(pageIndex);
            } else if (position == 1) {
                loadVisitorHistory(pageIndex);
            } else if (position == 2) {
                loadRoomFootprints(pageIndex);
            }
        });
        // Only the visitor tabs get a child-click handler. The room footprint adapter gets none
        // here.
        if(position == 0 || position==1) {
            if (adapter instanceof VisitorAdapter) {
                ((VisitorAdapter) adapter).setChildClickListener(new VisitorAdapter.ChildClickListener() {
                    @Override
                    public void onChildClick(int position, VisitorEntity item, VisitChidAdapter childAdapter) {
                        // The action depends on the user state. States 1 and 2 open the visitor's
                        // room. State 3 follows the user. State 4 opens a private chat. Any other
                        // state does nothing.
                        switch (item.getUserState()) {
                            case 1:
                            case 2:
                                if (!TextUtils.isEmpty(item.getRoomId())) {
                                    // Opening the room needs a non-empty room id and a host that
                                    // is a VisitorActivity. Otherwise the click is ignored.
                                    if(mActivity instanceof VisitorActivity){
                                        ((VisitorActivity)mActivity).getRoomInfo(item.getRoomId(), null,false);
                                    }
                                }
                                break;
                            case 3:
                                followVisitor(item, childAdapter, position);
                                break;
                            case 4:
                                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, item.getUserId(), item.getUserName(), 0L);
                                break;
                        }
                    }
                });
            }
        }
    }

    public int pageIndex;
    /**
     * Holds every row loaded so far for the current visitor tab. It is cleared only when page 1
     * succeeds, so each later page adds to it.
     */
    public List<VisitorEntity> visitors = new ArrayList<>();
    /**
     * Rebuilt from all of visitors after every successful page: one inner list per distinct date,
     * in the order of dates.
     */
    public List<List<VisitorEntity>> visitorGroups;
    /**
     * A TreeSet that both removes repeated dates and sorts them newest first.
     */
    public Set<String> dates;
    public BaseQuickAdapter adapter;
    public final void loadVisitors(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getIntervieweeListV2(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<VisitorEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<VisitorEntity>> entity) {
                        // Both refresh and load-more indicators are stopped before the result is
                        // checked, so neither keeps spinning after a failure.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (page == 1) {
                                visitors.clear();
                            }
                            if (visitorGroups == null) {
                                visitorGroups = new ArrayList<>();
                            }
                            // Groups are not merged page by page. Each time, they are rebuilt from
                            // scratch over the whole visitors list. This keeps a date that spans
                            // two pages in one group.
                            visitorGroups.clear();
                            if (entity.getData().getList() != null) {
                                visitors.addAll(entity.getData().getList());
                            }
                            if (dates == null) {
                                // newest date first
                                dates = new TreeSet<>(new Comparator<String>() {
                                    @Override
                                    public int compare(String o1, String o2) {
                                        return o2.compareTo(o1);
                                    }
                                });
                            }
                            dates.clear();
                            for (VisitorEntity v : visitors) {
                                dates.add(v.getHisDate());
                            }
                            // For each date, this scans all visitors and keeps those whose date
                            // matches. It costs dates × visitors steps, and each group keeps the
                            // order in which the server returned its rows.
                            for (String dateInt : dates) {
                                List<VisitorEntity> group = new ArrayList<>();
                                for (VisitorEntity v : visitors) {
                                    if (TextUtils.equals(v.getHisDate(), dateInt)) {
                                        group.add(v);
                                    }
                                }
                                visitorGroups.add(group);
                            }
                            // Page 1 hands the adapter the visitorGroups list. Later pages clear
                            // and refill that same list object and only call notifyDataSetChanged.
                            if (page == 1) {
                                adapter.setNewInstance(visitorGroups);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // A null or empty page means the end of the data, so load-more is
                            // turned off until the next refresh.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Undoes the increment from the load-more listener. For example, if
                            // page 3 fails while pageIndex is 3, it drops to 2, so the next
                            // load-more asks for page 3 again. If a refresh has already reset
                            // pageIndex to 1, the values differ and nothing changes.
                            if (page > 1 && pageIndex == page) pageIndex--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && pageIndex == page) pageIndex--;
                    }
                }, false));
    }

    public RoomFootAdapter footAdapter;
    /**
     * Holds the same list objects that roomGroupMap stores as values. Adding a room to a map value
     * therefore also changes what the adapter shows.
     */
    public List<List<MyRoomEntity>> footGroups = new ArrayList<>();

    /**
     * Unlike the visitor loaders, this one does not rebuild its groups. It merges each new page
     * into roomGroupMap and adds only groups footGroups does not already hold.
     */
    public final void loadRoomFootprints(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRtcRoomHisPageList(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MyRoomEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MyRoomEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            // Page 1, or any page while no map exists yet, drops old rows and starts
                            // a new map. Later pages add to the existing one.
                            boolean first = page == 1 || roomGroupMap == null;
                            if (first) {
                                footGroups.clear();
                                // newest date first
                                roomGroupMap
                                        = new TreeMap<>(new Comparator<String>(){
                                    @Override
                                    public int compare(String o1, String o2) {
                                        return o2.compareTo(o1);
                                    }
                                });
                            }
                            if (entity.getData().getList() != null) {
                                // The first pass creates an empty list for each date key not yet
                                // in the map. The second pass can then fill every group by walking
                                // the map in order.
                                for (MyRoomEntity room : entity.getData().getList()) {
                                    if(!roomGroupMap.containsKey(room.getDateInt())){
                                        roomGroupMap.put(room.getDateInt(), new ArrayList<>());
                                    }
                                }
                                for (Map.Entry<String, List<MyRoomEntity>> group : roomGroupMap.entrySet()) {
                                    for (MyRoomEntity r : entity.getData().getList()) {
                                        if (TextUtils.equals(r.getDateInt(), group.getKey())) {
                                            // The contains check keeps a room that is already in
                                            // its group from being added twice, for example when
                                            // the same page is loaded again.
                                            if(!group.getValue().contains(r)) {
                                                group.getValue().add(r);
                                            }
                                        }
                                    }
                                    // Adds a group list to footGroups only the first time it is
                                    // seen. Groups from earlier pages are already there, and rooms
                                    // added to them show up through the shared reference.
                                    if(!footGroups.contains(group.getValue())) {
                                        footGroups.add(group.getValue());
                                    }
                                }
                            }
                            // Uses first rather than page == 1, so a later page that had to create
                            // the map also gives the adapter the new footGroups list.
                            if (first) {
                                footAdapter.setNewInstance(footGroups);
                            } else {
                                footAdapter.notifyDataSetChanged();
                            }
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (page > 1 && pageIndex == page) pageIndex--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && pageIndex == page) pageIndex--;
                    }
                }, false));
    }

    /**
     * Created by the first page that succeeds.
     */
    public Map<String, List<MyRoomEntity>> roomGroupMap;
    public final void loadVisitorHistory(int page) {
        // Works exactly like loadVisitors on the same shared fields. The only difference is the
        // endpoint, getVisitorListV2.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getVisitorListV2(page, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<VisitorEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<VisitorEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (page == 1) {
                                visitors.clear();
                            }
                            if (visitorGroups == null) {
                                visitorGroups = new ArrayList<>();
                            }
                            visitorGroups.clear();
                            if (entity.getData().getList() != null) {
                                visitors.addAll(entity.getData().getList());
                            }
                            if (dates == null) {
                                // newest date first
                                dates = new TreeSet<>(new Comparator<String>() {
                                    @Override
                                    public int compare(String o1, String o2) {
                                        return o2.compareTo(o1);
                                    }
                                });
                            }
                            dates.clear();
                            for (VisitorEntity v : visitors) {
                                dates.add(v.getHisDate());
                            }
                            // Rebuilds all groups from the whole visitors list, newest date first,
                            // just as loadVisitors does.
                            for (String dateInt : dates) {
                                List<VisitorEntity> group = new ArrayList<>();
                                for (VisitorEntity v : visitors) {
                                    if (TextUtils.equals(v.getHisDate(), dateInt)) {
                                        group.add(v);
                                    }
                                }
                                visitorGroups.add(group);
                            }
                            if (page == 1) {
                                adapter.setNewInstance(visitorGroups);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Same rollback as the other loaders: only a failed load-more page
                            // whose number still matches pageIndex lowers it.
                            if (page > 1 && pageIndex == page) pageIndex--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (page > 1 && pageIndex == page) pageIndex--;
                    }
                }, false));
    }

    /**
     * The adapter and position parameters are the child adapter and row from onChildClick. Here
     * they hide the fragment's adapter field and tab position.
     */
    public final void followVisitor(VisitorEntity item, VisitChidAdapter adapter, int position){
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).followUser(item.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if(entity.isSuccess()){
                            // Changes the item in place to state 4, which onChildClick treats as
                            // "open chat". notifyItemChanged then redraws only that child row.
                            item.setUserState(4);
                            adapter.notifyItemChanged(position);
                            XToast.showToast(getString(R.string.focus_success));
                        }else {
                            XToast.showToast(entity.getMsg());
                        }
                    }
                    @Override
                    public void error(Throwable e) { }
                }));
    }
}
