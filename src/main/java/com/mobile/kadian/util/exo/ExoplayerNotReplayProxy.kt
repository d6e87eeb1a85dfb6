/*
 * Ties one VideoPlayer's playback to a lifecycle owner. onCreate sets up the player with a state
 * listener and starts playing path in playerView. onResume and onPause resume and pause it, and
 * onDestroy releases it. When playback reaches STATE_ENDED, playEndCallback is invoked and the
 * video is not replayed.
 */
package com.mobile.kadian.util.exo

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.files.VideoPlayer

class ExoplayerNotReplayProxy(
    val context: Context,
    val playerView: StyledPlayerView,
    val path: String,
    val playEndCallback: () -> Unit
) : DefaultLifecycleObserver {
    /**
     * Private, so callers reach the player only through lifecycle events.
     */
    private val exoPlayerUtil = VideoPlayer()

    private fun initExoPlayer() {
        exoPlayerUtil.apply {
            // The qualified this picks the proxy's context rather than anything on the VideoPlayer
            // receiver of apply.
            init(this@ExoplayerNotReplayProxy.context, object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Other states such as buffering or ready are ignored here.
                    if (playbackState == Player.STATE_ENDED) {
                        playEndCallback()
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
        // Frees the player once the owner is destroyed.
        exoPlayerUtil.release()
        super.onDestroy(owner)
    }
}
