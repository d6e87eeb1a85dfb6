// Stand-in for com.android.installreferrer.api.InstallReferrerClientgma, which HomeUI.onResume calls
// with the activity. No published artifact has this class (installreferrer 2.2 has only
// InstallReferrerClient and its helpers) and nothing in the tree says what it showed; the app reads
// nothing back from it, so this stand-in shows nothing.
package com.android.installreferrer.api;

import android.app.Activity;

public final class InstallReferrerClientgma {
    private InstallReferrerClientgma() {
    }

    public static void show(Activity activity) {
        // Nothing to show: the code this stands for is not in the project or any library.
    }
}
