// Stand-in for Toaster (com.github.getActivity:Toaster), which no registry here serves: another
// style's look at another place on the screen.
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public class LocationToastStyle implements IToastStyle<View> {
    private final IToastStyle<?> style;
    private final int gravity;

    public LocationToastStyle(IToastStyle<?> style, int gravity) {
        this.style = style;
        this.gravity = gravity;
    }

    @Override
    public View createView(Context context) {
        return style.createView(context);
    }

    @Override
    public int getGravity() {
        return gravity;
    }
}
