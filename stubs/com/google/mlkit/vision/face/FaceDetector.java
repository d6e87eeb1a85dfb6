// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here
// serves. process() runs android.media.FaceDetector (frontal faces, by the eyes) on a background
// thread and completes the task with the faces found; listeners run on the main thread.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (executor.isShutdown()) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        Bitmap source = image.getBitmapInternal();
        if (source == null) {
            return Tasks.forException(new IllegalArgumentException("Only bitmap images are supported"));
        }
        return Tasks.call(executor, () -> detect(source));
    }

    private List<Face> detect(Bitmap source) {
        // android.media.FaceDetector wants an RGB_565 bitmap of even width
        int width = source.getWidth() & ~1;
        Bitmap bitmap = Bitmap.createBitmap(width, source.getHeight(), Bitmap.Config.RGB_565);
        new android.graphics.Canvas(bitmap).drawBitmap(source, 0, 0, null);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[options.maxFaces];
        int count = new android.media.FaceDetector(width, bitmap.getHeight(), found.length).findFaces(bitmap, found);
        bitmap.recycle();
        List<Face> faces = new ArrayList<>(count);
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            int half = Math.round(found[i].eyesDistance());
            faces.add(new Face(new Rect((int) mid.x - half, (int) mid.y - half, (int) mid.x + half,
                    (int) mid.y + 2 * half)));
        }
        return faces;
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
