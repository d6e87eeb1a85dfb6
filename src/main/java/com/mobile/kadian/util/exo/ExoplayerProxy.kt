/*
 * Ties one VideoPlayer's playback to a lifecycle owner and loops the video. onCreate sets up the
 * player with a state listener and starts path in playerView. onResume and onPause resume and
 * pause it, and onDestroy releases it. The player field is public, so outside code can drive it
 * directly between these events.
 */
package com.mobile.kadian.util.exo

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.files.VideoPlayer

class ExoplayerProxy(
    val context: Context,
    val playerView: StyledPlayerView,
    val path: String
) : DefaultLifecycleObserver {
    val exoPlayerUtil = VideoPlayer()

    private fun initExoPlayer() {
        exoPlayerUtil.apply {
            init(this@ExoplayerProxy.context, object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_ENDED) {
                        // Reaching the end hands control to restart rather than stopping, which is
                        // what keeps the video looping.
                        restart()
                    }
                }
            })
            play(playerView, path)
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initExoPlayer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        exoPlayerUtil.resumeOnMainThread()
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        exoPlayerUtil.pauseOnMainThread()
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Frees the player when the owner is destroyed, ending the loop.
        exoPlayerUtil.release()
        super.onDestroy(owner)
    }
}
