/*
 * Shows a face photo and lets the user turn it into aged, gender-swapped or cartoon versions
 * through server calls, with one tab of options per transform. At start, initView restores the
 * last compressed photo path from preferences, or falls back to a bundled image, and keeps a
 * base64 copy of it. Picks in the child pages reach itemClick, which reuses a cached result or
 * sends the base64 to the matching endpoint. Each decoded result is cached per transform. Picking
 * a new photo from the album or camera clears that cache, compresses the photo and stores its path
 * again. The saves and requests cast the host activity to AIFaceSwappingActivity.
 */
package com.mobile.kadian.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.valmevik.baselibrary.ext.delayClick
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.mobile.kadian.App
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.bean.FaceTypeEnum
import com.mobile.kadian.bean.TypeFragValueEnum
import com.mobile.kadian.callback.CommercialCallBack
import com.mobile.kadian.databinding.FragmentAiMagicFaceBinding
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.FaceAgeBean
import app.error.CodedException
import com.mobile.kadian.manager.CommercialManager
import com.mobile.kadian.mvp.RxPresenter
import aiface.Presenter
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseLazyFragment
import com.mobile.kadian.ui.activity.AIFaceSwappingActivity
import com.mobile.kadian.ui.activity.ImageSelectUI
import com.mobile.kadian.ui.dialog.AiFaceImageChooseDialog
import app.files.BitmapUtil
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.GlideUtils
import com.mobile.kadian.util.ImageBase64Util
import app.files.ScreenUtils
import com.mobile.kadian.util.SystemUtil
import com.mobile.kadian.util.mediaSelect.CursorData
import com.mobile.kadian.util.sp.SPUtil
import com.mobile.kadian.view.bean.BgRectF
import com.mobile.kadian.view.magicIndicator.ColorTransitionPagerTitleLayout
import com.mobile.kadian.view.magicIndicator.GradientLinePagerIndicator
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yalantis.ucrop.UCrop
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.HashMap
import java.util.Locale
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Serves as the pages' selection callback through itemClick and as the CommercialCallBack whose
 * handleSelfEvent saves the shown image.
 */
class AiMagicFaceFragment : BaseLazyFragment<Presenter>(), CommercialCallBack {
    /**
     * An empty path means the bundled default image is shown and encoded. Otherwise it holds the
     * picked photo, or its compressed copy once compression succeeds.
     */
    private var mImagePath: String = ""
    /**
     * Holds the transform now selected; its desc is the key into maps. It goes back to Original
     * whenever a new photo is chosen.
     */
    private var faceType: FaceTypeEnum = FaceTypeEnum.Original

    lateinit var binding: FragmentAiMagicFaceBinding

    /**
     * Holds the age, gender and cartoon pages, in tab order. changeOtherFragItemSelect treats its
     * argument as an index into this list.
     */
    private var listFrg: List<MagicFaceFrag> = emptyList()

    /**
     * The camera writes its photo to this file. onActivityResult checks that the file exists
     * before using it.
     */
    var mImgFile: File? = null

    /**
     * Every transform request sends this string. While it is null, callBackType sends no request
     * at all.
     */
    private var imageToBase64: String? = null

    override fun getLayout(): Int {
        return R.layout.fragment_ai_magic_face
    }

    //apk包的权限
    private val fileProviderAuthority: String = "com.mobile.kadian.fileProvider"

    /**
     * The request codes let onActivityResult tell the album picker's result from the camera's.
     */
    private val requestCodeImage = 101
    val requestTakePhoto = 102

    private val defaultImg =
        R.mipmap.ic_face_default

    /**
     * All three transform requests go through this single Api instance.
     */
    val api: Api = HttpManager.getInstance().provideApi()

    /**
     * Caches decoded results keyed by FaceTypeEnum.desc, so returning to a transform does not call
     * the server again. chooseImgCallBack clears it so results from an older photo are never
     * shown.
     */
    val maps = HashMap<String, Bitmap>()

