// Stand-in for Toaster (com.github.getActivity:Toaster), which no registry here serves: how a toast
// looks (its view) and where it sits.
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {
    V createView(Context context);

    default int getGravity() {
        return android.view.Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0;
    }
}
