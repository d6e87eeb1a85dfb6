/*
 * Each engine reads the stored video path when its surface appears. If the file exists, it builds
 * a muted, looping, cropped player that draws onto that surface. Playback follows visibility, and
 * the player is released when the surface goes away or when releaseCallback is invoked.
 * releaseCallback is shared: each new player points it at its own engine, so the latest one wins.
 */
package com.mobile.kadian.util.wallpager

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * The live wallpaper that loops the video WallpaperActivity chose. The activity stores the video
 * under "Video_Path" in the "LiveWallpaper" preferences before it opens the system picker.
 */
class livewallpaper : WallpaperService() {

    /**
     * releaseCallback starts as a no-op, so invoking it before any engine has made a player does
     * nothing.
     */
    companion object {
        /**
         * Releases the player of the running wallpaper, so a new video can take its place.
         */
        @JvmStatic
        var releaseCallback: () -> Unit = {}
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: ExoPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val path = getSharedPreferences("LiveWallpaper", MODE_PRIVATE)
                .getString("Video_Path", null) ?: return
            // With no stored path or a missing file, the engine has no player and nothing plays.
            if (!File(path).exists()) return
            player = ExoPlayer.Builder(this@livewallpaper).build().apply {
                setVideoSurface(holder.surface)
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
                prepare()
                // Starts paused if the wallpaper is not yet on screen; onVisibilityChanged takes
                // over from here.
                playWhenReady = isVisible
            }
            releaseCallback = { release() }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            player?.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            release()
            super.onSurfaceDestroyed(holder)
        }

        private fun release() {
            player?.release()
            // Setting the player to null makes a second release, from the callback or the surface,
            // do nothing.
            player = null
        }
    }
}
