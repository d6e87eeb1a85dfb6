/*
 * Runs one face job on a chosen image, tracks its progress, and then hands the result to
 * AiFaceResultActivity. Saved state or the launch intent fills the fields, and makeType picks the
 * presenter call: 6 uploads the image with age and isAd, and 7 creates the face age job with
 * styleId. The presenter answers through the ChangeAgeView callbacks. These move the seek bar,
 * open a retry dialog on error, or on success post the image as a sticky event and open the result
 * screen. The same fields are written back on save, so a recreated screen reads the same values.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdPlacementConfig
import app.analytics.AdjustTracker
import app.ai.contract.ChangeAgeView
import app.core.AppFlags
import app.core.UserSession
import app.files.AdEvent
import ki.AnalyticsEvent
import app.files.ImageLoader
import app.files.TrackingEvent
import app.files.UmEventTracker
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.databinding.ActivityChangeAgeMakingBinding
import com.mobile.kadian.http.bean.FaceAgeBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogConfirm.ButtonType
import com.mobile.kadian.util.ad.MaxNativeTemplateManager
import logging.Logger
import aiface.FaceAgePresenter
import org.greenrobot.eventbus.EventBus

class ChangeAgeMakingActivity : BaseBindingActivity<ActivityChangeAgeMakingBinding, FaceAgePresenter>(), ChangeAgeView {
    private var imgPath //图片路径
            : String? = null
    /**
     * Selects the job. Only 6 and 7 are acted on; any other value starts no presenter call,
     * although the thumbnail and the ad still load.
     */
    private var makeType = 0
    private var styleId //模板id
            : String? = null
    private var age = 10 //和年龄相关数据
    /**
     * Passed to uploadImageToCos and, for makeType 6, forwarded to the result screen; it stays 1
     * when neither source supplies it.
     */
    private var isAd = 1


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(R.color.async_msg_bg).init()
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun inject() {
        presenter = FaceAgePresenter()
    }

    /**
     * Saved state wins over the launch intent, and when a bundle is present the intent is not read
     * at all. Only keys that exist overwrite a field, so age keeps 10 and isAd keeps 1 unless
     * supplied. Returns true only when a non-empty image path was found.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            if (bundle.containsKey(LOCAL_PATH)) {
                imgPath = bundle.getString(LOCAL_PATH, "")
            }
            if (bundle.containsKey(STYLE_ID)) {
                styleId = bundle.getString(STYLE_ID, "")
            }
            if (bundle.containsKey(AGE_NUM)) {
                age = bundle.getInt(AGE_NUM, 0)
            }
            if (bundle.containsKey(IS_AD)) {
                isAd = bundle.getInt(IS_AD, 0)
            }
            if (bundle.containsKey(MAKE_TYPE)) {
                makeType = bundle.getInt(MAKE_TYPE, 0)
            }
        } else {
            val intent = intent
            if (intent != null) {
                if (intent.hasExtra(LOCAL_PATH)) {
                    imgPath = intent.getStringExtra(LOCAL_PATH)
                }
                if (intent.hasExtra(STYLE_ID)) {
                    styleId = intent.getStringExtra(STYLE_ID)
                }
                if (intent.hasExtra(AGE_NUM)) {
                    age = intent.getIntExtra(AGE_NUM, 0)
                }
                if (intent.hasExtra(IS_AD)) {
                    isAd = intent.getIntExtra(IS_AD, 0)
                }
                if (intent.hasExtra(MAKE_TYPE)) {
                    makeType = intent.getIntExtra(MAKE_TYPE, 0)
                }
            }
        }
        return !TextUtils.isEmpty(imgPath)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The retry button in onTaskError repeats this same branch, so both places must change
        // together.
        if (makeType == 6) {
            presenter?.uploadImageToCos(age, imgPath, isAd)
        } else if (makeType == 7) {
            presenter?.createFaceAge(imgPath, styleId)
        }
        ImageLoader.loadImageWithPlaceholders(this, imgPath, binding.mIvThumb)

        // Cancel and home are hidden here, and nothing in this class shows them again.
        binding.mIvCancel.setVisibility(View.INVISIBLE)
        binding.mIvHome.setVisibility(View.INVISIBLE)

        //广告
        if (AppFlags.getInstance().isAdAllowed)
            loadAd()
    }

    private fun loadAd() {
        // Ad creation failures are only printed, so the making screen carries on without the ad.
        try {
            MaxNativeTemplateManager.create(this,
                binding.faceMakingBannerAdContainer, AdPlacementConfig.instance.placementId, AdPlacementConfig.instance.placementKey)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers cancel and remake. Remake repeats the presenter call chosen in onViewCreated with the
     * same fields, and cancel closes the screen. The dialog is dismissed allowing state loss, so
     * it can close even after state was saved.
     */
    private fun onTaskError(msg: String?) {
        val mList: MutableList<ButtonType> = ArrayList()
        mList.add(ButtonType.itemcancel)
        mList.add(ButtonType.itemReMake)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.dialog_errorrplan_title), Color.BLACK)
            .setContent(msg, 0xFF213B52.toInt())
            .setItems(mList)
            .setListener { dialog, buttonType ->
                dialog.dismissAllowingStateLoss()
                if (buttonType == ButtonType.itemReMake) {
                    if (makeType == 6) presenter?.uploadImageToCos(age, imgPath, isAd)
                    else if (makeType == 7) presenter?.createFaceAge(imgPath, styleId)
                } else if (buttonType == ButtonType.itemcancel) {
                    finish()
                }
            }
            .build()
            .show(supportFragmentManager, "dialog_make_eror")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Writes the five keys obtainData reads, so a restored screen takes the bundle branch there
     * and gets back the same job inputs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            outState.putString(LOCAL_PATH, imgPath)
            outState.putString(STYLE_ID, styleId)
            outState.putInt(AGE_NUM, age)
            outState.putInt(IS_AD, isAd)
            outState.putInt(MAKE_TYPE, makeType)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(msg: String?) {
        onTaskError(msg)
    }

    override fun startChangeAge() {
        binding.mSeekBar.setProgress(0)
    }

    override fun changeProgress(progress: Int) {
        Logger.d("changeProgress:$progress")
        binding.mSeekBar.setProgress(progress)
    }

    /**
     * A null bean is ignored and the seek bar stays where it was. Otherwise the ad completion
     * event is always sent, the analytics event follows makeType, and navigation to the result
     * screen comes last.
     */
    override fun changeAgeSuccess(mFaceAgeBean: FaceAgeBean?) {
        if (mFaceAgeBean != null) {
            AdjustTracker.INSTANCE.onEvent(AdEvent.ad_complete.eventCode)
            if (makeType == 6) {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.timemagic_success)
            } else if (makeType == 7) {
                onStatis(TrackingEvent._3d_success.eventId)
            }
            toSwappingResultAct(mFaceAgeBean.image)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Consumes every back key press. In this class the screen finishes only from the error
        // dialog's cancel or after opening the result screen.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) true else super.dispatchKeyEvent(event)
    }

    /**
     * @param base64  换脸之后的base64图片
     */
    fun toSwappingResultAct(base64: String?) {
        try {
            val bundle = Bundle()
            // The image goes out as a sticky event before the result activity starts, so that
            // screen can still receive it after it subscribes; the bundle carries only flags.
            EventBus.getDefault().postSticky(AIFaceImageBase64Event(base64))
            // swap_type is 1 for both jobs. makeType 6 adds is_changeage and isAd, and 7 adds
            // is_3d_avatar.
            bundle.putSerializable("swap_type", 1)
            if (makeType == 6) {
                bundle.putBoolean("is_changeage", true)
                bundle.putInt(IS_AD, isAd)
            } else if (makeType == 7) {
                bundle.putBoolean("is_3d_avatar", true)
            }
            UserSession.startActivityWithBundle(viewContext, AiFaceResultActivity::class.java, bundle, true)
            // Finishing after the start removes this screen, so back from the result does not
            // return to a finished job.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    companion object {
        const val LOCAL_PATH = "local_path"
        const val STYLE_ID = "style_id"
        const val AGE_NUM = "age_num"
        const val IS_AD = "is_ad"
        const val MAKE_TYPE = "make_type"
    }
}
