/*
 * Robolectric tests that walk the app's wallet screens (balance, recharge, cash-out, donation and
 * coin history) against the test server kept by ScreenTestBase, whose helpers click, type, open
 * started intents and wait until a condition holds. Each test first registers and logs a user in
 * through the app's API. Payment screens start PaymentActivity for a result; pay() builds that
 * activity from the started intent and hands its result back, so the screen's own result handling
 * runs inside the test. Money moves only through the server (Payments.payRecharge settles a
 * charge), and balances are read back from the screens or from ApiClient.
 */
package net.galtenex.kkkc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import carpoolserver.Payments;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;

import net.galtenex.kkkc.activity.CashNowActivity;
import net.galtenex.kkkc.activity.CoinActivity;
import net.galtenex.kkkc.activity.DonationAty;
import net.galtenex.kkkc.activity.EvaluateAty;
import net.galtenex.kkkc.activity.InsurancePaymentAty;
import net.galtenex.kkkc.activity.MyWalletActivity;
import net.galtenex.kkkc.activity.PublicBenefitAty;
import net.galtenex.kkkc.activity.RechargeActivity;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.model.entity.api.ApiService;
import net.galtenex.kkkc.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends ScreenTestBase {

    @Test
    public void rechargeEndsUnpaidAndLeavesTheBalance() throws Exception {
        String uid = signIn();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The layout already reads 0.00: wait for the reply's credit as well.
        waitFor(() -> text(wallet, R.id.wallet_balance).equals("0.00")
                && text(wallet, R.id.wallet_credit).equals("100"));
        click(wallet, R.id.wallet_recharge);
        RechargeActivity recharge = open(nextStarted(wallet));

        // No amount: the (blanked) message, and no request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(recharge, R.id.aliPayLL);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        type(recharge, R.id.money, "50");
        click(recharge, R.id.wxPayLL);
        // Counted just before pay(), so the single toast that the failed result adds can be told
        // apart.
        int toasts = ShadowToast.shownToastCount();
        JsonObject charge = pay(recharge);
        // The charge amount is in cents: 50 typed gives 5000.
        assertEquals(5000, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        // The "fail" answer: one (blanked) toast; the screen stays and the wallet is not told.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
        assertFalse("1".equals(PreferenceUtil.getValue("recharge", recharge)));
        // Asks the server directly, so the check does not depend on the wallet screen fetching
        // again.
        assertEquals("0.00", ApiClient.service.getrestmoney(uid, sid()).execute().body().getBalance());
    }

    @Test
    public void cashOutNeedsABoundAccountAndTheBalance() throws Exception {
        signIn();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        type(recharge, R.id.money, "50");
        click(recharge, R.id.aliPayLL);
        // Settles the charge that pay() returned, which is what gives the 50.00 the wallet waits
        // for below.
        Payments.payRecharge(server, pay(recharge).get("id").getAsString());

        // The controller is kept so the wallet can be paused and resumed later, making it fetch
        // the balance again.
        ActivityController<MyWalletActivity> walletScreen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = walletScreen.get();
        waitFor(() -> text(wallet, R.id.wallet_balance).equals("50.00"));
        click(wallet, R.id.wallet_cash);
        ActivityController<CashNowActivity> cashScreen =
                Robolectric.buildActivity(CashNowActivity.class, nextStarted(wallet)).setup();
        CashNowActivity cash = cashScreen.get();
        // Both account lookups must be over before the two not-bound toasts are checked.
        settle();
        assertTrue(ShadowToast.showedToast("未绑定支付宝账号") && ShadowToast.showedToast("未绑定微信账号"));

        // No amount: the message, and neither a request nor the bind prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(cash, R.id.wxPayLL);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // 80 against a balance of 50, so the server refuses once the account is bound.
        type(cash, R.id.money, "80");
        bind(cashScreen, R.id.wxPayLL, "wx_zhang");
        click(cash, R.id.wxPayLL);
        waitForToast("余额不足");

        // 30 of 50 goes through, leaving the 20.00 that the wallet shows after its pause and
        // resume.
        type(cash, R.id.money, "30");
        bind(cashScreen, R.id.aliPayLL, "zhang@example.com");
        click(cash, R.id.aliPayLL);
        waitForToast("恭喜您，提现成功!");
        assertTrue(cash.isFinishing());
        walletScreen.pause().resume();
        waitFor(() -> text(wallet, R.id.wallet_balance).equals("20.00"));
    }

    @Test
    public void aBindAfterAFailedLookupIsFound() throws Exception {
        signIn();
        // Only create() runs, so the lookups start while the base URL still points at a closed
        // port.
        ActivityController<CashNowActivity> cashScreen = Robolectric.buildActivity(CashNowActivity.class).create();
        // The weixin lookup that follows the alipay answer reaches no server.
        ApiClient.setBaseUrl("http://127.0.0.1:1/api/");
        waitForToast("网络出现问题，请检查网络");
        // Put back before the rest of the test, which needs the server.
        ApiClient.setBaseUrl(server.baseUrl());
        cashScreen.start().postCreate(null).resume().visible();
        type(cashScreen.get(), R.id.money, "80");
        // No recharge in this test, so the balance is 0 and 80 can only be refused if the new
        // weixin account is seen as bound.
        bind(cashScreen, R.id.wxPayLL, "wx_zhang");
        click(cashScreen.get(), R.id.wxPayLL);
        waitForToast("余额不足");
    }

    @Test
    public void donationReachesThePaymentStandInWithItsAmount() throws Exception {
        signIn();
        PublicBenefitAty benefit = Robolectric.buildActivity(PublicBenefitAty.class).setup().get();
        click(benefit, R.id.benefit_donation);
        DonationAty donation = open(nextStarted(benefit));
        click(donation, R.id.ten_price);
        advance(0); // ButterKnife takes one tap per main-looper turn
        click(donation, R.id.price_commit);
        InsurancePaymentAty payment = open(nextStarted(donation));
        assertEquals("5元", text(payment, R.id.insurance_payment_price));

        click(payment, R.id.insurance_payment_alipay);
        JsonObject charge = pay(payment);
        // 500 cents, the 5 shown on the payment screen.
        assertEquals(500, charge.get("amount").getAsInt());
        assertEquals("alipay", charge.get("channel").getAsString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
    }

    @Test
    public void coinHistoryListsTheTripAndTheRatingMadeAfterIt() throws Exception {
        String driver = finishTrip();
        // As OrderDetailedAty after the alight: DonationAty, whose close leads on to the rating.
        DonationAty donation = open(new Intent(RuntimeEnvironment.getApplication(), DonationAty.class)
                .putExtra("orderId", 1).putExtra("driver_id", Integer.parseInt(driver)));
        click(donation, R.id.close);
        EvaluateAty evaluate = open(nextStarted(donation));
        click(evaluate, R.id.safeness_insurance_evaluate_commit);
        waitForToast("评价成功");

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // 15 is the sum of the two rows checked below: 10 for the trip and 5 for the rating.
        waitFor(() -> text(wallet, R.id.wallet_devote).equals("15"));
        click(wallet, R.id.wallet_coin);
        CoinActivity coins = open(nextStarted(wallet));
        ListView list = (ListView) coins.findViewById(R.id.kaka_Long_Ride_LV);
        // The assertions require the rating row first and the trip row second.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertRow(list, 0, "评价司机", "+5");
        assertRow(list, 1, "完成行程", "+10");
    }

    /**
     * One fixed user for every test; returns the uid from logIn, and finishTrip relies on sid()
     * then giving this user's session.
     */
    private String signIn() throws Exception {
        register("13800000001", "secret1", "小张");
        return logIn("13800000001", "secret1");
    }

    /** Waits until no presenter's request is open (each shows its loading dialog meanwhile). */
    private void settle() throws Exception {
        // No dialog at all also counts as settled, so screens that never showed one do not block.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /**
     * Waits for the screen to hand a charge to the payment stand-in, runs the stand-in and gives
     * its answer back to the screen; returns the charge.
     */
    private JsonObject pay(Activity screen) throws Exception {
        // Every start is logged, newest last: wait until the newest is the payment screen.
        waitFor(() -> {
            // Peeking leaves the record in place, so startedForResult can still take it below.
            ShadowActivity.IntentForResult last = shadowOf(screen).peekNextStartedActivityForResult();
            return last != null && last.intent.getComponent().getClassName().equals(PaymentActivity.class.getName());
        });
        Intent intent = startedForResult(screen).intent;
        // Built from the very intent the screen sent, so it sees the same charge extra.
        PaymentActivity standIn = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Hands the result to the screen as if PaymentActivity had finished, so the screen's
        // success or failure path runs.
        shadowOf(screen).receiveResult(intent, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        // The charge extra is JSON text; the tests read amount and channel from it.
        return new JsonParser().parse(intent.getStringExtra("charge")).getAsJsonObject();
    }

    /** Says yes to the cash screen's bind prompt, binds on the screen it opens and comes back. */
    private void bind(ActivityController<CashNowActivity> cashScreen, int payWay, String account) throws Exception {
        CashNowActivity cash = cashScreen.get();
        // With no bound account for this pay way the click shows the bind prompt; its positive
        // button opens the bind screen.
        click(cash, payWay);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity bind = open(nextStarted(cash));
        click(bind, R.id.bind);
        // An empty field must first give the empty-account message and leave the screen open.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edittext, account);
        click(bind, R.id.bind);
        // The bind screen closes only once the bind has gone through.
        waitFor(bind::isFinishing);
        // Stopping and restarting the cash screen makes it look the accounts up again; settle then
        // waits for those lookups.
        cashScreen.pause().stop().restart().resume();
        settle();
    }

    /** The signed-in user rides the ride they published, driven by another user; returns the driver's uid. */
    private String finishTrip() throws Exception {
        // The driver logs in first so its session can be kept before signIn makes the passenger
        // the latest login.
        register("13800000002", "secret2", "老李");
        String driver = logIn("13800000002", "secret2");
        String driverSid = sid();
        String me = signIn();
        ApiService api = ApiClient.service;
        // An hour ahead, in seconds.
        long start = System.currentTimeMillis() / 1000 + 3600;
        // The first ride and the first order of this test's server: id 1 each.
        api.submit(me, sid(), "1", "116.40", "39.90", "天安门", "116.32", "39.99", "清华大学",
                start + "", "1", "", "[]", "0").execute();
        api.single(driver, driverSid, "1", "1").execute();
        api.agree(me, sid(), "1", driver, me, "1").execute();
        api.updown(me, sid(), "1", "1").execute();
        // The second updown call must succeed; it closes the trip that the coin history then
        // lists.
        assertEquals(1, api.updown(me, sid(), "1", "2").execute().body().getSucceed());
        return driver;
    }

    private static void assertRow(ListView list, int position, String note, String change) {
        // With no recycled view, getView builds the row fresh, so its text can be read without
        // laying out the list.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(note, ((TextView) row.findViewById(R.id.describle)).getText().toString());
        assertEquals(change, ((TextView) row.findViewById(R.id.change)).getText().toString());
    }
}
