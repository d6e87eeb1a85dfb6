/*
 * Data holder for six image strings, with no parsing or checks.
 */
package com.mobile.kadian.http.bean

data class ExpandFaceBean(
    val image_1: String,
    val image_2: String,
    val image_3: String,
    val image_4: String,
    val image_5: String,
    val image_6: String
)
