/*
 * Shows a saved face-swap result as either a still image or a looping video, picked by
 * swappingType. obtainData fills videoPath, swappingType and firstIn from the saved-state bundle
 * or the launch intent, and onSaveInstanceState writes the same three keys back so a recreated
 * screen gets them again. onViewCreated then switches views, loads the image through Glide or
 * hands the path to the VideoPlayer, and wires the buttons. The one player is resumed in onResume,
 * paused in onPause and released in onDestroy. A tap on the video view toggles playback and shows
 * the play button while paused.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.R
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.databinding.ActivityAiFaceSaveSuccessBinding
import com.mobile.kadian.ui.BaseBindingActivity
import app.core.UserSession
import app.core.AppConstants
import app.core.AppFlags
import app.ai.contract.PlainView2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceStore
import aiface.SettingsPresenter
import app.files.FileBase64Util
import app.files.FileUtils2
import app.files.ProbabilityUtil
import app.files.ScreenUtils
import app.files.VideoPlayer
import widget.CenterCropDrawable

class AiFaceSaveSuccessActivity : BaseBindingActivity<ActivityAiFaceSaveSuccessBinding, SettingsPresenter>(), PlainView2 {
    /**
     * Created once in init. initExoPlayer must run before play, and release in onDestroy ends its
     * use.
     */
    private val exoPlayerUtil: VideoPlayer
    /**
     * When true, the watermark is set to INVISIBLE after the result loads, so it keeps its layout
     * space but is not drawn.
     */
    private var firstIn: Boolean = false
    private var isClickClose: Boolean = false
    private var isPause: Boolean = false
    private var isPlay: Boolean = false
    /**
     * Stays 0 when no Swap_Type key is given, and 0 takes the video branch.
     */
    private var swappingType: Int = 0
    /**
     * Either a file path or, for the image type, text that is decoded as Base64 when no file
     * exists at it. When it is null, no result is loaded.
     */
    private var videoPath: String? = null

    init {
        exoPlayerUtil = VideoPlayer()
    }

    // Type 1 shows an image result, any other type a video
    private fun changeUI() {
        binding.mIvView.setVisibility(if (swappingType == 1) View.VISIBLE else View.GONE)
        binding.cardVideoView.setVisibility(if (swappingType == 1) View.GONE else View.VISIBLE)
    }

    /**
     * The listener restarts playback on STATE_ENDED, which makes the result loop for as long as
     * the screen is open.
     */
    private fun initExoPlayer() {
        exoPlayerUtil.init(this, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Loop the video once playback has ended
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayerUtil.restart()
                }
            }
        })
    }

    /**
     * Player errors are caught so the watermark step below still runs. The watermark is hidden
     * first and only filled when an image file exists at AppConstants.vipPopValue.
     */
    private fun initVideoView(path: String) {
        val activityAiFaceSaveSuccessBinding: ActivityAiFaceSaveSuccessBinding = binding
        try {
            initExoPlayer()
            exoPlayerUtil.play(activityAiFaceSaveSuccessBinding.mVideoView, path)
        } catch (e: Exception) {
        }
        activityAiFaceSaveSuccessBinding.mIvWatermark.setVisibility(View.GONE)
        if (FileUtils2.isPathExists(AppConstants.vipPopValue)) {
            // Memory and disk caching are skipped so a file replaced at the same path is read
            // fresh each time.
            Glide.with(this).load(AppConstants.vipPopValue).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(activityAiFaceSaveSuccessBinding.mIvWatermark)
        }
    }

    /**
     * Reads the "adSwitch" JSON preference. An empty or malformed value throws inside the try and
     * is only logged. The interstitial is requested only when the switch is on and the chance roll
     * at the configured rate passes.
     */
    private fun loadAd() {
        try {
            val adSwitchBean: AdSwitchBean =
                GsonUtils.fromJson(PreferenceStore.getInstance().getString("adSwitch", ""), AdSwitchBean::class.java) as AdSwitchBean
            if (adSwitchBean.save_interstitial.switch && ProbabilityUtil.chance(
                    adSwitchBean.save_interstitial.rate
                )
            ) {
                loadTopOnInterstialAd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadTopOnInterstialAd() {
    }

    protected override fun getLayout(): Int {
        return 0
    }

    protected override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.topTitle).navigationBarColor(R.color.bg_151515).init()
    }

    protected override fun inject() {
        presenter = SettingsPresenter()
    }

    /**
     * The bundle wins over the intent, so state saved before recreation overrides the original
     * extras. Only keys that are present are read, so absent ones keep their field defaults, for
     * example swappingType stays 0.
     */
    protected override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            if (bundle.containsKey("video_path")) {
                videoPath = bundle.getString("video_path")
            }
            if (bundle.containsKey("Swap_Type")) {
                swappingType = bundle.getInt("Swap_Type", 0)
            }
            if (bundle.containsKey("first_in")) {
                firstIn = bundle.getBoolean("first_in", false)
            }
        } else if (getIntent() != null) {
            if (getIntent().hasExtra("video_path")) {
                videoPath = getIntent().getStringExtra("video_path")
            }
            if (getIntent().hasExtra("Swap_Type")) {
                swappingType = getIntent().getIntExtra("Swap_Type", 0)
            }
            if (getIntent().hasExtra("first_in")) {
                firstIn = getIntent().getBooleanExtra("first_in", false)
            }
        }
        return super.obtainData(bundle)
    }

    protected override fun onDestroy() {
        // The player is released before the superclass teardown runs.
        release()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected override fun onPause() {
        // Pausing here and resuming in onResume keeps the video from playing while the screen is
        // hidden.
        pause()
        super.onPause()
        isPause = true
    }

    protected override fun onResume() {
        start()
        super.onResume()
        isPause = false
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys that obtainData reads, so a recreated activity restores the result it
        // was showing.
        try {
            outState.putString("video_path", videoPath)
            outState.putInt("Swap_Type", swappingType)
            outState.putBoolean("first_in", firstIn)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected override fun onViewCreated() {
        super.onViewCreated()
        EventBus.getDefault().register(this)
        // Must run after obtainData so it sees the restored swappingType.
        changeUI()
        Glide.with(this).asDrawable().load(R.mipmap.icon_video_result_bg).centerCrop().into(binding.mIvResultBg)
        val path: String? = videoPath
        if (path != null) {
            if (swappingType == 1) {
                binding.mIvWatermark.setVisibility(View.GONE)
                val requestOptions: com.bumptech.glide.request.RequestOptions =
                    com.bumptech.glide.request.RequestOptions.bitmapTransform(
                        com.bumptech.glide.load.MultiTransformation(
                            com.bumptech.glide.load.resource.bitmap.FitCenter(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(8.0f))
                        )
                    )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(CenterCropDrawable(getResources(), R.mipmap.ic_place_holder_template))
                        .error(CenterCropDrawable(getResources(), R.mipmap.ic_place_holder_template))
                // An existing file is loaded by its path. Otherwise the string is treated as
                // Base64 and decoded to a Bitmap, so Glide receives either a String or a Bitmap.
                val source: Any? = if (FileUtils2.isPathExists(path)) {
                    path
                } else {
                    FileBase64Util.decodeBase64ToBitmap(path)
                }
                // Rounds the image corners by 8 dp converted to pixels.
                Glide.with(this).load(source).transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(ConvertUtils.dp2px(8.0f))).into(binding.mIvView)
            } else {
                initVideoView(path)
            }
        }
        // Runs after both branches, so INVISIBLE overrides the GONE that initVideoView set.
        if (firstIn) {
            binding.mIvWatermark.setVisibility(View.INVISIBLE)
        }
        if (AppFlags.getInstance().isAdAllowed()) {
            loadAd()
        }
        // Home opens HomeUI without a bundle, while the back arrow only finishes this screen.
        binding.titleBackHome.setOnClickListener(View.OnClickListener { UserSession.startActivityNoBundle(this, HomeUI::class.java, false) })
        binding.titleBackIv.setOnClickListener(View.OnClickListener { finish() })
        // If the video is playing, the tap shows the play button and pauses it. Otherwise it hides
        // the button and resumes.
        binding.mVideoView.setOnClickListener(View.OnClickListener {
            if (exoPlayerUtil.isPlaying()) {
                binding.playBtn.setVisibility(View.VISIBLE)
                pause()
                return@OnClickListener
            }
            binding.playBtn.setVisibility(View.GONE)
            exoPlayerUtil.resumeOnMainThread()
        })
    }

    fun pause() {
        exoPlayerUtil.pauseOnMainThread()
    }

    fun release() {
        exoPlayerUtil.release()
    }

    fun start() {
        exoPlayerUtil.resumeOnMainThread()
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
    }

    /**
     * These keys match the ones read and saved above, so callers can use them for the launch
     * extras.
     */
    companion object {
        const val Swap_Type: String = "Swap_Type"
        const val Video_Path: String = "video_path"
    }
}
