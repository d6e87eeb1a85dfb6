/*
 * Pairs a media item's content Uri with its File and numeric id.
 */
package com.mobile.kadian.util

import android.net.Uri

import java.io.File

data class MediaStoreFile(
    val uri: Uri,
    val file: File,
    val id: Long
)
