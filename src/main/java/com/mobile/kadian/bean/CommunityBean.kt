package com.mobile.kadian.bean

/**
 * One community link from the server's community_config JSON array: the platform name (TikTok,
 * Discord, Twitter, Instagram) and the url to open.
 */
data class CommunityBean(
    val name: String? = null,
    val url: String? = null
)
