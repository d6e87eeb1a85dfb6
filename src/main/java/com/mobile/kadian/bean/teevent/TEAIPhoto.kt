/*
 * Event bean for AI photo tracking, adding template fields to TEBase's name and action.
 */
package com.mobile.kadian.bean.teevent

class TEAIPhoto(
     name: String = "ai_photo",
     action: String = "",
    var aiphoto_type: Int =0,
    var template_id: Int = 0,
    var template_name: String = ""
) : TEBase(name, action)
