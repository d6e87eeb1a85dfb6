package zoom;

public final class GravityUtils {

    public static final GravityUtils INSTANCE = new GravityUtils();

    private GravityUtils() {
    }

    /**
     * The main gravity is bits 0xF0. For example, 0x12 has main gravity 16 and sub gravity 2.
     */
    public final int getMainGravity(int i) {
        return i & 240;
    }

    public final int getSubGravity(int i) {
        return i & -241;
    }

    /**
     * Only 0, 4, 64 and 68 (64 | 4) are accepted.
     */
    public final boolean isValidGravity(int i) {
        return i == 68 || i == 0 || i == 64 || i == 4;
    }

    /**
     * Maps main gravity 16 to 3, 32 to 5 and 48 to 1. Anything else returns the fallback i2.
     */
    public final int toAlignment(int i, int i2) {
        int mainGravity = getMainGravity(i);
        if (mainGravity == 16) {
            return 3;
        }
        if (mainGravity != 32) {
            return mainGravity != 48 ? i2 : 1;
        }
        return 5;
    }

    /**
     * Maps sub gravity 1 to 48, 2 to 80 and 3 to 16. Anything else returns the fallback i2.
     */
    public final int toGravityFlag(int i, int i2) {
        int subGravity = getSubGravity(i);
        if (subGravity != 1) {
            if (subGravity != 2) {
                if (subGravity != 3) {
                    return i2;
                }
                return 16;
            }
            return 80;
        }
        return 48;
    }
}
