/*
 * Shows a two-tab pager of DIY swap fragments (templates and records) with a MagicIndicator tab
 * strip above it. initView logs a show event, builds the pager through initVp and wires up the
 * title bar. onNewIntent builds the pager again once the activity is started. onActivityResult
 * acts only on OK results. A task result moves to the records tab and posts a DiyTaskSuccessEvent
 * on LiveEventBus. Request code 10000 posts a DiyUploadSuccessEvent for listeners elsewhere.
 */
package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.files.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.CaptionTabBeans
import com.mobile.kadian.bean.event.DiyTaskSuccessEvent
import com.mobile.kadian.bean.event.DiyUploadSuccessEvent
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.databinding.ActivityDiySwapListBinding
import com.mobile.kadian.ui.adapter.CusFragmentPagerAdapter
import com.mobile.kadian.ui.fragment.FrDiySwapRecord
import com.mobile.kadian.ui.fragment.FrDiySwapTemplate
import com.mobile.kadian.ui.viewmodel.DiySwapViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class DiySwapListUI : BaseVmActivity<ActivityDiySwapListBinding, DiySwapViewModel>() {

    companion object {
        /**
         * Request code whose OK result switches to the records tab (index 1) and broadcasts task
         * success; the launching screen must start its activity for result with this value for
         * onActivityResult to match it.
         */
        const val REQUEST_TASK_SUCCESS_CODE = 1
    }

    /**
     * The adapter and the indicator are both built from one tags array, so titles and page indices
     * stay aligned: index 0 is the template fragment and index 1 is the records fragment. Each
     * call installs a new pager adapter and navigator in place of any earlier ones.
     */
    private fun initVp() {
        val tags = arrayOf<String>(getString(R.string.text_template), getString(R.string.text_records))
        val captionTabBeans: MutableList<CaptionTabBeans> = ArrayList<CaptionTabBeans>()
        // Each tab bean carries an id, a title and the fragment class name; the class name is
        // handed to the pager adapter rather than a fragment instance.
        captionTabBeans.add(CaptionTabBeans(1, tags[0], FrDiySwapTemplate::class.java.name))
        captionTabBeans.add(CaptionTabBeans(2, tags[1], FrDiySwapRecord::class.java.name))
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // page goes no further than started.
        binding.viewPager.setAdapter(
            CusFragmentPagerAdapter(
                this.supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                captionTabBeans
            )
        )
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles across the full width instead of making the strip
        // scroll.
        commonNavigator.setAdjustMode(true)
        val adapter: net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tags.size!!
            }

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 24dp width set below, rather than
                // matching the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(ScreenUtils.dp2px(4f).toFloat())
                indicator.setLineWidth(ScreenUtils.dp2px(24f).toFloat())
                indicator.setRoundRadius(ScreenUtils.dp2px(2f).toFloat())
                // Accelerating the start edge and decelerating the end edge makes the line stretch
                // and then shrink as it slides between tabs.
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(Color.parseColor("#8B52FF"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val linerTitleView = ColorTransitionPagerTitleView(context)
                linerTitleView.setNormalColor(Color.parseColor("#FFFFFF"))
                // Normal and selected colors are the same, so the titles never change color; only
                // the indicator line marks the current tab.
                linerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                linerTitleView.paint.setFakeBoldText(true)
                // The modulo keeps the lookup inside the two titles; because getCount returns
                // tags.size, index is already 0 or 1.
                linerTitleView.text = tags[index % tags.size]
                linerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                linerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Passing false jumps to the page without a slide; the indicator still
                        // follows through the ViewPagerHelper binding.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                })
                return linerTitleView
            }
        }
        commonNavigator.setAdapter(adapter)
        binding.magicIndicator.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection callbacks to the indicator, so the line tracks
        // swipes as well as taps.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun createObserver() {
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title bar so it sits below the status bar within the immersion setup from the
        // base class.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        teDiySwapEvent(DiySwapActionType.diy_template_show)
        val mNopBinding = binding
        initVp()
        mNopBinding.title.titleTemplateNameTv.setText(getString(R.string.home_templates_diy))
        mNopBinding.title.titleBackIv.setOnClickListener {
            finish()
        }
    }


    override fun start() {
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Rebuild the tabs once, when the activity is next started
        lifecycleScope.launch {
            withStarted {
                initVp()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_TASK_SUCCESS_CODE -> {
                    // Index 1 is the records tab built in initVp; passing true animates the
                    // switch.
                    binding.viewPager.setCurrentItem(1, true)
                    com.jeremyliao.liveeventbus.LiveEventBus.get(DiyTaskSuccessEvent::class.java).post(DiyTaskSuccessEvent())
                }

                // For this request code an OK result only posts the upload event and leaves the
                // current tab unchanged.
                10000 -> {
                    com.jeremyliao.liveeventbus.LiveEventBus.get(DiyUploadSuccessEvent::class.java)
                        .post(DiyUploadSuccessEvent())
                }
            }
        }
    }

}
