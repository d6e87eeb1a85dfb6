/*
 * Shows the detail screen for one AI photo template and lets the user start a generation task from
 * it. The template (an ImageItem) comes from saved state or the launch intent, and its sample
 * thumbnails fill a banner and a horizontal strip. Pressing the make button first asks the view
 * model whether a task is already running. The answer leads to a "still running" dialog, the
 * face/model picker, image selection, or a gender-selection screen. A chosen face (imageType 0) or
 * model (any other imageType) is written into the shared taskParam request. vipCheck then hands
 * the stored balances to CoinConsumeViewHelper, which either submits the task or opens the
 * membership or coin dialog. A created task is saved as a record, passed to AIPhotoTaskService and
 * confirmed with a dialog.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AiPhotoBuyVipEvent
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityQuickAiPhotoPreviewBinding
import com.mobile.kadian.http.bean.AiModel
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ExtThumb
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.service.AIPhotoTaskService
import com.mobile.kadian.ui.adapter.AiPhotoPreviewBannerAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogFaceMaterial
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogTaskSuccess
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import com.zhpan.indicator.base.IIndicator
import app.analytics.CoinConsumeViewHelper
import billing.BillingService
import cache2.CacheManager
import app.core.AppConstants
import app.core.UserSession
import app.files.ScreenUtils
import dialogs.PhotoSourceDialog
import data.entity.AIPhotoRecordEntity
import app.files.CollectionUtils
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.ServiceRunningChecker
import app.helper.extractResultFile
import helper.handler
import logging.Logger
import app.ui.requestImagePermission
import app.ui.setupRecyclerView
import app.ui.requestCameraPermission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Also serves as the strip's item click listener, so tapping a thumbnail moves the banner to the
 * same index.
 */
