package com.dornera.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dornera.app.FreshAppRunner;
import com.dornera.app.StartApp;
import com.dornera.app.activity.LineActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.PayWayEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.SignInDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Seed;
import backend.State;

/**
 * The main screen's own joins, as a logged-in user: the daily sign-in it offers at the start, its
 * feed square tab, H5 purchases from its Me tab and the reloads other screens ask it for.
 */
@RunWith(FreshAppRunner.class)
public class MainScreenJobsTest {

    private BackendServer backend;
    private State state;
    private State.User me;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        state = backend.state;
        me = LoggedIn.logIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Not signed in today (two days before): the start offers the sign-in, which marks the third day. */
    @Test
    public void dailySignInOnStart() throws Exception {
        synchronized (state) {
            me.lastSignInDay = System.currentTimeMillis() / (24L * 3600 * 1000) - 1;
            me.signInDays = 2;
        }
        MainActivity main = StartApp.launch(backend);
        SignInDialog dialog = StartApp.shownDialog(SignInDialog.class);
        String day = main.getString(R.string.sign_day_continuous_format, "2");
        StartApp.waitFor(() -> day.equals(dialog.mTvSignDay.getText().toString()) && dialog.mTvSignIn.isEnabled());
        LoggedIn.tap(dialog.mTvSignIn);
        StartApp.waitFor(() -> main.getString(R.string.sign_day_continuous_format, "3").equals(dialog.mTvSignDay.getText().toString()));
        synchronized (state) {
            assertEquals(3, me.signInDays);
        }
    }

    /** The feed square tab lists the posts; a like from the list reaches the server. */
    @Test
    public void feedSquareTab() throws Exception {
        State.Feed post;
        synchronized (state) {
            State.User lily = state.addUser("", null);
            lily.userName = "Lily";
            post = state.addFeed(lily, 10, "Coffee time");
        }
        MainActivity main = StartApp.launch(backend);
        LoggedIn.tap(main.findViewById(R.id.main_tab6));
        View row = JobTaps.row(main.findViewById(R.id.main_frame), "Coffee time");
        LoggedIn.tap(row.findViewById(R.id.item_line_number));
        StartApp.waitFor(() -> {
            synchronized (state) {
                return post.thumbsUp.contains(me.userId);
            }
        });
    }

    /** The feed host no class starts (started by Intent, as the system would) lists the posts too. */
    @Test
    public void feedHostScreen() {
        synchronized (state) {
            state.addFeed(me, 10, "Morning walk");
        }
        StartApp.launch(backend);
        LineActivity line = Robolectric.buildActivity(LineActivity.class).setup().get();
        StartApp.waitFor(() -> StartApp.texts(line.findViewById(R.id.line_fragment)).contains("Morning walk"));
    }

    /** A VIP page asks the app to pay with Alipay: the payment starts, and the stand-in answers unpaid. */
    @Test
    public void payInsideAnH5Page() throws Exception {
        synchronized (state) {
            state.channelUrls.put("urlVip", backend.baseUrl() + "h5/vip");
        }
        MainActivity main = StartApp.launch(backend);
        WebViewActivity page = LoggedIn.fromMeTab(main, R.id.me_vip, WebViewActivity.class);
        Object bridge = shadowOf(page.webView).getJavascriptInterface("android");
        bridge.getClass().getMethod("go", String.class).invoke(bridge, "{\"page\":\"pay\",\"payWay\":\"" + PayWayEnum.ALIPAY.getValue() + "\","
                + "\"orderId\":\"vip-1\",\"price\":\"30\",\"payParams\":\"order=vip-1\",\"appType\":1}");
        StartApp.waitFor(() -> page.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The Me tab shows my profile's part, not the login button; pulling it down asks the main
     * screen to reload the wallet and the family.
     */
    @Test
    public void meTabReloadsWalletAndFamily() throws Exception {
        MainActivity main = StartApp.launch(backend);
        LoggedIn.tap(main.findViewById(R.id.main_tab8));
        SmartRefreshLayout refresh = StartApp.waitFor(() -> main.findViewById(R.id.me_refresh));
        StartApp.waitFor(() -> main.findViewById(R.id.me_info).isShown() && !main.findViewById(R.id.me_no_login_to).isShown());
        synchronized (state) {
            me.wallet.put(Seed.STAR_DIAMOND, 77L);
            me.familyId = "f2";
        }
        refresh.autoRefresh();
        StartApp.waitFor(() -> GreenDaoManager.getInstance().getUserDao().getCoin() == 77L
                && "f2".equals(GreenDaoManager.getInstance().getUserDao().getFamilyId()));
    }
}
