/*
 * Shows generated result images from a serializable ResImage list in a two-column staggered grid.
 * From this grid the user can save every image or open one in the full-screen preview. obtainData
 * reads the list and a photo-type flag from the saved-state bundle if there is one, otherwise from
 * the launching intent. onSaveInstanceState writes both back under the same keys, so a recreated
 * screen gets them again. initView builds the list and start fills the adapter from resImages. The
 * download button sends each item's non-empty m value to the presenter, which reports back through
 * saveSuccess; most other view callbacks are left empty.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import app.core.UserSession
import app.files.TextGradient
import app.ui.attachLoadService
import app.ui.setupRecyclerView
import aiface.MergedGoldData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoResultBinding
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ResImage
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import com.mobile.kadian.ui.adapter.AiPhotoResultAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import loadmore.LoadMoreView
import com.mobile.kadian.base.bean.AiPhotoListState
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils

class AiPhotoResultActivity :
    BaseMvpActivity<ActivityAiPhotoResultBinding, PortraitView, PhotoView2>(),
    PortraitView,
    OnItemClickListener {
    /**
     * Holds the load-state wrapper that initView attaches around the refresh layout.
     */
    private var loadsir: LoadService<*>? = null

    /**
     * Starts with an empty list; start replaces its data with resImages, and the download button
     * reads its items.
     */
    private val mAdapter: AiPhotoResultAdapter by lazy {
        AiPhotoResultAdapter(ArrayList())
    }

    /**
     * Results passed in by the caller; obtainData returns false when no list is found. The preview
     * screen receives this same list, so grid positions match its pages.
     */
    private var resImages: ArrayList<ResImage>? = null

    /**
     * Restored with resImages across recreation; defaults to 0 when neither the bundle nor the
     * intent carries it.
     */
    private var photoType: Int = 0

    /**
     * Used only as the category reported with the save-click event.
     */
    private var aiPhotoType: AIPhotoType = AIPhotoType.DEFAULT


    /**
     * Each key is used both for the launching intent and for the saved-state bundle.
     */
    companion object {
        const val KEY_RESULT_IMAGE: String = "key_result_image"
        const val KEY_PHOTO_TYPE: String = "key_photo_type"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        val viewBinding = binding

        // Only 0 gives QUICK_PHOTO; any other value, for example 1 or 2, maps to MODEL_PHOTO.
        aiPhotoType = when(photoType) {
            0 -> AIPhotoType.QUICK_PHOTO
            else -> AIPhotoType.MODEL_PHOTO
        }

        // Four colour stops at offsets 0, 0.25, 0.75 and 1 give the save description a repeating
        // gradient.
        TextGradient.applyRepeatingGradient(binding.tvSaveDes,
            intArrayOf(
                Color.parseColor("#FFF3F3"), Color.parseColor("#F3FAFF"),
                Color.parseColor("#FFAFAF"), Color.parseColor("#FFF8E7")
            ),
            floatArrayOf(0f, 0.25f, 0.75f, 1f)
        )

        viewBinding.title.titleBackIv.setOnClickListener {
            finish()
        }
        viewBinding.title.titleTemplateNameTv.text = getString(2131952683)
        loadsir = attachLoadService(viewBinding.refreshLayout.mRefreshLayout) {}
        // Pull-to-refresh and load-more on the refresh layout are both turned off and pure scroll
        // mode is on, so the list shows just the batch it was given.
        viewBinding.refreshLayout.mRefreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.mRvList.setupRecyclerView(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            mAdapter
        ).apply {
            // Puts a 10dp gap between grid cells.
            val mItemDecoration = GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true)
            mItemDecoration.setNoShowSpace(0, 0)
            addItemDecoration(mItemDecoration)
        }
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        // Any load-more request from the adapter is ended at once, because the whole result set is
        // already in memory.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
        mAdapter.setOnItemClickListener(this)
        viewBinding.refreshLayout.mRefreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.mRefreshLayout.setEnablePureScrollMode(true)

        viewBinding.refreshLayout.mRefreshLayout.setOnRefreshListener {
        }
        viewBinding.mTvDownload.setOnClickListener {
            teAIPhotoEvent(AIPhotoActionType.photograph_save_click, aiPhotoType)
            // An empty adapter and a list whose every m is empty show the same message. Otherwise
            // only non-empty URLs are sent; for example, three items with one blank m send two
            // URLs.
            if (mAdapter.data.isNotEmpty()) {
                val urls = mAdapter.data.filter {
                    !TextUtils.isEmpty(it.m)
                }.map {
                    it.m
                }
                if (urls.isNotEmpty()) {
                    mPresenter?.downloadImages(urls as ArrayList<String>)
                } else {
                    showError(getString(R.string.str_please_select_photos))
                }
            } else {
                showError(getString(R.string.str_please_select_photos))
            }

        }
    }

    /**
     * Saved state wins over the intent. With a bundle, both values come from it, and a missing
     * image key gives null. Without one, both come from the intent extras. The result is false
     * only when no image list was found.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        resImages =
            if (bundle != null) bundle.getSerializable(KEY_RESULT_IMAGE) as ArrayList<ResImage>?
            else intent.getSerializableExtra(KEY_RESULT_IMAGE) as ArrayList<ResImage>?
        photoType = bundle?.getInt(KEY_PHOTO_TYPE,0)?:intent.getIntExtra(
            KEY_PHOTO_TYPE, 0)
        return resImages != null
    }

    /**
     * Passes the full resImages list plus the tapped index, so the preview opens on that image;
     * the index matches because the adapter was filled from the same list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        UserSession.startActivityWithBundle(this,
            AiPhotoResultPreviewActivity::class.java,
            Bundle().apply {
                putSerializable(AiPhotoResultPreviewActivity.KEY_RESULT_IMAGE, resImages)
                putInt(AiPhotoResultPreviewActivity.KEY_IMAGE_POSITION, position)
            }, true)
    }

    /**
     * Stores exactly the keys obtainData reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_RESULT_IMAGE, resImages)
        outState.putInt(KEY_PHOTO_TYPE, photoType)
    }

    /**
     * Presenter callback after downloadImages succeeds; showError is reused to show the
     * saved-to-album message.
     */
    override fun saveSuccess() {
        showError(getString(R.string.str_saved_album))
    }


    /**
     * Does nothing when resImages is null, leaving the grid empty.
     */
    override fun start() {
        resImages?.let { mAdapter.setList(it) }
    }

    override fun getLocalCameraFace(result: List<CameraFaceBean>) {

    }

    override fun aiPhotoModelList(models: AiPhotoModelListBean, isMoreModel: Boolean) {

    }


    override fun getUserInfo(userBean: UserBean) {

    }

    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {

    }

    override fun delModel() {

    }
    override fun getGoldNum(bean: CurrentGoldBean, isStore: Boolean) {}

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isStore: Boolean) {}

    override fun createTxReals() {
    }

    override fun createPortraitTask() {
    }


    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {
    }

    fun countPreview(count: AICountResultBean) {
    }

    override fun createPresenter(): PhotoView2 {
        return AIPhotoPresenter()
    }

    override fun aiPhotoMaterial(imageItems: AiPhotoListState<*>, banner: Banner?) {

    }
}
