/*
 * Serializable holder of three integers for one task: is_get, num and use_num.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class TaskOne(val is_get: Int, val num: Int, val use_num: Int) : Serializable
