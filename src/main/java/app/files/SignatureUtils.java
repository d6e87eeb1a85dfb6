/*
 * Reads a package's signing signatures through PackageManager and turns one into a lowercase hex
 * digest; getSignatureDigest chains getSignatures and computeDigest and returns the first
 * non-empty digest.
 */
package app.files;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignatureUtils {
    public static String computeDigest(Signature signature, String algorithm) {
        byte[] bytes = signature.toByteArray();
        // Returned as is when the algorithm is unknown, since the NoSuchAlgorithmException is
        // caught below.
        String result = "error!";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] hash = messageDigest.digest(bytes);
                StringBuilder builder = new StringBuilder();

                for (byte b : hash) {
                    int value = b & 255;
                    // Setting bit 8 forces three hex digits, so substring(1, 3) keeps two
                    // zero-padded ones: 0x0A gives 266, "10a", then "0a"; byte -1 gives 511,
                    // "1ff", then "ff".
                    value |= 256;
                    result = Integer.toHexString(value).substring(1, 3);
                    builder.append(result);
                }

                result = builder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Null when the package is not found; getSignatureDigest then returns null.
            return null;
        }
    }

    public static String getSignatureDigest(Context context, String packageName, String algorithm) {
        Signature[] signatures = getSignatures(context, packageName);
        String digest = null;
        if (signatures != null) {
            for (Signature signature : signatures) {
                if (signature == null) {
                    continue;
                }

                digest = computeDigest(signature, algorithm);
                // "error!" is non-empty, so an unknown algorithm also stops the loop at the first
                // signature.
                if (!TextUtils.isEmpty(digest)) {
                    break;
                }
            }
        }

        return digest;
    }
}
