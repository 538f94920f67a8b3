/*
 * A transparent search dialog that looks up users by keyword, shows the paged results in a list,
 * and opens a RoomChatDialog for the user that is tapped. A search starts when the keyboard's
 * search action or Enter is pressed: onSearchEditorAction stores the trimmed text in keyword and
 * calls autoRefresh. The refresh listener then resets page to 1 and calls searchUsers, while
 * load-more increments page before calling searchUsers. keyword changes only on a submitted
 * search, so editing the text without submitting leaves load-more fetching further pages of the
 * previous query.
 */
package com.dornera.app.fragment.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.view.BLEditText;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.UserSearchResultAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.BaseDialogFragment;
import com.dornera.app.widget.include.IncludeEmpty;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;


import app.util2.ResourceUtils;
import app.util2.ScreenUtil;

import app.http.SearchApi;
import app.http.RequestHelper;

import app.common.KeyboardObserver;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.SimpleTextWatcher;
import x.lib.utils.XKeyboardUtil;

/**
 * 描述：用户搜索弹窗
 */
public class MessageSearchUserDialog extends BaseDialogFragment {

    /**
     * 搜索用户输入框
     */
    @BindView(R.id.et_search)
    public BLEditText mEtSearch;
    /**
     * 清空输入框
     */
    @BindView(R.id.iv_search_delete)
    public AppCompatImageView mIvDelete;
    /**
     * 下拉刷新
     */
    @BindView(R.id.refresh_layout)
    public RefreshLayout mRefreshLayout;
    /**
     * 搜索列表
     */
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    /**
     * 整体布局
     */
    @BindView(R.id.cl_parent)
    public ConstraintLayout mClParent;


    /**
     * Last submitted query. It stays null until the first search, and while it is empty
     * searchUsers only stops the refresh indicators and sends no request.
     */
    public String keyword;
    /**
     * Page number sent to the server, starting at 1. A refresh sets it to 1, loadMore increments
     * it, and a failed request steps it back while it is above 1.
     */
    public int page;

    public UserSearchResultAdapter adapter;

    public static MessageSearchUserDialog newInstance() {
        return new MessageSearchUserDialog();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message_search_list;
    }

    /**
     * Returns the trimmed input, or "" when the editable is null. Both the search validation and
     * the clear-icon visibility rely on this value, so text made only of whitespace counts as
     * empty.
     */
    public final String getSearchKey() {
        return mEtSearch.getText() == null ? "" : mEtSearch.getText().toString().trim();
    }


    @Override
    public boolean isTransparent() {
        return true;
    }

    private void focusSearchInput() {
        XKeyboardUtil.showKeyboard((Activity) mContext, mEtSearch);
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mClParent.getLayoutParams();
        // Integer division happens before the multiplication: on a 2400px screen the height is
        // 2400/7=342, times 4 gives 1368, slightly under the exact 4/7.
        layoutParams.height = ScreenUtil.getScreenHeight() / 7 * 4;
        mClParent.setLayoutParams(layoutParams);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Resetting the no-more-data flag here lets a new query page again after an earlier query
        // reached its end.
        mRefreshLayout.setOnRefreshListener((refreshEvent) -> {
            page = 1;
            mRefreshLayout.resetNoMoreData();
            searchUsers();
        });
        mRefreshLayout.setOnLoadMoreListener((refreshEvent) -> {
            loadMore(refreshEvent);
        });
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        adapter = new UserSearchResultAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live).setEmptyImage(R.drawable.empty_no_record).setEmptyText(getString(R.string.empty)).setEmptyTextColor(ResourceUtils.getColor(R.color.txt_white_70)).getView());
        mRvList.setAdapter(adapter);

        // Deferred with post so the keyboard request runs after view creation has finished, not
        // during it.
        mEtSearch.post(() -> focusSearchInput());
        KeyboardObserver.attach((Activity) mContext, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Null check because the keyboard callback can fire after the view bindings have
                // been cleared.
                if (mEtSearch != null) {
                    mEtSearch.clearFocus();
                }
            }
        });


        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchEditorAction(textView, actionId, keyEvent));
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the trimmed text is non-empty.
                if (TextUtils.isEmpty(getSearchKey())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action or an Enter key event is handled. Any other action returns
        // false so the default editor handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }

        String trim = getSearchKey();
        // Empty input shows a hint and leaves keyword and the list as they are, but still consumes
        // the event.
        if (TextUtils.isEmpty(trim)) {
            XToast.showToast(R.string.search_content);
        } else {
            keyword = trim;
            XKeyboardUtil.hideKeyboard(mEtSearch);
            ImageUtil.scrollToPositionSmooth(mRvList, 0);
            // autoRefresh fires the refresh listener, which performs the actual request on page 1.
            mRefreshLayout.autoRefresh();
        }
        return true;
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The lambda's adapter parameter shadows the field, so the item is read through
        // MessageSearchUserDialog.this.adapter. A null item does nothing.
        SearchEntity searchEntity = MessageSearchUserDialog.this.adapter.getItem(position);
        if (searchEntity == null) {
            return;
        }
        // Casts mContext to BaseActivity to show the chat dialog on the activity's fragment
        // manager with tag "room_chat".
        RoomChatDialog.newInstance(searchEntity.getUserId()).show(((BaseActivity) mContext).getSupportFragmentManager(), "room_chat");
    }

    @OnClick({R.id.iv_search_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are dropped.
        if (x.lib.utils.XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_search_delete) {
            // Clearing the text hides the clear icon through the text watcher and reopens the
            // keyboard. keyword and the shown results stay unchanged.
            mEtSearch.setText("");
            XKeyboardUtil.showKeyboard((Activity) mContext, mEtSearch);
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }

    }

    /**
     * 搜索用户
     */
    public final void searchUsers() {
        // Without a keyword no request is made, but both indicators are finished so a spinner does
        // not keep running.
        if (TextUtils.isEmpty(keyword)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Requests up to 20 users per page for the current keyword and page.
        RequestHelper.request(mContext, ApiClient.createService(SearchApi.class).searchUser(keyword, page, 20)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SearchEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<SearchEntity>> t) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (t.isSuccess()) {
                    // Page 1 replaces the whole list. Later pages are appended only when the
                    // returned list is non-null.
                    if (page == 1) {
                        adapter.setNewInstance(t.getData().getList());
                    } else if (t.getData().getList() != null) {
                        adapter.addData(t.getData().getList());
                    }
                    // Paging stops when the returned list is null, empty or shorter than the
                    // server's pageSize. For example, 13 items with a pageSize of 20 marks the
                    // end.
                    if (t.getData().getList() == null || t.getData().getList().isEmpty() || t.getData().getList().size() < t.getData().getPageSize()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed result only shows the server message. Unlike error(), it does not
                    // step page back.
                    XToast.showToast(t.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                // Errors stop the indicators and step a load-more page back. The list keeps its
                // current content.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }));
    }

    /**
     * 加载下一页
     */
    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshEvent) {
        // page is raised before the request, so searchUsers sends the next page number. error()
        // undoes the increment.
        page++;
        searchUsers();
    }

}
