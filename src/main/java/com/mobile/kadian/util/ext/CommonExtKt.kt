/*
 * Shared Kotlin extension and helper functions used across the app's screens: image picking and
 * camera capture with a permission check first, banner and in-list native ad setup, refresh-layout
 * and RecyclerView setup, LoadSir state switching, billing-result tracking, and click and touch
 * helpers. The permission helpers either launch the picker or camera, or show a dialog that opens
 * the app's system settings page. The LoadService helpers expect a service created by
 * loadServiceInit, which starts in the success state. The delayClick debounce uses two file-level
 * variables shared by every view that uses it.
 */
package com.mobile.kadian.util.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingClient
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.AdConstant
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import app.helper.showToast
import com.mobile.kadian.base.widget.loadCallBack.EmptyCallback
import com.mobile.kadian.base.widget.loadCallBack.EmptyCoinCallback
import com.mobile.kadian.base.widget.loadCallBack.ErrorCallback
import com.mobile.kadian.base.widget.loadCallBack.LoadingCallback
import com.mobile.kadian.ui.activity.ImageSelectUI
import com.mobile.kadian.ui.adapter.TemplateListAdapter
import app.files.TrackingEvent
import app.files.ImageEngine2
import com.mobile.kadian.util.PermissionUtil2
import com.mobile.kadian.util.StatUtil
import com.mobile.kadian.util.ad.MaxAdConfig
import com.mobile.kadian.util.ad.MaxBannerManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import kotlin.reflect.KProperty1

/**
 * Built once when the file is first used, and shared by every MaxRecyclerAdapter that
 * initMaxRecyclerAdapter creates, so all in-list native ads get their views from the same custom
 * layout.
 */
private val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
    .setTitleTextViewId(R.id.title_text_view)
    .setBodyTextViewId(R.id.body_text_view)
    .setIconImageViewId(R.id.icon_image_view)
    .setMediaContentViewGroupId(R.id.media_view_container)
    .setOptionsContentViewGroupId(R.id.options_view)
    .setStarRatingContentViewGroupId(R.id.star_rating_view)
    .setCallToActionButtonId(R.id.cta_button)
    .build()

/**
 * The AppLovin SDK served here (11.5.3) has no star-rating slot in its native ad binder (later SDKs
 * add setStarRatingContentViewGroupId), so the star-rating view of the layout stays unbound and
 * empty; the other slots bind as usual.
 */
private fun MaxNativeAdViewBinder.Builder.setStarRatingContentViewGroupId(@Suppress("UNUSED_PARAMETER") id: Int) = this

const val FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider"

/**
 * 保留n个位的小数
 */
fun Float.format(digits: Int): String{
    // Formats with the default locale, so the decimal separator can differ between devices. For
    // example, 3.14159f.format(2) gives "3.14" in an English locale.
    return String.format("%.${digits}f", this)
}


/**
 *将对象类型对象转化为map
 */
fun <T : Any> T.toMap(): Map<String, Any> {
    // Keeps only the members that are properties, so functions are left out, and keys the map by
    // property name.
    val props = this::class.members.filterIsInstance<KProperty1<T, *>>()
    // The non-null assertion throws a NullPointerException as soon as any property holds null, so
    // this only works for objects whose properties are all non-null.
    return props.associateBy({ it.name }, { it.get(this)!! })
}

/**
 * 选择图片
 */
fun Activity.selectImage(analyticalSelect: (ArrayList<LocalMedia>) -> Unit) {
    // Opens the gallery for images only, with at most one selection, so the list passed to
    // analyticalSelect normally holds one item.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(ImageEngine2.createGlideEngine())
        .setMaxSelectNum(1)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                analyticalSelect(result)
            }

            // Cancelling does nothing, so analyticalSelect is only called when there is a result.
            override fun onCancel() {

            }
        })
}

fun Context.takePicture(context: FragmentActivity, mImgFile: File) {
    // The context parameter, not the receiver, is used for both the permission request and the
    // capture, so the result comes back to that activity's onActivityResult with request code 102.
    PermissionUtil2.checkPermission(context, Manifest.permission.CAMERA) {
        if (it) {
            toTakePicture(context, mImgFile, 102)
        } else {
            // Uses the current top activity rather than context to host the dialog.
            AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle(App.instance.getString(R.string.str_tip))
                .setMessage(App.instance.getString(R.string.str_permission_Camera))
                .setPositiveButton(
                    App.instance.getString(R.string.commom_sure)
                ) { dialog, which ->
                    dialog.dismiss()
                    // Confirming the dialog only opens the app's settings page. The capture is not
                    // retried, so the user has to tap again after granting the permission.
                    AppUtils.launchAppDetailsSettings()
                }.show()
        }
    }
}

