/*
 * Hosts a web page in a WebView and connects it to the app's own AI image-generation, lottery,
 * purchase and sharing features. A JavaScript bridge object lets page script call into the
 * activity, and the presenter's callbacks answer the page by loading "javascript:" URLs that call
 * functions the page defines. Generation follows a fixed order: the user picks or shoots a photo,
 * the presenter compresses it to Base64, the page sends generation parameters, access is checked,
 * and then a creation request starts. While that request runs, a main-thread Handler animates the
 * progress dialog, and when the result arrives the Handler hands the image to the page. Several
 * flags shared across these methods (hasMakeSuccess, hasSave, saveNum, hasShowVipDialog) decide
 * whether leaving the page or saving a result first shows an unlock or confirmation dialog.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import com.mobile.kadian.ui.activity.ImageSelectUI
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ads.AdPlacementConfig
import aiface.AiFacePresenter
import billing.BillingService
import butterknife.BindView
import com.adjust.sdk.webbridge.AdjustBridge
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AiAnimeCreateReq
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.JsShareBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CreateAiSynResult
import com.mobile.kadian.http.bean.LotteryBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.service.WorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogRetentionAd
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.ui.dialog.DialogSaveUnlock
import com.mobile.kadian.ui.dialog.LoadingAiAnimeDialog
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.util.download.DownloadHelper
import com.mobile.kadian.util.mediaSelect.CursorData
import app.ai.contract.AnimeView
import app.core.AppConstants
import app.core.AppFlags
import app.core.UserSession
import app.files.DeepLinkHandler
import com.mobile.kadian.util.FileUtil
import ki.AnalyticsEvent
import app.files.BitmapUtil
import app.files.EventReporter
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.KeyboardWorkaround
import app.files.MediaSaver
import app.files.NetworkUtils
import app.files.PermissionHelper
import app.files.SettingsNavigator
import app.files.UmEventTracker
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.JvmField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferenceStore
import com.blankj.utilcode.util.ThreadUtils
import com.facebook.share.widget.ShareDialog

/**
 * Acts as the view for AiFacePresenter through AnimeView, whose callbacks (aiAnimeCreate,
 * compressImageResult, lotteryResult and others) return results here. It also handles the toolbar
 * back text view's clicks and hears when the member purchase dialog is dismissed.
 */
