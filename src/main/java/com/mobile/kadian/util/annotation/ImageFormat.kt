/*
 * Runtime-retained annotation whose companion holds the lowercase extension strings for the JPG
 * and PNG image formats.
 */
package com.mobile.kadian.util.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class ImageFormat {
    companion object {
        const val JPG = "jpg"
        const val PNG = "png"
    }
}
