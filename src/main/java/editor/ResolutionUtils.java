/*
 * Each compute method aligns one side only and ignores the other argument.
 */
package editor;

/**
 * The SDK wants edit widths that are a multiple of 4 and heights that are a multiple of 2; sizes
 * are rounded down to those.
 */
public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    private static int aligned(int value, int unit) {
        // Rounds down to a multiple of unit. For example, 1082 with unit 4 gives 1082 - 2 = 1080.
        // A negative value rounds toward zero, so -5 with unit 4 gives -4.
        return value - value % unit;
    }

    public static int computeWidth(int width, int height) {
        return aligned(width, 4);
    }

    public static int computeHeight(int width, int height) {
        return aligned(height, 2);
    }
}
