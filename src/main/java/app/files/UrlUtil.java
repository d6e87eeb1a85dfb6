package app.files;

public abstract class UrlUtil {
    /**
     * Matches the scheme anywhere in the text, ignoring case.
     */
    public static boolean isHttpUrl(String str) {
        if (str == null) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        return lowerCase.contains("http://") || lowerCase.contains("https://");
    }
}
