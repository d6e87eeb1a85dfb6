package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
public interface PayModel extends IModel{

    io.reactivex.rxjava3.core.Observable addGold(int goodsId);

    io.reactivex.rxjava3.core.Observable applyOrder(int payType, String goodsId, String appProductId);

    io.reactivex.rxjava3.core.Observable combos(String sceneType, String goodsId, String measureId, String abTest);

    io.reactivex.rxjava3.core.Observable getGoldConf();

    io.reactivex.rxjava3.core.Observable getGoldNum(int goodsId);

    io.reactivex.rxjava3.core.Observable recordPayLog(String transactionId, String order_no, String payLoad);

    io.reactivex.rxjava3.core.Observable verifyPurchase(String channel_sku, String token, String payLoad, String orderId);

    /**
     * Default-argument helper for combos, with the mask as a bit set. Bit 2 blanks goodsId, bit 4
     * blanks measureId and bit 8 sets abTest to "6". sceneType is always passed as given.
     */
    public abstract class Defaults {
        public static io.reactivex.rxjava3.core.Observable combos2(PayModel payModel, String sceneType, String str, String measureId, String str2, int i, Object obj) {
            // Any non-null last argument throws. For example, mask 6 blanks both ids but keeps the
            // caller's abTest.
            if (obj == null) {
                if ((i & 2) != 0) {
                    str = "";
                }
                if ((i & 4) != 0) {
                    measureId = "";
                }
                if ((i & 8) != 0) {
                    str2 = "6";
                }
                return payModel.combos(sceneType, str, measureId, str2);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: combos");
        }
    }

}
