/*
 * Hosts a video-cutout editor that stacks up to three video tracks on one shared timeline: a
 * bottom background, a top cutout clip with an optional alpha mask, and a foreground overlay.
 * onViewCreated creates the timeline and its tracks, then after a short delay sizes the preview,
 * loads the top clip and wires up touch gestures. Gestures edit the top track's Transform 2D
 * effect through stored scale, rotation and offset values. The bottom track is repeated or trimmed
 * to match the top track's length. saveVideo compiles the whole timeline, and the compile callback
 * reports the result through SaveCallback.
 */
package com.mobile.kadian.ui.fragment

import android.graphics.Point
import android.graphics.PointF
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import binding.ViewBindingProperty
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoFx
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack
import com.mobile.kadian.R
import com.mobile.kadian.databinding.FrVideoCutoutBinding
import com.mobile.ms.view.TransformView
import editor.CompileHelper
import editor.NvsSessionManager
import editor.ResolutionUtils
import editor.TimelineFactory
import editor.VideoConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

/**
 * 视频抠图
 */
class FrVideoCutout : Fragment(R.layout.fr_video_cutout) {
    companion object {
        const val KEY_TOP_LEVEL_PATH = "key_top_level_path"
        const val BACKGROUND_MAX_SCALE = 10f
        const val BACKGROUND_MIM_SCALE = 0.1F

        /**
         * Lives in the companion, so every instance of this fragment shares one timeline, which
         * getTimeline exposes to other code. It is set in createTimeline and set back to null in
         * onDestroyView, so callers of getTimeline must handle null.
         */
        private var mTimeline: NvsTimeline? = null

        /**
         * Only stores the top clip path in the arguments; onViewCreated reads it back when the
         * delayed setup runs.
         */
        fun newInstance(topPath: String): FrVideoCutout {
            val bundle = Bundle()
            bundle.putString(KEY_TOP_LEVEL_PATH, topPath)
            val fragment = FrVideoCutout()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * 返回time line
         */
        fun getTimeline(): NvsTimeline? {
            return mTimeline
        }
    }

    private val mStreamingContext: NvsStreamingContext by lazy {
        NvsStreamingContext.getInstance()
    }

    /**
     * Calls the generated static bind method by reflection on the fragment's root view, so it can
     * only be used after onCreateView has produced that view.
     */
    private val viewBinding: FrVideoCutoutBinding by ViewBindingProperty { fragment: Fragment ->
        FrVideoCutoutBinding::class.java
            .getDeclaredMethod("bind", View::class.java)
            .invoke(null, fragment.requireView()) as FrVideoCutoutBinding
    }

    val defaultVolumeValue = 1F
    /**
     * Gain of zero mutes the bottom and foreground tracks, so only the top track is heard.
     */
    val defaultBottomVolumeValue = 0F

    /**
     * Set by saveVideo and read in onCompileFinished, so the media scan targets the file that was
     * just written.
     */
    private var mCompileVideoPath = ""

    private var topPath = ""
    private var topMaskPath = ""
    private var bottomPath = ""
    private var foregroundPath = ""

    private var mTopTrimInPoint = 0L
    private var mTopTrimOutPoint = 0L
    private var mBottomTrimInPoint = 0L
    private var mBottomTrimOutPoint = 0L
    /**
     * The old* values are the gesture baselines: each move or pinch is added to or multiplied onto
     * them, then they are overwritten with the result, so effects build up across gestures.
     */
    var oldDegree = 0.0
    var oldTransX = 0.0
    var oldTransY = 0.0
    var oldScale = 1F
    private var mTopRotateAngle: Double = 0.0
    private var mTopScaleValue: Double = 1.0
    private var mUpTransX: Double = 0.0
    private var mUpTransY: Double = 0.0
    private lateinit var mVideoForeground: NvsVideoTrack
    private lateinit var mVideoTrackTop: NvsVideoTrack
    /**
     * Public switch: while false, drag and pinch are ignored and lifting the finger only restarts
     * playback.
     */
    var allowZoom = false
    private lateinit var mVideoTrackBottom: NvsVideoTrack
    /**
     * Set to true by onPlaybackStopped and to false by onPlaybackPreloadingCompletion; onUp reads
     * it to decide whether to restart playback.
     */
    private var playStop = false

    private val touchEventListener: TransformView.OnPipTouchListener by lazy {
        object : TransformView.OnPipTouchListener {
            override fun onDown(downPoint: PointF) {

            }

            override fun onMove(prePointF: PointF, nowPointF: PointF) {

                val dragX = nowPointF.x - prePointF.x
                val dragY = nowPointF.y - prePointF.y

                // Zero deltas are skipped so that no needless effect update and seek happen.
                if (dragX == 0F && dragY == 0F) {
                    return
                }
                if (!allowZoom) {
                    return
                }
                val finalX = oldTransX + dragX
                // The vertical delta is subtracted, so dragging down lowers Trans Y while dragging
                // right raises Trans X.
                val finalY = oldTransY - dragY
                LogUtils.i("onDrag x:$finalX y:$finalY")
                mUpTransX = finalX
                mUpTransY = finalY
                updateTopTrackTransform2DFx()
                // Seeking to frame 0 redraws the preview so the new transform shows while the
                // finger is still down.
                seekTimeline(0)
                oldTransX = finalX
                oldTransY = finalY
            }

            override fun onScale(scale: Float, degree: Float) {
                if (scale == 1F && degree == 0F) {
                    return
                }
                if (!allowZoom) {
                    return
                }
                // Example: oldScale 8 and a pinch factor of 1.5 give 12, which is clamped to 10; a
                // value of 0.05 would be raised to 0.1.
                var finalScale = oldScale * scale
                val finalDegree = oldDegree + degree
                if (finalScale > BACKGROUND_MAX_SCALE) {
                    finalScale = BACKGROUND_MAX_SCALE
                }
                if (finalScale < BACKGROUND_MIM_SCALE) {
                    finalScale = BACKGROUND_MIM_SCALE
                }
                mTopScaleValue = finalScale.toDouble()
                mTopRotateAngle = finalDegree
                updateTopTrackTransform2DFx()
                seekTimeline(0)
                oldScale = finalScale
                oldDegree = finalDegree
            }

            override fun onUp(p: PointF) {
                if (!allowZoom) {
                    if (playStop) {
                        // With gestures disabled, a tap restarts the whole timeline only if
                        // playback had stopped.
                        playVideo(0, mTimeline!!.duration)
                    }
                    return
                }
                // Each move or pinch seeks to frame 0, so playback of the full timeline is always
                // restarted when the finger lifts.
                playVideo(0, mTimeline!!.duration)
            }

            override fun onDelete() {

            }

            override fun onTopRightTap() {


            }

            override fun onBottomRightTap() {


            }

            override fun onBottomLeftTap() {

            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the shared timeline from the streaming context and clears the companion field.
        removeTimeline()
    }

    override fun onPause() {
        super.onPause()
        mStreamingContext.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        mStreamingContext.resumePlayback()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If creating the timeline fails, no callbacks are set and the tracks stay uninitialised,
        // so later calls such as setBottomVideo would fail on the lateinit tracks.
        if (!createTimeline()) {
            return
        }
        LogUtils.e("createTimeline")
        // Runs after 100 ms; setLiveWindowRatio reads transformView's measured height, which is
        // zero until layout has run.
        viewBinding.liveWindow.postDelayed({
            setLiveWindowRatio()
            topPath = arguments?.getString(KEY_TOP_LEVEL_PATH).orEmpty()

            initTrackClip()

            viewBinding.transformView.setOnPipTouchListener(touchEventListener)


        }, 100)

        // 视频导出状态回调
        mStreamingContext.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileProgress(nvsTimeline: NvsTimeline, progress: Int) {

            }

            // Clears the compile configurations, asks the media scanner to index the new MP4 so it
            // appears in the gallery, then tells the listener set by saveVideo.
            override fun onCompileFinished(nvsTimeline: NvsTimeline) {
                //编译完成
                mStreamingContext.setCompileConfigurations(null)
                //保存生成的视频文件到相册
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(mCompileVideoPath),
                    arrayOf("video/mp4"),
                    null
                )

                compileVideoListener?.onComplete()
            }

            override fun onCompileFailed(nvsTimeline: NvsTimeline) {
                compileVideoListener?.onFailed()
            }
        })

        mStreamingContext.setPlaybackCallback(object : NvsStreamingContext.PlaybackCallback {
            override fun onPlaybackEOF(timeline: NvsTimeline?) {

            }

            override fun onPlaybackStopped(timeline: NvsTimeline?) {
                playStop = true
                LogUtils.e("onPlaybackStopped")
            }

            override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline?) {
                playStop = false
                LogUtils.e("onPlaybackPreloadingCompletion")
            }
        })

    }

    /**
     * bottomPath is usually still empty on first load, so in that case only the top clip is added
     * and addRemainVideoClip returns early because the bottom duration is zero.
     */
    private fun initTrackClip() {
        addVideoClip(mVideoTrackTop, topPath, 0, -1, null)
        if (bottomPath.isNotEmpty()) {
            addVideoClip(mVideoTrackBottom, bottomPath, 0, -1, null)
        }
        setTrimPointValue()
        addRemainVideoClip()

        seekTimeline(0)
    }


    private fun seekTimeline(timestamp: Long) {
        mStreamingContext.seekTimeline(
            mTimeline,
            timestamp,
            1,
            0,
        )
    }

    /**
     * 按 9:16 设置预览窗口尺寸
     */
    private fun setLiveWindowRatio() {
        // Copies the transform view's layout params so the live window matches its height.
        // Example: a measured height of 1600 gives a width of 900.
        val params = viewBinding.transformView.layoutParams
        val height = viewBinding.transformView.measuredHeight
        val width = 1.0 * height * 9 / 16
        params.width = width.toInt()
        params.height = height
        viewBinding.liveWindow.layoutParams = params
        viewBinding.liveWindow.setFillMode(1)
        mStreamingContext.connectTimelineWithLiveWindow(mTimeline, viewBinding.liveWindow)
    }

    private fun createTimeline(): Boolean {

        // The session manager is given the same resolution as the timeline, so previews and
        // exports share one frame size.
        val videoEditResolution = getVideoEditResolution()
        NvsSessionManager.getInstance().setVideoResolution(videoEditResolution)
        NvsSessionManager.getInstance().setCompileLevel(4)

        val timeline = TimelineFactory.createTimeline(videoEditResolution)
        if (timeline != null) {
            mTimeline = timeline
        } else {
            LogUtils.e("PicInPic failed to create timeline")
            return false
        }

        // Tracks are appended in this order, so the bottom track has index 0, the top track 1 and
        // the foreground 2.
        mVideoTrackBottom = timeline.appendVideoTrack()
        mVideoTrackTop = timeline.appendVideoTrack()
        mVideoForeground = timeline.appendVideoTrack()
        return true
    }

    //获取视频编辑分辨率
    private fun getVideoEditResolution(): NvsVideoResolution {
        val config = VideoConfig.getInstance()
        val baseWidth = config.getBaseWidth()
        val resolution = NvsVideoResolution()
        val point = Point()
        // Builds a 9:16 size from the base width with integer math. Example: 720 gives 1280, while
        // 721 gives 11536 / 9 = 1281 with the remainder dropped.
        point.set(baseWidth, baseWidth * 16 / 9)
        resolution.imageWidth = ResolutionUtils.computeWidth(point.x, point.y)
        resolution.imageHeight = ResolutionUtils.computeHeight(point.x, point.y)
        resolution.bitDepth = config.getBitDepth()
        LogUtils.i("${resolution.imageWidth}      ${resolution.imageHeight}")
        return resolution
    }

    /**
     * Stores the first clip's trim range for each track. addRemainVideoClip reuses the bottom
     * range when it appends copies of the bottom clip.
     */
    private fun setTrimPointValue() {
        var clip = mVideoTrackTop.getClipByIndex(0)
        if (clip != null) {
            mTopTrimInPoint = clip.trimIn
            mTopTrimOutPoint = clip.trimOut
        }
        clip = mVideoTrackBottom.getClipByIndex(0)
        if (clip != null) {
            mBottomTrimInPoint = clip.trimIn
            mBottomTrimOutPoint = clip.trimOut
        }
    }

    private fun addRemainVideoClip() {
        val topDuration = mVideoTrackTop.duration
        val bottomDuration = mVideoTrackBottom.duration
        // Nothing is padded until both tracks have content.
        if (topDuration == 0L || bottomDuration == 0L) {
            return
        }
        val subDuration = abs((topDuration - bottomDuration).toDouble()).toLong()
        if (subDuration == 0L) {
            return
        }
        // Example: top 10, bottom 4 gives a difference of 6, loopCnt 6 / 4 = 1 and a remainder of
        // 6 % 4 = 2. So one full copy of the bottom clip is appended, then a part with trim out 2.
        val minDuration = min(topDuration.toDouble(), bottomDuration.toDouble()).toLong()
        val loopCnt = (subDuration / minDuration)
        val remainTrimOutPoint = subDuration % minDuration
        if (topDuration > bottomDuration) {
            val bottomClip = mVideoTrackBottom.getClipByIndex(0)
            if (bottomClip == null) {
                return
            }
            val filePath: String = bottomClip.filePath
            // The first bottom clip got its Transform 2D in addVideoClip; each copy inherits its
            // scale, rotation and offset so the background stays in place across copies.
            val fx = getTransform2DFx(bottomClip)
            if (fx == null) {
                return
            }
            for (i in loopCnt downTo 1) {
                addVideoClip(
                    mVideoTrackBottom,
                    filePath,
                    mBottomTrimInPoint,
                    mBottomTrimOutPoint,
                    fx
                )
            }
            if (remainTrimOutPoint > 0) {
                addVideoClip(
                    mVideoTrackBottom,
                    filePath,
                    mBottomTrimInPoint,
                    remainTrimOutPoint,
                    fx
                )
            }
        } else if (bottomDuration > topDuration) {
            // When the bottom clip is longer, it is rebuilt from the start with trim out equal to
            // the top duration (for example top 3, bottom 8 gives a 0-to-3 clip), then re-muted.
            mVideoTrackBottom.removeAllClips()
            addVideoClip(mVideoTrackBottom, bottomPath, 0, topDuration, null)
            setTrimPointValue()
            mVideoTrackBottom.setVolumeGain(defaultBottomVolumeValue, defaultBottomVolumeValue)
        }
    }

    /**
     * Returns the first builtin effect named Transform 2D on the clip, or null if none is found.
     */
    private fun getTransform2DFx(clip: NvsVideoClip): NvsVideoFx? {
        val clipFxCount = clip.fxCount
        for (i in 0 until clipFxCount) {
            val videoFx = clip.getFxByIndex(i)
            // 0: 内置特效
            if (videoFx.videoFxType == 0
                && videoFx.builtinVideoFxName == "Transform 2D"
            ) {
                return videoFx
            }
        }
        return null
    }


    private fun addVideoClip(
        videoTrack: NvsVideoTrack,
        filePath: String,
        trimIn: Long,
        trimOut: Long,
        lastVideoFx: NvsVideoFx?
    ) {
        val clip: NvsVideoClip?
        clip = if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn) {
            videoTrack.appendClip(filePath, trimIn, trimOut)
        } else {
            videoTrack.appendClip(filePath)
        }
        if (clip == null) {
            LogUtils.e("PicInPic failed to append clip")
            return
        }

        // 2: 图片文件
        val videoType = getVideoType(filePath)
        if (videoType == 2) {
            clip.setImageMotionAnimationEnabled(false)
        }

        // Only clips on the top track get the mask, and only when topMaskPath is set, so
        // setTopVideo must store the mask path before it adds the clip.
        if (videoTrack == mVideoTrackTop && topMaskPath.isNotEmpty()) {
            clip.appendBuiltinFx("Set Alpha")
                .setStringVal("Alpha File", topMaskPath)
        }

        // Every added clip gets a Transform 2D, which gestures later change; if appending it
        // fails, no transform is copied.
        val videoFx: NvsVideoFx =
            clip.appendBuiltinFx("Transform 2D") ?: return

        // With no source effect the new transform keeps its defaults.
        if (lastVideoFx == null) {
            return
        }
        val sclaX1 = lastVideoFx.getFloatVal("Scale X")
        val scaleY1 = lastVideoFx.getFloatVal("Scale Y")
        val rotation1 = lastVideoFx.getFloatVal("Rotation")
        val transX1 = lastVideoFx.getFloatVal("Trans X")
        val transY1 = lastVideoFx.getFloatVal("Trans Y")

        videoFx.setFloatVal("Scale X", sclaX1)
        videoFx.setFloatVal("Scale Y", scaleY1)
        videoFx.setFloatVal("Rotation", rotation1)
        videoFx.setFloatVal("Trans X", transX1)
        videoFx.setFloatVal("Trans Y", transY1)

    }


    /**
     * Returns the file type reported by the streaming context, or -1 when no file info is
     * available.
     */
    private fun getVideoType(clipPath: String): Int {
        val avFileInfo = mStreamingContext.getAVFileInfo(clipPath)
        return avFileInfo?.avFileType ?: -1
    }

    private fun updateTransform2DFx(
        videoTrack: NvsVideoTrack,
        scaleValue: Double,
        angle: Double,
        transX: Double,
        transY: Double
    ) {
        // Writes the same value to Scale X and Scale Y, keeping the aspect ratio. Only the first
        // Transform 2D on each clip is changed, so every clip on the track moves together.
        val clipCount = videoTrack.clipCount
        for (i in 0 until clipCount) {
            val clip = videoTrack.getClipByIndex(i)
            val clipFxCount = clip.fxCount
            for (j in 0 until clipFxCount) {
                val videoFx = clip.getFxByIndex(j)
                if (videoFx.videoFxType == 0
                    && videoFx.builtinVideoFxName == "Transform 2D"
                ) {
                    videoFx.setFloatVal("Scale X", scaleValue)
                    videoFx.setFloatVal("Scale Y", scaleValue)
                    videoFx.setFloatVal("Rotation", angle)
                    videoFx.setFloatVal("Trans X", transX)
                    videoFx.setFloatVal("Trans Y", transY)
                    break
                }
            }
        }
    }

    private fun updateTopTrackTransform2DFx() {
        updateTransform2DFx(
            mVideoTrackTop,
            mTopScaleValue,
            mTopRotateAngle,
            mUpTransX,
            mUpTransY
        )
    }

    /**
     * Called from onDestroyView; after this, getTimeline returns null.
     */
    private fun removeTimeline() {
        mStreamingContext.removeTimeline(mTimeline)
        mTimeline = null
    }

    private var compileVideoListener: SaveCallback? = null

    /**
     * A null path empties the bottom track. Otherwise the track is rebuilt, muted and padded or
     * trimmed to the top duration. The optional playback waits 150 ms before playing the full
     * timeline.
     */
    fun setBottomVideo(bottomPath: String?, play: Boolean = false) {
        if (bottomPath == null) {
            this.bottomPath = ""
            mVideoTrackBottom.removeAllClips()
        } else {
            this.bottomPath = bottomPath
            mVideoTrackBottom.removeAllClips()
            addVideoClip(mVideoTrackBottom, this.bottomPath, 0, -1, null)
            setTrimPointValue()
            mVideoTrackBottom.setVolumeGain(
                defaultBottomVolumeValue,
                defaultBottomVolumeValue
            )
            addRemainVideoClip()
        }
        if (play) {
            lifecycleScope.launch {
                delay(150)
                playVideo(0, mTimeline!!.duration)
            }
        }
    }

    /**
     * The foreground clip is trimmed to the top track's duration at the time of this call and
     * muted; later changes to the top track do not resize it.
     */
    fun setForeGround(foregroundPath: String?) {
        if (foregroundPath == null) {
            this.foregroundPath = ""
            mVideoForeground.removeAllClips()
        } else {
            this.foregroundPath = foregroundPath
            mVideoForeground.removeAllClips()
            addVideoClip(
                mVideoForeground,
                this.foregroundPath,
                0,
                mVideoTrackTop.duration,
                null
            )
            mVideoForeground.setVolumeGain(
                defaultBottomVolumeValue,
                defaultBottomVolumeValue
            )
        }
    }

    fun setTopVideo(
        topPah: String,
        topMaskPath: String,
        resetTransform: Boolean = false,
        play: Boolean = true,
    ) {
        // Replaces the top clips, keeps their volume at full gain, then re-pads the bottom track
        // against the new top duration.
        topPath = topPah
        this.topMaskPath = topMaskPath
        mVideoTrackTop.removeAllClips()
        addVideoClip(mVideoTrackTop, topPah, 0, -1, null)
        setTrimPointValue()
        mVideoTrackTop.setVolumeGain(defaultVolumeValue, defaultVolumeValue)
        addRemainVideoClip()
        // If false, the stored transform is applied to the new top clips. If true, the stored
        // transform and gesture baselines are reset, so the next pinch or drag starts from scale
        // 1 and zero offset.
        if (!resetTransform) {
            updateTopTrackTransform2DFx()
        } else {
            resetVari()
        }
        if (play) {
            lifecycleScope.launch {
                delay(150)
                playVideo(0, mTimeline!!.duration)
            }
        }
    }

    private fun resetVari() {
        // Puts baselines and stored values back to identity: scale 1, no rotation, no offset.
        oldScale = 1f
        oldDegree = 0.0
        oldTransX = 0.0
        oldTransY = 0.0
        mTopScaleValue = 1.0
        mTopRotateAngle = 0.0
        mUpTransX = 0.0
        mUpTransY = 0.0
    }

    /**
     * Plays the range between the two times on the shared timeline; callers always pass 0 to the
     * full duration.
     */
    fun playVideo(startTime: Long, endTime: Long) {
        mStreamingContext.playbackTimeline(
            mTimeline,
            startTime,
            endTime,
            1,
            true,
            512
        )
    }

    fun saveVideo(
        path: String,
        compileVideoListener: SaveCallback? = null
    ) {
        // The listener and path are kept in fields because the compile callback set in
        // onViewCreated reads them when compiling ends.
        this.compileVideoListener = compileVideoListener
        mCompileVideoPath = path
        LogUtils.e("SAVE $mCompileVideoPath")
        CompileHelper.compileVideo(mStreamingContext, mTimeline!!, mCompileVideoPath, 0, mTimeline!!.duration)
    }

    /**
     * onComplete fires after the media scan has been requested; onFailed fires when compiling
     * fails.
     */
    interface SaveCallback {
        fun onComplete()
        fun onFailed()
    }
}
