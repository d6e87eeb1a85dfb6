/*
 * Error handler for reportTemplateShow's count request. It logs the failure message and ends the
 * stream there, so the view is never told.
 */
package aiface;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

final class TemplateCreateErrorLogConsumer implements Consumer {
    public static final TemplateCreateErrorLogConsumer INSTANCE = new TemplateCreateErrorLogConsumer();

    public final void logError(Throwable throwable) {
        Log.e("ranvik", "AI模板统计=制作完成:" + throwable.getMessage());
    }

    @Override
    public void accept(Object value) {
        this.logError((Throwable) value);
    }
}
