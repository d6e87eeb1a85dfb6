/*
 * OkHttp callback that delivers results to a ResultCallback on the main thread by posting through
 * HttpClient.MAIN_HANDLER. Bodies are always parsed as ReportResponse.
 */
package cn.nt.lib.analytics;

import androidx.annotation.NonNull;

import app.config.OnlineConfigCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 执行在主线程的网络请求回调
 */
public final class MainThreadCallback implements Callback {
    public final ResultCallback callback;
    public final Class responseClass;

    public MainThreadCallback(OnlineConfigCallback callback) {
        this.callback = callback;
        this.responseClass = ReportResponse.class;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        try {
            if (callback != null && HttpClient.MAIN_HANDLER != null) {
                // The callback runs later on the main thread, so the exception is captured in a
                // final parameter for the runnable; nothing is posted when there is no callback.
                HttpClient.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e.getMessage());
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The HTTP status is not checked. onSuccess is posted only when parsing yields an object, so
     * a body that parses to null produces no callback at all; a read or parse error goes to onFailure.
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull final Response response) {
        try {
            // A null body makes this line throw, and the throw is routed to onFailure like a read
            // error.
            String json = response.body().string();
            final AnalyticsResponse resp = (AnalyticsResponse) JsonUtils.fromJson(responseClass, json);
            if (callback != null && HttpClient.MAIN_HANDLER != null && resp != null) {
                HttpClient.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(resp);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions that are not IOExceptions are wrapped so they take the same failure path,
            // which posts the message to the main thread.
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }
}
