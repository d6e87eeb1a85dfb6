/*
 * Bridges OkHttp's asynchronous callback to a ResultCallback and runs on OkHttp's callback thread.
 * A successful body is read once and parsed twice: first as ReportResponse, to store the device
 * ztid when none is stored yet, then as the caller's response class, to choose between onSuccess
 * and onFailure. Exceptions thrown while handling a response are logged, and no callback is
 * invoked.
 */
package cn.nt.lib.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网络请求回调
 */
public final class HttpCallback implements Callback {
    public final ResultCallback callback;
    public final Class responseClass;

    public HttpCallback(ResultCallback callback, Class responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull final IOException e) {
        Logger.log("请求失败了", null);
        try {
            if (callback != null) {
                callback.onFailure(e.getMessage());
            }
        } catch (Exception e1) {
            Logger.log("请求崩溃了1" + e1.getMessage(), null);
            e1.printStackTrace();
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull final Response response) {
        try {
            Logger.log("请求成功了", null);
            // A failing status or a missing body reports a generic failure to the callback.
            if (response.body() == null || !response.isSuccessful()) {
                if (callback != null) {
                    callback.onFailure("请求失败");
                }
                return;
            } else {
                // The body can be consumed only once, so it is kept in a string for both parses.
                String json = response.body().string();

                ReportResponse resp = (ReportResponse)JsonUtils.fromJson(ReportResponse.class, json);
                String deviceZtid = Preferences.getInstance().mmkv.getString("nt_device_ztid", "");
                if(TextUtils.isEmpty(deviceZtid)) {
                    // A ztid is persisted, both in the store and in a file, only when it parses to
                    // a positive integer. A non-numeric ztid throws NumberFormatException, which
                    // the outer catch logs, so the callback then hears nothing.
                    if (resp != null && resp.getData() != null && resp.getData().getZtid() != null && Integer.parseInt(resp.getData().getZtid()) > 0) {
                        Preferences.getInstance().editor.putString("nt_device_ztid", resp.getData().getZtid());
                        NtDeviceIdFileUtils.writeDeviceId2File(AppContextHolder.context, resp.getData().getZtid());
                    }
                }

                final AnalyticsResponse finalResp = (AnalyticsResponse) JsonUtils.fromJson(responseClass, json);

                if (callback != null) {
                    // Code 0 means success. Otherwise the server message is passed on, or the
                    // generic failure text is used when the message is empty or parsing returned
                    // null.
                    if (finalResp != null && finalResp.getCode() == 0) {
                        callback.onSuccess(finalResp);
                    } else if (finalResp != null && !TextUtils.isEmpty(finalResp.getMessage())) {
                        callback.onFailure(finalResp.getMessage());
                    } else {
                        callback.onFailure("请求失败");
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("请求崩溃了2:" + e.getMessage(), null);
            e.printStackTrace();
        }
    }
}
