package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.util.ad.MaxInterstitialManager

import app.ai.contract.TemplateDetailView
import app.core.AppConstants
import app.core.UserSession
import app.files.FileUtils2
import app.files.NetworkUtils
import aiface.AiFacePresenter4
import cache2.CacheManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.Serializable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// This file is an excerpt: part 4 of 10 of the AI face template preview activity. It covers copying and
// cropping the chosen face image, the highlight guide, the retention and VIP dialogs, and the start of a swap.
// Used here, declared in other parts:
//   private fun onCopyImage(path: String)
//   private fun toAiFaceSwapping(mode: Int)
//   internal fun vipCheck()
//   fun showImageChooseDialog(forDouble: Boolean)
@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity() : BaseActivity<AiFacePresenter4>(), TemplateDetailView, View.OnClickListener, OnItemChildClickListener, OnItemClickListener, DialogMember.PurchaseDismissListener {

    @BindView(R.id.face_rv_a)
    @kotlin.jvm.JvmField
    var mFaceRvA: RecyclerView? = null

    @BindView(R.id.face_rv_b)
    @kotlin.jvm.JvmField
    var mFaceRvB: RecyclerView? = null

    @BindView(R.id.material_a_tv)
    @kotlin.jvm.JvmField
    var mMaterialATv: TextView? = null

    @BindView(R.id.iv_material_a)
    @kotlin.jvm.JvmField
    var mIvMaterialA: AppCompatImageView? = null

    @BindView(R.id.details_tv)
    @kotlin.jvm.JvmField
    var mDetailsTv: TextView? = null

    @BindView(R.id.face_ll)
    @kotlin.jvm.JvmField
    var mFaceLl: LinearLayout? = null

    @BindView(R.id.view_pager)
    @kotlin.jvm.JvmField
    var viewPager: ViewPager2? = null

    @BindView(R.id.author_ll)
    @kotlin.jvm.JvmField
    var mLLAuthor: LinearLayout? = null

    var mCurTemplate: AIFaceTemplateBean? = null

    var mImagePathList: MutableList<CameraFaceBean>? = null

    var mFacedapter: CameraFaceAdapter? = null

    var mCurFacePath: String? = null

    private var mCurPos = 0

    private var mAdapter: VideoAdapter? = null

    private var mCurFaceAPath: String? = null

    private var mCurFaceBPath: String? = null

    private var hasMaterialA = false

    private var hasMaterialB = false

    private var isDouble = false

    private var isAlbum = false

    private var interstitialManager: MaxInterstitialManager? = null

    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null

    private var moreFaceNew = false

    private var withOutPath: String = FileUtils2.getDefaultIconDir() + "icon_without_circle.png"

    /**
     * Returns the input unchanged when it is null, empty or already under the AI face directory.
     * Otherwise it copies the file there under a millisecond-timestamp name, such as
     * "1700000000000.png". If the copy fails, the original path is returned.
     */
    private fun onCopyImageToFace(inputPath: String?): String? {
        var path: String? = inputPath
        if (TextUtils.isEmpty(path)) {
            return path
        }
        // The `!!` cannot throw here, because `TextUtils.isEmpty` is true for null and that case
        // has already returned.
        if (path!!.startsWith(FileUtils2.getAiFacePath())) {
            return path
        }
        val outPath: String = FileUtils2.getAiFacePath() + System.currentTimeMillis() + ".png"
        val f = File(path)
        val success: Boolean = FileUtils2.copyFileOrDir(f, File(outPath))
        if (success) {
            //copy 成功
            if (path.startsWith(FileUtils2.getImgCropPath())) {
                // Only temporary crop output is removed after copying. Files from any other
                // location are left in place.
                FileUtils2.deleteFile(path)
            }
            path = outPath
        }

        return path
    }

    /**
     * Writes the bundled mipmap to `withOutPath` once. Later calls do nothing while that file
     * exists, and a failed write is ignored.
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

    private fun onCropImage(path: String, cropPath: String) {
        // Album picks go through `onCopyImage`. Every other source is used from its current path
        // without copying.
        if (isAlbum) onCopyImage(path) else onNoCopyImage(path)
    }

    private fun onNoCopyImage(path: String) {
        NetworkUtils.prepareFacePath(path)
        mCurFacePath = path
        if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
            if (mImagePathList != null) {
                // Multi-image templates keep index 0 and put the new face at index 1, so the list
                // must already hold at least one entry or `add` throws.
                mImagePathList!!.add(1, CameraFaceBean(path, true))
            }
        } else {
            if (mImagePathList != null) {
                mImagePathList!!.add(0, CameraFaceBean(path, true))
            }
        }
        mFacedapter!!.setList(mImagePathList)
        if (mCurTemplate != null && mCurTemplate!!.isMoreImg) {
            // The selection index matches the index used for insertion above, so the face just
            // added is the one highlighted.
            mFacedapter!!.select = 1
        } else {
            mFacedapter!!.select = 0
        }
        mFaceLl!!.visibility = View.VISIBLE
        // Stores the latest chosen face path under "ai_face_select_image" in the app cache.
        CacheManager.getInstance().getAppCache().put("ai_face_select_image", mCurFacePath)
        if (mImagePathList != null && mImagePathList!!.size > 0) {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
        } else {
            mLLAuthor!!.visibility = View.GONE
            mDetailsTv!!.visibility = View.GONE
        }
        // For single-image templates, the VIP check starts automatically only when this face is
        // the sole list entry and its file exists.
        if (mCurTemplate != null && !mCurTemplate!!.isMoreImg) {
            if (mImagePathList != null && mImagePathList!!.size == 1 &&
                    FileUtils2.isPathExists(mCurFacePath)
            ) {
                vipCheck()
            }
        }
    }

    /**
     * Posted so that the pager's child views exist before a view holder is looked up.
     */
    private fun playPosition(position: Int) {
        try {
            mCurPos = position
            viewPager?.post(Runnable {
                // Releases the current player first, so that at most one page plays at a time.
                mAdapter?.releasePlayer()
                var holder: RecyclerView.ViewHolder? = null
                // ViewPager2 hosts its pages in a RecyclerView, which is its first child.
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
     * When `moreFaceNew` is set, the selected state of `mIvMaterialA` chooses between slot A and
     * slot B. Otherwise `mMaterialATv` decides. The chosen list is only ever shown here, never
     * hidden.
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

    private fun showGuide() {
        // Runs in `lifecycleScope`, so the timed removal is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            try {
                val guide = NewbieGuide.with(this@AIFaceCommonTemplatePreviewActivity)
                    .setLabel("preview_slide_guide")
                    .alwaysShow(false)
                    .addGuidePage(GuidePage.m()
                        .setBackgroundColor(Color.parseColor("#B3000000"))
                        .setLayoutRes(R.layout.layout_guide_slide)
                        .setOnLayoutInflatedListener { _, _ -> }
                    )
                    .c()
                guide.n()
                // remove the guide on its own after five seconds
                delay(5000)
                if (guide.k()) guide.l()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun showRetentionVip(bean: ComboBeans.ComboBean) {
        val retentionDialog = DialogRetentionVip()
        val bundle = Bundle()
        // The dialog reads the combo from the "input" argument key.
        bundle.putSerializable("input", bean)
        retentionDialog.arguments = bundle
        retentionDialog.show(supportFragmentManager, "dialogRetentionVip")
    }

    private fun showVipDialog(pageFrom: Int, eventType: Int) {
        // The anime check comes before `mid`, so an anime template reports 4 whatever its `mid`
        // is. For the other cases, mid 0 maps to 1, mid 1 to 3, mid 2 to 2, and anything else to
        // 0.
        val recordType = when {
            mCurTemplate?.isAiAnimeType == true -> 4
            mCurTemplate?.mid == 0 -> 1
            mCurTemplate?.mid == 1 -> 3
            mCurTemplate?.mid == 2 -> 2
            else -> 0
        }
        // The tag is null for any `mid` outside 0 to 2.
        val tagBiz =when {
            mCurTemplate?.mid == 0 -> AppConstants.singleFacePayTag
            mCurTemplate?.mid == 1 -> AppConstants.pictureFacePayTag
            mCurTemplate?.mid == 2 -> AppConstants.doubleFacePayTag
            else -> null
        }
        DialogMember.newInstance(
            PurchaseEventPoint(
                eventType = eventType,
                pageFrom = pageFrom,
                recordType = recordType,
                functionConfigId = mCurTemplate?.id,
                bannerId = mCurTemplate?.banner_id,
                templateModuleType = mCurTemplate?.type,
                templateMid = mCurTemplate?.mid,
                templateTagId = tagBiz,
                templateCategory = "swap_face",
                templateTagName = mCurTemplate?.name
            ),
            interstitialManager,
            {
                // Light-shadow templates open `ArtFontUI` with the template in place of a face
                // swap.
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
     * The checks run in priority order. Video-anime templates go straight to the presenter with no
     * VIP check. Light-shadow templates go to the VIP check before any face validation. After
     * that, double-face, multi-image and single-image rules apply.
     */
    private fun swapFaceLogic() {
        if (mCurTemplate != null && mCurTemplate!!.isVideoAnimeType) {
            presenter?.startFaceTask(template = mCurTemplate)
        } else {
            if (mCurTemplate != null && mCurTemplate!!.isLightShadowCharacter) {
                vipCheck()
                return
            }
            if (isDouble) {
                // Once a material exists, one face in either slot is enough. With no material at
                // all, the chooser opens in double mode.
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
                    // If the adapter is null, nothing happens at all: no dialog and no error.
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
                        // A stored path whose file has since gone reports an error instead of
                        // reopening the chooser.
                        if (FileUtils2.isPathExists(mCurFacePath)) {
                            vipCheck()
                        } else {
                            showError(App.getInstance().getString(R.string.file_exist))
                        }
                    }
                }
            }
        }
    }

    class PageTemplateParam(var pageIndex: Int, var end: Int) : Serializable {
        /**
         * The page size is fixed at 10 and is not set by the constructor.
         */
        val pageSize = 10
    }

    class AutoFetchParam : Serializable {
        var page = 0
        var endIndex = 0
        var pageSize = 0

        companion object
    }

    companion object
}
