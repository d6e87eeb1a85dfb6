/*
 * Shows a two-column staggered grid of templates that a presenter loads page by page, plus two
 * extra entry tiles at the top. onViewCreated wires the refresh layout, load-state service,
 * adapter and listeners, then posts the first load. The presenter answers through the view
 * callbacks below, which stop the refresh spinner, switch the load-state service and fill or
 * extend the adapter. onItemClick depends on the two entry tiles sitting at adapter positions 0
 * and 1. Two reflectively obtained methods are invoked on each scroll-state change to recompute
 * item spacing when the staggered layout reports gaps.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.databinding.ActivityAiArtBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.UmEventTracker
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import app.ai.contract.AiResultView
import aiface.AiFacePresenter3
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils

/**
 * desc: AI动漫主页
 */
class AiArtActivity : BaseBindingActivity<ActivityAiArtBinding, AiFacePresenter3>(),
    AiResultView, OnLoadMoreListener, OnItemClickListener {
    /**
     * Assigned in onViewCreated; pageError, showPageLoading and the success callbacks use it, so a
     * presenter callback arriving earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<*>
    private var loadingTemplateList: MutableList<AiArtTaskResult> = ArrayList()
    /**
     * Starts empty and later holds both the real templates and the two marker entries inserted by
     * showResultAiAnime.
     */
    private val templateAdapter by lazy { AIFaceSwappingAdapter(arrayListOf()) }

    /**
     * These stay null if the lookup in onViewCreated fails; the scroll listener's invoke then
     * throws, and that exception is caught and printed.
     */
    private var mCheckForGapMethod: Method? = null
    private var mMarkItemDecorInsetsDirtyMethod: Method? = null

    /**
     * Filled by obtainData from the saved bundle or from intent extras.
     */
    private var bannerCover: String? = null
    private var bannerName: String? = null

    /**
     * Last tapped entry and its index; the preview lambda in onItemClick reads item when it runs,
     * not when it was created.
     */
    var item: VideoTemplateConcat? = null
    var position = 0

    companion object {
        const val BANNER_COVER = "banner_cover"
        const val BANNER_NAME = "banner_name"
    }

    override fun getLayout() = 0

    override fun getViewContext(): FragmentActivity? = this

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this@AiArtActivity)
            .titleBar(
                binding.topTitle
            )
            .statusBarDarkFont(
                false,
                0.2f
            )
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    /**
     * A saved-state bundle takes priority over the launching intent; a missing key yields null.
     * The method always returns true.
     */
    override fun obtainData(
        bundle: Bundle?
    ): Boolean {
        if (bundle != null) {
            bannerCover = bundle.getString(BANNER_COVER)
            bannerName = bundle.getString(BANNER_NAME)
        } else {
            bannerCover = intent.getStringExtra(BANNER_COVER)
            bannerName = intent.getStringExtra(BANNER_NAME)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingTemplateList.clear()
    }

    /**
     * Example: after a refresh with three templates the adapter holds [anime entry, avatar entry,
     * t0, t1, t2], so a tap on index 3 previews t1. Taps on 0 or 1 need the matching flag as well,
     * so an ordinary template at those indexes falls through to the preview branch.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item = templateAdapter.getItem(position)
        this.position = position
        if (item != null) {
            if (position == 0 && item!!.isAnimeEntry) {
                UserSession.startActivityNoBundle(
                    this,
                    AiArtCustomActivity::class.java,
                    true
                )
            } else if (position == 1 && item!!.isAvatarEntry) {


                UmEventTracker.onEventNoMap(
                    App.instance,
                    AnalyticsEvent.avatar_click
                )
                // The result comes back asynchronously through showAiAvatarResult.
                presenter?.loadAiAvatarResult()
            } else if (item!!.item != null && presenter != null) {
                item?.let {
                    if (it.item != null && presenter != null) {
                        // The preview request runs only inside this callback, passing the whole
                        // adapter list, the tapped index and the code 104.
                        TemplateHelper.openTemplateTaskAlt(this, it.item, {
                            presenter!!.previewTemplate(
                                templateAdapter.data,
                                item!!.item,
                                position,
                                104
                            )
                        })
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        presenter?.loadNextAiAnimePage()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        binding.let {
            // The retry action forces a refresh with true, the same as a swipe refresh.
            loadsir = it.refreshLayout.mRefreshLayout.attachLoadService {
                presenter?.refreshAiAnime(true)
            }

            it.titleBackIv.setOnClickListener { finish() }
            //works
            it.mTvWorks.setOnClickListener {
                UserSession.startActivityNoBundle(
                    this,
                    AiArtListActivity::class.java,
                    true
                )
            }

            it.titleTemplateNameTv.text = getString(R.string.ai_anime)

            // getDeclaredMethod reaches private methods but throws NoSuchMethodException when no
            // method of that name exists; the error is printed and the handle stays null.
            try {
                mCheckForGapMethod =
                    StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
                if (mCheckForGapMethod != null) {
                    mCheckForGapMethod!!.setAccessible(true)
                }
                mMarkItemDecorInsetsDirtyMethod =
                    RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
                if (mMarkItemDecorInsetsDirtyMethod != null) {
                    mMarkItemDecorInsetsDirtyMethod!!.isAccessible = true
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // setupRecyclerView may return null, in which case the animator and spacing setup
            // below are skipped. With no item animator, the inserts at positions 0 and 1 appear
            // without animation.
            it.refreshLayout.mRvList.setupRecyclerView(CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL), templateAdapter)?.apply {
                itemAnimator = null
                // Spacing is 10 dp converted to pixels for the current screen.
                addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dpToPx(10f), true))
            }

            templateAdapter.loadMoreModule.setOnLoadMoreListener(this)
            templateAdapter.setOnItemClickListener(this)
            it.refreshLayout.mRefreshLayout.setupSwipeRefresh {
                presenter?.refreshAiAnime(true)
            }
            it.refreshLayout.mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // After each state change the layout manager is asked whether it has gaps; when it
                // does, the decoration insets are marked dirty so spacing is recomputed on the
                // next layout.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    try {
                        val check =
                            mCheckForGapMethod!!.invoke(it.refreshLayout.mRvList.layoutManager) as Boolean
                        if (check) {
                            mMarkItemDecorInsetsDirtyMethod!!.invoke(it.refreshLayout.mRvList)
                        }
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            //开始刷新
            it.refreshLayout.mRefreshLayout.post { presenter?.refreshAiAnime(false) }
        }
    }

    override fun pageError(msg: String?) {
        // A null message falls back to the no-data string.
        loadsir.showEmptyWithMessage(msg ?: App.instance.getString(R.string.str_non_data))
    }

    override fun showAiAvatarResult(list: ArrayList<*>?) {
        // A null or empty list does nothing; otherwise the list is passed to the save screen as a
        // serializable under "avatar_result".
        val templateList = list ?: return
        if (templateList.size > 0) {
            val bundle = Bundle()
            bundle.putSerializable("avatar_result", templateList)
            UserSession.startActivityWithBundle(this, AiAvatarSaveActivity::class.java, bundle, true)
        }
    }

    override fun showMoreComplete(list: List<*>?) {}
    override fun showMoreAiAnimeComplete(list: List<*>?) {
        // Null becomes an empty list. The cast is unchecked, so element types are not verified
        // here. New items are appended after the existing ones.
        @Suppress("UNCHECKED_CAST") val templateBeans = (list ?: emptyList<VideoTemplateConcat>()) as List<VideoTemplateConcat>
        binding.refreshLayout.mRefreshLayout.isRefreshing = false
        loadsir.showSuccess()
        templateAdapter.addData(templateBeans)
        templateAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun showMoreEnd() {
        binding.refreshLayout.mRefreshLayout.isRefreshing = false
        // Tells the load-more module that no further pages exist, so it stops calling onLoadMore.
        templateAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun showMoreError(msg: String?) {
        binding.refreshLayout.mRefreshLayout.isRefreshing = false
        // Marks the page as failed so the load-more module can offer another attempt; msg is not
        // shown.
        templateAdapter.loadMoreModule.loadMoreFail()
    }

    override fun showPageLoading() {
        loadsir.hideEmptyView()
    }

    override fun showResult(list: List<*>?) {}
    /**
     * Replaces the whole list, then inserts the two entries, shifting every template two places
     * down.
     */
    override fun showResultAiAnime(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val templateList = list as List<VideoTemplateConcat>?
        binding.refreshLayout.mRefreshLayout.isRefreshing = false
        loadsir.showSuccess()

        templateAdapter.setList(templateList)
        val item = VideoTemplateConcat()
        item.isAnimeEntry = true

        val itemAvatar = VideoTemplateConcat()
        itemAvatar.isAvatarEntry = true

        // Insert order matters: the anime entry must end up at index 0 and the avatar entry at
        // index 1, matching the checks in onItemClick.
        templateAdapter.addData(0, item)
        templateAdapter.addData(1, itemAvatar)
    }

    override fun saveSuccess(msg: String?) {}

}
