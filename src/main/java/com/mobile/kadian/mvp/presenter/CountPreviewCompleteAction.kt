/*
 * When invoked, it logs that three previews finished and stores the current epoch milliseconds
 * under the SPUtils key complete_third_watch_last.
 */
package com.mobile.kadian.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.orhanobut.logger.Logger

internal object CountPreviewCompleteAction : () -> Unit {

    override fun invoke() {
        Logger.e("完成三次预览")
        SPUtils.getInstance().put("complete_third_watch_last", System.currentTimeMillis())
    }
}
