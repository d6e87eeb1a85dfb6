/*
 * Keeps the older static helper names working by passing each call on to NetworkUtils or
 * ErrorConverter, with no state of its own. Only openWx adds a step of its own, falling back to
 * the App instance when no context is given.
 */
package com.mobile.kadian.util;

import android.content.Context;

import com.mobile.kadian.App;

import app.files.NetworkUtils;
import errors.ErrorConverter;

/**
 * Device helpers under their older names; each answers through app.files.NetworkUtils.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /** Lets the gallery see a saved file. */
    public static void updateGallery(String path) {
        NetworkUtils.notifyAlbum(path);
    }

    public static String getVersionName(Context context) {
        return NetworkUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return (int) NetworkUtils.getVersionCode(context);
    }

    public static String formatThrowable(Throwable throwable) {
        // Turns a throwable into message text through the shared ErrorConverter object.
        return ErrorConverter.INSTANCE.toMessage(throwable);
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }

    /** The Android ID stands as the device id. */
    public static String deviceid(Context context) {
        // Gives the same value as getAndroidID.
        return NetworkUtils.getAndroidId(context);
    }

    public static String getAndroidID(Context context) {
        return NetworkUtils.getAndroidId(context);
    }

    public static boolean openWx(Context context) {
        // A null context falls back to the application instance, so callers without an activity
        // can still make the call.
        return NetworkUtils.launchWeChat(context != null ? context : App.instance);
    }
}
