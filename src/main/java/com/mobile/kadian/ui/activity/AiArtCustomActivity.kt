/*
 * Lets the user pick or shoot a photo, choose a keyword prompt and a style, set a strength value
 * with a seek bar, and submit an AI painting task through AiFacePresenter3. onViewCreated builds
 * the two horizontal lists, wires the listeners and asks the presenter for the anime config, which
 * comes back through animeConfig to fill those lists. mImagePath is the shared state: the gallery
 * and camera results set it, changePhoto renders it, and the start button and toCreateTask read
 * it. Users for whom UserSession.isSupported() is false go through checkWatchAd first, and its
 * result opens a billing dialog whose rewarded video can start the task. Retention dialogs arrive
 * through an EventBus event or the popup callbacks.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdPlacementConfig
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.databinding.ActivityAiArtCustomBinding
import com.mobile.kadian.http.bean.AiAnimeConfig
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.Keyword
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.Style
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AnimeKeywordsAdapter
import com.mobile.kadian.ui.adapter.AnimeStyleAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.ui.dialog.DialogRetentionAd
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.blankj.utilcode.util.FragmentUtils
import prefs.PreferenceStore
import app.ai.contract.AiResultView
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.PermissionHelper
import app.files.TemplateHelper
import app.files.UmEventTracker
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.requestImagePermission
import aiface.AiFacePresenter3

/**
 * Implements AiResultView so the presenter can report back through animeConfig, aiPaintingCreate,
 * the checkWatchAd and popup callbacks, and imageUpload. The same OnItemClickListener serves both
 * adapters, and onItemClick tells them apart by the adapter's type.
 */
