/*
 * Shows a centered popup that offers either a free VIP template ("0") or free VIP ("1"), chosen by
 * the string read under the key "input" from saved state or fragment arguments. When its view is
 * created it records in preferences that the marketing dialog opened, then sets the texts and logs
 * a show event for the chosen type. The go button dismisses the dialog, logs a claim event and
 * runs whichever callback the caller registered. As a MainSceneMQ observer it is shown through
 * update() and unregisters the host activity on dismiss. Callbacks are not saved, so they must be
 * registered after each creation.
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
import com.blankj.utilcode.util.SPUtils
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.R
import com.mobile.kadian.mainSceneMQ.MainSceneMQ
import com.mobile.kadian.mainSceneMQ.MainSceneMQObserver
import com.mobile.kadian.mainSceneMQ.MainSceneMQPojo
import com.mobile.kadian.mvp.contract.DialogActivityContract
import com.mobile.kadian.mvp.presenter.DialogActivityPresenter
import com.mobile.kadian.ui.BaseDialogFragment
import app.files.ScreenUtils
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.sp.SPUtil

class DialogAdMQ : BaseDialogFragment<DialogActivityPresenter>(),
    DialogActivityContract.View, MainSceneMQObserver<MainSceneMQPojo> {

    @BindView(R.id.dialog_activity_close) lateinit var close: AppCompatImageView
    @JvmField @BindView(R.id.tv_btn_go) var btnGo: AppCompatTextView? = null
    @JvmField @BindView(R.id.mTvDes) var mTvDes: AppCompatTextView? = null

    /**
     * Holds "0" or "1"; any other value, or null, leaves the layout's default texts and makes the
     * go button only close the dialog.
     */
    private var jumpType: String? = null
    /**
     * Set through lookAd2VipTemplate() for a "0" dialog; a dialog recreated by the system has
     * none, and the go button then only closes it.
     */
    private var lookAd2VipTemplate: () -> Unit = {}
    /**
     * Run when the go button is clicked on a "1" dialog; it is a no-op until lookAd2FreeVip() sets
     * it.
     */
    private var lookAd2FreeVip: () -> Unit = {}


    fun lookAd2VipTemplate(listener: () -> Unit) {
        lookAd2VipTemplate = listener
    }

    fun lookAd2FreeVip(listener: () -> Unit) {
        lookAd2FreeVip = listener
    }


    companion object {
        /**
         * The bundle should carry the type as a serializable String under "input"; a null bundle
         * yields a dialog with no type.
         */
        fun instance(bundle: Bundle?): DialogAdMQ {
            val dialog = DialogAdMQ()
            dialog.arguments = bundle
            return dialog
        }

        const val TYPE_FREE_VIP = "1"
        const val TYPE_VIP_TEMPLATE = "0"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Centers the window and sets the scale animation each time the dialog starts; writing the
     * attributes back applies them to the window.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dialogWindow = dialog!!.window
            dialogWindow!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_scale_inout_anim)
            ScreenUtils.getScreenWidth()
            val layoutParams = dialog!!.window!!.attributes
            dialog!!.window!!.attributes = layoutParams
        }
    }

    /**
     * Saved under the same "input" key as the arguments, so onViewCreated restores the type after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", jumpType)
        super.onSaveInstanceState(outState)
    }

    override fun inject() {
        if (presenter == null) {
            presenter = DialogActivityPresenter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the no-title style and theme to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Saved state is checked first, so a restored type overrides the original arguments.
        if (null != savedInstanceState) {
            jumpType = savedInstanceState.getSerializable("input") as String?
        } else if (null != arguments) {
            jumpType = requireArguments().getSerializable("input") as String?
        }
        // Written every time the view is created, including after recreation, so the timestamp
        // reflects the latest opening.
        SPUtil.getInstance().appPreferences.put("mainMarketingDialogOpened", true)
        SPUtil.getInstance().appPreferences.put("mainMarketingDialogOpenedMills", System.currentTimeMillis())
        initUi()
    }

    private fun initUi() {
        if (jumpType != null) {
            when (jumpType) {
                TYPE_VIP_TEMPLATE -> {
                    val eventList: MutableMap<String, String> = HashMap()
                    eventList[AnalyticsEvent.pop_show_vip_template.id] =
                        AnalyticsEvent.pop_show_vip_template.value
                    UMEventUtil.multi(App.instance, AnalyticsEvent.pop_show, eventList)
                    // Global flag marking that the VIP-template popup has been shown; nothing here
                    // resets it.
                    Constant.show_vip_template_pop = true
                    btnGo?.text = getString(R.string.str_get_free_template)
                    mTvDes?.text = getString(R.string.str_unlock_vip_template)
                }
                TYPE_FREE_VIP -> {
                    val eventList: MutableMap<String, String> = HashMap()
                    eventList[AnalyticsEvent.pop_show_free_vip.id] = AnalyticsEvent.pop_show_free_vip.value
                    UMEventUtil.multi(App.instance, AnalyticsEvent.pop_show, eventList)
                    btnGo?.text = getString(R.string.str_get_free_vip)
                    mTvDes?.text = getString(R.string.str_unlock_free_vip)
                    // Counts free-VIP popups shown; a stored 2 becomes 3, and a missing value
                    // starts from 0, giving 1.
                    val num = SPUtils.getInstance().getInt("vip_pop_num", 0) + 1
                    SPUtils.getInstance().put("vip_pop_num", num)
                    Constant.show_free_vip_pop = true
                }
            }
        }
    }

    @OnClick(R.id.dialog_activity_close, R.id.dialog_activity_btn_go)
    fun onclick(view: View) {
        when (view.id) {
            R.id.dialog_activity_close -> dismissAllowingStateLoss()
            R.id.dialog_activity_btn_go -> {
                // Dismisses before running the callback; the state-loss variant avoids an
                // exception if the host's state is already saved.
                dismissAllowingStateLoss()
                if (jumpType != null) {
                    val eventList: MutableMap<String, String> = HashMap()
                    when (jumpType) {
                        TYPE_VIP_TEMPLATE -> {
                            eventList[AnalyticsEvent.get_free_vip_template.id] =
                                AnalyticsEvent.get_free_vip_template.value
                            lookAd2VipTemplate.invoke()
                        }
                        TYPE_FREE_VIP -> {
                            eventList[AnalyticsEvent.get_free_vip.id] = AnalyticsEvent.get_free_vip.value
                            lookAd2FreeVip.invoke()
                        }
                    }
                    // Logged whenever jumpType is non-null; for a value other than "0" or "1" the
                    // map stays empty.
                    UMEventUtil.multi(App.instance, AnalyticsEvent.get_free, eventList)
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_ad
    }

    // The dialog's own loading handling (BaseDialogFragment) serves the contract's loading calls.
    override fun loadingComplete(t: Any?) = loadingComplete()

    /**
     * The qualified super call selects BaseDialogFragment's implementation for each contract
     * member below, so the contract's loading and statistics calls reuse the fragment's own
     * handling.
     */
    override fun showLoadingAPNG(msg: String?) = super<BaseDialogFragment>.showLoadingAPNG(msg)

    override fun showLoadingAPNGHideBottom(msg: String?) = super<BaseDialogFragment>.showLoadingAPNGHideBottom(msg)

    override fun showLoadingLottie(msg: String?) = super<BaseDialogFragment>.showLoadingLottie(msg)

    override fun spinLoading() = super<BaseDialogFragment>.spinLoading()

    override fun getMBaseContext(): Any? = super<BaseDialogFragment>.getMBaseContext()

    override fun onStatis(event: String?) = super<BaseDialogFragment>.onStatis(event)

    override fun onStatis(event: String?, param: String?) = super<BaseDialogFragment>.onStatis(event, param)

    override fun onStatis(event: String?, paramKey: String?, paramValue: String?) =
        super<BaseDialogFragment>.onStatis(event, paramKey, paramValue)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the host activity, not this fragment, to removeObserver.
        MainSceneMQ.getInstance().removeObserver(activity)
    }

    /**
     * Called by MainSceneMQ as an observer; shows the dialog under the tag "dialog_ad_mq" unless
     * the activity is already finishing.
     */
    override fun update(activity: FragmentActivity) {
        if (!activity.isFinishing)
            this.show(activity.supportFragmentManager, "dialog_ad_mq")
    }

}
