/*
 * Starts one async upload per path on the given scope and appends each Deferred to the
 * caller-owned list without awaiting any of them.
 */
package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.tencent.cos.xml.CosXmlService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class UploadImagesJob(
    private val paths: List<String>,
    private val deferreds: MutableList<Deferred<String>>,
    private val repository: DiyMediaRepository,
    private val result: HttpResult<CosTemporaryBean>,
    private val service: CosXmlService
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Uploads run concurrently. The caller must await the deferreds, which are added in the
        // same order as paths, to get the results or the failures.
        paths.forEach { path ->
            deferreds.add(
                scope.async {
                    UploadImageJob(
                        repository,
                        path,
                        result,
                        service
                    ).invoke()
                }
            )
        }
    }
}
