package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.RongChatActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import backend.BackendServer;
import backend.Seed;
import backend.State;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Area H: private messages, through the app's start with a logged-in user and the in-memory IM. */
@RunWith(FreshAppRunner.class)
public class MessageJobsTest {

    private BackendServer backend;
    private State state;
    private State.User me;
    private State.User other;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        String token;
        synchronized (state) {
            me = state.addUser("1", "5550001");
            me.userName = "Me";
            // The IM connects as the user its token names.
            me.imToken = me.userId;
            other = state.addUser("1", "5550002");
            other.userName = "Lily";
            other.imToken = other.userId;
            token = state.openSession(me);
        }
        // What the login screen stores on a successful login.
        SecurityLib.instance.setToken(token);
        User stored = new User();
        stored.setUserId(me.userId);
        stored.setToken(token);
        stored.setImToken(me.imToken);
        GreenDaoManager.getInstance().updateLastLogin(stored);

        main = StartApp.launch(backend);
        StartApp.waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife's click guard opens again there).
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Waits past the app's double-tap guard (500 ms of real time), then taps the view. */
    private static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The (send) button of the chat's input bar. */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** The texts of the private conversation with the user, as the IM holds them. */
    private static List<String> history(String userId) {
        List<String> texts = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message message : messages) {
                            if (message.getContent() instanceof TextMessage) {
                                texts.add(((TextMessage) message.getContent()).getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        StartApp.waitFor(() -> true);
        return texts;
    }

    @Test
    public void conversationList() {
        Message message = Message.obtain(other.userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi there"));
        message.setSenderUserId(other.userId);
        RongIMClient.getInstance().receiveFromServer(message);

        tap(main.findViewById(R.id.main_tab3));
        StartApp.waitFor(() -> {
            List<String> shown = StartApp.texts(main.findViewById(R.id.main_frame));
            return shown.contains("Lily") && shown.contains("Hi there");
        });
        // The messages tab's badge counts the unread message.
        StartApp.waitFor(() -> StartApp.texts(main.findViewById(R.id.main_unread)).contains("1"));
    }

    @Test
    public void privateChat() {
        synchronized (state) {
            state.addIntimacy(me.userId, other.userId, 120);
        }
        UserActivity.launchUserActivity(main, other.userId);
        UserActivity profile = follow(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Lily"));
        tap(profile.findViewById(R.id.user_chat));
        RongChatActivity chat = follow(profile, RongChatActivity.class);
        // The toolbar shows our intimacy.
        String intimacy = chat.getString(R.string.intimacy_value_format, "120");
        StartApp.waitFor(() -> StartApp.texts(chat.getWindow().getDecorView()).contains(intimacy));
        RongExtension input = StartApp.waitFor(() -> chat.findViewById(R.id.rc_extension));
        StartApp.waitFor(() -> input.getInputEditText() != null);

        input.getInputEditText().setText("Hello Lily");
        tap(button(input));
        StartApp.waitFor(() -> StartApp.texts(chat.findViewById(R.id.rc_message_list)).stream()
                .anyMatch(text -> text.contains("Hello Lily")));
        assertTrue(history(other.userId).contains("Hello Lily"));
        // A sent message follows the partner (the chat's send status).
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.follows(me.userId, other.userId);
            }
        });
    }

    @Test
    public void sendGiftInPrivateChat() {
        synchronized (state) {
            me.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        UserActivity.launchUserActivity(main, other.userId);
        UserActivity profile = follow(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Lily"));
        tap(profile.findViewById(R.id.user_chat));
        RongChatActivity chat = follow(profile, RongChatActivity.class);
        // The gift button beside the input opens the gift panel; pick a rose and send it.
        View gifts = StartApp.waitFor(() -> chat.findViewById(R.id.rc_gift_toggle));
        tap(gifts);
        StartApp.waitFor(() -> RoomFlow.find(chat.getWindow().getDecorView(), "Rose"));
        RoomFlow.tapText(chat.getWindow().getDecorView(), "Rose");
        tap(chat.findViewById(R.id.gift_send));
        // My diamonds pay for it; she gets the rose.
        StartApp.waitFor(() -> {
            synchronized (state) {
                return me.wallet.get(Seed.STAR_DIAMOND) == 99L && other.received.size() == 1;
            }
        });
    }
}
