/*
 * Builds nine-patch objects from a plain Bitmap with NinePatchBuilder, giving it one X region and
 * one Y region, each with length 1. getNinePatch takes the region positions from the caller, while
 * getNinePatchDrawable places them at the bitmap's center.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;

public class NinePatchHelper {
    private static int ARROW_WIDTH = 10;

    public static NinePatch getNinePatch(Context context, Bitmap contentBg, int xRegion, int yRegion, float screenRate){
        NinePatchBuilder builder = new NinePatchBuilder(context.getResources(), contentBg);
        builder.addXRegion(xRegion, 1);
        builder.addYRegion(yRegion, 1);
        return builder.buildNinePatch();
    }

    public static NinePatchDrawable getNinePatchDrawable(Context context, Bitmap contentBg, float screenRate) {
        // A null bitmap returns null before the context is touched.
        if (contentBg == null)
            return null;

        // Integer division rounds down; a 101x60 bitmap gives a center of 50, 30.
        int xContentCenter = contentBg.getWidth() / 2;
        int yContentCenter = contentBg.getHeight() / 2;

        // stretch a single pixel at the center in both directions
        NinePatchBuilder builder = new NinePatchBuilder(context.getResources(), contentBg);
        builder.addXRegion(xContentCenter, 1);
        builder.addYRegion(yContentCenter, 1);
        NinePatchDrawable d = builder.build();
        return d;
    }


    private static float getDimension(Context context, int resId, float screenRate) {
        // getDimension returns pixels for the device density, so 10dp at density 3 gives 30, and a
        // screenRate of 0.5 makes that 15.
        float ret = context.getResources().getDimension(resId);
        Log.i("getDimension", "getDimension: " + ret);
        return ret * screenRate;
    }
}
