/*
 * Shows a preview of one DIY template as a video or an image, lets the user pick or shoot a face
 * photo, and starts a face-swap job once the coin and free-use checks allow it. obtainData reads
 * the template from saved state or the intent, and initView then sets up the face list, the
 * preview and the click handlers. Pricing runs through mergeGoldAndFreeNum into the goldNumResult
 * observer, which hands control to CoinConsumeViewHelper. The helper calls back into makeLogic,
 * showVipDialog or showCoinDialog. State such as mCurFacePath, mImagePathList and isClickMake is
 * shared between picker results, list taps, view-model observers and EventBus handlers.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingService
import com.jeremyliao.liveeventbus.LiveEventBus
import cache2.CacheManager
import app.analytics.CoinConsumeViewHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.DiyDeleteSuccessEvent
import com.mobile.kadian.bean.event.DiyDownloadSourceSuccessEvent
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.databinding.ActivityDiyTemplatePreviewBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.DiyTemplateBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.ui.viewmodel.DiySwapViewModel
import com.mobile.kadian.util.exo.ExoplayerProxy
import app.core.AppConstants
import app.core.UserSession
import app.ui.ImageChooserHelper
import app.ui.requestCameraPermission
import app.ui.requestImagePermission
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import helper.parseState
import app.storage.LocalDataStore
import utils.FileCacheUtil
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.MediaProbe
import app.files.ResultCallback
import com.arthenica.ffmpegkit.FFprobeKit
import work.TaskWorkHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiyTemplatePreviewUI :
    BaseVmActivity<ActivityDiyTemplatePreviewBinding, DiySwapViewModel>(),
    OnItemClickListener {

    /**
     * Created on the first showVipDialog call and reused afterwards, so later calls show the same
     * instance with the type and point captured the first time.
     */
    private var dialogMember: DialogMember? = null
    /**
     * Filled by obtainData and written back in onSaveInstanceState; initView passes this same
     * object to initUI, so fields set there, such as duration, land on it.
     */
    var diyTemplate: DiyTemplateBean? = null
    /**
     * Target file for a camera shot; showChooseFaceDialog creates it and request code 102 in
     * onActivityResult checks it.
     */
    private var mImgFile: File? = null
    private var filename: String? = null
    /**
     * Set to true before a pricing refresh that follows a user action, such as the make button or
     * the first face being added, and to false for passive refreshes; it is handed to
     * bindFreeAdCoinState as its last argument.
     */
    var isClickMake = false
    /**
     * Path of the selected face; when it is null or empty, the make button opens the face chooser
     * instead of starting a swap.
     */
    var mCurFacePath: String? = null
    val mFaceAdapter: CameraFaceAdapter by lazy {
        CameraFaceAdapter(ArrayList())
    }
    /**
     * Backing list for mFaceAdapter; new faces are inserted at index 0, and onItemClick indexes
     * into this list, so it must stay in the same order as the adapter's data.
     */
    var mImagePathList: MutableList<CameraFaceBean> = ArrayList()
    /**
     * Starts as true; initUI sets it from whether a local copy is playable, and downloadCallback
     * clears it on success and on failure.
     */
    var isDownloading = true

    private val downloadCallback = object : ResultCallback {
        override fun onProgress(progress: Int) {
            Logger.log("Download progress: $progress%")
        }

        // On success, stores the output path on the template, persists it through the view model
        // and posts DiyDownloadSourceSuccessEvent on LiveEventBus.
        override fun onSuccess(outputPath: String) {
            Logger.log("Download onComplete: $outputPath")
            isDownloading = false
            // Runs in lifecycleScope, so the update is cancelled if the activity is destroyed
            // before it runs.
            lifecycleScope.launch {
                diyTemplate?.apply {
                    localPath = outputPath
                    (mViewModel as DiySwapViewModel).updateDiyLocalPath(this, outputPath)
                }
                LiveEventBus.get(DiyDownloadSourceSuccessEvent::class.java)
                    .post(DiyDownloadSourceSuccessEvent())
            }
        }

        // Failure only clears the flag and leaves localPath unchanged, so initUI keeps streaming
        // from link.
        override fun onFailure(error: Throwable) {
            Logger.log("Download onFailure: ${error.message}")
            isDownloading = false
        }
    }

    /**
     * Assigned only in initUI when mid is 0; for image templates it stays uninitialized.
     */
    lateinit var exoplayerProxy: ExoplayerProxy

    companion object {
        /**
         * Shared key for the intent extra and the saved-state entry that hold the parcelable
         * template.
         */
        const val KEY_DIY_TEMPLATE = "key_diy_template"
    }

    private fun initListener(binding: ActivityDiyTemplatePreviewBinding) {
        binding.titleBackIv.setOnClickListener {
            finish()
        }
        // Deletion runs only after the user confirms; its outcome arrives in the delTemplateResult
        // observer in createObserver.
        binding.ivDelete.setOnClickListener {
            val bean = diyTemplate ?: return@setOnClickListener
            DialogConfirmDiy.DialogConfirmDiyBuilder()
                .withTitle(getString(R.string.str_confirm_delete))
                .withConfirmText(getString(R.string.commom_sure))
                .withOnConfirmClickListener {
                    (mViewModel as DiySwapViewModel).deleteTemplate(bean)
                }
                .build()
                .show(this@DiyTemplatePreviewUI.supportFragmentManager, "DialogConfirmDiy")
        }
        binding.previewFaceAddIv.setOnClickListener {
            showChooseFaceDialog()
        }
        // Checks run in this order: no template, then the one-time face tip, then no face (opens
        // the chooser), then a missing face file (shows an error). Only after all of them is
        // pricing refreshed with isClickMake true. Template type 5 maps to CUSTOM_SWAP_LONG and
        // any other type to CUSTOM_SWAP.
        binding.previewSwappingLl.setOnClickListener {
            if (diyTemplate == null) {
                return@setOnClickListener
            }
            // The flag is written before the tip is shown, so the tip appears once even if
            // dismissed; this tap does not start a swap, and the user must tap again.
            if (!CacheManager.getInstance().appCache.getBoolean("FaceTipShow", false)) {
                CacheManager.getInstance().appCache.putBoolean("FaceTipShow", true)
                val dialog = DialogFaceTip()
                dialog.showNow(this.supportFragmentManager, "DialogFaceTip")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mCurFacePath)) {
                showChooseFaceDialog()
            } else {
                // A remembered face path can outlive its file, so the file's existence is checked
                // again here.
                if (FileUtils2.isPathExists(mCurFacePath)) {
                    isClickMake = true
                    teDiySwapEvent(DiySwapActionType.diy_make)
                    (mViewModel as DiySwapViewModel).mergeGoldAndFreeNum(
                        if (diyTemplate != null && diyTemplate?.type == 5)
                            GoldConfType.CUSTOM_SWAP_LONG.type
                        else
                            GoldConfType.CUSTOM_SWAP.type
                    )
                } else {
                    showError(App.instance.getString(R.string.str_face_deleted))
                }
            }
        }

        // 点击视频切换播放与暂停
        binding.mVideoView.setOnClickListener {
            // Image templates never assign exoplayerProxy, so reading it throws; the catch
            // swallows that along with any player error.
            try {
                // The play icon is shown while paused and hidden while playing.
                if (exoplayerProxy.exoPlayerUtil.isPlaying()) {
                    binding.playBtn.setVisibility(View.VISIBLE)
                    exoplayerProxy.exoPlayerUtil.pauseOnMainThread()
                } else {
                    binding.playBtn.setVisibility(View.GONE)
                    exoplayerProxy.exoPlayerUtil.resumeOnMainThread()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initRv(binding: ActivityDiyTemplatePreviewBinding) {
        val rvView = binding.previewFaceRv
        // Horizontal strip of saved face images; taps are routed to this activity's onItemClick.
        rvView.setupRecyclerView(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            mFaceAdapter
        )
        mFaceAdapter.setOnItemClickListener(this@DiyTemplatePreviewUI)
    }

    private fun initUI(binding: ActivityDiyTemplatePreviewBinding, aiData: DiyTemplateBean?) {
        // Status 1 shows the face area, loads the saved faces and fetches pricing with isClickMake
        // false; statuses 0 and 2 hide it; any other value leaves the layout as inflated.
        lifecycleScope.launch {
            val data = aiData ?: return@launch
            when (data.status) {
                0 -> {
                    binding.mLLFaceVideo.setVisibility(View.GONE)
                }

                1 -> {
                    binding.mLLFaceVideo.setVisibility(View.VISIBLE)
                    this@DiyTemplatePreviewUI.mViewModel.getLocalCameraFace()
                    isClickMake = false
                    (mViewModel as DiySwapViewModel).mergeGoldAndFreeNum(
                        if (data.type == 5)
                            GoldConfType.CUSTOM_SWAP_LONG.type
                        else
                            GoldConfType.CUSTOM_SWAP.type
                    )
                }

                2 -> {
                    binding.mLLFaceVideo.setVisibility(View.GONE)
                }
            }
            // mid 0 is a video preview and mid 1 an image loaded from link; any other value shows
            // no preview.
            when (data.mid) {
                0 -> {
                    var path: String? = ""
                    // A local copy counts as usable only if MediaProbe finds a duration in it;
                    // otherwise the remote link is played and isDownloading stays true. A null
                    // localPath is probed as an empty string.
                    if (MediaProbe.hasDuration(data.localPath.orEmpty())) {
                        path = data.localPath
                        this@DiyTemplatePreviewUI.isDownloading = false
                    } else {
                        path = data.link
                        this@DiyTemplatePreviewUI.isDownloading = true
                    }
                    Logger.log("initUI:path->$path")

                    this@DiyTemplatePreviewUI.exoplayerProxy =
                        ExoplayerProxy(
                            this@DiyTemplatePreviewUI,
                            binding.mVideoView,
                            path.orEmpty()
                        )
                    lifecycle.addObserver(this@DiyTemplatePreviewUI.exoplayerProxy)
                    // Probing reads the media, so it runs on the IO dispatcher. The duration
                    // string from FFprobe is truncated through Float, so "12.48" becomes 12. Any
                    // exception is logged, and duration keeps its previous value.
                    withContext(Dispatchers.IO) {
                        try {
                            val info = FFprobeKit.getMediaInformation(path).mediaInformation.duration
                            val duration = info.toFloat().toInt()
                            Logger.log("duration:$duration")
                            data.duration = duration
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.log(e.message.toString())
                        }
                    }
                }

                1 -> {
                    // Image templates load link directly and never check localPath.
                    ImageLoader.loadImageSimple(data.link, binding.mIvDiyPic)
                }
            }
        }
    }

    /**
     * Runs from the go-ahead callback passed to CoinConsumeViewHelper. Type 0, and any type when
     * isTxDiyLongVideo is true, calls createDiyTask straight away. Otherwise a running
     * "fileCreateTaskWork" job blocks a new one, and when none is running, checkCustomTask(3) is
     * called and its result continues in the checkCustomTaskState observer.
     */
    fun makeLogic() {
        lifecycleScope.launch {
            // The analytics event fires before the null checks, so it is recorded even when no
            // template or face is set.
            teDiySwapEvent(DiySwapActionType.diy_entertomake)
            val mTemplateBean = diyTemplate ?: return@launch
            val faceImage = mCurFacePath ?: return@launch
            if (mTemplateBean.type == 0) {
                (mViewModel as DiySwapViewModel).createDiyTask(mTemplateBean, faceImage)
            } else {
                if (!LocalDataStore.instance.isTxDiyLongVideo()) {
                    val isServerRun = TaskWorkHelper.isWorkRunning(
                        "fileCreateTaskWork"
                    )
                    if (isServerRun) {
                        showError(getString(2131952861))
                        return@launch
                    } else {
                        (mViewModel as DiySwapViewModel).checkCustomTask(3)
                    }
                } else {
                    (mViewModel as DiySwapViewModel).createDiyTask(mTemplateBean, faceImage)
                }
            }
        }
    }

    override fun createObserver() {
        (mViewModel as DiySwapViewModel).checkCustomTaskState.observe(this) {
            // A list count above zero shows the same error as a running work job. A null bean
            // counts as 0 and lets the job start. The template is serialized to JSON as the work
            // key and sent with the face path and an output directory built from the template's id
            // and created.
            parseState(
                it,
                { checkBean ->
                    if ((checkBean?.list ?: 0) > 0) {
                        showError(getString(2131952861))
                    } else {
                        diyTemplate?.let { template ->
                            mCurFacePath?.let { imgFile ->
                                val dir = FileUtils2.getDiyOutputDir(
                                    template.id,
                                    template.created
                                )
                                val key = GsonUtils.toJson(template)
                                TaskWorkHelper.startCreateTaskWork(key, imgFile, dir)
                                showTaskRunningSuccess()
                            }
                        }
                    }
                })
        }
        (mViewModel as DiySwapViewModel).delTemplateResult.observe(this) {
            // Posts DiyDeleteSuccessEvent on LiveEventBus before finishing.
            parseState(
                it,
                {
                    LiveEventBus.get(DiyDeleteSuccessEvent::class.java)
                        .post(DiyDeleteSuccessEvent())
                    this@DiyTemplatePreviewUI.finish()
                },
                {
                    showError(it.errorMessage)
                }
            )
        }
        (mViewModel as DiySwapViewModel).diyTaskResult.observe(this) {
            // Short and long task results show the same dialog, which finishes with RESULT_OK.
            parseState(
                it,
                {
                    showTaskSuccess()
                },
                {
                    showError(it.errorMessage)
                }
            )
        }
        (mViewModel as DiySwapViewModel).diyLongTaskResult.observe(this) {
            parseState(
                it,
                {
                    showTaskSuccess()
                },
                {
                    showError(it.errorMessage)
                }
            )
        }

        (mViewModel as DiySwapViewModel).goldNumResult.observe(this) {
            // The balance gold_num and the first type_use_num entry's use_num go, together with
            // the free-use result, to the helper, which picks one of three callbacks. When
            // type_use_num is empty, nothing is bound and the make flow stalls silently.
            parseState(
                it,
                { mergedData ->
                    val goldResult = mergedData.goldResult
                    val freeResult = mergedData.freeResult

                    val goldNum = goldResult.gold_num
                    val type = goldResult.type_use_num
                    if (type.isNotEmpty()) {
                        val num = type[0].use_num
                        val textConsu = binding.tvConsumeCoin
                        CoinConsumeViewHelper.instance.bindFreeAdCoinState(
                            goldNum,
                            num,
                            textConsu,
                            freeResult,
                            { type2: Any?, point: Any? ->
                                showVipDialog(type2 as Int, point as Int)
                            },
                            {
                                makeLogic()
                            },
                            {
                                showCoinDialog()
                            },
                            isClickMake
                        )
                    }
                },
                {
                    showError(it.errorMessage)
                }
            )
        }

        (mViewModel as DiySwapViewModel).cameraFaceResult.observe(this) {
            // The list is replaced with the saved faces. If several are marked selected, the last
            // one wins; if none is, mCurFacePath keeps its previous value.
            mImagePathList = it.toMutableList()
            if (mImagePathList.size > 0) {
                binding.previewFaceLl.setVisibility(View.VISIBLE)
                mFaceAdapter.setList(mImagePathList)
                for (list in mImagePathList) {
                    if (list.isSelected) {
                        mCurFacePath = list.path
                    }
                }
                binding.previewFaceRv.setVisibility(View.VISIBLE)
            } else {
                // An empty result hides the whole face row.
                binding.previewFaceLl.setVisibility(View.GONE)
            }
        }

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Aligns the title bar below the status bar for the immersive layout.
        ImmersionBar.setTitleBar(this, binding.topTitle)
    }

    override fun initView() {
        super.initView()
        // Opened here and closed in onDestroy.
        BillingService.startConnection(this)
        val binding = binding as ActivityDiyTemplatePreviewBinding
        // initRv runs before initUI, because status 1 in initUI loads the saved faces that fill
        // mFaceAdapter.
        initRv(binding)
        initUI(binding, diyTemplate)
        initListener(binding)
    }

    // 判断数据是否是有效的
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        // Saved state takes priority over the intent. API 33 and above use the typed getParcelable
        // overloads; older versions use the untyped ones. A false result means no template was
        // found under KEY_DIY_TEMPLATE.
        diyTemplate = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    KEY_DIY_TEMPLATE,
                    DiyTemplateBean::class.java
                )
            } else {
                savedInstanceState.getParcelable(KEY_DIY_TEMPLATE)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_DIY_TEMPLATE, DiyTemplateBean::class.java)
            } else {
                intent.getParcelableExtra(KEY_DIY_TEMPLATE)
            }
        }
        return diyTemplate != null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 新选择的图片
                101 -> {
                    // Content URIs that were neither cut nor compressed are resolved through
                    // UriUtils.uri2File, and any other media is read as a plain file path. Either way the
                    // image is copied before use.
                    val media = data?.takeIf { it.hasExtra("key_result_media") }
                        ?.let { data.getParcelableExtra<LocalMedia?>("key_result_media") }
                    // bol is null when the result has no media extra, which shows a face-missing
                    // error. It is false when the content URI could not be resolved to a file,
                    // which shows only a photo-missing error. It is true once the copy has been
                    // launched, which does not mean the copy succeeded.
                    val bol = media?.let {
                        val file =
                            if (PictureMimeType.isContent(it.getAvailablePath()) && !it.isCut() && !it.isCompressed()) {
                                UriUtils.uri2File(Uri.parse(it.getAvailablePath()))
                            } else {
                                File(it.getAvailablePath())
                            }
                        if (file == null) {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                            return@let false
                        }
                        onCopyImage(file.path)
                        true
                    }

                    if (bol == null) {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    }
                }
                // 拍摄的照片
                102 -> {
                    // The camera wrote straight into the default output directory, so the photo is
                    // used in place without copying.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        onNoCopyImage(mImgFile?.path)
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }
                // Request code 1000 closes this screen.
                1000 -> {
                    this@DiyTemplatePreviewUI.finish()
                }
            }
        }
    }

    private fun showChooseFaceDialog() {
        ImageChooserHelper.showImageChooser(
            this,
            {
                // The name is the current millis plus .jpg, joined to getDefaultOutputDir with no
                // separator, so that directory string must end with one.
                filename = "${System.currentTimeMillis()}.jpg"
                mImgFile =
                    File("${FileUtils2.getDefaultOutputDir()}${filename}")
                mImgFile?.let { requestCameraPermission(this, this@DiyTemplatePreviewUI, it) }
            },
            {
                requestImagePermission(
                    this@DiyTemplatePreviewUI,
                    this,
                    true
                )
            }
        )
    }

    /**
     * Records the face in FileCacheUtil, puts it first in the list and selects it, and saves the
     * selection under "ai_face_select_image". Pricing is refreshed, with isClickMake true and type
     * CUSTOM_SWAP, only when this is the only face in the list.
     */
    private fun onNoCopyImage(path: String?) {
        FileCacheUtil.addFaceImage(path)
        mCurFacePath = path
        mImagePathList.add(0, CameraFaceBean(path, true))
        mFaceAdapter.setList(mImagePathList)
        mFaceAdapter.setSelect(0)
        binding.previewFaceLl.setVisibility(View.VISIBLE)
        CacheManager.getInstance().appCache
            .putString("ai_face_select_image", mCurFacePath)
        if (mImagePathList.size == 1) {
            if (FileUtils2.isPathExists(mCurFacePath)) {
                isClickMake = true
                (mViewModel as DiySwapViewModel).mergeGoldAndFreeNum(GoldConfType.CUSTOM_SWAP.type)
            }
        }
    }

    /**
     * Copies the picked file on IO into a new millis-named .png in the default output directory.
     * On success it behaves like onNoCopyImage. On failure it clears the selection and uses the
     * original path without adding it to the list.
     */
    private fun onCopyImage(origin: String) {
        lifecycleScope.launch {
            val originFile =
                File(origin)
            val img = File(
                "${FileUtils2.getDefaultOutputDir()}${System.currentTimeMillis()}.png"
            )
            val copyResult = withContext(Dispatchers.IO) {
                FileUtils2.copyFile(
                    originFile,
                    img
                )
            }
            withContext(Dispatchers.Main) {
                if (copyResult) {
                    FileCacheUtil.addFaceImage(img.path)
                    mCurFacePath = img.path;

                    mImagePathList.add(0, CameraFaceBean(img.path, true))
                    mFaceAdapter.setList(mImagePathList)
                    mFaceAdapter.setSelect(0)
                    binding.previewFaceLl.setVisibility(View.VISIBLE)
                } else {
                    mFaceAdapter.setAllNoSelect()
                    mCurFacePath = origin
                }

                CacheManager.getInstance().appCache
                    .putString("ai_face_select_image", mCurFacePath)

                // After a failed copy into an empty list, the size stays 0, so no pricing refresh
                // happens.
                if (mImagePathList.size == 1) {
                    if (FileUtils2.isPathExists(mCurFacePath)) {
                        isClickMake = true
                        (mViewModel as DiySwapViewModel).mergeGoldAndFreeNum(GoldConfType.CUSTOM_SWAP.type)
                    }
                }
            }
        }
    }

    /**
     * The dialog's buy action opens CoinMainActivity with a PaymentSource marked
     * DefineTemplate_Pay; an equal PaymentSource is also given to the dialog itself. A later
     * AddGoldCoinEvent reaches purchaseGold.
     */
    fun showCoinDialog() {
        DialogCoinInadequate.newInstance(
            {
                val bundle = Bundle().also { bundle ->
                    bundle.putSerializable(
                        "extra_payment_source_key",
                        PaymentSource(
                            fromType = StepIntoMemberType.DefineTemplate_Pay.key,
                            isNewUser = UserSession.isNewUser()
                        )
                    )
                }
                UserSession.startActivityWithBundle(this, CoinMainActivity::class.java, bundle, true)
            },
            PaymentSource(
                fromType = StepIntoMemberType.DefineTemplate_Pay.key,
                isNewUser = UserSession.isNewUser()
            )
        ).show(this.supportFragmentManager, "DialogCoinInadequate")
    }



    /**
     * Shows nothing for a null combo; the combo reaches DialogRetentionVip as the serialized
     * "input" argument.
     */
    private fun showRetentionVip(retentionComb: ComboBeans.ComboBean?) {
        if (retentionComb != null) {
            val dialog = DialogRetentionVip()
            val bundle = Bundle()
            bundle.putSerializable("input", retentionComb)
            dialog.setArguments(bundle)
            dialog.show(this@DiyTemplatePreviewUI.supportFragmentManager, "dialogRetentionVip")
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun start() {

    }



    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in initView.
        BillingService.endConnection()
    }

    /**
     * Delivered on the main thread; null events and events without a combo are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        if (event == null) {
            return
        }
        val retentionComb = event.retentionComb
        if (retentionComb == null) {
            return
        }
        showRetentionVip(retentionComb)
    }

    /**
     * The position is checked against the list before indexing. Tapping the face that is already
     * selected does nothing; otherwise the selection is saved under the same cache key the image
     * handlers use.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position < mImagePathList.size) {
            val bean = mImagePathList[position]
            if (!bean.isSelected) {
                mCurFacePath = bean.path
                mFaceAdapter.setSelect(position)
                CacheManager.getInstance().appCache
                    .putString("ai_face_select_image", mCurFacePath)
            }
        }
    }

    /**
     * Non-cancellable dialog whose only button sets RESULT_OK and finishes; the empty bottom text
     * leaves onBottomButtonClick with nothing to do. It shows the same content as showTaskSuccess.
     */
    fun showTaskRunningSuccess() {
        DialogCustomTemplateState
            .newInstance(DialogCustomTemplateStateBean().apply {
                title = getString(2131952837)
                content = getString(2131952853)
                topBtnStr = getString(2131952942)
                bottomBtnStr = ""
                canCancel = false
            })
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {
                    setResult(Activity.RESULT_OK);
                    finish()
                }

                override fun onBottomButtonClick() {

                }
            })
            .show(this@DiyTemplatePreviewUI.supportFragmentManager, "DialogCustomTemplateState")
    }

    fun showTaskSuccess() {
        DialogCustomTemplateState
            .newInstance(DialogCustomTemplateStateBean().apply {
                title = getString(2131952837)
                content = getString(2131952853)
                topBtnStr = getString(2131952942)
                bottomBtnStr = ""
                canCancel = false
            })
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {
                    setResult(Activity.RESULT_OK);
                    finish()
                }

                override fun onBottomButtonClick() {

                }
            })
            .show(this@DiyTemplatePreviewUI.supportFragmentManager, "DialogCustomTemplateState")
    }

    /**
     * After coins are added, pricing is refreshed as a passive update with isClickMake false,
     * always using CUSTOM_SWAP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun purchaseGold(event: AddGoldCoinEvent) {
        lifecycleScope.launch {
            isClickMake = false
            (mViewModel as DiySwapViewModel).mergeGoldAndFreeNum(GoldConfType.CUSTOM_SWAP.type)
        }
    }

    fun showVipDialog(type: Int, point: Int) {
        // PurchaseEventPoint takes point and type in that order, the reverse of this method's
        // parameters.
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(
                    point, type, 5, null, null, null, null,
                    AppConstants.defineTemplatePayTag, "diy_swap"
                )
            )
        }
        if (dialogMember != null) {
            dialogMember!!.show(
                supportFragmentManager,
                "dialogMember"
            )
        }
    }

    /**
     * Stores the template so that obtainData can restore it after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_DIY_TEMPLATE,diyTemplate)
    }
}
