/*
 * Shows the comments of one feed item in a refreshable list, with a bar that opens an input dialog
 * for a new comment or a reply. `init` reads the feed id and comment count that `getInstance` put
 * in the arguments, then `getCommentList` loads the first page. Pull-to-refresh reloads with a
 * null cursor, and load-more passes `mLastId`, the cursor returned with the previous page. Taps
 * and the long-press menu (delete own comment, reply, copy, report) lead to `delFeed` or
 * `showInputMsgDialog`. Sent text goes out through the host's `sendComment` callback, and close
 * clicks go to `CallforFilter`.
 */
package com.dornera.app.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.adapter.CommentAdapter;
import com.dornera.app.adapter.CommentItemAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CommentEntity;
import com.dornera.app.entity.CommentMainEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.FeedApi;
import app.http.RequestHelper;

import app.common.KeyboardObserver;

import x.lib.base.include.XBaseInclude;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.utils.XSystemUtil;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * Implements `OnGetDataListener` so that `CommentAdapter` can ask this fragment to fetch the child
 * replies under a comment.
 */
public class CommentDialogFragment extends BaseFragment implements CommentAdapter.OnGetDataListener {

    @BindView(R.id.comment_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.comment_refresh)
    public RefreshLayout mRefresh;
    @BindView(R.id.comment_keyboard_rl)
    public RelativeLayout commentKeyboardRl;
    @BindView(R.id.comment_edit)
    public EditText commentEdit;
    @BindView(R.id.comment_sum_tv)
    public TextView commentSum;
    /**
     * Holds the input dialog from the latest `showInputMsgDialog` call; the keyboard-hide listener
     * dismisses it.
     */
    private TextMsgInputDialog mInputDialog;
    /**
     * Labels of the most recent long-press options menu.
     */
    public List<String> list;
    private String mFeedId;//动态Id
    private String mCommentCount;//评论总数
    /**
     * Paging cursor returned by the server with each page; load-more sends it back to get the next
     * page.
     */
    private String mLastId;
    /**
     * Recreated on every `getCommentList` call, so it only holds the page loaded by the latest
     * request.
     */
    private List<CommentMainEntity> mList;

    private CommentAdapter mCommentAdapter;

    /**
     * Must be set through `setCallforFilter` before a close view is clicked, because
     * `onViewClicked` calls it without a null check.
     */
    private CallforFilter callforFilter;

    /**
     * Stores the id and count under the keys "feedId" and "commentCount", which `init` reads back.
     * Fragment arguments are kept when Android re-creates the fragment.
     */
    public static CommentDialogFragment getInstance(String id, String count) {
        CommentDialogFragment plugin = new CommentDialogFragment();

        Bundle data = new Bundle();
        data.putString("feedId", id);
        data.putString("commentCount", count);

        plugin.setArguments(data);
        return plugin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_comment;
    }

    /**
     * 软键盘是否弹出监听
     */
    private void softKeyboardListener() {

        // When the soft keyboard hides, any showing input dialog is dismissed, so the dialog
        // closes together with the keyboard; the show callback only logs the height.
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                XLog.v("height: " + height);
            }

