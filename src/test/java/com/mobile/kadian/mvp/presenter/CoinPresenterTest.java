package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.ai.contract.PayView;
import app.core.UserSession;
import com.mobile.kadian.http.bean.AddCoinBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.GoldConfType;
import com.mobile.kadian.http.bean.GoldListBean;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.mvp.model.CoinModel;
import com.mobile.kadian.mvp.model.MineModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22 coins: balance, an ad reward, and the history that records it; J21: an unpaid purchase. */
@RunWith(RobolectricTestRunner.class)
public class CoinPresenterTest {

    @Test
    public void balanceRewardAndHistory() throws Exception {
        TestScreen.signIn();
        TestScreen<PayView> screen = TestScreen.of(PayView.class);
        CoinPresenter presenter = new CoinPresenter();
        presenter.attachView(screen.view);

        presenter.getGoldNum();
        CurrentGoldBean balance = screen.arg("getGoldNum");
        presenter.addGold();
        AddCoinBean added = screen.arg("addGold");

        // CoinDetailActivity pages the history through the same model.
        List<GoldListBean> history = new CoinModel().getCoinDetailList(1, 10).blockingFirst().getResult();
        assertEquals(GoldConfType.AD.getType(), history.get(0).getType());
        assertEquals(added.getGold_num() - balance.getGold_num(), history.get(0).getGold());
    }

    /** The store's receipt is not verified, so no purchase succeeds and the user stays non-VIP. */
    @Test
    public void unpaidPurchaseLeavesUserNonVip() throws Exception {
        TestScreen.signIn();
        TestScreen<PayView> screen = TestScreen.of(PayView.class);
        CoinPresenter presenter = new CoinPresenter();
        presenter.attachView(screen.view);

        presenter.applyOrder(1, "GoldCenter_Pay", "USD");
        OrderInfoBean order = screen.arg("createOrder");
        presenter.verifyPurchase(false, "vip_weekly", "GoldCenter_Pay", "purchase-token", order.getOrder_code());
        screen.await("purchaseSuccess");
        assertFalse(screen.calls.containsKey("purchaseSuccess"));
        assertNotNull(screen.message());

        UserSession.saveUser(new MineModel().getUserInfo().blockingFirst().getResult());
        assertFalse(UserSession.isSupported());
    }
}
