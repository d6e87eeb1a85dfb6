/*
 * Three entries, type codes 0 to 2, whose labels and paramValues match FaceTypeEnum's Original,
 * Childhood and Youth entries.
 */
package com.mobile.kadian.bean

import com.mobile.kadian.App
import com.mobile.kadian.R

enum class TypeFragValueEnum(
    val type: Int,
    val desc: String,
    val paramValue: String = "",
    val paramDesc: String = ""
) {
    TypeAge(0, App.instance.getString(R.string.str_original_image)),
    TypeSex(1, App.instance.getString(R.string.str_childhood), "10"),
    TypeCartoon(2, App.instance.getString(R.string.str_youth), "30")
}
