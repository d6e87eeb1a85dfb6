/*
 * Shows one AI anime result image, passed in by URL, and decides how the user may save it: by
 * membership, by a rewarded ad, or after a purchase prompt. The URL comes from the saved-state
 * bundle or the launching intent. When ads are allowed, the presenter is asked for a watch-ad
 * quota, and its reply sets saveNum. saveNum decides whether a non-member's save tap opens the
 * ad-unlock dialog or the membership dialog. A successful upload logs analytics, refreshes config
 * once for non-members and shows a confirmation dialog.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.AiResultView
import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker
import aiface.AiFacePresenter3
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.databinding.ActivityAiAnimeDetailBinding
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogSaveAdUnlock
import com.mobile.kadian.ui.dialog.DialogSaveUnlock
import com.mobile.kadian.util.ad.MaxRewardManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdPlacementConfig
import logging.Logger
import prefs.PreferenceStore

@Suppress("DEPRECATION")
class AiAnimeDetailActivity : BaseBindingActivity<ActivityAiAnimeDetailBinding, AiFacePresenter3>(), AiResultView {
    /**
     * Set when a save tap has already shown the ad-unlock dialog, so the delayed automatic prompt
     * in checkWatchAdSuccess does not show it again.
     */
    private var hasShowSaveAdDialog = false
    private var hasSave = false
    /**
     * Set by a save tap that showed the membership dialog, so the delayed automatic prompt skips
     * it.
     */
    private var hasShowVipDialog = false
    private var maxRewardManager: MaxRewardManager? = null
    /**
     * Guards saveSuccess so that fetchAiPaintingConfig(8) is requested at most once per activity
     * instance, even if several saves succeed.
     */
    private var hasReduceSaveNum = false

    private fun backLogic() = finish()

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.tilte.topTitle).statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.bg).init()
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    /**
     * Runs when the presenter reports the ad quota. The launched block runs only while the
     * activity is started. It stores ad_num, waits 3 seconds, then prompts non-members who have
     * not yet seen that dialog. When the UNLOCK_SAVE_ALERT preference is "1", zero quota shows the
     * membership dialog and positive quota shows the ad dialog. Otherwise only the zero-quota case
     * prompts.
     */
    override fun checkWatchAdSuccess(d: CheckWatchAdBean?) {
        d?.let {
            lifecycleScope.launchWhenStarted {
                saveNum = it.ad_num
                if(PreferenceStore.getInstance().getString("UNLOCK_SAVE_ALERT", "0") == "1"){
                    delay(3000L)
                    // Example: a non-member with ad_num 0 gets the membership dialog after 3
                    // seconds; with ad_num 2 the else branch offers the ad dialog instead.
                    if (!UserSession.isSupported() && saveNum <= 0) {
                        if (!hasShowVipDialog && !UserSession.isSupported()) {
                            showDialogVipLock()
                        }
                    } else {
                        if (!hasShowSaveAdDialog && !UserSession.isSupported()) {
                            showDialogSaveAdLock()
                        }
                    }
                } else {
                    // Membership is checked both before and after the 3-second wait, so a user who
                    // becomes a member in between is not prompted.
                    if (!UserSession.isSupported() && saveNum <= 0) {
                        delay(3000L)
                        if (!hasShowVipDialog && !UserSession.isSupported()) {
                            showDialogVipLock()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val IMAGE_URL = "image_url"
    }
    var imageUrl: String? = null
    override fun getLayout(): Int = 0

    /**
     * When a bundle exists it wins, and the intent is not read even if the bundle lacks the key.
     * Returns false when no non-empty URL was found.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        if (null != bundle) {
            if (bundle.containsKey(IMAGE_URL)) {
                imageUrl = bundle.getString(IMAGE_URL)
            }
        } else {
            if (null != intent && intent.hasExtra(IMAGE_URL)) {
                imageUrl = intent.getStringExtra(IMAGE_URL)
            }
        }
        return !TextUtils.isEmpty(imageUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad-unlock dialog plays its ad through this manager, so the manager is null until
        // this point.
        maxRewardManager = MaxRewardManager(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that obtainData can restore the URL from the bundle after the activity is
        // recreated.
        outState.putString(IMAGE_URL, imageUrl)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.tilte.titleTemplateNameTv.text = getString(R.string.kadian_0651)
        binding.tilte.titleBackIv.setOnClickListener {
            backLogic()
        }
        imageUrl?.let {
            ImageLoader.loadImageSimple(TemplateHelper.passThrough(it), binding.mIvContent)
        }
        // Members upload at once. Non-members get the ad-unlock dialog while saveNum is positive,
        // and the membership dialog otherwise. The flags set here stop the delayed automatic
        // prompt from repeating the same dialog.
        binding.mTvSave.setOnClickListener {
            imageUrl?.let {
                if (UserSession.isSupported()) {
                    presenter?.uploadImageFile(it)
                } else {
                    if (saveNum > 0) {
                        hasShowSaveAdDialog = true
                        showDialogSaveAdLock()
                    } else {
                        hasShowVipDialog = true
                        showDialogVipLock()
                    }
                }
            }
        }
        // If this check fails, saveNum stays 0, so a non-member's tap always opens the membership
        // dialog.
        if(AppFlags.getInstance().isAdAllowed()) {
            presenter?.checkWatchAd(8)
        }
        onBackPressedDispatcher.addCallback(this, object :
            androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backLogic()
            }
        })
    }

    /**
     * Remaining ad-unlocked saves as last reported by checkWatchAdSuccess; this class never lowers
     * it itself.
     */
    private var saveNum = 0
    /**
     * A null result is ignored entirely. A non-null one marks the save, logs analytics and shows a
     * confirmation dialog.
     */
    override fun saveSuccess(s: String?) {
        s?.let {
            if (!hasReduceSaveNum) {
                hasReduceSaveNum = true
                if (!UserSession.isSupported()) {
                    presenter?.fetchAiPaintingConfig(8)
                }
            }
            hasSave = true
            // The anime-save key maps to its period value in the all_save event; a separate
            // tracking call sends "4".
            val event = hashMapOf<String, String>()
            event[AnalyticsEvent.all_save_aiAnime.id] = AnalyticsEvent.all_save_aiAnime.period
            UmEventTracker.onEvent(App.instance, AnalyticsEvent.all_save,event)
            onStatis(TrackingEvent.all_save.eventId, "4")
            val data = DialogCustomTemplateStateBean()
            data.title = getString(R.string.kadian_0598)
            data.content = getString(R.string.kadian_0535)
            data.topBtnStr = getString(R.string.kadian_0373)
            // The bottom label is empty and both callbacks do nothing, so the dialog only confirms
            // the save.
            data.bottomBtnStr = ""
            DialogCustomTemplateState.newInstance(data)
                .setCallback(object : DialogCustomTemplateState.DialogCallback {
                    override fun onTopButtonClick() {
                    }

                    override fun onBottomButtonClick() {
                    }

                }).show(supportFragmentManager, "DialogCustomTemplateState")
            Logger.d(s)
        }
    }

    /**
     * Returns early for members. The first action plays a rewarded ad for the save placement and
     * uploads the image when the ad finishes. The second opens MemberActivity with the save-result
     * payment source.
     */
    private fun showDialogSaveAdLock(cancelable: Boolean = true) {
        if (UserSession.isSupported()) {
            return
        }
        val fragment = DialogSaveAdUnlock.create({
                maxRewardManager?.showAdLoading(AdPlacementConfig.saveAdPlacement()) {
                    imageUrl?.let {
                        presenter?.uploadImageFile(it)
                    }
                }
            }, {
                val bundle = Bundle()
                bundle.putSerializable("extra_payment_source_key",
                    PaymentSource(fromType = StepIntoMemberType.SaveResult_Pay.key, isNewUser = UserSession.isNewUser())
                )
                UserSession.startActivityWithBundle(
                    this,
                    MemberActivity::class.java,
                    bundle,
                    true
                )
            })
        fragment.show(supportFragmentManager, "DialogSaveUnlock")
    }

    /**
     * Unlike showDialogSaveAdLock, this does not check membership itself, so every caller checks
     * first. The second action does nothing.
     */
    private fun showDialogVipLock() {
        val fragment =
            DialogSaveUnlock.create({
                val bundle = Bundle()
                bundle.putSerializable("extra_payment_source_key",
                    PaymentSource(fromType = StepIntoMemberType.SaveResult_Pay.key, isNewUser = UserSession.isNewUser())
                )
                UserSession.startActivityWithBundle(
                    this,
                    MemberActivity::class.java,
                    bundle,
                    true
                )
            }, {

            })
        fragment.show(supportFragmentManager, "DialogSaveUnlock")
    }

    /**
     * After a failed quota check, saveNum keeps its previous value, which is 0 unless an earlier
     * check succeeded.
     */
    override fun checkWatchAdFail() {
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

}
