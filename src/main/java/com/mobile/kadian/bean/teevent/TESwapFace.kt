/*
 * Carries the fields of a swap-face event (swap type, template id, template type and name) on top
 * of TEBase.
 */
package com.mobile.kadian.bean.teevent

class TESwapFace(
    name: String = "swap_face",
    action: String = "",
    var swap_face_type: Int = 0,
    var template_id: Int = 0,
    var template_type: Int = 0,
    var template_name: String = ""
) : TEBase(name, action)
