/*
 * Tells the AI photo modes apart: 0 means either, 1 quick, 2 model.
 */
package com.mobile.kadian.bean.teevent

enum class AIPhotoType(val id: Int, val des: String) {
    DEFAULT(0, "不区分"),
    QUICK_PHOTO(1, "极速写真"),
    MODEL_PHOTO(2, "模型写真"),
}
