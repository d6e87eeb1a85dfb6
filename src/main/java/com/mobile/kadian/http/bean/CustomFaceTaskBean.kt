/*
 * Wraps a single task_id string identifying one face task.
 */
package com.mobile.kadian.http.bean

data class CustomFaceTaskBean(val task_id: String)
