/*
 * Shows a two-column staggered grid of templates for one banner category and fills it through
 * AIFaceTemplatePresenter, which reports back through the ResultView callbacks. obtainData reads
 * the launch values from a saved Bundle or the intent. onViewCreated then registers for EventBus,
 * sets up the header, the grid and the adapter, and posts the first load. bannerFuncType 13, 15
 * and 5 set the isVideoAnime, isAiDance and isAiPs2 flags, which pick the album screen and the
 * analytics. batchProduction 1 with noBatch 0 turns on a one-click flow: billing connection, coin
 * check, image pick from gallery or camera (request code 102), then upload through
 * uploadAndCreateReals.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.VideoAnimeTopImage
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.GoHomeEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.event.UnlockTemplateEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.AIPaintActionType
import com.mobile.kadian.bean.teevent.AIPaintSourceType
import com.mobile.kadian.bean.teevent.DanceActionType
import com.mobile.kadian.bean.teevent.DanceSourceType
import com.mobile.kadian.bean.teevent.teAIPaintEvent
import com.mobile.kadian.bean.teevent.teDanceEvent
import com.mobile.kadian.databinding.ActivityBannerListBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogMember
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import app.core.AppConstants
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.PermissionHelper
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.analytics.CoinConsumeViewHelper
import app.ai.contract.ResultView
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.requestImagePermission
import app.ui.setupRecyclerView
import app.ui.showEmptyWithMessage
import aiface.AIFaceTemplatePresenter
import billing.BillingService
import loadmore.CollectionLoadMoreView
import loadmore.LoadMoreView
import com.mobile.kadian.util.cache.ACache
import com.kingja.loadsir.core.LoadService
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.abs

/**
 * Acts as the presenter's ResultView, the adapter's item-click and load-more listener, and the
 * dismiss listener of DialogMember, so most of its work runs in callbacks rather than in direct
 * calls.
 */
