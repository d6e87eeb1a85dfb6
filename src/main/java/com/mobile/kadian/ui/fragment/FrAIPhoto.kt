/*
 * Shows AI photo templates in a two-column staggered grid, with an optional full-width banner and
 * title row above them, and a membership badge in the title bar. Every list request goes through
 * mPresenter.aiPhotoMaterial with PAGE_SIZE, a first-page flag and the saved template filter. The
 * answer comes back through the aiPhotoMaterial override, which either rebuilds the whole list or
 * appends a page. The badge is set from UserSession at start-up and again on each
 * VipStateChangeEvent. Tapping a template or the banner records a preview count through the
 * presenter, then opens AiPhotoPreviewActivity with that item.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.CategoryClickEvent
import com.mobile.kadian.bean.event.VipStateChangeEvent
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.databinding.FragmentAiPhotoBinding
import com.mobile.kadian.databinding.ItemAiPhotoListBinding
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import com.mobile.kadian.ui.activity.AiPhotoPreviewActivity
import com.mobile.kadian.ui.activity.AiPhotoRecordActivity
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import app.core.UserSession
import com.mobile.kadian.base.bean.AiPhotoListState
import app.files.ImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.attachLoadService
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.hideEmptyView
import app.ui.showEmptyWithMessage
import app.storage.LocalDataStore
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import aiface.MergedGoldData

class FrAIPhoto : BaseMvpFragment<FragmentAiPhotoBinding, PortraitView, PhotoView2>(), PortraitView {

    private companion object {
        /** Rows asked for per page of the photo list. */
        const val PAGE_SIZE = 10
    }

    /**
     * One adapter holds mixed rows, and initRv registers one binder per row class. Every element
     * put into the list must therefore be a Banner, a TitleEntity or an ImageItem, because the
     * element's class selects the binder.
     */
    private val adapter = BaseBinderAdapter()

    /**
     * Assigned in initView. showPageLoading, showPageError and aiPhotoMaterial all use it, so none
     * of them may run before initView.
     */
    private lateinit var loadsir: com.kingja.loadsir.core.LoadService<*>

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar fit the title view under the status bar.
        ImmersionBar.setTitleBar(this, binding.title)
    }

    override fun initData() {
        super.initData()
        // Only sets the badge; the list itself is first requested in lazyLoad.
        initUserMember()
    }

    override fun initView(view: View) {
        super.initView(view)
        // The retry action of the load service re-requests the first page with the same arguments
        // that lazyLoad uses.
        loadsir = binding.mRefresh.mRefreshLayout.attachLoadService {
            mPresenter?.aiPhotoMaterial(PAGE_SIZE, true, true,
                LocalDataStore.instance.getSelectTemplateFilter())
        }
        initRv()

        binding.llMyFiles.setOnClickListener {
            UserSession.startFromFragmentNoBundle(this, AiPhotoRecordActivity::class.java, true)
        }

        binding.ivPro.setOnClickListener {
            jumpMember()
        }
    }

    /**
     * This is the first list request; its second argument, true, asks for the first page.
     */
    override fun lazyLoad() {
        mPresenter?.aiPhotoMaterial(PAGE_SIZE, true, true,
            LocalDataStore.instance.getSelectTemplateFilter())
    }


    private fun initRv() {
        // Registration order does not matter, because the row's class picks the binder and not its
        // position.
        adapter.addItemBinder(Banner::class.java, BannerBinder())
        adapter.addItemBinder(TitleEntity::class.java, HeaderBinder())
        adapter.addItemBinder(ImageItem::class.java, ImageItemBinder())
        binding.mRefresh.mRvList.setupRecyclerView(
            CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL), adapter
        ).apply {
            // These 10dp gaps are the same ones that ImageItemBinder subtracts three times when it
            // sizes each cover.
            val margin = SizeUtils.dp2px(10.0f)
            val decor = GridSpaceItemDecoration(margin, true).apply { setNoShowSpace(0, 0) }
            addItemDecoration(decor)
        }
        // setupSmartRefresh below also receives a refresh callback, and it issues the same
        // request.
        binding.mRefresh.mRefreshLayout.setOnRefreshListener {
            mPresenter?.aiPhotoMaterial(PAGE_SIZE, true, false,
                LocalDataStore.instance.getSelectTemplateFilter())
        }

        binding.mRefresh.mRefreshLayout.setupSmartRefresh(
            onRefresh = {
                mPresenter?.aiPhotoMaterial(PAGE_SIZE, true, false,
                    LocalDataStore.instance.getSelectTemplateFilter())
            },
            onLoadMore = {
                mPresenter?.aiPhotoMaterial(PAGE_SIZE, false, false,
                    LocalDataStore.instance.getSelectTemplateFilter())
            }
        )
    }

    private fun initUserMember() {
        // Logged-out users keep whatever badge the layout declares. A logged-in user with a cached
        // UserBean gets the badge at once; otherwise the user info is requested from the
        // presenter.
        if (UserSession.isLoggedIn()) {
            val user = UserSession.getUser()
            if (user != null) {
                updateUserInfo(user)
            } else {
                mPresenter?.getUserInfo()
            }
        }
    }

    private fun jumpMember() {
        val bundle = Bundle()
        // Tags the purchase as coming from the top-right entry so the member screen receives that
        // source in the bundle.
        val paymentSource = PaymentSource(
            fromType = StepIntoMemberType.TopRightCorner_Pay.key, isNewUser = UserSession.isNewUser(), sourceInt = PurchaseSource.home_top_right.id
        )
        bundle.putSerializable("extra_payment_source_key", paymentSource)
        UserSession.startFromFragment(this, MemberActivity::class.java, bundle, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveVipStateChange(event: VipStateChangeEvent?) {
        // A null event is ignored and leaves the badge unchanged.
        event ?: return
        updateUserInfo(event.userBean)
    }

    /**
     * A non-null bean is only a gate; the tier itself is read from UserSession. Premium shows
     * ic_pro_head, otherwise a supported state shows ic_trial_head, and anything else shows
     * ic_buy_head. A null bean shows ic_vip_head.
     */
    fun updateUserInfo(userBean: UserBean?) {
        userBean?.let {
            if (UserSession.isPremiumUser()) {
                binding.ivPro.setImageResource(R.mipmap.ic_pro_head)
            } else if (UserSession.isSupported()) {
                binding.ivPro.setImageResource(R.mipmap.ic_trial_head)
            } else {
                binding.ivPro.setImageResource(R.mipmap.ic_buy_head)
            }
        } ?: let {
            binding.ivPro.setImageResource(R.mipmap.ic_vip_head)
        }
    }

    override fun createPresenter(): PhotoView2 {
        return AIPhotoPresenter()
    }

    /**
     * Only clears an empty view; no spinner is shown here.
     */
    override fun showPageLoading() {
        loadsir.hideEmptyView()
    }

    override fun showPageError(msg: String?) {
        binding.mRefresh.mRefreshLayout.closeHeaderOrFooter()
        // A null message closes the header and footer but leaves the current page on screen.
        msg?.let {
            loadsir.showEmptyWithMessage(it)
        }
    }

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, hasHistory: Boolean) {

    }

    override fun aiPhotoMaterial(
        imageItems: AiPhotoListState<*>,
        banner: Banner?
    ) {
        // The refresh header or load-more footer is closed before any branch runs, so neither is
        // left spinning on an early return.
        binding.mRefresh.mRefreshLayout.closeHeaderOrFooter()
        if (imageItems.isError()) {
            binding.mRefresh.mRefreshLayout.closeHeaderOrFooter()
            // A failed page load keeps the rows already shown and only hides the no-network view.
            // A failed first-page load replaces the page with the error message instead.
            if (imageItems.isLoadMore()) {
                loadsir.hideNoNetView()
            } else {
                showPageError(imageItems.errorMessage())
            }
            return
        }
        // A refresh rebuilds the list from scratch. For example, a banner with id 5 and three
        // items gives [banner, title, i1, i2, i3]. Zero items with that same banner gives [banner]
        // alone, since the title row needs at least one item.
        if (imageItems.isRefresh()) {
            loadsir.showSuccess()
            val data = ArrayList<Any>()
            val items = imageItems.items()
            if (banner != null && banner.id > 0) {
                data.add(banner)
            }
            if (items.isNotEmpty()) {
                data.add(TitleEntity())
            }
            data.addAll(items)
            adapter.setList(data)
        } else if (imageItems.isLoadMore()) {
            // When hasMore is false, this response's items are not appended; the footer only
            // switches to its no-more-data state.
            if (imageItems.hasMore()) {
                binding.mRefresh.mRefreshLayout.finishLoadMore()
                adapter.addData(imageItems.items())
            } else {
                binding.mRefresh.mRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            // A state that is neither refresh nor load-more ends loading as failed.
            binding.mRefresh.mRefreshLayout.finishLoadMore(false)
        }
    }

    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {
    }

    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {
    }

    override fun aiPhotoModelList(models: AiPhotoModelListBean, hasHistory: Boolean) {
    }

    override fun saveSuccess() {
    }

    override fun getUserInfo(userBean: UserBean) {
    }

    override fun getLocalCameraFace(result: List<CameraFaceBean?>) {
    }

    override fun getGoldNum(bean: CurrentGoldBean, hasHistory: Boolean) {
    }

    override fun createPortraitTask() {
    }

    override fun createTxReals() {
    }

    override fun delModel() {
    }

    fun countPreview(count: AICountResultBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun categoryEvent(categoryClickEvent: CategoryClickEvent) {
        // Reloads the first page only when the event asks for it; any exception is printed and
        // then dropped.
        lifecycleScope.launch {
            try {
                if (categoryClickEvent.needFlushType) {
                    mPresenter?.aiPhotoMaterial(PAGE_SIZE, true, true,
                        LocalDataStore.instance.getSelectTemplateFilter())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Title row placed above the image list; spans both columns
    private class HeaderBinder : com.chad.library.adapter.base.binder.BaseItemBinder<TitleEntity, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_placeholder, parent, false)
            return BaseViewHolder(view)
        }

        /**
         * Full span lets this row cross both columns. The check is needed because only
         * StaggeredGridLayoutManager params carry isFullSpan.
         */
        override fun convert(holder: BaseViewHolder, data: TitleEntity) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    private inner class ImageItemBinder :
        QuickViewBindingItemBinder<ImageItem, ItemAiPhotoListBinding>() {
        override fun onClick(
            holder: BinderVBHolder<ItemAiPhotoListBinding>,
            view: View,
            data: ImageItem,
            position: Int
        ) {
            // The preview count is reported before the screen opens, with 0 as the second
            // argument.
            mPresenter?.countPreview(data.id, 0)
            val bundle = Bundle()
            bundle.putParcelable("key_image_item", data)
            UserSession.startFromFragment(this@FrAIPhoto, AiPhotoPreviewActivity::class.java, bundle, true)
        }

        override fun convert(
            holder: BinderVBHolder<ItemAiPhotoListBinding>,
            data: ImageItem
        ) {
            // A size of "0.00" on either side is replaced by 512×768, which is a 2:3 portrait. The
            // new values are written back into the item, so later binds see them too.
            if (data.cover_w == "0.00" || data.cover_h == "0.00") {
                data.cover_w = "512"
                data.cover_h = "768"
            }
            // toFloat throws on text that is not a number. The catch then loads the image without
            // resizing the cover.
            try {
                val w = data.cover_w.toFloat()
                val h = data.cover_h.toFloat()
                // The screen width minus three 10dp gaps, split into two columns. For example, at
                // 1080px and 10dp = 30px this gives (1080 − 90) / 2 = 495. A 512×768 cover then
                // gets 495 / (512/768) = 742.5, stored as 742px tall.
                val targetWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10.0f) * 3) / 2
                val targetHeight2 = targetWidth / (w / h)
                val layoutParams =
                    holder.viewBinding.templateCoverIv.layoutParams as ConstraintLayout.LayoutParams
                // The width follows the column, and only the height is set from the cover's aspect
                // ratio.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = targetHeight2.toInt()
                holder.viewBinding.templateCoverIv.layoutParams = layoutParams
                ImageLoader.loadImageWithPlaceholders(
                    context, data.thumbimage, holder.viewBinding.templateCoverIv)
            } catch (e: Exception) {
                e.printStackTrace()
                ImageLoader.loadImageWithPlaceholders(
                    context, data.thumbimage, holder.viewBinding.templateCoverIv)
            }
            holder.viewBinding.templateNameTv.text = data.name
        }

        override fun onCreateViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemAiPhotoListBinding {
            val binding = ItemAiPhotoListBinding.inflate(inflater, parent, false)
            return binding
        }
    }

    private inner class BannerBinder : com.chad.library.adapter.base.binder.QuickItemBinder<Banner>() {

        override fun getLayoutId(): Int {
            return R.layout.item_photo_banner
        }

        override fun convert(holder: BaseViewHolder, data: Banner) {
            val layoutParams = holder.itemView.layoutParams
            // The banner also spans both columns, so it sits above the grid as a single wide row.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
            ImageLoader.loadImageWithPlaceholders(context, data.recommend_img, holder.getView(R.id.ivIcon))
        }

        override fun onClick(holder: BaseViewHolder, view: View, data: Banner, position: Int) {
            mPresenter?.countPreview(data.id, 0)
            val bundle = Bundle()
            // Opens the same preview screen as a template tap, but under key_banner instead of
            // key_image_item.
            bundle.putParcelable("key_banner", data)
            UserSession.startFromFragment(this@FrAIPhoto, AiPhotoPreviewActivity::class.java, bundle, true)
        }
    }

    /**
     * Used only as a row-type marker for HeaderBinder; its convert never reads the title.
     */
    data class TitleEntity(val title: String = "")
}
