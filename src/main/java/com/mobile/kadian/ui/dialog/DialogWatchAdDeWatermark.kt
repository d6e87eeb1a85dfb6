/*
 * Shows a dialog that offers to remove a watermark in exchange for watching an ad, and takes part
 * in a dialog queue through Updatable. The queue calls update to show it, and every dismissal
 * calls UpdateQueue.updateNext so the next queued entry can run. When shown, it sits centred at
 * 87% of the screen width. Tapping go logs analytics events, closes the dialog and asks
 * MaxInterstitialManager for the remove-watermark ad placement. The callback given to that request
 * records a reward event and then runs the reward listener, so callers must register that listener
 * before go is tapped.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.ai.contract.TaskView2
import ki.AnalyticsEvent
import app.files.ScreenUtils
import app.files.TrackingEvent
import app.files.UmEventTracker
import aiface.OrderPresenter
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.util.ad.MaxInterstitialManager
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import kotlin.jvm.JvmField
import ads.AdPlacementConfig

/**
 * click go 观看广告 去水印
 */
class DialogWatchAdDeWatermark : BaseDialogFragment<OrderPresenter?>(), TaskView2, Updatable {
    @BindView(R.id.iv_ad_place)
    @JvmField
    var mIvAdPlace: AppCompatImageView? = null
    @BindView(R.id.close)
    @JvmField
    var close: AppCompatImageView? = null
    @BindView(R.id.btn_go)
    @JvmField
    var btnGo: AppCompatTextView? = null


    override fun getLayout(): Int {
        return R.layout.dialog_watermark
    }

    /**
     * The presenter is created only when none is set, so repeated calls keep the first
     * OrderPresenter.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = OrderPresenter()
        }
    }

    private lateinit var obtainRewardedVideoFailed: (() -> Unit)

    /**
     * Replaces any earlier listener. The field is lateinit, so it holds no value until this is
     * called.
     */
    public fun obtainRewardedVideoFailed(listener: (() -> Unit)) {
        obtainRewardedVideoFailed = listener
    }

    /**
     * Set before the go button is tapped; a dialog recreated by the system has none, and the
     * reward then does nothing.
     */
    private var obtainRewardedVideoReward: (() -> Unit) = {}

    /**
     * Each call replaces the previous listener, and only the last one registered runs when the ad
     * callback fires.
     */
    public fun obtainRewardedVideoReward(listener: (() -> Unit)) {
        obtainRewardedVideoReward = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate, before the dialog is built, so the title-less CommonDialog
        // style is applied to it.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs however the dialog closes (close button, go button, back press or outside
        // tap), so the queue advances in every case.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The guard skips window setup when the fragment is detached or the activity is finishing.
        // The calls below assume the dialog has a window.
        if (dialog != null && activity != null && !requireActivity().isFinishing) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!
                .setWindowAnimations(R.style.dialog_animation_amplification_2)
            val width = ScreenUtils.getScreenWidth()
            val params = dialog!!.window!!.attributes
            // For example, a 1080 px screen gives 1080 × 0.87 = 939.6, which toInt truncates to
            // 939 px.
            params.width = (width * 0.87f).toInt()
            dialog!!.window!!.setAttributes(params)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps also dismiss the dialog, and that dismissal still reaches
        // onDismiss and the queue.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)

        initUi()

    }

    @OnClick(*intArrayOf(R.id.close, R.id.btn_go, R.id.iv_ad_place))
    fun onclick(view: View) {
        when (view.id) {
            R.id.close ->{
                dismiss()
            }

            R.id.iv_ad_place -> {

            }

            R.id.btn_go -> {
                // The same remove_watermark event is sent to two trackers: UmEventTracker and
                // onStatis.
                UmEventTracker.onEventNoMap(context, AnalyticsEvent.remove_watermark)
                onStatis(TrackingEvent.remove_watermark.eventId)

                // The dialog is closed first; the ad is requested afterwards through the host
                // activity.
                dismiss()
                if (activity is BaseActivity<*>) {
                    // The nextAction callback logs reward_show_make with a single entry (its id as
                    // key, its period as value) and then invokes the reward listener.
                    MaxInterstitialManager.create(requireActivity() as AppCompatActivity).showAdLoading(
                        place = AdPlacementConfig.removeWatermarkPlacement(),
                        nextAction = {
                            val params: MutableMap<String, String> = HashMap()
                            val rewardShowMake = AnalyticsEvent.reward_show_make
                            params[rewardShowMake.id] = rewardShowMake.period
                            UmEventTracker.onEvent(App.instance,
                                rewardShowMake,
                                params)

                            obtainRewardedVideoReward()
                        })
                } else {
                    // Makes the same placement request with the same callback as the branch above,
                    // for hosts that are not a BaseActivity.
                    MaxInterstitialManager.create(requireActivity() as AppCompatActivity)
                        .showAdLoading(
                            place =AdPlacementConfig.removeWatermarkPlacement(),
                            nextAction = {
                                val params: MutableMap<String, String> = HashMap()
                                val rewardShowMake = AnalyticsEvent.reward_show_make
                                params[rewardShowMake.id] = rewardShowMake.period
                                UmEventTracker.onEvent(App.instance,
                                    rewardShowMake,
                                    params)

                                obtainRewardedVideoReward()
                            }
                        )
                }

            }
        }
    }


    companion object {
        const val TYPE_URL = 0

        const val TYPE_WX = 1

        const val TYPE_MEMBER = 2

        const val TYPE_DCWJ = 3
    }

    private fun initUi() {

    }

    override fun update(acvity: FragmentActivity) {
        // Nothing is shown when the activity is finishing. Otherwise the dialog is added under the
        // tag "dialog_template".
        if (!acvity.isFinishing) {
            this.show(
                acvity.supportFragmentManager,
                "dialog_template"
            )
        }
    }
}
