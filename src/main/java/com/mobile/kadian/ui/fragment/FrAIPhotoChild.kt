/*
 * Shows one tab's AI photo items in a two-column staggered grid and pages them through the view
 * model. initView reads the tab type from the arguments, then wires the load-state wrapper, the
 * grid and the pull-to-refresh and load-more callbacks, each of which calls getAIPhotoData with
 * that type. lazyLoad starts the first fetch. createObserver hands each result to applyLoadResult,
 * which updates the adapter, the load-state view and the refresh layout together. A tap opens the
 * detail screen with the tapped item.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.databinding.FrAiPhotoChildBinding
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.activity.AiPhotoDetailUI
import com.mobile.kadian.ui.adapter.AIPhotoListItemAdapter
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import app.core.UserSession
import app.helper.applyLoadResult
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService
import com.blankj.utilcode.util.SizeUtils

class FrAIPhotoChild : BaseVmFragment<FrAiPhotoChildBinding, QuickAiPhotoViewModel>(),
    OnItemClickListener {
    private var templateAdapter: AIPhotoListItemAdapter? = null

    private var titleType = 0
    private var titleIndex = 0
    /**
     * Set only in initView. lazyLoad and the observer touch it, so calling either before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<*>

    override fun initView(view: View) {
        super.initView(view)
        arguments?.let {
            // A missing key leaves type 0 and index 0.
            titleType = it.getInt(TITTLE_TYPE, 0)
            titleIndex = it.getInt(TITLE_INDEX, 0)
        }
        // The lambda is the retry action. It reads loadsir only when it runs, after the assignment
        // has finished.
        loadsir = binding.mRefresh.mRefreshLayout.attachLoadService {
            loadsir.hideEmptyView()
            // The refresh and retry paths pass true; only load-more passes false.
            mViewModel.getAIPhotoData(true, titleType)
        }
        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        templateAdapter = AIPhotoListItemAdapter()
        // The 10dp spacing is converted to pixels before it reaches the decoration.
        binding.mRefresh.mRvList.setupRecyclerView(
            layoutManager,
            templateAdapter!!
        ).addItemDecoration(
            GridSpaceItemDecoration(SizeUtils.dp2px(10f), true).apply { setNoShowSpace(0, 0) })
        binding.mRefresh.mRefreshLayout.setupSmartRefresh({
            mViewModel.getAIPhotoData(true, titleType)
        }, {
            mViewModel.getAIPhotoData(false, titleType)
        })
        templateAdapter?.setOnItemClickListener(this)
        binding.mRefresh.mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reassigns spans when the staggered grid scrolls back to its top rows
                val firstVisibleItemPositions = IntArray(2)
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
                // Operator precedence ties the idle check to column 0 only. Positions [1,5] when
                // idle invalidate, and so do [4,1] while dragging.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPositions[0] == 1) || firstVisibleItemPositions[1] == 1
                ) {
                    layoutManager.invalidateSpanAssignments()
                }

            }
        })


    }

    override fun lazyLoad() {
        loadsir.hideEmptyView()
        mViewModel.getAIPhotoData(true, titleType)

    }

    override fun createObserver() {
        mViewModel.aiPhotoDataState.observe(viewLifecycleOwner) {
            // The unchecked cast lets the shared helper treat this adapter's ImageItem data as
            // Any.
            applyLoadResult(it, templateAdapter!! as BaseQuickAdapter<Any, *>, loadsir, binding.mRefresh.mRefreshLayout, 1)
        }
    }

    override fun onDestroyView() {
        // Dropping both references keeps the adapter and its views from outliving the destroyed
        // view.
        templateAdapter = null
        binding.mRefresh.mRvList.adapter = null
        super.onDestroyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null adapter yields a null bean, which is still put into the bundle.
        val templateDetailBean =
            if (templateAdapter != null) templateAdapter?.data?.get(position) as ImageItem? else null
        val targetBundle = Bundle()
        targetBundle.putParcelable("ai_photo_bean", templateDetailBean)
        UserSession.startFromFragment(this, AiPhotoDetailUI::class.java, targetBundle, true)

    }

    companion object {
        /**
         * Keys that callers use when building this fragment's arguments.
         */
        const val TITTLE_TYPE = "ai_photo_type"
        const val TITLE_INDEX = "ai_photo_index"
    }
}
