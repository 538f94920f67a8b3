package com.dornera.app.jobs;

import android.app.Activity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dornera.app.StartApp;
import com.dornera.app.activity.CreateAudioActivity;
import com.dornera.app.adapter.AuctionSettingGiftAdapter;
import com.dornera.app.activity.LiveRecordActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MyAudioActivity;
import com.dornera.app.activity.PersonalRoomSettingActivity;
import com.dornera.app.activity.PersonalRoomSettleActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.audio.AuctionRoomActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.audio.LoveRoomActivity;
import com.dornera.app.audio.MarriageRoomActivity;
import com.dornera.app.audio.PersonalRoomActivity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.dialog.AuctionSeatManagerDialog;
import com.dornera.app.widget.dialog.AuctionSettingDialog;
import com.dornera.app.widget.dialog.BlindWheatDialog;
import com.dornera.app.widget.dialog.ControlProcessDialog;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.dornera.app.widget.dialog.LoveChoseDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OnlineDialog;
import com.dornera.app.widget.dialog.RecommendDialog;
import com.dornera.app.widget.dialog.RoomScoreDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/** Voice rooms: entering, room types, own rooms. */
@RunWith(FreshAppRunner.class)
public class VoiceRoomJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;
    private State.Room room;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        room = RoomFlow.firstShownRoom(backend, main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Tapping a room of the home tab opens its screen: name, number, host on seat 0; the server has
     * me in it. Kicked out by the owner, my next tap shows the refusal and opens nothing.
     */
    @Test
    public void enterVoiceRoom() throws Exception {
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        String host = backend.state.users.get(room.ownerId).userName;
        RoomFlow.waitShown(screen, room.roomName, "ID: " + room.roomNo, host);
        RoomFlow.waitInRoom(backend, room, me);

        OtherUser owner = new OtherUser(backend, backend.state.users.get(room.ownerId));
        assertEquals("SUCCESS", owner.call("rtc/setBlack", "roomId", room.roomId, "userId", me.userId, "duration", "600000"));
        RoomFlow.waitServer(backend, () -> !room.online.contains(me.userId));
        Thread.sleep(600);
        RoomFlow.tapRoomItem(main, room.roomName);
        StartApp.waitFor(() -> "You were kicked out of this room".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A locked room asks for the password; the right one lets me in. */
    @Test
    public void enterPasswordRoom() {
        synchronized (backend.state) {
            room.password = "4321";
        }
        RoomFlow.tapRoomItem(main, room.roomName);
        Dialog dialog = StartApp.shownDialog(InputRoomPwdDialog.class);
        ((EditText) dialog.findViewById(R.id.dialog_pwd_edit)).setText("4321");
        dialog.findViewById(R.id.dialog_main_confirm_button).performClick();
        AudioRoomActivity screen = RoomFlow.openStarted(main, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName);
        RoomFlow.waitInRoom(backend, room, me);
    }

    /**
     * A guest seated in the party room shows on the seat the server gives him; when he leaves it
     * (his own call) the seat reads its number again.
     */
    @Test
    public void partyVoiceRoom() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.seats[2] = guest.user.userId;
        }
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName, "Bo");
        assertEquals("SUCCESS", guest.call("rtc/leaveSeat", "roomId", room.roomId));
        StartApp.waitFor(() -> RoomFlow.find(screen.roomSeatLayout, "Bo") == null
                && RoomFlow.find(screen.roomSeatLayout, "mic 2") != null);
    }

    /**
     * Blind-date room, its host's part: he moves the date on from his stage button; the two
     * guests on seats pick each other at stage 4 (their own calls); at stage 5 each seat reads
     * whom its guest picked, and the pair's match is announced.
     */
    @Test
    public void blindDateRoom() throws Exception {
        OtherUser red = new OtherUser(backend, "Bo", room);
        OtherUser blue = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            room.seats[1] = red.user.userId;
            room.seats[3] = blue.user.userId;
            room.stage = 3;
        }
        LoveRoomActivity screen = (LoveRoomActivity) enterAs(101, LoveRoomActivity.class);
        nextLoveStage(screen);
        RoomFlow.waitServer(backend, () -> room.stage == 4);
        assertEquals("SUCCESS", red.call("rtc/chooseLove", "roomId", room.roomId, "targetSeatNo", "3"));
        assertEquals("SUCCESS", blue.call("rtc/chooseLove", "roomId", room.roomId, "targetSeatNo", "1"));
        nextLoveStage(screen);
        RoomFlow.waitServer(backend, () -> room.stage == 5);
        StartApp.waitFor(() -> screen.loveStage == 5);
        StartApp.waitFor(() -> RoomFlow.find(screen.seatLayout, screen.getString(R.string.love_choose_number, "3")) != null
                && RoomFlow.find(screen.seatLayout, screen.getString(R.string.love_choose_number, "1")) != null);
        StartApp.waitFor(() -> screen.mNoticeLayout.getRoomNoticeInfo() != null
                && screen.mNoticeLayout.getRoomNoticeInfo().getMessage().matches("(Bo and Cy|Cy and Bo) are a match in .*"));
    }

    /**
     * Blind-date room with heart values on: a listener's gift adds to the value of the guest on
     * seat 1; tapping that value lists its one giver in the first place.
     */
    @Test
    public void blindDateHeartValueGivers() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        OtherUser giver = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            room.seats[1] = guest.user.userId;
            room.scoreEnabled = 1;
            giver.user.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        LoveRoomActivity screen = (LoveRoomActivity) enterAs(101, LoveRoomActivity.class);
        assertEquals("SUCCESS", giver.call("gift/sendRtcGift", "roomId", room.roomId, "userIds", guest.user.userId,
                "giftId", "g2", "quantity", "2", "isFromBag", "false"));
        screen.seatLayout.getSeatLayout().seats.get(1).mContentView.performClick();
        RoomScoreDialog scores = RoomFlow.waitDialog(RoomScoreDialog.class);
        StartApp.waitFor(() -> StartApp.texts(scores.getWindow().getDecorView()).contains("Cy"));
    }

    /**
     * Blind-date room, a guest's part: at stage 4 the heart dialog asks me; sure without a pick
     * is refused, then my pick reaches the server.
     */
    @Test
    public void chooseHeartOnBlindDate() throws Exception {
        OtherUser host = new OtherUser(backend, "Lin", room);
        OtherUser other = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            room.ownerId = host.user.userId;
            room.seats[0] = host.user.userId;
            room.seats[2] = me.userId;
            room.seats[3] = other.user.userId;
            room.stage = 3;
        }
        LoveRoomActivity screen = (LoveRoomActivity) enterAs(101, LoveRoomActivity.class);
        StartApp.waitFor(() -> screen.roomPresenter.getSeatIndex() != null);
        assertEquals("SUCCESS", host.call("rtc/nextLoveStage", "roomId", room.roomId));
        LoveChoseDialog choose = RoomFlow.waitDialog(LoveChoseDialog.class);
        RoomFlow.tapText(choose.getWindow().getDecorView(), screen.getString(R.string.sure));
        assertEquals(screen.getString(R.string.please_select_the_heart_object), ShadowToast.getTextOfLatestToast());
        RoomFlow.tapText(choose.getWindow().getDecorView(), "Cy");
        RoomFlow.tapText(choose.getWindow().getDecorView(), screen.getString(R.string.sure));
        RoomFlow.waitServer(backend, () -> Integer.valueOf(3).equals(room.loveChoices.get(me.userId)));
    }

    /**
     * Auction room, run by its owner: starting with nobody on the auctioned seat is refused; a
     * guest who queued for it is seated from the queue sheet; the auction starts with the setting
     * sheet's first picks; a listener bids (his own gift) and the bid ranking shows him; ending it
     * makes the bidder the guest's guard.
     */
    @Test
    public void auctionRoom() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        OtherUser bidder = new OtherUser(backend, "Cy", room);
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            bidder.user.wallet.put(Seed.STAR_DIAMOND, 100L);
        }
        AuctionRoomActivity screen = (AuctionRoomActivity) enterAs(301, AuctionRoomActivity.class);
        startAuction(screen);
        StartApp.waitFor(() -> "Seat someone on the auction seat first".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("SUCCESS", guest.call("rtc/sitSeatInAuction", "roomId", room.roomId, "type", "1"));
        Thread.sleep(600);
        screen.findViewById(R.id.room_col_queue).performClick();
        AuctionSeatManagerDialog sheet = StartApp.waitFor(() -> (AuctionSeatManagerDialog)
                screen.getSupportFragmentManager().findFragmentByTag("SEAT_MAIN"));
        // The auctioned seat's queue is the sheet's second page.
        StartApp.waitFor(() -> sheet.mViewPager != null && sheet.mViewPager.getAdapter() != null);
        sheet.mViewPager.setCurrentItem(1);
        View agree = StartApp.waitFor(() -> {
            View name = RoomFlow.find(sheet.mViewPager, "Bo");
            return name == null ? null : ((View) name.getParent()).findViewById(R.id.item_auction_seat_agree);
        });
        agree.performClick();
        RoomFlow.waitServer(backend, () -> guest.user.userId.equals(room.seats[1]));

        startAuction(screen);
        RoomFlow.waitServer(backend, () -> room.auction != null);
        String lot = backend.state.guardPlans.get(0).name;
        StartApp.waitFor(() -> StartApp.texts(screen.seatLayout).stream().anyMatch(text -> text.startsWith(lot)));
        assertEquals("SUCCESS", bidder.call("gift/sendRtcGift", "roomId", room.roomId, "userIds", guest.user.userId,
                "giftId", "g2", "quantity", "2", "isFromBag", "false"));
        // The ranking row of the auction panel, under the lot.
        ViewGroup tops = (ViewGroup) ((ViewGroup) screen.seatLayout.getChildAt(1)).getChildAt(1);
        StartApp.waitFor(() -> tops.getChildCount() == 1);
        RoomFlow.tapText(screen.seatLayout, screen.getString(R.string.complete));
        RoomFlow.waitDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> room.auction == null && backend.state.guards.stream()
                .anyMatch(guard -> guard.userId.equals(bidder.user.userId) && guard.toUserId.equals(guest.user.userId)));
        StartApp.waitFor(() -> RoomFlow.find(screen.seatLayout, screen.getString(R.string.put_auction_seat)) != null);
    }

    /**
     * The online list opened on its second page has that page's look; the auction queue sheet,
     * recreated with its screen, keeps its room and page.
     */
    @Test
    public void roomSheetsKeepTheirPage() throws Exception {
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        OnlineDialog online = OnlineDialog.getInstance(room.roomId, 0, -1, screen.seatList, screen.roomInfoEntity).setPosition(1);
        online.show(screen.getSupportFragmentManager(), "online");
        StartApp.waitFor(() -> online.mViewPager != null && online.mViewPager.getCurrentItem() == 1);
        assertEquals(R.drawable.bg_online_user, shadowOf(online.mRankLayout.getBackground()).getCreatedFromResId());
        online.dismiss();

        OtherUser guest = new OtherUser(backend, "Bo", room);
        assertEquals("SUCCESS", guest.call("rtc/sitSeatInAuction", "roomId", room.roomId, "type", "1"));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        new AuctionSeatManagerDialog(room.roomId, 1).show(host.get().getSupportFragmentManager(), "SEAT");
        StartApp.waitFor(() -> true);
        host.recreate();
        AuctionSeatManagerDialog sheet = StartApp.waitFor(() -> (AuctionSeatManagerDialog)
                host.get().getSupportFragmentManager().findFragmentByTag("SEAT"));
        StartApp.waitFor(() -> sheet.mViewPager != null && sheet.mViewPager.getCurrentItem() == 1
                && RoomFlow.find(sheet.mViewPager, "Bo") != null);
    }

    /**
     * The blind-date room's queue sheet, as a listener gets it, recreated with its screen: it
     * still counts and lists the one waiting guest.
     */
    @Test
    public void queueSheetRecreated() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        assertEquals("SUCCESS", guest.call("rtc/sitSeat", "roomId", room.roomId, "seatNo", "2"));
        RoomFlow.waitServer(backend, () -> room.queue.contains(guest.user.userId));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        new BlindWheatDialog(host.get(), room.roomId, -1, false).show(host.get().getSupportFragmentManager(), "SEAT");
        StartApp.waitFor(() -> true);
        host.recreate();
        BlindWheatDialog sheet = StartApp.waitFor(() -> (BlindWheatDialog)
                host.get().getSupportFragmentManager().findFragmentByTag("SEAT"));
        StartApp.waitFor(() -> sheet.mTitle != null
                && (host.get().getString(R.string.waiting_participants) + "1)").contentEquals(sheet.mTitle.getText())
                && RoomFlow.find(sheet.mViewPager, "Bo") != null);
    }

    /**
     * Auction setting sheet: after picking the second gift, a dearer guard narrows the gifts to
     * one; confirm starts the auction with that guard and the gift then shown checked.
     */
    @Test
    public void auctionGiftAfterGoodsNarrowsGifts() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
            room.seats[1] = guest.user.userId;
            // The first guard starts at 3 (gifts Heart 10 and Crown 520), the second now at 20 (Crown only).
            backend.state.guardPlans.get(1).price = 2000;
        }
        AuctionRoomActivity screen = (AuctionRoomActivity) enterAs(301, AuctionRoomActivity.class);
        RoomFlow.tapText(screen.seatLayout, screen.getString(R.string.put_auction_seat));
        AuctionSettingDialog setting = RoomFlow.waitDialog(AuctionSettingDialog.class);
        // Each list shows one item at a time: swipe to the second gift, then to the second guard.
        setting.mGiftRecycler.scrollToPosition(1);
        StartApp.waitFor(() -> RoomFlow.find(setting.mGiftRecycler, "Crown"));
        RoomFlow.tapText(setting.mGiftRecycler, "Crown");
        setting.mGoodsRecycler.scrollToPosition(1);
        StartApp.waitFor(() -> RoomFlow.find(setting.mGoodsRecycler, "Gold guard"));
        RoomFlow.tapText(setting.mGoodsRecycler, "Gold guard");
        List<GiftEntity> gifts = ((AuctionSettingGiftAdapter) setting.mGiftRecycler.getAdapter()).getData();
        assertEquals(1, gifts.size());
        assertTrue(gifts.get(0).is_checked());
        setting.findViewById(R.id.setting_confirm).performClick();
        RoomFlow.waitServer(backend, () -> room.auction != null);
        assertEquals("gp2", room.auction.item.watchConfigId);
        assertEquals(gifts.get(0).getGiftId(), room.auction.startingGift.giftId);
    }

    /**
     * Watching a personal live: the anchor's card opens the live rooms' gift panel, whose gift
     * counts toward the live; when the anchor stops (his own call) the room offers other lives.
     */
    @Test
    public void watchPersonalLiveRoom() throws Exception {
        OtherUser anchor = new OtherUser(backend, "Mia", room);
        synchronized (backend.state) {
            me.wallet.put(Seed.STAR_DIAMOND, 100L);
            room.ownerId = anchor.user.userId;
            room.seats[0] = anchor.user.userId;
            room.liveRecord = new State.LiveRecord();
            room.liveRecord.liveId = "l1";
            room.liveRecord.userId = anchor.user.userId;
            room.liveRecord.roomId = room.roomId;
            backend.state.liveRecords.add(room.liveRecord);
        }
        PersonalRoomActivity screen = (PersonalRoomActivity) enterAs(302, PersonalRoomActivity.class);
        Thread.sleep(600);
        screen.personalSeatLayout.getHostLayout().performClick();
        RoomFlow.waitDialog(com.dornera.app.widget.dialog.AudioUserDialog.class).findViewById(R.id.dialog_audio_tag_gift).performClick();
        StartApp.waitFor(() -> RoomFlow.find(screen.getWindow().getDecorView(), "Microphone"));
        RoomFlow.tapText(screen.getWindow().getDecorView(), "Microphone");
        Thread.sleep(600);
        screen.findViewById(R.id.gift_send).performClick();
        RoomFlow.waitServer(backend, () -> room.liveRecord.income == 5);
        assertEquals("SUCCESS", anchor.call("rtc/single/stopLive", "roomId", room.roomId));
        RoomFlow.waitDialog(RecommendDialog.class);
    }

    @Test
    public void weddingRoom() throws Exception {
        enterAs(303, MarriageRoomActivity.class);
    }

    /** The top bar's star adds the room to my favourites on the server. */
    @Test
    public void favouriteRoom() throws Exception {
        AudioRoomActivity screen = RoomFlow.tapRoom(main, room.roomName, AudioRoomActivity.class);
        RoomFlow.waitShown(screen, room.roomName);
        Thread.sleep(600);
        screen.findViewById(R.id.top_collection).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return me.favoriteRooms.contains(room.roomId);
            }
        });
    }

    /** The room's name in the top bar opens the room card: name and number from the server, its guests and givers. */
    @Test
    public void viewRoomDetails() throws Exception {
        OtherUser guest = new OtherUser(backend, "Bo", room);
        synchronized (backend.state) {
            room.contributions.put(guest.user.userId, 300L);
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.view_room_detail).performClick();
        StartApp.waitFor(() -> {
            android.view.View card = screen.findViewById(R.id.tv_room_name);
            return card != null && card.isShown() && room.roomName.equals(((android.widget.TextView) card).getText().toString());
        });
        StartApp.waitFor(() -> ((android.widget.TextView) screen.findViewById(R.id.tv_room_id)).getText().toString().contains(room.roomNo));
        // Its VIP guests' tab lists who gave the room enough gifts, its online tab the givers.
        RoomDetailFragment card = screen.roomDetailFragment;
        RoomFlow.tapText(screen.getWindow().getDecorView(), screen.getString(R.string.tab_room_vip));
        StartApp.waitFor(() -> card.vipFragment.vipAdapter != null && card.vipFragment.vipAdapter.getData().stream()
                .anyMatch(user -> user.getUserName().equals("Bo") && "300".equals(user.getContributionValue())));
        RoomFlow.tapText(screen.getWindow().getDecorView(), screen.getString(R.string.rank_tab_online));
        StartApp.waitFor(() -> card.onlineFragment.adapter != null
                && card.onlineFragment.adapter.getData().stream().anyMatch(user -> user.getUserName().equals("Bo")));
    }

    /** Me tab, my rooms: create a room (name, first category and type); the server has it and my list shows it. */
    @Test
    public void createAndOpenMyRooms() throws Exception {
        main.findViewById(R.id.main_tab8).performClick();
        android.view.View myRooms = StartApp.waitFor(() -> {
            android.view.View view = main.findViewById(R.id.me_live_audio);
            return view != null && view.isShown() ? view : null;
        });
        myRooms.performClick();
        MyAudioActivity list = RoomFlow.build(main, MyAudioActivity.class);
        Thread.sleep(600);
        list.findViewById(R.id.audio_create_tv).performClick();
        CreateAudioActivity create = RoomFlow.build(list, CreateAudioActivity.class);
        ((EditText) create.findViewById(R.id.audio_name_edit)).setText("Ann's room");
        StartApp.waitFor(() -> create.findViewById(R.id.audio_btn_ok).isEnabled());
        Thread.sleep(600);
        create.findViewById(R.id.audio_btn_ok).performClick();
        StartApp.waitFor(() -> create.isFinishing());
        synchronized (backend.state) {
            State.Room mine = backend.state.rooms.values().stream()
                    .filter(r -> r.roomName.equals("Ann's room")).findFirst().orElse(null);
            assertEquals(me.userId, mine.ownerId);
            assertEquals(backend.state.categories.get(0).categoryId, mine.categoryId);
        }
        // Back on my rooms, a pull refreshes the list.
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.mRefresh).autoRefresh();
        RoomFlow.waitShown(list, "Ann's room");
    }

    /**
     * Me tab, go live: without the real-name check the app asks for it; once checked and in a
     * family, the live room setup opens with the family's name.
     */
    @Test
    public void goLiveInPersonalRoom() throws Exception {
        main.findViewById(R.id.main_tab8).performClick();
        android.view.View goLive = StartApp.waitFor(() -> {
            android.view.View view = main.findViewById(R.id.me_live);
            return view != null && view.isShown() ? view : null;
        });
        goLive.performClick();
        String askAuth = main.getString(R.string.for_the_security_of_your_account_information_please_auth);
        Dialog ask = StartApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && StartApp.texts(d.getWindow().getDecorView()).contains(askAuth))
                .findFirst().orElse(null));
        ask.dismiss();
        synchronized (backend.state) {
            State.Family family = new State.Family();
            family.familyId = "f1";
            family.familyName = "Night owls";
            backend.state.families.add(family);
            me.realNameAuth = true;
            me.familyId = "f1";
        }
        Thread.sleep(600);
        goLive.performClick();
        PersonalRoomSettingActivity setting = RoomFlow.build(main, PersonalRoomSettingActivity.class);
        RoomFlow.waitShown(setting, "Night owls");
        // Without a title the screen asks for one; with one the live starts in my personal room.
        setting.mCheckBox.setChecked(true);
        setting.findViewById(R.id.room_setting_start_live).performClick();
        assertEquals(setting.getString(R.string.live_title), ShadowToast.getTextOfLatestToast());
        setting.mEditText.setText("Late show");
        LoggedIn.tap(setting.findViewById(R.id.room_setting_start_live));
        PersonalRoomActivity live = RoomFlow.openStarted(setting, PersonalRoomActivity.class);
        RoomFlow.waitShown(live, "Late show");
        RoomFlow.waitServer(backend, () -> backend.state.liveRecords.size() == 1);
        // Leaving, the anchor confirms: the live ends and its settlement opens.
        Thread.sleep(600);
        tapQuit(live);
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        RoomFlow.waitServer(backend, () -> backend.state.liveRecords.get(0).endTime > 0);
        PersonalRoomSettleActivity settle = RoomFlow.build(live, PersonalRoomSettleActivity.class);
        StartApp.waitFor(() -> settle.mSettleGift.getText().toString().equals(settle.getString(R.string.room_settle_gift, "0")));
        // The next time, the setup's history lists the live.
        Thread.sleep(600);
        goLive.performClick();
        PersonalRoomSettingActivity again = RoomFlow.build(main, PersonalRoomSettingActivity.class);
        again.toolBar.mTvEdit.performClick();
        LiveRecordActivity history = RoomFlow.build(again, LiveRecordActivity.class);
        StartApp.waitFor(() -> history.adapter.getItemCount() == 1);
    }

    /** The top bar's "more" menu, its quit item. */
    private void tapQuit(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.top_more).performClick();
        View quit = StartApp.waitFor(() -> {
            androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment)
                    ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
            return more == null || more.getDialog() == null ? null : more.getDialog().findViewById(R.id.view_quit_more);
        });
        Thread.sleep(600);
        quit.performClick();
    }

    /** A room of the given type opens its own screen, which shows the room; the server has me in it. */
    private Activity enterAs(int roomType, Class<? extends Activity> screenClass) throws InterruptedException {
        synchronized (backend.state) {
            room.roomType = roomType;
        }
        Activity screen = RoomFlow.tapRoom(main, room.roomName, screenClass);
        RoomFlow.waitShown(screen, room.roomName);
        RoomFlow.waitInRoom(backend, room, me);
        Thread.sleep(600);
        return screen;
    }

    /** The blind-date host's stage button, its next step and the confirmation. */
    private void nextLoveStage(LoveRoomActivity screen) throws InterruptedException {
        screen.findViewById(R.id.room_col_stage).performClick();
        RoomFlow.waitDialog(ControlProcessDialog.class).findViewById(R.id.dialog_progress_next).performClick();
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        Thread.sleep(600);
    }

    /** The auction panel's start button and the setting sheet confirmed as it opens. */
    private void startAuction(AuctionRoomActivity screen) throws InterruptedException {
        RoomFlow.tapText(screen.seatLayout, screen.getString(R.string.put_auction_seat));
        RoomFlow.waitDialog(AuctionSettingDialog.class).findViewById(R.id.setting_confirm).performClick();
        Thread.sleep(600);
    }

    /** A seated user quits from the top "more" menu: the screen closes, the room service stops and the seat is freed. */
    @Test
    public void leaveRoomFromMoreMenu() throws Exception {
        synchronized (backend.state) {
            room.seats[5] = me.userId;
        }
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        tapQuit(screen);
        RoomFlow.waitDialog(ServeWheatDialog.class).findViewById(R.id.dialog_main_confirm_button).performClick();
        StartApp.waitFor(() -> screen.isFinishing());
        Intent stop = StartApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertEquals(RtcRoomService.class.getName(), stop.getComponent().getClassName());
        // The system then ends the service, which leaves the seat.
        RoomFlow.serviceController.destroy();
        RoomFlow.waitServer(backend, () -> room.seats[5] == null);
    }
}
