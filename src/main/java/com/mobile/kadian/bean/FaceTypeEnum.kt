/*
 * Lists the face-transform options, each with a numeric type, a localized label and optional
 * request values. Labels are read through App.instance once, when the enum class first loads, so
 * the application instance must exist before any entry is touched, and a later locale change
 * leaves them as they were. Childhood to Female carry a paramValue, XIANGSU to YOUXILIAN a
 * cartoonType, while Original and Cartoon keep the empty and -1 defaults.
 */
package com.mobile.kadian.bean

import com.mobile.kadian.App
import com.mobile.kadian.R

enum class FaceTypeEnum(
    val type: Int,
    val desc: String,
    val paramValue: String = "",
    val paramDesc: String = "",
    val cartoonType: Int = -1
) {
    /**
     * Cartoon (type 6) sits between Female and XIANGSU.
     */
    Original(0, App.instance.getString(R.string.str_original_image)),
    Childhood(1, App.instance.getString(R.string.str_childhood), "10"),
    Youth(2, App.instance.getString(R.string.str_youth), "30"),
    Elder(3, App.instance.getString(R.string.str_elderly), "60"),
    Male(4, App.instance.getString(R.string.str_become_men), "1"),
    Female(5, App.instance.getString(R.string.str_become_woman), "0"),
    /** The single cartoon-face entry of the magic-face tabs; its request takes only the image. */
    Cartoon(6, App.instance.getString(R.string.str_cartoon_face)),

    /**
     * cartoonType is separate from type and follows no order: XIANGSU has type 7 but cartoonType
     * 6.
     */
    XIANGSU(7, App.instance.getString(R.string.str_xiangsu), cartoonType = 6),
    QUANSHEN(8, App.instance.getString(R.string.str_quanshen), cartoonType = 5),//拳神
    CHAOMAN(9, App.instance.getString(R.string.str_chaoman), cartoonType = 4),
    GONGZHU(10, App.instance.getString(R.string.str_gongzhu), cartoonType = 2),//公主
    TONGNIAN(11, App.instance.getString(R.string.str_tongnian), cartoonType = 1),//童年
    RIMAN(12, App.instance.getString(R.string.str_riman), cartoonType = 3),//日漫
    YOUXILIAN(13, App.instance.getString(R.string.str_youxilian), cartoonType = 0)//游戏脸
}
