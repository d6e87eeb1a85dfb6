/*
 * Gson helpers that never throw. fromJson returns null for empty input or when parsing fails, and
 * toJson writes null fields explicitly and returns an empty string when serialization fails.
 */
package cn.nt.lib.analytics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtils {
    private JsonUtils() {
    }
    public static Object fromJson(Class clazz , String jsonStr) {
        Gson gson;
        Object result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            gson = new GsonBuilder().create();
            try {
                result = gson.fromJson(jsonStr, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String toJson(ReportBatch batch) {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.serializeNulls();

        Gson gson = gsonBuilder.create();

        String jsonStr = "";

        try {
            // serializeNulls keeps null fields in the output as explicit JSON nulls instead of
            // omitting them.
            jsonStr = gson.toJson(batch);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonStr;
    }
}
