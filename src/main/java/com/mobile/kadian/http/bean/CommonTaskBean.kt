/*
 * Wraps a single immutable task_id string as a data class.
 */
package com.mobile.kadian.http.bean

data class CommonTaskBean(
    val task_id: String,
)
