/*
 * Success handler for the preview count report in openTemplatePreview. It only writes the
 * response's string form to the error-level log and passes nothing on to the view.
 */
package aiface;

import android.util.Log;

import com.mobile.kadian.http.bean.BaseResponse;

import io.reactivex.rxjava3.functions.Consumer;

final class PreviewLogConsumer implements Consumer {
    public static final PreviewLogConsumer INSTANCE = new PreviewLogConsumer();

    public final void logResponse(BaseResponse response) {
        Log.e("ranvik", "AI模板统计=预览:" + response);
    }

    @Override
    public void accept(Object value) {
        this.logResponse((BaseResponse) value);
    }
}
