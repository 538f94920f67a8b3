/*
 * Lists the rooms of one tab in a pull-to-refresh RecyclerView, choosing layout, adapter and data
 * source from the arguments set by newInstance. init reads those arguments, builds the adapter and
 * makes the first load. initClicks then wires refresh, load-more and item taps, and a login event
 * reloads the first page. Each path picks the source the same way: makeFriend 1 loads recommended
 * rooms, a null categoryId loads the hot list, "fav" loads favourites only for a logged-in user,
 * and any other id loads that category. pageIndex is shared by all the paths, and a hot-list
 * result may also enter a random room once.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.RoomHomeLineAdapter;
import com.dornera.app.adapter.RoomPageVoiceAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;

import analytics.Analytics;

import java.util.List;

import room.CurrentRoom;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.viewtext.XClickableSpan;

/**
 * 房间列表
 */
public class RtcRoomFragment extends BaseFragment {

    @BindView(R.id.room_chat_refresh)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.room_chat_recycler)
    public RecyclerView mRecyclerView;

    /**
     * Holds either a RoomHomeLineAdapter or a RoomPageVoiceAdapter, chosen by layoutType in init;
     * the raw type lets one field hold both.
     */
    public BaseQuickAdapter adapter;
    /**
     * The last page requested. Load-more raises it before the request, and loadFavRooms steps it
     * back by one when a later page fails.
     */
    public int pageIndex;

    /**
     * Null selects the hot list and "fav" selects favourites; any other value is sent as the
     * category to loadCategoryRooms.
     */
    public String categoryId;

    public int layoutType;

    /**
     * The value 1 switches every load to the recommended-room list, whatever categoryId holds.
     */
    public int makeFriend;

    /**
     * Sent with the hot and category requests. It also gates the login prompt at 0 and the
     * hot-cover analytics event at 1.
     */
    public int businessType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page_2;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init must run before initClicks, since initClicks attaches a listener to the adapter
        // that init creates.
        initViews();
        init();
        initClicks();

    }

    @Override
    public void initViews() {
    }

    @Override
    public void init() {
        pageIndex = 1;


        // getArguments is read without a null check, so the fragment expects to be created through
        // newInstance; categoryName is read only into a local.
        categoryId = getArguments().getString("categoryId");
        String categoryName = getArguments().getString("categoryName");
        // getInt returns 0 for a missing key, so a missing makefriend flag falls through to the
        // category paths.
        layoutType = getArguments().getInt("layout");
        makeFriend = getArguments().getInt("makefriend");
        businessType = getArguments().getInt("businessType");


        // Both single-column layouts use the same linear manager and adapter; any other layout
        // value gets a two-column grid with RoomPageVoiceAdapter.
        if (layoutType == Constants.RtcRoomLayout.SINGLE_BIG_IMAGE) {
            //一行1个
            mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
            adapter = new RoomHomeLineAdapter(null);
        } else if (layoutType == Constants.RtcRoomLayout.SINGLE_GRAPHIC) {
            mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
            adapter = new RoomHomeLineAdapter(null);
        } else {
            mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2));
            adapter = new RoomPageVoiceAdapter();
        }

        mRecyclerView.setAdapter(adapter);

        IncludeEmpty emptyView = new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.empty_search))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70));

        // Only the favourites tab gets an extra hint appended to its empty text.
        if (TextUtils.equals(categoryId, "fav")) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.empty_not_collect_room));
            String colorStr = getString(R.string.go_look_room);
            spannableString.append(colorStr);

            XClickableSpan clickSpan = new XClickableSpan(mContext, R.color.purple_start, new XOnClickListener() {
                @Override
                public void onXClick(View view) {
                }
            });

            // The span starts where the appended text begins and runs to the end, so only that
            // suffix is coloured; the span's own click handler is empty.
            spannableString.setSpan(clickSpan, spannableString.toString().indexOf(colorStr), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            emptyView.setEmptyTextBuilder(spannableString);
            // The tap is handled on the whole empty text view. Inside a PersonalRoomFragment it
            // switches that parent's pager to page 1 when the pager has at least one child.
            emptyView.getEmptyText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof PersonalRoomFragment) {
                        PersonalRoomFragment personalRoomFragment = (PersonalRoomFragment) parentFragment;
                        if (personalRoomFragment.mViewPager != null && personalRoomFragment.mViewPager.getChildCount() >= 1) {
                            personalRoomFragment.mViewPager.setCurrentItem(1);
                        }
                    }
                }
            });
        }

        adapter.setEmptyView(emptyView.getView());


        // The first load follows the source order above; a logged-out favourites tab makes no
        // request and keeps the empty view.
        if (makeFriend == 1) {
            loadRecommendRooms(pageIndex);
        } else {
            if (categoryId == null) {
                getHotRoomList();
            } else if (!categoryId.equals("fav")) {
                loadCategoryRooms(pageIndex, categoryId);
            } else {
                //登录后才能查看喜欢列表
                if (!GreenDaoManager.getInstance().isLogin()) {
                    return;
                }

                loadFavRooms(pageIndex);
            }
        }
    }


    @Override
    public void initClicks() {
        // Refresh resets pageIndex to 1 before choosing a source, so the paged loaders treat the
        // result as a first page and replace the adapter data.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            if (makeFriend == 1) {
                loadRecommendRooms(1);
            } else {
                if (categoryId == null) {
                    getHotRoomList();

                    // onLoginPrompt runs only for a logged-in user on the hot list with
                    // businessType 0.
                    if (GreenDaoManager.getInstance().isLogin()) {
                        if (categoryId == null && businessType == 0) {
                            onLoginPrompt();
                        }
                    }
                } else if (categoryId.equals("fav")) {
                    //喜欢列表
                    if (!GreenDaoManager.getInstance().isLogin()) {
                        // While logged out no request is made, so the spinner is stopped here or
                        // it would keep running.
                        mRefreshLayout.finishRefresh();
                        return;
                    }
                    loadFavRooms(pageIndex);
                } else {
                    loadCategoryRooms(pageIndex, categoryId);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, after the first page pageIndex is 1, so load-more stores 2 and asks for
            // page 2.
            int nextIndex = pageIndex + 1;
            pageIndex = nextIndex;
            if (makeFriend == 1) {
                loadRecommendRooms(nextIndex);
            } else {
                if (categoryId == null) {
                    // The hot list takes no page number and always replaces the adapter data.
                    getHotRoomList();
                } else if (categoryId.equals("fav")) {
                    //登录后才能查看喜欢列表
                    if (!GreenDaoManager.getInstance().isLogin()) {
                        // No request is made, so load-more is finished here to release the footer.
                        mRefreshLayout.finishLoadMore();
                        return;
                    }
                    loadFavRooms(pageIndex);
                } else {
                    loadCategoryRooms(nextIndex, categoryId);
                }
            }
        });

        // The lambda's adapter parameter shadows the field. The item is cast to RoomPageEntity,
        // the type every loader puts into the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is recorded before the room is entered.
            Analytics.recordClickPosition(position);
            RoomPageEntity entity = (RoomPageEntity) adapter.getData().get(position);

            CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());

            // The hot-cover event is sent only for businessType 1 on the hot list.
            if (businessType == 1) {
                if (categoryId == null) {
                    // 热门
                    Analytics.onEvent("live_sort_hot_roomcover_click");
                }
            }
        });
    }

    public final void onLoginPrompt() {
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Only the login event is handled. It reloads page 1 by the same source rules as a
        // refresh, which lets the favourites tab fill once the user is logged in.
        if (event.eventType.equals("event_login")) {
            //登录成功后刷新房间列表
            pageIndex = 1;
            if (makeFriend == 1) {
                loadRecommendRooms(1);
            } else {
                if (categoryId == null) {
                    getHotRoomList();
                } else if (categoryId.equals("fav")) {
                    //喜欢列表
                    if (!GreenDaoManager.getInstance().isLogin()) {
                        return;
                    }
                    loadFavRooms(pageIndex);
                } else {
                    loadCategoryRooms(pageIndex, categoryId);
                }
            }
        }
    }

    /**
     * putInt unboxes layoutType and makeFriend, so passing null for either throws a
     * NullPointerException.
     */
    public static RtcRoomFragment newInstance(String categoryId, String categoryName, Integer layoutType, Integer makeFriend, int businessType) {
        RtcRoomFragment fragment = new RtcRoomFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        args.putInt("layout", layoutType);
        args.putInt("businessType", businessType);
        args.putInt("makefriend", makeFriend);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests favourite rooms for the given page; page 1 replaces the data and later pages are
     * appended.
     */
    public final void loadFavRooms(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getFavRoomList(page, 1))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (page == 1) {
                                adapter.setNewData(entity.getData().getList());
                            } else {
                                adapter.addData(entity.getData().getList());
                            }

                            // A null list, an empty list or one shorter than the server's page
                            // size marks the end and stops further load-more; for example, 7 items
                            // with a page size of 20.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()
                                    || entity.getData().getList().size() < entity.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A failure on a page above 1 rolls pageIndex back, so the next
                            // load-more asks for the same page; for example, a failed page 3
                            // leaves pageIndex at 2.
                            if (page > 1) {
                                pageIndex = page - 1;
                            }
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        if (page > 1) {
                            pageIndex = page - 1;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }, false));
    }

    /**
     * 获取热门房间列表
     */
    public final void getHotRoomList() {
        // Requests the hot list for businessType; unlike the paged loaders, it always replaces the
        // data.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getHotRoomList(businessType))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            adapter.setNewData(entity.getData().getList());

                            // After the end-of-list check, the same list goes to joinRandomRoom,
                            // which may enter one of its rooms.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()
                                    || entity.getData().getList().size() < entity.getData().getPageSize()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }

                            // 进入聊天室
                            joinRandomRoom(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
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
     * Recommended rooms for the given page; page 1 replaces the data and any later page is
     * appended.
     */
    public final void loadRecommendRooms(int page) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getMakeFriendRoomList(page))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (page == 1) {
                                adapter.setNewData(entity.getData().getList());
                            } else {
                                adapter.addData(entity.getData().getList());
                            }

                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()
                                    || entity.getData().getList().size() < entity.getData().getPageSize()) {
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
                }, false));
    }

    /**
     * The parameter categoryId shadows the field. A nextIndex of 1 replaces the data and any other
     * value appends.
     */
    public final void loadCategoryRooms(int nextIndex, String categoryId) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomList(nextIndex, categoryId, businessType))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<RoomPageEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            if (nextIndex == 1) {
                                adapter.setNewData(entity.getData().getList());
                            } else {
                                adapter.addData(entity.getData().getList());
                            }

                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()
                                    || entity.getData().getList().size() < entity.getData().getPageSize()) {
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
                }, false));
    }

    /**
     * Enters a random room from the list at most once. Constants.registerIn must be true and is
     * cleared before the choice, so later hot-list loads do nothing here.
     */
    public final void joinRandomRoom(List<RoomPageEntity> list) {
        if (!Constants.registerIn || list == null || list.isEmpty()) {
            return;
        }

        Constants.registerIn = false;

        // Math.random is below 1, so the truncated index runs from 0 to size minus 1; with 5
        // rooms, 0.73 times 5 gives 3.65, which is index 3.
        double random = Math.random() * list.size();
        int index = (int) random;
        RoomPageEntity entity = list.get(index);

        XLog.d("random: " + index + ", entity: " + XJSONUtils.toJson(entity));

        // A chosen room whose getNeedPass is 1 is skipped, and since registerIn is already false,
        // no other room is tried.
        if (entity.getNeedPass() != 1) {
            CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());
        }
    }
}
