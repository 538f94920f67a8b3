/*
 * Drives a voice speed-matching screen: after binding views it blurs a snapshot of the window into
 * a cover image, then fetches a scrolling user list, the glowing-ball avatars for the current
 * filter, the voice-match label text and the user's material score. Tapping the match button asks
 * for the record-audio permission, then either starts a match or, while searching with a known
 * hisId, sends stopMatch and resets the button. Match progress arrives as XEvents. Failure and
 * rejection reset the UI, while success shows both avatars, closes any open voice-room activities
 * and, one second later, opens VoiceChatActivity. The searching flag and hisId are the state
 * shared by the button, the event handler and onDestroy.
 */
package com.dornera.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.BallUserEntity;
import com.dornera.app.entity.HisEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MatchUserEntity;
import com.dornera.app.entity.VoiceConfig;
import com.dornera.app.entity.message.VoiceMatchSuccessMsg;
import com.dornera.app.entity.message.VoiceRejectMsg;
import com.dornera.app.entity.message.VoiceWaitMsg;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.CustomViewSwitcher;
import com.dornera.app.widget.dialog.CompleteMaterialDialog;
import com.dornera.app.widget.pop.MatchFilter2Pop;
import com.dornera.app.widget.rolling.BallViewGroup;
import com.wangcheng.olive.R;

import analytics.Analytics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;

import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.http.UserApi;

import io.reactivex.schedulers.Schedulers;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;
import x.lib.view.image.round.RoundedImageView;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 速配
 */
public class SpeedDatingActivity extends BaseActivity {

    /**
     * loadSwitcherUsers starts switching once the list arrives; onPause and onDestroy stop it and
     * onResume restarts it.
     */
    @BindView(R.id.friend_second_switcher)
    public CustomViewSwitcher mCustomViewSwitcher;  // 滚动视图
    @BindView(R.id.friend_second_filter)
    public TextView mSecondFilterlView;
    @BindView(R.id.friend_second_ball)
    public BallViewGroup mBallViewGroup;
    @BindView(R.id.friend_second_matching)
    public TextView mMatching;
    /**
     * Overlay holding both result avatars. showMatchSuccess shows it, and showSearchingUi,
     * resetMatchingUi and the delayed launch hide it.
     */
    @BindView(R.id.match_result_view)
    public View mResultView;
    /**
     * Receives the blurred window snapshot produced in initViews.
     */
    @BindView(R.id.match_cover)
    public ImageView mCover;
    @BindView(R.id.match_result_1)
    public ImageView mResultAvatar1;
    @BindView(R.id.match_result_2)
    public ImageView mResultAvatar2;

    /**
     * True from a successful startMatch response until a reset or a match success. matching()
     * checks it together with hisId to decide between stopping and starting.
     */
    public boolean searching;
    /**
     * Filter sent to both getBallUsers and startMatch. It starts at 0 and changes only through
     * setFilterIndex.
     */
    public int filterIndex = 0;
    /**
     * Assigned only from the startMatch response in fetchHisAndSearch. A non-empty value is sent
     * to stopMatch by matching() (while searching) and by onDestroy.
     */
    public String hisId;

    /**
     * Reloads the balls only when the index changes. Moving from 0 to 2 loads filter 2, while
     * picking 2 again in the popup sends no request.
     */
    private void setFilterIndex(int index) {
        if (filterIndex != index) {
            filterIndex = index;
            loadBallUsers(filterIndex);
        }
    }

