/*
 * Shows face-swap templates in a ViewPager2, lets the user pick one face, two faces (sides A and
 * B) or several per-slot faces, and hands the chosen template and images to WorkTaskService as a
 * swap task. obtainData reads the entry flags, paging cursors and a sticky
 * AIFaceTemplatePreviewEvent, and onViewCreated builds the face lists before filling the pager.
 * Each page selection runs changeDes, which reshapes the face area for that template and asks
 * AiFacePresenter4 for stored faces; the presenter's callbacks fill the lists. A swap tap passes
 * handleBackgroundBeforeEvent, swapFaceLogic and vipCheck, or the gold and member checks, before
 * toAiFaceSwapping.
 */
package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ai.contract.TemplateDetailView
import app.files.FileUtils2
import aiface.AiFacePresenter4
import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxBannerManager
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import java.io.Serializable
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import app.files.AfEvent
import app.files.EventType
import app.files.ImageLoader
import app.files.TrackingEvent
import app.db.local.LocalDaoProvider
import cache2.CacheManager
import logging.Logger
import com.blankj.utilcode.util.SPUtils
import kotlin.jvm.JvmField
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogTryAgain
import kotlinx.coroutines.launch
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import com.mobile.kadian.service.TaskState
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.mobile.kadian.App
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import app.core.AppConstants
import app.files.NetworkUtils
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.delay
import android.content.Intent
import app.files.PermissionHelper
import aiface.AiFacePresenter
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.event.GoHomeEvent
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.net.Uri
import com.blankj.utilcode.util.SnackbarUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import app.analytics.CoinConsumeViewHelper
import com.mobile.kadian.manager.AdManager
import app.files.CollectionUtils
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogReport
import ads.AdPlacementConfig
import app.core.AppFlags
import billing.BillingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.mobile.kadian.ui.dialog.DialogMember.PurchaseDismissListener
import androidx.fragment.app.FragmentActivity
import app.ui.UiExtensionsKt
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent

/**
 * Serves as the presenter's TemplateDetailView, as click listener for the bound views and for
 * every face-list adapter, and as DialogMember's PurchaseDismissListener, which offers the
 * retention combo again through onDialogDismissed.
 */
