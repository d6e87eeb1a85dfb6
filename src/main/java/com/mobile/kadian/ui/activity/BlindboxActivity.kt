/*
 * Loads a blind box's details through BlindBoxPresenter, shows them in OpenBlindBoxFragmentNew,
 * and lets the user pick a gallery image or take a photo. The chosen face image is copied into the
 * blind box face directory when needed, then shown in MakeBlindboxFragmentNew. From there, a make
 * click either starts a task in WorkTaskService directly or first goes through the DialogPro
 * billing dialog. Task progress comes back as TaskEvent2 posts on EventBus. These either restart
 * the make fragment's loop, open AiFaceResultActivity, or show a retry/cancel dialog. The fields
 * mCurFacePath, mCurTemplateBean and isMaking carry state from image choice through to task
 * creation.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ai.contract.BlindBoxView
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.FileUtils2
import app.files.NetworkUtils
import app.files.UmEventTracker
import app.ui.attachLoadService
import aiface.BlindBoxPresenter
import com.mobile.kadian.service.TaskEvent2
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.TemplateTask
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BlindFaceResultBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.databinding.ActivityBlindBoxBinding
import com.mobile.kadian.http.bean.Blindbox
import com.mobile.kadian.http.bean.BlindboxDetailBean
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.ui.fragment.MakeBlindboxFragment
import com.mobile.kadian.ui.fragment.MakeBlindboxFragmentNew
import com.mobile.kadian.ui.fragment.OpenBlindBoxFragment
import com.mobile.kadian.ui.fragment.OpenBlindBoxFragmentNew
import com.luck.picture.lib.entity.LocalMedia
import item.LottieTipItem
import java.io.File
import java.io.Serializable
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.FragmentUtils

/**
 * 盲盒Activity入口
 */
class BlindboxActivity : BaseBindingActivity<ActivityBlindBoxBinding, BlindBoxPresenter>(), BlindBoxView {

    /**
     * Set only when showBlindBoxDetail receives a non-null bean. It supplies the template list,
     * the box id sent to the service, and the data handed to MakeBlindboxFragmentNew.
     */
    private var blindBoxDetailBean: BlindboxDetailBean? = null
    /**
     * Read from the launch extras in obtainData and passed to the presenter in onViewCreated.
     */
    private var blind_box_id: Int = 0
    private var blindbox: Blindbox? = null
    /**
     * Assigned only after an image has been chosen, in onNoCopyImage or onCopyImage. onEvent,
     * refreshTask and toSwappingResultAct all touch it inside try blocks, so an access before
     * assignment ends in their catch branches.
     */
    private lateinit var makeBlindboxFragmentNew: MakeBlindboxFragmentNew
    private lateinit var openBlindboxFragmentNew: OpenBlindBoxFragmentNew
    /**
     * Assigned in onViewCreated. The presenter callbacks showBlindBoxDetail, showPageLoading and
     * pageError switch it between the loading callback and the real content.
     */
    private lateinit var loadsir: LoadService<*>
    private var dialogBilling: DialogPro? = null

    /**
     * Picked at random from the detail's template list on each make click, then sent to the
     * service and the billing dialog.
     */
    private var mCurTemplateBean: AIFaceTemplateBean? = null

    /**
     * Path of the face image sent to the service as a one-element array. It is either the copied
     * file or the original path when copying fails.
     */
    private var mCurFacePath: String? = null

    private var mImagePath: String? = null
    /**
     * Created when the camera option is chosen and checked again in onActivityResult for
     * REQUEST_TAKE_PHOTO, so both must happen in this activity instance.
     */
    private lateinit var mImgFile: File
    /**
     * Set true by startMake. While true, back asks to cancel the task, and the make fragment
     * refuses new images and new make clicks.
     */
    private var isMaking = false

    private var dialogImageChooseBottom: DialogImageChooseBottom? = null

