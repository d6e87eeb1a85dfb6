/*
 * Shows templates in a two-column staggered grid grouped by date. Each page arrives from the
 * presenter as a DailyNewTemplateBean and is flattened into one header item, built from the page
 * date and page number, followed by that page's templates. The first load, pull refresh,
 * load-service retry and onRefresh call refreshTemplates, and onLoadMore asks for the next page.
 * Results return through the ResultView callbacks: showResultDaily replaces the list,
 * showMoreCompleteDaily appends to it, and the other callbacks end paging or show the empty view.
 * Scroll-state changes close or reopen a floating view and are posted as
 * HomeBottomViewScrollEvent.
 */
package com.mobile.kadian.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.mobile.kadian.R
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.event.HomeBottomViewScrollEvent
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.ui.BaseLazyFragment
import com.mobile.kadian.ui.activity.BannerListActivity
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.ImageLoader
import app.files.ScreenUtils
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import app.ai.contract.ResultView
import aiface.AIFaceTemplatePresenter
import widget.CenterCropDrawable
import com.mobile.kadian.callback.MainFloatingBehavior
import loadmore.TemplateLoadMoreView
import com.jeremyliao.liveeventbus.LiveEventBus
import jp.wasabeef.glide.transformations.BlurTransformation
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Serves as the presenter's ResultView and as the adapter's click and load-more listener. Every
 * presenter call is made with the same type field.
 */
