/*
 * Full-screen audio player that takes an audio item and a playlist from its launch intent, starts
 * them on the music service, and keeps cover, title, counts, host card, category tags and
 * recommendations in step with the track the service reports. The shared currentAudio field is
 * filled from the intent in bindMusicService, replaced by detail responses and by
 * onPlayingMetaChanged, and read by nearly every action. Success handlers of the RequestHelper
 * calls change it and rerun bindAudioViews or bindCardInfo. Service callbacks update the
 * controller, seek bar and timer label, and are passed on to an open PlaylistDialog found by its
 * tag. Downloads go through Aria, registered in onCreate and unregistered in onDestroy, with task
 * events arriving at the @Download methods.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.AudioGridAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.AudioRewardAmountEntity;
import com.dornera.app.entity.AudioRewardGiftsEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RewardGiftEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.music.AbsMusicServiceActivity;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.MusicPlayerController;
import com.dornera.app.widget.NumberSeekBar;
import com.dornera.app.widget.dialog.AudioRewardDialog;
import com.dornera.app.widget.dialog.AudioShareDialog;
import com.dornera.app.widget.dialog.AudioTimingOperateDialog;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PlaylistDialog;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.config.CacheDirs;

import app.common.MainDialogUtils;

import app.floatwindow.FloatWindowManager;

import app.http.AudioApi;
import app.http.FollowApi;
import app.http.RequestHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.tbruyelle.rxpermissions2.Permission;

import player.PlayerHelper;
import player.PlayerManager;

import room.CurrentRoom;

import io.reactivex.functions.Consumer;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;
import x.lib.view.image.round.RoundedImageView;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.viewtext.XTextViewUtil;

public class MusicPlayerActivity extends AbsMusicServiceActivity implements PlayerHelper.PlayerCallback {

    /**
     * Both head circles are visible only while the detail response carries an rtcRoom;
     * loadAudioDetail switches them between VISIBLE and INVISIBLE.
     */
    @BindView(R.id.view_head_circle_1)
    public View mHeadCircle1;
    @BindView(R.id.view_head_circle_2)
    public View mHeadCircle2;
    @BindView(R.id.iv_big_cover)
    public AppCompatImageView mIvBigCover;
    /**
     * Shown with the head circles when a room exists, then hidden by hideLiveHint 5000 ms later or
     * by a tap on view_close_live_hint.
     */
    @BindView(R.id.iv_live_hint)
    public AppCompatImageView mIvLiveHint;
    @BindView(R.id.iv_back)
    public AppCompatImageView mIvBack;
    @BindView(R.id.tv_page_title)
    public AppCompatTextView mTvPageTitle;
    @BindView(R.id.iv_head)
    public RoundedImageView mIvHead;
    @BindView(R.id.iv_card_img)
    public RoundedImageView mIvCardImg;
    @BindView(R.id.tv_card_info_title)
    public AppCompatTextView mTvCardInfoTitle;
    @BindView(R.id.tv_card_info_desc)
    public AppCompatTextView mTvCardInfoDesc;
    @BindView(R.id.iv_card_info_button)
    public AppCompatImageView mIvCardInfoButton;
    @BindView(R.id.tv_card_info_button)
    public AppCompatTextView mTvCardInfoButton;
    /**
     * The id comes from the io.rong.imkit R class, not this app's R; bindAudioViews writes the
     * audio title here.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_cover)
    public AppCompatImageView mIvCover;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.tv_like_count)
    public AppCompatTextView mTvLikeCount;
    @BindView(R.id.tv_play_count)
    public AppCompatTextView mTvPlayCount;
    @BindView(R.id.iv_like_icon)
    public AppCompatImageView mIvLikeIcon;
    @BindView(R.id.tv_collect)
    public AppCompatTextView mTvCollect;
    @BindView(R.id.tv_reward_amount)
    public AppCompatTextView mTvRewardAmount;
    @BindView(R.id.tv_timing)
    public AppCompatTextView mTvTiming;
    /**
     * Holds one chip per named category; renderCategories empties and refills it on each bind.
     */
    @BindView(R.id.ll_container)
    public LinearLayout mLlContainer;
    /**
     * Reset when a different track starts, and fed position and duration through
     * onUpdateProgressViews.
     */
    @BindView(R.id.number_seek_bar)
    public NumberSeekBar mSeekBar;
    @BindView(R.id.music_player_controller)
    public MusicPlayerController mMusicPlayerController;

    /**
     * Created in initViews; loadRecommendList replaces its items, and a tapped item plays the
     * adapter's whole data set as the new playlist.
     */
    public AudioGridAdapter audioAdapter;
    /**
     * Gift list cached after the first successful loadRewardGifts; a reward tap fetches again only
     * while this is null or empty.
     */
    public ArrayList<AudioRewardGiftsEntity> rewardGifts;
    /**
     * Audio shown and acted on by this screen. Set from the intent, replaced by the detail
     * response (possibly with null) and by a different playing track; the like, collect and follow
     * handlers change its flags in place. Most actions toast data_error and stop while it is null.
     */
    public AudioItemEntity currentAudio;
    /**
     * Queue handed to MusicPlayerManager; comes from the "audios" extra or from the copy made by
     * playAudioList.
     */
    public List<AudioItemEntity> playlist;


    /**
     * Built last in onCreate, and paused and resumed with the activity in onPause and onResume.
     */
    public PlayerHelper playerHelper;

    /**
     * Leaves the current room first, then relaunches with isCheckLive false so the confirm dialog
     * cannot appear a second time.
     */
    public static void startAfterLiveConfirm(Context mContext, AudioItemEntity audio, List<AudioItemEntity> playlist, View v) {
        CurrentRoom.leaveRoom(mContext);
        startPlayerActivity(mContext, audio, playlist, false);
    }

    /**
     * With isCheckLive set and RtcRoomService running, asks for confirmation instead of starting;
     * confirming goes through startAfterLiveConfirm. Otherwise the audio travels as a Serializable
     * extra and the list as a parcelable list extra, so objects must be an ArrayList at runtime or
     * the cast throws ClassCastException.
     */
    public static void startPlayerActivity(Context mContext, @NonNull AudioItemEntity audio, @NonNull List<AudioItemEntity> objects, boolean isCheckLive) {
        //判断是否在直播伴听或者直播房间中
        if (isCheckLive && XAppUtils.isServiceRunning(mContext, RtcRoomService.class.getName())) {
            new ConfirmDialog(mContext)
                .withTitle(ResourceUtils.getString(R.string.hint))
                .withContent(ResourceUtils.getString(R.string.live_to_audio_hint))
                .setOnConfirmClickListener(view -> {
                    startAfterLiveConfirm(mContext, audio, objects, view);
                })
                .show();
            // Nothing starts on this path until the user confirms.
            return;
        }

        Intent intent = new Intent(mContext, MusicPlayerActivity.class);
        // The "audio" and "audios" keys must match those read in bindMusicService and onNewIntent.
        intent.putExtra("audio", (Serializable) audio);
        intent.putParcelableArrayListExtra("audios", (ArrayList) objects);
        mContext.startActivity(intent);
    }

    /**
     * Entry point for callers that should respect a running live session.
     */
    public static void startWithLiveCheck(Context mContext, @NonNull AudioItemEntity audio, @NonNull List<AudioItemEntity> objects) {
        startPlayerActivity(mContext, audio, objects, true);
    }

    /**
     * Order matters here. ButterKnife.bind fills the view fields that initViews and bindAudioViews
     * use, and initViews creates audioAdapter, which the loadRecommendList success handler writes
     * into. Both loads toast data_error and return if currentAudio is still null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false).init();
        ButterKnife.bind(this);
        // Registers this activity with Aria's download scheduler, whose events reach the @Download
        // methods through the listener proxy; paired with unRegister in onDestroy.
        Aria.download(this).register();
        FloatWindowManager.getInstance().hide();
        initViews();
        //加载详情
        loadAudioDetail();
        //加载推荐列表
        loadRecommendList();
        playerHelper = new PlayerHelper(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, before the superclass teardown runs.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    /**
     * Handles a relaunch of this activity with new extras; both extras must be present, otherwise
     * the intent is ignored. Views are not rebound here; onPlayingMetaChanged does that when the
     * service reports a different track.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AudioItemEntity audio = intent.hasExtra("audio") ? (AudioItemEntity) intent.getSerializableExtra("audio") : null;
        List<AudioItemEntity> audios = intent.hasExtra("audios") ? intent.getParcelableArrayListExtra("audios") : null;
        if (audio != null && audios != null) {
            playAudioList(audios, audio);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Kept in step with the activity lifecycle together with onResume.
        playerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerHelper.resume();

    }

    @Override
    public void onBackPressed() {
        // Posts the SMALL_MUSIC_PLAYER event before finishing; initViews posts
        // SMALL_MUSIC_PLAYER_DISMISS on the way in.
        EventBus.getDefault().post(new XEvent("SMALL_MUSIC_PLAYER", null));
        super.onBackPressed();
    }

    /**
     * Single click handler for all the bound ids. isFastDoubleClick drops a rapid second tap
     * before anything else runs.
     */
    @OnClick({R.id.iv_card_info, R.id.iv_card_info_button, R.id.iv_back, R.id.iv_more, R.id.iv_change_batch, R.id.iv_like_icon, R.id.tv_download,
            R.id.tv_share, R.id.tv_collect, R.id.tv_reward, R.id.tv_timing, R.id.iv_head, R.id.view_close_live_hint})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        //判断登录
        if (view.getId() != R.id.tv_timing && view.getId() != R.id.iv_back && view.getId() != R.id.view_close_live_hint && view.getId() != R.id.iv_card_info) {
            // Every id except tv_timing, iv_back, view_close_live_hint and iv_card_info needs a
            // login; when checkLogin returns false the tap does nothing more. mContext must be a
            // BaseActivity for this cast.
            if (!((BaseActivity) mContext).checkLogin()) return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // iv_more and tv_share open the same share dialog and differ only in the analytics
            // event.
            case R.id.iv_more:
                Analytics.onEvent("audioplaybackpage_more_click");
                showShareDialog();
                break;

            case R.id.tv_share:
                Analytics.onEvent("audioplaybackpage_share_click");
                showShareDialog();
                break;

            case R.id.iv_head:
                onHeadClick();
                break;

            case R.id.iv_card_info:
                Analytics.onEvent("audioplaybackpage_goroom_click");
                enterLiveRoom();
                break;

            // With currentAudio null nothing happens; the follow branch flips on isFollow, true
            // sending unfollow and false sending follow.
            case R.id.iv_card_info_button://判断有没有直播，有就跳转直播间，没有就关注主播
                if (currentAudio != null) {
                    if (currentAudio.rtcRoom != null) {
                        enterLiveRoom();
                    } else {
                        if (currentAudio.isFollow) {//已经关注,取关
                            unfollowUser(currentAudio.userId);
                        } else {
                            followUser(currentAudio.userId);
                        }
                    }
                }
                break;

            case R.id.iv_change_batch:
                Analytics.onEvent("audioplaybackpage_change_click");
                loadRecommendList();
                break;

            case R.id.iv_like_icon:
                toggleLike();
                break;
            case R.id.tv_download:
                Analytics.onEvent("audioplaybackpage_cache_click");
                downloadAudio();
                break;

            case R.id.tv_collect:
                toggleCollect();
                break;

            case R.id.tv_reward:
                Analytics.onEvent("audioplaybackpage_reward_click");
                // Either branch ends in the reward dialog, since loadRewardGifts opens it after a
                // successful fetch.
                if (rewardGifts == null || rewardGifts.isEmpty()) {
                    loadRewardGifts();
                } else {
                    showRewardDialog();
                }
                break;

            case R.id.tv_timing:
                Analytics.onEvent("audioplaybackpage_time_click");
                showTimingDialog();
                break;
            case R.id.view_close_live_hint:
                if (mIvLiveHint.getVisibility() == View.VISIBLE) {
                    mIvLiveHint.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayStateChanged() {
        XLog.e("onPlayStateChanged");
        updatePlayState();
    }

    /**
     * Copies the "audio" and "audios" extras into currentAudio and playlist before delegating; a
     * missing extra leaves its field as it was. registerPlaybackReceiver and loadAudioDetail read
     * these fields.
     */
    @Override
    public MusicPlayerManager.ServiceBinding bindMusicService() {
        //先获取传递的数据
        Intent extra = getIntent();
        if (extra.hasExtra("audio")) {
            currentAudio = (AudioItemEntity) extra.getSerializableExtra("audio");
        }
        if (extra.hasExtra("audios")) {
            playlist = extra.getParcelableArrayListExtra("audios");
        }
        return super.bindMusicService();
    }

    /**
     * A null list becomes empty, and the list is copied so later changes to the caller's list,
     * such as adapter refreshes, do not alter playlist. Playback of audioItemEntity within it is
     * then started on MusicPlayerManager.
     */
    public void playAudioList(List<AudioItemEntity> audioItems, AudioItemEntity audioItemEntity) {
        List<AudioItemEntity> audios = audioItems;
        if (audios == null) {
            audios = new ArrayList<>();
        }
        playlist = new ArrayList<>(audios);
        MusicPlayerManager.play(playlist, audioItemEntity, true);
    }

    /**
     * Once the superclass has registered the receiver, starts the audio from the intent: inside
     * playlist when one is known, otherwise alone through playEntity; nothing is started while
     * currentAudio is null. It then syncs the play/pause button and the play-mode button without
     * animation.
     */
    @Override
    public void registerPlaybackReceiver() {
        super.registerPlaybackReceiver();
        if (this.currentAudio != null) {
            if (this.playlist != null) {
                MusicPlayerManager.play(this.playlist, this.currentAudio, true);
            } else {
                MusicPlayerManager.playEntity(this.currentAudio);
            }
        }
        updatePlayState();
        updatePlayMode(false);
    }

    /**
     * 加载音频详情
     */
    public final void loadAudioDetail() {
        // Binds the cached intent data first so the screen is filled before the network returns,
        // then fetches full details and binds again. A null currentAudio toasts data_error and
        // skips both steps.
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        bindAudioViews();

        RequestHelper.request(this, ApiClient.createService(AudioApi.class).getPlayAudioInfo(currentAudio.id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AudioItemEntity>>() {
            @Override
            public void onNext(ResultEntity<AudioItemEntity> resultResp) {
                if (resultResp.isSuccess()) {
                    Analytics.onEvent("audioplaybackpage_load");
                    //加载打赏数据
                    loadRewardAmountData();
                    // Replaced only after loadRewardAmountData was called above, so that request
                    // used the previous object's id. The response data may be null; the room check
                    // and bindAudioViews both accept that.
                    currentAudio = resultResp.getData();
                    AudioItemEntity.RtcRoomBean room = currentAudio != null ? currentAudio.rtcRoom : null;
                    if (null == room) {
                        mHeadCircle1.setVisibility(View.INVISIBLE);
                        mHeadCircle2.setVisibility(View.INVISIBLE);
                        mIvLiveHint.setVisibility(View.GONE);
                    } else {
                        mHeadCircle1.setVisibility(View.VISIBLE);
                        mHeadCircle2.setVisibility(View.VISIBLE);
                        mIvLiveHint.setVisibility(View.VISIBLE);
                        // Auto-hides the hint after 5 seconds; hideLiveHint rechecks the view for
                        // null before touching it.
                        mIvLiveHint.postDelayed(MusicPlayerActivity.this::hideLiveHint, 5000L);
                    }
                    bindAudioViews();
                } else {
                    XToast.showToast(resultResp.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true));
    }

    private void hideLiveHint() {
        if (mIvLiveHint != null) {
            mIvLiveHint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the reward total when the server returns a non-empty string and hides the label when
     * it is empty; a failed response or an error leaves the label as it was. Called from
     * loadAudioDetail, rewardAudio and refreshRewardAmount.
     */
    public final void loadRewardAmountData() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).getAudioRewardAmount(currentAudio.id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AudioRewardAmountEntity>>() {
            @Override
            public void onNext(ResultEntity<AudioRewardAmountEntity> resultEntityResultEntity) {
                if (resultEntityResultEntity.isSuccess()) {
                    String rewardAmount = resultEntityResultEntity.getData().getRewardAmount();
                    if (!TextUtils.isEmpty(rewardAmount)) {
                        mTvRewardAmount.setVisibility(View.VISIBLE);
                        mTvRewardAmount.setText(rewardAmount);
                    } else {
                        mTvRewardAmount.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(Throwable e) {

            }
        }, false));
    }

    public final void bindAudioViews() {
        // Every value below falls back to an empty string or false when currentAudio is null, so
        // this can run before the detail load. Both covers use a transparent placeholder.
        String imageUrl = this.currentAudio != null ? this.currentAudio.coverURL : "";
        ImageLoader.loadAutoWithOptions(imageUrl, this.mIvCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        ImageLoader.loadAutoWithOptions(imageUrl, this.mIvBigCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        ImageLoader.loadAutoDefault(this.currentAudio != null ? this.currentAudio.userAvatar : "", this.mIvHead);
        bindCardInfo();
        String title = this.currentAudio != null ? this.currentAudio.title : "";
        TextView mTvTitle = this.mTvTitle;
        // TextUtils.isEmpty treats null as empty, so a null title is shown as "".
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        mTvTitle.setText(title);
        String playCount = this.currentAudio != null ? ImageUtil.formatCount(this.currentAudio.getPlayCountValue()) : "";
        this.mTvPlayCount.setText(playCount);
        String likeCount = this.currentAudio != null ? ImageUtil.formatCount(this.currentAudio.getLikeCountValue()) : "";
        this.mTvLikeCount.setText(likeCount);
        // Only status 1 counts as liked; 0, -1 (sent by an unlike) or any other value shows the
        // unliked icon. The collect drawable follows the same rule for collectStatus.
        boolean isLike = this.currentAudio != null && this.currentAudio.likeStatus == 1;
        this.mIvLikeIcon.setImageResource(isLike ? R.drawable.ic_liked_icon : R.drawable.ic_like_icon);
        boolean isCollect = this.currentAudio != null && this.currentAudio.collectStatus == 1;
        XTextViewUtil.setDrawable(this, this.mTvCollect, isCollect ? R.drawable.ic_mp_collected_icon : R.drawable.ic_mp_collect_icon, 1, XDpUtil.dp2px(3.0f));
        // Passes null when there is no audio, which hides the category row.
        this.renderCategories(this.currentAudio == null ? null : this.currentAudio.categorySimpleList);
    }

    /**
     * Shows one of two cards. With an rtcRoom it shows the room cover and name and an enter button
     * with a live icon; without one it shows the creator's avatar, name and work count and a
     * follow or followed button. The follow handlers call this alone after changing isFollow.
     */
    public final void bindCardInfo() {
        AudioItemEntity.RtcRoomBean rtcRoom = this.currentAudio == null ? null : this.currentAudio.rtcRoom;
        if (rtcRoom != null) {
            ImageLoader.loadAutoDefault(rtcRoom.getRoomCover(), this.mIvCardImg);
            this.mTvCardInfoTitle.setText(rtcRoom.getRoomName());
            this.mTvCardInfoDesc.setText(R.string.go_to_living_room);
            this.mIvCardInfoButton.setBackgroundResource(R.drawable.ic_label_bg3);
            XTextViewUtil.setDrawable(this, this.mTvCardInfoButton, R.drawable.ic_mp_living_icon, 0, XDpUtil.dp2px(3.0f));
            this.mTvCardInfoButton.setText(R.string.enter);
        } else {
            ImageLoader.loadAutoDefault(this.currentAudio != null ? this.currentAudio.userAvatar : "", this.mIvCardImg);
            this.mTvCardInfoTitle.setText(this.currentAudio != null ? this.currentAudio.userName : "");
            // A missing audio gives 0 works in the few_work text.
            int num = this.currentAudio == null ? 0 : this.currentAudio.userWorkNum;
            this.mTvCardInfoDesc.setText(ResourceUtils.formatString(R.string.few_work, num));
            XTextViewUtil.clearDrawable(this, this.mTvCardInfoButton);
            boolean isFollow = this.currentAudio != null && this.currentAudio.isFollow;
            this.mIvCardInfoButton.setBackgroundResource(isFollow ? R.drawable.ic_label_bg5 : R.drawable.ic_label_bg3);
            this.mTvCardInfoButton.setText(isFollow ? R.string.focused : R.string.focus);
        }
    }

    /**
     * Sends the opposite of the current state: likeStatus 1 sends -1, any other value sends 1. The
     * local field and views change only after the server confirms; a failed response toasts its
     * message and keeps the old state.
     */
    public final void toggleLike() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        Analytics.onEvent("audioplaybackpage_like_click");
        int status = currentAudio.likeStatus == 1 ? -1 : 1;
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).setLikeAudio(currentAudio.id, status)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
            @Override
            public void onNext(ResultEntity<Object> objectResultEntity) {
                if (objectResultEntity.isSuccess()) {
                    currentAudio.likeStatus = status;
                    if (status == 1) {
                        XToast.showToast(R.string.like_success);
                    } else {
                        XToast.showToast(R.string.cancel_like_success);
                    }
                    bindAudioViews();
                } else {
                    XToast.showToast(objectResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true));
    }

    /**
     * Same pattern as toggleLike for the collect flag: collectStatus 1 sends -1, anything else
     * sends 1, and collectStatus is written only on success before bindAudioViews redraws the
     * collect icon.
     */
    public final void toggleCollect() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        Analytics.onEvent("audioplaybackpage_collection_click");
        int status = currentAudio.collectStatus == 1 ? -1 : 1;
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).setAudioCollect(currentAudio.id, status)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
            @Override
            public void onNext(ResultEntity<Object> objectResultEntity) {
                if (objectResultEntity.isSuccess()) {
                    currentAudio.collectStatus = status;
                    if (status == 1) {
                        XToast.showToast(R.string.fav_success);
                    } else {
                        XToast.showToast(R.string.cancel_fav_success);
                    }
                    bindAudioViews();
                } else {
                    XToast.showToast(objectResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, true));
    }

    /**
     * 加载推荐列表
     */
    public final void loadRecommendList() {
        // Replaces the recommendation grid with the server's list for currentAudio; null data
        // keeps the current items and errors are ignored. Also run by iv_change_batch and whenever
        // a different track starts.
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).getJointlyAudioList(currentAudio.id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AudioItemEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<AudioItemEntity>> listResultEntity) {
                if (listResultEntity.isSuccess()) {
                    if (listResultEntity.getData() != null) {
                        audioAdapter.setNewInstance(listResultEntity.getData().getList());
                    }

                } else {
                    XToast.showToast(listResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }, false));
    }

    /**
     * 获取打赏礼物
     */
    public final void loadRewardGifts() {
        // Needs no currentAudio; on success it caches a copy of the gift list and opens the reward
        // dialog straight away.
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).getAudioRewardGifts()).subscribe((new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AudioRewardGiftsEntity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<AudioRewardGiftsEntity>> listResultEntity) {
                if (listResultEntity.isSuccess()) {
                    // A null data object or list makes the copy throw, which is caught and shown
                    // as data_error.
                    try {
                        rewardGifts = new ArrayList<>(listResultEntity.getData().getList());
                        showRewardDialog();
                    } catch (Exception e) {
                        XToast.showToast(R.string.data_error);
                        e.printStackTrace();
                    }
                } else {
                    XToast.showToast(listResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {
                XToast.showToast(throwable.getMessage());
            }
        }, true)));
    }

    public final void showRewardDialog() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }

        // On the tv_reward path rewardGifts is non-empty or freshly loaded by the time this runs.
        AudioRewardDialog rewardDialog = AudioRewardDialog.newInstance(currentAudio.userAvatar, currentAudio.userName, rewardGifts);
        rewardDialog.show(getSupportFragmentManager(), "AudioRewardDialog");
    }

    public void rewardAudio(String currency, int num) {
        // An empty currency or a missing audio stops with data_error; otherwise num of the
        // currency is sent for currentAudio to its creator's userId.
        if (currentAudio == null || TextUtils.isEmpty(currency)) {
            XToast.showToast(R.string.data_error);
            return;
        }

        RequestHelper.request(this, ApiClient.createService(AudioApi.class).sendAudioRewardGifts(currentAudio.id, currentAudio.userId, currency, num, false)).subscribe((new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RewardGiftEntity>>() {
            @Override
            public void onNext(ResultEntity<RewardGiftEntity> basicResp) {
                if (basicResp.isSuccess()) {
                    // A negative balance opens a dialog with the little_money_little text whose
                    // recharge_now button leads to goRecharge and whose cancel button has no
                    // handler. Example: balance -1 shows the dialog; balance 0 counts as success.
                    if (basicResp.getData().getBalance() < 0) {
                        MainDialogUtils.buildStyledDialog(mContext, ResourceUtils.getString(R.string.little_money_little), "", ResourceUtils.getString(R.string.recharge_now),
                                ResourceUtils.getColor(x.lib.R.color.md_white_1000), R.drawable.btn_login, dialog -> {
                                    goRecharge(dialog);
                                },
                                ResourceUtils.getString(R.string.cancel), ResourceUtils.getColor(x.lib.R.color.txt_303),
                                R.drawable.shape_f7f7fa_c20, null)
                                .show();
                    } else {
                        // Otherwise the returned balance becomes the stored user's coin count,
                        // written back through GreenDaoManager, and the reward total is fetched
                        // again.
                        User user = GreenDaoManager.getInstance().getUserDao();
                        user.setCoin(basicResp.getData().getBalance());
                        GreenDaoManager.getInstance().updateUser(user);
                        XToast.showToast(R.string.reward_success_tip);
                        //刷新赏金
                        loadRewardAmountData();
                    }

                } else {
                    XToast.showToast(basicResp.getMsg());
                }
            }

            // Dismisses first so the dialog does not remain over the recharge screen.
            private void goRecharge(MainDialog dialog) {
                dialog.dismiss();
                mContext.startActivity(new Intent(MusicPlayerActivity.this.mContext, RechargeActivity.class));
            }

            @Override
            public void error(Throwable e) {
            }
        }, true)));
    }

    /**
     * 此时播放的音频数据改变了，那么更新UI显示
     */
    @Override
    public void onPlayingMetaChanged() {
        XLog.e("onPlayingMetaChanged");

        // Compares the service's playing audio with currentAudio using equals; the local variable
        // shadows the field, so the field is reached through this. The same track only reports a
        // play; a different one resets the seek bar, becomes currentAudio, reports a play and
        // reloads details and recommendations. A null playing audio changes nothing here, but an
        // open playlist dialog is told about the queue in every case.
        AudioItemEntity currentAudio = PlayerManager.getInstance().getPlayingAudio();
        if (currentAudio != null) {
            if (currentAudio.equals(this.currentAudio)) {//如果是列表中的同一首歌
                XLog.e("同一首歌");
                reportPlayback();
            } else {
                // Reset before the swap so the previous track's progress is not shown against the
                // new one.
                mSeekBar.reset();
                this.currentAudio = currentAudio;
                this.reportPlayback();
                this.loadAudioDetail();//重新加载数据
                this.loadRecommendList();//重新加载列表
            }
        }

        // The tag must match the one used in showPlaylistDialog.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("PlaylistDialog");
        if (fragmentByTag instanceof PlaylistDialog) {
            ((PlaylistDialog) fragmentByTag).onQueueChanged();
        }
    }

    @Override
    public void onUpdateProgressViews(int progress, int total) {
        NumberSeekBar mSeekBar = this.mSeekBar;
        // Progress that arrives while the view field is null is dropped.
        if (mSeekBar == null) return;
        mSeekBar.update(progress, total);
    }

    @Override
    public void onTimerCancelled() {
        TextView mTvTiming = this.mTvTiming;
        if (mTvTiming != null) {
            mTvTiming.setText(R.string.timing);
        }
    }

    /**
     * Negative values are ignored; others are formatted as seconds by XDateUtils.formatSecond.
     * onTimerCancelled and onTimerReset both restore the plain timing label.
     */
    @Override
    public void onTimingTick(long timeFormat) {
        TextView mTvTiming = this.mTvTiming;
        if (mTvTiming != null && timeFormat >= 0) {
            mTvTiming.setText(XDateUtils.formatSecond(timeFormat));
        }
    }

    @Override
    public void onTimerReset() {
        TextView mTvTiming = this.mTvTiming;
        if (mTvTiming != null) {
            mTvTiming.setText(R.string.timing);
        }
    }

    public final void showShareDialog() {
        new AudioShareDialog(this).setAudioInfo(this.currentAudio).show();
    }

    public final void showTimingDialog() {
        AudioTimingOperateDialog.newInstance().show(getSupportFragmentManager(), "AudioTimingOperateDialog");
    }

    /**
     * Runs from onCreate after ButterKnife.bind. Posts SMALL_MUSIC_PLAYER_DISMISS, pushes the back
     * button down by the status-bar height plus 6 dp because onCreate made the status bar
     * transparent, and sets up a 3-column recommendation grid with 8 dp spacing. The controller
     * callbacks map its buttons to MusicPlayerManager calls.
     */
    @Override
    public void initViews() {
        //隐藏迷你音乐播放器
        EventBus.getDefault().post(new XEvent("SMALL_MUSIC_PLAYER_DISMISS", null));
        ((ViewGroup.MarginLayoutParams) mIvBack.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6);
        mRvList.setLayoutManager(new CustomGridLayoutManager(this, 3));
        mRvList.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(8), false));
        audioAdapter = new AudioGridAdapter();
        audioAdapter.setOnItemClickListener(this::onRecommendItemClick);
        mRvList.setAdapter(audioAdapter);
        mSeekBar.setCallback(this::onSeekBarChanged);
        mMusicPlayerController.setCallback(new MusicPlayerController.Callback() {
            @Override
            public void onPlayModeClick(View v) {
                Analytics.onEvent("audioplaybackpage_playmode_click");
                MusicPlayerManager.stopService();
            }

            @Override
            public void onPreClick(View v) {
                Analytics.onEvent("audioplaybackpage_previous_click");
                MusicPlayerManager.skipPrevious();
            }

            @Override
            public void onPlayPauseClick(View v) {
                Analytics.onEvent("audioplaybackpage_playpause_click");
                // Play/pause toggles on the service's current state rather than on a local flag.
                if (MusicPlayerManager.isPlaying()) {
                    MusicPlayerManager.pause();
                } else {
                    MusicPlayerManager.resume();
                }
            }

            @Override
            public void onNextClick(View v) {
                Analytics.onEvent("audioplaybackpage_next_click");
                MusicPlayerManager.skipNext();
            }

            @Override
            public void onPlaylistClick(View v) {
                Analytics.onEvent("audioplaybackpage_playlist_click");
                openPlaylistDialog(MusicPlayerActivity.this);
            }
        });
    }

    /**
     * Plays the whole recommendation list starting at the tapped entry; a null item from getItem
     * is ignored. playAudioList copies the data, so the next loadRecommendList does not alter the
     * queue.
     */
    private void onRecommendItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AudioItemEntity item = audioAdapter.getItem(position);
        if (item != null) {
            Analytics.onEvent("audioplaybackpage_recommendedaudio_click");
            playAudioList(audioAdapter.getData(), item);
        }
    }

    private void onSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user act here; programmatic updates with fromUser false are ignored.
        if (fromUser) {
            MusicPlayerManager.setPlayMode(progress);
            onUpdateProgressViews(MusicPlayerManager.getCurrentPosition(), MusicPlayerManager.getDuration());
        }
    }

    /**
     * The avatar behaves like the card: a live room is entered, otherwise the creator's profile
     * opens.
     */
    public final void onHeadClick() {
        Analytics.onEvent("audioplaybackpage_headportrait_click");
        enterLiveRoom();
    }

    /**
     * Enters the room by id and type when the audio has an rtcRoom and opens the creator's profile
     * otherwise; a null currentAudio does nothing.
     */
    public final void enterLiveRoom() {
        if (null != currentAudio) {
            if (null == currentAudio.rtcRoom) {
                openUserProfile();
            } else {
                CurrentRoom.enterRoom(this, currentAudio.rtcRoom.getRoomId(), currentAudio.rtcRoom.getRoomType(), true);
            }
        }
    }

    /**
     * CheckResult is suppressed because the permission subscription's Disposable is not kept.
     * Write permission is requested on each tap before anything is queued.
     */
    @SuppressLint("CheckResult")
    public final void downloadAudio() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        XPermissionUtil.getRxPermission((Activity) mContext).requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissionResult) {
                        if (permissionResult.granted) {
                            // The target is the directory from CacheDirs.getAsmrDir joined
                            // directly with the audio id and ".mp3", so id 42 gives getAsmrDir() +
                            // "42.mp3".
                            String filePath =  CacheDirs.getAsmrDir();
                            String audioPath = filePath + currentAudio.id + ".mp3";
                            boolean taskExists = Aria.download(this).taskExists(currentAudio.url);
                            XLog.e("filePath = " + filePath + " taskExists = " + taskExists);
                            // An existing task for the same url is not queued twice; the user gets
                            // the same toast that onDownloadStart shows.
                            if (taskExists) {
                                XToast.showToast(R.string.downloading_queue_tip);
                            } else {
                                // The audio is stored as JSON in the task's extend field, so its
                                // metadata travels with the download task.
                                long taskId = Aria.download(MusicPlayerActivity.this)
                                        .load(currentAudio.url)   //读取下载地址
                                        .setFilePath(audioPath) //设置文件保存的完整路径
                                        .setExtendField(XJSONUtils.toJson(currentAudio))
                                        .create();   //启动下载
                                XLog.e("taskId = " + taskId);
                            }

                        } else {
                            // Denial logs the permission name and asks the user to grant it and
                            // try again.
                            XLog.d(this, ResourceUtils.getString(R.string.refuse_colon) + permissionResult.name);
                            XToast.showToast(ResourceUtils.getString(R.string.please_authorize_relevant_permissions_and_try_again));
                        }
                    }
                });
    }

    public final void openUserProfile() {
        if (currentAudio != null) {
            UserActivity.launchUserActivity(mContext, currentAudio.userId);
        }
    }

    /**
     * Opens the category screen for the tapped tag's id.
     */
    private void onCategoryClick(AudioCollectionEntity.SubList entity, View v) {
        Analytics.onEvent("audioplaybackpage_categorylabel_click");
        AudioCategoryActivity.start(this, entity.getId());
    }

    public final void renderCategories(List<AudioCollectionEntity.SubList> list) {
        // Cleared first so repeated binds do not pile up duplicate chips.
        mLlContainer.removeAllViews();
        if (list != null && !list.isEmpty()) {
            mLlContainer.setVisibility(View.VISIBLE);
            for (AudioCollectionEntity.SubList subList : list) {
                // Entries without a name get no chip; if all are unnamed, the row stays visible
                // but empty.
                if (TextUtils.isEmpty(subList.getName())) {
                    continue;
                }
                AppCompatTextView textView = new AppCompatTextView(this);
                // Each chip is 16 dp high with a 4 dp right margin, 7 dp side padding and 10 dip
                // white text on a rounded background.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(16));
                params.rightMargin = XDpUtil.dp2px(4);
                // The lambda captures this iteration's subList, so each chip opens its own
                // category.
                textView.setOnClickListener(view -> onCategoryClick(subList, view));
                textView.setLayoutParams(params);
                textView.setPadding(XDpUtil.dp2px(7), 0, XDpUtil.dp2px(7), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                textView.setTextColor(ResourceUtils.getColor(R.color.txt_white));
                textView.setBackgroundResource(R.drawable.bg_white14_c4);
                textView.setText(subList.getName());
                mLlContainer.addView(textView);
            }
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Increments the play count on the server without reacting to the result; showToast(false) is
     * set on the subscriber and both callbacks are empty. Called from onPlayingMetaChanged for
     * every non-null playing track.
     */
    public final void reportPlayback() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).incrementAudioPlay(currentAudio.id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
            @Override
            public void onNext(ResultEntity<Object> objectResultEntity) {

            }

            @Override
            public void error(Throwable throwable) {

            }
        }, false).showToast(false));
    }

    /**
     * Sends a report for currentAudio; success shows report_success and a failed response shows
     * the server message.
     */
    public void reportAudio() {
        if (currentAudio == null) {
            XToast.showToast(R.string.data_error);
            return;
        }
        RequestHelper.request(this, ApiClient.createService(AudioApi.class).reportAudio(currentAudio.id)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
            @Override
            public void onNext(ResultEntity<Object> objectResultEntity) {
                if (objectResultEntity.isSuccess()) {
                    XToast.showToast(R.string.report_success);
                } else {
                    XToast.showToast(objectResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {
            }
        }, false));
    }

    /**
     * On success broadcasts UN_FOLLOW_USER with the id, lowers the stored follow count, clears
     * isFollow and redraws the card; a failed response toasts its message.
     */
    public final void unfollowUser(final String userId) {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).unfollow(userId)).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                if (resultEntity.isSuccess()) {
                    //关注Event通知
                    EventBus.getDefault().post(new XEvent("UN_FOLLOW_USER", userId));
                    //关注数-1
                    User userDao = GreenDaoManager.getInstance().getUserDao();
                    // The count is clamped at zero: 5 becomes 4, while 1 or 0 both become 0.
                    if (userDao.getFollowCount() <= 1) {
                        userDao.setFollowCount(0L);
                    } else {
                        userDao.setFollowCount(userDao.getFollowCount() - 1);
                    }
                    GreenDaoManager.getInstance().updateUser(userDao);
                    if (currentAudio != null) {
                        currentAudio.isFollow = false;
                        bindCardInfo();
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        }));
    }

    /**
     * Mirror of unfollowUser: on success broadcasts FOLLOW_USER, raises the stored follow count by
     * one (4 becomes 5), sets isFollow and redraws only the card.
     */
    public final void followUser(final String userId) {
        RequestHelper.request(mContext, (ApiClient.createService(FollowApi.class)).follow(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            //关注Event通知
                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", userId));
                            //关注数+1
                            User userDao = GreenDaoManager.getInstance().getUserDao();
                            userDao.setFollowCount(userDao.getFollowCount() + 1);
                            GreenDaoManager.getInstance().updateUser(userDao);
                            if (currentAudio != null) {
                                currentAudio.isFollow = true;
                                bindCardInfo();
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }

                }));
    }

    /**
     * Reached through the listener proxy's onTaskStart; tells the user the file is in the download
     * queue.
     */
    @Download.onTaskStart
    public void onDownloadStart(DownloadTask downloadTask) {
        XToast.showToast(R.string.downloading_queue_tip);
    }

    /**
     * Completion and failure are only logged.
     */
    @Download.onTaskComplete
    public void onDownloadComplete(DownloadTask downloadTask) {
        XLog.e("taskComplete");
    }

    @Download.onTaskFail
    public void onDownloadFail(DownloadTask downloadTask) {
        XLog.e("taskFail");
    }

    /**
     * These static helpers take the activity as an explicit argument and forward to its members;
     * openPlaylistDialog is the one used by the controller's playlist button.
     */
    public static void openPlaylistDialog(MusicPlayerActivity that) {
        that.showPlaylistDialog();
    }

    public static void refreshRewardAmount(MusicPlayerActivity that) {
        that.loadRewardAmountData();
    }

    public static AudioItemEntity getCurrentAudio(MusicPlayerActivity that) {
        return that.currentAudio;
    }

    /**
     * Returns the value it stored so it can be used inside an expression; setRewardGifts does the
     * same.
     */
    public static AudioItemEntity setCurrentAudio(MusicPlayerActivity that, AudioItemEntity audio) {
        that.currentAudio = audio;
        return audio;
    }

    public static void refreshViews(MusicPlayerActivity that) {
        that.bindAudioViews();
    }

    public static AudioGridAdapter getAudioAdapter(MusicPlayerActivity that) {
        return that.audioAdapter;
    }

    public static ArrayList setRewardGifts(MusicPlayerActivity that, ArrayList list) {
        that.rewardGifts = list;
        return list;
    }

    public static void onRewardGiftsLoaded(MusicPlayerActivity that) {
        that.showRewardDialog();
    }

    public static void refreshCardInfo(MusicPlayerActivity that) {
        that.bindCardInfo();
    }

    /**
     * The PlaylistDialog tag is the key that the meta, mode and queue callbacks use to find this
     * dialog.
     */
    public final void showPlaylistDialog() {
        PlaylistDialog.newInstance().show(getSupportFragmentManager(), "PlaylistDialog");
    }

    /**
     * Returns early before views are bound; otherwise sets the button and the page title to
     * now_playing or now_pause from the service's state.
     */
    public final void updatePlayState() {
        if (mMusicPlayerController == null) return;
        boolean isPlaying = MusicPlayerManager.isPlaying();
        mMusicPlayerController.updatePlayPauseState(isPlaying);
        mTvPageTitle.setText(isPlaying ? R.string.now_playing : R.string.now_pause);
    }

    /**
     * Animates the mode button because this follows a live mode change, then forwards the change
     * to an open playlist dialog.
     */
    @Override
    public void onPlayModeChanged() {
        XLog.e("onPlayModeChanged");
        updatePlayMode(true);

        Fragment dialog = getSupportFragmentManager().findFragmentByTag("PlaylistDialog");
        if (dialog instanceof PlaylistDialog) {
            ((PlaylistDialog) dialog).onPlayModeChanged();
        }
    }

    public final void updatePlayMode(boolean animation) {
        MusicPlayerController mMusicPlayerController = this.mMusicPlayerController;
        if (mMusicPlayerController == null) {
            return;
        }
        // The play-mode button is drawn from the service's play mode. The animation runs only
        // for user-driven mode changes, not on the first bind.
        mMusicPlayerController.updatePlayModeState(MusicPlayerManager.getPlayMode(), animation);
    }

    /**
     * Only forwards to an open playlist dialog; this screen's own views wait for
     * onPlayingMetaChanged.
     */
    @Override
    public void onQueueChanged() {
        XLog.e("onQueueChanged");
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("PlaylistDialog");
        if (dialog instanceof PlaylistDialog) {
            ((PlaylistDialog) dialog).onQueueChanged();
        }
    }
}