    companion object {
        /**
         * Request codes that onActivityResult uses to tell gallery results from camera results.
         */
        const val REQUEST_CODE_IMAGE = 101
        const val REQUEST_TAKE_PHOTO = 102
        /**
         * Extra key read by obtainData for the box id.
         */
        const val BLIND_BOX_ID = "blind_box_id"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.topTitle).navigationBarColor(R.color.white).init()
    }

    override fun inject() {
        presenter = BlindBoxPresenter()
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }


    override fun obtainData(extras: Bundle?): Boolean {
        // With no saved extras, the launch intent is used and defaults to -1. If a bundle exists
        // but lacks the key, Bundle.getInt returns 0 instead.
        blind_box_id = extras?.getInt(BLIND_BOX_ID) ?: intent.getIntExtra(BLIND_BOX_ID, -1)
        return true
    }

    /**
     * True only while the loading callback is shown; onKeyDown then swallows every key.
     */
    private var keyBackEnable = false

    override fun onViewCreated() {
        super.onViewCreated()
        // Registration lets onEvent receive TaskEvent2 posts on the main thread. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this@BlindboxActivity)
        loadsir = attachLoadService(binding.root) {}
        presenter?.loadBlindBoxDetail(blind_box_id,false)

        binding.titleBackIv.setOnClickListener { onBackPressed() }
    }

    /**
     * A null bean still hides the loading view and re-enables keys, but no fragment is shown.
     */
    override fun showBlindBoxDetail(blindBoxDetailBean: BlindboxDetailBean?) {
        loadsir.showSuccess()
        keyBackEnable = false
        if (blindBoxDetailBean != null) {
            this.blindBoxDetailBean = blindBoxDetailBean
            blindbox = blindBoxDetailBean.blindbox
            showUI(blindBoxDetailBean)
        }
    }

    override fun getBlindBoxVideo(blindBoxDetailBean: BlindboxDetailBean?) {

    }

    override fun delBlindBoxSuccess(we: String?) {

    }

    override fun showPageLoading() {
        loadsir.showCallback(LottieTipItem::class.java)
        keyBackEnable = true
    }

    override fun pageError(errorMsg: String?) {
        loadsir.showSuccess()
        keyBackEnable = false
    }

    /**
     * While a task is being made, back opens a confirm dialog instead of leaving. Choosing yes
     * cancels the service task and finishes the activity.
     */
    public override fun onBackPressed() {
        if (isMaking) {
            onCancelTask()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returning true consumes the key, including back, so the page cannot be left while details
     * load.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 页面加载中时拦截按键
        if (!keyBackEnable) {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    /**
     * Both the bean and its blindbox must be non-null, or the container stays empty.
     */
    private fun showUI(blindBoxDetailBean: BlindboxDetailBean?) {
        if (blindBoxDetailBean != null && blindBoxDetailBean.blindbox != null) {
            openBlindboxFragmentNew = OpenBlindBoxFragmentNew.newInstance(blindBoxDetailBean)

            showFragment(openBlindboxFragmentNew)
        }
    }

    /**
     * commitNow runs the replace synchronously before the fragment's callbacks are wired. Each of
     * the four fragment types gets an image-dialog callback. Only MakeBlindboxFragmentNew checks
     * isMaking and wires a make action that does work.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            fragment
        ).commitNow()
        if (fragment is OpenBlindBoxFragment) {
            (fragment as OpenBlindBoxFragment?)!!.onShowImageDialog {
                showImageChooseDialog()
            }
        } else if (fragment is OpenBlindBoxFragmentNew) {
            (fragment as OpenBlindBoxFragmentNew?)!!.onShowImageDialog {
                showImageChooseDialog()
            }
        } else if (fragment is MakeBlindboxFragment) {
            (fragment as MakeBlindboxFragment?)!!.onShowImageDialog {
                showImageChooseDialog()
            }
            (fragment as MakeBlindboxFragment?)!!.onMakeVideo {

            }
        } else if (fragment is MakeBlindboxFragmentNew) {
            (fragment as MakeBlindboxFragmentNew?)!!.onShowImageDialog {
                if (isMaking) {
                    showError(getString(R.string.txt_current_task_is_making))
                } else {
                    showImageChooseDialog()
                }
            }
            (fragment as MakeBlindboxFragmentNew?)!!.onMakeVideo {
                // A second make click while a task runs only shows an error; no new task or dialog
                // is created.
                if (isMaking) {
                    showError(getString(R.string.txt_current_task_is_making))
                } else {
                    // An empty or null template list leaves mCurTemplateBean null, so the task
                    // is then sent without a template.
                    mCurTemplateBean =
                        blindBoxDetailBean?.template?.takeIf { it.isNotEmpty() }?.random()
                    Logger.d(mCurTemplateBean?.thumbimage.toString())

                    run {
                        val eventParam: MutableMap<String, String> = HashMap()
                        eventParam[AnalyticsEvent.all_clicktomake_blind.id] = AnalyticsEvent.all_clicktomake_blind.period
                        eventParam[AnalyticsEvent.all_clicktomake.id] = mCurTemplateBean?.id.toString()
                        UmEventTracker.onEvent(App.instance, AnalyticsEvent.all_clicktomake, eventParam)
                    }

                    // Supported users start at once. Others get DialogPro, whose reward callback
                    // starts the same make and whose failure callback only ends loading.
                    if (UserSession.isSupported()) {
                        startMake(fragment)
                    } else {
                        var youtubeAdShow = true

                        // The ad option depends on the remaining count. For example,
                        // available_times 3 gives youtubeAdShow true and setTotalAdNum(3), while 0
                        // gives false and 0.
                        if (blindBoxDetailBean?.blindbox?.available_times!! > 0) {
                            youtubeAdShow = true
                        } else {
                            blindBoxDetailBean?.blindbox?.available_times
                            youtubeAdShow = false
                        }
                        dialogBilling = DialogPro.newInstance(youtubeAdShow)
                        dialogBilling?.setTotalAdNum(blindBoxDetailBean?.blindbox?.available_times ?: 0)
                        dialogBilling!!.obtainRewardedVideoFailed {
                            loadingComplete()
                        }
                        dialogBilling!!.obtainRewardedVideoReward {
                            startMake(fragment as MakeBlindboxFragmentNew)
                        }
                        // Uses the template's mid, or 0 when no template was picked.
                        dialogBilling!!.setSwapType(
                            if (mCurTemplateBean != null) mCurTemplateBean!!.mid else 0,
                            StepIntoMemberType.BlindBox_Pay.key
                        )
                        dialogBilling!!.setWereInto("preview")
                        // Adds the dialog into container id 0 with slide-up and slide-down
                        // animations, then makes it visible.
                        FragmentUtils.add(
                            this.supportFragmentManager, dialogBilling!!, 0, R.anim.slide_up,
                            R.anim.slide_down
                        )
                        FragmentUtils.show(dialogBilling!!)
                    }
                }
            }
        }
    }

    /**
     * Nothing is started when handleBackgroundBeforeEvent finds a busy or finished task in the
     * service; its dialog is shown instead.
     */
    private fun startMake(fragment: MakeBlindboxFragmentNew) {
        if (handleBackgroundBeforeEvent()) return

        run {
            val eventParam: MutableMap<String, String> = HashMap()
            eventParam[AnalyticsEvent.all_entertomake_blind.id] = AnalyticsEvent.all_entertomake_blind.period
            UmEventTracker.onEvent(App.instance, AnalyticsEvent.all_entertomake, eventParam)
        }

        // Set before the service starts so back presses and repeat clicks are guarded at once.
        isMaking = true
        // Holds a single entry that is null if no face path has been set.
        val pathList = arrayOf(mCurFacePath)
        val intent = Intent(this, WorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.createTask"
        intent.putExtra("extra_param_blind_key", blindBoxDetailBean?.blindbox?.id)
        intent.putExtra("extra_param_template_key", mCurTemplateBean)
        intent.putExtra("extra_param_images_key", pathList)
        // The swap type is the template's mid, or null when no template was chosen.
        intent.putExtra(
            "extra_param_swap_type",
            if (mCurTemplateBean != null) mCurTemplateBean!!.mid as Serializable else null
        )
        startService(intent)
        // The same startLoop call is repeated by onEvent for TASK_RUNNING and TASK_DOWNLOAD.
        fragment.startLoop()
    }

    /**
     * One dialog instance is reused. If it is still added, it is removed first, because showing an
     * already-added DialogFragment throws IllegalStateException.
     */
    fun showImageChooseDialog() {
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom != null && dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialogImageChooseBottom!!)
                .commitAllowingStateLoss()
        }
        dialogImageChooseBottom?.show(
            supportFragmentManager,
            DialogImageChooseBottom::class.java.simpleName
        )

        // The callback is set after show and replaced on every call. Both options log the same
        // upload event before asking the presenter.
        dialogImageChooseBottom?.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onPrimaryOption() {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.blindbox_upload)
                (presenter as BlindBoxPresenter?)?.pickImage(REQUEST_CODE_IMAGE)
            }

            override fun onSecondaryOption() {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.blindbox_upload)
                // The file name is the current millisecond time plus ".png" inside the face
                // directory, so each photo gets its own file.
                mImgFile =
                    File(FileUtils2.getBlindBoxFaceDir() + System.currentTimeMillis() + ".png")
                (presenter as BlindBoxPresenter?)?.takePhoto(mImgFile, REQUEST_TAKE_PHOTO)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored without a message.
        if (resultCode == RESULT_OK) {
            var cursorData: LocalMedia? = null
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    // The gallery picker (ImageSelectUI) returns its selection as a LocalMedia
                    // parcel under "key_result_media".
                    cursorData = if (data != null && data.hasExtra("key_result_media")) {
                        data.getParcelableExtra<LocalMedia>("key_result_media")
                    } else {
                        null
                    }
                    // Rejects a missing result, an empty real path, or a path that no longer
                    // exists, then shows an error and stops.
                    if (cursorData == null || TextUtils.isEmpty(cursorData.realPath) || !FileUtils2.isPathExists(
                            cursorData.realPath
                        )
                    ) {
                        showError(App.instance.getString(R.string.txt_get_picture_error))
                        return
                    }
                    mImagePath = cursorData.realPath
                    // Gallery images are copied first, while camera photos already sit in the face
                    // directory and are used in place.
                    onCopyImage(cursorData.realPath)
                }
                REQUEST_TAKE_PHOTO -> {
                    if (FileUtils2.isFileExists(mImgFile)) {
                        mImagePath = mImgFile.path
                        onNoCopyImage(mImgFile.path)
                    } else {
                        showError(App.instance.getString(R.string.txt_make_picture_error))
                    }
                }
            }
        }
    }

    /**
     * Processes the photo where it lies and opens the make fragment with it.
     */
    private fun onNoCopyImage(path: String) {
        NetworkUtils.processImage(path)
        mCurFacePath = path
        makeBlindboxFragmentNew = MakeBlindboxFragmentNew.newInstance(mCurFacePath, blindBoxDetailBean)
        showFragment(makeBlindboxFragmentNew)
    }

    /**
     * Copies into the face directory under a time-stamped name. On copy failure the original path
     * is used and processImage is skipped; either way the make fragment is shown.
     */
    private fun onCopyImage(path: String) {
        val sourceFile = File(path)
        val destFile =
            File(FileUtils2.getBlindBoxFaceDir() + System.currentTimeMillis() + ".png")
        if (FileUtils2.copyFileOrDir(sourceFile, destFile)) {
            NetworkUtils.processImage(destFile.path)
            mCurFacePath = destFile.path
        } else {
            mCurFacePath = path
        }
        makeBlindboxFragmentNew = MakeBlindboxFragmentNew.newInstance(mCurFacePath, blindBoxDetailBean)
        showFragment(makeBlindboxFragmentNew)
    }

    /**
     * Returns true when a dialog was shown in place of starting a new task. That happens when the
     * service's current task is in a busy state or already completed.
     */
    private fun handleBackgroundBeforeEvent(): Boolean {
        val currentTask: TemplateTask? = WorkTaskService.currentTask
        var isHandled = false
        if (currentTask != null) {
            val taskStatus: TaskState? = currentTask.state
            when (taskStatus) {
                // For these in-progress states a DialogTryAgain is shown and the call counts as
                // handled.
                TaskState.PREPARED, TaskState.CRATE_TASK, TaskState.TASK_RUNNING, TaskState.CLOSE_APNG_DIALOG, TaskState.TASK_DOWNLOAD -> {
                    val dialogTryAgain: DialogTryAgain = DialogTryAgain.newInstance()
                    dialogTryAgain.setCallback(object : DialogTryAgain.TryAgainCallback {
                        override fun onConfirm() {
                        }

                        override fun onCancel() {
                            WorkTaskService.currentTask?.templateBean
                        }
                    })
                    dialogTryAgain.show(getSupportFragmentManager(), "dialogTryAgain")
                    isHandled = true
                }
                // A completed task asks whether to view its result. Confirming opens the result
                // page only if the task has a resultPath.
                TaskState.TASK_COMPLETED -> {
                    val buttonList: kotlin.collections.ArrayList<DialogConfirm.ButtonType> =
                      ArrayList<DialogConfirm.ButtonType>()
                    buttonList.add(DialogConfirm.ButtonType.itemcancel)
                    buttonList.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(getString(R.string.txt_event_check_make_result_over),  -0x1000000)
                        .setItems(buttonList)
                        .setListener { dialog, type ->
                            dialog.dismissAllowingStateLoss()
                            if (type === DialogConfirm.ButtonType.itemsure) {
                                if (WorkTaskService.currentTask?.resultPath != null) {
                                    toSwappingResultAct(
                                        WorkTaskService.currentTask!!.resultPath, ""
                                    )
                                }
                            }
                        }
                        .build()
                        .show(supportFragmentManager, "dialog_check_complete_handle")
                    isHandled = true
                }
                else -> {}
            }
        }
        // False when there is no current task or its state is not listed above, so startMake goes
        // on.
        return isHandled
    }

    /**
     * The billing dialog is disconnected only if it was ever created by a make click.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (dialogBilling != null) {
            dialogBilling!!.disconnect()
        }
    }


    /**
     * 任务状态变化的EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskEvent2?) {
        // Null events are dropped before any state is read.
        if (event == null) {
            return
        }

        // Any exception while handling the event is printed and swallowed, so the activity stays
        // open.
        try {
            // Running and download states both keep the make fragment's loop going.
            if (TaskState.TASK_RUNNING == event.status) {
           makeBlindboxFragmentNew.startLoop()
            } else if (TaskState.TASK_DOWNLOAD == event.status) {
                makeBlindboxFragmentNew.startLoop()
            } else if (TaskState.TASK_COMPLETED == event.status) {
                // Navigation happens only when the service task has a template; the event message
                // is used as the result path.
                if (WorkTaskService.currentTask!!.templateBean != null) {
                  toSwappingResultAct(event.msg,"")
                }
            } else if (TaskState.TASK_ERROR == event.status) {
                // Errors open a dialog offering remake or cancel.
                onTaskError(event.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Remake rebuilds the task through refreshTask. Cancel goes through cancelTask, which also
     * finishes this activity.
     */
    private fun onTaskError(msgContent: String?) {
        val buttonList: kotlin.collections.ArrayList<DialogConfirm.ButtonType> =
            ArrayList<DialogConfirm.ButtonType>()
        buttonList.add(DialogConfirm.ButtonType.itemcancel)
        buttonList.add(DialogConfirm.ButtonType.itemReMake)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.generate_failed_txt),  -0x1000000)
            .setContent(msgContent, -0xdec4ae)
            .setItems(buttonList)
            .setListener { dialog, type ->
                dialog.dismissAllowingStateLoss()
                if (type === DialogConfirm.ButtonType.itemReMake) {
                    refreshTask()
                } else if (type === DialogConfirm.ButtonType.itemcancel) {
                    cancelTask()
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_make_eror")
    }

    /**
     * Choosing no only dismisses, leaving the task running and the activity open.
     */
    private fun onCancelTask() {
        val buttonList: kotlin.collections.ArrayList<DialogConfirm.ButtonType> =
            ArrayList<DialogConfirm.ButtonType>()
        buttonList.add(DialogConfirm.ButtonType.itemNo)
        buttonList.add(DialogConfirm.ButtonType.itemYes)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.txt_event_cancel_task),  -0x1000000)
            .setItems(buttonList)
            .setListener { dialog, type ->
                dialog.dismissAllowingStateLoss()
                if (type === DialogConfirm.ButtonType.itemYes) {
                    cancelTask()
                }
                dialog.dismissAllowingStateLoss()
            }
            .build()
            .show(supportFragmentManager, "dialog_cancel_task")
    }

    /**
     * Sends the cancel action to the service and then closes this screen. It also runs after the
     * result page is opened.
     */
    private fun cancelTask() {
        val intent = Intent(
            this,
            WorkTaskService::class.java
        )
        intent.action = "com.mobile.kadian.service.cancelTask"
        startService(intent)
        finish()
    }

    /**
     * Rebuilds a createTask intent from the service's current task, taking its template, images,
     * extra images and swapType rather than this activity's fields. A missing current task throws,
     * which shows an error and cancels.
     */
    private fun refreshTask() {
        try {
            makeBlindboxFragmentNew.startLoop()
            val currentTemplate: AIFaceTemplateBean =
                WorkTaskService.currentTask!!.templateBean
            val intent = Intent(
               this,
                WorkTaskService::class.java
            )
            intent.action = "com.mobile.kadian.service.createTask"
            intent.putExtra(
                "extra_param_blind_key",
                blindBoxDetailBean?.blindbox?.id
            )
            intent.putExtra(
                "extra_param_template_key",
                currentTemplate
            )
            intent.putExtra(
                "extra_param_images_key",
                WorkTaskService.currentTask
                    ?.images
            )
            // The extra-images list is only attached when the service task has one.
            if (WorkTaskService.currentTask
                    ?.moreImages != null
            ) {
                intent.putExtra(
                    "extra_param_more_images_key",
                    WorkTaskService.currentTask?.moreImages as Serializable
                )
            }
            intent.putExtra(
                "extra_param_swap_type",
                WorkTaskService.swapType
            )
            startService(intent)
        } catch (e: Exception) {
            showError(getString(R.string.task_exception))
            cancelTask()
        }
    }


    /**
     * @param videoPath
     * 进入结果页面
     */
    override fun toSwappingResultAct(videoPath: String?, suffixTag: String?) {
        try {
            // The loop is stopped before leaving, so it does not keep running behind the result
            // page.
            makeBlindboxFragmentNew.stopLoop()

            val bundle = Bundle()
            // For swapType 1 the path is posted on EventBus as AIFaceImageBase64Event and left out
            // of the bundle. Any other value sends it as video_path.
            if (WorkTaskService.swapType == 1) {
               EventBus.getDefault().post(AIFaceImageBase64Event(videoPath))
            } else {
                bundle.putString("video_path", videoPath)
            }
            // is_custom is true when the task template has no projectId.
            bundle.putSerializable(
                "is_custom",
                WorkTaskService.currentTask!!.templateBean.projectId ==  null
            )
            bundle.putSerializable("is_blind", true)
            bundle.putSerializable("suffix_tag", suffixTag)
            bundle.putSerializable("template", WorkTaskService.currentTask!!.templateBean)
            bundle.putSerializable("swap_type", WorkTaskService.swapType as Serializable?)
            bundle.putBoolean("need_crop", false)
            UserSession.startActivityWithBundle(
               this,
                AiFaceResultActivity::class.java,
                bundle,
                true
            )
            // After the result page is launched, the service task is cancelled and this activity
            // finishes.
            cancelTask()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override fun waitToComposing(taskStatus: BlindFaceResultBean?) {

    }

}
