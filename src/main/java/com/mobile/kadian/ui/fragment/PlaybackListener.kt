/*
 * Listens to the guide's player: it reveals the video view once playback is ready and calls replay
 * on end, so the clip loops.
 */
package com.mobile.kadian.ui.fragment

import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.mobile.kadian.databinding.FragmentGuideBinding

class PlaybackListener(
    private val binding: FragmentGuideBinding,
    private val guide: FrGuide
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            // Visibility is set only here, on each READY state.
            Player.STATE_READY ->binding.mVideoView.isVisible = true
            Player.STATE_ENDED -> guide.replay() // 当播放结束时，手动调用重新播放
        }
    }
}
