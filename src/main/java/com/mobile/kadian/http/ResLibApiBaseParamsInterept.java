/*
 * An OkHttp interceptor that rebuilds every request body as a form holding the original fields, a
 * fixed set of device and app fields, and a signature under the name sid. intercept decodes the
 * existing form fields into a map, genBaseParams overwrites the common fields and signs the whole
 * map through sign, and the map becomes the new body. Unlike ApiBaseParamsInterept, it always
 * replaces the body, sends the timestamp in seconds and upper-cases the signature.
 */
package com.mobile.kadian.http;

import android.text.TextUtils;

import com.mobile.kadian.App;
import app.files.HashUtil;
import channel.ChannelUtils;
import com.mobile.kadian.util.SystemUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResLibApiBaseParamsInterept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        FormBody.Builder newFormBody = new FormBody.Builder();
        Map<String, String> originalBodyParams = new HashMap<>();
        // A body that is not a form, or no body at all, yields an empty map, so the new body
        // carries only the common fields.
        if (request.body() instanceof FormBody) {
            FormBody oidFormBody = (FormBody) request.body();
            for (int i = 0; oidFormBody != null && i < oidFormBody.size(); i++) {
                originalBodyParams.put(URLDecoder.decode(oidFormBody.encodedName(i)), URLDecoder
                        .decode(oidFormBody.encodedValue(i)));
            }
        }
        originalBodyParams = genBaseParams(originalBodyParams);//所有请求全局参数
        for (Map.Entry<String, String> entry : originalBodyParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            value = TextUtils.isEmpty(value) ? "" : value;
            newFormBody.add(key, value);
        }
        Logger.wtf("接口请求:%s,参数:%s", request.url().toString(), originalBodyParams.toString());
        String method = request.method();
        RequestBody requestBody = newFormBody.build();
        // The original method is kept with the new body, and OkHttp rejects a body on GET, so
        // callers must use a method that accepts one, such as POST.
        requestBuilder.method(method, requestBody);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Keys are sorted with String.compareTo and written as key=value& pairs, followed by a fixed
     * suffix that begins with key=. The text is MD5-hashed and upper-cased. For {platform=android,
     * idfa=} the hashed text is idfa=&platform=android& and then the suffix.
     */
    private String sign(Map<String, String> par) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = par.keySet().iterator();

        List<String> keys = new ArrayList();
        while (iterator.hasNext()) {
            keys.add((String) iterator.next());
        }
        Collections.sort(keys, (t1, t2) -> t1.compareTo(t2));

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            sb.append(String.format("%s=%s&", new Object[]{key, par.get(key)}));
        }

        sb.append("key=SIGN_KEY_PLACEHOLDER");
        return HashUtil.md5(sb.toString()).toUpperCase();
    }

    private Map<String, String> genBaseParams(Map<String, String> orignal) {
        // Integer division truncates to whole seconds; for example, 12345678 ms becomes 12345.
        String timestamp = String.valueOf(System.currentTimeMillis()/1000L);
        // Every common field overwrites a caller field of the same name, platform included.
        // orignal must not be null, and intercept always passes a new HashMap.
        orignal.put("platform", "android");
        orignal.put("channel", ChannelUtils.getChannel("UMENG_CHANNEL"));
        orignal.put("version", SystemUtil.getVersionName(App.instance));
        orignal.put("imei", SystemUtil.deviceid(App.instance));
        orignal.put("device_id", SystemUtil.deviceid(App.instance));
        orignal.put("idfa", "");
        orignal.put("timestamp", timestamp);
        // Signing runs after all fields are set, so sid covers every field but not itself.
        String sign = sign(orignal);
        if (!TextUtils.isEmpty(sign)) {
            orignal.put("sid", sign);
        } else {
            orignal.put("sid","");
        }
        return orignal;
    }
}
