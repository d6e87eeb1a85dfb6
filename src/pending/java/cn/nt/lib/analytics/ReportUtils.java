/*
 * Helpers for building, cleaning and signing report payloads. buildEntry assembles a ReportEntry
 * from session data, stored preferences, build properties and device ids. toMap turns an object's
 * fields into the map that sign hashes and HttpClient sends, and cleanJsonArray strips empty
 * values from serialized batches. Several helpers use the MMKV store behind Preferences, whose
 * first use creates it from AppContextHolder.context.
 */
package cn.nt.lib.analytics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报表工具类
 */
public final class ReportUtils {
    private ReportUtils() {}

    /**
     * 清洗json字符串，解析失败时返回null
     *
     * @param jsonString json数组字符串
     * @return 清洗后的json字符串
     */
    public static String cleanJsonArray(String jsonString) {
        // The array is walked from the end so that removing an element does not shift the ones
        // still to be visited. For example, [{"a":"","b":1},{"c":null}] becomes [{"b":1}]: the
        // first object loses a, and the second loses c and, left empty, is dropped.
        try {
            // 解析json
            JSONArray jsonArray = new JSONArray(jsonString);

            // 遍历json数组
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                // An element that is not an object throws JSONException, so the whole call returns
                // null, as it does for text that is not a JSON array.
                JSONObject obj = jsonArray.getJSONObject(i); // 获得json对象

                // 遍历json对象
                Iterator<String> keys = obj.keys(); // 获得json对象的所有键
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = obj.get(key); // 获得当前键对应的值
                    // 删除值为null或空字符串的键值对
                    if (value == JSONObject.NULL || (value instanceof String && ((String) value).isEmpty())) {
                        keys.remove();
                    }
                }

                // 如果json对象为空，则从json数组中删除它
                if (obj.length() == 0) {
                    jsonArray.remove(i);
                }
            }

