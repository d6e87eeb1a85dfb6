/*
 * Shows a preview screen for one AI photo template, which arrives as either a Banner or an
 * ImageItem, and lets the user choose an input and start generation. Templates whose stype is 1
 * work from trained models listed in modelSelectAdapter. All other templates work from one face
 * image, held in mImagePath and listed in faceSelectAdapter. The make button first asks the
 * presenter for merged gold and free-use data, and mergeGoldAndFreeNum hands that to
 * CoinConsumeViewHelper with callbacks for a VIP dialog, a coin dialog or makeNowLogic. Purchases
 * reported by the Pro dialog or an AiPhotoBuyVipEvent lead to buyAndMake, and a created task shows
 * a dialog that opens the record list.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AiPhotoBuyVipEvent
import com.mobile.kadian.bean.event.CreateAiPhotoTaskEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.AIPhotoActionType
import com.mobile.kadian.bean.teevent.AIPhotoType
import com.mobile.kadian.bean.teevent.teAIPhotoEvent
import com.mobile.kadian.databinding.ActivityAiPhotoPreviewBinding
import com.mobile.kadian.http.bean.AiModel
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ExtThumb
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import com.mobile.kadian.ui.adapter.AiPhotoPreviewBannerAdapter
import com.mobile.kadian.ui.adapter.FaceSelectAdapter
import com.mobile.kadian.ui.adapter.ModelSelectAdapter
import com.mobile.kadian.ui.dialog.DialogAiPhotoPro
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogModelManage
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.indicator.DrawableIndicator
import com.zhpan.indicator.base.IIndicator
import aiface.MergedGoldData
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import app.analytics.CoinConsumeViewHelper
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import app.files.FileUtils2
import app.files.NetworkUtils
import app.ui.requestImagePermission
import app.ui.requestCameraPermission
import app.ui.setupRecyclerView
import billing.BillingService
import com.mobile.kadian.base.bean.AiPhotoListState
import logging.Logger
import com.chad.library.adapter.base.listener.OnItemClickListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import app.files.ScreenUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as its own PortraitView, receiving presenter results such as model lists, stored faces,
 * combos and gold data. It is also the item click listener for both selection adapters, and
 * onItemClick tells them apart by adapter type.
 */
class AiPhotoPreviewActivity : BaseMvpActivity<ActivityAiPhotoPreviewBinding, PortraitView, PhotoView2>(), PortraitView, OnItemClickListener {
    /**
     * Holds only models whose status is 1, as filtered in aiPhotoModelList. Its selected position
     * decides whether make leads to gender selection or to generation.
     */
    private val modelSelectAdapter by lazy {
        ModelSelectAdapter(ArrayList())
    }
    /**
     * Lists stored face images, with newly copied ones inserted at position 0. Selecting an item
     * sets mImagePath.
     */
    private val faceSelectAdapter: FaceSelectAdapter by lazy { FaceSelectAdapter(ArrayList()) }
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    private var filename: String? = null
    /**
     * Target file for a camera capture. It is created in onSecondaryOption and checked when
     * request code 102 returns in onActivityResult.
     */
    private var mImgFile: File? = null
    /**
     * Input image for non-model templates. A null value makes the make button open the image
     * chooser instead of starting a request.
     */
    private var mImagePath: String? = null

