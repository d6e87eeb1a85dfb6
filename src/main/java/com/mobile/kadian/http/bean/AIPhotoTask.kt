/*
 * Pairs a task id with the model id it belongs to.
 */
package com.mobile.kadian.http.bean

data class AIPhotoTask(
    val task_id: Int,
    val model_id: Int
)
