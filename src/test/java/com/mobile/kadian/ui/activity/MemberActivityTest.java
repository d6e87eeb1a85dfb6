package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.PaymentSource;
import com.mobile.kadian.bean.enu.StepIntoMemberType;
import com.mobile.kadian.billing.v5.BillingClientLifecycle;
import com.mobile.kadian.mvp.model.MineModel;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import product.ProductPrice;
import product.PurchaseResult;
import server.StandInServer;

/**
 * The member screen as Profile opens it. Play here has no billing service: the test plays
 * Play's part (its price list, then a bought weekly subscription); only the server's verification
 * of that purchase may make the user VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
    /** Paths PaymentPresenter calls through FaceApi that ApiService declares too. */
    private static final String[] FACE_API = {"v8.Combos/overseas", "v6.order/apply", "v8.google/pay", "v1.user/info",
            "v6.home/gold_conf", "v6.home/popup", "v6.order/recordPayLog"};

    @After
    public void tearDown() throws Exception {
        StandInServer.shared().setPurchasesPaid(false);
        StandInServer.shared().useDefaultKeyFor(FACE_API);
    }

    @Test
    public void unpaidSubscriptionLeavesUserNonVip() throws Exception {
        MemberActivity screen = buyWeekly();
        idleFor(3500);   // verification, and the 2 s user refresh a paid one would start
        assertFalse(UserSession.isSupported());
        StandInServer.shared().useDefaultKeyFor(FACE_API);   // MineModel reads through ApiService
        assertEquals(0, new MineModel().getUserInfo().blockingFirst().getResult().getIs_vip());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidSubscriptionIsVerifiedAndGrantsVip() throws Exception {
        StandInServer.shared().setPurchasesPaid(true);
        MemberActivity screen = buyWeekly();
        TestScreen.idleUntil(UserSession::isSupported);
        assertTrue("the verified purchase did not make the user VIP", UserSession.isSupported());
        // A visitor who paid is then asked to bind an account.
        TestScreen.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("DialogAccountBind") != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("DialogAccountBind"));
        StandInServer.shared().useDefaultKeyFor(FACE_API);   // MineModel reads through ApiService
        assertEquals(1, new MineModel().getUserInfo().blockingFirst().getResult().getIs_vip());
    }

    /** Play reports a subscription bought before (no order of this screen's): the server checks its receipt alone. */
    @Test
    public void restoredSubscriptionIsVerifiedWithoutAnOrder() throws Exception {
        StandInServer.shared().setPurchasesPaid(true);
        TestScreen.signIn();
        StandInServer.shared().useFaceApiFor(FACE_API);
        Robolectric.buildActivity(MemberActivity.class, fromMemberCentre()).setup();
        String json = "{\"orderId\":\"GPA.1177\",\"packageName\":\"com.mobile.kadian\",\"productId\":\"subscription_week\","
                + "\"purchaseState\":0,\"purchaseToken\":\"tok-week-0\",\"acknowledged\":true,\"autoRenewing\":true}";
        ((App) RuntimeEnvironment.getApplication()).getBillingClientLifecycle().getSubRestored().postValue(new PurchaseResult(
                Purchase.PurchaseState.PURCHASED, true, true, "GPA.1177", 0L, "tok-week-0", "subscription_week", json, "sig-week-0"));
        TestScreen.idleUntil(UserSession::isSupported);
        assertTrue("the restored subscription did not make the user VIP", UserSession.isSupported());
    }

    /** The screen's show event names the source it was opened from (12, the member centre), not the default. */
    @Test
    public void showEventCarriesTheSource() throws Exception {
        TestScreen.signIn();
        StandInServer.shared().useFaceApiFor(FACE_API);
        ShadowLog.clear();
        Robolectric.buildActivity(MemberActivity.class, fromMemberCentre()).setup();
        assertTrue(ShadowLog.getLogsForTag("TDAnalytics").stream()
                .anyMatch(log -> log.msg.contains("\"action\":\"vip_show\"") && log.msg.contains("\"source\":12")));
    }

    /** Opens the screen, lets Play list its prices, taps "get pro" and has Play report the purchase. */
    private MemberActivity buyWeekly() throws Exception {
        TestScreen.signIn();
        StandInServer.shared().useFaceApiFor(FACE_API);
        MemberActivity screen = Robolectric.buildActivity(MemberActivity.class, fromMemberCentre()).setup().get();
        BillingClientLifecycle billing = ((App) RuntimeEnvironment.getApplication()).getBillingClientLifecycle();
        // Without Play the client never connects, and the screen says purchases can't be made.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvInvalidPurchase).getVisibility());

        billing.getProductsWithProductDetails().postValue(Map.of(
                "subscription_week", List.of(price("subscription_week", 4.99)),
                "subscription_monthly_two", List.of(price("subscription_monthly_two", 9.99))));
        RecyclerView combos = screen.findViewById(R.id.mRvComb);
        TestScreen.idleUntil(() -> combos.getAdapter() != null && combos.getAdapter().getItemCount() > 0);
        assertEquals(1, combos.getAdapter().getItemCount());

        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
        pause();
        screen.findViewById(R.id.mTvGetPro).performClick();
        // The order is made first; launching Play's sheet then fails, as Play is not there.
        TestScreen.idleUntil(() -> billing.getPurchaseError().getValue() != null);
        assertNotNull("no order was made", billing.getPurchaseError().getValue());

        String json = "{\"orderId\":\"GPA.3392\",\"packageName\":\"com.mobile.kadian\",\"productId\":\"subscription_week\","
                + "\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"tok-week-1\","
                + "\"acknowledged\":true,\"autoRenewing\":true}";
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(new Purchase(json, "sig-week-1")));
        return screen;
    }

    /** The screen as Profile's member centre (source 12) opens it. */
    private static Intent fromMemberCentre() {
        return new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra(
                MemberActivity.EXTRA_PAYMENT_SOURCE_KEY, new PaymentSource(null, StepIntoMemberType.USER_CENTER.getKey(), null, false, null, 12));
    }

    static ProductPrice price(String id, double amount) {
        return new ProductPrice(id, id, "$" + amount, amount, "USD", null, null, null);
    }

    /**
     * The user waits a moment before the next tap (the app drops taps that follow each other
     * closely). Each test restarts the clock while the app's statics keep the last tap's time, so
     * that time is first forgotten, as in a new process.
     */
    static void pause() throws ReflectiveOperationException {
        JobSteps.freshClickGuards();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        TestScreen.idleUntil(() -> System.currentTimeMillis() >= end);
    }
}
