/*
 * Renders the MD5 or SHA-256 of a string's default-charset bytes as lower-case hex, and reduces
 * the SHA-256 to one decimal digit.
 */
package app.files;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {
    public static int lastDigitOfHash(String text) {
        try {
            String sha256Hex = sha256Hex(text);
            if (sha256Hex == null || sha256Hex.length() <= 0) {
                return -1;
            }
            // The last hex digit, read as 0 to 15, is taken mod 10: f gives 5 and 7 gives 7. Any
            // exception, such as for null text, gives -1.
            return Integer.parseInt(String.valueOf(sha256Hex.charAt(sha256Hex.length() - 1)), 16) % 10;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Lower-case hex MD5 of the text, or null on failure. */
    public static String md5(String text) {
        return hex("MD5", text);
    }

    public static String sha256Hex(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking maps the signed byte to 0–255, and a single-digit result gets a leading
                // 0, so -1 becomes ff and 10 becomes 0a.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
