/*
 * Runs the photo-dance screen: it plays a template's preview video, shows a horizontal list of
 * face photos and starts a dance task with the chosen photo. The template arrives as JSON in the
 * intent or saved state and is parsed in initView. initView then fills the list from stored faces
 * and asks the presenter for camera faces and coin data. Pressing the make button asks the
 * presenter for gold and free-use data with checking on, and the callbacks lead to makeLogic or to
 * a coin or membership dialog. makeLogic asks whether a task is already running, hasRun creates
 * the task, and createDance shows a success dialog and starts the task service.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.DanceActionType
import com.mobile.kadian.bean.teevent.DanceSourceType
import com.mobile.kadian.bean.teevent.teDanceEvent
import com.mobile.kadian.databinding.ActivityPhotoDanceBinding
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.mvp.presenter.PhotoDancePresenter
import com.mobile.kadian.service.AiDanceTaskService
import com.mobile.kadian.ui.adapter.PhotoDanceSelectAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogPhotoDanceNotice
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.util.exo.ExoplayerProxy
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import app.files.FileUtils2
import app.files.NetworkUtils
import app.storage.LocalDataStore
import app.ai.contract.DancePresenter
import app.ai.contract.DanceView2
import app.analytics.CoinConsumeViewHelper
import app.ui.pickImageFromGallery
import app.ui.setupRecyclerView
import aiface.MergedGoldData
import billing.BillingService
import logging.Logger
import errors.ErrorConverter
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import widget.UCropBuilder
import app.files.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Acts as the view for DancePresenter, which reports back through the DanceView2 overrides, and
 * handles taps on list rows and on row children.
 */
class AiPhotoDanceActivity : BaseMvpActivity<ActivityPhotoDanceBinding, DanceView2, DancePresenter>(), DanceView2, OnItemClickListener, OnItemChildClickListener {
    /**
     * Path of the most recently copied or tapped face photo.
     */
    private var mImagePath: String? = null
    /**
     * Raw template JSON, kept so onSaveInstanceState can store it again.
     */
    private var templateBeanJson: String? = null
    internal val photoDanceSelectAdapter: PhotoDanceSelectAdapter by lazy {
        PhotoDanceSelectAdapter(ArrayList())
    }
    /**
     * Free-use state from the last mergeGoldAndFreeNum answer; showMakeBtn reads it to decide
     * whether to show the coin cost.
     */
    var freeResult: CheckWatchAdBean? = null
    private var dialogMember: DialogMember? = null
    private var from = 0
    private var filename: String? = null
    /**
     * goldNum and useNum hold the user's coins and the cost of one dance from the latest presenter
     * answer, and both start at 0 until the first answer arrives.
     */
    private var goldNum = 0
    private var useNum = 0
    /**
     * Faces delivered by getLocalCameraFace; initData opens the notice dialog only when this is
     * empty and nothing is selected.
     */
    private var faceList: MutableList<DanceFaceBean> = ArrayList()
    private var source: DanceSourceType = DanceSourceType.DEFAULT
    internal var templateBean: AIFaceTemplateBean? = null
    private var interstitialManager: MaxInterstitialManager? = null
    override fun start() {}

