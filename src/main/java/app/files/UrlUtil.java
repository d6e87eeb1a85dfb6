package app.files;

public abstract class UrlUtil {
    /**
     * Matches the scheme anywhere in the text, ignoring case.
     */
    public static boolean isHttpUrl(String text) {
        if (text == null) {
            return false;
        }
        String lowerCase = text.toLowerCase();
        return lowerCase.contains("http://") || lowerCase.contains("https://");
    }
}
