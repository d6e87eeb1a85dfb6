package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.bean.AIPhotoTaskEvent
import data.entity.AIPhotoRecordEntity

/**
 * Resets the stored record for this task to the DOING state, ready for a new run. The row is read
 * again first, so fields not set here keep their stored values. Earlier result images are cleared
 * and the task parameters are taken from the passed entity.
 */
suspend fun markTaskDoing(model: QuickAiPhotoViewModel,taskEntity: AIPhotoRecordEntity) {
    val currentTask = model.aiPhotoRecordDao.getRecord(taskId = taskEntity.requestId)
    currentTask.status = AIPhotoTaskEvent.DOING
    // The timestamp is stored in seconds, not milliseconds.
    currentTask.timestamp = System.currentTimeMillis() / 1000
    currentTask.resultImage = arrayListOf()
    currentTask.taskParam = taskEntity.taskParam
    currentTask.msg = "制作中"
    model.aiPhotoRecordDao.update(currentTask)
}
