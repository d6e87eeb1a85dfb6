/*
 * Follows activity lifecycle events to drive AnalyticsCore's sessions. Creating an activity
 * flushes any cached log. The first start after a stop fetches online configuration with a signed
 * GET request. Every start and stop adjusts the shared foreground counter: a start while
 * inBackground may resume the session, and a stop that brings the count to zero reports the app as
 * backgrounded. Resume and pause are forwarded to Adjust. The static sessionStarted flag is
 * cleared on every stop, so the config fetch repeats on the next start after any stop.
 */
package cn.nt.lib.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;

import app.config.AppInfo;
import app.config.CacheCleanSettings;
import app.config.OnlineConfigCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * This is the AnalyticsCore whose counters and flags the callbacks below change.
     */
    public final AnalyticsCore core;

    public ActivityLifecycleTracker(AnalyticsCore analyticsCore) {
        core = analyticsCore;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

        //有缓存时直接上报

        String cache = Preferences.getInstance().prefs.getString("NT_ANALYTICS_LOG", "");
        // Checks the raw cached log under NT_ANALYTICS_LOG. A non-empty value triggers an upload
        // of the cached entries alone, with null passed as the current event.
        if (!TextUtils.isEmpty(cache)) {
            Logger.log(core.tag + "  onActivityCreated : 有缓存直接上报");
            AnalyticsCore.getInstance().uploadEvents(null);
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {

        // sessionStarted keeps the config fetch from running again until onActivityStopped clears
        // the flag.
        if (!AnalyticsCore.sessionStarted) {
            AnalyticsCore.sessionStarted = true;
            //拉取线上配置
            CacheCleanSettings settings = new CacheCleanSettings();

            Map<String, String> params = new HashMap<>();
            // This is the only query parameter, and it is sent URL-encoded.
            params.put("sdk_version", "1.0.7");

            String url = ApiEndpoints.configUrl;
            okhttp3.MediaType JSON_MEDIA_TYPE = HttpClient.JSON_MEDIA_TYPE;
            OnlineConfigCallback callback = new OnlineConfigCallback(settings);


            // The same server-corrected seconds go into the timeStamp header and into the fields
            // that are signed.
            String timeStamp = String.valueOf(ServerClock.currentServerTimeSeconds());

            okhttp3.Headers.Builder build = new okhttp3.Headers.Builder();
            build.add("appid", Preferences.getInstance().getAppId());
            build.add("timeStamp",timeStamp);
            AppInfo appInfo = new AppInfo();
            appInfo.setChannel(Preferences.getInstance().getAppKey());
            appInfo.setAppId(timeStamp);
            appInfo.setDeviceId(Preferences.getInstance().getAppId());
            appInfo.setDefaultVersion();

            // The signature covers AppInfo filled from the app key, the timestamp and the app id,
            // which are the same values carried in the headers.
            String sign = ReportUtils.sign(ReportUtils.toMap(appInfo));
            build.add("sign",sign);
            okhttp3.Headers rb = build.build();
            Request request = null;
            // An empty configUrl leaves request null, so nothing is sent even though
            // sessionStarted is already set.
            if (url == null || "".equals(url)) {
                Logger.log("url地址为空 无法执行网络请求!!!");
            } else {
                Request.Builder rbuild = new Request.Builder();
                StringBuilder strBuilder = new StringBuilder();
                // The query takes the form "?" followed by "&key=value" for each entry, for
                // example configUrl + "?&sdk_version=1.0.7".
                strBuilder.append(url).append("?");
                if (params.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<String, String> pair = iterator.next();

                        // If encoding fails, the raw value is appended instead so that the request
                        // is still built.
                        try {
                            strBuilder.append("&").append(pair.getKey()).append("=").append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            strBuilder.append("&").append(pair.getKey()).append("=").append(pair.getValue());
                        }
                    }
                }
                request = rbuild.url(strBuilder.toString()).headers(rb).build();
            }
            if (request != null) {
                // Creates the shared OkHttpClient if HttpClient has none yet. Its 10-second
                // connect, write and read timeouts and its app-key interceptor then apply to every
                // call made through it.
                if (HttpClient.client == null) {
                    synchronized(HttpClient.class) {
                        if (HttpClient.client == null) {
                            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                            HttpClient.client = clientBuilder.connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).addInterceptor(new HttpClient.AppKeyInterceptor()).build();
                        }
                    }
                }

                // enqueue runs the request off the calling thread, and the response goes to
                // MainThreadCallback, which wraps the OnlineConfigCallback that holds the
                // settings.
                HttpClient.client.newCall(request).enqueue(new MainThreadCallback(callback));
            }
            Logger.log("应用位于前台可见");
        }


        // Counts activities that have started but not stopped. onActivityStopped decrements the
        // count and treats zero as leaving the app.
        ++core.foregroundCount;
        Logger.print("onActivityStarted->" + activity.getClass().getSimpleName() + "->" + core.foregroundCount, null);
        // inBackground is true at first and after each reportAppBackground, and startSession
        // clears it.
        if (core.inBackground) {
            try {
                Logger.log(core.tag + "onActivityStarted : 返回app内");

                // startSession runs only when sp_key_is_init_sdk is stored as false; with the
                // default of true, nothing happens here.
                if (!Preferences.getInstance().prefs.getBoolean("sp_key_is_init_sdk", true)) {
                    core.startSession();
                }

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Keeps Adjust's session tracking in step with activity resume and pause.
        Adjust.onResume();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

        // The flag is cleared on every stop, not only the last one, so the next start fetches the
        // online config again.
        if (AnalyticsCore.sessionStarted) {
            AnalyticsCore.sessionStarted = false;
        }

        --core.foregroundCount;
        Logger.print("onActivityStopped->" + activity.getClass().getSimpleName() + "->" + core.foregroundCount, null);
        // Example: A starts (count 1), B starts (2), A stops (1), B stops (0), and only that last
        // stop reports the app as backgrounded.
        if (core.foregroundCount == 0) {
            try {
                Logger.log(core.tag + "onActivityStopped : 离开app");
                AnalyticsCore.reportAppBackground(core);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