class AiArtCustomActivity : BaseBindingActivity<ActivityAiArtCustomBinding, AiFacePresenter3>(),
    AiResultView, OnItemClickListener {

    companion object {
        /**
         * Both request codes are matched in onActivityResult. REQUEST_TAKE_PHOTO is also passed to
         * the presenter when the camera is started.
         */
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102
    }

    /**
     * The file the camera is asked to write into. It is created in toTakePicture before capture
     * and checked when REQUEST_TAKE_PHOTO returns.
     */
    private var mImgFile: File? = null
    /**
     * Null or empty means no photo is chosen: the start button then refuses, and changePhoto shows
     * the add-picture state.
     */
    private var mImagePath: String? = null
    private var dialogBilling: DialogPro? = null
    /**
     * Set only by RetentionStrategyEvent. It gates the rewarded-ad retention dialog in both
     * showRetentionAd and getPopupInfoFailed.
     */
    private var isCanShowAdDialog = false
    private var keywordsAdapter: AnimeKeywordsAdapter? = null
    private var styleAdapter: AnimeStyleAdapter? = null
    /**
     * Starts at 2 and is replaced by the model_id of whichever style is tapped. It becomes null if
     * the tapped item is not a Style, and it is passed unchanged to startAiPainting.
     */
    private var modelId: Int? = 2
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    /**
     * Null when ads are not allowed. The billing and retention dialogs receive it as it stands.
     */
    private var interstitialManager: MaxInterstitialManager? = null
    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.title.topTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.all_ffffff)
            .init()
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // takeIf on the activity yields null when AppFlags forbids ads, so no manager is built in
        // that case.
        interstitialManager =
            takeIf { AppFlags.getInstance().isAdAllowed() }?.let { MaxInterstitialManager(this) }

        // Registration is what lets retainEvent receive events. It is undone in onDestroy.
        EventBus.getDefault().register(this)
        binding.apply {
            title.titleTemplateNameTv.text = getString(R.string.app002)
            initKeywordsRv(binding)
            initStyleRv(binding)
            initListener(binding)
            // mImagePath is still null at this point, so this shows the empty add-picture state.
            changePhoto()
        }
        // Requested after both adapters exist, so animeConfig has lists to fill when the result
        // arrives.
        presenter?.loadAnimeConfig()
    }

    /**
     * Delivered on the main thread, which lets it show dialogs directly. A combo in the event
     * opens the VIP retention dialog; without one, the rewarded-ad retention dialog is tried
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        event ?: return
        isCanShowAdDialog = event.isCanShowAdDialog
        event.retentionComb?.let {
            showRetentionVip(it)
        } ?: showRetentionAd()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // dialogBilling is only non-null if showVipDialog has run at least once.
        dialogBilling?.disconnect()
    }

    private fun initListener(binding: ActivityAiArtCustomBinding) {
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.mIvAddPic.setOnClickListener {
            showImageChooseDialog()
        }
        binding.mIvDelPic.setOnClickListener {
            // Clearing the path returns the screen to the add-picture state. mImgFile is left as
            // it was.
            mImagePath = null
            changePhoto()
        }
        binding.mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows the raw progress value, which is the same number toCreateTask later sends.
                binding.mTvProgress.text = "$progress"
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })
        binding.mEtKeywords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon is visible only while the field holds at least one character.
                if (editable?.length!! > 0) {
                    binding.mIvKeywordDelete.visibility = View.VISIBLE
                } else {
                    binding.mIvKeywordDelete.visibility = View.GONE
                }
            }
        })
        binding.mIvKeywordDelete.setOnClickListener {
            binding.mEtKeywords.setText("")
        }
        // The start flow is: require a photo, log the click event, then either create the task
        // straight away or ask the presenter whether an ad may be watched. That answer returns
        // through checkWatchAdSuccess or checkWatchAdFail.
        binding.mTvStart.setOnClickListener {
            if (TextUtils.isEmpty(mImagePath)) {
                showError(getString(R.string.new003))
                return@setOnClickListener
            }
            val map = HashMap<String, String>()
            map[AnalyticsEvent.all_clicktomake_aiAnime.id] =
                AnalyticsEvent.all_clicktomake_aiAnime.period
            UmEventTracker.onEvent(
                App.instance, AnalyticsEvent.all_clicktomake, map
            )
            if (UserSession.isSupported()) {
                toCreateTask()
            } else {
                presenter?.checkWatchAd(0)
            }
        }
    }

    /**
     * Creates a new manager with MaxInterstitialManager.create rather than reusing
     * interstitialManager. It shows the interstitial for the configured id only if one is ready,
     * and its completion callback does nothing.
     */
    private fun loadTopOnInterstialAd(spotId: String) {
        MaxInterstitialManager.create(this).showAdIfReady(AdPlacementConfig.getInterstitialAdId())
        {

        }

    }

    /**
     * Horizontal keyword list. It starts empty until animeConfig supplies the data, and taps are
     * routed to onItemClick.
     */
    private fun initKeywordsRv(binding: ActivityAiArtCustomBinding) {
        binding.mRvKeywords.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        keywordsAdapter = AnimeKeywordsAdapter(ArrayList())
        binding.mRvKeywords.adapter = keywordsAdapter
        keywordsAdapter?.setOnItemClickListener(this)
    }

    private fun initStyleRv(binding: ActivityAiArtCustomBinding) {
        binding.mRvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        styleAdapter = AnimeStyleAdapter(ArrayList())
        binding.mRvStyle.adapter = styleAdapter
        styleAdapter?.setOnItemClickListener(this)
    }

    /**
     * Toggles the add, delete and preview views from mImagePath and loads the preview with a
     * corner radius of 4.
     */
    private fun changePhoto() {
        if (TextUtils.isEmpty(mImagePath)) {
            binding.mIvAddPic.visibility = View.VISIBLE
            binding.mIvDelPic.visibility = View.GONE
            binding.mIvPic.visibility = View.GONE
        } else {
            binding.mIvAddPic.visibility = View.GONE
            binding.mIvDelPic.visibility = View.VISIBLE
            binding.mIvPic.visibility = View.VISIBLE
            ImageLoader.loadImageWithRadius(this, mImagePath, binding.mIvPic, 4f)
        }
    }


    /**
     * The remaining free count is stored as a string. For example, "3" parses to 3 and shows the
     * dialog, and a reward then writes "2" and starts the task. A value of "0" or below shows
     * nothing. A non-numeric value throws during parsing, is swallowed by the catch, and also
     * shows nothing.
     */
    private fun showRetentionAd() {
        try {
            Logger.g("是否有免费次数：$isCanShowAdDialog")
            if (isCanShowAdDialog) {
                val cancel =
                    PreferenceStore.getInstance().getString("CHANGE_FACE_NUM_CANCEL_PURCHASE", "0")
                var ad = Integer.parseInt(cancel)
                if (ad > 0) {
                    Logger.d("展示广告弹窗,看了广告记得减次数")
                    val dialogRetentionAd = DialogRetentionAd.create(interstitialManager)
                    dialogRetentionAd.obtainRewardedVideoFailed {
                        loadingComplete()
                    }
                    dialogRetentionAd.obtainRewardedVideoReward {
                        // The decrement acts on the captured local copy, so each further reward
                        // from the same dialog lowers the stored count by one more.
                        --ad
                        PreferenceStore.getInstance()
                            .put(
                                "CHANGE_FACE_NUM_CANCEL_PURCHASE",
                                ad.toString()
                            )
                        toCreateTask()
                    }
                    dialogRetentionAd.show(supportFragmentManager, "dialogRetentionAd")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Removes every fragment in supportFragmentManager first, so any open dialog there closes. The
     * first argument is true only when ad_num is above 0. A reward from the rewarded video starts
     * the task; a failure only ends the loading state. The dialog is kept in dialogBilling so
     * onDestroy can disconnect it.
     */
    private fun showVipDialog(ad_num: Int, total: Int) {
        FragmentUtils.removeAll(supportFragmentManager)
        val dialog = DialogPro.newInstance(ad_num > 0, 9, interstitialManager)
        dialogBilling = dialog
        dialog.setTotalAdNum(total)
        val payType = StepIntoMemberType.AiAnimeCustom_Pay.key
        dialog.setSwapType(4, payType)
        dialog.obtainRewardedVideoFailed {
            loadingComplete()
        }
        dialog.obtainRewardedVideoReward {
            toCreateTask()
        }
        // Added with container id 0 and the slide-up and slide-down animations, then shown
        // explicitly.
        FragmentUtils.add(
            supportFragmentManager,
            dialog,
            0,
            com.mobile.kadian.R.anim.slide_dialog_dialog_up,
            com.mobile.kadian.R.anim.slide_dialog_dialog_down
        )
        FragmentUtils.show(dialog)
    }

    /**
     * The combo is passed to the dialog as the serializable "input" argument.
     */
    private fun showRetentionVip(comb: ComboBeans.ComboBean) {
        val dialogRetentionVip = DialogRetentionVip()
        val bundle = Bundle()
        bundle.putSerializable("input", comb)
        dialogRetentionVip.arguments = bundle
        dialogRetentionVip.show(supportFragmentManager, "dialogRetentionVip")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick or capture changes nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    // The chosen LocalMedia is read from the "key_result_media" extra. If the
                    // extra is missing, the run branch below shows the error.
                    var aaa = data?.takeIf { data.hasExtra("key_result_media") }
                        ?.getParcelableExtra<LocalMedia>("key_result_media")
                    aaa?.let {
                        // A content URI that was neither cut nor compressed is converted to a File
                        // through UriUtils. Any other availablePath is treated as a file path
                        // directly.
                        val file =
                            if (PictureMimeType.isContent(it.availablePath) && !it.isCut && !it.isCompressed) UriUtils.uri2File(
                                Uri.parse(it.availablePath)
                            ) else File(it.availablePath)
                        if (file == null) {
                            showError(App.instance.getString(R.string.topon017))
                            return@let
                        }
                        mImagePath = file.path
                        changePhoto()
                        // Once the photo is set, TemplateHelper.showAlbumAd decides whether the
                        // interstitial callback runs.
                        TemplateHelper.showAlbumAd {
                            loadTopOnInterstialAd("TOPON_PLACEMENT_ID")
                        }
                    } ?: kotlin.run {
                        showError(App.instance.getString(R.string.topon017))
                    }
                }
                //拍照成功之后
                REQUEST_TAKE_PHOTO -> {
                    // The camera is expected to have written into mImgFile. If the file is absent,
                    // the editing035 error is shown and the path stays as it was.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        mImagePath = mImgFile!!.path
                        changePhoto()
                        TemplateHelper.showAlbumAd {
                            loadTopOnInterstialAd("TOPON_PLACEMENT_ID")
                        }
                    } else {
                        showError(App.instance.getString(R.string.editing035))
                    }
                }
            }
        }
    }

    /**
     * Reuses a single dialog instance. If it is already added, it is removed with
     * commitAllowingStateLoss before being shown again. The callback is attached after show: the
     * primary option requests gallery permission and the secondary option opens the camera.
     */
    fun showImageChooseDialog() {
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialogImageChooseBottom!!)
                .commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(
            supportFragmentManager,
            DialogImageChooseBottom::class.java.simpleName
        )
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onStart() {
            }

            override fun onPrimaryOption() {
                requestImagePermission(this@AiArtCustomActivity, this@AiArtCustomActivity)
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }

            override fun dismissDialog() {

            }

        })
    }

    /**
     * Runs only when camera permission is granted. The photo file is named with the current
     * millisecond timestamp and a .png extension inside the default output directory.
     */
    private fun toTakePicture() {
        PermissionHelper.requestPermissions(this, Manifest.permission.CAMERA) { result ->
            if (result) {
                mImgFile =
                    File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
                presenter!!.requestCameraPermission(
                    mImgFile,
                    REQUEST_TAKE_PHOTO
                )
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled along with the activity. Callers are
     * the start button and the rewarded-video callbacks. It logs the enter event and then sends
     * the current photo path, keyword text, seek bar progress and modelId. Any exception is only
     * printed.
     */
    fun toCreateTask() {
        lifecycleScope.launch {
            try {
                val map = HashMap<String, String>()
                map[AnalyticsEvent.all_entertomake_aiAnime.id] =
                    AnalyticsEvent.all_entertomake_aiAnime.period
                UmEventTracker.onEvent(
                    App.instance, AnalyticsEvent.all_entertomake, map
                )
                binding.mEtKeywords.let {
                    val keyword = it.text.toString()
                    val seekProgress = binding.mSeekBar.progress
                    presenter?.startAiPainting(mImagePath, keyword, seekProgress, modelId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A keyword tap copies its desc into the text field and moves the cursor to the end, and the
     * TextWatcher then updates the clear icon. A style tap only updates modelId.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is AnimeKeywordsAdapter) {
            adapter.selectItem(position)
            val data = keywordsAdapter?.data?.get(position)
            val desc = if (data is Keyword) {
                data.desc ?: ""
            } else {
                ""
            }
            binding.mEtKeywords.apply {
                setText(desc)
                setSelection(desc.length)
            }
        } else if (adapter is AnimeStyleAdapter) {
            adapter.selectItem(position)
            val data = styleAdapter?.data?.get(position)
            modelId = if (data is Style) {
                data.model_id
            } else {
                null
            }
        }
    }

    /**
     * setList replaces any earlier items. The "none" style is inserted at index 0 afterwards, so
     * each server style appears one position later in the list. A null config leaves both lists
     * unchanged.
     */
    override fun animeConfig(animeConfig: AiAnimeConfig?) {
        animeConfig?.let {
            keywordsAdapter?.setList(it.keywords)
            styleAdapter?.setList(it.style)
            val noStyle = Style("", 2, getString(R.string.str_none), -1, true)
            styleAdapter?.addData(0, noStyle)
        }
    }

    /**
     * Logs the completion event. Unsupported users also have the painting config refreshed with
     * WorkTaskService.swapFlag. It sets AppConstants.vipLocked and opens a state dialog with an
     * empty bottom label, whose top button opens AiArtListActivity.
     */
    override fun aiPaintingCreate() {
        val map = HashMap<String, String>()
        map[AnalyticsEvent.all_complete_aiAnime.id] =
            AnalyticsEvent.all_complete_aiAnime.period
        UmEventTracker.onEvent(
            App.instance, AnalyticsEvent.all_complete, map
        )
        if (!UserSession.isSupported()) {
            presenter?.fetchAiPaintingConfig(WorkTaskService.swapFlag)
        }
        AppConstants.vipLocked = true
        DialogCustomTemplateStateBean().apply {
            title = getString(R.string.editing032)
            content = getString(R.string.sticker009)
            topBtnStr = getString(R.string.app005)
            bottomBtnStr = ""

        }.let {
            DialogCustomTemplateState.newInstance(it)
                .setCallback(object : DialogCustomTemplateState.DialogCallback {
                    override fun onTopButtonClick() {
                        UserSession.startActivityNoBundle(
                            this@AiArtCustomActivity,
                            AiArtListActivity::class.java,
                            true
                        )
                    }

                    override fun onBottomButtonClick() {
                    }
                }).show(supportFragmentManager, "DialogCustomTemplateState")
        }
    }

    /**
     * A null bean opens nothing. The failure path instead opens the billing dialog with zero for
     * both counts.
     */
    override fun checkWatchAdSuccess(bean: CheckWatchAdBean?) {
        bean?.let {
            showVipDialog(it.ad_num, it.total)
        }
    }

    override fun checkWatchAdFail() {
        showVipDialog(0, 0)
    }

    /**
     * A null or empty list shows nothing. Otherwise the retention dialog is built the same way as
     * in showRetentionVip.
     */
    override fun getPopupInfo(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val pops = list as List<PopuBean>?
        if (!pops.isNullOrEmpty()) {
            // Only the first combo of the first popup is offered. If combos is null or empty, the
            // dialog still opens, with a null "input" argument.
            var comb = pops[0].combos?.firstOrNull()
            Logger.d("展示首次低价周套餐")
            val dialogRetentionVip = DialogRetentionVip()
            val bundle = Bundle()
            bundle.putSerializable("input", comb)
            dialogRetentionVip.arguments = bundle
            dialogRetentionVip.show(supportFragmentManager, "dialogRetentionVip")
        }
    }

    /**
     * Repeats the showRetentionAd logic and shares the same stored counter key, so rewards from
     * either path draw from one count.
     */
    override fun getPopupInfoFailed() {
        try {
            Logger.g("是否有免费次数：$isCanShowAdDialog")
            if (isCanShowAdDialog) {
                val cancel =
                    PreferenceStore.getInstance().getString("CHANGE_FACE_NUM_CANCEL_PURCHASE", "0")
                var ad = Integer.parseInt(cancel)
                if (ad > 0) {
                    Logger.d("展示广告弹窗,看了广告记得减次数")
                    val dialogRetentionAd = DialogRetentionAd.create(interstitialManager)
                    dialogRetentionAd.obtainRewardedVideoFailed {
                        loadingComplete()
                    }
                    dialogRetentionAd.obtainRewardedVideoReward {
                        --ad
                        PreferenceStore.getInstance()
                            .put(
                                "CHANGE_FACE_NUM_CANCEL_PURCHASE",
                                ad.toString()
                            )
                        toCreateTask()
                    }
                    dialogRetentionAd.show(supportFragmentManager, "dialogRetentionAd")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The uploaded image URL is only logged; nothing else is done with it.
     */
    override fun imageUpload(url: String) {
        Logger.d(url)
    }
}
