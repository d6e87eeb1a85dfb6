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
    val deferred0 = ServiceHolder.getDefaultService().aiPhotoModelListSuspend() as HttpResult<AiPhotoModelListBean>

    if (!deferred0.isOk) {
        throw ApiException2(deferred0.status, deferred0.msg)
    }

    val data = deferred0.result

    // With no models, returns empty data and skips the gold and free-count requests, keeping the
    // list call's status and message.
    if (data.list.isEmpty()) {
        return HttpResult(
            MergedModelAndGoldData()
        ).apply {
            status = deferred0.status
            msg = deferred0.msg
        }
    }



    // A null request sends 0 for both give_num and id.
    val give_num = requestInfo?.give_num?: 0
    val id = requestInfo?.id?: 0
    val deferred1 = ServiceHolder.getDefaultService().getCurrentGold(giveNumInVip.toString())
    val deferred2 = ServiceHolder.getDefaultService().getFreeTemplateNum(give_num, 3, id)

    // Failure of either gold lookup does not throw; models are still returned without gold or free
    // data.
    return if (deferred1?.isOk == true && deferred2?.isOk == true){
        HttpResult(
            MergedModelAndGoldData(
                modelBean = data,
                goldResult = deferred1.result,
                freeResult = deferred2.result
            )
        ).apply {
            status = deferred0.status
            msg = deferred0.msg
        }
    }else{
        HttpResult(
            MergedModelAndGoldData(
                modelBean = data
            )
        ).apply {
            status = deferred0.status
            msg = deferred0.msg
        }
    }
}
