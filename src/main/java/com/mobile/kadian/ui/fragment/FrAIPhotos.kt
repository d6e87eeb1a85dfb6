/*
 * Shows the AI photo home screen: a banner carousel and a tab strip bound to a pager of child
 * fragments, all wrapped in a load service that swaps loading, success and error states over the
 * content. Photo types are fetched on lazy load, on retry and on a category event that asks for a
 * refresh. The observer then fills the banner from the banner list and builds pager tabs from the
 * type list, or shows an error message. The top-right badge follows the session user's tier, is
 * refreshed by VIP state events from the event bus, and opens the member screen when tapped. The
 * load service is created in onCreateView and is read by the fetch, retry, event and observer
 * paths, so it must exist before any of them runs.
 */
package com.mobile.kadian.ui.fragment

import app.core.UserSession
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.databinding.FrAiPhotoBinding
import com.mobile.kadian.http.bean.AIPhotoType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.ui.activity.AiPhotoDetailUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.MyAIPhotoWorkUI
import com.mobile.kadian.ui.adapter.CusFragmentPagerAdapter
import com.mobile.kadian.ui.adapter.HomeBannerAdapter
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.zhpan.bannerview.indicator.DrawableIndicator
import com.zhpan.indicator.base.IIndicator
import helper.parseState
import item.SuccessTipItem
import kotlinx.coroutines.launch
import app.ui.UiExtensionsKt
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.files.ScreenUtils

class FrAIPhotos : BaseVmFragment<FrAiPhotoBinding, QuickAiPhotoViewModel>() {

    /**
     * Assigned in onCreateView; reading it earlier, for example from an event that arrives before
     * the view exists, throws the uninitialized lateinit property exception.
     */
    private lateinit var loadsir: LoadService<Any>

    /**
     * Dots use the normal and selected drawables and are spaced 8 dp apart; every size argument is
     * 2 dp except the third, which is 4 dp.
     */
    private fun getDrawableIndicator(): IIndicator {
        val dp2 = resources.getDimensionPixelOffset(R.dimen.dp_2)
        return DrawableIndicator(requireContext())
            .setIndicatorGap(resources.getDimensionPixelOffset(R.dimen.dp_8))
            .setIndicatorDrawable(
                R.drawable.banner_indicator_nomal_picture,
                R.drawable.banner_indicator_selected_picture
            )
            .setIndicatorSize(dp2, dp2, resources.getDimensionPixelOffset(R.dimen.dp_4), dp2)
    }

    /**
     * Runs on each successful load whose banner list is not empty. The click listener indexes the
     * same dataList passed to create, so a page position maps directly to its item.
     */
    private fun initBanner(binding: FrAiPhotoBinding, dataList: List<ImageItem>) {
        //显示数据
        binding.banner.apply {
            //设置生命周期
            registerLifecycleObserver(lifecycle)
            //设置适配器
            setAdapter(HomeBannerAdapter())
            // 设置自动播放
            setAutoPlay(true)
            setPageStyle(0)
            setIndicatorView(getDrawableIndicator())
            setIndicatorSlideMode(4)
            setIndicatorVisibility(View.VISIBLE)
            setIndicatorGravity(0)

            //创建
            create(dataList)
            // The tapped page's ImageItem goes to the detail screen as a Parcelable under
            // "ai_photo_bean".
            setOnPageClickListener { v, position ->
                val bean = dataList[position]
                val bundle = Bundle()
                bundle.putParcelable("ai_photo_bean", bean)
                UserSession.startFromFragment(this@FrAIPhotos, AiPhotoDetailUI::class.java, bundle, true)
            }
        }
    }

    /**
     * Runs on the main thread because it changes views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        event?.run {
            updateUserInfo(userBean)
        }
    }

    /**
     * The badge is updated only when the session is logged in and holds a stored user; otherwise
     * it keeps the image the layout gives it.
     */
    private fun initUserMember() {
        if (UserSession.isLoggedIn()) {
            val userInfo = UserSession.getUser()
            if (userInfo != null) {
                updateUserInfo(userInfo)
            }
        }
    }

