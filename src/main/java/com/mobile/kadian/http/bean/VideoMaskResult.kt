package com.mobile.kadian.http.bean

/**
 * Result of a video cut-out (mask) task: the address of the mask video once the task is done.
 */
data class VideoMaskResult(val url: String = "")
