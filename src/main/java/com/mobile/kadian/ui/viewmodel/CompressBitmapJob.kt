/*
 * Turns an image file into JPEG bytes for upload. It decodes the file with rotation and scaling
 * bounded by the repository's maximum dimension, fit-scales again if the result is still too
 * large, shrinks it toward the repository's byte limit, and encodes it at quality 90. Any failure
 * is printed and rethrown as a RuntimeException carrying only the original message.
 */
package com.mobile.kadian.ui.viewmodel

import android.graphics.Bitmap
import app.files.BitmapUtil
import com.mobile.kadian.App
import com.mobile.kadian.R
import java.io.ByteArrayOutputStream

class CompressBitmapJob(
    private val path: String,
    private val repository: DiyMediaRepository
) {
    suspend operator fun invoke(): ByteArray {
        try {
            val maxCount = repository.getMaxRecordCount()
            val originalBitmap = BitmapUtil.decodeFileRotatedScaled(path, maxCount, maxCount)
            if (!BitmapUtil.isValid(originalBitmap)) {
                throw RuntimeException(App.instance.resources.getString(R.string.bitmap_file_invalid))
            }
            // With a limit of 1080, a 1200x800 bitmap is fit-scaled, while a 1000x800 bitmap
            // passes through unchanged.
            val bitmap = if (originalBitmap.width > maxCount || originalBitmap.height > maxCount) {
                BitmapUtil.scaleBitmapFit(
                    originalBitmap,
                    maxCount,
                    maxCount,
                    true
                )
            } else {
                originalBitmap
            }
            val compressedBitmap = BitmapUtil.compressToSize(
                bitmap,
                repository.getMaxImageBytes()
            )
            val outputStream = ByteArrayOutputStream()
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            return outputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException(e.message)
        }
    }
}
