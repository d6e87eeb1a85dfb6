/*
 * Adds no fields or behaviour to RectF, so it is built and used exactly like one.
 */
package com.mobile.kadian.view.bean;

import android.graphics.RectF;

/**
 * The bounds of a background image (0, 0, width, height); width() and height() give its size.
 */
public class BgRectF extends RectF {

    public BgRectF(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
