/*
 * Builds one model-list, gold and free-count result for a suspend caller. The model list is
 * fetched first and must succeed, and the gold and free-template calls then run one after the
 * other only when that list has entries. If either later call fails, the model list is returned on
 * its own, and the returned status is set to "1" on every path that returns.
 */
package com.mobile.kadian.ui.viewmodel

import app.network.ServiceHolder
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel.MergedModelAndGoldData
import net.gardanex.ApiException2

suspend fun aiPhotoModelCollector(
    requestInfo: ImageItem?, giveNumInVip: Int
): HttpResult<MergedModelAndGoldData> {
    var data = MergedModelAndGoldData()

    val httpResult = HttpResult(
        data
    )

    val modelListResponse = ServiceHolder.getDefaultService().aiPhotoModelListSuspend() as HttpResult<AiPhotoModelListBean>

    if (!modelListResponse.isOk) {
        throw ApiException2(modelListResponse.status, modelListResponse.msg)
    }

    // An empty list skips both later requests, and the result still carries the empty model bean.
    if (modelListResponse.result.list.isEmpty()) {
        data = data.copy(
            modelBean = modelListResponse.result
        )
        httpResult.result = data
        httpResult.status = "1"
        return httpResult
    }


    val give_num = requestInfo?.give_num?: 0
    val id = requestInfo?.id?: 0
    val goldResponse = ServiceHolder.getDefaultService().getCurrentGold(giveNumInVip.toString())
    val freeNumResponse = ServiceHolder.getDefaultService().getFreeTemplateNum(give_num, 3, id)

    // Both later responses must be non-null and ok, so a single failure drops the gold and free
    // data together.
    if (goldResponse?.isOk == true && freeNumResponse?.isOk == true) {
        data = data.copy(
            modelBean = modelListResponse.result,
            goldResult = goldResponse.result,
            freeResult = freeNumResponse.result
        )
    } else {
        data = data.copy(
            modelBean = modelListResponse.result,
        )
    }

    httpResult.result = data
    httpResult.status = "1"
    return httpResult
}
