/*
 * Rewrites every outgoing OkHttp request so its form fields carry a fixed set of device, app and
 * login fields plus a signature, then forces fixed Connection and User-Agent headers. intercept
 * decodes the existing form fields into a map, genBaseParams adds the common fields and calls sign
 * over the complete map, and the map is rebuilt as a new form body. The constructor flag decides
 * only whether that new body replaces the original one; the fields are computed and the headers
 * changed either way.
 */
package com.mobile.kadian.http;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.blankj.utilcode.util.MetaDataUtils;
import com.mobile.kadian.AdConstant;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import app.files.HashUtil;
import com.mobile.kadian.util.TestUtils;
import com.mobile.kadian.util.KtUtil;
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

public class ApiBaseParamsInterept implements Interceptor {
    /**
     * When false, the request body is left as it was and only the URL is logged.
     */
    private boolean isAddCommonParams;

    public ApiBaseParamsInterept(boolean isAddCommonParams){
        this.isAddCommonParams = isAddCommonParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String method;
        RequestBody requestBody;
        FormBody.Builder newFormBody;

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        newFormBody = new FormBody.Builder();
        // Names and values are URL-decoded back to plain text because FormBody.Builder.add encodes
        // them again; a body that is not a form, or no body at all, leaves this map empty, so a
        // rebuilt body then holds only the common fields.
        Map<String, String> originalBodyParams = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody oidFormBody = (FormBody) request.body();
            for (int i = 0; oidFormBody != null && i < oidFormBody.size(); i++) {
                originalBodyParams.put(URLDecoder.decode(oidFormBody.encodedName(i)), URLDecoder
                        .decode(oidFormBody.encodedValue(i)));
            }
        }

        boolean combosUrl = false;

        try{
            // An exact string comparison against one full URL; any exception while converting the
            // URL leaves the flag false, and the flag is handed to genBaseParams.
            combosUrl = request.url().url().toString().equals("https://api.example/api/v8.Combos/overseas");
        }catch (Exception e){
            // 地址无法解析时按普通接口处理
        }
        originalBodyParams = genBaseParams(originalBodyParams, combosUrl);
        for (Map.Entry<String, String> entry : originalBodyParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null or empty values are sent as empty fields, since FormBody.Builder.add does not
            // take null.
            value = TextUtils.isEmpty(value) ? "" : value;
            newFormBody.add(key, value);
        }

        // The new body keeps the original method, and OkHttp refuses a body on GET or HEAD, so
        // requests going through with the flag set must use a method that allows one, such as
        // POST.
        if(isAddCommonParams) {
            Logger.wtf("接口请求:%s,参数:%s", request.url().toString(), originalBodyParams.toString());
            method = request.method();
            requestBody = newFormBody.build();
            requestBuilder.method(method, requestBody);
        }else {
            Logger.wtf("接口请求:%s", request.url().toString());
        }

        // Removing first leaves exactly one User-Agent, the fixed browser string below, and
        // header() likewise replaces any Connection value already present.
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.header("Connection", "close");
        requestBuilder.addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; .NET4.0C; .NET4.0E)");
        request = requestBuilder.build();

        Response response = chain.proceed(request);
        response.header("Date");
        return response;
    }

    /**
     * Keys are sorted with String.compareTo and each pair is written as key=value&. A fixed suffix
     * is appended and the whole text is hashed with HashUtil.md5. For {version=1.0, app_id=7} the
     * hashed text is app_id=7&version=1.0& followed by the suffix. Values are formatted as they
     * are, so a null value appears as the text null.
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
        sb.append("SIGN_SALT_PLACEHOLDER");

        return HashUtil.md5(sb.toString());
    }

    /**
     * Caller fields with the same names are overwritten, except platform, which is only filled in
     * when absent. The signature is computed after every other field is set, so it covers the
     * original form fields plus all common ones, and it leaves out the sign key unless the caller
     * already sent one.
     */
    private Map<String, String> genBaseParams(Map<String, String> par, boolean isCombosUrl) {
        if(par == null){
            par = new HashMap<>();
        }
        if(!par.containsKey("platform"))
            par.put("platform", "android");

        par.put("app_id", "APP_ID_PLACEHOLDER");
        par.put("imei_zt", NTAnalytics.getIMEI());
        par.put("imei", NTAnalytics.getIMEI());
        par.put("channel", MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        par.put("version", SystemUtil.getVersionName(App.instance));
        par.put("versionCode", SystemUtil.getVersionCode(App.instance) + "");
        // Milliseconds here, unlike the whole seconds sent by ResLibApiBaseParamsInterept.
        par.put("timestamp", System.currentTimeMillis() + "");
        // When isSysAdAuditMode() is true, androidid is sent as an empty string rather than
        // dropped, so the key set and therefore the signed text keep the same shape.
        par.put("androidid", AdConstant.instance().isSysAdAuditMode() ? "" : SystemUtil.getAndroidID(App.instance));
        par.put("idfa", "");
        par.put("uuid", LoginLogic.getUUID());
        par.put("lang", KtUtil.INSTANCE.getTopic());

        par.put("token", LoginLogic.getToken());
        par.put("keystore",TestUtils.getSingInfo(App.instance, App.instance.getPackageName(), "MD5"));
        String sign = sign(par);

        if (!TextUtils.isEmpty(sign)) {
            par.put("sign", sign);
        } else {
            par.put("sign","");
        }
        return par;
    }

}
