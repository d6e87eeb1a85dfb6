/*
 * LoadSir callback state that inflates layout_empty_coin as its view, changing nothing else.
 */
package com.mobile.kadian.base.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.mobile.kadian.R

class EmptyCoinCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty_coin
    }
}
