/*
 * Shows a tabbed screen of swap templates, with a banner row and two floating cards above the
 * pages. The presenter fetches template categories. Each category becomes a ViewPager2 page and a
 * MagicIndicator tab, and the view results come back through the contract callbacks. A LoadSir
 * LoadService wraps the layout. pageLoading, pageError and onTemplatesTypeResult switch it between
 * loading, error, empty and success, and its retry repeats the category fetch. Selecting a tab
 * runs getCurrentType, which shows either the video-anime record card or the background-task card
 * driven by the shared WorkTaskService.task. swappingType comes from the arguments or saved state
 * and is sent with every request and to every child page.
 */
package com.mobile.kadian.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.base.widget.loadCallBack.EmptyCallback
import com.mobile.kadian.base.widget.loadCallBack.LoadingCallback
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.AiVideoAnimeEvent
import com.mobile.kadian.bean.event.GoogleLinkClassificationEvent
import com.mobile.kadian.callback.MainFloatingBehavior
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.mobile.kadian.mvp.contract.AIFaceSwappingContract
import com.mobile.kadian.mvp.presenter.AIFaceSwappingPresenter
import com.mobile.kadian.service.TaskEvent2
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseLazyNewFragment
import com.mobile.kadian.ui.activity.AIFaceCustomTemplatePreviewActivity
import com.mobile.kadian.ui.activity.AiAvatarExamplesActivity
import com.mobile.kadian.ui.activity.AiAvatarMakingActivity
import com.mobile.kadian.ui.activity.AiAvatarSaveActivity
import com.mobile.kadian.ui.activity.AiFaceMakingActivity
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.activity.AiVideoAnimeRecordActivity
import com.mobile.kadian.ui.activity.CustomSwapEntryActivity
import com.mobile.kadian.ui.adapter.BannerInfoAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.util.GlideUtils
import com.mobile.kadian.util.KtUtil
import app.files.ScreenUtils
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.Utils
import com.mobile.kadian.util.ext.showError
import widget.CenterCropDrawable
import com.mobile.kadian.view.ViewPager2Container
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view side of AIFaceSwappingContract. The presenter is created in inject and calls
 * back into the override methods below.
 */
class AiFaceSwappingFragment : BaseLazyNewFragment<AIFaceSwappingPresenter>(), AIFaceSwappingContract.View {

    @BindView(R.id.swapping_magic_indicator)
    @JvmField
    var mMagicIndicator: MagicIndicator? = null
    @BindView(R.id.swapping_vp)
    @JvmField
    var mViewPager: ViewPager2? = null
    @BindView(R.id.rv_banner_info)
    @JvmField
    var rvBanner: RecyclerView? = null
    @BindView(R.id.rl_bt_container)
    @JvmField
    var rlBtContainer: RelativeLayout? = null
    @BindView(R.id.card_bt_container)
    @JvmField
    var cardBtContainer: MaterialCardView? = null
    @BindView(R.id.iv_bt_icon)
    @JvmField
    var ivBtContent: ImageView? = null
    @BindView(R.id.tv_bt_content)
    @JvmField
    var tvBtContent: TextView? = null
    @BindView(R.id.vpContainer)
    @JvmField
    var vpContainer: ViewPager2Container? = null

    @BindView(R.id.iv_video_icon)
    @JvmField
    var ivVideoIcon: ImageView? = null

    @BindView(R.id.tv_video_content)
    @JvmField
    var tvVideoContent: TextView? = null
    @BindView(R.id.mIvBg)
    @JvmField
    var mIvBg: AppCompatImageView? = null

    /**
     * Handed to every child template fragment when the pager adapter creates it, so it must be set
     * before pages are built for them to receive it.
     */
    var mainFloatingBehavior: MainFloatingBehavior? = null

    /**
     * Sent to the presenter and to each child page. The video-anime record logic runs only when it
     * is 0.
     */
    var swappingType = 0
    /**
     * Holds the "type" param of the last selected tab. The value 114, together with swappingType
     * 0, enables the video-anime card in getCurrentType, onResume and showResultAiVideoAnime.
     */
    private var currentType = 0

    var lastBack: Long = 0

    private var isFinishVideoClick = false

    /**
     * Created in onCreateView. Its loadLayout is the view this fragment returns, so the real
     * layout sits inside the LoadSir wrapper.
     */
    private var loadService: LoadService<*>? = null

