/*
 * Shows the photo chosen for an AI paint template, lets the user replace it from the camera or
 * gallery, checks coins and free uses, and then submits the paint task. obtainData reads the
 * template JSON, the image path and an origin code from the saved state or the intent. initView
 * parses the template, binds the buttons and asks the presenter for coin data; the answer returns
 * through mergeGoldAndFreeNum. That method hands CoinConsumeViewHelper three callbacks: a VIP
 * dialog, makeLogic and a coin-shortage dialog. A new photo flows through onActivityResult, then
 * compressImage, CompressResultCallback and onCopyImage, which replaces imagePath and redraws it.
 */
package com.mobile.kadian.ui.activity

import aiface.MergedGoldData
import app.analytics.CoinConsumeViewHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.AIPaintSourceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.databinding.ActivityConfirmPhotoBinding
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.mvp.presenter.AIPhotoCommonPresenter
import com.mobile.kadian.service.AiPaintPsTaskService
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxInterstitialManager
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import app.ai.contract.AiPaintView
import app.ai.contract.TaskView
import app.core.AppConstants
import app.core.UserSession
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.NetworkUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.mobile.kadian.base.bean.AiPhotoListState
import app.ui.ImageChooserHelper
import app.ui.requestCameraPermission
import app.ui.requestImagePermission

