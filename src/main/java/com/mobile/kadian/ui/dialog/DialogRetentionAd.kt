/*
 * Shows a centered retention dialog whose go button or ad image triggers an interstitial ad and
 * then rewards the user. When the view is created, it logs a show event and renders a native ad
 * template into the card. A tap on go or the ad image logs a click, dismisses the dialog and asks
 * the interstitial manager passed to create() to show an ad. The manager's completion callback
 * records an analytics event and calls the reward listener. The dialog also works as an Updatable:
 * update() shows it on an activity, and every dismissal asks UpdateQueue to show the next queued
 * item.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.card.MaterialCardView
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.util.ad.MaxNativeTemplateManager

import kotlin.jvm.JvmField

import aiface.OrderPresenter
import app.ai.contract.TaskView2
import ki.AnalyticsEvent
import app.files.ScreenUtils
import app.files.TrackingEvent
import app.files.UmEventTracker
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import ads.AdPlacementConfig

/**
 * Uses OrderPresenter, which inject() creates on demand, and plugs into UpdateQueue through
 * update() and onDismiss().
 */
class DialogRetentionAd : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable {

    @JvmField
    @BindView(R.id.btn_go)
    var btnGo: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.iv_close)
    var close: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.dialog_card)
    var dialogCard: MaterialCardView? = null

    @JvmField
    @BindView(R.id.iv_ad_place)
    var mIvAdPlace: AppCompatImageView? = null

    /**
     * Both listeners are lateinit, so the caller must set them through the setters before the ad
     * callback fires, because reading an unassigned lateinit throws.
     */
    private lateinit var obtainRewardedVideoFailed: () -> Unit
    private lateinit var obtainRewardedVideoReward: () -> Unit

    /**
     * Assigned only by create(); when it is null, a tap still logs and dismisses, but no ad, event
     * or reward follows.
     */
    private var interstitialManager: MaxInterstitialManager? = null

    override fun getLayout(): Int = R.layout.dialog_retain_ad

    override fun inject() {
        // Keeps any presenter that already exists and creates one only when none is set.
        if (null == presenter) {
            presenter = OrderPresenter()
        }
    }

    private fun initUi() {
        // Any exception from the tracking call or the native ad setup, including a null
        // dialogCard, is caught and printed, so the dialog still opens without the ad.
        try {
            onStatis(TrackingEvent.retain_ad_show.eventId)
            MaxNativeTemplateManager.create(
                requireActivity(), dialogCard!!, AdPlacementConfig.getNativeAdUnitId(), AdPlacementConfig.templateId()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CommonStyle)
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        // Skips window sizing when the fragment has no activity or the activity is finishing.
        if (activity != null && !activity!!.isFinishing) {
            val window = dialog!!.window
            //设置dialog大小
            window!!.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.CenterAnimation)
            val dm = ScreenUtils.screenWidth()
            val lp = window.attributes
            // Sets the width to 87% of the screen width, truncated: for example, 1080 px gives
            // 939.6, which becomes 939.
            lp.width = (dm.toFloat() * 0.87f).toInt()
            window.attributes = lp
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back key and outside touches both dismiss the dialog, and that dismissal still runs
        // onDismiss, so the queue advances.
        dialog!!.setCancelable(true) //是否按返回键取消
        dialog!!.setCanceledOnTouchOutside(true) //是否可以点击边缘关闭
        initUi()
    }

    fun obtainRewardedVideoReward(listener: () -> Unit) {
        obtainRewardedVideoReward = listener
    }

    fun obtainRewardedVideoFailed(listener: () -> Unit) {
        obtainRewardedVideoFailed = listener
    }

    @OnClick(R.id.iv_close, R.id.btn_go, R.id.iv_ad_place)
    fun onclick(view: View) {
        when (view.id) {
            R.id.btn_go, R.id.iv_ad_place -> {
                // Logs the click and dismisses first, so the ad shows over the host activity
                // rather than this dialog.
                onStatis(TrackingEvent.retain_ad_click.eventId)
                dismiss()
                if (activity is BaseActivity<*>) {
                    // The trailing lambda is the manager's completion callback: it records
                    // reward_show_make with its id mapped to its period and then calls the reward
                    // listener.
                    interstitialManager?.showAdLoading(
                        AdPlacementConfig.interstitialAdUnitId()
                    ) {
                        UmEventTracker.onEvent(
                            App.instance,
                            AnalyticsEvent.reward_show_make,
                            HashMap<String, Any>().apply {
                                put(
                                    AnalyticsEvent.reward_show_make.id,
                                    AnalyticsEvent.reward_show_make.period
                                )
                            })
                        obtainRewardedVideoReward.invoke()
                    }
                } else {
                    interstitialManager?.showAdLoading(
                        AdPlacementConfig.interstitialAdUnitId()
                    ) {
                        UmEventTracker.onEvent(
                            App.instance,
                            AnalyticsEvent.reward_show_make,
                            HashMap<String, Any>().apply {
                                put(
                                    AnalyticsEvent.reward_show_make.id,
                                    AnalyticsEvent.reward_show_make.period
                                )
                            })
                        obtainRewardedVideoReward.invoke()
                    }
                }
            }

            R.id.iv_close -> {
                // Closing only dismisses, so no ad is shown and no reward listener is called.
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, so the next queued item is requested whether or not the
        // user took the ad.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun update(acvity: FragmentActivity) {
        // Shows the dialog under the tag "dialog_template", but only when the given activity is
        // not finishing.
        if (!acvity.isFinishing) show(
            acvity.supportFragmentManager, "dialog_template"
        )
    }

    companion object {
        const val TYPE_URL = 0

        const val TYPE_WX = 1

        const val TYPE_MEMBER = 2

        const val TYPE_DCWJ = 3

        fun create(
            interstitialManager: MaxInterstitialManager?
        ): DialogRetentionAd = DialogRetentionAd().apply {
            this.interstitialManager = interstitialManager
        }
    }
}
