/*
 * Shows AI art tasks in a two-column staggered grid, with pull-to-refresh, paging and a banner for
 * tasks that are still generating. Refresh and load-more requests go to the presenter, and the
 * results come back through the view callbacks: showResult replaces the list, showMoreComplete,
 * showMoreEnd and showMoreError handle later pages, and changeProgress and makeLatestAiSuccess
 * report on pending tasks. Finished or failed tasks go into the adapter, while loading tasks are
 * kept in loadingTemplateList. Whether that list is empty decides if rlBtContainer is shown.
 * atomicInteger makes sure loadAiArtResult is requested at most once.
 */
package com.mobile.kadian.ui.activity

import aiface.AiArtListPresenter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.databinding.ActivityAiArtListBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AiArtListAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import app.ai.contract.AiResultView
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TrackingEvent
import app.files.UmEventTracker
import logging.Logger
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupSwipeRefresh
import app.ui.setupRecyclerView
import app.ui.showEmptyWithMessage
import com.blankj.utilcode.util.SizeUtils
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class AiArtListActivity : BaseBindingActivity<ActivityAiArtListBinding, AiArtListPresenter>(), AiResultView, com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.chad.library.adapter.base.listener.OnItemClickListener, com.chad.library.adapter.base.listener.OnItemChildClickListener {

    /**
     * Assigned in onViewCreated; showPageLoading, pageError and showResult use it, so they must
     * not run before onViewCreated.
     */
    private lateinit var loadsir: com.kingja.loadsir.core.LoadService<*>
    private val mAdapter: AiArtListAdapter by lazy { AiArtListAdapter(arrayListOf()) }
    /**
     * Holds tasks whose isLoading() is true, and these never enter the adapter. showResult clears
     * and refills it, while showMoreComplete only appends, so the list grows across pages until
     * the next full refresh.
     */
    private val loadingTemplateList = mutableListOf<AiArtTaskResult>()
    /**
     * Counts calls to loadAiArtResult made from showResult, which calls it only while the count is
     * 0. Nothing resets it, so later refreshes with pending tasks do not call it again.
     */
    val atomicInteger = AtomicInteger(0)

    override fun changeProgress(progress: Int) {
        // For a progress of 42, the label reads "42%" followed by the magic_generating string.
        binding.tvBtContent.text = progress.toString() + "%" + getString(R.string.magic_generating)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.topTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init()
    }

    override fun inject() {
        presenter = AiArtListPresenter()
    }


    /**
     * A null result does nothing; otherwise the banner is hidden and the task is appended to the
     * end of the grid.
     */
    override fun makeLatestAiSuccess(result: AiArtTaskResult?) {
        result?.let {
           onStatis(TrackingEvent.all_complete.eventId, "4")
            binding.rlBtContainer.visibility = View.GONE
            mAdapter?.addData(it)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingTemplateList.clear()
    }

    /**
     * Runs only for the rl_bt_container child: prefetchConfig always gets the task's tid, and
     * uploadImageFile runs only when imageUrl is non-null.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val task = mAdapter.data[position]
        when (view.id) {
            R.id.rl_bt_container -> {
                task?.let { taskData ->
                    (presenter as? AiArtListPresenter)?.prefetchConfig(taskData.tid)
                }
                task?.imageUrl?.let { imageUrl ->
                    (presenter as? AiArtListPresenter)?.uploadImageFile(imageUrl)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes only the task's image URL, under the key "image_url", to AiAnimeDetailActivity.
        mAdapter.data[position]?.let { task ->
            val bundle = Bundle()
            bundle.putString("image_url", task.imageUrl)
            UserSession.startActivityWithBundle(this, AiAnimeDetailActivity::class.java, bundle, true)
        }
    }

    /**
     * Sends the same arguments, 1 and an empty string, on every load-more.
     */
    override fun onLoadMore() {
        (presenter as? AiArtListPresenter)?.loadTemplatePageForType(1, "")
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The load service's retry callback refreshes with false, while the swipe refresh below
        // passes true.
        loadsir = binding.commonRefresh.mRefreshLayout.attachLoadService({
            (presenter as? AiArtListPresenter)?.refreshTemplates(1, false)
        })
        with(binding) {
            titleTemplateNameTv.text = getString(R.string.gallery_artwork)
            titleBackIv.setOnClickListener {
                finish()
            }
            mIvClose.setOnClickListener {
                rlBtContainer.visibility = View.GONE
            }
        }
        binding.commonRefresh.mRefreshLayout.setupSwipeRefresh {
            (presenter as? AiArtListPresenter)?.refreshTemplates(1, true)
        }
        // The returned RecyclerView has its item animator removed and gets 10dp grid spacing.
        binding.commonRefresh.mRvList.setupRecyclerView(
            layoutManager = CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL),
            adapter = mAdapter
        ).apply {
            itemAnimator=null
            addItemDecoration(GridSpaceItemDecoration(SizeUtils.dp2px(10f),true))
        }
        mAdapter.setOnItemClickListener(this)
        mAdapter.loadMoreModule?.setOnLoadMoreListener(this)
        // Posted to the refresh layout, so the first refresh runs after this setup method has
        // returned.
        binding.commonRefresh.mRefreshLayout.post {
            (presenter as? AiArtListPresenter)?.refreshTemplates(1, false)
        }

        ImageLoader.loadImageSimple(R.drawable.bg_ai_art_list,binding.mIvBg)
    }


    override fun pageError(errorMessage: String?) {
        binding.commonRefresh.mRefreshLayout.isRefreshing = false
        // Uses the str_non_data text when errorMessage is null.
        showEmptyWithMessage(loadsir, errorMessage ?: App.instance.getString(R.string.str_non_data))
    }

    /**
     * Acts only on a non-null path. It records the save with both trackers, shows a dialog with an
     * OK button, empty bottom text and callbacks that do nothing, and then logs the path.
     */
    override fun saveSuccess(filePath: String?) {
        filePath?.let {
            val data: MutableMap<String, String> = HashMap()
            data[AnalyticsEvent.all_save_aiAnime.id] = AnalyticsEvent.all_save_aiAnime.period
            UmEventTracker.onEvent(App.instance, AnalyticsEvent.all_save, data)
            onStatis(TrackingEvent.all_save.eventId, "4")
            val dialogCustomTemplateStateBean =
                DialogCustomTemplateStateBean()
            dialogCustomTemplateStateBean.title = getString(R.string.save_success)
            dialogCustomTemplateStateBean.content = getString(R.string.save_success_desc)
            dialogCustomTemplateStateBean.topBtnStr = getString(R.string.ok)
            dialogCustomTemplateStateBean.bottomBtnStr = ""
            DialogCustomTemplateState.newInstance(dialogCustomTemplateStateBean)
                .setCallback(object : DialogCustomTemplateState.DialogCallback {
                    override fun onTopButtonClick() {
                    }

                    override fun onBottomButtonClick() {
                    }
                })
                .show(supportFragmentManager, "DialogCustomTemplateState")
            Logger.d(filePath)
        }
    }

    override fun showMoreComplete(list: List<*>?) {
        // A null list is treated as empty. The cast is unchecked, so elements of another type
        // would fail when isFail() is called on them.
        @Suppress("UNCHECKED_CAST") val templateList = (list ?: emptyList<AiArtTaskResult>()) as List<AiArtTaskResult>
        binding.commonRefresh.mRefreshLayout.isRefreshing = false
        if (mAdapter != null) {
            // Only failed or succeeded tasks are appended, and loading ones go to
            // loadingTemplateList. For example, a page with 3 finished and 2 loading tasks adds 3
            // cells and leaves the banner visible.
            mAdapter.addData(templateList.filter { it.isFail() || it.isSuccess() })
            loadingTemplateList.addAll(templateList.filter { it.isLoading() })
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        if (loadingTemplateList.isEmpty()) {
            binding.rlBtContainer.visibility = View.GONE
        } else {
            binding.rlBtContainer.visibility = View.VISIBLE
        }
    }

    override fun showMoreEnd() {
        binding.commonRefresh.mRefreshLayout.isRefreshing = false
        mAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun showMoreError(errorMessage: String?) {
        binding.commonRefresh.mRefreshLayout.isRefreshing = false
        mAdapter.loadMoreModule.loadMoreFail()
    }

    override fun showPageLoading() {
        loadsir.hideEmptyView()
    }

    override fun showResult(list: List<*>?) {
        // A null list is treated as empty, in the same way as in showMoreComplete.
        @Suppress("UNCHECKED_CAST") val templateList = (list ?: emptyList<AiArtTaskResult>()) as List<AiArtTaskResult>
        binding.commonRefresh.mRefreshLayout.isRefreshing = false
        loadsir.showSuccess()
        mAdapter?.let {
            // setList replaces the whole grid, and loadingTemplateList is reset to this result's
            // loading tasks. A refresh with no pending tasks therefore hides the banner.
            mAdapter.setList(templateList.filter { it.isFail() || it.isSuccess() })
            loadingTemplateList.clear()
            loadingTemplateList.addAll(templateList.filter { it.isLoading() })
            if (loadingTemplateList.isEmpty()) {
                binding.rlBtContainer.visibility = View.GONE
            } else {
                binding.rlBtContainer.visibility = View.VISIBLE
                // only the first result with pending tasks starts loading them
                if (atomicInteger.get() == 0) {
                    (presenter as? AiArtListPresenter)?.loadAiArtResult()
                    atomicInteger.incrementAndGet()
                }
            }
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity? {
        return this
    }

}
