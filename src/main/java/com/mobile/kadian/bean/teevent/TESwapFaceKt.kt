/*
 * Sends a swap-face analytics event as a JSON object built from the enum ids and the template
 * details, without using a pooled bean.
 */
@file:JvmName("TESwapFaceKt")

package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker
import org.json.JSONObject

val teSwapFacePool = mutableListOf<TESwapFace>()

fun teSwapFaceEvent(action: SwapActionType, swap_face_type: SwapFaceType, template_id: Int, template_type: Int, template_name: String, name: String = "swap_face") {
    try {
        val json = JSONObject().apply {
            put("action", action.id)
            put("swap_face_type", swap_face_type.id)
            put("template_id", template_id)
            put("template_type", template_type)
            put("template_name", template_name)
        }
        // The event name defaults to swap_face. A null tracker means nothing is sent, and
        // exceptions from the JSON or the tracker are printed, not thrown.
        AnalyticsTracker.getInstance()?.trackWithJson(name, json)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
