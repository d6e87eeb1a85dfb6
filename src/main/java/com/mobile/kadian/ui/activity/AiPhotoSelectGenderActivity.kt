/*
 * Lets the user pick male or female for an AI photo and then opens AiPhotoUploadActivity with that
 * choice. obtainData loads an ImageItem, an optional result JSON and two VIP counts, either from a
 * saved-state Bundle or from the launching Intent. onSaveInstanceState writes the same keys back.
 * A tap on either gender option stores 0 or 1 in gender and calls jumpUpload, which packs one of
 * two bundle shapes. The screen closes itself once a CreateAiPhotoTaskEvent arrives on the main
 * thread.
 */
package com.mobile.kadian.ui.activity

import android.os.Build
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.event.CreateAiPhotoTaskEvent
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoSelectGenderBinding
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import app.core.UserSession
import com.mobile.kadian.base.bean.AiPhotoListState
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import aiface.MergedGoldData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiPhotoSelectGenderActivity : BaseMvpActivity<ActivityAiPhotoSelectGenderBinding, PortraitView, PhotoView2>(),PortraitView {

    private  var  imageItem: ImageItem?=null
    private  var  gender=0 // 0 male, 1 female
    /**
     * When non-null, this takes priority over imageItem in jumpUpload, and the VIP counts are then
     * not forwarded.
     */
    private var resultJson: String? = null

    private  var  vipBuyNum= 0
    private  var  vipUserNum= 0
    companion object{
        const val KEY_VIP_NUM="key_vip_num"
        const val KEY_VIP_BUY_NUM="key_vip_buy_num"
        const val KEY_IMAGE_ITEM="key_image_item"
        const val KEY_AI_RESULT="key_ai_result_json"
        const val KEY_BANNER="key_banner"
    }

    override fun initView() {
        super.initView()
        // Falls back to 0 when no ImageItem was supplied, for example when only result JSON was
        // passed in.
        template_id= imageItem?.id ?:0
        teAIPhotoEvent(AIPhotoActionType.photograph_gender_show, AIPhotoType.MODEL_PHOTO,  template_id,  template_name)

       binding.title.titleBackIv.setOnClickListener { finish() }
        binding.mLLMale.setOnClickListener {
            gender=0
            jumpUpload()
        }
        binding.mLLFeMale.setOnClickListener {
            gender=1
            jumpUpload()
        }
    }
    private  var  template_id=0
    private    var  template_name:String?=null
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isType: Boolean) {}
    override fun getGoldNum(bean: CurrentGoldBean, isType: Boolean) {}
    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {
    }
    private fun jumpUpload() {

        // With result JSON present, only gender and the JSON are sent. Otherwise the image item
        // and both VIP counts go with gender. The literal keys here match the companion constants
        // except "key_gender", which has no constant.
        val bundle = if (resultJson != null) {
            Bundle().apply {
                putInt("key_gender", gender)
                putString("key_ai_result_json", resultJson)
            }
        } else {
            Bundle().apply {
                putParcelable("key_image_item", imageItem)
                putInt("key_gender", gender)
                putInt("key_vip_num", vipUserNum)
                putInt("key_vip_buy_num", vipBuyNum)
            }
        }
        UserSession.startActivityWithBundle(this,
            AiPhotoUploadActivity::class.java, bundle,true)
    }
    override fun aiPhotoMaterial(imageItems: AiPhotoListState<*>, banner: Banner?) {
    }
    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {
    }
    override fun aiPhotoModelList(models: AiPhotoModelListBean, isFirst: Boolean) {
    }
    fun countPreview(count: AICountResultBean) {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Subscribed because useEventBus returns true, so this screen finishes once a photo task is
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateAiPhotoTaskEvent) {
        finish()
    }

    /**
     * A non-null bundle (saved state) is read in preference to the Intent. The result is true only
     * if an ImageItem or result JSON was found; e.g. an Intent carrying just VIP counts yields
     * false.
     */
    override fun obtainData(bundle: Bundle?): Boolean {

        if (null != bundle) {
            // API 33 and above use the type-checked getParcelable overload; older levels fall back
            // to the untyped one.
            imageItem = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_IMAGE_ITEM, ImageItem::class.java)
            } else {
                bundle.getParcelable(KEY_IMAGE_ITEM)
            }
            resultJson = bundle.getString(KEY_AI_RESULT)
            vipUserNum = bundle.getInt(KEY_VIP_NUM, 0)
            vipBuyNum = bundle.getInt(KEY_VIP_BUY_NUM, 0)
        } else {
            imageItem = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(KEY_IMAGE_ITEM, ImageItem::class.java)
            } else {
                intent.getParcelableExtra(KEY_IMAGE_ITEM)
            }
            resultJson = intent.getStringExtra(KEY_AI_RESULT)
            vipUserNum = intent.getIntExtra(KEY_VIP_NUM, 0)
            vipBuyNum = intent.getIntExtra(KEY_VIP_BUY_NUM, 0)
        }

        return imageItem != null || resultJson != null
    }

    /**
     * Writes the same four keys obtainData reads, so a recreated activity restores them. gender is
     * not saved and returns to 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_IMAGE_ITEM, imageItem)
        outState.putInt(KEY_VIP_NUM, vipUserNum)
        outState.putInt(KEY_VIP_BUY_NUM, vipBuyNum)
        outState.putString(KEY_AI_RESULT, resultJson)
    }

    override fun createPresenter(): PhotoView2 {
        return AIPhotoPresenter()
    }

    override fun start() {}
    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
    }
    override fun createPortraitTask() {}
    override fun createTxReals() {}
    override fun saveSuccess() {

    }
    override fun delModel() {}
    override fun getUserInfo(userBean: UserBean) {
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

}
