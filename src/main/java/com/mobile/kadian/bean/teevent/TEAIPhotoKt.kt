/*
 * Sends AI photo analytics events as a JSON object built fresh on every call, so no pooled bean is
 * involved.
 */
package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker
import org.json.JSONObject

val teAIPhotoPool: MutableList<TEAIPhoto> = mutableListOf()

/**
 * * AI写真页面_访问类
 */
fun teAIPhotoEvent(
    action: AIPhotoActionType,
    photoType: AIPhotoType = AIPhotoType.DEFAULT,
    templateId: Int = 0,
    templateName: String? = null,
    name: String = "ai_photo",
) {
    try {
        val obj = JSONObject().apply {
            put("action", action.id)
            put("aiphoto_type", photoType.id)
            put("template_id", templateId)
            // org.json drops the key when the value is null, so a null templateName leaves
            // template_name out of the event.
            put("template_name", templateName)
        }
        AnalyticsTracker.getInstance()?.trackWithJson(name, obj)
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}
