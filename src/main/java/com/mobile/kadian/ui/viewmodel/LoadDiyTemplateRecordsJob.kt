/*
 * Fetches the server's DIY template records for a type and syncs each one through
 * ProcessDiyTemplateRecordJob. It returns a copy of the response whose list holds the synced
 * beans, with the original time kept. A non-OK response throws ApiException2, and an empty list
 * returns the response untouched.
 */
package com.mobile.kadian.ui.viewmodel

import app.db.local.PhotoRecordDao
import app.network.ServiceHolder
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.DiyTemplateRecord
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.gardanex.ApiException2

class LoadDiyTemplateRecordsJob(
    private val type: Int,
    private val repository: DiyMediaRepository,
    private val photoRecordDao: PhotoRecordDao
) {

    suspend operator fun invoke(scope: CoroutineScope): HttpResult<DiyTemplateRecord> {
        val response = ServiceHolder.getDefaultService().customResultList(type) as HttpResult<DiyTemplateRecord>
        if (!response.isOk()) {
            throw ApiException2(response.status, response.msg)
        }
        if (response.result.list.isEmpty()) {
            return response
        }
        // 逐个同步，每个任务完成后再处理下一个
        val saveArray = response.result.list.map {
            // Because await sits inside map, an exception from one sync propagates out of map, and
            // the remaining records are not processed.
            scope.async {
                ProcessDiyTemplateRecordJob(repository, it, photoRecordDao).invoke()
            }.await()
        }
        return response.copy(
            result = DiyTemplateRecord(
                time = response.result.time,
                list = saveArray as ArrayList<DiyTemplateRecordBean>
            )
        ).apply {
            // The returned copy always has status "1", whatever the server sent.
            status = "1"
        }
    }
}