    /**
     * From a saved bundle both values come from the bundle, and from falls back to 0 there;
     * otherwise both come from the intent. The result is true only when template JSON was found.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        templateBeanJson =
            if (bundle != null) bundle.getString(KEY_TEMPLATE) else intent.getStringExtra(KEY_TEMPLATE)
        from =
            bundle?.getInt(KEY_TEMPLATE_FROM) ?: intent.getIntExtra(KEY_TEMPLATE_FROM, 0)
        return templateBeanJson != null
    }

    override fun initView() {
        super.initView()
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)
        // JSON parsing runs on IO, and everything after it resumes on the main thread, so the
        // player, title and statistics calls all see the parsed templateBean.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                templateBean =
                    GsonUtils.fromJson(templateBeanJson, AIFaceTemplateBean::class.java)
            }
            sourceFrom()
            teDanceEvent(DanceActionType.template_show, source)
            // The player is added as a lifecycle observer with the template's video link, or an
            // empty link when the template or link is null.
            lifecycle.addObserver(
                ExoplayerProxy(
                    this@AiPhotoDanceActivity,
                    binding.mVideoView,
                    templateBean?.linkfile ?: ""
                )
            )
            binding.title.titleBackIv.setOnClickListener { finish() }
            binding.title.titleTemplateNameTv.text = templateBean?.name
            binding.ivNotice.setOnClickListener { showNoticeDialog(false) }
            binding.cardCamera.setOnClickListener {
                showChooseFaceDialog()
            }
            binding.rvDance.setupRecyclerView(
                LinearLayoutManager(this@AiPhotoDanceActivity, LinearLayoutManager.HORIZONTAL, false),
                photoDanceSelectAdapter
            ).addItemDecoration(
                SpaceItemDecoration(
                    ScreenUtils.dp2px(10f),
                    ScreenUtils.dp2px(10f),
                    true
                )
            )
            photoDanceSelectAdapter.setOnItemClickListener(this@AiPhotoDanceActivity)
            photoDanceSelectAdapter.setOnItemChildClickListener(this@AiPhotoDanceActivity)
            // Starts a separate coroutine that clears old cached images and does not wait for it.
            deleteDBImage()
            val dances = withContext(Dispatchers.IO) {
                val danceList = mutableListOf<DanceFaceBean>()
                // The stored value is a comma-separated list of paths, and each path becomes an
                // unselected row with the CDN base URL; an empty value gives an empty list instead
                // of one blank row.
                val danceStr = LocalDataStore.instance.aiDanceFace
                if (danceStr.isNotEmpty()) {
                    danceStr.split(",").forEach {
                        danceList.add(DanceFaceBean(it, false, true, AppConstants.cdnBaseUrl))
                    }
                }
                danceList
            }

            photoDanceSelectAdapter.setList(dances)
            // Counts a view with action 0, while hasRun counts a submit with action 1.
            mPresenter?.countStatistics(templateBean?.id ?: 0, 0, templateBean?.mid ?: 0)
            mPresenter?.setThumb(templateBean?.thumbimage ?: "")
            // The presenter answers through getLocalCameraFace, which puts camera faces before the
            // stored ones.
            mPresenter?.getLocalCameraFace()
        }
    }


    private fun deleteDBImage() {
        try {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // The cutoff is 24 * 60 * 60 * 1000 = 86,400,000 ms before now, so rows older
                    // than one day are deleted.
                    val oneDayAgoTimestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                    Logger.info("oneDayAgoTimestamp:$oneDayAgoTimestamp")
                    FaceDatabase.getDatabase().materialImageDao()
                        .deleteOlderThan(oneDayAgoTimestamp)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Delivered on the main thread because useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipStateChange(event: VipStateChangeEvent?) {
        // When membership changes, gold and free-use data are fetched again with checking off, so
        // only the cost display is refreshed and no task is started.
        if (event?.userBean != null) {
            Logger.info("receiveVipStateChange-", "receiveVipStateChange")
            lifecycleScope.launch {
                templateBean?.let {
                    mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO_DANCE.type, false, it)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.llMakeNow.setOnClickListener {
            teDanceEvent(DanceActionType.click_make, source)
            // A selected face leads to a checked coin query; with no selection and no camera faces
            // the notice opens with a pick-photo callback, and in other cases the tap does
            // nothing.
            if (photoDanceSelectAdapter.getSelectPos() >= 0) {
                templateBean?.let {
                    mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO_DANCE.type, true, it)
                }
            } else {
                if (faceList.isEmpty()) {
                    showNoticeDialog(true)
                }
            }
        }
    }

    fun createOrder(bean: OrderInfoBean) {

    }

    fun purchaseSuccess() {

    }


    /**
     * The camera card shows only while a face is selected. The coin cost shows only when a face is
     * selected and a dance costs something. When UserSession.isSupported() is true there must also
     * be no free use left; otherwise the user must already hold enough gold, for example 50 coins
     * against a cost of 30.
     */
    internal fun showMakeBtn() {
        binding.tvMakeNow.text = getString(R.string.CreateNow)
        binding.cardCamera.visibility =
            if (photoDanceSelectAdapter.getSelectPos() >= 0) View.VISIBLE else View.GONE
        if (UserSession.isSupported()) {
            binding.tvConsumeCoin.visibility =
                if (photoDanceSelectAdapter.getSelectPos() >= 0 && useNum > 0 && freeResult?.hasFree() != true) View.VISIBLE else View.GONE
        } else {
            binding.tvConsumeCoin.visibility =
                if (photoDanceSelectAdapter.getSelectPos() >= 0 && useNum > 0 && goldNum >= useNum) View.VISIBLE else View.GONE
        }
    }


