/*
 * Exercises the coin screen against StandInServer. The test waits for the server balance and price
 * rules to load. It then posts Play prices into the app's BillingClientLifecycle so the single
 * coin pack appears, selects the pack and starts an order. After that it posts the same consumed
 * purchase twice: first while the server is unpaid, then after setPurchasesPaid(true). The balance
 * text is the observable result. It must stay "20" after the unpaid post and reach "120" after the
 * paid one. The detail screen's newest row must show the 100 coins the pack added.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.PaymentSource;
import com.mobile.kadian.bean.enu.StepIntoMemberType;
import com.mobile.kadian.billing.v5.BillingClientLifecycle;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.adapter.CoinDetailAdapter;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import product.PurchaseResult;
import server.StandInServer;

/**
 * The coin centre shows the server's balance and price rules, sells a coin pack through Play,
 * and credits it only once the server verified the purchase (token as receipt, product id beside it).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinMainActivityTest {

    @After
    public void tearDown() throws Exception {
        // StandInServer.shared() is one instance for every test. If the paid flag stayed true, a
        // later test's unpaid purchase would be credited.
        StandInServer.shared().setPurchasesPaid(false);
    }

    @Test
    public void coinPackIsCreditedOnlyWhenPaid() throws Exception {
        CoinMainActivity screen = TestScreen.open(CoinMainActivity.class, new Intent().putExtra(
                CoinMainActivity.EXTRA_PAYMENT_SOURCE_KEY, new PaymentSource(null, StepIntoMemberType.GoldCenter_Pay.getKey(), null, false, null, 18)));
        TextView balance = screen.findViewById(R.id.tvCoinNum);
        ViewGroup rules = screen.findViewById(R.id.mLLRulesContent);
        // The balance and the rule rows arrive asynchronously. The looper runs until the balance
        // reads 20 and more than one rule row exists.
        TestScreen.idleUntil(() -> "20".contentEquals(balance.getText()) && rules.getChildCount() > 1);
        assertEquals("20", balance.getText().toString());   // templates.json new_user_gold
        assertTrue(rules.getChildCount() > 1);

        // Play lists its prices; the screen asks the server for coin packs (product type 6) and shows those Play prices.
        BillingClientLifecycle billing = ((App) screen.getApplication()).getBillingClientLifecycle();
        // Two Play products are posted, a coin pack and a subscription. The item count of 1
        // checked below shows that only the coin pack is listed.
        billing.getProductsWithProductDetails().postValue(Map.of(
                "goldcoins_base", List.of(MemberActivityTest.price("goldcoins_base", 1.99)),
                "subscription_monthly_two", List.of(MemberActivityTest.price("subscription_monthly_two", 9.99))));
        RecyclerView packs = screen.findViewById(R.id.rv_coin);
        TestScreen.idleUntil(() -> packs.getAdapter().getItemCount() > 0);
        assertEquals(1, packs.getAdapter().getItemCount());
        // Laying the list out at 1080x1920 creates its child views. Without this, getChildAt(0)
        // would have nothing to return.
        packs.measure(1080, 1920);
        packs.layout(0, 0, 1080, 1920);
        packs.getChildAt(0).performClick();

        // Installing com.android.vending into the shadow PackageManager before the buy tap means
        // Play's package is seen as installed.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(screen.getPackageManager()).installPackage(playStore);
        MemberActivityTest.pause();
        screen.findViewById(R.id.tvBuy).performClick();
        // The order attempt has no real Play connection here, so it ends in a purchase error. A
        // non-null error is the proof that the tap reached the billing client.
        TestScreen.idleUntil(() -> billing.getPurchaseError().getValue() != null);
        assertNotNull("no order was made", billing.getPurchaseError().getValue());

        // Play reports the pack bought and consumed; the server has not been paid.
        String json = "{\"orderId\":\"GPA.7781\",\"productId\":\"goldcoins_base\",\"purchaseToken\":\"tok-coins-1\"}";
        // The token tok-coins-1 and product goldcoins_base are what the server verifies. The json
        // payload repeats them with the order id.
        PurchaseResult bought = new PurchaseResult(1, false, false, "GPA.7781", System.currentTimeMillis(),
                "tok-coins-1", "goldcoins_base", json, "sig-coins-1");
        billing.getConsumePurchased().postValue(bought);
        // The looper runs for 1500 ms so the unpaid verification can answer. The balance must
        // still read 20.
        MemberActivityTest.idleFor(1500);
        assertEquals("20", balance.getText().toString());

        StandInServer.shared().setPurchasesPaid(true);
        // The identical purchase is posted again. The only thing that changed is the server's paid
        // flag.
        billing.getConsumePurchased().postValue(bought);
        long end = System.currentTimeMillis() + 8000;   // the screen re-reads the balance 3 s after the verification
        while (!"120".contentEquals(balance.getText()) && System.currentTimeMillis() < end) TestScreen.idleUntil(() -> "120".contentEquals(balance.getText()));
        assertEquals("120", balance.getText().toString());

        // The history (CoinDetailActivity) lists the credited pack first.
        screen.findViewById(R.id.tvDetail).performClick();
        // nextStarted returns the intent the detail tap started. It is then built into a real
        // CoinDetailActivity.
        Intent next = TestScreen.nextStarted();
        assertEquals(CoinDetailActivity.class.getName(), next.getComponent().getClassName());
        CoinDetailActivity history = Robolectric.buildActivity(CoinDetailActivity.class, next).setup().get();
        CoinDetailAdapter rows = (CoinDetailAdapter) ((RecyclerView) history.findViewById(R.id.m_rv_list)).getAdapter();
        TestScreen.idleUntil(() -> !rows.getData().isEmpty());
        // Row 0 is the newest entry, which must be the 100 coins the paid pack added.
        assertEquals(100, rows.getData().get(0).getGold());
    }
}
