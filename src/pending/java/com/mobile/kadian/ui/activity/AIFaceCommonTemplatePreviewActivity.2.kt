package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.dialog.DialogMember
import app.ai.contract.TemplateDetailView
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import app.files.AfEvent
import app.files.EventType
import app.files.ImageLoader
import app.files.TrackingEvent
import app.db.local.LocalDaoProvider
import aiface.AiFacePresenter4
import cache2.CacheManager
import logging.Logger
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.jvm.JvmField

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(),
    TemplateDetailView, View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {
    @BindView(R.id.iv_material_b)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.iv_material_a)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.tv_swapping)
    @JvmField
    var mSwappingTv: AppCompatTextView? = null

    @BindView(R.id.constraint_face)
    @JvmField
    var mConstraintFace: ConstraintLayout? = null

    @BindView(R.id.rv_more_img)
    @JvmField
    var mRvMoreImg: RecyclerView? = null
    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null
    private var mMoreImgFaceList: MutableList<MoreImgFaceBean>? = null

    @JvmField
    @BindView(R.id.tv_template_name)
    var mTemplateNameTv: AppCompatTextView? = null

    @BindView(R.id.ll_face)
    @JvmField
    var mFaceLl: LinearLayout? = null

    @BindView(R.id.iv_face_hint)
    @JvmField
    var mFaceHintIv: ImageView? = null

    @BindView(R.id.ll_choose)
    @JvmField
    var mLLChoose: LinearLayout? = null

    @BindView(R.id.tv_scan_collection)
    @JvmField
    var mTvScanCollection: TextView? = null

    var mCurTemplate: AIFaceTemplateBean? = null
    private var swappingType = 0
    private var isDouble = false
    /**
     * Stays false unless set elsewhere. When true, it hides the scan entry even for banner
     * templates.
     */
    private var isBannerInto = false
    private var moreFaceNew = false

    private var template_id = 0
    private var template_type = 0

    private var swapFaceType: SwapFaceType = SwapFaceType.single


    /**
     * The field is assigned before the null check, so a null bean clears the current template and
     * then returns without changing any views.
     */
    private fun changeDes(bean: AIFaceTemplateBean?) {
        mCurTemplate = bean
        if (bean == null) return
        // The id and type fall back to 0 when there is no template. Both are passed to the swap
        // event below.
        template_id = if (mCurTemplate != null) mCurTemplate!!.id else 0
        template_type = if (mCurTemplate != null) mCurTemplate!!.bannerOrTemplateTypeId else 0
        Logger.log("changeDes")

        if (mCurTemplate != null) {
            // Track 统计
            if (mCurTemplate!!.isAiAnimeType == true) {
                //动漫风格统计
                onStatis(TrackingEvent.all_preview.eventName, "4")
            } else {
                // Each mid picks a preview statistic code and swap type: 0 sends "1" for single, 1
                // sends "3" for pic, 2 sends "2" for double. Any other mid sends no statistic and
                // keeps the previous swapFaceType, which starts as single.
                when (mCurTemplate?.mid) {
                    0 -> {
                        onStatis(TrackingEvent.all_preview.eventName, "1")
                        swapFaceType = SwapFaceType.single
                    }
                    1 -> {
                        onStatis(TrackingEvent.all_preview.eventName, "3")
                        swapFaceType = SwapFaceType.pic
                    }
                    2 -> {
                        onStatis(TrackingEvent.all_preview.eventName, "2")
                        swapFaceType = SwapFaceType.double
                    }
                }

                // The preview swap event is sent only for non-anime templates. Anime templates
                // report only statistic "4".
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
            // The presenter gets the swapping type before the preview is opened below, so the
            // preview call sees the mode derived from mid.
            presenter!!.setSwappingType(swappingType)

            // The three trackers each log a template show every time a non-null template is
            // applied.
            AppsFlyerTracker.getInstance().logEvent(AfEvent.af_template_show.eventName)
            FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fb_template_show.eventName)
            FacebookTracker.getInstance().logEvent(EventType.fb_template_show.eventName)
            presenter?.openTemplatePreview(bean, swappingType)


            // The scan entry shows only for templates tied to a banner (banner_id not 0) that were
            // not opened from a banner.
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
                // The double-face path loads both saved local faces, A and B, before filling the
                // material views.
                if (mCurTemplate!!.mid == 2 || swappingType == 2) {
                    isDouble = true
                    swappingType = 2
                    moreFaceNew = mCurTemplate!!.isMoreFaceNew
                    presenter!!.loadLocalCameraFaceA()
                    presenter!!.loadLocalCameraFaceB()
                    // With moreFaceNew, the template's own face_a and face_b fill the two material
                    // slots and the hint image is hidden. Otherwise the thumbnail is shown as a
                    // rounded hint with corner value 8f.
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
                    if (mCurTemplate != null && mCurTemplate!!.isMoreImg == true) {
                        //多图换脸
                        mRvMoreImg?.visibility = View.VISIBLE
                        // The list is cleared before the six slots are rebuilt, so calling this
                        // again does not pile up entries. If the list is null, no slots are added.
                        mMoreImgFaceList?.clear()

                        // A stored position of -1, the default, means no slot is selected. Slot i
                        // is marked selected when the position equals i, so a stored 2 selects the
                        // third slot (image_3 paired with faceImage3).
                        val faceImageSelectPos = CacheManager.getInstance().appCache.getInt(
                            "faceImageSelectPos",
                            -1
                        )
                        val currentUrl1 = CacheManager.getInstance().appCache.getString(
                            "faceImage1",
                            ""
                        )
                        // Slots are added in the fixed order 0 to 5, and cache keys faceImage1 to
                        // faceImage6 map to indices 0 to 5. The adapter relies on this order and
                        // these indices.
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
                        moreAiFaceImgAdapter?.setList(mMoreImgFaceList)

                        ImageLoader.loadRoundImage(
                            this@AIFaceCommonTemplatePreviewActivity,
                            mCurTemplate!!.thumbimage2, mFaceHintIv!!, 8f
                        )
                    } else {
                        mRvMoreImg?.visibility = View.GONE
                    }

                    // Single-face and multi-image templates both load the one saved local face.
                    presenter!!.loadLocalCameraFace()
                    mTvScanCollection!!.visibility = if (showScan) View.VISIBLE else View.GONE
                    switchAuthor(mCurTemplate)
                }
            }
            // The name is only overwritten when it is non-empty, so an empty name leaves the
            // previous text in place.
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
     * Starts at 3 and keeps that value until getGap reads a configured one.
     */
    private var gap = 3

    /**
     * Reads the interstitial gap from the stored adSwitch JSON. Any failure, such as an empty or
     * malformed string (Gson yields null or throws) or a missing field, is caught and resets the
     * gap to 3.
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
     * Built lazily, so the provider is created on first access rather than with the activity.
     */
    private val templateUnlockDao: LocalDaoProvider by lazy { LocalDaoProvider() }


    companion object

    // Paging state: current page index, end marker and a fixed page size.
    class PageTemplateParam(var pageIndex: Int, val end: Int) : java.io.Serializable {
        /**
         * The page size is always 10, whatever the constructor gets. The class is Serializable so
         * it can be put into an Intent or Bundle.
         */
        val pageSize: Int = 10
    }
}
