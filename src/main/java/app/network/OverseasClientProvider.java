/*
 * Builds a separate ApiService stack on top of BaseApiService: an OkHttp client with a silent
 * logger, CommonParamsInterceptor, an offline check and a cache under the app's cache directory.
 * That client is wrapped in a Retrofit instance with a Gson converter. createService combines
 * buildHttpClient, getBaseUrl and getServiceClass, and OverseasServiceInitializer calls it for
 * ServiceHolder.
 */
package app.network;

import com.mobile.kadian.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.network2.BaseApiService;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import interceptor.CommonParamsInterceptor;

public final class OverseasClientProvider extends BaseApiService {
    public static final OverseasClientProvider INSTANCE = new OverseasClientProvider();

    private OverseasClientProvider() {}

    private static boolean acceptHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the logging interceptor in the chain but makes it log nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        // sharedCache is inherited from BaseApiService and is given the "cache" folder inside the
        // app's cache directory.
        File httpCacheDirectory = new File(App.Companion.getInstance().getCacheDir(), "cache");
        Cache cache = sharedCache(httpCacheDirectory);
        builder.addInterceptor(logging);
        // Common parameters are added before the offline check runs, matching the order in
        // ApiManager.
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.addInterceptor(new NetworkCheckInterceptor());
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        builder.retryOnConnectionFailure(true);
        builder.hostnameVerifier((hostname, session) -> acceptHostname(hostname, session));
        return builder.build();
    }

    @Override
    public String getBaseUrl() {
        return app.core.ServerUrls.or("https://api.example");
    }

    @Override
    public Class getServiceClass() {
        return ApiService.class;
    }

    public final ApiService createService() {
        // Each call builds a brand-new client and service; the newBuilder().build() copy carries
        // the same settings.
        OkHttpClient client = this.buildHttpClient().newBuilder().build();
        // No call adapter factory is added, so only Retrofit's built-in return types apply to
        // ApiService methods created here.
        Object service = new Retrofit.Builder().baseUrl(this.getBaseUrl()).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(this.getServiceClass());
        return (ApiService) service;
    }
}