private fun toTakePicture(context: Activity, file: File?, requestCode: Int) {
    // Both front-camera extras are hints, and a camera app may ignore them.
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    takePictureIntent.putExtra(
        "android.intent.extras.CAMERA_FACING",
        1
    )
    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
    // If no app can handle the capture intent, the user sees a toast and no activity is started.
    if (takePictureIntent.resolveActivity(App.instance.packageManager) != null) {
        if (file != null) {
            // The file is exposed through FileProvider under FILE_PROVIDER_AUTHORITY, which must
            // match the provider declared for the app, so the camera app can write the photo into
            // it.
            val phototUri = FileProvider.getUriForFile(
                context,
                FILE_PROVIDER_AUTHORITY,
                file
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, phototUri)
            context.startActivityForResult(takePictureIntent, requestCode)
        } else {
            // A null file means there is nowhere to save the photo, so the camera is not opened.
            context.showToast(App.instance.getString(R.string.str_fail_open_camera))
        }
    } else {
        context.showToast(App.instance.getString(R.string.str_tip_install_camera))
    }
}

/**
 * Same flow as the Activity overload, except that the fragment starts the activity and receives
 * the result.
 */
private fun toTakePicture(context: Fragment, file: File?, requestCode: Int) {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    takePictureIntent.putExtra(
        "android.intent.extras.CAMERA_FACING",
        1
    )
    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
    if (takePictureIntent.resolveActivity(App.instance.packageManager) != null) {
        if (file != null) {
            // requireContext throws if the fragment is not attached to a context.
            val phototUri = FileProvider.getUriForFile(
                context.requireContext(),
                FILE_PROVIDER_AUTHORITY,
                file
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, phototUri)
            context.startActivityForResult(takePictureIntent, requestCode)
        } else {
            context.showToast(App.instance.getString(R.string.str_fail_open_camera))
        }
    } else {
        context.showToast(App.instance.getString(R.string.str_tip_install_camera))
    }
}

/**
 * 选择图片
 */
fun Context.selectImage(context: FragmentActivity, hasFace: Boolean = false) {
    // Asks for the read permissions that PictureSelector's config lists for images, passed as a
    // vararg array.
    PermissionUtil2.checkPermission(
        context,
        PermissionUtil2.PermissionResult {
            if (it) {
                // These extras tell ImageSelectUI to skip cropping and whether the picked image
                // needs to contain a face.
                val bundle = Bundle()
                bundle.putBoolean("need_crop", false)
                bundle.putBoolean("need_has_face", hasFace)
                LoginLogic.jump(
                    context,
                    ImageSelectUI::class.java,
                    bundle,
                    true,
                    101
                )
            } else {
                // Unlike takePicture, this dialog is hosted on the passed activity.
                AlertDialog.Builder(context)
                    .setTitle(App.instance.getString(R.string.str_tip))
                    .setMessage(App.instance.getString(R.string.str_permission_storage))
                    .setPositiveButton(
                        App.instance.getString(R.string.commom_sure)
                    ) { dialog, which ->
                        dialog.dismiss()
                        AppUtils.launchAppDetailsSettings()
                    }.show()
            }
        },
        *PermissionConfig.getReadPermissionArray(App.instance, SelectMimeType.ofImage())
    )
}

/**
 * 加载banner广告
 */
fun AppCompatActivity.loadBannerAd(bannerAdContainer: ViewGroup): MaxBannerManager? {
    // Returns null when the base ad check or the banner switch is off, so callers must handle a
    // missing manager.
    return if (AdConstant.instance()
            .baseNeedShowAd() && Constant.banner_ad_switch
    ) {
        MaxBannerManager.newInstance(
            this,
            bannerAdContainer,
            MaxAdConfig.BANNER_UNIT_HOME_PLACE
        )
    } else {
        null
    }
}

/**
 * init MaxRecyclerAdapter
 */
