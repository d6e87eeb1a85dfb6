/*
 * Shows the result of a face job and gates saving and sharing behind VIP status, a server-supplied
 * free-save count and reward-ad dialogs. A swappingType of 1 means an image result, either a
 * base64 string or a path/URL, loaded with Coil; any other type is a video played through
 * VideoPlayer. obtainData fills the fields from the launching intent or a restored Bundle,
 * onViewCreated then calls changeUI, and showStateUI switches the layout between the result and
 * the retry screen. A save goes either to the presenter's onSaveRequested or, for a DIY record
 * with several clips, to the unique WorkManager job "fileSaveTaskWork". Both routes end in
 * saveSuccess, which reads renderType, set by the tapped action, to choose between the album
 * confirmation and a share intent; LocalDataStore holds the background save's status across
 * activity instances.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager

import butterknife.BindView
import butterknife.OnClick

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.WallPaperPathEvent
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.DanceActionType
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.DiySwapSourceType
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.bean.teevent.teDanceEvent
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import com.mobile.kadian.bean.teevent.diySwapSourceType
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.dialog.DialogComment
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogFeedbackList
import com.mobile.kadian.ui.dialog.DialogSaveAdUnlock
import com.mobile.kadian.ui.dialog.DialogSaveLuckyMQ
import com.mobile.kadian.ui.dialog.DialogSetWallpaper
import com.mobile.kadian.ui.dialog.DialogShare
import com.mobile.kadian.ui.dialog.DialogWatchAdDeWatermark
import com.mobile.kadian.ui.viewmodel.FaceResultViewModel
import com.mobile.kadian.util.ad.MaxRewardManager

import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.CollectionUtils
import app.files.FileBase64Util
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.InstalledAppChecker
import app.files.MediaProbe
import app.files.NetworkUtils
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.files.VideoPlayer
import app.helper.DataStateHandler
import app.helper.isBase64
import app.storage.LocalDataStore
import app.ai.contract.SaveView
import aiface.AiFacePresenter2
import work.FileSaveScheduler
import work.WorkWaiter
import ads.AdPlacementConfig
import logging.Logger
import prefs.PreferenceStore

import gdut.bsx.share2.FileUtil
import gdut.bsx.share2.Share2
import org.greenrobot.eventbus.EventBus

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

/**
 * The presenter is an AiFacePresenter2 created lazily in inject(); results come back through the
 * SaveView overrides below (saveSuccess, getFreeSaveNum, getFreeSaveNumFail, checkCustomList).
 */
