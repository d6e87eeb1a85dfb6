/*
 * Pairs a keyword list with a style list in one configuration.
 */
package com.mobile.kadian.http.bean

data class AiAnimeConfig(
    val keywords: List<Keyword>,
    val style: List<Style>
)
