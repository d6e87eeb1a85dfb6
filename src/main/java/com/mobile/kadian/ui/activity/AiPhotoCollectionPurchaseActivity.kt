/*
 * Shows a looping background video above a list of AI photo album options (nine, twenty or fifty
 * photos), each with its gold coin cost, and starts album creation once the user can pay. On
 * start, and again whenever an AddGoldCoinEvent arrives, the presenter's fetchGoldNum is asked for
 * the balance and the per-type costs in listing mode, and getGoldNum fills the adapter. A tap
 * either uploads straight away or calls useGold, and a getGoldNum answer with checkOnly set then
 * compares the first cost with the balance. That answer leads to uploadToCos, a coin dialog or the
 * member screen. realsCreate opens the album list and finishes on success, while realsCreateFail
 * asks the presenter to reload.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.databinding.ActivityAiPhotoCollectionPurchaseBinding
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.TypeUseNum
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.MemberPhotoAlbumListAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.util.exo.ExoplayerProxy
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import com.mobile.kadian.view.pagetransfer.MyPagerAdapter
import com.mobile.kadian.view.pagetransfer.StackPageTransformer
import app.ai.contract.AiResultView
import aiface.PhotoCollectionPresenter
import app.core.UserSession
import app.files.TemplateHelper
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import app.files.ScreenUtils
import app.files.NumberUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter calls back through the AiResultView methods overridden here, and the adapter's
 * item clicks come to onItemClick.
 */