class WebActivity : BaseActivity<AiFacePresenter?>(), AnimeView, View.OnClickListener,
    DialogMember.PurchaseDismissListener {
    // 分享弹窗
    private val shareDialog by lazy {
        ShareDialog(
            this
        )
    }
    /**
     * Path of the image saved for sharing, cached for the life of the activity. It starts empty,
     * so the first share request always decodes and saves the image, and later requests reuse the
     * saved file.
     */
    var shareInviteImagePath: String? = ""

    // 是否需要分享
    private var needShare = true
    /**
     * When true, every finished page load sends one analytics event. It can be turned off through
     * the LUCKYSHOW extra.
     */
    private var luckyShow = true

    private var init_strength = 0
    private var model = 0
    private var prompt: String? = null
    private var ext_json: String? = null

    private var dialogMember: DialogMember? = null
    private var interstitialManager: MaxInterstitialManager? = null

    /**
     * Set only by retainEvent, and read by showRetentionAd to decide whether the ad retention
     * dialog may appear.
     */
    private var isCanShowAdDialog = false

    // 活动参数
    private var appParam: String? = null
    private var notifyId: String? = null
    /**
     * Created in onViewCreated and fed from onActivityResult so the share dialog's callback
     * receives results. Results are only forwarded when resultCode is RESULT_OK.
     */
    private var callbackManager: CallbackManager? = null
    @BindView(R.id.progressBar)
    @JvmField
    var progressBar: ProgressBar? = null

    @BindView(R.id.webView)
    @JvmField
    var webView: WebView? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    /**
     * Start URL of the page. It is loaded once, saved in onSaveInstanceState, and used as the
     * reference origin in isStartPageOrigin.
     */
    private var url: String? = null

    /**
     * Toolbar名称
     */
    private var titleString: String? = null
    var mProgress: Int = 0
    private var mImagePath: String? = null
    private var filename: String? = null
    /**
     * Target file for a camera capture. onActivityResult checks that it exists before the
     * presenter compresses it.
     */
    private var mImgFile: File? = null
    /**
     * Pending WebView file-chooser callback. It must receive exactly one value, either the picked
     * URIs or null on cancel, and is then cleared so it is never answered twice.
     */
    private var mValueCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Volatile because onPageStarted writes it on the main thread while the bridge methods
     * getToken and getUUID read it on the WebView's JavaScript thread.
     */
    @Volatile
    private var currentPageUrl: String? = null
    /**
     * Compressed Base64 photo set by compressImageResult. toAiFaceSwapping sends it as the source
     * image, so a photo has to be chosen before generation starts.
     */
    private var mImageBase64: String? = null
    /**
     * Together with hasSave, this decides back navigation. Once a result has been delivered but
     * not yet saved, going back shows a confirmation dialog instead of moving back in the web
     * history.
     */
    private var hasMakeSuccess = false
    private var hasSave = false
    var aiAnimeCreateReq: AiAnimeCreateReq? = null
    private var loadingAiAnimeDialog: LoadingAiAnimeDialog? = null
    private var isShowAiAnimeLoading = false
    private var dialogImageChooseBottom: DialogImageChooseBottom? = null
    /**
     * Ensures the remaining-save count is queried at most once per activity, even if saveSuccess
     * fires several times.
     */
    private var hasReduceSaveNum = false

    private val interpolator = DecelerateInterpolator(2.0f)


    override fun getLayout(): Int = R.layout.activity_web

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.colorPrimary).init()
    }

    override fun getViewContext(): FragmentActivity = this

    override fun needTranStatusBar(): Boolean {
        return true
    }

    /**
     * Creates the presenter only when none exists, so a presenter that was already set is kept.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = AiFacePresenter()
        }
    }

    /**
     * Reads the start URL, title and flags, with a non-null bundle taking precedence over the
     * intent. onSaveInstanceState writes only WEB_EXTRA_KEY, so a bundle built from saved state
     * carries no title or flags and the defaults apply. The result tells the caller whether to
     * continue: true if a URL is present, and also true after finishing when DeepLinkHandler
     * already consumed the URL.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        super.obtainData(bundle)
        // getBoolean with the current value as the default keeps the field defaults (needShare and
        // luckyShow both true) when a key is absent.
        if (bundle != null) {
            if (bundle.containsKey(AppConstants.notifyKey)) {
                notifyId = bundle.getString(AppConstants.notifyKey)
            }
            url = bundle.getString(WEB_EXTRA_KEY)
            titleString = bundle.getString(paramTitle)
            needShare = bundle.getBoolean(WEB_NEED_SHARE, needShare)
            luckyShow = bundle.getBoolean(LUCKYSHOW, luckyShow)
        } else {
            if (intent != null) {
                url = intent.getStringExtra(WEB_EXTRA_KEY)
                titleString = intent.getStringExtra(paramTitle)
                if (intent.hasExtra(WEB_NEED_SHARE)) {
                    needShare = intent.getBooleanExtra(WEB_NEED_SHARE, needShare)
                }
                if (intent.hasExtra(LUCKYSHOW)) {
                    luckyShow = intent.getBooleanExtra(LUCKYSHOW, luckyShow)
                }
                if (intent.hasExtra(AppConstants.notifyKey)) {
                    notifyId = intent.getStringExtra(AppConstants.notifyKey)
                }
            }
        }

        // 链接已被处理时直接关闭当前页面
        if (!TextUtils.isEmpty(url)) {
            try {
                // When the handler claims the URL, the page is never created and the activity
                // closes at once. An exception from the handler is ignored and the URL is then
                // loaded normally.
                val flag = DeepLinkHandler.instance.handle(this, url!!)
                if (flag) {
                    finish()
                    return true
                }
            } catch (e: Exception) {
            }
        }
        // Returns false for a null or empty URL, which tells the caller there is nothing to show.
        return !TextUtils.isEmpty(url)
    }

    /**
     * Must run before initWebView because the title callbacks dereference supportActionBar. The
     * raw URL stays as the title until the page reports its own title.
     */
    private fun initTool() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(url)
    }

    /**
     * 初始化WebView配置
     */
    private fun initWebView() {
        // Sets up the WebView's settings, registers the JavaScript bridge, loads the start URL and
        // installs the chrome and view clients that drive progress, title, file choosing,
        // downloads, page events and URL routing. onViewCreated calls it after appParam has been
        // built, because onPageFinished injects that value.
        val webSettings = webView!!.settings
        webSettings.setJavaScriptEnabled(true)
        //设置可以使用js权限
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        //允许js自动打开窗口
        webSettings.setAllowFileAccess(true)
        //设置webView是否可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        //设置适应布局选项
        webSettings.setSupportZoom(true)
        //设置是否可以缩放
        webSettings.setBuiltInZoomControls(true)
        //设置是否可以调用系统的缩放控件
        webSettings.setUseWideViewPort(true)
        //设置是否使用宽视口
        webSettings.setSupportMultipleWindows(true)
        //设置是否支持多窗口
        webSettings.setLoadWithOverviewMode(true)
        //是否让webView有概览模式加载页面
        webSettings.setDomStorageEnabled(true)
        //启用DOM存储
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        // Every page load fetches from the network and never reuses cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        // Exposes JsBridge to page script as the global object "android". Registration comes
        // before loadUrl so that the first page already sees the object.
        webView!!.addJavascriptInterface(JsBridge(this, webView), "android")
        webView!!.loadUrl(url!!)
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val bar = progressBar ?: return

                // The bar is shown only for progress strictly between 0 and 100. For example 40
                // shows it, while both 0 and 100 hide it.
                if (newProgress > 0 && newProgress < 100) {
                    bar.setVisibility(View.VISIBLE)
                } else {
                    bar.setVisibility(View.GONE)
                }
                bar.setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title passed in by the caller always wins. The page's own title is used only
                // when none was given.
                if (!TextUtils.isEmpty(titleString)) {
                    supportActionBar!!.setTitle(titleString!!)
                } else {
                    supportActionBar!!.setTitle(title)
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true takes ownership of filePathCallback, so onActivityResult must
                // later answer it. Otherwise the page's file input stays blocked.
                this@WebActivity.openFileChooseProcess5(filePathCallback, fileChooserParams)
                return true
            }
        }
        // Every download the page starts is handed to DownloadHelper with only its URL. The user
        // agent, content disposition, MIME type and length are not passed on.
        webView!!.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            // 交给下载工具处理
            DownloadHelper.download(
                this@WebActivity,
                url
            )
        }
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    // Runs on every finished load, including navigations inside the WebView, so
                    // the event can fire several times per visit.
                    if (luckyShow) {
                        UmEventTracker.onEventNoMap(
                            App.instance,
                            AnalyticsEvent.luckydraw__show
                        )
                    }
                    if (!TextUtils.isEmpty(appParam) && webView != null) {
                        // Passes the serialized AppParams to the page's getAppParams function.
                        // With the current class this is the JSON text {"b":true}.
                        val js = String.format("javascript:getAppParams('%s')", appParam)
                        webView!!.loadUrl(js)
                    }
                } catch (ignored: Exception) {
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Records the page being loaded before the default handling runs, so the origin
                // checks in the bridge see the newest page.
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            // Shows a dialog on a certificate error and leaves the choice to the user: "continue"
            // proceeds with the load and "cancel" aborts it. Nothing is shown while the activity
            // is finishing.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                if (!isFinishing) {
                    val builder = AlertDialog.Builder(this@WebActivity)
                    builder.setMessage(R.string.webview_cert_error_tip)
                    builder.setPositiveButton("continue") { dialog, which ->
                        handler?.proceed()
                    }
                    builder.setNegativeButton("cancel") { dialog, which ->
                        handler?.cancel()
                    }
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }

            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    // The whole method runs inside a try. Any exception falls back to the default
                    // WebView handling instead of returning true.
                    val url = request?.url.toString()
                    Log.e("debug", "shouldOverrideUrlLoading url:$url")
                    // 如果url是http或https开头，则使用当前webview打开，否则使用外部应用打开
                    if (url.startsWith("http://") || url.startsWith(
                            "https://"
                        )
                    ) {
                        // Plain web links stay in this WebView. Returning true afterwards stops
                        // the WebView from loading the same URL a second time.
                        view?.loadUrl(url)
                    } else {
                        try {
                            // Any other scheme is first offered to whatever app handles
                            // ACTION_VIEW for it.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        } catch (anf: ActivityNotFoundException) {
                            // If no app takes the raw URI, it is parsed as an "intent:" URI
                            // instead and marked BROWSABLE, so only activities that accept browser
                            // links can receive it.
                            val appIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            appIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // 不允许网页指定要启动的组件
                            appIntent.component = null
                            // Clearing both component and selector means the page cannot name a
                            // specific component, and the system resolves the intent by its action
                            // and data alone.
                            appIntent.selector = null
                            // When no app can handle the intent, its data is swapped for the https
                            // link taken from the URI's "link" query parameter, so the link can
                            // open as an ordinary web address.
                            if (appIntent.resolveActivity(packageManager) == null) {
                                val httpLink =
                                    convertIntentUriToHttpLink(url, "link")
                                Log.e("debug", "shouldOverrideUrlLoading httpLink:$httpLink")
                                // 没有应用可处理时改用链接中的网页地址
                                appIntent.setData(Uri.parse(httpLink))
                            }
                            startActivity(appIntent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // Reached for every handled URL, so the WebView never navigates on its own except
                // through the explicit loadUrl above.
                return true
            }
        }

        AdjustBridge.registerAndGetInstance(application, webView)
    }

    /**
     * @param filePathCallback   接收选择的文件
     * @param fileChooserParams 文件选择的参数
     */
    private fun openFileChooseProcess5(
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Holds the callback until onActivityResult, which answers it under request code 0.
        mValueCallback = filePathCallback
        // The picker is limited to images in external media, whatever types the page's input
        // accepts.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (fileChooserParams != null) {
            // Multiple selection is allowed only when the page's input asks for it. Otherwise a
            // single image is picked.
            if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                //这个属性允许选择多个文件，默认为不支持，即单选
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
        // Request code 0 is reserved for this picker and is kept apart from REQUEST_CODE_IMAGE
        // (101) and REQUEST_TAKE_PHOTO (102).
        startActivityForResult(intent, 0)
    }

    private fun saveAppLaunchImage(bean: JsShareBean) {
        lifecycleScope.launch(Dispatchers.Main) {
            // If an earlier share already saved the image, the file is reused and no decoding
            // happens. The first call finds the empty initial path and goes down the decode
            // branch.
            if (FileUtils2.isPathExists(shareInviteImagePath)) {
                shareCommon(bean)
            } else {
                showLoading("")
                // Base64 decoding runs on the IO dispatcher, and the coroutine resumes on Main to
                // save the image and show dialogs.
                val srcBitmap = withContext(Dispatchers.IO) {
                    BitmapUtil.decodeBase64Bitmap(bean.getUrl())
                }
                MediaSaver.saveImage(this@WebActivity, srcBitmap, object : MediaSaver.SaveCallback {
                    override fun onSaved(filePath: String?) {
                        // Caches the saved path before sharing, because the share helpers read
                        // shareInviteImagePath rather than their url argument.
                        shareInviteImagePath = filePath
                        loadingComplete()
                        shareCommon(bean)
                    }

                    override fun onError(errorMessage: String?) {
                        loadingComplete()
                        if (errorMessage != null) {
                            showError(errorMessage)
                        }
                    }
                })
            }
        }
    }

    /**
     * Picks the share target from the bean's name. A name other than the three listed does
     * nothing.
     */
    fun shareCommon(bean: JsShareBean) {
        when (bean.getName()) {
            "facebook" -> shareToFacebook(bean.getUrl())
            "whatsapp" -> shareToWhatsapp(bean.getUrl())
            "instagram" -> shareToInstagram(bean.getUrl())
        }
    }

    /**
     * 分享到Facebook
     */
    private fun shareToFacebook(url: String) {
        try {
            if (!InstalledAppChecker.isFacebookInstalled(this)) {
                ToastUtils.showLong(R.string.fb_download)
                return
            }
            // Sends the cached image file to the Facebook app only, through an explicit package.
            // If the app is missing, the user sees a toast and nothing is sent. Any failure, such
            // as an empty cached path, is caught and only logged.
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileUtil.getFileUri(this, "image/*", File(shareInviteImagePath))
            )
            shareIntent.setType("image/*")
            shareIntent.setPackage("com.facebook.katana")
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享到Instagram
     */
    private fun shareToInstagram(url: String) {
        try {
            if (!InstalledAppChecker.isInstagramInstalled(this@WebActivity)) {
                ToastUtils.showLong(R.string.fb_download)
                return
            }
            // Same flow as shareToFacebook, but aimed at the Instagram app's package.
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileUtil.getFileUri(this, "image/*", File(shareInviteImagePath))
            )
            shareIntent.setType("image/*")
            shareIntent.setPackage("com.instagram.android")
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 分享到Whatsapp
     */
    private fun shareToWhatsapp(url: String) {
        try {
            if (!InstalledAppChecker.isWhatsAppInstalled(this)) {
                ToastUtils.showLong(R.string.fb_download)
                return
            }
            // Same flow as shareToFacebook, but aimed at the WhatsApp app's package.
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileUtil.getFileUri(this, "image/*", File(shareInviteImagePath))
            )
            shareIntent.setType("image/*")
            shareIntent.setPackage("com.whatsapp")
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set when the save button triggers the unlock dialog, so the delayed prompt in getFreeSaveNum
     * does not show that dialog a second time.
     */
    private var hasShowVipDialog = false
    override fun onBackPressed() {
        if (webView != null) {
            // Moves back through the web history while there is one. Only when the history is
            // empty does the activity itself close.
            if (webView!!.canGoBack()) {
                // Once a result exists and has not been saved, back shows the save confirmation
                // instead of navigating, so the result is not lost silently.
                if (hasMakeSuccess) {
                    if (hasSave) {
                        webView!!.goBack()
                    } else {
                        showSaveBackDialog()
                    }
                } else {
                    webView!!.goBack() // goBack()表示返回WebView的上一页面
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Animates the generation progress on the main thread. Message 1 creeps upward while the
     * request is pending, and message 2 finishes the bar once the result has arrived.
     */
    private val mHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Slow phase: the value rises by 1 every 500 ms and stops posting at 99. For
                // example, starting from 0 it reaches 99 after 99 ticks, about 49.5 s, and then
                // holds until message 2 arrives.
                1 -> {
                    if (mProgress < 99) {
                        mProgress++
                        uploadProgress(mProgress)
                        sendEmptyMessageDelayed(1, 500)
                    } else if (mProgress >= 100) {
                        this.removeCallbacksAndMessages(null)
                        loadingAiAnimeComplete()
                    }
                }
                // Fast phase: the value rises by 1 every 50 ms. For example, from a stalled 99 it
                // reaches 100 after one tick, and the next tick completes the run.
                2 -> {
                    when {
                        // Message 2 can arrive while message 1 is still posting, so both may raise
                        // mProgress until one of them reaches 100.
                        mProgress < 100 -> {
                            mProgress++
                            uploadProgress(mProgress)
                            sendEmptyMessageDelayed(2, 50)
                        }
                        // Resets the counter for the next run, drops any queued ticks of either
                        // kind and closes the loading dialog before the result is delivered.
                        mProgress >= 100 -> {
                            mProgress = 0
                            this.removeCallbacksAndMessages(null)
                            loadingAiAnimeComplete()
                            if (webView != null && resultImage != null) {
                                // Refreshes the free-save count, which getFreeSaveNum uses to
                                // decide whether a save needs unlocking, then marks the result as
                                // made so back navigation will confirm first.
                                presenter!!.loadFreeSaveNum()
                                hasMakeSuccess = true
                                val serJson = String.format(
                                    "javascript:aiAppResultSuccessImg('%s')",
                                    resultImage
                                )
                                webView!!.loadUrl(serJson)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Result image from the last successful creation. Message 2 in mHandler passes it to the
     * page's aiAppResultSuccessImg function.
     */
    private var resultImage: String? = null

    inner class JsBridge(private val context: FragmentActivity?, val webView: WebView?) {

        @JavascriptInterface
        fun openToast(trickText: String?): Boolean {
            try {
                // Despite its name this method only reports an event with the given text. It
                // returns false only if that reporting throws.
                EventReporter.reportEventWithValue(trickText, 17)
            } catch (e: java.lang.Exception) {
                return false
            }
            return true
        }

        /**
         * 跳转到指定页面
         */
        @JavascriptInterface
        fun jumpAndroidPage(pageName: String?, isKill: Boolean): Boolean {
            // Opens a screen chosen by name through UserSession, and isKill is passed straight
            // through. The returned value comes from UserSession.
            return UserSession.startActivityByName(context, pageName, isKill)
        }

        /**
         * 是否开启通知权限
         */
        @JavascriptInterface
        fun isNotifyPermissionOn(): Boolean {
            return NetworkUtils.areNotificationsEnabled(App.instance)
        }

        /**
         * 跳转到系统通知设置页
         */
        @JavascriptInterface
        fun jumpNotifyPermissionSetting(): Boolean {
            // Returns false if opening the notification settings screen throws, so the page can
            // tell the attempt failed.
            try {
                SettingsNavigator.openNotificationSettings(context)
            } catch (e: Exception) {
                return false
            }
            return true
        }

        /**
         * 跳转到系统设置
         */
        @JavascriptInterface
        fun jumpPermissionSetting(): Boolean {
            try {
                // Passes the navigator's result back to the page, and reports any exception as
                // false.
                if (SettingsNavigator.openPermissionSettings()) {
                    return true
                } else {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
        }

        /**
         * 保存图片，上下文不存在时通知js保存失败
         */
        @JavascriptInterface
        fun savePicture(url: String?, photoName: String?, errorTxt: String?) {
            // Only a missing context is handled here: the error text is reported and the page's
            // onSaveError function is called with a fixed message.
            if (context == null) {
                if (!TextUtils.isEmpty(errorTxt)) {
                    EventReporter.reportEventWithValue(errorTxt, 17)
                }
                if (webView != null) {
                    val js =
                        String.format("javascript:onSaveError('%s')", "上下文context不存在")
                    webView.loadUrl(js)
                }
                return
            }
        }

        @JavascriptInterface
        fun showAd() {
            // Reports a fixed string resource through showToast. The !! makes the call fail if the
            // bridge was built without a context.
            this.showToast(context!!.getString(R.string.not_ads_json_params))
        }

        /**
         * 显示提示信息
         *
         * @param adsTxt
         */
        @JavascriptInterface
        fun showToast(adsTxt: String?) {
            EventReporter.reportEventWithValue(adsTxt, 17)
        }

        /**
         * js openShare to App
         *
         * @param title 自定义此次分享的标题
         * @param text  自定义此次分享的内容
         * @param url   自定义此次分享的链接地址
         * @param image 自定义此次分享的图片 path or url
         * @param extra 自定义此次分享的扩展参数，json
         */
        @JavascriptInterface
        fun openShare(
            title: String?,
            text: String?,
            url: String?,
            image: String?,
            extra: String?
        ): Boolean {
            // Always returns false, both here and in openShareWithType, so page script should
            // treat these shares as unavailable.
            return false
        }

        /**
         * js open specify platform share
         */
        @JavascriptInterface
        fun openShareWithType(
            title: String?,
            text: String?,
            url: String?,
            image: String?,
            extra: String?
        ): Boolean {
            return false
        }

        /**
         * 打开微信支付
         *
         * @param jsonStr
         */
        @JavascriptInterface
        fun openWxPay(jsonStr: String?) {
        }

        /**
         * 复制内容并打开微信应用
         */
        @JavascriptInterface
        @SuppressLint("StringFormatInvalid")
        fun openWx(url: String?): Boolean {
            try {
                if (!TextUtils.isEmpty(url)) {
                    val cm = App.instance.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    // Puts the URL on the clipboard as plain text with no label and reports the
                    // copy tip with the URL filled in. Copy failures are ignored and do not stop
                    // the launch below.
                    val mClipData = ClipData.newPlainText(null, url)
                    cm.setPrimaryClip(mClipData)
                    EventReporter.reportEventWithValue(
                        String.format(
                            App.instance.getString(R.string.str_tip_copy),
                            url
                        ), 17
                    )
                }
            } catch (e: java.lang.Exception) {
            }
            // Returns false without launching anything when the bridge has no context. Otherwise
            // the launcher's result is returned.
            return NetworkUtils.launchWeChat(context ?: return false)
        }

        @JavascriptInterface
        fun getToken(): String {
            // The session token is handed out only to pages on the start URL's scheme and host.
            // Pages elsewhere, even inside this WebView, receive an empty string.
            if (!isStartPageOrigin()) return ""
            return UserSession.getToken()
        }

        @JavascriptInterface
        fun getUUID(): String {
            if (!isStartPageOrigin()) return ""
            return UserSession.getUuid()
        }

        @JavascriptInterface
        fun handlerJsToAppActiveAds() {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.addraw_click)
            // Shows an interstitial at the lottery placement. The trailing lambda runs afterwards
            // and logs the reward event.
            MaxInterstitialManager.create(this@WebActivity).showAdIfReady(
                AdPlacementConfig.lotteryPlacement()
            ) {
                val data = HashMap<String, String>()
                data[AnalyticsEvent.reward_show_turntable.id] =
                    AnalyticsEvent.reward_show_turntable.period
                UmEventTracker.onEvent(
                    App.instance,
                    AnalyticsEvent.reward_show_turntable,
                    data
                )
                // The completion callback may not run on the main thread, so the page's
                // handlerAppToJsLookAdsOver call is posted to the UI thread.
                runOnUiThread {
                    if (webView != null) {
                        val js =
                            String.format("javascript:handlerAppToJsLookAdsOver()")
                        webView.loadUrl(js)
                    }
                }
            }
        }

        @JavascriptInterface
        fun handlerJsToAppstartDraw() {
            // Starts a lottery draw through the presenter. The answer comes back asynchronously
            // through lotteryResult or lotteryError.
            if (presenter != null) {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.draw_click)
                presenter!!.drawLottery()
            }
        }

        @JavascriptInterface
        fun handlerJsToAppJumpBuy(id: String?) {
            val mBundle = Bundle()
            mBundle.putSerializable(
                "extra_payment_source_key",
                PaymentSource(
                    AnalyticsEvent.coupon_use.id,
                    StepIntoMemberType.Lottery_Pay.key,
                    null,
                    UserSession.isNewUser(),
                    null
                )
            )
            // Passes the page's lottery log id to the member screen next to the payment source, so
            // the purchase can be tied to that draw.
            mBundle.putString("Lottery_Log_Id", id)
            UserSession.startActivityWithBundle(
                this@WebActivity,
                MemberActivity::class.java,
                mBundle,
                true
            )
        }

        @JavascriptInterface
        fun handlerJsToAppShare(shareParams: String?) {
            if (shareParams != null) {
                // JSON parsing and the save-and-share flow run on the UI thread because
                // saveAppLaunchImage shows dialogs. Malformed JSON is only logged. A null string
                // does nothing.
                this@WebActivity.runOnUiThread(Runnable {
                    try {
                        val shareBean: JsShareBean = GsonUtils.fromJson(
                            shareParams,
                            JsShareBean::class.java
                        )
                        saveAppLaunchImage(shareBean)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                })
            }
        }

        /**
         * js 进入ai app页面，触发选择图片
         */
        @JavascriptInterface
        fun aiH5ChoosePhoto() {
            if (this@WebActivity.isFinishing) return
            // Starting a new photo choice clears the made-result flag, so back navigation stops
            // asking to save the old result.
            hasMakeSuccess = false
            showImageChooseDialog()
        }

        /**
         * js 保存图片
         *
         * @param json 含有图片的json
         */

        @JavascriptInterface
        fun aiH5SaveImg(json: String?) {
            ThreadUtils.runOnUiThread {
                if (presenter != null) {
                    // Saving is allowed for supported users or while free saves remain. The
                    // presenter then adds a watermark and later calls saveSuccess.
                    if (UserSession.isSupported() || saveNum > 0) {
                        presenter!!.addWatermark(json)
                    } else {
                        // The flag stops getFreeSaveNum's delayed timer from showing the same
                        // unlock dialog again.
                        hasShowVipDialog = true
                        showDialogVipLock()
                    }
                }
            }
        }

        /**
         * js 传入的生成参数json
         *
         * @param json
         */

        @JavascriptInterface
        fun aiH5toBuild(json: String?) {
            try {
                // The request is parsed on the bridge thread and kept in aiAnimeCreateReq, because
                // later paths (the member dialog, the ad reward and the watch-ad check) start
                // generation from it. Malformed JSON is logged and nothing starts.
                aiAnimeCreateReq = GsonUtils.fromJson(json, AiAnimeCreateReq::class.java)
                ThreadUtils.runOnUiThread {
                    // Supported users start generation at once. Everyone else first goes through
                    // checkWatchAd, whose answer arrives in checkWatchAdSuccess or
                    // checkWatchAdFail.
                    if (UserSession.isSupported()) {
                        toAiFaceSwapping(aiAnimeCreateReq)
                    } else {
                        presenter!!.checkWatchAd()
                    }
                }
            } catch (ignore: java.lang.Exception) {
                ignore.printStackTrace()
            }
        }
    }

    private fun isStartPageOrigin(): Boolean {
        // Returns false when either URL is still null, which is the case before the first
        // onPageStarted.
        val page = Uri.parse(currentPageUrl ?: return false)
        val start = Uri.parse(url ?: return false)
        // Both the host and the scheme must match. For example, a page on the same host loaded
        // over http when the start URL used https gives false, and a null host always gives false.
        return page.host != null && page.host == start.host && page.scheme == start.scheme
    }

    private fun showDialogVipLock() {
        // The first lambda opens the member screen with a save-result payment source. The trailing
        // lambda reopens the save confirmation, so the two dialogs can hand control back and
        // forth.
        DialogSaveUnlock.create({
            val mBundle = Bundle().apply {
                putSerializable(
                    "extra_payment_source_key",
                    PaymentSource(
                        null,
                        StepIntoMemberType.SaveResult_Pay.key,
                        null,
                        UserSession.isNewUser()
                    )
                )
            }
            UserSession.startActivityWithBundle(
                this@WebActivity, MemberActivity::class.java, mBundle, true
            )
        }) {
            showSaveBackDialog()
        }.show(supportFragmentManager, "DialogSaveUnlock")
    }

    fun onSelectImage() {
        // Asks for the read permissions the picker needs for images. Nothing happens if they are
        // refused.
        val readPermissionArray = PermissionConfig.getReadPermissionArray(this, SelectMimeType.ofImage())
        PermissionHelper.requestPermissionsInternal(this@WebActivity, { value: Boolean? ->
            if (value == true) {
                val bundle = Bundle()
                // Cropping is turned off. The picked path comes back in onActivityResult under
                // REQUEST_CODE_IMAGE.
                bundle.putBoolean("need_crop", false)
                UserSession.startActivityForCode(
                    this@WebActivity, ImageSelectUI::class.java, bundle, true,
                    REQUEST_CODE_IMAGE
                )
            }
        }, *readPermissionArray)
    }

    override fun aiAnimeCreate(result: CreateAiSynResult) {
        // Stores the image before posting message 2, because the Handler reads resultImage when
        // the bar reaches 100.
        resultImage = result.image
        ThreadUtils.runOnUiThread { mHandler?.sendEmptyMessage(2) }
    }

    /**
     * Stops both progress loops and resets the counter for a later attempt.
     */
    override fun aiAnimeCreateFailed() {
        mProgress = 0
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun checkWatchAdSuccess(result: CheckWatchAdBean) {
        val ad_num = result.ad_num
        val total = result.total
        // The branch depends on the sign of ad_num. Zero or positive shows the member dialog, and
        // positive also sets swapFlag to 0. A negative value, for example -1, sets swapFlag to 1
        // and starts generation without any dialog.
        if (ad_num == 0) {
            showVipDialog(ad_num, total)
        } else if (ad_num > 0) {
            WorkTaskService.swapFlag = 0
            showVipDialog(ad_num, total)
        } else {
            WorkTaskService.swapFlag = 1
            toAiFaceSwapping(aiAnimeCreateReq)
        }
    }


    private fun showVipDialog(adNum: Int, totalData: Int) {
        // The dialog is built only once per activity, so later calls show it again with the counts
        // captured the first time. The first lambda starts generation and the second clears the
        // loading state.
        if (dialogMember == null) {
            dialogMember = DialogMember.newInstance(
                PurchaseEventPoint(
                    totalData,
                    adNum,
                    7,
                    null,
                    null,
                    null,
                    3,
                    AppConstants.differentDimensionPayTag,
                    "webview"
                ),
                interstitialManager,
                {
                    toAiFaceSwapping(aiAnimeCreateReq)
                },
                {
                    loadingComplete()
                },
            )
        }
        dialogMember?.show(supportFragmentManager, "dialogMember")
    }

    /**
     * If the watch-ad check fails, the user is sent to the member screen with a lottery-pay
     * payment source instead.
     */
    override fun checkWatchAdFail() {
        val mBundle = Bundle()
        mBundle.putSerializable(
            "extra_payment_source_key",
            PaymentSource(
                AnalyticsEvent.coupon_use.id,
                StepIntoMemberType.Lottery_Pay.key,
                null, UserSession.isNewUser(), null
            )
        )
        UserSession.startActivityWithBundle(this@WebActivity, MemberActivity::class.java, mBundle, true)
    }

    /**
     * 跳转AI build
     */
    fun toAiFaceSwapping(aiAnimeCreateReq: AiAnimeCreateReq?) {
        // Does nothing unless both the presenter and a parsed request exist. Mode 1 is passed as a
        // fixed argument with the Base64 photo chosen earlier.
        if (presenter != null && aiAnimeCreateReq != null) {
            presenter!!.createAiAnime(
                mImageBase64,
                aiAnimeCreateReq.prompt,
                aiAnimeCreateReq.init_strength,
                aiAnimeCreateReq.model,
                1,
                aiAnimeCreateReq.ext_json
            )
            // Starts the slow progress phase. The bar then creeps toward 99 until aiAnimeCreate or
            // aiAnimeCreateFailed arrives.
            mHandler!!.sendEmptyMessage(1)
        }
    }

    fun convertIntentUriToHttpLink(intentUri: String, parameter: String): String? {
        // Reads the web address carried in the intent URI's query, such as the "link" parameter
        // used by shouldOverrideUrlLoading.
        val queryParameter = Uri.parse(intentUri).getQueryParameter(parameter)
        var httpLink: String? = null
        try {
            // Forces the scheme to https whatever scheme the parameter had. Any exception while
            // rebuilding leaves the result null.
            httpLink = Uri.parse(queryParameter).buildUpon().scheme("https").build().toString()
        } catch (e: Exception) {
        }
        return httpLink
    }

    override fun getFreeSaveNum(bean: CheckWatchAdBean?) {
        if (bean != null) {
            // launchWhenStarted holds the block while the activity is below STARTED, so the
            // delayed prompt never appears while the screen is in the background.
            lifecycleScope.launchWhenStarted {
                saveNum = bean.ad_num
                // No prompt is needed when the user may save. For example, ad_num 2 sets saveNum
                // to 2 and the block returns at once.
                if (UserSession.isSupported() || saveNum > 0) {
                    return@launchWhenStarted
                }
                // Waits 3 s before prompting, and skips the prompt if the save button already
                // showed the unlock dialog in the meantime.
                delay(3000)
                if (!hasShowVipDialog) {
                    showDialogVipLock()
                }
            }
        }
    }

    override fun getFreeSaveNumFail() {
    }

    override fun lotteryError() {
        if (webView != null) {
            // Lottery failures reach the page through the same handlerAppToJsCallResult function,
            // carrying an error object instead of a result.
            val js = String.format("javascript:handlerAppToJsCallResult('%s')", "{\"error\":1}")
            webView!!.loadUrl(js)
        }
    }

    override fun lotteryResult(response: LotteryBean) {
        if (webView != null) {
            val js = String.format(
                "javascript:handlerAppToJsCallResult('%s')",
                GsonUtils.toJson(response)
            )
            webView!!.loadUrl(js)
        }
        // Only a prize of type 2 triggers a user-info reload, whose answer arrives in
        // updateUserInfo.
        if (response.prize != null && presenter != null && response.prize!!.prize_type == 2) {
            presenter!!.loadUserInfo()
        }
    }

    override fun saveSuccess(savePath: String) {
        // The save count is queried only on the first successful save and only for users who are
        // not supported.
        if (!hasReduceSaveNum) {
            hasReduceSaveNum = true
            if (!UserSession.isSupported()) {
                presenter?.queryAiAnimeResult(8)
            }
        }
        // Once saved, back navigation no longer asks for confirmation, even though hasMakeSuccess
        // stays true.
        hasSave = true
        val countDownBean = DialogCustomTemplateStateBean()
        countDownBean.title = getString(R.string.success)
        countDownBean.content = getString(R.string.customtemplate_save_account)
        countDownBean.topBtnStr = getString(R.string.web_back)
        countDownBean.bottomBtnStr = ""
        DialogCustomTemplateState.newInstance(countDownBean).setCallback(object : DialogCustomTemplateState.DialogCallback {
            override fun onTopButtonClick() {}
            override fun onBottomButtonClick() {}
        }).show(
            supportFragmentManager, "DialogCustomTemplateState"
        )
    }

    /**
     * Free saves remaining, taken from ad_num in getFreeSaveNum. It stays 0 until that answer
     * arrives, so an early save request goes to the unlock dialog.
     */
    private var saveNum = 0

    /**
     * True only when a dialog instance exists, is not attached, and is not already marked as
     * shown. This keeps show from being called twice on the same fragment.
     */
    protected val isLoadingAiAnimeEnable: Boolean
        get() = loadingAiAnimeDialog != null && !loadingAiAnimeDialog!!.isAdded && !isShowAiAnimeLoading

    /**
     * 展示生成AI加载
     */
    override fun showAiAnimeLoading(msg: String) {
        try {
            if (loadingAiAnimeDialog == null) {
                loadingAiAnimeDialog = LoadingAiAnimeDialog()
                isShowAiAnimeLoading = false
            }
            loadingAiAnimeDialog!!.setMsg(msg)
            // Runs pending fragment transactions first, so isAdded reflects any show or remove
            // that was just committed.
            supportFragmentManager.executePendingTransactions()
            if (isLoadingAiAnimeEnable) {
                loadingAiAnimeDialog!!.show(supportFragmentManager, "loadingAiAnimeDialog")
                isShowAiAnimeLoading = true
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            // If showing throws, the flag is reset so a later call can try again.
            isShowAiAnimeLoading = false
        }
    }

    override fun loadingAiAnimeComplete() {
        try {
            // Nothing is removed when no dialog is attached and none is marked as showing. This
            // lets the Handler call it freely.
            if ((loadingAiAnimeDialog == null || !loadingAiAnimeDialog!!.isAdded) && !isShowAiAnimeLoading) return
            // commitAllowingStateLoss lets the removal happen even after the activity state has
            // been saved, for example when generation ends in the background.
            supportFragmentManager.beginTransaction().remove(loadingAiAnimeDialog!!)
                .commitAllowingStateLoss()
            isShowAiAnimeLoading = false
            // Drops the instance, so the next showAiAnimeLoading builds a fresh dialog.
            loadingAiAnimeDialog = null
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * May be called from a background thread, so the progress update is posted to the UI thread.
     * Nothing happens if the dialog has already been removed.
     */
    override fun uploadProgress(progress: Int) {
        runOnUiThread { if (loadingAiAnimeDialog != null) loadingAiAnimeDialog!!.uploadProgress(progress) }
    }

    override fun updateUserInfo(result: UserBean) {
        UserSession.saveUser(result)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The EventBus registration is paired with the unregister in onDestroy, and the billing
        // connection with BillingService.endConnection there.
        EventBus.getDefault().register(this)
        BillingService.startConnection(this)

        // Built before initWebView, because onPageFinished of the first page already injects it.
        appParam = Gson().toJson(AppParams())

        // initTool has to come before initWebView, because the title callbacks use the action bar
        // that initTool sets.
        initTool()
        initWebView()
        KeyboardWorkaround().attachListener(this)
        // Created after the WebView setup. Share results only arrive through onActivityResult,
        // which forwards them here.
        callbackManager = CallbackManager.Factory.create()
        shareDialog.registerCallback(
            callbackManager!!,
            object : FacebookCallback<Sharer.Result> {
                override fun onError(error: FacebookException) {
                    Logger.d("onError:" + error.message)
                }

                override fun onSuccess(result: Sharer.Result) {
                    Logger.d("onSuccess:")
                }

                override fun onCancel() {
                    Logger.d("onCancel")
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Calls the base class's onBackPressed directly, which skips this class's override.
            // Tapping the toolbar text therefore leaves the activity without web history or the
            // save confirmation.
            R.id.action_back -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interstitial manager exists only when ads are allowed. Otherwise null is passed on
        // to DialogMember and DialogRetentionAd.
        if (AppFlags.getInstance().isAdAllowed) {
            interstitialManager = MaxInterstitialManager(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            // Tells the page every time the activity returns to the foreground, including the
            // first resume.
            webView!!.loadUrl("javascript:onPageResume()")
        }
    }

    /**
     * 图片选择
     */
    private fun showImageChooseDialog() {
        // One bottom dialog is reused. If it is still attached, it is removed before show, which
        // would otherwise throw for a fragment already added.
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        if (dialogImageChooseBottom!!.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(dialogImageChooseBottom!!).commitAllowingStateLoss()
        }
        dialogImageChooseBottom!!.show(
            supportFragmentManager,
            DialogImageChooseBottom::class.java.simpleName
        )
        // The callback is set on every call, so the reused dialog always points at this activity's
        // pickers. The first option opens the gallery and the second opens the camera.
        dialogImageChooseBottom!!.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onPrimaryOption() {
                onSelectImage()
            }

            override fun onSecondaryOption() {
                toTakePicture()
            }
        })
    }

    private fun toTakePicture() {
        PermissionHelper.requestPermissions(
            this,
            Manifest.permission.CAMERA
        ) { value: Boolean? ->
            if (value == true) {
                // The current time in milliseconds gives each capture a new .png name in the
                // default output folder.
                filename = System.currentTimeMillis().toString() + ".png"
                mImgFile = File(FileUtils2.getDefaultOutputDir() + filename)
                // Once the camera permission is granted, the presenter takes the photo. The result
                // comes back under REQUEST_TAKE_PHOTO.
                presenter!!.takePhoto(mImgFile!!, REQUEST_TAKE_PHOTO)
            }
        }
    }

    override fun compressImageResult(image64: String) {
        // Keeps the Base64 image for toAiFaceSwapping and shows it on the page through
        // aiAppResultLocalImgBase64.
        mImageBase64 = image64
        if (webView != null) {
            val serJson = String.format("javascript:aiAppResultLocalImgBase64('%s')", image64)
            webView!!.loadUrl(serJson)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var images: CursorData? = null
        // A cancel from any request answers a pending file chooser with null, which releases the
        // page's file input.
        if (resultCode == RESULT_CANCELED) {
            if (mValueCallback != null) {
                mValueCallback!!.onReceiveValue(null)
                mValueCallback = null
            }
        }
        if (resultCode == RESULT_OK) {
            // The Facebook callback manager sees every successful result, whatever the request
            // code.
            if (callbackManager != null) {
                callbackManager!!.onActivityResult(requestCode, resultCode, data)
            }
            when (requestCode) {
                // Code 0 comes from openFileChooseProcess5. parseResult turns the picker result
                // into the URI array the page expects.
                0 -> {
                    mValueCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    )
                    mValueCallback = null
                }
                // The photo is compressed only if the capture file really exists. Otherwise an
                // error message is shown.
                REQUEST_TAKE_PHOTO -> if (FileUtils2.isFileExists(mImgFile)) {
                    mImagePath = mImgFile!!.path
                    if (presenter != null) {
                        presenter!!.compressImage(mImagePath)
                    }
                } else {
                    showError(App.instance.getString(R.string.no_pic_text))
                }
                REQUEST_CODE_IMAGE -> {
                    if (data != null && data.hasExtra("result_media")) {
                        images = data.getParcelableExtra("result_media")
                    }
                    // The picked media must carry a non-empty path that exists on disk. Otherwise
                    // the selection counts as failed and nothing is compressed.
                    if (images != null && !TextUtils.isEmpty(images.getPath()) && FileUtils2.isPathExists(
                            images.getPath()
                        )
                    ) {
                        mImagePath = images.getPath()
                        if (presenter != null) {
                            presenter!!.compressImage(mImagePath)
                        }
                    } else {
                        showError(App.instance.getString(R.string.selected_fail_text))
                        return
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the start URL is kept across recreation. The title and flags fall back to their
        // defaults.
        outState.putString(WEB_EXTRA_KEY, url)
        super.onSaveInstanceState(outState)
    }

    /**
     * 创建菜单
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        val goForwardItem = menu.findItem(R.id.toolbar_menu)
        // Replaces the menu item with a custom view. Its home text is hidden, and its back text
        // shows the app name with no icon and routes clicks to onClick.
        goForwardItem.setActionView(R.layout.toolbar_defall_2)
        val backTextView: TextView? = goForwardItem.actionView?.findViewById(R.id.action_back)
        val goHomeTextView: TextView? = goForwardItem.actionView?.findViewById(R.id.action_home)
        goHomeTextView?.visibility = View.GONE
        backTextView?.setSelected(true)
        backTextView?.text = getString(R.string.ai_name)
        backTextView?.setCompoundDrawables(null, null, null, null)
        backTextView?.setOnClickListener(this)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Toolbar点击事件处理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through pageBack to the overridden onBackPressed, so
            // unlike the custom back text it respects web history and the save confirmation.
            android.R.id.home -> {
                pageBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Moves forward only when the WebView has a forward entry. Otherwise it does nothing.
     */
    fun pageForword() {
        if (webView?.canGoForward() == true) {
            webView!!.goForward()
        }
    }
    fun pageBack() {
        onBackPressed()
    }

    override fun onDestroy() {
        AdjustBridge.unregister()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Script is disabled and the history cleared before destroy, and the field is nulled so
        // later null checks skip the dead view.
        if (webView != null) {
            webView!!.stopLoading()
            webView!!.settings.setJavaScriptEnabled(false)
            webView!!.clearHistory()
            webView!!.destroy()
            webView!!.clearView()
            webView!!.removeAllViews()
            webView = null
        }
        BillingService.endConnection()
        // Clears any pending progress ticks, so the Handler does not touch the dialog or WebView
        // after destruction.
        mHandler!!.removeCallbacksAndMessages(null)
    }

    /**
     * 套餐弹窗消失->保留弹窗逻辑
     *
     * @param bean
     */
    override fun onDialogDismissed(bean: ComboBeans.ComboBean?) {
        // Each dismissal of the member dialog offers the package retention dialog, but only when a
        // package was passed in.
        showRetentionVip(bean)
    }

    /**
     * 第一根稻草：套餐购买
     *
     * @param bean
     */
    private fun showRetentionVip(bean: ComboBeans.ComboBean?) {
        // Does nothing for a null package. Otherwise the package is passed to the dialog under the
        // "input" argument.
        if (bean != null) {
            DialogRetentionVip().apply {
                val bundle = Bundle()
                bundle.putSerializable("input", bean)
                arguments = bundle
            }.show(supportFragmentManager, "dialogRetentionVip")
        }
    }

    /**
     * 第2根稻草：广告挽留
     */
    private fun showRetentionAd() {
        try {
            Logger.print("是否有免费次数：$isCanShowAdDialog")
            // Shown only after a RetentionStrategyEvent has allowed it.
            if (isCanShowAdDialog) {
                // The remaining count is stored as a string and parsed here. Any parse failure is
                // swallowed together with every other exception in this method.
                var adNum =
                    Integer.parseInt(
                        PreferenceStore.getInstance()
                            .getString("CHANGE_FACE_NUM_CANCEL_PURCHASE", "0")
                    )
                if (adNum > 0) {
                    Logger.d("展示广告弹窗,看了广告记得减次数")
                    val retentionAd = DialogRetentionAd.create(interstitialManager)
                    retentionAd.obtainRewardedVideoFailed { loadingComplete() }
                    // Each reward uses up one count and starts generation. For example, a stored
                    // "2" becomes "1" after one watched ad, and at "0" the dialog no longer
                    // appears.
                    retentionAd.obtainRewardedVideoReward {
                        adNum--
                        PreferenceStore.getInstance().put(
                            "CHANGE_FACE_NUM_CANCEL_PURCHASE",
                            adNum.toString()
                        )
                        toAiFaceSwapping(aiAnimeCreateReq)
                    }
                    retentionAd.show(supportFragmentManager, "dialogRetentionAd")
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        if (event != null) {
            // Runs on the main thread. A package in the event leads to the package retention
            // dialog, and without one the ad retention dialog is offered.
            isCanShowAdDialog = event.isCanShowAdDialog
            if (event.retentionComb != null) {
                showRetentionVip(event.retentionComb)
            } else {
                showRetentionAd()
            }
        }
    }

    // 活动参数
    class AppParams : Serializable {
        /**
         * Gson serializes this single private field, giving the text that onPageFinished passes to
         * getAppParams.
         */
        private var b = true
    }

    /**
     * 监听购买主动返回JS，刷新H5页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // After a purchase, a logged-in user's page is told through handlerAppToJsBuyMemberOver so
        // it can refresh.
        if (this.presenter != null && UserSession.isLoggedIn()) {
            Logger.print("receiveVipStateChange", "receiveVipStateChange")
            if (webView != null) {
                val url = String.format("javascript:handlerAppToJsBuyMemberOver()")
                webView!!.loadUrl(url)
            }
        }
    }

    private fun showSaveBackDialog() {
        val buttonTypes = ArrayList<DialogConfirm.ButtonType>()
        buttonTypes.add(DialogConfirm.ButtonType.itemcancel)
        buttonTypes.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.save_quit_tip), Color.BLACK)
            .setItems(buttonTypes)
            .setListener { dialog: DialogConfirm?, which: DialogConfirm.ButtonType ->
                dialog!!.dismissAllowingStateLoss()
                // Confirming leaves the activity through the base class's back handling, skipping
                // the remaining web history. Cancelling shows the unlock dialog instead.
                if (which === DialogConfirm.ButtonType.itemsure) {
                    super.onBackPressed()
                } else if (which === DialogConfirm.ButtonType.itemcancel) {
                    showDialogVipLock()
                }
            }.build()
            .show(supportFragmentManager, "DialogConfirm")
    }

    companion object {
        /**
         * These request codes must stay distinct from 0, which the WebView file chooser uses in
         * onActivityResult.
         */
        const val REQUEST_CODE_IMAGE: Int = 101
        const val REQUEST_TAKE_PHOTO: Int = 102
        private const val IMAGE_MAX_WIDTH: Long = 500
        private const val IMAGE_MAX_SIZE: Long = 200 * 1024
        const val WEB_EXTRA_KEY: String = "extra_param_key"
        const val WEB_NEED_SHARE: String = "NEED_SHARE"

        const val paramTitle: String = "title"

        const val LUCKYSHOW: String = "lucky_show"
    }
}
