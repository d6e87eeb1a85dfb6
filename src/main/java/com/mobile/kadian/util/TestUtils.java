/*
 * Reads the signing certificates of an installed package and turns one of them into a lowercase
 * hex digest, with MD5 and SHA1 as the algorithm names offered. getSingInfo fetches the
 * certificates through getSignatures and hashes them in order with getSignatureString.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TestUtils {

    public final static String MD5 = "MD5";
    public final static String SHA1 = "SHA1";

    /**
     * Returns the digest of the first non-null certificate whose result is non-empty;
     * getSignatureString returns either hex or "error!", so the first non-null certificate
     * decides. Returns null when the array is empty or holds only nulls.
     */
    public static String getSingInfo(Context context, String packageName, String type) {
        Signature[] signs = getSignatures(context, packageName);
        String tmpCert = null;
        for (Signature sig : signs) {
            if (sig == null) {
                continue;
            }

            tmpCert = getSignatureString(sig, type);
            if (!TextUtils.isEmpty(tmpCert)) {
                break;
            }

        }

        return tmpCert;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES asks the package manager to fill PackageInfo.signatures; an unknown
            // package name makes this method return null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSignatureString(Signature sig, String type) {
        byte[] signatureBytes = sig.toByteArray();
        // "error!" is returned when the named algorithm is unavailable.
        String tmpCert = "error!";
        try {
            MessageDigest md = MessageDigest.getInstance(type);
            if (md != null) {
                byte[] digest = md.digest(signatureBytes);
                StringBuilder builder = new StringBuilder();
                for (byte b1 : digest) {
                    // OR-ing 0x100 forces three hex digits before the first is dropped; for
                    // example, byte 0x0A gives "10a" and then "0a", and byte -1 gives "1ff" and
                    // then "ff".
                    String tmp = Integer.toHexString(b1 & 0XFF | 0X100).substring(1, 3); // 每个字节固定输出两位十六进制
                    builder.append(tmp);
                }
                tmpCert = builder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return tmpCert;
    }
}
