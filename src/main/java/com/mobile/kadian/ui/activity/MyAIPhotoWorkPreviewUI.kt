/*
 * Shows a list of local AI photo paths as a non-autoplaying banner that opens on a chosen page,
 * with a button that saves every image in the list to the album. obtainData reads resImages,
 * currentIndex and photoType from saved state or the launching intent. initView then hands
 * resImages to initBanner, which creates the pages and jumps to currentIndex. onSaveInstanceState
 * stores those three values under the keys obtainData reads, and createObserver reports save
 * outcomes from the view model's aiPhotoSaveDataState.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoWorkPreviewBinding
import com.mobile.kadian.ui.adapter.MyAIPhotoWorkPreviewAdapter
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.zhpan.bannerview.indicator.DrawableIndicator
import com.zhpan.indicator.base.IIndicator
import app.files.PermissionHelper
import helper.parseState

class MyAIPhotoWorkPreviewUI : BaseVmActivity<ActivityAiPhotoWorkPreviewBinding, QuickAiPhotoViewModel>() {

    companion object{
        /**
         * Must match the key the grid screen builds from its own constant plus "_preview", or the
         * list arrives empty.
         */
        const val KEY_AI_PHOTO_LOCAL_RESULT_PREVIEW = "key_ai_photo_local_result_preview"
        const val KEY_AI_PHOTO_LOCAL_INDEX = "key_ai_photo_local_index"
        const val KEY_AI_PHOTO_TYPE = "key_ai_photo_type"
    }

    private var photoType: Int = 0
    private var resImages: ArrayList<String> = arrayListOf()
    /**
     * Page to open on; read once in obtainData and handed to setCurrentItem after the banner has
     * its data.
     */
    private var currentIndex: Int = 0
    private var aiPhotoType: AIPhotoType= AIPhotoType.DEFAULT

    override fun initView() {
        super.initView()
        // 0 selects QUICK_PHOTO and any other value selects MODEL_PHOTO; it is used only for the
        // save analytics event.
        aiPhotoType = if(photoType==0) AIPhotoType.QUICK_PHOTO else AIPhotoType.MODEL_PHOTO
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_photo_work_local_title)
        initBanner(binding,resImages)
        binding.tvSaveAlbum.setOnClickListener{
            teAIPhotoEvent(AIPhotoActionType.photograph_save_click,aiPhotoType)
            // Saving runs only after the image read permissions are granted, and it covers all of
            // resImages, not just the page on screen.
            PermissionHelper.requestPermissionsInternal(this,{ granted ->
                if (granted) {
                    mViewModel.saveToAlbum(this,resImages)
                }
            },*PermissionConfig.getReadPermissionArray(this, SelectMimeType.ofImage()))
        }
    }
    /** 初始化轮播相关操作，包括适配器及指示器 */
    private fun initBanner(binding: ActivityAiPhotoWorkPreviewBinding, resData: List<String>) {
        binding.banner.apply {
            // 绑定生命周期
            registerLifecycleObserver(lifecycle)
            // 初始化适配器
            setAdapter(MyAIPhotoWorkPreviewAdapter(context))
            // 禁用ViewPager的自动滚动功能
            setAutoPlay(false )
            // 设置Banner的页面样式
            setPageStyle(0)
            // Swaps in the drawable-based indicator built by getDrawableIndicator.
            setIndicatorView(getDrawableIndicator())
            setIndicatorSlideMode(0)
            setIndicatorVisibility(View.VISIBLE)
            setIndicatorGravity(0)
            create(resData)
            // Called after create so the pages exist before the banner moves to the requested
            // index.
            setCurrentItem(currentIndex)
        }
    }
    /**
     * Builds a drawable dot indicator with a gap dimension between dots. The selected and
     * unselected gray shapes are passed in that order. One dimension fills three of the four size
     * arguments, and a smaller one fills the third.
     */
    private fun getDrawableIndicator(): IIndicator {
        val normalWidth = resources
            .getDimensionPixelOffset( R.dimen.qb_px_8)
        return DrawableIndicator(this)
            .setIndicatorGap(resources.getDimensionPixelOffset( R.dimen.qb_px_15))
            .setIndicatorDrawable(
                R.drawable.shape_indicator_selected_gray,
                R.drawable.shape_indicator_unselected_gray
            )
            .setIndicatorSize(
                normalWidth, normalWidth, resources
                    .getDimensionPixelOffset( R.dimen.qb_px_5), normalWidth
            )
    }
    override fun createObserver() {
        mViewModel.apply {
            // Same handling as the grid screen: success shows the view model's saved notice, and
            // failure shows the state's error message.
            aiPhotoSaveDataState.observe(this@MyAIPhotoWorkPreviewUI, Observer{ aiPhotoUiState ->
                parseState(
                    aiPhotoUiState,
                    onSuccess = {
                        mViewModel.showSuccessSave2Album(this@MyAIPhotoWorkPreviewUI)
                    },
                    onError = {
                        this@MyAIPhotoWorkPreviewUI.showError(it.errorMessage)
                    }
                )
            })
        }

    }
    override fun start() {

    }

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        // Saved state takes precedence so recreation keeps both the list and the index; a missing
        // list becomes empty, and a missing index becomes 0.
        if(savedInstanceState!=null){
            resImages = savedInstanceState.getStringArrayList(KEY_AI_PHOTO_LOCAL_RESULT_PREVIEW)?: arrayListOf()
            currentIndex = savedInstanceState.getInt(KEY_AI_PHOTO_LOCAL_INDEX,0)
        }else{
            resImages = intent.getStringArrayListExtra(KEY_AI_PHOTO_LOCAL_RESULT_PREVIEW)?: arrayListOf()
            currentIndex = intent.getIntExtra(KEY_AI_PHOTO_LOCAL_INDEX,0)
        }
        // Once savedInstanceState exists, getInt always yields a value (0 if absent), so the
        // intent is consulted only on a fresh launch.
        photoType = savedInstanceState?.getInt(KEY_AI_PHOTO_TYPE,0)?: intent.getIntExtra(KEY_AI_PHOTO_TYPE,0)
        // False when no image path was received.
        return  resImages.isNotEmpty()
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_AI_PHOTO_LOCAL_RESULT_PREVIEW, resImages)
        outState.putInt(KEY_AI_PHOTO_LOCAL_INDEX, currentIndex)
        outState.putInt(KEY_AI_PHOTO_TYPE, photoType)
    }
}
