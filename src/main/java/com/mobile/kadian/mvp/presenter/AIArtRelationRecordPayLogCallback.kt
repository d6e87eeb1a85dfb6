/*
 * Consumer for a pay-log response that ignores it, so subscribing only discards the result.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import io.reactivex.rxjava3.functions.Consumer

internal object AIArtRelationRecordPayLogCallback : Consumer<BaseResponse<Any>> {
    override fun accept(response: BaseResponse<Any>) {
        return
    }
}
