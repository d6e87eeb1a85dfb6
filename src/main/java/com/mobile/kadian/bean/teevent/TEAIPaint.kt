/*
 * Event record with the name "ai_anime" and an Int action, source and template id, each 0 by
 * default.
 */
package com.mobile.kadian.bean.teevent

data class TEAIPaint(
    val name: String = "ai_anime",
    var action: Int = 0,
    var source: Int = 0,
    var template_id: Int = 0,
)
