/*
 * Runs the first-launch welcome screen: it plays a background video, records a start flag, and
 * sends the user on to the next screen. start() fires three presenter requests with needJump
 * false, and their callbacks only store results in fields and set the two "answered" flags. A tap
 * on the start button then either routes at once through jumpLogic or asks for the template again
 * with needJump true, so the callback does the routing. Routing goes to CameraSwapUI when a
 * template is known, otherwise to EntryActivity or HomeUI. Each path finishes this activity.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.ai.contract.CombsListView
import app.ai.contract.CombsRequest
import app.core.UserSession
import app.files.TemplateHelper
import app.widget.DebouncedClickListener
import aiface.MergedInitCombsData
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.databinding.ActivityStartEntryBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.mvp.presenter.WelcomePresenter
import com.mobile.kadian.util.exo.ExoplayerProxy
import prefs.PreferenceStore

class WelcomeUI : BaseMvpActivity<ActivityStartEntryBinding, CombsListView, CombsRequest>(), CombsListView {

    /**
     * Combos from the first PopuBean of the init-combos response; stays null until that request
     * returns a non-empty list.
     */
    private var comboBeans: List<ComboBeans.ComboBean>? = null
    /**
     * Set only by firstSwapTemplate; while it is null, jumpLogic takes the combos-or-home route.
     */
    private var mFirstTemplateBean: FirstTemplateBean? = null
    /**
     * Becomes true on success or failure of the init-combos request, so jumpLogic can decide now
     * instead of asking again.
     */
    private var hasRequestFirstInitComb = false
    /**
     * Set by either outcome of the template request; the start button reads it to choose between
     * routing now and requesting the template again.
     */
    private var hasRequestFirstTemplate = false
    /**
     * First combo of the retain response, sent under "key_wanliu_comb" to whichever screen opens
     * next; may stay null.
     */
    private var currentPopCombo: ComboBeans.ComboBean? = null


    /**
     * Picks one of two video addresses by TemplateHelper.isSpecialRegion() and hands it, with the
     * player view, to an ExoplayerProxy registered as a lifecycle observer, so playback follows
     * this activity's lifecycle events.
     */
    private fun initPlayer() {
        val drivingVideoUrl =
            if (TemplateHelper.isSpecialRegion()) "http://cdn.videohost.example/media/default/2304/25/1682407711_aXAtASGt26.mp4"
            else "http://cdn.videohost.example/media/default/2304/25/1682407640_QytWdwQSZs.mp4"

        val exoPlayerView = binding.playerView

        lifecycle.addObserver(ExoplayerProxy(this, exoPlayerView, drivingVideoUrl))
    }

    /**
     * Opens the entry screen with the first-init combos
     */
    private fun jumpFirstInitCombs(combs: List<ComboBeans.ComboBean>) {
        val b = Bundle()
        b.putSerializable("key_combs_list", combs as ArrayList<ComboBeans.ComboBean>)
        b.putSerializable(
            "key_wanliu_comb",
            currentPopCombo
        )
        UserSession.startActivityWithBundle(
            this,
            EntryActivity::class.java,
            b,
            false
        )
        // Closes the welcome screen so it does not stay under the next one.
        finish()
    }

    private fun jumpLogic() {
        if (mFirstTemplateBean == null) {
            if (hasRequestFirstInitComb) {
                if (comboBeans.isNullOrEmpty()) {
                    jumpMain()
                } else {
                    jumpFirstInitCombs(comboBeans!!)
                }
            } else {
                // Combos not answered yet: asks again with needJump true, so firstInitCombs or
                // firstInitCombsFailed does the navigation when the answer arrives.
                mPresenter?.getFirstInitCombs(true, true)
            }
           return
        }
        val b = Bundle()
        b.putSerializable("key_first_make_template", mFirstTemplateBean)
        // The combos list is optional on this route, and its key is left out when no combos were
        // stored.
        if (comboBeans != null) {
            b.putSerializable("key_combs_list", comboBeans as ArrayList<ComboBeans.ComboBean>)
        }
        b.putSerializable(
            "key_wanliu_comb", currentPopCombo
        )
        UserSession.startActivityWithBundle(
            this,
            CameraSwapUI::class.java,
            b,
            false
        )
        finish()
    }

    private fun jumpMain() {
        UserSession.startActivityNoBundle(this, HomeUI::class.java, false)
        finish()
    }

    /**
     * Only a non-empty response updates comboBeans or navigates. The request from jumpLogic passes
     * needJump true, and the one from start passes false.
     */
    override fun firstInitCombs(combs: List<PopuBean>, needJump: Boolean) {
        hasRequestFirstInitComb = true
        if (combs.isNotEmpty()) {
            comboBeans = combs[0].combos
            if (needJump) {
                if (comboBeans.isNullOrEmpty()) {
                    jumpMain()
                } else {
                    jumpFirstInitCombs(comboBeans!!)
                }
            }
        }
    }

    /**
     * A failure still counts as answered; if navigation was asked for, the home screen is the
     * fallback.
     */
    override fun firstInitCombsFailed(needJump: Boolean) {
        hasRequestFirstInitComb = true
        if (needJump) {
            jumpMain()
        }
    }

    /**
     * No flag is kept for this request, and currentPopCombo simply stays null on an empty response
     * or a failure.
     */
    override fun firstInitRetainCombs(combs: List<PopuBean>) {
        if (combs.isNotEmpty()) {
            currentPopCombo = combs[0].combos?.firstOrNull()
        }
    }

    override fun firstInitRetainCombsFailed() {
    }

    override fun firstSwapTemplate(template: FirstTemplateBean, needJump: Boolean) {
        hasRequestFirstTemplate = true
        mFirstTemplateBean = template
        if (needJump) {
            jumpLogic()
        }
    }

    /**
     * Only marks the request as answered, so the next tap runs jumpLogic with a null template and
     * takes the combos route.
     */
    override fun firstSwapTemplateFailed() {
        hasRequestFirstTemplate = true
    }

    override fun initData() {
        super.initData()
        binding.mTvStart.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                teFirstStartEvent(FirstStartActionType.start_click)
                // Once the template request has answered (success or failure), route now.
                // Otherwise request it with needJump true and let firstSwapTemplate route.
                if (hasRequestFirstTemplate) {
                    jumpLogic()
                } else {
                    mPresenter?.getFirstTemplate(true)
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        teFirstStartEvent(FirstStartActionType.start_show)
        initPlayer()
        PreferenceStore.getInstance().put("start_entry_flag", true)

        // Back presses are swallowed on this screen
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun createPresenter(): CombsRequest {
        return WelcomePresenter()
    }

    /**
     * Prefetches everything without navigating, so a later tap can usually route at once.
     */
    override fun start() {
        mPresenter?.getFirstInitRetainCombs()
        mPresenter?.getFirstInitCombs(false, false)
        mPresenter?.getFirstTemplate(false)
    }

    override fun mergedInitCombsData(it: MergedInitCombsData) {

    }

}
