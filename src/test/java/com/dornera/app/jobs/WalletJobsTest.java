package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.AddBankCardActivity;
import com.dornera.app.activity.AuthResultActivity;
import com.dornera.app.activity.BankCardNextActivity;
import com.dornera.app.activity.BindAlipayActivity;
import com.dornera.app.activity.CertificationAuditActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.MyBankActivity;
import com.dornera.app.activity.PackageActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.UnbindBankActivity;
import com.dornera.app.activity.WalletOutActivity;
import com.dornera.app.activity.WalletOutResultActivity;
import com.dornera.app.activity.WalletOutRecordActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.activity.WithdrawActivity;
import com.dornera.app.fragment.MineWalletRecordFragment;
import com.dornera.app.fragment.PackageGiftFragment;
import com.dornera.app.fragment.PackagePropFragment;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.RechargeBottomDialog;
import com.dornera.app.widget.dialog.WalletRecordTypeSelectDialog;
import com.dornera.app.wxapi.WXPayActivity;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import backend.BackendServer;
import backend.PayNotices;
import backend.State;

/** Wallet, recharge, withdraw and real-name, run from the Me tab as a logged-in user. */
@RunWith(FreshAppRunner.class)
public class WalletJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = LoggedIn.logIn(backend);
    }

    /** Starts the app (after what the test has put on the server). */
    private void launch() {
        main = StartApp.launch(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The wallet from the Me tab shows the diamond balance (the first page). */
    @Test
    public void viewWalletBalances() throws Exception {
        synchronized (backend.state) {
            me.wallet.put(12, 1234L);
        }
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> StartApp.texts(wallet.getWindow().getDecorView()).contains("1,234"));
    }

    /** Alipay (the first pay way) with its first tier: the pay stand-in answers unpaid. */
    @Test
    public void rechargeCoins() throws Exception {
        launch();
        RechargeActivity recharge = fromMeTab(main, R.id.me_recharge, RechargeActivity.class);
        StartApp.waitFor(() -> recharge.choseQuantityAdapter.getItemCount() == 3);
        tap(recharge.findViewById(R.id.tv_pay));

        StartApp.waitFor(() -> recharge.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            State.RechargeOrder order = backend.state.rechargeOrders.get("o1");
            assertEquals(me.userId, order.userId);
            assertEquals("r1", order.item.itemId);
            assertEquals(11, order.payStatus);
            assertEquals(0L, (long) me.wallet.getOrDefault(12, 0L));
        }
    }

    /**
     * The first-recharge package, from the recharge page's banner (action 0): the offer shows the
     * package's gifts, "recharge" opens the pay-way sheet, and paying with Alipay answers unpaid.
     */
    @Test
    public void buyTheFirstRechargePackage() throws Exception {
        // Put on sale once the home has shown, so that it offers nothing by itself.
        launch();
        synchronized (backend.state) {
            State.Banner banner = new State.Banner();
            banner.bannerId = "b401";
            banner.position = 401;
            banner.bannerAction = 0;
            backend.state.banners.add(banner);
            firstRechargePackage();
        }
        RechargeActivity recharge = fromMeTab(main, R.id.me_recharge, RechargeActivity.class);
        ViewPager pages = StartApp.waitFor(() -> recharge.mBanner.isShown() ? (ViewPager) recharge.mBanner.getChildAt(0) : null);
        tap(StartApp.waitFor(() -> pages.getChildAt(0)));
        FirstChargeDialog offer = StartApp.shownDialog(FirstChargeDialog.class);
        StartApp.waitFor(() -> StartApp.texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("Heart", "3")));
        tap(offer.findViewById(R.id.iv_recharge));
        RechargeBottomDialog sheet = StartApp.shownDialog(RechargeBottomDialog.class);
        tap(sheet.findViewById(R.id.tv_recharge));

        StartApp.waitFor(() -> recharge.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals("first6", backend.state.rechargeOrders.get("o1").item.itemId);
            assertEquals(null, me.bag.get("g2"));
        }
    }

    /** A first-recharge package on sale: 60 diamonds and 3 Hearts for 6 yuan, paid with Alipay. */
    private void firstRechargePackage() {
        State.FirstRechargePackage starter = new State.FirstRechargePackage();
        starter.grade = "6";
        starter.price = 6;
        starter.gifts.put("g2", 3);
        State.RechargeItem alipay = new State.RechargeItem();
        alipay.itemId = "first6";
        alipay.payWay = 201;
        alipay.payWayName = "Alipay";
        alipay.coin = 60;
        alipay.price = 6;
        starter.items.add(alipay);
        backend.state.firstRechargePackages.add(starter);
    }

    /**
     * A user who never recharged sees the first-recharge entry on the home, whose offer pops up by
     * itself; paid with Alipay, the order turns paid once the provider's notice reaches the server:
     * the diamonds and the package's gifts arrive.
     */
    @Test
    public void firstRechargeFromTheHomeIsPaid() throws Exception {
        synchronized (backend.state) {
            firstRechargePackage();
        }
        launch();
        assertTrue(main.findViewById(R.id.tv_first_recharge).isShown());
        FirstChargeDialog offer = StartApp.shownDialog(FirstChargeDialog.class);
        StartApp.waitFor(() -> StartApp.texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("Heart", "3")));
        tap(offer.findViewById(R.id.iv_recharge));
        RechargeBottomDialog sheet = StartApp.shownDialog(RechargeBottomDialog.class);
        // The user pays in the Alipay app (the stand-in answers paid for this one call).
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        tap(sheet.findViewById(R.id.tv_recharge));
        StartApp.waitFor(() -> {
            synchronized (backend.state) {
                return backend.state.rechargeOrders.containsKey("o1");
            }
        });
        PayNotices.paid(backend, "o1");

        StartApp.waitFor(() -> main.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertEquals(60L, (long) me.wallet.get(12));
            assertEquals(3, (int) me.bag.get("g2"));
        }
        assertEquals(60, GreenDaoManager.getInstance().getUserDao().getCoin(), 0);
    }

    /**
     * WeChat Pay (the second pay way): the pay order comes in the form the WeChat SDK takes, which
     * WXPayActivity hands on and closes; WeChat is not on this host, so the order stays unpaid.
     */
    @Test
    public void rechargeWithWeChat() throws Exception {
        launch();
        RechargeActivity recharge = fromMeTab(main, R.id.me_recharge, RechargeActivity.class);
        StartApp.waitFor(() -> recharge.payWayAdapter.getItemCount() == 2);
        // The pay ways lie side by side: scrolled to the second, which is then tapped.
        recharge.mRvPayWay.scrollToPosition(1);
        tap(JobTaps.row(recharge.mRvPayWay, "微信支付"));
        StartApp.waitFor(() -> recharge.choseQuantityAdapter.getItemCount() == 2);
        tap(recharge.findViewById(R.id.tv_pay));
        WXPayActivity pay = next(recharge, WXPayActivity.class);
        assertTrue(pay.isFinishing());
        synchronized (backend.state) {
            State.RechargeOrder order = backend.state.rechargeOrders.get("o1");
            assertEquals("r4", order.item.itemId);
            assertTrue(pay.payParams.contains("prepay-o1"));
            assertEquals(11, order.payStatus);
        }
    }

    /**
     * Stardust to a bank card, on the same older screen (started by Intent): the bound card comes
     * preselected, and the amount is taken off the stardust and waits for review.
     */
    @Test
    public void withdrawStardustToACard() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            me.wallet.put(14, 500L);
            me.bankCards.add(card());
        }
        launch();
        WalletOutActivity out = Robolectric.buildActivity(WalletOutActivity.class,
                new Intent(main, WalletOutActivity.class).putExtra("walletType", 14)).setup().get();
        StartApp.waitFor(() -> "c1".equals(out.cardId));
        out.mEditText.setText("200");
        tap(out.findViewById(R.id.out_commit));
        assertEquals(3, next(out, CertificationAuditActivity.class).getIntent().getIntExtra("tag", 0));
        synchronized (backend.state) {
            assertEquals(300L, (long) me.wallet.get(14));
            assertEquals(14, backend.state.withdrawals.get(0).walletType);
        }
    }

    /**
     * The rules before paying: without the agreement nothing is ordered; a tier that takes the
     * total recharged to the real-name limit asks for authentication instead of paying.
     */
    @Test
    public void rechargeNeedsAgreementAndRealNameAboveTheLimit() throws Exception {
        synchronized (backend.state) {
            me.recharged = 470;
        }
        launch();
        RechargeActivity recharge = fromMeTab(main, R.id.me_recharge, RechargeActivity.class);
        StartApp.waitFor(() -> recharge.choseQuantityAdapter.getItemCount() == 3);
        tap(recharge.findViewById(R.id.tv_recharge_agreement));
        tap(recharge.findViewById(R.id.tv_pay));
        StartApp.waitFor(() -> recharge.getString(R.string.login_check_agreement).equals(ShadowToast.getTextOfLatestToast()));

        tap(recharge.findViewById(R.id.tv_recharge_agreement));
        // 470 + 6 stays under 500: the order is made.
        tap(recharge.findViewById(R.id.tv_pay));
        StartApp.waitFor(() -> recharge.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        // 470 + 30 reaches 500: the real-name dialog, whose confirm opens the authentication.
        tap(recharge.mRvChoseQuantity.getChildAt(1));
        tap(recharge.findViewById(R.id.tv_pay));
        MainDialog dialog = StartApp.shownDialog(MainDialog.class);
        dialog.findViewById(R.id.dialog_main_confirm_button).performClick();
        Intent auth = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PackageAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("isRealNameAuth", false));
        synchronized (backend.state) {
            assertEquals(1, backend.state.rechargeOrders.size());
        }
    }

    /** The bag's gift page lists the gifts the user holds, with how many. */
    @Test
    public void bag() throws Exception {
        synchronized (backend.state) {
            me.bag.put("g2", 3);
            me.bag.put("g1", 0);
            me.props.put(1L, 2);
            me.owned.put("mt1", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        }
        launch();
        PackageActivity bag = fromMeTab(main, R.id.me_package, PackageActivity.class);
        PackageGiftFragment gifts = (PackageGiftFragment) bag.fragments.get(0);
        StartApp.waitFor(() -> gifts.adapter.getData().size() == 1);
        List<String> shown = StartApp.texts(gifts.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Heart", "3")));
        // The other pages: props with how many, a mount until it runs out.
        tap(JobTaps.row(bag.mMagicIndicator, bag.getString(R.string.tab_prop)));
        PackagePropFragment props = (PackagePropFragment) bag.fragments.get(1);
        StartApp.waitFor(() -> props.adapter.getData().size() == 1 && StartApp.texts(props.mRecyclerView).contains("Rename card"));
        tap(JobTaps.row(bag.mMagicIndicator, bag.getString(R.string.tab_mount)));
        PackagePropFragment mounts = (PackagePropFragment) bag.fragments.get(2);
        StartApp.waitFor(() -> StartApp.texts(mounts.mRecyclerView).contains("Cloud"));
    }

    /**
     * The diamond page's records of this month, newest first: recharges shown with "+", spending
     * as it is; picking "spending" in the type menu leaves only the spending.
     */
    @Test
    public void viewWalletRecords() throws Exception {
        launch();
        long now = System.currentTimeMillis();
        synchronized (backend.state) {
            record(me, 12, 60, "Recharge", now - 2000);
            record(me, 12, -10, "Gift to Mei", now - 1000);
            record(me, 14, 5, "Gift from Bo", now);
            record(me, 12, 300, "Recharge", now - 62L * 24 * 3600 * 1000);
        }
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        MineWalletRecordFragment records = StartApp.waitFor(() -> wallet.starCoinFragment.recordFragment);
        StartApp.waitFor(() -> records.adapter.getData().size() == 2);
        List<String> shown = StartApp.texts(records.mRvList);
        assertTrue(shown.toString(), shown.indexOf("-10") >= 0 && shown.indexOf("-10") < shown.indexOf("+60"));

        tap(records.mTvSelectType);
        WalletRecordTypeSelectDialog menu = StartApp.waitFor(() -> (WalletRecordTypeSelectDialog)
                records.getChildFragmentManager().findFragmentByTag("WalletRecordTypeSelectDialog"));
        tap(StartApp.waitFor(() -> menu.getView() == null ? null : menu.getView().findViewById(R.id.tv_expend)));
        StartApp.waitFor(() -> records.adapter.getData().size() == 1
                && StartApp.texts(records.mRvList).contains("-10") && !StartApp.texts(records.mRvList).contains("+60"));
        assertEquals(records.getString(R.string.expend), records.mTvSelectType.getText().toString());
    }

    /**
     * Withdraw pink diamonds from the diamond tab: the bound card and the first amount come
     * preselected; picking 500 and withdrawing takes it off the wallet and shows the audit page.
     */
    @Test
    public void withdrawToABankCard() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            me.wallet.put(15, 800L);
            me.bankCards.add(card());
        }
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> wallet.getPosition() == 1);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_withdraw));
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        StartApp.waitFor(() -> "City Bank(**** 2222)".equals(withdraw.mTvChoseBankCard.getText().toString())
                && withdraw.mRvList.getChildCount() == 3);
        tap(withdraw.mRvList.getChildAt(1));
        tap(withdraw.findViewById(R.id.tv_withdraw));

        Intent audit = StartApp.waitFor(() -> shadowOf(withdraw).getNextStartedActivity());
        assertEquals(CertificationAuditActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals(500L, audit.getLongExtra("amount", 0));
        synchronized (backend.state) {
            assertEquals(300L, (long) me.wallet.get(15));
            assertEquals("c1", backend.state.withdrawals.get(0).card.cardId);
        }
        // The pink-diamond records list it, waiting for review.
        tap(withdraw.findViewById(R.id.tv_detail_2));
        WalletOutRecordActivity records = next(withdraw, WalletOutRecordActivity.class);
        StartApp.waitFor(() -> StartApp.texts(records.mRecyclerView).containsAll(Arrays.asList(
                "500" + records.getString(R.string.yuan), records.getString(R.string.to_be_audited))));
    }

    /** Bank cards from the diamond tab: the bound card is listed, and tapping it leads to unbinding it. */
    @Test
    public void manageBankCards() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            me.bankCards.add(card());
        }
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> wallet.getPosition() == 1);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_bank_card_management));
        MyBankActivity cards = next(wallet, MyBankActivity.class);
        StartApp.waitFor(() -> cards.mRecyclerView.getChildCount() == 1);
        tap(cards.mRecyclerView.getChildAt(0));
        UnbindBankActivity unbind = next(cards, UnbindBankActivity.class);
        assertTrue(StartApp.texts(unbind.getWindow().getDecorView()).containsAll(Arrays.asList("City Bank Debit card", "138****0001")));
        tap(unbind.findViewById(R.id.unbind_card_sure));
        StartApp.waitFor(() -> unbind.getString(R.string.unbind_success).equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.state) {
            assertTrue(me.bankCards.isEmpty());
        }
    }

    private static State.BankCard card() {
        State.BankCard card = new State.BankCard();
        card.cardId = "c1";
        card.bankName = "City Bank";
        card.cardNo = "6222000011112222";
        card.cardType = "Debit card";
        card.mobile = "13800000001";
        return card;
    }

    /**
     * Adding a card from the bank cards page: the number's bank and type show with the holder's
     * name; the bank's phone number is asked for (next without it says so), then the card is bound.
     */
    @Test
    public void addABankCard() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
        }
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> wallet.getPosition() == 1);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_bank_card_management));
        MyBankActivity cards = next(wallet, MyBankActivity.class);
        tap(cards.findViewById(R.id.rl_add_card));
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        add.bankEdit.setText("6222000033334444");
        tap(add.bankNext);
        BankCardNextActivity check = next(add, BankCardNextActivity.class);
        StartApp.waitFor(() -> "City Bank Debit card".equals(check.mBankType.getText().toString())
                && "T*".equals(check.mName.getText().toString()));
        tap(check.bankNext);
        assertEquals(check.getString(R.string.hint_bank_phone), ShadowToast.getTextOfLatestToast());
        check.bankPhoneEdit.setText("13900000002");
        tap(check.bankNext);
        assertEquals(1, next(check, CertificationAuditActivity.class).getIntent().getIntExtra("tag", 0));
        synchronized (backend.state) {
            State.BankCard card = me.bankCards.get(0);
            assertEquals("6222000033334444", card.cardNo);
            assertEquals("13900000002", card.mobile);
        }
    }

    /** The diamond tab's exchange opens the exchange page the start configuration names. */
    @Test
    public void exchangeDiamonds() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            backend.state.transDiamondUrl = backend.baseUrl() + "h5/transDiamond";
        }
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> wallet.getPosition() == 1);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_exchange));
        Intent page = StartApp.waitFor(() -> shadowOf(wallet).getNextStartedActivity());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "h5/transDiamond", page.getStringExtra("url"));
    }

    /**
     * The older coin withdrawal to Alipay (WalletOutActivity, which no screen opens now, started by
     * Intent as the host would): binding the Alipay account waits for the agreement box; once the
     * user authorises in Alipay the account is bound, and the coins withdrawn to it wait for review.
     */
    @Test
    public void withdrawCoinsToAlipay() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            me.wallet.put(11, 300L);
        }
        launch();
        WalletOutActivity out = Robolectric.buildActivity(WalletOutActivity.class,
                new Intent(main, WalletOutActivity.class).putExtra("walletType", 11)).setup().get();
        tap(out.findViewById(R.id.out_alipay));
        Intent bindIntent = StartApp.waitFor(() -> shadowOf(out).getNextStartedActivityForResult()).intent;
        shadowOf(out).getNextStartedActivity();
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class, bindIntent).setup().get();
        bind.mEditText.setText("tester@example.com");
        tap(bind.findViewById(R.id.bind_commit));
        StartApp.waitFor(() -> true);
        assertFalse(bind.isFinishing());
        synchronized (backend.state) {
            assertEquals("", me.alipayAccount);
        }
        tap(bind.mCheckedDesc);
        Map<String, String> authorised = new HashMap<>();
        authorised.put("resultStatus", "9000");
        authorised.put("result", "success=true&result_code=200&auth_code=A1");
        AuthTask.setNextResultForTest(authorised);
        tap(bind.findViewById(R.id.bind_commit));
        StartApp.waitFor(bind::isFinishing);
        shadowOf(out).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());

        out.mEditText.setText("100");
        tap(out.findViewById(R.id.out_commit));
        assertEquals(2, next(out, CertificationAuditActivity.class).getIntent().getIntExtra("tag", 0));
        synchronized (backend.state) {
            assertEquals("tester@example.com", me.alipayAccount);
            assertEquals(200L, (long) me.wallet.get(11));
            assertEquals(11, backend.state.withdrawals.get(0).walletType);
        }
        // The result screen, started with the coins as the host would, closes from its button.
        WalletOutResultActivity result = Robolectric.buildActivity(WalletOutResultActivity.class,
                new Intent(main, WalletOutResultActivity.class).putExtra("coin", 100L)).setup().get();
        tap(result.findViewById(R.id.result_btn));
        assertTrue(result.isFinishing());
    }

    /** Without real-name authentication the diamond tab asks for it instead of opening the withdrawal. */
    @Test
    public void withdrawingNeedsRealName() throws Exception {
        launch();
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_withdraw));
        ConfirmDialog ask = StartApp.shownDialog(ConfirmDialog.class);
        assertTrue(StartApp.texts(ask.getWindow().getDecorView()).contains(wallet.getString(R.string.need_auth_hint)));
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
    }

    private void record(State.User user, int walletType, long amount, String remarks, long time) {
        State.CoinRecord record = new State.CoinRecord();
        record.recordId = "h" + (backend.state.coinRecords.size() + 1);
        record.userId = user.userId;
        record.walletType = walletType;
        record.amount = amount;
        record.remarks = remarks;
        record.time = time;
        backend.state.coinRecords.add(record);
    }

    /**
     * Real name from the Me tab: a user who never sent an ID goes to the ID form; after a refused
     * review the result (the review's remark) shows first, and "again" opens the form.
     */
    @Test
    public void realNameAuthentication() throws Exception {
        launch();
        PackageAuthActivity form = fromMeTab(main, R.id.me_auth, PackageAuthActivity.class);
        assertTrue(form.realNameAuth);

        synchronized (backend.state) {
            me.realNameRemark = "The photo is unclear";
        }
        tap(main.findViewById(R.id.me_auth));
        AuthResultActivity result = next(main, AuthResultActivity.class);
        StartApp.waitFor(() -> StartApp.texts(result.getWindow().getDecorView()).containsAll(Arrays.asList(
                result.getString(R.string.auth_failed), "The photo is unclear", result.getString(R.string.auth_again))));
        tap(result.findViewById(R.id.auth_complete));
        assertTrue(next(result, PackageAuthActivity.class).realNameAuth);
    }
}
