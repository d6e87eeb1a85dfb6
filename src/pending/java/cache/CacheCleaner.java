/*
 * Loads the cached analytics batch from MMKV and, when cleaning is enabled, drops entries that
 * failed too often or are too old by server time. The kept entries become pendingLog, which
 * recordUploadFailure later updates and writes back, so loadCacheLog must run first or failures
 * are not counted. The four thresholds are read from preferences once, when the class loads, with
 * built-in defaults.
 */
package cache;

import android.text.TextUtils;

import cn.nt.lib.analytics.JsonUtils;
import cn.nt.lib.analytics.Logger;
import cn.nt.lib.analytics.Preferences;
import cn.nt.lib.analytics.ReportBatch;
import cn.nt.lib.analytics.ReportEntry;
import cn.nt.lib.analytics.ServerClock;

import java.util.ArrayList;
import java.util.List;

public final class CacheCleaner {

    /**
     * Set only by the cleaning path of loadCacheLog, and only when the cache was non-empty;
     * otherwise it keeps its previous value, possibly null.
     */
    public ReportBatch pendingLog;

    /**
     * 缓存中多少上传失败条数就清理缓存
     */
    public static final int failCountThreshold = Preferences.getInstance().mmkv.getInt("sp_key_clean_cache_fail_count",50);
    /**
     * 缓存中多少web层返回失败后清理缓存
     */
    public static final int codeFailCountThreshold = Preferences.getInstance().mmkv.getInt("sp_key_clean_cache_code_fail_count",5);
    /**
     * 每次读取日志用户获取服务器时间戳比较用户清理到陈旧日志
     */
    public static final long timeThreshold =  Preferences.getInstance().mmkv.getLong("sp_key_clean_cache_time_stamp",172800L);
    /**
     * 是否开启缓存清理策略，默认开启
     */
    public static final boolean cleanEnabled =  Preferences.getInstance().mmkv.getBoolean("sp_key_is_clean_cache",true);

    public final ReportBatch loadCacheLog(){
        try{
            String cacheLog = Preferences.getInstance().mmkv.getString("NT_ANALYTICS_LOG","");
            if (cleanEnabled){
                Logger.log("开启缓存清理策略");
                ReportBatch validBatch = new ReportBatch();
                List<ReportEntry> vEntries = new ArrayList<>();
                validBatch.setEntries(vEntries);
                // An empty cache returns a fresh batch without touching pendingLog.
                if (!TextUtils.isEmpty(cacheLog)){
                    ReportBatch uBatch = (ReportBatch) JsonUtils.fromJson(ReportBatch.class,cacheLog);
                    if (uBatch!=null && uBatch.getEntries() != null){
                        for (ReportEntry uEntry: uBatch.getEntries()) {
                            if (uEntry.getFailCount() >= failCountThreshold){
                                //超过单条日志上传失败次数阈值舍弃
                                continue;
                            }
                            if (uEntry.getCodeFailCount() >= codeFailCountThreshold){
                                //超过单条日志上报web层返回失败次数阈值舍弃
                                continue;
                            }
                            long cTimeStamp = ServerClock.currentServerTimeSeconds();
                            // A timestamp that is not a number throws here, and the outer catch
                            // then discards the whole batch rather than this one entry.
                            long uTimeStamp = Long.parseLong(uEntry.getTimestamp());
                            // With server time 1,000,000 and an entry timestamp of 800,000, the
                            // gap of 200,000 reaches 172,800, so the entry is dropped.
                            if (cTimeStamp - uTimeStamp >= timeThreshold){
                                //超过单条日志上报一定时间后依然没上传成功舍弃
                                continue;
                            }
                            vEntries.add(uEntry);
                        }
                    }
                }else {
                    return new ReportBatch();
                }
                pendingLog = validBatch;
                return validBatch;
            }else {
                Logger.log("未开启缓存清理策略");
                // Without cleaning, the raw cache is returned unfiltered and pendingLog is left
                // unset.
                return (ReportBatch) JsonUtils.fromJson(ReportBatch.class,cacheLog);
            }
        }catch (Exception e){
            Logger.log("获取缓存异常",e);
            return new ReportBatch();
        }
    }

    /**
     * 本次上传失败更新失败缓存计数和页面请求失败计数
     */
    public final void recordUploadFailure(int type) {
        try {
            if (cleanEnabled) {
                if (pendingLog != null && pendingLog.getEntries() != null) {
                    for (ReportEntry entry : pendingLog.getEntries()) {
                        //更新所有日志本次上报失败次数
                        if (type == 1) {
                            entry.setFailCount(entry.getFailCount() + 1);
                        } else if (type == 2) {
                            entry.setCodeFailCount(entry.getCodeFailCount() + 1);
                        }
                    }
                    // Saves the filtered batch, so entries dropped during loading disappear from
                    // storage after the first recorded failure.
                    Preferences.getInstance().setLog(JsonUtils.toJson(pendingLog));
                }
            }else {
                Logger.log("未开启缓存清理策略,阈值不做+1处理");
            }
        }catch (Exception e){
            Logger.log("上报失败保存缓存异常",e);
        }
    }

}
