/*
 * Error consumer for the preview statistic. It logs only the throwable's message at error level
 * under the tag savion.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal object CountPreviewErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Log.e("savion", "AI模板统计=预览失败:${t.message}")
    }
}
