/*
 * Shows a full-screen coupon dialog with a pulsing buy button and a countdown that ends three
 * minutes after a first-entry time kept in the app cache. Every close request goes through
 * dismissWithAnimation. Only the first request gets through, and it plays a fly-and-shrink toward
 * mTargetView when one is set. Once the dialog has been dismissed, the action registered with
 * useCouponAction runs. The pulse is paused and resumed with the fragment, and it is cancelled in
 * onDestroy along with the named countdown.
 */
package com.mobile.kadian.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.OnClick

import com.mobile.kadian.R
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.ui.BaseDialogFragment

import app.files.CountdownTimers
import app.files.ScreenUtils

import cache2.CacheManager

import app.ai.contract.PlainView2

import aiface.SettingsPresenter

import logging.Logger

import kotlin.jvm.JvmField

class DialogCouponVip : BaseDialogFragment<SettingsPresenter>(), PlainView2 {
    @BindView(R.id.tv_buy)
    @JvmField
    var mTvBuy: TextView? = null

    @BindView(R.id.tv_close)
    @JvmField
    var mTvClose: TextView? = null

    @BindView(R.id.tv_hour)
    @JvmField
    var mTvHour: TextView? = null

    @BindView(R.id.tv_minute)
    @JvmField
    var mTvMinute: TextView? = null

    @BindView(R.id.tv_second)
    @JvmField
    var mTvSecond: TextView? = null

    @BindView(R.id.mContentLayout)
    @JvmField
    var mContentLayout: ConstraintLayout? = null

    private val TEN_MINUTE = 600000L
    /**
     * Holds the endless button pulse so onPause, onResume and onDestroy can pause, resume and
     * cancel the same set.
     */
    private var setCustom: AnimatorSet? = null

    /**
     * Names the countdown so that onDestroy cancels this exact timer through CountdownTimers.
     */
    private val COUNTDOWN_TAG = "DialogCouponVip_Time"


    /**
     * The view the content flies toward when dismissing; when it is null the dialog closes at once
     * with no fly animation.
     */
    var mTargetView: View? = null

    /**
     * Runs after dismissal on both the animated and the immediate path.
     */
    private var useCouponAction: (() -> Unit)? = null

    /**
     * Set by the first close request, so a countdown end and a click together start only one
     * animation.
     */
    private var isDismissing = false

    private fun dismissWithAnimation() {
        if (isDismissing) return
        isDismissing = true
        showDismissAnim()
    }

