/*
 * Builds and caches the Retrofit services for the face API. A synchronized singleton creates three
 * OkHttp clients up front that share one 50 MiB disk cache. The service getters then lazily wrap
 * those clients in Retrofit with an RxJava 3 call adapter. The main service's client runs
 * SignInterceptor, a disabled logger and an offline check, and its converter is built with
 * decryptResponse as the body decoder. The short-timeout service has neither signing nor the
 * offline check and uses the stock Gson converter.
 */
package app.network;

import android.text.TextUtils;

import app.files.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import net.gardanex.DownloadException;
import net.gardanex.ErrorCode;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.mobile.kadian.http.encrypt.aes.Aes;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.mobile.kadian.http.gson.CommomConverFactory;
import com.mobile.kadian.http.gson.CommomResponseConvert;

import com.mobile.kadian.http.logging.Level;
import com.mobile.kadian.http.logging.LoggingInterceptor;

import app.files.NetworkUtils;

public class ApiManager {
    /**
     * All three clients are built once in the constructor. Each is a separate client, but all of
     * them share the single cache object.
     */
    private OkHttpClient signedClient, unsignedClient;
    private OkHttpClient shortTimeoutClient;
    /**
     * Used as the base URL by both getApiService and getVideoApiService.
     */
    private final String baseUrl = app.core.ServerUrls.or("https://api.example");
    private final String videoBaseUrl = "http://media.example";

    private static ApiManager instance;
    FaceApi apiService, shortTimeoutService;
    /**
     * Created on the first sharedCache call and reused, so every client of this manager writes to
     * the directory chosen by that first call.
     */
    private Cache cache;

    private ApiManager() {
        // signedClient and unsignedClient both get SignInterceptor; the flag only decides whether
        // request parameters are written to the log.
        signedClient = buildClient(newClientBuilder(), true);
        unsignedClient = buildClient(newClientBuilder(), false);
        shortTimeoutClient = buildShortClient(newClientBuilder(), true);
    }

    /**
     * Synchronized so two threads calling at once cannot build two managers, and with them two
     * sets of clients.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Application interceptors run in the order added. Parameters are signed and the body rebuilt
     * first, then the disabled logger runs, then the offline check, so an offline request is still
     * signed before it fails.
     */
    private OkHttpClient buildClient(OkHttpClient.Builder builder, boolean logParams) {
        File tempDir = new File(FileHelper.getTempDir());
        builder.cache(sharedCache(tempDir));
        builder.addInterceptor(new SignInterceptor(logParams));
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .setEnabled(false)
                .setLevel(Level.BASIC)
                .setMaxLength(5)
                .setRequestTag("Request")
                .setResponseTag("Response")
                .build());

