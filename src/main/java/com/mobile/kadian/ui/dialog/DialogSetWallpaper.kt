/*
 * Shows a centered dialog that cannot be cancelled, loops a video in a rounded player, and can
 * pulse the set-wallpaper button. The button's action is handed in through showWallPaperAction and
 * runs only after dismiss; the close button just dismisses. The button animation and the player
 * follow the fragment lifecycle together. Both pause in onPause, resume in onResume, and are
 * cancelled or released in onDestroy.
 */
package com.mobile.kadian.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ai.contract.PlainView2
import app.files.ScreenUtils
import app.files.VideoPlayer
import aiface.SettingsPresenter
import butterknife.BindView
import butterknife.OnClick
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.mobile.kadian.R
import app.core.ServerUrls
import com.mobile.kadian.ui.BaseDialogFragment
import widget.OutlineHelper

class DialogSetWallpaper : BaseDialogFragment<SettingsPresenter>(), PlainView2 {
	private val exoPlayerUtil = VideoPlayer()

	@BindView(R.id.playerView)
	@JvmField
	var playerView: StyledPlayerView? = null

	@BindView(R.id.mTvSetWallpaper)
	@JvmField
	var mTvSetWallpaper: TextView? = null

	private var setWallPaperAction: (() -> Unit)? = null

	/**
	 * Holds the button's pulse animation. It is null until startBtnAnim runs and null again after
	 * onDestroy, so every use goes through a safe call.
	 */
	private var setCustom: AnimatorSet? = null

	private fun initExoPlayer() {
		OutlineHelper.applyRoundedOutline(playerView?.videoSurfaceView, ScreenUtils.dpToPx(16f), 0)
		exoPlayerUtil.init(context, object : Player.Listener {
			override fun onPlaybackStateChanged(playbackState: Int) {
				super.onPlaybackStateChanged(playbackState)

				// Restarting on STATE_ENDED keeps the clip looping while the dialog is visible.
				if (playbackState == Player.STATE_ENDED) {
					exoPlayerUtil.restart()
				}
			}
		})
	}

	private fun startBtnAnim() {
		setCustom = AnimatorSet()
		// Each axis scales 1.0 to 1.1 and back to 1.0 within one 1000 ms cycle, repeating forever,
		// so the button swells by 10% and returns. Both keyframe ends are 1.0, so REVERSE gives
		// the same motion as a plain restart would.
		val anim1 =
			ObjectAnimator.ofFloat(mTvSetWallpaper, View.SCALE_X, 1.0f, 1.1f, 1.0f)
				.apply {
					repeatMode = ValueAnimator.REVERSE
					repeatCount = ValueAnimator.INFINITE
				}
		val anim2 =
			ObjectAnimator.ofFloat(mTvSetWallpaper, View.SCALE_Y, 1.0f, 1.1f, 1.0f)
				.apply {
					repeatCount = ValueAnimator.INFINITE
					repeatMode = ValueAnimator.REVERSE
				}


		// Setting duration on the AnimatorSet applies 1000 ms to both children, which keeps the
		// two axes in step.
		setCustom?.playTogether(anim1, anim2)
		setCustom?.interpolator = LinearInterpolator()
		setCustom?.duration = 1000
		setCustom?.start()
	}

	/**
	 * This must be called before the user taps the button. If it is never called or is given null,
	 * tapping the button only dismisses.
	 */
	fun showWallPaperAction(setWallPaperAction: (() -> Unit)?) {
		this.setWallPaperAction = setWallPaperAction
	}

	@OnClick(R.id.mTvSetWallpaper, R.id.ivClose)
	fun click(view: View) {
		when (view.id) {
			R.id.ivClose -> {
				dismiss()
			}

			R.id.mTvSetWallpaper -> {
				// Dismissing before invoking means the action runs while the dialog is already
				// closing.
				dismiss()
				setWallPaperAction?.invoke()
			}
		}
	}

	override fun getViewContext(): FragmentActivity? {
		return activity
	}

	override fun inject() {
		presenter = SettingsPresenter()
	}

	override fun getLayout(): Int {
		return R.layout.dialog_aiface_set_wallpager
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Listeners are removed before cancel so that cancel delivers no cancel or end callbacks
		// into a fragment being destroyed.
		setCustom?.removeAllListeners()
		setCustom?.cancel()
		setCustom = null

		exoPlayerUtil.release()
	}

	override fun onPause() {
		super.onPause()

		// Only a running set is paused here, and onResume resumes only a paused one, so an
		// animation that never started stays idle.
		setCustom?.let {
			if (it.isRunning) {
				setCustom?.pause()
			}
		}
		exoPlayerUtil.pauseOnMainThread()
	}

	override fun onResume() {
		super.onResume()

		setCustom?.let {
			if (it.isPaused) {
				setCustom?.resume()
			}
		}

		exoPlayerUtil.resumeOnMainThread()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		// The width is 81% of the screen, with a 0.5 dim behind it: a 1080px-wide screen gives
		// 874px.
		if (dialog != null) {
			dialog!!.window!!.setGravity(Gravity.CENTER)
			dialog!!.window!!.setWindowAnimations(R.style.DialogCenterAnimation)
			val w = ScreenUtils.screenWidth()
			val lp = dialog!!.window!!.attributes
			lp.width = (w * 0.81f).toInt()
			dialog!!.window!!.setDimAmount(0.5f)
			dialog!!.window!!.attributes = lp
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Back presses and outside taps are blocked, so only the two buttons in click close the
		// dialog.
		dialog!!.setCancelable(false)
		dialog!!.setCanceledOnTouchOutside(false)
		initExoPlayer()
		exoPlayerUtil.play(playerView, ServerUrls.or("http://cdn.example/") + "media/default/2404/23/1713851685_AGy4pzFEkE.mp4")
	}
}
