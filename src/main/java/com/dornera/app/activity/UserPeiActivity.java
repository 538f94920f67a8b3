/*
 * Shows one player's skill profile. It reads the user and skill ids from the launching intent,
 * fetches the skill-user detail and binds it into the views. It then handles taps to follow or
 * unfollow, enter the user's room, play the voice intro, open a private chat and place an order.
 * The field skillUser is set only by bindSkillUser, and every tap branch that reads it returns
 * early while it is null, so nothing works until the first load succeeds. Follow and unfollow
 * change the shared skillUser and the button, post an event and adjust the locally stored follow
 * count. Entering a room takes one request without a password and, if the room needs one, a dialog
 * that repeats the request with the typed password.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.SkillUnit;
import com.dornera.app.entity.SkillUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.SkillOrderFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.AudioPlayer;
import app.util2.ImageLoader;

import analytics.Analytics;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.http.FamilyApi;
import app.http.FollowApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;

//个人陪玩页
public class UserPeiActivity extends BaseActivity {

    /**
     * Every annotated view below is assigned by ButterKnife.bind in onCreate through
     * UserPeiActivity_ViewBinding, and is set back to null when those bindings are unbound.
     */
    @BindView(R.id.user_pei_cover)
    public ImageView mCover;
    @BindView(R.id.user_pei_name)
    public TextView mName;    //陪玩者名称
    @BindView(R.id.user_pei_intro)
    public TextView mIntro;   //一句话说明详情

    @BindView(R.id.user_pei_price)
    public TextView mPrice;   //价格
    @BindView(R.id.user_pei_score)
    public TextView mScore;   //打分

    @BindView(R.id.user_pei_skill_name)
    public TextView mSkillName;   //陪玩者技能
    @BindView(R.id.user_pei_skill_tag)
    public TextView mSkillTag;
    @BindView(R.id.user_pei_skill_time)
    public TextView mSkillTime;   //技能时长
    @BindView(R.id.user_pei_skill_auth_icon)
    public ImageView mSkillAuthIcon;  //技能认证图标

    @BindView(R.id.user_pei_focus)
    public Button mFocus;    //关注

    @BindView(R.id.user_pei_room)
    public View mRoomView;    //房间信息
    @BindView(R.id.user_pei_room_cover)
    public ImageView mRoomCover;
    @BindView(R.id.user_pei_room_title)
    public TextView mRoomTitle;

    @BindView(R.id.user_pei_voice)
    public View mVoiceView;  //语音信息
    @BindView(R.id.user_pei_voice_play)
    public ImageView mVoicePlay;
    @BindView(R.id.user_pei_voice_duration)
    public TextView mVoiceDuration;

    @BindView(R.id.user_pei_bottom)
    public View mBottomView;   //底部 (当前登录的用户不是打开用户主页的用户】
    /**
     * Its text is built in bindSkillUser from the order price, the coin name and the unit label.
     */
    @BindView(R.id.user_pei_order)
    public Button mOrder;      //下单

    @BindView(R.id.user_pei_frame)
    public FrameLayout mFrameView;

    /**
     * Comes from the intent extra USER_ID and is null if that extra is absent; it is the id sent
     * to the follow and unfollow calls and to the order fragment.
     */
    public String userId;     //陪玩者ID
    public String skillId;    //技能ID

    //当前技能用户信息
    public SkillUserEntity skillUser;

    /**
     * Replaced by a new instance on every showOrderFragment; currentFragment records the last
     * fragment passed to switchFragment so it can be hidden next time.
     */
    public SkillOrderFragment orderFragment;
    public Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pei);
        // Views must be bound before init, because init starts the load whose callback writes into
        // these fields.
        ButterKnife.bind(this);
        // 设置沉浸式状态栏的字体颜色变色功能
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        initViews();
        init();
    }

    @Override
    public void initViews() {
        XToolBar toolBar = new XToolBar(this, R.id.user_pei_toolbar);
        toolBar.space.setImageResource(R.drawable.icon_user_back_white);
        toolBar.mTvTitle.setTextColor(ResourceUtils.getColor(R.color.translucent));
        toolBar.getView().setBackgroundColor(ResourceUtils.getColor(R.color.translucent));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolBar.getView().getLayoutParams();
        // Moves the toolbar down by the status bar height so it sits below the transparent status
        // bar set up in onCreate.
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
    }

    @Override
    public void init() {
        userId = getIntent().getStringExtra("USER_ID");
        skillId = getIntent().getStringExtra("SKILL_ID");
        loadSkillUser(this.userId, this.skillId);
    }

    //加载用户技能信息
    public final void loadSkillUser(String userId, String skillId) {
        // ProgressSubscriber wraps the request; on success the entity is handed to bindSkillUser
        // through applySkillUser, and on a failed result the server message is shown as a toast.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getSkillUserDetail(userId, skillId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<SkillUserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<SkillUserEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            applySkillUser(UserPeiActivity.this, resultEntity.getData());
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Stores the entity first so later taps can use it, then fills every view. The price reads,
     * for example, order price 20 plus Constants.COIN_NAME, then "/" and the label that
     * SkillUnit.toEnum gives for the unit code.
     */
    public final void bindSkillUser(SkillUserEntity user) {
        this.skillUser = user;

        // TextUtils.isEmpty treats both null and "" as empty, so a user with no room id gets no
        // room row; the voice row follows the same rule on the voice URL.
        mRoomView.setVisibility(TextUtils.isEmpty(user.getRoomId()) ? View.GONE : View.VISIBLE);
        mRoomTitle.setText(user.getRoomName());
        //房间封面
        ImageLoader.loadAutoWithOptions(user.getRoomCover(), mRoomCover, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        //用户头像
        ImageLoader.loadAutoWithOptions(user.getUserAvatar(), mCover, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        //语音简介
        mVoiceView.setVisibility(TextUtils.isEmpty(user.getVoice()) ? View.GONE : View.VISIBLE);
        // The duration gets an "S" suffix, so 15 is shown as "15S".
        mVoiceDuration.setText(user.getDuration() + "S");

        //用户名称
        mName.setText(user.getUserName());
        //一句话简介
        mIntro.setText(user.getSkillIntro());
        //订单价格
        mPrice.setText(user.getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(user.getUnit()).getValue());
        //得分
        mScore.setText(String.format(getString(R.string.skill_order_score), String.valueOf(user.getOrderCount())));

        //技能名称
        mSkillName.setText(user.getSkillName());
        //技能标签
        mSkillTag.setText(user.getSkillTagName());
        //技能时间
        mSkillTime.setText(String.format(getString(R.string.skill_order_detail_time), user.getOrderTime()));
        //技能认证图标
        ImageLoader.loadAutoWithOptions(user.getImages(), mSkillAuthIcon, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        //下单
        mOrder.setText(String.format(getString(R.string.skill_place_order), user.getOrderPrice() + Constants.COIN_NAME, SkillUnit.toEnum(user.getUnit()).getValue()));

        //是否关注
        mFocus.setText(getString(user.getFollowStatus() == 1 ? R.string.focused : R.string.focus));
        // A follow status of 1 means followed (grey button, txt_909 text); any other value gets
        // the red style with white text, the same pair the follow and unfollow callbacks set
        // later.
        mFocus.setTextColor(ResourceUtils.getColor(user.getFollowStatus() == 1 ? x.lib.R.color.txt_909 : x.lib.R.color.md_white_1000));
        mFocus.setBackgroundResource(user.getFollowStatus() == 1 ? R.drawable.bg_grey_14 : R.drawable.bg_red_14);
        //当前用户
        boolean currentUser = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());
        // The follow button is hidden when the profile's user id equals the logged-in user's id.
        // The bottom bar below uses the intent's userId for the same test, and that field must be
        // non-null here.
        mFocus.setVisibility(currentUser ? View.GONE : View.VISIBLE);
        //用户陪玩者的主页
        mBottomView.setVisibility(userId.equals(GreenDaoManager.getInstance().getUserDao().getUserId()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the debouncing listeners in the binding class. The follow, contact and order
     * branches require a login first; the room and voice branches do not.
     */
    @OnClick({R.id.user_pei_focus, R.id.user_pei_room, R.id.user_pei_voice
            , R.id.user_pei_contact, R.id.user_pei_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_pei_focus:  //关注
                if (!checkLogin()) return;
                if (skillUser == null) return;
                // The status read here is the one the follow callbacks update on success, so
                // repeated taps alternate between follow and unfollow.
                if (skillUser.getFollowStatus() == 1) {
                    unfollowUser(userId);
                } else {
                    followUser(userId);
                }
                break;
            case R.id.user_pei_room:   //房间
                if (skillUser == null) return;
                // The first request passes no password and false, so a room that needs a password
                // opens the password dialog instead of being entered.
                getRoomInfo(skillUser.getRoomId(), null, false);
                break;
            case R.id.user_pei_voice:  //语音
                if (skillUser == null) return;
                // AudioPlayer is a singleton, so a clip started anywhere counts as playing: a tap
                // stops it and shows the play icon rather than starting this user's voice.
                if (AudioPlayer.getInstance().isPlaying()) {
                    mVoicePlay.setImageResource(R.drawable.icon_play_small);
                    AudioPlayer.getInstance().stop();
                } else {
                    mVoicePlay.setImageResource(R.drawable.icon_pause_small);
                    // The icon switches to pause before playback starts, and onCompletion restores
                    // the play icon whether or not playback succeeded.
                    AudioPlayer.getInstance().play(skillUser.getVoice(), new AudioPlayer.PlayerListener() {
                        @Override
                        public void onCompletion(Boolean success) {
                            mVoicePlay.setImageResource(R.drawable.icon_play_small);
                        }
                    });
                }
                break;
            case R.id.user_pei_contact: //聊天
                if (!checkLogin()) return;
                if (skillUser == null) return;
                // Opens a private conversation keyed by the skill user's id, with their name as
                // the title.
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, skillUser.getUserId(), skillUser.getUserName(), 0L);
                break;
            case R.id.user_pei_order:   //下单
                if (!checkLogin()) return;
                if (skillUser == null) return;
                // Copies only the skill and pricing fields the order fragment needs into a new
                // SkillAuthEntity.
                SkillAuthEntity authEntity = new SkillAuthEntity();
                authEntity.setSkillId(skillUser.getSkillId());
                authEntity.setSkillName(skillUser.getSkillName());
                authEntity.setSkillIcon(skillUser.getSkillIcon());
                authEntity.setSkillTagId(skillUser.getSkillTagId());
                authEntity.setSkillTagName(skillUser.getSkillTagName());
                authEntity.setOrderPrice(skillUser.getOrderPrice());
                authEntity.setOrderTime(skillUser.getOrderTime());
                authEntity.setUnit(skillUser.getUnit());
                showOrderFragment(authEntity);
                break;
        }
    }

    //取消关注
    public final void unfollowUser(String userId) {
        // On success the follow status is set to 0, an UN_FOLLOW_USER event with the id is posted,
        // and the button gets the same unfollowed style as in bindSkillUser.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).unfollow(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            getSkillUser(UserPeiActivity.this).setFollowStatus(0);

                            EventBus.getDefault().post(new XEvent("UN_FOLLOW_USER", userId));
                            mFocus.setText(getString(R.string.focus));
                            mFocus.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                            mFocus.setBackgroundResource(R.drawable.bg_red_14);

                            User user = GreenDaoManager.getInstance().getUserDao();
                            // Keeps the stored count from going below zero: 5 becomes 4, 1 becomes
                            // 0, and 0 stays 0.
                            if (user.getFollowCount() <= 1) {
                                user.setFollowCount(0L);
                            } else {
                                user.setFollowCount(user.getFollowCount() - 1);
                            }
                            // Writes the changed count back to the local user record.
                            GreenDaoManager.getInstance().updateUser(user);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    //关注
    public final void followUser(String userId) {
        // Mirror of unfollowUser: the status becomes 1, a FOLLOW_USER event is posted and the
        // button turns grey.
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            getSkillUser(UserPeiActivity.this).setFollowStatus(1);

                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", userId));
                            mFocus.setText(getString(R.string.focused));
                            mFocus.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_909));
                            mFocus.setBackgroundResource(R.drawable.bg_grey_14);

                            User user = GreenDaoManager.getInstance().getUserDao();
                            // Increments the stored count with no upper bound, so 4 becomes 5.
                            user.setFollowCount(user.getFollowCount() + 1);
                            GreenDaoManager.getInstance().updateUser(user);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * A new fragment is created on each call, and the container is made visible before the switch
     * so the enter animation can be seen.
     */
    public void showOrderFragment(SkillAuthEntity authEntity) {
        orderFragment = SkillOrderFragment.newInstance(userId, authEntity);
        mFrameView.setVisibility(View.VISIBLE);
        switchFragment(currentFragment, orderFragment);
    }

    /**
     * Hides the keyboard, then hides the fragment only if it is showing; the container is hidden
     * in every case. The fragment stays added, so the next showOrderFragment hides it and adds a
     * new one.
     */
    public void hideOrderPanel() {
        XKeyboardUtil.hideKeyboard(this);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (orderFragment != null && orderFragment.isVisible()) {
            tran.hide(orderFragment).commitAllowingStateLoss();
        }
        mFrameView.setVisibility(View.GONE);
    }

    //切换Fragment
    public final void switchFragment(Fragment from, Fragment to) {
        // Recorded before the commit so the next switch hides this fragment.
        currentFragment = to;
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        // The custom animations apply to every add, show and hide in this transaction.
        tran.setCustomAnimations(x.lib.R.anim.translate_dialog_in, x.lib.R.anim.translate_dialog_out);
        // With no previous fragment the target is only added; otherwise the previous one is hidden
        // and the target is added if new or shown if already added. commitAllowingStateLoss does
        // not throw after the state is saved.
        if (from == null) {
            tran.add(R.id.user_pei_frame, to).commitAllowingStateLoss();
        } else {
            if (!to.isAdded()) {
                tran.hide(from).add(R.id.user_pei_frame, to).commitAllowingStateLoss();
            } else {
                tran.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * When param is false, a room that needs a password opens InputRoomPwdDialog. When param is
     * true, or the room needs no password, an analytics event is logged and the room is started
     * through BaseActivity.startAudioRoom.
     */
    @Override
    public void getRoomInfo(String roomId, String password, boolean param) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            if (resultEntity.getData().isNeedPass()) { //房间需要密码
                                if (!param) {
                                    new InputRoomPwdDialog(mContext)
                                            .setConfirmClickListener((dialog, pwd) -> confirmPassword(roomId, dialog, pwd))
                                            .show();
                                } else {
                                    // The event tags the room entry with the "from user home"
                                    // source string.
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_user_home));
                                    ((BaseActivity) mContext).startAudioRoom(resultEntity.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_user_home));
                                ((BaseActivity) mContext).startAudioRoom(resultEntity.getData());
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    //房间密码确定
    private void confirmPassword(String targetId, InputRoomPwdDialog dialog, String password) {
        // Repeats the request with the typed password and true, so the second response starts the
        // room instead of opening the dialog again.
        getRoomInfo(targetId, password, true);
    }

    /**
     * Static entry points that the anonymous network callbacks call to bind the entity and to read
     * the stored skillUser.
     */
    public static void applySkillUser(UserPeiActivity activity, SkillUserEntity skillUser) {
        activity.bindSkillUser(skillUser);
    }

    public static SkillUserEntity getSkillUser(UserPeiActivity activity) {
        return activity.skillUser;
    }
}
