/*
 * Small static checks for lists and strings, plus a first-launch flag that lasts for the whole
 * process and is kept in the shared PreferenceStore.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import prefs.PreferenceStore;

public final class Utils {
    private static final String KEY_LAUNCHED = "app_has_launched";
    /**
     * Stays null until the first isFirstLaunch call of the process, then holds that call's answer
     * for the rest of the process.
     */
    private static Boolean firstLaunch;

    private Utils() {
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True during the whole first run of the app after install: the answer is fixed on the first
     * call of the process and the launch is recorded then, so the next run answers false.
     */
    public static synchronized boolean isFirstLaunch(Context context) {
        if (firstLaunch == null) {
            PreferenceStore store = PreferenceStore.getInstance();
            // A fresh install has no stored flag, so the default false makes this true. Writing
            // true right after makes every later process read false.
            firstLaunch = !store.getBoolean(KEY_LAUNCHED, false);
            store.putBoolean(KEY_LAUNCHED, true);
        }
        return firstLaunch;
    }

    /** True for a non-empty run of decimal digits. */
    public static boolean isNumber(String text) {
        // The emptiness check comes first because isDigitsOnly says true for an empty string.
        // "042" gives true, while "-4" and "4.2" give false.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isBlank(String text) {
        // Whitespace alone counts as blank, so "  " gives true.
        return text == null || text.trim().isEmpty();
    }
}
