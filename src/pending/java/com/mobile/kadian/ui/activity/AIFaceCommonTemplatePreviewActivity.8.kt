package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.adapter.MoreAiFaceImgAdapter
import com.mobile.kadian.ui.adapter.VideoAdapter
import com.mobile.kadian.ui.dialog.DialogFaceTip
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogReport
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmField
import java.io.Serializable
import aiface.AiFacePresenter4
import ads.AdPlacementConfig
import app.ai.contract.TemplateDetailView
import app.core.AppConstants
import app.core.AppFlags
import app.files.ImageLoader
import app.files.TemplateHelper
import billing.BillingService
import cache2.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4?>(), TemplateDetailView,
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {
    private var interstitialManager: MaxInterstitialManager? = null
    private var mAdapter: VideoAdapter? = null
    private var mCurPos = 0
    var mCurTemplate: AIFaceTemplateBean? = null
    var mFacedapter: CameraFaceAdapter? = null
    private var mFaceAdapter: CameraFaceAdapter? = null
    private var mFaceBAdapter: CameraFaceAdapter? = null
    var mImagePathList: MutableList<CameraFaceBean?>? = null
    private var mImagePathAList: MutableList<CameraFaceBean?>? = null
    private var mImagePathBList: MutableList<CameraFaceBean?>? = null
    private var mMoreImgFaceList: MutableList<MoreImgFaceBean>? = null
    private var moreAiFaceImgAdapter: MoreAiFaceImgAdapter? = null
    var mCurFacePath: String? = null
    private var mCurFaceAPath: String? = null
    private var mCurFaceBPath: String? = null
    private var swappingType = 0

    @BindView(R.id.rootView)
    @JvmField
    var rootView: ConstraintLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    @BindView(R.id.fl_pic_a)
    @JvmField
    var mFlPicA: FrameLayout? = null

    @BindView(R.id.fl_pic_b)
    @JvmField
    var mFlPicB: FrameLayout? = null

    @BindView(R.id.iv_pic_a)
    @JvmField
    var mIvPicA: AppCompatImageView? = null

    @BindView(R.id.iv_pic_b)
    @JvmField
    var mIvPicB: AppCompatImageView? = null
    private var isDouble = false
    private var moreFaceNew = false

    @OnClick(
        2131363688, 2131363345, 2131363339, 2131362983, 2131362984, 2131362753, 2131362754, 2131362940,
        2131362410, 2131363404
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
                presenter!!.collectTemplate(
                    mCurTemplate!!.id,
                    swappingType,
                    if (mAdapter?.videos!![mCurPos].is_collect) 1 else 0
                )
            }
        } else if (id == R.id.mTvScanCollection) {
            if (presenter != null) {
                if (mCurTemplate != null) {
                    // The banner id is passed to the presenter as a string.
                    presenter!!.loadBanner(mCurTemplate!!.banner_id.toString() + "")
                }
            }
        } else if (id == R.id.mMaterialATv || id == R.id.mIvMaterialA) {
            switchToMaterialA()
        } else if (id == R.id.mMaterialBTv || id == R.id.mIvMaterialB) {
            switchToMaterialB()
        }
    }

    override fun onBackPressed() {
        // TemplateHelper gets two exits. The first finishes only from the interstitial's callback.
        // The second finishes at once.
        TemplateHelper.handleTemplatePreview(
            swappingType, mCurTemplate,
            {
                interstitialManager?.showAdIfReady(AdPlacementConfig.interstitialPlacement()) { finish() }
            })
        {
            finish();
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
            // The interstitial manager is created only when ads are allowed. The banner also needs
            // privacy acceptance.
            if (AppFlags.getInstance().isAdAllowed) {
                interstitialManager = MaxInterstitialManager(this@AIFaceCommonTemplatePreviewActivity)
                if (AppConstants.privacyAccepted) {
                    loadBannerAd()
                }
            }
        }
    }

    /**
     * An auto-fetched template is shown as a one-item list, with load-more turned off.
     */
    override fun onAutoFetchTemplateComplete(bean: AIFaceTemplateBean) {
        if (refreshLayout != null) {
            refreshLayout?.setEnableLoadMore(false)
        }
        val list = arrayListOf<AIFaceTemplateBean>()
        list.add(bean)
        initData(list)
    }

    override fun onDestroy() {
        // EventBus is unregistered before super.onDestroy().
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        LogUtils.k("onDestroy")
        // The adapter's player is released here, and the billing connection is ended when the
        // screen is destroyed.
        mAdapter?.releasePlayer()
        BillingService.endConnection()
    }

    /**
     * pageSize is fixed at 10 and is not a constructor argument. Only pageIndex can change after
     * construction.
     */
    class PageTemplateParam(var pageIndex: Int, val end: Int) : Serializable {
        val pageSize: Int = 10;
    }

    /**
     * All three fields start at 0 and are set after construction. Serializable lets the object go
     * into an Intent or Bundle.
     */
    class AutoFetchParam() : Serializable {
        var page: Int = 0;
        var endIndex: Int = 0;
        var pageSize: Int = 0;

        companion object
    }

    companion object


    override fun onDialogDismissed(mBean: ComboBeans.ComboBean?) {
        showRetentionVip(mBean)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // In two-face mode, taps are routed by adapter identity to list A or list B. Otherwise one
        // face list and the multi-image slot list are used.
        if (isDouble) {
            if (moreFaceNew) {
                if (adapter === mFaceAdapter) {
                    if (mImagePathAList != null && position >= 0) {
                        if (position < mImagePathAList!!.size) {
                            val bean = mImagePathAList!![position]
                            // Null entries and taps on the entry that is already selected change
                            // nothing. The cache is not rewritten for them.
                            if (bean != null && !bean.isSelected) {
                                // In the A list, entry 0 stands for "no face" and stores an empty
                                // path. That empty path is cached as well, and the empty check
                                // below hides the A preview.
                                mCurFaceAPath = if (position == 0) "" else bean.path
                                if (mFaceAdapter != null) {
                                    mFaceAdapter!!.setSelect(position)
                                    CacheManager.getInstance().appCache
                                        .putString("ai_face_select_image_a", mCurFaceAPath)
                                    // An empty A path hides the frame with INVISIBLE rather than
                                    // GONE, so the layout keeps its space.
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
                                // The B list follows the same rule: entry 0 gives an empty path,
                                // and B's cache key and preview are handled the same way as A's.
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
                // This path updates the selection and cache only. The A/B preview frames are left
                // as they are.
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
            // Swap availability is checked again after every A/B list tap, even when the tap
            // changed nothing.
            setSwappingEnable()
        } else {
            if (adapter is CameraFaceAdapter) {
                if (mImagePathList != null) {
                    if (position < mImagePathList!!.size) {
                        val bean = mImagePathList!![position]
                        if (bean != null && !bean.isSelected) {
                            // Only multi-image templates treat entry 0 as "no face". For other
                            // templates every position, including 0, uses the bean's path.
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
                // In a multi-image template, the chosen face path is also written into the
                // selected slot, and the slot list is redrawn.
                if (mCurTemplate != null) {
                    if (mCurTemplate!!.isMoreImg) {
                        if (mFacedapter != null) {
                            if (moreAiFaceImgAdapter != null) {
                                // getSelect() returns -1 when no slot is chosen. In that case no
                                // slot receives the path.
                                if (moreAiFaceImgAdapter?.getSelect() != -1) {
                                    val dataAAAI =
                                        moreAiFaceImgAdapter!!.data[moreAiFaceImgAdapter!!.getSelect()]
                                    dataAAAI.setLocalPath(mCurFacePath)
                                    moreAiFaceImgAdapter!!.notifyDataSetChanged()
                                }
                                // Only slots 0 to 5 are saved, under faceImage1 to faceImage6. Any
                                // other index is not saved.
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
                            // The slot index is capped at 6 to match the six faceImageN cache
                            // keys. It must also be inside the current list.
                            if (position >= 0 && position < 6) {
                                if (position < mMoreImgFaceList!!.size) {
                                    if (moreAiFaceImgAdapter != null) {
                                        moreAiFaceImgAdapter?.setSelect(position)
                                        // The chosen slot index is cached so the same slot can be
                                        // read back from faceImageSelectPos.
                                        CacheManager.getInstance().appCache
                                            .putInt("faceImageSelectPos", position)
                                    }
                                    if (mFacedapter != null) {
                                        val data =
                                            moreAiFaceImgAdapter!!.data[moreAiFaceImgAdapter!!.getSelect()]
                                        // A slot with no local path moves the face list back to
                                        // entry 0, the "no face" entry. Otherwise the face list
                                        // selects the entry whose path matches.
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

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // No child views are handled. Every id falls through to the empty branch.
        when (view.id) {
            else -> {}
        }
    }
}
