// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here
// serves. The client finds faces with Android's own android.media.FaceDetector.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
