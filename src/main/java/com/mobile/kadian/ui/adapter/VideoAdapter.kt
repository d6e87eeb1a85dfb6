/*
 * Shows templates as full pages, each either an image page or a video page depending on
 * AIFaceTemplateBean.isImage(). All video holders share one ExoPlayer kept in currentPlayer.
 * startPlay on a holder releases whatever player exists, builds a new one, attaches it to that
 * holder's view and starts it. pausePlayer, resumePlayer, seekTo and isPlaying act on whichever
 * player is current. A PlayerStateListener turns player states into the holder's spinner, error
 * panel and cover visibility, with isPlayErr linking an error callback to the idle state that
 * follows it. The host starts playback by calling startPlay and ends it with releasePlayer.
 */
package com.mobile.kadian.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.db.local.LocalDaoProvider
import app.files.ImageLoader
import app.files.UrlUtil
import logging.Logger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import jp.wasabeef.glide.transformations.BlurTransformation
import cache.VideoCacheManager

class VideoAdapter(
    val videos: MutableList<AIFaceTemplateBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var templateUnlockDao: LocalDaoProvider? = null
    /**
     * The one live player; null before the first startPlay and after releasePlayer, in which case
     * the control methods do nothing.
     */
    private var currentPlayer: ExoPlayer? = null
    /**
     * Set by onPlayerError, read and cleared on the next STATE_IDLE so the error panel appears
     * once per failure; releasePlayer also clears it.
     */
    internal var isPlayErr = false
    var lifecycleScope: LifecycleCoroutineScope? = null
    var showVipAction: (() -> Unit)? = null
    var showAdAction: (() -> Unit)? = null
    private val blurCrop: Transformation<android.graphics.Bitmap> by lazy { BlurTransformation() }

    /**
     * The notified range starts at the old size, for example 10 items plus 3 new gives start 13 -
     * 3 = 10 and count 3, covering positions 10 to 12.
     */
    fun addData(items: List<AIFaceTemplateBean>) {
        items?.let {
            this.videos?.addAll(it)
            notifyItemRangeInserted(this.videos!!.size - it.size, it.size)
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * Returns null for positions at or past the end; a negative position throws from the list
     * index.
     */
    fun getItemPosition(position: Int): AIFaceTemplateBean? = videos?.let {
        if (position < itemCount)
            videos[position]
        else
            null
    }

    /**
     * Unknown positions fall back to the video type.
     */
    override fun getItemViewType(position: Int): Int = getItemPosition(position)?.let {
        if (it.isImage()) {
            AIFaceTemplateBean.TYPE_IMAGE
        } else
            AIFaceTemplateBean.TYPE_VIDEO
    } ?:AIFaceTemplateBean.TYPE_VIDEO

    fun isPlaying(): Boolean {
        return try {
            // Reports false when no player exists.
            currentPlayer?.run { isPlaying } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]
        // itemViewType comes from getItemViewType, the same value onCreateViewHolder used to pick
        // the holder class, so the cast matches.
        if (holder.itemViewType == AIFaceTemplateBean.TYPE_IMAGE) {
            (holder as ImageViewHolder).bind(video)
        } else {
            (holder as VideoViewHolder).bind(video)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder = if (viewType == AIFaceTemplateBean.TYPE_IMAGE) {
            val view = inflater.inflate(R.layout.item_video_image_layout, parent, false)
            ImageViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_video, parent, false)
            VideoViewHolder(view)
        }
        return holder
    }

    fun pausePlayer() {
        try {
            currentPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releasePlayer() {
        try {
            // The error flag is reset first so a failure from the old player cannot show the error
            // panel for the next one.
            isPlayErr = false
            currentPlayer?.stop()
            currentPlayer?.release()
            // Clearing the reference turns later pause, resume and seek calls into no-ops until
            // startPlay builds a new player.
            currentPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumePlayer() {
        try {
            currentPlayer?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekTo(timeMs: Long) {
        currentPlayer?.let {
            currentPlayer?.seekTo(timeMs)
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mIvImage = itemView.findViewById<ImageView>(R.id.mIvImage)
        private val mTopView= itemView.findViewById<RelativeLayout>(R.id.mTopView)
        private val mTvLayer = itemView.findViewById<TextView>(R.id.mTvLayer)
        private val fitCenter = FitCenter()
        fun bind(video: AIFaceTemplateBean) {
            //禁止遮罩
            mTopView.visibility = View.GONE
            // The image page loads linkfile itself, not the thumbnail.
            ImageLoader.loadImageSimple(video.linkfile,mIvImage)
        }
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set in bind and read by startPlay to build the media URI.
         */
        private var mCurrentVideo: AIFaceTemplateBean? = null
        private val playerView = itemView.findViewById<StyledPlayerView>(R.id.player_view)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.squre_adapter_progress)
        val errorLayout = itemView.findViewById<ConstraintLayout>(R.id.squre_adapter_error_ll)
        val ivCover = itemView.findViewById<ImageView>(R.id.squre_cover)
        private val mIvBlur = itemView.findViewById<ImageView>(R.id.mIvBlur)
        val playState = itemView.findViewById<ImageView>(R.id.squre_adapter_playstate)
        private val mTvLayer = itemView.findViewById<TextView>(R.id.mTvLayer)
        private val mTopView= itemView.findViewById<FrameLayout>(R.id.mTopView)

        /**
         * Binding does not start playback; the cover stays visible until the listener sees
         * STATE_READY.
         */
        fun bind(video: AIFaceTemplateBean) {
            mCurrentVideo = video
            ivCover.visibility = View.VISIBLE
            ImageLoader.loadImageWithPlaceholder(itemView.context, mCurrentVideo?.thumbimage, ivCover)
            // A tap toggles the shared player: pausing shows the play-state icon, resuming hides
            // it.
            playerView.setOnClickListener {
                if (isPlaying()) {
                    playState.visibility = View.VISIBLE
                    pausePlayer()
                } else {
                    playState.visibility = View.GONE
                    resumePlayer()
                }
            }

            errorLayout.setOnClickListener {
                // Retrying rebuilds the whole player for this holder instead of re-preparing the
                // failed one.
                startPlay(this)
            }

            mTopView.visibility = View.GONE
        }

        fun startPlay(viewHolder: VideoViewHolder) {
            // The previous player is released first so only one instance ever decodes at a time.
            releasePlayer()
            currentPlayer = ExoPlayer.Builder(itemView.context).build()
            // The listener gets this holder for its views and the adapter for the shared error
            // flag.
            currentPlayer?.addListener(PlayerStateListener(viewHolder, this, this@VideoAdapter))
            playerView.player = currentPlayer
            // remote files are read through the shared video cache
            val mediaItem =
                MediaItem.fromUri(Uri.parse(mCurrentVideo?.linkfile))
            // Links that UrlUtil.isHttpUrl rejects are read through DefaultDataSource from the
            // holder's context.
            val factory = ProgressiveMediaSource.Factory(
                if (UrlUtil.isHttpUrl(mCurrentVideo?.linkfile)) VideoCacheManager.INSTANCE.getCacheDataSourceFactory(itemView.context.applicationContext)
                else DefaultDataSource.Factory(itemView.context))
            factory.createMediaSource(mediaItem)?.let {
                currentPlayer?.setMediaSource(it)
            }
            currentPlayer?.prepare()
            // playWhenReady makes playback begin on its own once enough is buffered.
            currentPlayer?.playWhenReady = true
        }

        inner class PlayerStateListener(private val holder: VideoViewHolder,
                                        private val itemHolder: VideoViewHolder,
                                        private val adapter: VideoAdapter) : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Only the start of playback is handled here; the pause icon is shown by the tap
                // handler instead.
                if (isPlaying) {
                    try {
                        holder.playState.setVisibility(View.GONE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> {
                        Logger.log("缓冲中")
                        itemHolder.progressBar.visibility = View.VISIBLE
                        itemHolder.errorLayout.visibility = View.GONE
                    }

                    // The player reaches STATE_IDLE after an error, so the error panel appears
                    // only when onPlayerError has set the flag just before.
                    Player.STATE_IDLE -> {
                        Logger.log("播放完了释放")
                        itemHolder.progressBar.visibility = View.GONE
                        if (adapter.isPlayErr) {
                            Logger.log("加载失败")
                            adapter.isPlayErr = false
                            itemHolder.errorLayout.visibility = View.VISIBLE
                        }
                    }

                    // Ready hides every overlay, including the cover, so the video surface shows.
                    Player.STATE_READY -> {
                        Logger.log("开始播放")
                        itemHolder.progressBar.visibility = View.GONE
                        itemHolder.errorLayout.visibility = View.GONE
                        itemHolder.ivCover.visibility = View.GONE
                        itemHolder.playState.setVisibility(View.GONE)
                    }

                    // replay from the start once the end is reached
                    Player.STATE_ENDED -> {
                        // playWhenReady is still true, so after seeking to zero the player keeps
                        // playing, which loops the video.
                        adapter.seekTo(0)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Only the flag is set here; the view changes happen on the STATE_IDLE transition
                // that follows.
                adapter.isPlayErr = true
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }
        }
    }
}
