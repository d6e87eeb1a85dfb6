package com.mobile.kadian.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.app.hubert.guide.model.RelativeGuide
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.GoogleLinkTemplateEvent
import com.mobile.kadian.bean.event.HomeBottomViewScrollEvent
import com.mobile.kadian.databinding.FragmentTemplateChildBinding
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.TemplateChildPresenter
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.BlindboxActivity
import com.mobile.kadian.ui.adapter.TemplateAdapter
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import com.mobile.kadian.callback.MainFloatingBehavior
import app.core.AppConstants
import app.core.UserSession
import app.files.TemplateHelper
import app.files.ClickFrequencyChecker
import app.files.ScreenUtils
import app.files.TrackingEvent
import com.mobile.kadian.base.bean.AiPhotoListState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import app.storage.LocalDataStore
import app.ai.contract.TemplatePreviewView
import app.ai.contract.TemplateView
import java.util.concurrent.TimeUnit

/**
 * Fragment that shows one tab of templates in a two-column staggered grid. The presenter loads
 * pages through getTemplateList, and the results come back through the TemplateView callbacks
 * below. Scroll state also drives the floating button and the bottom view.
 */
class FrTemplateChild :
    BaseMvpFragment<FragmentTemplateChildBinding, TemplateView, TemplatePreviewView>(),
    TemplateView,
    com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * Keys for the arguments bundle and the saved-state bundle. onSaveInstanceState writes
     * TITTLE_TYPE, SWAP_TYPE and BATCH_PRODUCTION. TITLE_INDEX is read from arguments in onAttach
     * only.
     */
    companion object {
        const val TITTLE_TYPE = "title_type"
        const val SWAP_TYPE = "swap_type"
        const val BATCH_PRODUCTION = "batch_production"
        const val TITLE_INDEX = "title_index"
    }

    /**
     * Set from outside the fragment. While it is null, scroll changes only post the bottom-view
     * event and rebalance the grid.
     */
    var mainFloatingBehavior: MainFloatingBehavior? = null
    /**
     * Activity-scoped HomeViewModel shared with the host. Here it is used only to post
     * firstPageLoad after the first refreshed page.
     */
    private val mViewModel: HomeViewModel by activityViewModels()
    /**
     * Holds the pending delayed re-open of the floating button. cancelFloatingTask disposes it, so
     * at most one re-open is waiting at a time.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * 联网加载错误页面控制
     */
    private lateinit var loadsir: com.kingja.loadsir.core.LoadService<Any>
    var titleType: Int = 0
    private var batchProduction: Int = 0
    var swapType: Int = 0
    /**
     * When this is 0, every list request also passes AppConstants.TOPTEMPLATE; otherwise that
     * argument is null. It defaults to -1 when the arguments lack TITLE_INDEX, so such tabs never
     * pass it.
     */
    var titleIndex: Int = 0
    /**
     * Set to null in onDestroyView, which is why every later callback reaches it through a safe
     * call.
     */
    private var templateAdapter: TemplateAdapter? = null

    /**
     * 初始化
     */
    override fun initData() {
        super.initData()
    }

    /**
     * 控件初始化
     */
    override fun initView(view: View) {
        super.initView(view)
        // The retry action of the load/error page re-requests the first page. It uses exactly the
        // same arguments as lazyLoad and categoryEvent, with false then true as the fourth and
        // fifth arguments.
        loadsir = binding.mRefreshLayout.attachLoadService {
            mPresenter?.getTemplateList(
                swapType, 10, titleType, false, true,
                if (titleIndex == 0) AppConstants.TOPTEMPLATE else null, LocalDataStore.instance.selectTemplateFilter
            )
        }

        // Two spans, matching the IntArray(2) that the scroll listener fills with each column's
        // first visible position.
        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        templateAdapter = TemplateAdapter()
        binding.mRvList.setupRecyclerView(
            layout = layoutManager,
            adapter = templateAdapter!!
        ).apply {
            // No item animator, so setList, addData and the insert at 0 redraw without change
            // animations.
            itemAnimator = null
            // 10dp spacing between grid cells.
            val itemDecoration =
                GridSpaceItemDecoration(
                    com.blankj.utilcode.util.SizeUtils.dp2px(10f),
                    true
                )
            itemDecoration.setNoShowSpace(0, 0)
            addItemDecoration(itemDecoration)
        }
        // Pull-to-refresh and load-more issue the same request and differ only in the two
        // booleans. Refresh passes true, false and load-more passes false, false. Their results
        // are told apart in getTemplateList by isRefresh.
        binding.mRefreshLayout.setupSmartRefresh(
            onRefresh = {
                mPresenter?.getTemplateList(
                    swapType, 10, titleType, true, false,
                    if (titleIndex == 0) AppConstants.TOPTEMPLATE else null, LocalDataStore.instance.selectTemplateFilter
                )
            },
            onLoadMore = {
                mPresenter?.getTemplateList(
                    swapType, 10, titleType, false, false,
                    if (titleIndex == 0) AppConstants.TOPTEMPLATE else null, LocalDataStore.instance.selectTemplateFilter
                )
            }
        )
        // Item taps go to onItemClick in this fragment.
        templateAdapter?.setOnItemClickListener(this)

        binding.mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The floating button is updated first, then the bottom view is told the same
                // scroll state through LiveEventBus.
                updateMainGlobalFloating(newState)
                // 发送bottomView滑动事件
                com.jeremyliao.liveeventbus.LiveEventBus.get(HomeBottomViewScrollEvent::class.java)
                    .post(HomeBottomViewScrollEvent(newState))

                // 重新分配瀑布流的列
                val firstVisibleItemPositions = IntArray(2)
                // Fills the array with the first completely visible adapter position in column 0
                // and in column 1.
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions)
                // Because && binds tighter than ||, the column-0 check applies only when the list
                // is idle, while the column-1 check applies in any state. For example, scrolling
                // back up so that item 1 is the first fully visible item in column 1 triggers
                // re-assignment even mid-fling. invalidateSpanAssignments then lets the layout
                // manager place items in columns again, closing the gap at the top.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItemPositions[0] == 1)
                    || firstVisibleItemPositions[1] == 1
                ) {
                    layoutManager.invalidateSpanAssignments()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoad() {
        // Initial load of the first page, with the same arguments as the retry action in initView.
        mPresenter?.getTemplateList(
            swapType, 10, titleType, false, true,
            if (titleIndex == 0) AppConstants.TOPTEMPLATE else null, LocalDataStore.instance.selectTemplateFilter
        )
    }

    /**
     * Delivered on the main thread. This method is registered because useEventBus below returns
     * true for this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun categoryEvent(categoryClickEvent: CategoryClickEvent) {
        lifecycleScope.launch {
            try {
                // Only events that ask for a template flush reload the first page. Any exception
                // thrown by the request is printed and dropped.
                if (categoryClickEvent.needFlushTemplate) {
                    mPresenter?.getTemplateList(
                        swapType, 10, titleType, false, true,
                        if (titleIndex == 0) AppConstants.TOPTEMPLATE else null, LocalDataStore.instance.selectTemplateFilter
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here first. onCreateView may then overwrite titleType, swapType and
        // batchProduction from saved state.
        val bundle = arguments
        if (bundle != null) {
            titleType = bundle.getInt(TITTLE_TYPE, 0)
            swapType = bundle.getInt(SWAP_TYPE, 0)
            batchProduction = bundle.getInt(BATCH_PRODUCTION, 0)
            // titleIndex falls back to -1 rather than 0, so a missing key never selects the
            // TOPTEMPLATE request.
            titleIndex = bundle.getInt(TITLE_INDEX, -1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved state takes precedence over arguments. Only keys that are present overwrite a
        // field, and each getInt uses the current value as its default. titleIndex is never
        // restored here.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TITTLE_TYPE))
                titleType = savedInstanceState.getInt(TITTLE_TYPE, titleType)
            if (savedInstanceState.containsKey(SWAP_TYPE))
                swapType = savedInstanceState.getInt(SWAP_TYPE, swapType)
            if (savedInstanceState.containsKey(BATCH_PRODUCTION))
                batchProduction = savedInstanceState.getInt(BATCH_PRODUCTION, batchProduction)
        } else {
            if (arguments != null) {
                val bundle = arguments
                if (bundle != null) {
                    if (bundle.containsKey(TITTLE_TYPE)) {
                        titleType = bundle.getInt(TITTLE_TYPE, titleType)
                    }
                    if (bundle.containsKey(SWAP_TYPE)) {
                        swapType = bundle.getInt(SWAP_TYPE, swapType)
                    }
                    if (bundle.containsKey(BATCH_PRODUCTION)) {
                        batchProduction = bundle.getInt(BATCH_PRODUCTION, batchProduction)
                    }
                }
            }
        }
        // The view itself is built by the base class; this override only sets the three fields.
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("onDestroy,$titleType")
    }

    override fun onDestroyView() {
        // Both the field and the RecyclerView's reference to the adapter are cleared before the
        // base teardown runs.
        templateAdapter = null
        binding.mRvList.adapter = null
        super.onDestroyView()
        LogUtils.d("onDestroyView,$titleType")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.d("onDetach,$titleType")
    }

    /**
     * Runs in lifecycleScope, so a click that arrives as the fragment is destroyed is cancelled
     * along with the scope.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        lifecycleScope.launch {
            // 点击频率限制
            if (!ClickFrequencyChecker.isAllowed()) {
                showError(App.instance.getString(R.string.commom_click_quick_tip))
                return@launch
            }

            // If the adapter or its data is gone, the click is ignored.
            val templateBean = templateAdapter?.data?.get(position) ?: return@launch
            // The branch is picked by collection and collection_type. For example, collection 12
            // with type 1 opens a collection, collection 12 with type 2 opens a blind box, and
            // collection 0 always falls to the last branch whatever its type. In that last branch,
            // linkfile wins over ext_url, and if both are empty nothing happens.
            if (templateBean.collection != 0 && templateBean.collection_type == 1) {
                // 收藏集
                mPresenter?.countPreview(templateBean.id, 4)
                // The banner detail arrives asynchronously in getBannerDetail below, which opens
                // BannerListActivity.
                mPresenter?.getBannerDetail(templateBean.collection.toString())
            } else if (templateBean.collection != 0 && templateBean.collection_type == 2) {
                // 盲盒
                val bundle = Bundle().apply {
                    // The collection id is reused as the blind box id.
                    putInt("blind_box_id", templateBean.collection)
                }
                UserSession.startActivityWithBundle(
                    context as Activity?,
                    BlindboxActivity::class.java,
                    bundle,
                    true
                )
            } else {
                if (!TextUtils.isEmpty(templateBean.linkfile)) {
                    // TemplateHelper decides how to open the template, with type 2. Only when it
                    // calls jumpNormal does the fragment open the preview. That call hands over
                    // the whole current list plus the clicked position, so the preview can page
                    // through neighbours.
                    TemplateHelper.openTemplateTask(
                        activity = activity,
                        template = templateBean,
                        jumpNormal = {
                            mPresenter?.let { presenter ->
                                val list = templateAdapter?.data ?: arrayListOf()
                                // The shared element is the clicked row's cover, templateCoverIv. The name
                                // "template_anim" must match the transition name used on the
                                // preview screen.
                                val options =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        requireActivity(),
                                        view.findViewById(R.id.templateCoverIv),
                                        "template_anim"
                                    )
                                presenter.toPreviewCommon(
                                    list, templateBean, position, titleType, swapType, options
                                )
                            }
                        },
                        type = 2
                    )
                } else if (!TextUtils.isEmpty(templateBean.ext_url)) {
                    // Templates without a linkfile but with an external URL are opened through
                    // TemplateHelper.
                    TemplateHelper.openUrl(context, templateBean.ext_url)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only these three ints survive recreation. titleIndex is rebuilt from arguments in
        // onAttach.
        outState.putInt(TITTLE_TYPE, titleType)
        outState.putInt(SWAP_TYPE, swapType)
        outState.putInt(BATCH_PRODUCTION, batchProduction)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d("onViewCreated,$titleType")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * These view callbacks need no UI on this tab and are left empty.
     */
    override fun getUserInfo(userBean: UserBean) {
    }

    override fun userTemplateInfo(result: TemplateUploadBean) {
    }

    fun countPreview(count: AICountResultBean) {
    }

    // 空页面
    override fun showPageError(message: String?) {
        // A null message falls back to the generic no-data text.
        loadsir.showEmptyWithMessage(
            message ?: App.instance.getString(R.string.str_non_data)
        )
    }

    override fun showPageLoading() {
        loadsir.hideEmptyView()
    }

    /**
     * Four outcomes are handled. An empty result closes the header or footer and shows either the
     * plain state or the error page. A refresh replaces the whole list. A successful load-more
     * with hasMore appends the page. Any other case finishes load-more as failed.
     */
    override fun getTemplateList(banners: AiPhotoListState<AIFaceTemplateBean>) {
        if (banners.isEmpty) {
            binding.mRefreshLayout.closeHeaderOrFooter()
            // With an empty list, success only clears the no-network view, while failure shows the
            // error page with errMsg.
            if (banners.isSuccess) {
                loadsir.hideNoNetView()
            } else {
                showPageError(banners.errMsg)
            }
        } else if (banners.isRefresh) {
            binding.mRefreshLayout.finishRefresh()
            // Each refresh replaces the adapter contents entirely, and attribution is checked
            // against this page.
            loadsir.showSuccess()
            templateAdapter?.setList(banners.listData)
            // 统计模板归因
            statisTemplateAttribute(banners)

            // The flag is global and is cleared before posting, so only the first refreshed page
            // across all tabs posts firstPageLoad. postValue allows this to be called off the main
            // thread.
            if (AppConstants.debugModeFlag) {
                //首次加载时触发
                AppConstants.debugModeFlag = false
                mViewModel.firstPageLoad.postValue(true)
            }

            //谷歌链接来的模板请求
            val event = org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(GoogleLinkTemplateEvent::class.java)
            if (event != null) {
                mPresenter?.singleVideoTemplate(0, event.templateId)
            } else if (UserSession.isNewUser()) {
                showGuide()
            }
        } else if (banners.isSuccess) {
            // With hasMore the page is appended; otherwise the footer is switched to its
            // no-more-data state.
            if (banners.hasMore) {
                binding.mRefreshLayout.finishLoadMore()
                templateAdapter?.addData(banners.listData)
            } else {
                binding.mRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            // Failed load-more: the footer shows failure and the list is unchanged.
            binding.mRefreshLayout.finishLoadMore(false)
        }
    }

    fun getDailyTemplateList(result: DailyNewTemplateBean) {
    }

    /**
     * A single template, such as one from a link, is prepended at position 0, above the refreshed
     * page.
     */
    override fun singleVideoTemplate(reuslt: AIFaceTemplateBean) {
        templateAdapter?.addData(0, reuslt)
    }

    override fun getBannerDetail(result: BannerInfoBean) {
        // Opens the banner list for a collection. It passes this tab's titleType and
        // batchProduction along with the banner's fields.
        val intent = Intent(context, BannerListActivity::class.java)
        intent.putExtra("banner_from", 3)
        intent.putExtra("banner_cat_id", result.id)
        intent.putExtra("banner_batch_production", batchProduction)
        intent.putExtra("banner_batch_no_batch", result.no_batch)
        intent.putExtra("banner_type", titleType)
        intent.putExtra("banner_list_type", result.list_type)
        intent.putExtra("banner_func_type", result.type)
        // picture is used as the cover, and image only when picture is empty.
        intent.putExtra(
            "banner_cover",
            if (TextUtils.isEmpty(result.picture)) {
                result.image
            } else {
                result.picture
            }
        )
        intent.putExtra("banner_name", result.name)
        context?.startActivity(intent)
        return
    }

    /**
     * TOPTEMPLATE is read as comma-separated "mid_id" pairs. For "12_345,7_8", the page is
     * searched for a template with mid 12 and id 345, then one with mid 7 and id 8. A show-success
     * event is sent for each match. Entries that do not split into exactly two parts are skipped.
     */
    private fun statisTemplateAttribute(listState: AiPhotoListState<AIFaceTemplateBean>) {
        try {
            if (AppConstants.faceEnabled && AppConstants.TOPTEMPLATE.isNotEmpty()) {
                AppConstants.TOPTEMPLATE.split(",").forEach {
                    val mId = it.split("_")
                    if (mId.size != 2) {
                        return@forEach
                    }

                    listState.listData
                        .firstOrNull { first -> first.mid == mId[0].toInt() && first.id == mId[1].toInt() }
                        ?.let { template ->
                            onStatis(
                                TrackingEvent.attribution_template_show_success.eventId,
                                template.mid.toString(),
                                template.id.toString()
                            )
                        }
                }
                // Clearing TOPTEMPLATE and faceEnabled after the pass means later refreshes skip
                // attribution.
                AppConstants.TOPTEMPLATE = ""
            }
            AppConstants.faceEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * updateCurrentState is told every state. Dragging closes the button and cancels any pending
     * re-open. Idle schedules a re-open 500 ms later, cancelling the previous one first. Settling
     * only updates the state.
     */
    private fun updateMainGlobalFloating(newState: Int) {
        mainFloatingBehavior?.updateCurrentState(newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                mainFloatingBehavior?.closeFloating(newState)
                cancelFloatingTask()
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                mainFloatingBehavior?.let { behavior ->
                    cancelFloatingTask()
                    // 延迟后重新展开悬浮按钮
                    disposable = io.reactivex.rxjava3.core.Observable.just(1)
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            behavior.openFloating(newState)
                        }, {})
                }
            }
        }
    }

    override fun createPresenter(): TemplatePreviewView {
        return TemplateChildPresenter()
    }


    /**
     * 显示新人引导
     */
    private fun showGuide() {
        // Posted to the RecyclerView so it runs after layout. It then waits 500 ms more and
        // highlights the first child on screen. If the list has no child yet, no guide is shown.
        binding.mRvList.post {
            // 使用 lifecycleScope 确保在 Fragment 销毁时自动取消协程
            lifecycleScope.launch {
                try {
                    delay(500)
                    val view = binding.mRvList.getChildAt(0) ?: return@launch

                    // Declared before the options so the click listener can capture it; it is
                    // assigned only after build.
                    var guide: com.app.hubert.guide.core.Controller? = null
                    // The guide layout is placed to the right of the highlighted item, shifted
                    // back by 130dp.
                    val options =
                        com.app.hubert.guide.model.HighlightOptions.Builder()
                            .setRelativeGuide(
                                RelativeGuide(
                                    R.layout.ic_new_user_guide,
                                    Gravity.RIGHT,
                                    -ScreenUtils.dp2px(130f)
                                )
                            )
                            .setOnClickListener {
                                // Tapping the highlight removes the guide if it is still showing.
                                if (guide?.isShowing() == true) {
                                    guide?.remove()
                                }
                            }
                            .build()

                    val guideConfig =
                        com.app.hubert.guide.model.GuidePage.newInstance()
                            .addHighLightWithOptions(view, options)

                    // Built against this fragment under a fixed label, with alwaysShow set to
                    // false.
                    guide = com.app.hubert.guide.NewbieGuide.with(this@FrTemplateChild)
                        .setLabel("home_recycler_guide")
                        .alwaysShow(false)
                        .addGuidePage(guideConfig)
                        .build()

                    // Auto-dismiss: after 5 seconds the guide is removed if it is still showing
                    // and the fragment is not detached. If lifecycleScope is cancelled first, the
                    // delay ends early.
                    guide.show()

                    // 延迟关闭
                    delay(5 * 1000L)
                    // 再次检查状态，避免在已移除或 Fragment 销毁后尝试移除
                    if (guide.isShowing() && !isDetached) {
                        guide.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Disposes only a pending task. The reference is kept, and a disposed one is left as it is.
     */
    private fun cancelFloatingTask() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

}
