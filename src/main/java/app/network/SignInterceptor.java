/*
 * Rewrites outgoing requests so that their form parameters carry the app's common fields and an
 * MD5 signature. intercept copies the existing form fields, addCommonParams adds device, user and
 * app fields, and buildSign hashes the sorted set. The result replaces the request body. Before
 * sending, it logs the URL, optionally with the parameters minus the token, and sets fixed
 * User-Agent and Connection headers.
 */
package app.network;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.mobile.kadian.App;

import app.core.AppFlags;
import app.core.UserSession;
import app.files.NetworkUtils;
import app.files.SignatureUtils;
import app.files.TemplateHelper;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

import app.files.HashUtil;

import channel.ChannelUtils;

public class SignInterceptor implements Interceptor {
    /**
     * When true, the logged line lists every parameter except the token.
     */
    private boolean logParams;

    public SignInterceptor(boolean logParams) {
        this.logParams = logParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder
                = originalRequest.newBuilder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, String> params = new HashMap<>();

        // Only form bodies contribute fields; any other body type starts from an empty map.
        if (originalRequest.body() instanceof FormBody) {
            FormBody originBody = (FormBody) originalRequest.body();

            if (originBody != null) {
                for (int i = 0; i < originBody.size(); i++) {
                    // Names and values are URL-decoded before signing; if a name repeats, the
                    // later value replaces the earlier one in the map.
                    params.put(URLDecoder.decode(originBody.encodedName(i)), URLDecoder.decode(originBody.encodedValue(i)));
                }
            }
        }

        boolean isOverseas = false;
        try {
            // Compared as the whole URL string, so a query string or a trailing slash makes it
            // false.
            isOverseas = originalRequest.url().url().toString().equals("https://api.example/api/v8.Combos/overseas");
        } catch (Exception e) {
            // Keep the default when the URL cannot be read.
        }

        addCommonParams(params, isOverseas);

        // Null or empty values are sent as empty strings. The HashMap's iteration order does not
        // affect the sign, because buildSign sorts the keys itself.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = TextUtils.isEmpty(entry.getValue())?"":entry.getValue();
            formBuilder.add(entry.getKey(), value);
        }

        if (logParams) {
            // The session token is left out of the log.
            Map<String, String> loggedParams = new HashMap<>(params);
            loggedParams.remove("token");
            Logger.info("接口请求:%s,参数:%s", originalRequest.url().toString(), loggedParams.toString());
        } else {
            Logger.info("接口请求:%s", originalRequest.url().toString());
        }

        // Only a request that already has a body gets the rebuilt form, which replaces the
        // original body entirely. A request without one, such as a GET, goes out with neither body
        // nor added parameters.
        if (originalRequest.body() != null) {
            requestBuilder.method(originalRequest.method(), formBuilder.build());
        }

        // removeHeader followed by addHeader leaves exactly one User-Agent; header replaces any
        // existing Connection value with close.
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.header("Connection","close");
        requestBuilder.addHeader("User-Agent",
                "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727;" +
                " .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; .NET4.0E)");
        Response response = chain.proceed(requestBuilder.build());
        response.header("Date");

        return response;
    }

    /**
     * Every common field overwrites a caller value of the same name, except platform, which is
     * filled in only when absent.
     */
    private Map addCommonParams(Map params, boolean isOverseas) {
        if (params == null) {
            params = new HashMap();
        }

        if (!params.containsKey("platform")) {
            params.put("platform", "android");
        }

        params.put("app_id", "YOUR_APP_ID");
        params.put("imei_zt", NTAnalytics.getZt());
        params.put("imei", NTAnalytics.getZt());
        params.put("channel", ChannelUtils.getChannel("UMENG_CHANNEL"));
        params.put("version", NetworkUtils.getVersionName(App.instance));
        params.put("versionCode", NetworkUtils.getVersionCode(App.instance) + "");
        // Milliseconds since the epoch, so each request ends up with a different sign.
        params.put("timestamp", "" + System.currentTimeMillis());
        // Sent empty while the hot-start flag is on.
        params.put("androidid", AppFlags.getInstance().getHotStartEnabled() ? "" : NetworkUtils.getAndroidId(App.instance));
        params.put("idfa", "");
        params.put("uuid", UserSession.getUuid());
        params.put("lang", TemplateHelper.INSTANCE.getLanguageCode());
        params.put("token", UserSession.getToken());
        params.put("keystore", SignatureUtils.getSignatureDigest(App.instance, App.instance.getPackageName(), "MD5"));

        // Computed after all other fields are in and before sign itself is added, so it covers
        // every parameter, token included.
        String sign = buildSign(params);
        params.put("sign", TextUtils.isEmpty(sign) ? "" : sign);
        return params;
    }

    // Joins the parameters sorted by key as "key=value&", appends the salt and hashes the result.
    private String buildSign(Map params) {
        // Keys are copied into a list so that they can be sorted before joining.
        StringBuilder sb = new StringBuilder();
        Set<String> keySet = params.keySet();
        Iterator<String> iter = keySet.iterator();
        List<String> list = new ArrayList<>();

        while (iter.hasNext()) {
            String key = iter.next();
            list.add(key);
        }

        // Plain String.compareTo order, so "androidid" sorts before "app_id" and "version" before
        // "versionCode".
        Collections.sort(list, (o1, o2) -> o1.compareTo(o2));

        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            // A null value prints as "null", for example "token=null&", and the last pair keeps
            // its trailing ampersand before the salt.
            sb.append(String.format("%s=%s&", key, params.get(key)));
        }

        // Example: {b=2, a=1} gives "a=1&b=2&" plus the salt, which is then hashed with MD5
        // through HashUtil.
        return HashUtil.md5(sb.append("YOUR_SIGN_SALT").toString());
    }
}
