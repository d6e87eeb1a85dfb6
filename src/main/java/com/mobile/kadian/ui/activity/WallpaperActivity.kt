/*
 * Previews a wallpaper whose path comes from saved state, intent extras or a sticky
 * WallPaperPathEvent, and lets supported users apply it. initUI branches on the path: a video path
 * plays muted and looping through ExoPlayer in a zoomable surface, while anything else is shown as
 * an image, either decoded from Base64 or loaded through Coil, and the bitmap is kept in
 * wallPaperBitmap. initUI also sets wallpaperType, which the action button's click handler
 * dispatches on. Image wallpapers go to WallpaperSetter with the preview's zoomed rectangle; video
 * wallpapers are written to SharedPreferences before the system live-wallpaper picker opens.
 * Unsupported users get a membership dialog, and payment or bind events restyle the button.
 */
package com.mobile.kadian.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.HomeView2
import app.core.AppConstants
import app.core.UserSession
import app.files.FileBase64Util
import app.files.ScreenUtils
import app.helper.isBase64
import app.ui.setDelayClickListener
import billing.BillingService
import com.blankj.utilcode.util.ImageUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.mobile.kadian.R
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.event.WallPaperPathEvent
import com.mobile.kadian.databinding.ActivitySetWallpaperBinding
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.wallpager.livewallpaper
import com.noober.background.drawable.DrawableCreator
import com.otaliastudios.zoom.ZoomSurfaceView
import aiface.PaymentPresenter
import kotlinx.coroutines.launch
import logging.Logger
import com.ortiz.touchview.OnTouchImageViewListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import coil.request.ImageRequest
import wallpaper.WallpaperSetter
import wallpaper.WallpaperTarget
import org.greenrobot.eventbus.EventBus