    private var dialogMember: DialogMember? = null
    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * The cover and both style strings are copied from the template in initView; the style strings
     * are comma-separated lists that getRealAiStyle picks from.
     */
    private var cover: String? = ""
    private var styleMale: String? = ""
    private var styleFemale: String? = ""
    private var finalStyle: String? = null
    /**
     * Id of the selected model, set on the first model page or on click. buyAndMake skips its
     * request while this is null.
     */
    private var model_id: Int? = null
    private var model_cover: String = ""
    private var images: String = ""
    /**
     * Request type derived from the selected model's status: 0 or 1 gives 2, 2 or 3 gives 6, 4
     * gives 4, and any other value gives 2.
     */
    private var type: Int = 0
    /**
     * Gender of the selected model. In getRealAiStyle, 0 prefers the male style list and 1 prefers
     * the female one.
     */
    private var gender: Int? = null
    /**
     * Template stype. The value 1 switches every branch in this class to the model flow.
     */
    private var aiStyle: Int? = null
    private var task_id: String = ""
    private var banner: Banner? = null
    private var imageItem: ImageItem? = null
    /**
     * Holds the template id, like template_id. It is sent as tid and as the template argument of
     * the Tencent request.
     */
    private var modelId: Int? = null
    private var template_id: Int = 0
    private var templateName: String? = ""
    private var aiPhotoType: AIPhotoType = AIPhotoType.DEFAULT
    /**
     * Counters from the model list response. They are forwarded to the gender screen and
     * decremented in createPortraitTask, vipUserNum first.
     */
    private var vipUserNum: Int = 0
    private var vipBuyNum: Int = 0

