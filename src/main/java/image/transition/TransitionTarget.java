/*
 * Coil Target that also exposes a Drawable, which CrossfadeTransition reads as the start of the
 * fade.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public interface TransitionTarget extends Target {
    Drawable getDrawable();
}