fun initMaxRecyclerAdapter(
    templateAdapter: TemplateListAdapter,
    activity: Activity
): MaxRecyclerAdapter {
    // Unit-based placement: the first native ad goes at position 3, and then one repeats every 5
    // items.
    val settings = MaxAdPlacerSettings(MaxAdConfig.NATIVE_UNIT_MANUAL_ID).apply {
        addFixedPosition(3)
        setRepeatingInterval(5)
    }
    //Vip 不再插入广告
    if (LoginLogic.isVip()) settings.apply {
        // Clearing the fixed positions alone is not enough, because the repeating interval would
        // still place ads, so both are reset.
        resetFixedPositions()
        setRepeatingInterval(0)
    }
    return MaxRecyclerAdapter(settings, templateAdapter, activity).apply {
        // The ad size passed is full width by 300.
        adPlacer.setNativeAdViewBinder(nativeAdViewBinder)
        adPlacer.setAdSize(ViewGroup.LayoutParams.MATCH_PARENT, 300)
        // Only loaded positions are logged. Clicks, removals and revenue are ignored here.
        setListener(object : MaxAdPlacer.Listener {
            override fun onAdLoaded(position: Int) {
                LogUtils.e("onAdLoaded:$position")
            }

            override fun onAdClicked(ad: MaxAd?) {}
            override fun onAdRemoved(position: Int) {}
            override fun onAdRevenuePaid(ad: MaxAd?) {}
        })
    }
}

/**
 * smartRefreshLayout init
 */
fun SmartRefreshLayout.init(onRefreshListener: () -> Unit, onLoadMoreListener: () -> Unit) {
    // Pull-to-refresh and load-more are both enabled, each wired to its own callback.
    setEnableRefresh(true)
    setEnableLoadMore(true)
    setOnRefreshListener { onRefreshListener.invoke() }
    setOnLoadMoreListener { onLoadMoreListener.invoke() }
}

/**
 * smartRefreshLayout init
 */
fun SmartRefreshLayout.initRefresh(onRefreshListener: () -> Unit) {
    // Refresh-only variant: load-more is turned off so only the refresh callback can fire.
    setEnableLoadMore(false)
    setEnableRefresh(true)
    setOnRefreshListener { onRefreshListener.invoke() }
}

/**
 * swipeRefreshLayout init
 */
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    setOnRefreshListener { onRefreshListener.invoke() }
    setColorSchemeColors(App.instance.getColor(R.color.colorAccent))
}

/**
 * swipeRefreshLayout finish refresh
 */
fun SwipeRefreshLayout.finishRefresh() {
    // Only stops the spinner. It does not call the refresh listener.
    isRefreshing = false
}

/**
 * 设置 loadService 错误提示信息
 */
fun LoadService<*>.setErrorText(message: String) {
    // With an empty message the callback is left unchanged, so the error view keeps whatever text
    // it showed before, either an earlier message or the layout's default.
    if (message.isNotEmpty()) {
        this.setCallBack(ErrorCallback::class.java) { _, view ->
            val tvError = view.findViewById<TextView>(R.id.error_text)
            tvError.text = message
        }
    }
}


/**
 * 展示 loadService 错误提示
 */
