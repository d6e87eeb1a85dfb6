/*
 * Shows a two-column staggered grid of face-swap templates for one list `type`, filled by an
 * `AIFaceTemplatePresenter` that answers through the `ResultView` callbacks. `showResult` replaces
 * the whole list, while `showMoreComplete`, `showMoreEnd` and `showMoreError` drive the adapter's
 * load-more footer, and `pageError` swaps in an empty state through LoadSir. `type`,
 * `swappingType` and `batchProduction` are read in `onCreateView` from saved state or arguments,
 * and the presenter is built with `swappingType` once in `inject`. Scroll state changes hide a
 * shared floating ball while dragging and reopen it 500 ms after scrolling stops. Taps route each
 * entry to a banner list, a blind-box screen, a template preview or a web page.
 */
package com.mobile.kadian.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.app.hubert.guide.model.RelativeGuide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.event.GoogleLinkTemplateEvent
import com.mobile.kadian.ui.BaseLazyNewFragment
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.BlindboxActivity
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import aiface.AIFaceTemplatePresenter
import app.ai.contract.ResultView
import app.core.AppConstants
import app.core.AppFlags
import app.core.isNewUser
import app.core.startActivityWithBundle
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.files.UmEventTracker
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import item.NoCloseTipItem
import item.ProgressTipItem
import com.mobile.kadian.callback.MainFloatingBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Acts as the presenter's view and as the adapter's click and load-more listener, so every list
 * event arrives back in this class.
 */