    private fun compressImage(filePath: String, from: Int) {
        // Luban leaves files under 100 KB uncompressed, and each compressed copy is renamed by
        // compressedFileName.
        Luban.with(this).load(filePath).ignoreBy(100).setRenameListener { filePath ->
            compressedFileName(filePath)
        }.setCompressListener(object : OnNewCompressListener {
            override fun onStart() {

            }

            override fun onSuccess(source: String, compressFile: File) {
                // Request codes 101 and 102 both copy the compressed file into the list, and any
                // other code is ignored.
                when (from) {
                    101 -> {
                        onCopyImage(compressFile.absolutePath)
                    }

                    102 -> {
                        onCopyImage(compressFile.absolutePath)
                    }
                }
            }

            override fun onError(source: String, e: Throwable) {

            }
        }).launch()
    }

    /**
     * The extension is taken from the last dot, so "/a/b.png" gives a name such as
     * "CMP_<time>.png", and a path with no dot gets ".jpg".
     */
    private fun compressedFileName(filePath: String): String {
        val lastIndexOf = filePath.lastIndexOf(".")
        val imageFormat = if (lastIndexOf != -1) {
            filePath.substring(lastIndexOf)
        } else ".jpg"
        return DateUtils.getCreateFileName("CMP_") + imageFormat
    }

    /**
     * The action string and the dance_from extra tell AiDanceTaskService to create a task and
     * record the entry source.
     */
    private fun createTaskService() {
        val intent = Intent(this, AiDanceTaskService::class.java)
        intent.action = "com.mobile.kadian.service.createDanceTask"
        intent.putExtra("dance_from", from)
        startService(intent)
    }

