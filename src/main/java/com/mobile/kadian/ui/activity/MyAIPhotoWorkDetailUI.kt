/*
 * Shows a list of local AI photo paths as a two-column staggered grid, saves all of them to the
 * album on request, and opens the preview screen at a tapped position. obtainData fills resImages
 * and photoType from saved state or the launching intent. initView then builds the list and
 * handlers from those values, and onSaveInstanceState writes them back under the same keys.
 * createObserver turns save results from the view model into a success notice or an error message.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoWorkDetailBinding
import com.mobile.kadian.ui.adapter.MyAIPhotoWorkDetailAdapter
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.core.UserSession
import app.files.PermissionHelper
import helper.parseState
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.files.ScreenUtils

class MyAIPhotoWorkDetailUI : BaseVmActivity<ActivityAiPhotoWorkDetailBinding, QuickAiPhotoViewModel>(),
    OnItemClickListener {

    companion object{
        /**
         * Used both for the incoming intent extra and for saved state, so a restored activity
         * finds its list under the same key as a fresh launch.
         */
        const val KEY_AI_PHOTO_LOCAL_RESULT = "key_ai_photo_local_result"
        const val KEY_AI_PHOTO_TYPE = "key_ai_photo_type"
    }

    private var photoType: Int = 0
    private var resImages: ArrayList<String> = arrayListOf()
    /** 列表适配器 */
    private val mAdapter by lazy { MyAIPhotoWorkDetailAdapter() }
    /**
     * Only tags the save analytics event; it stays DEFAULT until initView derives it from
     * photoType.
     */
    private var aiPhotoType: AIPhotoType= AIPhotoType.DEFAULT

    override fun initView() {
        super.initView()
        // Needs obtainData to have set photoType first: 0 maps to QUICK_PHOTO, and any other
        // value, such as 1 or 2, maps to MODEL_PHOTO.
        aiPhotoType = if(photoType==0) AIPhotoType.QUICK_PHOTO else AIPhotoType.MODEL_PHOTO
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_photo_work_local_title)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvWork.setupRecyclerView(layoutManager,mAdapter).apply {
            // 10 dp converted to pixels for the gap between grid cells.
            val space = ScreenUtils.dp2px(10f)
            addItemDecoration(GridSpaceItemDecoration(space, true).apply {
                setNoShowSpace(0, 0)
            })
        }
        mAdapter.setList(resImages)
        mAdapter.setOnItemClickListener(this)
        binding.tvSaveAlbum.setOnClickListener{
            teAIPhotoEvent(AIPhotoActionType.photograph_save_click,aiPhotoType)
            // The tap is logged before permission is asked; only a granted result saves, and
            // saveToAlbum receives the whole list rather than one item, while a denial does
            // nothing here.
            PermissionHelper.requestPermissionsInternal(this,{ granted ->
                if (granted) {
                    mViewModel.saveToAlbum(this,resImages)
                }
            },*PermissionConfig.getReadPermissionArray(this, SelectMimeType.ofImage()))
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            aiPhotoSaveDataState.observe(this@MyAIPhotoWorkDetailUI, Observer{ aiPhotoUiState ->
                parseState(
                    aiPhotoUiState,
                    onSuccess = {
                        mViewModel.showSuccessSave2Album(this@MyAIPhotoWorkDetailUI)
                    },
                    onError = {
                        this@MyAIPhotoWorkDetailUI.showError(it.errorMessage)
                    }
                )
            })
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle().apply {
            // The key becomes "key_ai_photo_local_result_preview", which equals the preview
            // screen's KEY_AI_PHOTO_LOCAL_RESULT_PREVIEW, so the full list travels and position
            // picks the first page shown.
            putStringArrayList(KEY_AI_PHOTO_LOCAL_RESULT + "_preview",resImages)
            putInt(MyAIPhotoWorkPreviewUI.KEY_AI_PHOTO_LOCAL_INDEX,position)
        }
        UserSession.startActivityWithBundle(
            this,
            MyAIPhotoWorkPreviewUI::class.java,
            bundle,
            true
        )
    }

    override fun start() {

    }

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        // Saved state is preferred over the intent so a recreated activity keeps its list, and a
        // missing list becomes empty instead of null.
        resImages = if (savedInstanceState != null) {
            savedInstanceState.getStringArrayList(KEY_AI_PHOTO_LOCAL_RESULT) ?: arrayListOf()
        } else {
            intent.getStringArrayListExtra(KEY_AI_PHOTO_LOCAL_RESULT) ?: arrayListOf()
        }
        // When the bundle exists, getInt returns a non-null Int (0 if absent), so the intent is
        // read only when savedInstanceState is null.
        photoType = savedInstanceState?.getInt(KEY_AI_PHOTO_TYPE,0)?: intent.getIntExtra(KEY_AI_PHOTO_TYPE,0)
        // Reports whether there is anything to show; an empty or missing list yields false.
        return  resImages.isNotEmpty()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_AI_PHOTO_LOCAL_RESULT, resImages)
        outState.putInt(KEY_AI_PHOTO_TYPE, photoType)
    }
}
