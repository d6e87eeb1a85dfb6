/*
 * Payment result callbacks, covering the gold count, added gold or its failure message, purchase
 * success, orders and gold configuration. loadCombs receives the inner ComboBean list, not the
 * ComboBeans wrapper that PayModel.combos returns.
 */
package app.ai.contract;

import com.mobile.kadian.http.bean.AddCoinBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.OrderInfoBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IView;
public interface PayView extends IView {

    void getGoldNum(CurrentGoldBean currentGoldBean);

    void addGold(AddCoinBean addCoinBean);

    void purchaseSuccess();

    void addGoldFail(String msg);

    void loadCombs(List<com.mobile.kadian.http.bean.ComboBeans.ComboBean> goodsBean);

    void createOrder(OrderInfoBean orderInfoBean);

    void goldConf(List<com.mobile.kadian.http.bean.GoldConfBean> goodsFreeItemBeans);
}
