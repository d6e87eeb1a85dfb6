/*
 * Shows a bottom dialog with three choices: save with an ad, get pro, or cancel. While visible, it
 * loops a preview video and shows a placeholder image. Callers pass a callback per choice and a
 * showAdBtn flag through create(). The flag travels in the arguments and the saved state, while
 * the callbacks live only in fields of this instance. The player is initialised and started in
 * onViewCreated, resumed and paused with the fragment, and released in onDestroy. Each button
 * dismisses the dialog first and then runs its callback.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.mobile.kadian.R
import app.core.ServerUrls
import com.mobile.kadian.ui.BaseDialogFragment

import kotlin.jvm.JvmField

import app.ai.contract.PlainView2
import aiface.SettingsPresenter
import app.files.ScreenUtils
import app.files.TrackingEvent
import app.files.VideoPlayer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import widget.OutlineHelper

class DialogSaveAdUnlock : BaseDialogFragment<SettingsPresenter>(), PlainView2 {

    @JvmField
    @BindView(R.id.mViewGg)
    var mViewGg: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.mLLGetPro)
    var mLLGetPro: LinearLayout? = null

    @JvmField
    @BindView(R.id.mTvSaveAd)
    var mTvSaveAd: TextView? = null

    @JvmField
    @BindView(R.id.playerView)
    var playerView: StyledPlayerView? = null

    /**
     * These are nullable and invoked with a safe call, so a missing callback means the button only
     * dismisses the dialog.
     */
    private var saveAdAction: (() -> Unit)? = null
    private var getProAction: (() -> Unit)? = null
    private var dismissAction: (() -> Unit)? = null

    /**
     * The dialog owns one player instance, which onDestroy releases.
     */
    private val exoPlayerUtil = VideoPlayer()
    /**
     * Decides whether the save-with-ad button is visible; it defaults to true when neither the
     * saved state nor the arguments hold the key.
     */
    private var showAdBtn = true

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    override fun getLayout(): Int = R.layout.dialog_save_ad_unlock

    override fun inject() {
        presenter = SettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CommonStyle)
    }

    override fun onResume() {
        super.onResume()
        exoPlayerUtil.resumeOnMainThread()
    }

    override fun onPause() {
        super.onPause()
        exoPlayerUtil.pauseOnMainThread()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayerUtil.release()
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        val window = dialog!!.window
        //设置dialog大小
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.UpAnimation)
        val dm = ScreenUtils.screenWidth()
        val lp = window.attributes
        lp.width = dm
        window.attributes = lp
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored as a boxed Boolean, which getBoolean in onViewCreated reads back under the same
        // key.
        outState.putSerializable(SHOW_AD_BTN, showAdBtn)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With back-key and outside-touch cancellation off, the dialog closes only through one of
        // the three buttons.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        OutlineHelper.applyRoundedOutline(mViewGg, ScreenUtils.dp2px(16f), 2)
        // Saved state takes precedence over the creation arguments, so the value restored after
        // re-creation wins.
        if (savedInstanceState != null) {
            showAdBtn = savedInstanceState.getBoolean(SHOW_AD_BTN, true)
        } else if (arguments != null) {
            showAdBtn = requireArguments().getBoolean(SHOW_AD_BTN, true)
        }
        onStatis(TrackingEvent.save_popup_show.eventId)
        mTvSaveAd?.visibility = if (!showAdBtn) View.GONE else View.VISIBLE
        // Loads a local placeholder drawable into the rounded image view, center-cropped, with the
        // DATA disk cache strategy.
        Glide.with(this)
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(R.drawable.img_default)
            .centerCrop()
            .into(mViewGg!!)
        // Initialises the player before play() so that the looping listener is attached before
        // playback starts.
        initExoPlayer()
        // Plays a fixed media path appended to the base that ServerUrls.or returns.
        exoPlayerUtil.play(
            playerView,
            ServerUrls.or("http://cdn.videohost.example/") + "media/default/2404/23/1713851553_4N2nwAXbYx.mp4"
        )
    }

    private fun initExoPlayer() {
        OutlineHelper.applyRoundedOutline(playerView?.videoSurfaceView, ScreenUtils.dp2px(16f), 0)
        exoPlayerUtil.init(
            context,
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Restarts the player when playback ends, so the preview loops for as long as
                    // the dialog is shown.
                    if (playbackState == Player.STATE_ENDED) {
                        exoPlayerUtil.restart()
                    }
                }
            })
    }

    @OnClick(R.id.tv_save_ad, R.id.ll_get_pro, R.id.tv_cancel)
    fun click(view: View) {
        when (view.id) {
            R.id.tv_save_ad -> {
                // Each branch dismisses before it invokes its callback, and the
                // state-loss-tolerant dismiss avoids a failure if the state is already saved.
                dismissAllowingStateLoss()
                saveAdAction?.invoke()
            }

            R.id.ll_get_pro -> {
                dismissAllowingStateLoss()
                getProAction?.invoke()
            }

            R.id.tv_cancel -> {
                dismissAllowingStateLoss()
                dismissAction?.invoke()
            }
        }
    }

    companion object {
        const val SHOW_AD_BTN = "show_ad_btn"

        /**
         * Only showAdBtn goes into the arguments Bundle; the three callbacks stay in fields of
         * this instance.
         */
        fun create(
            saveAdAction: () -> Unit,
            getProAction: () -> Unit,
            dismissAction: (() -> Unit)? = null,
            showAdBtn: Boolean = true
        ): DialogSaveAdUnlock = DialogSaveAdUnlock().apply {
            this.saveAdAction = saveAdAction
            this.getProAction = getProAction
            this.dismissAction = dismissAction
            val bundle = Bundle()
            bundle.putBoolean(SHOW_AD_BTN, showAdBtn)
            arguments = bundle
        }
    }

}