class AiFaceResultActivity :
    BaseActivity<AiFacePresenter2>(), SaveView {
    /**
     * Persists updated DIY records through updateDiyResult and reports merged downloads through
     * downloadAndMergeResult; observeState subscribes to both.
     */
    private val mViewModel: FaceResultViewModel by viewModels()

    /**
     * Path of the file already written by a save. While it is null, every save or share entry
     * point calls commonSave first. It is set by saveSuccess or restored from SAVE_PATH.
     */
    private var mSavePath: String? = null
    /**
     * Source of the result. When swappingType == 1 it holds an image URL/path or a raw base64
     * string; otherwise it holds a video path. A null value makes the player fall back to the DIY
     * record's res_link list.
     */
    internal var mVideoPath: String? = null
    private var isVideoAnime = false
    private var isAIDance = false
    private var isAIPaint = false
    private var isArtFont = false
    private var isChangeAge = false
    private var isBlind = false
    /**
     * Read only by changeUI, where hasWatermark = !firstIn, so a first-time result is saved
     * without a watermark.
     */
    private var firstIn = false
    private var isCustom = false
    private var isPlay = false
    private var isPause = false
    internal var isSave = false
    /**
     * True from the showLoading call in changeUI until the first showStateUI call; the 10-second
     * timer in onViewCreated also clears the overlay while it is still true.
     */
    private var isLoadingUI = false
    /**
     * Set in onPlayerError and read, then cleared, when the player next reports STATE_IDLE, so
     * only an idle state that follows an error shows the failure layout.
     */
    private var isPlayErr = false
    /**
     * Cleared together with the progress card when the merged download fails.
     */
    var isSavingLongVideo = false
    /**
     * Set when the DIY record has more than one clip and is played as a playlist.
     */
    private var isDiyLongVideo = false
    private var isPlayComplete = false
    /**
     * Chosen action for the next save: 0 is save to album, 1 is the system share sheet, and 2 to 5
     * are the app-specific shares handled by sharePhoto/shareVideo. saveSuccess reads it and then
     * resets it to 0.
     */
    private var renderType: Int = 0
    private var isSaveToShare = false
    private var backupRendType = 0
    /**
     * Combined with the VIP check when calling onSaveRequested. Example: a non-VIP user with
     * hasWatermark true passes true; a VIP user always passes false.
     */
    private var hasWatermark = false
    private var is3DAvatar = false
    /**
     * 1 means an image result and switches the image/video views, MIME types and the sticky base64
     * event. onSaveStatis reports the values 0, 2 and 1 as "1", "2" and "3".
     */
    private var swappingType: Int = 0
    /**
     * Defaults to 1. A value of 0 lets the save button skip the ad/VIP gating in onClick, and it
     * also suppresses the free-save fetch and fetchLatestTemplate.
     */
    private var isAd: Int = 1
    /**
     * Free saves left, as fetched by getFreeSaveNum. showSaveSuccessDialog lowers it by one after
     * each album save by a non-VIP user.
     */
    private var saveNum: Int = 0
    /**
     * The hasShow* flags stop the 3-second auto-popup in getFreeSaveNum from opening a dialog the
     * user has already been shown by a tap.
     */
    private var hasShowVipDialog = false
    private var hasShowDiscountVipDialog = false
    private var hasShowSaveAdDialog = false
    /**
     * Makes sure saveSuccess calls fetchLatestTemplate at most once for this activity instance.
     */
    private var hasReduceSaveNum = false
    private var templateBean: AIFaceTemplateBean? = null
    private var templateId: String? = null
    internal var diyTemplateRecordBean: DiyTemplateRecordBean? = null
    private var suffix: String? = null
    /**
     * Image handed to onSaveRequested. It is filled by the base64 decode, or from the drawable
     * Coil delivers on success.
     */
    private var bitmap: Bitmap? = null
    /**
     * Sticky event taken off the EventBus in obtainData. For image results, its imgBase64 replaces
     * mVideoPath.
     */
    private var imageBase64Event: AIFaceImageBase64Event? = null
    private val exoPlayerUtil = VideoPlayer()
    private var maxRewardManager: MaxRewardManager? = null

    /**
     * Created on first access, so the WorkManager instance is only looked up when
     * observeWorkStatus runs.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(this)
    }
    /**
     * Kept so showDownloadTaskRunningSuccess reuses one dialog instance and hideDownloadTipsDialog
     * can dismiss it after the save finishes.
     */
    private var dialogDownloadTips: DialogCustomTemplateState? = null
    private var switchDeWatermark = "1"
    /**
     * Read from the "SAVE_CUSTOM_SWITCH" preference in onViewCreated. "1" shows the DIY-swap
     * prompt on success, but not for custom results.
     */
    private var switchCustom = "0"
    /**
     * Overwritten in onViewCreated from templateBean.mid (0, 1, 2). Any other mid keeps single.
     * The value is sent with the swap-face analytics events.
     */
    private var swapFaceType = SwapFaceType.single

    /**
     * Butterknife fills these views after the layout is inflated. Several are later dereferenced
     * with !!, so each id must exist in fragment_ai_face_result.
     */
    @JvmField
    @BindView(R.id.layout_load_failed)
    var mLoadFailedLayout: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_bg)
    var mIvBg: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.ll_bottom)
    var mLLBottom: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_diy_swap)
    var mTvDiySwap: TextView? = null

    @JvmField
    @BindView(R.id.back_iv)
    var mBackIv: ImageView? = null

    @JvmField
    @BindView(R.id.mIvView)
    var mIvView: ImageView? = null

    @JvmField
    @BindView(R.id.exoplayView)
    var mVideoView: StyledPlayerView? = null

    @JvmField
    @BindView(R.id.card_video_view)
    var cardVideoView: MaterialCardView? = null

    @JvmField
    @BindView(R.id.iv_result_bg)
    var mIvResultBg: ImageView? = null

    @JvmField
    @BindView(R.id.iv_video_icon)
    var mVideoIcon: androidx.appcompat.widget.AppCompatImageView? = null

    @JvmField
    @BindView(R.id.mTvDeWatermarkSave)
    var mTvDeWatermarkSave: ImageView? = null

    @JvmField
    @BindView(R.id.tv_video_content)
    var mTvVideoContent: TextView? = null

    @JvmField
    @BindView(R.id.card_save_progress)
    var cardSaveProgress: MaterialCardView? = null

    @JvmField
    @BindView(R.id.progressBar)
    var progressBar: CircularProgressIndicator? = null

    @JvmField
    @BindView(R.id.play_btn)
    var play_btn: ImageView? = null

    @JvmField
    @BindView(R.id.mIvSetWallpaper)
    var mIvSetWallpaper: LottieAnimationView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var topTitle: Toolbar? = null

    override fun needTranStatusBar(): Boolean {
        return true
    }

    /**
     * titleBar(topTitle) pads the toolbar below the transparent status bar requested by
     * needTranStatusBar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(topTitle).statusBarColor(R.color.bg_f9_night).init()
    }

    /**
     * Shows the loading overlay and starts loading the result. The overlay is removed by
     * showStateUI once the image or video reports success or failure; tv_refresh calls this again
     * to retry.
     */
    private fun changeUI() {
        showLoading("")
        isLoadingUI = true

        // Example: firstIn true gives hasWatermark false, so even a non-VIP save asks for no
        // watermark.
        hasWatermark = !firstIn
        if (swappingType == 1) {
            mVideoPath?.let { s ->
                if (isBase64(s)) {
                    bitmap = FileBase64Util.decodeBase64ToBitmap(s)
                    val imageView = mIvView!!
                    // Coil loads asynchronously; the listener calls showStateUI on completion,
                    // which ends the loading overlay and picks the success or failure layout.
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context).data(bitmap).target(imageView).listener(
                            object : ImageRequest.Listener {
                                override fun onSuccess(
                                    request: ImageRequest,
                                    result: SuccessResult
                                ) {
                                    showStateUI(true)
                                }

                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    showStateUI(false)
                                }
                            }
                        ).build()
                    )
                } else {
                    // A path or URL result. Here bitmap is only set when Coil succeeds, so a
                    // failed load leaves it null for any later save.
                    val imageView = mIvView!!
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context).data(s).target(imageView)
                            .listener(
                                object : ImageRequest.Listener {
                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                        showStateUI(true)
                                        bitmap = ImageUtils.drawable2Bitmap(result.drawable)
                                    }

                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        showStateUI(false)
                                    }
                                }
                            ).build()
                    )
                }
                Logger.log("mVideoPath:$mVideoPath")
            }
        } else {
            // Video result. If the DIY record's local copy has a duration, it replaces mVideoPath,
            // so a result saved earlier plays from disk instead of from its remote links.
            lifecycleScope.launch {
                val localPath = diyTemplateRecordBean?.result_local_path
                val hasDuration = MediaProbe.hasDuration(localPath)
                if (hasDuration) {
                    mVideoPath = localPath
                }
                // With a null path, initVideoView falls back to the record's res_link clips.
                initVideoView(mVideoPath)
            }
        }
    }

    private fun observeState() {
        // Success of the DIY record update needs no UI change, so its callback is empty.
        mViewModel.updateDiyResult.observe(this, androidx.lifecycle.Observer {
            DataStateHandler.handle(this, it, {
            })
        })

        // A finished merge supplies a local file that replaces mVideoPath and restarts playback.
        // On failure the progress card is hidden, the long-video flag is cleared and an error is
        // shown.
        mViewModel.downloadAndMergeResult.observe(this, androidx.lifecycle.Observer {
            DataStateHandler.handle(this, it, {
                mVideoPath = it
                this.initVideoView(mVideoPath)
            }, {
                this.cardSaveProgress?.visibility = View.GONE
                this.isSavingLongVideo = false
                Logger.log(it)
                showError("download failed")
            })
        })
    }
    /**
     * 保存通用方法 渲染
     */
    fun commonSave() {
        // The presenter may not exist yet. inject() builds it from swappingType, suffix,
        // isVideoAnime and templateId, so those fields must already be set by obtainData.
        if (presenter == null) {
            Logger.log("obtainRewardedVideoReward3")
            inject()
        }
        // A direct path or base64 string is saved as is. The last argument asks for a watermark
        // only when the user is not VIP and hasWatermark is set.
        if (mVideoPath != null) {
            presenter?.onSaveRequested(
                mVideoPath!!,
                templateBean,
                bitmap,
                !UserSession.isVipMember() && hasWatermark
            )
        } else {
            // Without a direct path, the DIY record's clip links are used. A missing record or an
            // empty link list returns without saving or giving feedback.
            lifecycleScope.launch {
                if (diyTemplateRecordBean == null) {
                    return@launch
                }
                if (diyTemplateRecordBean?.res_link == null || diyTemplateRecordBean?.res_link?.isEmpty()!!) {
                    return@launch
                }
                // Several clips are merged and saved by background work instead of by the
                // presenter, so the save keeps going even if the user leaves the screen.
                if (diyTemplateRecordBean?.res_link?.size!! > 1) {
                    // A true result is treated as another "fileSaveTaskWork" still running; the
                    // user is told so instead of a second job being queued.
                    val failed = WorkWaiter.awaitWork("fileSaveTaskWork")
                    if(failed) {
                        showError(getString(R.string.save_video_task_running))
                        return@launch
                    }
                    // The output goes into the custom default directory under a random id with an
                    // .mp4 extension.
                    FileSaveScheduler.enqueueFileSave(diyTemplateRecordBean!!, FileUtils2.getCustomDefaultDir() + TemplateHelper.generateRandomId() + ".mp4" )
                    showDownloadTaskRunningSuccess()
                    // observeWorkStatus only attaches when LocalDataStore's task status is not -1
                    // and its template flag matches this record's id and createtime.
                    observeWorkStatus()

                } else {
                    // A single clip is saved directly from its only link.
                    presenter?.onSaveRequested(
                        diyTemplateRecordBean?.res_link?.get(0),
                        templateBean,
                        bitmap,
                        !UserSession.isVipMember() && hasWatermark
                    )
                }
            }
        }
    }

    /**
     * Only dismisses the dialog if it was actually added. dismissAllowingStateLoss lets this run
     * after the activity state is saved, and any exception is printed rather than thrown.
     */
    private fun hideDownloadTipsDialog() {
        try {
            if (dialogDownloadTips != null && dialogDownloadTips!!.isAdded) {
                dialogDownloadTips?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh player for each call (from changeUI, or after a merged download), releasing
     * the previous one first.
     */
    private fun initVideoView(mVideoPath: String?) {
        try {
            exoPlayerUtil.release()
            exoPlayerUtil.init(this, object : Player.Listener {
                // Only flags the error; the failure layout is shown when the player then reports
                // STATE_IDLE.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    isPlayErr = true
                    Logger.log("onPlayerError")
                }

                // The play button mirrors the paused state. The first transition into playing
                // hides the buffering spinner and switches to the success layout.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    play_btn?.visibility = if (!isPlaying) View.VISIBLE else View.GONE
                    if(isPlaying) {
                        progressBar?.visibility = View.GONE
                        showStateUI(true)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            Logger.log("STATE_IDLE")
                           // An idle state that follows an error shows the failure layout once and
                           // clears the flag, so an ordinary idle state after a release does not.
                           if(isPlayErr) {
                               showStateUI(false)
                               isPlayErr = false
                           }
                        }
                        // Restarting on end loops the result video.
                        Player.STATE_ENDED ->{
                            exoPlayerUtil.restart()
                        }
                        Player.STATE_BUFFERING -> {
                            progressBar?.visibility = View.VISIBLE
                            Logger.log("STATE_BUFFERING")

                        }
                        Player.STATE_READY -> {
                            Logger.log("STATE_READY")

                        }
                    }
                }
            })
            // The wallpaper button is only offered for a single direct path, because
            // showSetWallpaperDialog posts mVideoPath; DIY clip lists hide it.
            if (mVideoPath != null) {
                mIvSetWallpaper?.visibility = View.VISIBLE
                exoPlayerUtil.play(mVideoView, mVideoPath)
            } else {
                mIvSetWallpaper?.visibility = View.GONE
                diyTemplateRecordBean?.let {
                    if (!it.res_link.isEmpty()) {
                        // More than one link plays as a playlist; an empty list leaves the player
                        // without media.
                        if (it.res_link.size > 1) {
                            exoPlayerUtil.playPlaylist(mVideoView, it.res_link)
                            isDiyLongVideo = true
                        } else {
                            exoPlayerUtil.play(mVideoView, it.res_link[0])
                        }
                    }
                }
            }
            // Tapping the video toggles pause and resume and updates the play button before the
            // player callback does.
            mVideoView?.setOnClickListener {
                if (exoPlayerUtil.isPlaying()) {
                    play_btn?.visibility = View.VISIBLE
                    pause()
                } else {
                    play_btn?.visibility = View.GONE
                    exoPlayerUtil.resumeOnMainThread()
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Reconnects to a background DIY save. LocalDataStore status values used here: -1 no task, 0
     * running, 2 failed. The flag "${id}_${createtime}" ties the task to the record shown now, so
     * a task for another record is not shown.
     */
    private fun observeWorkStatus() {
        if (diyTemplateRecordBean == null) {
            return
        }
        val taskStatus = LocalDataStore.instance.getDiySaveTaskStatus()
        if (taskStatus != -1) {
            val currentTemplateFlag = LocalDataStore.instance.getDiySaveCurrentTemplateFlag()
            if (currentTemplateFlag == "${diyTemplateRecordBean!!.id}_${diyTemplateRecordBean!!.createtime}") {
                workManager.getWorkInfosForUniqueWorkLiveData("fileSaveTaskWork")
                    .observe(this) { list ->
                        if(list != null && list.isNotEmpty()) {
                            // Only the first WorkInfo of the unique work name is inspected.
                            when (list[0].state) {
                                // Running: marks status 0 and shows the progress card with the
                                // task's video thumbnail and the running text in yellow without a
                                // side icon.
                                WorkInfo.State.RUNNING -> {
                                    LocalDataStore.instance.setDiySaveTaskStatus(0)
                                    cardSaveProgress?.visibility = View.VISIBLE
                                    ImageLoader.loadImageSimple(R.mipmap.new_save_icon, mIvBg!!)
                                    val taskVideoPath = LocalDataStore.instance.getDiySaveTaskVideo()
                                    ImageLoader.loadImageSimple(taskVideoPath, mVideoIcon!!)
                                    mTvVideoContent?.text = getString(R.string.task_running)
                                    mTvVideoContent?.setTextColor(ContextCompat.getColor(this, R.color.yellow_ff))
                                    mTvVideoContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                }
                                // Succeeded: the saved file path is read from the work's output
                                // data under TemplateHelper.outputTag, then handed to saveSuccess
                                // unless the activity is finishing.
                                WorkInfo.State.SUCCEEDED -> {
                                    lifecycleScope.launch {
                                        try {
                                            val workInfo = list[0]
                                            val outputData = workInfo.outputData
                                            val filePath =
                                                outputData.getString(TemplateHelper.outputTag)
                                            // A missing or empty output path resets the stored
                                            // status to -1.
                                            if (filePath.isNullOrEmpty()) {
                                                LocalDataStore.instance.setDiySaveTaskStatus(-1)
                                            }
                                            filePath?.let {
                                                mSavePath = filePath
                                                if(this@AiFaceResultActivity.isFinishing) {
                                                    return@launch
                                                }
                                                this@AiFaceResultActivity.saveSuccess(filePath,"")
                                                cardSaveProgress?.visibility = View.GONE
                                                LocalDataStore.instance.setDiySaveTaskStatus(-1)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // Failed: shows the failure card with an arrow icon, records
                                // status 2 and then resets it to -1, so a later call to
                                // observeWorkStatus finds no pending task.
                                WorkInfo.State.FAILED -> {
                                    LocalDataStore.instance.setDiySaveTaskStatus(2)
                                    cardSaveProgress?.visibility = View.VISIBLE
                                    val taskVideoPath = LocalDataStore.instance.getDiySaveTaskVideo()
                                    ImageLoader.loadImageSimple(taskVideoPath, mVideoIcon!!)
                                    ImageLoader.loadImageSimple(R.drawable.new_save_under_icon, mIvBg!!)
                                    mTvVideoContent?.text = getString(R.string.task_running_fail)
                                    mTvVideoContent?.setTextColor(ContextCompat.getColor(this, R.color.white))
                                    mTvVideoContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.item_arrow, 0, 0, 0);
                                    LocalDataStore.instance.setDiySaveTaskStatus(-1)
                                }
                                // A cancelled task only clears the stored status.
                                WorkInfo.State.CANCELLED -> {
                                    LocalDataStore.instance.setDiySaveTaskStatus(-1)
                                }
                                else -> {

                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Replaces the preview with the watermarked bitmap, drawn with an 8-unit corner radius; a null
     * bitmap leaves the preview unchanged.
     */
    fun addImageWatermarkSuccess(bitmap: Bitmap?) {
        if (bitmap != null) {
            ImageLoader.loadImageWithRadius(
                this,
                bitmap,
                mIvView!!,
                8f
            )
        }
    }

    /**
     * Reports one save event. The flags are checked in order (custom, blind, age, 3D avatar,
     * dance, paint, video anime) and the first true one wins. Example: none set and swappingType 1
     * sends the generic swap event and all_save with "3".
     */
    private fun onSaveStatis() {
        if (isCustom) {
            Logger.report("UMEvent.home_6_save")
            teDiySwapEvent(DiySwapActionType.diy_save)
        } else if (isBlind) {
            val map = HashMap<String, String>()
            map[AnalyticsEvent.all_save_blind.id] = AnalyticsEvent.all_save_blind.period
            map[AnalyticsEvent.all_save.id] = templateBean?.id.toString()
            UmEventTracker.onEvent(App.instance, AnalyticsEvent.all_save, map)
        } else if (isChangeAge) {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.timemagic_save)
        } else if (is3DAvatar) {
            onStatis(TrackingEvent._3d_save.getEventId())
        } else if (isAIDance) {
            teDanceEvent(DanceActionType.save_success)
        } else if (isAIPaint) {
            teAIPaintEvent(AIPaintActionType.save_success)
        } else if (isVideoAnime) {
            teSwapFaceEvent(SwapActionType.save, swapFaceType, templateBean?.id ?: 0, templateBean?.bannerOrTemplateTypeId ?: 0, templateBean?.name?: "")
        } else {
            teSwapFaceEvent(SwapActionType.save, swapFaceType, templateBean?.id ?: 0, templateBean?.bannerOrTemplateTypeId ?: 0, templateBean?.name?: "")
            when (swappingType) {
                0 -> {
                    onStatis(TrackingEvent.all_save.getEventId(), "1")
                }

                2 -> {
                    onStatis(TrackingEvent.all_save.getEventId(), "2")
                }

                1 -> {
                    onStatis(TrackingEvent.all_save.getEventId(), "3")
                }
            }
        }
    }

    /**
     * Album save. renderType 0 makes saveSuccess show the album confirmation. A saved file that
     * still exists is reused through saveSuccess without rendering again; otherwise commonSave
     * renders it again.
     */
    fun saveToAlbum(map: HashMap<String, String>) {
        try {
            pause()

            renderType = 0
            //未生成保存图片
            if (mSavePath == null) {
                Logger.log("obtainRewardedVideoReward2")
                commonSave()
                return
            }
            if (FileUtils2.isPathExists(mSavePath)) {
                this.saveSuccess(mSavePath!!, "")
            } else {
                commonSave()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("obtainRewardedVideoReward21:" + e.message)
        }
    }

    /**
     * The three wrappers below forward to the VideoPlayer; pause and resume are posted to the main
     * thread by its OnMainThread variants.
     */
    fun pause() {
        exoPlayerUtil.pauseOnMainThread()
    }

    fun start() {
        exoPlayerUtil.resumeOnMainThread()
    }

    fun release() {
        exoPlayerUtil.release()
    }

/**
 * The MIME type follows swappingType (image for 1, video otherwise). It dereferences mSavePath, so
 * callers only reach it after a save has produced a file.
 */
private fun shareBySystem() {
    val type = if (swappingType == 1) {
        "image/*"
    } else {
        "video/*"
    }
    Share2.Builder(this)
        .setContentType(type)
        .setShareFileUri(
            FileUtil.getFileUri(
                this,
                "*/*",
                File(mSavePath!!)
            )
        )
        .setTitle("Magic Face Share")
        .build()
        .shareBySystem()
}
    /**
     * Share entry for the type picked in DialogShare. Each branch logs the channel, pauses
     * playback and applies the same gate. With "UNLOCK_SAVE_ALERT" set to "1", a user who is not
     * VIP, has not saved and is not on video anime gets the ad dialog if saveNum > 0, or the VIP
     * dialog otherwise. With the alert off, sharing is allowed for VIP users, when saveNum > 0 or
     * for video anime. A granted share without a saved file renders first, and saveSuccess then
     * shares using renderType.
     */
    private fun shareCommon(type: Int, map: HashMap<String, String>) {
        when (type) {
            1 -> {
                map[AnalyticsEvent.channel_click_more.id] =
                    AnalyticsEvent.channel_click_more.period
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.channel_click, map)
                // Type 1 is the system share sheet. renderType is stored before the gate so that a
                // save finishing later leads into the share from saveSuccess.
                renderType = type
                pause()
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (!(UserSession.isVipMember() || isSave || isVideoAnime)) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            // Called with false here, unlike the save button, which uses the
                            // default true.
                            showDialogSaveAdLock(false)
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        if (mSavePath == null) {
                            commonSave()
                        } else {
                            shareBySystem()
                        }
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isVideoAnime) {
                    if (mSavePath == null) {
                        commonSave()
                    } else {
                        shareBySystem()
                    }
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }

            }

            5 -> {
                map[AnalyticsEvent.channel_click_ins.id] =
                    AnalyticsEvent.channel_click_ins.period
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.channel_click, map)
                pause()
                // For app shares, the install check comes before renderType is set, so a missing
                // app leaves the pending action unchanged.
                if (!InstalledAppChecker.isInstagramInstalled(this)) {
                    ToastUtils.showShort(R.string.app_not_installed)
                    return
                }
                renderType = type
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (!(UserSession.isVipMember() || isSave || isVideoAnime)) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            showDialogSaveAdLock(false)
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        if (mSavePath == null) {
                            commonSave()
                        } else {
                            shareFile(mSavePath, renderType)
                        }
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isVideoAnime) {
                    if (mSavePath == null) {
                        commonSave()
                    } else {
                        shareFile(mSavePath, renderType)
                    }
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }
            }

            // Same gate and flow as the type 5 branch, for type 3 with its own install check.
            3 -> {
                map[AnalyticsEvent.channel_click_whatsapp.id] =
                    AnalyticsEvent.channel_click_whatsapp.period
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.channel_click, map)
                pause()
                if (!InstalledAppChecker.isWhatsAppInstalled(this)) {
                    ToastUtils.showShort(R.string.app_not_installed)
                    return
                }
                renderType = type
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (!(UserSession.isVipMember() || isSave || isVideoAnime)) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            showDialogSaveAdLock(false)
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        if (mSavePath == null) {
                            commonSave()
                        } else {
                            shareFile(mSavePath, renderType)
                        }
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isVideoAnime) {
                    if (mSavePath == null) {
                        commonSave()
                    } else {
                        shareFile(mSavePath, renderType)
                    }
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }
            }

            // Same gate and flow as above, for type 4.
            4 -> {
                map[AnalyticsEvent.channel_click_facebook.id] =
                    AnalyticsEvent.channel_click_facebook.period
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.channel_click, map)
                pause()
                if (!InstalledAppChecker.isFacebookInstalled(this)) {
                    ToastUtils.showShort(R.string.app_not_installed)
                    return
                }
                renderType = type
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (!(UserSession.isVipMember() || isSave || isVideoAnime)) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            showDialogSaveAdLock(false)
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        if (mSavePath == null) {
                            commonSave()
                        } else {
                            shareFile(mSavePath, renderType)
                        }
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isVideoAnime) {
                    if (mSavePath == null) {
                        commonSave()
                    } else {
                        shareFile(mSavePath, renderType)
                    }
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }
            }

            // Same gate and flow as above, for type 2; its install check accepts either of the two
            // packages that sharePhoto/shareVideo choose between.
            2 -> {
                map[AnalyticsEvent.channel_click_tiktok.id] =
                    AnalyticsEvent.channel_click_tiktok.period
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.channel_click, map)
                pause()
                if (!InstalledAppChecker.checkTikTokInstalled(this)
                ) {
                    ToastUtils.showShort(R.string.app_not_installed)
                    return
                }
                renderType = type
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (!(UserSession.isVipMember() || isSave || isVideoAnime)) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            showDialogSaveAdLock(false)
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        if (mSavePath == null) {
                            commonSave()
                        } else {
                            shareFile(mSavePath, renderType)
                        }
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isVideoAnime) {
                    if (mSavePath == null) {
                        commonSave()
                    } else {
                        shareFile(mSavePath, renderType)
                    }
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }
            }
        }
    }

    /**
     * Works like saveToAlbum but leaves renderType alone, so the share type already chosen decides
     * what saveSuccess does with the file.
     */
    fun shareToApp(map: HashMap<String, String>) {
        try {
            pause()

            //未生成保存图片
            if (mSavePath == null) {
                Logger.log("obtainRewardedVideoReward22")
                commonSave()
                return
            }
            if (FileUtils2.isPathExists(mSavePath)) {
                this.saveSuccess(mSavePath!!, "")
            } else {
                commonSave()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("obtainRewardedVideoReward23:" + e.message)
        }
    }

    /**
     * Picks the image or video share by swappingType; both read mSavePath.
     */
    private fun shareFile(path: String?, type: Int) {
        if (swappingType == 1) {
            sharePhoto(type)
        } else {
            shareVideo(type)
        }
    }

    /**
     * Sends the saved image to one app through ACTION_SEND with a content URI from FileUtil. The
     * target package comes from the share type. Type 2 uses the first of two packages that
     * InstalledAppChecker reports as installed.
     */
    private fun sharePhoto(type: Int) {
        try {
            val imageUris = ArrayList<Uri>()
            imageUris.add(
                FileUtil.getFileUri(
                    this,
                    "image/*",
                    File(mSavePath!!)
                )
            )
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(
                Intent.EXTRA_STREAM, FileUtil.getFileUri(
                    this,
                    "image/*",
                    File(mSavePath!!)
                )
            )
            share.type = "image/*"
            var packageName: String? = ""
            when (type) {
                4 -> {
                    packageName = "com.facebook.katana"
                }

                5 -> {
                    packageName = "com.instagram.android"
                }

                3 -> {
                    packageName = "com.whatsapp"
                }

                2 -> {
                    val app = InstalledAppChecker.instance
                    if (app.musicallyInstalled) {
                        packageName = "com.zhiliaoapp.musically"
                    } else if (app.trillInstalled) {
                        packageName = "com.ss.android.ugc.trill"
                    }
                }
            }
            share.setPackage(packageName)
            // Failures such as a missing target activity are caught and only printed.
            startActivity(share)
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Video counterpart of sharePhoto, with the same package selection and error handling.
     */
    private fun shareVideo(type: Int) {
        try {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(
                Intent.EXTRA_STREAM, FileUtil.getFileUri(
                    this,
                    "video/*",
                    File(mSavePath!!)
                )
            )
            share.type = "video/*"
            var packageName: String? = ""
            when (type) {
                4 -> {
                    packageName = "com.facebook.katana"
                }

                5 -> {
                    packageName = "com.instagram.android"
                }

                3 -> {
                    packageName = "com.whatsapp"
                }

                2 -> {
                    val app = InstalledAppChecker.instance
                    if (app.musicallyInstalled) {
                        packageName = "com.zhiliaoapp.musically"
                    } else if (app.trillInstalled) {
                        packageName = "com.ss.android.ugc.trill"
                    }
                }
            }
            share.setPackage(packageName)
            startActivity(share)
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Single completion point for presenter saves, reused saves and finished background work. It
     * records the saved path, then does the action recorded in renderType.
     */
    override fun saveSuccess(savePath: String, tempPath: String) {
        isSave = true
        mSavePath = savePath
        // A non-empty tempPath is stored on the DIY record as its local result and persisted
        // through the view model. changeUI can then play that local copy the next time.
        if (tempPath.isNotEmpty()) {
            diyTemplateRecordBean?.result_local_path = tempPath
            diyTemplateRecordBean?.let { mViewModel.updateDiyResultRecord(it) }
        }
        hideDownloadTipsDialog()
        Logger.report(savePath)
        // For a non-VIP user without video anime and with isAd 1, fetchLatestTemplate runs only on
        // the first successful save of this activity.
        if (!hasReduceSaveNum) {
            hasReduceSaveNum = true
            if ((!(UserSession.isVipMember() || isVideoAnime)) && isAd == 1 ) {
                presenter?.fetchLatestTemplate()
            }
        }
        // Dispatches on renderType. Example: a WhatsApp-style share sets 3 and lands in shareFile,
        // while the save button leaves 0 and gets the album flow.
        if (renderType == 1) {
            shareBySystem()
        } else if (renderType == 5 || renderType == 4 || renderType == 3 || renderType == 2) {
            shareFile(mSavePath, renderType)
        } else if (renderType == 0) {
            onSaveStatis()
            // The counting dialog, which also lowers saveNum, is used only when both alert
            // preferences are "1" and the user is neither VIP nor on video anime; every other case
            // gets the plain confirmation.
            if (PreferenceStore.getInstance()
                    .getString("UNLOCK_SAVE_ALERT", "0") == "1"
            ) {
                if (PreferenceStore.getInstance()
                        .getString(
                            "LEFT_SAVE_NUM_ALERT",
                            "0"
                        ) == "1" && !(UserSession.isVipMember() || isVideoAnime)
                ) {
                    showSaveSuccessDialog()
                } else {
                    showCommonSaveSuccess()
                }
            } else {
                showCommonSaveSuccess()
            }
            // Tells the media store about the new file so it appears in the gallery.
            NetworkUtils.notifyAlbum(savePath)

            // prompt VIP users for a rating at most once every three days
            try {
                if (UserSession.isVipMember()) {
                    val saveResultShowTime =
                        PreferenceStore.getInstance()
                            .getLong("vip_first_save_result", 0)
                    // 3 * 24 * 3600 * 1000 = 259,200,000 ms, i.e. three days. The stored default
                    // of 0 means a VIP user's first save always qualifies.
                    if (System.currentTimeMillis() - saveResultShowTime > 3 * 24 * 3600 * 1000) {
                        PreferenceStore.getInstance().putLong(
                            "vip_first_save_result",
                            System.currentTimeMillis()
                        )
                        showCommentDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        // Reset so the next save is treated as an album save unless a share sets renderType again.
        renderType = 0
    }

    fun downloadWatermarkSuccess(path: String?) {}

    /**
     * Rating prompt. Confirm records "have_comment_app" and opens the Play Store app when it is
     * installed, or its web page otherwise; any exception also falls back to the web page. Cancel
     * opens the feedback list instead.
     */
    private fun showCommentDialog() {
        val dialog = DialogComment.newInstance()
        dialog.setiCommentCallback(object : DialogComment.CommentCallback {
            override fun onConfirm() {
                PreferenceStore.getInstance().putBoolean("have_comment_app", true);
                try {
                    if (InstalledAppChecker.isPlayStoreInstalled(this@AiFaceResultActivity)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=" + packageName)
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.kadian")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }

            override fun onCancel() {
                val dialog = DialogFeedbackList.newInstance()
                dialog.show(
                    this@AiFaceResultActivity.supportFragmentManager,
                    "dialogFeedbackList"
                )
            }
        })
        dialog.show(supportFragmentManager, "dialogComment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun getWatermarkFailed() {}

    /**
     * Plain album confirmation. Confirming closes the result screen.
     */
    private fun showCommonSaveSuccess() {
        val dialogConfirm = DialogConfirmDiy.DialogConfirmDiyBuilder()
            .withTitle(getString(R.string.str_saved_album))
            .withConfirmText(getString(R.string.str_i_see))
            .withOnConfirmClickListener {
                finish()
            }.build()
        dialogConfirm.show(supportFragmentManager, "DialogConfirmDiy")
    }

    /**
     * Counting confirmation for free saves. VIP and video-anime users never reach the decrement.
     * Example: saveNum 2 becomes 1 and shows "1 free preservations left"; saveNum 1 becomes 0 and
     * shows empty content, with chanceNum 0.
     */
    private fun showSaveSuccessDialog() {
        if (UserSession.isVipMember()) {
            return
        }
        if (isVideoAnime) {
            return
        }
        saveNum--
        val bean = DialogCustomTemplateStateBean()
        bean.title = getString(R.string.str_saved_album)
        bean.contentType = DialogCustomTemplateStateBean.ContentType.SaveResult
        bean.chanceNum = saveNum
        if (saveNum <= 0) {
            bean.content = ""
        } else {
            bean.content = "Saved, $saveNum free preservations left, use it wisely"
        }
        bean.topBtnStr = getString(R.string.str_i_see)
        bean.bottomBtnStr = ""
        val dialog: DialogCustomTemplateState = DialogCustomTemplateState.newInstance(bean)
        dialog.setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {

            }

            override fun onBottomButtonClick() {

            }
        })
        dialog.show(supportFragmentManager, "DialogCustomTemplateState")

    }

    /**
     * The path is posted as a sticky event before WallpaperActivity starts, so the new screen can
     * read it even though it subscribes later.
     */
    private fun showSetWallpaperDialog() {
        val setWallpaperDialog = DialogSetWallpaper()
        setWallpaperDialog.showWallPaperAction{
            EventBus.getDefault().postSticky(WallPaperPathEvent(mVideoPath))
            UserSession.startActivityNoBundle(
                this,
                WallpaperActivity::class.java,
                true
            )
        }
        setWallpaperDialog.show(supportFragmentManager, "setWallpaperDialog")
    }
    
    /**
     * Tells the user the multi-clip save is running in the background. The dialog cannot be
     * cancelled, and "ok" closes this screen while the WorkManager job keeps running.
     */
    private fun showDownloadTaskRunningSuccess() {
        val bean = DialogCustomTemplateStateBean()
        bean.title = getString(R.string.congratulations)
        bean.content = getString(R.string.save_video_task_success_tip)
        bean.topBtnStr = getString(R.string.ok_)
        bean.bottomBtnStr = getString(R.string.maybe_laster)
        bean.canCancel = false
        // The dialog instance is created once and reused, which lets hideDownloadTipsDialog
        // dismiss the one that is showing.
        if(dialogDownloadTips == null) {
            dialogDownloadTips = DialogCustomTemplateState.newInstance(bean)
        }
        dialogDownloadTips?.setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                finish()
            }

            override fun onBottomButtonClick() {

            }
        })?.show(supportFragmentManager, "DialogCustomTemplateState")
    }
    
    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.fragment_ai_face_result
    }

    fun templateInfoSuccess(bean: TemplateUploadBean?) {}
    @OnClick(
        R.id.titleBackIv,
        R.id.mIvSaveVip,
        R.id.mTvDeWatermarkSave,
        R.id.mIvShareOther,
        R.id.mIvSetWallpaper,
        R.id.titleBackHome,
        R.id.tv_refresh
    )
    /**
     * isFastClick drops rapid repeat taps before any branch runs.
     */
    fun onClick(view: View) {
        if (CollectionUtils.isFastClick()) {
            return
        }
        val map = HashMap<String, String>()
        when (view.id) {
            R.id.titleBackIv -> onBackPressed()
            R.id.mIvSaveVip -> {
                // With the alert on, an already-saved result only shows the "saved" message. A
                // non-VIP user without video anime and with isAd not 0 gets the ad dialog if
                // saveNum > 0, or the VIP dialog otherwise. Everyone else saves directly.
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    if (isSave) {
                        this.showError(this.getString(R.string.str_saved_album))
                        return
                    }
                    if (!(UserSession.isVipMember() || isVideoAnime) && isAd != 0) {
                        if (saveNum > 0) {
                            hasShowSaveAdDialog = true
                            showDialogSaveAdLock()
                        } else {
                            hasShowVipDialog = true
                            showDialogVipLock()
                        }
                    } else {
                        saveToAlbum(map)
                    }
                } else if (UserSession.isVipMember() || saveNum > 0 || isSave || isVideoAnime || isAd == 0) {
                    saveToAlbum(map)
                } else {
                    hasShowVipDialog = true
                    showDialogVipLock()
                }
            }
            R.id.mIvSetWallpaper -> {
                onStatis(TrackingEvent.set_wallpaper.getEventId())

                showSetWallpaperDialog()
            }
            R.id.mIvShareOther ->{
                // The dialog reports the chosen type code, which shareCommon maps to a channel.
                val dialog = DialogShare.newInstance()
                dialog.setiShareAction{ shareType ->
                    shareCommon(shareType, map)
                }
                dialog.show(supportFragmentManager, "dialogShare")
            }

            R.id.titleBackHome -> {
                UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
            }
            // Retry from the failure layout reloads the result from scratch.
            R.id.tv_refresh -> {
                changeUI()
            }
        }
    }
    fun showWaterMarkVideo(path: String) {}
    
    fun showWaterMarkPic(savePath: String) {

    }

    override fun inject() {
        // Created only once; later calls keep the existing presenter and its parameters.
        if (presenter == null) {
            presenter = AiFacePresenter2()
            presenter!!.setProcessParams(swappingType, suffix)
            presenter!!.setCustomParams(isVideoAnime, templateId)
        }
    }
    override fun isDarkMode(): Boolean {
        return true
    }
    /**
     * Fills the state either from a restored Bundle (keys written by onSaveInstanceState) or from
     * the launching intent. It returns false when reading throws or when there is nothing to show.
     */
    protected override fun obtainData(bundle: Bundle?): Boolean {
        try {
            if (bundle != null) {
                try {
                    if (bundle.containsKey(SAVE_PATH)) {
                        mSavePath = bundle.getString(SAVE_PATH)
                    }
                    if (bundle.containsKey(ISBLIND)) {
                        isBlind = bundle.getBoolean(ISBLIND)
                    }
                    if (bundle.containsKey(ISVIDEOANIME)) {
                        isVideoAnime = bundle.getBoolean(ISVIDEOANIME)
                    }
                    if (bundle.containsKey(ISAIDANCE)) {
                        isAIDance = bundle.getBoolean(ISAIDANCE)
                    }
                    if (bundle.containsKey(ISAIPAINT)) {
                        isAIPaint = bundle.getBoolean(ISAIPAINT)
                    }
                    if (bundle.containsKey(ISARTFONT)) {
                        isArtFont = bundle.getBoolean(ISARTFONT)
                    }
                    if (bundle.containsKey(ISCUSTOM)) {
                        isCustom = bundle.getBoolean(ISCUSTOM)
                    }
                    if (bundle.containsKey(ISCHANGEAGE)) {
                        isChangeAge = bundle.getBoolean(ISCHANGEAGE)
                    }

                    if (bundle.containsKey(IS3DAVATAR)) {
                        is3DAvatar = bundle.getBoolean(IS3DAVATAR)
                    }
                    if (bundle.containsKey(FIRST_IN)) {
                        firstIn = bundle.getBoolean(FIRST_IN)
                    }

                    if (bundle.containsKey(VIDEO_PATH)) {
                        mVideoPath = bundle.getString(VIDEO_PATH)
                    }

                    if (bundle.containsKey(DIY_RECORD_TEMPLATE)) {
                        diyTemplateRecordBean = bundle.getParcelable(DIY_RECORD_TEMPLATE)
                    }
                    if (bundle.containsKey(TEMPLATE)) {
                        templateBean = bundle.getSerializable(TEMPLATE) as AIFaceTemplateBean?
                    }
                    if (bundle.containsKey("swap_type")) {
                        swappingType = bundle.getInt("swap_type")
                    }
                    if (bundle.containsKey(ISAD)) {
                        isAd = bundle.getInt(ISAD)
                    }

                    if (bundle.containsKey(SUFFIX_TAG)) {
                        suffix = bundle.getString(SUFFIX_TAG)
                    }
                    if (bundle.containsKey(TEMPLATE_ID)) {
                        templateId = bundle.getString(TEMPLATE_ID)
                    }
                    // Restores a base64 image that onSaveInstanceState wrote to a cache file
                    // instead of the Bundle.
                    bundle.getString("image_base64_file")?.let {
                        if (File(it).exists()) {
                            mVideoPath = File(it).readText()
                        }
                    }
                    // For image results, the sticky base64 event is removed as it is read, so it
                    // is not delivered to a later screen; when it is present it replaces
                    // mVideoPath.
                    if (swappingType == 1) {
                        imageBase64Event = EventBus.getDefault().removeStickyEvent(
                            AIFaceImageBase64Event::class.java
                        )
                        if (imageBase64Event != null) {
                            mVideoPath = imageBase64Event!!.imgBase64
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return false
                }
            } else {
                try {
                    if (intent.hasExtra(SAVE_PATH)) {
                        mSavePath = intent.getStringExtra(SAVE_PATH)
                    }
                    if (intent.hasExtra(ISBLIND)) {
                        isBlind = intent.getBooleanExtra(ISBLIND, false)
                    }
                    if (intent.hasExtra(ISVIDEOANIME)) {
                        isVideoAnime = intent.getBooleanExtra(ISVIDEOANIME, false)
                    }
                    if (intent.hasExtra(ISAIDANCE)) {
                        isAIDance = intent.getBooleanExtra(ISAIDANCE, false)
                    }
                    if (intent.hasExtra(ISAIPAINT)) {
                        isAIPaint = intent.getBooleanExtra(ISAIPAINT, false)
                    }
                    if (intent.hasExtra(ISARTFONT)) {
                        isArtFont = intent.getBooleanExtra(ISARTFONT, false)
                    }
                    if (intent.hasExtra(ISCUSTOM)) {
                        isCustom = intent.getBooleanExtra(ISCUSTOM, false)
                    }
                    if (intent.hasExtra(ISCHANGEAGE)) {
                        isChangeAge = intent.getBooleanExtra(ISCHANGEAGE, false)
                    }

                    if (intent.hasExtra(IS3DAVATAR)) {
                        is3DAvatar = intent.getBooleanExtra(IS3DAVATAR, false)
                    }
                    if (intent.hasExtra(FIRST_IN)) {
                        firstIn = intent.getBooleanExtra(FIRST_IN, false)
                    }
                    if (intent.hasExtra(VIDEO_PATH)) {
                        mVideoPath = intent.getStringExtra(VIDEO_PATH)
                    }

                    if (intent.hasExtra(TEMPLATE_ID)) {
                        templateId = intent.getStringExtra(TEMPLATE_ID)
                    }

                    if (intent.hasExtra(TEMPLATE)) {
                        templateBean =
                            intent.getSerializableExtra(TEMPLATE) as AIFaceTemplateBean?
                    }
                    if (intent.hasExtra(DIY_RECORD_TEMPLATE)) {
                        diyTemplateRecordBean = intent.getParcelableExtra(DIY_RECORD_TEMPLATE)
                    }
                    if (intent.hasExtra("swap_type")) {
                        swappingType = intent.getIntExtra("swap_type", 0)
                    }
                    if (intent.hasExtra(ISAD)) {
                        isAd = intent.getIntExtra(ISAD, 1)
                    }

                    if (intent.hasExtra(SUFFIX_TAG)) {
                        suffix = intent.getStringExtra(SUFFIX_TAG)
                    }
                    // Same sticky-event handling as the restore branch, for a fresh launch.
                    if (swappingType == 1) {
                        imageBase64Event = EventBus.getDefault().removeStickyEvent(
                            AIFaceImageBase64Event::class.java
                        )
                        if (imageBase64Event != null) {
                            mVideoPath = imageBase64Event!!.imgBase64
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            // Both inner branches end in false, so the rule is: either mVideoPath or a DIY record
            // must be present. Example: swappingType 1 with only a DIY record still fails.
            if (TextUtils.isEmpty(mVideoPath) && diyTemplateRecordBean == null) {
                if (swappingType == 1) {
                    if (TextUtils.isEmpty(mVideoPath)) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Order matters here: swapFaceType is set before any analytics, a background save from earlier
     * is reconnected, the DIY switch is read before changeUI so showStateUI can use it, and the
     * reward manager is created only when ads are allowed. When ads are not allowed, the ad
     * buttons in the unlock dialogs do nothing because maxRewardManager stays null.
     */
    protected override fun onViewCreated() {
        super.onViewCreated()

        templateBean?.let{
            when(it.mid) {
                0 -> swapFaceType = SwapFaceType.single
                1 -> swapFaceType = SwapFaceType.pic
                2 -> swapFaceType = SwapFaceType.double

            }
        }

        observeWorkStatus()

        switchCustom =
            PreferenceStore.getInstance().getString("SAVE_CUSTOM_SWITCH", "0")

        if (AppFlags.getInstance().isAdAllowed) {
            maxRewardManager = MaxRewardManager(this)
        }
        mIvResultBg?.let{
            ImageLoader.loadImageSimple(R.mipmap.new_result_bg, it)
        }
        changeUI()
        val string = getString(R.string.str_we_have_diy_swap_for_you)
        val tryItNowText = getString(R.string.str_try_it_now)
        // The appended "try it now" text is clickable and asks the presenter for the custom list;
        // the answer arrives in checkCustomList.
        SpanUtils.with(mTvDiySwap)
            .append(string)
            .append(tryItNowText)
            .setClickSpan(Color.parseColor("#8B52FF"), true) {
            presenter?.checkCustomList()
        }.create()
        // Free-save counts are only fetched for users whose saves are gated: non-VIP, isAd 1 and
        // not video anime.
        if (!UserSession.isVipMember() && isAd == 1  && !isVideoAnime) {
            presenter?.getFreeSaveNum()
        }

        // Fallback after 10000 ms: if neither the image nor the player has reported back, the
        // loading overlay is removed anyway.
        lifecycleScope.launch {
            delay(10000)
            if (isLoadingUI) {
                loadingComplete()
            }
        }

        observeState()
    }
    override fun getFreeSaveNumFail() {}

    /**
     * Stores the free-save count, then after 3000 ms opens an unlock dialog once unless a tap
     * already showed it. With the alert on, a count of 0 or less gives the VIP dialog and a
     * positive count the ad dialog; with the alert off, only the out-of-saves case prompts.
     */
    override fun getFreeSaveNum(d: CheckWatchAdBean?) {
        d?.let {
            lifecycleScope.launch {
                saveNum = d.getAd_num()
                if (PreferenceStore.getInstance()
                        .getString("UNLOCK_SAVE_ALERT", "0") == "1"
                ) {
                    delay(3000)
                    if (!UserSession.isVipMember() && saveNum <= 0) {
                        if (!hasShowVipDialog && !UserSession.isVipMember()) {
                            showDialogVipLock()
                        }
                    } else {
                        if (!hasShowSaveAdDialog && !UserSession.isVipMember()) {
                            showDialogSaveAdLock()
                        }
                    }
                } else if (!UserSession.isVipMember() && saveNum <= 0) {
                    delay(3000)
                    if (!hasShowVipDialog && !UserSession.isVipMember()) {
                        showDialogVipLock()
                    }
                }
            }
        }
    }

    /**
     * Releases the player so its resources do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    /**
     * Playback pauses whenever the screen leaves the foreground and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        pause()
    }

    override fun onResume() {
        super.onResume()
        start()
        isPause = false
    }
    /**
     * Writes the same keys obtainData reads in its restore branch; templateBean is only written
     * when present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putParcelable(DIY_RECORD_TEMPLATE, diyTemplateRecordBean)
            outState.putString(TEMPLATE_ID, templateId)
            outState.putString(SAVE_PATH, mSavePath)
            outState.putBoolean(ISVIDEOANIME, isVideoAnime)
            outState.putBoolean(ISAIDANCE, isAIDance)
            outState.putBoolean(ISAIPAINT, isAIPaint)
            outState.putBoolean(ISARTFONT, isArtFont)
            outState.putBoolean(ISBLIND, isBlind)
            outState.putBoolean(ISCUSTOM, isCustom)
            outState.putBoolean(ISCHANGEAGE, isChangeAge)
            outState.putBoolean(IS3DAVATAR, is3DAvatar)
            outState.putBoolean(FIRST_IN, firstIn)
            outState.putInt("swap_type", swappingType)
            outState.putInt(ISAD, isAd)
            outState.putString(SUFFIX_TAG, suffix)
            // A base64 image can be too large for a saved-state Bundle, so it is kept out of the
            // Bundle and written to a cache file whose path is stored instead. obtainData reads
            // that file back when the state is restored.
            val path = mVideoPath
            if (swappingType == 1 && path != null && isBase64(path)) {
                val file = File(cacheDir, "ai_face_result_base64")
                file.writeText(path)
                outState.putString("image_base64_file", file.absolutePath)
            } else {
                outState.putString(VIDEO_PATH, mVideoPath)
            }

            if (templateBean != null) {
                outState.putSerializable(TEMPLATE, templateBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.d("onRestoreInstanceState")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Back asks for confirmation only while nothing has been saved and the result is a plain swap.
     * Saved results and the anime, art-font, dance, paint and custom kinds close at once with
     * swapResultCode.
     */
    public override fun onBackPressed() {
        //保存完成，既关闭页面
        var isShowDialog = true
        isShowDialog = if (isSave || mSavePath != null) {
            false
        } else if (isVideoAnime || isArtFont || isAIDance || isAIPaint) {
            false
        } else if (isCustom) {
            false
        } else {
            true
        }
        if (isShowDialog) {
            showExitDialog()
        } else {
            super.setResult(swapResultCode, Intent())
            finish()
            super.onBackPressed()
        }
    }
    /**
     * Routes the DIY-swap prompt. A long-video type first stores a duration of "5" and the
     * long-video flag. list 0 opens the entry screen when no upload is pending (status -1), or the
     * list otherwise; list 1 opens the list; other values do nothing.
     */
    override fun checkCustomList(result: CheckCustomListBean) {
        if (result.isTxLongVideoType()) {
            LocalDataStore.instance.setDiyVideoDuration("5")
            LocalDataStore.instance.setTxDiyLongVideo(true)
        }
        when (result.list) {
            0 -> {
                if (LocalDataStore.instance.getDiyUploadStatus() == -1) {
                    val bundle = Bundle()
                    bundle.putInt(
                        "KEY_DIY_SWAP_HOME_ENTRY",
                        DiySwapSourceType.save_result.id
                    )
                    diySwapSourceType = DiySwapSourceType.save_result.id
                    UserSession.startActivityWithBundle(
                        this,
                        CustomSwapEntryActivity::class.java,
                        bundle,
                        true
                    )
                } else {
                    UserSession.startActivityWithBundle(
                        this,
                        DiySwapListUI::class.java,
                        null,
                        true
                    )
                }
            }

            1 -> {
                UserSession.startActivityWithBundle(this, DiySwapListUI::class.java, null, true)
            }
        }
    }

    /**
     * Ends the loading overlay on the first call only. Success shows the image view for
     * swappingType 1 or the video card otherwise, plus the bottom bar and, if enabled, the DIY
     * prompt. Failure hides them all and shows the retry layout.
     */
    private fun showStateUI(isSuccess: Boolean) {
        if (isLoadingUI) {
            loadingComplete()
            isLoadingUI = false
        }
        if (isSuccess) {
            mIvView!!.visibility = if (swappingType == 1) View.VISIBLE else View.GONE
            cardVideoView!!.visibility = if (swappingType == 1) View.GONE else View.VISIBLE
            mLLBottom!!.visibility = View.VISIBLE
            mTvDiySwap!!.visibility =
                if (switchCustom == "1" && !isCustom) View.VISIBLE else View.GONE
            mLoadFailedLayout!!.visibility = View.GONE
        } else {
            mIvView!!.visibility = View.GONE
            cardVideoView!!.visibility = View.GONE
            mLLBottom!!.visibility = View.GONE
            mTvDiySwap!!.visibility = View.GONE
            mLoadFailedLayout!!.visibility = View.VISIBLE
        }
    }

    private fun testLoadFailed() {
        mVideoPath =
            if (swappingType == 1) "https://img1.baidu.com/it/u=4049022245,514596079&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500" else "http://video.example/face_fusion_prod/default/YOUR_APP_ID/result_v2_h264.mp4"
    }

    /**
     * Shows a discount dialog with the first popup entry as its "input" argument; a null or empty
     * list shows nothing.
     */
    fun getPopupInfo(list: MutableList<PopuBean>?) {
        list?.let {
            if (!it.isEmpty()) {
                hasShowDiscountVipDialog = true
                val mq = DialogSaveLuckyMQ()
                val bundle = Bundle()
                bundle.putSerializable("input", list[0])
                mq.arguments = bundle
                mq.show(supportFragmentManager, "DialogSaveLuckyMQ")
            }
        }
    }

    fun getWatermarkSuccess(result: String) {
    }

    private fun showExitDialog() {
        showSaveBackDialog()
    }

    /**
     * Exit confirmation. "Leave" closes the screen. "Cancel" shows the VIP dialog for a non-VIP
     * user with saveNum exactly 0 and isAd 1. Closing that dialog calls this method again, so the
     * two can alternate until the user leaves or picks an action.
     */
    private fun showSaveBackDialog() {
        val items: MutableList<DialogConfirm.ButtonType> = ArrayList()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemLeave)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.confirme_exit), Color.BLACK)
            .setItems(items)
            .setListener { dialog, item ->
                dialog.dismissAllowingStateLoss()
                if (item == DialogConfirm.ButtonType.itemLeave) {
                    finish()
                } else if (item == DialogConfirm.ButtonType.itemcancel) {
                    if (!UserSession.isVipMember() && saveNum == 0 && isAd == 1) {
                        showDialogVipLock()
                    }
                }
            }
            .build()
            .show(supportFragmentManager, "DialogConfirm")
    }
    /**
     * Ad-unlock dialog for users who are neither VIP nor on video anime. The first action shows a
     * reward ad with a SaveOrShareAction carrying isFromAction; the second pauses playback and
     * opens MemberActivity with a save-result payment source.
     */
    private fun showDialogSaveAdLock(isFromAction: Boolean = true) {
        if (!UserSession.isVipMember() && !isVideoAnime) DialogSaveAdUnlock.create({
            maxRewardManager?.showAdLoading(AdPlacementConfig.saveRewardPlacement, SaveOrShareAction(isFromAction, this));
        }, {
            this.pause()
            val bundle = Bundle()
            bundle.putSerializable("extra_payment_source_key", PaymentSource(fromType = StepIntoMemberType.SaveResult_Pay.key, isNewUser = UserSession.isNewUser()))
            UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)
        }).show(supportFragmentManager, "DialogSaveUnlock")
    }
    /**
     * Reward flow that removes the watermark: a granted reward clears hasWatermark and saves to
     * the album, while a failed ad only ends the loading overlay.
     */
    private fun showDeWatermarkDialog() {
        val dialog = DialogWatchAdDeWatermark()
        dialog.obtainRewardedVideoFailed{
            this.loadingComplete()
        }
        dialog.obtainRewardedVideoReward {
            Logger.log("obtainRewardedVideoReward")
            this.renderType = 0
            val map = HashMap<String, String>()
            hasWatermark = false
            saveToAlbum(map)
        }
        dialog.show(supportFragmentManager, "dialogRetentionAd")
    }

    /**
     * Same gating as showDialogSaveAdLock but with a SaveOrSharePressAction for the ad, and a
     * third callback that logs the close and reopens the exit confirmation.
     */
    private fun showDialogVipLock() {
        if (!UserSession.isVipMember() && !isVideoAnime) DialogSaveAdUnlock.create({
            // 点击看广告事件
            maxRewardManager?.showAdLoading(
                AdPlacementConfig.saveRewardPlacement,
                SaveOrSharePressAction(this)
            );

        }, {
            // 点击 继续(跳转至会员页) 事件

            onStatis(TrackingEvent.save_popup_continue.getEventId())

            this.pause()
            val bundle = Bundle()
            bundle.putSerializable(
                "extra_payment_source_key",
                PaymentSource(
                    fromType = StepIntoMemberType.SaveResult_Pay.key,
                    isNewUser = UserSession.isNewUser()
                )
            )
            UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)

        }, {
            // 点击 取消 事件
            onStatis(TrackingEvent.save_popup_close.getEventId())

            this.showSaveBackDialog()

        }, false).show(
            supportFragmentManager, "DialogSaveUnlock"
        )
    }
    /**
     * Keys shared by the launching intent and the saved-state Bundle. swapResultCode (99) is the
     * result sent back when the screen closes through onBackPressed.
     */
    companion object {
        const val AI_IMAGEBASE64_EVENT_EXTRAC_KEY = "img_base64"
        const val SAVE_PATH: String = "save_path"
        const val VIDEO_PATH: String = "video_path"
        const val VIDEO_PATH_LIST: String = "video_path_list"
        const val MORE_FACE: String = "more_face"
        const val PATH_TYPE: String = "path_type"
        const val ISBLIND: String = "is_blind"
        const val ISVIDEOANIME: String = "is_video_anime"
        const val ISAIDANCE: String = "is_ai_dance"
        const val ISAIPAINT: String = "is_ai_paint"
        const val ISARTFONT: String = "is_art_font"
        const val TEMPLATE: String = "template"
        const val TEMPLATE_ID: String = "template_id"
        const val DIY_RECORD_TEMPLATE: String = "diy_record_template"
        const val SUFFIX_TAG: String = "suffix_tag"
        const val ISAD: String = "is_ad"
        const val ISCUSTOM: String = "is_custom"
        const val ISCHANGEAGE: String = "is_changeage"
        const val IS3DAVATAR: String = "is_3d_avatar"
        const val FIRST_IN: String = "first_in"
        private const val FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider"
        const val swapResultCode: Int = 99
    }

}
