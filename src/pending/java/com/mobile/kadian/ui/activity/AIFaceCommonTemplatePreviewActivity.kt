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

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(), TemplateDetailView,
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {

    @BindView(R.id.root_view)
    @JvmField
    var rootView: ConstraintLayout? = null

    @BindView(R.id.top_title)
    @JvmField
    var topTitle: Toolbar? = null

    @BindView(R.id.preview_banner_ad_container)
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

    @BindView(R.id.mFaceLl)
    @JvmField
    var mFaceLl: LinearLayout? = null
    @BindView(R.id.mFacePickRv)
    @JvmField
    var mFaceRv: RecyclerView? = null
    @BindView(R.id.mFaceAddIv)
    @JvmField
    var mFaceAddIv: ImageView? = null

    @BindView(R.id.mConstraintFace)
    @JvmField
    var mConstraintFace: ConstraintLayout? = null
    @BindView(R.id.mLLFace)
    @JvmField
    var mLLFaceVideo: LinearLayout? = null

    @BindView(R.id.fl_pic_a)
    @JvmField
    var mFlPicA: FrameLayout? = null

    @BindView(R.id.fl_pic_b)
    @JvmField
    var mFlPicB: FrameLayout? = null


    @BindView(R.id.material_a_tv)
    @JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.material_b_tv)
    @JvmField
    var mMaterialBTv: TextView? = null
    @BindView(R.id.ll_choose)
    @JvmField
    var mLLChoose: LinearLayout? = null

    @BindView(R.id.rv_more_img)
    @JvmField
    var mRvMoreImg: RecyclerView? = null

    @BindView(R.id.mIvThumb)
    @JvmField
    var mIvThumb: ImageView? = null

    //swapping

    @BindView(R.id.tv_scan_collection)
    @JvmField
    var mTvScanCollection: TextView? = null

    @BindView(R.id.tv_consume_coin)
    @JvmField
    var mTvConsumeCoin: TextView? = null

    @BindView(R.id.tv_swapping)
    @JvmField
    var mSwappingTv: AppCompatTextView? = null

    @BindView(R.id.iv_pic_a)
    @JvmField
    var mIvPicA: AppCompatImageView? = null

    @BindView(R.id.iv_pic_b)
    @JvmField
    var mIvPicB: AppCompatImageView? = null

    @BindView(R.id.iv_material_a)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.iv_material_b)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.iv_arrow_a)
    @JvmField
    var mIvArrowA: ImageView? = null

    @BindView(R.id.iv_arrow_b)
    @JvmField
    var mIvArrowB: ImageView? = null

    @BindView(R.id.t_select_a)
    @JvmField
    var mSelectA: View? = null

    @BindView(R.id.t_select_b)
    @JvmField
    var mSelectB: View? = null

    @BindView(R.id.iv_swap_icon)
    @JvmField
    var mIvSwapIcon: AppCompatImageView? = null

    @BindView(R.id.mFaceRvA)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.mFaceRvB)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    @BindView(R.id.mFaceHintIv)
    @JvmField
    var mFaceHintIv: ImageView? = null

    private var swappingType = 0

    private var mAdapter: VideoAdapter? = null
    private var mImagePath: String? = null
    private var mImgFile: File? = null

    private var mImagePathAList: List<CameraFaceBean>? = null
    private var mImagePathBList: List<CameraFaceBean>? = null

    var mCurFacePath: String? = null
    private var mCurFaceAPath: String? = null
    /**
     * Kept apart from mCurFaceAPath so the A and B slots each hold their own current face path.
     */
    private var mCurFaceBPath: String? = null

    private var mCurPos = 0

    /**
     * Public and separate from the private mFaceAdapter below, although the two names differ by
     * one letter.
     */
    var mFacedapter: CameraFaceAdapter? = null
    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null
    private var mEvent: AIFaceTemplatePreviewEvent? = null
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    /**
     * Resolved on first access rather than at construction. The default lazy is synchronized, so
     * concurrent first reads see one instance.
     */
    private val templateUnlockDao by lazy { TemplateUnlockDaoProvider.INSTANCE }

    private var template_type = 0

    private var template_id = 0

    private var isDailyInto = false

    private var isSearchInto = false

    private var isDouble = false

    private var isFirstSlid = false

    private var isAlbum = false

    private var isSinglePage = false

    private var isCollectInto = false

    private var isBannerInto = false

    private var isBackgroundTask = false

    private var isLoadingNextPage = false

    var isCanShowAdDialog = false

    private var searchKey: String? = ""
    private var currentDate: String? = null

    private var hasMaterialA = false
    private var hasMaterialB = false
    private var maxBannerManager: MaxBannerManager? = null

    private var bid = 0

    var isCopyFail = false //是否拷贝失败

    private var slidNum: Long = 0

    private var gap = 3

    private var autoFetchParam: AutoFetchParam? = null

    private var mPageTemplateParam: PageTemplateParam? = null

    private var notifyId: String? = null

    private var interstitialManager: MaxInterstitialManager? = null

    var mCurTemplate: AIFaceTemplateBean? = null


    var mImagePathList: List<CameraFaceBean>? = null
    private var freeVipTemplate = false

    private var mMoreImgFaceList: List<MoreImgFaceBean>? = null
    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null
    private var moreFaceNew = false


    /**
     * pageSize is always 10 and is not a constructor parameter, so every instance pages in steps
     * of ten; pageIndex and end remain mutable. Serializable lets an instance be stored in an
     * Intent or Bundle, and pageSize is serialized with it.
     */
    class PageTemplateParam(var pageIndex: Int, var end: Int) : Serializable {
        val pageSize = 10
    }


    /**
     * Every field starts at 0, so a fresh instance reports page 0 with a page size of 0 until the
     * caller sets them.
     */
    class AutoFetchParam : Serializable {

        var page = 0
        var endIndex:Int = 0
        var pageSize = 0

        companion object
    }

    /**
     * These keys are matched by their string values. A value may change only together with every
     * place that writes or reads it, while renaming a constant alone changes nothing at runtime.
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
        /**
         * The two request codes must stay distinct so a returned result can be told apart as image
         * choice or photo capture.
         */
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102

    }

    private var swapFaceType: SwapFaceType = SwapFaceType.single

    private var hasLoadMore = true
    /**
     * Built once, when the activity instance is constructed. No separator is inserted, so
     * getDefaultIconDir() must return a path that already ends with one; for "/a/icons/" this
     * yields "/a/icons/icon_without_circle.png".
     */
    private var withOutPath = FileUtils2.getDefaultIconDir() + "icon_without_circle.png"

}
