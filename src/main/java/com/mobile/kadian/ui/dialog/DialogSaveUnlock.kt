/*
 * Shows a centered dialog that cannot be cancelled and loops a short video in a rounded player,
 * with two exits: continue or close. Callers get it from create, which stores both callbacks on
 * the instance. onViewCreated logs a show event, sets up the player and starts playback. onPause,
 * onResume and onDestroy then pause, resume and release that player along with the fragment.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ai.contract.PlainView2
import app.files.ScreenUtils
import app.files.TrackingEvent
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

class DialogSaveUnlock : BaseDialogFragment<SettingsPresenter>(), PlainView2 {
	private val exoPlayerUtil = VideoPlayer()

	@BindView(R.id.playerView)
	@JvmField
	var playerView: StyledPlayerView? = null

	@BindView(R.id.mTvContinue)
	@JvmField
	var mTvContinue: TextView? = null

	/**
	 * Only create sets these callbacks. For an instance built any other way both stay null, and
	 * click then just dismisses.
	 */
	private var continueAction: (() -> Unit)? = null
	private var dismissAction: (() -> Unit)? = null

	private fun initExoPlayer() {
		// Clips the video surface to 16dp rounded corners, converted to pixels for the current
		// screen.
		OutlineHelper.applyRoundedOutline(playerView?.videoSurfaceView, ScreenUtils.dpToPx(16f), 0)
		exoPlayerUtil.init(context, object : Player.Listener {
			override fun onPlaybackStateChanged(playbackState: Int) {
				super.onPlaybackStateChanged(playbackState)
				// Restarting when playback ends makes the clip loop for as long as the dialog is
				// shown.
				if (playbackState == Player.STATE_ENDED) {
					exoPlayerUtil.restart()
				}
			}
		})
	}

	@OnClick(R.id.mTvContinue, R.id.ivClose)
	fun click(view: View) {
		when (view.id) {
			// Close runs its callback before dismissing. Continue dismisses first and then runs
			// its callback, so that action runs with the dialog already closing.
			R.id.ivClose -> {
				dismissAction?.invoke()
				dismiss()
			}

			R.id.mTvContinue -> {
				dismiss()
				continueAction?.invoke()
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
		return R.layout.dialog_una_save
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
	}

	override fun onDestroy() {
		super.onDestroy()
		exoPlayerUtil.release()
	}

	override fun onPause() {
		super.onPause()
		exoPlayerUtil.pauseOnMainThread()
	}

	override fun onResume() {
		super.onResume()
		exoPlayerUtil.resumeOnMainThread()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		// The width is 81% of the screen: on a 1080px-wide screen, (1080 * 0.81f).toInt() gives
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
		// Back presses and outside taps are both blocked, so only the two buttons handled in click
		// can close the dialog.
		dialog!!.setCancelable(false)
		dialog!!.setCanceledOnTouchOutside(false)

		onStatis(TrackingEvent.save_popup_show.eventId)

		initExoPlayer()
		// The video address is what ServerUrls.or returns for the given base, followed by a fixed
		// media path.
		exoPlayerUtil.play(playerView, ServerUrls.or("http://cdn.example/") + "media/default/2404/23/1713851553_4N2nwAXbYx.mp4")
	}

	companion object {
		/**
		 * args stays empty, because the callbacks are kept in fields rather than in the Bundle.
		 */
		fun create(continueAction: () -> Unit, dismissAction: () -> Unit): DialogSaveUnlock {
			val args = Bundle()
			val fragment = DialogSaveUnlock()
			fragment.continueAction = continueAction
			fragment.dismissAction = dismissAction
			fragment.arguments = args
			return fragment
		}
	}
}
