/*
 * Error consumer that logs the throwable's message at error level under the savion tag.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal object CountSaveErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("savion", "AI模板统计=保存失败:${t.message}")
    }
}
