/*
 * Payment and gold requests, each returning an RxJava Observable of HttpResult: adding gold,
 * applying an order, loading combos and gold configuration, reading the gold count, logging a
 * payment and verifying a purchase. The nested Defaults helper fills in omitted combos arguments
 * from a bit mask and then delegates to combos on the given PayModel.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.AddCoinBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.GoldConfBean;
import com.mobile.kadian.http.bean.OrderInfoBean;

import java.util.List;
public interface PayModel extends IModel{

    io.reactivex.rxjava3.core.Observable<HttpResult<AddCoinBean>> addGold(int goodsId);

    io.reactivex.rxjava3.core.Observable<HttpResult<OrderInfoBean>> applyOrder(int payType, String goodsId, String appProductId);

    io.reactivex.rxjava3.core.Observable<HttpResult<ComboBeans>> combos(String sceneType, String goodsId, String measureId, String abTest);

    io.reactivex.rxjava3.core.Observable<HttpResult<List<GoldConfBean>>> getGoldConf();

    io.reactivex.rxjava3.core.Observable<HttpResult<CurrentGoldBean>> getGoldNum(int goodsId);

    io.reactivex.rxjava3.core.Observable<HttpResult<Object>> recordPayLog(String transactionId, String order_no, String payLoad);

    io.reactivex.rxjava3.core.Observable<HttpResult<Object>> verifyPurchase(String channel_sku, String token, String payLoad, String orderId);

    public abstract class Defaults {
        /**
         * Bit 2 blanks goodsId, bit 4 blanks measureId and bit 8 sets abTest to "6"; sceneType is
         * always passed unchanged. Example: mask 12 keeps goodsId and calls combos(sceneType,
         * goodsId, "", "6"). A non-null marker throws UnsupportedOperationException instead.
         */
        public static io.reactivex.rxjava3.core.Observable combos2(PayModel payModel, String sceneType, String goodsId, String measureId, String abTest, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    goodsId = "";
                }
                if ((mask & 4) != 0) {
                    measureId = "";
                }
                if ((mask & 8) != 0) {
                    abTest = "6";
                }
                return payModel.combos(sceneType, goodsId, measureId, abTest);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: combos");
        }
    }

}
