/*
 * Works like the collector but copies the model-list response's status and msg onto every result
 * it returns, instead of forcing one. A failed model-list call throws. Otherwise the gold balance
 * and free-template count are fetched in sequence and merged only when both succeed, and if either
 * fails the model list is returned alone.
 */
package com.mobile.kadian.ui.viewmodel

import app.network.ServiceHolder
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel.MergedModelAndGoldData
import net.gardanex.ApiException2

suspend fun aiPhotoModelLoader(
    requestInfo: ImageItem?,
    giveNumInVip: Int
): HttpResult<MergedModelAndGoldData> {
    val modelListResponse = ServiceHolder.getDefaultService().aiPhotoModelListSuspend() as HttpResult<AiPhotoModelListBean>

    if (!modelListResponse.isOk) {
        throw ApiException2(modelListResponse.status, modelListResponse.msg)
    }

    val data = modelListResponse.result

    // Unlike the collector, an empty list returns a blank MergedModelAndGoldData without the model
    // bean, so callers get no list object in this case.
    if (data.list.isEmpty()) {
        return HttpResult(
            MergedModelAndGoldData()
        ).apply {
            status = modelListResponse.status
            msg = modelListResponse.msg
        }
    }



    // A null request falls back to zero for both give_num and id.
    val give_num = requestInfo?.give_num?: 0
    val id = requestInfo?.id?: 0
    val goldResponse = ServiceHolder.getDefaultService().getCurrentGold(giveNumInVip.toString())
    val freeNumResponse = ServiceHolder.getDefaultService().getFreeTemplateNum(give_num, 3, id)

    return if (goldResponse?.isOk == true && freeNumResponse?.isOk == true){
        HttpResult(
            MergedModelAndGoldData(
                modelBean = data,
                goldResult = goldResponse.result,
                freeResult = freeNumResponse.result
            )
        ).apply {
            status = modelListResponse.status
            msg = modelListResponse.msg
        }
    }else{
        HttpResult(
            MergedModelAndGoldData(
                modelBean = data
            )
        ).apply {
            status = modelListResponse.status
            msg = modelListResponse.msg
        }
    }
}
