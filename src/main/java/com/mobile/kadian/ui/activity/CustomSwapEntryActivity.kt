/*
 * Runs the entry screen for a custom face-swap upload: it plays a sample video, shows a
 * language-specific instruction image and asks GoldPresenter for the coin balance and free-use
 * state. Until that first gold response arrives, the upload button does nothing. After it,
 * CoinConsumeViewHelper decides whether tapping upload opens the member dialog, the coin shortage
 * dialog or the video picker. A picked video returns through onActivityResult under request code
 * 10000, which moves on to the DIY swap list. EventBus purchase events and the billing connection
 * are opened in onViewCreated and closed in onDestroy.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import billing.BillingService
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.DiySwapSourceType
import com.mobile.kadian.bean.teevent.diySwapSourceType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.databinding.ActivityCustomSwapEntryBinding
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomSwapExample
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.exo.ExoplayerProxy
import app.core.AppConstants
import app.core.UserSession
import app.files.ImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.CoinConsumeViewHelper
import app.storage.LocalDataStore
import app.ai.contract.HomeView
import com.blankj.utilcode.util.SPUtils
import org.greenrobot.eventbus.EventBus
import aiface.GoldPresenter
import aiface.MergedGoldData

class CustomSwapEntryActivity : BaseBindingActivity<ActivityCustomSwapEntryBinding, GoldPresenter>(), HomeView {

    /**
     * Coin balance copied from the last getGoldNum call.
     */
    private var goldNum: Int = 0

    /**
     * Per-use cost from the first type_use_num entry; it stays 0 when that list is empty.
     */
    private var useNum: Int = 0

   /**
    * Stays false until getGoldNum or mergeGoldAndFreeNum runs, so the upload button ignores taps
    * made before the gold state has loaded.
    */
   private var canClick:Boolean=false

    /**
     * Created lazily in showVipDialog and reused, so repeat taps show the same dialog instance.
     */
    private var dialogMember: DialogMember? = null


   private var sourceType: DiySwapSourceType = DiySwapSourceType.default_source
   /**
    * Raw entry code read in obtainData; trackSourceType maps it to sourceType.
    */
   private var sourceInt: Int = 0

    /**
     * The key carries the entry code both in the launching Intent and in the Bundle this screen
     * builds when it restarts itself from checkCustomList.
     */
    companion object{
        const val KEY_DIY_SWAP_HOME_ENTRY = "KEY_DIY_SWAP_HOME_ENTRY"
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .navigationBarColor(R.color.color_4231bd)
            .init()
    }

    override fun inject() {
        presenter = GoldPresenter();
    }

    override fun obtainData(bundle: Bundle?) :Boolean{
        // A non-null bundle wins: its value is used, defaulting to 0 when the key is absent. The
        // intent extra is read only when bundle is null.
        sourceInt = bundle?.getInt(KEY_DIY_SWAP_HOME_ENTRY, 0) ?: intent.getIntExtra(KEY_DIY_SWAP_HOME_ENTRY, 0)
        return super.obtainData(bundle)
    }


    override fun getViewContext(): FragmentActivity = this

    override fun onViewCreated() {
        // Registration with EventBus happens here, before the first gold refresh, so purchase
        // events that arrive while the screen is open also refresh the coin state.
        super.onViewCreated()
        BillingService.startConnection(this)
        showIvDes()
        trackSourceType()
        teDiySwapEvent(DiySwapActionType.diy_show)
        EventBus.getDefault().register(this)
        initPlayer()
        showSupportLongVideo(binding)
        // The first refresh passes false as the second argument, while the upload tap passes true.
        // mergeGoldAndFreeNum forwards its own response flag to the consumption binder.
        presenter?.refreshGoldInfo(GoldConfType.CUSTOM_SWAP.type, false)

        binding.mIvBack.setOnClickListener {
            finish()
        }
        // Taps are dropped while canClick is false. Once it is true, each tap logs the upload
        // event and asks again for the gold state rather than acting on cached values.
        binding.mLLUpload.setOnClickListener {
            if (canClick) {
                teDiySwapEvent(DiySwapActionType.diy_upload)
                presenter?.refreshGoldInfo(
                    GoldConfType.CUSTOM_SWAP.type,
                    true
                )
            }
        }


        binding.mIvTips.setOnClickListener {
            showExampleDialog()
        }
        // The preference defaults to true, so the example dialog opens on the very first visit
        // only; writing false afterward suppresses it on later visits.
        if (SPUtils.getInstance().getBoolean("is_first_into_custom", true)) {
            showExampleDialog()
            SPUtils.getInstance().put("is_first_into_custom", false)
        }
    }
    private fun trackSourceType(){
        // Codes 1, 2 and 3 map to banner, button and save-result sources. Any other value,
        // including the 0 used when the key is missing, falls back to default_source.
        sourceType = when (sourceInt) {
            1 -> {
                DiySwapSourceType.home_banner
            }
            2 -> {
                DiySwapSourceType.home_button
            }
            3-> {
                DiySwapSourceType.save_result
            }
            else -> {
                DiySwapSourceType.default_source
            }

        }

    }

    private fun initPlayer(){
        try {
            var mUrl = "http://cdn.example/media/default/2404/23/1713857926_88w37bKBrG.mp4"
            // Chinese and Traditional Chinese locales get a different sample clip; all other
            // locales use the first URL.
            if(AppConstants.isTraditionalChinese() || AppConstants.isChinese()){
                mUrl = "http://cdn.example/media/default/2404/25/1714030560_fEeeBpHaAP.mp4"
            }
            // ExoplayerProxy is tied to this activity's lifecycle as an observer. If setup throws,
            // the error is printed and the screen carries on without video.
            lifecycle.addObserver(ExoplayerProxy(this, binding.mVideoView, mUrl))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 支持多大长度的视频
     */
    private fun showSupportLongVideo(binding:ActivityCustomSwapEntryBinding) {
        try{
            val minuteStr = LocalDataStore.instance.diyVideoDuration
            // For example, "5" gives lm = 5, so the label shows 5 and is visible. "1" hides the
            // label, though its text is still set. A non-numeric string throws
            // NumberFormatException and the catch hides the label.
            val lm = minuteStr.toInt()
            binding.tvUploadMinute.visibility = if (lm > 1) View.VISIBLE else View.GONE
            binding.tvUploadMinute.text = getString(R.string.text_diy_support_long_video, lm.toString())
        } catch (e:Exception){
            binding.tvUploadMinute.visibility = View.GONE
            e.printStackTrace()
        }
    }


    private fun showIvDes(){
        //Instructions
        val drawableMid = if (AppConstants.isTraditionalChinese()) {
            "http://cdn.example/media/default/2404/23/1713854158_Xn3QQ8aNJJ.png"
        } else if (AppConstants.isKorean()) {
            "http://cdn.example/media/default/2404/23/1713854273_MEFydYnQcf.png"
        } else if (AppConstants.isJapanese()) {
            "http://cdn.example/media/default/2404/23/1713854303_NmP6bs5Qyj.png"
        } else if (AppConstants.isThai()) {
            "http://cdn.example/media/default/2404/23/1713854402_rzC4tEQbGh.png"
        } else if (AppConstants.isSpanish()) {
            "http://cdn.example/media/default/2404/23/1713854497_e3jKHiaEwi.png"
        } else if (AppConstants.isPortuguese()) {
            "http://cdn.example/media/default/2404/23/1713854535_K5BpiCJp23.png"
        } else if (AppConstants.isTurkish()) {
            "http://cdn.example/media/default/2404/23/1713854564_PYTF3mQehW.png"
        } else if (AppConstants.isGerman()) {
            "http://cdn.example/media/default/2404/23/1713854609_tmEaReJMWb.png"
        } else if (AppConstants.isVietnamese()) {
            "http://cdn.example/media/default/2404/23/1713854685_6S8M5BKSJz.png"
        } else if (AppConstants.isIndonesian()) {
            "http://cdn.example/media/default/2404/23/1713854718_x4TAZnjWGT.png"
        } else if (AppConstants.isFrench()) {
            "http://cdn.example/media/default/2404/23/1713854751_EYJxwC7HMH.png"
        } else {
            "http://cdn.example/media/default/2404/23/1713854101_2rYewAnPDt.png"
        }
        ImageLoader.loadImage(this, drawableMid, binding.ivDes)
    }


    /**
     * Both the dialog and its confirm action get a PaymentSource tagged DefineTemplate_Pay.
     * Confirming opens CoinMainActivity with that source under "extra_payment_source_key".
     */
    private fun showCoinDialog(){
        DialogCoinInadequate.newInstance(
            {
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_payment_source_key",
                    PaymentSource(
                        fromType = StepIntoMemberType.DefineTemplate_Pay.key,
                        isNewUser = UserSession.isNewUser()
                    )
                )

                UserSession.startActivityWithBundle(this, CoinMainActivity::class.java, bundle, true)
            },
            PaymentSource(
                fromType = StepIntoMemberType.DefineTemplate_Pay.key,
                isNewUser = UserSession.isNewUser()
            )
        )
            .show(supportFragmentManager, "DialogCoinInadequate")
    }

    /**
     * 示例弹窗
     */
    private fun showExampleDialog() {
        val dialogCustomSwapExample = DialogCustomSwapExample()
        // The upload action is empty, so the example dialog only informs and never starts an
        // upload.
        dialogCustomSwapExample.setUploadAction {
        }
        dialogCustomSwapExample.show(supportFragmentManager, "dialogCustomSwapExample")
    }

    private fun showVipDialog() {
        if (dialogMember == null) {
            dialogMember =
                DialogMember.newInstance(PurchaseEventPoint(0, 0, 5, null, null, null, null, AppConstants.defineTemplatePayTag, "diy_swap"))
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }


    private fun uploadFile() {
        // Request code 10000 must match the check in onActivityResult, or a successful pick would
        // not advance to the list screen.
        presenter?.pickVideo(10000)  //上传视频
    }

    /**
     * Long-video templates force the stored duration to "5", which showSupportLongVideo later
     * reads. list 1 goes to the list page; list 0 checks the stored upload status. Any other list
     * value does nothing.
     */
    fun checkCustomList(bean: CheckCustomListBean?){
        bean?.let {
            if(it.isTxLongVideoType()){ //是长视频就固定5分钟
                LocalDataStore.instance.diyVideoDuration = "5"
                LocalDataStore.instance.setTxDiyLongVideo(true)
            }
            when(it.list){
                1 ->{  //去列表页
                    UserSession.startActivityWithBundle(this, DiySwapListUI::class.java, null, true);
                }
                0 ->{ //上传入口
                   val uploadStatus = LocalDataStore.instance.diyUploadStatus
                    // With status -1 this screen opens a new copy of itself with entry code 0 and
                    // resets the shared diySwapSourceType to 0. Any other status goes to the list
                    // page.
                    if(uploadStatus == -1){
                        val bundle = Bundle()
                        bundle.putInt(KEY_DIY_SWAP_HOME_ENTRY, 0)
                        diySwapSourceType = 0
                        UserSession.startActivityWithBundle(this, CustomSwapEntryActivity::class.java, bundle, true)
                    } else {
                        UserSession.startActivityWithBundle(this, DiySwapListUI::class.java, null, true)
                    }
                }
            }
        }
    }


    /**
     * Saves the balance and the first per-use cost into the fields and unlocks the upload button.
     */
    fun getGoldNum(result: CurrentGoldBean, response: Boolean) {
        canClick = true
        goldNum = result.gold_num
        if (result.type_use_num.isNotEmpty()) {
            useNum = result.type_use_num[0].use_num
        }
    }


    /**
     * Unlocks upload even when mergedData is null. The binder is called only when type_use_num is
     * non-empty, and the local goldNum and useNum here leave the fields untouched.
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData?, response: Boolean) {
        canClick = true
        mergedData?.let {
            val goldData = mergedData.goldResult
            val freeData = mergedData.freeResult
            val goldNum = goldData.gold_num
            if (goldData.type_use_num.isNotEmpty()) {
                val useNum = goldData.type_use_num[0].use_num
                // Of the three callbacks, the first opens the member dialog, the second opens the
                // video picker and the third opens the coin shortage dialog. Each one first
                // dismisses the loading state.
                CoinConsumeViewHelper.instance.bindUploadFreeAdState(
                    goldNum,
                    useNum,
                    binding.tvConsumeCoin,
                    binding.tvUpload,
                    freeData,
                    { _: Any?, _: Any? ->
                        loadingComplete()
                        showVipDialog()
                    },
                    {
                        loadingComplete()
                        uploadFile()
                    },
                    {
                        loadingComplete()
                        showCoinDialog()
                    },
                    response
                )
            }
        }
    }


    fun templateInfoSuccess(result: TemplateUploadBean?, response: Boolean) {
        // Responses with response false are ignored completely.
        if (response) {
            if (result?.link == null) {  //没上传过
                presenter?.pickVideo(10000)  //上传视频
                return
            }
            //有效期过期了
            if (result?.status == 1 && result.expire!! <= 0) {
                val data = DialogCustomTemplateStateBean()
                data.title = getString(R.string.aiface_dialog_templateExpire_title)
                data.content = getString(R.string.aiface_dialog_templateExpire_content)
                data.topBtnStr = getString(R.string.aiface_choose_retry)
                val dialog = DialogCustomTemplateState.newInstance(data)
                dialog.setCallback(object : DialogCustomTemplateState.DialogCallback {
                    override fun onTopButtonClick() {
                        presenter?.pickVideo(10000)
                    }

                    override fun onBottomButtonClick() {

                    }
                }).show(supportFragmentManager, "DialogCustomTemplateState")
            } else {
                val intent = Intent(this, AIFaceCustomTemplatePreviewActivity::class.java)
                intent.putExtra("custom_template", result)
                startActivity(intent)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful pick under code 10000 opens the list and closes this screen;
        // cancellations and other codes leave it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                UserSession.startActivityNoBundle(this, DiySwapListUI::class.java, true)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These release what onViewCreated started, the billing connection and the EventBus
        // registration.
        BillingService.endConnection()
        EventBus.getDefault().unregister(this)
    }

    //订阅支付回调的金币成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun purchaseGold(event: AddGoldCoinEvent) {
        // Runs on the main thread after a coin purchase, so the consumption label and upload
        // action are rebuilt from the new balance.
        lifecycleScope.launch {
            presenter?.refreshGoldInfo(GoldConfType.CUSTOM_SWAP.type, false)
        }
    }


    //订阅支付回调的会员成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // A VIP change triggers the same non-forced refresh, because membership can change which
        // upload action the binder chooses.
        lifecycleScope.launch {
            presenter?.refreshGoldInfo(GoldConfType.CUSTOM_SWAP.type, false)
        }
    }

}
