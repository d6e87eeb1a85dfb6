/*
 * Success consumer that logs the whole statistics save response at error level under the savion
 * tag, using its toString.
 */
package com.mobile.kadian.mvp.presenter

import android.util.Log
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.http.bean.BaseResponse
import io.reactivex.rxjava3.functions.Consumer

internal object CountSaveLogger : Consumer<BaseResponse<AICountResultBean>> {
    /**
     * The parameter is nullable, so a null response logs the text null and does not throw.
     */
    override fun accept(t: BaseResponse<AICountResultBean>?) {
        Log.e("savion", "AI模板统计=保存:$t")
    }
}
