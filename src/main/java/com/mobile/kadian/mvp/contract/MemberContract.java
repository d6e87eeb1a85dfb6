/*
 * Types a membership screen: the presenter fetches combos, places orders, uploads pay state and
 * refreshes the user, while the view holds many result and failure callbacks that all default to
 * no-ops. Only getViewContext is abstract, so implementers override just the callbacks their
 * screen handles.
 */
package com.mobile.kadian.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.GoldConfBean;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;

import java.util.List;

public class MemberContract {
    public interface View extends BaseView {
        FragmentActivity getViewContext();

        /**
         * The second argument is an index into the given list for the entry to select first.
         */
        default void loadSuccess(List<ComboBeans.ComboBean> response, int defautSelectIndex) {
        }

        default void refreshCombsList() {
        }

        default void lotteryComboResult(ComboBeans.ComboBean result) {
        }

        default void getPopupInfo(List<PopuBean> result) {
        }

        default void tryComboResult(HomeDialogVipBean result) {
        }

        default void showBindDialog() {
        }

        default void onMarketDone() {
        }

        /**
         * Three separate OrderInfoBean callbacks exist here, so an implementer must override the
         * one the caller invokes; the others stay silent.
         */
        default void getOrderInfo(OrderInfoBean result) {
        }
        default void getPopupInfoFailed() {
        }

        default void tryComboFailed() {
        }
        default void getOrderInfoForDiscount(OrderInfoBean result) {
        }
        /**
         * Empty default; a view that leaves it alone drops the GoldConfBean list.
         */
        default void getGoldConf(List<GoldConfBean> result) {
        }
        default void getWanliuOrderInfo(OrderInfoBean result) {
        }
        default void getWanliuPop(List<PopuBean> result) {
        }
        default void showFirstAiFaceTemplate(FirstTemplateBean faceTemplate, boolean pay) {
        }
    }

    public interface Presenter<V extends BaseView> extends BasePresenter<V> {

        void getCombos(String type, String saleType);

        /**
         * Price and salePrice are ints while payPrice is a double, so callers must not pass one
         * amount in place of another without converting.
         */
        void applyOrder(int payType, String id, String couponId, String couponName, int price, int salePrice, String originOrder, String orderBy, double payPrice);

        /**
         * Identifies the order by its String orderSn and reports its state as an int.
         */
        void uploadPayState(String orderSn, int state);

        void fetchUserInfo();
    }
}
