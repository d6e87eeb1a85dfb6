/*
 * Hosts one home tab of face-swap templates. It asks the presenter for the category list of its
 * swapType, builds a ViewPager of child pages and a matching tab strip from that list in the same
 * order, and publishes the list to the shared HomeViewModel. Tab selection runs getCurrentType,
 * which records the current category and picks which of three floating cards (layoutTask,
 * layoutFontTask, layoutAiTask) is visible; onResume and EventBus handlers re-run parts of that
 * choice. swapType comes from the arguments in onAttach and is saved and restored together with
 * currentPos. The first category load may also request recommended regions, which can seed the
 * stored template filter used by later loads.
 */
package com.mobile.kadian.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.mobile.kadian.service.ArtFontTaskEvent
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.TaskEvent2

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.AiVideoAnimeEvent
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.GoogleLinkClassificationEvent
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.AIPaintSourceType
import com.mobile.kadian.bean.teevent.DanceActionType
import com.mobile.kadian.bean.teevent.DanceSourceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.bean.teevent.teDanceEvent
import com.mobile.kadian.databinding.FrTemplateBinding
import com.mobile.kadian.http.bean.RecommendRegion
import com.mobile.kadian.http.bean.Region
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.mobile.kadian.mvp.presenter.TemplatePresenter
import com.mobile.kadian.service.ArtFontTaskService
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.activity.AIDanceRecordActivity
import com.mobile.kadian.ui.activity.AIPhotoPsStyleRecordActivity
import com.mobile.kadian.ui.activity.AiFaceMakingActivity
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.activity.AiVideoAnimeRecordActivity
import com.mobile.kadian.ui.activity.ArtFontResultListUI
import com.mobile.kadian.ui.adapter.CusFragmentPagerAdapter
import com.mobile.kadian.ui.dialog.DialogAllCategoryRight
import com.mobile.kadian.ui.viewmodel.HomeViewModel

import widget.CenterCropDrawable

import app.core.AppConstants
import app.core.UserSession

import kotlinx.coroutines.launch

import app.files.TrackingEvent
import app.files.ImageLoader
import app.files.CollectionUtils
import app.files.ScreenUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import logging.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.showEmptyWithMessage

import app.ai.contract.RecommendListView
import app.ai.contract.TemplateListView

import app.storage.LocalDataStore

import com.mobile.kadian.callback.MainFloatingBehavior

import prefs.PreferenceStore

/**
 * 首页Tab里的Fragment
 *
 */
