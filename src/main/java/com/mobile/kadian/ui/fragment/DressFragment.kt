/*
 * Runs the home screen: three face-swap pages behind a radio group, a floating VIP entry with its
 * promotional dialog, the title buttons, and the startup popup chain. When the base class calls
 * lazyLoad, it asks for an activity popup. An empty or failed popup falls back to
 * presenter.tryCombo, whose result is cached in billingViewModel.lowerCombos and drives
 * showHomeVipDialog. A tap on the entry raises isClickEntry, and the next showHomeVipDialog call
 * that passes its checks opens the VIP dialog. The child pages report scroll state through
 * MainFloatingBehavior, and that slides the entry in and out. EventBus is registered in
 * onViewCreated and unregistered in onDestroy.
 */
package com.mobile.kadian.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.HomeVipContractBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.NotifyDiscountVipEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.callback.MainFloatingBehavior
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateTaskInfo
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import dialog.manager.UpdateQueue
import com.mobile.kadian.manager.AppsFlyerManager
import com.mobile.kadian.manager.FacebookManager
import com.mobile.kadian.manager.FirebaseManager
import com.mobile.kadian.manager.HomePopJumpManager
import com.mobile.kadian.mvp.contract.AIFaceSwappingContract
import com.mobile.kadian.mvp.presenter.AIFaceSwappingPresenter
import com.mobile.kadian.ui.BaseLazyNewFragment
import com.mobile.kadian.ui.activity.AIFaceCustomTemplatePreviewActivity
import com.mobile.kadian.ui.activity.AiFaceTemplateSearchActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogHomeDiscountVipMQ
import com.mobile.kadian.ui.dialog.DialogHomeTrialVipMQ
import com.mobile.kadian.ui.viewmodel.HomeViewModel
import app.files.AfEvent
import app.files.EventType
import app.files.TrackingEvent
import com.mobile.kadian.util.KtUtil
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.Utils
import com.mobile.kadian.view.ViewPager2Container
import com.orhanobut.logger.Logger

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the face-swap presenter's view, as the floating-entry controller for its child pages,
 * and as the single click handler for every clickable view wired in onViewCreated.
 */