        builder.addInterceptor(chain -> checkNetwork(chain));
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Hostname checking is delegated to the platform's default HTTPS verifier.
        builder.hostnameVerifier((hostname, session) -> acceptHostname(hostname, session));
        return builder.build();
    }

    /**
     * Unlike buildClient, this adds no SignInterceptor and no offline check, and it uses 50-second
     * timeouts instead of 60.
     */
    private OkHttpClient buildShortClient(OkHttpClient.Builder builder, boolean logParams) {
        File tempDir = new File(FileHelper.getTempDir());
        builder.cache(sharedCache(tempDir));
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .setEnabled(false)
                .setLevel(Level.BASIC)
                .setMaxLength(5)
                .setRequestTag("Request")
                .setResponseTag("Response")
                .build());

        builder.connectTimeout(50, TimeUnit.SECONDS);
        builder.readTimeout(50, TimeUnit.SECONDS);
        builder.writeTimeout(50, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.hostnameVerifier((hostname, session) -> acceptShortClientHostname(hostname, session));
        return builder.build();
    }

    private OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes. Once the cache exists, later calls get it back and
     * their directory argument is ignored.
     */
    private Cache sharedCache(File tempDir) {
        if (cache == null) {
            cache = new Cache(tempDir, 50 * 1024 * 1024);
        }
        return cache;
    }

    /**
     * Fails fast with a DownloadException carrying ErrorCode.NETWORD_ERROR when NetworkUtils
     * reports no connection, before any socket is opened; otherwise the request passes through
     * unchanged.
     */
    private static Response checkNetwork(Interceptor.Chain chain) throws DownloadException, IOException {
        if (!NetworkUtils.INSTANCE.isConnected()) {
            throw new DownloadException(ErrorCode.NETWORD_ERROR, null);
        }
        return chain.proceed(chain.request());
    }

    private Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * useDecryptor picks the decoder handed to CommomConverFactory: true routes every response
     * string through decryptResponse, false through logResponse, which only logs it.
     */
    public Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl, boolean useDecryptor) {
        return builder.baseUrl(baseUrl)
                .addConverterFactory(CommomConverFactory.create(useDecryptor?decryptDecoder():logDecoder()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Parses responses with the stock Gson converter, so no decoder function runs on the body.
     */
    public Retrofit buildVideoRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl, boolean useDecryptor) {
        return builder.baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build();
    }

    private CommomResponseConvert decryptDecoder() {
        return (encrypted) -> decryptResponse(encrypted);
    }

    private CommomResponseConvert logDecoder() {
        return (encrypted) -> logResponse(encrypted);
    }

    /**
     * Built on the first call from signedClient with decryption on, then cached; later calls
     * return the same instance.
     */
    public FaceApi getApiService() {
        if (null == apiService) {
            Retrofit r = buildRetrofit(newRetrofitBuilder(), signedClient, baseUrl, true);
            if (r != null) {
                apiService = r.create(FaceApi.class);
            }
        }
        return apiService;
    }

    /** The name callers of the newer version use for getApiService(). */
    public FaceApi provideApi() {
        return getApiService();
    }

    public FaceApi getFaceApi() {
        return getApiService();
    }

    /** The unsigned short-timeout service, as getVideoApiService(). */
    public FaceApi provideOldPictureApi() {
        return getVideoApiService();
    }

    /**
     * Lazily built from shortTimeoutClient with the plain Gson converter, against the same baseUrl
     * as getApiService.
     */
    public FaceApi getVideoApiService() {
        if (null == shortTimeoutService) {
            Retrofit r = buildVideoRetrofit(newRetrofitBuilder(), shortTimeoutClient, baseUrl, true);
            if (r != null) {
                shortTimeoutService = r.create(FaceApi.class);
            }
        }
        return shortTimeoutService;
    }

    /**
     * Returns null for a null or empty body. A decrypt failure of any kind is turned into a fixed
     * JSON string with status "-1", so callers get a parseable error body instead of an exception.
     */
    private static Object decryptResponse(String encrypted) {
        String decrypted = null;
        try {
            if (!TextUtils.isEmpty(encrypted)) {
                decrypted = Aes.Decrypt(encrypted, "YOUR_AES_KEY");
                Logger.info("接口解密后返回:%s", decrypted);
            } else {
                Logger.info("接口参数空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject err = new JSONObject();
            try {
                err.put("status", "-1");
                err.put("msg", "解析参数异常");
                decrypted = err.toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return decrypted;
    }

    /**
     * Logs the body and returns it unchanged; the catch block builds the same error JSON as
     * decryptResponse.
     */
    private static Object logResponse(String body) {
        String decrypted = null;
        try {
            Logger.info("接口解密前返回:%s", body);
            decrypted = body;
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject err = new JSONObject();
            try {
                err.put("status", "-1");
                err.put("msg", "解析参数异常");
                decrypted = err.toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return decrypted;
    }

    /**
     * Delegates to the platform's default HTTPS hostname check.
     */
    private static boolean acceptHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Same check as acceptHostname, used by the short-timeout client.
     */
    private static boolean acceptShortClientHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
