/*
 * Holds the same three integers as TaskOne, as a separate Serializable type.
 */
package com.mobile.kadian.http.bean

import java.io.Serializable

data class TaskTwo(val is_get: Int, val num: Int, val use_num: Int) : Serializable
