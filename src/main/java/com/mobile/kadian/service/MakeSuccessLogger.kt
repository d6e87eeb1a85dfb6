/*
 * Logs the response of a template usage count request to logcat at error level.
 */
package com.mobile.kadian.service

import android.util.Log
import com.mobile.kadian.http.bean.BaseResponse
import io.reactivex.rxjava3.functions.Consumer

internal object MakeSuccessLogger : Consumer<Any?> {
    override fun accept(response: Any?) {
        Log.e("devlog", "AI模板统计=制作完成:$response")
    }
}
