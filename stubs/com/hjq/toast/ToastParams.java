// Stand-in for Toaster (com.github.getActivity:Toaster), which no registry here serves: one toast's
// text, duration (-1: by text length) and style.
package com.hjq.toast;

import com.hjq.toast.style.IToastStyle;

public class ToastParams {
    public CharSequence text;
    public int duration = -1;
    public IToastStyle<?> style;
}
