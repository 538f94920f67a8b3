/*
 * Shows one user's feed timeline in a paged list and handles the actions on each row. createView
 * runs init, initViews and initClicks in that order. init reads the user from the arguments and
 * works out isSelf. initViews builds the adapter, whose empty text depends on isSelf, and loads
 * page 1. initClicks wires listeners onto that adapter. The page field is shared by load-more, the
 * PUBLISH event reload and loadFeeds, which steps it back when a later page fails. Deleting goes
 * through DeleteOptionDialog, which either calls deleteFeed or edits the adapter directly.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.PublishActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.LineAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ThumbsUpEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.dialog.LineGiftDialog;
import com.dornera.app.widget.dialog.LineGiveDialog;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.http.FeedApi;
import app.http.RequestHelper;

import app.user.DataCallback;

import app.util2.ResourceUtils;

import analytics.Analytics;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import room.CurrentRoom;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.viewtext.XTextViewUtil;

public class UserLineFragment extends BaseFragment {

    /**
     * Created in initViews. DeleteFeedCallback also reads it directly, so it must exist before any
     * delete dialog is shown.
     */
    public LineAdapter adapter;
    @BindView(R.id.user_line_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.user_line_refresh)
    public RefreshLayout mRefreshLayout;
    public UserEntity user;

    /**
     * True when the shown user's id equals the logged-in user's id from the local store. It is set
     * in init and chooses the empty-list text.
     */
    public boolean isSelf;
    /**
     * One-based number of the last requested page. It is incremented before a load-more request
     * and decremented again if that request fails.
     */
    public int page;

    /**
     * Stores the user as a serializable argument under the key USER, which init reads back; every
     * later step depends on it.
     */
    public static UserLineFragment newInstance(UserEntity user) {
        UserLineFragment fragment = new UserLineFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("USER", user);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_line;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {
        // Throws if the fragment was not built through newInstance, because the arguments or the
        // user would then be null.
        user = (UserEntity) getArguments().getSerializable("USER");
        isSelf = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
    }

    @Override
    public void initClicks() {

        // Each load-more gesture requests the next page. For example, with page 2 shown, page
        // becomes 3 and loadFeeds(userId, 3) appends its rows.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadFeeds(user.getUserId(), page);
        });

        // Only these child views reach the child-click listener below; taps elsewhere on a row go
        // to the item click listener.
        adapter.addChildClickViewIds(R.id.item_line_avatar, R.id.item_line_zan, R.id.item_line_gift,
                R.id.item_line_accost, R.id.iv_option, R.id.item_line_image_recycler);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FeedAlbumEntity feedAlbum = (FeedAlbumEntity) adapter.getItem(position);

                if (view.getId() == R.id.item_line_avatar) {
                    // Party entries open the live room instead of the poster's profile.
                    if (feedAlbum.getIsParty() == 1) {
                        CurrentRoom.enterRoom(mContext, feedAlbum.getRoomId(), feedAlbum.getRoomType());
                    } else {
                        UserActivity.launchUserActivity(mContext, feedAlbum.getUserId());
                    }
                } else if (view.getId() == R.id.item_line_zan) {
                    //点赞
                    toggleThumbsUp(feedAlbum, (TextView) view);
                } else if (view.getId() == R.id.item_line_gift) {
                    // On the viewer's own feed, the gift list opens only when gifts exist; an
                    // empty count or "0" shows a tip toast instead.
                    if (feedAlbum.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                        if (TextUtils.isEmpty(feedAlbum.getSendGiftNum())
                                || feedAlbum.getSendGiftNum().equals("0")) {
                            XToast.showToast(R.string.line_give_tips);
                        } else {
                            showGiftDialog(position, feedAlbum, true);
                        }
                    } else {
                        // On others' feeds, the received-gifts dialog opens if the viewer already
                        // sent a gift or the count is not exactly "0"; otherwise the give dialog
                        // opens. A null count also counts as non-zero here, because
                        // TextUtils.equals(null, "0") is false.
                        if (feedAlbum.getHasSendGift() == 1
                                || !TextUtils.equals(feedAlbum.getSendGiftNum(), "0")) {
                            showGiftDialog(position, feedAlbum, false);
                        } else {
                            showGiveDialog(position, feedAlbum, false);
                        }
                    }
                } else if (view.getId() == R.id.item_line_accost) {
                    // Accost opens the give dialog with isMsg true, so a private chat starts once
                    // the dialog closes.
                    showGiveDialog(position, feedAlbum, true);
                } else if (view.getId() == R.id.iv_option) {
                    showDeleteDialog(feedAlbum.getFeedId(), position);
                } else if (view.getId() == R.id.item_line_image_recycler) {
                    // Opens the detail screen at image index 0, the same as a whole-row tap. The
                    // position lets onActivityResult put the edited entry back in its row.
                    FeedDetailActivity.startForResult(UserLineFragment.this, position, 0, feedAlbum);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FeedAlbumEntity feedAlbum = (FeedAlbumEntity) adapter.getItem(position);
                FeedDetailActivity.startForResult(UserLineFragment.this, position, 0, feedAlbum);
            }
        });
    }

    /**
     * Reached from a click in the gift list dialog; it opens the give dialog for the same feed
     * with no chat afterwards.
     */
    private void onGiftViewClick(int position, FeedAlbumEntity feedAlbum, View rootView) {

        showGiveDialog(position, feedAlbum, false);
    }

    /**
     * 送礼物
     */
    public final void showGiftDialog(int position, FeedAlbumEntity feedAlbum, boolean isMy) {
        // isMy marks the viewer's own feed. The dialog's click leads on to the give dialog through
        // onGiftViewClick.
        new LineGiftDialog(mContext, feedAlbum.getFeedId(), isMy)
                .setOnClickListener(view -> onGiftViewClick(position, feedAlbum, view))
                .show();
    }

    /**
     * @param isMsg 关闭后打开私聊
     */
    public final void showGiveDialog(int position, FeedAlbumEntity feedAlbum, boolean isMsg) {
        // On a successful gift, the callback receives the new gift count as a string. It marks the
        // entry as gifted and redraws that row in place.
        new LineGiveDialog(mContext, feedAlbum.getFeedId())
                .setCallback(new DataCallback<String>() {
                    @Override
                    public void data(String data) {
                        feedAlbum.setHasSendGift(1);
                        feedAlbum.setSendGiftNum(data);
                        adapter.setData(position, feedAlbum);
                    }
                }).setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When isMsg is set, the chat opens on any dismiss, whether or not a gift was
                // sent.
                if (isMsg) {
                    RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                            feedAlbum.getUserId(), feedAlbum.getUserName(), 0L);
                }
            }
        }).show();
    }

    /**
     * 动态的删除选项框
     */
    public final void showDeleteDialog(String feedId, int position) {
        // The dialog keeps this fragment, the feed id and the position, so its handlers can later
        // reach deleteFeed or the adapter.
        DeleteOptionDialog takeOptionDialog = new DeleteOptionDialog(this, mContext, feedId, position);
        takeOptionDialog.setOptions(getString(R.string.delete_activity));
        takeOptionDialog.show();
    }

    public final void toggleThumbsUp(FeedAlbumEntity feedAlbumEntity, TextView tvThumbsUp) {
        // The server toggles the like. Its reply gives the new state (isUp 1 means liked) and the
        // count; both are copied into the entity and drawn on the tapped view without rebuilding
        // the row.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).thumbsUp(feedAlbumEntity.getFeedId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ThumbsUpEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            feedAlbumEntity.setHasThumbsUp(resultEntity.getData().getIsUp());
                            feedAlbumEntity.setThumbsUpNum(String.valueOf(resultEntity.getData().getThumbsUpNum()));

                            // An empty count or "0" shows the generic like label instead of a
                            // number. For example, "5" shows 5, while "0" shows the label.
                            tvThumbsUp.setText(!TextUtils.isEmpty(resultEntity.getData().getThumbsUpNum())
                                    && !resultEntity.getData().getThumbsUpNum().equals("0")
                                    ? String.valueOf(resultEntity.getData().getThumbsUpNum())
                                    : ResourceUtils.getString(R.string.zan));

                            // The colour and the icon both follow isUp: the highlighted pair when
                            // it is 1, the plain pair otherwise.
                            tvThumbsUp.setTextColor(resultEntity.getData().getIsUp() == 1
                                    ? 0xffff4d79 : 0xff909399);
                            XTextViewUtil.setDrawable(getContext(), tvThumbsUp, resultEntity.getData().getIsUp() == 1
                                    ? R.drawable.icon_line_zan_h : R.drawable.icon_line_zan, 0, null);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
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

        // Image taps inside a row arrive through onFeedClick, which opens the detail screen at the
        // tapped image index.
        adapter = new LineAdapter(true) {
            @Override
            public void onFeedClick(int position, int imagePosition, FeedAlbumEntity feedAlbum) {
                FeedDetailActivity.startForResult(UserLineFragment.this, position, imagePosition, feedAlbum);
            }
        };
        mRecyclerView.setAdapter(adapter);
        // The empty view's text differs for the viewer's own timeline, so isSelf must already be
        // set when this runs.
        adapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyText(ResourceUtils.getString(isSelf ? R.string.empty_feed_self : R.string.empty_feed)
                        , ResourceUtils.getColor(R.color.txt_white_70), 12)
                .setTopMargin(30)
                .getView());
        // Pull-to-refresh is off. A reload happens only at this first load or on the PUBLISH
        // event.
        mRefreshLayout.setEnableRefresh(false);
        page = 1;
        loadFeeds(user.getUserId(), page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 returns a single picked item and publishes it as a video feed. Code 102
        // returns a list and publishes a photo feed.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                Photo photo = data.getParcelableExtra("keyOfEasyPhotosResult");
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.VIDEO);
                intent.putExtra("PUBLISH_PATH", photo);
                startActivity(intent);
            } else if (requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResultArrayList");
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.PHOTO);
                intent.putExtra("PUBLISH_PATH", resultPhotos);
                startActivity(intent);
            } else if (data != null) {
                FeedAlbumEntity feedAlbumEntity = (FeedAlbumEntity) data.getSerializableExtra("feedInfo");
                int position = data.getIntExtra("position", 0);
                adapter.setData(position, feedAlbumEntity);
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Analytics.onEvent("homepage_sort_dynamic_show");
    }
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // A PUBLISH event reloads from page 1, which replaces the whole list rather than appending
        // to it.
        if (event.eventType.equals("PUBLISH")) {
            page = 1;
            loadFeeds(user.getUserId(), page);
        }
    }

    /**
     * Deletes on the server. The row at position is dropped only after a success reply; on failure
     * the list is left as is and a toast shows the message.
     */
    public final void deleteFeed(String feedId, int position) {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).delFeed(feedId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            XToast.showToast(getString(R.string.delete_success));
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }));
    }

    public final void loadFeeds(String userId, int pageNumber) {
        // Requests 20 entries per page for the given user.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getFeedByDatePageList(userId, pageNumber, 20))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> resultEntity) {
                        // Both spinners are stopped before the result is checked, so the layout
                        // never stays in a loading state.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (resultEntity.isSuccess()) {
                            // Page 1 replaces the whole list and tells the host whether it is
                            // empty. mContext must be a UserActivity for this cast.
                            if (pageNumber == 1) {
                                ((UserActivity) mContext).updateControlVisibility(
                                        (resultEntity.getData().getList() == null
                                                || resultEntity.getData().getList().isEmpty()));
                                adapter.setNewInstance(resultEntity.getData().getList());
                            } else {
                                adapter.addData(resultEntity.getData().getList());
                            }
                            // An empty or missing page puts the layout into its no-more-data
                            // state. For example, if page 4 comes back empty, further load-more
                            // requests stop.
                            if (resultEntity.getData().getList() == null
                                    || resultEntity.getData().getList().isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Rolls the counter back only if no newer page was requested
                            // meanwhile. For example, if page 3 fails while page is still 3, page
                            // returns to 2 and the next load-more asks for 3 again.
                            if (pageNumber > 1 && page == pageNumber) {
                                page--;
                            }
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Applies the same rollback on a network error, then stops both spinners.
                        if (pageNumber > 1 && page == pageNumber) {
                            page--;
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }));

    }
}