class AiPhotoCollectionPurchaseActivity : BaseBindingActivity<ActivityAiPhotoCollectionPurchaseBinding, PhotoCollectionPresenter>(), AiResultView,
    OnItemClickListener {
    /**
     * imagePath and styleId are read in obtainData and passed unchanged to every uploadToCos call.
     */
    private var imagePath: String? = null
    private var styleId: String? = null
    private var checkAlbumNumBean: CheckAlbumNumBean? = null
    /**
     * Set only by startLoop and cleared only by stopLoop, so the scroll runnable is never queued
     * twice.
     */
    private var isLooping = false
    /**
     * Starts empty and is filled by setList when getGoldNum runs in listing mode.
     */
    private val mAdapter by lazy { MemberPhotoAlbumListAdapter(mutableListOf()) }

    override fun onViewCreated() {
        super.onViewCreated()
        // Paired with the unregister in onDestroy, and purchaseGold only receives events between
        // the two.
        EventBus.getDefault().register(this)
        initPlayer(binding)
        binding.title.run {
            titleBackIv.setDelayClickListener {
                finish()
            }
        }
        binding.run {
            // The decoration adds a 10 dp space between the vertical list items.
            mRvList.setupRecyclerView(LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false), mAdapter)
                .addItemDecoration(SpaceItemDecoration(0, ScreenUtils.dp2px(10f), true))
            mAdapter.setOnItemClickListener(this@AiPhotoCollectionPurchaseActivity)
        }
        presenter?.run {
            // The three type codes are joined with commas into one query string, and false asks
            // for listing mode, so getGoldNum refreshes the list instead of charging.
            fetchGoldNum(GoldConfType.AI_COLLECTION_NINE.type.toString() + "," + GoldConfType.AI_COLLECTION_TWENTY.type.toString() + "," + GoldConfType.AI_COLLECTION_FIFTY.type.toString(), false)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun inject() {
        presenter = PhotoCollectionPresenter()
    }

    /**
     * A non-null bundle (saved state) takes priority over the intent. onSaveInstanceState stores
     * only the style id and image path, so after a restore checkAlbumNumBean is null. In the
     * bundle path a missing style id becomes "", while in the intent path it stays null.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        bundle?.run {
            styleId = getString("key_photo_style_id", "")
            imagePath = getString("key_image_path")
            checkAlbumNumBean = getSerializable("key_check_album_num") as CheckAlbumNumBean?
        } ?: run {
            intent?.run {
                styleId = getStringExtra("key_photo_style_id")
                imagePath = getStringExtra("key_image_path")
                checkAlbumNumBean = getSerializableExtra("key_check_album_num") as CheckAlbumNumBean?
            }
        }
        return super.obtainData(bundle)
    }

    /**
     * Album creation succeeded, so the list screen opens, the caller gets RESULT_OK, and this
     * screen closes.
     */
    override fun realsCreate() {
        UserSession.startActivityNoBundle(this@AiPhotoCollectionPurchaseActivity, AiPhotoCollectionListActivity::class.java, true)
        setResult(RESULT_OK)
        finish()
    }

    override fun realsCreateFail(message: String?) {
        // On failure the screen stays open and the presenter reloads.
        presenter?.reload()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items set by setList are TypeUseNum, so the cast holds for any position in the list.
        val typeUseNum = mAdapter.data[position] as TypeUseNum
        mAdapter.selectItem(position)
        // The nine-photo album is the only case that can skip the coin check here. When
        // UserSession.isSupported() it uploads at once, and otherwise it goes through useGold like
        // the twenty and fifty options.
        if (typeUseNum.is9PhotoAlbum()) {
            if (UserSession.isSupported()) {
                presenter?.uploadToCos(GoldConfType.AI_COLLECTION_NINE.type, styleId, imagePath)
            } else {
                presenter?.useGold(GoldConfType.AI_COLLECTION_NINE.type.toString())
            }
        } else if (typeUseNum.is20PhotoAlbum()) {
            presenter?.useGold(GoldConfType.AI_COLLECTION_TWENTY.type.toString())
        } else if (typeUseNum.is50PhotoAlbum()) {
            presenter?.useGold(GoldConfType.AI_COLLECTION_FIFTY.type.toString())
        }
    }

    override fun checkAlbumNumSuccess(checkAlbumNumBean: CheckAlbumNumBean?) {
        this.checkAlbumNumBean = checkAlbumNumBean
        // The adapter keeps its own reference under the checkVideoAnimeBean name, and
        // notifyDataSetChanged redraws every row with it.
        mAdapter.checkVideoAnimeBean = checkAlbumNumBean
        mAdapter.notifyDataSetChanged()
    }

    override fun checkAlbumNumFail() {
        // Without a valid album check the screen closes.
        finish()
    }

    override fun getLayout() = 0

    override fun getViewContext(): FragmentActivity = this@AiPhotoCollectionPurchaseActivity


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("key_photo_style_id", styleId)
        outState.putString("key_image_path", imagePath)
    }

    /**
     * Runs on the main thread after coins are bought elsewhere, and repeats the start-up query so
     * the balance and costs shown stay current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun purchaseGold(event: AddGoldCoinEvent) {
        lifecycleScope.launch {
            presenter?.run {
                fetchGoldNum(GoldConfType.AI_COLLECTION_NINE.type.toString() + "," + GoldConfType.AI_COLLECTION_TWENTY.type.toString() + "," + GoldConfType.AI_COLLECTION_FIFTY.type.toString(), false)
            }
        }
    }

    /**
     * With checkOnly false the result only refreshes the list. With checkOnly true only the first
     * entry is used, for example gold_num 30 and use_num 20 starts the upload, while gold_num 10
     * ends the loading state and offers a top-up instead.
     */
    override fun getGoldNum(result: CurrentGoldBean, checkOnly: Boolean) {
        val currentGold = result.gold_num
        val typeUseNumList = result.type_use_num
        if (checkOnly) {
            if (typeUseNumList.isNotEmpty()) {
                val typeUseNum = typeUseNumList[0]
                val usedGold = typeUseNum.use_num
                if (typeUseNum.is9PhotoAlbum()) {
                    if (currentGold >= usedGold) {
                        presenter?.uploadToCos(GoldConfType.AI_COLLECTION_NINE.type, styleId, imagePath)
                    } else {
                        loadingComplete()
                        // A nine-photo shortfall goes to the coin dialog only when isSupported.
                        // Otherwise it opens the member screen, and the twenty and fifty cases
                        // always use the coin dialog.
                        if (UserSession.isSupported()) {
                            showCoinDialog()
                        } else {
                            jumpMember()
                        }
                    }
                } else if (typeUseNum.is20PhotoAlbum()) {
                    if (currentGold >= usedGold) {
                        presenter?.uploadToCos(GoldConfType.AI_COLLECTION_TWENTY.type, styleId, imagePath)
                    } else {
                        loadingComplete()
                        showCoinDialog()
                    }
                } else if (typeUseNum.is50PhotoAlbum()) {
                    if (currentGold >= usedGold) {
                        presenter?.uploadToCos(GoldConfType.AI_COLLECTION_FIFTY.type, styleId, imagePath)
                    } else {
                        loadingComplete()
                        showCoinDialog()
                    }
                }
            }
        } else {
            mAdapter.setGoldNum(currentGold)
            mAdapter.setList(typeUseNumList)
        }
    }

    /**
     * The video address depends on TemplateHelper.isSpecialRegion(). The proxy is added as a
     * lifecycle observer, so it receives this activity's lifecycle events without more calls from
     * here.
     */
    private fun initPlayer(binding: ActivityAiPhotoCollectionPurchaseBinding) {
        val VIDEO_URL = if (TemplateHelper.isSpecialRegion()) {
            "http://media.example/media/default/2404/23/1713837646_iJwApDCriP.mp4"
        } else {
            "http://media.example/media/default/2404/23/1713837666_zPjSbGzdrp.mp4"
        }
        lifecycle.addObserver(ExoplayerProxy(this, binding.playerView, VIDEO_URL))
    }

    // Auto-scroll logic
    private val AUTO_SCROLL_INTERVAL = 3000L // Time interval between scrolls in milliseconds
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Each run moves the pager one page and queues itself again.
     */
    private val mRunnable = Runnable {
        handlePosition()
    }

    private fun handlePosition() {
        // Smooth scroll to the next index. The run is queued again every AUTO_SCROLL_INTERVAL
        // (3000 ms) until removeCallbacks in stopLoop.
        binding.mVp.setCurrentItem(binding.mVp.currentItem + 1, true)
        mHandler.postDelayed(mRunnable, AUTO_SCROLL_INTERVAL)
    }

    private fun initVp() {
        // Initialize the ViewPager
        binding.mVp.setPageTransformer(true, StackPageTransformer(0.74f, 0f, 0.5f, -150f))
        // Matches the five images, so every page stays built while the stack transformer draws the
        // pages behind the current one.
        binding.mVp.offscreenPageLimit = 5
        // Create an array of drawable resources for the images
        val imageRes = intArrayOf(R.drawable.show_photo_collection_1, R.drawable.show_photo_collection_2, R.drawable.show_photo_collection_3, R.drawable.show_photo_collection_4, R.drawable.show_photo_collection_5)
        // Initialize the MyPagerAdapter with the array of image resources
        val pagerAdapter = MyPagerAdapter(imageRes, getViewContext())
        // Set the adapter to the ViewPager
        binding.mVp.adapter = pagerAdapter
        // Set the current item to the real start index
        binding.mVp.setCurrentItem(NumberUtil.startIndex(imageRes.size), false)
        // Start auto-scroll
        startLoop()
    }

    private fun startLoop() {
        // Looping needs an adapter with more than one page. A null adapter gives null, which is
        // not true, so no run is queued.
        if (!isLooping && binding.mVp.adapter?.let { it.count > 1 } == true) {
            mHandler.postDelayed(mRunnable, AUTO_SCROLL_INTERVAL)
            isLooping = true
        }
    }

    private fun stopLoop() {
        if (isLooping) {
            // Removing the pending runnable ends the self-queuing chain started in handlePosition.
            mHandler.removeCallbacks(mRunnable)
            isLooping = false
        }
    }

    private fun jumpMember() {
        val bundle = Bundle().apply {
            // The payment source tags the purchase as coming from PhotoCollection_Pay, with the
            // user's new-user flag.
            putSerializable("extra_payment_source_key", PaymentSource(fromType = StepIntoMemberType.PhotoCollection_Pay.key, isNewUser = UserSession.isNewUser()))
        }
        UserSession.startActivityWithBundle(this@AiPhotoCollectionPurchaseActivity, MemberActivity::class.java, bundle, true)
    }

    private fun showCoinDialog() {
        // The first argument is a callback that opens CoinMainActivity with the same payment
        // source, and the dialog gets its own PaymentSource too.
        DialogCoinInadequate.newInstance({
            val bundle = Bundle().apply {
                putSerializable("extra_payment_source_key", PaymentSource(fromType = StepIntoMemberType.PhotoCollection_Pay.key, isNewUser = UserSession.isNewUser()))
            }
            UserSession.startActivityWithBundle(this@AiPhotoCollectionPurchaseActivity, CoinMainActivity::class.java, bundle, true)
        }, PaymentSource(fromType = StepIntoMemberType.PhotoCollection_Pay.key, isNewUser = UserSession.isNewUser())).show(supportFragmentManager, "DialogCoinInadequate")
    }

    companion object {
        const val CREATE_TYPE_NINE = 1
        const val CREATE_TYPE_TWENTY = 2
        const val CREATE_TYPE_FIFTY = 3
        const val CREATE_TYPE_VIP_FREE = 4
    }
}
