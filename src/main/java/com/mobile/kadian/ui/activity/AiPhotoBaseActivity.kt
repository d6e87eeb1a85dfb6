/*
 * Base screen for an AI photo template: it takes the template JSON from the intent or saved state,
 * parses it, previews it, and lets the user supply a face photo from the camera or the gallery.
 * The chosen photo is compressed, copied into the paint directory, and stored in mImagePath, and
 * then makeLogic hands control to the subclass. Presenter callbacks drive the rest: hasRun chooses
 * between a busy dialog and makeNow, createTask shows the success dialog, and getGoldNum records
 * the coin balance and use count. Order matters: obtainData must produce JSON before initView
 * parses it, and the camera file must exist before the result-102 callback checks it.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.AIPaintSourceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.databinding.ActivityAiPhotoCommonBinding
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.mvp.presenter.AIPhotoCommonPresenter
import com.mobile.kadian.service.AiPaintPsTaskService
import com.mobile.kadian.ui.adapter.PhotoDanceSelectAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.util.exo.ExoplayerProxy
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.mobile.kadian.ui.activity.CompressCallback
import top.zibin.luban.Luban
import app.ai.contract.AiPaintView
import app.ai.contract.TaskView
import app.database2.FaceDatabase
import app.files.ScreenUtils
import app.files.FileUtils2
import app.files.NetworkUtils
import app.files.ImageLoader.loadImageWithPlaceholders
import app.core.AppConstants
import app.core.isNewUser
import app.core.startActivityNoBundle
import app.core.startActivityWithBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import aiface.MergedGoldData
import com.mobile.kadian.base.bean.AiPhotoListState
import app.storage.LocalDataStore
import app.ui.setupRecyclerView
import app.ui.requestCameraPermission
import app.ui.requestImagePermission
import app.ui.ImageChooserHelper.showImageChooser
import java.io.File

abstract class AiPhotoBaseActivity : BaseMvpActivity<ActivityAiPhotoCommonBinding, TaskView, AiPaintView>(),
    TaskView, OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Raw template JSON; it is parsed in initView and written back in onSaveInstanceState so a
     * recreated activity can parse it again.
     */
    var templateBeanJson: String? = null
    /**
     * Stays null until the IO parse in initView finishes, so code reading it earlier sees null and
     * falls back to id 0 or an empty string.
     */
    var templateBean: AIFaceTemplateBean? = null
    open var useNum: Int = 0
    /**
     * Stays -1 until getGoldNum reports a balance, which tells it apart from a real balance of
     * zero.
     */
    open var goldNum: Int = -1

    // 相机拍照保存的文件
    var mImgFile: File? = null
    /**
     * Name of the pending camera capture, built from the current millisecond time in
     * showChooseFaceDialog.
     */
    private var filename: String? = null

    // 压缩复制后的图片路径
    var mImagePath: String? = null
    /**
     * Entry code read from KEY_TEMPLATE_FROM; sourceFrom maps it to the event source.
     */
    var from: Int = 0
    var swapType: Int = 0
    /**
     * Lazy, so the adapter starts with an empty list and is only created when initView attaches it
     * to rvFace.
     */
    val photoDanceSelectAdapter by lazy { PhotoDanceSelectAdapter(ArrayList()) }
    var fromType: String = ""
    /**
     * Stays DEFAULT until sourceFrom runs inside initView; the template_show event reads it just
     * after.
     */
    var source: AIPaintSourceType = AIPaintSourceType.DEFAULT

    companion object {
        val KEY_TEMPLATE = "key_template_json"
        val KEY_TEMPLATE_FROM = "key_ai_paint_from"
    }

    /**
     * Reads from the bundle when one is given, otherwise from the intent; a false return means no
     * template JSON was found on either path.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        templateBeanJson = if (bundle != null) bundle.getString(KEY_TEMPLATE) else intent.getStringExtra(KEY_TEMPLATE)
        // When the bundle is non-null, getInt always returns a value, so the intent fallback only
        // applies when there is no bundle.
        from = bundle?.getInt(KEY_TEMPLATE_FROM, 0) ?: intent.getIntExtra(KEY_TEMPLATE_FROM, 0)
        return templateBeanJson != null
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initData() {
        super.initData()
    }

    open fun makeNow() {

    }

    open fun makeLogic() {

    }

    override fun initView() {
        // All setup runs in one lifecycle coroutine, so the views are wired only after the
        // template has been parsed.
        super.initView()
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Gson parsing runs on the IO dispatcher; a null or malformed JSON leaves
                // templateBean null rather than blocking the main thread.
                templateBean = GsonUtils.fromJson(templateBeanJson, AIFaceTemplateBean::class.java)
            }

            // Must run before the template_show event so the event carries the mapped source
            // rather than DEFAULT.
            sourceFrom()
            teAIPaintEvent(
                AIPaintActionType.template_show,
                source,
                templateBean?.id ?: 0
            )

            // Reads templateBean, so it can only run after the parse above.
            initPreview(binding)

            binding.title.titleTemplateNameTv.text = templateBean?.name
            binding.title.titleBackIv.setOnClickListener { finish() }

            binding.ivNotice.setOnClickListener {
                showNotice(false)
            }
            binding.cardCamera.setOnClickListener {
                showChooseFaceDialog()
            }

            binding.rvFace.setupRecyclerView(
                LinearLayoutManager(this@AiPhotoBaseActivity, LinearLayoutManager.HORIZONTAL, false),
                photoDanceSelectAdapter
            )
                .addItemDecoration(
                    SpaceItemDecoration(
                        ScreenUtils.dp2px(10f),
                        ScreenUtils.dp2px(10f),
                        true
                    )
                )
            photoDanceSelectAdapter.setOnItemClickListener(this@AiPhotoBaseActivity)
            photoDanceSelectAdapter.setOnItemChildClickListener(this@AiPhotoBaseActivity)

            // Falls back to an empty string when the template or its thumbnail is missing.
            mPresenter?.setThumb(templateBean?.thumbimage ?: "")
            // Housekeeping on each open: material rows older than a day are removed before the
            // user picks a new face.
            deleteDBImage()

            // 模板使用数量统计
            mPresenter?.countStatistics(templateBean?.id ?: 0, 0, templateBean?.mid ?: 0)
        }


    }

    /**
     * Deletes every material image row whose timestamp is earlier than now minus 86,400,000 ms (24
     * hours), with the work done on the IO dispatcher.
     */
    private fun deleteDBImage() {
        try {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // 一天前的时间戳
                    val oneDayAgoTimestamp =
                        System.currentTimeMillis() - 86400000
                    Logger.debug("oneDayAgoTimestamp:$oneDayAgoTimestamp")
                    FaceDatabase.getDatabase().materialImageDao()
                        .deleteBefore(oneDayAgoTimestamp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds example faces from a comma-separated string in local storage, one DanceFaceBean per
     * entry, all with the CDN base URL; an empty string yields an empty list.
     */
    private fun initExampleImage() {
        lifecycleScope.launch {
            val faceList = withContext(Dispatchers.IO) {
                val list = mutableListOf<DanceFaceBean>()
                val aiDanceFace = LocalDataStore.instance.aiDanceFace
                if (aiDanceFace.isNotEmpty()) {
                    aiDanceFace.split(",").forEach {
                        list.add(DanceFaceBean(it, false, true, AppConstants.cdnBaseUrl))
                    }
                }
                list
            }
            photoDanceSelectAdapter.setList(faceList)
        }
    }

    /**
     * Animation templates show a static image; dance and sing templates play linkfile through an
     * ExoPlayer proxy tied to the lifecycle; any other type leaves both views as they were.
     */
    private fun initPreview(binding: ActivityAiPhotoCommonBinding) {
        if (templateBean?.isAiAnim == true) {
            binding.mIvThumb.visibility = View.VISIBLE
            binding.mVideoView.visibility = View.GONE
            loadImageWithPlaceholders(
                this,
                templateBean?.linkfile,
                binding.mIvThumb
            )
        } else if (templateBean?.isAiDance == true || templateBean?.isAiSing == true) {
            binding.mIvThumb.visibility = View.GONE
            binding.mVideoView.visibility = View.VISIBLE
            // Registering the proxy as a lifecycle observer lets the player follow the activity
            // lifecycle without explicit release calls here.
            lifecycle.addObserver(
                ExoplayerProxy(
                    this,
                    binding.mVideoView,
                    templateBean?.linkfile ?: ""
                )
            )
        }
    }

    /**
     * Cancellable dialog with only a top button, which goes to jumpRecordActivity; the empty
     * bottom text and empty bottom callback mean only that one action is offered.
     */
    private fun showTaskSuccessDialog() {
        val bean = DialogCustomTemplateStateBean().apply {
            title = getString(R.string.string_rr)
            content = getString(R.string.string_7m)
            topBtnStr = getString(R.string.string_111)
            bottomBtnStr = ""
            canCancel = true
        }
        DialogCustomTemplateState.newInstance(bean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                jumpRecordActivity()
            }

            override fun onBottomButtonClick() {}
        }).show(supportFragmentManager, "DialogCustomTemplateState")
    }

    abstract override fun getAiRecordList(list: AiPhotoListState<*>)

    abstract override fun getAiPaintResultList(list: AiPhotoListState<*>)

    /**
     * Ignores every result except RESULT_OK; code 101 is a picker result and code 102 a camera
     * capture, and both go through compressImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // 结果回调 在这
                    val selectList =
                        if (data != null && data.hasExtra("key_result_media")) {
                            data.getParcelableExtra<LocalMedia>("key_result_media")
                        } else {
                            null
                        }
                    if (selectList != null) {
                        // Content URIs that were neither cropped nor compressed are turned into a
                        // File through UriUtils; every other path is used directly as a file path.
                        val mediaFile = if (PictureMimeType.isContent(selectList.availablePath)
                            && !selectList.isCut && !selectList.isCompressed
                        ) {
                            UriUtils.uri2File(
                                Uri.parse(selectList.availablePath))
                        } else {
                            File(selectList.availablePath)
                        }
                        if (mediaFile != null) {
                            compressImage(mediaFile.path, 101)
                        } else {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                        }
                    } else {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    }
                }

                102 -> {
                    // mImgFile was set in showChooseFaceDialog before the camera opened, so a
                    // missing file means the capture did not save.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        compressImage(mImgFile!!.path, 102)
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }
            }
        }
    }

    /**
     * Luban leaves files under 100 KB as they are; the output is renamed CMP_ plus a time-based
     * name, keeping the source extension.
     */
    private fun compressImage(sourcePath: String, requestCode: Int) {
        Luban.with(this)
            .load(sourcePath).ignoreBy(100)
            .setRenameListener { filePath ->
                val dotPos = filePath.lastIndexOf(".")
                // An extension is kept only if the last dot comes after the last slash: for
                // /a/photo.png the dot at 8 is after the slash at 2, giving .png, while /a.b/photo
                // has no dot after the slash and gets .jpg.
                val extName = if (dotPos > filePath.lastIndexOf("/")) {
                    filePath.substring(dotPos)
                } else {
                    ".jpg"
                }
                return@setRenameListener DateUtils.getCreateFileName("CMP_") + extName
            }
            .setCompressListener(object : CompressCallback {
                override fun onCompressed(source: String, compressFile: File) {
                    // Both request codes go the same way, so the code only matters for which
                    // sources reach this callback.
                    when (requestCode) {
                        101 -> {
                            onCopyImage(compressFile.absolutePath)
                        }

                        102 -> {
                            onCopyImage(compressFile.absolutePath)
                        }
                    }
                }

                override fun onStart() {

                }

                override fun onCompressError(source: String, e: Throwable) {

                }

            }).launch()
    }

    /**
     * Copies the compressed image to aiPaintDir under a millisecond timestamp with a .png name;
     * only a successful copy records the path and calls makeLogic.
     */
    private fun onCopyImage(inputImgPath: String) {
        // Runs on Dispatchers.Default, so mImagePath is assigned and makeLogic is called off the
        // main thread; subclass code in makeLogic must switch to the main thread before touching
        // views.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val file = File(inputImgPath)
                val outputPath = File(FileUtils2.aiPaintDir + System.currentTimeMillis() + ".png")
                if (withContext(Dispatchers.IO) {
                        FileUtils2.copyFileOrDir(file, outputPath)
                    }
                ) {
                    NetworkUtils.saveImagePath(
                        outputPath.path
                    )
                    mImagePath = outputPath?.path
                    makeLogic()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun start() {

    }

    /**
     * Starts the PS task service with the entry code and template id, falling back to id 0 when
     * the template is null.
     */
    private fun createTaskService() {
        Intent(this, AiPaintPsTaskService::class.java).apply {
            action = "com.mobile.kadian.service.createPs2PaintTask"
            putExtra("aipaint_from", this@AiPhotoBaseActivity.from)
            putExtra("aipaint_template_id", templateBean?.id ?: 0)
            startService(this)
        }
    }

    open fun jumpRecordActivity() {}

    /**
     * Saves the same two keys that obtainData reads, so a recreated activity takes the bundle
     * branch there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TEMPLATE, templateBeanJson)
        outState.putInt(KEY_TEMPLATE_FROM, from)
        super.onSaveInstanceState(outState)
    }

    /**
     * 选择图片的dialog
     */
    open fun showChooseFaceDialog() {
        // The first callback prepares a timestamped .png in recordDir as the camera target before
        // asking for camera permission; the second asks for image permission to open the picker.
        showImageChooser(this, {
            filename = System.currentTimeMillis().toString() + ".png"
            mImgFile = File(FileUtils2.recordDir + filename)
            mImgFile?.let {
                requestCameraPermission(this, this, it)
            }
        }, {
            requestImagePermission(this, this, true)
        })
    }

    override fun createPresenter(): AiPaintView {
        return AIPhotoCommonPresenter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun showNotice(isVideo: Boolean) {
    }

    /**
     * 单个图片
     */
    abstract override fun getSingleBean(bean: AiTaskInfo)

    /**
     * 是否有制作中的数据
     */
    override fun hasRun(isHasRun: Boolean, bean: AiTaskInfo?) {
        // A running task hides the loading state and shows the busy dialog instead of starting
        // another; otherwise the subclass makeNow proceeds.
        if (isHasRun) {
            hideLoading()
            showHasRunDialog()
        } else {
            makeNow()
        }
    }

    /**
     * 展示有制作中的数据
     */
    private fun showHasRunDialog() {
        // Confirm does nothing, so the dialog just closes; cancel opens the PS style record
        // screen.
        val dialogTryAgain = DialogTryAgain.newInstance()
        dialogTryAgain.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onConfirm() {
            }

            override fun onCancel() {
                startActivityNoBundle(
                    this@AiPhotoBaseActivity,
                    AIPhotoPsStyleRecordActivity::class.java,
                    true
                )
            }
        })
        dialogTryAgain.show(supportFragmentManager, "dialogTryAgain")
    }

    /**
     * 创建ps任务的接口
     *
     * @param result
     */
    override fun createTask(result: CommonTaskBean) {
        // Called after the presenter creates the task; the dialog offers the way to the record
        // screen.
        showTaskSuccessDialog()
    }

    private fun sourceFrom() {
        // Codes 1 to 4 map to specific sources; 0 and any other value give DEFAULT.
        source = when (from) {
            1 -> {
                AIPaintSourceType.TRICK
            }

            2 -> {
                AIPaintSourceType.TYPE_CLASS
            }

            3 -> {
                AIPaintSourceType.HOME_BANNER
            }

            4 -> {
                AIPaintSourceType.SEARCH_TEMPLATE_INTO
            }

            else -> {
                AIPaintSourceType.DEFAULT
            }
        }
    }

    override fun getGoldNum(bean: CurrentGoldBean, isSuccess: Boolean) {
        // Only the first entry of type_use_num is read; an empty list leaves useNum at its
        // previous value.
        goldNum = bean.gold_num
        if (bean.type_use_num.isNotEmpty()) {
            useNum = bean.type_use_num[0].use_num
        }
    }

    open fun showCoinDialog() {
        // The same fromType and new-user flag are passed both to the dialog and, through the
        // bundle, to CoinMainActivity when the user goes on to buy coins.
        DialogCoinInadequate.newInstance({
            val bundle = Bundle()
            bundle.putSerializable(
                "extra_payment_source_key",
                PaymentSource(
                    fromType = fromType,
                    isNewUser = isNewUser()
                )
            )
            startActivityWithBundle(this, CoinMainActivity::class.java, bundle, true)
        },
            PaymentSource(
                fromType = fromType,
                isNewUser = isNewUser()
            )
        ).show(supportFragmentManager, "DialogCoinInadequate")
    }

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isSuccess: Boolean) {

    }

}