class AiFaceDailyTemplateFragment : BaseLazyFragment<AIFaceTemplatePresenter>(),
OnItemClickListener, ResultView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, OnLoadMoreListener {

    @JvmField
    @BindView(R.id.faceTemplateRv)
    var mRecyclerView: CustomStaggeredGridRecyclerView? = null

    @JvmField
    @BindView(R.id.mRefreshLayout)
    var mRefreshLayout: SwipeRefreshLayout? = null

    private val blurCrop: BlurTransformation by lazy { BlurTransformation() }
    /**
     * Created on first use from the application context. Every cell in convert passes it as both
     * the placeholder and the error image.
     */
    private val glidePlaceholderDrawable: CenterCropDrawable by lazy {
        CenterCropDrawable(App.getAppContext().resources, R.mipmap.ic_empty_placeholder)
    }

    private var mAdapter: TemplateAdapter2? = null
    /**
     * Template category sent with every presenter request. 100 is the only value for which
     * onLoadMore passes recentlyTime.
     */
    private var type = 0
    /**
     * Handed to the presenter in inject. Like type, onCreateView restores it from saved state or
     * from the arguments.
     */
    private var swappingType = 0

    /**
     * Set by reflection in initView. If the lookup fails, it stays null.
     */
    private var mCheckForGapMethod: Method? = null
    private var mMarkItemDecorInsetsDirtyMethod: Method? = null

    /**
     * The delayed reopen of the floating view that is still pending. It is kept so that a later
     * idle or drag state can cancel it.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    var mainFloatingBehavior: MainFloatingBehavior? = null
    /**
     * Date of the latest page received. It is overwritten by each result and passed with previews
     * and, for type 100, with next-page requests.
     */
    var recentlyTime: String? = null
    /**
     * Template and adapter position of the last click that passed the frequency check.
     */
    var data: AIFaceTemplateBean? = null
    var position = 0
    private var bAddListener = false
    /**
     * Wraps the content view in onCreateView. It must be set before showPageLoading, pageError or
     * showResultDaily run.
     */
    private lateinit var loadsir: LoadService<*>

    companion object {

        const val TYPE = "type"
        const val IMAGE_SWAPPING = "isImageSwapping"

        @JvmStatic
        fun newInstance(type: Int, swappingType: Int): AiFaceDailyTemplateFragment {
            val args: Bundle = Bundle()
            args.putInt(TYPE, type)
            args.putInt(IMAGE_SWAPPING, swappingType)
            val fragment: AiFaceDailyTemplateFragment = AiFaceDailyTemplateFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * 取消延迟显示悬浮窗的任务
     */
    private fun cancelFloatingTask() {
        // Disposes only a subscription that is still pending. A finished or missing task is left
        // alone.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * 更新滚动状态，控制悬浮窗状态
     */
    private fun updateMainGlobalFloating(newState: Int) {
        // Every state is first passed to the behavior. Idle cancels any pending reopen and
        // schedules openFloating 500 ms later on the main thread. Dragging closes the view at once
        // and cancels the reopen, so a drag that starts within 500 ms of stopping keeps it closed.
        // Settling changes nothing.
        if (mainFloatingBehavior != null) {
            mainFloatingBehavior!!.updateCurrentState(newState)
        }
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if(mainFloatingBehavior != null) {
                    mainFloatingBehavior?.let { floatingBehavior ->
                        cancelFloatingTask()
                        // The subscription is registered with addDisposable and also stored in
                        // disposable, so that cancelFloatingTask can stop it early. Errors are
                        // swallowed by the empty handler.
                        addDisposable(
                            io.reactivex.rxjava3.core.Observable.just(1)
                                .delay(500, TimeUnit.MILLISECONDS)
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe({
                                    floatingBehavior.openFloating(newState)
                                }) { }.also {
                                    disposable = it
                                }
                        )
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                mainFloatingBehavior?.closeFloating(newState)
                cancelFloatingTask()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {}
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_daily_templates_list
    }

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun initView() {
        // Makes the two hidden methods accessible by reflection. If a lookup throws, the exception
        // is printed, the rest of the block is skipped and the remaining fields stay null.
        try {
            mCheckForGapMethod =
                StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            mCheckForGapMethod?.isAccessible = true

            mMarkItemDecorInsetsDirtyMethod =
                RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            mMarkItemDecorInsetsDirtyMethod?.isAccessible = true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts empty. showResultDaily fills it and showMoreCompleteDaily appends to it.
        mAdapter = TemplateAdapter2(ArrayList())
        mRecyclerView?.let {
            setupRecyclerView(
                it,
                CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
                mAdapter!!,
            )
        }?.apply {
            itemAnimator = null
            // The 10 dp gap here matches the one that convert subtracts three times when it sizes
            // a cell.
            addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true))
        }
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.loadMoreModule?.loadMoreView = TemplateLoadMoreView()
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(this)

        // A pull refresh first disables load-more, so no next-page request starts while it runs.
        // Each result callback turns load-more back on.
        setupSwipeRefresh(mRefreshLayout!!) {
            mAdapter?.loadMoreModule?.isEnableLoadMore = false
            presenter!!.refreshTemplates(type, true)
        }

        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateMainGlobalFloating(newState)
                // Broadcasts every scroll-state change so that other screens can react to this
                // list's scrolling.
                LiveEventBus.get(HomeBottomViewScrollEvent::class.java).post(HomeBottomViewScrollEvent(newState))
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

        })
    }

    override fun inject() {
        // Creates the presenter only once, so a repeated call keeps the same presenter and its
        // paging state.
        if(presenter == null) {
            presenter = AIFaceTemplatePresenter().apply {
                setSwapType(swappingType)
            }
        }
    }

    override fun lazyLoad() {
        // First load without the refresh flag. The swipe refresh and onRefresh pass true instead.
        presenter!!.refreshTemplates(type, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state takes precedence over the arguments. If neither bundle holds TYPE, both
        // values stay 0.
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey(TYPE)) {
                type = savedInstanceState.getInt(TYPE, type)
                swappingType = savedInstanceState.getInt(IMAGE_SWAPPING)
            }
        } else {
            if(arguments != null && requireArguments().containsKey(TYPE)) {
                type = requireArguments().getInt(TYPE)
                swappingType = requireArguments().getInt(IMAGE_SWAPPING)
            }
        }
        val contentView = super.onCreateView(inflater, container, savedInstanceState)!!
        // The retry action of the load service repeats the first-page request.
        loadsir = contentView.attachLoadService {
            presenter!!.refreshTemplates(type, false)
        }
        // Returns the load-service wrapper instead of the content view, so its loading and empty
        // states can replace the list.
        return loadsir.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks that come too quickly are rejected with a message, and nothing else happens.
        if(!ClickFrequencyChecker.check()) {
            showError(App.getAppContext().getString(R.string.popup_msg_mvadmob_reload))
            return
        }
        // If the clicked item is not an AIFaceTemplateBean, data becomes null and the click does
        // nothing.
        data = mAdapter?.data?.get(position) as? AIFaceTemplateBean
        this.position = position
        data?.run {
            // The cases are checked in order. A collection of type 1 requests its banner detail,
            // which showBannerDetail answers. Otherwise a linkfile previews the whole list from
            // this item. Otherwise an ext_url opens WebActivity. An item with none of these does
            // nothing.
            if (collection != 0 && data!!.collection_type == 1) {
                presenter!!.loadBannerDetail("" + data!!.collection)
            } else if (!TextUtils.isEmpty(data!!.linkfile)) {
                presenter!!.previewDailyTemplate(mAdapter!!.data, data!!, type, recentlyTime)
            } else if (!TextUtils.isEmpty(data!!.ext_url)) {
                val bundle = Bundle()
                bundle.putString("extra_param_key", data!!.ext_url)
                UserSession.startActivityWithBundle(context as Activity, WebActivity::class.java, bundle, true)
            }
        }
    }

    override fun onLoadMore() {
        // For type 100 the date of the last page goes with the request. For every other type it is
        // null.
        presenter!!.loadNextPage(type, if (type == 100) recentlyTime else null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written here so that onCreateView can restore both values when the fragment is
        // recreated.
        outState.putInt(TYPE, type)
        outState.putInt(IMAGE_SWAPPING, swappingType)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        presenter!!.refreshTemplates(type, true)
    }

    /**
     * Stops the refresh spinner and re-enables load-more, but only when the refresh layout exists.
     * It then shows the message in the load-service empty view.
     */
    override fun pageError(error: String) {
        if (mRefreshLayout != null) {
            mRefreshLayout!!.isRefreshing = false
            mAdapter?.loadMoreModule?.isEnableLoadMore = true

        }
        showEmptyWithMessage(loadsir, error)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showBannerDetail(bannerInfoBean: BannerInfoBean) {
        val intent: Intent = Intent(
            context,
            BannerListActivity::class.java
        )
        intent.putExtra("banner_cat_id", bannerInfoBean.id)
        intent.putExtra("banner_type", type)
        // Uses picture as the cover and falls back to image when picture is null or empty.
        val cover: String = if (TextUtils.isEmpty(
                bannerInfoBean.picture
            )
        ) bannerInfoBean.image else bannerInfoBean.picture
        intent.putExtra("banner_cover", cover)
        intent.putExtra("banner_name", bannerInfoBean.name)
        viewContext.startActivity(intent)

    }

    override fun showMoreComplete(templateBeans: List<AIFaceTemplateBean>) {
        // do nothing
    }

    override fun showMoreCompleteDaily(bean: DailyNewTemplateBean?) {
        if (mRefreshLayout != null) {
            // Finishes the pull-refresh state and re-enables load-more before the page is
            // appended.
            mRefreshLayout?.isRefreshing = false
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
        }
        if (mAdapter != null) {
            if (bean != null) {
                recentlyTime = bean.date
                val items: MutableList<AIFaceTemplateBean> = ArrayList()
                // Each appended page starts with its own header item, made from the page date and
                // the presenter's current page number.
                items.add(AIFaceTemplateBean(bean.date, presenter!!.getPageNo()))
                // A null list still appends the header alone.
                items.addAll(bean.list ?: emptyList())
                mAdapter!!.addData(items)
            }
            // Marks the load as complete even when bean is null, so the footer is ready for the
            // next page.
            mAdapter!!.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showMoreEnd() {
        if (mRefreshLayout != null) {
            mRefreshLayout?.isRefreshing = false
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
        }
        if (mAdapter != null) {
            // Tells the load-more module that there are no more pages.
            mAdapter!!.loadMoreModule.loadMoreEnd()
        }
    }

    override fun showMoreError(err: String) {
        if (mRefreshLayout != null) {
            mRefreshLayout?.isRefreshing = false
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
        }
        if (mAdapter != null) {
            // Marks the load-more footer as failed after the refresh state is reset.
            mAdapter!!.loadMoreModule.loadMoreFail()
        }
    }

    override fun showPageLoading() {
        // Clears any empty or error view before a new load.
        loadsir.hideEmptyView()
    }

    override fun showResult(templateBeans: List<AIFaceTemplateBean>) {
        // do nothing
    }

    override fun showResultDaily(bean: DailyNewTemplateBean?) {
        if (mRefreshLayout != null) {
            mRefreshLayout?.isRefreshing = false
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
        }
        // Switches the load service to the content view before the list is replaced.
        loadsir.showSuccess()
        if (mAdapter != null) {
            val items: MutableList<AIFaceTemplateBean> = ArrayList()
            if (bean != null) {
                recentlyTime = bean.date
                items.add(AIFaceTemplateBean(bean.date, presenter!!.getPageNo()))
                items.addAll(bean.list ?: emptyList())
            }
            // Replaces the whole list. A null bean gives an empty list with no header item, and
            // recentlyTime stays unchanged.
            mAdapter!!.setNewInstance(items)
        }
    }

    /**
     * 按日期分组的模板列表适配器
     */
    private inner class TemplateAdapter2 constructor(data: MutableList<AIFaceTemplateBean>) : BaseSectionQuickAdapter<AIFaceTemplateBean, BaseViewHolder>(R.layout.widget_ai_face_header_item, R.layout.item_ai_templates), LoadMoreModule {

        /**
         * Binds a template cell. It shows the image and name, shows the badge only for VIP
         * templates, hides the progress bar, and sizes the image to the cover's aspect ratio.
         */
        override fun convert(holder: BaseViewHolder, aiFaceTemplateBean: AIFaceTemplateBean) {
            val options =
                RequestOptions.bitmapTransform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.FitCenter()))
                    .optionalTransform(com.bumptech.glide.load.resource.bitmap.FitCenter())
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(com.bumptech.glide.load.resource.bitmap.FitCenter())
                    )
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(CenterCropDrawable(context.resources, R.mipmap.ic_empty_placeholder))
                    .error(CenterCropDrawable(context.resources, R.mipmap.ic_empty_placeholder))
            holder.setGone(R.id.multi_image_iv, false)
            holder.setGone(R.id.download_continue_tv, false)
            // A VIP template shows the ic_mark_new image in the badge. Any other template hides
            // the badge.
            if (aiFaceTemplateBean.isVipUse) {
                holder.setVisible(R.id.badge_iv, true)
                holder.setImageResource(R.id.badge_iv, R.mipmap.ic_mark_new)
            } else {
                holder.setVisible(R.id.badge_iv, false)
            }
            val cover_w: String? = aiFaceTemplateBean.cover_w
            val cover_h: String? = aiFaceTemplateBean.cover_h
            // Resizes only when both sizes are present and not "0.00". Example: a 1080 px screen
            // at 3x density gives a width of (1080 - 3 × 30) / 2 = 495. A 300 × 400 cover has a
            // ratio of 0.75, so the height is 495 / 0.75 = 660. A non-numeric size throws, and the
            // catch loads the image without resizing.
            if (cover_w != null && cover_h != null && cover_w != "0.00" && cover_h != "0.00") {
                try {
                    val width: Float = cover_w.toFloat()
                    val height: Float = cover_h.toFloat()
                    val previewImageView: ImageView = holder.getView<ImageView>(R.id.multi_image_iv)
                    // If the parent layout params are not ConstraintLayout params, the cast
                    // throws. The catch below then loads the image at its current size.
                    val params: ViewGroup.MarginLayoutParams = previewImageView.layoutParams as ConstraintLayout.LayoutParams
                    params.width =
                        (ScreenUtils.screenWidth() - ScreenUtils.dp2px(10f) * 3) / 2
                    params.height = (params.width / (width / height)).toInt()
                    previewImageView.layoutParams = params
                    ImageLoader.loadImageWithPlaceholders(context, aiFaceTemplateBean.thumbimage, holder.getView<ImageView>(R.id.multi_image_iv), glidePlaceholderDrawable , glidePlaceholderDrawable)
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                    ImageLoader.loadImageWithPlaceholders(context, aiFaceTemplateBean.thumbimage, holder.getView<ImageView>(R.id.multi_image_iv), glidePlaceholderDrawable, glidePlaceholderDrawable)
                }
            } else {
                ImageLoader.loadImageWithPlaceholders(context, aiFaceTemplateBean.thumbimage, holder.getView<ImageView>(R.id.multi_image_iv), glidePlaceholderDrawable, glidePlaceholderDrawable)
            }
            holder.setText(R.id.name_tv, aiFaceTemplateBean.name)
            holder.setVisible(R.id.pb_download, false)
        }

        override fun convertHeader(holder: BaseViewHolder, item: AIFaceTemplateBean) {
            // postion 1 shows the "today" string and 2 shows "yesterday". Any other value shows
            // dailyTime as it stands.
            val title: String = if (item.postion == 1) {
                getString(R.string.str_today)
            } else if (item.postion == 2) {
                getString(R.string.str_yesterday)
            } else {
                item.dailyTime
            }

            holder.setText(R.id.tv_date, title)
            // A full-span header with 10 dp side margins spans both grid columns, so each date
            // label sits alone on its own row.
            val params: StaggeredGridLayoutManager.LayoutParams = holder.getView<ConstraintLayout>(R.id.list_item).getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
            params.rightMargin = ScreenUtils.dp2px(10f)
            params.leftMargin = ScreenUtils.dp2px(10f)
            params.isFullSpan = true
            holder.getView<ConstraintLayout>(R.id.list_item).setLayoutParams(params)
            val position: Int = this.getItemPosition(item)
            LogUtils.e("convertHeader$position")
        }

    }
}
