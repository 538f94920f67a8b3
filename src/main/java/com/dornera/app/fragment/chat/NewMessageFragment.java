/*
 * The message home screen. It embeds a ChatListFragment in the chat_list_fra container and shows a
 * banner while app notifications are disabled. The banner's button opens the system notification
 * settings. onVisible checks the notification state again each time it is called, so coming back
 * from the settings can hide the banner. reloadChatList lets callers reset the embedded list's
 * dispatch count.
 */
package com.dornera.app.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.fragment.BaseFragment;
import com.wangcheng.olive.R;

import app.util2.NotificationSettingsUtil;

/**
 * 描述：消息主页
 */
public class NewMessageFragment extends BaseFragment {

    /**
     * 消息主页提示消息未开启的一个指引标识
     */
    @BindView(R.id.rc_notification_status)
    public View mNotificationView;

    /**
     * Created in initViews. It stays null until then, which is why reloadChatList checks for null.
     */
    public ChatListFragment chatListFragment;

    public static NewMessageFragment newInstance() {
        return new NewMessageFragment();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
    }

    @Override
    public void initViews() {
        // The mode is set before the transaction is committed, so the fragment is already in
        // non-room mode when it is attached.
        chatListFragment = ChatListFragment.newInstance();
        chatListFragment.setRoomChatMode(false);
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getChildFragmentManager().beginTransaction().replace(R.id.chat_list_fra, chatListFragment).commit();

    }


    public void reloadChatList() {
        if (chatListFragment != null) {
            chatListFragment.clearDispatchCount();
        }
    }

    @OnClick({R.id.rc_open_notification})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are ignored.
        if (x.lib.utils.XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.rc_open_notification) {
            NotificationSettingsUtil.openNotificationSettings(getActivity());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_message;
    }

    @Override
    public void onVisible() {
        // Shows the banner when the app's notifications are turned off, and hides it otherwise.
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            mNotificationView.setVisibility(View.GONE);
        } else {
            mNotificationView.setVisibility(View.VISIBLE);
        }

    }

}
