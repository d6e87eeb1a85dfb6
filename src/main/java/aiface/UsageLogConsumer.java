/*
 * Success handler for reportTemplateUse's count request. It writes the response's string form to
 * the error-level log and does nothing further.
 */
package aiface;

import android.util.Log;

import com.mobile.kadian.http.bean.BaseResponse;

import io.reactivex.rxjava3.functions.Consumer;

final class UsageLogConsumer implements Consumer {
    public static final UsageLogConsumer INSTANCE = new UsageLogConsumer();

    public final void logResponse(BaseResponse response) {
        Log.e("ranvik", "AI模板统计=使用:" + response);
    }

    @Override
    public void accept(Object value) {
        this.logResponse((BaseResponse) value);
    }
}
