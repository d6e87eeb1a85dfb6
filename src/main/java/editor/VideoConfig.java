/*
 * One eagerly created instance hands out two fixed constants, so every caller gets the same base
 * width and bit depth, and nothing changes them at run time.
 */
package editor;

/**
 * Base settings for new edit timelines: the portrait base width (the height follows from 9:16) and
 * the bit depth of the edit resolution.
 */
public final class VideoConfig {
    private static final VideoConfig INSTANCE = new VideoConfig();

    /** 720 wide gives a 720 x 1280 edit resolution. */
    private static final int BASE_WIDTH = 720;
    /** The SDK's 8-bit video bit depth. */
    private static final int BIT_DEPTH_8_BIT = 0;

    private VideoConfig() {
    }

    public static VideoConfig getInstance() {
        return INSTANCE;
    }

    public int getBaseWidth() {
        return BASE_WIDTH;
    }

    public int getBitDepth() {
        return BIT_DEPTH_8_BIT;
    }
}