    private var aiVideoAnimeEvent:AiVideoAnimeEvent?=null

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving swappingType lets onCreateView restore it on recreation, ahead of the arguments.
        outState.putInt(KEY_SWAP_TYPE, swappingType)

        super.onSaveInstanceState(outState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A saved bundle wins over the arguments. The elvis branch runs only when
        // savedInstanceState is null, because the let block returns Unit otherwise. If the bundle
        // lacks the key, the value already read in onAttach stays.
        savedInstanceState?.let {
            if (savedInstanceState.containsKey(KEY_SWAP_TYPE)){
                swappingType = savedInstanceState.getInt(KEY_SWAP_TYPE,0)
            }
        }?:let {
            if (arguments!=null&&requireArguments().containsKey(KEY_SWAP_TYPE)){
                swappingType = requireArguments().getInt(KEY_SWAP_TYPE)
            }
        }

        // The inflated layout is registered with LoadSir, so tapping retry on the empty or error
        // page calls getAiFaceTemplateTypeList again with the current swappingType.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        loadService =
            LoadSir.getDefault().register(view) { presenter!!.getAiFaceTemplateTypeList(swappingType) }
                .setCallBack(EmptyCallback::class.java, null)
        // The wrapper is returned instead of the raw view, so showCallback can swap the content
        // for loading, empty or error pages.
        return loadService!!.loadLayout
    }

    override fun getLayout(): Int =
        R.layout.fragment_ai_face_swapping

    override fun inject() {
        // The presenter is created only once, so repeated inject calls keep the same instance.
        if (presenter == null)
            presenter = AIFaceSwappingPresenter()
    }

    override fun initView() {
        vpContainer?.disallowParentInterceptDownEvent(false)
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

    override fun showLoadingAPNGHideBottom(loadingMsg: String?) =
        super<AIFaceSwappingContract.View>.showLoadingAPNGHideBottom(loadingMsg)

    override fun spinLoading() = super<AIFaceSwappingContract.View>.spinLoading()

    override fun getMBaseContext(): Any? = super<AIFaceSwappingContract.View>.getMBaseContext()

    /**
     * Builds one CaptionTabBeans per category, with id index+1, the name, and params "type" and
     * "swap_type". These beans only drive the tab titles and getCurrentType; the pages read the
     * types list directly. For example, types [A(id 100), B(id 7)] give page 0 an
     * AiFaceDailyTemplateFragment(100, swappingType) and page 1 an AiFaceTemplateFragment(7,
     * swappingType, B.batch_production). An empty list shows EmptyCallback, whose retry fetches
     * again.
     */
    override fun onTemplatesTypeResult(types: List<AiFaceTemplateType>) {
        if (types.isNotEmpty()) {
            loadService?.showCallback(SuccessCallback::class.java)
            val list = mutableListOf<CaptionTabBeans>()
            for ((index, value) in types.withIndex()) {
                list.add(
                    CaptionTabBeans(
                        index + 1,
                        value.name,
                        AiFaceTemplateFragment::class.java.name
                    ).putParams("type", value.id).putParams("swap_type", swappingType)
                )
            }
            // With no ViewPager2 there is no adapter and no tab strip, although the success page
            // has already been shown.
            mViewPager?.let { vp ->
                vp.adapter =
                    object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                        override fun getItemCount(): Int {
                            return types.size
                        }

                        override fun createFragment(position: Int): Fragment {
                            val id = types[position].id
                            val batchProduction = types[position].batch_production

                            // Category id 100 gets the daily fragment, which receives no
                            // batch_production. All other ids get the regular template fragment.
                            return if (id == 100) {
                                val fragment = AiFaceDailyTemplateFragment.newInstance(id,swappingType)
                                fragment.mainFloatingBehavior = mainFloatingBehavior
                                fragment
                            } else {
                                val fragment = AiFaceTemplateFragment.newInstance(id,swappingType, batchProduction)
                                fragment.mainFloatingBehavior = mainFloatingBehavior
                                fragment
                            }
                        }
                    }
                settleIndicator(list)
            }

        } else {
            loadService?.showCallback(EmptyCallback::class.java)

        }

    }

