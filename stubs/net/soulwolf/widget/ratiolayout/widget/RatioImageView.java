// Stand-in for RatioLayout (net.soulwolf.widget:ratiolayout), which no registry here serves. The
// app only names this view in its layouts and bindings and sets no ratio, so it is a plain AppCompatImageView.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
