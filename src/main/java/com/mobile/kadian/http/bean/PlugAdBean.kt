/*
 * Bundles an Album and a Preview value, both held as read-only properties.
 */
package com.mobile.kadian.http.bean

data class PlugAdBean(
    val album: Album,
    val preview: Preview
)