            return jsonArray.toString(); // 返回修改后的json数组
        } catch (JSONException e) {
            // 异常处理，如果jsonString不是有效的json字符串
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports the HarmonyOS platform version when the Huawei BuildEx brand says Harmony, reading
     * the hw_sc.build.platform.version system property by reflection. On Harmony an empty or
     * unreadable property yields an empty string; every other device gets the Android release
     * string.
     */
    public static String getOsVersion() {
        boolean harmony = false;
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            harmony = "Harmony".equalsIgnoreCase(buildEx.getMethod("getOsBrand").invoke(buildEx).toString());
        } catch (Throwable e) {
            // 获取失败时按非鸿蒙处理
        }
        if(harmony){
            try {

                @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");

                @SuppressLint("DiscouragedPrivateApi") Method getMethod = clazz.getDeclaredMethod("get", String.class);

                String deviceSystemVersion = (String) getMethod.invoke(clazz, "hw_sc.build.platform.version");

                if (!TextUtils.isEmpty(deviceSystemVersion)) {
                    return deviceSystemVersion;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return "";
        }

        return Build.VERSION.RELEASE;// 系统版本号
    }

    /**
     * 创建一个通用事件实体
     *
     * @param name 事件名称
     * @param openTime 进入时间
     * @param closeTime 退出时间
     *
     * @return 实体
     */
    public static ReportEntry buildEntry(String name, long openTime, long closeTime) {
        // Times are stored as decimal strings, so an open time of 1500 becomes "1500". Null
        // results from preference and device lookups become empty strings, and IMEI and OAID are
        // encrypted only when present.
        ReportEntry entry = new ReportEntry();
        entry.setEventName(name);
        entry.setStartTime(openTime + "");
        entry.setEndTime(closeTime + "");
        entry.fillSessionInfo();
        entry.setAppId(Preferences.getInstance().getAppId());
        boolean harmony = false;
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            harmony = "Harmony".equalsIgnoreCase(buildEx.getMethod("getOsBrand").invoke(buildEx).toString());
        } catch (Throwable e) {
            // 获取失败时按非鸿蒙处理
        }
        entry.setOsType((harmony ? "harmony" : "android"));
        String deviceId = DeviceInfo.getDeviceId();
        if(TextUtils.isEmpty(deviceId)){
            deviceId = "";
        }
        entry.setDeviceId(deviceId);
        String channel = Preferences.getInstance().mmkv.getString("NT_ANALYTICS_CHANNEL", "");
        entry.setChannel(channel);
        String deviceModel = getDeviceModel();
        if(TextUtils.isEmpty(deviceModel)){
            deviceModel = "";
        }
        entry.setDeviceModel(deviceModel);
        String appVersion;
        try {
            appVersion = AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = "";
        }
        entry.setAppVersion(appVersion);
        String osVersion = getOsVersion();
        entry.setOsVersion(osVersion);
        String userId = Preferences.getInstance().mmkv.getString("NT_ANALYTICS_USER_ID", "");
        if(TextUtils.isEmpty(userId)){
            userId = "";
        }
        entry.setUserId(userId);
        entry.setImei(TextUtils.isEmpty(DeviceInfo.getImei()) ? "" : Encryptor.encrypt(DeviceInfo.getImei()));
        entry.setOaid(DeviceInfo.getOaid());
        entry.setOaid(TextUtils.isEmpty(DeviceInfo.getOaid()) ? "" : Encryptor.encrypt(DeviceInfo.getOaid()));
        String userAgent;
        try {
            // Reading the user agent also stores it in the preferences under
            // NT_ANALYTICS_DEVICE_UA as a side effect.
            userAgent = System.getProperty("http.agent");
            Preferences.getInstance().editor.putString("NT_ANALYTICS_DEVICE_UA", userAgent);
        } catch (Exception e) {
            e.printStackTrace();
            userAgent = "";
        }
        entry.setUserAgent(userAgent);
        int vip = Preferences.getInstance().mmkv.getInt("NT_ANALYTICS_VIP", 0);
        entry.setVip(vip);
        entry.completeDeviceInfo();
        entry.setGoogleAdId(Preferences.getInstance().mmkv.getString("adjust_google_adid", ""));
        entry.setAdjustAdid(Adjust.getAdid());
        entry.setAppKey(Preferences.getInstance().getAppKey());
        return entry;
    }


    /**
     * 参数签名
     *
     * @param params 请求参数
     * @return 加密后的字符串
     */
    public static String sign(HashMap<String, Object> params) {
        // Builds key=value pairs for non-null, non-empty values, sorts them as whole strings,
        // joins them with &, removes every backslash and encrypts the result. For example, {b=2,
        // a=1, c=""} gives "a=1&b=2" before encryption, with c skipped as empty.
        List<String> paramNames = new ArrayList<>();
        Set<Map.Entry<String, Object>> paramsValue = params.entrySet();

        for (Map.Entry<String, Object> entry : paramsValue) {
            if (entry.getValue() != null && !entry.getValue().toString().equals("") && !entry.getValue().toString().isEmpty()) {
                paramNames.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        // Sorting makes the signature independent of HashMap iteration order. Because whole pairs
        // are compared, "a=1" sorts before "ab=1", since '=' precedes letters.
        Collections.sort(paramNames);
        StringBuilder signStr = new StringBuilder();
        for (int i = 0; i < paramNames.size(); i++) {
            signStr.append(paramNames.get(i));
            if (i < paramNames.size() - 1) {
                signStr.append("&");
            }
        }


        // The index is not advanced after a deletion, so runs of adjacent backslashes are all
        // removed.
        int index = 0;
        while ((index = signStr.indexOf("\\", index)) != -1) {
            signStr.replace(index, (index + 1), "");
        }

        String encrypt = Encryptor.encrypt(signStr.toString());

        Logger.log("加密后：" + encrypt, null);
        return encrypt;
    }

    /**
     * 将对象转换为map处理
     *
     * @param object 需要处理的对象
     * @return 对象对应的map形式
     */
    public static HashMap<String, Object> toMap(Object object) {
        // Only fields declared on the object's own class are read, not inherited ones. Fields that
        // are null or whose text is empty are left out, so the map holds only non-empty values.
        HashMap<String, Object> map = new HashMap<>();
        for (Field field : object.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object o = field.get(object);
                if (o != null && !o.toString().isEmpty()) {
                    map.put(field.getName(), o);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getImei(Context ctx) {
        // A non-empty IMEI cached under NT_ANALYTICS_REAL_IMEI is returned first. An empty result
        // is cached too but never returned from the cache, so the lookup is retried on the next
        // call.
        try {
            if(!TextUtils.isEmpty(Preferences.getInstance().mmkv.getString("NT_ANALYTICS_REAL_IMEI", ""))){
                return Preferences.getInstance().mmkv.getString("NT_ANALYTICS_REAL_IMEI", "");
            }
            String imei = "";
            TelephonyManager phone = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (phone != null) {
                // Before Android O the legacy getDeviceId is used; from O on, getImei is called
                // only when READ_PHONE_STATE is granted, otherwise the IMEI stays empty. Any
                // exception, such as a SecurityException, yields an empty string.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    imei = phone.getDeviceId();
                } else {
                    if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        imei = phone.getImei();
                    }
                }
            }
            Preferences.getInstance().editor.putString("NT_ANALYTICS_REAL_IMEI", imei);
            return imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins manufacturer and model with a hyphen, so the result is never empty.
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }
}
