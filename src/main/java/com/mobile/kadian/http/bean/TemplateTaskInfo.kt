/*
 * Pairs a TaskOne with a TaskTwo; it serializes because both are Serializable.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class TemplateTaskInfo(
    val task_one: TaskOne,
    val task_two: TaskTwo
) : Serializable
