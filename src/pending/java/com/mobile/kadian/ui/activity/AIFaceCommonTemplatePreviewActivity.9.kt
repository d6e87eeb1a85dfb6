package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ai.contract.TemplateDetailView
import app.core.UserSession
import app.files.FileUtils2
import aiface.AiFacePresenter4
import billing.BillingService
import butterknife.BindView
import com.blankj.utilcode.util.LogUtils
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogMember.PurchaseDismissListener
import java.io.Serializable
import kotlin.jvm.JvmField

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(), TemplateDetailView,
    View.OnClickListener, com.chad.library.adapter.base.listener.OnItemChildClickListener, com.chad.library.adapter.base.listener.OnItemClickListener, PurchaseDismissListener {

    companion object {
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
        private const val SEARCH_KEY = "search_key"
        private const val FREE_VIP_TEMPLATE = "free_vip_template"
    }

    /**
     * Stored in the saved-state Bundle, so every field must stay Serializable.
     */
    class AutoFetchParam : Serializable {
        var page: Int = 0
        var endIndex: Int = 0
        var pageSize: Int = 0

        companion object
    }

    /**
     * pageSize is fixed at 10 and is not a constructor argument.
     */
    class PageTemplateParam(
        var pageIndex: Int,
        val end: Int,
    ) : Serializable {
        val pageSize: Int = 10
    }

    override fun onLocalCameraFaceSuccess(list: List<CameraFaceBean>) {
        mImagePathList = list.toMutableList()
        if (mImagePathList == null) {
            mImagePathList = arrayListOf()
        }
        // For multi-image templates, a placeholder entry pointing at withOutPath goes in at index
        // 0, ahead of the loaded faces.
        mCurTemplate?.takeIf { it.isMoreImg }?.let {
            onCopyImageToFace2()
            mImagePathList?.add(0, CameraFaceBean(withOutPath, false))
        }
        if (mImagePathList!!.isNotEmpty()) {
            mFaceLl!!.visibility = View.VISIBLE
            mFacedapter!!.setList(mImagePathList)
            // The loop does not stop at the first match, so if several beans are selected, the
            // last one sets mCurFacePath.
            mImagePathList!!.forEach { bean ->
                if (bean.isSelected) {
                    mCurFacePath = bean.path
                }
            }
            // For multi-image templates with no selected face, select index 0, which is the
            // placeholder.
            mCurTemplate?.takeIf { it.isMoreImg }?.let {
                if (TextUtils.isEmpty(mCurFacePath)) {
                    mFacedapter!!.setSelect(0)
                }
            }
            // With faces present, only the single-face list is shown and the A/B lists and chooser
            // are hidden.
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

    override fun onLocalCameraFaceMaterialASuccess(faceList: List<CameraFaceBean>) {
        // Reset before reloading, so a reload that finds no real faces clears the flag.
        hasMaterialA = false
        mImagePathAList = faceList.toMutableList()
        if (mImagePathAList == null) {
            mImagePathAList = arrayListOf()
        }
        onCopyImageToFace2()
        mImagePathAList?.add(0, CameraFaceBean(withOutPath, false))
        // Always true, because the placeholder was just inserted.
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

        // Size above 1 means at least one real face besides the placeholder.
        if (mImagePathAList != null && mImagePathAList!!.size > 1) {
            hasMaterialA = true
            mFaceLl!!.visibility = View.VISIBLE
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
            mFaceRv!!.visibility = View.GONE
            mFaceRvA!!.visibility = View.VISIBLE
            mFaceRvB!!.visibility = View.GONE
            // moreFaceNew decides which of the two layouts shows: the face constraint layout or
            // the chooser row, never both.
            mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
            mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
        }
        // Both the A and B callbacks end on material A, so loading B does not switch the view to
        // B.
        switchToMaterialA()
        setSwappingEnable()
    }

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
        // Same rule as for A: only a list with a real face beyond the placeholder sets
        // hasMaterialB.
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

    override fun onLocalMoreImageCameraFaceSuccess(mMoreImgFaceList: MutableList<MoreImgFaceBean>?) {
        this.mMoreImgFaceList = mMoreImgFaceList
        if (this.mMoreImgFaceList == null) {
            this.mMoreImgFaceList = arrayListOf()
        }
        // After this insert the list holds at least one entry, so the else branch below is not
        // reached from here.
        this.mMoreImgFaceList?.add(0, MoreImgFaceBean(path = withOutPath, isSelected = false))

        if (this.mMoreImgFaceList!!.isNotEmpty()) {
            mFaceLl!!.visibility = View.VISIBLE
            // The adapter is fed mImagePathList, not mMoreImgFaceList. mImagePathList must already
            // be set, or the forEach below throws.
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

    @BindView(R.id.ll_choose)
    @JvmField
    var mLLChoose: LinearLayout? = null

    @BindView(R.id.constraint_face)
    @JvmField
    var mConstraintFace: ConstraintLayout? = null

    @BindView(R.id.ll_author)
    @JvmField
    var mLLAuthor: LinearLayout? = null

    @BindView(R.id.tv_details)
    @JvmField
    var mDetailsTv: TextView? = null

    @BindView(R.id.ll_face)
    @JvmField
    var mFaceLl: LinearLayout? = null

    @BindView(R.id.rv_face)
    @JvmField
    var mFaceRv: RecyclerView? = null

    var mFacedapter: CameraFaceAdapter? = null

    @BindView(R.id.rv_face_a)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.rv_face_b)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null

    private var mAdapter: VideoAdapter? = null
    private var mPageTemplateParam: PageTemplateParam? = null
    private var autoFetchParam: AutoFetchParam? = null
    private var swappingType : Int = 0
    private var isBackgroundTask : Boolean = false
    private var isSinglePage: Boolean = false
    private var mEvent: AIFaceTemplatePreviewEvent? = null
    private var isSearchInto: Boolean = false
    private var searchKey: String? = ""
    private var isBannerInto = false
    private var bid = 0
    private var currentDate: String? = null
    private var isDailyInto = false
    private var isCollectInto = false
    private var freeVipTemplate: Boolean = false

    private var hasMaterialA = false
    private var hasMaterialB = false
    private var moreFaceNew = false
    private var mCurPos = 0
    var mCurTemplate: AIFaceTemplateBean? = null
    var mCurFacePath: String? = null
    private var mCurFaceAPath: String? = null
    private var mCurFaceBPath: String? = null
    var mImagePathList: MutableList<CameraFaceBean>? = null
    private var mImagePathAList: MutableList<CameraFaceBean>? = null
    private var mImagePathBList: MutableList<CameraFaceBean>? = null
    private var mMoreImgFaceList: MutableList<MoreImgFaceBean>? = null


    /**
     * Each key written here needs a matching read on restore. If any put throws,
     * super.onSaveInstanceState is skipped and the error is only printed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            mEvent?.let {
                // Runs before the state is written, and only when an event is present.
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
        LogUtils.k("onStart")
    }

    override fun onViewCreated() {
        super.onViewCreated()
        LogUtils.k("onViewCreated")
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        BillingService.startConnection(this)
        // The face lists are set up before any template data loads, since the load callbacks fill
        // their adapters.
        initFace()
        initFaceDouble()
        initMoreImgFace()
        // With autoFetchParam set, templates are paged in by the presenter. Otherwise mEvent must
        // be non-null and its data must be an ArrayList of AIFaceTemplateBean, or this line
        // throws.
        if (autoFetchParam != null) {
            presenter!!.loadAutoFetchTemplate(autoFetchParam!!.endIndex, autoFetchParam!!.page)
        } else {
            initData(mEvent!!.data as ArrayList<AIFaceTemplateBean>)
        }
        if (UserSession.isNewUser()) {
            showGuide()
        }
        // Anime video templates take precedence. The face-swap gold count loads only when the
        // template is not anime video and isSupported() is false.
        if(mCurTemplate?.isVideoAnimeType == true) {
            presenter?.loadGoldNumAndShow(GoldConfType.ANIME_VIDEO.type, false)
        } else if (!UserSession.isSupported()) {
            presenter?.loadGoldNumAndShow(GoldConfType.FACE_SWAP.type, false)
        }
    }

    override fun onRestart() {
        super.onRestart()
        LogUtils.k("onRestart")
        // Playback was paused in onStop, so the current position is played again on return.
        playPosition(mCurPos)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.k("onResume")
        mAdapter?.resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.k("onPause")
        mAdapter?.pausePlayer()
    }

    /**
     * Pausing again here covers the case where playback restarted between onPause and onStop.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.k("onStop")
        mAdapter?.pausePlayer()
    }

    /**
     * No separator is inserted, so this relies on getDefaultIconDir() ending with one. The value
     * is built when the activity is constructed.
     */
    private var withOutPath =
        "${FileUtils2.getDefaultIconDir()}icon_without_circle.png"
}