class FrTemplate : BaseMvpFragment<FrTemplateBinding, RecommendListView, TemplateListView>(),
    RecommendListView {

    /**
     * Category of the selected tab, null until the first onSelected. Every `?.isXType() == true`
     * check treats null as "no special type", so onResume does nothing and the TaskEvent2 handler
     * falls to its default branch.
     */
    private var currentTemplateType: AiFaceTemplateType? = null
    /**
     * Id of the selected category, set alongside currentTemplateType in getCurrentType.
     */
    private var currentType: Int = 0
    /**
     * 0 selects the single list in setDialogCategory, 1 the picture list, and any other value the
     * double list. Only 0 enables the anime, font, dance and paint card handling. It is also
     * passed to the presenter and to every child page.
     */
    var swapType: Int = 0
    /**
     * Index of the selected tab, updated in onSelected, kept in saved state and handed to
     * DialogAllCategoryRight when the "more" button is tapped.
     */
    var currentPos = 0

    /**
     * Assigned in initView; getAiFaceTemplateTypeList, showPageLoading and showPageError use it,
     * so none of them may run before initView.
     */
    private lateinit var loadsir: LoadService<Any>

    private var mainFloatingBehavior: MainFloatingBehavior? = null

    /**
     * The same keys serve both the fragment arguments (KEY_SWAP_TYPE) and the saved-state bundle.
     */
    companion object {
        const val KEY_SWAP_TYPE = "key_swap_type"
        const val KEY_SWAP_TITLE_POS = "key_swap_title_pos"
    }

    private fun changeFontTaskInfo() {
        try {
            if (ArtFontTaskService.currentTask != null) {
                if (binding.layoutFontTask.rlBtContainer.visibility == View.GONE) {
                    binding.layoutFontTask.rlBtContainer.visibility = View.VISIBLE
                    ImageLoader.loadImageWithPlaceholders(
                        App.Companion.instance,
                        ArtFontTaskService.currentTask!!.template.thumbimage,
                        binding.layoutFontTask.ivBtIcon,
                        CenterCropDrawable(App.Companion.instance.getResources(), R.mipmap.ic_place_holder_template),
                        CenterCropDrawable(App.Companion.instance.getResources(), R.mipmap.ic_place_holder_template)
                    )
                }
                if (TaskState.TASK_COMPLETED == ArtFontTaskService.currentTask!!.state) {
                    binding.layoutFontTask.tvBtContent.setText(2131952388)
                } else if (TaskState.TASK_RUNNING == ArtFontTaskService.currentTask!!.state) {
                    binding.layoutFontTask.tvBtContent.setText(2131952390)
                } else if (TaskState.TASK_DOWNLOAD == ArtFontTaskService.currentTask!!.state) {
                    binding.layoutFontTask.tvBtContent.setText(2131952866)
                } else if (TaskState.TASK_ERROR == ArtFontTaskService.currentTask!!.state) {
                    binding.layoutFontTask.tvBtContent.setText(2131952389)
                } else {
                    binding.layoutFontTask.tvBtContent.setText(2131952390)
                }
            } else {
                binding.layoutFontTask.rlBtContainer.visibility = View.GONE
                binding.layoutFontTask.ivBtIcon.setImageDrawable(null)
                binding.layoutFontTask.tvBtContent.setText("")
            }
        } catch (e: Exception) {
            binding.layoutFontTask.rlBtContainer.visibility = View.GONE
            binding.layoutFontTask.ivBtIcon.setImageDrawable(null)
            binding.layoutFontTask.tvBtContent.setText("")
        }
    }

    /**
     * Mirrors WorkTaskService.currentTask into the layoutTask card. The thumbnail is loaded only
     * on the GONE-to-VISIBLE transition, so repeated calls while a task progresses change only the
     * status text. With no task, the card is hidden and its image and text are cleared.
     */
    private fun changeTaskInfo() {
        try {
            if (WorkTaskService.currentTask != null) {
                if (binding.layoutTask.rlBtContainer.visibility == View.GONE) {
                    binding.layoutTask.rlBtContainer.visibility = View.VISIBLE
                    ImageLoader.loadImageWithPlaceholders(
                        App.Companion.instance,
                        WorkTaskService.currentTask!!.template.thumbimage,
                        binding.layoutTask.ivBtIcon,
                        CenterCropDrawable(App.Companion.instance.getResources(), R.mipmap.ic_place_holder_template),
                        CenterCropDrawable(App.Companion.instance.getResources(), R.mipmap.ic_place_holder_template)
                    )
                }
                // The status text is chosen from the task state. Any state not listed falls to the
                // else branch, which shows the same text as a running task.
                if (TaskState.TASK_COMPLETED == WorkTaskService.currentTask!!.state) {
                    binding.layoutTask.tvBtContent.setText(2131952388)
                } else if (TaskState.TASK_RUNNING == WorkTaskService.currentTask!!.state) {
                    binding.layoutTask.tvBtContent.setText(2131952390)
                } else if (TaskState.TASK_DOWNLOAD == WorkTaskService.currentTask!!.state) {
                    binding.layoutTask.tvBtContent.setText(2131952866)
                } else if (TaskState.TASK_ERROR == WorkTaskService.currentTask!!.state) {
                    binding.layoutTask.tvBtContent.setText(2131952389)
                } else {
                    binding.layoutTask.tvBtContent.setText(2131952390)
                }
            } else {
                binding.layoutTask.rlBtContainer.visibility = View.GONE
                binding.layoutTask.ivBtIcon.setImageDrawable(null)
                binding.layoutTask.tvBtContent.setText("")
            }
        } catch (e: Exception) {
            // Any exception while reading the task or touching the views leaves the card in the
            // same hidden, blank state as having no task.
            binding.layoutTask.rlBtContainer.visibility = View.GONE
            binding.layoutTask.ivBtIcon.setImageDrawable(null)
            binding.layoutTask.tvBtContent.setText("")
        }
    }

    /**
     * Scoped to the activity, so every FrTemplate tab and the category dialog share the category
     * lists and recommended regions. This is why the region request is skipped once any tab has
     * stored them.
     */
    private val mViewModel by activityViewModels<HomeViewModel>()


    /**
     * Stores a copy of the list in the LiveData slot for this tab's swapType. For example,
     * swapType 1 writes picCategory and swapType 2 writes doubleCategory. Because it is a copy,
     * later changes to the stored list do not alter the caller's titles.
     */
    private fun setDialogCategory(titles: List<AiFaceTemplateType>) {
        when (swapType) {
            0 -> {
                // 单人
                mViewModel.singleCategory.value = titles.toMutableList()
            }

            1 -> {
                //  图生图者
                mViewModel.picCategory.value = titles.toMutableList()
            }

            else -> {
                //  双人换脸
                mViewModel.doubleCategory.value = titles.toMutableList()
            }
        }
    }


    /**
     * Builds the tab strip parallel to titles, so tab i matches page i built by settleVp. It must
     * run after settleVp, because ViewPagerHelper.bind and setCurrentItem act on the adapter that
     * settleVp installs. It then picks the first tab: the category named by a sticky
     * GoogleLinkClassificationEvent if one exists, otherwise tab 0.
     */
    private fun settleIndicator(titles: List<AiFaceTemplateType>) {
        // In the navigator code below, only each entry's title and its "title_type" param are
        // read; the pages themselves come from settleVp.
        val mTitleDataList = ArrayList<CaptionTabBeans>()
        for (i in titles.indices) {
            val bean = CaptionTabBeans(
                i + 1,
                titles[i].name,
                FrTemplateChild::class.java.getName()
            )
                .putParams("title_type", titles[i].id)
                .putParams("swap_type", swapType)
                .putParams("title_index", i)
            mTitleDataList.add(bean)
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // getCount returns the list size, so index is always below it and the modulo
                // leaves it unchanged; for example, size 5 and index 3 gives position 3.
                val position = index % mTitleDataList.size
                val captionTabBeans = mTitleDataList[position]
                val commonPagerTitleView = CommonPagerTitleView(requireContext())
                val view = requireActivity().layoutInflater
                    .inflate(R.layout.item_swap_title_style, null)
                val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                commonPagerTitleView.setContentView(view)
                // The view was inflated without a parent, so it has layout params only after
                // setContentView has added it to the title view. Reading them here, after that
                // call, is what makes the FrameLayout cast work.
                val params = view.getLayoutParams() as FrameLayout.LayoutParams
                // The first tab gets 16dp on its left, the last tab 16dp on its right, and every
                // other side 5dp, which gives 16dp at the edges and 10dp between tabs. With a
                // single tab, the index-0 branch wins, giving 16dp left and 5dp right.
                if (index == 0) {
                    params.leftMargin = ScreenUtils.dp2px(context, 16f)
                    params.rightMargin = ScreenUtils.dp2px(context, 5f)
                } else if (index == mTitleDataList.size - 1) {
                    params.rightMargin = ScreenUtils.dp2px(context, 16f)
                    params.leftMargin = ScreenUtils.dp2px(context, 5f)
                } else {
                    params.rightMargin = ScreenUtils.dp2px(context, 5f)
                    params.leftMargin = ScreenUtils.dp2px(context, 5f)
                }
                view.setLayoutParams(params)
                tabTitle.setText(captionTabBeans.getTitle())
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // ViewPagerHelper.bind forwards page changes to the navigator, so swipes, tab
                    // clicks and programmatic setCurrentItem calls all end up here. Selection
                    // therefore always refreshes currentPos and the card visibility.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tabTitle.setBackgroundResource(2131231684)
                        tabTitle.setTextColor(Color.parseColor("#211D33"))
                        this@FrTemplate.currentPos = index
                        getCurrentType(index, titles)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tabTitle.setBackgroundResource(2131231679)
                        tabTitle.setTextColor(Color.parseColor("#99FFFFFF"))
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean,
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean,
                    ) {
                    }
                })
                // Jumps without animation. The resulting page change reaches onSelected through
                // the ViewPagerHelper binding rather than being handled here.
                commonPagerTitleView.setOnClickListener { binding.swappingVp.setCurrentItem(index, false) }
                return commonPagerTitleView
            }

            // No sliding indicator is drawn; the selected tab is shown only by the background and
            // text color set in onSelected and onDeselected.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        binding.swappingMagicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.swappingMagicIndicator, binding.swappingVp)
        try {
            //  优先选中 GoogleLinkClassificationEvent 中指定分类的tab
            val googleEvent: GoogleLinkClassificationEvent? =
                EventBus.getDefault().getStickyEvent(
                    GoogleLinkClassificationEvent::class.java
                )
            // The sticky event is only read, not removed, so it also steers the first tab on later
            // rebuilds, for example after a category refresh. If no entry matches typeId, no tab
            // is chosen explicitly and the pager stays on the adapter's first page.
            if (googleEvent != null) {
                for (i in mTitleDataList.indices) {
                    val o = mTitleDataList[i].params["title_type"]
                    // "title_type" holds the category id put in above. A null or non-Int value
                    // throws, which the catch turns into a fallback to tab 0.
                    if ((o as Int) == googleEvent.typeId) {
                        // The indicator is told directly because setCurrentItem on the page the
                        // pager already shows fires no page-selected callback. Without this call,
                        // the tab styling and card state could miss the chosen tab when it is tab
                        // 0.
                        binding.swappingMagicIndicator.onPageSelected(i)
                        binding.swappingVp.setCurrentItem(i, false)
                        break
                    }
                }
            } else {
                binding.swappingVp.setCurrentItem(0)
            }
        } catch (e: Exception) {
            binding.swappingVp.setCurrentItem(0)
        }
    }

    /**
     * The checks run in order: anime, then font, then dance or paint, then default. Each special
     * branch requires swapType 0; for example, an anime category with swapType 1 takes the default
     * branch, hides the font and AI cards and refreshes the work-task card. pos must be a valid
     * index into titles, which holds when it comes from onSelected.
     */
    fun getCurrentType(pos: Int, titles: List<AiFaceTemplateType>) {
        currentTemplateType = titles[pos]
        currentType = titles[pos].id
        if (currentTemplateType?.isAIAnimeType() == true && swapType == 0) {
            binding.layoutTask.rlBtContainer.visibility = View.GONE
            binding.layoutFontTask.rlBtContainer.visibility = View.GONE
            // The AI card is shown at once only if an earlier getVideoAnimeRecord result stored
            // the flag. Otherwise it stays hidden until the record request below returns a
            // non-empty list.
            if (!PreferenceStore.getInstance().getBoolean("MARK_HAVE_MAKE_VIDEO_ANIME", false)) {
                binding.layoutAiTask.cardBtContainer.visibility = View.GONE
            } else {
                binding.layoutAiTask.cardBtContainer.visibility = View.VISIBLE
            }
            // The result arrives asynchronously in getVideoAnimeRecord(titles), which can still
            // show or hide the AI card.
            mPresenter?.getVideoAnimeRecord()
        } else if (currentTemplateType?.isAIFontType() == true && swapType == 0) {
            binding.layoutFontTask.rlBtContainer.visibility = View.VISIBLE
            binding.layoutTask.rlBtContainer.visibility = View.GONE
            binding.layoutAiTask.cardBtContainer.visibility = View.GONE
        } else if ((currentTemplateType?.isAIDanceType() == true || currentTemplateType?.isAIPaintType() == true) && swapType == 0) {
            // The tracking event fires every time a dance or paint tab is selected, not only the
            // first time.
            if (currentTemplateType?.isAIDanceType() == true) {
                teDanceEvent(DanceActionType.list_show, DanceSourceType.TYPE_CLASS)
            } else if (currentTemplateType?.isAIPaintType() == true) {
                teAIPaintEvent(AIPaintActionType.list_show, AIPaintSourceType.TYPE_CLASS)
            }
            binding.layoutFontTask.rlBtContainer.visibility = View.GONE
            binding.layoutTask.rlBtContainer.visibility = View.GONE
            binding.layoutAiTask.cardBtContainer.visibility = View.VISIBLE
        } else {
            binding.layoutFontTask.rlBtContainer.visibility = View.GONE
            if (binding.layoutAiTask.cardBtContainer.visibility == View.VISIBLE) {
                binding.layoutAiTask.cardBtContainer.visibility = View.GONE
            }
            changeTaskInfo()
        }
    }


    /**
     * Creates one page per category in list order. Id 100 gets AiFaceDailyTemplateFragment with
     * the "type" and "isImageSwapping" keys; every other id gets FrTemplateChild with title_type,
     * swap_type, batch_production and title_index. For example, ids [3, 100, 7] give Child, Daily,
     * Child, and the two child pages get title_index 0 and 2.
     */
    private fun settleVp(titles: List<AiFaceTemplateType>) {
        val mFragmentData = ArrayList<CaptionTabBeans>()
        for (i in titles.indices) {
            val type = titles[i].id
            val batchProduction = titles[i].batch_production
            if (type == 100) {
                val bean = CaptionTabBeans(
                    i + 1,
                    titles[i].name,
                    AiFaceDailyTemplateFragment::class.java.getName()
                )
                    .putParams("type", type)
                    .putParams("isImageSwapping", swapType)
                mFragmentData.add(bean)
            } else {
                val bean = CaptionTabBeans(
                    i + 1,
                    titles[i].name,
                    FrTemplateChild::class.java.getName()
                )
                    .putParams("title_type", type)
                    .putParams("swap_type", swapType)
                    .putParams("batch_production", batchProduction)
                    .putParams("title_index", i)
                mFragmentData.add(bean)
            }

        }
        // childFragmentManager makes the pages owned by this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below the resumed state.
        binding.swappingVp.setAdapter(
            CusFragmentPagerAdapter(
                childFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentData
            )
        )
    }


    /**
     * Presenter callback for the category list. An empty list only calls hideNoNetView and builds
     * no pager.
     */
    override fun getAiFaceTemplateTypeList(titles: List<AiFaceTemplateType>) {
        if (titles.isEmpty()) {
            hideNoNetView(loadsir)
        } else {
            loadsir.showSuccess()
            // Regions are requested only while the shared view model has none, and recommendRegion
            // reveals the strip when they arrive. Otherwise the strip and the "more" button are
            // shown here, undoing the hiding done by a flushing categoryEvent.
            if (mViewModel.recommendRegion.value == null || mViewModel.recommendRegion.value!!.isEmpty()) {
                mPresenter?.recommendRegion()
            } else {
                binding.swappingMagicIndicator.setVisibility(View.VISIBLE)
                binding.flMoreCategory.setVisibility(View.VISIBLE)
            }
            // Order matters: settleIndicator binds to the adapter that settleVp sets, and the
            // statistics run last, after the page is built.
            setDialogCategory(titles)
            settleVp(titles)
            settleIndicator(titles)
            staticsClassificationAttribute(titles)
        }
    }

    /**
     * A non-empty list stores a persistent flag so that later anime selections in getCurrentType
     * show the card immediately. The card is shown only if the current category is still anime,
     * because the reply can arrive after the user has switched tabs. An empty list hides the card.
     */
    override fun getVideoAnimeRecord(titles: List<VideoAnimeRecordBean>) {
        if (!CollectionUtils.isEmpty(titles)) {
            PreferenceStore.getInstance()
                .put("MARK_HAVE_MAKE_VIDEO_ANIME", true)
            if (binding.layoutAiTask.cardBtContainer.visibility == View.GONE) {
                if (currentTemplateType?.isAIAnimeType() == true) {
                    binding.layoutAiTask.cardBtContainer.visibility = View.VISIBLE
                }
            }
            // Only the first record is shown. Its link is center-cropped with 4dp rounded corners,
            // and WebpDrawableTransformation applies the same crop to animated WebP results.
            val bean = titles[0]
            val centerCrop = CenterCrop()
            val options = RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(ScreenUtils.dpToPx(4f))
                )
            )
                .optionalTransform(centerCrop)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(centerCrop)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_default_image)
                .error(R.drawable.bg_default_image)
            // The thumbnail request uses the application context, so it is not tied to this
            // fragment's lifecycle. The loading background uses this fragment, so Glide clears it
            // with the fragment.
            Glide.with(App.Companion.instance)
                .load(bean.link)
                .apply(options)
                .into(binding.layoutAiTask.ivVideoIcon)
            Glide.with(this)
                .load(R.mipmap.icon_ai_art_loading)
                .into(binding.layoutAiTask.mIvBg)
        } else {
            if (binding.layoutAiTask.cardBtContainer.visibility == View.VISIBLE) {
                binding.layoutAiTask.cardBtContainer.visibility = View.GONE
            }
        }
    }


    fun setMainFloatingBehavior(mainFloatingBehavior: MainFloatingBehavior?) {
        this.mainFloatingBehavior = mainFloatingBehavior
    }

    /**
     * Saves swapType and the selected tab index so a recreated fragment reloads the same category
     * set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SWAP_TYPE, swapType)
        outState.putInt(KEY_SWAP_TITLE_POS, currentPos)
    }

    /**
     * Reapplies the saved values after the view hierarchy is restored. getInt returns 0 for a
     * missing key.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            swapType = savedInstanceState.getInt(KEY_SWAP_TYPE)
            currentPos = savedInstanceState.getInt(KEY_SWAP_TITLE_POS)
        }
    }

    /**
     * onAttach runs before onCreate, so on recreation the saved swapType replaces the value read
     * from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            swapType = savedInstanceState.getInt(KEY_SWAP_TYPE)
            currentPos = savedInstanceState.getInt(KEY_SWAP_TITLE_POS)
            Logger.debug("swapType:$swapType")
        }
    }

    /**
     * Reads swapType from the arguments, defaulting to 0 (single) when the key is absent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = getArguments()
        if (bundle != null) {
            swapType = bundle.getInt(KEY_SWAP_TYPE, 0)
        }
    }

    /**
     * The load service wraps the pager. Its retry callback reloads the categories with whatever
     * template filter is stored at that moment.
     */
    override fun initView(inflate: View) {
        super.initView(inflate)
        loadsir = attachLoadService(binding.swappingVp) {
            mPresenter?.getAiFaceTemplateTypeList(swapType, LocalDataStore.instance.getSelectTemplateFilter())
        }
    }

    /**
     * The AI card opens the record screen that matches the current category and does nothing for
     * other categories or when swapType is not 0.
     */
    override fun initData() {
        super.initData()
        binding.layoutAiTask.cardBtContainer.setOnClickListener {
            if (currentTemplateType?.isAIDanceType() == true && swapType == 0) {
                UserSession.startFromFragmentNoBundle(
                    this,
                    AIDanceRecordActivity::class.java,
                    true
                )
            } else if (currentTemplateType?.isAIPaintType() == true && swapType == 0) {
                UserSession.startFromFragmentNoBundle(
                    this,
                    AIPhotoPsStyleRecordActivity::class.java,
                    true
                )
            } else if (currentTemplateType?.isAIAnimeType() == true && swapType == 0) {
                val bundle = Bundle()
                bundle.putBoolean("key_home_enter", true)
                UserSession.startFromFragment(
                    this,
                    AiVideoAnimeRecordActivity::class.java,
                    bundle,
                    true
                )
            }
        }
        // A completed task opens its result through onTaskComplete; any other state opens the
        // making screen, which requires login. With no current task, a tap does nothing.
        binding.layoutTask.rlBtContainer.setOnClickListener {
            if (WorkTaskService.currentTask != null) {
                if (TaskState.TASK_COMPLETED == WorkTaskService.currentTask!!.state) {
                    onTaskComplete(WorkTaskService.currentTask!!.videoResultPath)
                } else {
                    UserSession.startFragmentRequireLogin(
                        this@FrTemplate,
                        AiFaceMakingActivity::class.java
                    )
                }
            }
        }
        binding.layoutFontTask.rlBtContainer.setOnClickListener {
            UserSession.startFragmentRequireLogin(this@FrTemplate, ArtFontResultListUI::class.java)
        }
        binding.flMoreCategory.setOnClickListener {
            // Early return on a fast repeat tap, so double taps do not stack two dialogs.
            if (CollectionUtils.isFastClick()) {
                return@setOnClickListener
            }
            val dialog = DialogAllCategoryRight.newInstance(swapType, currentPos)
            val supportFragmentManager: FragmentManager = this@FrTemplate.getChildFragmentManager()
            dialog.show(supportFragmentManager, "DialogAllCategoryRight")
        }
    }

    /**
     * The first category load. The filter may still be null here, before recommendRegion has
     * stored one.
     */
    override fun lazyLoad() {
        mPresenter?.getAiFaceTemplateTypeList(swapType, LocalDataStore.instance.getSelectTemplateFilter())
    }

    /**
     * Re-syncs the cards only for special categories with swapType 0. Default categories keep
     * whatever getCurrentType and TaskEvent2 last set. For anime categories, the records are
     * fetched again so a record made elsewhere shows up.
     */
    override fun onResume() {
        super.onResume()
        if (currentTemplateType?.isAIAnimeType() == true && swapType == 0) {
            mPresenter?.getVideoAnimeRecord()
        } else if (currentTemplateType?.isAIFontType() == true && swapType == 0) {
            if (binding.layoutFontTask.rlBtContainer.visibility == View.GONE) {
                binding.layoutFontTask.rlBtContainer.visibility = View.VISIBLE
            }
            if (binding.layoutTask.rlBtContainer.visibility == View.VISIBLE) {
                binding.layoutTask.rlBtContainer.visibility = View.GONE
            }
            if (binding.layoutAiTask.cardBtContainer.visibility == View.VISIBLE) {
                binding.layoutAiTask.cardBtContainer.visibility = View.GONE
            }
        } else if ((currentTemplateType?.isAIDanceType() == true || currentTemplateType?.isAIPaintType() == true) && swapType == 0) {
            if (binding.layoutFontTask.rlBtContainer.visibility == View.VISIBLE) {
                binding.layoutFontTask.rlBtContainer.visibility = View.GONE
            }
            if (binding.layoutTask.rlBtContainer.visibility == View.VISIBLE) {
                binding.layoutTask.rlBtContainer.visibility = View.GONE
            }
            if (binding.layoutAiTask.cardBtContainer.visibility == View.GONE) {
                binding.layoutAiTask.cardBtContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears any empty view while a load is in progress.
     */
    override fun showPageLoading() {
        hideEmptyView(loadsir)
    }

    /**
     * A null message leaves the page as it is; only a real message replaces it with the empty
     * view.
     */
    override fun showPageError(throwable: String?) {
        if (throwable != null) {
            showEmptyWithMessage(loadsir, throwable)
        }
    }

    override fun createPresenter(): TemplateListView = TemplatePresenter()

    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent2?) {
        // Task progress updates the work-task card only for tabs on the default branch of
        // getCurrentType. Special tabs keep their own card, so the task card they hid is not shown
        // again. A null currentTemplateType counts as default.
        if (event != null) {
            if (currentTemplateType?.isAIAnimeType() == true && swapType == 0) {

            } else if (currentTemplateType?.isAIFontType() == true && swapType == 0) {

            } else if ((currentTemplateType?.isAIDanceType() == true || currentTemplateType?.isAIPaintType() == true) && swapType == 0) {

            } else {
                changeTaskInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ArtFontTaskEvent?) {
    }

    /**
     * Re-queries records whatever the current tab is. The callback decides visibility from the
     * current category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiVideoAnimeEvent?) {
        if (event != null) {
            mPresenter?.getVideoAnimeRecord()
        }
    }

    /**
     * Every FrTemplate tab receives this event. Without needFlushType, only the tab whose swapType
     * equals categoryType jumps to categoryPos, without animation. With it, this tab hides its
     * strip and "more" button and reloads categories with the stored filter, and the reload's
     * callbacks show them again. The block runs in lifecycleScope, so it is cancelled if the
     * fragment is destroyed first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun categoryEvent(categoryClickEvent: CategoryClickEvent) {
        lifecycleScope.launch {
            try {
                val categoryEvent = categoryClickEvent
                if (!categoryEvent.needFlushType) {
                    if (categoryEvent.categoryType == swapType) {
                        binding.swappingVp.setCurrentItem(categoryEvent.categoryPos, false)
                    }
                } else {
                    binding.swappingMagicIndicator.setVisibility(View.GONE)
                    binding.flMoreCategory.setVisibility(View.GONE)
                    mPresenter?.getAiFaceTemplateTypeList(swapType, LocalDataStore.instance.getSelectTemplateFilter())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the regions in the shared view model so other tabs skip this request, and reveals the
     * tab strip. A default filter is chosen only if the user has none stored.
     */
    override fun recommendRegion(regionBean: RecommendRegion) {
        mViewModel.setRecommendRegion(regionBean.list.toMutableList())
        binding.swappingMagicIndicator.setVisibility(View.VISIBLE)
        binding.flMoreCategory.setVisibility(View.VISIBLE)
        if (LocalDataStore.instance.getSelectTemplateFilter() == null) {
            // 用户没有手动选中区域时  默认选中推荐地区
            val first: Region? = regionBean.list.lastOrNull { item -> item.selected == 1 }
            if (first != null) {
                // A child region (pid > 0) fills the second and fourth arguments with pid and the
                // fifth with id; for example, id 12 and pid 3 gives (country, 3, 0, 3, 12). A
                // top-level region such as id 5, pid 0 gives (null, 5, 0, 0, 5).
                val templateFilter: TemplateFilter = if (first.pid > 0) {
                    TemplateFilter().copy(
                        first.country,
                        first.pid,
                        0,
                        first.pid,
                        first.id,
                    )
                } else {
                    TemplateFilter().copy(
                        null,
                        first.id,
                        0,
                        first.pid,
                        first.id,
                    )
                }
                LocalDataStore.instance.setSelectTemplateFilter(templateFilter)
                LocalDataStore.instance.setSelectTemplateFilterDefault(templateFilter)
            } else {
                // With no selected region, the fallback filter uses regionBean.region as its
                // second argument and -1 as its last. Both this branch and the one above store the
                // same value as the current filter and as the default.
                val templateFilter: TemplateFilter = TemplateFilter().copy(
                    null,
                    regionBean.region,
                    0,
                    0,
                    -1,
                )
                LocalDataStore.instance.setSelectTemplateFilterDefault(templateFilter)
                LocalDataStore.instance.setSelectTemplateFilter(templateFilter)
            }
        }
    }

    private fun onFontTaskComplete(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val bundle = Bundle()
        EventBus.getDefault().post(AIFaceImageBase64Event(path))
        bundle.putSerializable(
            "template",
            ArtFontTaskService.currentTask!!.template
        )
        bundle.putSerializable("swap_type", 1)
        UserSession.startActivityWithBundle(
            getActivity(),
            AiFaceResultActivity::class.java,
            bundle,
            true
        )
        val intent = Intent(getContext(), ArtFontTaskService::class.java)
        intent.setAction("com.mobile.kadian.service.cancelTask")
        requireContext().startService(intent)
    }

    /**
     * An empty path returns before anything is launched. The !! reads rely on the click handler
     * having just checked that currentTask is non-null.
     */
    private fun onTaskComplete(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val bundle = Bundle()
        // For swapType 1 the path goes out on EventBus instead of in the bundle; every other
        // swapType sends it as "video_path".
        if (WorkTaskService.currentTask!!.swapType == 1) {
            EventBus.getDefault().post(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        bundle.putSerializable(
            "template",
            WorkTaskService.currentTask!!.template
        )
        bundle.putInt("is_ad", WorkTaskService.currentTask!!.isAd)
        bundle.putSerializable(
            "swap_type",
            WorkTaskService.currentTask!!.swapType
        )
        bundle.putBoolean("need_crop", false)
        // After the result screen is started, the cancelTask action is sent to WorkTaskService, so
        // the finished task is handed off only once.
        UserSession.startActivityWithBundle(
            getActivity(),
            AiFaceResultActivity::class.java,
            bundle,
            true
        )
        val intent = Intent(getContext(), WorkTaskService::class.java)
        intent.setAction("com.mobile.kadian.service.cancelTask")
        requireContext().startService(intent)
    }

    /**
     * Runs as a one-shot. When doubleFaceEnabled is set, it reports an event if the first category
     * id equals TOPTYPEID, then clears the flag, the id and the session count whether or not they
     * matched. For example, TOPTYPEID "42" with a first id of 42 reports sessionCount and "42".
     */
    private fun staticsClassificationAttribute(titles: List<AiFaceTemplateType>) {
        try {
            if (AppConstants.doubleFaceEnabled) {
                if (AppConstants.TOPTYPEID.isNotEmpty()) {
                    // A non-numeric TOPTYPEID makes toInt throw before the reset lines, so the
                    // flags stay set and the check runs again on the next load. An empty titles
                    // list also throws here and is caught.
                    if (titles[0].id == AppConstants.TOPTYPEID.toInt()) {
                        onStatis(
                            TrackingEvent.attribution_classification_show_success.eventId,
                            AppConstants.sessionCount.toString(),
                            AppConstants.TOPTYPEID,
                        )
                    }
                }
                AppConstants.doubleFaceEnabled = false
                AppConstants.TOPTYPEID = ""
                AppConstants.sessionCount = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
