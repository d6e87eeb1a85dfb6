/*
 * A LoadSir state with no logic of its own beyond naming the layout to show.
 */
package com.mobile.kadian.base.widget.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.mobile.kadian.R

/**
 * 描述   加载中页面
 */

class LoadingCallback : Callback() {
    /**
     * Layout id that LoadSir inflates while the page content is loading.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }
}
