/*
 * Error handler for reportTemplateUse's count request. It logs the failure message and stops
 * there, so the view is never informed.
 */
package aiface;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

final class UsageErrorLogConsumer implements Consumer {
    public static final UsageErrorLogConsumer INSTANCE = new UsageErrorLogConsumer();

    public final void logError(Throwable throwable) {
        Log.e("ranvik", "AI模板统计=使用失败:" + throwable.getMessage());
    }

    @Override
    public void accept(Object value) {
        this.logError((Throwable) value);
    }
}
