/*
 * Coordinates analytics sessions and event upload. A singleton holds the session state that
 * ActivityLifecycleTracker updates: foreground count, background flag, open and background times,
 * and the current event. startSession builds "open" events and installs the crash handler, and
 * reportAppBackground turns the current event into "back"; both send through uploadEvents.
 * uploadEvents sends a lone event when no cache exists, and otherwise appends the event to the
 * cached batch and posts the whole batch. It falls back to cacheEvent, which appends to a JSON log
 * in preferences, when offline, when the event has no type, or on an exception.
 */
package cn.nt.lib.analytics;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;

import java.util.ArrayList;

import cache.CacheCleaner;
import okhttp3.Request;

public final class AnalyticsCore {

    /**
     * Created lazily by getInstance under the class lock.
     */
    public static AnalyticsCore instance = null;
    public int foregroundCount = 0;

    /**
     * Holds the event most recently built by startSession or reportAppBackground; it is reused and
     * retyped as "back" when the app leaves the foreground.
     */
    public ReportEntry currentEvent;
    public boolean inBackground = true;
    /**
     * Server-clock seconds. A value of 0 means no session has started yet, which is how
     * startSession detects the first launch.
     */
    public long openTime = 0;
    /**
     * Server seconds of the last accepted background report. It starts at 0, so the first
     * background report always passes the interval check.
     */
    public long lastBackgroundTime = 0;

    public final String tag = "AnalyticsCore";

    /**
     * Static and shared with ActivityLifecycleTracker, where it gates the online-config fetch.
     */
    public static boolean sessionStarted = false;

    /**
     * The batch loaded from the cache log during the latest uploadEvents call.
     */
    public ReportBatch cache;


    public static AnalyticsCore getInstance() {
        if (instance == null) {
            synchronized (AnalyticsCore.class) {
                if (instance == null) {
                    instance = new AnalyticsCore();
                }
            }
        }

        return instance;
    }

    public final void registerLifecycleCallbacks() {
        // Only an Application can register lifecycle callbacks, so any other Context, or null,
        // only logs a failure.
        if (AppContextHolder.context instanceof Application) {
            Logger.print("预初始化注册监听", null);
            ((Application) AppContextHolder.context).registerActivityLifecycleCallbacks(
                    new ActivityLifecycleTracker(this));
        } else {
            Logger.print("初始化失败，请在application中初始化", null);
        }
    }

    //上报当前事件及缓存中的事件，无网络或失败时写入缓存
    public final void uploadEvents(ReportEntry currentEvent) {
        // Locking on AnalyticsResponse.class makes uploads from different threads load and clear
        // the cache log one at a time.
        synchronized (AnalyticsResponse.class) {
            okhttp3.MediaType JSON_MEDIA_TYPE = HttpClient.JSON_MEDIA_TYPE;

            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            // Offline means there is no active network or it is not available. In that case only
            // the current event is cached, and the existing log is left in place.
            NetworkInfo activeNetInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            boolean hasNetwork = activeNetInfo != null && activeNetInfo.isAvailable();
            if (!hasNetwork) {
                if (currentEvent != null) {
                    cacheEvent(currentEvent);
                }
                return;
            }
            CacheCleaner cacheCleaner = new CacheCleaner();
            cache = cacheCleaner.loadCacheLog();
            // From here on, the loaded batch lives only in memory. It is written back only on the
            // missing-app-id path below; otherwise it is either posted or left unsaved.
            Preferences.getInstance().setLog("");

            // When there are no cached entries, the current event, if any, is sent alone, and an
            // event with an empty type is cached instead of sent.
            if (cache == null || cache.getEntries() == null || cache.getEntries().isEmpty()) {
                //没有缓存数据
                if (currentEvent != null) {
                    if (TextUtils.isEmpty(currentEvent.getType())) {
                        cacheEvent(currentEvent);
                    } else {
                        // 没有缓存数据  上报currentEvent数据
                        Logger.log("中台统计开始Base上报");
                        // The signature is computed from the event's payload, and a missing device
                        // id is sent as an empty string.
                        currentEvent.setSign(DeviceInfo.sign(currentEvent.getPayload()));
                        String deviceId = DeviceInfo.getDeviceId();
                        if (TextUtils.isEmpty(deviceId)) {
                            currentEvent.setDeviceId("");
                        } else {
                            currentEvent.setDeviceId(deviceId);
                        }
                        boolean isReportIndex = Preferences.getInstance().prefs.getBoolean("sp_key_is_report_index", true);
                        // When sp_key_is_report_index is false, the event is dropped: it is
                        // neither sent nor cached.
                        if (!isReportIndex) {
                            Logger.log("线上配置index事件不上报");
                            return;
                        }
                        Request rb = HttpClient.buildSignedRequest(currentEvent);
                        BaseReportCallback callback = new BaseReportCallback(this, currentEvent);
                        HttpClient.post(rb, ReportResponse.class, callback);

                    }
                }
                return;
            }

            try {
                // Without an app id, and with cache reporting on, the loaded batch is saved back
                // unchanged and the current event is not added to it.
                if (TextUtils.isEmpty(Preferences.getInstance().getAppId()) && Preferences.getInstance().prefs.getBoolean("sp_key_is_report_cache", true)) {
                    //将数据继续缓存
                    Preferences.getInstance().setLog(JsonUtils.toJson(cache));
                    return;
                }
                Logger.log("有网络，找到缓存日志数为：" + cache.getEntries().size());
                if (cache.getEntries() == null) {
                    return;
                }

                // The Google ad id is delivered to a DeviceInfoFiller that holds the batch, and
                // that callback may arrive after the request below has been built.
                Adjust.getGoogleAdId(AppContextHolder.context, new DeviceInfoFiller(cache));
                if (currentEvent != null) {
                    // The current event joins the cached entries, so one post carries all of them.
                    cache.getEntries().add(currentEvent);
                }
                boolean isReportCache = Preferences.getInstance().prefs.getBoolean("sp_key_is_report_cache", true);
                if (isReportCache) {
                    Logger.log("中台统计开始List上报");

                    Request rb;
                    rb = HttpClient.buildBatchRequest(cache);

                    // The batch callback receives this core and the CacheCleaner used for loading.
                    ListReportCallback callback = new ListReportCallback(this, cacheCleaner);
                    HttpClient.post(rb, AnalyticsResponse.class, callback);
                    return;
                } else {
                    Logger.log("线上配置backList事件不上报");
                }
            } catch (Exception e) {
                Logger.log("中台统计开始上报崩溃 : " + e.getMessage());
                e.printStackTrace();
                // On any exception, only the current event is cached again.
                if (currentEvent != null) {
                    cacheEvent(currentEvent);
                }
            }

        }
    }

