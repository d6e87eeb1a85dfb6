/*
 * Shows the user's video-anime records in a paged list with pull-to-refresh. Every load goes
 * through the presenter: loadData for the first page (on start, on pull and on the load service's
 * retry) and onLoadMore for later pages. The presenter replies through the show and error
 * callbacks, which stop the refresh spinner and update the adapter, the load service or the
 * load-more footer. Tapping a child view of an item acts on the item's status. homeEnter comes
 * from the intent or from saved state, and it decides whether status 2 just closes this screen.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityVideoAnimeRecordBinding
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.VideoAnimeRecordAdapter
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.ai.contract.AiResultView
import app.core.AppConstants
import app.core.UserSession
import app.files.TextGradient
import aiface.AiFacePresenter3
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import app.ui.stopRefreshing
import loadmore.LoadMoreView

class AiVideoAnimeRecordActivity :
    BaseBindingActivity<ActivityVideoAnimeRecordBinding, AiFacePresenter3>(), AiResultView,
    OnLoadMoreListener, OnItemChildClickListener {

    companion object {
        const val KEY_HOME_ENTER = "key_home_enter"
    }

    override fun getViewContext(): FragmentActivity = this@AiVideoAnimeRecordActivity

    /**
     * Assigned in onViewCreated. The presenter callbacks below use it, so they depend on the view
     * having been set up first.
     */
    private lateinit var mLoadService: com.kingja.loadsir.core.LoadService<*>
    private val mAdapter by lazy { VideoAnimeRecordAdapter() }
    private var homeEnter = false

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun getLayout(): Int = 0

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if(savedInstanceState!=null){
            homeEnter = savedInstanceState.getBoolean(KEY_HOME_ENTER,false)
        }else{
            homeEnter = intent.getBooleanExtra(KEY_HOME_ENTER,false)
        }
        return super.obtainData(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HOME_ENTER,homeEnter)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.title.titleBackIv.setDelayClickListener {
            finish()
        }

        binding.title.titleTemplateNameTv.text = getString(R.string.my)
        // Wraps the refresh layout so that empty and error views can replace it. Its retry
        // callback reloads the first page as a non-refresh load.
        mLoadService = binding.mRefresh.attachLoadService {
            loadData(false)
        }

        // Vertical list with 15dp of spacing between items.
        binding.mRvList.setupRecyclerView(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false),
            mAdapter
        ).addItemDecoration(SpaceItemDecoration(0, com.blankj.utilcode.util.SizeUtils.dp2px(15f), true))
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.mRefresh.setupSwipeRefresh {
            loadData(true)
        }
        // The first load is posted so that it runs only after onViewCreated has finished wiring up
        // the adapter and the load service.
        binding.mRefresh.post {
            loadData(false)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        presenter?.refreshAiVideoAnime(isRefresh)
    }

    /**
     * Only statuses 2 and 1 respond to a tap. An item with any other status ignores it.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.data[position]
        if (item.status == 2) {
            // When the screen was opened from home, closing it returns there instead of opening
            // the banner list.
            if (homeEnter) {
                finish()
            } else {
                // The cover image depends on whether the app's language is Traditional Chinese.
                val cover =
                    if (AppConstants.isTraditionalChinese()) "http://cdn.imagehost.example/media/default/2308/10/1691629525_MkGCs6tmFS.png" else "http://cdn.imagehost.example/media/default/2308/10/1691631665_xRyrjMdcn7.png"
                val intent = Intent(this, BannerListActivity::class.java)
                intent.putExtra("banner_type", 114)
                intent.putExtra("banner_cover", cover)
                intent.putExtra("banner_name", getString(R.string.anime_x2))
                startActivity(intent)
                finish()
            }
        } else if (item.status == 1) {
            // Records without a result link do nothing when tapped.
            if (!TextUtils.isEmpty(item.res_link)) {
                val bundle = Bundle()
                bundle.putString("video_path", item.res_link)
                bundle.putString("template_id", getTemplateId(item.tid))
                bundle.putBoolean("is_video_anime", true)
                // Uses the same extras the making screen sends to the result screen, so both open
                // it the same way.
                bundle.putSerializable("swap_type", 0)
                UserSession.startActivityWithBundle(
                    viewContext,
                    AiFaceResultActivity::class.java,
                    bundle,
                    true
                )
            }
        }
    }

    /**
     * Same rule as on the making screen: "12_abc" gives "12", and a tid without an underscore is
     * returned whole.
     */
    private fun getTemplateId(tid: String?): String? {
       return try {
            tid?.split("_")?.get(0)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    override fun onLoadMore() {
        presenter?.loadNextAiVideoPage()
    }

    /**
     * Replaces the whole list. The seven-day notice appears only when the list has items. Its text
     * gradient is reapplied with colour stops at 0, 0.25, 0.75 and 1.
     */
    override fun showResultAiVideoAnime(list: List<*>?) {
        binding.mRefresh.stopRefreshing()
        mLoadService.showSuccess()
        binding.mLLSave7Days.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        TextGradient.applyRepeatingGradient(
            binding.mTvSave7Days,
            intArrayOf(
                Color.parseColor("#FFF3F3"),
                Color.parseColor("#F3FAFF"),
                Color.parseColor("#FFAFAF"),
                Color.parseColor("#FFF8E7")
            ),
            floatArrayOf(0f, 0.25f, 0.75f, 1f)
        )
        // The element type is not checked at runtime. The presenter is expected to pass
        // VideoAnimeRecordBean items.
        @Suppress("UNCHECKED_CAST")
        mAdapter.setList(list as List<VideoAnimeRecordBean>?)
    }

    /**
     * Appends the new page, then marks load-more as complete so the next scroll can ask for more.
     * A null list adds nothing but still completes the load.
     */
    override fun showMoreAiVideoAnimeComplete(list: List<*>?) {
        binding.mRefresh.stopRefreshing()
        list?.let {
            @Suppress("UNCHECKED_CAST")
            mAdapter.addData(it as List<VideoAnimeRecordBean>)
        }
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun pageError(errorMsg: String?) {
        binding.mRefresh.stopRefreshing()
        // Falls back to the "no data" string when the presenter gives no message.
        showEmptyWithMessage(mLoadService, errorMsg ?: App.instance.getString(R.string.str_non_data))
    }

    override fun showPageLoading() {
        // Clears any empty view while a page load is running.
        mLoadService.hideEmptyView()
    }

    override fun showMoreEnd() {
        binding.mRefresh.stopRefreshing()
        if (mAdapter != null) {
            // Passing false keeps the end-of-list footer visible instead of hiding it.
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    override fun showMoreError(errorMsg: String?) {
        binding.mRefresh.stopRefreshing()
        if (mAdapter != null) {
            // Switches the footer to its failed state, from which the library lets the user
            // trigger the load again.
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
