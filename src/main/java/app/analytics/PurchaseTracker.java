/*
 * Reports purchase outcomes for a combo and order to the analytics back ends. Success and failure
 * both require a non-null order and combo and a test flag of 0. They derive a VIP type id from the
 * combo's period and send a VIP or coin purchase event through TEPurchaseKt. Success additionally
 * reports revenue to Adjust, a subscription to AppsFlyerTracker and a revenue call to
 * FirebaseTracker. The static overloads fill in defaults and delegate to INSTANCE. Any exception
 * inside the reporting block is printed and swallowed.
 */
package app.analytics;

import com.mobile.kadian.bean.teevent.PurchaseActionType;
import com.mobile.kadian.bean.teevent.PurchaseSource;
import com.mobile.kadian.bean.teevent.PurchaseVipType;
import com.mobile.kadian.bean.teevent.TEPurchaseKt;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.OrderInfoBean;

import app.core.UserSession;
import app.files.AdEvent;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 支付事件追踪工具类
 * 统一管理支付相关的事件追踪逻辑
 */
public final class PurchaseTracker {

    public static final PurchaseTracker INSTANCE = new PurchaseTracker();

    private PurchaseTracker() {}

    /** Short forms for callers that leave the rest at their defaults: source DEFAULT, no job id,
     *  no template name, a VIP purchase. */
    public static void trackPurchaseSuccess(OrderInfoBean order, ComboBeans.ComboBean combo) {
        trackPurchaseSuccess(order, combo, PurchaseSource.DEFAULT);
    }

    public static void trackPurchaseSuccess(OrderInfoBean order, ComboBeans.ComboBean combo, PurchaseSource source) {
        trackPurchaseSuccess(order, combo, source, null);
    }

    public static void trackPurchaseSuccess(OrderInfoBean order, ComboBeans.ComboBean combo, PurchaseSource source, Integer jobId) {
        INSTANCE.trackPurchaseSuccess(order, combo, source, jobId, "", true);
    }

    /**
     * The failure overloads apply the same defaults as the success ones and end in the
     * six-argument trackPurchaseFailure on INSTANCE.
     */
    public static void trackPurchaseFailure(OrderInfoBean order, ComboBeans.ComboBean combo) {
        trackPurchaseFailure(order, combo, PurchaseSource.DEFAULT);
    }

    public static void trackPurchaseFailure(OrderInfoBean order, ComboBeans.ComboBean combo, PurchaseSource source) {
        trackPurchaseFailure(order, combo, source, null);
    }

    public static void trackPurchaseFailure(OrderInfoBean order, ComboBeans.ComboBean combo, PurchaseSource source, Integer jobId) {
        INSTANCE.trackPurchaseFailure(order, combo, source, jobId, "", true);
    }

