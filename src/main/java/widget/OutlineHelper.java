/*
 * Installs a ViewOutlineProvider that gives a view a rounded-rectangle outline, which can be
 * stretched past chosen edges. Outline clipping is turned on only when the radius is positive. The
 * provider captures radiusDp and roundTag and reads the view's current width and height each time
 * it is asked for an outline.
 */
package widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public abstract class OutlineHelper {

    // roundTag 0 rounds all corners; 1-5 push one or two edges outside the view so only the other corners stay rounded
    public static void applyRoundedOutline(View view, int radiusDp, int roundTag) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0;
                int top = 0;
                int right = view.getWidth();
                int bottom = view.getHeight();

                // While the view has zero width or height, for example before layout, the outline
                // is left untouched.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }

                switch (roundTag) {
                    case 0:
                        if (radiusDp <= 0) {
                            // 当 radiusDp 为 0 时，设置为矩形轮廓，不裁切
                            outline.setRect(left, top, right, bottom);
                        } else {
                            outline.setRoundRect(left, top, right, bottom, radiusDp);
                        }
                        break;
                    case 1:
                        // radiusDp reaches Outline in whatever units the caller passes, with no
                        // conversion here. For example, width 200 and radius 16 give a rect out to
                        // 216, so the right-hand rounding falls outside the view and only the left
                        // corners stay rounded.
                        outline.setRoundRect(left, top, right + radiusDp, bottom, radiusDp);
                        break;
                    case 2:
                        // Extending the bottom by the radius moves the lower rounding below the
                        // view, leaving only the top corners rounded.
                        outline.setRoundRect(left, top, right, bottom + radiusDp, radiusDp);
                        break;
                    case 3:
                        outline.setRoundRect(left - radiusDp, top, right, bottom, radiusDp);
                        break;
                    case 4:
                        outline.setRoundRect(left, top - radiusDp, right, bottom, radiusDp);
                        break;
                    case 5:
                        outline.setRoundRect(left - radiusDp, top, right + radiusDp, bottom, radiusDp);
                        break;
                    default:
                        // Any unlisted roundTag rounds all corners like case 0, but without the
                        // plain-rect branch for a non-positive radius.
                        outline.setRoundRect(left, top, right, bottom, radiusDp);
                        break;
                }
            }
        });
        // 设置是否裁切
        view.setClipToOutline(radiusDp > 0);
        // For every roundTag, clipping follows only the sign of the radius. With a radius of zero,
        // the outline is still set but does not clip the view.
        view.invalidate();
    }
}
