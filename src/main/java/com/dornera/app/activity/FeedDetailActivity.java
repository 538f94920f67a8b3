/*
 * Shows one feed post and lets the viewer like it, gift it, follow the poster and comment, keeping
 * the local FeedAlbumEntity in step with each server reply. initViews reads the extras and either
 * draws the passed post at once or fetches it by id and draws it on success; showFeed fills every
 * view, counts a view and starts loadBarrages. onViewClicked dispatches by view id to handlers
 * that call the API, rewrite fields of feed and redraw through showLike or showGift. finish puts
 * the current feed, when there is one, into the result, so changes made here reach the list that
 * opened the screen.
 */
package com.dornera.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CommentMainEntity;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ThumbsUpEntity;
import com.dornera.app.widget.BarrageView;
import com.dornera.app.widget.animation.LottieAnimation;
import com.dornera.app.widget.dialog.CommentDialogFragment;
import com.dornera.app.widget.dialog.LineGiftDialog;
import com.dornera.app.widget.dialog.LineGiveDialog;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.FeedApi;
import app.http.FollowApi;
import app.http.RequestHelper;
import app.user.DataCallback;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

/**
 * One feed post on its own screen: the pictures in a pager with an "n/m" cursor (or the video
 * cover with a play button), the poster with a live mark when in a room, title and text, like
 * and gift counts, and the post's comments running over the pictures as bullet comments; a tap on
 * them opens the comment panel, where comments and replies are written.
 * Opened from a list for a result: leaving returns the (possibly liked or gifted) post and its
 * list position as "feedInfo" and "position". Opened from a link (start2) it loads the post by id.
 */
public class FeedDetailActivity extends BaseActivity {

    /**
     * Request code under which the opening fragment gets the updated post back.
     */
    public static final int REQUEST_CODE = 0x3001;
    /**
     * Compared with feed.getFeedType(): 20 shows the comma-separated url as pictures, 30 shows
     * feedCover with a play button, and any other type shows no pictures.
     */
    private static final int TYPE_IMAGES = 20;
    private static final int TYPE_VIDEO = 30;

    public ViewPager mViewPager;
    public TextView mTitle;
    public ExpandableTextView mContent;
    public ImageView mAvatarLiving;
    public ImageView mLiving;
    public RoundedImageView mAvatar;
    public LottieAnimation mLottieFocus;
    public CheckedTextView mLike;
    public CheckedTextView mGift;
    public ImageView mPlay;
    public View mFrameView;
    public LinearLayout mCursorLinear;
    public TextView mCursorWord;
    public BarrageView mBarrageView;
    public View mToolbar;

    /**
     * The post on screen; null until a by-id load succeeds, and every click except back is ignored
     * while it is null.
     */
    public FeedAlbumEntity feed;
    /**
     * List position from startForResult, returned unchanged in finish so the caller knows which
     * row to replace.
     */
    public int position;
    /**
     * Picture to open first; showFeed clamps it into range.
     */
    public int imageIndex;
    /**
     * Picture urls for the pager, rebuilt by showFeed; the pager adapter and the "n/m" cursor both
     * read its size.
     */
    public List<String> images = new ArrayList<>();
    /**
     * The open comment panel, or null; a non-null value also stops showComments from adding a
     * second one.
     */
    public CommentDialogFragment commentPanel;
    /**
     * Total from the last comment load, handed to the panel as a string when it opens.
     */
    private int commentCount;

