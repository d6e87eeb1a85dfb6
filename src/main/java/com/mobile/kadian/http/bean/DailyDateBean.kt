/*
 * Pairs a date string with a nullable position defaulting to 0.
 */
package com.mobile.kadian.http.bean

data class DailyDateBean(val date: String, val position: Int? = 0)
