/*
 * Success consumer for the "made" statistic. It logs the whole response through its toString at
 * error level, and a null response prints as null.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.http.bean.BaseResponse
import io.reactivex.rxjava3.functions.Consumer

internal object CountMadeSuccessConsumer : Consumer<BaseResponse<AICountResultBean>> {

    override fun accept(t: BaseResponse<AICountResultBean>?) {
        Log.e("savion", "AI模板统计=制作完成:$t")
    }
}
