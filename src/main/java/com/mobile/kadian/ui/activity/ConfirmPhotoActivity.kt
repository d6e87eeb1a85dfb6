/*
 * Shows the chosen photo and, when the make button is tapped, decides whether the user may start
 * processing it and on what terms. How it decides depends on makeType. For 6 (age change), the
 * presenter loads coin and free-use counts, and the reply reaches mergeGoldAndFreeNum, which
 * either watches an ad, uses a free run or asks for coins. For other types, a member or type 8
 * starts at once; anyone else first goes through checkWatchAd and the member dialog. Billing and
 * EventBus are opened in onViewCreated and released in onDestroy, and onSaveInstanceState writes
 * back the same keys that obtainData reads.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.ActivityConfirmPhotoBinding
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.util.ad.MaxInterstitialManager
import aiface.FaceAgePresenter
import aiface.MergedGoldData
import app.ai.contract.ChangeAgeView
import app.analytics.CoinConsumeViewHelper
import app.core.AppConstants
import app.core.UserSession
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.PermissionHelper
import app.files.TrackingEvent
import app.ui.requestImagePermission
import app.ui.setDelayClickListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import java.io.File

class ConfirmPhotoActivity : BaseBindingActivity<ActivityConfirmPhotoBinding, FaceAgePresenter>(), ChangeAgeView, DialogMember.PurchaseDismissListener {

    private var imgPath: String? = null
    private var styleId: String? = null
    /**
     * Used only when no age_num is supplied, and forwarded to the making screen only for makeType
     * 6.
     */
    private var age = 10 //转年龄
    /**
     * Selects the flow: 6 is age change, 7 is face swap and 8 is the first-template run; any other
     * value makes toChangeMaking start nothing.
     */
    private var makeType = 0
    /**
     * Set by the mergeGoldAndFreeNum callbacks (1 for the ad path, 0 for the free path) and sent
     * on only when makeType is 6.
     */
    private var isAd = 1 //是否看广告
    private var mFirstTemplateBean: FirstTemplateBean? = null

    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * Created on the first showVipDialog call and reused afterwards, so its purchase data and
     * callbacks come from that first call.
     */
    private var dialogMember: DialogMember? = null
    private var isCanShowAdDialog = false

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity? {
        return this
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.tilte.topTitle)
    }

    override fun inject() {
        presenter = FaceAgePresenter()
    }

    /**
     * A saved-state bundle takes precedence, and the intent is read only when that bundle is null,
     * so restored values are not overwritten by the launch extras. The method returns true only
     * when a non-empty imgPath was found.
     */
    override fun obtainData(data: Bundle?): Boolean {
        if (data != null) {
            if (data.containsKey("local_path")) {
                imgPath = data.getString("local_path", "")
            }
            if (data.containsKey("style_id")) {
                styleId = data.getString("style_id", "")
            }
            if (data.containsKey("age_num")) {
                age = data.getInt("age_num", 0)
            }
            if (data.containsKey("make_type")) {
                makeType = data.getInt("make_type", 0)
            }
            if (data.containsKey("key_first_make_template")) {
                mFirstTemplateBean = data.getSerializable("key_first_make_template") as FirstTemplateBean?
            }
        } else if (intent != null) {
            if (intent.hasExtra("local_path")) {
                imgPath = intent.getStringExtra("local_path")
            }
            if (intent.hasExtra("style_id")) {
                styleId = intent.getStringExtra("style_id")
            }
            if (intent.hasExtra("age_num")) {
                age = intent.getIntExtra("age_num", 0)
            }
            if (intent.hasExtra("make_type")) {
                makeType = intent.getIntExtra("make_type", 0)
            }
            if (intent.hasExtra("key_first_make_template")) {
                mFirstTemplateBean = intent.getSerializableExtra("key_first_make_template") as FirstTemplateBean?
            }
        }
        return !TextUtils.isEmpty(imgPath)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Paired with endConnection in onDestroy, and the same pairing holds for the EventBus
        // registration below.
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)
        EventBus.getDefault().register(this)
        val binding = this.binding
        loadPhoto(binding)
        setListener(binding)
        // Preloads the coin and free-use data with isRefresh false, so the cost view is filled
        // before the user taps.
        if (makeType == 6) {
            presenter?.loadGoldAndFreeNum(GoldConfType.AGE_CHANGE.type, makeType, false)
        }
    }

    private fun loadPhoto(binding: ActivityConfirmPhotoBinding) {
        ImageLoader.loadImageWithRadius(this, imgPath, binding.mIvPhoto, 8f)
    }

    private fun setListener(binding: ActivityConfirmPhotoBinding) {
        binding.mTvReUpload.setDelayClickListener {
            if (makeType == 8) {
                finish()
            } else {
                showImageChooseDialog()
            }
        }
        // Age change asks again with isRefresh true, and the decision is then made in
        // mergeGoldAndFreeNum. The other types go through the membership check.
        binding.llMakeNow.setDelayClickListener {
            if (makeType == 6) { //转年龄
                presenter?.loadGoldAndFreeNum(GoldConfType.AGE_CHANGE.type, makeType, true)
            } else { //换脸
                checkVip()
            }
        }
        binding.tilte.titleBackIv.setOnClickListener { finish() }
    }

    private fun checkVip() {
        // For a member, or for the first-template run (type 8), no ad or purchase check is made.
        if (UserSession.isSupported() || makeType == 8) { //会员 或者 是第一次换脸
            toChangeMaking()
        } else { //检查是否可看广告
            presenter?.checkWatchAd(makeType)
        }
    }


    /**
     * The dialog and the coin purchase screen it opens both receive a PaymentSource tagged as an
     * age-change payment.
     */
    private fun showCoinDialog() {
        DialogCoinInadequate.newInstance({
            val payment = Bundle()
            payment.putSerializable(
                "extra_payment_source_key",
                PaymentSource(
                    fromType = StepIntoMemberType.ChangeAge_Pay.key,
                    isNewUser = UserSession.isNewUser()
                )
            )
            UserSession.startActivityWithBundle(this@ConfirmPhotoActivity, CoinMainActivity::class.java, payment, true)
        }, PaymentSource(
            fromType = StepIntoMemberType.ChangeAge_Pay.key,
            isNewUser = UserSession.isNewUser()
        )
        ).show(supportFragmentManager, "DialogCoinInadequate")
    }

    /**
     * 会员续费弹窗
     */
    private fun showRetentionVip(bean: ComboBeans.ComboBean?) {
        // A dismissed member dialog can report a null package, and in that case no retention
        // dialog is shown.
        if (bean == null) {
            return
        }
        val vip = DialogRetentionVip()
        val arguments = Bundle()
        arguments.putSerializable("input", bean)
        vip.setArguments(arguments)
        vip.show(supportFragmentManager, "dialogRetentionVip")
    }

    private fun showVipDialog(adTime: Int, sumTime: Int) {
        if (dialogMember == null) {
            // Values are passed by position: the total and ad counts, a type of 6 for age change
            // or 7 otherwise, and a pay tag that follows the same split.
            val purchaseEventPoint = PurchaseEventPoint(
                sumTime,
                adTime,
                if (makeType == 6) 6 else 7,
                null,
                null,
                null,
                null,
                if (makeType == 6) AppConstants.changeAgePayTag else AppConstants.magic3DAvatarPayTag,
                "changeAge"
            )
            // The first lambda starts making after the member dialog's ad or purchase succeeds,
            // and the second one clears the loading state.
            dialogMember = DialogMember.newInstance(purchaseEventPoint, interstitialManager, {
                toChangeMaking()
            }) {
                loadingComplete()
            }
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * 进入制作
     */
    private fun toChangeMaking() {
        // Copies the path into a local value so it can be null-checked once; no path means nothing
        // starts.
        val localPath = imgPath
        if (localPath != null) {
            if (makeType == 6 || makeType == 7) { //换脸或者转年龄
                val args = Bundle()
                args.putString("local_path", localPath)
                if (makeType == 6) { //判断是不是转年龄做参数传递
                    args.putInt("is_ad", isAd)
                    args.putInt("age_num", age)
                    args.putInt("make_type", 6)
                } else {
                    args.putString("style_id", styleId)
                    args.putInt("make_type", 7)
                }
                UserSession.startActivityWithBundle(this, ChangeAgeMakingActivity::class.java, args, true)
            } else if (makeType == 8) {
                onStatis(TrackingEvent.first_photo_make.eventId)
                val imgPaths = arrayOf(localPath)
                val intent = Intent(this, WorkTaskService::class.java)
                intent.action = "com.mobile.kadian.service.createTask"
                intent.putExtra("extra_param_template_key", mFirstTemplateBean?.template)
                intent.putExtra("extra_param_images_key", imgPaths)
                intent.putExtra("extra_param_swap_type", mFirstTemplateBean?.template?.mid)
                startService(intent)
                UserSession.startActivityForCode(this, AiFaceFirstMakingActivity::class.java, null, false, 10000)
            }
        }
    }

    private fun toTakePicture() {
        PermissionHelper.requestPermissions(this, Manifest.permission.CAMERA) { granted ->
            if (granted) { // 权限被授予
                // The file name is a millisecond timestamp inside the camera folder, and mImgFile
                // is kept so onActivityResult can check whether the photo was actually written.
                mImgFile = File(FileUtils2.cameraChangeFaceDir + System.currentTimeMillis() + ".png")
                presenter!!.requestCameraPermission(mImgFile, REQUEST_TAKE_PHOTO)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A failure here is only printed, so if it happens, super is skipped and the state may go
        // unsaved.
        try {
            outState.putString("local_path", imgPath)
            outState.putString("style_id", styleId)
            outState.putInt("age_num", age)
            outState.putInt("make_type", makeType)
            outState.putSerializable("key_first_make_template", mFirstTemplateBean)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getGoldNum(result: CurrentGoldBean, isRefresh: Boolean) {
    }

    /**
     * 整理套餐数据
     * @param mergedData 储存金币数量，以及类型对应需要消耗的数量
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isRefresh: Boolean) {
        val gold = mergedData.goldResult
        val free = mergedData.freeResult
        val goldNum = gold.gold_num
        val typeUseNum = gold.type_use_num
        // If the server sends no per-type cost, nothing is bound and none of the callbacks below
        // run. Otherwise the first entry's use_num is the price. For example, gold_num 50 with
        // use_num 30 leaves enough coins.
        if (typeUseNum.isNotEmpty()) {
            val typeGoldNum = typeUseNum[0].use_num
            // The three callbacks are, in order, the ad path (member dialog with the ad count and
            // total), the free path (make now) and the path for too few coins (coin dialog).
            CoinConsumeViewHelper.instance.bindFreeAdState(goldNum, typeGoldNum, binding.tvConsumeCoin, free, { adTime: Int, total: Int ->
                loadingComplete()
                isAd = 1// 看广告
                showVipDialog(adTime, total)
            }, {
                isAd = 0// 不看广告
                loadingComplete()
                toChangeMaking()
            }, {
                loadingComplete()
                showCoinDialog()
            }, isRefresh)
        }
    }

    /**
     * A null reply shows nothing, while a failed call still opens the member dialog with zero
     * counts.
     */
    override fun checkWatchAdSuccess(result: CheckWatchAdBean?) {
        if (result != null) {
            showVipDialog(result.ad_num, result.total)
        }
    }

    override fun checkWatchAdFail() {
        showVipDialog(0, 0)
    }

    /**
     * 会员弹窗关闭后显示挽留弹窗
     */
    override fun onDialogDismissed(bean: ComboBeans.ComboBean?) {
        showRetentionVip(bean)
    }

    /**
     * 挽留策略事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        // Records whether the ad dialog may show, and opens the retention offer only when the
        // event carries a package.
        if (event == null) {
            return
        }
        isCanShowAdDialog = event.isCanShowAdDialog
        val retentionComb = event.retentionComb
        if (retentionComb != null) {
            showRetentionVip(retentionComb)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {// 获取金币套餐信息,刷新界面
        // After a VIP change, coin and free-use data are reloaded with isRefresh false, so the
        // view is refreshed without starting the make flow.
        lifecycleScope.launch {
            presenter?.loadGoldAndFreeNum(GoldConfType.AGE_CHANGE.type, makeType, false)
        }
    }

    var dialogImageChooseBottom: DialogImageChooseBottom? = null
    var mImgFile: File? = null
    fun showImageChooseDialog() {
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        // A fragment that is already added cannot be shown again, so it is removed first. Using
        // commitAllowingStateLoss lets this run even after state has been saved.
        if (dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialogImageChooseBottom!!).commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(supportFragmentManager, DialogImageChooseBottom::class.java.simpleName)
        // The callback is attached after show, and each time the dialog opens, so it always points
        // at the current activity.
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onStart() {
            }

            override fun onPrimaryOption() {
                requestImagePermission(this@ConfirmPhotoActivity, this@ConfirmPhotoActivity)
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }

            override fun dismissDialog() {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingService.endConnection()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled, so a cancelled pick or photo leaves the current image
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    // The camera may return OK without writing the file, so the file's existence
                    // is checked before it replaces imgPath.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        imgPath = mImgFile!!.path
                        loadPhoto(binding)
                    } else {
                        showError(App.getContext().getString(R.string.newToVip_error_no_path))
                    }
                }

                // The first-template progress screen finished, so this screen passes OK back to
                // its own caller and closes.
                10000 -> {
                    setResult(RESULT_OK)
                    finish()
                }

                REQUEST_CODE_IMAGE -> {
                    val path: String? = data?.getParcelableExtra<LocalMedia>("key_result_media")?.let { media ->
                        val file = if (PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed) UriUtils.uri2File(Uri.parse(media.availablePath)) else {
                            File(media.availablePath)
                        }
                        file?.path
                    }
                    if (path != null) {
                        imgPath = path
                        loadPhoto(binding)
                    } else {
                        showError(App.getContext().getString(R.string.Error_format_file))
                    }
                }
            }
        }
    }

    /**
     * These request codes separate gallery and camera results in onActivityResult, and 10000 is
     * used inline for the progress screen.
     */
    companion object {
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102
    }

}
