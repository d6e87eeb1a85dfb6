/*
 * Shows a centered lifetime-membership offer for the ComboBeans.ComboBean stored under the "input"
 * key, and restores that bean from saved state when the dialog is recreated. onViewCreated reads
 * the bean and calls initUI. initUI fills the title and price, shows a struck-through price at
 * twice gpPrice, starts a pulsing buy-button animation, and starts a three-minute TemplateHelper
 * countdown that dismisses the dialog when it ends. The animation held in setCustom is paused and
 * resumed with the fragment and cancelled in onDestroy, which also disposes the countdown. The buy
 * branch of click dismisses the dialog and posts PayLifetimeVipWanliuEvent on the default
 * EventBus.
 */
package com.mobile.kadian.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ai.contract.PlainView2
import app.files.ScreenUtils
import app.files.TemplateHelper
import aiface.SettingsPresenter
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.R
import com.mobile.kadian.bean.event.PayLifetimeVipWanliuEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 终身会员优惠弹窗，带倒计时
 */
class DialogLifetimeVipWanliu : BaseDialogFragment<SettingsPresenter>(), PlainView2 {
    @JvmField
    @BindView(R.id.mTvHour)
    var mTvHour: TextView? = null

    @JvmField
    @BindView(R.id.mTvMinute)
    var mTvMinute: TextView? = null

    @JvmField
    @BindView(R.id.mTvSecond)
    var mTvSecond: TextView? = null

    @JvmField
    @BindView(R.id.mTvPrice)
    var mTvPrice: TextView? = null

    @JvmField
    @BindView(R.id.mTvOriginalPrice)
    var mTvOriginalPrice: TextView? = null

    @JvmField
    @BindView(R.id.mTvBuy)
    var mTvBuy: TextView? = null

    @JvmField
    @BindView(R.id.mTvLifetime)
    var mTvLifetime: TextView? = null

    @JvmField
    @BindView(R.id.mTvNewUserTag)
    var mTvNewUserTag: TextView? = null
    /**
     * 180000 ms is 3 × 60 × 1000, so the countdown started in initUI runs for three minutes.
     */
    private val THREE_MINUTE = 180000L

    /**
     * The bean shown by the dialog. It is written back in onSaveInstanceState under the same
     * "input" key that onViewCreated reads, so a recreated dialog shows the same offer.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    override fun getLayout(): Int {
        return R.layout.popu_lifetime_vip_wanliu
    }

    override fun inject() {
        this.presenter = SettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onDestroy() {
        // Listeners are removed before cancel so cancelling triggers no listener callbacks, and
        // the shared countdown is disposed so the one started in initUI does not outlive the
        // dialog.
        super.onDestroy()
        setCustom?.removeAllListeners()
        if (setCustom != null) {
            setCustom?.cancel()
        }
        setCustom = null
        TemplateHelper.disposeCountDown()
    }

    override fun onPause() {
        super.onPause()
        // Only a running animator is paused, and onResume resumes only a paused one, so the button
        // pulse stops while the dialog is in the background.
        if (setCustom != null && setCustom!!.isRunning) {
            setCustom?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (setCustom != null && setCustom!!.isPaused) {
            setCustom?.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", currentCombo)
        super.onSaveInstanceState(outState)

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // For example, a 1080 px wide screen gives a window width of 864 px (80%), while the
            // height keeps its layout value.
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_anim_fade)
            val width = ScreenUtils.getScreenWidth()
            val layoutParams = dialog!!.window!!.attributes
            layoutParams.width = (width * 0.8f).toInt()
            dialog!!.window!!.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Neither back nor outside taps close the dialog, so it is closed only by the countdown or
        // by a dismiss inside click.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        // Saved state takes priority over the arguments, so a bean restored after recreation wins
        // over the one originally passed in.
        if (savedInstanceState != null) {
            currentCombo = savedInstanceState.getSerializable("input") as ComboBeans.ComboBean?
        } else if (arguments != null) {
            currentCombo = requireArguments().getSerializable("input") as ComboBeans.ComboBean?
        }
        initUI()
    }

    private fun initUI() {
        // Without a bean, nothing is filled, and neither the animation nor the countdown starts.
        val item = currentCombo ?: return
        val price = item.gpPrice
        try {
            startBtnAnim()
            mTvLifetime?.text = item.title
            mTvPrice?.text = item.dollar_price
            val paint = mTvOriginalPrice?.paint
            paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            // Shows twice gpPrice with the currency symbol and two decimals. For example, gpPrice
            // 9.99 with symbol "$" shows "$19.98".
            mTvOriginalPrice?.text = String.format("%s%.2f", TemplateHelper.getCurrencySymbol(item.currency_identify), price * 2)
            // The !! calls require all three time views to be bound; a null view throws here and
            // control jumps to the catch block before the countdown starts.
            TemplateHelper.startCountDown(THREE_MINUTE, mTvHour!!, mTvMinute!!, mTvSecond!!) {
                // 到期，关闭弹窗
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything in the try block throws, the original price is rewritten with a plain
            // dollar sign, still at twice gpPrice.
            mTvOriginalPrice?.text = String.format("$%.2f", price * 2)
        }
    }

    private fun startBtnAnim() {
        // Each cycle scales the button 1.0 → 1.1 → 1.0 over 1000 ms and repeats reversed without
        // end. The set is kept in setCustom so onPause, onResume and onDestroy can reach it.
        setCustom = AnimatorSet()
        val animSetX = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_X, 1.0f, 1.1f, 1f)
        animSetX.repeatMode = ObjectAnimator.REVERSE
        animSetX.repeatCount = ObjectAnimator.INFINITE
        val animSetY = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_Y, 1.0f, 1.1f, 1f)
        animSetY.repeatCount = ObjectAnimator.INFINITE
        animSetY.repeatMode = ObjectAnimator.REVERSE
        setCustom?.playTogether(animSetX, animSetY)
        setCustom?.interpolator = LinearInterpolator()
        setCustom?.duration = 1000
        setCustom?.start()
    }

    private var setCustom: AnimatorSet? = null

    @OnClick(R.id.mTvBuy, R.id.mIvClose)
    fun click(v: View) {
        when (v.id) {
            R.id.tv_buy -> {
                dismiss()
                EventBus.getDefault().post(PayLifetimeVipWanliuEvent())
            }

            R.id.tv_cancel -> {
                dismiss()
                dismissAction?.invoke()
            }

            else -> {}
        }
    }

    /**
     * Run right after dismiss in the tv_cancel branch of click. It is set through
     * showDismissAction, and when it is null nothing runs.
     */
    private var dismissAction : (()->Unit)? = null

    fun showDismissAction(dsAction: (()->Unit)?){
        dismissAction = dsAction
    }

    override fun getViewContext(): FragmentActivity? {
        return activity
    }
}