    /**
     * The tier is read from UserSession, and the passed bean is only checked for null. Premium is
     * checked before supported, so a user who is both gets the pro icon; a null user gets the
     * default avatar.
     */
    fun updateUserInfo(userInfo: UserBean?) {
        if (userInfo != null) {
            if (UserSession.isPremiumUser()) {
                binding.ivPro.setImageResource(R.mipmap.icon_pro_vip)
            } else if (UserSession.isSupported()) {
                binding.ivPro.setImageResource(R.mipmap.icon_member_vip)
            } else {
                binding.ivPro.setImageResource(R.mipmap.icon_not_pro)
            }
        } else {
            binding.ivPro.setImageResource(R.mipmap.ic_avatar_default)
        }
    }

    /**
     * The payment source marks the purchase as coming from the home top-right corner. It is passed
     * as a Serializable under "extra_payment_source_key" to the member screen.
     */
    private fun jumpMember() {
        val paymentSource = PaymentSource(
            fromType = StepIntoMemberType.TopRightCorner_Pay.key,
            isNewUser = UserSession.isNewUser(),
            sourceInt = PurchaseSource.home_top_right.id
        )
        val bundle = Bundle()
        bundle.putSerializable("extra_payment_source_key", paymentSource)
        UserSession.startFromFragment(
            this@FrAIPhotos,
            MemberActivity::class.java,
            bundle,
            true
        )
    }

    /**
     * ViewPagerHelper.bind links the strip and the pager, so a swipe updates tab selection and a
     * tab click moves the pager.
     */
    private fun settleIndicator(tabData: List<CaptionTabBeans>) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // For the indices below getCount this equals index, for example size 3 and index 2
                // give 2; the modulo only keeps a larger index inside the list.
                val indexCur: Int = index % tabData.size
                val captions: CaptionTabBeans = tabData[indexCur]
                val simplePagerTitleView = CommonPagerTitleView(requireContext())
                // Inflated with a null parent, so the view has no parent and no layout params
                // until it is set as content below.
                val customLayout: View = requireActivity().layoutInflater.inflate(R.layout.item_tab_caption_text, null)
                val tvName: TextView = customLayout.findViewById(R.id.tv_caption_name)
                if (customLayout.parent != null) {
                    (customLayout.parent as ViewGroup).removeView(customLayout)
                }

