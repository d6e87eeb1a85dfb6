/*
 * Logs the response of a countSaveVideoAnime statistics request under aiface_stat; the parameter
 * is nullable here, so a null response is logged as the text null.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log

import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.http.bean.BaseResponse

import io.reactivex.rxjava3.functions.Consumer

internal object CountSaveVideoAnimeSuccessConsumer : Consumer<BaseResponse<AICountResultBean>> {
    override fun accept(aiCountResultBeanBaseResponse: BaseResponse<AICountResultBean>?) {
        Log.e("aiface_stat", "AI模板统计=保存:$aiCountResultBeanBaseResponse")
    }
}
