/*
 * Shows a paged list of users that the current room can be shared to, in one of three modes taken
 * from the "type" argument: 0 searches users by a typed keyword, while 1 and 2 list the results of
 * FollowApi's getFollowingList and getFollowerList. Pull-to-refresh sets mPage to 1 and load-more
 * increments it. Both then dispatch on mType to one of three loaders, which replace the adapter
 * data on page 1, append it on later pages, and step mPage back after a failure. Tapping a row
 * opens that user's profile. Tapping its share button first fetches the user's chat state, then
 * hands the reply to ShareRoomListener, which sends the room share message. The static helpers at
 * the end let that listener and ShareMessageCallback reach this fragment's context and
 * authentication dialog.
 */
package com.dornera.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.view.BLEditText;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.RoomShareActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.RoomShareAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.entity.SocialEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.common.KeyboardObserver;
import app.common.MainDialogUtils;

import app.http.FollowApi;
import app.http.RequestHelper;
import app.http.SearchApi;

import app.util2.ResourceUtils;


import java.util.ArrayList;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.SimpleTextWatcher;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;

public class RoomShareFragment extends BaseFragment {

    /**
     * Stores the mode in the arguments bundle under "type". createView reads it back and falls
     * back to 0, search mode, when it is absent.
     */
    public static RoomShareFragment create(int type) {
        RoomShareFragment fragment = new RoomShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.et_search)
    public BLEditText mEtSearch;

    @BindView(R.id.iv_search_delete)
    public AppCompatImageView mIvDelete;

    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;

    /**
     * Mode from the arguments: 0 is search, 1 is following and 2 is followers. Any other value
     * makes refresh and load-more call no loader at all.
     */
    public int mType;

    /**
     * One-based page number sent with every list request. Refresh sets it to 1 and load-more
     * increments it. After a failed load of any page above 1 it is decremented, so the next
     * load-more asks for the same page again.
     */
    public int mPage;
    /**
     * Keyword last submitted from the search box. Only onSearchAction sets it, so editing the text
     * alone does not change what loadSearchResults requests.
     */
    public String mSearchKey;
    public RoomShareAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_share;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        // The arguments must be read before initViews, because that method uses mType to decide
        // whether the search box is shown.
        Bundle extras = getArguments();
        if (extras != null) {
            mType = extras.getInt("type", 0);
        }

