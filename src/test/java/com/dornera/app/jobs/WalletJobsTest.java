package com.dornera.app.jobs;

import static com.dornera.app.jobs.LoggedIn.fromMeTab;
import static com.dornera.app.jobs.LoggedIn.next;
import static com.dornera.app.jobs.LoggedIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.dornera.app.StartApp;
import com.dornera.app.activity.AuthResultActivity;
import com.dornera.app.activity.CertificationAuditActivity;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.MineWalletActivity;
import com.dornera.app.activity.MyBankActivity;
import com.dornera.app.activity.PackageActivity;
import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.UnbindBankActivity;
import com.dornera.app.activity.WithdrawActivity;
import com.dornera.app.fragment.MineWalletRecordFragment;
import com.dornera.app.fragment.PackageGiftFragment;
import com.dornera.app.widget.dialog.ConfirmDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.RechargeBottomDialog;
import com.dornera.app.widget.dialog.WalletRecordTypeSelectDialog;
import com.wangcheng.olive.R;
import com.dornera.app.FreshAppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.State;

/** Area E: wallet, recharge, withdraw and real-name, run from the Me tab as a logged-in user. */
@RunWith(FreshAppRunner.class)
public class WalletJobsTest {

    private BackendServer backend;
    private State.User me;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        me = LoggedIn.logIn(backend);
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
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> StartApp.texts(wallet.getWindow().getDecorView()).contains("1,234"));
    }

    /** Alipay (the first pay way) with its first tier: the pay stand-in answers unpaid. */
    @Test
    public void rechargeCoins() throws Exception {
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
        synchronized (backend.state) {
            State.Banner banner = new State.Banner();
            banner.bannerId = "b401";
            banner.position = 401;
            banner.bannerAction = 0;
            backend.state.banners.add(banner);
            State.FirstRechargePackage starter = new State.FirstRechargePackage();
            starter.grade = "6";
            starter.price = 6;
            starter.gifts.put("g2", 3);
            State.RechargeItem alipay = new State.RechargeItem();
            alipay.itemId = "first6";
            alipay.payWay = 2;
            alipay.payWayName = "Alipay";
            alipay.coin = 60;
            alipay.price = 6;
            starter.items.add(alipay);
            backend.state.firstRechargePackages.add(starter);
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

    /**
     * The rules before paying: without the agreement nothing is ordered; a tier that takes the
     * total recharged to the real-name limit asks for authentication instead of paying.
     */
    @Test
    public void rechargeNeedsAgreementAndRealNameAboveTheLimit() throws Exception {
        synchronized (backend.state) {
            me.recharged = 470;
        }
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
        }
        PackageActivity bag = fromMeTab(main, R.id.me_package, PackageActivity.class);
        PackageGiftFragment gifts = (PackageGiftFragment) bag.fragments.get(0);
        StartApp.waitFor(() -> gifts.adapter.getData().size() == 1);
        List<String> shown = StartApp.texts(gifts.mRecyclerView);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Heart", "3")));
    }

    /**
     * The diamond page's records of this month, newest first: recharges shown with "+", spending
     * as it is; picking "spending" in the type menu leaves only the spending.
     */
    @Test
    public void viewWalletRecords() throws Exception {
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
    }

    /** Bank cards from the diamond tab: the bound card is listed, and tapping it leads to unbinding it. */
    @Test
    public void manageBankCards() throws Exception {
        synchronized (backend.state) {
            me.realNameAuth = true;
            me.bankCards.add(card());
        }
        MineWalletActivity wallet = fromMeTab(main, R.id.me_wallet, MineWalletActivity.class);
        StartApp.waitFor(() -> wallet.getPosition() == 1);
        tap(wallet.findViewById(R.id.tab_2));
        tap(wallet.starDiamondFragment.getView().findViewById(R.id.tv_bank_card_management));
        MyBankActivity cards = next(wallet, MyBankActivity.class);
        StartApp.waitFor(() -> cards.mRecyclerView.getChildCount() == 1);
        tap(cards.mRecyclerView.getChildAt(0));
        UnbindBankActivity unbind = next(cards, UnbindBankActivity.class);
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
        return card;
    }

    /** Without real-name authentication the diamond tab asks for it instead of opening the withdrawal. */
    @Test
    public void withdrawingNeedsRealName() throws Exception {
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
