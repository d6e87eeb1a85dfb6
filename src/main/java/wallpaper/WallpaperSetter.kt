/*
 * Converts the framed fraction rectangle to pixels, picks the home or lock flags and calls
 * WallpaperManager on the IO dispatcher, so callers can suspend from the main thread.
 */
package wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Sets a still image as the system wallpaper.
 */
object WallpaperSetter {

    /**
     * Sets bitmap as the wallpaper of target. visible is the part of the image the user framed, in
     * 0..1 fractions of its size; null uses the whole image. Returns false when the system refused.
     */
    suspend fun setWallpaper(
        context: Context,
        bitmap: Bitmap,
        visible: RectF?,
        target: WallpaperTarget
    ): Boolean = withContext(Dispatchers.IO) {
        // Fractions scale to pixels and are truncated: 0.1..0.9 by 0.2..0.8 on a 1000x800 bitmap
        // gives Rect(100, 160, 900, 640). An empty rect becomes null, which means the whole image.
        val crop = visible?.let {
            Rect(
                (it.left * bitmap.width).toInt(),
                (it.top * bitmap.height).toInt(),
                (it.right * bitmap.width).toInt(),
                (it.bottom * bitmap.height).toInt()
            ).takeIf { rect -> !rect.isEmpty }
        }
        val which = when (target) {
            WallpaperTarget.HomeScreen -> WallpaperManager.FLAG_SYSTEM
            WallpaperTarget.LockScreen -> WallpaperManager.FLAG_LOCK
            WallpaperTarget.Both -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }
        try {
            // The third argument allows the wallpaper to be backed up. Any exception is logged and
            // returned as false.
            WallpaperManager.getInstance(context).setBitmap(bitmap, crop, true, which)
            true
        } catch (e: Exception) {
            Logger.log("set wallpaper failed: " + e.message)
            false
        }
    }
}