    companion object {
        /**
         * Keys used for the saved-state bundle, the launching intent and the bundle forwarded to
         * AiPhotoSelectGenderActivity.
         */
        const val KEY_BANNER = "key_banner"
        const val KEY_IMAGE_ITEM = "key_image_item"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar offset the custom title bar so it sits below the status bar.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // The billing connection opened here is closed in onDestroy.
        BillingService.startConnection(this)
        interstitialManager = MaxInterstitialManager(this)

        binding.apply {
            // Banner takes priority. let returns Unit when banner is set, so the elvis branch
            // reads imageItem only when banner is null, and both carry the same fields.
            banner?.let {
                template_id = it.id
                modelId = it.id
                aiStyle = it.stype
                title.titleTemplateNameTv.text = it.name
                templateName = it.name
                cover = it.thumbimage
                styleMale = it.style
                styleFemale = it.style_ext
            } ?: imageItem?.let {
                template_id = it.id
                modelId = it.id
                aiStyle = it.stype
                title.titleTemplateNameTv.text = it.name
                templateName = it.name
                cover = it.thumbimage
                styleMale = it.style
                styleFemale = it.style_ext
            }
            // Only model templates get the model-manage entry.
            tvEdit.setVisibility(if (aiStyle == 1) View.VISIBLE else View.GONE)

            //上报曝光埋点
            aiPhotoType= if (aiStyle==1)AIPhotoType.MODEL_PHOTO else AIPhotoType.QUICK_PHOTO
            // Exposure event, sent once each time initView runs, using the photo type chosen just
            // above.
            teAIPhotoEvent(AIPhotoActionType.photograph_show, aiPhotoType,template_id,templateName)


            tvSelect.text = getString(if (aiStyle == 1) R.string.ai_photo_select_gender else R.string.photo_select_str)
            // The one list shows models for stype 1 and faces otherwise. Both adapters get this
            // activity as listener, so switching lists needs no re-registration.
            rvModel.setupRecyclerView(LinearLayoutManager(this@AiPhotoPreviewActivity, LinearLayoutManager.HORIZONTAL, false),
                if (aiStyle == 1) modelSelectAdapter else faceSelectAdapter).addItemDecoration(
                SpaceItemDecoration(ScreenUtils.dpToPx(20f), 0, false)
            )
            modelSelectAdapter.setOnItemClickListener(this@AiPhotoPreviewActivity)
            faceSelectAdapter.setOnItemClickListener(this@AiPhotoPreviewActivity)
            title.titleBackIv.setOnClickListener {
                finish()
            }

            //上传照片或选择照片点击埋点
            binding.ivAddPhoto.setOnClickListener {
                // Model templates go to gender selection from this button; all others pick a face
                // image here.
                if (aiStyle==1){
                    teAIPhotoEvent(AIPhotoActionType.photograph_upload_make, aiPhotoType,template_id,templateName)
                    jumpSelectGender()
                }else{
                    showImageChooseDialog()
                }

            }
            // Non-model templates need an image first. When UserSession.isSupported() is true, the
            // Tencent photo is made without any gold check. Otherwise the presenter is asked for
            // merged gold data with isDone true, where start() passes false.
            llMakeNow.setOnClickListener {
                if (aiStyle != 1) {
                    //上报立即制作点击埋点
                    teAIPhotoEvent(AIPhotoActionType.photograph_make, aiPhotoType,template_id,templateName)
                    if (UserSession.isSupported()) {
                        if (mImagePath == null) {
                            showImageChooseDialog()
                        } else {
                            makeTencentPhotoLogic()
                        }
                    } else {
                        if (mImagePath == null) {
                            showImageChooseDialog()
                        } else {
                            mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_COLLECTION_QUICKLY.type, true, banner, imageItem)
                        }
                    }

                } else {

                    // A negative selected position means no model is chosen, for example when the
                    // filtered list came back empty.
                    if (modelSelectAdapter.getSelectPos() < 0) {
                        teAIPhotoEvent(AIPhotoActionType.photograph_upload_make, aiPhotoType,template_id,templateName)
                        jumpSelectGender()

                    } else {
                        //上报立即制作点击埋点
                        teAIPhotoEvent(AIPhotoActionType.photograph_make, aiPhotoType,template_id,templateName)
                        mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO.type, true, banner, imageItem)
                    }

                }
            }
            tvEdit.setOnClickListener {
                // When the dialog reports a removed model id, the matching row is removed. An id
                // that is not in the list leaves the data unchanged.
                DialogModelManage.newInstance(modelSelectAdapter.data as ArrayList<AiModel>) {
                    val pos = modelSelectAdapter.data.indexOfFirst { data: AiModel ->
                        data.model_id == it
                    }
                    if (pos != -1) {
                        modelSelectAdapter.remove(modelSelectAdapter.data[pos])
                    }
                }.show(supportFragmentManager, "DialogModelManage")
            }
            // Feeds the carousel from the same template object chosen at the top of initView.
            banner?.let {
                initBanner(this, it.ext_thumb)
            } ?: imageItem?.let {
                initBanner(this, it.ext_thumb)
            }
            // Purges stored image records older than a day each time the view is built.
            deleteDBImage()
        }
    }



    /**
     * Sets up an auto-playing carousel of ext_thumb images with a drawable indicator. It is
     * registered against the activity lifecycle, and create() loads the given list.
     */
    private fun initBanner(binding: ActivityAiPhotoPreviewBinding, ext_thumb: List<ExtThumb>) {
        @Suppress("UNCHECKED_CAST")
        (binding.bannerVp as BannerViewPager<ExtThumb>).run {
            registerLifecycleObserver(lifecycle)
            adapter = AiPhotoPreviewBannerAdapter(context)
            setAutoPlay(true)
            setPageStyle(0)
            setIndicatorView(
                getDrawableIndicator()
            )
            setIndicatorSlideMode(0)
            setIndicatorVisibility(0)
            setIndicatorGravity(0)
            create(ext_thumb)
        }

    }

   /**
    * Records the path and puts it at the head of the face list, without copying the file and
    * without changing the selection or mImagePath.
    */
   private fun onNoCopyImage(path: String) {
            NetworkUtils.recordImagePath(path)
            faceSelectAdapter.addData(
                0,
                CameraFaceBean(path, true)
            )
            binding.rvModel.scrollToPosition(
                0
            )
    }

    /**
     * The normal and checked states share indicator_size as height. The checked state is drawn
     * wider, at indicator_width_selected.
     */
    private fun getDrawableIndicator(): IIndicator {
        val indicatorSize = resources.getDimensionPixelOffset(R.dimen.indicator_size)

        return DrawableIndicator(this)
            .setIndicatorGap(resources.getDimensionPixelOffset(R.dimen.indicator_gap))
            .setIndicatorDrawable(R.drawable.indicator_page, R.drawable.indicator_selected)
            .setIndicatorSize(
                indicatorSize,
                indicatorSize,
                resources.getDimensionPixelOffset(R.dimen.indicator_width_selected),
                indicatorSize
            )

    }

    /**
     * Forwards the template and both VIP counters to the gender screen, under the same template
     * keys this screen reads.
     */
    private fun jumpSelectGender() {
        val bundle = Bundle()
        bundle.putParcelable(KEY_BANNER, banner)
        bundle.putParcelable(KEY_IMAGE_ITEM, imageItem)
        bundle.putInt("key_vip_num",vipUserNum)
        bundle.putInt("key_vip_buy_num",vipBuyNum)
        UserSession.startActivityWithBundle(this@AiPhotoPreviewActivity, AiPhotoSelectGenderActivity::class.java, bundle, true)
    }

    /**
     * Reports one use of the template id to the presenter and logs the submit event. Every make
     * path calls it before its create request.
     */
    private fun countMake() {
        banner?.let {
            mPresenter?.countPreview(it.id, 1)
        } ?: imageItem?.let {
            mPresenter?.countPreview(it.id, 1)
        }
        teAIPhotoEvent(AIPhotoActionType.photograph_submit, aiPhotoType,template_id,templateName)

    }

    /**
     * Continues after a purchase. For model templates, countMake runs even when model_id is null
     * and the request is then skipped, and unlike makeAiPhotoLogic no num_type is sent. Other
     * templates go straight to the Tencent request.
     */
    private fun buyAndMake() {
        if (aiStyle == 1) {
            countMake()
            model_id?.let {
                mPresenter?.buyAiPhotoAndMakeRightNow(CreatePortraitReq(type = type, cover = cover, model_id = model_id, style = getRealAiStyle(gender), tid = modelId ?: 0))
            }


        } else {
            makeTencentPhotoLogic()
        }
    }

    /**
     * Presenter callback for a finished Tencent request. It shows the same success dialog as the
     * portrait path.
     */
    override fun createTxReals() {
        showAiPhotoSuccess()
    }

    /**
     * Final step once the gold check or the VIP dialog lets the user proceed. It repeats the make
     * button's selection checks and hides the loading indicator before redirecting.
     */
    private fun makeNowLogic() {

        if (aiStyle == 1) {
            if (modelSelectAdapter.getSelectPos() < 0) {
                hideLoading()
                jumpSelectGender()
            } else {
                makeAiPhotoLogic()
            }

        } else {
            if (mImagePath == null) {
                hideLoading()
                showImageChooseDialog()
            } else {
                makeTencentPhotoLogic()
            }
        }

    }

    private fun makeTencentPhotoLogic() {
        countMake()
        // Sends the chosen image path together with the template id converted to a string.
        mPresenter?.createTxReals(mImagePath, modelId.toString(), null)

    }

    /**
     * Offers the given combo for this template. Only onPurchaseSucceeded continues, calling
     * buyAndMake; close and pay clicks do nothing here.
     */
    private fun showAiProDialog(comboBean: ComboBeans.ComboBean) {
        val dialog = DialogAiPhotoPro.newInstance(comboBean, modelId)
        dialog.setCallback(object : DialogAiPhotoPro.PayCallback {
            override fun onCloseClicked() {
            }

            override fun onPayClicked() {
            }

            override fun onPurchaseSucceeded() {
                buyAndMake()
            }
        })
        dialog.show(supportFragmentManager, "DialogAiPhotoPro")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection opened in initView and drops both template references.
        BillingService.endConnection()
        banner = null
        imageItem = null

    }

    /**
     * Any CreateAiPhotoTaskEvent closes this screen, whichever screen posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateAiPhotoTaskEvent) {
        finish()
    }

    /**
     * A VIP change that carries a user reloads what the current flow needs: gold data with isDone
     * true for quick photos, or combos for model photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipStateChange(event: VipStateChangeEvent?) {
        if (event != null && event.userBean != null) {
            Logger.log("receiveVipStateChange-", "receiveVipStateChange")
            lifecycleScope.launch {
                if (aiStyle != 1) {
                    mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_COLLECTION_QUICKLY.type, true, banner, imageItem)
                } else {
                    mPresenter?.loadCombsByType()
                }
            }

        }
    }

    /**
     * Only events tagged aiPhoto_preview, the tag this screen passes in showVipDialog, continue to
     * buyAndMake.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: AiPhotoBuyVipEvent?) {
        event?.let {
            if (event.whereInto == "aiPhoto_preview") {
                buyAndMake()
            }
        }
    }

    /**
     * Initial loads. Quick-photo templates fetch gold data with isDone false plus the stored
     * faces; model templates fetch combos.
     */
    override fun start() {
        if (aiStyle != 1) {
            mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_COLLECTION_QUICKLY.type, false, banner, imageItem)
            mPresenter?.getLocalCameraFace()
        } else {
            mPresenter?.loadCombsByType()
        }

    }

    /**
     * Reads from the saved-state bundle when one exists, otherwise from the intent. API 33 and
     * later use the typed getters. Returns true only when at least one template object was found.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            banner = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(KEY_BANNER, Banner::class.java) else
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_BANNER)
            imageItem = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable(KEY_IMAGE_ITEM, ImageItem::class.java) else
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_IMAGE_ITEM)
        } else {
            banner = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(KEY_BANNER, Banner::class.java) else
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(KEY_BANNER)
            imageItem = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(KEY_IMAGE_ITEM, ImageItem::class.java) else
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(KEY_IMAGE_ITEM)
        }
        return banner != null || imageItem != null
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
    }

    /**
     * Saves only the template objects that are non-null, so obtainData can restore them after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (banner != null) {
            outState.putParcelable(KEY_BANNER, banner)
        }
        if (imageItem != null) {
            outState.putParcelable(KEY_IMAGE_ITEM, imageItem)
        }
    }

    /**
     * Reuses one dialog instance and removes it first if it is still added, so show() never adds
     * it twice. The callback is attached after show() is called.
     */
    fun showImageChooseDialog() {
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom?.isAdded == true) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(dialogImageChooseBottom!!).commitAllowingStateLoss()
        }
        dialogImageChooseBottom?.show(supportFragmentManager, DialogImageChooseBottom::class.java.simpleName)
        dialogImageChooseBottom?.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onPrimaryOption() {
                // Primary option requests image access for picking from the album; results come
                // back as request code 101.
                this@AiPhotoPreviewActivity.requestImagePermission(this@AiPhotoPreviewActivity)
            }

            override fun onSecondaryOption() {
                // Names the camera file after the current time in milliseconds with a .png suffix,
                // inside the album directory.
                filename = System.currentTimeMillis().toString() + ".png"
                mImgFile = File(FileUtils2.getAlbumDir() + filename)
                mImgFile?.let { this@AiPhotoPreviewActivity.requestCameraPermission(this@AiPhotoPreviewActivity, it) }
            }

            override fun dismissDialog() {

            }

            override fun onStart() {
            }
        })
    }

    /**
     * Both request codes, 101 for the album and 102 for the camera, go through the same
     * compress-then-copy path. A compression failure reaches onError(), which does nothing.
     */
    private fun compressImage(
        path: String,
        requestCode: Int,
    ) {
        // ignoreBy(100) leaves files under 100 KB uncompressed. The rename keeps the source
        // extension only when the last dot comes after the last separator: /a/b.png keeps .png,
        // while /a.b/c has its dot at 2 and separator at 4, so it gets .jpg.
        Luban.with(this).load(path).ignoreBy(100).setRenameListener { filePath: String ->
            var index = filePath.lastIndexOf(".").takeIf { it > filePath.lastIndexOf(File.separatorChar) } ?: -1
            var postfix: String = if (index != -1) {
                filePath.substring(index)
            } else {
                ".jpg"
            }
            DateUtils.getCreateFileName("CMP_") + postfix
        }.setCompressListener(object : OnNewCompressListener {
            override fun onSuccess(source: String, compressFile: File) {
                // Any other request code is dropped without a copy.
                when (requestCode) {
                    // 相册选择
                    101 -> {
                        val copyPath = compressFile.absolutePath
                        onCopyImage(copyPath)
                    }
                    // 相机拍照
                    102 -> {
                        val copyPath = compressFile.absolutePath
                        onCopyImage(copyPath)
                    }
                }
            }

            override fun onError(source: String, e: Throwable) {
            }

            override fun onStart() {
            }
        }).launch()
    }


    /**
     * @use 写入图片
     **/
    internal fun onCopyImage(path: String) {
        // The copy runs on the IO dispatcher and UI updates run on Main. A false result from the
        // copy changes nothing, and exceptions are only printed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val file = File(path)
                // The copy goes into the default output directory under a millisecond-timestamp
                // .png name, whatever the source extension was.
                val fileLocal = File(
                    FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png"
                )
                val copyState = withContext(Dispatchers.IO) {
                    FileUtils2.copyFileOrDir(file, fileLocal)
                }
                if (copyState) {
                    binding.llMenu.visibility = View.VISIBLE
                    NetworkUtils.recordImagePath(fileLocal.path)
                    mImagePath = fileLocal.path
                    faceSelectAdapter.addData(0, CameraFaceBean(fileLocal.path, true))
                    // Selecting index 0 after inserting at 0 selects the new face rather than the
                    // previous first item.
                    faceSelectAdapter.selectPos(0)
                    binding.rvModel.scrollToPosition(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 相册选择
                101 -> {
                    // A missing extra or a null media object is reported as a missing face.
                    val mediaObj = if (data != null && data.hasExtra("key_result_media")) data.getParcelableExtra("key_result_media") as LocalMedia? else null
                    if (null == mediaObj) {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    } else {
                        // Content URIs that are neither cut nor compressed are resolved to a file
                        // through UriUtils. Any other availablePath is used directly as a file
                        // path, and a null conversion shows the missing-photo error.
                        val resultFile: File? = if (PictureMimeType.isContent(mediaObj.availablePath) && !mediaObj.isCut && !mediaObj.isCompressed) {
                            val uri = Uri.parse(mediaObj.availablePath)
                            UriUtils.uri2File(uri)
                        } else {
                            File(mediaObj.availablePath)
                        }
                        if (resultFile != null) {
                            compressImage(resultFile.path, 101)
                        } else {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                        }
                    }
                }

                // 相机拍照
                102 -> {
                    // Relies on mImgFile having been set in onSecondaryOption before the camera
                    // was launched.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        compressImage(mImgFile!!.path, 102)
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                }
            }
        }
    }

    /**
     * Model clicks update model_id, gender and type, which the create requests read. Face clicks
     * set mImagePath to the clicked item's path.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ModelSelectAdapter) {
            val model: AiModel = modelSelectAdapter.data.get(position)
            modelSelectAdapter.selectPos(position)
            model_id = model.model_id
            gender = model.gender
            // For example, a model with status 3 gives type 6, and status 7 falls to the default
            // 2.
            type = when (model.status) {
                0 -> 2
                1 -> 2
                2 -> 6
                3 -> 6
                4 -> 4
                else -> 2
            }
        } else if (adapter is FaceSelectAdapter) {
            adapter.selectPos(position)
            mImagePath = adapter.data[position].path
        }
    }

    /**
     * Deletes records older than 24 hours (86,400,000 ms before now) on the IO dispatcher. The
     * surrounding try only covers the launch call.
     */
    private fun deleteDBImage() {
        try {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // 计算一天前的时间戳
                    val oneDayAgoTimestamp = System.currentTimeMillis() - (24 * 60 * 60 * 1000).toLong()
                    Logger.log("oneDayAgoTimestamp:$oneDayAgoTimestamp")
                    // 调用删除操作，删除24小时前的记录
                    val faceDatabase = FaceDatabase.getDatabase()
                    faceDatabase.materialImageDao()
                        .deleteBefore(oneDayAgoTimestamp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createPresenter(): PhotoView2 = AIPhotoPresenter()

    override fun aiPhotoMaterial(imageItems: AiPhotoListState<*>, banner: Banner?) {

    }

    override fun delModel() {

    }

    /**
     * Pages with moreData true only update the VIP counters. On the first page, models with status
     * 1 are kept and the first is pre-selected, so the type derived here is always 2. If any are
     * kept, gold data is requested with isDone false; an empty result hides the menu.
     */
    override fun aiPhotoModelList(models: AiPhotoModelListBean, moreData: Boolean) {
        vipUserNum = models.num.vipUserNum
        vipBuyNum =models.num.vipBuyNum
        if (!moreData) {
            val modelSrc = models.list

            val tempModels = ArrayList<AiModel>()
            for (model in modelSrc) {

                if (model.status == 1) {
                    tempModels.add(model)
                }

            }

            if (tempModels.isNotEmpty()) {
                mPresenter?.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO.type, false, banner, imageItem)

                //默认选中第一个
                tempModels[0].select = true
                gender = tempModels[0].gender
                model_id = tempModels[0].model_id
                type = when (tempModels[0].status) {
                    0 -> 2
                    1 -> 2
                    2 -> 6
                    3 -> 6
                    4 -> 4
                    else -> 2
                }

            }
            binding.llMenu.setVisibility(if (tempModels.isEmpty()) View.GONE else View.VISIBLE)

            modelSelectAdapter.setList(tempModels)
        }
    }

    /**
     * Picks one random entry from each comma list: "a,b" gives a or b. Gender 0 prefers the male
     * pick and 1 the female, falling back to the other when empty. Any other gender returns
     * finalStyle unchanged from an earlier call. Null style strings give null picks.
     */
    private fun getRealAiStyle(gender: Int?): String? {
        try {
            val styleMaleList = styleMale?.split(",")
            val maleStyle = styleMaleList?.random()
            val styleFeMaleList = styleFemale?.split(",")
            val femaleStyle = styleFeMaleList?.random()

            when (gender) {
                0 -> {
                    finalStyle = if (maleStyle != null && maleStyle.isNotEmpty()) maleStyle else femaleStyle
                }

                1 -> {
                    finalStyle = if (femaleStyle != null && femaleStyle.isNotEmpty()) femaleStyle else maleStyle
                }
            }

            return finalStyle

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


    }

    /**
     * Replaces the face list and selects position 0. When the list has items, mImagePath takes
     * that item's path; an empty list hides the menu and leaves mImagePath as it was.
     */
    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
        binding.llMenu.setVisibility(if (result.isEmpty()) View.GONE else View.VISIBLE)
        faceSelectAdapter.setList(result)
        faceSelectAdapter.selectPos(0)
        if (result.isNotEmpty()) {
            mImagePath = faceSelectAdapter.data[faceSelectAdapter.getSelectPos()].path
        }
    }

    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {}

    override fun getGoldNum(bean: CurrentGoldBean, update: Boolean) {
        val free_num = bean.gold_num
        val type_use_num = bean.type_use_num


    }

    override fun saveSuccess() {}

    /**
     * Decrements exactly one counter, vipUserNum while positive and otherwise vipBuyNum, so 1 and
     * 2 become 0 and 2, then 0 and 1.
     */
    override fun createPortraitTask() {
        if (vipUserNum > 0) {
            -- vipUserNum
        } else if (vipBuyNum > 0) {
            -- vipBuyNum
        }
        showAiPhotoSuccess()
    }

    /**
     * Acts only when type_use_num has an entry, using its first use_num and the template's
     * give_num, with 0 when give_num is missing. The helper receives three callbacks it may
     * invoke: show the VIP dialog with use and refresh counts, continue to makeNowLogic, or show
     * the coin dialog. isDone is passed through unchanged.
     */
    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isDone: Boolean) {
        val goldData = mergedData.goldResult
        val freeData = mergedData.freeResult
        val goldNum = goldData.gold_num
        val typeUseNum = goldData.type_use_num
        if (typeUseNum.isNotEmpty()) {
            val useNum = typeUseNum[0].use_num
            var give_num = banner?.give_num ?: imageItem?.give_num
            if (give_num == null) {
                give_num = 0
            }

            CoinConsumeViewHelper.instance.bindNullableFreeAdState(goldNum, useNum, binding.tvConsumeCoin, give_num, freeData, { useNum, refreshNum ->
                hideLoading()
                showVipDialog(useNum, refreshNum)
            }, { makeNowLogic() }, {
                hideLoading()
                showCoinDialog()
            },
                isDone)

        }

    }

    override fun getUserInfo(userBean: UserBean) {}

    /**
     * The top button opens the record list and closes this screen. The bottom text is empty and
     * canCancel is true.
     */
    private fun showAiPhotoSuccess() {
        val stateBean = DialogCustomTemplateStateBean()
        stateBean.title = getString(R.string.ai_photo_success_title)
        stateBean.content = getString(R.string.ai_photo_success_tips_str)
        stateBean.topBtnStr = getString(R.string.ai_photo_success_btn_str)
        stateBean.bottomBtnStr = ""
        stateBean.canCancel = true

        DialogCustomTemplateState.newInstance(stateBean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {
                UserSession.startActivityNoBundle(this@AiPhotoPreviewActivity, AiPhotoRecordActivity::class.java, true)
                finish()
            }

            override fun onBottomButtonClick() {
            }

        }).show(supportFragmentManager, "DialogCustomTemplateState")
    }

    /**
     * Model-flow create request. It sends the current type, cover, model_id and a random style for
     * the model's gender, with num_type "6" and the template id as tid.
     */
    private fun makeAiPhotoLogic() {
        countMake()
        mPresenter?.createPortrait(CreatePortraitReq(type = type, cover = cover, model_id = model_id, style = getRealAiStyle(gender), num_type = "6", tid = modelId ?: 0))

    }

    /**
     * The member entry type depends on the template kind. The confirm action passes an equal
     * PaymentSource to CoinMainActivity under extra_payment_source_key.
     */
    private fun showCoinDialog() {

        val paymentSource = PaymentSource(
            fromType = if (aiStyle != 1) StepIntoMemberType.QuickPhoto_Pay.key else StepIntoMemberType.AiPhoto_Pay.key,
            isNewUser = UserSession.isNewUser()
        )
        DialogCoinInadequate.newInstance({
            val bundle = Bundle().apply {
                putSerializable(
                    "extra_payment_source_key",
                    PaymentSource(
                        fromType = if (aiStyle != 1) StepIntoMemberType.QuickPhoto_Pay.key else StepIntoMemberType.AiPhoto_Pay.key,
                        isNewUser = UserSession.isNewUser()
                    )
                )
            }
            UserSession.startActivityWithBundle(this@AiPhotoPreviewActivity, CoinMainActivity::class.java, bundle, true)
        }, paymentSource).show(supportFragmentManager, "DialogCoinInadequate")
    }

    private fun showVipDialog(useNum: Int, refreshNum: Int) {
        // The dialog is built once and then reused, so the refresh and use counts it carries stay
        // those from the first call. The aiPhoto_preview tag matches the filter in
        // onPaySuccessEvent.
        if (dialogMember == null) {
            val purchaseData = PurchaseEventPoint(
                refreshNum,
                useNum,
                if (aiStyle != 1) 13 else 11,
                modelId,
                null,
                null,
                3,
                if (aiStyle != 1) AppConstants.quickPhotoPayTag else AppConstants.aiPhotoPayTag,
                "aiPhoto_preview",
            )

            dialogMember = DialogMember.newInstance(purchaseData, interstitialManager, { makeNowLogic() }) {
                hideLoading()
            }
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    fun countPreview(count: AICountResultBean) {}

    /**
     * An empty list shows an error. Otherwise only the first combo is offered.
     */
    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {
        if (comboBeans.isEmpty()) {
            showError(getString(R.string.str_no_comb))
            return
        }
        val combs = comboBeans[0]
        showAiProDialog(combs)
    }
}
