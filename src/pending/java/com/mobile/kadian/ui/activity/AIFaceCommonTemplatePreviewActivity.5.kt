package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.dialog.DialogMember

import java.io.File
import java.io.Serializable

import core.ActivityNavigator
import app.core.AppConstants
import app.files.TrackingEvent
import app.files.PermissionHelper
import util.ImageLoader
import app.files.FileUtils2
import app.ai.contract.TemplateDetailView
import cache2.CacheManager
import aiface.AiFacePresenter4
import kotlin.jvm.JvmField

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4?>(), TemplateDetailView,
    View.OnClickListener, com.chad.library.adapter.base.listener.OnItemChildClickListener, com.chad.library.adapter.base.listener.OnItemClickListener,
    DialogMember.PurchaseDismissListener {
    @BindView(R.id.iv_pic_a)
    @JvmField
    var mIvPicA: AppCompatImageView? = null

    @BindView(R.id.tv_material_a)
    @JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.iv_material_a)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.iv_arrow_a)
    @JvmField
    var mIvArrowA: ImageView? = null

    @BindView(R.id.select_a)
    @JvmField
    var mSelectA: View? = null

    @BindView(R.id.face_rv_a)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.fl_pic_b)
    @JvmField
    var mFlPicB: FrameLayout? = null

    @BindView(R.id.iv_pic_b)
    @JvmField
    var mIvPicB: AppCompatImageView? = null

    @BindView(R.id.tv_material_b)
    @JvmField
    var mMaterialBTv: TextView? = null

    @BindView(R.id.iv_material_b)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.iv_arrow_b)
    @JvmField
    var mIvArrowB: ImageView? = null

    @BindView(R.id.select_b)
    @JvmField
    var mSelectB: View? = null

    @BindView(R.id.face_rv_b)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    @BindView(R.id.fl_pic_a)
    @JvmField
    var mFlPicA: FrameLayout? = null

    @BindView(R.id.swapping_tv)
    @JvmField
    var mSwappingTv: AppCompatTextView? = null

    @BindView(R.id.author_icon_iv)
    @JvmField
    var mAuthorIconIv: ImageView? = null

    @BindView(R.id.author_name_tv)
    @JvmField
    var mAuthorNameTv: TextView? = null

    @BindView(R.id.details_tv)
    @JvmField
    var mDetailsTv: TextView? = null
    /**
     * mCurFacePath serves single and anime swaps. The A and B paths serve two-face templates.
     */
    private var mCurFacePath: String? = null
    private var mCurFaceAPath: String? = null
    private var mCurFaceBPath: String? = null
    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null

    private var isDouble = false
    private var template_id = 0
    private var template_type = 0
    var mCurTemplate: AIFaceTemplateBean? = null
    private var swapFaceType = SwapFaceType.single

    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null

    private var mImgFile: File? = null

    var isCopyFail: Boolean = false

    private var swappingType = 0
    private var freeVipTemplate = false

    private var autoFetchParam: AutoFetchParam? = null

    companion object

    /**
     * Of these fields, only endIndex is read here, as the log id for free VIP templates.
     */
    class AutoFetchParam : Serializable {
        var page: Int = 0
        var pageSize: Int = 0
        var endIndex: Int = 0

        companion object
    }

    /**
     * pageSize is fixed at 10 and only pageIndex and end are set by the caller.
     */
    class PageTemplateParam(pageIndex: Int, end: Int) : Serializable {
        var pageIndex: Int
        val pageSize: Int = 10
        var end: Int

        init {
            this.pageIndex = pageIndex
            this.end = end
        }
    }

    /**
     * A null bean hides icon, name and details with GONE. For a bean, missing fields use
     * INVISIBLE, so their space stays, and the details view is left as it was.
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

        // An empty author keeps the previous text in the view. It is hidden only by the INVISIBLE
        // setting below.
        if (!TextUtils.isEmpty(bean.author)) {
            mAuthorNameTv!!.text = bean.author
        }

        mAuthorIconIv!!.visibility = if (TextUtils.isEmpty(bean.authorHead)) View.INVISIBLE else View.VISIBLE
        mAuthorNameTv!!.visibility = if (TextUtils.isEmpty(bean.author)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Face list A shows only when its adapter exists and has items, and list B is always hidden.
     * Without an A path the frame becomes INVISIBLE and keeps its space.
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
     * Mirror of switchToMaterialA for the B face, list and frame.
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
     * i is forwarded unchanged as extra_param_swap_is_ad, and defaults to 1.
     */
    private fun toAiFaceSwapping(i: Int = 1) {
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
            SwapActionType.entertomake.teSwapFaceEvent(
                swapFaceType, template_id, template_type, mCurTemplate?.name
                    ?: ""
            )
            presenter!!.reportTemplateUse(mCurTemplate)
            // The VIP lock is raised only for anime templates, before their task is created.
            if(mCurTemplate?.isAiAnimeType == true)AppConstants.vipLocked = true
            // Anime templates go through the presenter with the single face path only. They start
            // no WorkTaskService intent and do not open AiFaceMakingActivity.
            if (mCurTemplate?.isAiAnimeType == true) presenter?.createAiFaceTask(
                mCurFacePath,
                mCurTemplate
            )
            else {
                // Two-face templates send A then B as one two-element array. The service receives
                // them in that order.
                if (isDouble) {
                    val images = arrayOf(mCurFaceAPath, mCurFaceBPath)
                    val service0 = Intent(this, WorkTaskService::class.java)
                    service0.setAction("com.mobile.kadian.service.createTask")
                    service0.putExtra("extra_param_template_key", mCurTemplate)
                    service0.putExtra("extra_param_images_key", images)
                    service0.putExtra("extra_param_swap_type", swappingType)
                    service0.putExtra("extra_param_swap_is_ad", i)
                    // The log id is added only for free VIP templates and carries autoFetchParam's
                    // endIndex as text.
                    if (freeVipTemplate) {
                        service0.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(service0)
                } else if (mCurTemplate?.isMoreImg == true) {
                    // Multi-image templates send the adapter's whole data list as one Serializable
                    // extra instead of a path array.
                    val s: Serializable =
                        moreAiFaceImgAdapter?.data as Serializable
                    val service0 = Intent(this, WorkTaskService::class.java)
                    service0.setAction("com.mobile.kadian.service.createTask")
                    service0.putExtra("extra_param_template_key", mCurTemplate)
                    service0.putExtra("extra_param_more_images_key", s)
                    service0.putExtra("extra_param_swap_type", swappingType)
                    service0.putExtra("extra_param_swap_is_ad", i)
                    if (freeVipTemplate) {
                        service0.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(service0)
                } else {
                    val image = arrayOf(mCurFacePath)
                    val service0 = Intent(this, WorkTaskService::class.java)
                    service0.setAction("com.mobile.kadian.service.createTask")
                    service0.putExtra("extra_param_template_key", mCurTemplate)
                    service0.putExtra("extra_param_images_key", image)
                    service0.putExtra("extra_param_swap_type", swappingType)
                    service0.putExtra("extra_param_swap_is_ad", i)
                    if (freeVipTemplate) {
                        service0.putExtra(
                            "extra_param_log_id",
                            autoFetchParam?.endIndex.toString()
                        )
                    }
                    startService(service0)
                }

                // Opened only after the service intent is sent, and only through the
                // login-requiring navigator.
                ActivityNavigator.startActivityRequireLogin(this, AiFaceMakingActivity::class.java)
            }
        }

        // Runs even when no template or presenter was present, so after isCopyFail is set the
        // single face path is always cleared and the flag reset once an attempt is made.
        if (isCopyFail) {
            mCurFacePath = ""
            isCopyFail = false
        }
    }

    private fun toTakePicture() {
        // If the permission is denied, nothing happens.
        PermissionHelper.requestPermission(this, "android.permission.CAMERA") {
            if (it) {
                val frontAuthSwitch =
                    CacheManager.getInstance().getAppCache().getString(
                        "android_face_auth_switch", "0"
                    )

                // Only the value "1" uses FaceTakePhotoActivity. Any other value, including the
                // default "0", takes the file-based camera path with request code 102.
                if (frontAuthSwitch == "1") {
                    FaceTakePhotoActivity.start(this, null)
                } else {
                    // The millisecond time and ".png" are appended directly to the output dir
                    // string, so that string must end with a separator.
                    mImgFile =
                        File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
                    presenter!!.requestCameraPermission(mImgFile, 102)
                }
            }
        }
    }
}
