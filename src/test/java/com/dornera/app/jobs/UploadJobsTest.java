package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.AnchorSetActivity;
import com.dornera.app.activity.AuthResultActivity;
import com.dornera.app.activity.AvatarActivity;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.activity.CertificationActivity;
import com.dornera.app.activity.FeedbackActivity;
import com.dornera.app.activity.InformActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.PublishActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.SkillApplyActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.activity.VerifyActivity;
import com.dornera.app.audio.AudioCoverManagerActivity;
import com.dornera.app.audio.AudioManagerActivity;
import com.dornera.app.audio.AudioRoomActivity;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.google.gson.Gson;
import com.wangcheng.olive.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.AudioPlayer;
import backend.BackendServer;
import backend.State;
import backend.StorageServer;
import x.lib.utils.XSystemUtil;

/**
 * The jobs that send a picture, video or voice clip: picked as the system gives it, uploaded by the
 * app's own code to the storage stand-in, the URL it answers ending up on the server and the screen.
 */
@RunWith(FreshAppRunner.class)
public class UploadJobsTest {

    /** The most photos a photo wall holds. */
    private static final int WALL_MAX = 16;

    private BackendServer backend;
    private State state;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        UploadTaps.pointUploadsAt(backend);
    }

    /** The app started by a user who logged in before. */
    private void startLoggedIn() {
        me = LoggedIn.logIn(backend);
        main = StartApp.launch(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The file the storage holds at the URL; it must be there. */
    private StorageServer.StoredFile stored(String url) {
        StorageServer.StoredFile file = state.storage.file(url);
        assertNotNull("stored at " + url, file);
        return file;
    }

    /** Taps the add tile (the last item) of a picture grid and picks "album" in the sheet it opens. */
    private static void addPicture(RecyclerView grid) throws InterruptedException {
        View addTile = StartApp.waitFor(() -> grid.getChildAt(grid.getChildCount() - 1));
        tap(addTile);
        pickOption(R.id.take_option_two);
    }

    /** 27: a report on a user, with a screenshot from the gallery. */
    @Test
    public void reportUserWithScreenshot() throws Exception {
        startLoggedIn();
        State.User lily;
        synchronized (state) {
            lily = state.addUser("1", "5550002");
            lily.userName = "Lily";
        }
        File shot = UploadTaps.photo("chat.jpg", 480, 320);
        UploadTaps.inGallery(shot);
        UserActivity.launchUserActivity(main, lily.userId);
        UserActivity profile = next(main, UserActivity.class);
        StartApp.waitFor(() -> StartApp.texts(profile.findViewById(R.id.user_name)).contains("Lily"));
        tap(profile.findViewById(R.id.user_more));
        tap(JobTaps.row(StartApp.shownDialog(OptionsDialog.class).getWindow().getDecorView(), profile.getString(R.string.report)));
        ReportActivity report = next(profile, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.report_recycler);
        tap(JobTaps.row(reasons, "Harassment"));
        ((EditText) report.findViewById(R.id.report_edit)).setText("Rude words in my room");

        RecyclerView grid = report.findViewById(R.id.report_recycler_img);
        addPicture(grid);
        UploadTaps.pickFromGallery(report);
        StartApp.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        tap(report.findViewById(R.id.report_commit));

        StartApp.waitFor(report::isFinishing);
        synchronized (state) {
            State.Report sent = state.reports.get(0);
            assertEquals(lily.userId, sent.userId);
            String[] urls = new Gson().fromJson(sent.urls, String[].class);
            assertEquals(1, urls.length);
            assertArrayEquals(UploadTaps.bytes(shot), stored(urls[0]).bytes);
        }
    }

    /**
     * 44: feedback with a screenshot; sent first without a type (the screen sends nothing and
     * uploads nothing), then with one.
     */
    @Test
    public void sendFeedbackWithScreenshot() throws Exception {
        startLoggedIn();
        synchronized (state) {
            state.suggestTypes.put(1, "Bug");
        }
        File shot = UploadTaps.photo("bug.jpg", 640, 480);
        UploadTaps.inGallery(shot);
        FeedbackActivity feedback = fromMeTab(main, R.id.me_help, FeedbackActivity.class);
        // The customer-service WeChat ids of the start's config show; Copy copies one.
        assertEquals(state.wxSalesService, feedback.mCustomer2.getText().toString());
        tap(feedback.findViewById(R.id.customer_1_copy));
        assertEquals(state.wxAppService, XSystemUtil.getClipboardContentTest(feedback));
        ((EditText) feedback.findViewById(R.id.feed_edit)).setText("The room list froze");
        RecyclerView grid = feedback.findViewById(R.id.feed_pic_recycler);
        addPicture(grid);
        UploadTaps.pickFromGallery(feedback);
        StartApp.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        tap(feedback.findViewById(R.id.feed_ok));
        StartApp.waitFor(() -> true);
        synchronized (state) {
            assertTrue(state.feedbacks.isEmpty());
            assertEquals(0, state.uploadsGranted);
        }

        StartApp.waitFor(() -> feedback.suggestTypes != null);
        tap(feedback.findViewById(R.id.feed_spinner));
        ViewGroup rows = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        rows.getChildAt(0).performClick();
        tap(feedback.findViewById(R.id.feed_ok));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return state.feedbacks.size() == 1;
            }
        });
        synchronized (state) {
            String[] urls = new Gson().fromJson(state.feedbacks.get(0).url, String[].class);
            assertEquals(1, urls.length);
            assertArrayEquals(UploadTaps.bytes(shot), stored(urls[0]).bytes);
        }
    }

    /**
     * A post's upload while the storage is down: the server refuses the upload config and the
     * editor's failure path says the upload failed; nothing is posted.
     */
    @Test
    public void uploadWhileTheStorageIsDown() throws Exception {
        startLoggedIn();
        File clip = UploadTaps.media("party.mp4", "a clip of the party".getBytes("UTF-8"));
        UserActivity profile = fromMeTab(main, R.id.me_info, UserActivity.class);
        tap(StartApp.waitFor(() -> profile.findViewById(R.id.user_add_feed)));
        pickOption(R.id.take_option_one);
        UploadTaps.answerPicker(profile, clip);
        PublishActivity publish = next(profile, PublishActivity.class);
        state.storage.stop();

        tap(publish.findViewById(R.id.x_toolbar_edit));
        StartApp.waitFor(() -> ShadowToast.showedToast(publish.getString(R.string.photo_upload_faild)));
        assertFalse(publish.isFinishing());
        synchronized (state) {
            assertTrue(state.feeds.isEmpty());
        }
    }

    /**
     * 52: real-name authentication with the two sides of the ID from the gallery; with one side
     * only, nothing is uploaded and the form can't be sent.
     */
    @Test
    public void realNameIdPhotos() throws Exception {
        File front = UploadTaps.photo("id_front.jpg", 640, 400);
        File back = UploadTaps.photo("id_back.jpg", 640, 400);
        PackageAuthActivity form = formWithFront(front);
        assertFalse(form.authCommit.isEnabled());
        synchronized (state) {
            assertEquals(0, state.uploadsGranted);
        }

        UploadTaps.inGallery(back);
        tap(form.findViewById(R.id.auth_negative));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(form);
        StartApp.waitFor(() -> {
            synchronized (state) {
                return me.idFaceImg != null;
            }
        });
        synchronized (state) {
            assertArrayEquals(UploadTaps.bytes(front), stored(me.idFaceImg).bytes);
            assertArrayEquals(UploadTaps.bytes(back), stored(me.idNationImg).bytes);
        }
        tap(form.authCommit);
        next(form, AuthResultActivity.class);
    }

    /**
     * 52: the network drops while the two sides of the ID, uploaded, go to the server: the form
     * can't be sent on to the result page, and the photos can be picked again.
     */
    @Test
    public void realNameIdPhotosWhileTheNetworkDrops() throws Exception {
        File front = UploadTaps.photo("id_front.jpg", 640, 400);
        File back = UploadTaps.photo("id_back.jpg", 640, 400);
        PackageAuthActivity form = formWithFront(front);

        UploadTaps.inGallery(back);
        tap(form.findViewById(R.id.auth_negative));
        pickOption(R.id.take_option_two);
        // The server answers nothing while the test holds its state: here the upload configs
        // asked for once both sides are there.
        synchronized (state) {
            UploadTaps.pickFromGallery(form);
            StartApp.waitFor(() -> form.authCommit.isEnabled());
        }
        // The configs answered; the app takes the answers only when its main thread runs again.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            synchronized (state) {
                if (state.uploadsGranted == 2) {
                    break;
                }
            }
            assertTrue("upload configs answered", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        synchronized (state) {
            // Both sides uploaded: the verification is on its way, and the network drops.
            StartApp.waitFor(() -> form.positiveUploadKey != null && form.negativeUploadKey != null);
            assertNull(me.idFaceImg);
            backend.stop();
            StartApp.waitFor(() -> !form.authCommit.isEnabled());
        }
        assertTrue(form.authPositive.isEnabled());
        assertTrue(form.authNegative.isEnabled());
        assertFalse(form.isFinishing());
    }

    /** Logged in, the real-name form from the Me tab, with the front of the ID picked from the gallery. */
    private PackageAuthActivity formWithFront(File front) throws Exception {
        startLoggedIn();
        PackageAuthActivity form = fromMeTab(main, R.id.me_auth, PackageAuthActivity.class);
        UploadTaps.inGallery(front);
        tap(form.findViewById(R.id.auth_positive));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(form);
        StartApp.waitFor(() -> form.mIvPositivePhoto.isShown());
        return form;
    }

    /** Taps the option (take a photo, pick from the album) in the sheet the screen shows. */
    private static void pickOption(int option) throws InterruptedException {
        tap(StartApp.shownDialog(TakeOptionDialog.class).findViewById(option));
    }

    /** The first photo the album row under the view shows, or null. */
    private static View albumPhoto(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.rv_photo_album) {
            return ((RecyclerView) view).getChildAt(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View photo = albumPhoto(((ViewGroup) view).getChildAt(i));
            if (photo != null) {
                return photo;
            }
        }
        return null;
    }

    /** Opens the screen's option sheet and picks the option with the text. */
    private static void pickOption(View more, String option) throws InterruptedException {
        tap(more);
        tap(JobTaps.row(StartApp.shownDialog(OptionsDialog.class).getWindow().getDecorView(), option));
    }

    /**
     * 22: my photo wall. Full (16 photos) it takes no more; the photo of one of my posts is taken
     * off from my album, one more from the wall itself, and a photo from the system picker goes on.
     */
    @Test
    public void managePhotoWall() throws Exception {
        startLoggedIn();
        String beach;
        synchronized (state) {
            for (int i = 0; i < WALL_MAX; i++) {
                me.photoWall.add(state.baseUrl + "media/wall" + i + ".png");
            }
            State.Feed post = state.addFeed(me, 20, "At the beach");
            beach = me.photoWall.get(WALL_MAX - 1);
            post.url = beach;
        }
        UserActivity profile = fromMeTab(main, R.id.me_info, UserActivity.class);
        StartApp.waitFor(() -> profile.photoWalls != null && profile.photoWalls.size() == WALL_MAX);
        tap(profile.mIvAddPhotoWall);
        assertEquals(profile.getString(R.string.photo_is_max_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // My album shows the post's photo; opened, it is taken off the wall.
        tap(StartApp.waitFor(() -> albumPhoto(profile.getWindow().getDecorView())));
        BrowseActivity albumPhotoScreen = next(profile, BrowseActivity.class);
        pickOption(albumPhotoScreen.toolbar.mIvImage, albumPhotoScreen.getString(R.string.cancel_wall_browse));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return !me.photoWall.contains(beach);
            }
        });
        albumPhotoScreen.finish();

        // The first wall photo, opened full screen, is taken off.
        StartApp.waitFor(() -> profile.photoWalls.size() == WALL_MAX - 1);
        tap(StartApp.waitFor(() -> profile.wallFragments.get(0).mPhotoView));
        BrowseActivity wallPhoto = next(profile, BrowseActivity.class);
        pickOption(wallPhoto.toolbar.mIvImage, wallPhoto.getString(R.string.delete_this_wall_photo));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return me.photoWall.size() == WALL_MAX - 2 && !me.photoWall.contains(state.baseUrl + "media/wall0.png");
            }
        });
        wallPhoto.finish();

        File photo = UploadTaps.photo("smile.jpg", 240, 320);
        StartApp.waitFor(() -> profile.photoWalls.size() == WALL_MAX - 2);
        tap(profile.mIvAddPhotoWall);
        UploadTaps.answerPicker(profile, photo);
        StartApp.waitFor(() -> profile.photoWalls.size() == WALL_MAX - 1);
        String url = profile.photoWalls.get(WALL_MAX - 2).getUrl();
        synchronized (state) {
            assertEquals(url, me.photoWall.get(WALL_MAX - 2));
        }
        assertArrayEquals(UploadTaps.bytes(photo), stored(url).bytes);
    }

    /** The post the server holds newest, once it holds one of the type. */
    private State.Feed newestPost(int feedType) {
        return StartApp.waitFor(() -> {
            synchronized (state) {
                State.Feed newest = state.feeds.isEmpty() ? null : state.feeds.get(state.feeds.size() - 1);
                return newest != null && newest.feedType == feedType && newest.userId.equals(me.userId) ? newest : null;
            }
        });
    }

    /**
     * 101: a post with two photos from my profile's "+"; a first try where nothing is picked opens
     * no editor.
     */
    @Test
    public void publishPhotoPost() throws Exception {
        startLoggedIn();
        File sea = UploadTaps.photo("sea.jpg", 320, 240);
        File sky = UploadTaps.photo("sky.jpg", 240, 320);
        UserActivity profile = fromMeTab(main, R.id.me_info, UserActivity.class);
        tap(StartApp.waitFor(() -> profile.findViewById(R.id.user_add_feed)));
        pickOption(R.id.take_option_two);
        UploadTaps.answerPicker(profile);
        StartApp.waitFor(() -> true);
        assertNull(shadowOf(profile).getNextStartedActivity());

        tap(profile.findViewById(R.id.user_add_feed));
        pickOption(R.id.take_option_two);
        UploadTaps.answerPicker(profile, sea, sky);
        PublishActivity publish = next(profile, PublishActivity.class);
        publish.mEditText.setText("Summer");
        tap(publish.findViewById(R.id.x_toolbar_edit));

        State.Feed post = newestPost(20);
        assertEquals("Summer", post.feedTitle);
        // In the order the uploads ended.
        Set<String> sent = new HashSet<>();
        for (String url : post.url.split(",")) {
            sent.add(Arrays.toString(stored(url).bytes));
        }
        assertEquals(new HashSet<>(Arrays.asList(Arrays.toString(UploadTaps.bytes(sea)), Arrays.toString(UploadTaps.bytes(sky)))), sent);
        StartApp.waitFor(() -> publish.getString(R.string.publish_line_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 101: a post with a video clip from my profile's "+". */
    @Test
    public void publishVideoPost() throws Exception {
        startLoggedIn();
        File clip = UploadTaps.media("party.mp4", "a clip of the party".getBytes("UTF-8"));
        UserActivity profile = fromMeTab(main, R.id.me_info, UserActivity.class);
        tap(StartApp.waitFor(() -> profile.findViewById(R.id.user_add_feed)));
        pickOption(R.id.take_option_one);
        UploadTaps.answerPicker(profile, clip);
        PublishActivity publish = next(profile, PublishActivity.class);
        publish.mEditText.setText("Party");
        tap(publish.findViewById(R.id.x_toolbar_edit));

        State.Feed post = newestPost(30);
        assertEquals("Party", post.feedTitle);
        StorageServer.StoredFile video = stored(post.url);
        assertArrayEquals(UploadTaps.bytes(clip), video.bytes);
        assertEquals("video/mp4", video.contentType);
    }

    /**
     * 16: a new user signs in by SMS code from the Me tab and completes the profile with an avatar
     * from the gallery, cropped.
     */
    @Test
    public void registrationAvatar() throws Exception {
        main = StartApp.launch(backend);
        File selfie = UploadTaps.photo("selfie.jpg", 300, 400);
        UploadTaps.inGallery(selfie);
        LoginActivity login = fromMeTab(main, R.id.me_no_login_to, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_edit)).setText("13900000009");
        tap(login.findViewById(R.id.login_btn_ok));
        VerifyActivity verify = next(login, VerifyActivity.class);
        StartApp.waitFor(() -> ((EditText) verify.findViewById(R.id.verify_edit)).length() == 4);
        tap(verify.findViewById(R.id.login_btn_ok));
        InformActivity inform = next(verify, InformActivity.class);

        tap(inform.findViewById(R.id.infrom_iv_avatar));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(inform);
        StartApp.waitFor(() -> inform.avatarUrl != null);
        ((EditText) inform.findViewById(R.id.infrom_edit)).setText("Nova");
        tap(inform.findViewById(R.id.inform_ok));
        // On to the main screen.
        StartApp.waitFor(inform::isFinishing);
        synchronized (state) {
            State.User created = state.userByPhone("1", "13900000009");
            assertEquals("Nova", created.userName);
            assertTrue(stored(created.userAvatar).contentType.startsWith("image/"));
        }
    }

    /**
     * 20: my avatar, changed from my profile's settings to a photo from the gallery (cropped); a
     * GIF, which only nobles may use, is refused first and nothing is uploaded.
     */
    @Test
    public void changeOwnAvatar() throws Exception {
        me = LoggedIn.logIn(backend);
        String oldAvatar;
        synchronized (state) {
            oldAvatar = state.baseUrl + "media/avatar_old.png";
            me.userAvatar = oldAvatar;
        }
        main = StartApp.launch(backend);
        File animated = UploadTaps.photo("wink.gif", 200, 200);
        File portrait = UploadTaps.photo("portrait.jpg", 300, 300);
        UserActivity profile = fromMeTab(main, R.id.me_info, UserActivity.class);
        tap(StartApp.waitFor(() -> profile.findViewById(R.id.user_more)));
        UserSetActivity settings = next(profile, UserSetActivity.class);
        tap(settings.findViewById(R.id.set_avatar));
        AvatarActivity avatar = next(settings, AvatarActivity.class);

        UploadTaps.inGallery(animated);
        tap(avatar.findViewById(R.id.x_toolbar_image));
        pickOption(R.id.take_option_two);
        int toasts = ShadowToast.shownToastCount();
        UploadTaps.pickFromGallery(avatar);
        // The screen says why and stays.
        StartApp.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(avatar.isFinishing());
        synchronized (state) {
            assertEquals(0, state.uploadsGranted);
            assertEquals(oldAvatar, me.userAvatar);
        }

        UploadTaps.inGallery(portrait);
        tap(avatar.findViewById(R.id.x_toolbar_image));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(avatar);
        StartApp.waitFor(avatar::isFinishing);
        synchronized (state) {
            assertTrue(stored(me.userAvatar).contentType.startsWith("image/"));
        }
    }

    /**
     * 145: the anchor settings' avatar (a user with none yet picks one at once). No class of the
     * app opens the screen: it is started by Intent, as the host starts a declared activity.
     */
    @Test
    public void anchorAvatar() throws Exception {
        startLoggedIn();
        File portrait = UploadTaps.photo("anchor.jpg", 400, 300);
        UploadTaps.inGallery(portrait);
        main.startActivity(new Intent(main, AnchorSetActivity.class));
        AnchorSetActivity anchor = next(main, AnchorSetActivity.class);
        tap(anchor.findViewById(R.id.set_avatar));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(anchor);
        StartApp.waitFor(() -> {
            synchronized (state) {
                return !me.userAvatar.isEmpty();
            }
        });
        synchronized (state) {
            assertTrue(stored(me.userAvatar).contentType.startsWith("image/"));
        }
    }

    /** 77: my room's cover, changed from the room's management page to a photo from the gallery. */
    @Test
    public void changeRoomCover() throws Exception {
        me = RoomFlow.signIn(backend, "Ann");
        main = StartApp.launch(backend);
        State.Room room = RoomFlow.firstShownRoom(backend, main);
        synchronized (state) {
            room.ownerId = me.userId;
            room.seats[0] = me.userId;
        }
        File cover = UploadTaps.photo("cover.jpg", 320, 320);
        UploadTaps.inGallery(cover);
        AudioRoomActivity screen = RoomFlow.enter(main, backend, room, me);
        screen.findViewById(R.id.bottom_menu).performClick();
        RoomFlow.tapText(RoomFlow.waitDialog(Dialog.class).getWindow().getDecorView(), screen.getString(R.string.room_management));
        AudioManagerActivity page = RoomFlow.build(screen, AudioManagerActivity.class);
        tap(page.findViewById(R.id.manager_room_cover));
        AudioCoverManagerActivity covers = RoomFlow.build(page, AudioCoverManagerActivity.class);
        tap(covers.findViewById(R.id.view_room_cover_bg));
        pickOption(R.id.take_option_two);
        UploadTaps.pickFromGallery(covers);

        String url = StartApp.waitFor(() -> covers.roomInfo.getRoomCover().startsWith(state.storage.baseUrl())
                ? covers.roomInfo.getRoomCover() : null);
        synchronized (state) {
            assertEquals(url, room.roomCover);
        }
        assertArrayEquals(UploadTaps.bytes(cover), stored(url).bytes);
    }

    /** Records a voice sample on the skill form: held down as long as given, the microphone taking in the bytes. */
    private static void recordVoice(SkillApplyActivity form, byte[] sound, int seconds) {
        View record = form.findViewById(R.id.voice_iv_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try {
            Files.write(Paths.get(AudioPlayer.getInstance().getRecordPath()), sound);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        StartApp.waitFor(() -> true);
    }

    /**
     * 131: applying for a skill with a photo (from the system picker, cropped) and a voice sample;
     * a sample under 5 s is refused first.
     */
    @Test
    public void applyForSkillWithPhotoAndVoice() throws Exception {
        me = JobTaps.logIn(backend, "Newcomer");
        synchronized (state) {
            me.realNameAuth = true;
            me.familyId = "f1";
        }
        main = StartApp.launch(backend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        File photo = UploadTaps.photo("stage.jpg", 640, 480);
        byte[] voice = "a few bars of a ballad".getBytes("UTF-8");
        CertificationActivity skills = fromMeTab(main, R.id.me_certification, CertificationActivity.class);
        JobTaps.pause();
        Intent form = JobTaps.tap(skills, skills.getWindow().getDecorView(), "Singing");
        SkillApplyActivity step1 = Robolectric.buildActivity(SkillApplyActivity.class, form).setup().get();

        tap(step1.findViewById(R.id.skill_apply_img_frame));
        UploadTaps.answerPicker(step1, photo);
        StartApp.waitFor(() -> UploadTaps.cropIfAsked(step1));
        tap(step1.findViewById(R.id.skill_apply_include_tag));
        JobTaps.click(StartApp.shownDialog(Dialog.class).getWindow().getDecorView(), step1.getString(android.R.string.ok));
        StartApp.waitFor(() -> step1.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        tap(step1.findViewById(R.id.skill_apply_btn_commit));

        SkillApplyActivity step2 = next(step1, SkillApplyActivity.class);
        recordVoice(step2, voice, 2);
        assertEquals(step2.getString(R.string.voice_faild), ShadowToast.getTextOfLatestToast());
        assertFalse(step2.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        recordVoice(step2, voice, 6);
        StartApp.waitFor(() -> step2.findViewById(R.id.skill_apply_btn_commit).isEnabled());
        tap(step2.findViewById(R.id.skill_apply_btn_commit));

        SkillApplyActivity step3 = next(step2, SkillApplyActivity.class);
        tap(StartApp.waitFor(() -> step3.findViewById(R.id.skill_family_check)));
        tap(step3.findViewById(R.id.skill_family_commit));
        tap(StartApp.shownDialog(MainDialog.class).findViewById(R.id.dialog_main_confirm_button));
        State.SkillAudit audit = StartApp.waitFor(() -> {
            synchronized (state) {
                return state.skillAudits.isEmpty() ? null : state.skillAudits.get(0);
            }
        });
        assertEquals(Integer.valueOf(6), audit.duration);
        assertArrayEquals(voice, stored(audit.voice).bytes);
        assertTrue(stored(audit.images).contentType.startsWith("image/"));
    }
}
