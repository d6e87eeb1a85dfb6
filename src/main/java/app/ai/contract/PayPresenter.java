/*
 * Payment presenter contract bound to PayView. It verifies and records purchases, creates orders,
 * loads combos and gold configuration, and adds or reads gold.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IPresenter;
public interface PayPresenter extends IPresenter<PayView> {

    void verifyPurchase(boolean isRevoke,String token, String productId, String payLoad, String orderId);

    void addGold();

    void combos(String goodsId);

    void applyOrder(int goodsId, String appProductId, String payLoad);

    void getGoldNum();

    void goldConf();

    void recordPayLog(String googleOrderId, String json, String originJson);

}
