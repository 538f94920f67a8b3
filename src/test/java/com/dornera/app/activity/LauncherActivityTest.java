/*
 * Runs a full first start against a fresh backend server seeded with one crowded room, then checks
 * that the agreement was stored and that the home tab lists that room by name. It relies on
 * StartApp.launch to walk through the launcher and accept the agreement.
 */
package com.dornera.app.activity;

import static org.junit.Assert.assertTrue;

import com.dornera.app.StartApp;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.util2.SpUtils;
import backend.BackendServer;
import backend.State;

/** The first start: agreement accepted, then the main screen's home tab lists the server's rooms. */
@RunWith(FreshAppRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstStartShowsTheServersRoomsOnTheHomeTab() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            // The server's own threads read this state, so it is changed under the same lock.
            synchronized (backend.state) {
                State.Room room = backend.state.addRoom(backend.state.addUser("", null), "Test room",
                        backend.state.categories.get(0));
                // The fullest room: first in the home tab's lists.
                for (int i = 0; i < 50; i++) {
                    // Fifty online users make this room the fullest one.
                    room.online.add(backend.state.addUser("", null).userId);
                }
            }
            MainActivity main = StartApp.launch(backend);

            // Reads false if the agreement flag was never saved, so the test fails unless
            // accepting it stored it.
            assertTrue((boolean) SpUtils.get(main, "AGREEMENT", false));
            StartApp.waitFor(() -> StartApp.texts(main.findViewById(R.id.main_frame)).contains("Test room"));
        } finally {
            // Stopped in finally so the server shuts down even when an assertion fails.
            backend.stop();
        }
    }
}
