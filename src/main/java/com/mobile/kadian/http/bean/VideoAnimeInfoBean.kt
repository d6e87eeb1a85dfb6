package com.mobile.kadian.http.bean

/**
 * Result of an anime-video job (videoAnimeInfo): url stays empty while the job runs.
 */
data class VideoAnimeInfoBean(val url: String? = null)
