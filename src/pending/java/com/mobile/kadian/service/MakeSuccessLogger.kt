package com.mobile.kadian.service

import android.util.Log
import com.mobile.kadian.http.bean.BaseResponse
import wn.f_2

/**
 * Only logs the statistics response; the task state is untouched.
 */
internal object MakeSuccessLogger : f_2<BaseResponse<*>> {
    override fun accept(response: BaseResponse<*>) {
        Log.e("devlog", "AI模板统计=制作完成:$response")
    }
}