@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(), TemplateDetailView,
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {

    /**
     * Anchor for the collect and uncollect snackbars in handleCollect, and the root view handed to
     * DialogReport.
     */
    @BindView(R.id.root_view)
    @JvmField
    var rootView: ConstraintLayout? = null

    @BindView(R.id.top_title)
    @JvmField
    var topTitle: Toolbar? = null

    /**
     * Filled by loadBannerAd, and hidden once receiveVipStateChange sees
     * UserSession.isSupported().
     */
    @BindView(R.id.previewBannerAdContainer)
    @JvmField
    var previewBannerAdContainer: FrameLayout? = null

    @BindView(R.id.preview_swapping_ll)
    @JvmField
    var previewSwappingLL: LinearLayout? = null

    @BindView(R.id.refresh_layout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.view_pager)
    @JvmField
    var viewPager: ViewPager2? = null

    @BindView(R.id.mBackIv)
    @JvmField
    var mBackIv: ImageView? = null

    @BindView(R.id.mAuthorIconIv)
    @JvmField
    var mAuthorIconIv: ImageView? = null

    @BindView(R.id.mAuthorNameTv)
    @JvmField
    var mAuthorNameTv: TextView? = null

    @BindView(R.id.heart_iv)
    @JvmField
    var heartIv: ImageView? = null

    @BindView(R.id.mLLAuthor)
    @JvmField
    var mLLAuthor: LinearLayout? = null

    @BindView(R.id.mTemplateNameTv)
    @JvmField
    var mTemplateNameTv: AppCompatTextView? = null

    @BindView(R.id.mReportIv)
    @JvmField
    var mReportIv: ImageView? = null

    @BindView(R.id.mDetailsTv)
    @JvmField
    var mDetailsTv: TextView? = null

    /**
     * Outer container of every face picker; the presenter callbacks show it as soon as a face list
     * has content.
     */
    @BindView(R.id.mFaceLl)
    @JvmField
    var mFaceLl: LinearLayout? = null
    /**
     * Horizontal list for single, picture and multi-image templates, bound to mImagePathList
     * through mFacedapter.
     */
    @BindView(R.id.mFaceRv)
    @JvmField
    var mFaceRv: RecyclerView? = null
    @BindView(R.id.mFaceAddIv)
    @JvmField
    var mFaceAddIv: ImageView? = null

    /**
     * Double-face layout with material thumbnails, shown only when moreFaceNew is true; mLLChoose
     * is the layout used otherwise.
     */
    @BindView(R.id.mConstraintFace)
    @JvmField
    var mConstraintFace: ConstraintLayout? = null
    @BindView(R.id.mLLFaceVideo)
    @JvmField
    var mLLFaceVideo: LinearLayout? = null

    @BindView(R.id.mFlPicA)
    @JvmField
    var mFlPicA: FrameLayout? = null

    @BindView(R.id.mFlPicB)
    @JvmField
    var mFlPicB: FrameLayout? = null


    @BindView(R.id.mMaterialATv)
    @JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.mMaterialBTv)
    @JvmField
    var mMaterialBTv: TextView? = null
    @BindView(R.id.mLLChoose)
    @JvmField
    var mLLChoose: LinearLayout? = null

    @BindView(R.id.mRvMoreImg)
    @JvmField
    var mRvMoreImg: RecyclerView? = null

    @BindView(R.id.mIvThumb)
    @JvmField
    var mIvThumb: ImageView? = null

    //swapping

    @BindView(R.id.mTvScanCollection)
    @JvmField
    var mTvScanCollection: TextView? = null

    /**
     * Coin-cost label that CoinConsumeViewHelper binds in getGoldNum.
     */
    @BindView(R.id.tv_consume_coin)
    @JvmField
    var mTvConsumeCoin: TextView? = null

    @BindView(R.id.mSwappingTv)
    @JvmField
    var mSwappingTv: AppCompatTextView? = null

    @BindView(R.id.mIvPicA)
    @JvmField
    var mIvPicA: AppCompatImageView? = null

    @BindView(R.id.mIvPicB)
    @JvmField
    var mIvPicB: AppCompatImageView? = null

    @BindView(R.id.mIvMaterialA)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.mIvMaterialB)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.mIvArrowA)
    @JvmField
    var mIvArrowA: ImageView? = null

    @BindView(R.id.mIvArrowB)
    @JvmField
    var mIvArrowB: ImageView? = null

    @BindView(R.id.mSelectA)
    @JvmField
    var mSelectA: View? = null

    @BindView(R.id.mSelectB)
    @JvmField
    var mSelectB: View? = null

    @BindView(R.id.mIvSwapIcon)
    @JvmField
    var mIvSwapIcon: AppCompatImageView? = null

    /**
     * Side A list, bound to mImagePathAList through mFaceAdapter; mFaceRvB is its side B twin.
     */
    @BindView(R.id.mFaceRvA)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.mFaceRvB)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    /**
     * Hint image showing the template's thumbimage2 for double templates that lack the moreFaceNew
     * layout.
     */
    @BindView(R.id.mFaceHintIv)
    @JvmField
    var mFaceHintIv: ImageView? = null

    /**
     * Swap kind taken from the template's mid: 0 single, 1 picture, 2 double. It may be preset
     * from the "swap_type" extra, but changeDes overwrites it on every page selection.
     */
    private var swappingType = 0

    /**
     * Pager adapter; it holds the loaded templates (videos) and the player that playPosition,
     * onResume, onPause and onDestroy drive.
     */
    private var mAdapter: VideoAdapter? = null
    /**
     * Path of the image that came back from the gallery (request 101) or the camera (request 102).
     */
    private var mImagePath: String? = null
    /**
     * Target file for a camera capture; request 102 only proceeds when this file exists.
     */
    private var mImgFile: File? = null

    /**
     * Side A and side B faces. The presenter callbacks put the withOutPath placeholder at index 0,
     * so real faces start at index 1, and updateMaterialA/B insert new ones there.
     */
    private var mImagePathAList: MutableList<CameraFaceBean>? = null
    private var mImagePathBList: MutableList<CameraFaceBean>? = null

    /**
     * Selected face for single, picture and multi-image templates; an empty or null value means
     * nothing is chosen.
     */
    var mCurFacePath: String? = null
    /**
     * Selected faces for sides A and B; an empty value means that side is left without a face.
     */
    private var mCurFaceAPath: String? = null
    private var mCurFaceBPath: String? = null

    /**
     * Pager position of the current template; handleCollect and the heart click use it to index
     * mAdapter.videos.
     */
    private var mCurPos = 0

    /**
     * Adapter of the single list mFaceRv; mFaceAdapter and mFaceBAdapter serve sides A and B.
     */
    var mFacedapter: CameraFaceAdapter? = null
    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null
    /**
     * Sticky event taken in obtainData that carries the template list and the index to open at;
     * onSaveInstanceState posts it again.
     */
    private var mEvent: AIFaceTemplatePreviewEvent? = null
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    /**
     * Created on first use and handed to VideoAdapter in initData.
     */
    private val templateUnlockDao by lazy { TemplateUnlockDaoProvider() }

    /**
     * Type and id of the current template, kept for the teSwapFaceEvent reports.
     */
    private var template_type = 0

    private var template_id = 0

    /**
     * isDailyInto, isSearchInto, isCollectInto and isBannerInto record where the screen was opened
     * from, and loadNextPageData uses them to pick the page loader.
     */
    private var isDailyInto = false

    private var isSearchInto = false

    /**
     * True while the current template is a double-face one (mid 2); it switches swapFaceLogic,
     * onItemClick and the gallery and camera results to the A/B path.
     */
    private var isDouble = false

    /**
     * Stays false until the first onPageSelected, so the page shown on entry is not counted in
     * slidNum.
     */
    private var isFirstSlid = false

    /**
     * True when the last image came from the gallery and false when it came from the camera;
     * onCropImage uses it to decide whether to copy.
     */
    private var isAlbum = false

    private var isSinglePage = false

    private var isCollectInto = false

    private var isBannerInto = false

    private var isBackgroundTask = false

    /**
     * Blocks a second page request while one is pending; loadError, loadEmpty, loadMoreEnd and
     * loadMoreDailyEnd clear it.
     */
    private var isLoadingNextPage = false

    /**
     * Written by showRetentionSuspend from each RetentionStrategyEvent.
     */
    var isCanShowAdDialog = false

    private var searchKey: String? = ""
    /**
     * Date cursor for daily paging; loadMoreDailyEnd replaces it with the date of each page it
     * receives.
     */
    private var currentDate: String? = null

    /**
     * True once side A or B holds a real face beyond the placeholder; when both are false,
     * swapFaceLogic opens the image chooser.
     */
    private var hasMaterialA = false
    private var hasMaterialB = false
    private var maxBannerManager: MaxBannerManager? = null

    /**
     * Banner id passed to loadBannerList when the screen was opened from a banner.
     */
    private var bid = 0

    /**
     * When set, toAiFaceSwapping clears mCurFacePath after it runs and resets this flag.
     */
    var isCopyFail = false //是否拷贝失败

    /**
     * Page swipes counted after the first selection; an interstitial is tried each time this
     * reaches a multiple of gap.
     */
    private var slidNum: Long = 0

    /**
     * Swipes between interstitial attempts; the default is 3, and getGap reloads it from the
     * "adSwitch" setting.
     */
    private var gap = 3

    /**
     * When present, onViewCreated fetches one template with it instead of reading the event's
     * list; for free VIP templates its endIndex is also sent as extra_param_log_id.
     */
    private var autoFetchParam: AutoFetchParam? = null

    /**
     * Paging cursor; while it is null, neither load-more nor the page results in loadMoreEnd and
     * loadMoreDailyEnd have any effect.
     */
    private var mPageTemplateParam: PageTemplateParam? = null

    private var notifyId: String? = null

    /**
     * Created in onCreate only when ads are allowed, so every call made through it is skipped
     * otherwise.
     */
    private var interstitialManager: MaxInterstitialManager? = null

    /**
     * Template of the selected page, set by changeDes; most actions read it and return early when
     * it is null.
     */
    var mCurTemplate: AIFaceTemplateBean? = null


    /**
     * Single-face list. For multi-image templates index 0 holds the withOutPath placeholder, which
     * stands for "no face".
     */
    var mImagePathList: MutableList<CameraFaceBean>? = null
    private var freeVipTemplate = false

    /**
     * The six slot beans of a multi-image template, rebuilt by changeDes from the template's
     * expandFace images and the faces cached for each slot.
     */
    private var mMoreImgFaceList: MutableList<MoreImgFaceBean>? = null
    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null
    /**
     * Template flag that picks the mConstraintFace layout with material thumbnails over the older
     * mLLChoose layout for double templates.
     */
    private var moreFaceNew = false


    /**
     * pageIndex is the last page asked for. end is passed unchanged to the search, daily and
     * default loaders, and the page size is fixed at 10. It is Serializable so it can travel in
     * intent extras and in saved state.
     */
    class PageTemplateParam(var pageIndex: Int, var end: Int) : Serializable {
        val pageSize = 10
    }


    /**
     * Only endIndex and page are read here: both go to loadAutoFetchTemplate, and endIndex also
     * becomes the log id of free VIP templates.
     */
    class AutoFetchParam : Serializable {

        var page = 0
        var endIndex:Int = 0
        var pageSize = 0

        companion object
    }

    /**
     * The public keys are what callers put into the launch intent. The private *_KEY names hold
     * the same strings, so a bundle written by onSaveInstanceState carries the keys that
     * obtainData looks up. REQUEST_CODE_IMAGE and REQUEST_TAKE_PHOTO equal the 101 and 102 handled
     * in onActivityResult.
     */
    companion object {
        const val Daily_INTO = "daily_key"

        const val BANNER_INTO = "banner_key"
        const val SEARCH_KEY = "search_key"
        const val AUTO_FATCH = "auto_fetch"
        const val PAGE_INDEX = "page_index"
        const val COLLECT_INTO = "collect_key"
        const val BACKGROUND_TASK_INTO = "background_task_into"
        const val SINGLE_PAGE_TAG = "single_page_tag"

        const val CURRENT_DATE = "current_time_key"

        const val FREE_VIP_TEMPLATE = "free_vip_template"
        const val BANNER_ID = "banner_id_key"
        private const val AI_TEMPLATE_PREVIEW_EVENT_EXTRAC_KEY = "ai_template_preview_event_extrac_key"
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102

        private const val PAGE_PARAM_KEY = "page_index"
        private const val AUTO_FETCH_PARAM_KEY = "auto_fetch"
        private const val SWAP_TYPE_KEY = "swap_type"
        private const val BACKGROUND_TASK_KEY = "background_task_into"
        private const val SINGLE_PAGE_KEY = "single_page_tag"
        private const val SEARCH_INTO_KEY = "search_into"
        private const val BANNER_KEY = "banner_key"
        private const val BANNER_ID_KEY = "banner_id_key"
        private const val DAILY_KEY = "daily_key"
        private const val COLLECT_KEY = "collect_key"
        private const val CURRENT_DATE_KEY = "current_time_key"
    }

    /**
     * Swap kind used in the analytics reports. changeDes sets it from mid 0, 1 or 2; anime
     * templates and other mid values keep the previous value.
     */
    private var swapFaceType: SwapFaceType = SwapFaceType.single

    /**
     * Cleared by loadEmpty, which stops the near-end prefetch in initData.
     */
    private var hasLoadMore = true
    /**
     * Placeholder icon file that onCopyImageToFace2 writes on first use; it fills index 0 of the
     * face lists.
     */
    private var withOutPath = FileUtils2.getDefaultIconDir() + "icon_without_circle.png"


    /**
     * Runs for every page selection and configures the screen for that template. It reports the
     * preview, syncs the heart icon and tells the presenter the swap type. Anime-video and
     * light-and-shadow templates hide every face picker. Double templates load the A and B lists,
     * multi-image templates rebuild their six slots, and all other templates load the single list.
     * The list contents arrive later through the presenter callbacks.
     */
    private fun changeDes(bean: AIFaceTemplateBean?) {
        mCurTemplate = bean
        // mCurTemplate is cleared before this return, so after a null bean the swap, heart and
        // scan actions all see no template.
        if (bean == null) return
        template_id = if (mCurTemplate != null) mCurTemplate!!.id else 0
        template_type = if (mCurTemplate != null) mCurTemplate!!.bannerOrTemplateTypeId else 0
        Logger.log("changeDes")

        if (mCurTemplate != null) {
            // Track 统计
            if (mCurTemplate!!.isAiAnimeType == true) {
                //动漫风格统计
                onStatis(TrackingEvent.all_preview.eventId, "4")
            } else {
                // Mapping from mid to report code and swap type: 0 gives "1" and single, 1 gives
                // "3" and pic, 2 gives "2" and double. Anime templates report "4" instead and send
                // no teSwapFaceEvent.
                when (mCurTemplate?.mid) {
                    0 -> {
                        onStatis(TrackingEvent.all_preview.eventId, "1")
                        swapFaceType = SwapFaceType.single
                    }
                    1 -> {
                        onStatis(TrackingEvent.all_preview.eventId, "3")
                        swapFaceType = SwapFaceType.pic
                    }
                    2 -> {
                        onStatis(TrackingEvent.all_preview.eventId, "2")
                        swapFaceType = SwapFaceType.double
                    }
                }

                teSwapFaceEvent(
                    SwapActionType.preview,
                    swapFaceType,
                    template_id,
                    template_type,
                    mCurTemplate?.name ?: ""
                )
            }


            // 处理收藏
            handleCollect(mCurTemplate!!.is_collect, false)


            // face的逻辑
            swappingType = mCurTemplate!!.mid
            // swappingType is taken from mid on every page, so a "swap_type" launch extra only
            // lasts until the first page selection.
            presenter!!.setSwappingType(swappingType)

            AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_template_show.eventName)
            FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fb_template_show.eventId)
            FacebookTracker.getInstance().logEvent(EventType.fb_template_show.key)
            presenter?.openTemplatePreview(bean, swappingType)


            // The collection link is shown only for templates that belong to a banner, and only
            // when the screen was not opened from that banner's own list.
            val showScan = mCurTemplate!!.banner_id != 0 && !isBannerInto

            //根据template type 显示 换脸界面还是动画界面
            if (mCurTemplate?.isVideoAnimeType == true) {
                //视频动画
                mFaceLl?.visibility = View.GONE
                mConstraintFace?.visibility = View.GONE
                mLLChoose?.visibility = View.GONE
                mRvMoreImg?.visibility = View.GONE
                mSwappingTv?.text = getString(R.string.download_watch)
            } else if (mCurTemplate?.isLightShadowCharacter == true) {
                //Light&Shadow Character
                mFaceLl?.visibility = View.GONE
                mConstraintFace?.visibility = View.GONE
                mLLChoose?.visibility = View.GONE
                mRvMoreImg?.visibility = View.GONE
                mSwappingTv?.text = getString(R.string.start_create)
            } else {
                // Both lists are requested here, and onLocalCameraFaceMaterialASuccess and
                // onLocalCameraFaceMaterialBSuccess later fill the adapters and select side A.
                if (mCurTemplate!!.mid == 2 || swappingType == 2) {
                    isDouble = true
                    swappingType = 2
                    moreFaceNew = mCurTemplate!!.isMoreFaceNew
                    presenter!!.loadLocalCameraFaceA()
                    presenter!!.loadLocalCameraFaceB()
                    // The new layout shows the template's own face_a and face_b as the two
                    // material thumbnails; the old layout shows one rounded thumbimage2 hint
                    // instead.
                    if (moreFaceNew) {
                        ImageLoader.loadImage(
                            this@AIFaceCommonTemplatePreviewActivity,
                            mCurTemplate!!.face_a,
                            mIvMaterialA!!
                        )
                        ImageLoader.loadImage(
                            this@AIFaceCommonTemplatePreviewActivity,
                            mCurTemplate!!.face_b,
                            mIvMaterialB!!
                        )
                        mFaceHintIv!!.visibility = View.GONE
                        mTvScanCollection!!.visibility = if (showScan) View.VISIBLE else View.GONE
                    } else {
                        ImageLoader.loadRoundImage(
                            this@AIFaceCommonTemplatePreviewActivity,
                            mCurTemplate!!.thumbimage2,
                            mFaceHintIv!!,
                            8f
                        )
                        mFaceHintIv!!.visibility = View.VISIBLE
                        mTvScanCollection!!.visibility = if (showScan) View.VISIBLE else View.GONE
                    }
                    switchAuthor(mCurTemplate)
                } else {
                    isDouble = false
                    mFaceHintIv!!.visibility = View.GONE
                    // Builds the six slots. Each slot pairs expandFace.image_N with the face
                    // cached under "faceImageN" and is marked selected when its index equals the
                    // cached "faceImageSelectPos". For example, a cached position of 2 selects the
                    // third slot, and the default of -1 selects none.
                    if (mCurTemplate != null && mCurTemplate!!.isMoreImg == true) {
                        //多图换脸
                        mRvMoreImg?.visibility = View.VISIBLE
                        mMoreImgFaceList?.clear()

                        val faceImageSelectPos = CacheManager.getInstance().appCache.getInt(
                            "faceImageSelectPos",
                            -1
                        )
                        val currentUrl1 = CacheManager.getInstance().appCache.getString(
                            "faceImage1",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_1,
                                currentUrl1,
                                faceImageSelectPos == 0,
                                0
                            )
                        )
                        val currentUrl2 = CacheManager.getInstance().appCache.getString(
                            "faceImage2",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_2,
                                currentUrl2,
                                faceImageSelectPos == 1,
                                1
                            )
                        )
                        val currentUrl3 = CacheManager.getInstance().appCache.getString(
                            "faceImage3",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_3,
                                currentUrl3,
                                faceImageSelectPos == 2,
                                2
                            )
                        )
                        val currentUrl4 = CacheManager.getInstance().appCache.getString(
                            "faceImage4",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_4,
                                currentUrl4,
                                faceImageSelectPos == 3,
                                3
                            )
                        )
                        val currentUrl5 = CacheManager.getInstance().appCache.getString(
                            "faceImage5",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_5,
                                currentUrl5,
                                faceImageSelectPos == 4,
                                4
                            )
                        )
                        val currentUrl6 = CacheManager.getInstance().appCache.getString(
                            "faceImage6",
                            ""
                        )
                        mMoreImgFaceList?.add(
                            MoreImgFaceBean(
                                mCurTemplate?.expandFace?.image_6,
                                currentUrl6,
                                faceImageSelectPos == 5,
                                5
                            )
                        )
                        // The slot strip shows this rebuilt list; picking a face later writes into
                        // the selected slot through onItemClick.
                        moreAiFaceImgAdapter?.setList(mMoreImgFaceList)

                        ImageLoader.loadRoundImage(
                            this@AIFaceCommonTemplatePreviewActivity,
                            mCurTemplate!!.thumbimage2, mFaceHintIv!!, 8f
                        )
                    } else {
                        mRvMoreImg?.visibility = View.GONE
                    }

                    // Multi-image templates take this branch as well; onLocalCameraFaceSuccess
                    // then puts the placeholder at index 0 for them.
                    presenter!!.loadLocalCameraFace()
                    mTvScanCollection!!.visibility = if (showScan) View.VISIBLE else View.GONE
                    switchAuthor(mCurTemplate)
                }
            }
            // An empty name leaves the previous template's title on screen.
            if (!TextUtils.isEmpty(mCurTemplate!!.name)) {
                mTemplateNameTv!!.text = mCurTemplate!!.name
            }
            changeSwapTv(mCurTemplate)
        } else {
            mTvScanCollection!!.visibility = View.GONE
            if (swappingType != 2) {
                mTemplateNameTv!!.text = ""
                switchAuthor(null)
            } else {
                mTemplateNameTv!!.text = ""
                switchAuthor(mCurTemplate)
                mFaceHintIv!!.visibility = View.GONE
            }
        }
    }


    /**
     * Reads the "adSwitch" JSON from SPUtils and takes templateSlip_interstitial.gap from it. A
     * missing or unparsable value, or a missing field, throws and falls back to 3.
     */
    fun getGap() {
        try {
            val adSwitch = SPUtils.getInstance().getString("adSwitch", "")
            val bean = GsonUtils.fromJson(adSwitch, AdSwitchBean::class.java)
            gap = bean.templateSlip_interstitial.gap
        } catch (e: Exception) {
            gap = 3
        }
    }


    private fun changeSwapTv(bean: AIFaceTemplateBean?) {
        bean ?: return
        Logger.log("changeSwapTv")
        bean.isVideoAnimeType
    }



    /**
     * Builds the pager from the given templates. VideoAdapter gets the VIP action
     * (showVipDialog(0, 0)), the lifecycle scope and the unlock DAO. Every page selection then
     * plays the page's video, runs changeDes, may attempt an interstitial and may prefetch the
     * next page.
     */
    private fun initData(data: ArrayList<AIFaceTemplateBean>) {
        mAdapter = VideoAdapter(data)
        mAdapter?.showVipAction = {
            showVipDialog(0, 0)
        }
        mAdapter?.lifecycleScope = lifecycleScope // 传递生命周期作用域
        // 设置templateUnlockDao
        mAdapter?.templateUnlockDao = templateUnlockDao
        viewPager?.adapter = mAdapter
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playPosition(position)
                changeDes(mAdapter?.getItemPosition(position))
                // Example with gap 3: the entry selection only sets isFirstSlid, and the 3rd, 6th
                // and 9th swipes after it reach slidNum % 3 == 0 and call
                // TemplateHelper.launchTask. A gap of 0 throws on the remainder and the catch
                // drops that attempt.
                if (isFirstSlid) {
                    try {
                        slidNum++
                        if (slidNum % gap == 0L) {
                            TemplateHelper.launchTask(
                                showAd = { loadTopOnInterstialAd(it) },
                                skipAd = {}
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                isFirstSlid = true

                // Prefetches when the selection comes within three items of the end. For example,
                // with 10 items, selecting position 7 (7 >= 10 - 3) asks for the next page, and
                // isLoadingNextPage keeps positions 8 and 9 from asking again until a reply
                // arrives.
                mAdapter?.let {
                    //检查是否达到预加载阈值
                    if (hasLoadMore && position >= it.itemCount - 3) { // 预加载阈值
                        loadNextPageData()
                    }
                }
            }
        })
        // Pull-to-load-more is wired only when a paging cursor was passed in.
        if (mPageTemplateParam != null) {
            refreshLayout?.setOnLoadMoreListener {
                loadNextPageData()
            }
        }
        // Jumps without animation to the entry the caller chose, so the pager starts on the tapped
        // template.
        mEvent?.showItemIndex?.let { viewPager?.setCurrentItem(it, false) } //设置可见的条目

    }


    /**
     * Sets up the single list with an empty list; onLocalCameraFaceSuccess replaces the contents
     * later, and onItemClick handles taps.
     */
    private fun initFace() {
        mImagePathList = arrayListOf()
        val managerA = LinearLayoutManager(this)
        managerA.orientation = LinearLayoutManager.HORIZONTAL
        mFaceRv!!.layoutManager = managerA
        mFacedapter = CameraFaceAdapter(mImagePathList)
        mFacedapter!!.setOnItemClickListener(this)
        mFaceRv!!.adapter = mFacedapter
    }


    /**
     * Side A starts selected; the A/B selection flags set here are what setRecyclerViewShow,
     * updateMaterialA/B and onItemClick check later.
     */
    private fun initFaceDouble() {
        mIvMaterialA!!.isSelected = true
        mIvMaterialB!!.isSelected = false
        mMaterialATv!!.isSelected = true
        mMaterialBTv!!.isSelected = false
        mImagePathAList = arrayListOf()
        val managerA = LinearLayoutManager(this)
        managerA.orientation = LinearLayoutManager.HORIZONTAL
        mFaceRvA!!.layoutManager = managerA
        mFaceAdapter = CameraFaceAdapter(mImagePathAList)
        mFaceAdapter!!.setOnItemClickListener(this)
        mFaceRvA!!.adapter = mFaceAdapter

        mImagePathBList = arrayListOf()
        val managerB = LinearLayoutManager(this)
        managerB.orientation = LinearLayoutManager.HORIZONTAL
        mFaceBAdapter = CameraFaceAdapter(mImagePathBList)
        mFaceBAdapter!!.setOnItemClickListener(this)
        mFaceRvB!!.layoutManager = managerB
        mFaceRvB!!.adapter = mFaceBAdapter
    }


    /**
     * The slot strip of multi-image templates; a tap on a slot reaches onItemClick through its
     * MoreAiFaceImgAdapter branch.
     */
    private fun initMoreImgFace() {
        mMoreImgFaceList = arrayListOf()
        val managerMoreImg = LinearLayoutManager(this)
        managerMoreImg.orientation = LinearLayoutManager.HORIZONTAL
        mRvMoreImg!!.layoutManager = managerMoreImg
        this.moreAiFaceImgAdapter = MoreAiFaceImgAdapter(mMoreImgFaceList)
        moreAiFaceImgAdapter!!.setOnItemClickListener(this)
        mRvMoreImg!!.adapter = moreAiFaceImgAdapter
    }


    /**
     * Returns the index of the first bean whose path equals the given path. A null or empty list
     * and an empty path all give -1. For example, [placeholder, "/f/a.png"] with "/f/a.png" gives
     * 1.
     */
    private fun judgeStrInList(list: List<CameraFaceBean>?, path: String?): Int {
        return if (list != null && list.size > 0 && !TextUtils.isEmpty(path)) {
            for (i in list.indices) {
                if (path == list[i].path) {
                    return i
                }
            }
            -1
        } else {
            -1
        }
    }


    /**
     * Only creates the manager when the container view was bound.
     */
    private fun loadBannerAd() {
        previewBannerAdContainer?.let {
            maxBannerManager = MaxBannerManager.create(this, it, AdPlacementConfig.bannerAdId)
        }
    }


    // 按进入来源加载下一页模板
    private fun loadNextPageData() {
        // Choice order when several entry flags are set: search, then collect, then banner, then
        // daily, then the default swap list. The pending flag is set before the request and
        // cleared by whichever load callback answers.
        if (isLoadingNextPage) {
            return
        }
        isLoadingNextPage = true
        if (getPresenter() != null) {
            if (mPageTemplateParam != null) {
                // pageIndex is advanced before the request and loadError steps it back, so every
                // call asks for the page after the last one loaded.
                mPageTemplateParam!!.pageIndex = mPageTemplateParam!!.pageIndex + 1
                if (isSearchInto) {
                    getPresenter()!!.loadTemplateSearch(
                        mPageTemplateParam!!.end,
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        searchKey
                    )
                } else if (isCollectInto) {
                    getPresenter()!!.loadFaceCollectList(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize
                    )
                } else if (isBannerInto) {
                    getPresenter()!!.loadBannerList(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        bid
                    )
                } else if (isDailyInto) {
                    getPresenter()!!.loadDailyTemplates(
                        mPageTemplateParam!!.end,
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        currentDate
                    )
                } else {
                    getPresenter()!!.loadSwapTemplates(
                        mPageTemplateParam!!.end,
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize
                    )
                }
            }
        }
    }


    /**
     * Shows the interstitial if one is ready; without interstitialManager it does nothing.
     */
    internal fun loadTopOnInterstialAd(source: String) {
        interstitialManager?.showAdIfReady(AdPlacementConfig.interstitialAdId) {}
    }


    /**
     * The copy runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    private fun onCopyImage(path: String) {
        try {
            lifecycleScope.launch {
                copyFaceImage(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns true when it has dealt with the tap itself, which stops the caller. Light-and-shadow
     * templates ask the presenter for art-font status, and the answer comes to artFontEnable or
     * artFontUnEnable. A failed background task offers a retry, and a finished one offers its
     * result. Any other state returns false.
     */
    private fun handleBackgroundBeforeEvent() : Boolean{

        mCurTemplate?.let {
            if (it.isLightShadowCharacter()) {
                presenter?.loadArtFontStatus(
                        it.give_num,
                        it.mid,
                        it.id
                )
                return true
            }
        }
        WorkTaskService.currentTask?.run {
            when(state)  {
                TaskState.TASK_ERROR, TaskState.FAIL, TaskState.NOT_DETECT_FACE, TaskState.NOT_DETECT_OBJECT, TaskState.CONTAIN_BAD_IMG, TaskState.CONFIRM_OBJECT_FAIL -> {
                    val instance = DialogTryAgain.newInstance()
                    instance.setCallback(object : DialogTryAgain.TryAgainCallback {
                        override fun onConfirm() {}

                        // The cancel button reopens the making screen for the failed task while it
                        // still has a template; the confirm button only closes the dialog.
                        override fun onCancel() {
                            WorkTaskService.currentTask?.run {
                                if (this.templateBean != null) {
                                    UserSession.startActivityRequireLogin(this@AIFaceCommonTemplatePreviewActivity, AiFaceMakingActivity::class.java)
                                }
                            }
                        }

                    })
                    instance.show(supportFragmentManager, "dialogTryAgain")
                    return true
                }
                // Confirming opens the result screen with the task's videoResultPath; cancelling
                // only closes the dialog.
                TaskState.TASK_COMPLETED, TaskState.SUCCESS -> {
                    val buttonArray = arrayListOf<DialogConfirm.ButtonType>()
                    buttonArray.add(DialogConfirm.ButtonType.itemcancel)
                    buttonArray.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder()
                            .setCancelable2(true)
                            .setCanceledOnTouchOutside2(false)
                            .setTitle(
                                    getString(R.string.
                                            task_exist_not_complete), Color.BLACK
                            )
                            .setItems(buttonArray)
                            .setListener { dialog, bt ->
                                dialog.dismissAllowingStateLoss()
                                when (bt) {
                                    DialogConfirm.ButtonType.itemsure -> {
                                        WorkTaskService.currentTask?.run {
                                            if (this.videoResultPath != null) {
                                                toSwappingResultAct(this.videoResultPath, "")
                                            }

                                        }

                                    }
                                    else -> {
                                    }
                                }
                            }
                            .build().show(supportFragmentManager, "dialog_check_complete_handle")
                    return true
                }
                else ->{}
            }
        }
        return false
    }


    /**
     * Maps the swap kind to a member-screen channel and source: 0 single, 1 picture, 2 double. Any
     * other value leaves the channel empty and the source null.
     */
    private fun handleJumpMemberActivity( activity : Activity, index : Int)  {
        var channel = ""
        var source: String? = null
        when (index) {
            1 -> {
                //人像
                channel = StepIntoMemberType.IMAGE_FACE.getKey()
                source = AnalyticsEvent.HOME_2_MEMBER.id
            }
            2 -> {
                //双人
                channel = StepIntoMemberType.DOUBLE_FACE.getKey()
                source = AnalyticsEvent.HOME_4_MEMBER.id
            }
            0 -> {
                //单人
                channel = StepIntoMemberType.SINGLE_FACE.getKey()
                source = AnalyticsEvent.HOME_1_MEMBER.id
            }
        }
        val bundle = Bundle()
        val paymentSource = PaymentSource(source, channel, isNewUser = UserSession.isNewUser())
        bundle.putSerializable("extra_payment_source_key", paymentSource)
        UserSession.startActivityWithBundle(activity, MemberActivity::class.java, bundle, true)

    }



    /**
     * Moves a face into the AI face directory and returns the path to use. An empty path or one
     * already inside that directory comes back unchanged. Otherwise the file is copied to
     * "<aiFacePath><millis>.png"; if the source lay in the crop directory it is deleted after a
     * successful copy. If the copy fails, the original path is returned.
     */
    private fun onCopyImageToFace(inputPath: String?): String? {
        var path: String? = inputPath
        if (TextUtils.isEmpty(path)) {
            return path
        }
        if (path!!.startsWith(FileUtils2.getAiFacePath())) {
            return path
        }
        val outPath: String = FileUtils2.getAiFacePath() + System.currentTimeMillis() + ".png"
        val f = File(path)
        val success: Boolean = FileUtils2.copyFileOrDir(f, File(outPath))
        if (success) {
            //copy 成功
            if (path.startsWith(FileUtils2.getImgCropPath())) {
                FileUtils2.deleteFile(path)
            }
            path = outPath
        }

        return path
    }


    /**
     * Writes the placeholder mipmap once as a full-quality PNG at withOutPath; an existing file is
     * left as it is.
     */
    private fun onCopyImageToFace2() {
        val imgFile = File(withOutPath)
        if (!imgFile.exists()) {
            val drawable: Drawable = this.getResources().getDrawable(R.mipmap.heloooooooo)
            val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()
            try {
                val out: OutputStream = FileOutputStream(withOutPath)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Gallery images go through the copying path and camera images are used where they lie.
     */
    private fun onCropImage(path: String, cropPath: String) {
        if (isAlbum) onCopyImage(path) else onNoCopyImage(path)
    }


    /**
     * Adds a face to the single list and selects it. For multi-image templates it goes to index 1,
     * after the placeholder, and to the front otherwise. The path is cached as
     * "ai_face_select_image". For non-multi-image templates, a first face that exists on disk goes
     * straight on to vipCheck.
     */
    private fun onNoCopyImage(path: String) {
        NetworkUtils.prepareFacePath(path)
        mCurFacePath = path
        if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
            if (mImagePathList != null) {
                mImagePathList!!.add(1, CameraFaceBean(path, true))
            }
        } else {
            if (mImagePathList != null) {
                mImagePathList!!.add(0, CameraFaceBean(path, true))
            }
        }
        mFacedapter!!.setList(mImagePathList)
        if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
            mFacedapter!!.setSelect(1)
        } else {
            mFacedapter!!.setSelect(0)
        }
        mFaceLl!!.visibility = View.VISIBLE
        CacheManager.getInstance().getAppCache().put("ai_face_select_image", mCurFacePath)
        if (mImagePathList != null && mImagePathList!!.size > 0) {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
        } else {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
        }
        // A list size of exactly 1 means the face just added is the only one, so the first face a
        // user ever adds starts the swap without a second tap.
        if (mCurTemplate != null && !mCurTemplate!!.isMoreImg) {
            if (mImagePathList != null && mImagePathList!!.size == 1 &&
                    FileUtils2.isPathExists(mCurFacePath)
            ) {
                vipCheck()
            }
        }
    }


    /**
     * Posted so that the pager's inner RecyclerView (its child 0) has bound the page before a
     * holder is looked up. The previous player is released first, so only one video plays. Only
     * video pages start playback; image pages do nothing.
     */
    private fun playPosition(position: Int) {
        try {
            mCurPos = position
            viewPager?.post(Runnable {
                mAdapter?.releasePlayer()
                var holder: RecyclerView.ViewHolder? = null
                val childAt = viewPager?.getChildAt(0)
                if (childAt is RecyclerView) holder =
                    (childAt as RecyclerView).findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    if (holder is VideoAdapter.VideoViewHolder) {
                        holder.startPlay(holder)
                    } else if (holder is VideoAdapter.ImageViewHolder) {
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reveals the list of whichever side is active. The moreFaceNew layout reads the thumbnail's
     * selected state and the older layout reads the label's; switchToMaterialA/B set both
     * together.
     */
    private fun setRecyclerViewShow() {
        if (moreFaceNew) {
            if (mIvMaterialA!!.isSelected) {
                if (mFaceRvA!!.visibility == View.GONE) {
                    mFaceRvA!!.visibility = View.VISIBLE
                }
            } else {
                if (mFaceRvB!!.visibility == View.GONE) {
                    mFaceRvB!!.visibility = View.VISIBLE
                }
            }
        } else {
            if (mMaterialATv!!.isSelected()) {
                if (mFaceRvA!!.visibility == View.GONE) {
                    mFaceRvA!!.visibility = View.VISIBLE
                }
            } else {
                if (mFaceRvB!!.visibility == View.GONE) {
                    mFaceRvB!!.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * With alwaysShow(false), NewbieGuide shows a label only once, so this swipe hint appears a
     * single time even though new users reach this on every entry.
     */
    private fun showGuide() {
        lifecycleScope.launch {
            try {
                val guide = NewbieGuide.with(this@AIFaceCommonTemplatePreviewActivity)
                    .setLabel("preview_slide_guide")
                    .alwaysShow(false)
                    .addGuidePage(GuidePage.newInstance()
                        .setBackgroundColor(Color.parseColor("#B3000000"))
                        .setLayoutRes(R.layout.layout_guide_slide)
                        .setOnLayoutInflatedListener { _, _ -> }
                    )
                    .build()
                guide.show()
                // remove the guide on its own after five seconds
                delay(5000)
                if (guide.isShowing()) guide.remove()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The combo goes to DialogRetentionVip under "input"; a null combo is passed through
     * unchanged.
     */
    internal fun showRetentionVip(bean: ComboBeans.ComboBean?) {
        val retentionDialog = DialogRetentionVip()
        val bundle = Bundle()
        bundle.putSerializable("input", bean)
        retentionDialog.arguments = bundle
        retentionDialog.show(supportFragmentManager, "dialogRetentionVip")
    }


    /**
     * recordType: anime 4, mid 0 gives 1, mid 1 gives 3, mid 2 gives 2, anything else 0. The
     * payment tag is null outside mid 0 to 2. pageFrom is stored as leftAdNum and eventType as
     * totalAdNum, so freeTemplateNumSuccess's free_times and give_num land in those two fields.
     */
    private fun showVipDialog(pageFrom: Int, eventType: Int) {
        val recordType = when {
            mCurTemplate?.isAiAnimeType == true -> 4
            mCurTemplate?.mid == 0 -> 1
            mCurTemplate?.mid == 1 -> 3
            mCurTemplate?.mid == 2 -> 2
            else -> 0
        }
        val tagBiz =when {
            mCurTemplate?.mid == 0 -> AppConstants.singleFacePayTag
            mCurTemplate?.mid == 1 -> AppConstants.pictureFacePayTag
            mCurTemplate?.mid == 2 -> AppConstants.doubleFacePayTag
            else -> null
        }
        DialogMember.newInstance(
            PurchaseEventPoint(
                totalAdNum = eventType,
                leftAdNum = pageFrom,
                funcType = recordType,
                templateId = mCurTemplate?.id,
                bannerId = mCurTemplate?.banner_id,
                typeId = mCurTemplate?.type,
                mid = mCurTemplate?.mid,
                paymentFrom = tagBiz,
                whereInto = "swap_face",
                templateName = mCurTemplate?.name
            ),
            interstitialManager,
            {
                // This callback opens ArtFontUI for light-and-shadow templates and otherwise
                // starts the swap with swapIsAd 1; the other callback only ends the loading state.
                if (mCurTemplate != null && mCurTemplate!!.isLightShadowCharacter) {
                    val params = Bundle()
                    params.putSerializable("key_template", mCurTemplate)
                    UserSession.startActivityWithBundle(this@AIFaceCommonTemplatePreviewActivity, ArtFontUI::class.java, params, true)
                } else {
                    toAiFaceSwapping(1)
                }
            },
            {
                loadingComplete()
            }
        )
            .show(supportFragmentManager, "dialogMember")
    }


    /**
     * Decides what a swap tap does. Anime-video templates open the video gallery. Light-and-shadow
     * templates go to vipCheck. Double templates need at least one side chosen. Multi-image
     * templates need the slot data to pass checkSwapData. Single templates need a chosen face that
     * still exists on disk. Each missing input opens the image chooser or shows an error.
     */
    private fun swapFaceLogic() {
        if (mCurTemplate != null && mCurTemplate!!.isVideoAnimeType) {
            presenter?.openVideoGallery(10000, "4", "anime", mCurTemplate)
        } else {
            if (mCurTemplate != null && mCurTemplate!!.isLightShadowCharacter) {
                vipCheck()
                return
            }
            if (isDouble) {
                // Saved faces with neither side chosen give an error; no saved faces at all open
                // the chooser in double mode.
                if (hasMaterialA || hasMaterialB) {
                    if (TextUtils.isEmpty(mCurFaceAPath) && TextUtils.isEmpty(mCurFaceBPath)) {
                        showError(getString(R.string.upload_img))
                    } else {
                        vipCheck()
                    }
                } else {
                    showImageChooseDialog(true)
                }
            } else {
                if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
                    if (mImagePathList == null || mImagePathList!!.isEmpty() || mImagePathList!!.size <= 0) {
                        showImageChooseDialog(false)
                        return
                    }
                    if (moreAiFaceImgAdapter != null) {
                        if (moreAiFaceImgAdapter!!.checkSwapData()) {
                            vipCheck()
                            return
                        }
                        showError(getString(R.string.upload_img))
                    }
                } else {
                    if (TextUtils.isEmpty(mCurFacePath)) {
                        showImageChooseDialog(false)
                    } else {
                        if (FileUtils2.isPathExists(mCurFacePath)) {
                            vipCheck()
                        } else {
                            showError(App.instance.getString(R.string.file_exist))
                        }
                    }
                }
            }
        }
    }


    /**
     * A null bean hides the author row and details. Otherwise the swap label is set back to
     * "swap", and an empty author name or icon is made INVISIBLE rather than GONE, so the row
     * keeps its layout.
     */
    private fun switchAuthor(bean: AIFaceTemplateBean?) {
        if (bean == null) {
            mAuthorIconIv!!.visibility = View.GONE
            mAuthorNameTv!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            return
        }

        mSwappingTv?.text = getString(R.string.swap)

        val authorHead = bean.authorHead
        ImageLoader.loadImage(this, authorHead, mAuthorIconIv!!)

        if (!TextUtils.isEmpty(bean.author)) {
            mAuthorNameTv!!.text = bean.author
        }

        mAuthorIconIv!!.visibility = if (TextUtils.isEmpty(bean.authorHead)) View.INVISIBLE else View.VISIBLE
        mAuthorNameTv!!.visibility = if (TextUtils.isEmpty(bean.author)) View.INVISIBLE else View.VISIBLE
    }


    /**
     * Makes side A active: tab, thumbnail, arrow and marker. List A shows only when its adapter
     * has items, list B is hidden, and the A preview shows only when a face is chosen for A.
     */
    private fun switchToMaterialA() {
        mMaterialATv!!.isSelected = true
        mMaterialBTv!!.isSelected = false
        mIvMaterialA!!.isSelected = true
        mIvMaterialB!!.isSelected = false
        mIvArrowA!!.visibility = View.VISIBLE
        mIvArrowB!!.visibility = View.INVISIBLE
        mSelectA!!.visibility = View.VISIBLE
        mSelectB!!.visibility = View.INVISIBLE
        if (mFaceAdapter != null) {
            if (mFaceAdapter!!.data.size > 0) {
                mFaceRvA!!.visibility = View.VISIBLE
            } else {
                mFaceRvA!!.visibility = View.GONE
            }
        } else {
            mFaceRvA!!.visibility = View.GONE
        }
        mFaceRvB!!.visibility = View.GONE
        if (TextUtils.isEmpty(mCurFaceAPath)) {
            mFlPicA!!.visibility = View.INVISIBLE
        } else {
            mFlPicA!!.visibility = View.VISIBLE
            ImageLoader.loadImage(this, mCurFaceAPath, mIvPicA!!)
        }
    }


    /**
     * Mirror of switchToMaterialA for side B.
     */
    private fun switchToMaterialB() {
        mMaterialATv!!.isSelected = false
        mMaterialBTv!!.isSelected = true
        mIvMaterialA!!.isSelected = false
        mIvMaterialB!!.isSelected = true
        mIvArrowA!!.visibility = View.INVISIBLE
        mIvArrowB!!.visibility = View.VISIBLE
        mSelectA!!.visibility = View.INVISIBLE
        mSelectB!!.visibility = View.VISIBLE
        if (mFaceBAdapter != null) {
            if (mFaceBAdapter!!.data.size > 0) {
                mFaceRvB!!.visibility = View.VISIBLE
            } else {
                mFaceRvB!!.visibility = View.GONE
            }
        } else {
            mFaceRvB!!.visibility = View.GONE
        }
        mFaceRvA!!.visibility = View.GONE
        if (TextUtils.isEmpty(mCurFaceBPath)) {
            mFlPicB!!.visibility = View.INVISIBLE
        } else {
            mFlPicB!!.visibility = View.VISIBLE
            ImageLoader.loadImage(this, mCurFaceBPath, mIvPicB!!)
        }
    }


    /**
     * swapIsAd is forwarded unchanged as extra_param_swap_is_ad, and defaults to 1.
     */
    private fun toAiFaceSwapping(swapIsAd: Int = 1) {
        // Anime templates create their task through the presenter and open no making screen here.
        // Every other template sends the service's createTask action with the template, images,
        // swap type and ad flag, then opens the making screen behind login.
        if (mCurTemplate != null && presenter != null) {
            // Report the kind of template that is about to be made
            if (mCurTemplate?.isAiAnimeType == true) {
                onStatis(TrackingEvent.all_entertomake.eventId, "4")
            } else if (mCurTemplate?.mid == 0) {
                onStatis(TrackingEvent.all_entertomake.eventId, "1")
            } else if (mCurTemplate?.mid == 1) {
                onStatis(TrackingEvent.all_entertomake.eventId, "3")
            } else if (mCurTemplate?.mid == 2) {
                onStatis(TrackingEvent.all_entertomake.eventId, "2")
            }
            teSwapFaceEvent(SwapActionType.entertomake, 
                swapFaceType, template_id, template_type, mCurTemplate?.name
                    ?: ""
            )
            presenter!!.reportTemplateUse(mCurTemplate)
            // vipLocked is set before the anime task is created.
            if(mCurTemplate?.isAiAnimeType == true)AppConstants.vipLocked = true
            if (mCurTemplate?.isAiAnimeType == true) presenter?.createAiFaceTask(
                mCurFacePath,
                mCurTemplate
            )
            else {
                if (isDouble) {
                    // Both sides are always sent as a two-element array in order [A, B]; an empty
                    // entry means that side gets no face.
                    val images = arrayOf(mCurFaceAPath, mCurFaceBPath)
                    val serviceIntent = Intent(this, WorkTaskService::class.java)
                    serviceIntent.setAction("com.mobile.kadian.service.createTask")
                    serviceIntent.putExtra("extra_param_template_key", mCurTemplate)
                    serviceIntent.putExtra("extra_param_images_key", images)
                    serviceIntent.putExtra("extra_param_swap_type", swappingType)
                    serviceIntent.putExtra("extra_param_swap_is_ad", swapIsAd)
                    if (freeVipTemplate) {
                        serviceIntent.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(serviceIntent)
                } else if (mCurTemplate?.isMoreImg == true) {
                    // Multi-image templates send the slot beans themselves, each holding its
                    // template image and the chosen local face.
                    val s: Serializable =
                        moreAiFaceImgAdapter?.data as Serializable
                    val serviceIntent = Intent(this, WorkTaskService::class.java)
                    serviceIntent.setAction("com.mobile.kadian.service.createTask")
                    serviceIntent.putExtra("extra_param_template_key", mCurTemplate)
                    serviceIntent.putExtra("extra_param_more_images_key", s)
                    serviceIntent.putExtra("extra_param_swap_type", swappingType)
                    serviceIntent.putExtra("extra_param_swap_is_ad", swapIsAd)
                    if (freeVipTemplate) {
                        serviceIntent.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(serviceIntent)
                } else {
                    val image = arrayOf(mCurFacePath)
                    val serviceIntent = Intent(this, WorkTaskService::class.java)
                    serviceIntent.setAction("com.mobile.kadian.service.createTask")
                    serviceIntent.putExtra("extra_param_template_key", mCurTemplate)
                    serviceIntent.putExtra("extra_param_images_key", image)
                    serviceIntent.putExtra("extra_param_swap_type", swappingType)
                    serviceIntent.putExtra("extra_param_swap_is_ad", swapIsAd)
                    if (freeVipTemplate) {
                        serviceIntent.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(serviceIntent)
                }

                UserSession.startActivityRequireLogin(this, AiFaceMakingActivity::class.java)
            }
        }

        // Runs whether or not a task was started above.
        if (isCopyFail) {
            mCurFacePath = ""
            isCopyFail = false
        }
    }


    /**
     * Needs the camera permission. When the cached "android_face_auth_switch" is "1",
     * FaceTakePhotoActivity captures the face. Otherwise the presenter captures into a new
     * timestamped PNG with request 102, which onActivityResult then checks.
     */
    private fun toTakePicture() {
        PermissionHelper.requestPermissions(this, "android.permission.CAMERA") {
            if (it) {
                val frontAuthSwitch =
                    CacheManager.getInstance().getAppCache().getString(
                        "android_face_auth_switch", "0"
                    )

                if (frontAuthSwitch == "1") {
                    FaceTakePhotoActivity.start(this, null)
                } else {
                    mImgFile =
                        File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
                    presenter!!.requestCameraPermission(mImgFile, 102)
                }
            }
        }
    }

    /**
     * Arguments are (current, new). A current face not yet in list A is kept through
     * NetworkUtils.keepFile, inserted after the placeholder and, if side A is active, selected and
     * cached. For example, [placeholder, x] with a new pick y becomes [placeholder, y, x] with
     * index 1 selected. An empty current clears the selection.
     */
    private fun updateMaterialA(curFaceAPath: String?, newFacePath: String?) {
        // Adds the new face to list A when it is not in it yet
        if (!TextUtils.isEmpty(newFacePath) && judgeStrInList(
                mImagePathAList,
                newFacePath
            ) < 0
        ) {
            mImagePathAList?.add(1, CameraFaceBean(newFacePath))
            mFaceAdapter!!.setList(mImagePathAList)
        }

        if (!TextUtils.isEmpty(curFaceAPath)) {
            val index = judgeStrInList(
                mImagePathAList,
                curFaceAPath
            )
            if (index < 0 && mImagePathAList!!.size > 0) {
                NetworkUtils.keepFile(curFaceAPath)
                mImagePathAList?.add(1, CameraFaceBean(curFaceAPath))
                mFaceAdapter!!.setList(mImagePathAList)
                if (mMaterialATv!!.isSelected || mIvMaterialA!!.isSelected) {
                    mCurFaceAPath = curFaceAPath
                    mFaceAdapter!!.setSelect(1)
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_a", mCurFaceAPath)
                }
                mFaceAdapter!!.notifyDataSetChanged()
                var realSelectAIndex = 0
                // Finds the selected row after the insert, so both lists scroll to it rather than
                // to the inserted row.
                for (i in mFaceAdapter!!.data.indices) {
                    if (mFaceAdapter!!.data[i].isSelected) {
                        realSelectAIndex = i
                        break
                    }
                }
                mFaceRv!!.smoothScrollToPosition(realSelectAIndex)
                mFaceRvA!!.smoothScrollToPosition(realSelectAIndex)
            } else {
                mFaceAdapter!!.setSelect(index)
                if (mMaterialATv!!.isSelected) {
                    mCurFaceAPath = curFaceAPath
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_a", mCurFaceAPath)
                } else if (mIvMaterialA!!.isSelected) {
                    mCurFaceAPath = curFaceAPath
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_a", mCurFaceAPath)
                }
            }
            // The preview frame and markers follow the thumbnail state only, which the moreFaceNew
            // layout uses.
            if (mIvMaterialA!!.isSelected) {
                mFlPicA!!.visibility = View.VISIBLE
                mSelectA!!.visibility = View.VISIBLE
                mSelectB!!.visibility = View.INVISIBLE
                ImageLoader.loadImage(this, mCurFaceAPath, mIvPicA!!)
            }
        } else {
            mCurFaceAPath = ""
            mFaceAdapter!!.setAllNoSelect()
        }

        // Shows the face picker once list A holds more than its first item
        if (mImagePathAList != null) {
            if (mImagePathAList!!.size > 1) {
                hasMaterialA = true
                mFaceLl!!.visibility = View.VISIBLE
                mFaceRv!!.visibility = View.GONE
                mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
                mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
            }
        }
        setSwappingEnable()
    }


    /**
     * Arguments are (new, current), the reverse of updateMaterialA. onActivityResult passes ("",
     * path) here and (path, "") to A, so a picked image becomes side A's face and is only added to
     * list B, not selected there.
     */
    private fun updateMaterialB(newFacePath: String?, curFaceBPath: String?) {
         if (!TextUtils.isEmpty(curFaceBPath)) {
            val index = judgeStrInList(
                mImagePathBList,
                curFaceBPath
            )
            if (index < 0 && mImagePathBList!!.size > 0) {
                NetworkUtils.keepFile(curFaceBPath)
                mImagePathBList?.add(1, CameraFaceBean(curFaceBPath))
                mFaceBAdapter!!.setList(mImagePathBList)
                if (mMaterialBTv!!.isSelected || mIvMaterialB!!.isSelected) {
                    mCurFaceBPath = curFaceBPath
                    mFaceBAdapter!!.setSelect(1)
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_b", mCurFaceBPath)
                }
                mFaceBAdapter!!.notifyDataSetChanged()
                var realSelectBIndex = 0
                for (i in mFaceBAdapter!!.data.indices) {
                    if (mFaceBAdapter!!.data[i].isSelected) {
                        realSelectBIndex = i
                        break
                    }
                }

                mFaceRvB!!.smoothScrollToPosition(realSelectBIndex)
            } else {
                mFaceBAdapter!!.setSelect(index)
                if (mMaterialBTv!!.isSelected) {
                    mCurFaceBPath = curFaceBPath
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_b", mCurFaceBPath)
                } else if (mIvMaterialB!!.isSelected) {
                    mCurFaceBPath = curFaceBPath
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_b", mCurFaceBPath)
                }
            }
            if (mIvMaterialB!!.isSelected) {
                mFlPicB!!.visibility = View.VISIBLE
                mSelectA!!.visibility = View.GONE
                mSelectB!!.visibility = View.VISIBLE
                ImageLoader.loadImage(this, mCurFaceBPath, mIvPicB!!)
            }
        } else {
            mCurFaceBPath = ""
            mFaceBAdapter!!.setAllNoSelect()
        }
        // Adds the new face to list B when it is not in it yet
        if (!TextUtils.isEmpty(newFacePath) && judgeStrInList(
                mImagePathBList,
                newFacePath
            ) < 0
        ) {
            mImagePathBList?.add(1, CameraFaceBean(newFacePath))
            mFaceBAdapter!!.setList(mImagePathBList)
        }

        // Shows the face picker once list B holds more than its first item
        if (mImagePathBList != null) {
            if (mImagePathBList!!.size > 1) {
                hasMaterialB = true
                mFaceLl!!.visibility = View.VISIBLE
                mFaceRv!!.visibility = View.GONE
                mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
                mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
            }
        }
        setSwappingEnable()
    }


    /**
     * Reports the make tap. When UserSession.isSupported(), it opens ArtFontUI for
     * light-and-shadow templates and otherwise calls toAiFaceSwapping. Otherwise it starts the
     * presenter's gold-number check for FACE_SWAP instead.
     */
    fun vipCheck() {
        val template = mCurTemplate
        if (template == null || presenter == null) {
            return
        }

        if (template.isAiAnimeType) {
            onStatis(TrackingEvent.all_clicktomake.eventId, "4")
        } else {
            when (template.mid) {
                0 -> onStatis(TrackingEvent.all_clicktomake.eventId, "1")
                1 -> onStatis(TrackingEvent.all_clicktomake.eventId, "3")
                2 -> onStatis(TrackingEvent.all_clicktomake.eventId, "2")
            }
        }

        teSwapFaceEvent(SwapActionType.clicktomake, swapFaceType, template_id, template_type, template.name ?: "")
        if (UserSession.isSupported()) {
            if (template.isLightShadowCharacter) {
                val bundle = Bundle()
                bundle.putSerializable("key_template", mCurTemplate)
                UserSession.startActivityWithBundle(this, ArtFontUI::class.java, bundle, true)
            } else {
                toAiFaceSwapping()
            }
        } else {
            presenter?.loadGoldNum(GoldConfType.FACE_SWAP.type)
        }
    }


    /**
     * Any GoHomeEvent opens HomeUI from this screen without finishing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GoHome(event: GoHomeEvent?) {
        UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
    }


    /**
     * Without a template nothing happens. Otherwise it collects the template through
     * WorkTaskService.swapFlag when UserSession.isSupported() is false, marks vipLocked, reports
     * the show and checks the unlock. It then confirms the submission in a dialog whose top button
     * opens AiArtListActivity; the bottom button has no text and does nothing.
     */
    override fun aiArtTaskSuccess() {
        if (mCurTemplate == null) {
            return
        }
        if (!UserSession.isSupported()) {
            presenter?.collectTemplate(WorkTaskService.swapFlag)
        }
        AppConstants.vipLocked = true
        presenter!!.reportTemplateShow(mCurTemplate)
        presenter?.checkTemplateUnlock(mCurTemplate?.mid.toString(), mCurTemplate?.id.toString())

        val bean = DialogCustomTemplateStateBean()
        bean.title = getString(R.string.task_submitted_title)
        bean.content = getString(R.string.task_submitted_desc)
        bean.topBtnStr = getString(R.string.popup_action_check_it)
        bean.bottomBtnStr = ""
        DialogCustomTemplateState.newInstance(bean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                UserSession.startActivityNoBundle(this@AIFaceCommonTemplatePreviewActivity, AiArtListActivity::class.java, true)
            }

            override fun onBottomButtonClick() {
            }
        }).show(this.supportFragmentManager, "DialogCustomTemplateState")
    }


    /**
     * Presenter answer to loadArtFontStatus when creation may go ahead; the report uses code "3"
     * and ArtFontUI receives the template.
     */
    override fun artFontEnable() {
        onStatis(TrackingEvent.all_clicktomake.eventId, "3")
        if (mCurTemplate != null && mCurTemplate!!.isLightShadowCharacter) {
            val bundle = Bundle()
            bundle.putSerializable("key_template", mCurTemplate)
            UserSession.startActivityWithBundle(
                this,
                ArtFontUI::class.java, bundle, true
            )
        }
    }


    /**
     * Presenter answer when art-font creation may not go ahead; cancelling the retry dialog opens
     * the art font result list.
     */
    override fun artFontUnEnable() {
        var tryAgain = DialogTryAgain.newInstance();

        tryAgain.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onConfirm() {
            }

            override fun onCancel() {
                UserSession.startActivityRequireLogin(this@AIFaceCommonTemplatePreviewActivity, ArtFontResultListUI::class.java)
            }

        })
        tryAgain.show(this.supportFragmentManager, "dialogTryAgain")

    }


    /**
     * Sends the user to the member screen with the channel that matches swappingType.
     */
    fun checkWatchAdFail() {
        handleJumpMemberActivity(this, swappingType)
    }


    /**
     * A null model is ignored. Otherwise the member dialog opens with free_times as leftAdNum and
     * give_num as totalAdNum.
     */
    override fun freeTemplateNumSuccess(model: CheckWatchAdBean?) {
        if (model != null) {
            showVipDialog(model.free_times, mCurTemplate?.give_num ?: 0)
        }
    }


    override fun freeTemplateNumFail() {
        handleJumpMemberActivity(this, swappingType)
    }


    /**
     * Only the first entry of type_use_num is read, and an empty list returns at once, without
     * ending the loading state. Anime-video templates with isVideoTemplate open the video gallery.
     * Everything else goes to CoinConsumeViewHelper, which gets the cost, the free-use count and
     * three outcomes: check free uses, swap with swapIsAd 0, or open the coin-shortage dialog.
     */
    override fun getGoldNum(result: CurrentGoldBean, isVideoTemplate: Boolean) {

        val mGoldNum: Int = result.gold_num
        if (result.type_use_num.isEmpty()) return
        
        val freeUseNum = result.type_use_num[0].use_num

        if (mCurTemplate?.isVideoAnimeType == true && isVideoTemplate) {
            loadingComplete()
            presenter?.openVideoGallery(10000, "4", "anime", mCurTemplate)
        } else {
            CoinConsumeViewHelper.instance.bindMemberCoinState(
                /* costNum = */ mGoldNum,
                /* userUseNum = */ freeUseNum,
                /* isOwnVipTemplate = */ mCurTemplate?.isVipUse ?: false,
                /* coinConsumeText = */ mTvConsumeCoin!!,
                /* onMemberCanUse = */ { _: Any? ->
                    presenter!!.loadFreeTemplateNum(
                        mCurTemplate?.give_num ?: 0,
                        mCurTemplate?.mid ?: 0,
                        mCurTemplate?.id ?: 0
                    )
                },
                /* notEnoughUserUseNum = */ {
                    loadingComplete()
                    toAiFaceSwapping(0)
                },
                /* gotoPay = */ {
                    loadingComplete()
                    DialogCoinInadequate.newInstance(OpenCoinMainAction(this)::invoke, PaymentSource(fromType = StepIntoMemberType.SINGLE_FACE.key, isNewUser = UserSession.isNewUser())).show(supportFragmentManager, "DialogCoinInadequate")
                },
                /* isUseFreeTemplate = */ isVideoTemplate
            )
        }
    }


    /**
     * A null or empty list shows nothing.
     */
    fun getPopupInfo(list: List<PopuBean>?) {
        if (!list.isNullOrEmpty()) {
            // Takes the first combo of the first popup. A null or empty combos list yields a null
            // bean.
            val bean = list[0].combos?.firstOrNull()
            Logger.d("\u5c55\u793a\u9996\u6b21\u4f4e\u4ef7\u5468\u5957\u9910")
            showRetentionVip(bean)
        }
    }


    /**
     * Reverts the page advance only when a page request was in flight. For example, pageIndex 2
     * becomes 3 for the request, fails, goes back to 2, and the next load asks for 3 again.
     */
    override fun loadError(msg: String?) {
        if (isLoadingNextPage) mPageTemplateParam?.let { it.pageIndex = it.pageIndex - 1 }
        isLoadingNextPage = false
        refreshLayout?.finishLoadMore()
        if (msg != null) {
            showError(msg)
        }
    }


    /**
     * Turns off both the near-end prefetch and pull-to-load-more for the rest of this screen's
     * life.
     */
    override fun loadEmpty(msg: String?) {
        isLoadingNextPage = false
        hasLoadMore = false
        refreshLayout?.finishLoadMore()
        refreshLayout?.setEnableLoadMore(false)
    }


    /**
     * An empty page shows the no-more-data footer; a non-empty page is appended to the pager.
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


    /**
     * The date cursor moves even when the page is empty. Items pass TemplateFilter before they are
     * appended.
     */
    override fun loadMoreDailyEnd(bean: DailyNewTemplateBean) {
        isLoadingNextPage = false
        if (mPageTemplateParam == null) return
        currentDate = bean.date
        refreshLayout?.finishLoadMore()
        if (CollectionUtils.isEmpty(bean.list)) {
            return
        }
        mAdapter?.let { tmpAdapter ->
            val richList = bean.list!!.filter(TemplateFilter::invoke)
            tmpAdapter.addData(richList)
            tmpAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Sends the cancelTask action to WorkTaskService inside this package.
     */
    override fun handleCancel() {
        super.handleCancel()
        val intent = Intent(this, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelTask"
        intent.setPackage(packageName)
        startService(intent)
    }


    /**
     * Writes the collect state into the adapter's template at mCurPos, so the heart stays right
     * when the user swipes back, then sets the icon. A snackbar is shown only when showTip is
     * true.
     */
    override fun handleCollect(isCollect: Boolean, showTip: Boolean) {
        if (mAdapter?.videos != null) {
            if (mAdapter?.videos?.size!! > 0 && mCurPos >= 0) {
                mAdapter?.videos!![mCurPos].setIs_collect(if (isCollect) 1 else 0)
                if (isCollect) {
                    heartIv!!.setImageResource(R.mipmap.icon_collected)
                    if (showTip) {
                        SnackbarUtils.with(rootView!!).setMessage(getString(2131952444)).show()
                    }
                } else {
                    if (showTip) {
                        SnackbarUtils.with(rootView!!).setMessage(getString(2131952443)).show()
                    }
                    heartIv!!.setImageResource(R.mipmap.icon_uncollect)
                }
            }
        }
    }


    override fun handleWithHome() {
        super.handleWithHome()
        finish()
    }


    /**
     * Pads the toolbar below the status bar and colours the navigation bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(topTitle).navigationBarColor(R.color.bg_151515).init()
    }


    /**
     * Creates the presenter only once, so a second inject keeps the existing instance.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = AiFacePresenter4()
        }
    }


    /**
     * Reads the launch parameters from the given bundle, or from the intent when it is null, using
     * the same keys. The sticky event is removed when read, so only one screen consumes it. The
     * result is true only if a template list or an auto-fetch parameter arrived; onViewCreated
     * needs one of the two. Any exception gives false.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        try {
            if (bundle != null) {
                if (bundle.containsKey(AppConstants.notifyKey)) {
                    notifyId = bundle.getString(AppConstants.notifyKey)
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
                    // Having the key at all turns off the global free-VIP offer, whatever its
                    // value.
                    AppConstants.showFreeVipTemplate = false
                }
                isBackgroundTask = bundle.getBoolean("background_task_into")
                isSinglePage = bundle.getBoolean("single_page_tag", false)
                mEvent = org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(AIFaceTemplatePreviewEvent::class.java)
            } else {
                if (intent.hasExtra(AppConstants.notifyKey)) {
                    notifyId = intent.getStringExtra(AppConstants.notifyKey)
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
            return mEvent != null || autoFetchParam != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Result code 99 reopens the preview through the presenter, whatever the request code.
     * RESULT_OK covers three requests: 101 brings an album pick, 102 a camera capture, and 5000
     * carries "repic" or "currentPath" extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        val result = data?.getParcelableExtra<LocalMedia>("key_result_media")
                        result?.apply {
                            // A content Uri that was neither cropped nor compressed is turned into
                            // a File through UriUtils; a null File leaves the apply block and ends
                            // at the error below.
                            val file = if (PictureMimeType.isContent(this.availablePath) && !this.isCut && !this.isCompressed) com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(this.availablePath)) ?: return@apply else File(this.availablePath)
                            isAlbum = true
                            mImagePath = file.path
                            // An interstitial is tried only when a face had already been chosen
                            // before this pick.
                            if (mCurFacePath != null) {
                                AdManager.checkShowInterstitial(
                                    /* onShow = */ { loadTopOnInterstialAd("YOUR_TOPON_PLACEMENT_ID") },
                                    /* onFinish = */ { }
                                )
                            }
                            if (CacheManager.getInstance().appCache.getString("android_face_auth_switch", "0") == "1") {
                                FaceTakePhotoActivity.start(this@AIFaceCommonTemplatePreviewActivity, mImagePath)
                            } else {
                                // In double mode the pick is copied into the face directory,
                                // becomes side A's face and is added to list B.
                                if (isDouble) {
                                    val path = onCopyImageToFace(mImagePath)
                                    updateMaterialA(path, "")
                                    updateMaterialB("", path)
                                    setRecyclerViewShow()
                                } else {
                                    onCopyImage(file.path)
                                }
                            }
                            // Returning here means the error below is shown only when no media,
                            // or no file for it, came back.
                            return
                        }
                        showError(App.instance.getString(2131952515))
                    }


                    102 -> {
                        if (FileUtils2.isFileExists(mImgFile)) {
                            isAlbum = false
                            mImagePath = mImgFile!!.path
                            if (isDouble) {
                                updateMaterialA(mImagePath, "")
                                updateMaterialB("", mImagePath)
                                setRecyclerViewShow()
                            } else {
                                onNoCopyImage(mImagePath!!)
                            }
                            AdManager.checkShowInterstitial(
                                /* onShow = */ { loadTopOnInterstialAd("YOUR_TOPON_PLACEMENT_ID") },
                                /* onFinish = */ { }
                            )
                        } else {
                            showError(App.instance.getString(R.string.str_image_no_exist))
                        }
                    }

                    // A "repic" extra reopens the chooser. Otherwise the image at "currentPath" is
                    // copied to a timestamped file in the output directory and used without a
                    // further copy.
                    5000 -> {
                        data?.apply {
                            val getCurrentPath = getStringExtra("repic")
                            getCurrentPath?.let {
                                showImageChooseDialog(true)
                                return
                            }
                            val getCurrentPath1 = getStringExtra("currentPath")
                            val externalFilesDir = FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png"
                            com.blankj.utilcode.util.FileUtils.copy(getCurrentPath1, externalFilesDir)
                            onNoCopyImage(externalFilesDir)

                        }

                    }
                }
            }
            99 -> {
                presenter?.run { if (mCurTemplate != null) openTemplatePreview(mCurTemplate!!,swappingType) }
            }
        }
    }


    /**
     * Routes taps by view id.
     */
    @OnClick(
        R.id.titleBackIv, R.id.previewSwappingLL, R.id.mFaceAddIv, 2131362983, 2131362984, 2131362753, 2131362754, 2131362940,
        R.id.heartIv, R.id.reportIv
    )
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.mBackIv) {
            onBackPressed()
        } else if (id == R.id.previewSwappingLL) {
            // the face tip is shown once before the first swap
            if (!CacheManager.getInstance().appCache.getBoolean("FaceTipShow", false)) {
                CacheManager.getInstance().appCache.putBoolean("FaceTipShow", true)
                val dialogFaceTip = DialogFaceTip()
                dialogFaceTip.showNow(supportFragmentManager, "DialogFaceTip")
                return
            }
            if (mCurTemplate == null) {
                return
            }
            if (handleBackgroundBeforeEvent())
                return
            swapFaceLogic()
        } else if (id == R.id.mReportIv) {
            val reportdialog = DialogReport.newInstance()
            reportdialog.setmRootView(rootView)
            reportdialog.show(supportFragmentManager, "DialogReport")
        } else if (id == R.id.mFaceAddIv) {
            if (handleBackgroundBeforeEvent())
                return
            showImageChooseDialog(isDouble)
        } else if (id == R.id.heartIv) {
            if (mCurTemplate != null) {
                // The current collect state is sent as 1 or 0, read from the adapter at mCurPos.
                presenter!!.toggleCollect(
                    mCurTemplate!!.id,
                    swappingType,
                    if (mAdapter?.videos!![mCurPos].is_collect) 1 else 0
                )
            }
        } else if (id == R.id.mTvScanCollection) {
            if (presenter != null) {
                if (mCurTemplate != null) {
                    presenter!!.loadBannerDetail(mCurTemplate!!.banner_id.toString() + "")
                }
            }
        } else if (id == R.id.mMaterialATv || id == R.id.mIvMaterialA) {
            switchToMaterialA()
        } else if (id == R.id.mMaterialBTv || id == R.id.mIvMaterialB) {
            switchToMaterialB()
        }
    }


    /**
     * TemplateHelper picks the exit. One path shows the interstitial and finishes when it ends;
     * the other finishes at once.
     */
    override fun onBackPressed() {
        TemplateHelper.handleTemplatePreview(
            swappingType, mCurTemplate,
            {
                interstitialManager?.showAdIfReady(AdPlacementConfig.interstitialPlacement()) { finish() }
            })
        {
            finish();
        }
    }


    /**
     * The banner needs both ads allowed and privacy accepted; the interstitial manager needs ads
     * allowed only.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
            if (AppFlags.getInstance().isAdAllowed) {
                interstitialManager = MaxInterstitialManager(this@AIFaceCommonTemplatePreviewActivity)
                if (AppConstants.privacyAccepted) {
                    loadBannerAd()
                }
            }
        }
    }


    /**
     * An auto-fetched template is shown alone: load-more is turned off and the pager gets a
     * one-item list.
     */
    override fun onAutoFetchTemplateComplete(bean: AIFaceTemplateBean) {
        if (refreshLayout != null) {
            refreshLayout?.setEnableLoadMore(false)
        }
        val list = arrayListOf<AIFaceTemplateBean>()
        list.add(bean)
        initData(list)
    }


    /**
     * Matches the registration and billing connection made in onViewCreated, and releases the
     * pager's player.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        LogUtils.e("onDestroy")
        mAdapter?.releasePlayer()
        BillingService.endConnection()
    }


    /**
     * Closing the purchase dialog offers the retention combo it returned.
     */
    override fun onDialogDismissed(mBean: ComboBeans.ComboBean?) {
        showRetentionVip(mBean)
    }


    /**
     * Handles taps in every face list and in the slot strip. In the A/B lists, index 0 is the
     * placeholder and clears that side. A tap on an already selected row does nothing. Each choice
     * is cached under its "ai_face_select_image" key, and the moreFaceNew layout also updates the
     * side's preview.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        if (isDouble) {
            if (moreFaceNew) {
                if (adapter === mFaceAdapter) {
                    if (mImagePathAList != null && position >= 0) {
                        if (position < mImagePathAList!!.size) {
                            val bean = mImagePathAList!![position]
                            if (bean != null && !bean.isSelected) {
                                mCurFaceAPath = if (position == 0) "" else bean.path
                                if (mFaceAdapter != null) {
                                    mFaceAdapter!!.setSelect(position)
                                    CacheManager.getInstance().appCache
                                        .putString("ai_face_select_image_a", mCurFaceAPath)
                                    if (TextUtils.isEmpty(mCurFaceAPath)) {
                                        mFlPicA!!.visibility = View.INVISIBLE
                                    } else {
                                        mFlPicA!!.visibility = View.VISIBLE
                                        ImageLoader.loadImage(this, mCurFaceAPath, mIvPicA!!)
                                    }
                                }
                            }
                        }
                    }
                } else if (adapter === mFaceBAdapter) {
                    if (mImagePathBList != null && position >= 0) {
                        if (position < mImagePathBList!!.size) {
                            val bean = mImagePathBList!![position]
                            if (bean != null && !bean.isSelected) {
                                mCurFaceBPath = if (position == 0) "" else bean.path
                                if (mFaceBAdapter != null) {
                                    mFaceBAdapter!!.setSelect(position)
                                    CacheManager.getInstance().appCache
                                        .putString("ai_face_select_image_b", mCurFaceBPath)
                                    if (TextUtils.isEmpty(mCurFaceBPath)) {
                                        mFlPicB!!.visibility = View.INVISIBLE
                                    } else {
                                        mFlPicB!!.visibility = View.VISIBLE
                                        ImageLoader.loadImage(this, mCurFaceBPath, mIvPicB!!)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (adapter === mFaceAdapter) {
                    if (mImagePathAList != null && position >= 0) {
                        if (position < mImagePathAList!!.size) {
                            val bean = mImagePathAList!![position]
                            if (bean != null && !bean.isSelected) {
                                mCurFaceAPath = if (position == 0) "" else bean.path
                                if (mFaceAdapter != null) {
                                    mFaceAdapter!!.setSelect(position)
                                    CacheManager.getInstance().appCache
                                        .putString("ai_face_select_image_a", mCurFaceAPath)
                                }
                            }
                        }
                    }
                } else if (adapter === mFaceBAdapter) {
                    if (mImagePathBList != null && position >= 0) {
                        if (position < mImagePathBList!!.size) {
                            val bean = mImagePathBList!![position]
                            if (bean != null && !bean.isSelected) {
                                mCurFaceBPath = if (position == 0) "" else bean.path
                                if (mFaceBAdapter != null) {
                                    mFaceBAdapter!!.setSelect(position)
                                    CacheManager.getInstance().appCache
                                        .putString("ai_face_select_image_b", mCurFaceBPath)
                                }
                            }
                        }
                    }
                }
            }
            setSwappingEnable()
        } else {
            // A placeholder tap clears the face only for multi-image templates; in other lists
            // index 0 is a real face. For multi-image templates the face is then written into the
            // selected slot. For example, with slot 2 selected, it becomes that slot's localPath
            // and is cached as "faceImage3".
            if (adapter is CameraFaceAdapter) {
                if (mImagePathList != null) {
                    if (position < mImagePathList!!.size) {
                        val bean = mImagePathList!![position]
                        if (bean != null && !bean.isSelected) {
                            mCurFacePath =
                                if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
                                    if (position == 0) "" else bean.path
                                } else {
                                    bean.path
                                }
                            if (mFacedapter != null) {
                                mFacedapter!!.setSelect(position)
                                CacheManager.getInstance().appCache
                                    .putString("ai_face_select_image", mCurFacePath)
                            }
                        }
                    }
                }
                if (mCurTemplate != null) {
                    if (mCurTemplate!!.isMoreImg) {
                        if (mFacedapter != null) {
                            if (moreAiFaceImgAdapter != null) {
                                if (moreAiFaceImgAdapter?.getSelect() != -1) {
                                    val dataAAAI =
                                        moreAiFaceImgAdapter!!.data[moreAiFaceImgAdapter!!.getSelect()]
                                    dataAAAI.localPath = mCurFacePath
                                    moreAiFaceImgAdapter!!.notifyDataSetChanged()
                                }
                                when (moreAiFaceImgAdapter!!.getSelect()) {
                                    0 -> CacheManager.getInstance().appCache
                                        .putString("faceImage1", mCurFacePath)

                                    1 -> CacheManager.getInstance().appCache
                                        .putString("faceImage2", mCurFacePath)

                                    2 -> CacheManager.getInstance().appCache
                                        .putString("faceImage3", mCurFacePath)

                                    3 -> CacheManager.getInstance().appCache
                                        .putString("faceImage4", mCurFacePath)

                                    4 -> CacheManager.getInstance().appCache
                                        .putString("faceImage5", mCurFacePath)

                                    5 -> CacheManager.getInstance().appCache
                                        .putString("faceImage6", mCurFacePath)

                                    else -> {}
                                }
                            }
                        }
                    }
                }
            } else if (adapter is MoreAiFaceImgAdapter) {
                if (mCurTemplate != null) {
                    if (mCurTemplate!!.isMoreImg) {
                        if (mMoreImgFaceList != null) {
                            if (position >= 0 && position < 6) {
                                if (position < mMoreImgFaceList!!.size) {
                                    if (moreAiFaceImgAdapter != null) {
                                        moreAiFaceImgAdapter?.setSelect(position)
                                        CacheManager.getInstance().appCache
                                            .putInt("faceImageSelectPos", position)
                                    }
                                    if (mFacedapter != null) {
                                        val data =
                                            moreAiFaceImgAdapter!!.data[moreAiFaceImgAdapter!!.getSelect()]
                                        if (TextUtils.isEmpty(data.localPath)) {
                                            mFacedapter!!.setSelect(0)
                                        } else {
                                            mFacedapter!!.setSelect(data.localPath)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * No child views of the face lists are handled.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            else -> {}
        }
    }

    /**
     * Receives the stored faces for the single list. Multi-image templates get the placeholder at
     * index 0 and select it when no face is chosen. The last bean flagged as selected becomes
     * mCurFacePath. Only the single list stays visible; the double-face layouts are hidden.
     */
    override fun onLocalCameraFaceSuccess(list: List<CameraFaceBean>) {
        mImagePathList = list.toMutableList()
        if (mImagePathList == null) {
            mImagePathList = arrayListOf()
        }
        mCurTemplate?.takeIf { it.isMoreImg }?.let {
            onCopyImageToFace2()
            mImagePathList?.add(0, CameraFaceBean(withOutPath, false))
        }
        if (mImagePathList!!.isNotEmpty()) {
            mFaceLl!!.visibility = View.VISIBLE
            mFacedapter!!.setList(mImagePathList)
            mImagePathList!!.forEach { bean ->
                if (bean.isSelected) {
                    mCurFacePath = bean.path
                }
            }
            mCurTemplate?.takeIf { it.isMoreImg }?.let {
                if (TextUtils.isEmpty(mCurFacePath)) {
                    mFacedapter!!.setSelect(0)
                }
            }
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceRv!!.visibility = View.VISIBLE
            mFaceRvA!!.visibility = View.GONE
            mFaceRvB!!.visibility = View.GONE
            mConstraintFace!!.visibility = View.GONE
            mLLChoose!!.visibility = View.GONE
        } else {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceLl!!.visibility = View.GONE
            mFaceRvA!!.visibility = View.GONE
            mFaceRvB!!.visibility = View.GONE
            mConstraintFace!!.visibility = View.GONE
            mLLChoose!!.visibility = View.GONE
        }
    }


    /**
     * Receives side A's stored faces. Index 0 always holds the placeholder, so a size above 1
     * means at least one real face, which turns on hasMaterialA and the double layout. A selection
     * at index 0 never becomes mCurFaceAPath.
     */
    override fun onLocalCameraFaceMaterialASuccess(faceList: List<CameraFaceBean>) {
        hasMaterialA = false
        mImagePathAList = faceList.toMutableList()
        if (mImagePathAList == null) {
            mImagePathAList = arrayListOf()
        }
        onCopyImageToFace2()
        mImagePathAList?.add(0, CameraFaceBean(withOutPath, false))
        if (mImagePathAList!!.isNotEmpty()) {
            mFaceAdapter!!.setList(mImagePathAList)
            mImagePathAList!!.forEach { bean ->
                if (bean.isSelected && mImagePathAList!!.indexOf(bean) != 0) {
                    mCurFaceAPath = bean.path
                }
            }
            if (TextUtils.isEmpty(mCurFaceAPath)) {
                mFaceAdapter!!.setSelect(0)
            }
        }

        if (mImagePathAList != null && mImagePathAList!!.size > 1) {
            hasMaterialA = true
            mFaceLl!!.visibility = View.VISIBLE
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceRv!!.visibility = View.GONE
            mFaceRvA!!.visibility = View.VISIBLE
            mFaceRvB!!.visibility = View.GONE
            mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
            mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
        }
        switchToMaterialA()
        setSwappingEnable()
    }


    /**
     * Side B twin of the method above. It also ends on switchToMaterialA, so side A stays active
     * whichever list arrives last.
     */
    override fun onLocalCameraFaceMaterialBSuccess(list: List<CameraFaceBean>) {
        hasMaterialB = false
        mImagePathBList = list.toMutableList()
        if (mImagePathBList == null) {
            mImagePathBList = arrayListOf()
        }
        mImagePathBList?.add(0, CameraFaceBean(withOutPath, false))
        if (mImagePathBList!!.isNotEmpty()) {
            mFaceBAdapter!!.setList(mImagePathBList)
            mImagePathBList!!.forEach { bean ->
                if (bean.isSelected && mImagePathBList!!.indexOf(bean) != 0) {
                    mCurFaceBPath = bean.path
                }
            }
            if (TextUtils.isEmpty(mCurFaceBPath)) {
                mFaceBAdapter!!.setSelect(0)
            }
        }
        if (mImagePathBList != null && mImagePathBList!!.size > 1) {
            hasMaterialB = true
            mFaceLl!!.visibility = View.VISIBLE
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceRv!!.visibility = View.GONE
            mFaceRvA!!.visibility = View.GONE
            mFaceRvB!!.visibility = View.VISIBLE
            mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
            mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
        }

        switchToMaterialA()
        setSwappingEnable()
    }


    /**
     * Keeps the given slot list with the placeholder added at index 0. The visible list refreshed
     * here, and the source of mCurFacePath, is the single face list mImagePathList.
     */
    override fun onLocalMoreImageCameraFaceSuccess(mMoreImgFaceList: MutableList<MoreImgFaceBean>?) {
        this.mMoreImgFaceList = mMoreImgFaceList
        if (this.mMoreImgFaceList == null) {
            this.mMoreImgFaceList = arrayListOf()
        }
        this.mMoreImgFaceList?.add(0, MoreImgFaceBean(localPath = withOutPath, select = false))

        if (this.mMoreImgFaceList!!.isNotEmpty()) {
            mFaceLl!!.visibility = View.VISIBLE
            mFacedapter!!.setList(mImagePathList)
            mImagePathList!!.forEach { bean ->
                if (bean.isSelected) {
                    mCurFacePath = bean.path
                }
            }
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceRv!!.visibility = View.VISIBLE
            mFaceRvA!!.visibility = View.GONE
            mFaceRvB!!.visibility = View.GONE
            mConstraintFace!!.visibility = View.GONE
            mLLChoose!!.visibility = View.GONE
        } else {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceLl!!.visibility = View.GONE
            mFaceRvA!!.visibility = View.GONE
            mFaceRvB!!.visibility = View.GONE
            mConstraintFace!!.visibility = View.GONE
            mLLChoose!!.visibility = View.GONE
        }
    }


    /**
     * Posts the event again as sticky so that obtainData can take it after the activity is
     * recreated, and saves the flags and cursors under the keys obtainData reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            mEvent?.let {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(it)
            }
            outState.putSerializable(PAGE_PARAM_KEY, mPageTemplateParam)
            outState.putSerializable(AUTO_FETCH_PARAM_KEY, autoFetchParam)
            outState.putSerializable(SWAP_TYPE_KEY, swappingType)
            outState.putSerializable(BACKGROUND_TASK_KEY, isBackgroundTask)
            outState.putSerializable(SINGLE_PAGE_KEY, isSinglePage)
            outState.putSerializable(SEARCH_INTO_KEY, isSearchInto)
            outState.putSerializable(BANNER_KEY, isBannerInto)
            outState.putSerializable(DAILY_KEY, isDailyInto)
            outState.putSerializable(COLLECT_KEY, isCollectInto)
            outState.putSerializable(BANNER_ID_KEY, bid)
            outState.putSerializable(CURRENT_DATE_KEY, currentDate)
            outState.putSerializable(SEARCH_KEY, searchKey)
            outState.putSerializable(FREE_VIP_TEMPLATE, freeVipTemplate)
            super.onSaveInstanceState(outState)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    override fun onStart() {
        super.onStart()
        LogUtils.e("onStart")
    }


    /**
     * Registers for events and opens billing. The three face lists are built before the pager,
     * because page selections reach changeDes and the presenter callbacks, which use those
     * adapters. Without autoFetchParam the event's list fills the pager. The gold cost is loaded
     * for anime-video templates, or for face swap when UserSession.isSupported() is false.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        LogUtils.e("onViewCreated")
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        BillingService.startConnection(this)
        initFace()
        initFaceDouble()
        initMoreImgFace()
        if (autoFetchParam != null) {
            presenter!!.loadAutoFetchTemplate(autoFetchParam!!.endIndex, autoFetchParam!!.page)
        } else {
            initData(mEvent!!.data as ArrayList<AIFaceTemplateBean>)
        }
        if (UserSession.isNewUser()) {
            showGuide()
        }
        if(mCurTemplate?.isVideoAnimeType == true) {
            presenter?.loadGoldNumAndShow(GoldConfType.ANIME_VIDEO.type, false)
        } else if (!UserSession.isSupported()) {
            presenter?.loadGoldNumAndShow(GoldConfType.FACE_SWAP.type, false)
        }
    }


    /**
     * Replays the current page's video when the activity comes back from stopped.
     */
    override fun onRestart() {
        super.onRestart()
        LogUtils.e("onRestart")
        playPosition(mCurPos)
    }


    /**
     * Playback follows the activity: resumed here, paused in onPause and onStop.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        mAdapter?.resumePlayer()
    }


    override fun onPause() {
        super.onPause()
        LogUtils.e("onPause")
        mAdapter?.pausePlayer()
    }


    override fun onStop() {
        super.onStop()
        LogUtils.e("onStop")
        mAdapter?.pausePlayer()
    }


    override fun getLayout(): Int {
        return R.layout.activity_ai_face_template_preview_common
    }

    /**
     * Once UserSession.isSupported() is true, it hides the coin cost and the banner and destroys
     * the banner manager; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(vipStateChangeEvent: VipStateChangeEvent?) {
        vipStateChangeEvent ?: return
        lifecycleScope.launch {
            if (UserSession.isSupported()) {
                mTvConsumeCoin?.visibility = View.GONE
                previewBannerAdContainer?.visibility = View.GONE
                maxBannerManager?.onDestroy(this@AIFaceCommonTemplatePreviewActivity)
            }
        }
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun needTranStatusBar(): Boolean {
        return true
    }


    fun getPopupInfoFailed() {}


    /**
     * A null event is ignored; otherwise it is handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(retentionStrategyEvent: RetentionStrategyEvent?) {
        retentionStrategyEvent ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                showRetentionSuspend(
                    this@AIFaceCommonTemplatePreviewActivity,
                    retentionStrategyEvent
                )
            }
        }
    }

    /**
     * Keeps whether the ad retention may be offered, and offers the retention combo when the
     * event carries one.
     */
    private fun showRetentionSuspend(
        activity: AIFaceCommonTemplatePreviewActivity,
        event: RetentionStrategyEvent
    ) {
        activity.isCanShowAdDialog = event.isCanShowAdDialog
        event.retentionComb?.let { activity.showRetentionVip(it) }
    }


    /**
     * Opens the banner list for the current template's banner, using the picture as cover and the
     * image when the picture is empty.
     */
    override fun showBannerDetail(result: BannerInfoBean) {
        val intent = Intent(this, BannerListActivity::class.java)
        intent.putExtra("banner_cat_id", mCurTemplate!!.getBanner_id())
        intent.putExtra("banner_type", mCurTemplate!!.getType())
        intent.putExtra(
            "banner_cover",
            if (TextUtils.isEmpty(result.getPicture())) result.getImage() else result.getPicture()
        )
        intent.putExtra("banner_name", result.getName())
        startActivity(intent)
    }




    /**
     * Reuses one chooser dialog. If it is still attached, it is removed first so that show can add
     * it again. The primary option requests image permission and the secondary one opens the
     * camera.
     */
    fun showImageChooseDialog(needCallBack: Boolean) {
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(dialogImageChooseBottom!!)
                .commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(
            supportFragmentManager,
            DialogImageChooseBottom::class.java.simpleName
        )
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onStart() {}

            override fun onPrimaryOption() {
                val activity = this@AIFaceCommonTemplatePreviewActivity
                UiExtensionsKt.requestImagePermission(activity, activity, false)
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }

            override fun dismissDialog() {}
        })
    }



    /**
     * For swapType 1 the path travels as a sticky AIFaceImageBase64Event; otherwise it goes in
     * "video_path". The result screen opens with request code 101, and then the service's
     * cancelTask action is sent.
     */
    fun toSwappingResultAct(path: String, suffix: String) {
        val bundle = Bundle()
        if (WorkTaskService.swapType == 1) {
            EventBus.getDefault().postSticky(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        bundle.putSerializable("template", mCurTemplate)
        bundle.putSerializable("suffix_tag", suffix)
        bundle.putSerializable("swap_type", WorkTaskService.swapType)
        bundle.putBoolean("need_crop", false)
        UserSession.startActivityForCode(
            viewContext,
            AiFaceResultActivity::class.java,
            bundle,
            true,
            101
        )
        val intent = Intent("com.mobile.kadian.service.cancelTask")
        intent.setPackage(packageName)
        startService(intent)
    }


    private fun setSwappingEnable() {}
}
