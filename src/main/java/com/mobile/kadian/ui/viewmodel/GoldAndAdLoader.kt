/*
 * Fetches the current gold balance and the free-template count, then merges them into one result
 * with status "1".
 */
package com.mobile.kadian.ui.viewmodel

import aiface.MergedGoldData
import app.network.ServiceHolder
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.ImageItem
import net.gardanex.ApiException2

suspend fun goldAndAdLoader(
    requestInfo: ImageItem?,
    giveNumInVip: Int
): HttpResult<MergedGoldData> {

    val give_num = requestInfo?.give_num?: 0
    val id = requestInfo?.id?: 0
    val deferred = ServiceHolder.getDefaultService().getCurrentGold(giveNumInVip.toString())
    val result = ServiceHolder.getDefaultService().getFreeTemplateNum(give_num, 3, id)

    // A null or non-ok reply from either call throws with code -100 and a localized error text,
    // and after this check both replies are known to be non-null.
    if (deferred?.isOk != true || result?.isOk != true) {
        throw ApiException2(-100, App.instance.getString(R.string.commom_unknow_error))
    }

    val merge = MergedGoldData(
        deferred.result,
        result.result
    )

    return HttpResult(merge).apply { this.status = "1" }
}