class AiPhotoDetailUI :
    BaseVmActivity<ActivityQuickAiPhotoPreviewBinding, QuickAiPhotoViewModel>(), OnItemClickListener {

    /**
     * Cost per use, taken from the first type_use_num entry in goldAndFree; stays 0 until a gold
     * result with entries arrives.
     */
    private var useNum: Int = 0
    /**
     * Current coin balance from the last gold result; vipCheck reads whatever value is stored at
     * click time.
     */
    private var goldNum: Int = 0

    /**
     * Copied from the template in initView; used for analytics and as tid for multi-model
     * requests.
     */
    private var template_id: Int = 0
    private var templateName: String? = ""
    /**
     * Comma-separated style lists copied from the template's style and style_ext; getRealAiStyle
     * picks one entry at random from them.
     */
    private var styleMale:String?=""
    private var styleFemale:String?=""
    /**
     * Only written by getRealAiStyle; a gender other than 0 or 1 leaves the previous pick in
     * place.
     */
    private var finalStyle:String?=null
    //免费获取gold字段
    private var freeResult: CheckWatchAdBean? = null
    /**
     * Created on the first showVipDialog call and reused for every later call.
     */
    private var dialogMember: DialogMember? = null

    /**
     * Filled only by the multi-model observer from modelBean.num; forwarded to the gender screen,
     * so on the quick path they are still 0.
     */
    private var vipUserNum: Int = 0
    private var vipBuyNum: Int = 0

    //免费credit数量
    private var giveNum = 0
    //0 三代 1 多代
    private var imageType = 0

    /**
     * Built in initView with imageType, so the same dialog shows either local faces or trained
     * models.
     */
    private var dialogFaceMaterial: DialogFaceMaterial? = null

    /**
     * Local face images shown in the picker; observer results replace it wholesale, and newly
     * picked or captured images are inserted at index 0.
     */
    private var mImagePathList = mutableListOf<CameraFaceBean>()
    /**
     * Target file for a camera capture; set before the permission request so onActivityResult can
     * check it for request 102.
     */
    private var mImgFile: File? = null
    /**
     * Holds only models whose status is 1, with the first one marked selected.
     */
    private var mAIModelList: MutableList<AiModel> = mutableListOf()
    /**
     * One request object that the make actions, the task observer and the running-task check all
     * mutate. The membership dialog and goldAndFree callbacks submit it as it stands at that
     * moment, so fields from earlier steps carry over.
     */
    private var taskParam: CreatePortraitReq = CreatePortraitReq()
    /**
     * Passed into the membership dialog when it is first created.
     */
    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * The template this screen shows; written by obtainData and saved again in
     * onSaveInstanceState.
     */
    private var aiPhotoBean: ImageItem? = null


    /**
     * Analytics category derived from stype in initView and sent with every teAIPhotoEvent call.
     */
    private var aiPhotoType: AIPhotoType = AIPhotoType.DEFAULT

    companion object {
        /**
         * Key used both for the launch extra and for the saved-state entry, so both read paths
         * find the template.
         */
        const val AI_PHOTO_BEAN = "ai_photo_bean"
    }

    /**
     * Stores the template so obtainData can restore it from the bundle after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(AI_PHOTO_BEAN, aiPhotoBean)
    }

    /**
     * Lazily created the first time initView attaches it to the strip.
     */
    private val itemPhotoAdapter by lazy { ItemPhotoAdapter() }

    /**
     * Prefers the saved-state bundle over the launch intent. On API 33 and above it uses the
     * class-typed getters, and on older levels it uses the deprecated untyped ones.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        aiPhotoBean =
            if (bundle != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(AI_PHOTO_BEAN, ImageItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(AI_PHOTO_BEAN)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(AI_PHOTO_BEAN, ImageItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(AI_PHOTO_BEAN)
                }
            }
        // False when neither source held a template.
        return aiPhotoBean != null
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar offset the title bar for the status bar.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        // Starts the billing connection while the screen is set up, before any purchase dialog can
        // be opened.
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)

        binding.title.titleBackIv.setOnClickListener { finish() }
        // Everything below runs only when a template was obtained.
        aiPhotoBean?.let { it ->
            //判断是三代还是多代
            imageType = it.stype
            //赋值一些常用数据
            template_id = it.id
            templateName = it.name
            styleMale = it.style
            styleFemale = it.style_ext

            // stype 1 maps to MODEL_PHOTO and any other value to QUICK_PHOTO. The same stype also
            // becomes imageType, which steers start() and makeNowLogic.
            aiPhotoType =
                if (it.stype == 1) AIPhotoType.MODEL_PHOTO else AIPhotoType.QUICK_PHOTO
            teAIPhotoEvent(
                AIPhotoActionType.photograph_show,
                aiPhotoType,
                template_id,
                templateName
            )
            binding.title.titleTemplateNameTv.text = aiPhotoBean?.name
            dialogFaceMaterial = DialogFaceMaterial.newInstance(imageType)
            // A null ext_thumb becomes an empty list. The banner and the strip use the same order,
            // so a strip position matches a banner page, and onItemClick relies on that.
            val imageList = (it.ext_thumb ?: listOf()).toMutableList()
            initBanner(binding, imageList)

            binding.rvPhoto
                .setupRecyclerView(
                    LinearLayoutManager(
                        this,
                        RecyclerView.HORIZONTAL,
                        false
                    ),
                    itemPhotoAdapter
                )
                .addItemDecoration(
                    SpaceItemDecoration(
                        ScreenUtils.dp2px(10F),
                        ScreenUtils.dp2px(10F),
                        true
                    )
                )
            // A separate copy of the same thumbnail list, so the strip and the banner do not share
            // one mutable list.
            itemPhotoAdapter.setList((it.ext_thumb ?: listOf()).toMutableList())
            itemPhotoAdapter.setOnItemClickListener(this)


            // Fast repeated taps are dropped. The running-task answer arrives in
            // aiPhotoDoingDataState, which decides the next step.
            binding.llMakeNow.setOnClickListener {
                if (CollectionUtils.isFastClick()) {
                    return@setOnClickListener
                }
                mViewModel.checkHasTaskDoing()
            }

            //选择图片事件
            dialogFaceMaterial?.addPhotoAction = { clickPhoto ->
                if (clickPhoto == 0) {
                    // Value 0 opens the album/camera chooser; any other value logs an upload event
                    // and opens the gender screen instead.
                    showImageChooseDialog()
                } else {
                    teAIPhotoEvent(
                        AIPhotoActionType.photograph_upload_make,
                        aiPhotoType,
                        template_id,
                        templateName
                    )
                    jumpSelectGender()
                }
            }
            //开始做图事件(三代)
            dialogFaceMaterial?.makeTxAction = { uri ->
                taskParam.head_img = uri as String
                taskParam.tid = aiPhotoBean?.id ?: 0
                teAIPhotoEvent(
                    AIPhotoActionType.photograph_make,
                    aiPhotoType,
                    template_id,
                    templateName
                )
                vipCheck(taskParam)
            }
            //开始做图事件(多代)
            dialogFaceMaterial?.makeMxAction = { aiModel ->
                if (aiModel is AiModel) {
                    // Only AiModel payloads are handled; any other object type is ignored without
                    // logging.
                    teAIPhotoEvent(
                        AIPhotoActionType.photograph_make,
                        aiPhotoType,
                        template_id,
                        templateName
                    )
                    // Maps model status to request type: 2 or 3 gives 6, 4 gives 4, anything else
                    // gives 2. For example, a status-1 model, the only status kept in
                    // mAIModelList, is sent with type 2.
                    val currentPersonalType = when (aiModel.status) {
                        2, 3 -> 6
                        4 -> 4
                        else -> 2
                    }
                    taskParam.type = currentPersonalType
                    taskParam.cover = aiModel.cover
                    taskParam.model_id = aiModel.model_id
                    // Picks a style matching the model's gender, with fallback rules in
                    // getRealAiStyle.
                    taskParam.style = getRealAiStyle(aiModel.gender)
                    taskParam.num_type = "6"
                    // The multi-model request uses the template id stored in initView, while the
                    // face path reads aiPhotoBean.id directly.
                    taskParam.tid = template_id
                    // The filled request is not submitted yet; vipCheck decides whether it goes
                    // out or a dialog appears.
                    vipCheck(taskParam)
                }
            }
        }
    }
    /**
     * Splits each style list on commas and picks one entry at random. split always yields at least
     * one element, so random() does not fail on an empty string: "" gives [""], and that empty
     * pick then counts as missing. Example: male "a,b", female "", gender 1 picks "" for female
     * and falls back to "a" or "b". Any exception makes the method return null.
     */
    private fun getRealAiStyle(gender:Int?):String?{
        try {
            val maleStyle = styleMale?.split(",")?.random()
            val femaleStyle = styleFemale?.split(",")?.random()
            // Gender 0 prefers the male pick and gender 1 the female pick, each falling back to
            // the other when null or empty. Other values, including null, return finalStyle
            // unchanged.
            when(gender){
                0->{
                    finalStyle = maleStyle.takeIf { !it.isNullOrEmpty() }?: femaleStyle
                }
                1->{
                    finalStyle = femaleStyle.takeIf { !it.isNullOrEmpty() }?: maleStyle
                }
            }
            return finalStyle
        }catch (e: Exception){
            e.printStackTrace()
            return null
        }
    }


    /**
     * Finds the middle of the visible range and passes the position difference as the offset
     * argument. Example: visible items 2 to 6 give a centre of 4, so position 5 is scrolled with
     * offset 1. Layout managers other than LinearLayoutManager are ignored.
     */
    private fun scrollToCenterPosition(position: Int, recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val centerPosition =
                firstVisiblePosition + (lastVisiblePosition - firstVisiblePosition) / 2
            val offset = position - centerPosition
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }


    /**
     * Multi-model templates load the model list together with gold for AI_PHOTO. Others load local
     * faces and merged gold/free numbers for AI_COLLECTION_QUICKLY. The results arrive through the
     * observers set up in createObserver.
     */
    override fun start() {
        if (imageType == 1) {
            mViewModel.aiPhotoModelList(aiPhotoBean, GoldConfType.AI_PHOTO.type)
        } else {
            mViewModel.getLocalCameraFace()
            mViewModel.mergeGoldAndFreeNum(
                GoldConfType.AI_COLLECTION_QUICKLY.type,
                aiPhotoBean
            )
        }

    }
    // onItemClick 点击模板中的样图，滚动到banner对应的位置
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Jumps the banner without animation and scrolls the strip so the tapped thumbnail stays
        // visible; any exception is printed and ignored.
        try {
            binding.vpPreview.setCurrentItem(position, false)
            binding.rvPhoto.scrollToPosition(position)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Connects every view-model result to the screen state. These observers are the only place
     * that fills balances, models and faces.
     */
    override fun createObserver() {
        mViewModel.aiPhotoTaskDataState.observe(this) {
            // The returned ids are written into taskParam before it is serialized into the record
            // and before createTaskService reads task_id, so this order must stay. The record gets
            // id 0, status DOING, a timestamp in seconds and the template thumbnail URLs.
            handler(it, success = { data ->
                taskParam.task_id = data.task_id
                taskParam.model_id = data.model_id
                val recordEntity = AIPhotoRecordEntity(
                    0,
                    imageType,
                    UserSession.getUserIdOrZero().toInt(),
                    data.task_id,
                    aiPhotoBean?.name ?: "",
                    AIPhotoTaskEvent.DOING,
                    System.currentTimeMillis() / 1000,
                    ArrayList(aiPhotoBean?.ext_thumb?.map { it.img } ?: mutableListOf()),
                    arrayListOf(),
                    GsonUtils.toJson(taskParam),
                    "制作中"
                )
                mViewModel.addWorkTask(recordEntity)
                createTaskService()
                showTaskSuccessDialog()
            }, error = {
                showError(it.errorMessage)
            })
        }
        // A list with no status-1 model leaves mAIModelList and the dialog as they were. A null
        // goldResult leaves the balances untouched, while freeResult is always replaced.
        mViewModel.aiModelAndGoldDataState.observe(this) {
            handler(it, success = {
                it.modelBean?.let { modelBean ->
                    vipUserNum = modelBean.num.vipUserNum
                    vipBuyNum = modelBean.num.vipBuyNum
                    if (modelBean.list.isNotEmpty()) {
                        //模型创建成功的才放在人物模型列表的第一位
                        val mutableModelList = modelBean.list
                            .filter { it.status== 1 }
                        if (mutableModelList.isNotEmpty()) {
                            mutableModelList[0].select = true
                            mAIModelList.clear()
                            mAIModelList.addAll(mutableModelList)
                            dialogFaceMaterial?.setModelData(mAIModelList)
                        }
                    }
                }
                //credit数量特判一次
                val goldResult = it.goldResult
                freeResult = it.freeResult
                if (goldResult != null) {
                    goldAndFree(goldResult)
                }
            }, error = {
                showError(it.errorMessage)
            })

        }
        // A non-null result means a task is already running. Its requestId goes into
        // taskParam.task_id, so the service started from showHasRunDialog tracks that task.
        mViewModel.aiPhotoDoingDataState.observe(this) {
            handler(it, success = {
                //有任务在进行则需要弹窗提示
                if (it != null) {
                    taskParam.task_id = it.requestId
                    showHasRunDialog()
                    return@handler
                }
                //三代: 有本地人脸图则弹出素材弹窗,否则选图片
                if (imageType == 0) {
                    if (mImagePathList.isNotEmpty()) {
                        dialogFaceMaterial?.show(supportFragmentManager, "dialogFaceMaterial")
                    } else {
                        showImageChooseDialog()
                    }
                } else {
                    //多代
                    if (mAIModelList.isNotEmpty()) {
                        dialogFaceMaterial?.show(supportFragmentManager, "dialogFaceMaterial")
                    } else {
                        jumpSelectGender()
                    }
                }

            }, error = {
                showError(it.errorMessage)
            })

        }
        // Refresh result on the quick path; unlike the model observer, it always passes the gold
        // result to goldAndFree.
        mViewModel.goldNumResult.observe(this) {
            handler(it, success = {
                val gold = it.goldResult
                freeResult = it.freeResult
                goldAndFree(gold)
            }, error = {
                showError(it.errorMessage)
            })
        }
        // Replaces the face list with the stored faces and pushes it into the picker dialog.
        mViewModel.cameraFaceResult.observe(this) {
            mImagePathList.clear()
            mImagePathList.addAll(it)
            dialogFaceMaterial?.setData(mImagePathList)
        }
    }
    /**
     * Hands the template and both VIP counts to the gender-selection screen; the counts are 0
     * unless the model observer has run.
     */
    private fun jumpSelectGender(){
      Bundle().apply {
          putParcelable(
              "key_image_item",aiPhotoBean
          )
          putInt(
              "key_vip_num", vipUserNum
          )
          putInt(
              "key_vip_buy_num", vipBuyNum
          )
          UserSession.startActivityWithBundle(
              this@AiPhotoDetailUI,
              AiPhotoSelectGenderActivity::class.java,
              this,
              true
          )
      }

    }

    /**
     * Passes the stored balances, giveNum and freeResult to CoinConsumeViewHelper, which runs one
     * of three callbacks: VIP dialog, submit, or coin dialog. The VIP dialog uses the counts
     * supplied by the helper, not the fields. goldAndFree calls the same helper with false as the
     * final flag.
     */
    private fun vipCheck(uploadReq: CreatePortraitReq) {
        CoinConsumeViewHelper.instance
            .bindNullableFreeAdState(
                goldNum,
                useNum,
                binding.tvConsumeCoin,
                giveNum,
                freeResult,
                { vipUserNum, vipBuyNum ->
                    hideLoading()
                    showVipDialog(vipUserNum, vipBuyNum)
                },
                {
                    // Logs the request as JSON just before it is submitted.
                    Logger.d(GsonUtils.toJson(uploadReq))
                    makeNowLogic(uploadReq)

                },
                {
                    hideLoading()
                    showCoinDialog()
                },
                true
            )

    }

    //统一的弹出vip弹窗的函数
    private fun showVipDialog(userNum: Int, buyNum: Int) {
        // The purchase data is fixed on the first call. Later calls show the same dialog even if
        // the helper reports different counts.
        if (dialogMember == null) {
            dialogMember = com.mobile.kadian.ui.dialog.DialogMember.Companion.newInstance(
                PurchaseEventPoint(
                    buyNum,
                    userNum,
                    if (imageType == 1) 11 else 13,
                    aiPhotoBean?.id,
                    null,
                    null,
                    3,
                    if (imageType == 1) AppConstants.aiPhotoPayTag else AppConstants.quickPhotoPayTag,
                    "aiPhoto_preview"
                ),
                interstitialManager,
                {
                    // On success it submits the shared taskParam, not a copy taken when the dialog
                    // was built.
                    makeNowLogic(taskParam)
                },
                {
                    hideLoading()
                })
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * Counts and logs the submission, then sends imageType 0 to the face-based task call and every
     * other value to the model-based one.
     */
    private fun makeNowLogic(uploadReq: CreatePortraitReq) {
        countMake()
        if (imageType == 0) {
            startMakeTxPhoto(uploadReq)
        } else {
            startMakeMxPhoto(uploadReq)
        }
    }

    private fun countMake() {
        // A missing template is counted under id 0.
        mViewModel.countPreview(aiPhotoBean?.id ?: 0,  1)
        teAIPhotoEvent(
            AIPhotoActionType.photograph_submit,
            aiPhotoType,
            aiPhotoBean?.id ?: 0,
            aiPhotoBean?.name ?: ""
        )
    }

    private fun startMakeMxPhoto(uploadReq: CreatePortraitReq) {
        mViewModel.createMxTask(uploadReq)
    }

    private fun startMakeTxPhoto(uploadReq: CreatePortraitReq) {
        mViewModel.createRealsTask(uploadReq)
    }



    /**
     * Both the top-up button bundle and the dialog itself carry a QuickPhoto_Pay source, whatever
     * the imageType.
     */
    private fun showCoinDialog() {
        DialogCoinInadequate.newInstance(
            {
                val payamentBundle = Bundle().apply {
                    putSerializable(
                        "extra_payment_source_key",
                        PaymentSource(
                            fromType = StepIntoMemberType.QuickPhoto_Pay.key,
                            isNewUser = UserSession.isNewUser()
                        )
                    )
                }
                UserSession.startActivityWithBundle(
                    this,
                    CoinMainActivity::class.java,
                    payamentBundle,
                    true
                )
            },
            PaymentSource(
                fromType = StepIntoMemberType.QuickPhoto_Pay.key,
                isNewUser = UserSession.isNewUser()
            )
        )
            .show(supportFragmentManager, "DialogCoinInadequate")


    }


    /**
     * The balance is always updated. useNum, giveNum and the cost display change only when
     * type_use_num has entries. Example: gold_num 50 with a first use_num of 10 gives goldNum 50
     * and useNum 10, and giveNum comes from the template's give_num or 0.
     */
    private fun goldAndFree(gold: CurrentGoldBean) {
        goldNum = gold.gold_num
        gold.type_use_num.takeIf { it.isNotEmpty() }?.let {
            useNum = it[0].use_num
            giveNum = aiPhotoBean?.give_num ?: 0
            // Refreshes the cost label and registers the same three outcomes as vipCheck, with the
            // success path submitting taskParam.
            CoinConsumeViewHelper.instance.bindNullableFreeAdState(
                goldNum, useNum,
                binding.tvConsumeCoin, giveNum, freeResult,
                { vipUserNum, vipBuyNum ->
                    hideLoading()
                    showVipDialog(vipUserNum, vipBuyNum)
                },
                {
                    makeNowLogic(taskParam)
                },
                {
                    hideLoading()
                    showCoinDialog()
                },
                false
            )
        }
    }


    /**
     * Loads each thumbnail's img into the view given by id in the item layout, through
     * ImageLoader's transform loader.
     */
    inner class ItemPhotoAdapter : BaseQuickAdapter<ExtThumb, BaseViewHolder>(R.layout.item_ai_photo_thumb) {
        override fun convert(holder: BaseViewHolder, item: ExtThumb) {
            ImageLoader.loadImageWithTransform(this@AiPhotoDetailUI, item.img, holder.getView(2131362606), 4F, 4F, null, false, true)
        }

    }

    /**
     * Shows org_img, the original-size field, rather than the thumbnail img that the strip uses.
     */
    inner class ImageAdapter(private val imageList: ArrayList<ExtThumb>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView = itemView.findViewById<ImageView>(R.id.imageView)
            fun bind(position: Int) {
                val orgImg = imageList[position].org_img
                ImageLoader.loadImageSimple(orgImg, imageView)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_photo_preview_image, parent, false)
            return ImageViewHolder(view)
        }

        /**
         * The item count follows the list passed to the constructor.
         */
        override fun getItemCount(): Int = imageList.size
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(position)
        }
    }


    /**
     * The cast lets the banner take ExtThumb pages. The lifecycle observer ties the banner to the
     * activity lifecycle, and create() comes last so that every setting made before it takes
     * effect.
     */
    private fun initBanner(binding: ActivityQuickAiPhotoPreviewBinding, imageList: MutableList<ExtThumb>) {
        @Suppress("UNCHECKED_CAST")
        (binding.vpPreview as BannerViewPager<ExtThumb>).apply {
            this.registerLifecycleObserver(this@AiPhotoDetailUI.lifecycle)
            adapter = AiPhotoPreviewBannerAdapter(this.context)
            setAutoPlay(false)
            setPageStyle(0)
            setIndicatorView(getDrawableIndicator())
            setIndicatorSlideMode(0)
            setIndicatorVisibility(View.VISIBLE)
            setIndicatorGravity(0)
            create(imageList)
        }
    }

    /**
     * Builds the page indicator from dimension and drawable resources referenced by numeric id:
     * one gap, a pair of drawables, and four size values.
     */
    private fun getDrawableIndicator(): IIndicator {
        return DrawableIndicator(this@AiPhotoDetailUI)
            .setIndicatorGap(resources.getDimensionPixelOffset(2131165447))
            .setIndicatorDrawable(2131230985, 2131230984)
            .setIndicatorSize(
                resources.getDimensionPixelOffset(2131165440),
                resources.getDimensionPixelOffset(2131165440),
                resources.getDimensionPixelOffset(2131165399),
                resources.getDimensionPixelOffset(2131165440)
            )
    }

    /**
     * Turns on EventBus registration so that onPaySuccessEvent receives purchase events.
     */
    override fun useEventBus() = true

    /**
     * Reacts only to events tagged "aiPhoto_preview", the same tag the membership dialog is built
     * with. It reloads balances the same way as start() but does not reload local faces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: AiPhotoBuyVipEvent?) {
        event?.let {
            if (it.whereInto == "aiPhoto_preview") {
                if (imageType == 1) {
                    mViewModel.aiPhotoModelList(aiPhotoBean, GoldConfType.AI_PHOTO.type)
                } else {
                    mViewModel.mergeGoldAndFreeNum(
                        GoldConfType.AI_COLLECTION_QUICKLY.type,
                        aiPhotoBean
                    )
                }
            }
        }
    }

    // 图片选择逻辑
    private fun showImageChooseDialog() {
        // onActivityResult treats request 101 as a picked file to copy and request 102 as a camera
        // capture into mImgFile.
        PhotoSourceDialog.show(this@AiPhotoDetailUI, object : PhotoSourceDialog.Callback {
            override fun onAlbum() {
                this@AiPhotoDetailUI.requestImagePermission(
                    this@AiPhotoDetailUI
                )
            }

            override fun onCamera() {
                // A timestamp name in the default output directory; mImgFile is set first so the
                // result handler can find the capture.
                val imageName = "${System.currentTimeMillis()}.png"
                mImgFile = File(FileUtils2.getDefaultOutputDir() + imageName)
                mImgFile?.let { file ->
                    this@AiPhotoDetailUI.requestCameraPermission(
                        this@AiPhotoDetailUI,
                        file
                    )
                }
            }
        })


    }

    /**
     * Confirming opens the list of the user's AI photo works.
     */
    private fun showTaskSuccessDialog() {
        DialogTaskSuccess.TaskSuccessBuilder()
            .withConfirmClickListener {
                UserSession.startActivityNoBundle(
                    this,
                    MyAIPhotoWorkUI::class.java,
                    true
                )
            }
            .build().show(supportFragmentManager, "DialogTaskSuccess")
    }

    /**
     * Starts the task service for the already running task if it is not running yet. Confirm does
     * nothing, and cancel opens the works list.
     */
    private fun showHasRunDialog() {
        if (!ServiceRunningChecker.isServiceRunning(
                this,
                AIPhotoTaskService::class.java
            )
        ) {
            createTaskService()
        }
        val dialog = DialogTryAgain.newInstance()
        dialog.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onConfirm() {}

            override fun onCancel() {
                UserSession.startActivityNoBundle(
                    this@AiPhotoDetailUI,
                    MyAIPhotoWorkUI::class.java,
                    true
                )
            }
        })
        dialog.show(supportFragmentManager, "dialogTryAgain")
    }

    /**
     * The service receives the photo type and the current taskParam.task_id, so task_id must be
     * set before this is called.
     */
    private fun createTaskService() {
        val serviceIntent = Intent(
            this,
            AIPhotoTaskService::class.java
        ).apply {
            action = "com.mobile.kadian.service.createAIPhotoTask"
            putExtra(
                "key_ai_photo_type",
                imageType
            )
            putExtra("key_ai_photo_task_id", taskParam.task_id)
        }
        startService(serviceIntent)
    }


    /**
     * The copy runs on the IO dispatcher and the UI updates run back on Main. Only a successful
     * copy inserts the new face first, refreshes the dialog, shows it if needed and caches the
     * path. A failed copy or an exception leaves the state unchanged.
     */
    private fun onCopyImage(fromUri: String) {
        // 复制图片到指定目录
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val fileOld = File(fromUri)
                //先复制进沙盒中
                val newPath = FileUtils2.getDefaultOutputDir() + "${System.currentTimeMillis()}.png"

                val newFile = File(newPath)
                //复制文件
                val state = withContext(Dispatchers.IO) {
                    FileUtils2.copyFileOrDir(
                        fileOld,
                        newFile
                    )
                }
                //复制成功需要构造成bean返回给底层
                if (state) {
                    mImagePathList.add(0, CameraFaceBean(newPath, true))
                    dialogFaceMaterial?.setData(mImagePathList)
                    if (dialogFaceMaterial?.isAdded == false) {
                        dialogFaceMaterial?.show(supportFragmentManager, "dialogFaceMaterial")
                    }
                    CacheManager.getInstance().getAppCache().put("ai_face_select_image", newPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The camera file already sits in the default output directory, so its path is used directly
     * without copying.
     */
    private fun onNoCopyImage(fromUri: String) {
        lifecycleScope.launch {
            //构造成bean返回给底层
            try {
                mImagePathList.add(0, CameraFaceBean(fromUri, true))
                dialogFaceMaterial?.setData(mImagePathList)
                if (dialogFaceMaterial?.isAdded == false) {
                    dialogFaceMaterial?.show(supportFragmentManager, "dialogFaceMaterial")
                }
                CacheManager.getInstance().getAppCache().put("ai_face_select_image", fromUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Ignores any result that is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                extractResultFile(data) {
                    onCopyImage(fromUri = it)
                }
            } else if (requestCode == 102) {
                // The camera may return OK without writing the file, so the file is checked first
                // and an error is shown if it is missing.
                if (FileUtils2.isFileExists(mImgFile)) {
                    onNoCopyImage(mImgFile!!.path)
                } else {
                    showError(App.instance.getString(R.string.str_no_exist_photo))
                }

            }
        }
    }

}
