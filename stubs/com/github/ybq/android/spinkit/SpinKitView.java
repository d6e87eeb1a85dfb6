// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit), which no registry here serves: a
// ProgressBar that shows a Sprite as its indeterminate drawable, started while the view is shown.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new Wave());
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (d instanceof Sprite) {
            if (getVisibility() == VISIBLE) ((Sprite) d).start();
        }
    }
}