            @Override
            public void keyBoardHide(int height) {
                if (mInputDialog != null) {
                    if (mInputDialog.isShowing()) {
                        mInputDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `initViews` must run first, because `init` starts a load that fills `mCommentAdapter`
        // and `initClicks` sets listeners on it.
        initViews();
        init();
        initClicks();
    }

    /**
     * A null `lastId` asks for the first page and replaces the adapter's data; any other value
     * appends the returned page to it.
     */
    public void getCommentList(String lastId) {
        mList = new ArrayList<>();
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .getCommentList(mFeedId, lastId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<CommentMainEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<CommentMainEntity>> entity) {
                // The refresh and load-more spinners are stopped on both success and error,
                // whichever of the two started the request.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                if (entity.isSuccess()) {
                    mLastId = entity.getData().getLastId();
                    mList.addAll(entity.getData().getList());
                    if (lastId != null) {
                        mCommentAdapter.addData(entity.getData().getList());
                    } else {
                        mCommentAdapter.setNewData(entity.getData().getList());
                    }
                    // A null or empty page marks the end, so the refresh layout stops offering
                    // load-more.
                    if (entity.getData().getList() == null || entity.getData().getList().isEmpty()) {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    XToast.showToast(entity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        }));
    }

    @Override
    public void init() {
        // Requires the arguments set by `getInstance`; without them `getArguments()` yields null
        // here.
        mFeedId = getArguments().getString("feedId");//动态Id
        mCommentCount = getArguments().getString("commentCount");
        // Shows the count string as received, followed by the unit string, e.g. "12" plus the
        // unit.
        commentSum.setText(mCommentCount + mContext.getString(R.string.comment_ge));
        getCommentList(null);
    }

    @Override
    public void initClicks() {
        // Tapping a comment opens the reply dialog aimed at that comment's feed, comment,
        // original-reply and user ids, with an empty name.
        mCommentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentMainEntity commentItemEntity = (CommentMainEntity) adapter.getData().get(position);
                showInputMsgDialog(commentItemEntity.getFeedId(), commentItemEntity.getCommentId(),
                        commentItemEntity.getOrigReplyId(), commentItemEntity.getUserId(), "", true);
            }
        });
        mRefresh.setOnRefreshListener(refreshLayout -> {
            getCommentList(null);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            getCommentList(mLastId);
        });
        mCommentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommentMainEntity commentEntity = (CommentMainEntity) adapter.getData().get(position);
                // The first label depends on ownership. It reads "delete" when the logged-in
                // user's id from the GreenDao user DAO equals the comment's author, otherwise
                // "reply". `option` re-checks the same test at index 0, so the label and the
                // action match.
                list = Arrays.asList(
                        GreenDaoManager.getInstance().getUserDao().getUserId().equals(commentEntity.getUserId()) ? mContext.getString(R.string.delete) : mContext.getString(R.string.reply)
                        , mContext.getString(R.string.copy_comment),
                        mContext.getString(R.string.report));
                new OptionsDialog<String>(mContext) {
                    @Override
                    public void option(int index) {
                        // Indices follow the order of `list`: 0 is delete or reply, 1 is copy, 2
                        // is report.
                        if (index == 0) {//删除或回复
                            if (GreenDaoManager.getInstance().getUserDao().getUserId().equals(commentEntity.getUserId())) {
                                delFeed(commentEntity.getCommentId());
                            } else {
                                showInputMsgDialog(commentEntity.getFeedId(), commentEntity.getCommentId(),
                                        commentEntity.getOrigReplyId(), commentEntity.getUserId(), "", true);
                            }
                        } else if (index == 1) {//复制文本
                            XSystemUtil.copy(mContext, commentEntity.getContent());
                            XToast.showToast(getString(R.string.hint_copy));
                        } else if (index == 2) {//举报
                            Intent report = new Intent(mContext, ReportActivity.class);
                            // The report screen receives the comment author's id under "USER_ID".
                            report.putExtra("USER_ID", commentEntity.getUserId());
                            startActivity(report);
                        }
                    }
                }.setData(list).show();
                return true;
            }
        });
    }

    /**
     * Sends an action for a feed with a type and a value, as passed through from the adapter's
     * thumbs callbacks. Server failures show the server message; network errors are ignored.
     */
    private void addAction(String feedId, int type, int value) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .addAction(feedId, type, value))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Callers pass a comment's id. On success the first page is reloaded and the label shows the
     * stored count minus one, e.g. "12" becomes 11. `Integer.valueOf` throws
     * `NumberFormatException` if the count is not numeric.
     */
    private void delFeed(String feedId) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .delComment(feedId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity comment) {
                        if (comment.isSuccess()) {
                            getCommentList(null);
                            commentSum.setText((Integer.valueOf(mCommentCount) - 1) + mContext.getString(R.string.comment_ge));
                        } else {
                            XToast.showToast(comment.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter starts with no data and is filled by `getCommentList`. `onClickDialog` uses
        // the same index scheme as the long-press menu: 0 is delete or reply, 1 is copy, 2 is
        // report.
        mCommentAdapter = new CommentAdapter(null) {
            @Override
            public void onClickDialog(CommentEntity commentEntity, int position) {
                if (position == 0) {
                    if (GreenDaoManager.getInstance().getUserDao().getUserId().equals(commentEntity.getUserId())) {
                        delFeed(commentEntity.getCommentId());
                    } else {
                        showInputMsgDialog(commentEntity.getFeedId(), commentEntity.getCommentId(),
                                commentEntity.getOrigReplyId(), commentEntity.getUserId(), "", true);
                    }
                } else if (position == 1) {
                    XSystemUtil.copy(mContext, commentEntity.getContent());
                    XToast.showToast(getString(R.string.hint_copy));
                } else if (position == 2) {
                    Intent report = new Intent(mContext, ReportActivity.class);
                    report.putExtra("USER_ID", commentEntity.getUserId());
                    startActivity(report);
                }
            }

            @Override
            public void onThumbsDialog(String feedId, int type, int positiontion) {
                addAction(feedId, type, positiontion);
            }

            @Override
            public void onThumbsItemDialog(String feedId, int type, int positiontion) {
                addAction(feedId, type, positiontion);
            }

            @Override
            public void onreplyClick(String feedId, String commentId, String origReplyId, String userId, String name, boolean noFuzzy) {
                showInputMsgDialog(feedId,
                        commentId, origReplyId, userId, "", noFuzzy);
            }
        };
        mRecyclerView.setAdapter(mCommentAdapter);
        // The empty view is shown by the adapter while it holds no comments.
        XBaseInclude emptyView = new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage().setEmptyText(ResourceUtils.getString(R.string.no_comment));
        mCommentAdapter.setEmptyView(emptyView.getView());
        commentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key-up of Enter or Search, the inline edit shows its text as a toast and
                // consumes the event. Other keys return false and go on to default handling.
                if ((keyCode == KeyEvent.KEYCODE_SEARCH
                        || keyCode == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    //输入完成后的操作
                    XToast.showToast(commentEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Lets the adapter call `onGetData` when a comment's replies need loading.
        mCommentAdapter.setGetData(this);
        softKeyboardListener();
    }

    @Override
    public void onGetData(String feedId, CommentItemAdapter adapter, String lastId, TextView tv, int mSize) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .getChildCommentList(lastId, feedId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<CommentEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<CommentEntity>> entity) {
                if (entity.isSuccess()) {
                    adapter.setParentId(entity.getData().getLastId());
                    if (lastId != null) {
                        adapter.addData(entity.getData().getList());
                    } else {
                        adapter.setNewData(entity.getData().getList());
                    }
                    // Compares `mSize` with the size of this page only. For example, with `mSize`
                    // 5, a page of 5 sets the collapse text and a page of 3 sets the "more
                    // replies" text.
                    if (mSize <= entity.getData().getList().size()) {
                        tv.setText("——" + mContext.getString(R.string.close_comment) + mContext.getString(R.string.reply));
                    } else {
                        tv.setText("——" + mContext.getString(R.string.open_comment) + mContext.getString(R.string.more) + mContext.getString(R.string.reply_comment));
                    }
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
     * Implemented by the host to receive the final text together with the ids of the comment being
     * replied to.
     */
    public interface sendComment {
        void sendComment(String feedId, String commentId, String origReplyId, String userId, String toString);
    }

    /**
     * Must be set through `setSendComment` before the user sends, because the input dialog calls
     * it without a null check.
     */
    private sendComment sendComment;

    @OnClick({R.id.comment_keyboard_rl, R.id.comment_dismiss_iv, R.id.filter_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_keyboard_rl:
                // The bottom bar starts a top-level comment: it passes an empty feed id and "0"
                // for the comment, reply and user ids instead of a comment's ids.
                showInputMsgDialog("", "0", "0", "0", "", true);
                break;
            // Both close views fall through to the same close callback.
            case R.id.comment_dismiss_iv:
            case R.id.filter_bg:
                callforFilter.onClickClose();
                break;
        }
    }

    public void setCallforFilter(CallforFilter callforFilter) {
        this.callforFilter = callforFilter;
    }

    public interface CallforFilter {
        void onClickClose();
    }

    public void setSendComment(CommentDialogFragment.sendComment sendComment) {
        this.sendComment = sendComment;
    }

    /**
     * Each call builds a new dialog and replaces `mInputDialog`. On send, the dialog is dismissed,
     * its text cleared and the keyboard hidden before the text reaches `sendComment`.
     */
    public void showInputMsgDialog(String feedId, String commentId, String origReplyId, String userId, String name, boolean noFuzzy) {
        mInputDialog = new TextMsgInputDialog(mContext) {
            @Override
            public void onClickSendMessage(String content, String type) {
                dismiss();
                mEditText.setText("");
                XKeyboardUtil.hideKeyboard(mActivity);
                // without noFuzzy the prefilled name is cut off the front of the text
                sendComment.sendComment(feedId, commentId, origReplyId, userId,
                        noFuzzy ? content : content.substring(name.length()));
            }
        };
        // Asks for the soft keyboard to be visible when the dialog window appears.
        mInputDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputDialog.mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Prefills the edit with `name`; on send, this prefix is removed again when `noFuzzy` is
        // false.
        mInputDialog.setEditText(name);
        mInputDialog.show();
    }
}
