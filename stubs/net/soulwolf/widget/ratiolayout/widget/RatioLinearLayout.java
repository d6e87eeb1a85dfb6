// Stand-in for RatioLayout (net.soulwolf.widget:ratiolayout), which no registry here serves. The
// app only names this view in its layouts and bindings and sets no ratio, so it is a plain LinearLayout.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout {
    public RatioLinearLayout(Context context) {
        super(context);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
