package com.mobile.kadian.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ai.contract.TemplateDetailView
import app.core.UserSession
import app.files.FileUtils2
import media.loader.requestImagePermission
import aiface.AiFacePresenter4
import butterknife.BindView
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.util.ad.MaxBannerManager
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class AIFaceCommonTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(true), TemplateDetailView,
    View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    DialogMember.PurchaseDismissListener {
    @JvmField
    @BindView(R.id.tv_consume_coin)
    var mTvConsumeCoin: TextView? = null
    var withOutPath = FileUtils2.getDefaultIconDir() + "icon_without_circle.png"
    @BindView(R.id.previewBannerAdContainer)
    @JvmField
    var previewBannerAdContainer: FrameLayout? = null
    private var maxBannerManager: MaxBannerManager? = null
    var notifyId: String? = null
    override fun getLayout(): Int {
        return R.layout.activity_ai_face_template_preview_common
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(vipStateChangeEvent: VipStateChangeEvent?) {
        vipStateChangeEvent ?: return
        // This is tied to the lifecycle, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            // Coin cost and banner are hidden and the banner is released only when the session
            // reports support; otherwise nothing changes.
            if (UserSession.isSupported()) {
                mTvConsumeCoin?.visibility = View.GONE
                previewBannerAdContainer?.visibility = View.GONE
                maxBannerManager?.onDestroy(this@AIFaceCommonTemplatePreviewActivity)
            }
        }
    }
    /**
     * pageSize is always 10; only pageIndex can change.
     */
    class PageTemplateParam(var pageIndex: Int, val end: Int) : Serializable {
        val pageSize = 10
    }
    class AutoFetchParam : Serializable {
        var page = 0
        var pageSize = 0
        var endIndex = 0
        companion object
    }

    var mPageTemplateParam: PageTemplateParam? = null
    @JvmField
    var mCurTemplate: AIFaceTemplateBean? = null
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    override fun getViewContext(): FragmentActivity {
        return this
    }
    override fun isDarkMode(): Boolean {
        return true
    }
    override fun needTranStatusBar(): Boolean {
        return true
    }

    override fun getPopupInfoFailed() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(retentionStrategyEvent: RetentionStrategyEvent?) {
        retentionStrategyEvent ?: return
        // Tied to the activity lifecycle, so no retention prompt appears after destruction.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                showRetentionSuspend(
                    this@AIFaceCommonTemplatePreviewActivity,
                    retentionStrategyEvent
                )
            }
        }
    }

    override fun showBannerDetail(result: BannerInfoBean) {
        val intent = Intent(this, BannerListActivity::class.java)
        // This needs mCurTemplate to be set before a banner result arrives, or it throws.
        intent.putExtra("banner_cat_id", mCurTemplate!!.getBanner_id())
        intent.putExtra("banner_type", mCurTemplate!!.getType())
        intent.putExtra(
            "banner_cover",
            if (TextUtils.isEmpty(result.getPicture())) result.getImage() else result.getPicture()
        )
        intent.putExtra("banner_name", result.getName())
        startActivity(intent)
    }



    fun showImageChooseDialog(needCallBack: Boolean) {
        // One dialog instance is kept and reused for every later call.
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        // Showing a fragment that is already added throws, so the reused dialog is removed first.
        // The state-loss commit lets this run even after the state has been saved.
        if (dialogImageChooseBottom!!.isAdded) {
            supportFragmentManager.beginTransaction()
                .remove(dialogImageChooseBottom!!)
                .commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(
            supportFragmentManager,
            DialogImageChooseBottom::class.java.simpleName
        )
        // The callback is set after every show, so the single reused dialog always reports to this
        // activity.
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onStart() {}

            override fun onPrimaryOption() {
                val activity = this@AIFaceCommonTemplatePreviewActivity
                activity.requestImagePermission(activity)
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }

            override fun dismissDialog() {}
        })
    }


    override fun toSwappingResultAct(path: String, suffix: String) {
        val bundle = Bundle()
        // For swap type 1 the path goes out only through the event, not the bundle; other types
        // get it as "video_path".
        if (WorkTaskService.swapType == 1) {
            EventBus.getDefault().postSticky(AIFaceImageBase64Event(path))
        } else {
            bundle.putString("video_path", path)
        }
        bundle.putSerializable("template", mCurTemplate)
        bundle.putSerializable("suffix_tag", suffix)
        bundle.putSerializable("swap_type", WorkTaskService.swapType)
        bundle.putBoolean("need_crop", false)
        UserSession.startActivityForCode(
            viewContext,
            AiFaceResultActivity::class.java,
            bundle,
            true,
            101
        )
        // Service intents must name a package on current Android, or startService throws. The
        // cancel request is sent only after the result screen has been started.
        val intent = Intent("com.mobile.kadian.service.cancelTask")
        intent.setPackage(packageName)
        startService(intent)
    }

    private fun setSwappingEnable() {}

    companion object {

    }
}
