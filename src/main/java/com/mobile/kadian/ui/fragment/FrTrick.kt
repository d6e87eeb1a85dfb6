/*
 * Shows a three-column grid of trick entries and a member badge, and routes taps on those entries
 * to other screens. Loading starts from lazyLoad, pull-to-refresh, the load-error retry and two
 * EventBus events, and each of these calls mPresenter.getTrick with the stored template filter.
 * Results come back through getTrick, which regroups the items, adds header rows and may add a
 * custom-creation entry before replacing the adapter list. A tap logs analytics and hands the item
 * to TemplateHelper; the custom-work path leads to checkCustomList, which picks the next screen.
 * loadsir is set in initView and must exist before any result callback runs.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.TETricks
import com.mobile.kadian.bean.teevent.TricksActionType
import com.mobile.kadian.bean.teevent.diySwapSourceType
import com.mobile.kadian.databinding.FrTrickBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.TrickPresenter
import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity
import com.mobile.kadian.ui.activity.AiAvatarMakingActivity
import com.mobile.kadian.ui.activity.AiAvatarSaveActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.activity.DiySwapListUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.adapter.PlayListAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.analytics.AnalyticsTracker
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.storage.LocalDataStore
import app.ui.UiExtensionsKt
import app.ai.contract.AvatarView
import app.ai.contract.TemplateView2
import kotlinx.coroutines.launch
import com.mobile.kadian.base.bean.AiPhotoListState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.files.ScreenUtils

/**
 * Acts as the presenter's AvatarView callback target and as the adapter's item-click and load-more
 * listener, so the presenter's results and the user's taps both arrive here.
 */
