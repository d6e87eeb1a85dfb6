/*
 * Lets the user trim one selected video, then sends the trimmed clip down a flow chosen by the
 * bean's destination value. obtainData reads a serialized list of beans, and only a one-item list
 * fills uploadMediaBean, which onViewCreated passes to the trimmer view. The presenter replies
 * through callbacks such as mergeDiyGoldAndFreeNum and mergeGoldAndFreeNum, which either continue
 * through clickDone, save and cropAndConvert or open a VIP or coin dialog. After conversion,
 * convertSuccess hands the bean back to the presenter, and a success callback opens the next
 * screen and finishes. EventBus registration in onViewCreated and unregistration in onDestroy
 * bracket both subscriber methods.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.AiVideoAnimeEvent
import com.mobile.kadian.bean.event.KSongDurationEvent
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogConfirm.ButtonType
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogDiy10MinTips
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.LoadingDialog
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.videotrimmer.VideoTrimmerView
import app.core.AppConstants
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.UmEventTracker
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.CoinConsumeViewHelper
import app.storage.LocalDataStore
import app.ai.contract.VideoConvertView
import aiface.AiVideoPresenter
import aiface.MergedGoldData
import com.mobile.kadian.videotrimmer.VideoEditorUtil

/**
 * Acts as the presenter's view and as the trimmer's crop-duration listener; the presenter drives
 * every paid or free decision through the overridden callbacks below.
 */
class VideoEditorActivity : BaseActivity<AiVideoPresenter>(), VideoConvertView, View.OnClickListener, VideoTrimmerView.KSongDurationListener {

    @JvmField
    @BindView(R.id.trimmerView)
    var trimmerView: VideoTrimmerView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null
    var typeRecong = 0
    private var dialogMember: DialogMember? = null
    /**
     * Gold balance and per-type costs cached from the last gold check; the done handler and the
     * ten-minute tips dialog read them before any new request returns.
     */
    private var currentGoldNum = 0
    private var oneMinUseNum = 0
    private var tenMinUseNum = 0

