/*
 * Logs the message of a failed preview-count call at error level; the error is not rethrown.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

/**
 * AI模板统计 - 预览 - 失败处理
 */
internal object CountPreviewErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.e("savion", "AI模板统计=预览失败:" + throwable.message)
    }
}
