/*
 * Uploads one image path to the bucket named in the temporary COS credential response, using the
 * given CosXmlService, and returns the repository's string result.
 */
package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.tencent.cos.xml.CosXmlService

class UploadImageJob(
    private val repository: DiyMediaRepository,
    private val path: String,
    private val result: HttpResult<CosTemporaryBean>,
    private val service: CosXmlService
) {
    suspend operator fun invoke(): String {
        return repository.uploadImage(
            path,
            result.result.bucket,
            service
        )
    }
}
