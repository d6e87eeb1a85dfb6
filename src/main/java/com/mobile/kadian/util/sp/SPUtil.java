/*
 * Passes calls on to the shared PreferenceStore through a singleton with no state of its own;
 * every call looks the store up again.
 */
package com.mobile.kadian.util.sp;

import prefs.PreferenceStore;

/**
 * The older entry to the app's settings: getAppPreferences() is the same store as
 * PreferenceStore.getInstance().
 */
public final class SPUtil {
    private static final SPUtil INSTANCE = new SPUtil();

    private SPUtil() {
    }

    public static SPUtil getInstance() {
        return INSTANCE;
    }

    public PreferenceStore getAppPreferences() {
        return PreferenceStore.getInstance();
    }
}
