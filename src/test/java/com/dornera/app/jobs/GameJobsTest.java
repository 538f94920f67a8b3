package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.StartApp;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.WebGameViewActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.widget.MWebView;
import com.dornera.app.widget.dialog.ShareUserFragment;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import backend.BackendServer;
import backend.State;

/**
 * The H5 game hall and the in-app browser. The host's WebView loads no page: the tests
 * call the app's page bridges as a page would and check what the app does.
 */
@RunWith(FreshAppRunner.class)
public class GameJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = JobTaps.logIn(backend, "Player");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void gameHallAndInviteFans() throws Exception {
        State.User fan;
        synchronized (backend.state) {
            fan = backend.state.addUser("", "13900000003");
            fan.userName = "Fan";
            backend.state.follows.add(new State.Follow(fan.userId, me.userId, System.currentTimeMillis()));
            // Twenty newer fans fill the first page of fans; Fan is on the second.
            for (int i = 1; i <= 20; i++) {
                State.User newer = backend.state.addUser("", String.format("139000001%02d", i));
                newer.userName = "New fan " + i;
                backend.state.follows.add(new State.Follow(newer.userId, me.userId, System.currentTimeMillis()));
            }
        }
        launchWithEntry("Games", 201, "gameHall", "");
        Intent intent = entry();
        assertEquals(WebGameViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "game/hall?uid=" + me.userId, intent.getStringExtra("url"));
        WebGameViewActivity game = Robolectric.buildActivity(WebGameViewActivity.class, intent).setup().get();
        WebView web = game.webView;
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // The page asks to follow a player, then to invite fans.
        page(web, "gameInterest", "{\"uid\":\"" + fan.userId + "\"}");
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.follows(me.userId, fan.userId);
            }
        });
        page(web, "gameShared", "{\"param\":\"room=7\",\"name\":\"Dice\",\"icon\":\"\"}");
        DialogFragment share = StartApp.waitFor(() -> (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("gameShared"));
        // The first page (the blank row for all fans, then 20), pulled up at its end, loads the second.
        ShareUserFragment fans = (ShareUserFragment) share;
        StartApp.waitFor(() -> fans.mRecyclerView.getAdapter().getItemCount() == 21);
        fans.mRecyclerView.scrollToPosition(20);
        StartApp.waitFor(() -> !fans.mRecyclerView.canScrollVertically(1));
        pullUp(fans.mSmartRefreshLayout);
        StartApp.waitFor(() -> fans.mRecyclerView.getAdapter().getItemCount() == 22);
        fans.mRecyclerView.scrollToPosition(21);
        View row = JobTaps.row(share.getDialog().getWindow().getDecorView(), "Fan");
        JobTaps.pause();
        row.findViewById(R.id.item_user_invite).performClick();
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return !backend.state.gameShares.isEmpty();
            }
        });
        synchronized (backend.state) {
            State.GameShare sent = backend.state.gameShares.get(0);
            assertEquals(201, sent.targetType);
            assertEquals(fan.userId, sent.targetId);
            assertEquals("Dice", sent.gameName);
            assertEquals("room=7", sent.params);
        }
    }

    /** Pulls the list up past its end and lets go, as a finger does to load more. */
    private static void pullUp(View layout) {
        float x = layout.getWidth() / 2f;
        float[] ys = {layout.getHeight() * 0.9f, layout.getHeight() * 0.8f, layout.getHeight() * 0.1f, layout.getHeight() * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void h5PageWithNativeBridge() throws Exception {
        synchronized (backend.state) {
            me.wallet.put(11, 345L);
        }
        launchWithEntry("Rules", 101, "", backend.baseUrl() + "h5/rules");
        Intent intent = entry();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MWebView web = browser.webView;
        assertEquals(backend.baseUrl() + "h5/rules", shadowOf(web).getLastLoadedUrl());
        assertTrue(StartApp.texts(browser.getWindow().getDecorView()).contains("Rules"));

        // The page reads the user's wallet through the app (with the app's session) ...
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("getData", String.class).invoke(bridge,
                "{\"api\":\"api-app/v1/wallet/getUserWallet\",\"_key\":\"wallet\",\"isDialogShow\":false}");
        String script = StartApp.waitFor(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("\"wallet\"") ? js : null;
        });
        assertTrue(script, script.startsWith("javascript:nativeCallback(\"wallet\",") && script.contains("345"));

        // ... and opens the native recharge screen.
        bridge.getClass().getMethod("go", String.class).invoke(bridge, "{\"page\":\"recharge\"}");
        Intent next = StartApp.waitFor(() -> shadowOf(browser).getNextStartedActivity());
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());

        // The page starts with the user's token; a cookie the site sets stays through its next page.
        String rules = backend.baseUrl() + "h5/rules";
        shadowOf(web).getWebViewClient().onPageStarted(web, rules, null);
        CookieManager.getInstance().setCookie(rules, "site_session=7");
        shadowOf(web).getWebViewClient().onPageStarted(web, rules + "?page=2", null);
        String kept = CookieManager.getInstance().getCookie(rules + "?page=2");
        assertTrue(kept, kept != null && kept.contains("site_session=7") && kept.contains("_tk="));

        // A link on the page leads to another site: it gets neither the user's token nor the bridge.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://help.example/faq", null);
        String cookie = CookieManager.getInstance().getCookie("https://help.example/faq");
        assertTrue(cookie, cookie == null || !cookie.contains("_tk="));
        bridge.getClass().getMethod("go", String.class).invoke(bridge, "{\"page\":\"recharge\"}");
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    /** Starts the app with a home-tab quick entry first in line. */
    private void launchWithEntry(String name, int actionType, String moduleType, String h5Url) {
        synchronized (backend.state) {
            State.Entrance entry = new State.Entrance();
            entry.entranceName = name;
            entry.actionType = actionType;
            entry.moduleType = moduleType;
            entry.h5Url = h5Url;
            backend.state.entrances.add(0, entry);
        }
        main = StartApp.launch(backend);
    }

    /** Taps the home tab's first quick entry (an image); returns the screen it starts. */
    private Intent entry() {
        int position = 0;
        RecyclerView entries = main.findViewById(R.id.chat_hall_entry);
        StartApp.<View>waitFor(() -> entries.findViewHolderForAdapterPosition(position) == null ? null
                : entries.findViewHolderForAdapterPosition(position).itemView).performClick();
        return StartApp.waitFor(() -> shadowOf(main).getNextStartedActivity());
    }

    /** The page sends a message to a handler of the app's bridge (window.WebViewJavascriptBridge.callHandler). */
    private static void page(WebView web, String handler, String data) throws Exception {
        Object side = shadowOf(web).getJavascriptInterface("__javaBridge");
        Method send = side.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(side, handler, data, null);
    }
}
