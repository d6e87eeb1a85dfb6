/*
 * Shows a dance template's preview video and lets the user pick, photograph or delete face photos,
 * then submits a dance task for the selected face. The template comes from the saved-state bundle
 * or the intent. Face entries come from LocalDataStore, from the presenter's local camera faces,
 * and from newly compressed and copied photos. All of them feed one adapter, whose selected
 * position drives the labels and the make button. Tapping make runs a chain of presenter calls and
 * callbacks: getGoldNumCreate(true), then getGoldNum with click set, then makeLogic,
 * getDanceTaskList, hasRun, createDanceTask and createDance. goldNum and useNum decide whether
 * that chain continues or ends in a coin or VIP dialog.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.databinding.ActivityPhotoDanceBinding
import app.database2.FaceDatabase
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.mvp.contract.PhotoDanceContract
import app.ai.contract.DanceView2
import aiface.MergedGoldData
import com.mobile.kadian.mvp.presenter.PhotoDancePresenter
import com.mobile.kadian.ui.adapter.PhotoDanceSelectAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogPhotoDanceNotice
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.SystemUtil
import com.mobile.kadian.util.exo.ExoplayerProxy
import com.mobile.kadian.util.ext.showChooseFaceDialogExt
import com.mobile.kadian.util.ext.init
import com.mobile.kadian.util.ext.selectImage
import com.mobile.kadian.util.ext.takePicture
import com.mobile.kadian.util.mediaSelect.CursorData
import app.storage.LocalDataStore
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class PhotoDanceActivity : BaseMvpActivity<ActivityPhotoDanceBinding, DanceView2, PhotoDancePresenter>(),
    DanceView2, OnItemClickListener, OnItemChildClickListener {
    companion object{
        /**
         * The same key is used for the launching intent extra and for the saved-state bundle, so a
         * recreated screen restores the template the same way it was first delivered.
         */
        val KEY_TEMPLATE="key_template"
    }
    /**
     * Stays null only when neither the bundle nor the intent carried a template, in which case
     * obtainData returns false; hasRun dereferences it with !! and relies on makeLogic's null
     * check before the task chain starts.
     */
    private var templateBean: AIFaceTemplateBean?=null

    /**
     * 消耗金币
     */
    private var useNum=0

    /**
     * 拥有金币
     */
    private var goldNum=0
    /**
     * Set together with mImgFile only when the camera option is chosen; the file name is the
     * current time in milliseconds plus ".png".
     */
    private var filename: String? = null
    /**
     * Read back in onActivityResult for request code 102, so it must still point at the camera
     * output when the result arrives.
     */
    private var mImgFile: File? = null
    /**
     * Updated on item tap and after a successful copy, so it follows the most recently chosen face
     * path.
     */
    var mImagePath: String? = null
    /**
     * Starts empty; the adapter's getSelectPos() is compared with >= 0 throughout to tell whether
     * a face is selected.
     */
    private val photoDanceSelectAdapter : PhotoDanceSelectAdapter by lazy {
        PhotoDanceSelectAdapter(ArrayList())
    }
    /**
     * Replaced by the presenter's local face list; the make button only consults it to decide
     * whether to show the upload notice.
     */
    private  var faceList:MutableList<DanceFaceBean> = mutableListOf()

    override fun createPresenter(): PhotoDancePresenter {
        return PhotoDancePresenter()
    }

    /**
     * A non-null bundle, meaning the activity is being recreated, takes priority over the intent;
     * on Android 13 and up the typed getSerializable overloads are used, older versions cast the
     * result instead.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        templateBean = if (bundle!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle!!.getSerializable(KEY_TEMPLATE, AIFaceTemplateBean::class.java)
            } else {
                bundle.getSerializable(KEY_TEMPLATE) as AIFaceTemplateBean?
            }

        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_TEMPLATE, AIFaceTemplateBean::class.java)
            } else {
                intent.getSerializableExtra(KEY_TEMPLATE) as AIFaceTemplateBean?
            }
        }
        return templateBean!=null
    }

    /**
     * Writing the template here is what lets the bundle branch of obtainData find it after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_TEMPLATE,templateBean)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }
    override fun initView() {
        super.initView()
        // The player observer follows the activity lifecycle and gets an empty string when the
        // template has no linkfile.
        lifecycle.addObserver(ExoplayerProxy(this,binding.mVideoView,templateBean?.linkfile?:""))
        binding.title.titleBackIv.setOnClickListener {
            this.finish()
        }
        binding.ivNotice.setOnClickListener {
            showNoticeDialog(false)
        }
        binding.cardCamera.setOnClickListener {
            showChooseFaceDialog()
        }
        binding.rvDance.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), photoDanceSelectAdapter)
            .addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(10f),SizeUtils.dp2px(10f),true))
        photoDanceSelectAdapter.setOnItemClickListener(this)
        photoDanceSelectAdapter.setOnItemChildClickListener(this)
        deleteDBImage()
    }
   private fun  deleteDBImage(){
        try {
            lifecycleScope.launch {
                withContext(Dispatchers.IO){
                    // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in Int before being
                    // subtracted from the Long clock; this cutoff is passed to the DAO on the IO
                    // dispatcher.
                    val oneDayAgoTimestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                    Logger.wtf("oneDayAgoTimestamp:"+oneDayAgoTimestamp)
                    FaceDatabase.getDatabase().materialImageDao().deleteOldImage(oneDayAgoTimestamp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
   }

    /**
     * The first lambda handles the camera choice by building the target file in the photo-dance
     * face directory before launching the capture; the second opens the image picker.
     */
    private fun showChooseFaceDialog(){
        showChooseFaceDialogExt({
            filename = System.currentTimeMillis()
                .toString() + ".png"
            mImgFile =
                File(FileUtil.getPhotoDanceFacePath() + filename)
            mImgFile?.let {
                takePicture(this,it)
            }

        },{selectImage(this)})
    }
    /**
     * With upload true, the notice's callback leads straight into the face chooser; with false, it
     * is informational only.
     */
    private fun showNoticeDialog(upload:Boolean){
        if (upload){
            DialogPhotoDanceNotice.newInstance {
                showChooseFaceDialog()
            }.show(supportFragmentManager,"DialogPhotoDanceNotice")
        }else{
            DialogPhotoDanceNotice.newInstance().show(supportFragmentManager,"DialogPhotoDanceNotice")
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // The stored aiDanceFace value is a comma-separated list, so "a,b" yields two entries
            // built with the CDN root path; an empty value yields an empty list.
            val list = withContext(Dispatchers.IO){
                val localList = mutableListOf<DanceFaceBean>()
                val aiDanceFace = LocalDataStore.instance.aiDanceFace
                if (aiDanceFace.length>0){
                    aiDanceFace.split(",").forEach {
                        localList.add(DanceFaceBean(it, false, true, Constant.CDN_ROOT_PATH))
                    }
                }
                localList
            }
            // setList replaces the adapter's contents with the stored entries on the main thread
            // after the IO work returns.
            photoDanceSelectAdapter.setList(list)
        }
        // With a selection, gold is requested in create mode. With no selection and no local
        // faces, the upload notice opens. With no selection but existing faces, the tap does
        // nothing.
        binding.llMakeNow.setOnClickListener {
            if (photoDanceSelectAdapter.getSelectPos()>=0){
                //dance Template
                mPresenter?.getGoldNumCreate(true)
            }else{
                if (faceList.isEmpty()){
                    showNoticeDialog(true)
                }
            }
        }
    }

    /**
     * Requests the template thumbnail and the local camera faces; the gold balance is fetched only
     * after the faces arrive in getLocalCameraFace.
     */
    override fun start() {
        mPresenter?.setThumb(templateBean?.thumbimage?:"")
        mPresenter?.getLocalCameraFace()
    }

    override fun getLocalCameraFace(result: List<DanceFaceBean>) {
        // The list is cast rather than copied, then inserted at the front of the adapter ahead of
        // any entries already there.
        faceList = result as MutableList<DanceFaceBean>
        photoDanceSelectAdapter.addData(0,faceList)
        // No faces hides the camera card and turns the button into an upload prompt; otherwise the
        // first item is selected so the make button has a target.
        if (result.isEmpty()){
            binding.cardCamera.visibility=View.GONE
            binding.tvMakeNow.text = getString(R.string.str_upload_picture)
        }else{
            photoDanceSelectAdapter.selectPos(0)
            binding.cardCamera.visibility=View.VISIBLE
            binding.tvMakeNow.text = getString(R.string.str_create)
        }
        // click is false here, so the gold callback only refreshes labels and never starts a task
        // or opens a dialog.
        mPresenter?.getGoldNum(false)
    }

    /**
     * Only the first type_use_num entry sets the cost, and an empty list leaves everything
     * unchanged. Example with a cost of 20: a VIP with 30 gold and click set goes on to makeLogic,
     * while a VIP with 10 gold gets the coin dialog. A non-VIP with 10 gold has the cost label
     * hidden and gets the VIP dialog. Loading is hidden only on these dialog paths.
     */
    override fun getGoldNum(bean: CurrentGoldBean, click: Boolean) {
        goldNum=bean.gold_num
        bean.type_use_num.let {
           if (it.isNotEmpty()){
               useNum=it[0].use_num
               binding.tvConsumeCoin.text = getString(R.string.str_cosume_coin,"$useNum")
               if (LoginLogic.isVip()){
                   binding.tvConsumeCoin.visibility=if (photoDanceSelectAdapter.getSelectPos()>=0)View.VISIBLE else View.GONE
                   if (goldNum>=useNum){
                      if (click)makeLogic()
                   }else{
                       if (click){
                           hideLoading()
                           showCoinDialog()
                       }
                   }
               }else{
                   if (goldNum>=useNum){
                       binding.tvConsumeCoin.visibility=if (photoDanceSelectAdapter.getSelectPos()>=0)View.VISIBLE else View.GONE
                       if (click)makeLogic()
                   }else{
                       binding.tvConsumeCoin.visibility=View.GONE
                       if (click) {
                           hideLoading()
                           showVipDialog()
                       }
                   }
               }
           }
        }
    }
    /**
     * This screen has no free-use offer, so the merged result is handled by its gold part alone.
     */
    override fun mergeGoldAndFreeNum(mergedGoldData: MergedGoldData, isFree: Boolean) {
        // isFree is passed through as the click flag, so it decides whether a task is started.
        getGoldNum(mergedGoldData.goldResult, isFree)
    }

    /**
     * Both a template and a selected face are required before the task list is requested;
     * otherwise the tap silently ends here.
     */
    private fun makeLogic(){
        if (templateBean!=null && photoDanceSelectAdapter.getSelectPos()>=0){
            mPresenter?.getDanceTaskList()
        }
    }



    /**
     * true means a task with the same data already ran, so a retry dialog is shown instead of
     * submitting; false submits the currently selected adapter item with the template.
     */
    override fun hasRun(hasRun: Boolean) {
        if (hasRun){
            //运行过相同的数据
            hideLoading()
            showHasRunDialog()
        }else{
            mPresenter?.createDanceTask(templateBean!!,photoDanceSelectAdapter.data[photoDanceSelectAdapter.getSelectPos()] as DanceFaceBean)
        }
    }

    private fun showHasRunDialog(){
        val dialog= DialogTryAgain.newInstance()
        // Cancel opens the dance record screen, while confirm deliberately does nothing and leaves
        // the user on this screen.
        dialog.setCallback(object : DialogTryAgain.TryAgainCallback {
            override fun onCancel() {
                LoginLogic.jump(this@PhotoDanceActivity,AIDanceRecordActivity::class.java,true)
            }

            override fun onConfirm() {

            }
        })
        dialog.show(supportFragmentManager,"dialogTryAgain")
    }

    private fun showCoinDialog(){
        // The payment source is tagged with the AI dance pay type and the new-user flag, and it is
        // passed both to the dialog and, under "extra_payment_source_key", to the coin purchase
        // screen.
        val paymentSource = PaymentSource(fromType = StepIntoMemberType.AiDance_Pay.key, isNewUser = LoginLogic.isNew())
        val dialog = DialogCoinInadequate.newInstance({
            val bundle=Bundle()
            bundle.putSerializable("extra_payment_source_key",paymentSource)
            LoginLogic.jump(this@PhotoDanceActivity, CoinMainActivity::class.java, bundle,true)
        }, paymentSource)
        dialog.show(supportFragmentManager, "DialogCoinInadequate")
    }


    private fun showVipDialog() {
        // The dialog is configured with the template id, falling back to 0 when no template is
        // set, and the "aiDance_preview" entry point before it is shown.
        val dialogPro = DialogPro.newInstance(false)
        dialogPro?.setTotalAdNum(0)
        dialogPro?.templateId = templateBean?.id?:0
        dialogPro?.mid = "0"
        dialogPro!!.setSwapType(12, StepIntoMemberType.AiDance_Pay.key)
        dialogPro.setWereInto("aiDance_preview")
        dialogPro.setDismissCallback {
            Logger.wtf("弹窗关闭了")
        }
        dialogPro.setTotalAdNum(0)
        dialogPro.show(supportFragmentManager, "dialogPro")
    }

    /**
     * Removal happens only after the presenter reports the delete, and the first remaining item is
     * then reselected.
     */
    override fun onDeleteComplete(it:DanceFaceBean) {
       photoDanceSelectAdapter.remove(it)
        photoDanceSelectAdapter.selectPos(0)
    }

    override fun createDance(result: CommonTaskBean) {
        showDanceTaskSuccessDialog()
    }

    fun createOrder(bean: OrderInfoBean) {
    }

    fun purchaseSuccess() {
    }

    private fun compressImage(source:String,requsetCode:Int){
        // Luban's ignoreBy(100) leaves files under 100 KB uncompressed; the rename listener keeps
        // the source extension, so "face.webp" becomes a "CMP_" name ending in ".webp", with
        // ".jpg" used when there is no dot.
        Luban.with(this).load(source).ignoreBy(100)
            .setRenameListener {
                val indexOf = it!!.lastIndexOf(".")
                val postfix: String = if (indexOf != -1) {
                    it.substring(indexOf)
                } else {
                    ".jpg"
                }
                DateUtils.getCreateFileName("CMP_") + postfix
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    // Gallery (101) and camera (102) results are handled identically once
                    // compressed; onError is empty, so a failed compression adds nothing.
                    when(requsetCode){
                        101->{
                            onCopyImage(compressFile.absolutePath)
                        }
                        102->{
                            onCopyImage(compressFile.absolutePath)
                        }

                    }

                }

                override fun onError(source: String, e: Throwable) {

                }

            }).launch()
    }

    /**
     * Results other than RESULT_OK are ignored. Code 101 expects a CursorData under "result_media"
     * whose path exists on disk, and code 102 checks the file prepared in showChooseFaceDialog; a
     * missing file shows an error message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    val cursorData =
                        if (data != null && data.hasExtra("result_media")) data.getParcelableExtra<CursorData?>(
                            "result_media"
                        ) else null
                    if (cursorData != null && !TextUtils.isEmpty(cursorData.path) && FileUtil.isFileExists(cursorData.path)) {
                        compressImage(cursorData.path!!,101)
                    } else {
                        val string = App.instance.getString(R.string.str_face_no_exist)
                        showError(string)
                    }
                }
                102->{
                    //相机
                    if (FileUtil.isFileExists(mImgFile)) {
                        compressImage(mImgFile!!.path,102)
                    }else{
                        val string = App.instance.getString(R.string.str_no_exist_photo)
                        showError(string)
                    }
                }
            }
        }
    }


    /**
     * The compressed file is copied on the IO dispatcher to a new millisecond-named .png in the
     * face directory. Only if the copy reports success is the gallery refreshed and the new face
     * inserted, selected and scrolled to at position 0.
     */
    fun onCopyImage(path:String) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val file = File(path)
                val outputFile = File(FileUtil.getPhotoDanceFacePath() + System.currentTimeMillis() + ".png")
                val copy = withContext(Dispatchers.IO) { FileUtil.copyFile(file, outputFile) }
                if (copy) {
                    SystemUtil.updateGallery(outputFile.getPath())
                    mImagePath = outputFile.getPath()
                    photoDanceSelectAdapter.addData(0, DanceFaceBean(outputFile.getPath(), true))
                    photoDanceSelectAdapter.selectPos(0)
                    binding.rvDance.scrollToPosition(0)
                    showMakeBtn()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tapping an item selects it and records its path, then refreshes the button state against the
     * current balance.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        photoDanceSelectAdapter.selectPos(position)
        mImagePath=(photoDanceSelectAdapter.data[position] as DanceFaceBean).path
        showMakeBtn()
    }

     /**
      * The camera card and cost label follow the selection; for non-VIP users the cost label is
      * also hidden whenever gold is below the cost, mirroring getGoldNum.
      */
     fun showMakeBtn(){
        binding.tvMakeNow.text = getString(R.string.str_create)
        binding.cardCamera.visibility=if (photoDanceSelectAdapter.getSelectPos()>=0)View.VISIBLE else View.GONE
        if (LoginLogic.isVip()){
            binding.tvConsumeCoin.visibility=if (photoDanceSelectAdapter.getSelectPos()>=0)View.VISIBLE else View.GONE
        }else{
            if (goldNum>=useNum){
                binding.tvConsumeCoin.visibility=if (photoDanceSelectAdapter.getSelectPos()>=0)View.VISIBLE else View.GONE
            }else{
                binding.tvConsumeCoin.visibility=View.GONE
            }
        }

    }

    /**
     * A child tap asks the presenter to delete the face; the adapter keeps the item until
     * onDeleteComplete arrives.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val danceFaceBean = photoDanceSelectAdapter.data[position] as DanceFaceBean
        mPresenter?.deleteMaterial(danceFaceBean)
    }

    /**
     * The bottom button text is empty and its handler does nothing; the top button opens the dance
     * record screen and closes this one.
     */
    private fun showDanceTaskSuccessDialog(){
        val dialogCustomTemplateStateBean = DialogCustomTemplateStateBean()
        dialogCustomTemplateStateBean.title = getString(R.string.str_submit_success)
        dialogCustomTemplateStateBean.content = getString(R.string.str_task_submitted_successfully)
        dialogCustomTemplateStateBean.topBtnStr = getString(R.string.str_view_your_work)
        dialogCustomTemplateStateBean.bottomBtnStr = ""
        dialogCustomTemplateStateBean.canCancel = true
        DialogCustomTemplateState.newInstance(dialogCustomTemplateStateBean).setCallback(object :
            DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                LoginLogic.jump(
                    this@PhotoDanceActivity,
                    AIDanceRecordActivity::class.java,
                    true
                )
                finish()
            }
            override fun onBottomButtonClick() {}
        }).show(supportFragmentManager, "DialogCustomTemplateState")
    }
    /**
     * Returning true registers this activity for EventBus so vipStateChange receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
    /**
     * A VIP change with a user attached refreshes gold with click false, updating the cost label
     * without starting a task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipStateChange(stateChangeEvent: VipStateChangeEvent?) {
        if (stateChangeEvent != null && stateChangeEvent.userBean != null) {
            Logger.wtf("receiveVipStateChange-", "receiveVipStateChange")
            lifecycleScope.launch {
                mPresenter?.getGoldNum(false)
            }

        }
    }
}
