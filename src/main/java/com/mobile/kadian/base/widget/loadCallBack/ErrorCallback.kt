/*
 * LoadSir callback state that inflates layout_error as its view, changing no other behaviour.
 */
package com.mobile.kadian.base.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.mobile.kadian.R

/**
 * 描述   错误页面
 */

class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
