package app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.Analytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.activity.FeedDetailActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.LineAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ThumbsUpEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.LineGiftDialog;
import com.dornera.app.widget.dialog.LineGiveDialog;
import com.wangcheng.olive.R;

import app.http.FeedApi;
import app.http.RequestHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import room.CurrentRoom;

import app.user.DataCallback;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.viewtext.XTextViewUtil;

/**
 * Pages the square feed 20 entries at a time into a LineAdapter and handles the row clicks: like,
 * gift, greet, delete and open detail.
 */
public class FeedListController {

    public int type = 1; // Feed list type sent with the list request.
    /**
     * refresh sets this to 1 and loadNextPage increments it before loading. Starting from 1, the
     * next page requested is 2. Before any refresh it is 0, so the first loadNextPage requests
     * page 1.
     */
    public int pageIndex; // Index of the last requested page.

    public Fragment fragment; // Fragment reference to get the context.
    /**
     * Changed only when page 1 loads and type is not 1. It is VISIBLE when that page has entries
     * and GONE when it is empty or missing.
     */
    public View emptyView; // View toggled by whether the first page has entries.
    public LineAdapter adapter; // Adapter holding the feed items.
    public LoadListener listener; // Listener for loading states.

    /**
     * Constructor for FeedListController.
     *
     * @param fragment  The fragment associated with this controller.
     * @param emptyView The view whose visibility follows the first page's entries.
     * @param adapter   The adapter used to display data.
     */
    public FeedListController(Fragment fragment, View emptyView, LineAdapter adapter) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.adapter = adapter;
    }

    /**
     * Click handler of the gift dialog; opens the give dialog.
     *
     * @param position            The position of the item in the list.
     * @param feedAlbumEntity     The entity data representing the feed item.
     * @param v                   The view that was clicked.
     */
    private void onGiftClick(int position, FeedAlbumEntity feedAlbumEntity, View v) {
        showGiveDialog(position, feedAlbumEntity, false);
    }

    /**
     * Send a request to delete a feed item.
     *
     * @param feedId   The unique ID of the feed item to be deleted.
     * @param position The position of the item in the adapter's data set.
     */
    public final void requestDeleteFeed(String feedId, int position) {
        RequestHelper.request(fragment.getContext(), ApiClient.createService(FeedApi.class).delFeed(feedId))
                .subscribe(new ProgressSubscriber<>(fragment.getContext(), new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.delete_success));
                            // The row removed is the position captured when the delete option
                            // opened.
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(position);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }
                    @Override
                    public void error(Throwable e) {
                        XToast.showToast(e.getMessage());
                    }
                }));
    }

    /**
     * Load a specific page of feed entries.
     *
     * @param page The page number to load.
     */
    public final void loadPage(int page) {
        // The page size of 20 must match the "< 20" end-of-list check below.
        RequestHelper.request(fragment.getContext(), ApiClient.createService(FeedApi.class).getSquareFeedList(type, page, 20))
                .subscribe(new ProgressSubscriber<>(fragment.getContext(), new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> result) {
                        if (listener != null) {
                            // Runs before the success check, so loading ends on a rejected
                            // response too, just as it does on error.
                            listener.onLoadComplete();
                        }
                        if (result.isSuccess()) {
                            // A missing list or one shorter than 20 marks the last page. Exactly
                            // 20 entries still allows another request.
                            if (listener != null && (result.getData().getList() == null || result.getData().getList().size() < 20)) {
                                listener.onNoMoreData();
                            }
                            if (page == 1 && type != 1) {
                                emptyView.setVisibility(result.getData().getList() != null && !result.getData().getList().isEmpty() ? View.VISIBLE : View.GONE);
                            }
                            // Page 1 replaces the adapter's data, and any later page appends to
                            // it.
                            if (page == 1) {
                                adapter.setNewInstance(result.getData().getList());
                            } else if (result.getData().getList() != null) {
                                adapter.addData(result.getData().getList());
                            }
                        } else if (page > 1 && pageIndex == page) {
                            pageIndex--;
                        }
                    }
                    @Override
                    public void error(Throwable e) {
                        if (listener != null) {
                            listener.onLoadComplete();
                        }
                        if (page > 1 && pageIndex == page) {
                            pageIndex--;
                        }
                    }
                }, false));
    }

    /**
     * Reload the feed list.
     */
    public void reload() {
        refresh();
    }

    /**
     * Load the next page of feed entries.
     */
    public void loadNextPage() {
        // Pre-increment: the page requested is one past the last one loaded.
        loadPage(++pageIndex);
    }

    /**
     * Handle the result from an activity startActivityForResult.
     *
     * @param requestCode The request code to identify the caller.
     * @param resultCode  The result code returned by the child activity.
     * @param data        An intent, which could include result data.
     */
    public void handleResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode is not checked. Any OK result carrying "feedInfo" replaces the row at
        // "position", which defaults to 0 when that extra is absent.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("feedInfo")) {
                    FeedAlbumEntity feed = (FeedAlbumEntity) data.getSerializableExtra("feedInfo");
                    int position = data.getIntExtra("position", 0);
                    adapter.setData(position, feed);
                }
            }
        }
    }

    /**
     * Refresh the feed list.
     */
    public void refresh() {
        // Resetting to 1 here keeps loadNextPage asking for page 2 after a refresh.
        pageIndex = 1;
        loadPage(1);
    }

    /**
     * Set the type of feed entries to load.
     *
     * @param type The type of feed entries.
     */
    public void setType(int type) {
        // The new type is used only on the next load. Nothing is reloaded here.
        this.type = type;
    }

    /**
     * Bind the adapter's click events.
     *
     * @param fragment   The fragment used to open the feed detail.
     * @param adapter    The adapter to bind.
     * @param showRedZan Selects the like button's colour and icon set.
     */
    public void bindAdapter(Fragment fragment, LineAdapter adapter, boolean showRedZan) {
        // The adapter forwards clicks only for child ids registered here. A new clickable view
        // needs its id added before the listener below will see it.
        adapter.addChildClickViewIds(R.id.item_line_avatar
                , R.id.item_line_zan
                , R.id.item_line_gift
                , R.id.item_line_accost
                , R.id.iv_option
                , R.id.item_line_image_recycler
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FeedAlbumEntity feedAlbumEntity = (FeedAlbumEntity) adapter.getItem(position);
                if (view.getId() == R.id.item_line_avatar) {
                    // Feeds marked as parties open their room. All others open the poster's
                    // profile.
                    if (feedAlbumEntity.getIsParty() == 1) {
                        CurrentRoom.openRoom(FeedListController.this.fragment.getContext(), feedAlbumEntity.getRoomId(), feedAlbumEntity.getRoomType());
                    } else {
                        UserActivity.launchUserActivity(FeedListController.this.fragment.getContext(), feedAlbumEntity.getUserId());
                    }
                } else if (view.getId() == R.id.item_line_zan) {
                    requestThumbsUp(feedAlbumEntity, (TextView) view, showRedZan);
                    Analytics.onEvent("dynamic_dynamicsquare_kudos_click");
                } else if (view.getId() == R.id.item_line_gift) {
                    Analytics.onEvent("dynamic_dynamicsquare_reward_click");
                    // Compared against the logged-in user's id from the local user store.
                    if (feedAlbumEntity.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
                        // Own feed: show a tip when no gifts were received yet
                        if (TextUtils.isEmpty(feedAlbumEntity.getSendGiftNum()) || feedAlbumEntity.getSendGiftNum().equals("0")) {
                            XToast.showToast(R.string.line_give_tips);
                        } else {
                            showGiftDialog(position, feedAlbumEntity, true);
                        }
                    } else {
                        // Another user's feed with no gift sent and a count of exactly "0" goes
                        // straight to the give dialog. A missing count fails the equals check and
                        // opens the gift list instead.
                        if (feedAlbumEntity.getHasSendGift() != 1 && TextUtils.equals(feedAlbumEntity.getSendGiftNum(), "0")) {
                            showGiveDialog(position, feedAlbumEntity, false);
                        } else {
                            showGiftDialog(position, feedAlbumEntity, false);
                        }
                    }
                } else if (view.getId() == R.id.item_line_accost) {
                    // startConversation is true here, so a private chat with the poster opens once
                    // the give dialog closes.
                    showGiveDialog(position, feedAlbumEntity, true);
                    Analytics.onEvent("dynamic_dynamicsquare_greet_click");
                } else if (view.getId() == R.id.iv_option) {
                    showDeleteOption(feedAlbumEntity.getFeedId(), position);
                } else if (view.getId() == R.id.item_line_image_recycler) {
                    // The position is passed along so handleResult can put the edited feed back in
                    // the same row.
                    FeedDetailActivity.startForResult(fragment, position, 0, feedAlbumEntity);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FeedAlbumEntity feedAlbumEntity = (FeedAlbumEntity) adapter.getItem(position);
                FeedDetailActivity.startForResult(fragment, position, 0, feedAlbumEntity);
            }
        });
    }

    /**
     * Set the load listener to handle loading complete and no more data events.
     *
     * @param listener The LoadListener instance.
     * @return The instance of FeedListController after setting the listener.
     */
    public FeedListController setListener(LoadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Show the Gift Dialog.
     *
     * @param position            The position of the feed entry in the list.
     * @param feedAlbumEntity     The FeedAlbumEntity of the feed entry.
     * @param accostDisable       Flag passed to the gift dialog; true for the user's own feed.
     */
    public final void showGiftDialog(int position, FeedAlbumEntity feedAlbumEntity, boolean accostDisable) {
        // Clicking inside the gift dialog always opens the give dialog without starting a
        // conversation.
        new LineGiftDialog(fragment.getContext(), feedAlbumEntity.getFeedId(), accostDisable).setOnClickListener(v -> onGiftClick(position, feedAlbumEntity, v)).show();
    }

    /**
     * Show the Give Dialog.
     *
     * @param position            The position of the feed entry in the list.
     * @param feedAlbumEntity     The FeedAlbumEntity of the feed entry.
     * @param startConversation   Whether to start a private RongIM conversation when the dialog is dismissed.
     */
    public final void showGiveDialog(int position, FeedAlbumEntity feedAlbumEntity, boolean startConversation) {
        new LineGiveDialog(fragment.getContext(), feedAlbumEntity.getFeedId())
                .setCallback(new DataCallback<String>() {
                    @Override
                    public void data(String data) {
                        // The dialog's data becomes the new gift count. The row is rebound so the
                        // change shows right away.
                        feedAlbumEntity.setHasSendGift(1);
                        feedAlbumEntity.setSendGiftNum(data);
                        adapter.setData(position, feedAlbumEntity);
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether or not a gift was sent.
                        if (startConversation) {
                            RongIM.getInstance().startConversation(fragment.getContext(), Conversation.ConversationType.PRIVATE, feedAlbumEntity.getUserId(), feedAlbumEntity.getUserName(), 0);
                        }
                    }
                })
                .show();
    }

    /**
     * Show the Delete Option Dialog.
     *
     * @param feedId The ID of the feed entry to be deleted.
     * @param position The position of the feed entry in the list.
     */
    public final void showDeleteOption(String feedId, int position) {
        // The dialog keeps this controller, the id and the position so that a confirmed delete can
        // remove the right row.
        DeleteOptionDialog dialog = new DeleteOptionDialog(this, fragment.getContext(), feedId, position);
        dialog.setOptions(ResourceUtils.getString(R.string.delete_activity));
        dialog.show();
    }

    /**
     * Request to give a thumbs up to a feed entry.
     *
     * @param feedAlbumEntity The FeedAlbumEntity of the feed entry.
     * @param zanView         The TextView representing the thumbs up count.
     * @param showRedZan      Selects the like button's colour and icon set.
     */
    public final void requestThumbsUp(FeedAlbumEntity feedAlbumEntity, TextView zanView, boolean showRedZan) {
        // Updates the entity and the clicked TextView in place rather than rebinding the row
        // through the adapter.
        RequestHelper.request(fragment.getContext(), ApiClient.createService(FeedApi.class).thumbsUp(feedAlbumEntity.getFeedId())).subscribe(new ProgressSubscriber<>(fragment.getContext(), new HttpOnNextListener<ResultEntity<ThumbsUpEntity>>() {
            @Override
            public void onNext(ResultEntity<ThumbsUpEntity> result) {
                if (result.isSuccess()) {
                    feedAlbumEntity.setHasThumbsUp(result.getData().getIsUp());
                    feedAlbumEntity.setThumbsUpNum(result.getData().getThumbsUpNum());
                    // A missing or "0" count shows the R.string.zan label instead of a number.
                    zanView.setText(TextUtils.isEmpty(result.getData().getThumbsUpNum()) || result.getData().getThumbsUpNum().equals("0") ? ResourceUtils.getString(R.string.zan) : String.valueOf(result.getData().getThumbsUpNum()));
                    // With showRedZan the text is always -1 (0xFFFFFFFF). Otherwise it is
                    // 0xffff4d79 when liked and 0xff909399 when not.
                    zanView.setTextColor(result.getData().getIsUp() == 1 ? showRedZan ? -1 : 0xffff4d79 : showRedZan ? -1 : 0xff909399);
                    // A liked feed always uses icon_line_zan_h. The unliked icon depends on
                    // showRedZan.
                    XTextViewUtil.setDrawable(fragment.getContext(), zanView, result.getData().getIsUp() == 1 ? R.drawable.icon_line_zan_h : showRedZan ? R.drawable.icon_line_zan_n : R.drawable.icon_line_zan, 0, null);
                } else {
                    XToast.showToast(result.getMsg());
                }
            }

            // Errors are ignored, and the row keeps its previous like state.
            @Override
            public void error(Throwable e) {

            }
        }));
    }

    /**
     * The LoadListener interface to handle loading complete and no more data events.
     */
    public interface LoadListener {
        void onNoMoreData();

        void onLoadComplete();
    }
}
