/*
 * Syncs one DIY template record through the repository and photo record DAO, returning the bean
 * the repository produces.
 */
package com.mobile.kadian.ui.viewmodel

import app.db.local.PhotoRecordDao
import com.mobile.kadian.http.bean.DiyTemplateRecordBean

class ProcessDiyTemplateRecordJob(
    private val repository: DiyMediaRepository,
    private val bean: DiyTemplateRecordBean,
    private val photoRecordDao: PhotoRecordDao
) {

    suspend operator fun invoke(): DiyTemplateRecordBean {
        return repository.syncFaceRecord(bean, photoRecordDao)

    }
}
