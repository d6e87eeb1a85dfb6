package app.files;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {
    /**
     * Maps a string to 0-9 using the last hex digit of its hash, mod 10; 'c' (12) gives 2. Returns
     * -1 on failure, including null input.
     */
    public static int lastDigitOfHash(String str) {
        try {
            String sha256Hex = sha256Hex(str);
            if (sha256Hex == null || sha256Hex.length() <= 0) {
                return -1;
            }
            return Integer.parseInt(String.valueOf(sha256Hex.charAt(sha256Hex.length() - 1)), 16) % 10;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Lower-case hex MD5 of the text, or null on failure. */
    public static String md5(String str) {
        return hex("MD5", str);
    }

    public static String sha256Hex(String str) {
        return hex("SHA-256", str);
    }

    private static String hex(String algorithm, String str) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 maps negative bytes to 0-255; padding keeps the output at 64
                // hex characters.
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
