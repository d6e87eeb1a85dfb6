package com.mobile.kadian.ui.activity

import aiface.AiFacePresenter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import cache2.CacheManager
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.event.GoHomeEvent
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogTryAgain
import app.ai.contract.TemplateDetailView
import core.AppFlags
import app.core.UserSession
import files.ImageLoader
import app.files.NetworkUtils
import app.files.TrackingEvent
import java.io.Serializable
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter>(), TemplateDetailView,
    View.OnClickListener, OnItemClickListener,
    OnItemChildClickListener, DialogMember.PurchaseDismissListener {
    private var swappingType = 0
    private var template_id = 0
    private var template_type = 0
    private var moreFaceNew = false
    private var swapFaceType: SwapFaceType = SwapFaceType.single
    var mCurTemplate: AIFaceTemplateBean? = null

    class AutoFetchParam : Serializable {
        var page = 0
        var pageSize = 0
        var endIndex = 0

        companion object
    }

    class PageTemplateParam(var pageIndex: Int, val end: Int) :
        Serializable {
        /**
         * Every page request built from this class uses a fixed size of 10.
         */
        val pageSize: Int = 10
    }

    @BindView(R.id.ll_choose)
    @JvmField
    var mLLChoose: LinearLayout? = null

    @BindView(R.id.constraint_face)
    @JvmField
    var mConstraintFace: ConstraintLayout? = null

    @BindView(R.id.image_a)
    @JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.image_b)
    @JvmField
    var mIvMaterialB: AppCompatImageView? = null

    @BindView(R.id.fl_image_a)
    @JvmField
    var mFlPicA: FrameLayout? = null

    @BindView(R.id.fl_image_b)
    @JvmField
    var mFlPicB: FrameLayout? = null

    @BindView(R.id.image_a_show)
    @JvmField
    var mIvPicA: AppCompatImageView? = null

    @BindView(R.id.image_b_show)
    @JvmField
    var mIvPicB: AppCompatImageView? = null

    @BindView(R.id.tv_material_1)
    @JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.tv_material_2)
    @JvmField
    var mMaterialBTv: TextView? = null

    @BindView(R.id.select_a)
    @JvmField
    var mSelectA: View? = null

    @BindView(R.id.select_b)
    @JvmField
    var mSelectB: View? = null

    @BindView(R.id.ll_face)
    @JvmField
    var mFaceLl: LinearLayout? = null

    @BindView(R.id.rv_face)
    @JvmField
    var mFaceRv: RecyclerView? = null

    @BindView(R.id.rv_face_a)
    @JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.rv_face_b)
    @JvmField
    var mFaceRvB: RecyclerView? = null

    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null
    private var mCurFaceAPath: String? = null
    private var mCurFaceBPath: String? = null

    private var hasMaterialA = false
    private var hasMaterialB = false

    private var mImagePathAList: MutableList<CameraFaceBean>? = null
    private var mImagePathBList: MutableList<CameraFaceBean>? = null

    private fun updateMaterialA(curFaceAPath: String?, newFacePath: String?) {
        // Adds the new face to list A when it is not in it yet
        if (!TextUtils.isEmpty(newFacePath) && judgeStrInList(
                mImagePathAList,
                newFacePath
            ) < 0
        ) {
            // Index 0 is kept as the list's fixed first entry, so new faces go in at index 1 and
            // show first after it.
            mImagePathAList?.add(1, CameraFaceBean(newFacePath))
            mFaceAdapter!!.setList(mImagePathAList)
        }

        if (!TextUtils.isEmpty(curFaceAPath)) {
            val index = judgeStrInList(
                mImagePathAList,
                curFaceAPath
            )
            // add(1, ...) needs at least one element already in the list. Otherwise it throws
            // IndexOutOfBoundsException, so an empty list skips the insert.
            if (index < 0 && mImagePathAList!!.size > 0) {
                // keepFile runs only for a path not yet listed, so a path already shown is never
                // passed to it again.
                NetworkUtils.keepFile(curFaceAPath)
                mImagePathAList?.add(1, CameraFaceBean(curFaceAPath))
                mFaceAdapter!!.setList(mImagePathAList)
                // The new path becomes the current face A only while material A's label or image
                // is selected. Otherwise it is listed but left unselected.
                if (mMaterialATv!!.isSelected || mIvMaterialA!!.isSelected) {
                    mCurFaceAPath = curFaceAPath
                    mFaceAdapter!!.setSelect(1)
                    // The chosen face A path is also stored in the app cache under this key, so
                    // later reads can use the last choice.
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_a", mCurFaceAPath)
                }
                mFaceAdapter!!.notifyDataSetChanged()
                // Falls back to position 0 when no item is marked selected.
                var realSelectAIndex = 0
                for (i in mFaceAdapter!!.getData().indices) {
                    if (mFaceAdapter!!.getData()[i].isSelected) {
                        realSelectAIndex = i
                        break
                    }
                }
                mFaceRv!!.smoothScrollToPosition(realSelectAIndex)
                mFaceRvA!!.smoothScrollToPosition(realSelectAIndex)
            } else {
                // Here index is either the path's existing position or negative when the list is
                // empty. In both cases it goes to setSelect unchanged.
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
            if (mIvMaterialA!!.isSelected) {
                mFlPicA!!.visibility = View.VISIBLE
                mSelectA!!.visibility = View.VISIBLE
                mSelectB!!.visibility = View.INVISIBLE
                ImageLoader.loadImage(this, mCurFaceAPath, mIvPicA!!)
            }
        } else {
            // An empty path clears face A to "" rather than null and leaves no item selected.
            mCurFaceAPath = ""
            mFaceAdapter!!.setAllNoSelect()
        }

        // Shows the face picker once list A holds more than its first item
        if (mImagePathAList != null) {
            // More than one entry means at least one face besides the fixed first item, so the
            // picker is shown. The moreFaceNew flag picks which of the two face layouts appears.
            if (mImagePathAList!!.size > 1) {
                hasMaterialA = true
                mFaceLl!!.visibility = View.VISIBLE
                mFaceRv!!.visibility = View.GONE
                mConstraintFace!!.visibility = if (moreFaceNew) View.VISIBLE else View.GONE
                mLLChoose!!.visibility = if (moreFaceNew) View.GONE else View.VISIBLE
            }
        }
        // Runs after every update so the swap control follows the latest A selection.
        setSwappingEnable()
    }

    private fun updateMaterialB(newFacePath: String?, curFaceBPath: String?) {
         if (!TextUtils.isEmpty(curFaceBPath)) {
            val index = judgeStrInList(
                mImagePathBList,
                curFaceBPath
            )
            // The same insert-at-1 rule as list A. The size check keeps add(1, ...) from throwing
            // on an empty list.
            if (index < 0 && mImagePathBList!!.size > 0) {
                NetworkUtils.keepFile(curFaceBPath)
                mImagePathBList?.add(1, CameraFaceBean(curFaceBPath))
                mFaceBAdapter!!.setList(mImagePathBList)
                if (mMaterialBTv!!.isSelected || mIvMaterialB!!.isSelected) {
                    mCurFaceBPath = curFaceBPath
                    mFaceBAdapter!!.setSelect(1)
                    // Stores face B in the app cache under its own key, apart from face A.
                    CacheManager.getInstance().getAppCache()
                        .put("ai_face_select_image_b", mCurFaceBPath)
                }
                mFaceBAdapter!!.notifyDataSetChanged()
                var realSelectBIndex = 0
                for (i in mFaceBAdapter!!.getData().indices) {
                    if (mFaceBAdapter!!.getData()[i].isSelected) {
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
            // An empty path clears face B to "" and leaves no item selected.
            mCurFaceBPath = ""
            mFaceBAdapter!!.setAllNoSelect()
        }
        // Adds the new face to list B when it is not in it yet
        if (!TextUtils.isEmpty(newFacePath) && judgeStrInList(
                mImagePathBList,
                newFacePath
            ) < 0
        ) {
            // This runs after the current-path step, so a new face lands at index 1 ahead of any
            // path inserted just above.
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
        // Keeps the swap control in step with the latest B selection.
        setSwappingEnable()
    }

    fun vipCheck() {
        val template = mCurTemplate
        // Without a template or presenter nothing is tracked and no swap or purchase flow starts.
        if (template == null || presenter == null) {
            return
        }

        // The anime flag is checked first and reports "4" whatever mid is. For other templates,
        // mid 0, 1 and 2 map to "1", "3" and "2", and any other mid reports nothing.
        if (template.isAiAnimeType) {
            onStatis(TrackingEvent.all_clicktomake.eventId, "4")
        } else {
            when (template.mid) {
                0 -> onStatis(TrackingEvent.all_clicktomake.eventId, "1")
                1 -> onStatis(TrackingEvent.all_clicktomake.eventId, "3")
                2 -> onStatis(TrackingEvent.all_clicktomake.eventId, "2")
            }
        }

        // A null template name is sent as "" so the event always carries a string.
        teSwapFaceEvent(SwapActionType.clicktomake, swapFaceType, template_id, template_type, template.name ?: "")
        // Supported users go straight to the editor or swap flow. Others go through the gold-count
        // check first.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GoHome(event: GoHomeEvent?) {
        UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
    }

    override fun aiArtTaskSuccess() {
        if (mCurTemplate == null) {
            return
        }
        // The template is collected only for users who are not supported. Supported users skip
        // this call.
        if (!UserSession.isSupported()) {
            presenter?.collectTemplate(WorkTaskService.swapFlag)
        }
        // Sets the global vipLocked flag before the unlock check and the dialog.
        AppFlags.vipLocked = true
        presenter!!.reportTemplateShow(mCurTemplate)
        presenter?.checkTemplateUnlock(mCurTemplate?.mid.toString(), mCurTemplate?.id.toString())

        val bean = DialogCustomTemplateStateBean()
        bean.title = getString(R.string.task_submitted_title)
        bean.content = getString(R.string.task_submitted_desc)
        bean.topBtnStr = getString(R.string.popup_action_check_it)
        // An empty bottom label goes with the no-op bottom callback, so only the top button acts.
        bean.bottomBtnStr = ""
        DialogCustomTemplateState.newInstance(bean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                UserSession.startActivityNoBundle(this@AIFaceCommonTemplatePreviewActivity, AiArtListActivity::class.java, true)
            }

            override fun onBottomButtonClick() {
            }
        }).show(this.supportFragmentManager, "DialogCustomTemplateState")
    }

    override fun artFontEnable() {
        onStatis(TrackingEvent.all_clicktomake.eventId, "3")
        // artFontEnable reports "3", then opens the editor only for light-shadow templates. For
        // any other template it does nothing after tracking.
        if (mCurTemplate != null && mCurTemplate!!.isLightShadowCharacter) {
            val bundle = Bundle()
            bundle.putSerializable("key_template", mCurTemplate)
            UserSession.startActivityWithBundle(
                this,
                ArtFontUI::class.java, bundle, true
            )
        }
    }

    override fun artFontUnEnable() {
        var tryAgain = DialogTryAgain.newInstance();

        tryAgain.setCallback(object : DialogTryAgain.TryAgainCallback {
            // Confirming does nothing and only closes the dialog. Cancelling opens the result
            // list, which needs a login.
            override fun onConfirm() {
            }

            override fun onCancel() {
                UserSession.startActivityRequireLogin(this@AIFaceCommonTemplatePreviewActivity, ArtFontResultListUI::class.java)
            }

        })
        tryAgain.show(this.supportFragmentManager, "dialogTryAgain")

    }

    fun checkWatchAdFail() {
        // A failed ad check goes to the member screen with the current swappingType.
        handleJumpMemberActivity(this, swappingType)
    }

    companion object
}
