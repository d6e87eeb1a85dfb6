/*
 * Shows the user's collected face templates as a paged, two-column staggered grid and opens a
 * preview when one is tapped. onViewCreated wires the refresh layout, the load service, the
 * adapter and two reflected RecyclerView methods, registers with EventBus and posts the first load
 * to AIFaceTemplatePresenter. Pull-to-refresh and load-more also go to the presenter, and results
 * come back through the ResultView callbacks, which fill or append the adapter and settle the
 * refresh and load-more states. A tap passes the click throttle and TemplateHelper, then toPreview
 * builds the non-feed template list off the main thread, posts it as a sticky event and starts the
 * preview screen. EventBus registration in onViewCreated is paired with unregistration in
 * onDestroy.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.bean.event.GoHomeEvent
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity.PageTemplateParam
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.ai.contract.ResultView
import app.core.UserSession
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.showEmptyWithMessage
import app.files.ClickFrequencyChecker
import app.files.TemplateHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.JvmField
import app.network.FaceApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import aiface.AIFaceTemplatePresenter
import aiface.AIFaceTemplatePresenter.ResponseException
import presenter.BasePresenter2.createObservable
import presenter.BasePresenter2.schedulerTransformer
import app.files.ScreenUtils

class CollectListActivity :
    BaseActivity<AIFaceTemplatePresenter>(),
    ResultView, OnLoadMoreListener, OnItemClickListener, OnRefreshListener {

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.recycleView)
    var mRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Assigned only in onViewCreated; showResult and pageError read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<*>

    private val pageCount = 10 //每页个数
    private var currentPage = 1 //当前页数

    private var mAdapter: AIFaceSwappingAdapter? = null
    /**
     * Set in onItemClick before TemplateHelper runs, so the deferred preview callback can read the
     * tapped entry through item!!.item.
     */
    var item: VideoTemplateConcat? = null
    var position = 0
    private var currentIndexBean: VideoTemplateConcat? = null
    private var api: FaceApi? = null

    /**
     * Both stay null if the reflective lookup fails, and the scroll listener's !! then throws an
     * exception that its generic catch swallows.
     */
    private var mCheckForGapMethod: Method? = null
    private var mMarkItemDecorInsetsDirtyMethod: Method? = null

    override fun getLayout(): Int {
        return R.layout.activity_collect_list
    }

    override fun inject() {
        presenter = AIFaceTemplatePresenter()
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * Delivered on the main thread only while registered, between onViewCreated and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GoHome(event: GoHomeEvent?) {
        finish()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .navigationBarColor(R.color.white)
            .init()
    }

    @OnClick(R.id.toolbar_back)
    fun onClick(view: View) {
        // Rapid repeat taps are rejected with a toast instead of running the action.
        if (!ClickFrequencyChecker.isClickAllowed()) {
            showError(App.instance.getString(R.string.hint_click_too_frequently))
            return
        }
        when (view.id) {
            R.id.toolbar_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in onViewCreated; detaching the adapter and
        // clearing its data drop the list's references on teardown.
        EventBus.getDefault().unregister(this)
        if (mRecyclerView != null) {
            mRecyclerView?.adapter = null
            mRecyclerView = null
        }
        if (mAdapter != null) {
            mAdapter?.data?.clear()
            mAdapter = null
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The retry action of the load service reruns onRefresh on the same refresh layout.
        loadsir = mRefreshLayout!!.attachLoadService { onRefresh(mRefreshLayout!!) }

        //获取隐藏方法
        try {
            // Looks up non-public RecyclerView internals by name; setAccessible lets them be
            // invoked from the scroll listener.
            mCheckForGapMethod =
                StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            mCheckForGapMethod?.setAccessible(true)

            mMarkItemDecorInsetsDirtyMethod =
                RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            mMarkItemDecorInsetsDirtyMethod?.setAccessible(true)

        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items to close column gaps
        // itself, so the scroll listener below refreshes decoration offsets when gaps appear.
        lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        val spacing = 10f
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.layoutManager = lm
        // 10 dp is converted to pixels before it reaches the spacing decoration.
        mRecyclerView!!.addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(spacing), true).apply { setNoShowSpace(0, 0) })
        mRecyclerView!!.itemAnimator = null
        mAdapter = AIFaceSwappingAdapter(ArrayList())
        mRecyclerView!!.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(this)
        mAdapter!!.loadMoreModule.setOnLoadMoreListener(this)
        mRefreshLayout!!.setOnRefreshListener(this)

        EventBus.getDefault().register(this)

        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    //瀑布流出现空隙时刷新分割线偏移
                    if (mCheckForGapMethod!!.invoke(mRecyclerView!!.layoutManager) as Boolean) {
                        mMarkItemDecorInsetsDirtyMethod!!.invoke(mRecyclerView)
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Posting defers the first load until the refresh layout has been attached and laid out;
        // it passes false where pull-to-refresh passes true.
        mRefreshLayout!!.post { //自动刷新
            presenter!!.refreshCollectPage(false)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) { //下拉刷新
        presenter!!.refreshCollectPage(true)
    }

    override fun onLoadMore() {
        presenter?.loadNextCollectPage()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        if (!ClickFrequencyChecker.isClickAllowed()) {
            showError(App.instance.getString(R.string.hint_click_too_frequently))
            return
        }
        // pos is the adapter position; entries without a wrapped template are ignored.
        item = mAdapter!!.getItem(pos)
        position = pos
        if(item == null || item!!.item == null) return
        item?.item?.let {
            // TemplateHelper receives toPreview as a callback, which gets the whole adapter data
            // set, not just the tapped entry.
            TemplateHelper.openTemplateTaskAlt(
                this@CollectListActivity,
                it,
                { toPreview(mAdapter!!.data, item!!.item, pos) }
            )
        }
    }

    override fun showResult(list: List<AIFaceTemplateBean>?) {
        // The adapter holds each template wrapped in a VideoTemplateConcat.
        val result = list?.map { VideoTemplateConcat().apply { item = it } }
        mRefreshLayout?.finishRefresh()
        loadsir.showSuccess()

        // setList replaces the whole adapter contents, so a refresh discards earlier pages.
        mAdapter?.setList(result)
    }

    override fun showMoreComplete(list: List<AIFaceTemplateBean>?) {
        val result = list?.map { VideoTemplateConcat().apply { item = it } }
        mRefreshLayout?.finishRefresh()
        if (mAdapter != null) {
            // New entries are appended after the existing ones; loadMoreComplete lets the adapter
            // request the next page.
            if (result != null) mAdapter!!.addData(result)
            mAdapter!!.loadMoreModule.loadMoreComplete()
        }
    }

    override fun showMoreEnd() {
        mRefreshLayout?.finishRefresh()
        if (mAdapter != null) {
            // loadMoreEnd marks that no further pages will be requested.
            mAdapter!!.loadMoreModule.loadMoreEnd()
        }
    }

    override fun showPageLoading() {
        hideEmptyView(loadsir)
    }

    override fun pageError(msg: String?) {
        mRefreshLayout?.finishRefresh()
        // Falls back to the no-data string when the presenter gives no message.
        showEmptyWithMessage(
            loadsir, msg
                ?: App.instance.getString(R.string.str_non_data)
        )
        mAdapter!!.notifyDataSetChanged()
    }

    fun toPreview(data: List<VideoTemplateConcat>, item: AIFaceTemplateBean, index: Int) {
        // Emits true once, filters it into a template list via NonFeedMapper, and applies the
        // shared scheduler transformer; addDisposable ties the subscription to this activity.
        addDisposable(
            Observable.create(object : ObservableOnSubscribe<Boolean> {
                @Throws(Exception::class)
                override fun subscribe(e: ObservableEmitter<Boolean>) {
                    e.onNext(true)
                }
            })
                .flatMap(NonFeedMapper(data = data))
                .compose(schedulerTransformer() as ObservableTransformer<List<AIFaceTemplateBean>, List<AIFaceTemplateBean>>)
                .subscribe(
                    Consumer { sceneList: List<AIFaceTemplateBean> ->
                        loadingComplete()
                        //找到收藏的任务在模版中哪个位置
                        var index = 0
                        // Finds the tapped template's position inside the filtered list; if no id
                        // matches, index stays 0. Example: adapter data [A(feed), B, C] and tap on
                        // C gives sceneList [B, C] and index 1, though the adapter position was 2.
                        for (i in sceneList.indices) {
                            if (sceneList[i].id == item.id) {
                                index = i
                                break
                            }
                        }
                        // The preview screen gets a page parameter built from currentPage and -1
                        // under "page_index", plus a "collect_key" flag set to true.
                        val param =
                            PageTemplateParam(currentPage, -1)
                        val dateBundle = Bundle()
                        dateBundle.putSerializable("page_index", param)
                        dateBundle.putBoolean("collect_key", true)
                        // The event is sticky so the preview activity can still receive it after
                        // registering, even though it is posted before that activity starts.
                        EventBus.getDefault().postSticky(
                            AIFaceTemplatePreviewEvent(sceneList, index, false)
                        )
                        UserSession.startActivityWithBundle(
                            this@CollectListActivity,
                            AIFaceCommonTemplatePreviewActivity::class.java, dateBundle, true
                        )
                    },
                    Consumer { throwable: Throwable ->
                        loadingComplete()
                        // Only a ResponseException opens the dialog, whose OK button dismisses it
                        // and opens this app's system settings page; other errors are only
                        // printed.
                        if (throwable is ResponseException) {
                            val builder =
                                AlertDialog.Builder(this@CollectListActivity)
                            builder.setTitle(App.instance.getString(R.string.app_vip_tip))
                                .setMessage(App.instance.getString(R.string.ai_swap_toast))
                                .setPositiveButton(
                                    App.instance.getString(R.string.bt_ok)
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                    com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                }
                                .show()
                        }
                        throwable.printStackTrace()
                        throwable.message
                    })
        )
    }

    /**
     * Maps the trigger flag to an observable of templates taken from the given adapter entries.
     */
    class NonFeedMapper constructor(private val data: List<VideoTemplateConcat>) : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {

        @Throws(Throwable::class)
        override fun apply(aBoolean: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
            return filterNonFeed(aBoolean)
        }

        @Throws(Throwable::class)
        fun filterNonFeed(aBoolean: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
            if (aBoolean) {
                val dataResult: MutableList<AIFaceTemplateBean> = ArrayList()
                for (i in data.indices) {
                    // Entries flagged isFeedIndex are skipped, so the result keeps only real
                    // templates, in their adapter order.
                    if (!data[i].isFeedIndex) {
                        dataResult.add(data[i].item)
                    }
                }
                return createObservable(dataResult)
            } else {
                // A false flag becomes an error stream carrying ResponseException, which reaches
                // the error consumer in toPreview.
                return Observable.error(ResponseException())
            }
        }
    }
}
