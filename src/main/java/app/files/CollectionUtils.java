package app.files;

import android.content.Context;

import com.mobile.kadian.util.Utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** For text such as a price: true when it has at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** True when the text holds at least one non-whitespace character. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFastClick() {
        return ClickFrequencyChecker.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickFrequencyChecker.isFastDoubleClick();
    }

    /** Entries meant for returning users hide during the first run after install. */
    public static boolean shouldHide(Context context) {
        return Utils.isFirstLaunch(context);
    }
}
