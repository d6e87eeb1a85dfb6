/*
 * Shows the user's work categories as pages in a ViewPager with a MagicIndicator tab strip on top.
 * obtainData reads an optional title for the first tab from the saved bundle or the launch intent.
 * start then loads the stored category JSON on the IO dispatcher and parses it into
 * CaptionTabBeans. It applies that title to the first entry and hides the tab strip for zero or
 * one entries. initVp builds the fragment adapter and indicator, so obtainData has to run before
 * start for the title to take effect.
 */
package com.mobile.kadian.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.files.ScreenUtils
import app.storage.LocalDataStore
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.databinding.ActivityMyWorkBinding
import com.mobile.kadian.ui.adapter.CusFragmentPagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 我的作品
 */
class MyWorkActivity : BaseActUI<ActivityMyWorkBinding>() {

    companion object {
        /**
         * The same key is read from the saved bundle and from the launch intent, and its value
         * becomes the first tab's title.
         */
        private const val KEY_SHOW_ITEM = "key_show_item"

    }


    /**
     * Null keeps the first title from the stored list unchanged.
     */
    private var strTitleName: String? = null
    /**
     * Page selected once the pager is built; this class only assigns it 0, so the first tab opens.
     */
    private var showPos = 0


    override fun initView() {
        binding.title.titleBackIv.setOnClickListener { finish() }

    }

    override fun obtainData(bundle: Bundle?): Boolean {
        // A saved bundle is read first and the launch intent only when there is no bundle
        // or the bundle lacks the key.
        strTitleName = bundle?.getString(KEY_SHOW_ITEM) ?: intent.getStringExtra(KEY_SHOW_ITEM)
        return super.obtainData(bundle)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun start() {
        lifecycleScope.launch {
            // The stored JSON is read and parsed off the main thread, and the list comes back to
            // the lifecycleScope context where views are touched.
            val list = withContext(Dispatchers.IO) {
                var list: List<CaptionTabBeans> = listOf()
                // A null or empty stored string leaves the list empty, so Gson is never handed
                // blank input.
                LocalDataStore.instance.getWorkClassification()?.let {
                    if (it.isNotEmpty())
                        // The anonymous TypeToken keeps the generic List<CaptionTabBeans> type at
                        // runtime, so Gson builds beans rather than maps.
                        list = GsonUtils.fromJson(it, object : TypeToken<List<CaptionTabBeans>>() {}.type)

                }

                list
            }
            // Only the first entry is renamed, for example stored titles [A, B] with the extra
            // "Mine" give the tabs "Mine" and "B".
            if (strTitleName != null && list.isNotEmpty()) {
                list[0].title = strTitleName.toString()
            }

            // With zero or one page there is nothing to switch between, so the strip is hidden,
            // but initVp still runs so the pager gets an adapter.
            if (list.isEmpty() || list.size == 1) {
                binding.magicIndicator.visibility = View.GONE
            }
            initVp(list)

        }
    }

    private fun initVp(list: List<CaptionTabBeans>) {
        val fragments = ArrayList<CaptionTabBeans>(list)
        // With this behavior only the visible page's fragment reaches RESUMED, and off-screen
        // pages stay at STARTED.
        binding.viewPager.adapter = CusFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragments)

        //初始化MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // Adjust mode splits the strip width evenly among the titles instead of letting it scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 24dp under each title,
                // whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dp2px(4f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2px(24f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2px(2f).toFloat()
                // Different interpolators for the two line edges make the line stretch and then
                // catch up while swiping.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#8B52FF"))

                return indicator
            }

            //标题
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#FFFFFF")
                // Normal and selected colors are equal, so titles never change color, and the
                // selected tab is marked only by the indicator line.
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.paint.isFakeBoldText = true

                // getCount returns list.size, so index is already in range and the modulo leaves
                // it unchanged (index 2 of 3 stays 2).
                val finalIndex = index % list.size
                simplePagerTitleView.text = list[finalIndex].title
                return simplePagerTitleView

            }

            override fun getCount(): Int {
                return list.size
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator, so the line follows
        // swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Set after binding so the indicator also starts on the initial page.
        binding.viewPager.currentItem = showPos
    }




}