    /**
     * 记录支付成功
     * @param order 订单信息
     * @param combo 套餐信息
     * @param source 来源
     * @param jobId 任务ID
     * @param templateName 模板名称
     * @param isVipPay 是否为VIP支付
     */
    public final void trackPurchaseSuccess(
        OrderInfoBean order, 
        ComboBeans.ComboBean combo, 
        PurchaseSource source, 
        Integer jobId, 
        String templateName,
        boolean isVipPay
    ) {
        // These checks throw outside the try block, so a null source or templateName reaches the
        // caller. A null order or combo only returns.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(templateName, "template_name");
        if (order == null || combo == null) return;
        try {
            // Any test flag other than 0 skips every report silently.
            if (UserSession.getTestFlag() == 0) {
                // Stays 0 for a VIP combo that matches none of the four periods. The checks run in
                // order, so the first matching period wins.
                int vipType = 0;

                if (!isVipPay) {
                    vipType = PurchaseVipType.coin.getId();
                } else {
                    if (combo.isWeeklyVip()) {
                        vipType = PurchaseVipType.week_vip.getId();
                    } else if (combo.isMonthlyVip()) {
                        vipType = PurchaseVipType.month_vip.getId();
                    } else if (combo.isYearlyVip()) {
                        vipType = PurchaseVipType.year_vip.getId();
                    } else if (combo.isLifetimeVip()) {
                        vipType = PurchaseVipType.lifetime_vip.getId();
                    }
                }

                if (isVipPay) {
                    PurchaseActionType actionType = PurchaseActionType.purchase_success;
                    Double price = null;
                    String m_price = combo.getM_price();
                    if (m_price != null) {
                        // A missing or non-numeric m_price leaves price null, e.g. "9.99" becomes
                        // 9.99 but "abc" becomes null, and the event is still sent.
                        price = StringsKt.toDoubleOrNull(m_price);
                    }
                    String iosPid = combo.getIos_pid();
                    // A null ios_pid throws here. The catch below then skips the TE, Adjust,
                    // AppsFlyer and Firebase reports alike.
                    Intrinsics.checkNotNullExpressionValue(iosPid, "currentCombo.ios_pid");
                    TEPurchaseKt.teVipPurchaseEvent(
                        actionType, 
                        source, 
                        jobId, 
                        price, 
                        vipType, 
                        iosPid, 
                        templateName
                    );
                } else {
                    TEPurchaseKt.teCoinPurchaseEvent(
                        PurchaseActionType.purchase_success, 
                        source, 
                        jobId, 
                        templateName
                    );
                }

                // Adjust 事件
                String eventCode = AdEvent.Purchase.getEventCode();
                // Revenue sent to Adjust, AppsFlyer and Firebase comes from getGpPrice(), not from
                // m_price.
                double gpPrice = combo.getGpPrice();
                String currencyIdentify = combo.getCurrency_identify();
                Intrinsics.checkNotNullExpressionValue(currencyIdentify, "currentCombo.currency_identify");
                // AdjustTracker swallows SDK errors, but its own null check on the order code
                // throws here and stops the AppsFlyer and Firebase reports.
                AdjustTracker.INSTANCE.trackRevenue(
                    eventCode, 
                    gpPrice, 
                    currencyIdentify, 
                    order.getOrder_code()
                );

                // AppsFlyer 事件
               AppsFlyerTracker.getInstance().logSubscribe(
                   String.valueOf(combo.getGpPrice()),
                   String.valueOf(combo.getId()),
                   combo.getTitle(),
                   combo.getIos_pid(),
                   combo.getCurrency_identify(),
                   order.getOrder_code(),
                    String.valueOf(combo.getGpPrice())
               );

                // Firebase 事件
                FirebaseTracker.getInstance().logRevenue(combo.getGpPrice(), order.getOrder_code(), combo.getIos_pid());
            }
        } catch (Exception e) {
            // The first failure ends the chain: later reports are not attempted, and the exception
            // is not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 记录支付失败
     * @param order 订单信息
     * @param combo 套餐信息
     * @param source 来源
     * @param jobId 任务ID
     * @param templateName 模板名称
     * @param isVipPay 是否为VIP支付
     */
    public final void trackPurchaseFailure(
        OrderInfoBean order,
        ComboBeans.ComboBean combo,
        PurchaseSource source,
        Integer jobId,
        String templateName,
        boolean isVipPay
    ) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(templateName, "template_name");
        // Same guards as success: a null order or combo, or a non-zero test flag, reports nothing.
        if (order == null || combo == null) return;
        try {
            if (UserSession.getTestFlag() == 0) {
                int vipType = 0;

                if (!isVipPay) {
                    vipType = PurchaseVipType.coin.getId();
                } else {
                    if (combo.isWeeklyVip()) {
                        vipType = PurchaseVipType.week_vip.getId();
                    } else if (combo.isMonthlyVip()) {
                        vipType = PurchaseVipType.month_vip.getId();
                    } else if (combo.isYearlyVip()) {
                        vipType = PurchaseVipType.year_vip.getId();
                    } else if (combo.isLifetimeVip()) {
                        vipType = PurchaseVipType.lifetime_vip.getId();
                    }
                }

                // Failure sends only the TE event; no revenue or subscription goes to Adjust,
                // AppsFlyer or Firebase.
                if (isVipPay) {
                    PurchaseActionType actionType = PurchaseActionType.purchase_fail;
                    Double price = null;
                    String m_price = combo.getM_price();
                    if (m_price != null) {
                        // Parsed as in the success path: an unparsable price is sent as null.
                        price = StringsKt.toDoubleOrNull(m_price);
                    }
                    String iosPid = combo.getIos_pid();
                    // A null ios_pid throws and is caught below, so no failure event is sent.
                    Intrinsics.checkNotNullExpressionValue(iosPid, "currentCombo.ios_pid");
                    TEPurchaseKt.teVipPurchaseEvent(
                        actionType, 
                        source, 
                        jobId, 
                        price, 
                        vipType, 
                        iosPid, 
                        templateName
                    );
                } else {
                    TEPurchaseKt.teCoinPurchaseEvent(
                        PurchaseActionType.purchase_fail, 
                        source, 
                        jobId, 
                        templateName
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
