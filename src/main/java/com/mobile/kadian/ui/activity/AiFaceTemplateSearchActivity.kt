/*
 * Lets the user search face-swap templates by keyword, showing saved history and hot keywords as
 * tag panels and paging results into a two-column staggered grid. On start it attaches a LoadSir
 * load service to the refresh layout, wires the grid and input, asks the presenter for hot
 * keywords and draws history. Typing, swiping, tapping a tag or retrying all funnel into search(),
 * which hides the default panels and asks the presenter for a page. The presenter answers through
 * the ResultView callbacks (showResult, showMoreComplete, showMoreEnd, showMoreError, pageError),
 * which update the adapter, load service and spinner. The trimmed keyword kept in mCurrentSearch
 * is shared by search(), load-more, template opening and saved instance state.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.GoHomeEvent
import com.mobile.kadian.bean.event.UnlockTemplateEvent
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter
import com.mobile.kadian.util.ad.MaxNativeTemplateManager
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.core.AppFlags
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.NetworkUtils
import app.files.TemplateHelper
import app.storage.LocalDataStore
import app.ui.attachLoadService
import app.ui.setupRecyclerView
import app.ui.setupSwipeRefresh
import app.ui.showEmptyWithMessage
import com.mobile.kadian.util.ext.showLoading
import app.ai.contract.ResultView
import aiface.AIFaceTemplatePresenter
import ads.AdPlacementConfig
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen acts as the presenter's ResultView, the keyboard action handler and the adapter's click
 * and load-more listener, so all search input and results pass through this one object.
 */
