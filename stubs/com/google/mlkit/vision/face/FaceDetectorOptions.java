// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here
// serves: the options the app builds (it sets none).
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    final int maxFaces;

    private FaceDetectorOptions(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(8);
        }
    }
}
