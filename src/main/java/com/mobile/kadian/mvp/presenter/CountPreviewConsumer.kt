/*
 * Logs each successful preview-count response at error level and does nothing else with it, so the
 * response goes no further.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log

import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.http.bean.BaseResponse

import io.reactivex.rxjava3.functions.Consumer

/**
 * AI模板统计 - 预览 - 成功处理
 */
internal object CountPreviewConsumer : Consumer<BaseResponse<AICountResultBean?>> {
    override fun accept(response: BaseResponse<AICountResultBean?>) {
        Log.e("savion", "AI模板统计=预览:" + response)
    }
}
