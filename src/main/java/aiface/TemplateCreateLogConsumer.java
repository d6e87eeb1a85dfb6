/*
 * Success handler for reportTemplateShow's count request. It writes the whole response, through
 * its toString, to the error-level log and does nothing else.
 */
package aiface;

import android.util.Log;

import com.mobile.kadian.http.bean.BaseResponse;

import io.reactivex.rxjava3.functions.Consumer;

final class TemplateCreateLogConsumer implements Consumer {
    public static final TemplateCreateLogConsumer INSTANCE = new TemplateCreateLogConsumer();

    public final void logResponse(BaseResponse response) {
        Log.e("ranvik", "AI模板统计=制作完成:" + response);
    }

    @Override
    public void accept(Object value) {
        this.logResponse((BaseResponse) value);
    }
}
