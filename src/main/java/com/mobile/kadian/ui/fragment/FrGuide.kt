/*
 * Shows one guide page. The arguments carry a guide config and an index, which pick the title
 * text, the subtitle text and the video URL. The title gets a gradient. The video starts only on
 * the first resume after the view is created, through a posted call that builds an ExoPlayer.
 * After that, pauses and resumes toggle playWhenReady, PlaybackListener loops the clip through
 * replay, and onDestroyView releases the player and rearms the first-play flag.
 */
package com.mobile.kadian.ui.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.FileUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseFragment
import com.mobile.kadian.databinding.FragmentGuideBinding
import com.mobile.kadian.http.bean.SystemConfig
import logging.Logger
import cache.VideoCacheManager
import app.files.TextGradient
import app.files.UrlUtil
import java.io.File

class FrGuide : BaseFragment<FragmentGuideBinding>() {
    /**
     * Both this and currentPosition are read from arguments in initView; currentPosition indexes
     * videoConfig.video for the text and the URL.
     */
    private var videoConfig: SystemConfig.ConfigInfoBean.GuideConfig? = null
    private var currentPosition: Int = 0
    /**
     * Assigned only in initializePlayer; until then every access throws, which the try/catch in
     * pause, play, replay and releasePlayer absorbs.
     */
    private lateinit var exoPlayer: ExoPlayer
    private var isPlaying: Boolean = false
    /**
     * True until the first posted player setup runs; onDestroyView sets it back so a recreated
     * view builds its own player.
     */
    private var isFirst: Boolean = true

    companion object {

        const val KEY_VIDEO_CONFIG = "key_video_config"
        const val KEY_VIDEO_POSITION = "key_video_position"

        /**
         * Puts both values into the arguments under the same keys that initView reads back.
         */
        fun newInstance(
            videoConfig: SystemConfig.ConfigInfoBean.GuideConfig,
            position: Int
        ): FrGuide {
            val args = Bundle().apply {
                this.putParcelable(KEY_VIDEO_CONFIG, videoConfig)
                this.putInt(KEY_VIDEO_POSITION, position)
            }
            return FrGuide().apply { arguments = args }
        }
    }

    override fun lazyLoad() {
    }

    override fun initView(view: View) {
        isFirst = true
        arguments?.run {
            // API 33 added the typed getParcelable overload; older versions use the deprecated
            // untyped one.
            videoConfig = if (Build.VERSION.SDK_INT >= 33) {
                this.getParcelable(KEY_VIDEO_CONFIG, SystemConfig.ConfigInfoBean.GuideConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable(KEY_VIDEO_CONFIG)
            }
            currentPosition = this.getInt(KEY_VIDEO_POSITION, 0)
        }
        binding.run {
            // A missing config, list or entry falls back to type 0 and an empty region, which both
            // when blocks send to their else branch.
            tvFunction.text = getFunctionStr(
                videoConfig?.video?.get(currentPosition)?.type ?: 0,
                videoConfig?.region ?: "",
            )
            tvSubTitle.text = getFunctionSubStr(
                videoConfig?.video?.get(currentPosition)?.type ?: 0,
                videoConfig?.region ?: "",
            )

            TextGradient.applyGradientLater(
                tvFunction, intArrayOf(
                    Color.parseColor("#FFF3F3"),
                    Color.parseColor("#C8E8FF"),
                    Color.parseColor("#BA98FF"),
                    Color.parseColor("#FFF6F6"),
                )
            )

        }

    }

    /**
     * Picks the title by type and region; for example, type 4 with region "Asia" gives the
     * templates string, type 4 elsewhere gives another string, and any type outside 1 to 4 also
     * gives the templates string.
     */
    private fun getFunctionStr(type: Int, region: String): String {
        return when (type) {
            1 -> getString(R.string.str_sexy_dance)
            2 -> getString(R.string.str_exquisite_ai_portraits)
            3 -> getString(2131952923)
            4 -> {
                if (region == "Asia") {
                    getString(R.string.str_vast_styles_of_templates)
                } else getString(2131952978)
            }

            else -> getString(R.string.str_vast_styles_of_templates)
        }
    }

    /**
     * Uses the same type and region choice as getFunctionStr, but for the subtitle; the else
     * branch reuses the type 1 text.
     */
    private fun getFunctionSubStr(type: Int, region: String): String {
        return when (type) {
            1 -> getString(2131952562)
            2 -> getString(2131952377)
            3 -> getString(2131952826)
            4 -> {
                if (region == "Asia") {
                    getString(2131952363)
                } else getString(2131952677)
            }

            else -> getString(2131952562)
        }
    }

    /**
     * Binds to mVideoView, so it must run while the view exists; each call assigns a new
     * exoPlayer, so isFirst limits it to one call per view.
     */
    private fun initializePlayer(binding: FragmentGuideBinding, url: String) = binding.run {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        // 设置播放器事件监听器
        exoPlayer.addListener(PlaybackListener(binding,this@FrGuide))
        mVideoView.useController = false
        // 设置播放器视图
        mVideoView.player = exoPlayer
        // An existing file path becomes a file URI; anything else, such as an http URL, is parsed
        // as given.
        val itemFactory = if (FileUtils.isFileExists(url)) Uri.fromFile(File(url))
        else Uri.parse(url)
        // 创建 MediaItem
        val mediaItem = MediaItem.fromUri(itemFactory)
        // Only http URLs read through the shared cache factory; local files and other schemes use
        // DefaultDataSource.
        val factory = if (UrlUtil.isHttpUrl(url)) {
            VideoCacheManager.INSTANCE.getCacheDataSourceFactory(requireContext())
        } else {
            DefaultDataSource.Factory(requireContext())
        }

        // 创建 ProgressiveMediaSource.Factory
        val mediaSource = ProgressiveMediaSource.Factory(factory)
            .createMediaSource(mediaItem)

        // 设置 MediaSource
        exoPlayer.setMediaSource(mediaSource)


        // 准备和开始播放
        exoPlayer.playWhenReady = true
        // Because playWhenReady is already true, playback begins as soon as preparation allows.
        exoPlayer.prepare()
    }

    fun pause() {
        try {
            // Only clears the flag, so the position is kept and play resumes from it.
            if (exoPlayer.playWhenReady) {
                exoPlayer.playWhenReady = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play() {
        try {
            if (!exoPlayer.playWhenReady) {
                exoPlayer.playWhenReady = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun replay() {
        try {
            // PlaybackListener calls this on STATE_ENDED; seeking to 0 and setting playWhenReady
            // restarts the clip, which makes it loop.
            exoPlayer.seekTo(0)
            exoPlayer.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun lazyLoad1() = binding.run {
        // Falls back to an empty string when the config, the list or the entry is absent.
        val url = videoConfig?.video?.get(currentPosition)?.url ?: ""
        initializePlayer(binding,url)
    }

    private fun onVisible() {
        // During onResume a fragment's lifecycle still reports STARTED, so the check passes there;
        // isFirst stops later resumes from building another player.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            Logger.log("fr_guide: onVisible $currentPosition")
            // The setup is posted, so the play() that follows in onResume runs before the player
            // exists, and its exception is caught; the posted setup then starts playback itself.
            handler.post {
                lazyLoad1()
                isFirst = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Rearmed so that the next view's first resume creates a fresh player after this one is
        // released.
        isFirst = true
        releasePlayer()
    }

    private fun releasePlayer() {
        try {
            exoPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onResume() {
        super.onResume()
        onVisible()
        play()
    }

    /**
     * Stores the same keys as the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_VIDEO_CONFIG, videoConfig)
        outState.putInt(KEY_VIDEO_POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }
}
