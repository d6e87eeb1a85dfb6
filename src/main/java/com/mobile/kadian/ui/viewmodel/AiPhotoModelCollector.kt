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

    val deferred0 = ServiceHolder.getDefaultService().aiPhotoModelListSuspend() as HttpResult<AiPhotoModelListBean>

    // A failed model list throws with the server's own status and message.
    if (!deferred0.isOk) {
        throw ApiException2(deferred0.status, deferred0.msg)
    }

    // An empty model list returns early without the gold and free-count requests.
    if (deferred0.result.list.isEmpty()) {
        data = data.copy(
            modelBean = deferred0.result
        )
        httpResult.result = data
        httpResult.status = "1"
        return httpResult
    }


    val give_num = requestInfo?.give_num?: 0
    val id = requestInfo?.id?: 0
    val deferred1 = ServiceHolder.getDefaultService().getCurrentGold(giveNumInVip.toString())
    val deferred2 = ServiceHolder.getDefaultService().getFreeTemplateNum(give_num, 3, id)

    // Failure of either lookup does not throw; status is still set to 1.
    if (deferred1?.isOk == true && deferred2?.isOk == true) {
        data = data.copy(
            modelBean = deferred0.result,
            goldResult = deferred1.result,
            freeResult = deferred2.result
        )
    } else {
        data = data.copy(
            modelBean = deferred0.result,
        )
    }

    httpResult.result = data
    httpResult.status = "1"
    return httpResult
}
