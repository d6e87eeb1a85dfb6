/*
 * Holds an integer list value and a long_video_type string; isTxLongVideoType is true only for the
 * exact, case-sensitive "tx".
 */
package com.mobile.kadian.http.bean

data class CheckCustomListBean(val list: Int, val long_video_type: String) {
    fun isTxLongVideoType(): Boolean {
        return long_video_type == "tx"
    }
}
