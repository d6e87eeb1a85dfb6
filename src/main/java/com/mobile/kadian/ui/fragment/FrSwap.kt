/*
 * Runs the home swap screen: a three-tab pager of template pages with its own tab strip, header
 * buttons, a DIY entry and a floating VIP entry that slide away while content scrolls. Presenter
 * results come back through the HomeDataView callbacks. The startup chain is: lazyLoad waits for
 * the shared firstPageLoad flag, then requests popups. An empty popup result or a failure triggers
 * tryCombo, and tryCombo(bean) stores the combos in billingViewModel.lowerCombos before deciding
 * whether the floating entry shows. Scroll events drive closeFloating and openFloating, which
 * share the isOpened and currentState fields. swapType survives recreation through the
 * saved-instance Bundle.
 */
package com.mobile.kadian.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.HomeVipContractBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.HomeBottomViewScrollEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.DiySwapSourceType
import com.mobile.kadian.bean.teevent.diySwapSourceType
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.FrSwapBinding
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.mobile.kadian.mvp.presenter.SwapPresenter
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.activity.AiFaceTemplateSearchActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.activity.DiySwapListUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.ProfileActivity
import com.mobile.kadian.ui.adapter.CusFragmentPagerAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogHomeDiscountVipMQ
import com.mobile.kadian.ui.dialog.DialogHomeTrialVipMQ
import com.mobile.kadian.ui.viewmodel.HomeViewModel

import app.ai.contract.HomePresenter3
import app.ai.contract.HomeDataView
import app.files.AfEvent
import ki.AnalyticsEvent
import app.files.CollectionUtils
import app.files.EventType
import app.files.ImageLoader
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import app.analytics.PopupJumper
import app.core.AppConstants
import app.core.UserSession
import app.storage.LocalDataStore

import dialog.manager.UpdateQueue

import com.mobile.kadian.callback.MainFloatingBehavior

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import widget.AppBarStateListener

import com.jeremyliao.liveeventbus.LiveEventBus

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGImage

import prefs.PreferenceStore
import com.blankj.utilcode.util.TimeUtils

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view, as the MainFloatingBehavior target and as the single click
 * listener, so every header and floating-entry tap is routed through onClick.
 */
