/*
 * Serializable portrait request; body properties such as files, paths and zip name stay out of
 * equals, toString and copy.
 */
package com.mobile.kadian.bean

import java.io.File
import java.io.Serializable

data class CreatePortraitReq constructor(
    var type: Int = 0,
    var cover: String? = "",
    var images: String = "",
    var model_id: Int? = null,
    var model_cover: String = "",
    var style: String? = "",
    val gender: Int? = null,
    var task_id: Int? = null,
    var num_type:String?=null,
    var tid:Int = 0,
    var retryNum: Int = 0
): Serializable {
    var imageFiles:List<File> = mutableListOf()

    var imagePaths:List<String> = mutableListOf()

    /**
     * Computed from the clock for each instance, so every copy() gets a fresh name.
     */
    var zipFileName:String = "${System.currentTimeMillis()}.zip"

    var head_img:String = ""
}
