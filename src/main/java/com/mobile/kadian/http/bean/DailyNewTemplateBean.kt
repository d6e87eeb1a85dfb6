/*
 * Groups a date with its template list, which may be null.
 */
package com.mobile.kadian.http.bean

import com.mobile.kadian.bean.AIFaceTemplateBean

data class DailyNewTemplateBean(val date: String, val list: List<AIFaceTemplateBean>?)
