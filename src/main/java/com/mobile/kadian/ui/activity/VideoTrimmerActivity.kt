/*
 * Lets the user trim one chosen video, then hands the cut range to the presenter and moves on to a
 * follow-up screen when the presenter reports success. obtainData reads the serialized media list
 * and picks the single item, and onViewCreated loads that item into the trimmer view and wires its
 * done tap. For destination 2 the done tap first passes a VIP check and a server chance check
 * (checkVideoAnimeSuccess), which may offer a single purchase built from the combo cached by
 * loadSuccess. Every path that goes ahead ends in clickDone and save, which write the cut into the
 * bean and call videoHandle. The screen registers with EventBus in onViewCreated and unregisters
 * in onDestroy, and in between pay and bind events restart clickDone.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.videotrimmer.VideoEditorUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mobile.kadian.mvp.contract.VideoEditorContract
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AiVideoAnimeEvent
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.databinding.ActivityVideoTrimmerBinding
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.ui.dialog.LoadingDialog
import com.mobile.kadian.mvp.presenter.MergedData
import com.mobile.kadian.mvp.presenter.VideoEditorPresenter
import kotlinx.coroutines.launch
import ki.AnalyticsEvent
import app.files.UmEventTracker
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.UserSession
import com.blankj.utilcode.util.FragmentUtils
import java.util.ArrayList

/**
 * Acts as the View of the VideoEditorContract, driving the VideoEditorPresenter created in inject,
 * which reports back through the override callbacks below.
 */
