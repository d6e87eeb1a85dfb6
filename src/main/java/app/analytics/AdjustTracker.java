/*
 * Wraps the Adjust SDK in one shared, stateless instance. It turns an event code, optionally with
 * a revenue amount and currency, into an AdjustEvent and passes it to Adjust.trackEvent. Any
 * exception thrown while building or sending the event is swallowed.
 */
package app.analytics;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adjust事件追踪工具类
 * 统一管理Adjust事件的追踪逻辑
 */
public final class AdjustTracker {

    public static final AdjustTracker INSTANCE = new AdjustTracker();

    private AdjustTracker() {}

    /**
     * 记录营收事件
     * @param eventCode 事件代码
     * @param revenue 收入金额
     * @param currency 货币代码
     * @param orderCode 订单代码
     */
    public final void trackRevenue(String eventCode, double revenue, String currency, String orderCode) {
        // These checks run before the try block. A null eventCode, currency or orderCode therefore
        // still throws to the caller; the catch below does not absorb it.
        Intrinsics.checkNotNullParameter(eventCode, "code");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(orderCode, "orderId");
        try {
            AdjustEvent adjustEvent = new AdjustEvent(eventCode);
            // Amount and currency are set together in one call, so the SDK always gets a revenue
            // figure paired with its currency code.
            adjustEvent.setRevenue(revenue, currency);
            Adjust.trackEvent(adjustEvent);
        } catch (Exception ignored) {
        }
    }

    /**
     * 记录事件
     * @param eventCode 事件代码
     */
    public final void onEvent(@NotNull String eventCode) {
        Intrinsics.checkNotNullParameter(eventCode, "code");
        try {
            Adjust.trackEvent(new AdjustEvent(eventCode));
        } catch (Exception ignored) {
        }
    }
}