    override fun initView() {
        // The binding must exist before initAdapt runs, because the pager and tab views are read
        // from it.
        binding = DataBindingUtil.bind(contentView)!!
        LogUtils.i("initView:$this")

        initAdapt(
            listOf(
                getString(R.string.str_age),
                getString(R.string.str_gender),
                getString(R.string.str_cartoon_face)
            )
        )
        // Restores the path that the last successful compression saved under "lastFaceChange". It
        // is empty on first use.
        mImagePath = "${
            SPUtil.getInstance().appPreferences.getString("lastFaceChange", "")
        }"

        // Glide accepts either the resource id or the file path, so one call covers both cases.
        val img = if (mImagePath.isEmpty()) defaultImg else mImagePath
        GlideUtils.loadNormalM(context, img, binding.mIvPic, skipMemoryCache = true)
        // The base64 comes from the same source as the displayed image, so requests always match
        // what the user sees as the original.
        imageToBase64 = when {
            mImagePath.isEmpty() ->
                ImageBase64Util.bitmapToBase64(ImageUtils.getBitmap(defaultImg))
            else ->
                ImageBase64Util.imageToBase64(mImagePath)
        }
        setListener(binding)
    }

    private fun setListener(binding: FragmentAiMagicFaceBinding) {

        // 保存
        binding.saveTv.delayClick {
            // Saving goes through CommercialManager with this fragment as the callback, instead of
            // writing to the album directly.
            CommercialManager.getInstance()
                .faceSwappingCommercial(activity as BaseActivity<*>?, this@AiMagicFaceFragment, 0)
        }
        // While the finger is down or moving, the untransformed image is shown. On release or
        // cancel, the cached result for faceType comes back. Returning true consumes every event,
        // so the view keeps getting the whole gesture.
        binding.mIvChange.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    //按下或移动中，显示原图
                    val img = if (mImagePath.isEmpty()) defaultImg else mImagePath
                    GlideUtils.loadNormalM(context, img, binding.mIvPic, skipMemoryCache = true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //恢复
                    val img = maps[faceType.desc] ?: return@setOnTouchListener true
                    binding.mIvPic.setImageBitmap(img)
                }
            }
            true
        }
        binding.selectImg.delayClick {

            AiFaceImageChooseDialog.showDialog(
                activity,
                true,
                object : AiFaceImageChooseDialog.ClickDialogCallBack {
                    override fun onPhotoAlbum() {
                        onSelectImage()
                    }

                    override fun onTakePicture() {
                        // The name is the current millisecond time, so each shot gets its own file
                        // in the camera face folder.
                        mImgFile = File(FileUtil.getCameraFacePath() + System.currentTimeMillis() + ".png")
                        takePicture(mImgFile, requestTakePhoto)
                    }
                })

        }
    }

    /**
     * All three pages share this one callback object.
     */
    val itemClick = object : MagicFaceFrag.ItemClickCallback() {
        override fun callBackType(type: FaceTypeEnum) {
            faceType = type
            // On a cache hit the stored bitmap is loaded through Glide. On a miss the request for
            // that type is chosen below.
            when (val img = maps[type.desc]) {
                null -> {
                    imageToBase64?.run {
                        when (type) {
                            // The three age types differ only in paramValue, which changeTime
                            // sends as the age number.
                            FaceTypeEnum.Childhood,
                            FaceTypeEnum.Youth,
                            FaceTypeEnum.Elder -> {
                                changeTime(type.paramValue, this)
                            }

                            FaceTypeEnum.Male,
                            FaceTypeEnum.Female -> {
                                gender(this, type.paramValue)
                            }

                            FaceTypeEnum.Cartoon -> {
                                cartoon(this)
                            }

                            // Original needs no request; it just reloads the source image.
                            FaceTypeEnum.Original -> {
                                val img2 =
                                    if (mImagePath.isEmpty()) defaultImg else mImagePath
                                GlideUtils.loadNormalM(context, img2, binding.mIvPic, skipMemoryCache = true)
                            }

                            else -> {}
                        }
                    }

                }
                else -> {
                    GlideUtils.loadNormalM(context, img, binding.mIvPic, skipMemoryCache = true)
                }
            }

        }

        // Clears the selection in every page except the one at index type, so only one page shows
        // a selected item.
        override fun changeOtherFragItemSelect(type: Int) {
            listFrg.forEachIndexed { index, magicFaceFrag ->
                if (index != type) {
                    magicFaceFrag.updateSelect()
                }
            }
        }

    }

    /**
     * 儿童，青年，老年接口
     */
    private fun changeTime(
        age: String,
        image: String
    ) {
        // Below, age.toInt() runs before any request is built. A paramValue that is not a number
        // therefore throws here instead of reaching the server.
        val map: MutableMap<String, String> = HashMap()
        map["age"] = age
        map["image"] = image
        (activity as AIFaceSwappingActivity).addDisposable(api.age(age.toInt(), image)
            .flatMap { listResponse: HttpResult<FaceAgeBean> ->
                if (listResponse.isOk) {
                    // A successful HttpResult is unwrapped to its result. Any other status becomes
                    // a CodedException and goes to the error consumer.
                    RxPresenter.createObservable(listResponse.result)
                } else {
                    Observable.error(CodedException(listResponse.status, listResponse.msg))
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .doOnSubscribe {
                // Runs on subscribe, so the loading view is visible before the request starts.
                showLoadingLottie(resources.getString(R.string.commom_loading))
            }
            .subscribe({ faceAgeBean: FaceAgeBean ->
                apiSuccessImg(faceAgeBean.image)
            }, { throwable: Throwable ->
                ToastUtils.showLong(throwable.message)
                // This error path hides the loader right here, while gender and cartoon use
                // showErrorToast, which switches to the UI thread first.
                loadingComplete()
            }, {}))
    }

    /**
     * 男女接口
     */
    private fun gender(
        image: String,
        gender: String
    ) {
        // The gender endpoint takes a map with the image and gender keys, instead of separate
        // arguments.
        val map = HashMap<String, String>()
        map["image"] = image
        map["gender"] = gender
        (activity as AIFaceSwappingActivity).addDisposable(api.swapGender(map)
            .flatMap { listResponse: HttpResult<FaceAgeBean> ->
                if (listResponse.isOk) {
                    RxPresenter.createObservable(listResponse.result)
                } else {
                    Observable.error(CodedException(listResponse.status, listResponse.msg))
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .doOnSubscribe {
                // Runs on subscribe, so the loading view is visible before the request starts.
                showLoadingLottie(resources.getString(R.string.commom_loading))
            }
            .subscribe({ faceAgeBean: FaceAgeBean ->
                apiSuccessImg(faceAgeBean.image)
            }, { throwable: Throwable ->
                showErrorToast(throwable)
            }, {}))
    }

    /**
     * 卡通面孔接口
     */
    private fun cartoon(image: String) {
        // The cartoon endpoint sends only the image and needs no extra parameter.
        val map = HashMap<String, String>()
        map["image"] = image
        (activity as AIFaceSwappingActivity).addDisposable(api.cartoon(map)
            .flatMap { listResponse: HttpResult<FaceAgeBean> ->
                if (listResponse.isOk) {
                    RxPresenter.createObservable(listResponse.result)
                } else {
                    Observable.error(CodedException(listResponse.status, listResponse.msg))
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .doOnSubscribe {
                // Runs on subscribe, so the loading view is visible before the request starts.
                showLoadingLottie(resources.getString(R.string.commom_loading))
            }
            .subscribe({ faceAgeBean: FaceAgeBean ->
                apiSuccessImg(faceAgeBean.image)
            }, { throwable: Throwable ->
                showErrorToast(throwable)
            }, {}))
    }

    /**
     * 接口成功后，不论什么接口返回的都是image的base64数据，需要转换成Bitmap 再进行显示
     */
    private fun apiSuccessImg(image: String) {
        // If the fragment is detached, activity is null and nothing runs. The result is then
        // neither shown nor cached.
        activity?.runOnUiThread {
            loadingComplete()
            // If decoding fails and returns null, the loader is still hidden, but the view and the
            // cache stay as they were.
            val bitmap = ImageBase64Util.base64ToFile(image)
            bitmap?.run {
                // The result is stored under the faceType current when the response arrives, which
                // may differ from the type that started the request.
                maps[faceType.desc] = this
                binding.mIvPic.setImageBitmap(this)
            }
        }
    }

    /**
     * Shared by gender and cartoon. It switches to the UI thread before showing the toast and
     * hiding the loader.
     */
    private fun showErrorToast(throwable: Throwable) {
        activity?.runOnUiThread {
            ToastUtils.showLong(throwable.message)
            loadingComplete()
        }
    }

    /**
     * The three pages are built before the adapter, and the adapter reads listFrg whenever it is
     * asked for a count or an item.
     */
    private fun initAdapt(titles: List<String>) {
        listFrg = listOf(
            MagicFaceFrag.newInstance(TypeFragValueEnum.TypeAge.type, itemClick),
            MagicFaceFrag.newInstance(TypeFragValueEnum.TypeSex.type, itemClick),
            MagicFaceFrag.newInstance(TypeFragValueEnum.TypeCartoon.type, itemClick)
        )
        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        pagerAdapter = (object : FragmentPagerAdapter(childFragmentManager, 0) {
            override fun getCount(): Int = listFrg.size
            override fun getItem(position: Int): Fragment {
                return listFrg[position]
            }
        })
        // With three pages, a limit of 2 keeps every page within range of whichever page is
        // current.
        binding.viewpager.offscreenPageLimit = 2
        binding.viewpager.adapter = pagerAdapter
        settleIndicator(titles)
    }

    /**
     * Assigned once in initAdapt and then used only as the ViewPager's adapter.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Builds the tab strip from titles. Its count must match listFrg, because each title's click
     * selects the page at the same index.
     */
    private fun settleIndicator(titles: List<String>) {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode off lets tabs keep their own width and scroll, instead of being stretched to
        // fill the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = GradientLinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = ScreenUtils.dp2px(4f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2px(28f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2px(2f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setGradientColors(-12494849, -12129025)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val commonPagerTitleView: IPagerTitleView
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleLayout(context)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#A5FFFFFF")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FFFFFFFF")
                colorTransitionPagerTitleView.normalTextSize = 14
                colorTransitionPagerTitleView.selectedTextSize = 18

                // The spaces pad each title to widen its tab. The modulo keeps index inside
                // titles.
                colorTransitionPagerTitleView.text = "   " + titles[index % titles.size] + "   "
                colorTransitionPagerTitleView.setOnClickListener {
                    binding.viewpager.currentItem = index
                }
                commonPagerTitleView = colorTransitionPagerTitleView
                return commonPagerTitleView
            }

        }
        binding.faceTab.navigator = commonNavigator

        // Keeps the tab indicator and the pager's scrolling and selection in step.
        ViewPagerHelper.bind(binding.faceTab, binding.viewpager)
    }

    /**
     * For Original, the source bitmap (default or picked) is saved. For any other type, the bitmap
     * cached for that type is saved. The toast is shown however save2Album turns out.
     */
    override fun handleSelfEvent() {
        when (faceType) {
            FaceTypeEnum.Original -> {
                if (mImagePath.isEmpty()) {
                    ImageUtils.save2Album(ImageUtils.getBitmap(defaultImg), Bitmap.CompressFormat.PNG)
                } else {
                    ImageUtils.save2Album(ImageUtils.getBitmap(mImagePath), Bitmap.CompressFormat.PNG)
                }
            }
            else -> {
                ImageUtils.save2Album(maps[faceType.desc], Bitmap.CompressFormat.PNG)
            }
        }
        ToastUtils.showLong(R.string.str_saved_album)
    }

    override fun lazyLoad() {
    }

    /**
     * 选择图片
     */
    fun onSelectImage() {
        // Leaves at once if the fragment is detached, since the permission request and the cast
        // need the host activity.
        activity ?: return
        val rxPermissions = RxPermissions(this)
        (activity as AIFaceSwappingActivity?)
            ?.addDisposable(
                rxPermissions.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .subscribe({ granted ->
                        if (granted) {
                            val bundle = Bundle()
                            // Tells ImageSelectUI not to crop. The chosen media comes back as
                            // "result_media" under requestCodeImage.
                            bundle.putBoolean("need_crop", false)
                            LoginLogic.jump(
                                this,
                                ImageSelectUI::class.java,
                                bundle,
                                true,
                                requestCodeImage
                            )
                        } else {
                            // Denied storage permission only shows this dialog. No picker opens.
                            AlertDialog.Builder(activity!!)
                                .setTitle(App.instance.getString(R.string.str_tip))
                                .setMessage(App.instance.getString(R.string.str_permission_storage))
                                .setPositiveButton(App.instance.getString(R.string.commom_sure)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        throwable.message
                    })
            )
    }

    /**
     * 拍照前申请相机和存储权限
     */
    fun takePicture(file: File?, requestCode: Int) {
        (activity as AIFaceSwappingActivity).addDisposable(
            RxPermissions(this)
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe({ granted ->
                    if (granted) {
                        // If permission is denied, nothing happens and no message is shown.
                        toTakePicture(file, requestCode)
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    throwable.message
                })
        )
    }

    /**
     * 打开前置相机拍照，结果写入 file
     */
    private fun toTakePicture(file: File?, requestCode: Int) {
        // The extras below ask for the front camera. Camera apps that ignore them fall back to
        // their own default.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        if (activity == null) {
            return
        }
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // Checks that some app can handle the capture intent before launching it, and shows a
        // toast instead if none can.
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            if (file != null) {
                val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(context!!, fileProviderAuthority, file)
                } else {
                    Uri.fromFile(file)
                }
                intent.putExtra("output", uri)
                // Starting from the activity sends the result to the host activity's
                // onActivityResult rather than straight to this fragment.
                activity!!.startActivityForResult(intent, requestCode)
            } else {
                showToast(App.instance.getString(R.string.str_fail_open_camera))
            }
        } else {
            showToast(App.instance.getString(R.string.str_tip_install_camera))
        }
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. UCrop results are also skipped, since cropping
        // does not feed this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != UCrop.REQUEST_CROP) {
                if (requestCode == requestTakePhoto) {
                    if (FileUtil.isFileExists(mImgFile)) {
                        val imagePath = mImgFile?.path ?: return
                        chooseImgCallBack(imagePath)
                    } else {
                        showError(App.instance.getString(R.string.str_no_exist_photo))
                    }
                } else if (requestCode == requestCodeImage) {
                    // A missing intent or extra leads to the same "face not found" error as an
                    // empty or missing path.
                    val cursorData: CursorData? = if (data != null && data.hasExtra("result_media")) {
                        data.getParcelableExtra("result_media")
                    } else
                        null
                    if (cursorData == null || TextUtils.isEmpty(cursorData.path) || !FileUtil.isFileExists(cursorData.path)) {
                        showError(App.instance.getString(R.string.str_face_no_exist))
                    } else {
                        // The 200 ms delay runs chooseImgCallBack after the picker activity has
                        // closed.
                        binding.mIvPic.postDelayed({
                            chooseImgCallBack(cursorData.path)
                        }, 200)
                    }
                }
            }
        }
    }

    //IO压缩
    private fun imgCompress() {
        // Luban leaves files of 500 KB or less uncompressed. The filter skips empty paths and
        // GIFs.
        Luban.with(context)
            .load(mImagePath)
            .ignoreBy(500)
            .filter { path ->
                !(TextUtils.isEmpty(path) ||
                    path.lowercase(Locale.getDefault()).endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    LogUtils.e("onStart:")
                    activity?.runOnUiThread {
                        showLoadingLottie("")
                    }
                }

                // Points mImagePath and the base64 at the compressed file, shows it, and saves the
                // path for the next launch. The loader hides 200 ms later.
                override fun onSuccess(index: Int, file: File) {
                    LogUtils.e("onSuccess:")
                    activity?.runOnUiThread {
                        binding.viewpager.postDelayed({
                            loadingComplete()
                        }, 200)

                        if (!TextUtils.isEmpty(file.path)) {
                            mImagePath = file.path
                            imageToBase64 = ImageBase64Util.imageToBase64(file.path)
                            GlideUtils.loadNormal(
                                requireContext(),
                                mImagePath,
                                binding.mIvPic
                            )
                        }
                        // This runs even when file.path is empty, in which case the path already
                        // held is stored again.
                        SPUtil.getInstance().appPreferences.put(
                            "lastFaceChange",
                            mImagePath
                        )
                    }
                }

                // On failure the uncompressed picked photo is used and re-encoded. Its path is not
                // written to preferences.
                override fun onError(index: Int, e: Throwable) {
                    LogUtils.e("onError:" + e.message)
                    activity?.runOnUiThread {
                        loadingComplete()
                        imageToBase64 = ImageBase64Util.imageToBase64(mImagePath)
                        GlideUtils.loadNormal(
                            requireContext(),
                            mImagePath,
                            binding.mIvPic
                        )
                    }
                }
            }).launch()
    }

    /**
     * Only logs; it keeps no state across stops.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.i("onStop--")
    }

    /**
     * 选择图片后回调
     */
    private fun chooseImgCallBack(imgPath: String) {
        // The order matters. Type, page selections and cache are reset before compressing, so no
        // old result is linked to the new photo.
        mImagePath = imgPath
        faceType = FaceTypeEnum.Original
        listFrg.forEach {
            it.updateSelect()
        }
        maps.clear()
        imgCompress()
    }

    /**
     * When decodeResSize gives no size, only the gallery entry for path is refreshed and no crop
     * starts.
     */
    private fun onCropImage(path: String, filePath: String) {
        val o: BgRectF? = BitmapUtil.decodeResSize(path)
        if (o == null) {
            SystemUtil.updateGallery(path)
        } else {
            onCropImage(path, o, filePath)
        }
    }

    /**
     *  @param bgRectF 裁剪图片的宽高比
     */
    fun onCropImage(imagePath: String, bgRectF: BgRectF, resultPath: String) {
        //图片宽
        var width = bgRectF.width()
        //图片高
        var height = bgRectF.height()
        // Images larger than 960 on either side are scaled down. rate is 960 divided by the larger
        // side, so 1920 by 1080 becomes 960 by 540, and the aspect ratio is kept.
        if (height > 2 * 480 || width > 2 * 480) {
            val rate = 2 * 480 / Math.max(width, height)
            width *= rate
            height *= rate
        }

        // Options that set PNG output and the colors and icons of the crop screen.
        val size = UCrop.Options()
        size.setCompressionFormat(Bitmap.CompressFormat.PNG)
        // 状态栏颜色
        size.setStatusBarColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        // 相框颜色
        size.setCropFrameColor(Color.parseColor("#FF5D5D"))
        // 标题栏颜色
        size.setToolbarColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        // 中间格子的颜色
        size.setCropGridColor(Color.parseColor("#FF5D5D"))
        // 取消按钮图标
        size.setToolbarCancelDrawable(R.mipmap.icon_home_back)
        // 完成按钮图标
        size.setToolbarCropDrawable(R.mipmap.icon_home_done)
        // title字体颜色
        size.setToolbarWidgetColor(Color.GRAY)
        // Hiding the bottom controls leaves only the fixed aspect ratio computed above.
        size.setHideBottomControls(true)
        val uCrop = UCrop.of(Uri.fromFile(File(imagePath)),
            Uri.fromFile(File(resultPath)))
            .withAspectRatio(width, height)
            .withMaxResultSize(width.toInt(), height.toInt())
            .withOptions(size)
        // The crop runs from the host activity and returns with UCrop.REQUEST_CROP, a code this
        // fragment's onActivityResult skips.
        uCrop.start(activity!!)
    }

}
