/*
 * Shows finished AI avatar results in a two-column staggered grid and lets the user save the
 * successful images. The result list comes from the saved-state bundle, then the launch intent,
 * and otherwise from the presenter's loadAiAvatarResult, which answers through showAiAvatarResult
 * or pageError. Saving sends the image URLs to the presenter, which reports back via
 * saveAvatarSuccess. When UserSession.isSupported() is false, saving also needs a positive
 * saveNum, which arrives through the checkWatchAd callback; otherwise an unlock dialog appears.
 * Backing out before any save asks for confirmation, while after a save it returns straight to
 * HomeUI.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.contract.AiResultView
import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.UmEventTracker
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.showEmptyWithMessage
import aiface.AiFacePresenter3
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.databinding.ActivityAiAvatarListBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.service.AiAvatarTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AiAvatarListAdapter
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogSaveUnlock
import com.mobile.kadian.view.itemdecoration.StaggeredDividerItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.kingja.loadsir.core.LoadService

class AiAvatarSaveActivity : BaseBindingActivity<ActivityAiAvatarListBinding, AiFacePresenter3>(),
    AiResultView {

    companion object {
        /**
         * The same key is used for the launch intent extra and for the saved-state bundle, so a
         * recreated screen reads back exactly what onSaveInstanceState wrote.
         */
        const val AVATAR_RESULT = "avatar_result"
    }

    private val mAdapter: AiAvatarListAdapter by lazy {
        AiAvatarListAdapter(arrayListOf())
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * Set by saveAvatarSuccess; backLogic reads it to choose between leaving at once and asking
     * first.
     */
    private var hasSave = false
    private var hasShowVipDialog = false
    /**
     * Guards against repeat saves, so fetchAiPaintingConfig(8) is requested at most once per
     * activity instance.
     */
    private var hasReduceSaveNum = false
    /**
     * Filled from CheckWatchAdBean.ad_num. It starts at 0, so the save button shows the unlock
     * dialog until that callback reports a positive count, when isSupported() is false.
     */
    private var saveNum = 0
    /**
     * Stays null until obtainData finds a list, and is written back out in onSaveInstanceState.
     */
    private var aiArtTaskResults: ArrayList<AiArtTaskResult>? = null
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.title.topTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.color_f7f7f7)
            .init()
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * Restored state takes precedence, and intent extras are ignored on recreation. A failed cast
     * is swallowed and skips the currentTask reset, leaving the list null so onViewCreated loads
     * from the presenter instead. The method returns true in every case.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        try {
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey(AVATAR_RESULT)) {
                    aiArtTaskResults =
                        savedInstanceState.getSerializable(AVATAR_RESULT) as ArrayList<AiArtTaskResult>
                }
            } else {
                val intent = intent
                if (intent.hasExtra(AVATAR_RESULT)) {
                    aiArtTaskResults =
                        intent.getSerializableExtra(AVATAR_RESULT) as ArrayList<AiArtTaskResult>
                }
            }
            AiAvatarTaskService.currentTask = null
        } catch (e: Exception) {

        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // The list is stored before calling super, and any failure is only printed, so a
            // save-state error does not crash the screen.
            outState.putSerializable(AVATAR_RESULT, aiArtTaskResults)
            super.onSaveInstanceState(outState)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    private lateinit var loadsir: LoadService<*>

    override fun onViewCreated() {
        super.onViewCreated()
        UmEventTracker.onEventNoMap(
            App.instance, AnalyticsEvent.avatar_result
        )
        // The load service wraps the list container, and its retry action asks the presenter to
        // load the results again.
        loadsir = attachLoadService(binding.mRlContainer) {
            presenter?.loadAiAvatarResult()
        }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_avatar_title)
        initRv(binding)
        setListener(binding)

        // When a list was passed in or restored, it is shown right away and no load request is
        // made. Only the ad-quota check runs, and only when ads are allowed.
        if (!aiArtTaskResults.isNullOrEmpty() && aiArtTaskResults!!.size > 0) {
            showPageLoading()
            loadsir.showSuccess()
            mAdapter.setList(aiArtTaskResults)
            if (AppFlags.getInstance().isAdAllowed()) {
                presenter?.checkWatchAd(8)
            }
        } else {
            presenter?.loadAiAvatarResult()
        }


        // System back uses the same backLogic as the title back button, so both paths go through
        // the unsaved-result prompt.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backLogic()
            }
        })
    }

    private fun backLogic() {
        if (hasSave) {
            backEntry()
        } else {
            showSaveBackDialog()
        }
    }

    private fun backEntry() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeUI rather than stacking a new one,
        // and finish() removes this screen either way.
        UserSession.startActivityWithFlags(
            this, HomeUI::class.java, null, true,
            FLAG_ACTIVITY_CLEAR_TOP
        )
        finish()
    }


    private fun initRv(binding: ActivityAiAvatarListBinding) {
        // Two vertical columns. With GAP_HANDLING_NONE the items are not reshuffled to fill gaps
        // while scrolling.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE // 禁止间隙处理
        binding.mRvList.setHasFixedSize(true)
        binding.mRvList.layoutManager = manager
        binding.mRvList.addItemDecoration(
            StaggeredDividerItemDecoration(
                this, 10f, 2
            )
        )
        binding.mRvList.itemAnimator = null //去掉动画
        binding.mRvList.adapter = mAdapter
    }

    private fun setListener(binding: ActivityAiAvatarListBinding) {
        binding.title.titleBackIv.setOnClickListener {
            backLogic()
        }
        binding.mTvReCreate.setOnClickListener {
            UserSession.startActivityWithFlags(
                this, AiAvatarExamplesActivity::class.java, null, true,
                FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        binding.mRefreshLayout.setOnRefreshListener {
            presenter?.loadAiAvatarResult()
        }
        binding.mTvSave.setOnClickListener {
            UmEventTracker.onEventNoMap(
                App.instance, AnalyticsEvent.avatar_save
            )
            // Example: with isSupported() false and saveNum 0, the unlock dialog opens; with
            // saveNum 1, the download goes ahead. Only items that succeeded and have a non-empty
            // imageUrl are sent, so four results with one failure give three URLs.
            if (!UserSession.isSupported() && saveNum <= 0) {
                showDialogVipLock()
            } else {
                if (mAdapter.data.isNotEmpty()) {
                    presenter?.downloadImages2(mAdapter.data
                        .filter { it.isSuccess() && !TextUtils.isEmpty(it.imageUrl) }
                        .map { it.imageUrl })
                }
            }
        }

    }

    private fun showDialogVipLock() {
        // The first callback opens MemberActivity with a PaymentSource tagged SaveResult_Pay. The
        // second callback falls back to the save-or-leave confirm dialog.
        val dialog = DialogSaveUnlock.create({
            val bundle = Bundle()
            bundle.putSerializable(
                "extra_payment_source_key", PaymentSource(
                    null,
                    StepIntoMemberType.SaveResult_Pay.key, null, UserSession.isNewUser(),
                    null,
                    null
                )
            )
            UserSession.startActivityWithBundle(this, MemberActivity::class.java, bundle, true)
        }) {
            showSaveBackDialog()
        }
        dialog.show(supportFragmentManager, "DialogSaveUnlock")
    }

    /**
     * The dialog is dismissed before acting. Confirm leaves for HomeUI. Cancel reopens the unlock
     * dialog only when isSupported() is false, so that user can move between the two dialogs until
     * they leave or pay.
     */
    private fun showSaveBackDialog() {
        val buttonTypes: ArrayList<DialogConfirm.ButtonType> = ArrayList()
        buttonTypes.add(DialogConfirm.ButtonType.itemcancel)
        buttonTypes.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder().setCancelable2(true).setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.ai_save_back), Color.BLACK).setItems(buttonTypes)
            .setListener { fragment: DialogConfirm, buttonType: DialogConfirm.ButtonType ->
                fragment.dismissAllowingStateLoss()
                if (buttonType == DialogConfirm.ButtonType.itemsure) {
                    backEntry()
                } else if (buttonType == DialogConfirm.ButtonType.itemcancel) {
                    if (!UserSession.isSupported()) {
                        showDialogVipLock()
                    }
                }
            }.build().show(supportFragmentManager, "DialogConfirm")
    }

    private fun showSaveSuccessDialog() {
        val dialogCustomTemplateStateBean = DialogCustomTemplateStateBean()
        dialogCustomTemplateStateBean.title = getString(R.string.template_success_title)
        dialogCustomTemplateStateBean.content = getString(R.string.template_success_content)
        dialogCustomTemplateStateBean.topBtnStr = getString(R.string.action_see)
        dialogCustomTemplateStateBean.bottomBtnStr = ""
        // Both button callbacks are empty here, so pressing either button runs no code in this
        // activity.
        DialogCustomTemplateState.newInstance(dialogCustomTemplateStateBean)
            .setCallback(object : DialogCustomTemplateState.DialogCallback {
                override fun onTopButtonClick() {

                }

                override fun onBottomButtonClick() {

                }
            }).show(supportFragmentManager, "DialogCustomTemplateState")
    }

    /**
     * The unchecked cast relies on the presenter passing AiArtTaskResult items. A pull refresh is
     * finished, and the quota check is repeated after each load when ads are allowed.
     */
    override fun showAiAvatarResult(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST") val templateList = list as ArrayList<AiArtTaskResult>?
        binding.mRefreshLayout.finishRefresh()
        loadsir.showSuccess()
        mAdapter.setList(templateList)
        if (AppFlags.getInstance().isAdAllowed()) {
            presenter?.checkWatchAd(8)
        }
    }


    /**
     * Hiding the empty view lets the list show through while data is pending.
     */
    override fun showPageLoading() {
        hideEmptyView(loadsir)
    }


    /**
     * When the presenter gives no message, a generic no-data string is shown instead.
     */
    override fun pageError(msg: String?) {
        binding.mRefreshLayout.finishRefresh()
        showEmptyWithMessage(
            loadsir, msg ?: App.instance.getString(R.string.str_non_data)
        )
    }

    /**
     * Any successful save marks the screen as saved, so later back presses skip the confirm
     * dialog.
     */
    override fun saveAvatarSuccess(urls: String?, type: Int) {
        showSaveSuccessDialog()
        if (!hasReduceSaveNum) {
            hasReduceSaveNum = true
            if (!UserSession.isSupported()) {
                presenter?.fetchAiPaintingConfig(8)
            }
        }
        hasSave = true
    }

    override fun checkWatchAdSuccess(bean: CheckWatchAdBean?) {
        bean?.also {
            // launchWhenResumed suspends the block while the activity is not resumed, so the
            // dialog is not shown in the background. After a 3000 ms delay it opens the unlock
            // dialog if the quota is still zero or below.
            lifecycleScope.launchWhenResumed {
                saveNum = it.ad_num
                if (!UserSession.isSupported() && saveNum <= 0) {
                    delay(3000)
                    if (!hasShowVipDialog) {
                        showDialogVipLock()
                    }
                }
            }
        }
    }


}