    private fun initUI() {
        try {
            startBtnAnim()
            // The first-entry time is written only when none is stored (0), so every later opening
            // counts down from the same moment instead of restarting.
            var lastStartTime =
                CacheManager.getInstance().getAppCache().getLong("first_in_entry_time", 0)
            if (lastStartTime == 0L) {
                lastStartTime = System.currentTimeMillis()
                CacheManager.getInstance().getAppCache().putLong("first_in_entry_time", lastStartTime)
            }

            // Milliseconds left of a three-minute window. Opened 50 s after first entry: 180000 -
            // 50000 = 130000. Opened four minutes after: the value is negative and the dialog
            // closes at once.
            val timeDistance = (3 * 60000) - (System.currentTimeMillis() - lastStartTime)
            if (timeDistance > 0) {
                // The first callback pads the hour, minute and second to two digits and writes
                // them to the three labels, skipping any that are unbound. The second callback
                // uses the same guarded dismissal as the buttons.
                CountdownTimers.instance.startTimer(
                    COUNTDOWN_TAG,
                    timeDistance,
                    { hour: Long, minute: Long, second: Long ->
                        val hourStr = CountdownTimers.instance.formatTwoDigits(hour)
                        val minuteStr = CountdownTimers.instance.formatTwoDigits(minute)
                        val secondStr = CountdownTimers.instance.formatTwoDigits(second)
                        mTvHour?.text = hourStr
                        mTvMinute?.text = minuteStr
                        mTvSecond?.text = secondStr
                    },
                    {
                        dismissWithAnimation()
                    }
                )
            } else {
                dismissWithAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 飞向目标视图并缩小的消失动画
     */
    private fun showDismissAnim() {
        // 1. 安全检查
        if (mTargetView == null) {
            // Without a target there is nothing to fly to, so the dialog closes immediately,
            // tolerating saved state, and the action still runs.
            dismissAllowingStateLoss()
            if (useCouponAction != null) {
                useCouponAction?.let { it.invoke() }
            }
            return
        }

        // 获取目标视图在屏幕上的中心坐标
        val location = IntArray(2)
        mTargetView?.getLocationOnScreen(location)

        // Target centre in screen pixels: a 100-pixel-wide view at x 850 gives 850 + 50 = 900.
        val coinCenterX = location[0] + mTargetView!!.width / 2
        val coinCenterY = location[1] + mTargetView!!.height / 2

        Logger.log("toX:" + coinCenterX + ",toY:" + coinCenterY)
        // Putting the pivot at the layout centre makes the scale to 0 shrink toward the middle
        // while the layout moves.
        mContentLayout!!.pivotX = (mContentLayout!!.width / 2).toFloat()
        mContentLayout!!.pivotY = (mContentLayout!!.height / 2).toFloat()

        // 计算 TranslationX (目标X - 视图当前中心X)
        val transX =
            (coinCenterX - mContentLayout!!.left) - (mContentLayout!!.width / 2)
        // These offsets move the layout centre onto the target centre. With left 0 and width 800,
        // a target x of 900 gives 900 - 0 - 400 = 500; Y is worked the same way from top and
        // height.
        val transY =
            (coinCenterY - mContentLayout!!.top) - (mContentLayout!!.height / 2)
        Logger.log("transX:$transX,transY:$transY")

        // 1. X轴位移 -> 飞向目标
        val moveX: Animator =
            ObjectAnimator.ofFloat(mContentLayout, View.TRANSLATION_X, 0f, transX.toFloat())
        // 2. Y轴位移 -> 飞向目标
        val moveY: Animator =
            ObjectAnimator.ofFloat(mContentLayout, View.TRANSLATION_Y, 0f, transY.toFloat())
        // 3. X轴缩放 -> 缩小到 0
        val scaleX: Animator = ObjectAnimator.ofFloat(mContentLayout, View.SCALE_X, 1f, 0f)
        // 4. Y轴缩放 -> 缩小到 0
        val scaleY: Animator = ObjectAnimator.ofFloat(mContentLayout, View.SCALE_Y, 1f, 0f)

        // 组合动画
        val set = AnimatorSet()
        // All four run together for 300 ms, so the layout travels and shrinks at the same time.
        set.playTogether(moveX, moveY, scaleX, scaleY)
        set.setDuration(300)

        // 动画监听器：结束时回调
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Dismissal is requested first and the action runs afterwards.
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
                if (useCouponAction != null) {
                    useCouponAction?.let { it.invoke() }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        set.start()
    }


    private fun startBtnAnim() {
        setCustom = AnimatorSet()

        // Scales from 1.0 to 1.1 and back on both axes. A repeatCount of -1 repeats without end,
        // and REVERSE plays every other cycle backwards, with 1000 ms cycles and linear timing.
        val animator = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_X, 1.0f, 1.1f, 1.0f)
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = -1

        val animator1 = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_Y, 1.0f, 1.1f, 1.0f)
        animator1.repeatCount = -1
        animator1.repeatMode = ValueAnimator.REVERSE

        setCustom?.playTogether(animator, animator1)
        setCustom?.interpolator = LinearInterpolator()
        setCustom?.setDuration(1000)

        setCustom?.start()
    }

    override fun inject() {
        presenter = SettingsPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_coupon
    }

    override fun getViewContext(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, which leaves the countdown and
        // the click handler as the ways out.
        this.dialog!!.setCancelable(false)
        this.dialog!!.setCanceledOnTouchOutside(false)
        teFirstStartEvent(FirstStartActionType.discount_window_show)
        initUI()
    }

    @OnClick(R.id.tv_buy, R.id.iv_close)
    fun click(view: View) {
        when (view.id) {
            R.id.tv_dialogCouponVip_buy -> {
                teFirstStartEvent(FirstStartActionType.discount_use)
                dismissWithAnimation()
            }

            R.id.tv_dialogCouponVip_cancel -> {
                dismissWithAnimation()
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            // The window fills the screen in both dimensions and uses the BottomDialog_Animation
            // style.
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
            ScreenUtils.getScreenWidth()
            val window = this.dialog!!.window
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp

        }
    }

    override fun onResume() {
        super.onResume()

        if (this.setCustom != null && setCustom!!.isPaused()) {
            setCustom?.let { it.resume() }
        }
    }

    override fun onPause() {
        super.onPause()

        // Pauses the pulse while the fragment is not in the foreground; onResume resumes only a
        // paused set.
        if (this.setCustom != null && setCustom!!.isRunning()) {
            setCustom?.let { it.pause() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are dropped before the cancel, the reference is cleared, and the named
        // countdown is cancelled.
        this.setCustom?.removeAllListeners()
        this.setCustom?.cancel()
        this.setCustom = null
        CountdownTimers.instance.cancelTimer(COUNTDOWN_TAG)
    }

    /**
     * Registers the post-dismiss action; passing null clears it.
     */
    fun useCouponAction(useCouponAction: (() -> Unit)?) {
        this.useCouponAction = useCouponAction
    }
}