        initViews();
        init();
    }

    @Override
    public void initViews() {

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Refresh resets paging and clears the no-more-data state, so load-more works again after
        // an earlier last page.
        mRefreshLayout.setOnRefreshListener(refreshEvent -> {
            mPage = 1;
            mRefreshLayout.resetNoMoreData();

            if (mType == 0) {
                loadSearchResults();
            } else if (mType == 1) {
                loadFollowing();
            } else if (mType == 2) {
                loadFollowers();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(this::loadMore);


        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mAdapter = new RoomShareAdapter();
        // Rows hold SearchEntity objects in search mode and SocialEntity objects in the follow
        // modes, so both click handlers test the item type before reading the user id.
        mAdapter.setOnItemClickListener(this::onItemClick);
        // The share button must be registered as a child click view, or onItemChildClick is never
        // called for it.
        mAdapter.addChildClickViewIds(R.id.tv_share);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_record)
                .setEmptyText(getString(R.string.empty))
                .setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .getView());
        mRvList.setAdapter(mAdapter);


        if (mType == 0) {
            mEtSearch.setVisibility(View.VISIBLE);
            // post defers opening the keyboard until the search box has been attached and laid
            // out.
            mEtSearch.post(this::showKeyboard);

            KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
                @Override
                public void keyBoardShow(int height) {}

                @Override
                public void keyBoardHide(int height) {

                    // The null check covers the keyboard hiding after unbind has already cleared
                    // the bound views.
                    if (mEtSearch != null) {
                        mEtSearch.clearFocus();
                    }
                }
            });

            mEtSearch.setOnEditorActionListener(this::onSearchAction);
            mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // getSearchKey trims the text, so a box holding only spaces keeps the clear
                    // button hidden.
                    if (TextUtils.isEmpty(getSearchKey())) {
                        mIvDelete.setVisibility(View.GONE);
                    } else {
                        mIvDelete.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mEtSearch.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVisibleFirst() {
        // Search mode waits for the user to submit a keyword. The follow modes load their first
        // page as soon as the fragment first becomes visible.
        if (mType == 1 || mType == 2) {
            mRefreshLayout.autoRefresh();
        }
    }

    @OnClick({
            R.id.iv_search_delete
    })
    public void onViewClicked(View view) {
        // Ignores a second tap that falls inside the fast double-click window.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_search_delete) {
            // Emptying the box also hides the delete button through the text watcher. mSearchKey
            // is left as it was, so the current results stay until a new search is submitted.
            mEtSearch.setText("");
            XKeyboardUtil.showKeyboard(mActivity, mEtSearch);
        }
    }

    /**
     * Moves to the next page and calls the same loader that refresh would. A failed load later
     * undoes the increment.
     */
    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        mPage++;
        if (mType == 0) {
            loadSearchResults();
        } else if (mType == 1) {
            loadFollowing();
        } else if (mType == 2) {
            loadFollowers();
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Object object = mAdapter.getItem(position);
        if (object == null) {
            return;
        }
        // userId stays null when the item is neither entity type, and it is passed on as is.
        String userId = null;
        if (object instanceof SearchEntity) {
            userId = ((SearchEntity) object).getUserId();
        } else if (object instanceof SocialEntity) {
            userId = ((SocialEntity) object).getUserId();
        }

        UserActivity.launchUserActivity(mContext, userId);
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        Object object = mAdapter.getItem(position);
        if (object == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_share) {

            String userId = null;
            String userName = "";
            if (object instanceof SearchEntity) {
                SearchEntity entity = (SearchEntity) object;
                userId = entity.getUserId();
                userName = entity.getUserName();
            } else if (object instanceof SocialEntity) {
                SocialEntity entity = (SocialEntity) object;
                userId = entity.getUserId();
                userName = entity.getUserName();
            }

            // The room comes from the hosting activity only when that activity is a
            // RoomShareActivity; otherwise shareRoom receives null.
            RoomInfo roomInfo = null;
            if (mActivity instanceof RoomShareActivity) {
                roomInfo = ((RoomShareActivity) mActivity).getRoomInfo();
            }
            shareRoom(userId, userName, roomInfo);
        }
    }

    public final void loadSearchResults() {
        // With no submitted keyword no request is made. Both indicators are still finished, so a
        // refresh or load-more the user started does not keep spinning.
        if (TextUtils.isEmpty(mSearchKey)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        SearchApi service = ApiClient.createService(SearchApi.class);
        // Asks for page mPage of the users matching the submitted keyword, 20 per page.
        RequestHelper.request(mContext, service.searchUsers(mSearchKey, mPage, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SearchEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            // The rows are copied into a List<Object> because the adapter holds
                            // both entity types. A null list becomes an empty one, which on page 1
                            // clears the old results.
                            List<Object> list = entity.getData().getList() == null ? new ArrayList<>() : new ArrayList<>(entity.getData().getList());
                            if (mPage == 1) {
                                mAdapter.setNewInstance(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // The end of data is reached when the page is null, empty or shorter
                            // than the server's page size. For example, with a pageSize of 20 and
                            // 13 rows returned, no further load-more is offered.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty() || (entity.getData().getList().size() < entity.getData().getPageSize())) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A failed page above 1 is stepped back. For example, if page 3 fails,
                            // mPage returns to 2 and the next load-more asks for 3 again. Page 1
                            // stays at 1.
                            if (mPage > 1) mPage--;
                            XToast.showToast(entity.getMsg());
                        }

                    }

                    @Override
                    public void error(Throwable exception) {
                        // On error the indicators stop, a failed load-more page is stepped back,
                        // and the list keeps its current contents.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (mPage > 1) mPage--;
                    }
                }));

    }

    public final void loadFollowing() {
        FollowApi service = ApiClient.createService(FollowApi.class);
        // Requests page mPage of the following list; the second argument is always null here.
        RequestHelper.request(mContext, service.getFollowingList(mPage, null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            List<Object> list = new ArrayList<>();
                            // A null list is treated as empty. Each row's follow flag is copied
                            // from isCurrentUserFollower before the row reaches the adapter.
                            for (SocialEntity socialEntity : entity.getData().getList() == null ? new ArrayList<SocialEntity>() : entity.getData().getList()) {
                                socialEntity.setFollow(socialEntity.isCurrentUserFollower());
                                list.add(socialEntity);
                            }
                            if (mPage == 1) {
                                mAdapter.setNewInstance(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // Unlike search, a short page does not end paging here. The
                            // no-more-data state is set only once a request comes back null or
                            // empty.
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (mPage > 1) mPage--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (mPage > 1) mPage--;
                    }
                }, false));
    }

    /**
     * Same flow as loadFollowing, but it fetches getFollowerList.
     */
    public final void loadFollowers() {
        FollowApi service = ApiClient.createService(FollowApi.class);
        RequestHelper.request(mContext, service.getFollowerList(mPage, null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SocialEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SocialEntity>> entity) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (entity.isSuccess()) {
                            List<Object> list = new ArrayList<>();
                            for (SocialEntity socialEntity : entity.getData().getList() == null ? new ArrayList<SocialEntity>() : entity.getData().getList()) {
                                socialEntity.setFollow(socialEntity.isCurrentUserFollower());
                                list.add(socialEntity);
                            }
                            if (mPage == 1) {
                                mAdapter.setNewInstance(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (mPage > 1) mPage--;
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (mPage > 1) mPage--;
                    }
                }, false));
    }


    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Reacts both to the keyboard's search action and to a hardware Enter key. It returns true
        // even when the box is empty, in which case only a toast is shown.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String s = getSearchKey();
            if (TextUtils.isEmpty(s)) {
                XToast.showToast(R.string.search_content);
            } else {
                mSearchKey = s;
                XKeyboardUtil.hideKeyboard(mEtSearch);
                // Scrolling to the top comes before the refresh, so the new first page is seen
                // from its start.
                ImageUtil.scrollToPositionSmooth(mRvList, 0);
                // autoRefresh runs the refresh listener, which resets mPage to 1 and calls
                // loadSearchResults with the keyword just stored.
                mRefreshLayout.autoRefresh();
            }
            return true;
        }
        return false;
    }

    public final String getSearchKey() {
        // Returns "" when getText gives null; otherwise returns the text with leading and trailing
        // whitespace removed.
        return mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim();
    }

    private void showKeyboard() {
        XKeyboardUtil.showKeyboard(mActivity, mEtSearch);
    }

    /**
     * OK/cancel dialog whose confirm button opens PackageAuthActivity and whose cancel button only
     * dismisses it. ShareMessageCallback shows it through showAuthDialogFor when the chat state is
     * 6.
     */
    public final void showAuthDialog() {
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(getContext(),
                getString(R.string.hint),
                getString(R.string.gotoauth_tips),
                getString(R.string.gotoauth),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        startActivity(new Intent(getContext(), PackageAuthActivity.class));
                    }
                },
                getString(R.string.cancel),
                new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }


    /**
     * Sharing takes two requests. First the target user's chat state is fetched. Once it arrives,
     * ShareRoomListener sends the room message with the given room, user id and name.
     */
    public final void shareRoom(String userId, String userName, RoomInfo roomInfo) {
        FollowApi service = ApiClient.createService(FollowApi.class);
        RequestHelper.request(mContext, service.getChatState(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new ShareRoomListener(this, roomInfo, userId, userName)));
    }

    /**
     * Static accessors that let ShareMessageCallback reach this fragment's context and dialog
     * through the fragment reference kept in ShareRoomListener.
     */
    public static Context contextForShare(RoomShareFragment fragment) {
        return fragment.mContext;
    }

    public static void showAuthDialogFor(RoomShareFragment fragment) {
        fragment.showAuthDialog();
    }

    public static Context contextForConversation(RoomShareFragment fragment) {
        return fragment.mContext;
    }
}
