/*
 * Each getter reads one android.os.Build field as it stands, with no formatting or caching.
 */
package utils

import android.os.Build

/**
 * The phone's brand, model, Android version and build display id, as sent with error reports.
 */
object DeviceInfo {
    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun gethDisplay(): String = Build.DISPLAY
}
