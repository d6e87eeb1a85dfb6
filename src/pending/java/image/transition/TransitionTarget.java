package image.transition;

import android.graphics.drawable.Drawable;

import v2.a_2;

public interface TransitionTarget extends a_2 {
    /**
     * Current drawable, used by the crossfade as the image to fade from.
     */
    Drawable getDrawable();
}
