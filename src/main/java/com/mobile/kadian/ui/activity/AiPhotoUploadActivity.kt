/*
 * Runs the AI photo upload screen: the user picks a batch of photos, each batch goes through face
 * detection, and once enough photos pass, the screen builds a portrait request. The request is
 * zipped and sent through the presenter. The screen works in two modes. In template mode (an
 * ImageItem is passed in) the make step first checks gold, free and VIP state. In redo mode (a
 * saved record's JSON is passed in) it sends straight away with type 5. The photo count in
 * photoNumLiveData drives the button text and hints, and isCheck blocks making while detection
 * runs. When the server returns a task, the screen saves or updates a local record, starts
 * AIPhotoTaskService and shows a success dialog that leads to the works list.
 */
package com.mobile.kadian.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible

import billing.BillingService

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CoverBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AiPhotoBuyVipEvent
import com.mobile.kadian.bean.event.CreateAiPhotoTaskEvent
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoUploadBinding
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoUploadPresenter
import com.mobile.kadian.service.AIPhotoTaskService
import com.mobile.kadian.ui.adapter.AiImageAdapter
import com.mobile.kadian.ui.dialog.DialogAiPhotoPro
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.FullyGridLayoutManager
import com.mobile.kadian.vm.IntLiveData

import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import app.ai.contract.PortraitResultView
import app.ai.contract.PortraitUploadView
import app.core.AppConstants
import app.core.UserSession
import app.files.ScreenUtils
import data.entity.AIPhotoRecordEntity
import org.greenrobot.eventbus.EventBus
import app.ui.setDelayClickListener
import app.files.FileUtils2
import app.files.ImageEngine2
import app.analytics.CoinConsumeViewHelper
import aiface.MergedGoldData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.mobile.kadian.base.bean.AiPhotoListState
import java.io.File

/**
 * Acts as its own PortraitResultView, so the presenter from createPresenter reports every result
 * back into the override methods below.
 */