    internal fun onCopyImage(path: String) {
        // The copy runs on IO, while adding the row, selecting it and scrolling stay on the main
        // thread. When the copy reports false, the list is left unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val selectFile = File(path)
                // The destination name is the current time in milliseconds plus ".png" inside the
                // log directory.
                val destFile = File(FileUtils2.getLogDir() + System.currentTimeMillis() + ".png")
                val copyFile = withContext(Dispatchers.IO) {
                    FileUtils2.copyFileOrDir(selectFile, destFile)
                }
                if (copyFile) {
                    NetworkUtils.scanFile(destFile.path)
                    mImagePath = destFile.path
                    val danceFaceBean = DanceFaceBean(destFile.path, true)
                    // The new face goes to the front and is selected, so a make tap right after
                    // cropping uses it.
                    photoDanceSelectAdapter.addData(0, danceFaceBean)
                    photoDanceSelectAdapter.selectPos(0)
                    binding.rvDance.scrollToPosition(0)
                    showMakeBtn()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showChooseFaceDialog() {
        // Only the first picked item is used, and an empty pick does nothing.
        pickImageFromGallery(this) { result ->
            if (result.isEmpty()) return@pickImageFromGallery
            val media = result[0]
            // A content URI that was neither cut nor compressed is turned into a File through
            // UriUtils. In every other case availablePath is used as a file path, and a null
            // result shows an error.
            val file = if (PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed) {
                UriUtils.uri2File(Uri.parse(media.availablePath))
            } else {
                File(media.availablePath)
            }
            if (file == null) {
                showError(getString(R.string.str_no_exist_photo))
                return@pickImageFromGallery
            }

            // Both URIs are passed under the uCrop input and output keys to
            // ImageDanceCropActivity, and the result returns to onActivityResult with request code
            // 69.
            val destination = FileUtils2.getAiFaceTempDir(this) + File.separator + System.currentTimeMillis() + ".jpg"
            val source: Uri = Uri.fromFile(File(file.path))
            val dest: Uri = Uri.fromFile(File(destination))
            val data = Intent()
            val bundle = Bundle()
            bundle.putParcelable("com.yalantis.ucrop.InputUri", source)
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", dest)
            data.putExtras(bundle)
            data.setClass(this, ImageDanceCropActivity::class.java)
            startActivityForResult(data, 69)
        }
    }

    /**
     * With isTake the notice closes by opening the photo picker; without it the notice only
     * informs.
     */
    private fun showNoticeDialog(isTake: Boolean) {
        if (isTake) {
            DialogPhotoDanceNotice.newInstance {
                showChooseFaceDialog()
            }.show(supportFragmentManager, "DialogPhotoDanceNotice")
        } else {
            DialogPhotoDanceNotice.newInstance()
                .show(supportFragmentManager, "DialogPhotoDanceNotice")
        }

    }

    private fun showCoinDialog() {
        // The dialog and its buy callback both carry a PaymentSource for the AI-dance payment
        // entry, and the callback opens CoinMainActivity with it.
        DialogCoinInadequate.newInstance({
            val dataBundle = Bundle()
            dataBundle.putSerializable("extra_payment_source_key", PaymentSource(fromType = StepIntoMemberType.AiDance_Pay.key, isNewUser = UserSession.isNewUser()))
            UserSession.startActivityWithBundle(
                this@AiPhotoDanceActivity,
                CoinMainActivity::class.java,
                dataBundle,
                true
            )
        }, PaymentSource(fromType = StepIntoMemberType.AiDance_Pay.key, isNewUser = UserSession.isNewUser())).show(supportFragmentManager, "DialogCoinInadequate")
    }

    private fun showDanceTaskSuccessDialog() {
        val params = DialogCustomTemplateStateBean()
        params.title = getString(R.string.Success)
        params.content = getString(R.string.Detail)
        params.topBtnStr = getString(R.string.Check)
        params.bottomBtnStr = ""
        // The dialog cannot be cancelled, so the user leaves only through the check button, which
        // opens the record list and closes this screen.
        params.canCancel = false
        DialogCustomTemplateState.newInstance(params).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                UserSession.startActivityNoBundle(this@AiPhotoDanceActivity, AIDanceRecordActivity::class.java, true)
                finish()
            }

            override fun onBottomButtonClick() {

            }

        })
            .show(supportFragmentManager, "DialogCustomTemplateState")
    }

    /**
     * Called by the presenter after createDanceTask succeeds; the task service is started right
     * after the success dialog is shown.
     */
    override fun createDance(result: CommonTaskBean) {
        //创建舞蹈任务
        showDanceTaskSuccessDialog()
        createTaskService()
    }

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isCheckGold: Boolean) {
        // Only the first entry of type_use_num gives the cost, and when the list is empty useNum
        // keeps its old value and the helper is not called.
        val result = mergedData.goldResult
        freeResult = mergedData.freeResult
        goldNum = result.gold_num
        if (result.type_use_num.isNotEmpty()) {
            val intervalUseNum = result.type_use_num[0].use_num
            useNum = intervalUseNum
            templateBean?.let {
                // The helper gets the gold, the cost, the template's give_num and the free state,
                // and it uses the callbacks to start the task, open the membership dialog or open
                // the coin dialog. isCheckGold is passed through so it can tell a refresh from a
                // make tap.
                CoinConsumeViewHelper.instance.bindNullableFreeAdState(
                    goldNum,
                    intervalUseNum,
                    binding.tvConsumeCoin,
                    it.give_num,
                    freeResult,
                    /* jumpVip = */ { source: Any?, type: Any? ->
                        hideLoading()
                        // The helper passes untyped values here, and both are cast to Int for the
                        // membership dialog.
                        showVipDialog(source as Int, type as Int)
                    },
                    /* onStartProcess = */ {
                        makeLogic()
                    },
                    /* jumpCoin = */ {
                        hideLoading()
                        showCoinDialog()
                    },
                    /* isCheckGold = */ isCheckGold
                )
            }
        }
    }

    override fun getGoldNum(bean: CurrentGoldBean, isCheckGold: Boolean) {
        goldNum = bean.gold_num
        // Same cost rule as mergeGoldAndFreeNum; an empty type_use_num leaves the label and
        // visibility unchanged.
        if (bean.type_use_num.isNotEmpty()) {
            val intervalUseNum = bean.type_use_num[0].use_num
            useNum = intervalUseNum
            binding.tvConsumeCoin.text = getString(R.string.ConsumeCoin, useNum.toString())
            binding.tvConsumeCoin.visibility =
                if (photoDanceSelectAdapter.getSelectPos() >= 0 && useNum > 0) View.VISIBLE else View.GONE
            // With checking on, enough gold (say 40 for a cost of 30) continues to makeLogic. Too
            // little gold opens the coin dialog when UserSession.isSupported() is true and the
            // membership dialog with source and type 0 otherwise.
            if (goldNum >= intervalUseNum) {
                if (isCheckGold) {
                    makeLogic()
                }
            } else {
                if (isCheckGold) {
                    if (UserSession.isSupported()) {
                        hideLoading()
                        showCoinDialog()
                    } else {
                        hideLoading()
                        showVipDialog(0, 0)
                    }
                }
            }
        }

    }

    /**
     * Maps the entry code to the analytics source: 1 to TRICK, 2 to TYPE_CLASS, 3 to HOME_BANNER,
     * 4 to SEARCH_TEMPLATE_INTO, and any other code to DEFAULT.
     */
    private fun sourceFrom() {
        source = when (from) {
            1 -> DanceSourceType.TRICK
            2 -> DanceSourceType.TYPE_CLASS
            3 -> DanceSourceType.HOME_BANNER
            4 -> DanceSourceType.SEARCH_TEMPLATE_INTO
            else -> DanceSourceType.DEFAULT
        }
    }

    /**
     * This is the presenter's answer to getDanceTaskList; true means a task is already running, so
     * no new one is created.
     */
    override fun hasRun(hasRun: Boolean) {
        if (hasRun) {
            hideLoading()
            showHasRunDialog()
        } else {
            teDanceEvent(DanceActionType.submit_make, source)
            mPresenter?.countStatistics(templateBean?.id ?: 0, 1, templateBean?.mid ?: 0)
            // templateBean!! and the index lookup rely on makeLogic having checked that the
            // template is set and that a row is selected.
            mPresenter?.createDanceTask(
                templateBean!!,
                photoDanceSelectAdapter.data[photoDanceSelectAdapter.getSelectPos()]
            )
        }

    }

    private fun showHasRunDialog() {
        val dialogTryAgain = DialogTryAgain.newInstance()
        dialogTryAgain.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onConfirm() {

            }

            // Confirm only closes the dialog, and cancel opens the dance record list.
            override fun onCancel() {
                UserSession.startActivityNoBundle(this@AiPhotoDanceActivity, AIDanceRecordActivity::class.java, true)
            }
        })
        dialogTryAgain.show(supportFragmentManager, "dialogTryAgain")
    }

    override fun getLocalCameraFace(result: List<DanceFaceBean>) {
        // The cast assumes the presenter delivers a mutable list; these faces are placed before
        // the rows loaded in initView.
        faceList = result as MutableList<DanceFaceBean>
        photoDanceSelectAdapter.addData(0, faceList)

        if (result.isEmpty()) {
            binding.cardCamera.visibility = View.GONE
            binding.tvMakeNow.text = getString(R.string.TakePhoto)
        } else {
            // When camera faces exist the first one is selected; when none exist the button reads
            // TakePhoto and the camera card is hidden.
            photoDanceSelectAdapter.selectPos(0)
            binding.cardCamera.visibility = View.VISIBLE
            binding.tvMakeNow.text = getString(R.string.CreateNow)
        }
        // Fetches coin data with checking off, so the cost label is ready before the first make
        // tap.
        templateBean?.let {
            mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO_DANCE.type, false, it)
        }

    }

    private fun showVipDialog(source: Int, type: Int) {
        // The dialog is built once and reused, so the source and type given on later calls do not
        // change its purchase event.
        if (dialogMember == null) {
            dialogMember =
                DialogMember.newInstance(
                    PurchaseEventPoint(
                        type,
                        source,
                        12,
                        templateBean?.id,
                        templateBean?.banner_id,
                        templateBean?.type,
                        templateBean?.mid,
                        AppConstants.aiDancePayTag,
                        "ai_dance"
                    ), interstitialManager,
                    {
                        // After a successful purchase the flow goes on to makeLogic; the other
                        // callback only hides the loading state.
                        makeLogic()
                    },
                    {
                        hideLoading()
                    })
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * Every path that starts a task passes through here, and the presenter answers through hasRun.
     */
    private fun makeLogic() {
        if (templateBean != null && photoDanceSelectAdapter.getSelectPos() >= 0) {
            mPresenter?.getDanceTaskList()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        photoDanceSelectAdapter.selectPos(position)
        // Records the tapped row's path and refreshes the button state for the new selection.
        mImagePath = (photoDanceSelectAdapter.data[position] as DanceFaceBean).path
        showMakeBtn()
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = photoDanceSelectAdapter.data[position] as DanceFaceBean
        // The row is removed only when the presenter calls onDeleteComplete.
        mPresenter?.deleteMaterial(item)
    }

    override fun createPresenter(): DancePresenter =
        PhotoDancePresenter()

    override fun onDeleteComplete(it: DanceFaceBean) {
        photoDanceSelectAdapter.remove(it)
        // After a removal the first row is selected again.
        photoDanceSelectAdapter.selectPos(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in initView.
        BillingService.endConnection()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the same two keys that obtainData reads, so the screen can be rebuilt after
        // recreation.
        outState.putString(KEY_TEMPLATE, templateBeanJson)
        outState.putInt(KEY_TEMPLATE_FROM, from)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The crop screen (request 69) answers RESULT_OK with the cropped file, or 96 with its error.
        if (requestCode == 69) {
            when (resultCode) {
                // crop finished
                RESULT_OK -> {
                    if (data != null) {
                        try {
                            // The cropped file is read from the output URI and copied into the
                            // list through onCopyImage.
                            val uri: Uri? = UCropBuilder.getOutputUri(data)
                            val file = UriUtils.uri2File(uri)
                            onCopyImage(file.path)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // crop failed
                96 -> {
                    if (data != null) {
                        try {
                            val cropError: Throwable? = UCropBuilder.getError(data)
                            if (cropError != null) {
                                // Shows the crop error as a readable message; data with no error
                                // is ignored.
                                showError(ErrorConverter.getErrorMessage(cropError))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

            }
        }
    }

    companion object {
        private val KEY_TEMPLATE = "key_template_json"
        private val KEY_TEMPLATE_FROM = "key_template_from"
        /**
         * Public getters let other screens build intents with the same keys that obtainData reads.
         */
        val keyTemplate: String get() = KEY_TEMPLATE
        val keyTemplateFrom: String get() = KEY_TEMPLATE_FROM
    }

}
