package interceptor;

import com.mobile.kadian.App;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.core.UserSession;
import app.files.NetworkUtils;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the common fields (platform, app version, user uuid and token, language, time) that a
 * request does not already carry: to the form of a form POST, to the query of any other request.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> common = commonParams();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                form.addEncoded(body.encodedName(i), body.encodedValue(i));
                common.remove(body.name(i));
            }
            for (Map.Entry<String, String> e : common.entrySet()) form.add(e.getKey(), e.getValue());
            return chain.proceed(request.newBuilder().method(request.method(), form.build()).build());
        }
        if (request.body() != null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> e : common.entrySet()) {
            if (request.url().queryParameter(e.getKey()) == null) url.addQueryParameter(e.getKey(), e.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    private static Map<String, String> commonParams() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("platform", "android");
        p.put("version", NetworkUtils.getVersionName(App.instance));
        p.put("versionCode", String.valueOf(NetworkUtils.getVersionCode(App.instance)));
        p.put("uuid", nonNull(UserSession.getUuid()));
        p.put("token", nonNull(UserSession.getToken()));
        p.put("lang", Locale.getDefault().toLanguageTag().toLowerCase(Locale.ROOT));
        p.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
