package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.util.ad.MaxBannerManager
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import aiface.AiFacePresenter4
import app.ai.contract.TemplateDetailView
import app.core.UserSession
import helper.AnalyticsEvent
import app.files.TemplateHelper
import config.AdPlacementConfig
import com.mobile.kadian.service.TaskState as TaskStatus

/**
 * aiface模板预览页面
 */
@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(), TemplateDetailView,
    View.OnClickListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener, com.chad.library.adapter.base.listener.OnItemClickListener, DialogMember.PurchaseDismissListener {

    /**
     * Entry sources that choose which list the next page is loaded from.
     */
    private var isSearchInto = false
    private var isCollectInto = false
    private var isBannerInto = false
    private var isDailyInto = false

    private var searchKey: String? = ""
    private var currentDate: String? = null

    //横幅banner id
    private var bid = 0

    /**
     * Number of counted swipes between interstitial attempts. It must not be zero, since it is
     * used as a modulus.
     */
    private var gap: Int = 3

    private var slidNum: Long = 0

    private var mAdapter: VideoAdapter? = null

    @BindView(R.id.viewPager)
    @JvmField
    var viewPager: ViewPager2? = null

    private var mEvent: AIFaceTemplatePreviewEvent? = null

    var mCurTemplate: AIFaceTemplateBean? = null

    @BindView(R.id.mRvMoreImg)
    @JvmField
    var mRvMoreImg: RecyclerView? = null

    @BindView(R.id.previewBannerAdContainer)
    @JvmField
    var previewBannerAdContainer: FrameLayout? = null

    @BindView(R.id.iv_material_a)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.iv_material_b)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.tv_material_a)
    @JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.tv_material_b)
    @JvmField
    var mMaterialBTv: TextView? = null

    var mFacedapter: CameraFaceAdapter? = null

    var mImagePathList: MutableList<CameraFaceBean>? = null

    @BindView(R.id.rv_face)
    @JvmField
    var mFaceRv: RecyclerView? = null

    @BindView(R.id.rv_face_a)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.rv_face_b)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null
    private var mMoreImgFaceList: MutableList<MoreImgFaceBean>? = null

    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null
    private var mImagePathAList: MutableList<CameraFaceBean>? = null
    private var mImagePathBList: MutableList<CameraFaceBean>? = null

    // 是否第一次滑动
    private var isFirstSlid: Boolean = false

    /**
     * Model类
     */
    class AutoFetchParam : Serializable {

        var page: Int =0

        var pageSize =0

        var endIndex=0

        companion object

    }

    companion object

    /**
     * pageSize is fixed at 10 for every request. pageIndex changes as pages load, while end is
     * passed unchanged to the search, daily and default loads.
     */
    class PageTemplateParam(var pageIndex: Int, val end: Int) : Serializable {
        val pageSize = 10
    }

    private var mPageTemplateParam: PageTemplateParam? = null
    private var hasLoadMore = true

    //SmartRefreshLayout 控件
    @BindView(R.id.smart_refresh)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    private var isLoadingNextPage = false
    private var interstitialManager: MaxInterstitialManager? = null

    private var maxBannerManager: MaxBannerManager? = null


    private fun initData(data: ArrayList<AIFaceTemplateBean>) {
        mAdapter = VideoAdapter(data)
        mAdapter?.setShowVipAction {
            showVipDialog(0, 0)
        }
        mAdapter?.setLifecycleScope(lifecycleScope) // 传递生命周期作用域
        // 设置templateUnlockDao
        mAdapter?.setTemplateUnlockDao(getTemplateUnlockDao())
        viewPager?.adapter = mAdapter
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playPosition(position)
                changeDes(mAdapter?.getItemPosition(position))
                // The first selection after the adapter is attached or after the initial jump is
                // not counted as a swipe. Only later page changes add to slidNum.
                if (isFirstSlid) {
                    try {
                        // An interstitial is offered on every gap-th counted swipe. With gap = 3
                        // that is swipes 3, 6, 9 and so on. Exceptions from the ad launch are only
                        // logged, so paging keeps working.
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

                // Fetch the next page early, while three or fewer items remain after this one.
                // With itemCount = 10, positions 7, 8 and 9 trigger it. Only happens while
                // hasLoadMore is true.
                mAdapter?.let {
                    //检查是否达到预加载阈值
                    if (hasLoadMore && position >= it.itemCount - 3) { // 预加载阈值
                        loadNextPageData()
                    }
                }
            }
        })
        // The load-more listener is only installed when paging parameters exist, because
        // loadNextPageData does nothing without them.
        if (mPageTemplateParam != null) {
            refreshLayout?.setOnLoadMoreListener {
                loadNextPageData()
            }
        }
        // Runs after the callback is registered so the jump to the opening item goes through
        // onPageSelected. false jumps without the smooth-scroll animation.
        mEvent?.showItemIndex?.let { viewPager?.setCurrentItem(it, false) } //设置可见的条目

    }

    private fun initFace() {
        mImagePathList = arrayListOf()
        val managerA = LinearLayoutManager(this)
        managerA.orientation = LinearLayoutManager.HORIZONTAL
        // The bound views must exist here, because the !! calls throw if a binding is missing.
        mFaceRv!!.layoutManager = managerA
        mFacedapter = CameraFaceAdapter(mImagePathList)
        mFacedapter!!.setOnItemClickListener(this)
        mFaceRv!!.adapter = mFacedapter
    }

    private fun initFaceDouble() {
        // Material A starts selected and B unselected, for both the images and the labels.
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
     * Returns the index of the first item whose path equals path. Returns -1 for a null or empty
     * list, an empty or null path, or no match.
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

    private fun loadBannerAd() {
        // No banner is created when the container view is missing.
        previewBannerAdContainer?.let {
            maxBannerManager = MaxBannerManager.create(this, it, AdPlacementConfig.bannerAdId)
        }
    }

    // 按进入来源加载下一页模板
    private fun loadNextPageData() {
        // Guards against duplicate requests. The threshold check and the load-more listener can
        // both fire while a page is still loading.
        if (isLoadingNextPage) {
            return
        }
        isLoadingNextPage = true
        if (getPresenter() != null) {
            if (mPageTemplateParam != null) {
                // pageIndex is advanced before the request, so every call asks for the page after
                // the last one requested.
                mPageTemplateParam!!.pageIndex = mPageTemplateParam!!.pageIndex + 1
                // Only the first true entry flag is used, in the order search, collect, banner,
                // daily. With none set, the default list is loaded. Only search, daily and default
                // pass end.
                if (isSearchInto) {
                    getPresenter()!!.loadSearchTemplates(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        mPageTemplateParam!!.end,
                        searchKey
                    )
                } else if (isCollectInto) {
                    getPresenter()!!.loadCollectTemplates(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize
                    )
                } else if (isBannerInto) {
                    getPresenter()!!.loadBannerTemplates(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        bid
                    )
                } else if (isDailyInto) {
                    getPresenter()!!.loadDailyTemplates(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        mPageTemplateParam!!.end,
                        currentDate
                    )
                } else {
                    getPresenter()!!.loadTemplates(
                        mPageTemplateParam!!.pageIndex,
                        mPageTemplateParam!!.pageSize,
                        mPageTemplateParam!!.end
                    )
                }
            }
        }
    }

    private fun loadTopOnInterstialAd(source: String) {
        interstitialManager?.showAdIfReady(AdPlacementConfig.interstitialAdId) {}
    }

    private fun onCopyImage(path: String) {
        try {
            lifecycleScope.launch {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the action was taken over here: a light-shadow template starts a status
     * load, or a background task's state opens a dialog. The template check comes first and wins
     * over any task dialog. Returns false when there is no task or its status is not handled.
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
        WorkTaskService.task?.run {
            when(status)  {
                TaskStatus.FAIL, TaskStatus.NOT_DETECT_FACE, TaskStatus.NOT_DETECT_OBJECT, TaskStatus.CONTAIN_BAD_IMG, TaskStatus.CONFIRM_OBJECT_FAIL -> {
                    val instance = DialogTryAgain.newInstance()
                    instance.setCallback(object : DialogTryAgain.TryAgainCallback {
                        override fun onConfirm() {}

                        override fun onCancel() {
                            WorkTaskService.task?.run {
                                // Cancelling opens the making screen, behind login, only when the
                                // task still has a jobId.
                                if (this.jobId != null) {
                                    UserSession.startActivityRequireLogin(this@AIFaceCommonTemplatePreviewActivity, AiFaceMakingActivity::class.java)
                                }
                            }
                        }

                    })
                    instance.show(supportFragmentManager, "dialogTryAgain")
                    return true
                }
                TaskStatus.SUCCESS -> {
                    val buttonArray = arrayListOf<DialogConfirm.ButtonType>()
                    buttonArray.add(DialogConfirm.ButtonType.itemcancel)
                    buttonArray.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .setTitle(
                                    getString(R.string.
                                            task_exist_not_complete), Color.BLACK
                            )
                            .setItems(buttonArray)
                            .setListener { dialog, bt ->
                                dialog.dismissAllowingStateLoss()
                                when (bt) {
                                    DialogConfirm.ButtonType.itemsure -> {
                                        WorkTaskService.task?.run {
                                            // The result screen is opened only when the task has a
                                            // video result path. The second argument is always
                                            // empty.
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
     * index 0 maps to single face, 1 to image face and 2 to double face, each with its own
     * analytics source. Any other index sends an empty channel and a null source.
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


}
