/*
 * Declares the home screen callbacks. Only getViewContext is abstract. The rest have empty default
 * bodies, so an implementer overrides only the popups, order info, gold config, combo trials,
 * first template, combo pages, bind dialog and market results it needs.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.OrderInfoBean;

import java.util.List;

import loading.LoadingCallback;

public interface HomeView2 extends LoadingCallback {
    FragmentActivity getViewContext() ;

    /**
     * The presenter hands getPopupInfo and getWanliuPop its raw result list unchecked.
     */
    default void getPopupInfo(List<com.mobile.kadian.http.bean.PopuBean> popupBeans) {
    }
    default void getPopupInfoFailed() {

    }
    /**
     * This callback and getOrderInfoForDiscount take the same OrderInfoBean type but are separate,
     * so one can be overridden without the other.
     */
    default void getOrderInfo(OrderInfoBean data) {
    }
    default void getOrderInfoForDiscount(OrderInfoBean data) {
    }

    default void  getGoldConf(List<com.mobile.kadian.http.bean.GoldConfBean> goldConfs)   {
    }



    default  void  tryComboResult(HomeDialogVipBean homeDialogVipBean) {
    }

    default  void  tryComboFailed() {
    }

    default  void lotteryComboResult(ComboBeans.ComboBean combo) {
    }

    default void showFirstAiFaceTemplate(FirstTemplateBean item,boolean isLoading) {
    }

    /**
     * page comes with the list so the implementer knows which page of combos it holds.
     */
    default void loadSuccess(List<ComboBeans.ComboBean> uploadModels,int page) {
    }

    default void  refreshCombsList() {
    }

    default  void  showBindDialog() {
    }


    default  void  onMarketDone() {
    }

    default void getWanliuPop(List<com.mobile.kadian.http.bean.PopuBean> popupBeans) {

    }

    default  void  getWanliuOrderInfo(OrderInfoBean bean) {

    }


}
