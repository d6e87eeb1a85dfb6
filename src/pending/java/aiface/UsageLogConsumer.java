package aiface;

import android.util.Log;

import com.mobile.kadian.http.bean.BaseResponse;

import wn.f_2;

/**
 * Logs each template use report response at error level under tag ranvik.
 */
final class UsageLogConsumer implements f_2 {
    public static final UsageLogConsumer INSTANCE = new UsageLogConsumer();

    public final void logResponse(BaseResponse response) {
        Log.e("ranvik", "AI模板统计=使用:" + response);
    }

    @Override
    public void accept(Object value) {
        this.logResponse((BaseResponse) value);
    }
}
