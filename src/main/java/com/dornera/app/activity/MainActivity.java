package com.dornera.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.fragment.HomeLineFragment;
import com.dornera.app.fragment.MakeFriendFragment;
import com.dornera.app.fragment.MeFragment;
import com.dornera.app.fragment.MessageThirdFragment;
import com.dornera.app.fragment.RoomChatFragment;
import com.dornera.app.helper.HeadlineLoadingHelper;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.widget.FloatView;
import com.dornera.app.widget.MusicPlayerFloatView;
import com.dornera.app.widget.dialog.GuardExpiredDialog;
import com.dornera.app.widget.dialog.OpenGuardDialog;
import com.dornera.app.widget.dialog.SignInDialog;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.ImManager;
import app.floatwindow.FloatWindowManager;
import app.presenter.GuardView;
import app.presenter.MainPresenter;
import app.util2.SpUtils;
import player.PlayerManager;
import room.CurrentRoom;
import x.lib.eventbus.XEvent;
import x.lib.utils.XAppManager;
import x.lib.utils.XDateUtils;

/**
 * The main screen: five bottom tabs over one fragment frame. Each tab is known by its code, the
 * number in its view id (main_tab2 ... main_tab8): 2 home (rooms hall, whose second page holds
 * the party rooms with their rank and search), 6 the feed square ({@link #mRtcRoomView}),
 * 7 friends ({@link #mFriendView}), 3 messages (with the unread badge) and 8 me. Selecting a tab
 * posts MAIN_SWITCH_TAB with its code; SWITCH_TAN_HOME brings the home tab back. The global loads
 * (user, wallet, gifts, IM, guards ...) run in MainPresenter, and other screens ask for them again
 * by event; a logged-in user who has not signed in today gets the sign-in dialog.
 */
public class MainActivity extends BaseActivity implements GuardView {

    public static final int TAB_HOME = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_LINE = 6;
    public static final int TAB_FRIEND = 7;
    public static final int TAB_ME = 8;

    public View mControlView;
    public ImageView mTab6Icon;
    public ImageView mTab7Icon;
    public ImageView mTab2Icon;
    public ImageView mTab3Icon;
    public ImageView mTab8Icon;
    public View mRtcRoomView;
    public View mFriendView;
    public TextView mUnreadCountTextView;

    public MainPresenter mPresenter;
    public HeadlineLoadingHelper mLoadingHelper;

