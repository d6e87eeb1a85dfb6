/*
 * Fetches DIY templates for a type and saves each one as a template task through
 * ProcessDiyTemplateJob. It returns a copy of the response listing the saved beans, with the
 * original time kept. A non-OK response throws ApiException2, and an empty list is returned as is.
 */
package com.mobile.kadian.ui.viewmodel

import app.db.local.TemplateTaskDao
import app.network.ServiceHolder
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.DiyTemplate
import com.mobile.kadian.http.bean.DiyTemplateBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import net.gardanex.ApiException2

class LoadDiyTemplatesJob(
    private val type: Int,
    private val repository: DiyMediaRepository,
    private val templateTaskDao: TemplateTaskDao
) {

    suspend operator fun invoke(scope: CoroutineScope): HttpResult<DiyTemplate> {
        val response = ServiceHolder.getDefaultService().customTemplateList(type) as HttpResult<DiyTemplate>
        if (!response.isOk()) {
            throw ApiException2(response.status, response.msg)
        }
        if (response.result.list.isEmpty()) {
            return response
        }
        // 逐个保存，每个任务完成后再处理下一个
        val saveArray = response.result.list.map {
            // Awaiting inside map means a failed save stops the loop, so later templates in the
            // list are never saved.
            scope.async {
                ProcessDiyTemplateJob(repository, bean = it, templateTaskDao).invoke()
            }.await()
        }
        return response.copy(
            result = DiyTemplate(
                time = response.result.time,
                list = saveArray as ArrayList<DiyTemplateBean>
            )
        ).apply {
            // Status is set to "1" on the copy regardless of the server's value.
            status = "1"
        }
    }
}
