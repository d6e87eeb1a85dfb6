/*
 * Reports to a boolean callback whether an image file holds at least one face, using ML Kit face
 * detection. One detector lives in a static field; it is built on first use and reused afterwards.
 * The file is decoded with rotation, wrapped as an InputImage and processed asynchronously. On
 * success, FaceResultListener tests the callback with whether the face list is non-empty. A bitmap
 * that BitmapUtil.isValid rejects, or a failed task, tests it with false.
 */
package app.files;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FaceDetectorHelper {
    private static FaceDetector detector = null;

    public static final FaceDetectorHelper INSTANCE = new FaceDetectorHelper();

    public final void detectFaces(String bitmapPath, Predicate callback) {
        Intrinsics.checkNotNullParameter(bitmapPath, "bitmapPath");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Built once with default options; later calls reuse it.
        if (detector == null) {
            FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                    .build();
            Intrinsics.checkNotNullExpressionValue(options, "Builder() // .setClassif\u2026                 .build()");
            detector = FaceDetection.getClient(options);
        }

        Bitmap bitmap = BitmapUtil.decodeFileRotated(bitmapPath);
        if (BitmapUtil.isValid(bitmap)) {
            // Rotation 0 makes the detector read the bitmap in the orientation decodeFileRotated
            // returned.
            InputImage inputImage = InputImage.fromBitmap(bitmap, 0);
            Intrinsics.checkNotNullExpressionValue(inputImage, "fromBitmap(bitmap, 0)");
            FaceDetector mDetector = detector;
            if (mDetector != null) {
                Task task = mDetector.process(inputImage);
                if (task != null) {
                    Function1 listener = new FaceResultListener(callback);
                    Task chainedTask = task.addOnSuccessListener((faces) -> {
                        invokeListener(listener, faces);
                    });
                    if (chainedTask != null) {
                        chainedTask.addOnFailureListener((Exception exception) -> {
                            reportFailure(callback, exception);
                        });
                    }
                }
            }

        } else {
            // Here the callback runs synchronously, before detectFaces returns, unlike the task
            // paths.
            callback.test(false);
        }

    }

    private FaceDetectorHelper() {
    }

    private static final void invokeListener(Function1  listener, Object faces) {
        Intrinsics.checkNotNullParameter(listener, "$tmp0");
        listener.invoke(faces);
    }

    /**
     * The exception itself is dropped, so any failure reads as no face.
     */
    private static final void reportFailure(Predicate callback, Exception it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.test(false);
    }
}
