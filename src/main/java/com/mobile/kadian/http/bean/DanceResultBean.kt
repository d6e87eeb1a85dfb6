package com.mobile.kadian.http.bean

/**
 * 跳舞ai返回字段
 */
data class DanceResultBean(val video_url: String)