class AiFaceTemplateFragment : BaseLazyNewFragment<AIFaceTemplatePresenter>(), ResultView,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    @JvmField
    var mRecyclerView: RecyclerView? = null

    @BindView(R.id.recyclerView_refreshLayout)
    @JvmField
    var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * List category sent to the presenter on every refresh and page request; the value 100 also
     * changes the second argument of `loadNextPage`.
     */
    internal var type: Int = 0
    /**
     * Pending timer that reopens the floating ball; it is held so a new drag or idle event can
     * cancel it.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Created lazily with an empty list; each entry wraps one template in a `VideoTemplateConcat`.
     */
    internal val templateAdapter: AIFaceSwappingAdapter by lazy {
        AIFaceSwappingAdapter(ArrayList())
    }
    /**
     * Position and entry of the last tap; the preview callback reads `item` again when it runs
     * later.
     */
    var position: Int = 0
    var item: VideoTemplateConcat? = null

    /**
     * Swap type 0, 1 or 2 picks the analytics parameter for success and failure events; any other
     * value sends an empty parameter map.
     */
    private var swappingType: Int = 0

    /**
     * Only forwarded to `BannerListActivity` as the `banner_batch_production` extra.
     */
    private var batchProduction: Int = 0

    /**
     * Shared with the hosting activity; `showResult` posts `firstPageLoad` through it.
     */
    private val mViewModel: HomeViewModel by activityViewModels()

    /* 全局悬浮球 */
    var mainFloatingBehavior: MainFloatingBehavior? = null

    /**
     * Disposes a still-pending reopen timer, so an earlier idle event cannot reopen the ball after
     * a new drag has started.
     */
    private fun cancelFloatingTask() {
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
    }

    /**
     * Wraps the fragment's root view so it can switch between the loading, success and empty
     * layouts.
     */
    private var loadService: com.kingja.loadsir.core.LoadService<*>? = null

    companion object {
        @JvmStatic
        fun newInstance(
            type: Int,
            isImageSwapping: Int,
            batch_production: Int
        ): AiFaceTemplateFragment {
            // Same as `createFragment`; both build the fragment only through arguments.
            return createFragment(type, isImageSwapping, batch_production)
        }

        const val TYPE = "type"
        const val IMAGE_SWAPPING = "isImageSwapping"
        const val BATCH_PRODUCTION = "batch_production"
        fun createFragment(
            type: Int,
            isImageSwapping: Int,
            batch_production: Int
        ): AiFaceTemplateFragment {
            // These keys are the same ones `onSaveInstanceState` writes, so both restore paths in
            // `onCreateView` read a single set of keys.
            val args = Bundle()
            args.putInt(TYPE, type)
            args.putInt(IMAGE_SWAPPING, isImageSwapping)
            args.putInt(BATCH_PRODUCTION, batch_production)
            val fragment = AiFaceTemplateFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Posts to the list and then waits 500 ms so children are laid out, highlights the first
     * attached child with a tip, and removes the tip on tap or after 5 seconds.
     */
    private fun showGuide() {
        mRecyclerView?.post {
            lifecycleScope.launch {
                // Declared before it is built so the click listener below can remove the guide
                // once it is shown.
                var controller: com.app.hubert.guide.core.Controller? = null
                try {
                    delay(500)
                    if (mRecyclerView == null) return@launch

                    // 尝试获取第一个用于引导的 View，这里取第0个，通常是开头
                    val targetView = mRecyclerView!!.getChildAt(0) ?: return@launch

                    val options = com.app.hubert.guide.model.HighlightOptions.Builder()
                        .setRelativeGuide(
                            RelativeGuide(
                                R.layout.view_guide_tip,
                                Gravity.RIGHT,
                                -ScreenUtils.dp2px(130f)
                            )
                        )
                        .setOnClickListener {
                            if (controller?.isShowing() == true) {
                                controller?.remove()
                            }
                        }
                        .build()

                    val page = com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLightWithOptions(targetView, options)

                    controller = com.app.hubert.guide.NewbieGuide.with(this@AiFaceTemplateFragment)
                        .setLabel("home_recycler_guide")
                        .alwaysShow(false)
                        .addGuidePage(page)
                        .build()

                    controller?.show()
                    // 5秒后自动消失 (或者点击消失)
                    delay(5000)
                    if (controller?.isShowing() == true) {
                        controller?.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initView() {
        // Two vertical spans; the scroll listener below relies on this count.
        val mLayoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView?.setupRecyclerView(mLayoutManager, templateAdapter)?.apply {
            itemAnimator = null
            addItemDecoration(GridSpaceItemDecoration(com.blankj.utilcode.util.SizeUtils.dp2px(10f), true))
        }
        templateAdapter.loadMoreModule.setOnLoadMoreListener(this@AiFaceTemplateFragment)
        templateAdapter.setOnItemClickListener(this)
        mRefreshLayout?.setupSwipeRefresh {
            // Paging is switched off while a pull refresh runs and is switched back on by
            // `showResult` or the `showMore*` callbacks.
            templateAdapter.loadMoreModule.isEnableLoadMore = false
            // Passes `true` here, while `lazyLoad` and the LoadSir retry pass `false`.
            presenter!!.refreshTemplates(type, true)
        }
        // 给外层 RecyclerView 增加一个全局的滚动监听器
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateMainGlobalFloating(newState)
                // The array size matches the two spans; each slot receives the first fully visible
                // adapter position in that column.
                var lastVisibleItems = IntArray(2)
                mLayoutManager.findFirstCompletelyVisibleItemPositions(lastVisibleItems)
                // 滚动停止时刷新瀑布流布局，重新排列子视图
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    (lastVisibleItems[0] == 1 || lastVisibleItems[1] == 1)
                ) {
                    mLayoutManager.invalidateSpanAssignments()
                }
            }
        })
    }

    override fun lazyLoad() {
        if (presenter != null) {
            AppFlags.getInstance().isAdAllowed()
            // Loads the first page when the fragment is lazily shown, but only if `inject` has
            // already created the presenter.
            presenter!!.refreshTemplates(type, false)
        }
    }

    /**
     * Idle schedules `openFloating` 500 ms later on the main thread, and dragging closes the ball
     * at once and drops any pending reopen. Settling only updates the behaviour's current state.
     */
    private fun updateMainGlobalFloating(newState: Int) {
        // 外层滚动中，触发更新悬浮球状态
        mainFloatingBehavior?.updateCurrentState(newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // 滚动停止
                mainFloatingBehavior?.run {
                    // Cancelling first keeps at most one reopen timer pending; the empty error
                    // consumer ignores timer errors.
                    cancelFloatingTask()
                    disposable = io.reactivex.rxjava3.core.Observable.just(1)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            openFloating(newState)
                        }, {})
                    addDisposable(disposable)
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // 拖动
                mainFloatingBehavior?.closeFloating(newState)
                cancelFloatingTask()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_template_all
    }

    /**
     * Writes `TYPE` so the saved-state branch in `onCreateView` is taken on restore.
     */
    override fun onSaveInstanceState(args: Bundle) {
        args.run {
            putInt(TYPE, type)
            putInt(IMAGE_SWAPPING, swappingType)
            putInt(BATCH_PRODUCTION, batchProduction)
        }
        super.onSaveInstanceState(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Saved state wins over arguments, and each branch runs only when `TYPE` is present; a
        // missing swap or batch key reads as 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TYPE)) {
                type = savedInstanceState.getInt(TYPE, type)
                swappingType = savedInstanceState.getInt(IMAGE_SWAPPING)
                batchProduction = savedInstanceState.getInt(BATCH_PRODUCTION)
            }
        } else if (arguments != null && requireArguments().containsKey(TYPE)) {
            type = requireArguments().getInt(TYPE)
            swappingType = requireArguments().getInt(IMAGE_SWAPPING)
            batchProduction = requireArguments().getInt(BATCH_PRODUCTION,0)
        }
        // The base view is registered with LoadSir, and its `loadLayout` becomes the returned
        // root; the retry reloads the first page with `false`.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        loadService = com.kingja.loadsir.core.LoadSir.getDefault().register(view) { presenter!!.refreshTemplates(type, false) }
            .setCallBack(ProgressTipItem::class.java, null)
        return loadService?.loadLayout
    }

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    /**
     * Stops the refresh spinner, re-enables paging, shows content and reports a success event
     * keyed by swap type. It then replaces the list and handles a pending linked template or the
     * newcomer guide.
     */
    override fun showResult(list: List<AIFaceTemplateBean>?) {
        if (mRefreshLayout != null) {
            mRefreshLayout?.setRefreshing(false)
            templateAdapter.loadMoreModule.isEnableLoadMore = true
        }
        loadService?.showSuccess()
        val params1 = HashMap<String, String>()
        if (swappingType == 0) {
            params1[AnalyticsEvent.templatelist_connect_success_single.id] =
                AnalyticsEvent.templatelist_connect_success_single.period
        } else if (swappingType == 1) {
            params1[AnalyticsEvent.templatelist_connect_success_pic.id] =
                AnalyticsEvent.templatelist_connect_success_pic.period
        } else if (swappingType == 2) {
            params1[AnalyticsEvent.templatelist_connect_success_double.id] =
                AnalyticsEvent.templatelist_connect_success_double.period
        }
        UmEventTracker.onEvent(
            App.getInstance(),
            AnalyticsEvent.templatelist_connect_success,
            params1
        )

        // One-shot timing report: with a switch at time T and this load at T+2500, 2500 is logged
        // and sent as a number and as text. It is sent only when under 60 000 ms and a switch time
        // is set; the flag is then cleared so later loads skip it.
        if (AppConstants.debugModeFlag) {
            AppConstants.lastOpenTime = System.currentTimeMillis()
            val subTime = AppConstants.lastOpenTime - AppConstants.lastSwitchTime
            Logger.d("HOME_LOAD_TIME: $subTime")
            if (subTime < 60 * 1000 && AppConstants.lastSwitchTime != 0L) {
                val eventMap = mutableMapOf<String, Any>(
                    AnalyticsEvent.homeloading_timeCount.id to (AppConstants.lastOpenTime - AppConstants.lastSwitchTime),
                    AnalyticsEvent.homeloading_timeDetail.id to (AppConstants.lastOpenTime - AppConstants.lastSwitchTime).toString()
                )
                UmEventTracker.onEventWithMap(App.getInstance(), AnalyticsEvent.homeloading_time, eventMap)
            }
            //恢复标记
            AppConstants.debugModeFlag = false
            mViewModel.firstPageLoad.postValue(true)
        }

        // Replaces the whole list. Paged results are appended in showMoreComplete instead.
        // Each template is shown as one list entry.
        templateAdapter.setList(list?.map { VideoTemplateConcat().apply { item = it } })
        //检查是否需要定位点击某一项的模板
        val event = org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(GoogleLinkTemplateEvent::class.java)
        if (event != null) {
            presenter?.loadLinkedTemplate(templateId = event.templateId)
        } else if (isNewUser()) {
            showGuide()
        }
    }

    /**
     * Inserts the template at the top, marked as not a feed entry; the full notify also rebinds
     * every existing row.
     */
    override fun singleTemplateComplete(bean: AIFaceTemplateBean?) {
        val concat = VideoTemplateConcat()
        concat.item = bean
        concat.isFeedIndex = false
        templateAdapter.addData(0, concat)
        templateAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the empty state with the message. Paging is not re-enabled here, so after a failed
     * pull refresh it stays off until a later result callback.
     */
    override fun pageError(error: String) {
        mRefreshLayout?.setRefreshing(false)
        loadService?.let {
            showEmptyWithMessage(it, error)
        }
        templateAdapter.notifyDataSetChanged()
    }

    /**
     * Only reports the failure event; the UI is handled by `pageError`.
     */
    override fun pageErrorEvent(message: String?) {
        val params = HashMap<String, String>()
        if (swappingType == 0) {
            params[AnalyticsEvent.templatelist_connect_fail_single.id] =
                AnalyticsEvent.templatelist_connect_fail_single.period
        } else if (swappingType == 1) {
            params[AnalyticsEvent.templatelist_connect_fail_pic.id] =
                AnalyticsEvent.templatelist_connect_fail_pic.period
        } else if (swappingType == 2) {
            params[AnalyticsEvent.templatelist_connect_fail_double.id] =
                AnalyticsEvent.templatelist_connect_fail_double.period
        }
        UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.templatelist_connect_fail, params)
    }

    /**
     * Puts the load-more footer into its failed state.
     */
    override fun showMoreError(err: String) {
        if (mRefreshLayout != null) {
            mRefreshLayout?.setRefreshing(false)
            templateAdapter.loadMoreModule.isEnableLoadMore = true
        }
        templateAdapter.loadMoreModule.loadMoreFail()
    }

    /**
     * A null page adds nothing and returns after showing content; otherwise the templates are
     * appended as wrapped entries.
     */
    override fun showMoreComplete(list: List<AIFaceTemplateBean>?) {
        if (mRefreshLayout != null) {
            mRefreshLayout?.setRefreshing(false)
            templateAdapter.loadMoreModule.isEnableLoadMore = true
        }
        loadService?.showSuccess()
        if (list == null) {
            return
        }
        templateAdapter.addData(list.map { VideoTemplateConcat().apply { item = it } })
        templateAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Marks paging as finished, so the adapter stops requesting more pages.
     */
    override fun showMoreEnd() {
        if (mRefreshLayout != null) {
            mRefreshLayout?.setRefreshing(false)
            templateAdapter.loadMoreModule.isEnableLoadMore = true
        }
        templateAdapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * Covers the page with the `NoCloseTipItem` layout until `showSuccess` or the empty state
     * replaces it.
     */
    override fun showPageLoading() {
        loadService?.showCallback(NoCloseTipItem::class.java)
    }

    /**
     * Builds the presenter only once, so the swap type it receives is whatever `swappingType`
     * holds at that moment; later changes are not forwarded.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = AIFaceTemplatePresenter().apply {
                setSwapType(swappingType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Gated by `ClickFrequencyChecker`. A non-zero `collection` with `collection_type` 1 is a
     * banner and type 2 is a blind box. Any other entry previews a template when `linkfile` is
     * set, or otherwise opens `ext_url` when that is set.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        lifecycleScope.launch {
            //当前有处理的情况下不再进行处理
            if (!ClickFrequencyChecker.isAllowed()) {
                showError(App.getInstance().getString(R.string.ai_processing_tips))
                return@launch
            }
            this@AiFaceTemplateFragment.position = position
            // Reads the tapped entry from the adapter's current data and keeps it in the field
            // used by the preview callback.
            item = templateAdapter.data[position]
            item?.let {
                if (it.item.collection != 0 && it.item.collection_type == 1) {
                    //点击了banner item
                    val params = HashMap<String, String>()
                    params[AnalyticsEvent.activity_click_template.id] = AnalyticsEvent.activity_click_template.period
                    UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.activity_click, params)
                    // Requests both details; the banner reply arrives through `showBannerDetail`,
                    // which opens the banner list.
                    presenter!!.loadTemplateDetail(it.item.id)
                    presenter!!.loadBannerDetail("" + it.item.collection)
                } else if (it.item.collection != 0 && it.item.collection_type == 2) {
                    val bundle = Bundle()
                    // The collection id is passed to `BlindboxActivity` as `blind_box_id`.
                    bundle.putInt("blind_box_id", it.item.collection)
                    startActivityWithBundle(
                        getContext() as Activity?,
                        BlindboxActivity::class.java,
                        bundle,
                        true
                    )
                } else {
                    //点击了普通列表item
                    if (!TextUtils.isEmpty(it.item.linkfile)) {
                        if (presenter != null && item != null) {
                            if (it.item != null) {
                                TemplateHelper.openTemplateTask(
                                    this@AiFaceTemplateFragment.activity,
                                    it.item, {
                                    // Hands the presenter the whole adapter list, the tapped
                                    // template, its position and the list type.
                                    presenter!!.previewNormalTemplate(
                                        templateAdapter.data, item!!.item, position, type
                                    )
                                }, type)
                            }
                        }
                    } else {
                        //否则打开网页进行展示
                        if (!TextUtils.isEmpty(it.item.ext_url)) {
                            //点击活动事件上报
                            val clickParams = HashMap<String, String>()
                            clickParams[AnalyticsEvent.activity_click_activity.id] = AnalyticsEvent.activity_click_activity.period
                            UmEventTracker.onEvent(App.getInstance(), AnalyticsEvent.activity_click, clickParams)
                            //跳转
                            TemplateHelper.openUrl(viewContext, it.item.ext_url)
                        }
                    }
                }
            }
        }

    }

    override fun onLoadMore() {
        // For type 100 the second argument is an empty string; for every other type it is null.
        presenter!!.loadNextPage(type, if (type == 100) "" else null)
    }

    /**
     * Opens the banner list with the banner id, names and flags; the cover uses `picture` and
     * falls back to `image` when `picture` is empty.
     */
    override fun showBannerDetail(bannerInfoBean: BannerInfoBean) {
        //跳转到对应的banner详情页面中去
        val intent = Intent(getContext(), BannerListActivity::class.java)
        intent.putExtra("banner_cat_id", bannerInfoBean.id)
        intent.putExtra("banner_batch_production", batchProduction)
        intent.putExtra("banner_batch_no_batch", bannerInfoBean.no_batch)
        intent.putExtra("banner_type", type)
        intent.putExtra(
            "banner_cover",
            if (TextUtils.isEmpty(bannerInfoBean.picture)) bannerInfoBean.image else bannerInfoBean.picture
        )
        intent.putExtra(
            "banner_name",
            bannerInfoBean.name
        )
        getContext()?.startActivity(intent)
    }


}
