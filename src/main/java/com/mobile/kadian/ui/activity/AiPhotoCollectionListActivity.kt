/*
 * Lists the user's photo album records with pull-to-refresh, paging and load-state views. loadData
 * and onLoadMore only forward to the presenter; results come back through the AiResultView
 * callbacks. showResultPhotoAlbumRecord replaces the list and showMorePhotoAlbumRecordComplete
 * appends to it. showMoreEnd and showMoreError settle the load-more footer, while pageError and
 * showPageLoading switch the LoadService view. Each result callback shown stops the refresh
 * spinner. Tapping a row opens the save screen for that record's id.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ai.contract.AiResultView
import app.core.UserSession
import app.files.TextGradient
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import aiface.AiFacePresenter3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiMyPhotoCollectionBinding
import com.mobile.kadian.http.bean.PhotoAlbumResult
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.PhotoAlbumRecordAdapter
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.files.ScreenUtils

class AiPhotoCollectionListActivity : BaseBindingActivity<ActivityAiMyPhotoCollectionBinding, AiFacePresenter3>(),
    AiResultView, OnLoadMoreListener, OnItemChildClickListener, OnItemClickListener {

    /**
     * Assigned in onViewCreated before the first load is posted; a callback arriving earlier would
     * throw on this lateinit.
     */
    private lateinit var mLoadService: LoadService<*>
    private val mAdapter: PhotoAlbumRecordAdapter by lazy { PhotoAlbumRecordAdapter() }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // 设置标题栏
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.title.titleTemplateNameTv.setText(getString(R.string.ai_my_photo_collection))

        // A retry from the load-state view reloads with refresh set to false.
        mLoadService = binding.mRefresh.attachLoadService { loadData(false) }

        // 设置RecyclerView
        binding.mRvList.setupRecyclerView(
            layoutManager = LinearLayoutManager(this),
            adapter = mAdapter
        ).apply {
            // Adds 15dp of spacing between rows.
            addItemDecoration(SpaceItemDecoration(0, ScreenUtils.dp2px(15f), true))
        }
        // 设置adapter
        mAdapter.setOnItemClickListener(this@AiPhotoCollectionListActivity)
        // 设置加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener(this@AiPhotoCollectionListActivity)

        // 设置下拉刷新
        binding.mRefresh.setupSwipeRefresh { loadData(true) }

        // 加载数据
        binding.mRefresh.post {
            loadData(false)
        }
    }

    private fun loadData(refresh: Boolean) {
        presenter?.refreshPhotoAlbumList(refresh)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        presenter?.loadNextPhotoAlbumPage()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Item点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter data directly, and the record's id travels under
        // "key_reals_id".
        val data = mAdapter.data[position]
        val bundle = Bundle().apply {
            putInt("key_reals_id", data.id)
        }
        UserSession.startActivityWithBundle(this, AiPhotoCollectionSaveActivity::class.java, bundle, true)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun showResultPhotoAlbumRecord(result: PhotoAlbumResult) {
        binding.mRefresh.isRefreshing = false
        mLoadService.showSuccess()
        // An empty result hides the seven-day notice row; otherwise the row is shown with its
        // gradient text.
        binding.mLLSave7Days.visibility = if (result.list.isEmpty()) View.GONE else View.VISIBLE
        TextGradient.applyRepeatingGradient(
            /* textView = */ binding.mTvSave7Days,
            /* colors = */ intArrayOf(
                Color.parseColor("#FFF3F3"), Color.parseColor("#F3FAFF"),
                Color.parseColor("#FFAFAF"), Color.parseColor("#FFF8E7")
            ),
            /* positions = */ floatArrayOf(0f, 0.25f, 0.75f, 1f)
        )
        // The total from the result is stored on the adapter, and then setList replaces all rows,
        // so a refresh never keeps old pages.
        mAdapter.count = result.total
        mAdapter.setList(result.list)
    }

    override fun pageError(message: String?) {
        binding.mRefresh.isRefreshing = false
        showEmptyWithMessage(mLoadService, message ?: App.instance.getString(R.string.str_non_data))
    }

    override fun showMoreEnd() {
        binding.mRefresh.isRefreshing = false
        // Passing true to loadMoreEnd hides the end-of-list footer instead of showing it.
        mAdapter?.loadMoreModule?.loadMoreEnd(true)
    }

    override fun showMoreError(message: String?) {
        binding.mRefresh.isRefreshing = false
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    override fun showMorePhotoAlbumRecordComplete(result: PhotoAlbumResult) {
        binding.mRefresh.isRefreshing = false
        // A null list adds nothing, but loadMoreComplete still runs so the footer leaves its
        // loading state.
        result.list?.let {
            mAdapter.addData(it)
        }
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun showPageLoading() {
        // Clears any empty or error view while the presenter starts loading.
        hideEmptyView(mLoadService)
    }
}
