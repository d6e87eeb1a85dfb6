/*
 * Shrinks an image file so its long edge fits a maximum, then re-encodes it as JPEG at falling
 * quality until it fits a byte limit. It returns either those bytes or a bitmap decoded back from
 * them. Both public methods run the same steps: a bounds-only decode, calculateInSampleSize to
 * pick a power-of-two subsample, a full decode, scaleBitmap for the exact fit, then the quality
 * loop.
 */
package com.mobile.kadian.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

object ImageUtils {

    fun resizeBitmapAndCompress2ByteArray(filePath: String, maxLongEdge: Int, maxSizeBytes: Int): ByteArray {

        // First pass only reads the bounds to pick a sample size
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, options)

        options.inSampleSize = calculateInSampleSize(options, maxLongEdge)
        options.inJustDecodeBounds = false

        // decodeFile returns null for a missing or undecodable file, and passing that on to
        // scaleBitmap throws, unlike in the Bitmap? variant below.
        val bitmap = BitmapFactory.decodeFile(filePath, options)
        val scaledBitmap = scaleBitmap(bitmap, maxLongEdge)

        var quality = 100
        var outputStream = ByteArrayOutputStream()

        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

        // Quality steps 100, 90 and so on down to 0, and the loop stops at 0 whatever the size, so
        // the result may still be larger than maxSizeBytes.
        while (outputStream.toByteArray().size > maxSizeBytes && quality > 0) {
            quality -= 10
            outputStream = ByteArrayOutputStream()

            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // The returned bytes are the last encode itself, not a re-encode of it.
        return outputStream.toByteArray()
    }

    fun resizeBitmapAndCompress2Bitmap(filePath: String, maxLongEdge: Int, maxSizeBytes: Int): Bitmap? {

        // First pass only reads the bounds to pick a sample size
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, options)

        options.inSampleSize = calculateInSampleSize(options, maxLongEdge)
        options.inJustDecodeBounds = false

        // After a failed decode scaledBitmap stays null and every compress is skipped. The stream
        // then stays empty, and decodeByteArray of zero bytes returns null.
        val scaledBitmap = BitmapFactory.decodeFile(filePath, options)?.let { scaleBitmap(it, maxLongEdge) }

        var quality = 100
        var outputStream = ByteArrayOutputStream()

        scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

        while (outputStream.toByteArray().size > maxSizeBytes && quality > 0) {
            quality -= 10
            outputStream = ByteArrayOutputStream()

            scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // The bitmap decoded back carries the JPEG loss. Its memory size is width times height
        // times bytes per pixel, not the byte limit.
        val finalBitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size())

        return finalBitmap
    }

    /**
     * Keeps doubling while both half-edges still reach maxLongEdge. For 4000×3000 with max 1000,
     * the halves are 2000 and 1500: at 1 both reach 1000, so it doubles to 2; at 2 the 750 falls
     * short, so it returns 2 and the decode is 2000×1500.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, maxLongEdge: Int): Int {
        val width = options.outWidth
        val height = options.outHeight
        var inSampleSize = 1

        if (width > maxLongEdge || height > maxLongEdge) {
            val halfWidth = width / 2
            val halfHeight = height / 2

            while ((halfWidth / inSampleSize) >= maxLongEdge && (halfHeight / inSampleSize) >= maxLongEdge) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun scaleBitmap(bitmap: Bitmap, maxLongEdge: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // Continuing that example, ratio 2000/1000 = 2 gives 1000×750. A ratio of 1 or less
        // returns the same instance, and the Int truncation can leave an edge one pixel short.
        val ratio = maxOf(width, height) / maxLongEdge.toFloat()

        if (ratio <= 1) {
            return bitmap
        }

        val newWidth = (width / ratio).toInt()
        val newHeight = (height / ratio).toInt()

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }
}