class AiFaceTemplateSearchActivity : BaseActivity<AIFaceTemplatePresenter>(), ResultView, TextView.OnEditorActionListener,
    OnItemClickListener, OnLoadMoreListener {
    companion object {
        /**
         * 视频更换脸
         */
        const val TYPE_VIDEO = 0

        /**
         * 图片更换脸
         */
        const val TYPE_IMG = 1

        /**
         * 多人视频换脸
         */
        const val TYPE_VIDEO_MORE_FACE = 2

        /**
         * Key used both as the intent extra and as the saved-state entry for mType.
         */
        const val TYPE = "type"

        const val SEARCH_INTO = "search_into"
    }

    @BindView(com.google.android.material.R.id.container)
    @JvmField
    var container: RelativeLayout? = null

    @BindView(R.id.searchHistoryCons)
    @JvmField
    var mHistoryLl: ConstraintLayout? = null

    @BindView(R.id.historyFlowLayout)
    @JvmField
    var mHistoryListTfl: TagFlowLayout? = null

    @BindView(R.id.mLLDefault)
    @JvmField
    var mLLDefault: LinearLayout? = null

    @BindView(R.id.titleMemberIm)
    @JvmField
    var mIvMember: ImageView? = null

    @BindView(R.id.hotFlowLayout)
    @JvmField
    var mHotListTfl: TagFlowLayout? = null

    @BindView(R.id.searchHotCons)
    @JvmField
    var mHotLl: ConstraintLayout? = null

    @BindView(R.id.searchRefreshLayout)
    @JvmField
    var mRefreshLayout: SwipeRefreshLayout? = null

    @BindView(R.id.searchTemplateRv)
    @JvmField
    var mTemplateRv: RecyclerView? = null

    @BindView(com.ironsource.sdk.mediation.R.id.ad_container)
    @JvmField
    var mAdContainer: FrameLayout? = null

    @BindView(R.id.searchInputTv)
    @JvmField
    var mTemplateInput: AppCompatEditText? = null

    @BindView(R.id.searchInputClearIv)
    @JvmField
    var mClearTv: AppCompatImageView? = null

    /**
     * Holds one of the TYPE_* values read in obtainData; it stays 0, TYPE_VIDEO, when neither
     * saved state nor intent carries the key, and is passed on when a template is opened.
     */
    private var mType = 0

    /**
     * Shared with HotTagAdapter, which reads it through the activity reference, so it must be set
     * before either tag adapter asks for views.
     */
    var inflate: LayoutInflater? = null
    /**
     * Wrapper and adapter position of the last clicked grid item, set in onItemClick before
     * routing the click.
     */
    var item: VideoTemplateConcat? = null
    var position = 0

    private var saveDouyin = false
    /**
     * Last trimmed keyword actually searched; load-more pages with it, and it is saved and
     * restored under "extra_param_key".
     */
    private var mCurrentSearch: String? = ""
    private var histories: List<String>? = null
    private var hotBeans: MutableList<String?>? = null
    /**
     * Set back to true on every text change and to false just before a tag tap writes its text
     * into the input.
     */
    private var isNeedAutoSearch = true
    private var isExpandHistory = false

    /**
     * Created lazily with an empty list; setList replaces its contents on a fresh result and
     * addData appends pages.
     */
    private val templateAdapter: AIFaceSwappingAdapter by lazy { AIFaceSwappingAdapter(ArrayList<VideoTemplateConcat>()) }

    /**
     * Assigned in onViewCreated; pageError, showPageLoading or showResult arriving before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<*>

    /**
     * Reflective handles to private RecyclerView internals, left null if the lookup in
     * initRecyclerView fails.
     */
    private var mCheckForGapMethod: Method? = null
    private var mMarkItemDecorInsetsDirtyMethod: Method? = null

    /**
     * Keeps an existing presenter and builds one only when none is set yet.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = AIFaceTemplatePresenter()
        }
    }

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        // Saved state wins over the intent, so after recreation the restored keyword and type are
        // used even if the launching intent differs; a missing key leaves the current value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(TYPE)) {
                mType = savedInstanceState.getInt(TYPE, mType)
            }
            if (savedInstanceState.containsKey("extra_param_key")) {
                mCurrentSearch = savedInstanceState.getString("extra_param_key", "")
            }
        } else if (intent != null) {
            if (intent.hasExtra(TYPE)) {
                mType = intent.getIntExtra(TYPE, mType)
            }
            if (intent.hasExtra("extra_param_key")) {
                mCurrentSearch = intent.getStringExtra("extra_param_key")
            }
        }
        return super.obtainData(savedInstanceState)
    }

    override fun getLayout(): Int {
        return R.layout.activity_ai_face_template_search
    }

    /**
     * Stores the type and the last searched keyword under the same keys obtainData reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(TYPE, mType)
        outState.putString("extra_param_key", mCurrentSearch)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        EventBus.getDefault().register(this)
        // The load service is attached first so presenter callbacks triggered by later steps find
        // loadsir initialised; its retry action reruns the search as a refresh.
        loadsir = mRefreshLayout!!.attachLoadService { search(true) }
        initRecyclerView()
        initInput()
        presenter!!.loadHotSearches()
        showHistoryData()
        // The native ad is requested only when the app flag allows ads.
        if (AppFlags.getInstance().isAdAllowed()) {
            loadNativeAd()
        }
    }

    private fun initInput() {
        mTemplateInput!!.setOnEditorActionListener(this)
        mTemplateInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Shows the clear icon only when the trimmed text is non-empty; "  " trims to empty
            // and hides it, and a NullPointerException while reading the text also hides it.
            override fun afterTextChanged(s: Editable) {
                try {
                    if (mClearTv != null) {
                        val trim = s.toString().trim { it <= ' ' }
                        if (!TextUtils.isEmpty(trim)) {
                            mClearTv!!.visibility = View.VISIBLE
                        } else {
                            mClearTv!!.visibility = View.GONE
                        }
                    }
                } catch (e: NullPointerException) {
                    if (mClearTv != null) {
                        mClearTv!!.visibility = View.GONE
                    }
                }
                isNeedAutoSearch = true
            }
        })
    }

    private fun initRecyclerView() {
        try {
            // Looks up private methods so they can be called later; if either lookup fails, the
            // fields found so far stay set and the rest stay null.
            mCheckForGapMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            if (mCheckForGapMethod != null) {
                mCheckForGapMethod!!.isAccessible = true
            }
            mMarkItemDecorInsetsDirtyMethod = RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            if (mMarkItemDecorInsetsDirtyMethod != null) {
                mMarkItemDecorInsetsDirtyMethod!!.isAccessible = true
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two vertical columns with 10dp spacing; the item animator is removed, so item changes
        // are not animated.
        mTemplateRv?.setupRecyclerView(CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            templateAdapter)?.apply {
            itemAnimator = null
            addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true))
        }

        templateAdapter.setOnItemClickListener(this)
        templateAdapter.loadMoreModule.setOnLoadMoreListener(this)
        mRefreshLayout?.setupSwipeRefresh { search(true) }

        mTemplateRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // When the staggered manager reports gaps, the decoration insets are marked dirty so
            // spacing is recomputed for the items it moved. A null handle makes the !! throw, and
            // the generic catch absorbs it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Invalidate item decoration insets when the staggered grid reports gaps
                try {
                    val invoke = mCheckForGapMethod!!.invoke(mTemplateRv?.layoutManager) as Boolean
                    if (invoke) {
                        mMarkItemDecorInsetsDirtyMethod!!.invoke(mTemplateRv)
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
    }

    /**
     * 加载广告
     */
    private fun loadNativeAd() {
        // Any exception while creating the native ad is printed and swallowed, so the rest of the
        // screen still sets up.
        try {
            MaxNativeTemplateManager.Companion.create(this, mAdContainer!!, AdPlacementConfig.getNativeAdUnitId(), AdPlacementConfig.getNativePlacement())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single ButterKnife handler for the header buttons; ids without a matching branch do nothing.
     */
    @OnClick(R.id.searchCancelTv, R.id.searchInputClearIv, R.id.titleMemberIm, R.id.mIvDeleteHistory, R.id.title_user_im)
    fun onClick(view: View) {
        when (view.id) {
            R.id.titleMemberIm -> {
                val bundle = Bundle()
                // Opens the member screen tagged with the Search_Template entry type and the
                // user's new-user flag.
                bundle.putSerializable("extra_payment_source_key", PaymentSource(
                    null,
                    StepIntoMemberType.Search_Template.key, null, UserSession.isNewUser()
                ))
                UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)
            }

            R.id.mIvDeleteHistory -> {
                // The history panel is hidden straight away rather than redrawn from the cleared
                // store.
                presenter!!.clearSearchHistory()
                mHistoryLl!!.visibility = View.GONE
            }

            R.id.searchInputClearIv -> {
                mTemplateInput!!.setText("")
            }

            R.id.searchCancelTv -> {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks the member icon by priority: premium user first, then supported user, else the
        // default entrance icon.
        if (mIvMember != null) {
            if (UserSession.isPremiumUser()) {
                mIvMember!!.setImageResource(R.mipmap.ic_action_bar_member_vip)
            } else if (UserSession.isSupported()) {
                mIvMember!!.setImageResource(R.mipmap.ic_members_center_member_entrance_discount)
            } else {
                mIvMember!!.setImageResource(R.mipmap.ic_members_center_member_entrance)
            }
        }
    }

    /**
     * Runs only for input that is non-blank after trimming, so "  cat " searches "cat" and "   "
     * shows the keyword tip. isRefresh is true from swipe and retry and false from the keyboard
     * and tags, and each accepted search is also added to history.
     */
    fun search(isRefresh: Boolean) {
        if (mTemplateInput != null && mTemplateInput!!.text != null && mTemplateInput!!.text!!.length > 0) {
            mCurrentSearch = mTemplateInput!!.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(mCurrentSearch)) {
                NetworkUtils.hideKeyboard(this@AiFaceTemplateSearchActivity, mTemplateInput)
                hideHistoryAndHots()
                presenter?.apply {
                    refreshSearch(mCurrentSearch!!, isRefresh, LocalDataStore.instance.getSelectTemplateFilter())
                    addSearchHistory(mCurrentSearch!!)
                }
                return
            }
        }
        // Stops the swipe spinner so a rejected refresh does not stay spinning.
        mRefreshLayout?.isRefreshing = false
        showError(getString(R.string.tip_input_search_keyword))
    }

    /**
     * Draws history as tags when there is at least one entry and hides the panel otherwise.
     */
    private fun showHistoryData() {
        histories = getHistories()
        if (histories != null && histories!!.size > 0) {
            mHistoryLl!!.visibility = View.VISIBLE
            inflate = LayoutInflater.from(this)
            mHistoryListTfl!!.adapter = object :
                TagAdapter<String?>(histories) {
                override fun getView(parent: FlowLayout, position: Int, item: String?): View {
                    val tv: View = inflate!!.inflate(R.layout.hot_tag_item, mHistoryListTfl, false)
                    val tv2: TextView = tv.findViewById(R.id.tv_tag)
                    tv2.text = item
                    return tv
                }
            }
            // Tapping a tag writes it into the input, moves the cursor to its end and searches it
            // as a non-refresh query.
            mHistoryListTfl!!.setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
                val item = histories!![position]
                if (!TextUtils.isEmpty(item)) {
                    NetworkUtils.hideKeyboard(this@AiFaceTemplateSearchActivity, view)
                    isNeedAutoSearch = false
                    mTemplateInput!!.setText(item)
                    mTemplateInput!!.setSelection(item.length)
                    hideHistoryAndHots()
                    search(false)
                }
                true
            }
        } else {
            mHistoryLl!!.visibility = View.GONE
        }
    }

    private fun getHistories(): List<String>? {
        // Returns an empty list when there is no presenter, and drops null entries from stored
        // history.
        return if (presenter == null) ArrayList<String>() else presenter!!.getSearchHistory().filterNotNull()
    }

    /**
     * Shows the error text in the load service's empty state and stops the spinner.
     */
    override fun pageError(err: String) {
        mRefreshLayout?.isRefreshing = false
        loadsir.showEmptyWithMessage(err)
    }

    override fun showPageLoading() {
        loadsir.showLoading()
    }

    /**
     * Replaces the grid with the new page; a null list is passed to setList unchanged.
     */
    override fun showResult(list: List<AIFaceTemplateBean>?) {
        // The adapter holds each template wrapped in a VideoTemplateConcat.
        val templateBeans = list?.map { VideoTemplateConcat().apply { item = it } }
        mRefreshLayout?.isRefreshing = false
        loadsir.showSuccess()
        templateAdapter.setList(templateBeans)
    }

    /**
     * 展示更多视频模板到adapter
     */
    override fun showMoreComplete(list: List<AIFaceTemplateBean>?) {
        // A null page becomes an empty list, so addData always gets a list; loadMoreComplete lets
        // the adapter ask for the next page.
        val templateBeans = list?.map { VideoTemplateConcat().apply { item = it } } ?: emptyList()
        mRefreshLayout?.isRefreshing = false
        templateAdapter.addData(templateBeans)
        templateAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun showMoreEnd() {
        mRefreshLayout?.isRefreshing = false
        // Tells the adapter there are no further pages, so it stops calling onLoadMore.
        templateAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun showMoreError(err: String) {
        mRefreshLayout?.isRefreshing = false
        // Marks the load-more footer as failed and stops the refresh spinner.
        templateAdapter.loadMoreModule.loadMoreFail()
    }

    override fun showHotResult(list: List<*>?) {
        // Each element is cast to String?, so a list holding another type throws
        // ClassCastException here.
        val hots: MutableList<String?>? = list?.map { it as String? }?.toMutableList()
        if (hots != null && hots.size > 0) {
            mHotLl!!.visibility = View.VISIBLE
            // Kept so the tag click handler can look up the tapped keyword by position.
            hotBeans = hots
            inflate = LayoutInflater.from(this)
            val adapter: TagAdapter<String?> = HotTagAdapter(hots, this)
            mHotListTfl!!.adapter = adapter
            mHotListTfl!!.setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
                val item = hotBeans!![position]
                if (!TextUtils.isEmpty(item)) {
                    NetworkUtils.hideKeyboard(this@AiFaceTemplateSearchActivity, view)
                    isNeedAutoSearch = false
                    mTemplateInput!!.setText(item)
                    mTemplateInput!!.setSelection(item!!.length)
                    hideHistoryAndHots()
                    search(false)
                }
                true
            }
        } else {
            mHotLl!!.visibility = View.GONE
        }
    }

    /**
     * Inflates each hot tag with the activity's shared inflater, which showHotResult sets just
     * before building this adapter.
     */
    private class HotTagAdapter(datas: MutableList<String?>?, interaction :AiFaceTemplateSearchActivity) : TagAdapter<String?>(datas) {

        private val activity :AiFaceTemplateSearchActivity = interaction

        override fun getView(parent: FlowLayout, position: Int, item: String?): View {
            val tv: View? = activity.inflate?.inflate(R.layout.hot_tag_item, activity.mHotListTfl, false)
            val tv2: TextView? = tv?.findViewById(R.id.tv_tag)
            tv2?.text = item
            return tv!!
        }

    }

    /**
     * Clears the default, hot and history panels so results fill the screen.
     */
    private fun hideHistoryAndHots() {
        mLLDefault!!.visibility = View.GONE
        mHotLl!!.visibility = View.GONE
        mHistoryLl!!.visibility = View.GONE
    }

    override fun showBannerDetail(bannerInfoBean: BannerInfoBean) {
        val intent = Intent(this, BannerListActivity::class.java)
        intent.putExtra("banner_cat_id", bannerInfoBean.id)
        // The cover falls back to image when picture is empty; banner_from 4 marks the launch as
        // coming from this screen.
        intent.putExtra("banner_cover", if (TextUtils.isEmpty(bannerInfoBean.picture)) bannerInfoBean.image else bannerInfoBean.picture)
        intent.putExtra("banner_list_type", bannerInfoBean.list_type)
        intent.putExtra("banner_func_type", bannerInfoBean.type)
        intent.putExtra("banner_name", bannerInfoBean.name)
        intent.putExtra("banner_from", 4)
        startActivity(intent)
    }

    /**
     * Any editor action, not only a search key, hides the keyboard and runs a non-refresh search;
     * returning true consumes the event.
     */
    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        NetworkUtils.hideKeyboard(this, tv)
        search(false)
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Throttles taps; a rejected tap only shows the "too frequent" message.
        if (!ClickFrequencyChecker.isAllowed()) {
            showError(App.instance.getString(R.string.text_more_frequent))
            return
        }
        if (presenter == null) {
            return
        }
        item = templateAdapter.getItem(position)
        this.position = position
        if (item == null) {
            return
        }

        // Routes by the template fields in order: a nonzero collection with type 1 loads that
        // collection, with type 2 opens the blind box, otherwise a linkfile opens the template and
        // an ext_url opens the link. For example, collection 5 with type 2 starts BlindboxActivity
        // with blind_box_id 5.
        if (item!!.item.collection != 0 && item?.item?.collection_type == 1) {
            presenter!!.loadCollection("${item!!.item.collection}")
        } else if (item?.item?.collection != 0 && item?.item?.collection_type == 2) {
            val bundle = Bundle()
            bundle.putInt("blind_box_id", item!!.item.collection)
            UserSession.startActivityWithBundle(this, BlindboxActivity::class.java, bundle, true)
        } else if (!TextUtils.isEmpty(item?.item?.linkfile)) {
            // Passes the full adapter data, the searched keyword, the clicked position and mType
            // to the presenter, with source code 4.
            TemplateHelper.openTemplateTaskAlt(this, item!!.item, { presenter!!.openTemplate(templateAdapter.data, item!!.item, mCurrentSearch, position, mType) }, 4)
        } else if (!TextUtils.isEmpty(item?.item?.ext_url)) {
            TemplateHelper.openUrl(this, item!!.item.ext_url)
        }
    }

    /**
     * Pages with mCurrentSearch rather than the input text, so edits made after a search do not
     * change which query is continued; the saved template filter is applied each time.
     */
    override fun onLoadMore() {

        presenter?.run {
            mCurrentSearch?.let {
                loadNextSearchPage(it, LocalDataStore.instance.getSelectTemplateFilter())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockTemplate(e: UnlockTemplateEvent?) {
        // Null events are ignored.
        e ?: return
        lifecycleScope.launch {
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        NetworkUtils.hideKeyboard(this@AiFaceTemplateSearchActivity, mTemplateInput)
    }

    /**
     * Closes this screen when a go-home event is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GoHome(event: GoHomeEvent?) {
        finish()
    }

    override fun onDestroy() {
        NetworkUtils.hideKeyboard(this@AiFaceTemplateSearchActivity, mTemplateInput)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Detaches the adapter from the grid and drops the grid reference during teardown.
        mTemplateRv?.let {
            it.adapter = null
            mTemplateRv = null
        }
    }

    /**
     * Hands the presenter this activity as its view context.
     */
    override fun getViewContext(): FragmentActivity {
        return this
    }
}
