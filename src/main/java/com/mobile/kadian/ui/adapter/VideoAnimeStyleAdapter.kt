/*
 * Binds each banner page to an AiAvatar3DBean by setting its name as the tip text and loading its
 * image with a center-cropped placeholder. It also wraps an optional ExoPlayer, held in
 * currentPlayer, with play, pause, seek and release calls. Each player method does nothing while
 * currentPlayer is null. All of them except seekTo catch and print exceptions instead of passing
 * them to the caller.
 */
package com.mobile.kadian.ui.adapter

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ItemVideoAnimeStyleBinding
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import widget.CenterCropDrawable
import app.files.ImageLoader

class VideoAnimeStyleAdapter(private val mContext: Context) :
    BaseBannerAdapter<AiAvatar3DBean>() {

    /**
     * This is the only player the control methods act on. Once releasePlayer nulls it, isPlaying
     * returns false and the other controls do nothing.
     */
    private var currentPlayer: ExoPlayer? = null

    private var isPlayErr: Boolean = false

    /**
     * Returns false when no player is held, and also when reading the player's state throws.
     */
    fun isPlaying(): Boolean {
        return try {
            currentPlayer != null && currentPlayer!!.isPlaying
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun pausePlayer() {
        try {
            currentPlayer?.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the player before releasing it, then drops the reference so the released player is not
     * touched again. If stop or release throws, the assignment to null is skipped and
     * currentPlayer keeps its old value.
     */
    fun releasePlayer() {
        try {
            isPlayErr = false
            currentPlayer?.stop()
            currentPlayer?.release()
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

    /**
     * Unlike the other controls, an exception thrown by seekTo is not caught here.
     */
    fun seekTo(millis: Long) {
        currentPlayer?.let {
            if (it != null) {
                it.seekTo(millis)
            }
        }
    }

    override fun bindData(
        holder: BaseViewHolder<AiAvatar3DBean>?,
        data: AiAvatar3DBean?,
        position: Int,
        pageSize: Int
    ) {
        // holder is force-unwrapped, so a null holder throws here. data may be null, in which case
        // a null name and a null image are passed on.
        val bind = ItemVideoAnimeStyleBinding.bind(holder!!.itemView)
        holder.setText(R.id.banner_tip, data?.name)

        ImageLoader.loadImageWithPlaceholders(
            mContext,
            data?.image,
            bind.bannerImage,
            CenterCropDrawable(mContext.resources, R.drawable.min_placeholder),
            CenterCropDrawable(mContext.resources, R.drawable.min_placeholder),
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_video_anime_style
    }
}
