// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: the crop image with the overlay on top, kept in step (the image's aspect ratio shapes the
// overlay's rectangle, and the rectangle is where the image is cropped).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes reach neither child in this stub, unlike uCrop's UCropView, where
        // both the crop image and the overlay read their styled attributes from the attrs it is
        // given.
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropImageView.cropBoundsChangeListener = overlayView::setTargetAspectRatio;
        overlayView.callback = cropImageView::setCropRect;
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