class FrTrick :
    BaseMvpFragment<FrTrickBinding, AvatarView, TemplateView2>(),
    AvatarView, OnItemClickListener, OnLoadMoreListener {
    /**
     * Template upload results are accepted but ignored on this screen.
     */
    override fun userTemplateInfo(result: TemplateUploadBean) {
      
    }

    /**
     * mPresenter is used with ?. throughout, so a call made while it is absent does nothing.
     */
    override fun createPresenter(): TemplateView2 {
        return TrickPresenter()
    }


    /**
     * Starts empty and is filled only by setList in getTrick; the span lookup and onItemClick both
     * index its data by adapter position.
     */
    private val funnyAdapter: PlayListAdapter by lazy {
        PlayListAdapter(ArrayList())
    }
    /**
     * Assigned in initView; getTrick, showPageError and showPageLoading touch it, so calling them
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<*>
    /**
     * One instance is shared by all clicks, so trick_type keeps its last value whenever a clicked
     * item's type is not 6, 13 or 14.
     */
    private val teTricks = TETricks()

    /**
     *跳转会员
     * @param purchaseSource 跳转来源
     */
    private fun jumpMember(purchaseSource: Int) {
        // fromType depends on the source: home_top_right.id maps to TopRightCorner_Pay, and any
        // other id maps to MagicPlay_Pay. For example, PurchaseSource.tricks.id from an item click
        // gives MagicPlay_Pay.
        val bundle = Bundle()
        bundle.putSerializable(
            "extra_payment_source_key",
            PaymentSource(
                fromType = if (purchaseSource == PurchaseSource.home_top_right.id)
                    StepIntoMemberType.TopRightCorner_Pay.key else StepIntoMemberType.MagicPlay_Pay.key,
                isNewUser = UserSession.isNewUser(),
                sourceInt = purchaseSource
            )
        )
        UserSession.startFromFragment(
            this,
            MemberActivity::class.java,
            bundle,
            true
        )
    }

    /**
     * 加入用户信息
     */
    private fun initUserMember() {
        // When nobody is logged in the badge is left as the layout sets it; otherwise the cached
        // user is used, or it is fetched and the answer comes back through getUserInfo.
        if (UserSession.isLoggedIn()) {
            val userBean = UserSession.getUser()
            if (userBean != null) {
                updateUserInfo(userBean)
            } else {
                mPresenter?.getUserInfo()
            }
        }
    }

    private fun showCustomTemplateStatusDialog() {
        val customTemplateStateBean = DialogCustomTemplateStateBean()
        customTemplateStateBean.title = getString(R.string.start_creation_new)
        customTemplateStateBean.content = getString(R.string.custom_diy_tip)
        customTemplateStateBean.topBtnStr = getString(R.string.start_creating)
        DialogCustomTemplateState.newInstance(customTemplateStateBean)
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {
                    UserSession.startActivityNoBundle(
                        activity,
                        CustomSwapEntryActivity::class.java,
                        true
                    )
                }

                override fun onBottomButtonClick() {}

                override fun onSelectVideo() {
                }
            }).show(childFragmentManager, "DialogCustomTemplateState")
    }

    //点击推荐数据
    private fun tdEvent(bannerInfo: BannerInfoBean?) {
        // A null bannerInfo throws at the !! and is caught here, so no event is sent. Worked case:
        // a click on type 6 and then a click on type 1 logs age_change both times, because of the
        // shared teTricks.
        try {

            when (bannerInfo!!.type) {
                6 -> {
                    teTricks.trick_type=TricksActionType.age_change.id
                  
                }

                14 -> {
                    teTricks.trick_type=TricksActionType.ai_collection.id
                }
                13 -> {
                    teTricks.trick_type=TricksActionType.video_anime.id

                }
            }
            AnalyticsTracker.getInstance()
                ?.trackWithMap(teTricks.name, UiExtensionsKt.reflectFieldsToMap(teTricks))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Delivered on the main thread; it reloads only when needFlushType is set, and uses the stored
     * filter with the refresh flag false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun categoryEvent(categoryEvent: CategoryClickEvent) {
        // Runs in lifecycleScope, so the work is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch {
            try {
                if (categoryEvent.needFlushType) {
                    mPresenter?.getTrick(false, LocalDataStore.instance.selectTemplateFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * A long-video result saves a duration of "5" and the long-video flag before navigating, so
     * the next screen reads those values.
     */
    override fun checkCustomList(result: CheckCustomListBean, source: Int) {
        if (result.isTxLongVideoType()) {
            LocalDataStore.instance.diyVideoDuration = "5"
            LocalDataStore.instance.isTxDiyLongVideo = true
        }
        // A list value of 1 goes to the list screen. A value of 0 goes to the entry screen only
        // when diyUploadStatus is -1, and to the list screen otherwise. Any other value navigates
        // nowhere.
        when (result.list) {
            1 -> UserSession.startActivityWithBundle(
                requireActivity(),
                DiySwapListUI::class.java,
                null,
                true
            )

            0 -> {
                if (LocalDataStore.instance.diyUploadStatus == -1) {
                    val bundle = Bundle()
                    bundle.putInt("KEY_DIY_SWAP_HOME_ENTRY", source)
                    // Both the extra in the bundle and the global diySwapSourceType carry the same
                    // source value.
                    diySwapSourceType = source
                    UserSession.startFromFragment(
                        this,
                        CustomSwapEntryActivity::class.java,
                        bundle,
                        true
                    )

                } else {
                    UserSession.startActivityWithBundle(
                        requireActivity(),
                        DiySwapListUI::class.java,
                        null,
                        true
                    )
                }
            }
        }

    }
    fun countPreview(count: AICountResultBean) {

    }

    /**
     * A non-empty result opens the save screen with the results; an empty one goes on to the
     * examples screen through getAiAvatarNoData.
     */
    override fun getAiAvatarList(list: List<AiArtTaskResult?>) {
        if (list.isNotEmpty()) {
            val data = Bundle()
            data.putSerializable("avatar_result", list as ArrayList<*>)
            UserSession.startFromFragment(
                this,
                AiAvatarSaveActivity::class.java,
                data,
                true
            )
        } else {
            getAiAvatarNoData()
        }
    }

    override fun getAiAvatarMaking() {
        UserSession.startFromFragmentNoBundle(
            this,
            AiAvatarMakingActivity::class.java,
            true
        )
    }
    override fun getAiAvatarNoData() {
        UserSession.startFromFragmentNoBundle(
            this,
            AiAvatarExamplesActivity::class.java,
            true
        )
    }
    /**
     * The refresh header or footer is closed in every case. No-network and success each change the
     * page, and any other state changes nothing else.
     */
    override fun getTrick(banners: AiPhotoListState<BannerInfoBean>) {
        binding.mRefresh.mRefreshLayout.closeHeaderOrFooter()
        if (banners.isNoNetwork)
            UiExtensionsKt.hideNoNetView(loadsir)
        else if (banners.isSuccess) {
            loadsir.showSuccess()
            val bannerInfoList = banners.list
            val dataBonusList: MutableList<BannerInfoBean> = ArrayList()
            val headVideoList: MutableList<BannerInfoBean> = ArrayList()
            val eventList: MutableList<BannerInfoBean> = ArrayList()
            // 按 itemType 分组：1 在最前，3 在最后，其余居中
            bannerInfoList.forEachIndexed { _, bannerInfoBean ->
                when (bannerInfoBean.itemType) {
                    1 -> {
                        headVideoList.add(bannerInfoBean)
                    }
                    3 -> {
                        eventList.add(bannerInfoBean)
                    }
                    else -> {
                        dataBonusList.add(bannerInfoBean)
                    }
                }
            }

            // Header rows are marked with type -2 for events and -1 for the data group, and
            // more_top is -2 on both. onItemClick skips the preview request for these types.
            if (eventList.isNotEmpty()) {
                val headInfo = BannerInfoBean()
                headInfo.type = -2
                headInfo.more_top = -2
                headInfo.name = getString(R.string.magic_reward)
                eventList.add(0, headInfo)
            }


            if (dataBonusList.isNotEmpty()) {
                val headInfo = BannerInfoBean()
                headInfo.type = -1
                headInfo.more_top = -2
                headInfo.name = getString(R.string.cate4)
                dataBonusList.add(0, headInfo)
            }

            // The final order is head videos, then the data header and data items, then the event
            // header and event items. Example: itemTypes [2,1,3,2] become [1, header -1, 2, 2,
            // header -2, 3].
            headVideoList.addAll(dataBonusList)
            headVideoList.addAll(eventList)

            // The custom entry goes in at index 1, or at 0 when the list is empty, because minOf
            // keeps the index within size. For example, with 5 items it lands after the first;
            // with none it is the only row.
            if (!UserSession.isSupported()) {
                val customInfo = BannerInfoBean()
                customInfo.id = -111
                customInfo.more_top = -1
                customInfo.type = 9999
                customInfo.name = getString(R.string.tips_create_your_own_tricks)
                headVideoList.add(minOf(1, headVideoList.size), customInfo)
            }
            funnyAdapter.setList(headVideoList)

        }
    }

    override fun getUserInfo(userBean: UserBean) {
        updateUserInfo(userBean)
    }



    /**
     * A null event is ignored. Otherwise the badge is updated and the grid reloaded, since the
     * custom entry depends on UserSession.isSupported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(vipStateChangeEvent: VipStateChangeEvent?) {
        vipStateChangeEvent?.let { vipState ->
            updateUserInfo(vipState.userBean)
            mPresenter?.getTrick(false, LocalDataStore.instance.selectTemplateFilter)
        }
    }

    /**
     * With a null message only the refresh indicator is closed and the page state stays as it was.
     */
    override fun showPageError(errMsg: String?) {
        binding.mRefresh.mRefreshLayout.closeHeaderOrFooter()
        if (errMsg != null) {
            UiExtensionsKt.showEmptyWithMessage(loadsir, errMsg)
        }
    }

    override fun showPageLoading() {
        UiExtensionsKt.hideEmptyView(loadsir)
    }

    override fun initData() {
        super.initData()
        initUserMember()
        // The badge opens membership with the home_top_right source, which maps to
        // TopRightCorner_Pay in jumpMember.
        binding.mIvMember.setOnClickListener {
            jumpMember(PurchaseSource.home_top_right.id)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Marks binding.title for ImmersionBar's status-bar handling.
        ImmersionBar.setTitleBar(this,binding.title)
    }


    override fun initView(view: View) {
        super.initView(view)
        val mRefreshLayout = binding.mRefresh.mRefreshLayout
        // The retry callback reloads with the refresh flag false, the same way lazyLoad does.
        loadsir = UiExtensionsKt.attachLoadService(mRefreshLayout) {
            // 重试操作
            mPresenter?.getTrick(false, LocalDataStore.instance.selectTemplateFilter)
        }
        val mRvList = binding.mRefresh.mRvList
        // Three columns; each row's width comes from the item's own spanSize through the lookup
        // below, which throws on a null entry.
        val recyclerConfig = UiExtensionsKt.setupRecyclerView(mRvList,
            GridLayoutManager(context, 3),
            funnyAdapter, true
        )
        val divider = GridSpaceItemDecoration(ScreenUtils.dpToPx(10f), true)
        divider.setNoShowSpace(0, 0)
        recyclerConfig.addItemDecoration(divider)
        funnyAdapter.setGridSpanSizeLookup { gridLayoutManager: GridLayoutManager?, viewType: Int, position: Int -> funnyAdapter.data[position]!!.spanSize }
        // Paging is off: the whole list comes from a single getTrick result, and onLoadMore ends
        // at once.
        binding.mRefresh.mRefreshLayout.setEnableLoadMore(false)
        // Only pull-to-refresh passes true as the first argument to getTrick; every other caller
        // passes false.
        binding.mRefresh.mRefreshLayout.setOnRefreshListener { it ->
            mPresenter?.getTrick(
                true, LocalDataStore.instance.selectTemplateFilter
            )
        }
        funnyAdapter.setOnItemClickListener(this)
    }


    override fun lazyLoad() {
        // The show event is logged on every lazyLoad, before the fetch starts.
        onStatis(TrackingEvent.Tricks_show.eventId)
        mPresenter?.getTrick(false, LocalDataStore.instance.selectTemplateFilter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item id is logged as a string, which is "null" for a null item; the item!! just
        // below then throws.
        val item = funnyAdapter.data[position]
        //点击数据统计 模板item点击
        tdEvent(item)
        onStatis(
            TrackingEvent.Tricks_click.eventId,
            item?.id.toString()
        )
        when {
            // itemType 5 is a membership row and opens membership with the tricks source, so it
            // skips the preview request and TemplateHelper.
            item!!.itemType == 5 -> {
                  jumpMember(PurchaseSource.tricks.id)
            }

            else -> {
                // 标题项(-1、-2)与自定义项(9999)不请求详情
                if (item.type != -1 && item.type != -2 && item.type != 9999) {
                    // Header rows (-1, -2) and the custom entry (9999) never request a preview
                    // count; all other items request one, with 4 as the second argument.
                    mPresenter?.countPreview(item.id, 4)
                }
                TemplateHelper.handleBannerClick(activity, item, action = { source ->
                    if (source == 7) {
                        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home_6)
                        TemplateHelper.openCustomWorkResult(activity) {
                            mPresenter?.checkCustomList(0)
                        }
                    }
                })
            }
        }


    }

    override fun onLoadMore() {
        // Load more is disabled in initView, so this only ends the load-more state.
        funnyAdapter.loadMoreModule.loadMoreEnd()
    }


    override fun useEventBus(): Boolean {
        // The two @Subscribe handlers in this class depend on this returning true.
        return true
    }

    /**
     * VIP is checked first, then isSupported, then the plain icon. A null user always gets the
     * plain icon, whatever the VIP state.
     */
    fun updateUserInfo(userBean: UserBean?) {
        if (userBean != null) {
            if (UserSession.isVip()) {
                binding.mIvMember.setImageResource(R.mipmap.ic_pro_member)
            } else if (UserSession.isSupported()) {
                binding.mIvMember.setImageResource(R.mipmap.ic_limit_member)
            } else {
                binding.mIvMember.setImageResource(R.mipmap.ic_member)
            }
        } else {
            binding.mIvMember.setImageResource(R.mipmap.ic_member)
        }
    }
}