class WallpaperActivity : BaseBindingActivity<ActivitySetWallpaperBinding, PaymentPresenter>(),
    HomeView2 {
    /**
     * Holds a video path, an image path or URL, or a Base64 image string; obtainData reports
     * failure while it is still null.
     */
    private var wallPaperPath: String? = null
    /**
     * Built only for video paths in initExoPlayer; it is paused and resumed with the activity,
     * then released and set to null in onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Created on the first showVipDialog call and reused for later taps.
     */
    private var dialogMember: DialogMember? = null
    /**
     * Filled synchronously for Base64 input, or when the Coil target receives its drawable;
     * setImageWallpaper refuses to proceed while it is null.
     */
    private var wallPaperBitmap:Bitmap?=null
    /**
     * Stays 0 until initUI assigns WALLPAPER_VIDEO or WALLPAPER_IMAGE; the click handler ignores
     * any other value.
     */
    private var wallpaperType:Int = 0
    /**
     * Restyles the action button from UserSession.isSupported(): supported users get the "use now"
     * text, a hidden mTvVipUse badge and a solid rounded background, and others get the "get pro"
     * text, a visible badge and a gradient. Runs from initUI and again on payment or bind events.
     */
    private fun changeBtnUi(binding:ActivitySetWallpaperBinding) {
        if (UserSession.isSupported()) {
            binding.mTvGetPro.text = getString(R.string.default_values_subscriptionactivity_use_now)
            binding.mTvVipUse.visibility = View.INVISIBLE
            val creator = DrawableCreator.Builder()
            creator.setCornersRadius(ScreenUtils.dp2px(4f).toFloat())
            creator.setSolidColor(Color.parseColor("#8B52FF"))
            val background = creator.build()
            this.binding.mTvGetPro.background = background
            this.binding.mTvGetPro.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.mTvGetPro.text = getString(R.string.default_values_home_get_pro)
            binding.mTvVipUse.visibility = View.VISIBLE
            val creator = DrawableCreator.Builder()
            creator.setCornersRadius(ScreenUtils.dp2px(4f).toFloat())
            creator.setGradientAngle(0)
            creator.setGradientColor(Color.parseColor("#FEFFDA"), Color.parseColor("#FFBD98"))
            val background = creator.build()
            this.binding.mTvGetPro.background = background
            this.binding.mTvGetPro.setTextColor(Color.parseColor("#704C3B"))
        }
    }
    /**
     * The two wallpaperType values, plus the key used to read the path from the saved-state bundle
     * and the intent extras.
     */
    companion object {
        const val WALLPAPER_IMAGE = 2
        const val WALLPAPER_PATH = "wallpaper_path"
        const val WALLPAPER_VIDEO = 1
    }
    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun inject() {
        presenter = PaymentPresenter()
    }

    override fun getLayout(): Int = 0

    /**
     * Later sources override earlier ones: intent extras replace the saved-state value, and a
     * pending sticky WallPaperPathEvent replaces both. Removing the sticky event consumes it. The
     * result is true only when some source supplied a path, and an exception is printed but still
     * falls through to that check.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        try {
            savedInstanceState?.apply {
                wallPaperPath = getString(WALLPAPER_PATH)
            }
            intent.extras?.apply {
                wallPaperPath = getString(WALLPAPER_PATH)
            }
            val wallPaperEvent = EventBus.getDefault().removeStickyEvent(WallPaperPathEvent::class.java)
            if(wallPaperEvent != null){
                Logger.log("removeStickyEvent.path 有值")
                wallPaperPath = wallPaperEvent.path
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return wallPaperPath != null
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Has ImmersionBar offset the custom title bar for the status bar.
        ImmersionBar.setTitleBar(this, binding.tilte.topTitle)
    }

    /**
     * For video, shows the surface and starts the player. For images, shows the image view and
     * produces the bitmap. Button styling is applied last in both branches.
     */
    private fun initUI(binding:ActivitySetWallpaperBinding) {
        if (PictureMimeType.isUrlHasVideo(wallPaperPath)) {
            wallpaperType = WALLPAPER_VIDEO
            binding.fullVideo.visibility = View.VISIBLE
            binding.mIvWallpaper.visibility = View.GONE
            initExoPlayer()
        } else {
            wallpaperType = WALLPAPER_IMAGE
            binding.fullVideo.visibility = View.GONE
            binding.mIvWallpaper.visibility = View.VISIBLE
            wallPaperPath?.let {
                // Base64 input is decoded right here, so wallPaperBitmap is ready before any
                // click, and Coil only displays it.
                if (isBase64(it)) {
                    wallPaperBitmap = FileBase64Util.decodeBase64ToBitmap(it)
                    // Load the decoded bitmap into the preview
                    coil.Coil.imageLoader(binding.mIvWallpaper.context)
                        .enqueue(ImageRequest.Builder(binding.mIvWallpaper.context).data(wallPaperBitmap).target(binding.mIvWallpaper).build())
                } else {
                    // A custom target is used instead of the view so the loaded drawable can be
                    // kept as a Bitmap for applying later; errors are ignored, which leaves
                    // wallPaperBitmap null.
                    val imageRequest: ImageRequest = ImageRequest.Builder(this)
                        .data(wallPaperPath)
                        .target(object : coil.target.Target {
                            override fun onSuccess(result: Drawable) {
                                wallPaperBitmap = ImageUtils.drawable2Bitmap(result)
                                binding.mIvWallpaper.setImageBitmap(wallPaperBitmap)
                            }

                            override fun onError(error: Drawable?) {}
                            override fun onStart(placeholder: Drawable?) {}
                        })
                        .build()

                    coil.Coil.imageLoader(this).enqueue(imageRequest)
                }
            }
        }
        changeBtnUi(binding)
    }

    /**
     * Builds a muted, looping player that renders into the ZoomSurfaceView surface once that
     * surface exists. It also passes the video size to the zoom engine so pans and zooms map onto
     * video pixels, and installs the double-tap zoom handler.
     */
    private fun initExoPlayer() {
        exoPlayer = ExoPlayer.Builder(this).setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING).build()
        binding.fullVideo.addCallback(object : ZoomSurfaceView.Callback {
            override fun onZoomSurfaceCreated(view: ZoomSurfaceView) {
                // The surface is only usable after creation, so the player is attached inside this
                // callback rather than at build time.
                exoPlayer?.setVideoSurface(binding.fullVideo.surface)
            }

            override fun onZoomSurfaceDestroyed(view: ZoomSurfaceView) {
                if (exoPlayer?.isPlaying == true) {
                    exoPlayer?.stop()
                    exoPlayer?.release()
                }
            }
        })
        exoPlayer?.let {
            it.volume = 0f
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // On the ended state, replay seeks to position 0 and plays again.
                    if (playbackState == Player.STATE_ENDED) {
                        replay()
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    // Gives the zoom engine the content dimensions, for example 1080 by 1920, so
                    // its matrix matches the decoded video.
                    binding.fullVideo.setContentSize(videoSize.width.toFloat(), videoSize.height.toFloat())
                }
            })
            it.repeatMode = Player.REPEAT_MODE_ONE
            it.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            val mediaItem = MediaItem.fromUri(Uri.parse(wallPaperPath))
            it.setMediaItem(mediaItem)
            it.prepare()
            it.play()
        }

        // A one-element array holds the last ACTION_DOWN time so the lambda can update it. It
        // starts at setup time, so a tap within 300 ms of setup also counts; for example, downs at
        // t=1000 and t=1250 differ by 250 ms and toggle the zoom.
        val timeArray = longArrayOf(0L)
        timeArray[0] = System.currentTimeMillis()
        binding.fullVideo.setOnTouchListener { view, motionEvent ->
            binding.fullVideo.onTouchEvent(motionEvent)
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val currentime = System.currentTimeMillis()
                // A second touch within 300 ms toggles the zoom
                if (currentime - timeArray[0] <= 300) {
                    // A zoom above 1.01 counts as zoomed in, so the tap zooms back out; otherwise
                    // it zooms in by a factor of 4.
                    if (binding.fullVideo.zoom >= 1.01) {
                        binding.fullVideo.zoomTo(-4f, true)
                    } else {
                        binding.fullVideo.zoomTo(4.0f, true)
                    }
                }
                val stringBuilder = StringBuilder()
                stringBuilder.append("movtion ")
                stringBuilder.append(currentime - timeArray[0])
                stringBuilder.append(" type of")
                // Updated on every down, so a third tap is compared with the second one.
                timeArray[0] = System.currentTimeMillis()
            }
            true
        }
    }

    /**
     * Returns true when nothing was started because the bitmap is not ready, after showing an
     * error, and false once the coroutine launches. WallpaperSetter receives the image view's
     * zoomedRect so the visible crop is applied to the home screen only. The launch is tied to
     * lifecycleScope and is cancelled when the activity is destroyed.
     */
    private fun setImageWallpaper(binding: ActivitySetWallpaperBinding):Boolean {
        val bitmap = wallPaperBitmap
        if(bitmap == null){
            showError("please wait for the image to load")
            return true
        }
        lifecycleScope.launch {
            WallpaperSetter.setWallpaper(
                this@WallpaperActivity, bitmap, binding.mIvWallpaper.zoomedRect,
                WallpaperTarget.HomeScreen
            )
        }
        return false
    }

    /**
     * Stores the video path and the visible region in the "LiveWallpaper" preferences, both as raw
     * values and divided by the surface width and height. It then opens the system picker for the
     * livewallpaper component. Any exception is printed and swallowed.
     */
    private fun setVideoWallpaper(binding: ActivitySetWallpaperBinding) {
        try {
            val rectF: RectF
            if (binding.mIvWallpaper.visibility == View.VISIBLE) {
                rectF = binding.mIvWallpaper.zoomedRect
            } else {
                // In the engine's 3x3 matrix values, index 2 is the x translation and index 5 the
                // y translation, used here as left and top.
                val matrix = binding.fullVideo.engine.matrix
                val arr = FloatArray(9)
                matrix.getValues(arr)
                val left = arr[2]
                val mat = binding.fullVideo.engine.matrix
                val farr = FloatArray(9)
                mat.getValues(farr)
                val top = farr[5]
                rectF = RectF(left, top, 0.0f, 0.0f)
            }
            val sharedPref: SharedPreferences = getSharedPreferences("LiveWallpaper", MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPref.edit()
            editor.putString("Video_Path", wallPaperPath)
            editor.putString("Media_Type", "video")
            editor.putFloat("left", rectF.left)
            editor.putFloat("top", rectF.top)
            editor.putFloat("right", rectF.right)
            editor.putFloat("bottom", rectF.bottom)
            // Ratio example: a left of -270 on a 1080-pixel-wide surface stores Rleft as -0.25.
            editor.putFloat("Rleft", rectF.left / binding.fullVideo.getWidth())
            editor.putFloat("Rtop", rectF.top / binding.fullVideo.getHeight())
            editor.putFloat("Rright", rectF.right / binding.fullVideo.getWidth())
            editor.putFloat("Rbottom", rectF.bottom / binding.fullVideo.getHeight())
            editor.apply()
            val wpm = WallpaperManager.getInstance(this)
            val info = wpm.wallpaperInfo
            val comp = ComponentName(applicationContext, livewallpaper::class.java)
            // When livewallpaper is already the active system wallpaper, its releaseCallback runs
            // and the system wallpaper is cleared before the picker is opened for the same
            // component.
            if (info != null && info.component == comp) {
                livewallpaper.releaseCallback.invoke()
                wpm.clear(WallpaperManager.FLAG_SYSTEM)
            }
            // NO_HISTORY keeps the picker activity out of the back stack once the user leaves it.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, comp)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers for EventBus and opens the billing connection before building the UI; onDestroy
     * undoes both.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        EventBus.getDefault().register(this)
        BillingService.startConnection(this)
        binding.apply {
            initUI(this)
            initListener(this)
        }
    }

    private fun initListener(binding: ActivitySetWallpaperBinding) {
        binding.mIvWallpaper.setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove() {}
        })
        // Supported users apply the wallpaper by type; a true result from setImageWallpaper ends
        // the handler early. Other users see the membership dialog.
        binding.mTvGetPro.setDelayClickListener {
            if (UserSession.isSupported()) {
                when (wallpaperType) {
                    WALLPAPER_VIDEO -> {
                        setVideoWallpaper(binding)
                    }
                    WALLPAPER_IMAGE -> {
                        if(setImageWallpaper(binding)) return@setDelayClickListener
                    }
                    else -> {
                        return@setDelayClickListener
                    }
                }
            } else {
                showVipDialog()
            }
        }
        binding.tilte.titleBackIv.setOnClickListener {
            finish()
        }
    }
    private fun replay() {
        exoPlayer?.seekTo(0L)
        exoPlayer?.play()
    }

    /**
     * Unregisters, ends billing, then stops and releases the player; nulling the field turns any
     * later player calls into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        BillingService.endConnection()

        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * With an Any parameter this subscriber receives every posted event on the main thread, but
     * only PaySuccessEvent and BindAccountEvent refresh the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        if (event == null) return
        if (event is PaySuccessEvent || event is BindAccountEvent) {
            changeBtnUi(binding)
        }
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Seeks to the current content position before resuming, falling back to 0 if the player
        // is missing.
        exoPlayer?.seekTo(exoPlayer?.contentPosition ?: 0L)
        exoPlayer?.play()
    }

    /**
     * Builds the dialog once with a purchase point tagged by AppConstants.wallPaperPayTag and
     * "set_wallpaper"; its last callback calls loadingComplete.
     */
    private fun showVipDialog() {
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(0, 0, 16, null, null, null, null, AppConstants.wallPaperPayTag, "set_wallpaper"),
                null,
                {},
                { loadingComplete() }
            )
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")

    }
}