    /**
     * 提交匹配
     */
    public final void submitHisMatch(String hisId) {
        // Calls stopMatch with the given id. onNext resets the button without checking isSuccess,
        // so any delivered response returns the UI to keep-searching. Errors are dropped.
        // onDestroy also calls this after nulling the views, which is why resetMatchingUi guards
        // against null.
        RequestHelper.request(mContext,
                ApiClient.createService(HeadlineApi.class)
                        .stopMatch(hisId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        resetMatchingUi();
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * 补全素材评分
     */
    public final void checkMaterialScore() {
        RequestHelper.request(mContext,
                ApiClient.createService(UserApi.class)
                        .getMaterialScore(null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Integer>>() {
                    @Override
                    public void onNext(ResultEntity<Integer> entity) {
                        // A failed result only toasts its message. A successful one opens the
                        // dialog only for a non-null score below 50, so 49 shows it and 50 does
                        // not.
                        if (entity.isSuccess()) {
                            Integer score = entity.getData();
                            if (score != null && 50 > score) {
                                showCompleteMaterialDialog(score);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载滚动列表
     */
    public final void loadSwitcherUsers() {
        RequestHelper.request(mContext,
                ApiClient.createService(HeadlineApi.class)
                        .getMatchUsers())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MatchUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<MatchUserEntity>> entity) {
                        if (entity.isSuccess()) {
                            // bindData and startSwitch run before the emptiness check, so the
                            // check only changes visibility. INVISIBLE keeps the switcher's layout
                            // space when the list is null or empty.
                            mCustomViewSwitcher.bindData(entity.getData().getList()).startSwitch();
                            if(entity.getData().getList() == null || entity.getData().getList().isEmpty()){
                                mCustomViewSwitcher.setVisibility(View.INVISIBLE);
                            }else{
                                mCustomViewSwitcher.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * 加载：发光球
     */
    public final void loadBallUsers(Integer filterId) {
        // Called from init, setFilterIndex and the tab-7 event. Success hands the list to
        // renderBallUsers, and failures and errors leave the current balls as they are.
        RequestHelper.request(mContext,
                ApiClient.createService(HeadlineApi.class)
                        .getBallUsers(filterId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BallUserEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BallUserEntity>> entity) {
                        if (entity.isSuccess()) {
                            renderBallUsers(entity.getData().getList());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    // 加载语音匹配配置
    public final void loadVoiceConfig() {
        RequestHelper.request(mContext,
                ApiClient.createService(HeadlineApi.class)
                        .getVoiceConfig())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<VoiceConfig>>() {
                    @Override
                    public void onNext(ResultEntity<VoiceConfig> entity) {
                        if (entity.isSuccess()) {
                            String text = getString(R.string.voice_chat_matching);
                            // With a freeTime of 30, the label becomes the matching text, a
                            // newline, then voice_chat_free formatted with "30". Both branches
                            // apply the size-14 and bold spans only to the first text.length()
                            // characters, so the free-time line keeps the view's default style.
                            if (entity.getData().getFreeTime() != 0) {
                                String fullText = text + "\n" + String.format(getString(R.string.voice_chat_free), String.valueOf(entity.getData().getFreeTime()));
                                new XTextViewSetSpan(mMatching, fullText)
                                        .setSizeSpan(0, text.length(), 14)
                                        .setStyleSpanBold(0, text.length())
                                        .show();
                            } else {
                                new XTextViewSetSpan(mMatching, text)
                                        .setSizeSpan(0, text.length(), 14)
                                        .setStyleSpanBold(0, text.length())
                                        .show();
                            }
                        } else {
                            // onActivityResult calls this again when VoiceChatActivity returns, so
                            // the free-time line is refreshed after each chat.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    public final void renderBallUsers(List<BallUserEntity> users) {
        // A null list leaves the existing balls in place. A list, even an empty one, clears the
        // group before adding new balls.
        if (users == null) {
            return;
        }
        int padding = XDpUtil.dp2px(11.0F);
        mBallViewGroup.removeAllViews();
        for (int i = 0; i < users.size(); i++) {
            if (i < 4) {
                RoundedImageView roundedImageView = new RoundedImageView(mContext);
                roundedImageView.setOval(true);
                ImageLoader.loadAutoWithOptions(users.get(i).getUserAvatar(), roundedImageView, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(XDpUtil.dp2px(24.0F), XDpUtil.dp2px(24.0F));
                lp.leftMargin = -XDpUtil.dp2px(i == 0 ? 0.0F : 4.0F);
                roundedImageView.setLayoutParams(lp);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // Each user gets a 74dp oval avatar with the glow background and 11dp padding. The
            // padding keeps the glow visible around the picture.
            RoundedImageView iv = new RoundedImageView(mContext);
            iv.setOval(true);
            ImageLoader.loadAutoWithOptions(users.get(i).getUserAvatar(), iv, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            iv.setBackgroundResource(R.drawable.ball_light);
            iv.setPadding(padding, padding, padding, padding);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new ViewGroup.LayoutParams(XDpUtil.dp2px(74.0F), XDpUtil.dp2px(74.0F)));

            // Copy of i captured by the listener. A click prefers the room: a non-empty roomId
            // opens room info, otherwise a non-empty userId opens the profile. A user with neither
            // only logs the first analytics event.
            int userIndex = i;
            iv.setOnClickListener(new XOnClickListener() {
                @Override
                public void onXClick(View v) {
                    Analytics.onEvent("match_headportrait_click");
                    BallUserEntity targetUser = users.get(userIndex);
                    if (!TextUtils.isEmpty(targetUser.getRoomId())) {
                        Analytics.onEvent("goto_voiceroom",getString(R.string.from_make_friend));
                        getRoomInfo(targetUser.getRoomId(), null, false);
                    } else if (!TextUtils.isEmpty(targetUser.getUserId())) {
                        UserActivity.launchUserActivity(mContext, targetUser.getUserId());
                        Analytics.onEvent("home_match_headportrait_click");
                    }
                }
            });
            mBallViewGroup.addView(iv);
        }
        // Auto scroll is enabled after every ball has been added, including when the list was
        // empty.
        mBallViewGroup.setAutoScroll(true);
    }

    public final void resetMatchingUi() {
        // This guard is needed because onDestroy nulls these views and may then trigger
        // submitHisMatch, whose response arrives here afterwards.
        if (mBallViewGroup == null || mMatching == null || mResultView == null) {
            return;
        }
        // Undoes the setSpeed(true) applied by showSearchingUi.
        mBallViewGroup.setSpeed(false);

        searching = false;
        mMatching.setBackgroundResource(R.drawable.shape_friend_match);
        mMatching.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        // Restores the idle button style that showSearchingUi replaced, using keep-searching text.
        mMatching.setText(getString(R.string.headline_keep_searching));
        mMatching.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        mResultView.setVisibility(View.GONE);
    }

    public final void showMatchSuccess(final String hisId, final String rtcToken, final String channelName, String avatar1, String avatar2) {
        // Clearing searching here means a later tap starts a new match rather than stopping this
        // one.
        mBallViewGroup.setSpeed(false);
        searching = false;

        ImageLoader.loadAutoWithOptions(avatar1, mResultAvatar1, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ImageLoader.loadAutoWithOptions(avatar2, mResultAvatar2, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mResultView.setVisibility(View.VISIBLE);

        // 关闭已打开的语音房
        if (XAppManager.getAppManager().isActivityInStack(LoveRoomActivity.class)
                || XAppManager.getAppManager().isActivityInStack(AudioRoomActivity.class)
                || XAppManager.getAppManager().isActivityInStack(AuctionRoomActivity.class)
                || XAppManager.getAppManager().isActivityInStack(PersonalRoomActivity.class)
                || XAppManager.getAppManager().isActivityInStack(MarriageRoomActivity.class)
                || XAppManager.getAppManager().isActivityInStack(RtcRoomActivity.class)) {
            // Posted before the finish calls, so subscribers receive it while those room
            // activities still exist. RtcRoomService is then stopped, so no room service keeps
            // running next to the new chat.
            EventBus.getDefault().post(new XEvent("FINISH_BEFORE", null));
            XAppManager.getAppManager().finishActivity(LoveRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AudioRoomActivity.class);
            XAppManager.getAppManager().finishActivity(AuctionRoomActivity.class);
            // PersonalRoomActivity is among the classes checked above. An open
            // PersonalRoomActivity on its own therefore enters this block.
            XAppManager.getAppManager().finishActivity(PersonalRoomActivity.class);
            XAppManager.getAppManager().finishActivity(MarriageRoomActivity.class);
            XAppManager.getAppManager().finishActivity(RtcRoomActivity.class);
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        }

        // 延时1秒
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 1000 ms later. If onDestroy has nulled the views in between,
                // it skips the launch.
                if (mResultView == null || mMatching == null) {
                    return;
                }
                mResultView.setVisibility(View.GONE);
                Intent intent = new Intent(mContext, VoiceChatActivity.class);
                intent.putExtra("HIS_ID", hisId);
                intent.putExtra("RTC_TOKEN", rtcToken);
                intent.putExtra("RTC_CHANNEL_NAME", channelName);
                // onActivityResult checks request code 1 to reload the voice config when the chat
                // returns.
                startActivityForResult(intent, 1);
                mMatching.setBackgroundResource(R.drawable.shape_friend_match);
            }
        }, 1000);
    }

    public void showCompleteMaterialDialog(Integer score) {
        // The score is shown as text. The confirm button dismisses the dialog and opens
        // UserSetActivity.
        final CompleteMaterialDialog dialog = CompleteMaterialDialog.getInstance(this);
        dialog.showDialog();
        dialog.setSocre(score + "");
        dialog.setCompleteClickListener(new CompleteMaterialDialog.OnMitClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                startActivity(new Intent(mContext, UserSetActivity.class));
            }
        });
    }

    public final void showSearchingUi() {
        // Reached only after a successful startMatch response. Setting searching makes the next
        // button tap stop this match instead of starting another.
        mBallViewGroup.setSpeed(true);
        searching = true;

        mMatching.setBackgroundResource(R.drawable.shape_white_c20_t10);
        mMatching.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        mMatching.setText(getString(R.string.headline_searching));
        mMatching.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

        mResultView.setVisibility(View.GONE);
    }

    /**
     * 取他主机，进行匹配
     */
    public final void fetchHisAndSearch(int filterId) {
        RequestHelper.request(mContext,
                ApiClient.createService(HeadlineApi.class)
                        .startMatch(filterId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<HisEntity>>() {
                    @Override
                    public void onNext(ResultEntity<HisEntity> entity) {
                        if (entity.isSuccess()) {
                            // hisId is stored before the UI switches, so the next tap sees both
                            // searching and the id it needs for stopMatch.
                            hisId = entity.getData().getHisId();
                            showSearchingUi();
                        } else {
                            // On failure searching stays false, so the button keeps its idle look
                            // and the next tap tries to start again.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    // init
    @Override
    public void init() {
        super.init();
        // Four independent requests. Their order only affects which part of the screen fills
        // first.
        loadSwitcherUsers();
        loadBallUsers(filterIndex);
        loadVoiceConfig();
        checkMaterialScore();
    }

    @Override
    public void initViews() {
        // init
        mCustomViewSwitcher.setInAnimation(R.anim.animation_down_up_in_animation)
                .setOutAnimation(R.anim.animation_down_up_out_animation);
        // 设置模糊背景图
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Captures the window 200 ms after initViews is called. A null capture skips the
                // blur and leaves mCover unchanged.
                final Bitmap source = XBitmapUtil.getBitmapFromWindow(mActivity);
                if (source == null) return;
                // The blur runs on the io scheduler and the result is set on the main thread. The
                // map uses the captured source rather than its parameter, which is the same
                // bitmap. Errors are swallowed.
                Observable.just(source).subscribeOn(Schedulers.io()).map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        return XBitmapUtil.vagueImage(mContext, source);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mCover.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        }, 200);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.friend_second_matching)
    public void matching() {
        // Rapid repeat taps are dropped before any permission request.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        // requestEach with a single permission delivers one Permission result per tap. If granted,
        // an active search with a non-empty hisId is stopped; otherwise a new match starts with
        // the current filter. If denied, a toast asks the user to enable permissions.
        XPermissionUtil.getRxPermission(mActivity)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            XLog.d(this, "同意：" + permission.name);
                            if (searching && !TextUtils.isEmpty(hisId)) {
                                submitHisMatch(hisId);
                            } else {
                                Analytics.onEvent("home_match_heartbeat_click");
                                fetchHisAndSearch(filterIndex);
                            }
                        } else {
                            XLog.d(this, "拒绝：" + permission.name);
                            XToast.showToast(getString(R.string.please_open_permissions));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the VoiceChatActivity launch uses request code 1. resultCode and data are ignored.
        if (requestCode == 1) {
            loadVoiceConfig();
        }
    }

    @OnClick({R.id.friend_second_filter, R.id.user_back})
    public void onClickListener(View v) {
        // The filter view and the back button both route here. The popup opens on the current
        // filterIndex and reports the chosen index through setFilterIndex.
        switch (v.getId()) {
            case R.id.friend_second_filter: {
                Analytics.onEvent("home_match_screen_click");
                MatchFilter2Pop.newInstance(mContext, mSecondFilterlView)
                        .setIndex(filterIndex).setPopListener(index -> setFilterIndex(index)).show();
                break;
            }
            case R.id.user_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dating);
        // Binding must come before initViews and init, because both dereference the bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).transparentStatusBar().init();
        initViews();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The switcher stays bound here because onDestroy does not null it.
        if (mCustomViewSwitcher != null) {
            mCustomViewSwitcher.stopSwitch();
        }
        // These views are nulled so the delayed launch runnable and late callbacks into
        // resetMatchingUi hit their null guards. After that, any stored hisId is sent to
        // stopMatch.
        mBallViewGroup = null;
        mMatching = null;
        mResultView = null;
        if (!TextUtils.isEmpty(hisId)) {
            submitHisMatch(hisId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling pauses with the activity and resumes in onResume.
        if (mCustomViewSwitcher != null) {
            mCustomViewSwitcher.stopSwitch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCustomViewSwitcher != null) {
            mCustomViewSwitcher.startSwitch();
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Each branch casts eventObject to the payload type it expects for that event type. The
        // wait event only logs the matched user's name.
        if (event.eventType.equals("voice:chat:match:fail")) {
            resetMatchingUi();
            XToast.showToast(R.string.match_failed);
        } else if (event.eventType.equals("voice:chat:match:wait")) {
            VoiceWaitMsg msg = (VoiceWaitMsg) event.eventObject;
            XLog.e("匹配到：" + msg.getTargetUserName());
        } else if (event.eventType.equals("voice:chat:reject")) {
            VoiceRejectMsg msg = (VoiceRejectMsg) event.eventObject;
            XToast.showToast(msg.getMsg());
            resetMatchingUi();
        } else if (event.eventType.equals("voice:chat:match:success")) {
            VoiceMatchSuccessMsg msg = (VoiceMatchSuccessMsg) event.eventObject;
            XLog.v("SpeedDating", "对方同意了匹配");
            showMatchSuccess(msg.getHisId(), msg.getUserToken(), msg.getChannelName(), msg.getUserCard().getUserAvatar(), msg.getTargetUserCard().getUserAvatar());
        } else if (event.eventType.equals("MAIN_SWITCH_TAB")) {
            // The cast unboxes an Integer payload. Only tab code 7 reloads the balls for the
            // current filter, and other codes do nothing.
            int tabCode = (int) event.eventObject;
            if (7 == tabCode) {
                loadBallUsers(filterIndex);
            }
        }
    }
}