class BannerListActivity : BaseBindingActivity<ActivityBannerListBinding, AIFaceTemplatePresenter>(), ResultView,
    OnItemClickListener, OnLoadMoreListener, DialogMember.PurchaseDismissListener {
    override fun getLayout(): Int {
        return 0
    }


    override fun getViewContext(): FragmentActivity = this
    /**
     * Entry-point code. Values 1 to 4 choose the analytics source in changeUI, and 3 is what
     * showBannerDetailJump sets. The intent default is 0, which sends no list_show event.
     */
    private var from : Int = 0
    /**
     * Banner category id, -1 when the intent lacks it. It keys page loads, uploads and the
     * purchase point, and showBannerDetail overwrites it with the fetched bean's id.
     */
    private var catID : Int =0
    private var bannerType : Int =0
    /**
     * Read by changeUI: 13 means video anime, 15 means AI dance and 5 means the isAiPs2 mode. Any
     * other value clears all three flags.
     */
    private var bannerFuncType: Int = 0
    private var bannerListType : Int = 0
    /**
     * The one-click collection mode holds only when batchProduction is 1 and noBatch is 0. The
     * same pair is tested in changeUI, onDestroy, onViewCreated and the album click.
     */
    private var batchProduction : Int =0
    private var noBatch : Int =0
    /**
     * Header cover image. When both bannerTop and bannerName are null and catID is not 0,
     * onViewCreated fetches the banner detail instead of using them.
     */
    private var bannerTop : String? = null
    private var bannerName : String? = null


    /**
     * Recomputes the three mode flags from bannerFuncType, so it must run after obtainData and
     * again after showBannerDetail. Example: batchProduction 1, noBatch 0 and bannerFuncType 13
     * show the album button with the existing-album text, because that branch is tested first.
     */
    private fun changeUI(binding:ActivityBannerListBinding){
        isVideoAnime = bannerFuncType == 13
        isAiDance = bannerFuncType == 15
        isAiPs2 = bannerFuncType == 5

        // The album button is visible in one-click mode or in any of the three special modes. For
        // example, batchProduction 0 with bannerFuncType 15 shows it with the my-photo text.
        val b = (batchProduction == 1 && noBatch==0)||isVideoAnime||isAiDance|| isAiPs2
        binding.mTvAlbum.visibility = if (b) View.VISIBLE else View.GONE
        if (batchProduction == 1 && noBatch==0) {
            binding.mTvAlbum.text = getString(R.string.str_view_existing_album)
        } else if (isVideoAnime||isAiDance|| isAiPs2) {
            binding.mTvAlbum.text = getString(R.string.collection_my_photo_func_name)
        }
        if(batchProduction ==1 &&noBatch==0) {
            BillingService.startConnection(this)
        }
        binding.llMakeNow.visibility = if (batchProduction == 1 && noBatch == 0)View.VISIBLE else View.GONE
        // Sends a list_show analytics event only for dance or isAiPs2 mode, and only when from is
        // 1 to 4.
        if (isAiDance){
            when (from) {
                1 -> {
                    teDanceEvent(DanceActionType.list_show, DanceSourceType.TRICK)
                }

                2 -> {
                    teDanceEvent(DanceActionType.list_show, DanceSourceType.TYPE_CLASS)
                }

                3 -> {
                    teDanceEvent(DanceActionType.list_show, DanceSourceType.HOME_BANNER)
                }

                4 -> {
                    teDanceEvent(DanceActionType.list_show, DanceSourceType.SEARCH_TEMPLATE_INTO)
                }
            }
        }else if(isAiPs2) {
            when (from) {
                1 -> {
                    teAIPaintEvent(AIPaintActionType.list_show, AIPaintSourceType.TRICK)
                }

                2 -> {
                    teAIPaintEvent(AIPaintActionType.list_show, AIPaintSourceType.TYPE_CLASS)
                }

                3 -> {
                    teAIPaintEvent(AIPaintActionType.list_show, AIPaintSourceType.HOME_BANNER)
                }

                4 -> {
                    teAIPaintEvent(AIPaintActionType.list_show, AIPaintSourceType.SEARCH_TEMPLATE_INTO)
                }
            }
        }
    }



    private val bannerHeight = ScreenUtils.dpToPx(225f)
    /**
     * Starts empty. showResult replaces its items and showMoreComplete appends to them, each item
     * wrapped in a VideoTemplateConcat.
     */
    private val templateAdapter by lazy {
        AIFaceSwappingAdapter(ArrayList())
    }

    /**
     * Assigned in onViewCreated before the first refreshLoad is posted. The result callbacks that
     * touch it depend on that order.
     */
    private lateinit var loadsir: LoadService<*>


    private var isVideoAnime = false

    private var isAiDance = false

    private var isAiPs2 = false

    private var dialogMember: DialogMember? = null


    override fun inject() {
        presenter = AIFaceTemplatePresenter()
    }

    /**
     * Splits the same way as refreshLoad: video anime pages are keyed by bannerType, all other
     * pages by catID.
     */
    override fun onLoadMore() {
        if (isVideoAnime) {
            presenter?.loadNextPage(bannerType, null)
        } else {
            presenter?.loadNextBannerPage(catID)
        }
    }


    /**
     * Target file for the camera. toTakePicture sets it and request code 102 in onActivityResult
     * reads it back.
     */
    var mImgFile: File? = null
    /**
     * Local path of the chosen image, set from the gallery result or the camera file and passed to
     * uploadAndCreateReals.
     */
    var mImagePath: String? = null

    /**
     * Names the file after the current time in milliseconds inside the camera change-face
     * directory. The camera opens only once the CAMERA permission is granted.
     */
    private fun toTakePicture() {
        PermissionHelper.requestPermissions(
            this,
            Manifest.permission.CAMERA
        ) { permissionsGranted: Boolean ->
            if (permissionsGranted) {
                mImgFile = File(FileUtils2.getCameraChangeFaceDir() + System.currentTimeMillis() + ".png")
                presenter!!.openCamera(mImgFile, 102)
            }
        }
    }

    /**
     * Sends the one-click gold type, catID as a string (42 becomes "42") and the chosen image path
     * to the presenter.
     */
    private fun toStart() {
        presenter?.uploadAndCreateReals(GoldConfType.AI_COLLECTION_ONE_CLICK.type, catID.toString() + "", mImagePath)

    }


    /**
     * Runs at the first load, posted from onViewCreated, and again from the load service's reload
     * listener. Both call it with showDialog false.
     */
    private fun refreshLoad(showDialog: Boolean = false) {
        if (isVideoAnime) {
            presenter?.refreshTemplates(bannerType, showDialog)
        } else {
            presenter?.refreshBannerPage(catID, showDialog)
        }
    }

    var dialogImageChooseBottom: DialogImageChooseBottom? = null

    /**
     * Keeps one dialog instance. If it is already added, it is removed before show is called
     * again, so the fragment is not shown twice. The callback is attached after show.
     */
    fun showImageChooseDialog() {
        val dialog =
            dialogImageChooseBottom ?: DialogImageChooseBottom.newInstance().also { dialogImageChooseBottom = it }
        if (dialog.isAdded) {
            supportFragmentManager.beginTransaction().remove(dialog).commitAllowingStateLoss()
        }
        dialog.show(supportFragmentManager, DialogImageChooseBottom::class.java.simpleName)
        dialog.setmCallback(object : DialogImageChooseBottom.ChooseCallback {

            override fun onStart() {

            }

            override fun onPrimaryOption() {
                // Gallery option: asks for image permission with this activity as both context and
                // owner.
                requestImagePermission(this@BannerListActivity, this@BannerListActivity, true)
            }



            override fun onSecondaryOption() {
                // Camera option: goes through the CAMERA permission request before opening the
                // camera.
                toTakePicture()
            }

            override fun dismissDialog() {

            }
        })
    }


    /**
     * Extra keys shared by incoming intents, onSaveInstanceState, obtainData and
     * showBannerDetailJump.
     */
    companion object {
        const val BANNER_FROM = "banner_from"

        const val BANNER_CAT_ID = "banner_cat_id"

        const val BANNER_TYPE = "banner_type"

        const val BANNER_FUNC_TYPE = "banner_func_type"

        const val BANNER_LIST_TYPE = "banner_list_type"
        const val BANNER_BATCH_PRODUCTION = "banner_batch_production"
        const val BANNER_NO_BATCH = "banner_batch_no_batch"

        const val BANNER_COVER = "banner_cover"
        const val BANNER_NAME = "banner_name"
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Writes all nine launch values under the same keys that obtainData reads, so a recreated
     * activity restores the same mode and category.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(BANNER_FROM, from)
        outState.putInt(BANNER_CAT_ID, catID)
        outState.putInt(BANNER_TYPE, bannerType)
        outState.putInt(BANNER_FUNC_TYPE, bannerFuncType)
        outState.putInt(BANNER_LIST_TYPE, bannerListType)
        outState.putInt(BANNER_BATCH_PRODUCTION, batchProduction)
        outState.putInt(BANNER_NO_BATCH, noBatch)
        outState.putString(BANNER_COVER, bannerTop)
        outState.putString(BANNER_NAME, bannerName)
        super.onSaveInstanceState(outState)
    }


    /**
     * The saved Bundle takes priority over the intent. Missing bundle ints read as 0, while
     * missing intent values for catID, bannerType and bannerFuncType default to -1. It always
     * returns true.
     */
    override fun obtainData(savedInstance: Bundle?): Boolean {
        if (savedInstance != null) {
            from = savedInstance.getInt(BANNER_FROM)
            catID = savedInstance.getInt(BANNER_CAT_ID)
            bannerTop = savedInstance.getString(BANNER_COVER)
            bannerName = savedInstance.getString(BANNER_NAME)
            bannerType = savedInstance.getInt(BANNER_TYPE)
            bannerFuncType = savedInstance.getInt(BANNER_FUNC_TYPE)
            bannerListType = savedInstance.getInt(BANNER_LIST_TYPE)
            batchProduction = savedInstance.getInt(BANNER_BATCH_PRODUCTION)
            noBatch = savedInstance.getInt(BANNER_NO_BATCH)
        } else {
            from = intent.getIntExtra(BANNER_FROM, 0)
            catID = intent.getIntExtra(BANNER_CAT_ID, -1)
            bannerType = intent.getIntExtra(BANNER_TYPE, -1)
            bannerFuncType = intent.getIntExtra(BANNER_FUNC_TYPE, -1)
            bannerListType = intent.getIntExtra(BANNER_LIST_TYPE, 0)
            batchProduction = intent.getIntExtra(BANNER_BATCH_PRODUCTION, 0)
            noBatch = intent.getIntExtra(BANNER_NO_BATCH, 0)
            bannerTop = intent.getStringExtra(BANNER_COVER)
            bannerName = intent.getStringExtra(BANNER_NAME)
        }
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title bar under the status bar, uses light status-bar text and a white
        // navigation bar.
        ImmersionBar.with(this).titleBar(binding.topTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.white).init()
    }


    /**
     * Holds the reflected checkForGaps handle. It stays null when the lookup below fails.
     */
    private var mCheckForGapMethod: Method? = null

    private var mMarkItemDecorInsetsDirtyMethod: Method? = null

    /**
     * Ends the billing connection under the same one-click condition that started it in changeUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (batchProduction == 1 && noBatch ==0) {
            BillingService.endConnection()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Registered before any load starts so pay, bind and VIP events reach the subscribers
        // below. onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // The reload action of the load service retries the first page.
        loadsir = binding.recyclerView.attachLoadService(onReloadListener = {
            refreshLoad()
        })

        changeUI(binding)

        // The first matching mode decides the target: one-click opens the collection list, then
        // video anime, dance and isAiPs2 open their record screens.
        binding.mTvAlbum.setOnClickListener {
            if (batchProduction == 1 && noBatch == 0) {
                UserSession.startActivityNoBundle(
                    this@BannerListActivity,
                    AiPhotoCollectionListActivity::class.java,
                    true
                )
                return@setOnClickListener
            }
            if (isVideoAnime) {
                UserSession.startActivityNoBundle(
                    this@BannerListActivity,
                    AiVideoAnimeRecordActivity::class.java,
                    true
                )
                return@setOnClickListener
            }
            if (isAiDance) {
                UserSession.startActivityNoBundle(
                    this@BannerListActivity,
                    AIDanceRecordActivity::class.java,
                    true
                )
                return@setOnClickListener
            }
            if (isAiPs2) {
                UserSession.startActivityNoBundle(
                    this@BannerListActivity,
                    AIPhotoPsStyleRecordActivity::class.java,
                    true
                )
                return@setOnClickListener
            }
        }


        // Example: opened with only catID 42 and no cover or name, it calls loadBannerDetail("42")
        // and showBannerDetail later fills in the title and cover.
        if (bannerTop == null && bannerName == null && catID != 0) {
            presenter?.loadBannerDetail(catID.toString() + "")
        } else {
            binding.titleTemplateNameTv.text = bannerName ?: ""
            // The title starts hidden and fades in through the app-bar offset listener below.
            binding.titleTemplateNameTv.alpha = 0f
            if (isVideoAnime) {
                // For video anime the header image comes from a cached JSON list read on the IO
                // dispatcher. It takes the entry whose lg matches the current language code, or
                // the fixed default image when none matches. A missing cache or bad JSON lands in
                // the catch block and only prints the stack trace.
                lifecycleScope.launch {
                    try {
                        val topImage =  withContext(Dispatchers.IO){
                            val topImageStr = ACache.get(App.instance).getAsString("video_anime_top_image")
                            val topImageBeans =
                                GsonUtils.fromJson<List<VideoAnimeTopImage>>(
                                    topImageStr,
                                    object : TypeToken<List<VideoAnimeTopImage>>() {}.type
                                )
                            topImageBeans.find {
                                it.lg == TemplateHelper.getLanguageCode()
                            }
                                ?.image ?: "http://cdn.example/media/default/2308/10/1691631665_xRyrjMdcn7.png"
                        }
                        ImageLoader.loadImageWithPlaceholders(
                            this@BannerListActivity,
                            TemplateHelper.passThrough(topImage),
                            binding.parallax
                        )
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

            } else {
                ImageLoader.loadImageWithPlaceholders(
                    this,
                    TemplateHelper.passThrough(bannerTop),
                    binding.parallax
                )
            }
        }

        // Fetches the coin state for the one-click type when the screen opens, so the consume
        // label can be bound before the user taps.
        if (batchProduction == 1 && noBatch == 0) {
            presenter?.loadCurrentGold(GoldConfType.AI_COLLECTION_ONE_CLICK.type.toString(), false)
        }

        // Title alpha follows the collapse ratio. With totalScrollRange 300, an offset of -150
        // gives 0.5 and -300 gives 1.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.titleTemplateNameTv.alpha = abs(verticalOffset) * 1.0f / appBarLayout.totalScrollRange
        })

        binding.titleBackIv.setOnClickListener { finish() }
        // Make now asks the presenter for the coin state of the one-click type instead of starting
        // creation directly.
        binding.llMakeNow.setOnClickListener{
            presenter?.loadGoldByType(GoldConfType.AI_COLLECTION_ONE_CLICK.type.toString())
        }


        // Hidden RecyclerView hooks, used to refresh item decorations after the staggered grid fills gaps
        try {
            // Both hooks are looked up once here. If either lookup throws, the remaining handles
            // stay null and the scroll listener's invoke fails inside its own catch.
            mCheckForGapMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
            mCheckForGapMethod!!.isAccessible =  true

            mMarkItemDecorInsetsDirtyMethod =  RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
            mMarkItemDecorInsetsDirtyMethod!!.isAccessible =  true
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two vertical columns with 10 dp spacing. The item animator is disabled.
        binding.recyclerView.setupRecyclerView(
            CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            templateAdapter
        )?.apply {
            itemAnimator = null
            addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dpToPx(10f), true))
        }
        templateAdapter.setOnItemClickListener(this)
        // One-click mode keeps the default load-more view. Other modes mark the adapter as coming
        // from a collection and use the collection variant.
        if(batchProduction ==1 && noBatch == 0) {
            templateAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        }else{
            templateAdapter.setFromCollection(true)
            templateAdapter.loadMoreModule.loadMoreView = CollectionLoadMoreView()
        }
        templateAdapter.loadMoreModule.setOnLoadMoreListener(this)


        // When scrolling changes state, a true result from checkForGaps marks the decoration
        // insets dirty so the spacing is measured again after the grid rearranges its columns.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    val checkResult = mCheckForGapMethod!!.invoke(recyclerView.layoutManager) as Boolean
                    if (checkResult) {
                        mMarkItemDecorInsetsDirtyMethod!!.invoke(recyclerView)
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Posting defers the first load until the root view has been laid out.
        binding.root.post {
            refreshLoad()
        }
    }

    override fun showResult(list: List<AIFaceTemplateBean>?) {
        // Switches the load service back to content first, even when the list is null.
        loadsir.showSuccess()
        // A null list keeps whatever the adapter already shows. The adapter holds each template
        // wrapped in a VideoTemplateConcat.
        list?.map { VideoTemplateConcat().apply { item = it } }?.run {
            templateAdapter.setList(this)
        }
    }

    /**
     * Marks load-more as failed, so the adapter's load-more view can offer another attempt.
     */
    override fun showMoreError(msg: String?) {
        showError(msg)
        templateAdapter.loadMoreModule.loadMoreFail()

    }


    override fun showMoreEnd() {
        templateAdapter.loadMoreModule.loadMoreEnd()
    }

    /**
     * A null list appends nothing and also leaves the load-more state unchanged, because
     * loadMoreComplete runs only inside run.
     */
    override fun showMoreComplete(list: List<AIFaceTemplateBean>?) {
        list?.map { VideoTemplateConcat().apply { item = it } }?.run {
            templateAdapter.addData(this)
            templateAdapter.loadMoreModule.loadMoreComplete()
        }
    }


    override fun showPageLoading() {
        // Page loading only hides the empty view. No separate loading state is shown here.
        loadsir.hideEmptyView()
    }


    override fun pageError(msg: String?) {
        // Falls back to the no-data string when the presenter gives no message.
        loadsir.showEmptyWithMessage(msg ?: App.instance.getString(R.string.str_non_data))
    }

    /**
     * The clicked item and its position are kept in fields and reused inside the preview lambda
     * below.
     */
    var item: VideoTemplateConcat? = null
    var position = 0
    /**
     * Throttles repeated taps. It ignores empty items and sends nested collections to another
     * banner list. Every other template opens through TemplateHelper, which gets a preview action
     * and the from code.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ClickFrequencyChecker.isAllowed()) {
            showError(App.instance.getString(R.string.click_fast_hint))
            return
        }
        item = templateAdapter.getItem(position)
        this.position = position

        if (item == null || item!!.item == null) {
            return
        }
        // collection nonzero with collection_type 1 marks a template that points to another
        // banner. The fetched detail arrives in showBannerDetailJump, which opens a new list.
        if (item!!.item.collection != 0 && item!!.item.collection_type == 1) {
            presenter?.loadSingleTemplate(item!!.item.id)
            presenter?.loadBannerDetailJump(item!!.item.collection.toString() + "")
            return
        }
        if (presenter != null) {
            item?.item?.run {
                TemplateHelper.openTemplateTaskAlt(this@BannerListActivity, this, {
                    // Preview receives the adapter's whole data list, the clicked template, its
                    // position and catID.
                    presenter?.previewBannerTemplate(templateAdapter.data, item!!.item, position, catID)
                },from)
            }
        }
    }

    /**
     * Camera images arrive here after detectImage. Gallery images skip detection and call toStart
     * directly.
     */
    override fun detectSuccess(msg: String?) {
        toStart()
    }

    override fun detectFail(msg: String?) {
        if (msg != null) {
            showError(msg)
        }
    }

    /**
     * Once the collection is created, it opens the collection list screen.
     */
    override fun realsCreate() {
        UserSession.startActivityNoBundle(
            this@BannerListActivity,
            AiPhotoCollectionListActivity::class.java,
            true
        )
    }

    override fun realsCreateFail(msg: String) {
        showError(msg)
    }

    /**
     * Closing the member dialog can lead to the retention offer. A null combo shows nothing.
     */
    override fun onDialogDismissed(bean: ComboBeans.ComboBean?) {
        showRetentionVip(bean)
    }


    /**
     * The member dialog is built once, with the catID current at first use, and reused on later
     * calls.
     */
    private fun showVipDialog() {
        if (dialogMember == null) {
            dialogMember =  DialogMember.newInstance(PurchaseEventPoint(
                0, 0, 14, null, catID, null, null,
                AppConstants.photoCollectionOneClickPayTag,
                "oneClick_photo"
            ))
        }
        dialogMember?.show(supportFragmentManager,"dialogMember")
    }

    private fun realCreate(){
        showImageChooseDialog()
    }

    /**
     * Returns without binding when type_use_num is empty. Otherwise it compares the balance with
     * the first entry's use_num and hands three outcomes to CoinConsumeViewHelper: member dialog,
     * direct creation, or not enough coins.
     */
    override fun getGoldNum(result: CurrentGoldBean, fromAutoInit: Boolean) {
        val goldNum = result.gold_num
        val typeUseList = result.type_use_num
        if (typeUseList.isEmpty()) return
        val typeUseNum = typeUseList[0].use_num
        CoinConsumeViewHelper.instance.bindConsumeState(goldNum,typeUseNum,binding.tvConsumeCoin,{
            //应该显示黑钻 显示黑钻弹框
            loadingComplete()
            showVipDialog()
        },{
            //可以直接生成
            loadingComplete()
            realCreate()
        },{
            //应该显示余额不足 显示不足弹框
            loadingComplete()
            // The not-enough-coins dialog's action opens the coin screen with a PaymentSource
            // tagged for one-click collection payment.
            DialogCoinInadequate.newInstance({
                UserSession.startActivityWithBundle(this@BannerListActivity, CoinMainActivity::class.java, Bundle().apply {
                    putSerializable("extra_payment_source_key", PaymentSource(fromType = StepIntoMemberType.PhotoCollectionOneClick_Pay.key,
                        isNewUser = UserSession.isNewUser()
                    ))
                },true)
            }, PaymentSource(fromType = StepIntoMemberType.PhotoCollectionOneClick_Pay.key,
                isNewUser = UserSession.isNewUser())).show(supportFragmentManager,"DialogCoinInadequate")

        },fromAutoInit)

    }

    /**
     * After a payment made anywhere other than "save", the image chooser reopens so creation can
     * continue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent?) {
        if (event == null || event.whereInto == "save") {
            return
        }
        showImageChooseDialog()
    }

    /**
     * Uses the same rule as onPaySuccessEvent: a bind made from "save" is ignored, any other
     * reopens the image chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindAccountEvent(event: BindAccountEvent?) {
        if (event == null || event.whereInto == "save") {
            return
        }
        showImageChooseDialog()
    }

    /**
     * Shows the retention dialog only when the event carries a combo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        if (event == null) return
        val comb = event.retentionComb ?: return
        showRetentionVip(comb)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockTemplate(event: UnlockTemplateEvent?) {
        if (event == null) return
        lifecycleScope.launch {  }
    }

    /**
     * Replaces catID with the fetched id and reruns changeUI. The cover uses picture, or image
     * when picture is empty.
     */
    override fun showBannerDetail(bean: BannerInfoBean?) {
        if ( bean == null) return
        binding.titleTemplateNameTv.text = bean.name
        binding.titleTemplateNameTv.alpha = 0f

        catID = bean.id
        changeUI(binding)
        ImageLoader.loadImageWithPlaceholder(
            this,
            if (TextUtils.isEmpty(bean.picture)) bean.image else bean.picture,
            binding.parallax
        )
    }


    /**
     * Opens a new instance of this screen with from 3. It carries this screen's batchProduction,
     * but no_batch, list_type, type, cover and name come from the fetched banner.
     */
    override fun showBannerDetailJump(bean: BannerInfoBean?) {
        if (bean == null) return

        val intent = Intent(this, BannerListActivity::class.java)
        intent.putExtra(BANNER_FROM, 3)
        intent.putExtra(BANNER_CAT_ID, bean.id)
        intent.putExtra(BANNER_BATCH_PRODUCTION, batchProduction)
        intent.putExtra(BANNER_NO_BATCH, bean.no_batch)
        intent.putExtra(BANNER_LIST_TYPE, bean.list_type)
        intent.putExtra(BANNER_FUNC_TYPE, bean.type)
        intent.putExtra(BANNER_COVER, if (TextUtils.isEmpty(bean.picture)) bean.image else bean.picture)
        intent.putExtra(BANNER_NAME, bean.name)
        startActivity(intent)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // Hides the coin consume label when UserSession.isSupported() returns true after the VIP
        // state changes.
        lifecycleScope.launch {
            if (UserSession.isSupported()) {
                binding.tvConsumeCoin.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GoHome(event: GoHomeEvent?) {
        finish()
    }

    /**
     * Builds a new retention dialog on each call and passes the combo under the "input" argument.
     */
    private fun showRetentionVip(comb: ComboBeans.ComboBean?) {
        comb?.run {
            val dialogRetentionVip = DialogRetentionVip()
            val bundle = Bundle()
            bundle.putSerializable("input", comb)
            dialogRetentionVip.arguments = bundle
            dialogRetentionVip.show(supportFragmentManager,"dialogRetentionVip")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // The picked media is read only when the "key_result_media" extra is present.
                    val media = data?.takeIf { data.hasExtra("key_result_media") }?.getParcelableExtra<LocalMedia>(
                        "key_result_media"
                    )
                    if (media != null) {
                        // A content URI that was neither cropped nor compressed is resolved to a
                        // file through UriUtils. Any other result already holds a file path. A
                        // null file shows the selection error.
                        val mFile = if ((
                                PictureMimeType.isContent(
                                        media
                                            .availablePath
                                    ) &&
                                    !media.isCut) &&
                            !media.isCompressed
                        ) {
                            UriUtils.uri2File(
                                Uri
                                    .parse(media.availablePath)
                            )
                        } else {
                            File(media.availablePath)
                        }
                        if (mFile != null) {
                            mImagePath = mFile.path
                            toStart()
                        } else {
                            showError(App.instance.getString(R.string.str_image_select_error))
                        }
                    } else {
                        showError(App.instance.getString(R.string.str_image_select_error))
                    }
                }

                102 -> {
                    // The camera file must exist on disk. Its path then goes to detectImage, and
                    // detectSuccess continues to the upload.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        mImagePath = mImgFile!!.path
                        presenter?.detectImage(mImagePath)
                    } else {
                        showError(App.instance.getString(R.string.image_select_fail))
                    }
                }
            }
        }
    }

}
