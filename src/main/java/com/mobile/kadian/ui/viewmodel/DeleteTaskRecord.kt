/*
 * Removes the stored AI photo record whose requestId matches the given task.
 */
package com.mobile.kadian.ui.viewmodel

import data.entity.AIPhotoRecordEntity

suspend fun deleteTaskRecord(model: QuickAiPhotoViewModel,taskEntity: AIPhotoRecordEntity)  {
    model.aiPhotoRecordDao.deleteByRequestId(taskEntity.requestId)
}
