/*
 * Shows a two-column staggered grid of templates for one banner id. The id is read in obtainData
 * from saved state or the launching intent, and written back in onSaveInstanceState. initView
 * builds the load-state wrapper, the list and its refresh callbacks, and start then shows the
 * loading view and asks the view model for data. Results come back through bannerInfoData, which
 * createObserver hands to applyLoadResult with the adapter, the load-state wrapper and the refresh
 * layout. Errors arrive through errorMessage, and item taps go to the view model with the whole
 * list, the tapped item and the banner id.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.databinding.ActivityPhotoExpressionBinding
import com.mobile.kadian.ui.adapter.TemplateAdapter
import com.mobile.kadian.ui.viewmodel.PhotoExpressionViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.mobile.kadian.util.ext.loadServiceInit
import com.mobile.kadian.util.ext.init
import com.mobile.kadian.util.ext.showLoading
import app.helper.applyLoadResult
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService
import app.files.ClickFrequencyChecker

/**
 * 写真表情列表
 */
class PhotoExpressionListUI : BaseVmActivity<ActivityPhotoExpressionBinding,PhotoExpressionViewModel>(),OnItemClickListener{

    companion object{
        const val KEY_PHOTO_BANNER_ID = "key_photo_banner_id"
    }
    /**
     * Assigned only in initView, but start and the retry callback both call showLoading on it, so
     * initView has to run before either of them.
     */
    private lateinit var loadsir: LoadService<Any>
    private val templateAdapter: TemplateAdapter by lazy { TemplateAdapter() }
    private var bid:Int = 0

    override fun createObserver() {
        mViewModel.bannerInfoData.observe(this, Observer {
            applyLoadResult(it,templateAdapter as BaseQuickAdapter<Any, *>,loadsir,binding.refreshLayout.mRefreshLayout,1)
        })

        mViewModel.errorMessage.observe(this, Observer {
            showError(it)
        })
    }



    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        // The callback reads loadsir, so it works only when it is invoked after this assignment
        // returns. It reloads with true, as start does.
        loadsir = loadServiceInit(binding.refreshLayout.mRefreshLayout){
            loadsir.showLoading()
            //加载
            mViewModel.getBannerListData(true,bid)
        }
        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val rv = binding.refreshLayout.mRvList.init(
            layoutManager, templateAdapter
        )
        // With no item animator, data changes are redrawn without item animations.
        rv.itemAnimator = null
        val decoration = GridSpaceItemDecoration(SizeUtils.dp2px(10f), true)
        decoration.setNoShowSpace(0, 0)
        rv.addItemDecoration(decoration)
        // The first callback requests with true and the second with false, both for the same bid.
        binding.refreshLayout.mRefreshLayout.init({
            mViewModel.getBannerListData(true,bid)
        }, {
            mViewModel.getBannerListData(false,bid)
        })
        binding.refreshLayout.mRvList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                //第一个完全可见的item
                val findFirstCompletelyVisibleItemPositions =
                    IntArray(2) //[0, 0]
                layoutManager.findFirstCompletelyVisibleItemPositions(findFirstCompletelyVisibleItemPositions)
                // Span assignments are cleared when scrolling is idle and the first column's first
                // fully visible item is position 1. They are also cleared whenever the second
                // column's is position 1, in any scroll state. For example, positions [1, 0] while
                // settling leave the assignments as they are.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && findFirstCompletelyVisibleItemPositions[0] == 1) || findFirstCompletelyVisibleItemPositions[1] == 1) {
                    layoutManager.invalidateSpanAssignments()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        templateAdapter.setOnItemClickListener(this)
    }

    override fun start() {
        loadsir.showLoading()
        mViewModel.getBannerListData(true,bid)
    }

    override fun obtainData(bundle: Bundle?): Boolean {
        // A non-null bundle wins even when it lacks the key, which gives 0 without reading the
        // intent extra. With no bundle, the intent extra is used, with 0 as the default.
        bid = bundle?.getInt(KEY_PHOTO_BANNER_ID,0) ?: intent.getIntExtra(KEY_PHOTO_BANNER_ID,0)
        // Returns false whenever no non-zero id was found.
        return bid != 0
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Fast repeated taps are dropped before they reach the view model.
        if (ClickFrequencyChecker.isFastClick()) return
        mViewModel.toPreviewBannerList(this,templateAdapter.data,templateAdapter.data[position],bid)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PHOTO_BANNER_ID,bid)
    }
}
