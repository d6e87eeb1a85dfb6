/*
 * Error handler for the preview count report in openTemplatePreview. It logs the failure message
 * at error level, and the stream ends there without reaching the view.
 */
package aiface;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

final class PreviewErrorLogConsumer implements Consumer {
    public static final PreviewErrorLogConsumer INSTANCE = new PreviewErrorLogConsumer();

    public final void logError(Throwable throwable) {
        Log.e("ranvik", "AI模板统计=预览失败:" + throwable.getMessage());
    }

    @Override
    public void accept(Object value) {
        this.logError((Throwable) value);
    }
}