class VideoTrimmerActivity :
    BaseBindingActivity<ActivityVideoTrimmerBinding, VideoEditorPresenter>(),
    VideoEditorContract.View {

    /**
     * Null until obtainData runs, and passed to VideoEditorUtil.initMediaBean again on every
     * onResume.
     */
    var mediaBeans: ArrayList<UploadMediaBean>? = null

    /**
     * Set only when the list holds exactly one item; otherwise it stays null, onViewCreated sets
     * up no trimmer or done listener, and the !! uses in clickDone and save would throw.
     */
    var uploadMediaBean: UploadMediaBean? = null

    /**
     * The first combo whose is10SVideoAnime is true; it stays null if the combos have not loaded
     * or none match, and then no single-buy dialog appears.
     */
    private var comboBean: ComboBeans.ComboBean? = null

    // The screen's own loading views (BaseBindingActivity) serve the contract's loading calls.
    override fun showLoadingAPNG(msg: String?) = super<BaseBindingActivity>.showLoadingAPNG(msg)

    override fun showLoadingAPNGHideBottom(msg: String?) = super<BaseBindingActivity>.showLoadingAPNGHideBottom(msg)

    override fun showLoadingLottie(msg: String?) = super<BaseBindingActivity>.showLoadingLottie(msg)

    override fun spinLoading() = super<BaseBindingActivity>.spinLoading()

    override fun getMBaseContext(): Context? = super<BaseBindingActivity>.getMBaseContext()

    override fun onStatis(event: String?) = super<BaseBindingActivity>.onStatis(event)

    override fun onStatis(event: String?, param: String?) = super<BaseBindingActivity>.onStatis(event, param)

    override fun onStatis(event: String?, paramKey: String?, paramValue: String?) =
        super<BaseBindingActivity>.onStatis(event, paramKey, paramValue)

    override fun getLayout(): Int {
        return 0
    }

    /**
     * titleBar keeps the toolbar below the status bar; the navigation bar color is set here too.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .navigationBarColor(R.color.color_F5F5F5)
            .init()
    }


    /**
     * The done listener uses presenter!!, so this must run before any tap.
     */
    override fun inject() {
        presenter = VideoEditorPresenter()
    }


    /**
     * Registration here is paired with the unregister in onDestroy.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        EventBus.getDefault().register(this)
        val binding = binding
        // Everything in this block is skipped when no single bean was selected.
        uploadMediaBean?.let {
            val trimmerView = binding.trimmerView
            trimmerView.setCurrentMinShootDuration(it.minCropMill)
            trimmerView.setCurrentMaxShootDuration(uploadMediaBean!!.maxCropMill)
            trimmerView.loadVideo(uploadMediaBean!!.completePath)
            // For destination 2 the single-buy combos load as soon as the view is created; the
            // chance check waits for the done tap.
            if (uploadMediaBean!!.destination == 2) {
                // Loading early means comboBean is normally cached before checkVideoAnimeSuccess
                // needs it; if the reply has not come back yet, the zero-chance case shows no
                // purchase dialog.
                presenter?.getVideoAnimeCombos("")
            }
            binding.trimmerView.setClickDoneListener {
                // destination 2 is the video anime flow, which needs VIP
                if (uploadMediaBean!!.destination == 2) {
                    // VIP users get a server check whose reply arrives in checkVideoAnimeSuccess;
                    // other users only see the membership dialog.
                    if (UserSession.isVip()) {
                        presenter!!.checkVideoAnime()
                    } else {
                        showVipDialog()
                    }
                } else {
                    // Every other destination trims right away.
                    clickDone()
                }

            }
        }
        // The back arrow goes through the same quit confirmation as the system back key.
        binding.ivBack.setOnClickListener { onBackPressed() }
    }


    /**
     * Removes all fragments first, so the membership dialog is added on its own; templateId is 0
     * when the bean or its template is null.
     */
    private fun showVipDialog() {
        FragmentUtils.removeAll(supportFragmentManager)
        DialogPro.newInstance(false, 9, null)
            .let { dialog ->
                dialog.setSwapType(0, StepIntoMemberType.VideoAnime_Pay.key)
                dialog.setWereInto("preview")
                dialog.setTotalAdNum(0)
                dialog.templateId = uploadMediaBean?.templateBean?.id ?: 0
                FragmentUtils.add(
                    supportFragmentManager,
                    dialog,
                    0,
                    R.anim.dialog_show,
                    R.anim.dialog_hide
                )
                FragmentUtils.show(dialog)
            }
    }


    /**
     * Example: vipNum 2 and tenSNum 0 set type 4; vipNum 0 and tenSNum 1 set type 1; both 0 clear
     * the loading view and offer a purchase only if a combo is cached. A null result does nothing.
     */
    override fun checkVideoAnimeSuccess(videoAnimeBean: CheckVideoAnimeBean?) {
        videoAnimeBean?.let {
            val vipNum = it.vipNum
            val sNum = it.tenSNum
            if (vipNum > 0 || sNum > 0) {
                presenter?.setVideoAnimeType(if (vipNum > 0) 4 else 1)
                presenter?.setTemplate(uploadMediaBean?.templateBean)
                clickDone()
            } else {
                loadingComplete()
                if (comboBean != null) {
                    showSingleBuy()
                }
            }
        }
    }

    /**
     * desType is ignored, and a null list leaves any earlier cached combo in place.
     */
    override fun loadSuccess(comboBeans: MutableList<ComboBeans.ComboBean>?, desType: Int) {
        comboBeans?.let { list ->
            comboBean = list.find { it.is10SVideoAnime() }
        }
    }

    /**
     * The top button sets type 1 and continues to clickDone, the same path taken when tenSNum
     * chances remain. The bottom button's callback is empty here.
     */
    private fun showSingleBuy() {
        val bean = DialogCustomTemplateStateBean().apply {
            title = ""
            contentType = DialogCustomTemplateStateBean.ContentType.VideoAnime
            content = "Animating video costs a lot expensive cloud computing resource, VIP can get 3 free chances per day, you can purchase extra chance or come back tomorrow"
            chanceNum = 3
            topBtnStr  = "$"+comboBean?.dollar_price+ " "+getString(R.string.see_vip)
            bottomBtnStr = getString(R.string.open_shortly)
            comboBean = this@VideoTrimmerActivity.comboBean
        }
        val dialog =
            DialogCustomTemplateState.newInstance(bean)
        dialog.setCallback(object : DialogCustomTemplateState.DialogCallback {
            fun onNeutral() {
            }

            override fun onBottomButtonClick() {
            }

            override fun onTopButtonClick() {
                presenter?.setVideoAnimeType(1)
                presenter?.setTemplate(uploadMediaBean?.templateBean)
                clickDone()
            }

        })
        dialog.show(supportFragmentManager, "DialogCustomTemplateState")
    }


    /**
     * A null result shows the retry error; otherwise the same bean is passed as both arguments of
     * uploadVideo.
     */
    override fun convertSuccess(editCryBean: UploadMediaBean?) {
        if (editCryBean == null) {
            showError(App.instance.getString(R.string.error_try_agin))
            return
        }
        LogUtils.e(editCryBean.toString())
        presenter?.uploadVideo(editCryBean, editCryBean)

    }

    /**
     * Playback is paused before the range is read, and the subtitle flag is cleared on every path
     * into save.
     */
    private fun clickDone() {
        binding.trimmerView.pause()
        uploadMediaBean!!.isNeedRecSubtitle = false
        save()
    }

    /**
     * Example: rangeStart 2000 and rangeEnd 7000 store cutStart 2000 and cutDuration 5000, then
     * pass the raw positions and the full duration to videoHandle.
     */
    private fun save() {
        val startPos = binding.trimmerView.rangeStart
        val endPos = binding.trimmerView.rangeEnd
        val videoDuration = binding.trimmerView.duration
        val opaciStartState = binding.trimmerView.visibility
        uploadMediaBean!!.cutStart = startPos
        uploadMediaBean!!.cutDuration = endPos - startPos
        presenter?.videoHandle(uploadMediaBean, startPos, endPos, videoDuration)
    }


    /**
     * Only clears the loading view; the result list is not used here.
     */
    override fun cutMultiVideoDone(uploadMediaBeans: List<UploadMediaBean?>?) {
        loadingComplete()
    }



    /**
     * A null bean does nothing; otherwise this opens the preview with the uploaded template,
     * reports RESULT_OK to the caller and closes.
     */
    override fun templateAddSuccess(bean: TemplateUploadBean?) {
        bean?.let {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home_6_upload_success)
            val intent = Intent(this, AIFaceCustomTemplatePreviewActivity::class.java).apply {
                putExtra("custom_template", bean)
            }
            startActivity(intent)
            Logger.log("templateAddSuccess")
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The bean is not used; the record screen opens and this screen closes.
     */
    override fun videoAnimeAddSuccess(bean: TemplateUploadBean?) {
        UserSession.startActivityNoBundle(this, AiVideoAnimeRecordActivity::class.java, true)
        finish()
    }

    /**
     * Posts the job id and thumbnail to other subscribers, then opens the making screen with the
     * same two values before closing.
     */
    override fun userCustomAiVideoAnimeAdd(it: AIFaceTaskBean?) {
        it?.let {
            EventBus.getDefault().post(AiVideoAnimeEvent(it.jobId, it.thumb))
            val bundle1 = Bundle().apply {
                putString("key_file_path", it.thumb)
                putString("key_job_id", it.jobId)
            }
            UserSession.startActivityWithBundle(this, AiVideoAnimeMakingActivity::class.java, bundle1, true)
            finish()
        }
    }

    /**
     * The trimmer is released before unregistering and before super, while binding is still in
     * use.
     */
    override fun onDestroy() {
        binding.trimmerView.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Stops playback and sets the trimmer's restore flag so that leaving the screen does not keep
     * the video running.
     */
    override fun onPause() {
        super.onPause()
        binding.trimmerView.pause()
        binding.trimmerView.setRestoreState(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first.
        VideoEditorUtil.initMediaBean(mediaBeans)
    }


    /**
     * Reuses one LoadingDialog instance; commitAllowingStateLoss avoids the exception thrown after
     * the state is saved, isShowLoading turns true only once the dialog is added, and a
     * RuntimeException resets it to false.
     */
    override fun showLottieLoading(msg: String?) {
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
                isShowLoading = false
            }
            loadingDialog!!.setShowLottieAnim(true)
            loadingDialog!!.setMsg(msg)
            if (isLoadingEnable()) {
                supportFragmentManager.beginTransaction()
                    .add(loadingDialog!!, "activity_load_dialog").commitAllowingStateLoss()
                isShowLoading = true
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            isShowLoading = false
        }
    }


    override fun mergeGoldAndFreeNum(ec: MergedData?, needNewGoldNum: Boolean) {
    }

    override fun getGoldNum(bean: CurrentGoldBean?, isAdditionInit: Boolean) {
    }


    /**
     * Saved extras take priority over the launch intent. A null or empty list shows a toast,
     * finishes the screen and returns false.
     */
    override fun obtainData(extras: Bundle?): Boolean {
        super.obtainData(extras)
        mediaBeans =
            if (extras != null) extras.getSerializable("video") as ArrayList<UploadMediaBean>? else intent.getSerializableExtra(
                "video"
            ) as ArrayList<UploadMediaBean>?
        if (mediaBeans == null || mediaBeans.isNullOrEmpty()) {
            showToast(App.instance.getString(R.string.error_try_agin))
            finish()
            return false
        }
        // With two or more items uploadMediaBean stays null, so no trimmer is set up.
        if (mediaBeans!!.size == 1) {
            uploadMediaBean = mediaBeans!![0]
        }
        return true
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }


    /**
     * After a payment the trim runs again through clickDone; lifecycleScope ties the launch to
     * this screen's lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun paySuccess(event: PaySuccessEvent) {
        lifecycleScope.launch { clickDone() }
    }

    /**
     * A bind-account event restarts the trim in the same way as a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun paySuccess(event: BindAccountEvent) {
        lifecycleScope.launch { clickDone() }
    }

    /**
     * Back never closes the screen directly: only the confirm button finishes it, and cancel just
     * dismisses the dialog.
     */
    override fun onBackPressed() {
        val items: ArrayList<DialogConfirm.ButtonType> = ArrayList<DialogConfirm.ButtonType>()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(resources.getString(R.string.media_quit_cut_video), resources.getColor(R.color.color_222222))
            .setItems(items)
            .setListener { dialogFragment, buttonItem ->
                dialogFragment.dismissAllowingStateLoss()
                if (buttonItem == DialogConfirm.ButtonType.itemsure) {
                    finish()
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_videoeditor_confirm")
    }


    /**
     * The dialog cannot be cancelled and has one retry button, which closes the page only when
     * isClosePage is true.
     */
    override fun showError(err: String?, isClosePage: Boolean) {
        val items = ArrayList<DialogConfirm.ButtonType>()
        items.add(DialogConfirm.ButtonType.itemrenew)
        DialogConfirm.Builder()
            .setCancelable2(false)
            .setCanceledOnTouchOutside2(false)
            .setTitle(this.getString(R.string.renew_failed), resources.getColor(R.color.color_222222))
            .setContent(err, (resources.getColor(R.color.color_222222)))
            .setItems(items)
            .setListener { dialogFragment, buttonItem ->
                dialogFragment.dismissAllowingStateLoss()
                if (buttonItem == DialogConfirm.ButtonType.itemrenew) {

                    dialogFragment.dismissAllowingStateLoss()
                    if (isClosePage) {
                        finish()
                    }
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_video_error_confirm")
    }

}
