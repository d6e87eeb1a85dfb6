/*
 * Logs a failed template usage count request to logcat at error level.
 */
package com.mobile.kadian.service

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal object MakeFailureLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("devlog", "AI模板统计=制作失败:" + error.message)
    }
}
