package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.RongChatActivity;
import com.dornera.app.activity.RoomShareActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.WebGameViewActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.fragment.chat.MessageSearchUserDialog;
import com.dornera.app.fragment.chat.RoomChatDialog;
import com.laylib.security.lib.SecurityLib;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Seed;
import backend.State;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Private messages, through the app's start with a logged-in user and the in-memory IM. */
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
        // Under a conversation of several messages.
        for (int i = 1; i <= 4; i++) {
            Message message = Message.obtain(other.userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi " + i));
            message.setSenderUserId(other.userId);
            RongIMClient.getInstance().receiveFromServer(message);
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

    /**
     * A backpack gift picked on the Backpack tab goes from the bag even when another tab shows at
     * the send; with the bag then empty, a second send is refused rather than paid in diamonds.
     */
    @Test
    public void sendBackpackGiftAfterSwitchingTabs() {
        synchronized (state) {
            // The Backpack tab lists gifts of type 1.
            State.Gift star = new State.Gift();
            star.giftId = "g9";
            star.giftName = "Star";
            star.giftIcon = state.media("gift_g9.png");
            star.giftType = 1;
            star.giftPriceType = Seed.STAR_DIAMOND;
            star.giftPrice = 10;
            star.giftValue = 10;
            state.gifts.add(star);
            me.bag.put("g9", 1);
            me.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        RongChatActivity chat = chatWithOther();
        tap(StartApp.waitFor(() -> chat.findViewById(R.id.rc_gift_toggle)));
        View tabs = StartApp.waitFor(() -> chat.findViewById(R.id.gift_tab));
        tap(JobTaps.row(tabs, chat.getString(R.string.gift_pack)));
        StartApp.waitFor(() -> RoomFlow.find(chat.getWindow().getDecorView(), "Star"));
        RoomFlow.tapText(chat.getWindow().getDecorView(), "Star");
        // Back to the Gifts tab before sending.
        tap(JobTaps.row(tabs, chat.getString(R.string.tab_gift)));
        tap(chat.findViewById(R.id.gift_send));
        RoomFlow.waitServer(backend, () -> other.received.size() == 1);
        synchronized (state) {
            assertEquals(0, (int) me.bag.get("g9"));
            assertEquals(100L, (long) me.wallet.get(Seed.STAR_DIAMOND));
        }
        // The Star's count of 1 goes from the Backpack page; a second send finds the bag empty.
        StartApp.waitFor(() -> RoomFlow.find(chat.findViewById(R.id.gift_pager), "1") == null);
        tap(chat.findViewById(R.id.gift_send));
        StartApp.waitFor(() -> chat.getString(R.string.gift_number).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (state) {
            assertEquals(100L, (long) me.wallet.get(Seed.STAR_DIAMOND));
            assertEquals(1, other.received.size());
        }
    }

    /** Opens the private chat with Lily from her profile, as privateChat does. */
    private RongChatActivity chatWithOther() {
        UserActivity.launchUserActivity(main, other.userId);
        UserActivity profile = follow(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Lily"));
        tap(profile.findViewById(R.id.user_chat));
        return follow(profile, RongChatActivity.class);
    }

    /** The shown message of the chat whose text holds the given text. */
    private static TextView message(RongChatActivity chat, String text) {
        return StartApp.waitFor(() -> messageIn(chat.findViewById(R.id.rc_message_list), text));
    }

    private static TextView messageIn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = messageIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat's follow button follows her, and a second tap unfollows. */
    @Test
    public void followFromTheChatToolbar() {
        RongChatActivity chat = chatWithOther();
        TextView follow = chat.findViewById(R.id.toolbar_focus);
        StartApp.waitFor(() -> chat.getString(R.string.focus).equals(follow.getText().toString()));
        tap(follow);
        StartApp.waitFor(() -> chat.getString(R.string.focused).equals(follow.getText().toString()));
        synchronized (state) {
            assertTrue(state.follows(me.userId, other.userId));
        }
        tap(follow);
        StartApp.waitFor(() -> chat.getString(R.string.focus).equals(follow.getText().toString()));
        synchronized (state) {
            assertTrue(!state.follows(me.userId, other.userId));
        }
    }

    /** The message page's search finds a user and opens the chat with them; an empty search only asks for a word. */
    @Test
    public void searchAUserToChatWith() {
        tap(main.findViewById(R.id.main_tab3));
        tap(JobTaps.row(main.findViewById(R.id.main_frame), main.getString(R.string.search)));
        MessageSearchUserDialog search = StartApp.waitFor(() -> (MessageSearchUserDialog) main.getSupportFragmentManager()
                .getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof MessageSearchUserDialog).findFirst().orElse(null));
        StartApp.waitFor(() -> search.mEtSearch != null);
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.search_content), ShadowToast.getTextOfLatestToast());

        search.mEtSearch.setText("Lily");
        search.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(JobTaps.row(search.mRvList, "Lily"));
        Fragment chat = StartApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("room_chat"));
        assertTrue(chat instanceof RoomChatDialog);
    }

    /**
     * A room card sent to a fan shows in the chat with her, and a tap on it enters the room. The
     * share screen is started by Intent as the room's share sheet starts it (the stand-in's room
     * info carries no share parameters, without which the room opens no share sheet).
     */
    @Test
    public void roomCardInAPrivateChat() {
        State.Room room;
        RoomInfo info = new RoomInfo();
        synchronized (state) {
            state.follows.add(new State.Follow(other.userId, me.userId, System.currentTimeMillis()));
            room = state.rooms.values().iterator().next();
            info.setRoomId(room.roomId);
            info.setRoomName(room.roomName);
            info.setRoomNo(room.roomNo);
            info.setRoomType(room.roomType);
        }
        RoomShareActivity share = Robolectric.buildActivity(RoomShareActivity.class,
                new Intent(main, RoomShareActivity.class).putExtra("roomInfo", info)).setup().get();
        JobTaps.click(share.getWindow().getDecorView(), share.getString(R.string.fans));
        View fan = JobTaps.row(share.getWindow().getDecorView(), "Lily");
        tap(fan.findViewById(R.id.tv_share));
        StartApp.waitFor(() -> shadowOf(share).peekNextStartedActivity());
        RongChatActivity chat = follow(share, RongChatActivity.class);

        tap(message(chat, chat.getString(R.string.chat_room_share) + " " + room.roomName));
        Intent entered = StartApp.waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(AudioRoomActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals(room.roomId, ((RoomInfoEntity) entered.getSerializableExtra("roomInfo")).getRoom().getRoomId());
    }

    /** Lily invites me (her fan) to a game: the card shows in our chat, and a tap opens the game. */
    @Test
    public void gameCardInAPrivateChat() throws Exception {
        synchronized (state) {
            state.follows.add(new State.Follow(me.userId, other.userId, System.currentTimeMillis()));
        }
        assertEquals("SUCCESS", new OtherUser(backend, other).call("game/shareGame", "targetType", "201", "targetId", me.userId,
                "gameName", "Dice", "params", "room=7"));
        tap(main.findViewById(R.id.main_tab3));
        tap(JobTaps.row(main.findViewById(R.id.main_frame), "Lily"));
        StartApp.waitFor(() -> shadowOf(main).peekNextStartedActivity());
        RongChatActivity chat = follow(main, RongChatActivity.class);

        tap(message(chat, chat.getString(R.string.chat_game_share) + " Dice"));
        Intent game = StartApp.waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(WebGameViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "game/hall?uid=" + me.userId + "&room=7", game.getStringExtra("url"));
    }
}
