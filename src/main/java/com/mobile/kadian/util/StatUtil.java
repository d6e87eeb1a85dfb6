/*
 * Sends analytics events by name to the FirebaseManager and TDEventManager singletons, logging
 * each through Logger first. A static canMobAgent flag, true by default, gates every overload that
 * sends or builds data. Each of those methods catches any Exception, so a failed stat never
 * reaches the caller. init stores a Context that channelStat later needs for the package name and
 * the signing digest.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.os.Bundle;

import channel.ChannelUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.manager.FirebaseManager;
import com.mobile.kadian.manager.TDEventManager;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class StatUtil {

    /**
     * Event keys shared with callers of onStat.
     */
    public static final String AD = "ad";
    public static final String FEEDBACKUP = "feedbackup";
    public static final String VIP_START = "vip_start";


    /**
     * Cleared through setCanMobAgent to switch the gated methods off for the rest of the process.
     */
    private static boolean canMobAgent = true;
    /**
     * Set only by init; until then channelStat hits a null reference, its catch swallows the
     * error, and nothing is sent.
     */
    private static Context mContext;

    public StatUtil() {
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static void setCanMobAgent(boolean canMobAgent) {
        StatUtil.canMobAgent = canMobAgent;
    }

    public static void onResume(String pageName) {
    }

    public static void onPause(String pageName) {
    }

    public static final String MOBCLICKAGENT_ADDDEVICE = "AddDevice";
    public static final String MOBCLICKAGENT_MUSIC_SAVE_VIP = "9_save_vip";

    /**
     * A plain event name goes to singleEvent on both managers.
     */
    public static void onStat(String key) {
        try {
            if (canMobAgent) {
                Logger.d("计数埋点:%s", key);
                FirebaseManager.getInstance().singleEvent(key);
                TDEventManager.getInstance().singleEvent(key);

            }
        } catch (Exception ignored) {
        }
    }


    /**
     * The value is stored in the Bundle under the event name itself; for example, onStat("share",
     * "image") sends event "share" with share=image. Only FirebaseManager receives it.
     */
    public static void onStat(String key, String param) {

        try {
            if (canMobAgent) {
                Logger.d("多参数埋点:key => %s,param => %s", key, param);

                Map<String, String> params = new HashMap<>();
                params.put(key, param);
                Bundle bundle = new Bundle();
                bundle.putString(key, param);
                FirebaseManager.getInstance().multiEvent(key, bundle);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Sends event key with the single parameter pk1=pv1, to FirebaseManager only.
     */
    public static void onStat(String key, String pk1, String pv1) {

        try {
            if (canMobAgent) {
                Logger.d("多参数埋点:key => %s,paramKey => %s,paramValue => %s", key, pk1, pv1);

                Map<String, String> params = new HashMap<>();
                params.put(pk1, pv1);
                Bundle bundle = new Bundle();
                bundle.putString(pk1, pv1);
                FirebaseManager.getInstance().multiEvent(key, bundle);
            }
        } catch (Exception ignored) {
        }
    }

    public static void onStat(String key, String pk1, String pv1, String pk2, String pv2) {

        try {
            if (canMobAgent) {
                Logger.d("多参数埋点:key => %s,pk1 => %s,pv1 => %s,pk2 => %s,pv2 => %s", key, pk1, pv1, pk2, pv2);
                Map<String, String> params = new HashMap<>();
                params.put(pk1, pv1);
                params.put(pk2, pv2);
            }
        } catch (Exception ignored) {
        }

    }

    public static void onStat(String key, String pk1, String pv1, String pk2, String pv2, String pk3, String pv3) {

        try {
            if (canMobAgent) {
                Logger.d("多参数埋点:key => %s,pk1 => %s,pv1 => %s,pk2 => %s,pv2 => %s", key, pk1, pv1, pk2, pv2);
                Map<String, String> params = new HashMap<>();
                params.put(pk1, pv1);
                params.put(pk2, pv2);
                params.put(pk3, pv3);
            }
        } catch (Exception ignored) {
        }

    }

    public static void onStat(String key, Map<String, String> params) {

    }

    /**
     * Collects, under fixed keys, the MD5 hex of the app's first signing certificate, the channel
     * from ChannelUtils and LoginLogic.getUserID(), and passes them as the "secret_keys" event.
     */
    public static void channelStat() {
        try {
            if (canMobAgent) {

                Map<String, String> params = new HashMap<>();
                params.put("my_keys", TestUtils.getSingInfo(mContext, mContext.getPackageName(), TestUtils.MD5));
                params.put("my_channel", ChannelUtils.getChannel("UMENG_CHANNEL"));

                params.put("my_user", LoginLogic.getUserID());
                onStat("secret_keys", params);
            }
        } catch (Exception ignored) {
        }

    }
}
