/*
 * Runs a first-launch guide: a swipeable pager of video pages built from a guide config read from
 * local storage, followed by routing the user onward. initView records a start flag, blocks the
 * back key, loads the config off the main thread and passes it to initVp, which wires the pager,
 * indicator and buttons. Separately, start asks the presenter for combo data, which arrives in
 * mergedInitCombsData and fills currentPopCombo and comboBeans. Both the last-page action and skip
 * end in jumpLogic, which opens EntryActivity when combos were loaded and HomeUI otherwise.
 * Because the combos load asynchronously, leaving the guide before they arrive goes to HomeUI.
 */
package com.mobile.kadian.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.databinding.ActivityGuideBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.SystemConfig
import com.mobile.kadian.mvp.presenter.WelcomePresenter
import com.mobile.kadian.ui.fragment.FrGuide
import app.ai.contract.CombsListView
import app.ai.contract.CombsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import aiface.MergedInitCombsData
import app.core.UserSession
import app.storage.LocalDataStore
import app.files.ScreenUtils
import prefs.PreferenceStore

class GuideUI : BaseMvpActivity<ActivityGuideBinding, CombsListView, CombsRequest>(),
    CombsListView {

    companion object {
        private const val ANIMATION_DURATION = 500
    }

    /**
     * First combo of the first retain entry from mergedInitCombsData; it stays null when that list
     * is empty and is passed on under "key_wanliu_comb".
     */
    private var currentPopCombo: ComboBeans.ComboBean? =null
    /**
     * Combos of the first combsData entry. When this is null or empty, jumpLogic routes to HomeUI
     * instead of EntryActivity.
     */
    private var comboBeans: List<ComboBeans.ComboBean>? =null
    /**
     * Built once by createButtonAnimation and replayed on every action-button tap.
     */
    private var buttonAnimation: AnimatorSet? = null

    /**
     * Cancelling before starting makes a quick second tap restart the pulse from the beginning
     * rather than overlap it. This does nothing while the set is null.
     */
    private fun btnAnimation(){
        buttonAnimation?.cancel()
        buttonAnimation?.start()
    }

    /**
     * Each property runs from 1 to its extreme and back within one duration. With the arguments
     * from initVp (0.9, 0.9, 0.8, 200), the button shrinks to 90% at 80% alpha and recovers within
     * 200 ms. Only the first call assigns the set; later calls leave it unchanged.
     */
    private fun createButtonAnimation(
        view: View,
        maxScaleX: Float,
        maxScaleY: Float,
        alphaMin: Float,
        duration: Long
    ) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view,
            View.SCALE_X, 1.0f, maxScaleX, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view,
            View.SCALE_Y, 1.0f, maxScaleY, 1.0f)
        val alphaAnimator = ObjectAnimator.ofFloat(view,
            View.ALPHA, 1.0f, alphaMin, 1.0f)

        if (buttonAnimation == null) {
            buttonAnimation = AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
                this.duration = duration
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * Maps a page's numeric type to a caption. Type 4 depends on region being exactly "Asia", and
     * any unlisted type falls back to the vast-styles text.
     */
    private fun getFunctionStr(type: Int,region:String): String {
        return when (type) {
            1 -> getString(R.string.str_sexy_dance)
            2 -> getString(R.string.str_exquisite_ai_portraits)
            3 -> getString(2131952923)
            4 -> {
                if (region == "Asia"){
                    getString(R.string.str_vast_styles_of_templates)
                }else{
                    getString(R.string.str_yearbook_photos)
                }
            }
            else -> {
                getString(R.string.str_vast_styles_of_templates)
            }
        }
    }

    fun initVp(
        binding: ActivityGuideBinding,
        videoConfig: MutableList<SystemConfig.ConfigInfoBean.GuideConfig.VideoConfig>,
        guideConfig: SystemConfig.ConfigInfoBean.GuideConfig
    ) {

        // An empty list leaves the pager and buttons unwired, and it also keeps videoConfig[0]
        // below from going out of range.
        if (videoConfig.isEmpty()) {
            return
        }
        createButtonAnimation(binding.mTvAction, 0.9f, 0.9f, 0.8f, 200)
        binding.mTvAction.setOnClickListener {
            btnAnimation()
            val currentItem = binding.vpGuide.currentItem
            // Pages before the last advance; the last page logs the start click and leaves. With 3
            // videos, indices 0 and 1 advance and index 2 leaves.
            if (currentItem < videoConfig.size - 1) {
                nextPage()
            } else {
                teFirstStartEvent(FirstStartActionType.start_click)
                jumpLogic()
            }
        }
        binding.mTvSkip.setOnClickListener {
            teFirstStartEvent(FirstStartActionType.skip_click)
            jumpLogic()
        }

        // The page count comes from videoConfig, but each fragment receives the whole guideConfig
        // plus its position.
        binding.vpGuide.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = videoConfig.size

            override fun createFragment(position: Int): Fragment {
                return FrGuide.newInstance(guideConfig, position)
            }
        }
        // Keeps every other page alive, so 4 videos give a limit of 3. The value is coerced to at
        // least 1 because ViewPager2 rejects 0, which a single video would otherwise produce.
        binding.vpGuide.offscreenPageLimit = (videoConfig.size - 1).coerceAtLeast(1)
        binding.vpGuide.isUserInputEnabled = true

        binding.indicatorView.apply {
            setOrientation(0)
            setIndicatorStyle(0)
            setSliderColor(
                Color.parseColor("#535353"),//点背景的颜色
                Color.parseColor("#FFFFFF")//滑动部分的颜色
            )
            setSlideMode(2)

            setSliderWidth(
                ScreenUtils.dpToPx(6F).toFloat(),
                ScreenUtils.dpToPx(6F).toFloat()
            )
            setSliderGap(ScreenUtils.dpToPx(10F).toFloat())
        }.setupWithViewPager(binding.vpGuide)
        binding.vpGuide.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter's item count equals videoConfig.size, so position is always a valid
                // index here.
                updateUI(binding, position,getFunctionStr(videoConfig[position].type,guideConfig.region))

                // Only pages 1 to 3 send events; page 0 is covered by start_show in initView, and
                // later pages send none.
                when(position){
                    1->{
                        teFirstStartEvent(FirstStartActionType.second_show)
                    }
                    2->{
                        teFirstStartEvent(FirstStartActionType.third_show)
                    }
                    3->{
                        teFirstStartEvent(FirstStartActionType.fourth_show)
                    }
                }
            }
        })
        // Sets the label for the first page directly instead of waiting for a page-change
        // callback.
        updateUI(binding, 0, getFunctionStr(videoConfig[0].type,guideConfig.region))
    }

    /**
     * Hands the combos and the possibly null retain combo to EntryActivity, then finishes so the
     * guide is not left on the back stack.
     */
    private fun jumpFirstInitCombs(list: List<ComboBeans.ComboBean>) {
        val args = Bundle().apply {
            putSerializable("key_combs_list", list as ArrayList<ComboBeans.ComboBean>)
            putSerializable("key_wanliu_comb",currentPopCombo)
        }
        UserSession.startActivityWithBundle(this, EntryActivity::class.java, args, false)
        finish()
    }

    private fun jumpLogic(){
        val list = comboBeans
        if (list == null || list.isEmpty()) {
            jumpMain()
        }else {
            jumpFirstInitCombs(list)
        }
    }

    private fun jumpMain(){
        UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
        finish()
    }

    private fun nextPage() {
        // Setting currentItem scrolls with ViewPager2's default smooth animation.
        binding.vpGuide.currentItem = binding.vpGuide.currentItem + 1
    }

    private fun updateUI(
        binding: ActivityGuideBinding,
        position: Int,
        functionText: String
    ) {

        // The last index is itemCount minus 1; with no adapter the comparison falls back to 0. The
        // last page gets one label and every other page gets the other.
        if (position == (binding.vpGuide.adapter?.itemCount?.minus(1) ?: 0)) {
            binding.mTvAction.text =
                getString(2131952831)
        } else {
            binding.mTvAction.text =
                getString(2131951814)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun initView() {
        super.initView()
        teFirstStartEvent(FirstStartActionType.start_show)
        // Stores the flag as soon as the guide is shown, before the user finishes or skips it.
        PreferenceStore.getInstance().put("start_entry_flag", true)

        // The callback is always enabled and empty, so back presses are swallowed and the guide
        // can only be left through its buttons.
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                //屏蔽返回键
            }
        })

        val binding = binding
        // The coroutine is tied to the activity lifecycle. When no guide config is stored, initVp
        // is never called and nothing is wired.
        lifecycleScope.launch {
            val guideConfig =
                withContext(Dispatchers.IO) {
                    LocalDataStore.instance.getGuideBVideo()
                }

            withContext(Dispatchers.Main) {
                if (guideConfig!=null){
                    initVp(binding, guideConfig.video,guideConfig)
                }
            }
        }
    }

    override fun firstInitRetainCombs(combs: MutableList<PopuBean>) {

    }

    override fun firstInitRetainCombsFailed() {

    }

    override fun firstInitCombs(combs: MutableList<PopuBean>, isRetain: Boolean) {}

    override fun firstInitCombsFailed(isRetain: Boolean) {}

    override fun firstSwapTemplate(template: FirstTemplateBean, isRetain: Boolean) {}

    override fun firstSwapTemplateFailed() {}

    /**
     * Only the first element of each list is read, and each is cast to PopuBean.
     */
    override fun mergedInitCombsData(it: MergedInitCombsData) {
        val retainCombos = it.retainCombos
        if (retainCombos.isNotEmpty()) {
            (retainCombos[0] as PopuBean).combos?.firstOrNull()?.let { currentPopCombo = it }
        }

        val combsData = it.combsData
        if (combsData.isNotEmpty()) {
            comboBeans = (combsData[0] as PopuBean).combos
        }
    }

    override fun start() {
        // The presenter is copied to a local for the null check; when it is null, no combo data is
        // requested.
        val mPresenter = mPresenter
        if (mPresenter != null) {
            mPresenter.mergedInitCombsData()
        }
    }

    override fun createPresenter(): CombsRequest {
        return WelcomePresenter()
    }
}