    var uploadMediaBean: UploadMediaBean? = null
    /**
     * durationChange only overwrites an existing slot here and never appends, so an entry is
     * replaced only when the index is already below the list size.
     */
    var dous: MutableList<KSongDurationEvent>? = ArrayList() //多视频滑动时间
    /**
     * Cut limit in milliseconds, 60,000; a diy cut longer than this asks for the long-swap cost
     * through the ten-minute tips dialog.
     */
    val oneMinDuration = 1 * 60 * 1000
    override fun getViewContext(): FragmentActivity = this

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(toolbar).navigationBarColor(R.color.app_bg_color).init()
    }

    override fun inject() {
        if (presenter == null) {
            presenter = AiVideoPresenter()
        }
    }
    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * Billing, the interstitial manager and EventBus registration are set up before the trimmer is
     * configured; onDestroy undoes the billing and EventBus steps.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        BillingService.startConnection(this)
        //广告
        interstitialManager = MaxInterstitialManager(this)
        EventBus.getDefault().register(this)
        trimmerView!!.setKSongDurationListener(this@VideoEditorActivity)

        // Skipped when more than one bean was passed, because obtainData then leaves
        // uploadMediaBean null and the trimmer gets no video or listeners.
        uploadMediaBean?.let { bean ->
            trimmerView!!.setCurrentMinShootDuration(bean.minCropMill)
            trimmerView!!.setCurrentMaxShootDuration(bean.maxCropMill)
            trimmerView!!.loadVideo(bean.completePath)
            trimmerView!!.setAddDurationListener { error, isFinish ->
                showError(error, isFinish)
            }

            // Both branches pass false as the trigger flag, so on open they only prefetch counts
            // and costs; the done click repeats the same calls with the flag set to true.
            if(bean.destination == 2){
                presenter?.loadFreeTemplateNum(GoldConfType.ANIME_VIDEO.type,false,this.uploadMediaBean?.templateBean)
            }else if (bean.destination == 0){
                // Joining both type values with a comma fetches the one-minute and long-swap costs
                // in one request, and mergeDiyGoldAndFreeNum sorts them back by type.
                presenter?.checkGoldAndWatchAd(GoldConfType.CUSTOM_SWAP.type.toString() + "," + GoldConfType.CUSTOM_SWAP_LONG.type,false,false)
            }

            trimmerView!!.setClickDoneListener(VideoTrimmerView.ClickDoneListener {
                if (uploadMediaBean!!.destination == 2) {
                    presenter?.loadFreeTemplateNum(GoldConfType.ANIME_VIDEO.type,true,this.uploadMediaBean?.templateBean)
                }else if (uploadMediaBean!!.destination == 0) {
                    // While this status is 0 the click stops with the uploading message; the
                    // one-argument showError finishes the activity once its button is tapped.
                    if (LocalDataStore.instance.diyUploadStatus == 0){
                        val err = getString(R.string.str_uploading)
                        showError(err)
                        return@ClickDoneListener
                    }
                    // Cut start and length are stored before the length check so it sees the
                    // current range. Example: start 5,000 and end 95,000 give 90,000, which is
                    // above 60,000, so the tips dialog opens with the cached costs.
                    val startTime = trimmerView!!.rangeStart
                    val endTime = trimmerView!!.rangeEnd
                    val videoDuration = trimmerView!!.duration
                    trimmerView!!.pause()
                    uploadMediaBean!!.cutStart = startTime
                    uploadMediaBean!!.cutDuration = endTime - startTime
                    if(uploadMediaBean!!.cutDuration > oneMinDuration){
                        DialogDiy10MinTips.newInstance(oneMinUseNum,tenMinUseNum){
                            // Confirming the tips dialog asks again with the ten-minute flag, so
                            // mergeDiyGoldAndFreeNum charges tenMinUseNum instead of oneMinUseNum.
                            presenter?.checkGoldAndWatchAd(GoldConfType.CUSTOM_SWAP.type.toString() + "," + GoldConfType.CUSTOM_SWAP_LONG.type,true,true)
                        }.show(supportFragmentManager,DialogDiy10MinTips::class.java.simpleName)
                    }else{
                        presenter?.checkGoldAndWatchAd(GoldConfType.CUSTOM_SWAP.type.toString() + "," + GoldConfType.CUSTOM_SWAP_LONG.type,true,false)
                    }
                } else {
                    // Any destination other than 0 or 2 crops straight away, with no gold,
                    // free-count or VIP check.
                    clickDone()
                }
            })
        }
    }

    override fun getLayout() = R.layout.activity_video_editor
    override fun obtainData(bundle: Bundle?): Boolean {
        super.obtainData(bundle)
        // Saved state is preferred over the launching intent, so a recreated activity reuses the
        // list it was given before.
        mediaBeans = if (bundle != null) bundle.getSerializable(VIDEO_EXTRA_KEY) as ArrayList<UploadMediaBean>? else intent.getSerializableExtra(VIDEO_EXTRA_KEY) as ArrayList<UploadMediaBean>?
        if (mediaBeans == null || mediaBeans!!.size == 0) {
            showToast(App.instance.getString(R.string.str_video_not_select))
            finish()
            return false
        }
        if (mediaBeans!!.size == 1) {
            uploadMediaBean = mediaBeans!![0]
        }
        return true
    }

    var mediaBeans: ArrayList<UploadMediaBean>? = null
    var typeDirect = 1
    var typeMusic = 2
    var msgType = typeRecong

    /**
     * Marks the request as direct with no subtitle recognition before save starts the crop.
     */
    private fun clickDone() {
        trimmerView!!.pause()
        uploadMediaBean!!.isNeedRecSubtitle = false
        msgType = typeDirect
        save()
    }

    /**
     * Reads the range again instead of reusing the done handler's values, so the cut sent to
     * cropAndConvert matches the trimmer's range at this moment; cutDuration is end minus start.
     */
    private fun save() {
        val startTime = trimmerView!!.rangeStart
        val endTime = trimmerView!!.rangeEnd
        val videoDuration = trimmerView!!.duration
        trimmerView!!.pause()
        uploadMediaBean!!.cutStart = startTime
        uploadMediaBean!!.cutDuration = endTime - startTime
        presenter?.cropAndConvert(uploadMediaBean, startTime, endTime, videoDuration)
    }

    /**
     * 转换完成，交给 presenter 继续处理
     *
     * @param mediaBean 转换后的对象
     */
    override fun convertSuccess(mediaBean: UploadMediaBean) {
        // The converted bean is passed as both arguments of requestCosTemporary.
        LogUtils.e(mediaBean.toString())
        if (presenter != null) {
            (presenter as AiVideoPresenter?)!!.requestCosTemporary(mediaBean, mediaBean)
        }
    }

    fun cutMultiVideoDone(mediaBeans: List<UploadMediaBean>) {
        loadingComplete()
    }

    /**
     * Writes the crop bounds to the first bean and posts an event with index 0 and time equal to
     * end minus start; durationChange receives it on the main thread.
     */
    override fun duration(startCrop: Long, endCrop: Long) {
        if (mediaBeans != null) {
            if (mediaBeans!!.size > 0) {
                mediaBeans!![0].cropStartTime = startCrop
                mediaBeans!![0].cropEndTime = endCrop
                val event = KSongDurationEvent()
                event.time = endCrop - startCrop
                event.index = 0
                EventBus.getDefault().post(event)
            }
        }
    }

    //Kcrop 裁剪时间回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun durationChange(event: KSongDurationEvent) {
        // The list check guards only dous; mediaBeans must be non-null and contain event.index,
        // otherwise the next lines throw.
        if (dous != null) {
            if (dous!!.size > event.index) {
                dous!![event.index] = event
            }
        }
        val bean = mediaBeans!![event.index]
        bean.cropStartTime = event.startCropTime
        bean.cropEndTime = event.endCropTime
    }

    protected override fun onPause() {
        super.onPause()
        trimmerView!!.pause()
    }

    protected override fun onResume() {
        super.onResume()
        VideoEditorUtil.initMediaBean(mediaBeans)
    }

    fun getGoldNum(bean: CurrentGoldBean, isFreeAd: Boolean) {}
    /**
     * The cached costs and balance are updated on every reply, even when shouldTriggerAction is
     * false, so the tips dialog always shows the latest costs.
     */
    override fun mergeDiyGoldAndFreeNum(
        mergedData: MergedGoldData?,
        shouldTriggerAction: Boolean,
        isTenMinuteMode: Boolean
    ) {
        if (mergedData == null) return

        val goldResult = mergedData.goldResult
        val freeResult = mergedData.freeResult

        currentGoldNum = goldResult.gold_num

        val typeUseNumList = goldResult.type_use_num
        if (typeUseNumList.isNotEmpty()) {
            for (config in typeUseNumList) {
                when (config.type) {
                    // Types are compared as strings; entries of other types are ignored, and a
                    // missing type keeps the cost from the previous reply.
                    GoldConfType.CUSTOM_SWAP.type.toString() -> oneMinUseNum = config.use_num
                    GoldConfType.CUSTOM_SWAP_LONG.type.toString() -> tenMinUseNum = config.use_num
                }
            }
        }
        if(shouldTriggerAction){
            // Example: balance 30 in ten-minute mode with a cost of 50 fails this check and falls
            // through to the free-count branch; a balance of 60 crops at once.
            val requiredGold = if (isTenMinuteMode) tenMinUseNum else oneMinUseNum
            if (currentGoldNum >= requiredGold) {
                clickDone()
            } else {
                // 灵石不足，检查免费次数
                if (freeResult.hasFree()) {
                    // 满足免费使用条件
                    if (UserSession.isSupported()){
                        clickDone()
                    }else{
                        loadingComplete()
                        showVipDialog(0, 0)
                    }
                } else {
                    // 既没有灵石，也没有免费次数 -> 需要付费
                    if (UserSession.isSupported()) {
                        loadingComplete()
                        showCoinDialog()
                    } else {
                        loadingComplete()
                        showVipDialog(0, 0)
                    }
                }
            }
        }
    }

    /**
     * Uses only the first cost entry and shadows the cached balance with a local value; an empty
     * cost list means no dialog and no crop.
     */
    override fun mergeGoldAndFreeNum(
        mergedData: MergedGoldData?,
        shouldTriggerAction: Boolean
    ) {
        if (mergedData == null) return

        val goldResult = mergedData.goldResult
        val freeResult = mergedData.freeResult
        val currentGoldNum = goldResult.gold_num
        val typeUseNumList = goldResult.type_use_num

        if (typeUseNumList.isNotEmpty()) {
            val needGoldNum = typeUseNumList[0].use_num
            // The helper chooses one of three actions: VIP dialog, crop, or coin dialog. The VIP
            // action casts its two values to Int.
            CoinConsumeViewHelper.instance.bindNullableFreeAdState(
                currentGoldNum,
                needGoldNum,
                trimmerView!!.titleText,
                uploadMediaBean?.templateBean?.give_num?:0,
                freeResult,
                {
                        num: Any?, posi: Any? ->
                    loadingComplete()
                    showVipDialog(num as Int, posi as Int)
                },
                {
                    clickDone()
                },
                {
                    loadingComplete()
                    showCoinDialog()
                },
                shouldTriggerAction
            )
        }
    }

    /**
     * The same PaymentSource is built twice: once for the dialog and once in the bundle passed to
     * CoinMainActivity when the user chooses to buy.
     */
    private fun showCoinDialog() {
        DialogCoinInadequate.newInstance({
            // 创建 Bundle

            val bundle = Bundle().apply {
                putSerializable("extra_payment_source_key", PaymentSource(
                    null, StepIntoMemberType.VideoAnime_Pay.key, null, UserSession.isNewUser()
                ))
            }
            UserSession.startActivityWithBundle(this@VideoEditorActivity, CoinMainActivity::class.java, bundle,true)
        }, PaymentSource(
            null, StepIntoMemberType.VideoAnime_Pay.key, null, UserSession.isNewUser()
        )).show(supportFragmentManager, DialogCoinInadequate::class.java.simpleName)
    }

    /**
     * After gold is added the counts are fetched again with the trigger flag false, so nothing is
     * cropped until done is pressed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun purchaseGold(event: AddGoldCoinEvent) {
        lifecycleScope.launch {
            if (uploadMediaBean!!.destination == 2) {
                presenter?.loadFreeTemplateNum(GoldConfType.ANIME_VIDEO.type,false,this@VideoEditorActivity.uploadMediaBean?.templateBean)
            }else if (uploadMediaBean!!.destination == 0) {
                presenter?.checkGoldAndWatchAd(GoldConfType.CUSTOM_SWAP.type.toString() + "," + GoldConfType.CUSTOM_SWAP_LONG.type,false,false)
            }
        }
    }



    private var comboBean: ComboBeans.ComboBean? = null
    /**
     * Keeps the first package for which is10SVideoAnime is true; a null list leaves the previous
     * choice in place.
     */
    fun loadSuccess(list: List<ComboBeans.ComboBean>?, one_type: Int) {
        if (list != null) {
            comboBean = list.firstOrNull { it.is10SVideoAnime() }
        }
    }
    private fun showSingleBuy() {
        val bean = DialogCustomTemplateStateBean()
        bean.title = ""
        bean.contentType = DialogCustomTemplateStateBean.ContentType.VideoAnime
        bean.content = "Animating video costs a lot expensive cloud computing resource, VIP can get 3 free chances per day, you can purchase extra chance or come back tomorrow"
        bean.chanceNum = 3
        bean.topBtnStr = "$" + comboBean?.dollar_price + " " + getString(R.string.str_per_video)
        bean.bottomBtnStr = getString(R.string.str_joinvip)
        bean.comboBean = comboBean
        // Only onSelectVideo acts: it sets model type 1 and the template before cropping, and the
        // top and bottom buttons do nothing here.
        DialogCustomTemplateState.newInstance(bean)
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {}
                override fun onBottomButtonClick() {}
                override fun onSelectVideo() {
                    presenter?.setModelType(1)
                    presenter?.setTemplateBean(uploadMediaBean?.templateBean)
                    clickDone()
                }
            })
            .show(supportFragmentManager, DialogCustomTemplateState::class.java.simpleName)
    }

    /**
     * The dialog is built once and then reused, so the values passed on later calls do not change
     * its PurchaseEventPoint; note second is placed before first.
     */
    private fun showVipDialog(first: Int, second: Int) {
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(
                    second,
                    first,
                    18,
                    uploadMediaBean?.templateBean?.id,
                    uploadMediaBean?.templateBean?.banner_id,
                    uploadMediaBean?.templateBean?.type,
                    uploadMediaBean?.templateBean?.mid,
                    AppConstants.videoAnimePayTag,
                    "video_anime"), interstitialManager,{
                // The first callback continues to the crop and the second only stops the loading
                // indicator.
                clickDone()
            },{
            loadingComplete()
        })
        }
        dialogMember?.show(supportFragmentManager,"dialogMember")
    }


    /**
     * AI视频动漫检查VIP结果
     * 功能：处理VIP检查结果
     * 参数：result - VIP检查结果
     * 逻辑：
     * 1. 检查用户VIP状态和剩余次数
     * 2. 如果用户有VIP或10秒次数，直接继续
     * 3. 否则在有单次购买套餐时显示单次购买对话框
     */
    fun checkVideoAnimeSuccess(result: CheckVideoAnimeBean) {
        // Example: vipNum 0 and tenSNum 2 give model type 1; any positive vipNum gives type 4,
        // whatever tenSNum is.
        var vipNum = result.vipNum
        var tenSNum = result.tenSNum
        if (vipNum > 0 || tenSNum > 0) {
            val one_type = if(vipNum > 0){4}else{1}
            presenter?.setModelType(one_type)
            presenter?.setTemplateBean(uploadMediaBean?.templateBean)
            clickDone()
        } else {
            loadingComplete()
            // Without a cached package the loading indicator stops and no dialog appears.
            if(comboBean != null){
                showSingleBuy()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        trimmerView?.pause()
    }

    /**
     * Does not call super, so back always shows the confirm dialog, and only the confirm button
     * finishes the activity.
     */
    public override fun onBackPressed() {
        val items = ArrayList<ButtonType>()
        items.add(ButtonType.itemcancel)
        items.add(ButtonType.itemsure)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(
                resources.getString(R.string.str_playback_cancel_confirm_alram),
                resources.getColor(R.color.app_text_white)
            )
            .setItems(items)
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                if (item == ButtonType.itemsure) {
                    finish()
                }
            }.build()
            .show(supportFragmentManager, "dialog_videoeditor_confirm")
    }

    /**
     * The presenter's error path always finishes the activity after the user taps the dialog
     * button.
     */
    override fun showError(err: String) {
        showError(err, true)
    }

    /**
     * 展示错误
     */
    fun showError(message: String, isFinish: Boolean) {
        // The dialog cannot be cancelled and has one renew button, so isFinish alone decides
        // whether tapping it also closes the screen.
        val items = ArrayList<ButtonType>()
        items.add(ButtonType.itemrenew)
        DialogConfirm.Builder()
            .setCancelable2(false)
            .setCanceledOnTouchOutside2(false)
            .setTitle(
                getString(R.string.str_errors),
                resources.getColor(R.color.app_text_white)
            )
            .setContent(
                message,
                resources.getColor(R.color.app_text_white)
            )
            .setItems(items)
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                if (item == ButtonType.itemrenew) {
                    dialogFragment.dismissAllowingStateLoss()
                    if (isFinish) {
                        finish()
                    }
                }
            }.build()
            .show(supportFragmentManager, "dialog_video_error_confirm")
    }

    @OnClick(R.id.ivBack)
    override fun onClick(v: View) {
        // Fast repeat clicks are dropped with a toast before any view is checked.
        if (!ClickFrequencyChecker.canClick()) {
            showToast("点的太快了")
            return
        }
        if (v.id == R.id.ivBack) {
            onBackPressed()
        }
    }

    public override fun userCustomAiVideoAnimeAdd(resultBean: AIFaceTaskBean) {
        Logger.log(resultBean.toString())
        // The event with the job id and thumbnail is posted before the making screen opens, and
        // this screen then finishes.
        EventBus.getDefault().post(AiVideoAnimeEvent(resultBean.jobId,resultBean.thumb))
        val bundle = Bundle().apply {
            putString("key_file_path", resultBean.thumb)
            putString("key_job_id", resultBean.jobId)
        }
        UserSession.startActivityWithBundle(
            this@VideoEditorActivity,
            AiVideoAnimeMakingActivity::class.java,
            bundle,
            true
        )
        finish()
    }

    public override fun videoAnimeAddSuccess(result: TemplateUploadBean) {
        UserSession.startActivityNoBundle(
            this@VideoEditorActivity,
            AiVideoAnimeRecordActivity::class.java,
            true
        )
        finish()
    }

    public override fun templateAddSuccess(result: TemplateUploadBean) {
        // Records the upload-success events, opens the preview with the uploaded result, and sets
        // RESULT_OK so the caller can tell the upload succeeded.
        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home_6_upload_success)
        teDiySwapEvent(DiySwapActionType.diy_upload_success)
        val intent = Intent(this@VideoEditorActivity, AIFaceCustomTemplatePreviewActivity::class.java)
        intent.putExtra("custom_template", result)
        startActivity(intent)
        Logger.log("templateAddSuccess")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // The trimmer is released and EventBus unregistered before super runs; the billing
        // connection is closed last.
        trimmerView!!.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        BillingService.endConnection()
    }

    /**
     * app全局加载动画触发
     */
    fun showLottieLoading(msg: String) {
        try {
            // The dialog is created lazily and is added only when loading is enabled; a
            // RuntimeException from the transaction resets isShowLoading to false.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
                isShowLoading = false
            }
            loadingDialog!!.setShowLottieAnim(true)
            loadingDialog!!.setMsg(msg)
            if (isLoadingEnable) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.add(loadingDialog!!, "activity_load_dialog")
                fragmentTransaction.commitAllowingStateLoss()
                isShowLoading = true
            }
        } catch (runtimeException: RuntimeException) {
            runtimeException.printStackTrace()
            isShowLoading = false
        }
    }

    companion object {
        const val RESULT_VIDEO = 10003
        /**
         * The key obtainData uses to read the bean list from the saved state or the intent.
         */
        const val VIDEO_EXTRA_KEY = "video"
        const val RESULT_VIDEO_SELECT_KEY = "videoKey"
    }
}
