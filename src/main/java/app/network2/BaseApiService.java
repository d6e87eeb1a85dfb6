/*
 * Builds a Retrofit service for a subclass-supplied base URL and interface, on an OkHttp client
 * whose response bodies are AES-decrypted before conversion. The constructor checks the base URL,
 * builds Retrofit once, and creates the service proxy that getService returns. Each client runs
 * the same four interceptors and uses one shared disk cache.
 */
package app.network2;

import android.text.TextUtils;

import com.mobile.kadian.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.network.SignInterceptor;

import logging.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import interceptor.CommonParamsInterceptor;

import com.mobile.kadian.http.gson.CommomConverFactory;
import com.mobile.kadian.http.gson.CommomResponseConvert;

import com.mobile.kadian.http.encrypt.aes.Aes;

public abstract class BaseApiService {
    private Retrofit retrofit;
    private String baseUrl = "";

    private Object service;

    private static Cache cache;

    public abstract String getBaseUrl();

    public abstract Class getServiceClass();

    public BaseApiService() {
        // Both abstract getters run from this constructor, before any subclass field initializers,
        // so they must not depend on subclass fields.
        baseUrl = getBaseUrl();
        // An empty URL fails here, before any client or cache is built.
        if (baseUrl.length() == 0) {
            throw new RuntimeException("base url can not be empty!");
        }
        service = createRetrofit().create(getServiceClass());
    }

    public final Object getService() {
        return service;
    }

    private Retrofit createRetrofit() {
        // Double-checked lock: an already built Retrofit is reused without locking.
        if (retrofit == null) {
            synchronized (BaseApiService.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                             .baseUrl(baseUrl)
                             .client(buildHttpClient())
                             .addConverterFactory(CommomConverFactory.create(createDecryptor()))
                             .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                             .build();
                }
            }
        }
        return retrofit;
    }

    public OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor passes traffic through without logging anything.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //设置缓存
        File cacheFile = new File(App.Companion.getInstance().getCacheDir(), "cache");
        Cache cache = sharedCache(cacheFile);

        // Interceptors run in the order added, so the network check is the innermost. It runs only
        // after common parameters and signing have been applied.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.addInterceptor(new SignInterceptor(true));
        builder.addInterceptor(new NetworkCheckInterceptor());
        builder.cache(cache);
        builder.connectTimeout(60 , TimeUnit.SECONDS);
        builder.readTimeout(60 , TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Delegates every hostname check to the platform's default HTTPS verifier.
        builder.hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
        return builder.build();
    }

    /** Every client built here uses the one cache folder, so they share one Cache on it. */
    protected static synchronized Cache sharedCache(File cacheFile) {
        if (cache == null) {
            // The size limit is 50 * 1024 * 1024 = 52,428,800 bytes. The first caller's folder
            // wins, and later folders are ignored.
            cache = new Cache(cacheFile, 50 * 1024 * 1024);
        }
        return cache;
    }


    /**
     * The converter factory passes each raw response string to this function. Its return value is
     * what gets parsed.
     */
    private CommomResponseConvert createDecryptor() {
        return encrypted -> {
            String result = null;
            try {
                // A null or empty body skips decryption, so null is returned.
                if (!TextUtils.isEmpty(encrypted)) {
                    result = Aes.Decrypt(encrypted, "AES_KEY_PLACEHOLDER");
                    Logger.g("接口解密后返回:%s", result);
                } else {
                    Logger.g("接口参数空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On decryption failure, hand back an error payload instead of the raw body
                JSONObject jsonObject = new JSONObject();
                try {
                    // The status is stored as the string "-1", not a number.
                    jsonObject.put("status", "-1");
                    jsonObject.put("msg", "解析参数异常");
                    result = jsonObject.toString();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        };
    }

}
