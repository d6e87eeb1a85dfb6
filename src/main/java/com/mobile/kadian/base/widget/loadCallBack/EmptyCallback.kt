/*
 * LoadSir callback state whose only customisation is inflating layout_empty1 as its view.
 */
package com.mobile.kadian.base.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.mobile.kadian.R

/**
 * 描述   空view
 */

class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty1
    }
}
