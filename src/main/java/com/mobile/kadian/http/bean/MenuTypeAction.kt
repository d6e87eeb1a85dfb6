/*
 * Pairs three menu actions with integer codes 0 to 2 and localized descriptions, read through
 * App.instance when the enum first loads.
 */
package com.mobile.kadian.http.bean

import com.mobile.kadian.App
import com.mobile.kadian.R

enum class MenuTypeAction(val type: Int, val desc: String) {

    ChangeAge(
        0, App.instance.getString(R.string.str_change_age)
    ),

    ChangeSex(
        1, App.instance.getString(R.string.str_change_sex)
    ),

    ComicFace(
        2, App.instance.getString(R.string.str_comic_face)
    )
}
