package aiface;

import android.util.Log;

import wn.f_2;

/**
 * Logs only the message of a failed use report; nothing is retried.
 */
final class UsageErrorLogConsumer implements f_2 {
    public static final UsageErrorLogConsumer INSTANCE = new UsageErrorLogConsumer();

    public final void logError(Throwable throwable) {
        Log.e("ranvik", "AI模板统计=使用失败:" + throwable.getMessage());
    }

    @Override
    public void accept(Object value) {
        this.logError((Throwable) value);
    }
}