    /**
     * Called from a tab's onSelected. If the bean has no params, currentType keeps its previous
     * value. On type 114 with swappingType 0, the card first follows the stored flag, so users who
     * have made a video see it at once, and the record request then confirms or hides it. Every
     * other tab hides the card and shows the background-task card instead.
     */
    fun getCurrentType(position:Int,captionTabBeans:List<CaptionTabBeans>) {
        val params = captionTabBeans[position].params
        if (params != null) {
            currentType = params["type"] as Int
        }
        if (currentType==114 && presenter !=null&&swappingType==0){
            val showEntry = SPUtils.getInstance().getBoolean("MARK_HAVE_MAKE_VIDEO_ANIME",false)
            cardBtContainer!!.visibility = if (showEntry) View.VISIBLE else View.GONE
            presenter!!.getVideoAnimeRecord()
        } else {
            if (cardBtContainer!!.visibility == View.VISIBLE) cardBtContainer!!.visibility = View.GONE
            changeTaskInfo()
        }
    }

    /**
     * Caches the list in Constant.bannerInfoBeans and rebuilds the horizontal layout manager and
     * adapter on every call. KtUtil.commonBannerJump handles a tap and reports a type back; only 7
     * and 8 are handled here. An empty list hides the row.
     */
    override fun showBanner(types: List<BannerInfoBean>) {
        if (types.isNotEmpty()) {
            Constant.bannerInfoBeans = types
            rvBanner!!.visibility = View.VISIBLE
            rvBanner!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            val adapter = BannerInfoAdapter(types)
            rvBanner!!.adapter = adapter
            adapter.setOnItemClickListener { adapter, view, position ->
                val bannerInfoBean = types[position]
                KtUtil.commonBannerJump(activity, bannerInfoBean, object : Function1<Int?, Unit> {
                    override fun invoke(type: Int?) {
                                // 7 opens the custom template entry, 8 opens AI avatars
                                if (type == 7) {
                                    UMEventUtil.single(App.instance, AnalyticsEvent.home_6)
                                    KtUtil.commonJumpCustom(activity, object : Function0<Unit>{
                                        override fun invoke() {
                                            // Asks for the user's custom template info once
                                            // KtUtil.commonJumpCustom calls back.
                                            presenter!!.userTemplateInfo(true)
                                        }

                                    })
                                } else if(type == 8){
                                    UMEventUtil.single(App.instance, AnalyticsEvent.avatar_click)
                                    presenter!!.getAiAvatarList()
                                }
                    }
                })
            }
        } else {
            rvBanner!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless isJump is true. An empty link opens the upload entry. A link with status
     * 1 and expire <= 0 opens the invalid-template dialog, whose top button also opens the entry.
     * Anything else opens the preview with the bean as an extra. For example, status 1 with expire
     * 0 gives the dialog, status 1 with expire 5 gives the preview, and status 2 with expire 0
     * gives the preview.
     */
    override fun templateInfoSuccess(result: TemplateUploadBean, isJump: Boolean) {
        if (isJump) {
            if (TextUtils.isEmpty(result.link)) {
                LoginLogic.jump(
                    activity,
                    CustomSwapEntryActivity::class.java,
                    true
                )
            } else {
                // Both conditions must hold. An expired template with a status other than 1 still
                // goes to the preview.
                if (result.status == 1 && result.expire <= 0) {
                    val dialogCustomTemplateStateBean = DialogCustomTemplateStateBean()
                    dialogCustomTemplateStateBean.title = getString(R.string.str_invalid)
                    dialogCustomTemplateStateBean.content = getString(R.string.str_invalid_tips)
                    dialogCustomTemplateStateBean.topBtnStr = getString(R.string.str_upload_again)
                    DialogCustomTemplateState.newInstance(dialogCustomTemplateStateBean)
                        .setCallback(object: DialogCustomTemplateState.DialogCallback {
                            override fun onTopButtonClick() {
                                LoginLogic.jump(
                                    activity,
                                    CustomSwapEntryActivity::class.java,
                                    true
                                )
                            }

                            override fun onBottomButtonClick() {
                            }

                            override fun onSelectVideo() {
                            }

                        })
                        .show(childFragmentManager, "DialogCustomTemplateState")
                } else {
                    val intent = Intent(activity, AIFaceCustomTemplatePreviewActivity::class.java)
                    intent.putExtra("custom_template", result)
                    startActivity(intent)
                }
            }
        }
    }

    override fun showAiAvatarResult(aiArtTaskResults: ArrayList<AiArtTaskResult>) {
        // An empty result list does nothing. aiAvatarMaking and aiAvatarNoData handle the other
        // outcomes of getAiAvatarList.
        if (aiArtTaskResults.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable("avatar_result", aiArtTaskResults)
            LoginLogic.jump(activity, AiAvatarSaveActivity::class.java, bundle, true)
        }

    }

    override fun aiAvatarMaking() {
        LoginLogic.jump(activity, AiAvatarMakingActivity::class.java, true)
    }

    override fun aiAvatarNoData() {
        LoginLogic.jump(activity, AiAvatarExamplesActivity::class.java, true)
    }

    override fun pageLoading() {
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun pageError(msg: String) {
        // Uses the showError extension, so the message appears on the LoadSir error page, whose
        // retry refetches the categories.
        loadService?.showError(msg)
    }

    /**
     * Builds a CommonNavigator with one custom title view per bean and no indicator line, since
     * getIndicator returns null. It forwards ViewPager2 callbacks to the MagicIndicator by hand so
     * the tabs follow swipes. It then picks the first page from a sticky
     * GoogleLinkClassificationEvent if one is waiting. A null list does nothing.
     */
    private fun settleIndicator(captionTabBeans: List<CaptionTabBeans>?) {
            captionTabBeans?.let { beans ->
                val navigator = CommonNavigator(viewContext)
                navigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return beans.size
                    }
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                        // For indices below getCount, the modulo leaves index unchanged.
                        val targetIndex = index % beans.size
                        val tabBeans = beans[targetIndex]
                        if (tabBeans != null) {
                            val view = CommonPagerTitleView(viewContext)
                            val mContentView = viewContext!!.layoutInflater.inflate(R.layout.layout_home_swap_tab, null)
                            val mTvTitle: TextView = mContentView.findViewById(R.id.mTvTitle)
                            // A view can have only one parent, so any existing parent is detached
                            // before the view becomes the title's content.
                            if (mContentView.parent != null) {
                                (mContentView.parent as ViewGroup).removeView(mContentView)
                            }
                            view.contentView = mContentView
                            val marginLayoutParams = mContentView.layoutParams as FrameLayout.LayoutParams
                            // The first tab gets 16dp left and 5dp right, the last gets 16dp right
                            // and 5dp left, and the others get 5dp on each side. A single tab
                            // takes the first branch, so it has no 16dp right margin.
                            if (index == 0) {
                                marginLayoutParams.leftMargin = ScreenUtils.dip2px(context,16f)
                                marginLayoutParams.rightMargin = ScreenUtils.dip2px(context,5f)
                            } else if (index == beans.size - 1) {
                                marginLayoutParams.rightMargin = ScreenUtils.dip2px(context,16f)
                                marginLayoutParams.leftMargin = ScreenUtils.dip2px(context,5f)
                            } else {
                                marginLayoutParams.rightMargin = ScreenUtils.dip2px(context,5f)
                                marginLayoutParams.leftMargin = ScreenUtils.dip2px(context,5f)
                            }
                            mContentView.layoutParams = marginLayoutParams
                            mTvTitle.text = tabBeans.title
                            view.setOnPagerTitleChangeListener(object :
                                CommonPagerTitleView.OnPagerTitleChangeListener {
                                // Selection by swipe, by click or by the sticky-event jump all
                                // pass through here. getCurrentType therefore runs for every
                                // selected tab and drives the floating cards.
                                override fun onSelected(index: Int, totalCount: Int) {
                                    mTvTitle.setBackgroundResource(R.drawable.shape_white_corner20)
                                    mTvTitle.setTextColor(Color.parseColor("#211D33"))
                                    getCurrentType(index, beans)
                                }

                                override fun onDeselected(index: Int, totalCount: Int) {
                                    mTvTitle.setBackgroundResource(R.drawable.shape_white_alpha_10_corner20)
                                    mTvTitle.setTextColor(Color.parseColor("#99FFFFFF"))
                                }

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
                            })
                            view.setOnClickListener {
                                // Jumps without a scroll animation. The resulting page change
                                // reaches the tabs through the page-change callback below.
                                mViewPager!!.setCurrentItem(index, false)
                            }
                        return view
                    }
                    return null
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
            mMagicIndicator!!.navigator = navigator
            // Each forwarded callback keeps the tab strip's selection and scroll offset in step
            // with the pager.
            mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mMagicIndicator!!.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    mMagicIndicator!!.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    mMagicIndicator!!.onPageScrollStateChanged(state)
                }
            })
            try {
                // Removing the sticky event consumes it, so the linked category is preselected
                // only once.
                val recentlyUsed =
                    EventBus.getDefault()
                        .removeStickyEvent(GoogleLinkClassificationEvent::class.java)
                if (recentlyUsed != null) {
                    for (i in beans.indices) {
                        // Matches on the tab's "type" param, not its position. The early return
                        // skips the fallback to page 0.
                        val type = beans[i].params["type"] as Int
                        if (type == recentlyUsed.typeId) {
                            mMagicIndicator!!.onPageSelected(i)
                            mViewPager!!.setCurrentItem(i, false)
                            return
                        }
                    }
                } else {
                    mViewPager!!.setCurrentItem(0)
                }
            } catch (e: Exception) {
                // Any failure during the lookup, such as a missing "type" param, falls back to
                // page 0.
                mViewPager!!.setCurrentItem(0)
            }
        }
    }

    /**
     * A non-empty record list sets MARK_HAVE_MAKE_VIDEO_ANIME, which getCurrentType reads later.
     * It also shows the card, but only while the type-114 tab is current. Only the first record's
     * link is used as the thumbnail. An empty list hides the card.
     */
    override fun showResultAiVideoAnime(result: MutableList<VideoAnimeRecordBean>) {
        if (!Utils.isEmptyList(result)) {
            SPUtils.getInstance().put("MARK_HAVE_MAKE_VIDEO_ANIME", true)
            if (cardBtContainer!!.visibility == View.GONE&&currentType==114) {
                cardBtContainer!!.visibility = View.VISIBLE
            }
            val bean = result[0]

            val transformation: Transformation<Bitmap> = CenterCrop()
            // The same center-crop plus 4dp rounded-corner chain is applied to static bitmaps and,
            // through WebpDrawableTransformation, to animated WebP, with the default image as
            // placeholder and error.
            val options: RequestOptions =
                RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4f))))
                    .optionalTransform(transformation)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image)
            // Loading through App.instance ties this request to the application, not to the
            // fragment's lifecycle.
            Glide.with(App.instance).load(bean.link).apply(options)
                .into(ivVideoIcon!!)

            Glide.with(this@AiFaceSwappingFragment)
                .load(R.mipmap.icon_ai_art_loading).into(mIvBg!!)

            // The listener is reattached on every result and opens the record list with
            // key_home_enter set.
            cardBtContainer!!.setOnClickListener { v: View? ->
                val bundle = Bundle()
                bundle.putBoolean("key_home_enter",true)
                LoginLogic.jump(
                    activity,
                    AiVideoAnimeRecordActivity::class.java,
                    bundle,
                    true
                )
            }
        } else {
            if (cardBtContainer!!.visibility ==  View.VISIBLE) {
                cardBtContainer!!.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Refetches records when returning to the screen on the type-114 tab, so the card reflects
        // records made elsewhere.
        if (currentType==114 && presenter !=null&&swappingType==0){
            Logger.e("zhixingle ")
            presenter!!.getVideoAnimeRecord()
        }
    }

    /**
     * Reflects the shared WorkTaskService.task in the bottom card. The thumbnail loads only when
     * the card goes from GONE to VISIBLE, so later calls change only the text. Unrecognised states
     * show the processing text. No task, or any exception while reading it, hides the card and
     * clears its image and text.
     */
    private fun changeTaskInfo() {
        try {
            if (WorkTaskService.task != null) {
                if (rlBtContainer!!.visibility == View.GONE) {
                    rlBtContainer!!.visibility = View.VISIBLE
                    GlideUtils.loadCommon(
                            App.instance, WorkTaskService.task!!.templateBean.thumbimage, ivBtContent!!,
                            CenterCropDrawable(App.instance.resources, R.mipmap.ic_place_holder_template),
                            CenterCropDrawable(App.instance.resources, R.mipmap.ic_place_holder_template)
                    )

                }
                if (TaskState.TASK_COMPLETED == WorkTaskService.task!!.state) {
                    tvBtContent!!.setText(R.string.str_background_task_complete)
                } else if (TaskState.TASK_RUNNING == WorkTaskService.task!!.state) {
                    tvBtContent!!.setText(R.string.str_background_task_processing)
                } else if (TaskState.TASK_DOWNLOAD == WorkTaskService.task!!.state) {
                    tvBtContent!!.setText(R.string.str_tip_downloading)
                } else if (TaskState.TASK_ERROR == WorkTaskService.task!!.state) {
                    tvBtContent!!.setText(R.string.str_background_task_failure)
                } else {
                    tvBtContent!!.setText(R.string.str_background_task_processing)
                }
            } else {
                rlBtContainer!!.visibility = View.GONE
                ivBtContent!!.setImageDrawable(null)
                tvBtContent!!.setText("")
            }
        } catch (ex: Exception) {
            rlBtContainer!!.visibility = View.GONE
            ivBtContent!!.setImageDrawable(null)
            tvBtContent!!.setText("")
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * EventBus delivers this on the main thread, and each non-null TaskEvent2 refreshes the task
     * card.
     */
    fun onEvent(event: TaskEvent2?) {
        if (event != null) {
            changeTaskInfo()
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * The event is stored, and the records are refetched inside lifecycleScope. A null event or a
     * missing presenter skips the request.
     */
    fun onEvent(event: AiVideoAnimeEvent?) {
        lifecycleScope.launch {
            aiVideoAnimeEvent = event

            if (event ==null||presenter == null) return@launch

            presenter!!.getVideoAnimeRecord()
        }
    }

    private fun changeAiArtTask(event: AiVideoAnimeEvent) {
        if (cardBtContainer!!.visibility == View.GONE) {
            cardBtContainer!!.visibility = View.VISIBLE

            rlBtContainer!!.visibility = View.GONE

            val transformation: Transformation<Bitmap> = CenterCrop()
            val options: RequestOptions =
                RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(ScreenUtils.dp2px(4f))))
                    .optionalTransform(transformation)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image)
            Glide.with(App.instance).load(event.thumb).apply(options)
                .into(ivVideoIcon!!)

            Glide.with(this@AiFaceSwappingFragment)
                .load(R.mipmap.icon_ai_art_loading).into(mIvBg!!)

        }
    }

    override fun onAttach(context: Context) {
        // Registration happens here, before onCreateView, so events posted while the view is built
        // still arrive.
        super.onAttach(context)
        EventBus.getDefault().register(this)

        // Read before onCreateView, where a saved bundle may still override it. A missing key
        // gives 0.
        arguments?.let {
            swappingType = it.getInt(KEY_SWAP_TYPE,0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun lazyLoad() {
        // This is the first category fetch, and it is the same call the LoadSir retry makes.
        if (presenter!=null){
            presenter!!.getAiFaceTemplateTypeList(swappingType)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @OnClick(R.id.rl_bt_container)
    fun onClick(view: View) {
        // Only the task card is bound. It reacts only while a task exists: a completed task opens
        // its result, and any other state reopens the making screen.
        when (view.id) {
            R.id.rl_bt_container -> if (WorkTaskService.task != null) {
                if (TaskState.TASK_COMPLETED == WorkTaskService.task!!.state) {
                    onTaskComplete(WorkTaskService.task!!.videoResultPath)
                } else {
                    LoginLogic.jump(this, AiFaceMakingActivity::class.java)
                }
            }
        }
    }

    /**
     * An empty path does nothing. For swapType 1, the path goes out as a sticky
     * AIFaceImageBase64Event for the next screen instead of as "video_path". Template, swap type
     * and need_crop=false go in the bundle. After the jump, the service receives the cancelTask
     * action. context!! assumes the fragment is still attached.
     */
    private fun onTaskComplete(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val bundle = Bundle()
        if (1 == WorkTaskService.task!!.swapType) {
            EventBus.getDefault().postSticky(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        bundle.putSerializable("template", WorkTaskService.task!!.templateBean)
        bundle.putSerializable("swap_type", WorkTaskService.task!!.swapType)
        bundle.putBoolean("need_crop", false)
        LoginLogic.jump(
            activity,
            AiFaceResultActivity::class.java, bundle, true
        )

        val intent = Intent(context, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.cancelTask"
        context!!.startService(intent)
    }


    companion object {
        const val KEY_SWAP_TYPE = "key_swap_type"
        private const val QUICK_CLICK_FINISH_INTERVAL = 1000L

        /**
         *生成首页默认实例
         * @param swapType  0 换脸 1 换图
         */
        fun newInstance(swapType:Int)= AiFaceSwappingFragment().apply {
            // These arguments are read in onAttach, and again in onCreateView when there is no
            // saved state.
            arguments = Bundle().apply {
                putInt(KEY_SWAP_TYPE,swapType)
            }
        }
    }
}
