package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.StartApp;
import com.dornera.app.activity.FeedbackActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.UserActivity;
import com.google.gson.Gson;
import com.wangcheng.olive.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;

import backend.BackendServer;
import backend.State;
import backend.StorageServer;

/**
 * The jobs that send a picture, video or voice clip: picked as the system gives it, uploaded by the
 * app's own code to the storage stand-in, the URL it answers ending up on the server and the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

    private BackendServer backend;
    private State state;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        UploadTaps.pointUploadsAt(backend);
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
        View album = StartApp.waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.take_option_two));
        tap(album);
    }

    /** 27: a report on a user, with a screenshot from the gallery. */
    @Test
    public void reportUserWithScreenshot() throws Exception {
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
        tap(JobTaps.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.report)));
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
}