                simplePagerTitleView.contentView = customLayout
                // The cast only works after the view has been added as content above; before that
                // its params are null.
                val layoutParams: FrameLayout.LayoutParams =
                    customLayout.layoutParams as FrameLayout.LayoutParams
                // The first tab gets 16 dp on the left and the last gets 16 dp on the right, with
                // 5 dp on each inner side, so neighbouring tabs sit 10 dp apart. With a single tab
                // the first branch applies: 16 dp left and 5 dp right.
                if (index == 0) {
                    layoutParams.leftMargin = ScreenUtils.dp2px(context, 16f)
                    layoutParams.rightMargin = ScreenUtils.dp2px(context, 5f)
                } else if (index == tabData.size - 1) {
                    layoutParams.rightMargin = ScreenUtils.dp2px(context, 16f)
                    layoutParams.leftMargin = ScreenUtils.dp2px(context, 5f)
                } else {
                    layoutParams.rightMargin = ScreenUtils.dp2px(context, 5f)
                    layoutParams.leftMargin = ScreenUtils.dp2px(context, 5f)
                }
                // Assigning the params back applies the changed margins.
                customLayout.layoutParams = layoutParams
                tvName.text = captions.title
                simplePagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab gets the gradient background and dark text;
                        // onDeselected restores the dark rectangle and translucent white text.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvName.setBackgroundResource(R.drawable.shep_oval_gradient_576dec_00c1ff_10dp)
                            tvName.setTextColor(
                                Color.parseColor("#211D33")
                            )
                        }

                        override fun onDeselected(
                            index: Int,
                            totalCount: Int
                        ) {
                            tvName.setBackgroundResource(R.drawable.shep_rect_222222_8cffffff_10dp)
                            tvName.setTextColor(
                                Color.parseColor("#99FFFFFF")
                            )
                        }

                        // Swipe progress is ignored, so the look changes only on select and
                        // deselect.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Passing false makes the pager jump to the page without a scroll
                        // animation.
                        selectPage(this@FrAIPhotos, index, v)
                    }
                })
                return simplePagerTitleView
            }

            // Returning null draws no indicator under the tabs; the selected tab is shown by its
            // title view alone.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            private fun selectPage(f: FrAIPhotos, currentIndex: Int, v: View) {
                f.binding.viewPager
                    .setCurrentItem(currentIndex, false)
            }
        }
        binding.magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * Each type becomes a tab with id index + 1, the type's name and the FrAIPhotoChild class
     * name. The tab carries the type id and its position, so each child page loads its own
     * category. Each successful load replaces both the adapter and the navigator.
     */
    private fun settleVp(list: List<AIPhotoType>) {

        val tabData: MutableList<CaptionTabBeans> = ArrayList()
        for (index in list.indices) {
            val bean = list[index]
            val tab = CaptionTabBeans(
                index + 1,
                list[index].name,
                FrAIPhotoChild::class.java.name
            )
                .putParams("ai_photo_type", bean.id)
                .putParams("ai_photo_index", index)
            tabData.add(tab)
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other pages stay started.
        val adapter = CusFragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            tabData
        )
        binding.viewPager.adapter = adapter

        // The pager adapter is set before the strip is built and bound to the pager.
        settleIndicator(tabData)


    }

    /**
     * Only events with needFlushType refetch. The result comes back through the observer in
     * createObserver, not here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun categoryEvent(categoryClickEvent: CategoryClickEvent) {
        lifecycleScope.launch {
            try {
                if (categoryClickEvent.needFlushType) {
                    UiExtensionsKt.hideEmptyView(loadsir)
                    mViewModel.getAIPhotoTypes()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is wrapped so the load service can show its state pages over it.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // Wrap the content in a load service; retrying reloads the photo types
        loadsir = UiExtensionsKt.attachLoadService(view) {
            UiExtensionsKt.hideEmptyView(loadsir)
            mViewModel.getAIPhotoTypes()
        }
        // The wrapper layout, not the inflated view, becomes the fragment's root view.
        return loadsir.loadLayout
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar pad the title bar below the status bar.
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun initView(view: View) {
        super.initView(view)
        binding.apply {
            // Opens the list of the user's own AI photo works with no extras.
            llMyFiles.setOnClickListener {
                UserSession.startFromFragmentNoBundle(
                    this@FrAIPhotos,
                    MyAIPhotoWorkUI::class.java,
                    true
                )
            }
            ivPro.setOnClickListener {
                jumpMember()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Sets the badge once from the stored session; later tier changes arrive through
        // receiveVipStateChange.
        initUserMember()
    }

    /**
     * The first fetch waits for this lazy-load hook instead of running when the view is created.
     */
    override fun lazyLoad() {
        UiExtensionsKt.hideEmptyView(loadsir)
        mViewModel.getAIPhotoTypes()
    }

    override fun createObserver() {
        mViewModel.aiPhotoTypeDataState.observe(this) {
            it.run {
                // Each list is handled on its own, so a success with only types still builds the
                // tabs. If both lists are empty, neither branch runs and the load service keeps
                // its earlier state. On error the tip page is shown with the error message.
                parseState(this, onSuccess = { titles ->
                    if (titles.banner.isNotEmpty()) {
                        loadsir.showSuccess()
                        initBanner(binding, titles.banner)
                    }
                    if (titles.list.isNotEmpty()) {
                        loadsir.showSuccess()
                        settleVp(titles.list)
                    }
                }, onError = { error ->
                    loadsir.showCallback(SuccessTipItem::class.java)
                    UiExtensionsKt.showEmptyWithMessage(loadsir, error.errorMessage)
                })
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }


}
