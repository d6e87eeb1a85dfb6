/*
 * Splits a packed gravity int into two 4-bit fields and maps each to another int constant. The
 * main field is bits 4 to 7 and the sub field is bits 0 to 3.
 */
package zoom;

public final class GravityUtils {

    public static final GravityUtils INSTANCE = new GravityUtils();

    private GravityUtils() {
    }

    public final int getMainGravity(int gravity) {
        // 240 keeps bits 4 to 7; for example 68 gives 64.
        return gravity & 240;
    }

    public final int getSubGravity(int gravity) {
        // -241 is the complement of 240, so it clears bits 4 to 7 and keeps every other bit; 68
        // gives 4.
        return gravity & -241;
    }

    public final boolean isValidGravity(int gravity) {
        // Accepts exactly 0, 4, 64 and 68, i.e. main 0 or 64 combined with sub 0 or 4.
        return gravity == 68 || gravity == 0 || gravity == 64 || gravity == 4;
    }

    /**
     * Maps main gravity 16 to 3, 32 to 5 and 48 to 1. Anything else returns the fallback.
     */
    public final int toAlignment(int gravity, int fallback) {
        int mainGravity = getMainGravity(gravity);
        if (mainGravity == 16) {
            return 3;
        }
        if (mainGravity != 32) {
            return mainGravity != 48 ? fallback : 1;
        }
        return 5;
    }

    /**
     * Maps sub gravity 1 to 48, 2 to 80 and 3 to 16. Anything else returns the fallback.
     */
    public final int toGravityFlag(int gravity, int fallback) {
        int subGravity = getSubGravity(gravity);
        if (subGravity != 1) {
            if (subGravity != 2) {
                if (subGravity != 3) {
                    return fallback;
                }
                return 16;
            }
            return 80;
        }
        return 48;
    }
}
