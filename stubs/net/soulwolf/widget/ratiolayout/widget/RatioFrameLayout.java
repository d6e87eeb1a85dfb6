// Stand-in for RatioLayout (net.soulwolf.widget:ratiolayout), which no registry here serves. The
// app only names this view in its layouts and bindings and sets no ratio, so it is a plain FrameLayout.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {
    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
