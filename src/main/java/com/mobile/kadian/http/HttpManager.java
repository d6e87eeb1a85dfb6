/*
 * A singleton that builds the app's OkHttp clients and lazily creates Retrofit Api instances on
 * top of them. The constructor creates three clients up front. The first uses an
 * ApiBaseParamsInterept that replaces bodies with signed common fields, and the second uses the
 * same interceptor set not to replace them. The third, for the old picture service, has no
 * parameter interceptor. Each provide method builds its Api on the first call and caches it in a
 * field, choosing base URL, client and response converter. Encrypted services AES-decrypt the
 * response text before CommomConverFactory converts it, while the picture Api uses plain Gson. The
 * constructor is private, so getInstance is the only entry point.
 */
package com.mobile.kadian.http;

import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.http.encrypt.aes.Aes;
import com.mobile.kadian.http.gson.CommomConverFactory;
import com.mobile.kadian.http.gson.CommomResponseConvert;
import com.mobile.kadian.http.logging.Level;
import com.mobile.kadian.http.logging.LoggingInterceptor;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    /**
     * Both base URLs are worked out once, when the singleton is constructed, by passing the given
     * text through app.core.ServerUrls.or.
     */
    private final String domainName = app.core.ServerUrls.or("https://api.example");
    private final String pikadomainName = app.core.ServerUrls.or("http://media.example");

    private OkHttpClient client;
    private OkHttpClient pureClient;
    /**
     * Built on demand by providerResLibOkHttpClient and reused from then on.
     */
    private OkHttpClient resLibClient;
    private OkHttpClient oldPictureClient;

    Api api;
    Api pikaApi;
    Api noEncryptApi;
    Api picApi;
    private static HttpManager instance;

    /**
     * Every call holds the class lock, so the instance and its three OkHttp clients are built once
     * by the first caller, and later calls return that same object.
     */
    public static synchronized HttpManager getInstance() {
        synchronized (HttpManager.class) {
            if (instance == null)
                instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
        // The clients are created eagerly, while each Api waits for its first provide call.
        this.client = providerOkHttpClient(okHttpBuilderProvider(), true);
        this.pureClient = providerOkHttpClient(okHttpBuilderProvider(), false);
        this.oldPictureClient = providerOldPictureOkHttpClient(okHttpBuilderProvider(), true);
    }

    public Api provideApi() {

        if (api == null) {

            Retrofit retrofit = provideRetrofit(retrofitBuilderProvider(), client, domainName, true);
            if (retrofit != null) {
                api = retrofit.create(Api.class);
            }
        }
        return api;
    }

    public Api provideApiForPika() {

        if (pikaApi == null) {

            // Same client and decrypting converter as provideApi, but rooted at pikadomainName.
            Retrofit retrofit = provideRetrofit(retrofitBuilderProvider(), client, pikadomainName, true);
            if (retrofit != null) {
                pikaApi = retrofit.create(Api.class);
            }
        }
        return pikaApi;
    }

    public Api provideApiForCombos() {

        // This method shares the api field with provideApi, so both return the same Api object,
        // built against domainName with the common-params client and decryption, whichever of them
        // runs first.
        if (api == null) {

            Retrofit retrofit = provideRetrofit(retrofitBuilderProvider(), client, domainName, true);
            if (retrofit != null) {
                api = retrofit.create(Api.class);
            }
        }
        return api;
    }

    public Api provideApiNoEncrypt() {
        if (noEncryptApi == null) {
            // The common-params client is paired with the pass-through converter, so responses are
            // logged and handed on without AES decryption.
            Retrofit retrofit = provideRetrofit(retrofitBuilderProvider(), client, domainName, false);
            if (retrofit != null) {
                noEncryptApi = retrofit.create(Api.class);
            }
        }
        return noEncryptApi;
    }

    public Api provideOldPictureApi() {

        if (picApi == null) {

            // oldPictureClient adds no common parameters, and providePicRetrofit converts with
            // plain Gson, so requests are not signed and responses are not decrypted.
            Retrofit retrofit = providePicRetrofit(retrofitBuilderProvider(), oldPictureClient, domainName, true);
            if (retrofit != null) {
                picApi = retrofit.create(Api.class);
            }
        }
        return picApi;
    }

    private OkHttpClient.Builder okHttpBuilderProvider() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder;
    }

    private Retrofit.Builder retrofitBuilderProvider() {
        Retrofit.Builder builder = new Retrofit.Builder();
        return builder;
    }

    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String baseUrl, boolean needEncy) {

        // needEncy picks only the response converter; requests are shaped by whichever client is
        // passed in. Retrofit.Builder.baseUrl throws on a malformed URL rather than returning
        // null.
        Retrofit retrofit = builder.baseUrl(baseUrl)//设置基础url
                .addConverterFactory(CommomConverFactory.create(needEncy ? provideResponseConcert() : provideResponseNoEncyConcert()))//添加响应转换器
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())//添加rxjava3 call转换器
                .client(okHttpClient)//设置okhttps客户端
                .build();
        return retrofit;
    }

    public Retrofit providePicRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String baseUrl, boolean needEncy) {

        // Responses go straight to Gson, with no decryption step.
        Retrofit retrofit = builder.baseUrl(baseUrl)//设置基础url
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换器
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())//添加rxjava3 call转换器
                .client(okHttpClient)//设置okhttps客户端
                .build();
        return retrofit;
    }

    private CommomResponseConvert provideResponseConcert() {
        // A non-empty body is AES-decrypted with a fixed key and the plain text is returned; an
        // empty or null body returns null. If decryption throws, the caller receives a made-up
        // body, {"status":"-1","msg":...}, so later parsing sees status -1 instead of an
        // exception.
        return result -> {
            String jsObj = null;
            try {
                if (!TextUtils.isEmpty(result)) {
                    jsObj = Aes.Decrypt(result, "AES_KEY_16_CHARS");
                    Logger.wtf("接口解密后返回:%s", jsObj);
                } else {
                    Logger.wtf("接口参数空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("status","-1");
                    jsonObject.put("msg","解析参数异常");
                    jsObj = jsonObject.toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            return jsObj;
        };
    }

    private CommomResponseConvert provideResponseNoEncyConcert() {
        // The raw body is returned unchanged; the fallback error JSON is used only if logging
        // itself throws.
        return result -> {
            try {
                Logger.wtf("接口解密前返回:%s", result);
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("status","-1");
                    jsonObject.put("msg","解析参数异常");
                    result = jsonObject.toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    result = null;
                }
            }
            return result;
        };
    }

    private OkHttpClient providerOkHttpClient(OkHttpClient.Builder builder, boolean isAddCommonParams) {
        // All three client builders point a Cache at the same getHttpCachePath directory, and
        // cacheSize is 50 * 1024 * 1024 = 52,428,800 bytes.
        File cacheFile = new File(com.mobile.kadian.util.FileUtil.getHttpCachePath());
        int cacheSize = 50 * 1024 * 1024;//50M
        Cache cache = new Cache(cacheFile, cacheSize);
        builder.cache(cache);
        // Application interceptors run in the order they are added, so the logger added next sees
        // the request after the common fields are added and the body is rebuilt.
        builder.addInterceptor(new ApiBaseParamsInterept(isAddCommonParams));
        builder.addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(5) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .build()
        );
        builder.connectTimeout(60, TimeUnit.SECONDS); //超时设置
        builder.readTimeout(60, TimeUnit.SECONDS);//设置读取超时时间
        builder.writeTimeout(60, TimeUnit.SECONDS);//设置写的超时时间
        builder.retryOnConnectionFailure(true); //连接失败后是否重新连接
        return builder.build();
    }

    private OkHttpClient providerOldPictureOkHttpClient(OkHttpClient.Builder builder, boolean isAddCommonParams) {
        // Same cache and logging as providerOkHttpClient, but with no parameter interceptor and
        // 50-second timeouts.
        File cacheFile = new File(com.mobile.kadian.util.FileUtil.getHttpCachePath());
        int cacheSize = 50 * 1024 * 1024;//50M
        Cache cache = new Cache(cacheFile, cacheSize);
        builder.cache(cache);
        builder.addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(5) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .build()
        );
        builder.connectTimeout(50, TimeUnit.SECONDS); //超时设置
        builder.readTimeout(50, TimeUnit.SECONDS);//设置读取超时时间
        builder.writeTimeout(50, TimeUnit.SECONDS);//设置写的超时时间
        builder.retryOnConnectionFailure(true); //连接失败后是否重新连接
        return builder.build();
    }

    private OkHttpClient providerResLibOkHttpClient(OkHttpClient.Builder builder) {
        // Memoised: the first call builds a client that signs every request with
        // ResLibApiBaseParamsInterept's scheme, and later calls return that client, ignoring the
        // builder passed in.
        if (resLibClient != null) {
            return resLibClient;
        }
        File cacheFile = new File(com.mobile.kadian.util.FileUtil.getHttpCachePath());
        int cacheSize = 50 * 1024 * 1024;//50M
        Cache cache = new Cache(cacheFile, cacheSize);
        builder.cache(cache);
        builder.addInterceptor(new ResLibApiBaseParamsInterept());
        builder.connectTimeout(30, TimeUnit.SECONDS); //超时设置
        builder.readTimeout(30, TimeUnit.SECONDS);//设置读取超时时间
        builder.writeTimeout(30, TimeUnit.SECONDS);//设置写的超时时间
        builder.retryOnConnectionFailure(true); //连接失败后是否重新连接
        resLibClient = builder.build();
        return resLibClient;
    }

    // 读取assets中证书文件
    private SSLContext getCert() {
        // The single asset certificate is placed under alias 0 in a fresh KeyStore, which
        // load(null) initialises empty. A TLS context is then built whose trust managers accept
        // only chains that lead to that certificate. Exceptions are printed, not thrown, so the
        // result may be null or a context that was never initialised, and callers must check it
        // before use.
        SSLContext context = null;
        InputStream cerInputStream;
        CertificateFactory certificateFactory;
        KeyStore keyStore = null;
        try {
            cerInputStream = App.instance.getAssets().open("ninetone.cer");
            certificateFactory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            keyStore.setCertificateEntry(Integer.toString(0),
                    certificateFactory.generateCertificate(cerInputStream));
            context = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            context.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return context;
    }
}