    /**
     * Code of the tab on screen, 0 before the first switch.
     */
    public int currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        mLoadingHelper = new HeadlineLoadingHelper(this);
        switchTab(TAB_HOME);
        refreshUnread(Constants.unreadCount);
        startPresenter();
    }

    /**
     * The global loads, and for a logged-in user today's sign-in check.
     */
    private void startPresenter() {
        mPresenter = new MainPresenter(this, this);
        if (GreenDaoManager.getInstance().isLogin()) {
            mPresenter.checkSignIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnread(Constants.unreadCount);
    }

    /**
     * Click target of the five tab views (see MainActivity_ViewBinding).
     */
    public void onClickViewed(View view) {
        int id = view.getId();
        if (id == R.id.main_tab2) {
            switchTab(TAB_HOME);
        } else if (id == R.id.main_tab3) {
            switchTab(TAB_MESSAGE);
        } else if (id == R.id.main_tab6) {
            switchTab(TAB_LINE);
        } else if (id == R.id.main_tab7) {
            switchTab(TAB_FRIEND);
        } else if (id == R.id.main_tab8) {
            switchTab(TAB_ME);
        }
    }

    /**
     * Shows the fragment of the given tab (made on first use and kept under its tag), hides the
     * others, marks the tab icons and posts MAIN_SWITCH_TAB with the code. Selecting the tab on
     * screen again does nothing.
     */
    public void switchTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int code : new int[]{TAB_HOME, TAB_MESSAGE, TAB_LINE, TAB_FRIEND, TAB_ME}) {
            Fragment fragment = manager.findFragmentByTag(tabTag(code));
            if (code == tab) {
                if (fragment == null) {
                    transaction.add(R.id.main_frame, createTabFragment(code), tabTag(code));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
        mTab2Icon.setSelected(tab == TAB_HOME);
        mTab3Icon.setSelected(tab == TAB_MESSAGE);
        mTab6Icon.setSelected(tab == TAB_LINE);
        mTab7Icon.setSelected(tab == TAB_FRIEND);
        mTab8Icon.setSelected(tab == TAB_ME);
        EventBus.getDefault().post(new XEvent(Constants.EventType.MAIN_SWITCH_TAB, tab));
    }

    private static String tabTag(int tab) {
        return "main_tab" + tab;
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_MESSAGE:
                return MessageThirdFragment.newInstance();
            case TAB_LINE:
                return new HomeLineFragment();
            case TAB_FRIEND:
                return new MakeFriendFragment();
            case TAB_ME:
                return new MeFragment();
            case TAB_HOME:
            default:
                return new RoomChatFragment();
        }
    }

    /**
     * Joins the room a home banner points to (its ext id is a room id), through the same loading
     * transition as a headline.
     */
    public void refreshHeadline(String roomId, String roomCover) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        mLoadingHelper.joinRoom(roomId, roomCover);
    }

    /**
     * The badge on the messages tab: hidden at 0, "99+" above 99.
     */
    public void refreshUnread(long count) {
        if (mUnreadCountTextView == null) {
            return;
        }
        mUnreadCountTextView.setText(count > 99 ? "99+" : String.valueOf(count));
        mUnreadCountTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        if (Constants.EventType.SWITCH_TAN_HOME.equals(event.eventType)) {
            switchTab(TAB_HOME);
        } else if ("NEW_MESSAGE".equals(event.eventType)) {
            if (event.eventObject instanceof Number) {
                refreshUnread(((Number) event.eventObject).longValue());
            }
        } else if ("event_login".equals(event.eventType)) {
            // A fresh login starts the account-bound loads (user, wallet, IM, guards ...).
            startPresenter();
        } else if (Constants.EventType.REFRESH_WALLET.equals(event.eventType)
                || Constants.EventType.REFRESH_FAMILY.equals(event.eventType)
                || Constants.EventType.REFRESH_USER.equals(event.eventType)
                || Constants.EventType.REFRESH_ALIPAY.equals(event.eventType)) {
            reloadAccount(event.eventType);
        } else if (Constants.EventType.CHECK_IM.equals(event.eventType)) {
            ImManager.getInstance().reconnectIfNeeded();
        } else if ("SMALL_ROOM".equals(event.eventType)) {
            if (event.eventObject instanceof RoomInfoEntity) {
                showRoomFloat((RoomInfoEntity) event.eventObject);
            }
        } else if ("SMALL_MUSIC_PLAYER".equals(event.eventType)) {
            showMusicFloat();
        } else if ("SMALL_ROOM_DISMISS".equals(event.eventType)
                || "SMALL_MUSIC_PLAYER_DISMISS".equals(event.eventType)) {
            FloatWindowManager.getInstance().dismiss();
        }
    }

    /**
     * Another screen asks for account-bound data again (its wallet, family, profile or Alipay
     * account changed); like MainPresenter's first loads, only for a logged-in user.
     */
    private void reloadAccount(String eventType) {
        if (!GreenDaoManager.getInstance().isLogin()) {
            return;
        }
        switch (eventType) {
            case Constants.EventType.REFRESH_WALLET:
                mPresenter.loadWallet();
                break;
            case Constants.EventType.REFRESH_FAMILY:
                mPresenter.loadSkillFamily();
                break;
            case Constants.EventType.REFRESH_USER:
                mPresenter.loadUserInfo();
                break;
            default:
                mPresenter.loadAlipayAccount();
                break;
        }
    }

    /**
     * A room left small (its screen closed, its voice still on): a spinning bubble with the room
     * cover on every screen. The bubble takes the user back into the room, its close button
     * leaves the room.
     */
    private void showRoomFloat(RoomInfoEntity entity) {
        RoomInfo room = entity.getRoom();
        if (room == null) {
            return;
        }
        FloatView floatView = new FloatView(this);
        floatView.setFloatInfo(room.getRoomCover(), room.getRoomName());
        floatView.mFloatIcon.setOnClickListener(v -> {
            FloatWindowManager.getInstance().dismiss();
            Activity top = XAppManager.getAppManager().currentActivity();
            ((top instanceof BaseActivity) ? (BaseActivity) top : this).getRoomInfo(room.getRoomId(), null, false);
        });
        floatView.setOnClickListener(v -> {
            FloatWindowManager.getInstance().dismiss();
            CurrentRoom.leaveRoom(this);
        });
        Activity top = XAppManager.getAppManager().currentActivity();
        FloatWindowManager.getInstance().show(floatView, top != null ? top : this);
    }

    /**
     * Music playing after its player screen closed: the mini player with the cover on every
     * screen. A tap opens the player again, its close button stops the music.
     */
    private void showMusicFloat() {
        AudioItemEntity current = PlayerManager.getInstance().getCurrentEntity();
        if (current == null) {
            return;
        }
        MusicPlayerFloatView floatView = new MusicPlayerFloatView(this);
        floatView.setAudioInfo(current);
        floatView.startAnim();
        floatView.mIvImg.setOnClickListener(v -> {
            Activity top = XAppManager.getAppManager().currentActivity();
            MusicPlayerActivity.startPlayerActivity(top != null ? top : this, current,
                    new ArrayList<>(PlayerManager.getInstance().getQueue()), false);
        });
        floatView.setOnCloseClickListener(v -> {
            FloatWindowManager.getInstance().dismiss();
            MusicPlayerManager.stopPlayback();
        });
        Activity top = XAppManager.getAppManager().currentActivity();
        FloatWindowManager.getInstance().show(floatView, top != null ? top : this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Back goes to the home tab first; on the home tab it sends the app to the background and
     * keeps the main screen (and a joined room) alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTab != TAB_HOME) {
                switchTab(TAB_HOME);
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expired or expiring guards: shown at most once a day (MainPresenter reads the date back
     * from GUARD_DIALOG_SHOW_TIME=). Tapping a row opens the user, its button renews the guard.
     */
    @Override
    public void showGuards(List<GuardEntity> guardEntities) {
        if (isFinishing()) {
            return;
        }
        SpUtils.put(mContext, "GUARD_DIALOG_SHOW_TIME=", XDateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        GuardExpiredDialog dialog = new GuardExpiredDialog(mContext);
        dialog.setExpiredList(guardEntities);
        dialog.setOnChildItemClickener((position, type) -> {
            GuardEntity entity = guardEntities.get(position);
            dialog.dismiss();
            if (type == R.id.tv_open_guard) {
                new OpenGuardDialog(mContext, entity.getUserId(), entity.getUserName()).show();
            } else {
                UserActivity.launchUserActivity(mContext, entity.getUserId());
            }
        });
        dialog.show();
    }

    /**
     * What MainPresenter.checkSignIn calls when today's sign-in is not done: the sign-in dialog.
     */
    @Override
    public void onGuardsEmpty() {
        if (isFinishing()) {
            return;
        }
        new SignInDialog(mContext).show();
    }
}