class FrSwap : BaseMvpFragment<FrSwapBinding, HomeDataView, HomePresenter3>(), HomeDataView,
    MainFloatingBehavior, View.OnClickListener {

    private var videoTypes: List<AiFaceTemplateType>? = null
    private var doubleTypes: List<AiFaceTemplateType>? = null
    private var imageTypes: List<AiFaceTemplateType>? = null
    /**
     * Set only by a tap on ivCsMain and cleared by showHomeVipDialog, so one tap opens at most one
     * VIP dialog, even if combos must be fetched first.
     */
    private var isClickEntry = false
    private var currentType: Int = 0

    /**
     * Defaults to 0 and is restored in onCreate. It is passed to the search screen and to the
     * pages built in settleVp.
     */
    private var swapType: Int = 0

    /**
     * Scoped to this fragment, not the activity. It is lateinit and assigned in initView, so
     * tryCombo and the click handlers must not run before the view is set up.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Lazy because getString needs an attached context. The array order fixes tab indices 0, 1 and
     * 2, and onClick maps those indices to member analytics ids.
     */
    private val titles by lazy { arrayOf(getString(R.string.swap_title_image), getString(R.string.swap_title_video), getString(R.string.swap_title_text_video)) }

    override fun createPresenter(): HomePresenter3 {
        return SwapPresenter()
    }

    /**
     * Activity-scoped, so appBarState, firstPageLoad and diyGuideLoad are shared with whatever
     * else the host activity shows.
     */
    private val mViewModel: HomeViewModel by activityViewModels()
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle means a first creation, so swapType keeps its default 0.
        if (savedInstanceState != null) {
            swapType = savedInstanceState.getInt("key_swap_type")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putInt("key_swap_type", swapType)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        super.initData()
        initUserMember()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Must run before initVp and initListener, since later callbacks read billingViewModel.
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        // The background image is chosen by TemplateHelper.isSpecialRegion(). One of two fixed
        // remote images is loaded into ivDiyBg.
        binding.ivDiyBg.let {
            ImageLoader.loadImage(requireContext(),
                    if (TemplateHelper.isSpecialRegion()) "http://cdn.example/media/default/2404/22/1713772670_5ADm3XyTRK.webp" else "http://cdn.example/media/default/2404/22/1713772635_7iG2ZPtTfX.webp", it)
        }
        initVp()
        initListener()
        // The observer is bound to this fragment's lifecycle, so scroll events stop arriving once
        // it is destroyed. Scroll states other than dragging and idle are ignored.
        LiveEventBus.get(HomeBottomViewScrollEvent::class.java).observe(this) {
            when (it.newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Cancelling the pending reopen keeps a delayed openFloating from re-expanding
                    // the entries while the user is dragging again.
                    jobNav?.cancel()
                    closeFloating(it.newState)
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Reopening waits 300 ms after scrolling goes idle. For example, drag leads to
                    // close, idle starts the timer, and a new drag within 300 ms cancels it, so
                    // the entries stay hidden. The job runs in lifecycleScope, so it ends with the
                    // fragment.
                    jobNav = lifecycleScope.launch {
                        delay(300)
                        openFloating(it.newState)
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.apply {
            // Every view registered here goes through this fragment's onClick, which dispatches on
            // the view id.
            ivProfile.setOnClickListener(this@FrSwap)
            titleMemberIm.setOnClickListener(this@FrSwap)
            titleUserIm.setOnClickListener(this@FrSwap)
            ivCsCancel.setOnClickListener(this@FrSwap)
            ivCsMain.setOnClickListener(this@FrSwap)
            mSearchLayout.setOnClickListener(this@FrSwap)
            rlDiySwap.setOnClickListener(this@FrSwap)
            mLLDiy.setOnClickListener(this@FrSwap)
        }
        changeTabBar(binding)
    }

    private fun changeTabBar(binding: FrSwapBinding) {
        // The listener turns raw offsets into collapse states. postValue hands each state to the
        // shared view model, and values posted in quick succession may be coalesced so that only
        // the latest is delivered.
        binding.appbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateListener.AppBarState?) {
                mViewModel.appBarState.postValue(state)
            }
        })
    }

    /**
     * Runs on the main thread because it touches views. Events with a null bean or a null userBean
     * are ignored. useEventBus below returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(bean: VipStateChangeEvent?) {
        bean?.userBean?.let {
            updateUserInfo(it)
        }
    }

    /**
     * Receives the user that initUserMember requested from the presenter when no cached user
     * existed.
     */
    override fun getUserInfo(userBean: UserBean) {
        updateUserInfo(userBean)
    }

    private fun updateUserInfo(bean: UserBean) {
        try {
            // af_retention 尚未上报且非新用户时上报一次
            if (!PreferenceStore.getInstance().getBoolean(AfEvent.af_retention.eventName, false)
                && !UserSession.isNewUser()
            ) {
                // The flag is written before the three tracker calls, so a later call skips the
                // report even if one tracker throws.
                PreferenceStore.getInstance().putBoolean(AfEvent.af_retention.eventName, true)
                AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_retention.eventName)
                FirebaseTracker.getInstance().logSimpleEvent( TrackingEvent.fb_retention.eventId)
                FacebookTracker.getInstance().logEvent(EventType.fb_retention.key)
            }

            // Icon priority: a premium user gets home_vip, otherwise a supported user gets
            // home_vip_minipro, and anyone else gets home_vip_free.
            binding.titleMemberIm.setImageResource(if (UserSession.isPremiumUser())
                R.mipmap.home_vip else if (UserSession.isSupported()) R.mipmap.home_vip_minipro else R.mipmap.home_vip_free)

            // Supported users never keep the floating VIP entry. showHomeVipDialog also returns
            // early for them.
            if (UserSession.isSupported()) {
                binding.rlCsContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure here is printed and ignored, so the icon and visibility may stay as they
            // were.
            e.printStackTrace()
        }
    }

    private fun initUserMember() {
        // Logged-out users get no header update. A cached user is used directly; otherwise the
        // presenter fetches one and the answer arrives in getUserInfo.
        if (UserSession.isLoggedIn()) {
            val bean = UserSession.getUser()
            if (bean != null) {
                updateUserInfo(bean)
            } else mPresenter?.getUserInfo()
        }
    }

    /**
     * Holds the pending delayed reopen from the idle scroll state so that a new drag can cancel
     * it.
     */
    private var jobNav: Job? = null

    private fun initVp() {
        val vpAdapterBeans = mutableListOf<CaptionTabBeans>()
        // Each tab gets id index+1 and the same FrTemplate class. The only difference is
        // key_swap_type, which equals the tab index: 0, 1 or 2.
        titles.forEachIndexed { index, title ->
            val vpAdapterBean = CaptionTabBeans(index + 1, title, FrTemplate::class.java.name)
                .putParams("key_swap_type", index)
            vpAdapterBeans.add(vpAdapterBean)
        }
        // With this behaviour only the page on screen reaches the resumed state. The neighbouring
        // pages stay started.
        binding.viewPager.adapter = CusFragmentPagerAdapter(childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, vpAdapterBeans)
        // A limit of 2 with three tabs keeps every page alive once created, so switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = 2
        val commonNavigator = CommonNavigator(requireContext())
        // Adjust mode spreads the titles evenly across the strip's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.mode = 2
                    this.lineHeight = ScreenUtils.dp2px(4f).toFloat()
                    this.lineWidth = ScreenUtils.dp2px(24f).toFloat()
                    this.roundRadius = ScreenUtils.dp2px(2f).toFloat()
                    this.startInterpolator = AccelerateInterpolator()
                    this.endInterpolator = DecelerateInterpolator(2.0f)
                    this.setColors(Color.parseColor("#8B52FF"))
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).let {
                    // Normal and selected colors are both white, so the title does not change
                    // color. Selection is shown only by the indicator and the bold text.
                    it.normalColor = Color.parseColor("#FFFFFF")
                    it.selectedColor = Color.parseColor("#FFFFFF")
					it.paint.isFakeBoldText = true
                    // The modulo keeps an index beyond the title count from going out of bounds.
                    it.text = titles[index % titles.size]
                    it.textSize = 16f
                    it.setOnClickListener {
                        // The indicator is driven by hand here: it is marked selected at offset 0,
                        // and then the pager jumps to the page without smooth scrolling.
                        binding.magicIndicator.onPageSelected(index)
                        binding.magicIndicator.onPageScrolled(index, 0f, 0)
                        binding.viewPager.setCurrentItem(index, false)
                    }
                    it
                }.let { return it }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        try {
            // AppConstants.sessionCount picks the starting tab. Any exception is caught so that
            // view setup still completes.
            binding.viewPager.setCurrentItem(AppConstants.sessionCount, false)
            binding.magicIndicator.onPageSelected(AppConstants.sessionCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPopupInfo(result: List<PopuBean>) {
        // Popups and the VIP combo request are exclusive. A non-empty list goes to PopupJumper; an
        // empty list moves on to tryCombo.
        if (result.isNotEmpty())
            PopupJumper.INSTANCE.handlePopups(activity, result)
        else
            mPresenter?.tryCombo()
    }

    override fun getPopupInfoFail() {
        // A failed popup request continues the chain the same way an empty result does.
        mPresenter?.tryCombo()
    }

    override fun checkCustomList(result: CheckCustomListBean, homeEntry: Int) {
        // The long-video type forces the DIY duration to "5". lazyLoad later parses that value to
        // decide on the DIY guide.
        if (result.isTxLongVideoType()) {
            LocalDataStore.instance.diyVideoDuration = "5"
            LocalDataStore.instance.isTxDiyLongVideo = true
        }
        // list 1 opens the DIY list. For list 0, diyUploadStatus of -1 opens the entry screen
        // tagged with homeEntry, and any other status opens the list. Other values open nothing.
        when (result.list) {
            1 -> {
                UserSession.startActivityWithBundle(requireActivity(),
                    DiySwapListUI::class.java, null, true)
            }

            0 -> {
                if (LocalDataStore.instance.diyUploadStatus == -1) {
                    val bundle = Bundle()
                    bundle.putInt("KEY_DIY_SWAP_HOME_ENTRY", homeEntry)
                    // The source is stored globally before the entry screen starts, so that screen
                    // can read where the user came from.
                    diySwapSourceType = homeEntry
                    UserSession.startFromFragment(this,
                        CustomSwapEntryActivity::class.java, bundle, true)
                } else {
                    UserSession.startActivityWithBundle(requireActivity(),
                        DiySwapListUI::class.java, null, true)
                }
            }
        }
    }

    override fun checkPlugAd(bean: PlugAdBean) {
        // The preference writes run on the IO dispatcher, away from the main thread. A malformed
        // bean is caught and printed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                bean.preview.apply {
                    // A zero per-group rate falls back to default. For example, default 3, first 0
                    // and second 5 store NEW_USER 3 and REG2 5.
                    PreferenceStore.getInstance().putInt("PREVIEW_AD_RATE_DEFAULT", default)
                    PreferenceStore.getInstance().putInt("PREVIEW_AD_RATE_NEW_USER",
                        (if (first == 0) default else first))
                    PreferenceStore.getInstance().putInt("PREVIEW_AD_RATE_REG2_USER",
                        (if (second == 0) default else second))
                    PreferenceStore.getInstance().putInt("PREVIEW_AD_RATE_REG3_USER",
                        (if (third == 0) default else third))
                }
                bean.album.apply {
                    PreferenceStore.getInstance().putInt("ALBUM_AD_RATE_DEFAULT", default)
                    PreferenceStore.getInstance().putInt("ALBUM_AD_RATE_NEW_USER",
                        (if (first == 0) default else first))
                    PreferenceStore.getInstance().putInt("ALBUM_AD_RATE_OLD_USER",
                        (if (second == 0) default else second))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun tryCombo(bean: HomeDialogVipBean) {
        // The value must be set before showHomeVipDialog, which reads lowerCombos.value to decide
        // visibility and which dialog to build.
        billingViewModel.lowerCombos.value = bean
        loadTaskEntryImage()
        // 检测处理挂件展示逻辑,弹出对应弹窗
        showHomeVipDialog()
    }

    /**
     * Loads the bundled animation and swaps the image at index 4 for a language-specific asset,
     * falling back to English. A repeat count of 0 makes libpag loop the animation endlessly.
     */
    private fun loadTaskEntryImage() {
		binding.lottieEntry.let {
            val pagFile = PAGFile.Load(it.context.assets, "pag/pag_home_dialog.pag")
            val assetsPath = when {
                AppConstants.isVietnamese() -> "pag/home_dialog_vi.png"
                AppConstants.isPortuguese() -> "pag/home_dialog_pt.png"
                AppConstants.isSpanish() -> "pag/home_dialog_es.png"
                AppConstants.isIndonesian() -> "pag/home_dialog_id.png"
                else -> "pag/home_dialog_en.png"
            }
            pagFile.replaceImage(4, PAGImage.FromAssets(it.context.assets, assetsPath))
			it.setComposition(pagFile)
			it.setRepeatCount(0)
			it.play()
		}
    }

    // 任务完成后带上结果打开结果页，并通知服务取消任务
    private fun onTaskComplete(path: String) {
        // An empty path opens nothing and leaves the task alone.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val bundle = Bundle()
        // WorkTaskService.currentTask must be non-null here. For swapType 1 the path travels by
        // EventBus event instead of the Bundle; other types pass it as video_path.
        if (WorkTaskService.currentTask!!.swapType == 1) {
            EventBus.getDefault().post(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        bundle.putSerializable("template", WorkTaskService.currentTask!!.templateBean)
        bundle.putSerializable("swap_type", WorkTaskService.currentTask!!.swapType)
        bundle.putBoolean("need_crop", false)
        UserSession.startActivityWithBundle(activity, AiFaceResultActivity::class.java, bundle, true)
        // The cancel action is sent only after the result screen has been started.
        val intent = Intent(context, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelTask"
        requireContext().startService(intent)
    }

    override fun lazyLoad() {
        try {
            // The observer is registered first, so it stays active even if the duration parse
            // below throws. A true value requests popups and the plug-ad rates.
            mViewModel.firstPageLoad.observeInFragment(this) { b ->
                if (b) {
                    getActivityPop()
                    mPresenter?.checkPlugAd()
                }
            }
            // toInt throws on a non-numeric stored value. The catch below then skips the guide.
            val delay = LocalDataStore.instance.diyVideoDuration.toInt()
            // Only users who are not new get the guide, and only when the duration exceeds 1. For
            // example, a stored "5" shows the guide with 5.
            if (!UserSession.isNewUser() && delay > 1) {
                showDiyGuide(delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getActivityPop() {
        // Popups are requested for every user except a new user for whom AppUtils.isFirstTimeInstalled() returns true.
        if (!(UserSession.isNewUser() && AppUtils.isFirstTimeInstalled()))
            mPresenter?.getPopupInfo(0)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getAiFaceTemplateTypeList(list: List<AiFaceTemplateType>) {
    }

    /**
     * Rebuilds the pager from a type list. Id 100 gets the daily fragment with type and
     * isImageSwapping; every other id gets FrTemplateChild with title_type, swap_type and
     * batch_production. For example, ids [100, 7] give tab 1 as daily and tab 2 as a child page
     * with title_type 7.
     */
    private fun settleVp(it: List<AiFaceTemplateType>) {
        val vpAdapterBeans = mutableListOf<CaptionTabBeans>()
        for (index in it.indices) {
            var vpAdapterBean: CaptionTabBeans?
            val id = it[index].id
            val batchProduction = it[index].batch_production
            if (id == 100) {
                vpAdapterBean = CaptionTabBeans(index + 1, it[index].name,
                    AiFaceDailyTemplateFragment::class.java.name).putParams("type", id)
                    .putParams("isImageSwapping", swapType)
            } else {
                vpAdapterBean = CaptionTabBeans(index + 1, it[index].name, FrTemplateChild::class.java.name)
                    .putParams("title_type", id)
                    .putParams("swap_type", swapType)
                    .putParams("batch_production", batchProduction)
            }
			vpAdapterBeans.add(vpAdapterBean)
		}

		// Setting a new adapter replaces the three fixed tabs made in initVp.
		binding.viewPager.adapter = CusFragmentPagerAdapter(childFragmentManager,
			FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, vpAdapterBeans)
    }

    override fun getVideoAnimeRecord(list: List<VideoAnimeRecordBean>) {

    }

    override fun showPageError(s: String?) {
    }

    override fun showPageLoading() {
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ivProfile -> {
                UserSession.startFromFragmentNoBundle(this, ProfileActivity::class.java, false)
            }
            R.id.rlDiySwap -> {
                mPresenter?.checkCustomList(DiySwapSourceType.home_banner.id)
            }
            R.id.mLLDiy -> {
                mPresenter?.checkCustomList(DiySwapSourceType.home_button.id)
            }
            R.id.mSearchLayout, R.id.iv_search_main -> {
                UmEventTracker.onEventNoMap(App.instance(), AnalyticsEvent.search_click)
                val bundle = Bundle()
                // The search screen receives the current swapType and an empty extra parameter.
                bundle.putInt("type", swapType)
                bundle.putString("extra_param_key", "")
                UserSession.startFromFragment(this,
                    AiFaceTemplateSearchActivity::class.java, bundle, false)
            }
            R.id.titleMemberIm, R.id.iv_member_main -> {
                // Pages 0 and 1 report HOME_1_MEMBER and page 2 reports HOME_4_MEMBER. Any other
                // index passes a null id to PaymentSource.
                val webId = when (binding.viewPager.currentItem) {
                    0, 1 -> AnalyticsEvent.HOME_1_MEMBER.id
                    2 -> AnalyticsEvent.HOME_4_MEMBER.id
                    else -> null
                }
                val bundle = Bundle()
                bundle.putSerializable("extra_payment_source_key", PaymentSource(webId,
                    StepIntoMemberType.TopRightCorner_Pay.key,
                    isNewUser = UserSession.isNewUser()))
                UserSession.startFromFragment(this, MemberActivity::class.java, bundle, true)
            }
            R.id.titleUserIm -> {
                // If no app can handle the view intent, the exception is caught and a generic
                // error is shown instead.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://discord.gg/exampleInvite")
                    startActivity(intent)
                } catch (e: Exception) {
                    val toastStr = getString(R.string.commom_unknow_error)
                    showError(toastStr)
                }
            }
			R.id.ivCsCancel -> {
				val currentTime = System.currentTimeMillis()
				// The stored close time makes showHomeVipDialog return early for the rest of the
				// same day, via TimeUtils.isToday.
				PreferenceStore.getInstance().putLong("close_home_vip_entry_last", currentTime)
				binding.rlCsContainer.visibility = View.GONE
			}
			R.id.ivCsMain -> {
				isClickEntry = true
				// If combos are already loaded and non-empty, the dialog opens at once. A null
				// value asks the presenter, and the tryCombo callback then calls
				// showHomeVipDialog, which sees isClickEntry still set.
				billingViewModel.lowerCombos.safeObserve(viewLifecycleOwner) {
					if (it != null) {
						if (it.combos.isNotEmpty())
							showHomeVipDialog()
					} else
						mPresenter?.tryCombo()
				}
			}
        }
    }

    private fun showHomeVipDialog() {
		val closeTime = PreferenceStore.getInstance().getLong("close_home_vip_entry_last", 0L)
		// Supported users, new users hidden by CollectionUtils.shouldHide, and a close earlier
		// today all return early without changing visibility.
		if (UserSession.isSupported() || (UserSession.isNewUser() && CollectionUtils.shouldHide(context))
			|| TimeUtils.isToday(closeTime)) return

		val combos = billingViewModel.lowerCombos.value?.combos
		// An empty combo list hides the entry. A null list, meaning no value yet, does not hide it
		// and falls through to show the container.
		if (combos != null && combos.isEmpty()) {
			binding.rlCsContainer.visibility = View.GONE
			return
		}

		binding.rlCsContainer.visibility = View.VISIBLE

		// 如果要直接展示弹窗
		if (isClickEntry) {
			isClickEntry = false
			dialogHomeVipMQ()
		}
    }

    /**
     * user_status "new_fg" queues the discount dialog and "old_xg" queues the trial dialog; any
     * other status queues nothing. Both dialogs receive the same combo list under the "input" key
     * through UpdateQueue.
     */
    private fun dialogHomeVipMQ() {
		billingViewModel.lowerCombos.value?.let {
			when (it.user_status) {
				"new_fg" -> {
					UpdateQueue.getInstance().tryUpdate(activity, DialogHomeDiscountVipMQ().apply {
						arguments = Bundle().apply {
							putSerializable("input", HomeVipContractBean().apply {
								this.setComboBeans(billingViewModel.lowerCombos.value?.combos)
							})
						}
					}, null)
				}

				"old_xg" -> {
					UpdateQueue.getInstance().tryUpdate(activity, DialogHomeTrialVipMQ().apply {
						arguments = Bundle().apply {
							putSerializable("input", HomeVipContractBean().apply {
								this.setComboBeans(billingViewModel.lowerCombos.value?.combos)
							})
						}
					}, null)
				}
			}
		}
    }

    /**
     * isOpened keeps close and open from replaying an animation when the entries are already in
     * that position. currentState is the last scroll state reported through updateCurrentState.
     */
    private var isOpened = true
    private var currentState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Slides the VIP entry right by its own width and the DIY button down 58 dp, fading both to
     * half alpha over 300 ms. Returns true only when it animated, and false if already closed or
     * on an exception.
     */
    override fun closeFloating(newState: Int): Boolean {
        try {
            // 收起悬浮入口
            if (isOpened) {
                isOpened = false
                AnimatorSet().apply {
                    playTogether(ObjectAnimator.ofFloat(binding.rlCsContainer, "translationX",
                        0f, binding.rlCsContainer.width.toFloat()),
                        ObjectAnimator.ofFloat(binding.rlCsContainer, "alpha", 1f,
                            0.5f))
                    duration = 300
                    start()
                }
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(binding.mLLDiy, "translationY", 0f,
                            ScreenUtils.dp2px(58f).toFloat()),
                        ObjectAnimator.ofFloat(binding.mLLDiy, "alpha", 1f, 0.5f))
                    interpolator = AccelerateInterpolator()
                    duration = 300
                    start()
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reverses closeFloating. It runs only when the entries are closed and the last reported state
     * is idle, so a non-idle state from updateCurrentState blocks the reopen.
     */
    override fun openFloating(newState: Int): Boolean {
        try {
            // 重新展开悬浮入口
            if (!isOpened && currentState == RecyclerView.SCROLL_STATE_IDLE) {
                isOpened = true
                AnimatorSet().apply {
                    playTogether(ObjectAnimator.ofFloat(binding.rlCsContainer, "translationX",
                        binding.rlCsContainer.width.toFloat(), 0f),
                        ObjectAnimator.ofFloat(binding.rlCsContainer, "alpha", 0.5f, 1f))
                    duration = 300
                    start()
                }
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(binding.mLLDiy, "translationY", ScreenUtils.dp2px(58f)
                            .toFloat(), 0f),
                        ObjectAnimator.ofFloat(binding.mLLDiy, "alpha", 0.5f, 1f))
                    interpolator = AccelerateInterpolator()
                    duration = 300
                    start()
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun updateCurrentState(currentState: Int) {
        this.currentState = currentState
    }

    /**
     * Posting to mLLDiy defers the guide until after layout, so the highlight has real bounds. The
     * label with alwaysShow(false) lets the guide library skip it once it has been shown.
     */
    private fun showDiyGuide(videoDuration: Int) {
        lifecycleScope.launch() {
            try {
                binding.mLLDiy.post {
                    val width = binding.mLLDiy.width
                    NewbieGuide.with(this@FrSwap)
                        .setLabel("home_diy_guide").alwaysShow(false)
                        .addGuidePage(GuidePage.newInstance().addHighLight(binding.mLLDiy,
                            HighLight.Shape.ROUND_RECTANGLE, ScreenUtils.dp2px(24f), 0, null)
                            .setLayoutRes(R.layout.guide_home_diy).setOnLayoutInflatedListener { view, _ ->
                                view.findViewById<AppCompatTextView>(R.id.guide_text).text = getString(
                                    R.string.guide_home_diy,
                                    videoDuration.toString())
                            })
                        .setOnGuideChangedListener(object : OnGuideChangedListener {
                            override fun onShowed(controller: com.app.hubert.guide.core.Controller?) {

                            }

                            // Posting true tells listeners on the shared view model that the guide
                            // is gone.
                            override fun onRemoved(controller: com.app.hubert.guide.core.Controller?) {
                                mViewModel.diyGuideLoad.postValue(true)
                            }
                        }).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The same signal is posted when setup throws, so listeners still get a completion
                // value.
                mViewModel.diyGuideLoad.postValue(true)
            }
        }
    }

    /**
     * Shows the failed-template dialog. Its top button opens the DIY entry screen and its bottom
     * button does nothing.
     */
    private fun showCustomTemplateStatusDialog() {
        val dialogInput = DialogCustomTemplateStateBean()
        dialogInput.title = getString(R.string.diy_dialog_3_failed_title)
        dialogInput.content = getString(R.string.diy_dialog_3_failed_content)
        dialogInput.topBtnStr = getString(R.string.diy_dialog_3_failed_upload_btn)
        DialogCustomTemplateState.newInstance(dialogInput).apply {
            setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {
                    UserSession.startActivityNoBundle(activity,
                        CustomSwapEntryActivity::class.java, true)
                }

                override fun onBottomButtonClick() {
                }

            })
        }.show(childFragmentManager, "DialogCustomTemplateState")
    }

    override fun userTemplateInfo(result: TemplateUploadBean, homeEntry: Int) {
        if (result.link == null) {
            // 尚无模板链接时进入自定义换脸入口页
            val bundle = Bundle()
            bundle.putInt("KEY_DIY_SWAP_HOME_ENTRY", homeEntry)
            diySwapSourceType = homeEntry
            UserSession.startFromFragment(this, CustomSwapEntryActivity::class.java, bundle, true)
        } else {
            // A template with status 1 and expire at or below 0 shows the failure dialog. For
            // example, status 1 with expire 0 shows the dialog, while status 1 with expire 3 opens
            // the DIY list.
            if (result.status == 1 && result.expire <= 0) {
                showCustomTemplateStatusDialog()
            } else {
                UserSession.startActivityWithBundle(requireActivity(),
                    DiySwapListUI::class.java, null, true)
            }
        }
    }
}
