/*
 * Extracts evenly spaced, scaled frames from a video on a TaskExecutor worker and hands each one
 * to a ResultCallback on that worker thread. Frames are a tenth of the screen width after a 35 dp
 * margin on each side, and 50 dp high.
 */
package app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public abstract class ThumbnailExtractor {
    public static long shortTimeout = 3000;
    public static long longTimeout = 60000;


    private static final int screenWidth = ScreenUtils.getScreenWidth();
    public static final int margin = SizeUtils.dp2px(35.0F);
    /**
     * Example: a 1080 px screen at density 3 gives margin 105, usableWidth 870 and frameWidth 87
     * px.
     */
    public static final int usableWidth = screenWidth - margin * 2;
    public static final int frameWidth = usableWidth / 10;
    private static final int frameHeight = SizeUtils.dp2px(50.0F);


    static int getFrameHeight() {
        return frameHeight;
    }

    public static void extractFrames(final Context context, final Uri uri, int frameCount, long startTime, long endTime, final ResultCallback callback) {

        TaskExecutor.enqueue(new TaskExecutor.Task2("", 0, "") {
            @Override
            public void doWork() {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(context, uri);
                    long i = 0;
                    // Times are in milliseconds: start 0, end 10000 and frameCount 11 give an
                    // interval of 1000. A frameCount of 1 divides by zero, and the exception goes
                    // to the default uncaught-exception handler.
                    long interval = (endTime - startTime) / (frameCount - 1);


                    for (; i < frameCount; i++) {
                        long index = i;
                        // getFrameAtTime takes microseconds, hence the factor 1000; the closest
                        // sync frame may differ from the requested time.
                        Bitmap frame = mediaMetadataRetriever.getFrameAtTime((startTime + interval * index) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            try {
                                frame = Bitmap.createScaledBitmap(frame, frameWidth, getFrameHeight(), false);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            // The second argument is the interval, not the frame index. Null
                            // frames are skipped, so there can be fewer than frameCount calls, and
                            // a frame that fails to scale is passed on unscaled.
                            callback.onFrame(frame, (int) interval);
                        }
                    }
                    mediaMetadataRetriever.release();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }

        });
    }


}
