package app.files;

public abstract class NumberUtil {
    /**
     * Overall percent across i4 equal steps: with i4=4, step i3=2 at i=50 of i2=100 gives 62. Step
     * width is truncated, so with i4=3 the result peaks at 99.
     */
    public static int computeProgress(int i, int i2, int i3, int i4) {
        int i5 = (int) (100.0f / ((float) i4));
        return (int) ((((float) i) * 1.0f) / ((float) i2) * ((float) i5) + (i3 * i5));
    }

    public static int parseIntOrDefault(String str, int i) {
        try {
            return (str == null || str.equals("")) ? i : Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public static long parseLongOrZero(String str) {
        try {
            if (str == null || str.equals("")) {
                return 0;
            }
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int strToInt(String str, int def) {
        return parseIntOrDefault(str, def);
    }

    public static long strToLong(String str) {
        return parseLongOrZero(str);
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
