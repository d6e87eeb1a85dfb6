package app.files;

public abstract class NumberUtil {
    /**
     * Overall percent over equal steps: with steps=4, step=2 at progress=50 of max=100 gives 62.
     * Step width is truncated, so with steps=3 the result peaks at 99.
     */
    public static int computeProgress(int progress, int max, int step, int steps) {
        int stepWidth = (int) (100.0f / ((float) steps));
        return (int) ((((float) progress) * 1.0f) / ((float) max) * ((float) stepWidth) + (step * stepWidth));
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            return (text == null || text.equals("")) ? defaultValue : Integer.parseInt(text);
        } catch (NumberFormatException unused) {
            return defaultValue;
        }
    }

    public static long parseLongOrZero(String text) {
        try {
            if (text == null || text.equals("")) {
                return 0;
            }
            return Long.parseLong(text);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int strToInt(String text, int def) {
        return parseIntOrDefault(text, def);
    }

    public static long strToLong(String text) {
        return parseLongOrZero(text);
    }

    public static int getStepPercent(int progress, int max, int step, int steps) {
        return computeProgress(progress, max, step, steps);
    }

    /**
     * The first position of an endless pager: a multiple of size near Integer.MAX_VALUE / 2, so it
     * shows item 0 with room to swipe both ways. An empty list starts at 0.
     */
    public static int startIndex(int size) {
        if (size <= 0) return 0;
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % size;
    }
}
