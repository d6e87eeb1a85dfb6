/*
 * Presents a centered picker with two radio groups whose choices are written into PreferenceStore
 * under "media_source" and "campaign". Each time the view is set up, both keys are reset to empty
 * before the listeners are attached. This means the stored values only reflect choices made during
 * the current showing. The dialog is shown through update, and every dismissal asks UpdateQueue
 * for the next entry.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import aiface.OrderPresenter
import app.ai.contract.TaskView2
import app.files.ScreenUtils
import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.ui.BaseDialogFragment
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import kotlin.jvm.JvmField
import prefs.PreferenceStore

class DialogTestMediaSourceMQ : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable {

    /**
     * These fields are null until view binding runs. The listeners are attached with safe calls,
     * so a missing group is simply skipped.
     */
    @BindView(R.id.rg_media_source)
    @JvmField
    var rg_media_source: RadioGroup? = null

    @BindView(R.id.rg_campaign)
    @JvmField
    var rg_campaign: RadioGroup? = null

    companion object {
        const val TYPE_URL: Int = 0
        const val TYPE_WX: Int = 1
        const val TYPE_MEMBER: Int = 2
        const val TYPE_DCWJ: Int = 3
    }

    override fun getLayout(): Int = R.layout.dialog_item_test_mediasource_mq

    override fun inject() {

        if (presenter == null) {
            presenter = OrderPresenter()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(
            STYLE_NO_TITLE,
            R.style.MaterialDialogSheet
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal advances the shared queue so the next dialog can show.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val dm = dialog
        // Only a missing dialog stops the window setup. Unlike the template popup, the state of
        // the activity is not checked here.
        if (dm == null) return
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setWindowAnimations(R.style.DialogScale)
        val width = ScreenUtils.getScreenWidth()
        val params = dialog!!.window!!.attributes
        // The width is 80% of the screen, truncated. A 1080-pixel screen gives 864 pixels.
        params.width = (width * 0.8f).toInt()
        dialog!!.window!!.attributes = params
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        initUi()
    }


    private fun initUi() {

        // Clears both keys before any choice is made, so a value from an earlier showing does not
        // carry over.
        PreferenceStore.getInstance().put("media_source", "")
        PreferenceStore.getInstance().put("campaign", "")
        // Each known radio id writes its fixed string as soon as it is checked. Any other id
        // leaves the stored value unchanged.
        rg_media_source?.setOnCheckedChangeListener { group, id ->

            when (id) {
                // Picking the default option writes the same empty value as the reset above.
                R.id.rb_media_source_default -> {
                    PreferenceStore.getInstance().put("media_source", "")
                }
                R.id.rb_media_source_store -> {
                    PreferenceStore.getInstance().put("media_source", "googleadwords_int")
                }
                R.id.rb_media_source_tiktok -> {
                    PreferenceStore.getInstance().put("media_source", "bytedanceglobal_int")
                }
                R.id.rb_media_source_facebook -> {
                    PreferenceStore.getInstance().put("media_source", "Facebook Ads")
                }

            }
        }


        // No default option is handled for the campaign, so its value stays empty until install or
        // aeo is chosen.
        rg_campaign?.setOnCheckedChangeListener { group, id ->
            when (id) {
                R.id.rb_campaign_install -> {
                    PreferenceStore.getInstance().put("campaign", "install")
                }
                R.id.rb_campaign_aeo -> {
                    PreferenceStore.getInstance().put("campaign", "aeo")
                }
            }
        }

    }


    /**
     * Called by the queue. It shows the picker under the "dialog_activity" tag unless the activity
     * is finishing.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) show(acvity.supportFragmentManager, "dialog_activity")
    }
}