    /**
     * The extras "feedInfo", "position" and "index" are the ones initViews reads back.
     */
    public static void startForResult(Fragment fragment, int position, int imageIndex, FeedAlbumEntity feedAlbumEntity) {
        Intent intent = new Intent(fragment.getContext(), FeedDetailActivity.class);
        intent.putExtra("feedInfo", feedAlbumEntity);
        intent.putExtra("position", position);
        intent.putExtra("index", imageIndex);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Only an id is passed, so initViews takes the loadFeed path; this start asks for no result.
     */
    public static void start(Context context, String feedId) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("feedId", feedId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        ButterKnife.bind(this);
        // initViews needs the layout set first, since it attaches listeners to the views.
        initViews();
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        imageIndex = intent.getIntExtra("index", 0);
        // A tap on the running bullet comments opens the comment panel.
        mBarrageView.setOnClickListener(v -> showComments());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Pages count from 0, the cursor from 1: page 1 of 3 reads "2/3".
                mCursorWord.setText((page + 1) + "/" + images.size());
            }
        });
        // A passed post is shown at once; otherwise the post is fetched by the "feedId" extra.
        feed = (FeedAlbumEntity) intent.getSerializableExtra("feedInfo");
        if (feed != null) {
            showFeed();
        } else {
            loadFeed(intent.getStringExtra("feedId"));
        }
    }

    private void loadFeed(String feedId) {
        // With neither a post nor an id there is nothing to show, so the screen closes; feed is
        // still null, so finish sets no result.
        if (TextUtils.isEmpty(feedId)) {
            finish();
            return;
        }
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getFeedDetail(feedId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<FeedAlbumEntity>>() {
                    @Override
                    public void onNext(ResultEntity<FeedAlbumEntity> result) {
                        // A failed or empty reply shows the server's message and closes the
                        // screen; a network error closes it silently.
                        if (result.isSuccess() && result.getData() != null) {
                            feed = result.getData();
                            showFeed();
                        } else {
                            XToast.showToast(result.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        finish();
                    }
                }));
    }

    private void showFeed() {
        ImageLoader.loadAutoWithOptions(feed.getUserAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // A non-empty room id means the poster is in a room: both live marks show, and the live
        // avatar passes that room id on.
        boolean inRoom = !TextUtils.isEmpty(feed.getRoomId());
        mAvatarLiving.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        mLiving.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        mTitle.setText(feed.getUserName());
        mContent.setContent(feed.getFeedTitle());
        // The follow animation is hidden on the viewer's own post.
        mLottieFocus.setVisibility(feed.getIsSelf() == 1 ? View.GONE : View.VISIBLE);
        showLike();
        showGift();

        images.clear();
        // Pictures come from the url split at commas, so "a.jpg,b.jpg" gives two pages; a video
        // shows only its cover, while its url is kept for the player.
        if (feed.getFeedType() == TYPE_IMAGES && !TextUtils.isEmpty(feed.getUrl())) {
            images.addAll(Arrays.asList(feed.getUrl().split(",")));
        } else if (feed.getFeedType() == TYPE_VIDEO && !TextUtils.isEmpty(feed.getFeedCover())) {
            images.add(feed.getFeedCover());
        }
        // With no pictures the whole frame is hidden; the cursor appears only for two or more.
        mFrameView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        mPlay.setVisibility(feed.getFeedType() == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        // A new adapter on each showFeed makes the pager pick up the rebuilt list.
        mViewPager.setAdapter(new ImagePagerAdapter());
        mCursorLinear.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        if (!images.isEmpty()) {
            // Clamps the requested index: index 5 with 3 pictures opens page 2 and shows "3/3";
            // the cursor text is set here as well as in onPageSelected.
            int index = Math.max(0, Math.min(imageIndex, images.size() - 1));
            mViewPager.setCurrentItem(index, false);
            mCursorWord.setText((index + 1) + "/" + images.size());
        }

        // Counts this view on the server; the reply and any error are ignored.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).addViewCount(feed.getFeedId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
        // Bullet comments load after the post is drawn, since the request needs its id.
        loadBarrages();
    }

    private void showLike() {
        mLike.setChecked(feed.getHasThumbsUp() == 1);
        // An empty or "0" like count shows the like label from the strings instead of a number.
        mLike.setText(TextUtils.isEmpty(feed.getThumbsUpNum()) || "0".equals(feed.getThumbsUpNum())
                ? ResourceUtils.getString(R.string.zan) : feed.getThumbsUpNum());
    }

    private void showGift() {
        mGift.setChecked(feed.getHasSendGift() == 1);
        // The gift count is shown as the server sent it, "0" when empty.
        mGift.setText(TextUtils.isEmpty(feed.getSendGiftNum()) ? "0" : feed.getSendGiftNum());
    }

    /**
     * The first page of comments, as "name: text" bullet comments, and the count of all comments
     * (shown on the comment panel, which loads again when open).
     */
    private void loadBarrages() {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getCommentList(feed.getFeedId(), null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<CommentMainEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<CommentMainEntity>> result) {
                        // A failed reply or a missing list leaves the current bullet comments and
                        // count as they were.
                        if (!result.isSuccess() || result.getData() == null || result.getData().getList() == null) {
                            return;
                        }
                        commentCount = result.getData().getTotal();
                        // If the panel is open, its argument is updated and init reloads it, so
                        // the new count and comments appear there too.
                        if (commentPanel != null && commentPanel.isAdded()) {
                            commentPanel.getArguments().putString("commentCount", String.valueOf(commentCount));
                            commentPanel.init();
                        }
                        List<String> barrages = new ArrayList<>();
                        for (CommentMainEntity comment : result.getData().getList()) {
                            // Each comment becomes one "name: text" line; only the page the
                            // request returned is shown.
                            barrages.add(comment.getUserName() + ": " + comment.getContent());
                        }
                        mBarrageView.setBarrages(barrages);
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    /**
     * The comment panel over the screen; its close button takes it away.
     */
    private void showComments() {
        // The panel needs the post's id, and one that is already open is not added again.
        if (feed == null || commentPanel != null) {
            return;
        }
        commentPanel = CommentDialogFragment.getInstance(feed.getFeedId(), String.valueOf(commentCount));
        // The panel's close callback removes it and clears the field, so the next tap can open a
        // fresh one.
        commentPanel.setCallforFilter(() -> {
            getSupportFragmentManager().beginTransaction().remove(commentPanel).commit();
            commentPanel = null;
        });
        commentPanel.setSendComment(this::sendComment);
        // Added over the whole content area (android.R.id.content) as a fragment rather than shown
        // as a dialog.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, commentPanel).commit();
    }

    /**
     * Sends a comment on the post, or a reply with the ids of its comment (the panel's bottom bar
     * passes no feed id and "0" for the ids); an empty text is not sent.
     */
    private void sendComment(String feedId, String commentId, String origReplyId, String userId, String content) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            XToast.showToast(R.string.content_is_not_empty);
            return;
        }
        // The post id is taken from feed; commentId and origReplyId go to the server as the panel
        // passed them.
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).addComment(feed.getFeedId(), content, commentId, origReplyId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // A sent comment reloads the bullet comments and, through
                            // loadBarrages, the open panel.
                            loadBarrages();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so one tap sends one request.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // Back is handled before the null check, so the screen can be left while the post is still
        // loading.
        if (id == R.id.feed_back) {
            finish();
            return;
        }
        if (feed == null) {
            return;
        }
        if (id == R.id.feed_avatar) {
            UserActivity.launchUserActivity(mContext, feed.getUserId());
        } else if (id == R.id.feed_avatar_playing) {
            // Passes the poster's room id, shown by showFeed, to getRoomInfo.
            getRoomInfo(feed.getRoomId(), null, true);
        } else if (id == R.id.feed_focus) {
            // Follow, like and gift run only when checkLogin returns true.
            if (checkLogin()) {
                follow();
            }
        } else if (id == R.id.feed_like) {
            if (checkLogin()) {
                thumbsUp();
            }
        } else if (id == R.id.feed_gift) {
            if (checkLogin()) {
                // The gift dialog learns whether the post is the viewer's own; its button opens
                // the give dialog.
                new LineGiftDialog(mContext, feed.getFeedId(), feed.getIsSelf() == 1)
                        .setOnClickListener(v -> showGiveDialog())
                        .show();
            }
        } else if (id == R.id.feed_play) {
            PreviewActivity.startWithVideo(mContext, feed.getUrl());
        }
    }

    private void showGiveDialog() {
        new LineGiveDialog(mContext, feed.getFeedId())
                .setCallback(new DataCallback<String>() {
                    @Override
                    public void data(String data) {
                        // The give dialog reports the new gift total as a string, which replaces
                        // the count and marks the post as gifted.
                        feed.setHasSendGift(1);
                        feed.setSendGiftNum(data);
                        showGift();
                    }
                })
                .show();
    }

    private void thumbsUp() {
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).thumbsUp(feed.getFeedId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ThumbsUpEntity> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            // Both the liked state and the count come from the reply rather than
                            // being flipped locally, so each tap shows whatever the server now
                            // holds.
                            feed.setHasThumbsUp(result.getData().getIsUp());
                            feed.setThumbsUpNum(result.getData().getThumbsUpNum());
                            showLike();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    private void follow() {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(feed.getUserId()))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Posts "FOLLOW_USER" with the user id on the default EventBus, then
                            // plays the follow animation and hides it after one second.
                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", feed.getUserId()));
                            mLottieFocus.playAnimation();
                            mLottieFocus.postDelayed(() -> mLottieFocus.setVisibility(View.GONE), 1000L);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    @Override
    public void finish() {
        // The result carries the post, with any like or gift changes, and its list position; it is
        // set before super.finish so it goes back with the closing screen, and nothing is set when
        // the post never loaded.
        if (feed != null) {
            Intent data = new Intent();
            data.putExtra("feedInfo", feed);
            data.putExtra("position", position);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * The pictures (or the video cover); a tap opens them full screen.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadAutoDefault(images.get(page), image);
            // The tap uses this item's page: a video opens its player with the url, while pictures
            // open the full-screen viewer at this page with the whole list.
            image.setOnClickListener(v -> {
                if (feed.getFeedType() == TYPE_VIDEO) {
                    PreviewActivity.startWithVideo(mContext, feed.getUrl());
                } else {
                    PreviewActivity.startWithPhotos(mContext, page, images);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            // Removes the same ImageView that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