class DressFragment : BaseLazyNewFragment<AIFaceSwappingPresenter>(),
    AIFaceSwappingContract.View, MainFloatingBehavior ,View.OnClickListener{
    @JvmField
    @BindView(R.id.title)
    var title: Toolbar? = null

    @JvmField
    @BindView(R.id.videoRb)
    var videoRb: RadioButton? = null

    @JvmField
    @BindView(R.id.videoDoubleFaceRb)
    var videoDoubleFaceRb: RadioButton? = null

    @JvmField
    @BindView(R.id.videoRbForImage)
    var videoRbForImage: RadioButton? = null

    @JvmField
    @BindView(R.id.rg)
    var rg: RadioGroup? = null

    @JvmField
    @BindView(R.id.viewPager)
    var viewPager: ViewPager2? = null

    @JvmField
    @BindView(R.id.vpContainer)
    var vpContainer: ViewPager2Container? = null

    //隐藏的模块
    @JvmField
    @BindView(R.id.mLLHide)
    var mLLHide: LinearLayout? = null

    @JvmField
    @BindView(R.id.mSearchLayout)
    var mSearchLayout: FrameLayout? = null

    @JvmField
    @BindView(R.id.appbar)
    var appbar: AppBarLayout? = null

    @JvmField
    @BindView(R.id.title_member_im)
    var titleMemberIm: ImageView? = null

    @JvmField
    @BindView(R.id.title_user_im)
    var titleUserIm: ImageView? = null

    @JvmField
    @BindView(R.id.mIvTaskEntry)
    var mIvTaskEntry: ImageView? = null

    @JvmField
    @BindView(R.id.rl_diy_swap)
    var mRlDiySwap: RelativeLayout? = null

    //home search
    @JvmField
    @BindView(R.id.home_search)
    var homeSearch: ImageView? = null

    //home vip
    @JvmField
    @BindView(R.id.home_vip)
    var homeVip: ImageView? = null

    @JvmField
    @BindView(R.id.iv_cs_cancel)
    var ivCsCancel: ImageView? = null

    @JvmField
    @BindView(R.id.iv_cs_main)
    var ivCsMain: FrameLayout? = null

    @JvmField
    @BindView(R.id.rl_cs_container)
    var rlCsContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.lottie_entry)
    var lottieEntry: LottieAnimationView? = null

    /**
     * Created in onViewCreated with this fragment as its owner; lowerCombos holds the last
     * non-null combo response and serves as the cache read by the dialog code and observed by the
     * entry click.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Scoped to the host activity's ViewModelStore, so it is shared with other fragments of that
     * activity; first access calls requireActivity and throws if the fragment is not attached.
     */
    private val mViewModelDelegate = createViewModelLazy(
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })
    private val mViewModel: HomeViewModel
        get() = mViewModelDelegate.value

    private val titleList = arrayListOf<String>(
        StringUtils.getString(R.string.str_face_video),
        StringUtils.getString(R.string.str_face_img),
        StringUtils.getString(R.string.str_double_face_swapping)
    )

    /**
     * Mirrors the selected page (0 video, 1 image, 2 double face) as set by the radio listener,
     * and is sent to search as "type"; it starts at 0 to match the pager's first page.
     */
    private var swapType = 0

    /**
     * Filled by templateTasksgSuccess; showHomeVipDialog treats null here as a missing task list.
     */
    private var mVipTaskInfo: TemplateTaskInfo? = null

    /**
     * Starts true because the entry begins at rest on screen; openFloating and closeFloating flip
     * it so each direction animates only once in a row.
     */
    private var isOpened = true


    override fun getLayout(): Int {
        return R.layout.fragment_dress
    }

    override fun inject() {
        // Creates the presenter only when the base class has none yet, so a second call keeps the
        // existing one.
        if (presenter == null) presenter = AIFaceSwappingPresenter()
    }

    /**
     * Does nothing for a logged-out user; a logged-in user with cached login data gets icons
     * updated at once, otherwise the presenter is asked to fetch user info.
     */
    private fun initUserMember() {
        if(LoginLogic.isLogin()){
            val data = LoginLogic.getLoginData()
            if(data != null){
                updateUserInfo(data)
            }else{
                //请求用户信息
                presenter?.fetchUserInfo()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any combo result or entry click arrives, since tryComboResult,
        // showHomeVipDialog and onClick all read this lateinit field.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // The check stops a second registration when the view is recreated while the fragment
        // lives, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initVp()
        titleMemberIm?.setOnClickListener(this)
        titleUserIm?.setOnClickListener(this)
        ivCsCancel?.setOnClickListener(this)
        ivCsMain?.setOnClickListener(this)
        mSearchLayout?.setOnClickListener(this)
        mRlDiySwap?.setOnClickListener(this)
        homeSearch?.setOnClickListener(this)
        homeVip?.setOnClickListener(this)
        initUserMember()
    }

    override fun initView() {}

    /**
     * Picks the animation by the first matching language check, with the English assets as the
     * fallback; the image folder is set before setAnimation so the animation's images resolve from
     * the same language folder.
     */
    private fun loadTaskEntryImage() {
        lottieEntry?.apply {
            when {
                Constant.isVnLanguage() -> {
                    imageAssetsFolder = "home_dialog_vi/images"
                    setAnimation("home_dialog_vi/data.json")
                }

                Constant.isPtLanguage() -> {
                    imageAssetsFolder = "home_dialog_pt/images"
                    setAnimation("home_dialog_pt/data.json")
                }

                Constant.isEsLanguage() -> {
                    imageAssetsFolder = "home_dialog_es/images"
                    setAnimation("home_dialog_es/data.json")
                }

                Constant.isInLanguage() -> {
                    imageAssetsFolder = "home_dialog_id/images"
                    setAnimation("home_dialog_id/data.json")
                }

                else -> {
                    imageAssetsFolder = "home_dialog_en/images"
                    setAnimation("home_dialog_en/data.json")
                }
            }
            // Loops forever once started; it is only started after a combo response arrives.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun initVp() {
        // Passes false to the container's parent-intercept setting for down events; the pager
        // below also has swiping off, so pages change only through the radio group.
        vpContainer?.disallowParentInterceptDownEvent(false)
        viewPager?.isUserInputEnabled = false
        // Exposes exactly three pages, each an AiFaceSwappingFragment built with its position as
        // the index and this fragment as its floating behavior, so their scroll events reach
        // openFloating and closeFloating.
        viewPager?.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle){
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return when(position) {
                    0 -> {
                        val fragment = AiFaceSwappingFragment.newInstance(0)
                        fragment.mainFloatingBehavior = this@DressFragment
                        fragment
                    }
                    1 -> {
                        val fragment = AiFaceSwappingFragment.newInstance(1)
                        fragment.mainFloatingBehavior = this@DressFragment
                        fragment
                    }
                    2 -> {
                        val fragment = AiFaceSwappingFragment.newInstance(2)
                        fragment.mainFloatingBehavior = this@DressFragment
                        fragment
                    }
                    else -> {
                        val fragment = AiFaceSwappingFragment.newInstance(0)
                        fragment.mainFloatingBehavior = this@DressFragment
                        fragment
                    }
                }
            }

        }
        // Updates the underline first, then the page, swapType and the analytics event; videoRb
        // maps to 0, videoRbForImage to 1 and videoDoubleFaceRb to 2, and any other id changes
        // nothing.
        rg?.setOnCheckedChangeListener { _, checkId ->
            checkSelect(checkId)
            when (checkId) {
                R.id.videoRb -> {
                    viewPager?.setCurrentItem(0, false)
                    swapType = 0
                    UMEventUtil.single(App.instance, AnalyticsEvent.HOME_1)
                }

                R.id.videoRbForImage -> {
                    viewPager?.setCurrentItem(1, false)
                    swapType = 1
                    UMEventUtil.single(App.instance, AnalyticsEvent.HOME_2)
                }

                R.id.videoDoubleFaceRb -> {
                    viewPager?.setCurrentItem(2, false)
                    swapType = 2
                    UMEventUtil.single(App.instance, AnalyticsEvent.Home_4)
                }
            }
        }
    }

    /**
     * Gives only the checked button the bottom selection drawable and clears the other two; an id
     * outside the three leaves all drawables as they were.
     */
    private fun checkSelect(checkId: Int) {
        when (checkId) {
            R.id.videoRb -> {
                videoRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.shape_home_swap_select
                )
                videoRbForImage?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                videoDoubleFaceRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            R.id.videoRbForImage -> {
                videoRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                videoRbForImage?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.shape_home_swap_select
                )
                videoDoubleFaceRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

            R.id.videoDoubleFaceRb -> {
                videoRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                videoRbForImage?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                videoDoubleFaceRb?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.shape_home_swap_select
                )
            }
        }
    }

    /**
     * Starts the popup chain: activity popup first, and on failure or an empty list, the VIP combo
     * request.
     */
    override fun lazyLoad() {
        //请求 活动弹窗 或者 vip弹窗
        getActivityPop()
        // The interstitial ad rate request runs alongside the popup chain and does not wait for
        // it.
        presenter?.getInteriAdRate()
    }


    /**
     * A null response is ignored; the value is stored before showHomeVipDialog runs because that
     * method reads it back, and assigning it also notifies any observer added by an entry click.
     */
    override fun tryComboResult(response: HomeDialogVipBean?) {
        if (response != null) {
            billingViewModel.lowerCombos.value = response
            loadTaskEntryImage()
            showHomeVipDialog()
        }
    }


    override fun tryComboFailed() {
    }

    /**
     * A failed popup request falls back to the VIP combo request, the same path as an empty popup
     * list.
     */
    override fun getPopupInfoFailed() {
        //弹活动弹窗失败，弹vip
        presenter?.tryCombo()
    }

    /**
     * A null or empty list falls back to the combo request; a non-empty list goes to
     * HomePopJumpManager, and no combo request is made on that path.
     */
    override fun getPopupInfo(result: List<PopuBean>?) {
        if (result.isNullOrEmpty()){
            presenter?.tryCombo()
        }else {
            HomePopJumpManager.jump(activity, result)
        }
    }

    private fun getActivityPop() {
        // A new user on the first install day gets neither the activity popup nor the combo
        // request, since the combo request is only made as a fallback from the popup result.
        if(LoginLogic.isNew() && AppUtils.isFirstTimeInstalled()){
            //新手当天不弹活动弹窗
        }else{
            presenter?.activityPopup("0")
        }
    }
    override fun getViewContext(): FragmentActivity? =
        activity

    // SimpleFragment's loading dialogs and BaseFragment's statistics take precedence over the
    // contract's empty defaults; the remaining defaults are the same no-ops on both sides.
    override fun showLoadingLottie(loadingMsg: String?) = super<BaseLazyNewFragment>.showLoadingLottie(loadingMsg)

    override fun showLoadingAPNG(loadingMsg: String?) = super<BaseLazyNewFragment>.showLoadingAPNG(loadingMsg)

    override fun onStatis(event: String?) = super<BaseLazyNewFragment>.onStatis(event)

    override fun onStatis(event: String?, param: String?) = super<BaseLazyNewFragment>.onStatis(event, param)

    override fun onStatis(event: String?, paramKey: String?, paramValue: String?) =
        super<BaseLazyNewFragment>.onStatis(event, paramKey, paramValue)

    /**
     * Kotlin requires an explicit super<> choice here because both supertypes provide this member;
     * these three members take the contract's version.
     */
    override fun showLoadingAPNGHideBottom(loadingMsg: String?) =
        super<AIFaceSwappingContract.View>.showLoadingAPNGHideBottom(loadingMsg)

    override fun spinLoading() = super<AIFaceSwappingContract.View>.spinLoading()

    override fun getMBaseContext(): Any? = super<AIFaceSwappingContract.View>.getMBaseContext()


    /**
     * Last scroll state reported by a child page; the initial 0 equals
     * RecyclerView.SCROLL_STATE_IDLE, so the entry may reopen before any report arrives.
     */
    private var currentState: Int = 0

    /**
     * The argument is not read; icons and entry visibility come from LoginLogic. The retention
     * events fire at most once per install: on the first call for a non-new user, the stored flag
     * is false, so it is set to true and AppsFlyer, Firebase and Facebook each get one event, and
     * later calls see true and skip.
     */
    override fun updateUserInfo(result: UserBean?) {
        try {
            val value =
                SPUtils.getInstance().getBoolean(AfEvent.af_retention.eventName, false)
            if (!LoginLogic.isNew() && !value) {
                //涉猎保留+1
                //af打点
                SPUtils.getInstance().put(AfEvent.af_retention.eventName, true)
                AppsFlyerManager.getInstance().singleEvent(AfEvent.af_retention.eventName)
                //firebase
                FirebaseManager.getInstance().singleEvent(TrackingEvent.fb_retention.id)
                //facebook
                FacebookManager.getInstance().singleEvent(EventType.fb_retention.key)
            }
            titleMemberIm?.setImageResource(
                if (LoginLogic.isVip()) R.mipmap.img_vip_icon
                else R.mipmap.img_vip_icon_gray
            )

            homeVip?.setImageResource(
                if (LoginLogic.isVip()) R.mipmap.img_vip_icon
                else R.mipmap.img_vip_icon_gray
            )

            // Only hides the entry for a VIP; a non-VIP's entry is not shown here, because
            // showHomeVipDialog decides that.
            if(LoginLogic.isVip()){
                rlCsContainer?.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            // Any exception in tracking or icon updates is printed and swallowed, so later steps
            // in the same call may be skipped silently.
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated; subscribers stay active while the view
        // is destroyed but the fragment still exists.
        EventBus.getDefault().unregister(this)
    }

    override fun templateTasksgSuccess(taskBean: TemplateTaskInfo?, isUpdate: Boolean) {

        // isUpdate is not used; only the latest task info is kept for the check in
        // showHomeVipDialog.
        mVipTaskInfo = taskBean

    }

    /**
     * Clears the stored "show_get_vip_task" flag whenever the task request fails.
     */
    override fun templateTasksgFailed() {
        //请求失败设置成false
        SPUtils.getInstance().put("show_get_vip_task", false)
    }

    override fun templateInfoSuccess(result: TemplateUploadBean?, isJump: Boolean) {
        // Only a VIP with a non-null result and link reaches the template branches; everyone else
        // goes to the template entry screen. For example, status 1 with expire 0 shows the invalid
        // dialog, while status 1 with expire 5 or any other status opens the preview.
        if (result != null && result.link != null && LoginLogic.isVip()) {
            // expire is force-unwrapped only when status is 1, because the && short-circuits the
            // other statuses.
            if (result.status == 1 && result.expire!! <= 0) {
                //cs模板过期
                val bean = DialogCustomTemplateStateBean()
                bean.title = getString(R.string.str_invalid)
                bean.content = getString(R.string.str_invalid_tips)
                bean.topBtnStr = getString(R.string.str_upload_again)
                DialogCustomTemplateState.newInstance(bean)
                    .setCallback(object : DialogCustomTemplateState.DialogCallback {
                        // Uploading again sends the user back to the same entry screen that
                        // non-VIP users reach directly.
                        override fun onTopButtonClick() {
                            //重新上传
                            LoginLogic.jump(
                                activity,
                                CustomSwapEntryActivity::class.java,
                                true
                            )
                        }

                        override fun onBottomButtonClick() {

                        }
                    })
                    .show(childFragmentManager, "DialogCustomTemplateState")
            } else {
                //跳转自定义模板
                val intent = Intent(activity, AIFaceCustomTemplatePreviewActivity::class.java).apply {
                    // The whole result is passed to the preview screen as a Serializable under
                    // "custom_template".
                    putExtra("custom_template", result as Serializable)
                }
                startActivity(intent)
            }
        } else {
            //跳转编辑页面
            LoginLogic.jump(this, CustomSwapEntryActivity::class.java, true)
        }
    }


    /**
     * Records that the user tapped the entry; showHomeVipDialog consumes it once, so combo loads
     * without a tap never open the dialog.
     */
    private var isClickEntry = false
    /**
     * Returns early for a VIP, for a new user on first launch, or if the entry was closed earlier
     * today. It hides the entry only when the cached combos are known to be empty and no task info
     * exists. A null cached value or null combo list makes the check false, so the entry is shown.
     * An early return leaves isClickEntry set for a later call.
     */
    private fun showHomeVipDialog() {
        //显示vip 的时候，开始准备判断 是否要显示 弹窗
        val get =
            SPUtils.getInstance().getLong("close_home_vip_entry_last", 0)
        // A stored 0 means the entry was never closed; otherwise a close time within today
        // suppresses the entry until the date changes.
        val isCloseEntry = get != 0L && TimeUtils.isToday(get)
        if (LoginLogic.isVip() || (LoginLogic.isNew()&& Utils.isFirstLaunch(context)) || isCloseEntry) {
            //会员不显示
            //新人
            //当天已经点击的叉叉
            return
        }

        if (billingViewModel.lowerCombos.value?.combos?.isEmpty() == true && mVipTaskInfo==null) {
            //获取失败。并且任务列表也获取失败，不显示
            rlCsContainer?.visibility = View.GONE

            return
        }

        rlCsContainer?.visibility = View.VISIBLE
        if (isClickEntry){
            isClickEntry = false
            dialogHomeVipMQ()
        }

    }

    /**
     * Chooses the dialog by comparing user_status with two fixed strings; a null cache or any
     * other status shows nothing. Both dialogs receive the cached combos inside a
     * HomeVipContractBean under "input" and are handed to UpdateQueue with the host activity.
     */
    private fun dialogHomeVipMQ() {
        if (null != billingViewModel.lowerCombos.value) {
            if (billingViewModel.lowerCombos.value?.user_status == "new_fg") {
                //新    人    或者  未开通过会员的老人
                val mq = DialogHomeDiscountVipMQ()
                val inputBean = HomeVipContractBean()
                inputBean.comboBeans = billingViewModel.lowerCombos.value?.combos
                val extras = Bundle()
                extras.putSerializable("input", inputBean)
                mq.arguments = extras
                UpdateQueue.getInstance().tryUpdate(
                    this@DressFragment.activity,
                    mq,
                    null
                )
            } else if (billingViewModel.lowerCombos.value?.user_status == "old_xg") {
                //是已经使用过的会员老人
                val mq = DialogHomeTrialVipMQ()
                val inputBean = HomeVipContractBean()
                inputBean.comboBeans = billingViewModel.lowerCombos.value?.combos
                val extras = Bundle()
                extras.putSerializable("input", inputBean)
                mq.arguments = extras
                UpdateQueue.getInstance().tryUpdate(
                    this@DressFragment.activity,
                    mq,
                    null
                )
            }
        }
    }

    override fun loadSuccess(comboBeans: MutableList<ComboBeans.ComboBean>?, index: Int) {

    }

    /**
     * Called by a child page with its scroll state; openFloating reads it, so the entry only
     * reopens when scrolling has stopped.
     */
    override fun updateCurrentState(newState: Int) {
        currentState = newState
    }

    /**
     * The newState argument is ignored and the stored currentState is used instead. The entry
     * reopens only when it is closed and scrolling is idle. For a width of 200 px, translationX
     * goes from 200 to 0 while alpha rises from 0.5 to 1 over 300 ms. It returns true only when
     * the animation starts.
     */
    override fun openFloating(newState: Int): Boolean {
        try {
            if (!isOpened && currentState==RecyclerView.SCROLL_STATE_IDLE) {
                isOpened = true
               val set = AnimatorSet()
                var animatorTranslationY: ObjectAnimator? = null
                rlCsContainer?.apply {
                    animatorTranslationY =
                    ObjectAnimator.ofFloat(rlCsContainer, View.TRANSLATION_X, width.toFloat(), 0F);
                }
                val animatorTransparency = ObjectAnimator.ofFloat(rlCsContainer,View.ALPHA, 0.5F, 1F)
                set.playTogether(animatorTranslationY, animatorTransparency)
                set.duration = 300
                set.start()
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Unlike openFloating, it closes in any scroll state as long as the entry is open, moving
     * translationX from 0 to the view's width and alpha from 1 to 0.5 over 300 ms; it returns true
     * only when the animation starts.
     */
    override fun closeFloating(newState: Int): Boolean {
        try {
            if (isOpened) {
                isOpened = false
               val set = AnimatorSet()
                var animatorTranslationY: ObjectAnimator? = null
                rlCsContainer?.apply {
                    animatorTranslationY = ObjectAnimator.ofFloat(rlCsContainer, View.TRANSLATION_X, 0F, width.toFloat())
                }
                val animatorTransparency = ObjectAnimator.ofFloat(rlCsContainer,View.ALPHA, 1F, 0.5F)
                    set.playTogether(animatorTranslationY, animatorTransparency)
                    set.duration = 300
                    set.start()
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    //收到用户状态改变的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(dataEvent: VipStateChangeEvent?) {
        if (dataEvent != null) {
            val user = dataEvent.userBean ?: return
            Logger.wtf("receiveVipStateChange-", "receiveVipStateChange")
            updateUserInfo(user)
        }
    }


    //收到用户Vip问题状态的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyDiscountVipEvent(dataEvent: NotifyDiscountVipEvent?) {
        if (presenter == null) return
        if (LoginLogic.isLogin() && dataEvent != null) {
            Logger.wtf("notifyDiscountVipEvent", "notifyDiscountVipEvent")
            presenter?.tryCombo()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.rl_diy_swap -> {
                UMEventUtil.single(App.instance, AnalyticsEvent.home_6)
                // The template info request is made only from inside KtUtil.commonJumpCustom's
                // callback, with true as its argument.
                KtUtil.commonJumpCustom(activity) {
                    presenter?.userTemplateInfo(true)
                }
            }

            R.id.mSearchLayout,
            R.id.home_search -> {
                UMEventUtil.single(App.instance,AnalyticsEvent.search_click)
                val bundle = Bundle()
                // Passes the current tab's swapType so search starts on the matching template
                // type, with an empty extra parameter.
                bundle.putInt("type", swapType)
                bundle.putString("extra_param_key", "")
                LoginLogic.jump(
                    this,
                    AiFaceTemplateSearchActivity::class.java,
                    bundle,
                    false
                )
            }

            R.id.title_member_im,
            R.id.home_vip-> {
                // Derives the payment step and event id from the current page; the image page
                // reuses HOME_1_MEMBER's id. If the pager is null, step stays empty and msgId
                // stays null.
                var step = ""
                var msgId: String? = null
                if(viewPager?.currentItem == 0){
                    step = StepIntoMemberType.SINGLE_FACE.key
                    msgId = AnalyticsEvent.HOME_1_MEMBER.id
                }else if(viewPager?.currentItem == 2){
                    step = StepIntoMemberType.DOUBLE_FACE.key
                    msgId = AnalyticsEvent.HOME_4_MEMBER.id
                }else if(viewPager?.currentItem == 1){
                    step = StepIntoMemberType.IMAGE_FACE.key
                    msgId = AnalyticsEvent.HOME_1_MEMBER.id
                }
                val extras = Bundle()
                extras.putSerializable(
                    "extra_payment_source_key",
                    PaymentSource(msgId, step, isNewUser = LoginLogic.isNew())
                )
                LoginLogic.jump(this, MemberActivity::class.java, extras, true)
            }

            R.id.title_user_im-> {
                //打开社区链接
                try {
                    // Opens a fixed web address in whatever app handles VIEW intents; if none can
                    // start, the exception is caught and a generic error toast is shown.
                    val uri = Uri.parse("https://community.example/invite")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    ToastUtils.showLong(R.string.commom_unknow_error)
                }
            }

            R.id.iv_cs_cancel->{
                // The stored time is what showHomeVipDialog compares with today, so the entry
                // stays hidden for the rest of the current day.
                val date = System.currentTimeMillis()
                SPUtils.getInstance()
                    .put("close_home_vip_entry_last", date)
                rlCsContainer?.visibility = View.GONE
            }
            R.id.iv_cs_main ->{
                // Sets the pending flag, then observes the cached combos tied to the view's
                // lifecycle. LiveData delivers a current value right away, so a cached non-empty
                // list opens the dialog through showHomeVipDialog. A null value triggers tryCombo,
                // and an empty list leaves the flag pending.
                isClickEntry = true
                billingViewModel.lowerCombos.observe(viewLifecycleOwner, Observer { beanHomeVip ->
                    if (beanHomeVip != null) {
                        if (beanHomeVip.combos.isNotEmpty()) {
                            //有弹窗数据的情况下，直接显示弹窗
                            showHomeVipDialog()
                        }
                    } else {
                        presenter?.tryCombo()
                    }
                })
            }
        }
    }

}
