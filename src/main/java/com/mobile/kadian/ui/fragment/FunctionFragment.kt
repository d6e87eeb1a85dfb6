/*
 * A fragment that shows a three-column grid of feature entries loaded by AIFaceTemplatePresenter,
 * with pull-to-refresh, a LoadSir loading and error overlay, and a member badge. lazyLoad, the
 * overlay's retry callback and the swipe refresh all call loadPlayList. The presenter answers
 * through the ResultView callbacks, and showPlayList groups the items into sections with header
 * rows before handing them to PlayListAdapter. Each tap is logged, then routed by
 * TemplateHelper.handleBannerClick; its ptype 7 and 8 branches start presenter requests whose
 * results open the custom-template or avatar screens. The fragment registers on EventBus in
 * onViewCreated and unregisters in onDestroyView, so VIP changes update the member icon while the
 * view exists.
 */
package com.mobile.kadian.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.ui.BaseLazyNewFragment
import com.mobile.kadian.ui.activity.AIFaceCustomTemplatePreviewActivity
import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity
import com.mobile.kadian.ui.activity.AiAvatarMakingActivity
import com.mobile.kadian.ui.activity.AiAvatarSaveActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.adapter.PlayListAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration

import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.ui.setupSwipeRefresh
import app.ai.contract.ResultView
import aiface.AIFaceTemplatePresenter
import item.NoCloseTipItem
import item.ProgressTipItem
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils
import logging.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FunctionFragment : BaseLazyNewFragment<AIFaceTemplatePresenter>(), OnLoadMoreListener,
    ResultView, OnItemClickListener {
    /**
     * Looked up by id in onCreateView rather than bound, so it stays null until then and may stay
     * null if the layout lacks it; later code checks it each time.
     */
    var mRvList: RecyclerView? = null

    var mRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Wraps mRefreshLayout; its retry callback reloads the list with false, and pageError and
     * showPageLoading swap its callback views.
     */
    private var loadService: LoadService<*>? = null

    private var mAdapter: PlayListAdapter? = null

    @BindView(R.id.title)
    @JvmField
    var title: Toolbar? = null

    @BindView(R.id.mIvMember)
    @JvmField
    var mIvMember: AppCompatImageView? = null

    @BindView(R.id.mTvTitle)
    @JvmField
    var mTvTitle: TextView? = null

    override fun onLoadMore() {
    }

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    override fun inject() {
        // The presenter is created only when missing, so repeated inject calls keep the same
        // instance.
        if (presenter == null) presenter = AIFaceTemplatePresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the view, and the refresh layout and list are then found in that
        // root.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)
        mRvList = view?.findViewById<RecyclerView>(R.id.mRvList)
        // LoadSir places its callback views over the refresh layout; a retry tap calls
        // loadPlayList(false), the same load lazyLoad runs.
        loadService = LoadSir.getDefault().register(mRefreshLayout) {
            presenter?.loadPlayList(
                false
            )
        }.setCallBack(ProgressTipItem::class.java, null)
        return view
    }

    override fun onDestroyView() {
        // This mirrors the registration in onViewCreated, so receiveVipStateChange stops firing
        // once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun lazyLoad() {
        // The first load passes false; only the swipe-refresh path passes true.
        onStatis(TrackingEvent.Tricks_show.eventId)
        presenter?.loadPlayList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UmEventTracker.onEventNoMap(App.getInstance(), AnalyticsEvent.Tricks_show)
        EventBus.getDefault().register(this)
        // Three columns: an item's spanSize decides its width, so 1 fills a cell and 3 fills a
        // whole row.
        val manager = GridLayoutManager(context, 3)
        if (null != mRvList) mRvList!!.layoutManager = manager
        if (null != mRvList) {
            val mDecoration =
                GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true)
            mDecoration.setNoShowSpace(0, 0)
            mRvList!!.addItemDecoration(mDecoration)
        }
        mAdapter = PlayListAdapter(ArrayList())
        // Returns the item's spanSize, or 3 (a full row) when the adapter or its data is null.
        mAdapter!!.setGridSpanSizeLookup { _, _, position ->
            mAdapter?.data?.get(position)?.spanSize ?: 3
        }
        if (null != mRvList) mRvList!!.setAdapter(mAdapter)
        mAdapter!!.setOnItemClickListener(this)
        if (null != mRefreshLayout) setupSwipeRefresh(
            mRefreshLayout!!
        ) { presenter?.loadPlayList(true) }
        mIvMember?.setOnClickListener { v: View? -> jumpMember() }
        initUserMember()
    }

    private fun initUserMember() {
        // When logged out, nothing happens. A cached user updates the icon at once; otherwise the
        // presenter fetches the user, and the icon is expected to be set through updateUserInfo.
        val isLogin = UserSession.isLoggedIn()
        if (isLogin) {
            val userInfo = UserSession.getUser()
            if (null != userInfo) {
                updateUserInfo(userInfo)
            } else {
                presenter?.loadUserInfo()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currData: BannerInfoBean? =
            mAdapter?.data?.get(position)
        // Both trackers record the click before any routing; a missing bean is reported as item
        // type 0 and id 0.
        UmEventTracker.onEventWithMap(
            App.getInstance(), AnalyticsEvent.Tricks_click,
            mapOf(AnalyticsEvent.Tricks_click.eventName to (currData?.itemType ?: 0))
        )
        onStatis(
            TrackingEvent.Tricks_click.eventId,
            (currData?.id ?: 0).toString()
        )
        // Item type 5 only opens the membership page, skipping the count request and the banner
        // handling.
        if(currData?.itemType == 5) {
            jumpMember()
            return
        }
        // The types -1, -2 and 9999 are the header rows built in showPlayList, so only real
        // entries are counted with requestCount(id, 4).
        if(currData != null && currData.type != -1 && currData.type != -2 && currData.type != 9999){ //非标题类型
            presenter!!.requestCount(currData.id, 4)
        }

        // TemplateHelper acts on the bean itself and hands back a ptype for the cases that need
        // this fragment; only 7 and 8 are handled here, and any other value does nothing.
        TemplateHelper.handleBannerClick(activity, currData) { ptype ->
            when (ptype) {
                7 -> {
                    UmEventTracker.onEventNoMap(App.getInstance(), AnalyticsEvent.home_6)
                    // The callback requests template info with fromClick true, which is the only
                    // case templateInfoSuccess acts on.
                    TemplateHelper.openCustomWorkResult(activity) {
                        presenter?.loadTemplateInfo(
                            true
                        )
                    }
                }

                8 -> {
                    UmEventTracker.onEventNoMap(App.getInstance(), AnalyticsEvent.avatar_click)
                    presenter?.getAiAvatarList()
                }
            }
        }
    }

    override fun deleteUserTemplate() {
        UserSession.startFromFragmentNoBundle(this, CustomSwapEntryActivity::class.java, true)
    }

    override fun templateInfoSuccess(bean: TemplateUploadBean?, fromClick: Boolean) {
        // Only responses from the tap path navigate; any others are ignored.
        if (!fromClick) return
        val link = bean?.link
        //没有上传过模板
        if (link == null) {
            UserSession.startFromFragmentNoBundle(
                this,
                CustomSwapEntryActivity::class.java, true
            )
        } else {
            // With status 1 and expire at or below 0, a dialog is shown whose top button opens the
            // entry screen, and the preview is skipped. Any other status, or a positive expire,
            // falls through to the preview, with the bean passed as "custom_template".
            if (bean != null && bean.status == 1) {
                val expire = bean.expire
                if (expire!! <= 0L) {
                    val state = DialogCustomTemplateStateBean()
                    state.title = getString(2131952618)
                    state.content = getString(2131952619)
                    state.topBtnStr = getString(2131952908)
                    val dialog = DialogCustomTemplateState.newInstance(state)
                    dialog.setCallback(object : DialogCustomTemplateState.DialogCallback {
                        override fun onTopButtonClick() {
                            UserSession.startActivityNoBundle(
                                activity,
                                CustomSwapEntryActivity::class.java,
                                true
                            )
                        }

                        override fun onBottomButtonClick() {
                        }
                    }).show(childFragmentManager, "DialogCustomTemplateState")
                    return
                }
            }
            val intent = Intent(activity, AIFaceCustomTemplatePreviewActivity::class.java)
            intent.putExtra("custom_template", bean)
            startActivity(intent)
        }
    }

    //展示aiavatar数据
    override fun showAiAvatarResult(list: ArrayList<*>) {
        // An empty list opens nothing; otherwise the whole list goes to AiAvatarSaveActivity under
        // "avatar_result".
        if (list.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable("avatar_result", list)
            UserSession.startFromFragment(
                this,
                AiAvatarSaveActivity::class.java,
                bundle,
                true
            )
        }
    }

    //ai avatar无数据
    override fun aiAvatarNoData() {
        UserSession.startFromFragmentNoBundle(this, AiAvatarExamplesActivity::class.java, true)
    }

    //ai avatar生成中，跳转制作页面
    override fun aiAvatarMaking() {
        UserSession.startFromFragmentNoBundle(this, AiAvatarMakingActivity::class.java, true)
    }

    override fun pageError(err: String?) {
        // This stops the spinner, shows the error through loadService and redraws the grid with
        // the items it already holds.
        if (null != mRefreshLayout) mRefreshLayout!!.setRefreshing(false)
        if (null != loadService) showError(
            err
        )
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showPageLoading() {
        // NoCloseTipItem covers the list while a load is in progress.
        if (null != loadService) loadService!!.showCallback(NoCloseTipItem::class.java)
    }

    override fun showPlayList(list: List<BannerInfoBean>?) {
        // The refresh and overlay are cleared before the null check, so a null list keeps the
        // current items on screen.
        if (null != mRefreshLayout) mRefreshLayout!!.setRefreshing(false)
        if (null != loadService) loadService!!.showSuccess()
        if(list == null){
            return
        }
        //分类
        val aiList = ArrayList<BannerInfoBean>()
        val hotmoreList = ArrayList<BannerInfoBean>()
        val bottomList = ArrayList<BannerInfoBean>()

        // itemType 1 goes to the ai section, 3 to the bottom section and anything else to
        // hot-more, keeping input order within each. For example, types [3,1,2,1] give ai [1,1],
        // hot-more [2] and bottom [3].
        list.forEachIndexed { index, bean ->
            when(bean.itemType){
                1 -> aiList.add(bean)
                3 -> bottomList.add(bean)
                else -> hotmoreList.add(bean)
            }
        }

        //判断哪个列表不为空，先添加标题
        if(!bottomList.isNullOrEmpty()){
            // A header is a bare bean with only a negative type and a title, and it is added only
            // to a non-empty section; the ai section gets no header.
            val tipBean = BannerInfoBean()
            tipBean.type = -2
            tipBean.name = getString(R.string.t_ai_more_feature)
            bottomList.add(0, tipBean)
        }

        if(!hotmoreList.isNullOrEmpty()){
            val tipBean = BannerInfoBean()
            tipBean.type = -1
            tipBean.name = getString(R.string.t_fuction_hotmore)
            hotmoreList.add(0, tipBean)
        }

        // The sections are joined as ai, hot-more, bottom, so the example becomes [1, 1, header
        // -1, 2, header -2, 3].
        val totalList = ArrayList<BannerInfoBean>()
        totalList.addAll(aiList)
        totalList.addAll(hotmoreList)
        totalList.addAll(bottomList)

        if(!UserSession.isSupported()){
            //ai服务
            val tipBean = BannerInfoBean()
            tipBean.type = 9999
            tipBean.id = -111
            tipBean.name = getString(R.string.t_ai_services)
            // The 9999 row goes at index 1, after the first item, or at 0 when the list is empty;
            // the example becomes [1, 9999, 1, header -1, ...].
            totalList.add(if (totalList.isEmpty()) 0 else 1, tipBean)
        }

        mAdapter?.setList(totalList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // Events that arrive before a presenter exists, or that carry no user, leave the icon
        // unchanged.
        if (null == presenter) return
        Logger.log("receiveVipStateChange", "receiveVipStateChange")
        val userBean = event?.userBean
        if (null != userBean) updateUserInfo(userBean)
    }

    private fun jumpMember() {
        val bundle = Bundle()
        // The membership page receives the entry point MagicPlay_Pay and the current new-user
        // flag.
        bundle.putSerializable(
            "extra_payment_source_key",
            PaymentSource(
                fromType = StepIntoMemberType.MagicPlay_Pay.key,
                isNewUser = UserSession.isNewUser()
            )
        )
        UserSession.startFromFragment(this, MemberActivity::class.java, bundle, true)
    }

    override fun updateUserInfo(userBean: UserBean?) {
        if (null == userBean) return
        // The icon depends on UserSession.isSupported(), not on the bean; the bean only gates
        // whether the icon is set.
        if (UserSession.isSupported()) mIvMember?.setImageResource(R.mipmap.ic_home_member_1) else mIvMember?.setImageResource(
            R.mipmap.ic_home_member
        )
    }

    override fun getLayout(): Int {
        return R.layout.fragment_function
    }

    override fun initView() {
    }
}