    //应用回到前台时调用
    public final void startSession() {

        // Clearing inBackground first means later starts in the tracker do not call startSession
        // again until the app goes to the background.
        inBackground = false;
        //第一次启动，是默认值0
        if (openTime == 0L) {
            Logger.log("app start");

            //第一次启动，时间记录
            long now = ServerClock.currentServerTimeSeconds();
            openTime = now;
            //上报基本事件参数
            currentEvent = ReportUtils.buildEntry("open", now, now);

            //注册全局异常捕获
            if (CrashHandler.instance == null) {
                // The crash handler is set up only on the first launch, because this branch runs
                // only while openTime is 0.
                synchronized (CrashHandler.class) {
                    if (CrashHandler.instance == null) {
                        CrashHandler.instance = new CrashHandler();
                    }
                }
            }
            CrashHandler crashHandler = CrashHandler.instance;
            // The previous default handler is kept in defaultHandler before CrashHandler replaces
            // it as the process default.
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            // The saver is an anonymous CrashSaver that adds no members of its own.
            CrashHandler.getInstance().saver = new CrashSaver() {
            };
            uploadEvents(currentEvent);


        } else {
            long now = ServerClock.currentServerTimeSeconds();

            // openTime is reset on every return, so a later "back" event covers only the latest
            // foreground stretch.
            openTime = now;
            //距离上次进入后台超过30s，重新记录open事件
            if ((now - lastBackgroundTime) > 30) {
                currentEvent = ReportUtils.buildEntry("open", now, now);
                uploadEvents(currentEvent);

            } else if (!TextUtils.isEmpty(currentEvent.getType())) {
                //不用记录open，但是有缓存，进行上报

                CacheCleaner cacheCleaner = new CacheCleaner();
                // The cache is loaded only to test whether it is empty, and uploadEvents loads it
                // again itself.
                ReportBatch cache = cacheCleaner.loadCacheLog();
                if (cache != null && cache.getEntries() != null && !cache.getEntries().isEmpty()) {
                    uploadEvents(null);
                }

            }
        }

    }


    //应用进入后台时记录并上报back事件
    public static void reportAppBackground(final AnalyticsCore core) {
        Logger.print("app in background", null);
        core.inBackground = true;
        //记录的是秒数
        long now = ServerClock.currentServerTimeSeconds();
        // With the default of 5 s, a background report within 5 seconds of the last accepted one
        // is skipped. inBackground is still set, but lastBackgroundTime keeps its old value.
        if (now - core.lastBackgroundTime >= ApiEndpoints.minReportIntervalSeconds) {
            core.lastBackgroundTime = ServerClock.currentServerTimeSeconds();
            // An existing typed event is reused and rewritten as "back", spanning openTime to now;
            // for example, open at 1000 and leaving at 1060 gives start 1000 and end 1060.
            // Otherwise a fresh back entry is built.
            if (core.currentEvent != null && !TextUtils.isEmpty(core.currentEvent.getType())) {
                core.currentEvent.setType("back");
                core.currentEvent.setStartTime("" + core.openTime);
                core.currentEvent.setEndTime("" + now);
                core.currentEvent.setAppKey(Preferences.getInstance().getAppKey());
            } else {
                core.currentEvent = ReportUtils.buildEntry("back", core.openTime, now);
            }
            core.uploadEvents(core.currentEvent);
        }
    }

    //将事件追加到本地缓存日志
    public static void cacheEvent(ReportEntry event) {
        // When cache reporting is switched off, any event that reaches this method is discarded.
        if (!Preferences.getInstance().prefs.getBoolean("sp_key_is_report_cache", true)) {
            Logger.log("线上配置不做缓存");
            return;
        }
        String log = Preferences.getInstance().prefs.getString("NT_ANALYTICS_LOG", "");
        // An empty log starts a new batch with one entry; otherwise the stored JSON is parsed,
        // appended to, and saved back.
        if (TextUtils.isEmpty(log)) {
            ReportBatch batch = new ReportBatch();
            ArrayList<ReportEntry> entries = new ArrayList<>();
            entries.add(event);
            batch.setEntries(entries);
            Preferences.getInstance().setLog(JsonUtils.toJson(batch));
        } else {
            ReportBatch batch = (ReportBatch) JsonUtils.fromJson(ReportBatch.class, log);
            // If parsing yields null or a batch without entries, the event is dropped and the
            // stored log is left as it was.
            if (batch != null && batch.getEntries() != null) {
                batch.getEntries().add(event);
                Preferences.getInstance().setLog(JsonUtils.toJson(batch));
            }
        }
    }

}
