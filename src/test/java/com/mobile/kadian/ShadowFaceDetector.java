/*
 * fft_initialize records the bitmap size, fft_detect returns the count set by setFaces, and
 * fft_get_face places face i on the middle row of that size. The count is one static field shared
 * by every detector, and Robolectric resets it to zero between tests.
 */
package com.mobile.kadian;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for the device's face finder behind android.media.FaceDetector (its native
 * libFFTEm can't load on the test JVM, and Robolectric's empty natives find no face). A test,
 * playing the device, says how many faces the photos on it hold; each is found side by side
 * across the middle of the picture. Registered by the tests that need it (@Config shadows).
 */
@Implements(FaceDetector.class)
public class ShadowFaceDetector {
    private static volatile int faces;
    private int width, height;

    /** The faces each photo on the device holds from now on (none until a test says). */
    public static void setFaces(int count) {
        faces = count;
    }

    @Resetter
    public static void reset() {
        faces = 0;
    }

    @Implementation
    protected int fft_initialize(int width, int height, int maxFaces) {
        this.width = width;
        this.height = height;
        return 0;
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        return faces;
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) {
        // Face exposes these fields only through getters, so they are written by reflection.
        ReflectionHelpers.setField(face, "mConfidence", 1f);
        // Faces are evenly spaced: width 900 with 2 faces gives mid x values of 300 and 600 at y
        // height/2, with an eye distance of 900/12 = 75.
        ReflectionHelpers.setField(face, "mMidPointX", width * (i + 1f) / (faces + 1));
        ReflectionHelpers.setField(face, "mMidPointY", height / 2f);
        ReflectionHelpers.setField(face, "mEyesDist", width / (4f * (faces + 1)));
    }
}
