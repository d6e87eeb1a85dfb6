package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import aiface.AiFacePresenter
import butterknife.BindView
import cache2.CacheManager
import com.blankj.utilcode.util.SnackbarUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogMember
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ai.contract.TemplateDetailView
import app.core.AppConstants
import app.core.UserSession
import app.analytics.CoinConsumeViewHelper
import kotlin.jvm.JvmField
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import util.AdManager
import app.files.CollectionUtils
import app.files.FileUtils2
import java.io.File
import java.io.Serializable

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter>(), TemplateDetailView,
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {

    val withOutPath = FileUtils2.getDefaultIconDir() + "icon_without_circle.png"

    var mCurTemplate: AIFaceTemplateBean? = null

    var mCurFacePath: String? = null

    var notifyId: String? = null
        private set

    private var autoFetchParam: AutoFetchParam? = null

    var mPageTemplateParam: PageTemplateParam? = null
        private set //页码
    private var bid = 0
    private var searchKey: String? = ""
    private var currentDate: String? = null
    private var isAlbum = false
    private var isDouble = false
    private var mImagePath: String? = null
    private var mImgFile: File? = null
    private var swappingType = 0
    private var mEvent: AIFaceTemplatePreviewEvent? = null
    private var mAdapter: VideoAdapter? = null
    private var mCurPos = 0
    private var isLoadingNextPage = false
    private var hasLoadMore = true

    private var isSearchInto = false
    private var isCollectInto = false
    private var isBackgroundTask = false
    private var isSinglePage = false
    private var isBannerInto = false
    private var isDailyInto = false
    private var freeVipTemplate = false //免费vip模板

    @BindView(R.id.tv_consume_coin)
    @JvmField
    var mTvConsumeCoin: TextView? = null

    @BindView(R.id.top_title)
    @JvmField
    var topTitle: Toolbar? = null // 顶部标题

    @BindView(R.id.root_view)
    @JvmField
    var rootView: ConstraintLayout? = null // 根布局

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null // 模版列表

    @BindView(R.id.iv_heart)
    @JvmField
    var heartIv: ImageView? = null //收藏图片

    /**
     * This is Serializable so it can travel as the auto_fetch extra, which obtainData casts back.
     */
    class AutoFetchParam : Serializable {
        var pageIndex = 0
        var categoryId = 0
        var templateId = 0

        companion object
    }

    class PageTemplateParam(var pageIndex: Int, var categoryId: Int) : Serializable {
        /**
         * Every page request uses 10 items. pageIndex and categoryId change between pages, but the
         * size does not.
         */
        val pageSize = 10
    }

    override fun freeTemplateNumSuccess(model: CheckWatchAdBean?) {
        if (model != null) {
            // A template without give_num is treated as 0.
            showVipDialog(model.free_times, mCurTemplate?.give_num ?: 0)
        }
    }

    override fun freeTemplateNumFail() {
        handleJumpMemberActivity(this, swappingType)
    }

    override fun getGoldNum(result: CurrentGoldBean, isVideoTemplate: Boolean) {

        val mGoldNum: Int = result.gold_num
        // type_use_num[0] is read next, so an empty list returns before any branch runs.
        if (result.type_use_num.isEmpty()) return
        
        val freeUseNum = result.type_use_num[0].use_num

        // A video anime template fetched as a video template skips the coin check and starts the
        // task straight away.
        if (mCurTemplate?.isVideoAnimeType == true && isVideoTemplate) {
            loadingComplete()
            presenter?.startTask(template = mCurTemplate)
        } else {
            // Exactly one of these callbacks is expected to fire. Every branch except
            // onMemberCanUse ends the loading state first.
            CoinConsumeViewHelper.instance.bindMemberCoinState(
                costNum = mGoldNum,
                userUseNum = freeUseNum,
                isOwnVipTemplate = mCurTemplate?.isVipUse ?: false,
                coinConsumeText = mTvConsumeCoin!!,
                onMemberCanUse = {
                    presenter!!.loadFreeTemplateNum(
                        mCurTemplate?.give_num ?: 0,
                        mCurTemplate?.mid ?: 0,
                        mCurTemplate?.id ?: 0
                    )
                },
                notEnoughUserUseNum = {
                    loadingComplete()
                    toAiFaceSwapping(type = 0)
                },
                gotoPay = {
                    loadingComplete()
                    DialogCoinInadequate.newInstance(OpenCoinMainAction(this), PaymentSource(payFrom = StepIntoMemberType.SINGLE_FACE.key, isVip = UserSession.isVip())).show(supportFragmentManager, "DialogCoinInadequate")
                },
                isUseFreeTemplate = isVideoTemplate
            )
        }
    }

    override fun getPopupInfo(list: List<PopuBean>?) {
        if (!list.isNullOrEmpty()) {
            // Takes the first combo of the first popup. A null combos list yields a null bean, but
            // an empty one throws on get(0).
            val bean = list[0].combos?.get(0)
            Logger.d("\u5c55\u793a\u9996\u6b21\u4f4e\u4ef7\u5468\u5957\u9910")
            showRetentionVip(bean)
        }
    }

    /**
     * An error leaves hasLoadMore as it was, so the user can retry the next page.
     */
    override fun loadError(msg: String?) {
        isLoadingNextPage = false
        refreshLayout?.finishLoadMore()
        if (msg != null) {
            showError(msg)
        }
    }

    /**
     * After an empty response, load-more stays disabled for the rest of this screen's life.
     */
    override fun loadEmpty(msg: String?) {
        isLoadingNextPage = false
        hasLoadMore = false
        refreshLayout?.finishLoadMore()
        refreshLayout?.setEnableLoadMore(false)
    }

    /**
     * Results are dropped when no page parameter exists. An empty page marks the list as fully
     * loaded.
     */
    override fun loadMoreEnd(items: List<AIFaceTemplateBean>) {
        isLoadingNextPage = false
        if (mPageTemplateParam == null) return
        if (CollectionUtils.isEmpty(items)) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        refreshLayout?.finishLoadMore()
        mAdapter?.addData(items)
    }

    override fun loadMoreDailyEnd(bean: DailyNewTemplateBean) {
        isLoadingNextPage = false
        if (mPageTemplateParam == null) return
        // The date is stored even for an empty list, so the next daily request moves on from it.
        currentDate = bean.date
        if (CollectionUtils.isEmpty(bean.list)) {
            return
        }
        mAdapter?.let { tmpAdapter ->
            val richList = bean.list!!.filter(TemplateFilter::filter)
            tmpAdapter.addData(richList)
            tmpAdapter.notifyDataSetChanged()
        }
    }

    override fun handleCancel() {
        super.handleCancel()
        // setPackage limits the cancel intent to WorkTaskService in this app.
        val intent = Intent(this, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelTask"
        intent.setPackage(packageName)
        startService(intent)
    }

    override fun handleCollect(isCollect: Boolean, showTip: Boolean) {
        if (mAdapter?.videos != null) {
            // The collect flag is written back into the adapter item at mCurPos, so the item data
            // matches the heart icon.
            if (mAdapter?.videos?.size!! > 0 && mCurPos >= 0) {
                mAdapter?.videos!![mCurPos].is_collect = if (isCollect) 1 else 0
                if (isCollect) {
                    heartIv!!.setImageResource(2131755219)
                    if (showTip) {
                        SnackbarUtils.with(rootView!!).setMessage(getString(2131952444)).d()
                    }
                } else {
                    if (showTip) {
                        SnackbarUtils.with(rootView!!).setMessage(getString(2131952443)).d()
                    }
                    heartIv!!.setImageResource(2131755551)
                }
            }
        }
    }

    override fun handleWithHome() {
        super.handleWithHome()
        finish()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).l0(topTitle).N(2131099749).D()
    }

    override fun inject() {
        // A presenter that already exists is kept, not replaced.
        if (presenter == null) {
            presenter = AiFacePresenter()
        }
    }

    override fun obtainData(bundle: Bundle?): Boolean {
        try {
            // When a bundle is passed, only its values are read and the intent extras are ignored.
            // The two branches read the same keys and must be kept in step.
            if (bundle != null) {
                if (bundle.containsKey(AppConstants.KEY_NOTIFY_ID)) {
                    notifyId = bundle.getString(AppConstants.KEY_NOTIFY_ID)
                }
                if (bundle.containsKey("page_index")) {
                    mPageTemplateParam = bundle.getSerializable("page_index") as PageTemplateParam?
                }
                if (bundle.containsKey("swap_type")) {
                    swappingType = bundle.getInt("swap_type")
                }
                if (bundle.containsKey("banner_id_key")) {
                    bid = bundle.getInt("banner_id_key")
                }
                if (bundle.containsKey("current_time_key")) {
                    currentDate = bundle.getString("current_time_key", "")
                }
                if (bundle.containsKey("search_into")) {
                    isSearchInto = bundle.getBoolean("search_into", false)
                }
                if (bundle.containsKey("collect_key")) {
                    isCollectInto = bundle.getBoolean("collect_key", false)
                }
                if (bundle.containsKey("banner_key")) {
                    isBannerInto = bundle.getBoolean("banner_key", false)
                }
                if (bundle.containsKey("daily_key")) {
                    isDailyInto = bundle.getBoolean("daily_key", false)
                }
                if (bundle.containsKey("search_key")) {
                    searchKey = bundle.getString("search_key", "")
                }
                if (bundle.containsKey("auto_fetch")) {
                    autoFetchParam = bundle.getSerializable("auto_fetch") as AutoFetchParam?
                }
                if (bundle.containsKey("free_vip_template")) {
                    freeVipTemplate = bundle.getBoolean("free_vip_template", false)
                    // Any free_vip_template key clears the global AppConstants.showFreeVipTemplate
                    // flag, even when the value is false.
                    AppConstants.showFreeVipTemplate = false
                }
                // These two flags are read without a containsKey check, so an absent key resets
                // them to false.
                isBackgroundTask = bundle.getBoolean("background_task_into")
                isSinglePage = bundle.getBoolean("single_page_tag", false)
                mEvent = org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(AIFaceTemplatePreviewEvent::class.java)
            } else {
                if (intent.hasExtra(AppConstants.KEY_NOTIFY_ID)) {
                    notifyId = intent.getStringExtra(AppConstants.KEY_NOTIFY_ID)
                }
                if (intent.hasExtra("page_index")) {
                    mPageTemplateParam = intent.getSerializableExtra("page_index") as PageTemplateParam?
                }
                if (intent.hasExtra("swap_type")) {
                    swappingType = intent.getIntExtra("swap_type", 0)
                }
                if (intent.hasExtra("banner_id_key")) {
                    bid = intent.getIntExtra("banner_id_key", 0)
                }
                if (intent.hasExtra("current_time_key")) {
                    currentDate = intent.getStringExtra("current_time_key")
                }
                if (intent.hasExtra("search_into")) {
                    isSearchInto = intent.getBooleanExtra("search_into", false)
                }
                if (intent.hasExtra("collect_key")) {
                    isCollectInto = intent.getBooleanExtra("collect_key", false)
                }
                if (intent.hasExtra("banner_key")) {
                    isBannerInto = intent.getBooleanExtra("banner_key", false)
                }
                if (intent.hasExtra("daily_key")) {
                    isDailyInto = intent.getBooleanExtra("daily_key", false)
                }
                if (intent.hasExtra("free_vip_template")) {
                    freeVipTemplate = intent.getBooleanExtra("free_vip_template", false)
                    AppConstants.showFreeVipTemplate = false
                }
                if (intent.hasExtra("search_key")) {
                    searchKey = intent.getStringExtra("search_key")
                }
                if (intent.hasExtra("auto_fetch")) {
                    autoFetchParam = intent.getSerializableExtra("auto_fetch") as AutoFetchParam?
                }
                isBackgroundTask = intent.getBooleanExtra("background_task_into", false)
                isSinglePage = intent.getBooleanExtra("single_page_tag", false)
                mEvent = org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(AIFaceTemplatePreviewEvent::class.java)
            }
            // The screen can only open with a preview event or an auto-fetch parameter. A failed
            // Serializable cast or any other exception in the extraction falls through to return
            // false.
            return mEvent != null || autoFetchParam != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        val result = data?.getParcelableExtra<LocalMedia>("key_result_media")
                        result?.apply {
                            // A content URI that was neither cut nor compressed is turned into a
                            // File by the helper. Otherwise availablePath is used directly as a
                            // file path.
                            val file = if (PictureMimeType.isContent(this.availablePath) && !this.isCut && !this.isCompressed) com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(this.availablePath)) else File(this.availablePath)
                            isAlbum = true
                            mImagePath = file.path
                            // The interstitial check runs only when a face path is already set.
                            if (mCurFacePath != null) {
                                AdManager.checkShowInterstitial(
                                    onShow = { loadTopOnInterstialAd("YOUR_TOPON_PLACEMENT_ID") },
                                    onFinish = { }
                                )
                            }
                            // The cached switch defaults to "0". Only "1" routes the picked image
                            // through FaceTakePhotoActivity, skipping the copy below.
                            if (CacheManager.getInstance().appCache.getString("android_face_auth_switch", "0") == "1") {
                                FaceTakePhotoActivity.start(this@AIFaceCommonTemplatePreviewActivity, mImagePath)
                            } else {
                                // In double mode a single copy of the image is used as both
                                // material A and material B.
                                if (isDouble) {
                                    val path = onCopyImageToFace(mImagePath)
                                    updateMaterialA(path, "")
                                    updateMaterialB("", path)
                                    setRecyclerViewShow()
                                } else {
                                    onCopyImage(file.path)
                                }
                            }
                            // Returning here means the error below is shown only when no media
                            // came back.
                            return
                        }
                        showError(App.instance.getString(2131952515))
                    }


                    102 -> {
                        // The camera result is read from mImgFile, not from the returned intent,
                        // so the file must exist.
                        if (FileUtils2.isFileExists(mImgFile)) {
                            isAlbum = false
                            mImagePath = mImgFile!!.path
                            if (isDouble) {
                                updateMaterialA(mImagePath, "")
                                updateMaterialB("", mImagePath)
                                setRecyclerViewShow()
                            } else {
                                // Camera output is used in place, whereas album picks are copied
                                // first.
                                onNoCopyImage(mImagePath!!)
                            }
                            AdManager.checkShowInterstitial(
                                onShow = { loadTopOnInterstialAd("YOUR_TOPON_PLACEMENT_ID") },
                                onFinish = { }
                            )
                        } else {
                            showError(App.instance.getString(R.string.str_image_no_exist))
                        }
                    }

                    5000 -> {
                        data?.apply {
                            val getCurrentPath = getStringExtra("repic")
                            // A non-null repic extra reopens the chooser and ignores currentPath.
                            getCurrentPath?.let {
                                showImageChooseDialog(true)
                                return
                            }
                            val getCurrentPath1 = getStringExtra("currentPath")
                            // The image is copied to a unique name in the output directory, the
                            // default output dir plus the current epoch millis plus ".png".
                            val externalFilesDir = FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png"
                            com.blankj.utilcode.util.FileUtils.copy(getCurrentPath1, externalFilesDir)
                            onNoCopyImage(externalFilesDir)

                        }

                    }
                }
            }
            // This branch matches resultCode 99, not a request code. It reopens the preview for
            // the current template.
            99 -> {
                presenter?.run { if (mCurTemplate != null) openTemplatePreview(mCurTemplate!!,swappingType) }
            }
        }
    }

    companion object

}
