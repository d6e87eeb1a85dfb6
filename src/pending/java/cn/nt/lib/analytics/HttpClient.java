/*
 * Builds signed JSON POST requests for analytics uploads and sends them through one lazily created
 * OkHttp client. Callers build a request with buildSignedRequest for a single entry or
 * buildBatchRequest for a batch, then pass it to post together with a response class and a
 * callback. The signature goes into the sign header alongside appid and timeStamp, and every JSON
 * body passes through AppKeyInterceptor before it leaves.
 */
package cn.nt.lib.analytics;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public final class HttpClient {
    public final static MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Handler on the main looper; MainThreadCallback posts its results through it.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A null request is dropped silently, so its callback is never invoked. Otherwise the call is
     * enqueued, and the HttpCallback reports back on OkHttp's thread.
     */
    public static <T extends AnalyticsResponse> void post(Request request, Class<T> res, ResultCallback<T> callback) {
        if (request != null) {
            // Double-checked creation builds the client once, with 10-second connect, write and
            // read timeouts and the app-key interceptor.
            if (client == null) {
                synchronized (HttpClient.class) {
                    if (client == null) {
                        client = new OkHttpClient.Builder()
                                .connectTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(10, TimeUnit.SECONDS)
                                .readTimeout(10, TimeUnit.SECONDS)
                                .addInterceptor(new AppKeyInterceptor())
                                .build();
                    }
                }
            }
            client.newCall(request).enqueue(new HttpCallback(callback, res));
        }
    }

    public static OkHttpClient client;

    /**
     * Strips every "app_key" string entry from JSON request bodies, together with one trailing
     * comma; for example {"a":1,"app_key":"k","b":2} becomes {"a":1,"b":2}. Bodies with another
     * content type or no body pass through untouched.
     */
    public static final class AppKeyInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request r = chain.request();

            RequestBody requestBody = r.body();
            if (requestBody == null || requestBody.contentType() == null || !requestBody.contentType().subtype().equals("json")) {
                // 如果请求体为空或不是JSON，直接继续
                return chain.proceed(r);
            }

            // 创建缓冲区，用以读取请求体内容
            Buffer buffer = new Buffer();
            // The original body is copied into a buffer and read as UTF-8 so its text can be
            // rewritten. The request is then rebuilt with the same method and content type.
            requestBody.writeTo(buffer);
            String content = buffer.readUtf8();

            // 删除"app_key"项
            content = content.replaceAll("\"app_key\"\\s*:\\s*\"[^\"]*\",?", "");

            // 创建新的请求体
            RequestBody newBody = RequestBody.create(requestBody.contentType(), content);

            // 构建新的请求
            Request newRequest = r.newBuilder().method(r.method(), newBody).build();

            return chain.proceed(newRequest);
        }
    }

    /**
     * 报表日志上报请求
     *
     * @param entry 要上报的日志的数据
     * @return 网络请求体
     */
    public static Request buildSignedRequest(ReportEntry entry) {
        String url = ApiEndpoints.reportUrl;
        String timeStamp = String.valueOf(ServerClock.currentServerTimeSeconds());

        // The timestamp is set on the entry before the field map is built, so the signature covers
        // it and it matches the timeStamp header.
        entry.setTimestamp(timeStamp);

        okhttp3.Headers.Builder params = new okhttp3.Headers.Builder();

        params.add("appid", Preferences.getInstance().getAppId());
        params.add("timeStamp", timeStamp);
        HashMap<String, Object> send = ReportUtils.toMap(entry);
        // buildRequest builds the body from the same toMap view of the entry, so the signed fields
        // and the sent fields are the same set of non-empty values.
        String sign = ReportUtils.sign(send);
        params.add("sign", sign);

        return buildRequest(url, entry, params.build());
    }

    /**
     * 构建批量上传的请求
     */
    public static Request buildBatchRequest(ReportBatch batch) {
        String deviceListUrl = ApiEndpoints.deviceListUrl;
        okhttp3.Headers.Builder params = new okhttp3.Headers.Builder();

        Request request = null;

        params.add("appid", Preferences.getInstance().getAppId());
        params.add("timeStamp", String.valueOf(ServerClock.currentServerTimeSeconds()));

        HashMap<String, Object> map = new HashMap<>();

        // Each app key is cleared so that serializeNulls writes it as JSON null and cleanJsonArray
        // then drops it from the list. The app key is added to the signed map below but not to the
        // body.
        for (int i = 0; i < batch.getEntries().size(); i++) {
            batch.getEntries().get(i).setAppKey(null);
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        String entriesJson;
        try {
            entriesJson = gson.toJson(batch.getEntries());
        } catch (Exception e) {
            e.printStackTrace();
            entriesJson = "";
        }

        map.put("list", ReportUtils.cleanJsonArray(entriesJson));
        map.put("appid", Preferences.getInstance().getAppId());
        map.put("timeStamp", String.valueOf(ServerClock.currentServerTimeSeconds()));
        map.put("app_key", Preferences.getInstance().getAppKey());

        String sign = ReportUtils.sign(map);
        params.add("sign", sign);
        okhttp3.Headers form = params.build();

        // Without a device list URL the method returns null.
        if (deviceListUrl != null && !"".equals(deviceListUrl)) {
            String json = "";
            // The body list is serialized and cleaned with the same settings as the signed list,
            // so the list sent matches the list that was signed.
            Gson listGson = new GsonBuilder().serializeNulls().create();
            try {
                json = listGson.toJson(batch.getEntries());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String s = ReportUtils.cleanJsonArray(json);

            String content = "{\n" +
                    "\"list\":" + s + "\n" +
                    "}";

            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, content);

            Request.Builder builder = new Request.Builder().url(deviceListUrl).post(body);
            if (form != null) {
                builder.headers(form);
            }

            request = builder.build();
            Logger.log(request.toString() + "\n" + s);
        }

        return request;
    }

    /**
     * 统计日志上报
     *
     * @param url      请求地址
     * @param body    实体
     * @param form     请求的公共参数
     * @return 请求实体
     */
    public static Request buildRequest(String url, Object body, okhttp3.Headers form) {
        if (url == null || "".equals(url)) {
            return null;
        }

        // A null body falls back to an empty ReportEntry, and only its non-empty fields reach the
        // JSON object; an empty or null URL has already returned null before this point.
        if (body == null) {
            //防止空指针
            body = new ReportEntry();
        }

        HashMap<String, Object> map = ReportUtils.toMap(body);

        String content = new JSONObject(map).toString();

        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, content);

        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        if (form != null) {
            builder.headers(form);
        }

        Request request = builder.build();
        Logger.log(request.toString() + "\n" + content);
        return request;
    }
}
