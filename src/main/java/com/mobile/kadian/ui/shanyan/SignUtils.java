/*
 * Computes an MD5 fingerprint of the app's own signing certificate, read from the package manager,
 * and returns it as hex text.
 */
package com.mobile.kadian.ui.shanyan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The app's signing certificate fingerprint, which the one-click login service checks.
 */
public final class SignUtils {
    private SignUtils() {
    }

    /** The MD5 of the first signing certificate as upper-case hex, or "" when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getPackageSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            // Only the first certificate is hashed, so with several signers the result depends on
            // their order.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros and prints negative bytes as two hex digits, so the
                // 16-byte digest always gives 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
