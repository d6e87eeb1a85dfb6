/*
 * Runtime-retained annotation whose companion holds the integer codes for horizontal and vertical
 * layout.
 */
package com.mobile.kadian.util.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class Direction {
    companion object {
        const val LAYOUT_HORIZONTAL = 1
        const val LAYOUT_VERTICAL = 2
    }
}