class AiPhotoUploadActivity : BaseMvpActivity<ActivityAiPhotoUploadBinding, PortraitResultView, PortraitUploadView>(),
    PortraitResultView {
    /**
     * These keys are read by obtainData from either the launching intent or a restored bundle, and
     * onSaveInstanceState writes them back under the same names.
     */
    companion object {
        const val KEY_AI_RESULT = "key_ai_result_json"
        const val KEY_GENDER = "key_gender"
        const val KEY_VIP_NUM = "key_vip_num"
        const val KEY_VIP_BUY_NUM = "key_vip_buy_num"
    }

    private var template_name: String? = null
    private var template_id: Int = 0
    private var goldNum: Int = 0
    /**
     * Set to true by startCheckTask before detection starts and cleared in checkOver; while it is
     * true, clickMakeLogic refuses to make.
     */
    private var isCheck = false
    private var imageItem: ImageItem? = null
    private var interstitialManager: MaxInterstitialManager? = null
    private var gender = 0  //性别 0男 1女
    private var resultJson: String? = null
    /**
     * Only getGoldNum writes this field; mergeGoldAndFreeNum reads the cost into a local variable
     * of the same name.
     */
    private var useNum = 0 // 消耗的金币数量
    private var dialogMember: DialogMember? = null

    private var type: Int = 0
    /**
     * In redo mode task_id and model_id come from the saved record in initView; in template mode
     * both stay null and are passed as null into CreatePortraitReq.
     */
    private var task_id: Int? = null
    private var model_id: Int? = null

    /**
     * Read from the intent or bundle and refreshed by aiPhotoModelList; createPortraitTask takes
     * one from vipUserNum first, and from vipBuyNum only when vipUserNum is zero.
     */
    private var vipUserNum = 0
    private var vipBuyNum = 0
    private var freeResult: CheckWatchAdBean? = null // 免费次数
    // 上传照片张数范围
    private var minSelectNum = 15
    /**
     * Also caps how many images the gallery lets the user pick in openGallery.
     */
    private var maxSelectNum = 25
    /**
     * Holds the last style chosen by getRealAiStyle; it is kept across calls, so a gender other
     * than 0 or 1 returns the previous pick.
     */
    private var finalStyle: String? = null

    /**
     * Passed to AiImageAdapter when the adapter is lazily created.
     */
    private val mData = mutableListOf<CoverBean>()
    private val mAdapter: AiImageAdapter by lazy {
        AiImageAdapter(this, mData)
    }

    /**
     * Number of photos now in the adapter. It is republished after a gallery result, after a
     * delete and in checkOver, and the observer in initData redraws the labels from it.
     */
    private val photoNumLiveData = IntLiveData()
    private val photoHasFaceNumLiveData = IntLiveData()

    /**
     * Source of the per-photo ids handed out by getCurId, starting at 1.
     */
    private var curId = 1
    private var cover: String? = ""
    private var images: String = ""
    private var model_cover = ""
    private var styleMale: String? = ""
    private var styleFemale: String? = ""
    /**
     * Replaced on every make. createPortraitTask writes the server task_id and model_id into it
     * before serializing it into the record, and createTaskService reads task_id from it, so those
     * steps must follow that order.
     */
    private var taskParam: CreatePortraitReq = CreatePortraitReq()
    private val mViewModel by viewModels<QuickAiPhotoViewModel>()
    override fun createTxReals() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * An empty combo list shows an error; otherwise only the first combo is offered in the pro
     * dialog.
     */
    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {
        if (comboBeans.isEmpty()) {
            showError(getString(R.string.str_no_comb))
        } else {
            showAiProDialog(comboBeans[0])
        }
    }

    /**
     * Keeps the free-use state, reads the cost from the first type_use_num entry and returns early
     * when that list is empty. When freeResult is null nothing is bound. The helper receives three
     * outcomes: show the VIP dialog, go on to realMake, or show the coin dialog. The two dialog
     * outcomes hide the loading view first. giveNum defaults to 0 when there is no template.
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, showError: Boolean) {
        val result = mergedData.goldResult
        freeResult = mergedData.freeResult
        val goldNum = result.gold_num
        if (result.type_use_num.isEmpty()) return
        val useNum = result.type_use_num[0].use_num
        val giveNum = imageItem?.give_num ?: 0
        freeResult?.let { free ->
            CoinConsumeViewHelper.instance.bindNullableFreeAdState(
                goldNum, useNum, binding.tvConsumeCoin, giveNum, free,
                { type, num ->
                    hideLoading();showVipDialog(type, num)
                },
                { realMake() },
                { hideLoading();showCoinDialog() }, showError
            )
        }
    }

    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
    }

    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {
    }

    override fun getUserInfo(userBean: UserBean) {
    }

    /**
     * Refreshes the VIP counts and then re-runs the whole make decision with them.
     */
    override fun aiPhotoModelList(models: AiPhotoModelListBean, isError: Boolean) {
        vipUserNum = models.num.vipUserNum
        vipBuyNum = models.num.vipBuyNum
        clickMakeLogic()
    }

    /**
     * Stores goldNum and useNum, which the photo-count observer uses to show the cost label. The
     * helper gets three outcomes in this order: make now, coin dialog, or VIP dialog with both
     * arguments set to 0.
     */
    override fun getGoldNum(bean: CurrentGoldBean, showError: Boolean) {
        goldNum = bean.gold_num
        if (bean.type_use_num.isEmpty()) return
        useNum = bean.type_use_num[0].use_num
        val tvConsumeCoin = binding.tvConsumeCoin
        CoinConsumeViewHelper.instance.bindCoinCostState(
            tvConsumeCoin,
            useNum,
            goldNum,
            { realMake() },
            { hideLoading();showCoinDialog() },
            { hideLoading();showVipDialog(0, 0) },
            showError
        )
    }

    override fun aiPhotoMaterial(
        imageItems: AiPhotoListState<*>,
        banner: Banner?
    ) {
    }

    override fun saveSuccess() {
    }

    /**
     * In redo mode, resultJson is cleared and no VIP count is spent. From then on clickMakeLogic
     * and start treat the screen as template mode. Otherwise one count is spent, for example
     * vipUserNum 1 and vipBuyNum 2 become 0 and 2.
     */
    override fun createPortraitTask(result: AIPhotoTask) {
        if (resultJson != null) {
            resultJson = null
        } else {
            if (vipUserNum > 0)
                vipUserNum--
            else if (vipBuyNum > 0)
                vipBuyNum--
        }

        // The server ids must be in taskParam before it is serialized into the record below and
        // before createTaskService reads task_id.
        taskParam.apply {
            task_id = result.task_id
            model_id = result.model_id
        }
        val userId = UserSession.getUserIdOrZero().toInt()
        // The record stores the creation time in seconds, the template's ext_thumb images (or an
        // empty list), the serialized request and an in-progress status label.
        val record = AIPhotoRecordEntity(
            0,
            1,
            userId,
            result.task_id,
            imageItem?.name ?: "",
            AIPhotoTaskEvent.DOING,
            System.currentTimeMillis() / 1000,
            imageItem?.ext_thumb?.map { it.img } as ArrayList<String>? ?: arrayListOf(),
            arrayListOf(),
            GsonUtils.toJson(taskParam),
            "制作中"
        )
        if (taskParam.type == 5) { // 第二次制作
            // A redo updates the existing work entry instead of adding a second one.
            mViewModel.updateWorkEntity(record)
        } else {
            mViewModel.addWorkTask(record)
        }
        // The background task service starts before the success dialog is shown.
        createTaskService()
        showAiPhotoSuccess()
    }

    override fun delModel() {
    }

    override fun checkSuccess(bean: CoverBean) {
        mAdapter.checkSuccess(bean)
    }

    override fun checkFail(bean: CoverBean) {
        mAdapter.checkFail(bean)
    }

    /**
     * Republishing the same count makes the observer run again, so the no-face hint and the button
     * state reflect the finished detection.
     */
    override fun checkOver() {
        isCheck = false
        photoNumLiveData.value = mAdapter.data.size
    }

    fun countPreview(count: AICountResultBean) {
    }

    override fun createPresenter(): PortraitUploadView {
        return AIPhotoUploadPresenter()
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    /**
     * Relies on obtainData having already filled imageItem or resultJson. imageItem takes
     * priority. In redo mode type is set to 5 before parsing, so it stays 5 even if parsing throws
     * and the ids stay null.
     */
    override fun initView() {
        super.initView()
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)
        binding.apply {
            if (imageItem != null) {
                template_id = imageItem?.id ?: 0
                template_name = imageItem?.name ?: ""
                cover = imageItem?.thumbimage
                styleMale = imageItem?.style
                styleFemale = imageItem?.style_ext
            } else if (resultJson != null) {
                try {
                    type = 5
                    val record = GsonUtils.fromJson(resultJson, AIPhotoRecordEntity::class.java)
                    val taskParam = GsonUtils.fromJson(
                        record.taskParam, CreatePortraitReq::class.java
                    )
                    model_id = taskParam.model_id
                    task_id = record.requestId
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            title.titleBackIv.setOnClickListener { finish() }
            tvUploadNum.text =
                getString(R.string.can_upload_photo_num, minSelectNum.toString(), maxSelectNum.toString())
            // The same button uploads or makes; clickMakeLogic decides which one from the current
            // photo count.
            llMakeNow.setDelayClickListener {
                clickMakeLogic()
            }
            initRv(this)
            teAIPhotoEvent(
                AIPhotoActionType.photograph_photo_show,
                AIPhotoType.MODEL_PHOTO, template_id, template_name
            )
        }
    }

    /**
     * Checks run in this order: too few photos opens the gallery (10 photos with a minimum of 15
     * opens it), a running detection shows a wait message, any photo without a face shows a fix
     * message. Otherwise redo mode zips and sends at once with no gold check, and template mode
     * asks the presenter for gold and free state.
     */
    private fun clickMakeLogic() {
        if (photoNumLiveData.value!! < minSelectNum) {
            openGallery()
        } else if (isCheck) {
            showError(getString(R.string.str_facing_waiting))
        } else if (mAdapter.checkNoFace()) {
            showError(getString(R.string.str_please_modify_the_photo))
        } else {
            if (resultJson != null) {
                // A redo request carries type 5 and the saved ids but no cover or style.
                taskParam = CreatePortraitReq(
                    type,
                    gender = gender,
                    task_id = task_id,
                    model_id = model_id,
                    tid = template_id
                )
                taskParam.imageFiles = mAdapter.fileData
                taskParam.imagePaths = mAdapter.imagePathData
                // Each zip gets a unique name made from the crop cache directory and the current
                // time in milliseconds.
                taskParam.zipFileName =
                    "${FileUtils2.getCropCacheDir()}${System.currentTimeMillis()}.zip"
                mPresenter?.createPortraitImageZip(taskParam)
            } else {
                teAIPhotoEvent(
                    AIPhotoActionType.photograph_make,
                    AIPhotoType.MODEL_PHOTO,
                    template_id,
                    template_name
                )
                // The answer comes back in mergeGoldAndFreeNum with showError set to true, which
                // leads to realMake or to one of the two dialogs.
                mPresenter?.mergeGoldAndFreeNum(
                    GoldConfType.AI_PHOTO.type,
                    true,
                    null,
                    imageItem
                )
            }
        }
    }

    private fun getCurId(): Int {
        // Post-increment returns the current id and then advances it, so the photos get ids 1, 2,
        // 3 in order.
        return curId++
    }

    override fun start() {
        // Prefetches the cost in template mode with showError set to false, so the cost label can
        // be ready before the user taps.
        if (resultJson == null) mPresenter?.mergeGoldAndFreeNum(
            GoldConfType.AI_PHOTO.type,
            false,
            null,
            imageItem
        )
    }

    override fun initData() {
        super.initData()
        photoNumLiveData.observe(this) {
            binding.apply {
                // The label shows how many photos are still needed only when the count is between
                // 1 and the minimum minus 1. For example, 10 photos gives 15 - 10 = 5 still
                // needed. Counts of 0 or at least the minimum show the allowed range.
                tvUploadNum.text = if (it != 0) {
                    val minRealNum = minSelectNum - it
                    if (minRealNum <= 0) {
                        getString(
                            R.string.can_upload_photo_num,
                            minSelectNum.toString(),
                            maxSelectNum.toString()
                        )

                    } else {
                        getString(R.string.need_upload_photo, minRealNum.toString())
                    }
                } else {
                    getString(
                        R.string.can_upload_photo_num,
                        minSelectNum.toString(),
                        maxSelectNum.toString()
                    )
                }
                // When any photo lacks a face, the hint becomes a warning icon followed by the fix
                // message.
                if (mAdapter.checkNoFace()) {
                    val tip = getString(R.string.str_please_modify_the_photo)
                    SpanUtils.with(tvAddMoreDes).appendImage(
                        this@AiPhotoUploadActivity.resources.getDrawable(
                            R.drawable.icon_wr,
                            null
                        ), 2
                    ).append(tip).create()
                } else {
                    tvAddMoreDes.text = getString(R.string.keep_first_one_front)
                }
                // Below the minimum the button reads upload and the cost label is hidden.
                if (it < minSelectNum) {
                    tvAddMoreDes.isVisible = true
                    tvMake.text = getString(R.string.upload)
                    tvConsumeCoin.isGone = true
                } else {
                    if (minSelectNum <= it && it < maxSelectNum) {
                        tvAddMoreDes.isVisible = true
                        tvMake.text = getString(R.string.make_now)
                        // The cost shows only when the gold covers a positive cost. Where
                        // UserSession.isSupported() is true, free uses must also be known to be
                        // exhausted; a null freeResult hides the label.
                        tvConsumeCoin.isVisible = if (UserSession.isSupported()) {
                            goldNum >= useNum && useNum > 0 && freeResult?.hasFree() == false
                        } else {
                            goldNum >= useNum && useNum > 0
                        }
                    } else {
                        // At the maximum or above, the hint stays visible only to warn about
                        // photos without a face.
                        tvAddMoreDes.isVisible = mAdapter.checkNoFace()
                        tvMake.text = getString(R.string.make_now)
                        tvConsumeCoin.isVisible = if (UserSession.isSupported()) {
                            goldNum >= useNum && useNum > 0 && freeResult?.hasFree() == false
                        } else {
                            goldNum >= useNum && useNum > 0
                        }
                    }
                }
            }

        }
    }

    /**
     * Sets up a 4-column grid with 1 dp spacing. The select limit starts at 0 and is raised to
     * maxSelectNum only when the gallery first opens.
     */
    private fun initRv(bind: ActivityAiPhotoUploadBinding) {
        bind.apply {
            rvPhoto.layoutManager = FullyGridLayoutManager(this@AiPhotoUploadActivity, 4, 1, false)
            rvPhoto.addItemDecoration(
                GridSpacingItemDecoration(
                    4, ScreenUtils.dp2px(1f), false
                )
            )
            mAdapter.setSelectMax(0)
            rvPhoto.adapter = mAdapter

            mAdapter.setOnItemClickListener(object : AiImageAdapter.ItemClickListener {
                override fun onAddClick() {
                    openGallery()
                }

                override fun onItemClick(v: View?, position: Int) {
                    openPreview(position)
                }

                override fun onDeleteClick() {
                    // Deleting a photo republishes the count, so the labels and button text
                    // update.
                    photoNumLiveData.value = mAdapter.data.size
                }
            })
        }
    }

    private fun openGallery() {
        mAdapter.setSelectMax(maxSelectNum)
        val selectedNum = photoNumLiveData.value!!
        // The picker allows the remaining room, but never less than 1. For example, 25 - 20 gives
        // 5, and at 25 photos the picker still allows 1.
        val canSelect = (maxSelectNum - selectedNum).let { if (it < 1) 1 else it }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngine2.createEngine())
            .setCompressEngine(CompressEngine())
            .setMaxSelectNum(canSelect)
            .setMinSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Each picked image becomes a new CoverBean with its own id and is appended to
                    // the adapter. Only this batch is sent to face detection, not the photos
                    // already checked.
                    runOnUiThread {
                        val startCheckData = mutableListOf<CoverBean>()
                        for (media in result) {
                            val item = CoverBean(2)
                            item.curId = getCurId()
                            item.copyMedia(item, media)
                            startCheckData.add(item)
                            mAdapter.data.add(item)
                        }
                        mAdapter.notifyDataSetChanged()
                        photoNumLiveData.value = mAdapter.data.size
                        startCheckTask(startCheckData)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun openPreview(position: Int) {
        // Preview opens at the tapped position over the adapter's local media list.
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(ImageEngine2.createEngine())
            .startActivityPreview(position, false, mAdapter.localMediaData)
    }


    /**
     * An empty batch leaves isCheck unchanged. Otherwise the flag is set before the presenter
     * starts detection, and checkSuccess, checkFail and then checkOver report back.
     */
    private fun startCheckTask(startCheckData: MutableList<CoverBean>) {
        if (startCheckData.isNotEmpty()) {
            isCheck = true
            mPresenter?.feceDetect(startCheckData)
        }
    }

    /**
     * Compresses picked images with Luban and skips files under 100 KB. Each output file gets a
     * CMP_-prefixed generated name that keeps the source extension, so photo.png becomes a name
     * ending in .png.
     */
    private class CompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            Luban.with(context).load(source).ignoreBy(100)
                .setRenameListener { filePath ->
                    // 保留原扩展名，没有则用 .jpg
                    val indexOf = filePath.lastIndexOf(".")
                    val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                    DateUtils.getCreateFileName("CMP_") + postfix
                }
                .filter {
                    PictureMimeType.isUrlHasImage(it) && !PictureMimeType.isHasHttp(
                        it
                    ) || !PictureMimeType.isUrlHasGif(it)
                }
                .setCompressListener(CompressCallback(call))
                .launch() // 进行压缩
        }

        /**
         * Reports each result to the picker keyed by source path: the compressed file's absolute
         * path on success, or null on error.
         */
        private class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) :
            OnNewCompressListener {
            override fun onSuccess(source: String, compressFile: File) {
                listener?.onCallback(source, compressFile.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                listener?.onCallback(source, null)
            }

            override fun onStart() {
            }
        }
    }

    /**
     * Only the template, the redo JSON, gender and the two VIP counts are written; the chosen
     * photos and taskParam are not.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putParcelable("key_image_item", imageItem)
            outState.putString(KEY_AI_RESULT, resultJson)
            outState.putInt(KEY_GENDER, gender)
            outState.putInt(KEY_VIP_NUM, vipUserNum)
            outState.putInt(KEY_VIP_BUY_NUM, vipBuyNum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A restored bundle takes priority over the launching intent. Android 13 and later use the
     * typed Parcelable getters. The method returns true when either a template or a redo record is
     * present, and false when both are missing or reading throws.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        try {
            if (bundle != null) {
                imageItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("key_image_item", ImageItem::class.java)
                } else {
                    bundle.getParcelable("key_image_item")
                }
                resultJson = bundle.getString(KEY_AI_RESULT)
                gender = bundle.getInt(KEY_GENDER, 0)
                vipUserNum = bundle.getInt(KEY_VIP_NUM, 0)
                vipBuyNum = bundle.getInt(KEY_VIP_BUY_NUM, 0)
            } else {
                imageItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("key_image_item", ImageItem::class.java)
                } else {
                    intent.getParcelableExtra("key_image_item")
                }
                resultJson = intent.getStringExtra(KEY_AI_RESULT)
                gender = intent.getIntExtra(KEY_GENDER, 0)
                vipUserNum = intent.getIntExtra(KEY_VIP_NUM, 0)
                vipBuyNum = intent.getIntExtra(KEY_VIP_BUY_NUM, 0)
            }
            return imageItem != null || resultJson != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showAiPhotoSuccess() {
        // The dialog cannot be cancelled and has only its top button, because the bottom label is
        // empty.
        val bean = DialogCustomTemplateStateBean().apply {
            title = getString(R.string.make_success)
            content = getString(R.string.make_success_tip_new)
            topBtnStr = getString(R.string.see_progress)
            bottomBtnStr = ""
            canCancel = false
        }
        DialogCustomTemplateState.newInstance(bean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            // 看进度
            override fun onTopButtonClick() {
                // Posts the task event, opens the works list with FLAG_ACTIVITY_CLEAR_TOP and then
                // closes this screen.
                EventBus.getDefault().post(CreateAiPhotoTaskEvent())
                UserSession.startActivityWithFlags(
                    this@AiPhotoUploadActivity,
                    MyAIPhotoWorkUI::class.java,
                    null,
                    true,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                finish()
            }

            override fun onBottomButtonClick() {}
        })
            .show(supportFragmentManager, "DialogCustomTemplateState")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the BillingService.startConnection call in initView.
        BillingService.endConnection()
    }

    private fun showAiProDialog(comboBean: ComboBeans.ComboBean) {
        val aiPhotoPro = DialogAiPhotoPro.newInstance(comboBean, template_id)
        aiPhotoPro.setCallback(object : DialogAiPhotoPro.PayCallback {
            override fun onCloseClicked() {
            }

            // A completed purchase in the pro dialog goes straight to buyAndMake.
            override fun onPurchaseSucceeded() {
                buyAndMake()
            }

            override fun onPayClicked() {
                // 不做处理
            }
        })
        aiPhotoPro.show(supportFragmentManager, "DialogAiPhotoPro")
    }

    private fun showCoinDialog() {
        // The dialog's action opens CoinMainActivity with a PaymentSource under
        // extra_payment_source_key; the same kind of source is also handed to the dialog itself.
        DialogCoinInadequate.newInstance({
            val bundle = Bundle()
            bundle.putSerializable(
                "extra_payment_source_key", PaymentSource(
                    fromType = StepIntoMemberType.AiPhoto_Pay.key,
                    isNewUser = UserSession.isLoggedIn()
                )
            )
            UserSession.startActivityWithBundle(this, CoinMainActivity::class.java, bundle, true)
        }, PaymentSource(fromType = StepIntoMemberType.AiPhoto_Pay.key, isNewUser = UserSession.isLoggedIn())).show(
            supportFragmentManager,
            "DialogCoinInadequate"
        )
    }

    private fun showVipDialog(dialogType: Int, vipTag: Int) {
        // The dialog is built once and reused, so its purchase point keeps the dialogType and
        // vipTag of the first call; later calls only show it again. The aiPhoto_upload tag is the
        // same one onPaySuccessEvent filters on.
        if (dialogMember == null) dialogMember =
            DialogMember.newInstance(
                PurchaseEventPoint(
                    vipTag, dialogType, 11, template_id, null, null, 3,
                    AppConstants.aiPhotoPayTag, "aiPhoto_upload"
                ), interstitialManager,
                { realMake() }, { hideLoading() }
            )
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    private fun realMake() {
        // Same request as buyAndMake, except this one also sets num_type and goes through
        // createPortraitImageZip instead of the buy call.
        taskParam = CreatePortraitReq(
            type = type,
            cover = cover,
            gender = gender,
            style = getRealAiStyle(gender),
            tid = template_id,
            model_id = model_id,
            num_type = "6"
        )
        taskParam.imageFiles = mAdapter.fileData
        taskParam.imagePaths = mAdapter.imagePathData
        taskParam.zipFileName =
            "${FileUtils2.getCropCacheDir()}${System.currentTimeMillis()}.zip"
        // countMake runs right after the request is handed to the presenter, without waiting for
        // its result.
        mPresenter?.createPortraitImageZip(taskParam)
        countMake()
    }

    /**
     * Builds the template-mode request without num_type and sends it through the presenter's
     * buy-and-make call.
     */
    private fun buyAndMake() {

        taskParam = CreatePortraitReq(
            type = type,
            cover = cover,
            gender = gender,
            style = getRealAiStyle(gender),
            tid = template_id,
            model_id = model_id
        )
        taskParam.imageFiles = mAdapter.fileData
        taskParam.imagePaths = mAdapter.imagePathData
        taskParam.zipFileName =
            "${FileUtils2.getCropCacheDir()}${System.currentTimeMillis()}.zip"
        mPresenter?.buyAiPhotoAndMakeRightNow(taskParam)
        countMake()
    }

    private fun countMake() {
        // The preview count is reported only in template mode; the submit analytics event is sent
        // in both modes.
        imageItem?.let {
            mPresenter?.countPreview(it.id, 1)
        }
        teAIPhotoEvent(
            AIPhotoActionType.photograph_submit,
            AIPhotoType.MODEL_PHOTO, template_id, template_name
        )
    }

    private fun createTaskService() {
        // Tells AIPhotoTaskService to track the new task, using type 1 and the task_id that
        // createPortraitTask has just stored in taskParam.
        Intent(this, AIPhotoTaskService::class.java).apply {
            action = "com.mobile.kadian.service.createAIPhotoTask"
            putExtra("key_ai_photo_type", 1)
            putExtra("key_ai_photo_task_id", taskParam.task_id)
        }.also {
            startService(it)
        }
    }


    // 按性别随机取一个风格，为空时用另一性别的
    private fun getRealAiStyle(gender: Int?): String? {
        // Each style list is split on commas and one entry is picked at random. For example,
        // styleMale "a,b" with gender 0 gives a or b, and an empty styleMale gives an empty pick,
        // so the female pick is used. Any exception returns null.
        try {
            val boy = styleMale?.split(",")?.random()
            val girl = styleFemale?.split(",")?.random()
            when (gender) {
                0 -> finalStyle = if (boy.isNullOrEmpty()) girl else boy
                1 -> finalStyle = if (girl.isNullOrEmpty()) boy else girl
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return finalStyle
    }

    /**
     * Runs on the main thread, because useEventBus returns true. Only events tagged
     * aiPhoto_upload, the tag given to DialogMember, start buyAndMake.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: AiPhotoBuyVipEvent?) {
        if (event?.whereInto == "aiPhoto_upload") {
            buyAndMake()
        }
    }
}