fun LoadService<*>.showError(message: String = "") {
    // The text is set before the callback is shown, so the error view shows the new message. Any
    // exception from LoadSir is printed and swallowed.
    try {
        setErrorText(message)
        this.showCallback(ErrorCallback::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 展示 loadService 空页面
 */
fun LoadService<*>.showEmpty() {
    try {
        // Exceptions are printed and swallowed here and in the other show helpers, so a failed
        // switch leaves the current state on screen.
        this.showCallback(EmptyCallback::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 展示 服务端中金币不足的空页面
 */
fun LoadService<*>.showCoinEmpty() {
    try {
        this.showCallback(EmptyCoinCallback::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 展示 loadService 加载中提示
 */
fun LoadService<*>.showLoading() {
    try {
        this.showCallback(LoadingCallback::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * loadService init
 */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
    //注册错误页面
    return LoadSir.getDefault().register(view) {
        //重试的逻辑
        callback.invoke()
    }.apply {
        //默认加载成功
        showSuccess()
    }
}


/**
 * recyclerView Init
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    // Returns the same RecyclerView so calls can be chained.
    this.layoutManager = layoutManger
    // Tells RecyclerView that adapter changes do not change its own size. Content that resizes the
    // list itself would not trigger a relayout.
    setHasFixedSize(true)
    if (layoutManger is StaggeredGridLayoutManager) {
        // Stops the staggered grid from moving items around to close gaps while scrolling.
        layoutManger.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
    }
    adapter = bindAdapter
    // Passing false turns off nested scrolling, for example when the list sits inside another
    // scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

fun googlePayStatics(code: Int) {
    // Maps each billing response code to its tracking event. Codes not listed are not tracked, and
    // any exception from tracking is dropped silently.
    try {
        when (code) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                StatUtil.onStat(TrackingEvent.cancel_pay.getId())
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                StatUtil.onStat(TrackingEvent.FEATURE_NOT_SUPPORTED.getId())
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                StatUtil.onStat(TrackingEvent.SERVICE_DISCONNECTED.getId())
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                StatUtil.onStat(TrackingEvent.SERVICE_UNAVAILABLE.getId())
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                StatUtil.onStat(TrackingEvent.BILLING_UNAVAILABLE.getId())
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                StatUtil.onStat(TrackingEvent.ITEM_UNAVAILABLE.getId())
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                StatUtil.onStat(TrackingEvent.DEVELOPER_ERROR.getId())
            }
            BillingClient.BillingResponseCode.ERROR -> {
                StatUtil.onStat(TrackingEvent.ERROR.getId())
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                StatUtil.onStat(TrackingEvent.ITEM_ALREADY_OWNED.getId())
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                StatUtil.onStat(TrackingEvent.ITEM_NOT_OWNED.getId())
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                StatUtil.onStat(TrackingEvent.SERVICE_TIMEOUT.getId())
            }
            BillingClient.BillingResponseCode.OK -> {
                StatUtil.onStat(TrackingEvent.success_pay.getId())
            }
        }
    } catch (ex: Exception) {
    }
}

fun View.onClick(method: () -> Unit) {
    setOnClickListener { method.invoke() }
}

/**
 * File-level state, so the debounce window is shared across every view that uses delayClick, not
 * kept per view.
 */
private var mLastClickTime: Long = -1
private var mLastClickViewId = -1
fun View.delayClick(interval: Int = 1000, method: () -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap within interval ms of the previous tap on any view is dropped but still resets the
        // timer. With 1000: a tap at 0 runs, 600 is dropped, 1300 is dropped (700 after 600), and
        // 2400 runs.
        if (currentTimeMillis - mLastClickTime < interval) {
            mLastClickTime = currentTimeMillis
            mLastClickViewId = this.id
            Logger.d("帕金森患者出现~~~")
            return@setOnClickListener
        }
        // The first tap always runs because the initial -1 makes the difference larger than any
        // interval.
        mLastClickTime = currentTimeMillis
        mLastClickViewId = this.id
        method.invoke()
    }
}

fun hiddenOrShow(
    visibility: Int,
    vararg views: View?
) {
    // Null entries are skipped, so views that may not exist can be passed directly.
    for (view in views) {
        view?.visibility = visibility
    }
}

fun Rect.contains(x: Int, y: Int, offset: Int): Boolean {
    // The rectangle is grown by offset on every side, and empty rectangles never match. For
    // Rect(10,10,20,20) with offset 5, x from 5 up to but not including 25 counts as inside.
    return left < right && top < bottom && x >= left - offset && x < right + offset && y >= top - offset && y < bottom + offset
}

fun RectF.contains(x: Float, y: Float, offset: Int): Boolean {
    // Float version of the same test, with the integer offset widened on each side.
    return left < right && top < bottom && x >= left - offset && x < right + offset && y >= top - offset && y < bottom + offset
}

/**
 * 在onTouch中判断抬起位置是否在view内，是则触发点击；所有触摸事件都被消费
 * @param func
 */
fun View.setOnClickListenerByInterceptSystemEvent(func: (v: View) -> Unit) {
    // Returning true takes every event, so pressed states and any ordinary click listener on this
    // view never see the touches.
    this.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            val rectF = getViewScreenLocation(v)
            // Both the raw touch point and the rectangle are in screen coordinates. Lifting the
            // finger outside the view's on-screen bounds cancels the tap.
            if (rectF.contains(event.rawX, event.rawY)) {
                func.invoke(v)
            }
        }
        return@setOnTouchListener true
    }
}

/**
 * Builds the view's rectangle from its on-screen top-left corner plus its current width and
 * height. A view that has not been laid out yet gives a zero-size rectangle.
 */
fun getViewScreenLocation(view: View): RectF {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        location[0] + view.width.toFloat(),
        location[1] + view.height.toFloat()
    )
}