class AiPaintConfirmPhotoActivity : BaseMvpActivity<ActivityConfirmPhotoBinding, TaskView, AiPaintView>(),
    TaskView {
    /**
     * Raw template JSON, kept as a string so onSaveInstanceState can store it; templateBean is
     * parsed from it in initView.
     */
    private var templateBeanJson: String? = null
    /**
     * Path of the photo on screen; onCopyImage replaces it after a re-upload, and makeLogic
     * submits whatever it holds.
     */
    var imagePath: String? = null
    var templateBean: AIFaceTemplateBean? = null

    /**
     * Origin code from the intent; sourceFrom maps it to source for analytics, and
     * createTaskService forwards it to the service as is.
     */
    private var from = 0
    private var source: AIPaintSourceType = AIPaintSourceType.DEFAULT
    /**
     * Target file for the camera capture; showChooseFaceDialog creates it and the 102 branch of
     * onActivityResult reads it back.
     */
    private var mImgFile: File? = null
    private var filename: String? = null
    private var dialogMember: DialogMember? = null
    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * Stays -1 until the first coin result arrives; useNum holds the cost taken from the first
     * type_use_num entry.
     */
    private var goldNum = -1
    private var useNum = 0
    /**
     * Sends the compressed file to onCopyImage for request codes 101 and 102 alike and ignores
     * other codes; onError is empty, so a failed compression leaves the current photo unchanged.
     */
    private class CompressResultCallback(private val requestCode: Int, private val activity: AiPaintConfirmPhotoActivity) : OnNewCompressListener {
        override fun onStart() {}
        override fun onSuccess(
            source: String,
            compressFile: File
        ) {
            when (requestCode) {
                101 -> activity.onCopyImage(compressFile.absolutePath)
                102 -> activity.onCopyImage(compressFile.absolutePath)
            }
        }

        override fun onError(source: String, e: Throwable) {}
    }

    /**
     * Compresses the picked or captured image with Luban; ignoreBy(100) sets the size below which
     * Luban leaves a file uncompressed, measured in kilobytes.
     */
    private fun compressImage(sourcePath: String, requestCode: Int) {
        Luban.with(this)
            .load(sourcePath)
            .ignoreBy(100)
            .setRenameListener { filePath: String ->
                // keep the source extension, fall back to .jpg
                val dotIndex = filePath.lastIndexOf(".")
                // The extension comes from the last dot in the path, for example "/x/IMG_1.jpeg"
                // gives ".jpeg", while "/x/photo" has no dot and keeps ".jpg".
                var extension = ".jpg"
                if (dotIndex != -1) {
                    extension = filePath.substring(dotIndex)
                }
                // The output name is a generated "CMP_" file name plus the source extension.
                DateUtils.getCreateFileName("CMP_") + extension
            }
            .setCompressListener(
                CompressResultCallback(
                    requestCode,
                    this
                )
            )
            .launch()
    }

    /**
     * Starts the background paint-task service after the presenter reports the task; the template
     * id falls back to 0 when no template was parsed.
     */
    private fun createTaskService() {
        val intent = Intent(this, AiPaintPsTaskService::class.java)
        intent.setAction("com.mobile.kadian.service.createPs2PaintTask")
        intent.putExtra("aipaint_from", from)
        intent.putExtra("aipaint_template_id", templateBean?.id?:0)
        startService(intent)
    }

    /**
     * Draws imagePath into the preview with an 8f corner radius; it is called on start and after
     * each successful re-upload.
     */
    private fun loadPhoto(binding:ActivityConfirmPhotoBinding) {
        ImageLoader.loadImageWithRadius(
            this@AiPaintConfirmPhotoActivity,
            imagePath,
            binding.mIvPhoto,
            8f
        )
    }

    /**
     * Submits the task only when both the template and an image path exist; if either is missing,
     * it just hides the loading state. Otherwise it sends a statistics count of 1 and a
     * submit_make event, then asks the presenter to create the task, whose success returns in
     * createTask.
     */
    private fun makeLogic() {
        templateBean?.let { bean ->
            imagePath?.let { iPath ->
                mPresenter?.countStatistics(
                    bean.id,
                    1,
                    bean.mid
                )
                teAIPaintEvent(AIPaintActionType.submit_make, source, bean.id)
                mPresenter?.createAiPaintTask(bean, iPath)
            }?:hideLoading()
        }?:hideLoading()
    }

    /**
     * Copies the compressed file on the IO dispatcher into the AI paint folder as "<current
     * millis>.png", then updates imagePath and the preview back on Main. A copy that returns false
     * changes nothing, and exceptions are only printed.
     */
    private fun onCopyImage(path: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val srcFile = File(path)
                val result = File(FileUtils2.getAiPaintDir() + System.currentTimeMillis() + ".png")
                val copySuccess = withContext(Dispatchers.IO) {
                    FileUtils2.copyFileOrDir(srcFile, result)
                }
                if (copySuccess) {
                    NetworkUtils.notifyFileSaved(result.path)
                    imagePath = result.path
                    loadPhoto(binding)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first lambda handles the camera: it creates the record-folder file "<millis>.png" and
     * requests camera permission with it. The second lambda requests gallery access with the flag
     * true; the camera result is later read from mImgFile under request code 102.
     */
    private fun showChooseFaceDialog() {
        ImageChooserHelper.showImageChooser(this,{
            filename = System.currentTimeMillis().toString() + ".png"
            mImgFile = File(FileUtils2.getRecordDir() + filename)
            mImgFile?.let {
                requestCameraPermission(this@AiPaintConfirmPhotoActivity, this@AiPaintConfirmPhotoActivity, it)
            }},{
            requestImagePermission(this@AiPaintConfirmPhotoActivity,
                this@AiPaintConfirmPhotoActivity,
                true)
        })
    }

    /**
     * The dialog cannot be dismissed and has an empty bottom label; its top button opens the task
     * record screen and finishes this activity.
     */
    private fun showTaskSuccessDialog() {
        DialogCustomTemplateState.newInstance(DialogCustomTemplateStateBean().apply {
            title = getString(R.string.task_created)
            content = getString(R.string.ai_paint_created)
            topBtnStr = getString(R.string.view_tasks)
            bottomBtnStr = ""
            canCancel = false
        })
            .setCallback(object : DialogCustomTemplateState.DialogCallback{
                override fun onTopButtonClick() {
                    UserSession.startActivityNoBundle(this@AiPaintConfirmPhotoActivity, AIPhotoPsStyleRecordActivity::class.java, true)
                    finish()
                }

                override fun onBottomButtonClick() {
                }
            })
            .show(supportFragmentManager,"DialogCustomTemplateState")
    }

    override fun start() {
    }

     override fun getAiRecordList(aiPhotoListState: AiPhotoListState<*>) {
    }

     override fun getAiPaintResultList(resultListState: AiPhotoListState<*>) {
    }

     override fun hasRun(needShowTip: Boolean, aiTaskInfo: AiTaskInfo?) {
    }

     override fun getGoldNum(currentGoldBean: CurrentGoldBean, isDiy: Boolean) {
    }

     override fun getSingleBean(aiTaskInfo: AiTaskInfo) {
    }

    /**
     * The presenter's success callback: show the confirmation and start the task service together.
     */
    override fun createTask(bean: CommonTaskBean) {
        showTaskSuccessDialog()
        createTaskService()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.tilte.topTitle)
    }

    override fun createPresenter(): AiPaintView {
        return AIPhotoCommonPresenter()
    }

    /**
     * Registers this activity with EventBus so vipStateChange receives membership changes.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)
        // The template is parsed off the main thread, and the listeners are attached only after
        // that, so taps arriving earlier have no handler.
        lifecycleScope.launch {
            templateBean = withContext(Dispatchers.IO) {
                GsonUtils.fromJson(templateBeanJson, AIFaceTemplateBean::class.java)
            }
            sourceFrom()

            loadPhoto(binding)
            binding.tilte.titleBackIv.setOnClickListener {finish()}
            binding.mTvReUpload.setOnClickListener{showChooseFaceDialog()}
            // A tap requests coin data with the interrupt flag true, while the load below uses
            // false; the flag passes unchanged through mergeGoldAndFreeNum to the helper.
            binding.llMakeNow.setOnClickListener{
                templateBean?.let {mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PAINTING.type, true, it)}
            }
            // Passes an empty string when the template or its thumbnail is missing.
            mPresenter?.setThumb(templateBean?.thumbimage?:"")
            templateBean?.let {mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PAINTING.type, false, it)}
        }
    }

    /**
     * Receives the merged coin and free-use result from the presenter. goldNum is always stored,
     * but an empty type_use_num ends the call there, so useNum keeps its old value and no callback
     * runs. Otherwise the first entry's use_num becomes the cost, and the helper decides which of
     * the three callbacks to run.
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isInterrupt: Boolean) {
        val currentGoldBean = mergedData.goldResult
        val freeData = mergedData.freeResult
        goldNum = currentGoldBean.gold_num
        if (currentGoldBean.type_use_num.isEmpty()) {return}
        useNum = currentGoldBean.type_use_num[0].use_num
        templateBean?.let {
            CoinConsumeViewHelper
                .instance
                .bindNullableFreeAdState(/* goldNum = */ goldNum,
                    /* useCoinsCount = */ useNum,
                    /* tvConsume = */ binding.tvConsumeCoin,
                    /* giveAdsCoins = */ it.give_num,
                    /* freeData = */ freeData,
                    /* vipCallback = */ { useCoins: Any?, total: Any? ->
                        hideLoading()
                        // The callback delivers its values as Any?, so they are cast to Int before
                        // building the purchase point.
                        showVipDialog(useCoins as Int, total as Int)
                    },
                    /* makeLogic = */ { makeLogic() },
                    /* dialogCoinInadequate = */ {
                        hideLoading()
                        showCoinDialog()
                    },
                    isInterrupt)
        }
    }

    /**
     * Saved state takes priority over the intent for all three values, and the result reports
     * whether template JSON was found.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        templateBeanJson = if (savedInstanceState != null) savedInstanceState.getString(KEY_TEMPLATE) else intent.getStringExtra(KEY_TEMPLATE)
        imagePath = if (savedInstanceState != null) savedInstanceState.getString(KEY_LOCAL_PATH) else intent.getStringExtra(KEY_LOCAL_PATH)
        // When a bundle exists, getInt returns its value or 0, so the intent is read only when
        // there is no saved state.
        this.from = savedInstanceState?.getInt(KEY_TEMPLATE_FROM,0)?:intent.getIntExtra(KEY_TEMPLATE_FROM,0)
        return templateBeanJson != null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled pickers are ignored; only RESULT_OK is handled, for codes 101 (gallery media)
        // and 102 (camera file).
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // The picker returns its LocalMedia as a parcelable under "key_result_media";
                    // if it is missing, the face-not-found error is shown.
                    val localMedia: LocalMedia? = if (intent?.hasExtra("key_result_media") == true) {
                        intent.getParcelableExtra("key_result_media")
                    } else null

                    localMedia?.let { media ->
                        // Handle image selection
                        val realCompressFilePath: File? =
                            if (PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed) {
                                UriUtils.uri2File(Uri.parse(media.availablePath))
                            } else {
                                File(media.availablePath)
                            }
                        // A null file from the URI conversion shows the missing-photo error
                        // instead of compressing.
                        if (realCompressFilePath != null) {
                            compressImage(realCompressFilePath.path, requestCode)
                        } else {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                        }
                    } ?: run {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    }
                }
                102 -> {
                    // Handle camera result
                    if (FileUtils2.isFileExists(mImgFile)) {
                        compressImage(mImgFile!!.path, requestCode)
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }
            }
        }
    }

    /**
     * Stores the same three keys that obtainData reads, so a recreated activity restores the
     * template, the photo and the origin.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_TEMPLATE, templateBeanJson)
        outState.putString(KEY_LOCAL_PATH, imagePath)
        outState.putInt(KEY_TEMPLATE_FROM, from)
        super.onSaveInstanceState(outState)
    }

    /**
     * Closes the billing connection opened in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingService.endConnection()
    }

    /**
     * The dialog's action opens CoinMainActivity with a PaymentSource bundled under
     * "extra_payment_source_key"; a matching PaymentSource is also handed to the dialog itself.
     */
    fun showCoinDialog() {
        DialogCoinInadequate
            .newInstance({
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_payment_source_key", PaymentSource(
                        null,
                        StepIntoMemberType.AiPaint_Pay.key,
                        null, UserSession.isNewUser()
                    )
                )

                UserSession.startActivityWithBundle(
                    this@AiPaintConfirmPhotoActivity,
                    CoinMainActivity::class.java, bundle,
                    true
                )

            }, PaymentSource(
                null,
                StepIntoMemberType.AiPaint_Pay.key,
                null, UserSession.isNewUser()
            ))
            .show(supportFragmentManager, "DialogCoinInadequate")
    }


    /**
     * The dialog is built once and then reused, so its purchase point keeps the coin numbers from
     * the first call. Its confirm callback runs makeLogic and its other callback hides loading.
     */
    private fun showVipDialog(useCoinNum: Int, giveCoin: Int) {
        if (dialogMember == null) {
            val point = PurchaseEventPoint(
                giveCoin,
                useCoinNum,
                18,
                templateBean?.id,
                templateBean?.banner_id,
                templateBean?.type,
                templateBean?.mid,
                AppConstants.aiPaintPayTag,
                "ai_paint"
            )
            dialogMember = DialogMember.newInstance(point, interstitialManager, {
                makeLogic()
            }, {
               hideLoading()
            })
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * Ignores null events or events without userBean; otherwise it refetches coin data with the
     * interrupt flag false, so the cost display reflects the new membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipStateChange(event: VipStateChangeEvent?) {
        event?.userBean?: return
        Logger.log("receiveVipStateChange-", "receiveVipStateChange")
        lifecycleScope.launch {
            templateBean?.let {mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PAINTING.type, false, it)}
        }
    }

    /**
     * Maps the origin code to an analytics source; for example, 3 gives HOME_BANNER, while 0 or
     * any code above 4 gives DEFAULT.
     */
    private fun sourceFrom() {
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

    /**
     * The getters expose the private keys so callers can build the launching intent with the same
     * names that obtainData reads.
     */
    companion object {
        private val KEY_TEMPLATE = "key_template_json"
        private val KEY_TEMPLATE_FROM = "key_ai_paint_from"
        private val KEY_LOCAL_PATH = "key_local_path"

        fun getKeyTemplateFrom(): String {
            return KEY_TEMPLATE_FROM
        }

        fun getKeyTemplate(): String {
            return KEY_TEMPLATE
        }

        fun getKeyLocalPath(): String {
            return KEY_LOCAL_PATH
        }

    }
}
