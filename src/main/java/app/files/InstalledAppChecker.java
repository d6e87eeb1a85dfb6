/*
 * Reports whether particular package names appear in PackageManager's installed-package list. Each
 * check fetches the full list with flags 0, compares each packageName for an exact match and
 * returns on the first hit; the list holds only packages the platform makes visible to this app.
 * checkTikTokInstalled also records which of its two names it found in static fields, so the
 * getters only reflect an earlier call to it.
 */
package app.files;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public final class InstalledAppChecker {

    /**
     * Shared instance, needed to reach the non-static getters.
     */
    public static final InstalledAppChecker instance = new InstalledAppChecker();

    private InstalledAppChecker() {
    }

    /**
     * A null context throws through checkNotNullParameter; an empty package list gives false.
     */
    public static final boolean isFacebookInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(installedPackages, "packageManager.getInstalledPackages(0)");
        int size = installedPackages.size();
        int i = 0;
        while (i < size) {
            int next = i + 1;
            PackageInfo packageInfo = installedPackages.get(i);
            i = next;
            if (kotlin.jvm.internal.Intrinsics.areEqual(packageInfo.packageName, "com.facebook.katana")) {
                return true;
            }
        }
        return false;
    }


    /**
     * A null context or PackageManager returns false instead of throwing.
     */
    public static final boolean isPlayStoreInstalled(Context context) {
        PackageManager pacManager = null;
        if (context != null) {
            pacManager = context.getPackageManager();
        }  else {
            pacManager = null;
        }
        List<PackageInfo> packageInfoList = null;
        if (pacManager != null) {
            packageInfoList = pacManager.getInstalledPackages(0);
        }  else {
            packageInfoList = null;
        }
        if (packageInfoList != null) {
            int size = packageInfoList.size();
            int i = 0;
            while (i < size) {
                int next = i + 1;
                PackageInfo packageInfo = packageInfoList.get(i);
                i = next;
                if (kotlin.jvm.internal.Intrinsics.areEqual(packageInfo.packageName, "com.android.vending")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan with a different package name; a null context throws.
     */
    public static final boolean isInstagramInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(installedPackages, "packageManager.getInstalledPackages(0)");
        int size = installedPackages.size();
        int i = 0;
        while (i < size) {
            int next = i + 1;
            PackageInfo packageInfo = installedPackages.get(i);
            i = next;
            if (kotlin.jvm.internal.Intrinsics.areEqual(packageInfo.packageName, "com.instagram.android")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same scan with a different package name; a null context throws.
     */
    public static final boolean isLineInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(installedPackages, "packageManager.getInstalledPackages(0)");
        int size = installedPackages.size();
        int i = 0;
        while (i < size) {
            int next = i + 1;
            PackageInfo packageInfo = installedPackages.get(i);
            i = next;
            if (kotlin.jvm.internal.Intrinsics.areEqual(packageInfo.packageName, "jp.naver.line.android")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ever set to true, by checkTikTokInstalled; since the field is private, once set it
     * stays true for the life of the process.
     */
    private static boolean musicallyInstalled;

    /**
     * Set to true the same way as musicallyInstalled, and likewise never cleared.
     */
    private static boolean trillInstalled;

    /**
     * False until a call to checkTikTokInstalled finds the matching package.
     */
    public final boolean getTrillInstalled() {
        return trillInstalled;
    }

    public final boolean getMusicallyInstalled() {
        return musicallyInstalled;
    }

    /**
     * Returns on the first entry that matches either name, so only the name met first gets its
     * flag set. When both packages are installed, the one later in the list keeps its flag false.
     * A null context returns false.
     */
    public static final boolean checkTikTokInstalled(Context context) {
        PackageManager pacManager = null;
        if (context != null) {
            pacManager = context.getPackageManager();
        }  else {
            pacManager = null;
        }
        List<PackageInfo> packageInfoList = null;
        if (pacManager != null) {
            packageInfoList = pacManager.getInstalledPackages(0);
        }  else {
            packageInfoList = null;
        }
        if (packageInfoList != null) {
            int size = packageInfoList.size();
            int i = 0;
            while (i < size) {
                int next = i + 1;
                String packageName = packageInfoList.get(i).packageName;
                if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.zhiliaoapp.musically")) {
                    musicallyInstalled = true;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.ss.android.ugc.trill")) {
                    trillInstalled = true;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.zhiliaoapp.musically")
                        || kotlin.jvm.internal.Intrinsics.areEqual(packageName, "com.ss.android.ugc.trill")) {
                    return true;
                }
                i = next;
            }
        }
        return false;
    }

    /**
     * Same scan with a different package name; a null context throws.
     */
    public static final boolean isWhatsAppInstalled(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(installedPackages, "packageManager.getInstalledPackages(0)");
        int size = installedPackages.size();
        int i = 0;
        while (i < size) {
            int next = i + 1;
            PackageInfo packageInfo = installedPackages.get(i);
            i = next;
            if (kotlin.jvm.internal.Intrinsics.areEqual(packageInfo.packageName, "com.whatsapp")) {
                return true;
            }
        }
        return false;
    }

}
