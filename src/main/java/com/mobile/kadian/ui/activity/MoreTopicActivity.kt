/*
 * Screen listing the topics of one banner type. It reads the type from the intent, attaches a
 * load-state view to the container, and asks the presenter for banners once setup is done. The
 * presenter answers through the HomeView3 callbacks. showBanner marks success, puts the first
 * pinned entry (special_top == 1) into the top image and the unpinned ones (special_top == 0) into
 * the list, while pageError shows the empty view with a message. Tapping the top image or a child
 * view of a list item opens BannerListActivity with that entry's id.
 */
package com.mobile.kadian.ui.activity

import aiface.TemplatePresenter2
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.databinding.ActivityMoreTopicBinding
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.ai.contract.HomeView3
import app.files.ImageLoader.loadImageWithPlaceholders
import app.files.putExtras
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setupRecyclerView
import app.ui.showEmptyWithMessage
import app.files.ScreenUtils

class MoreTopicActivity : BaseBindingActivity<ActivityMoreTopicBinding, TemplatePresenter2>(),
    HomeView3, OnItemClickListener, OnItemChildClickListener {

    private val topicAdapter by lazy(TopicAdapterFactory)
    /**
     * Sent to the presenter; stays 2 unless the intent carries key_banner_type.
     */
    private var bannerType: Int = 2
    /**
     * Assigned in onViewCreated; the presenter callbacks below read it, so they must not run
     * before that.
     */
    private lateinit var loadsir: LoadService<Any>

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun inject() {
        presenter = TemplatePresenter2()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        intent.extras?.let {
            bannerType = it.getInt("key_banner_type", 2)
        }
        binding.title.titleBackIv.setOnClickListener { finish() }
        // The callback passed here reloads banners as a non-refresh load.
        loadsir = binding.container.attachLoadService { loadData(false) }
        binding.mRvTopic.setupRecyclerView(
            layoutManager = LinearLayoutManager(this@MoreTopicActivity, LinearLayoutManager.VERTICAL, false),
            adapter = topicAdapter
        ).addItemDecoration(SpaceItemDecoration(0, ScreenUtils.dp2px(15f), false))
        topicAdapter.setOnItemClickListener(this)
        topicAdapter.setOnItemChildClickListener(this)
        // Posted to the view's message queue so the first load runs after the listeners and load
        // service set up above are in place.
        binding.root.post {
            loadData(false)
        }
    }

    private fun loadData(isPullToRefresh: Boolean) {
        // Does nothing while presenter is null.
        presenter?.loadBanners(bannerType, isPullToRefresh)
    }

    override fun pageError(errMsg: String?) {
        loadsir.showEmptyWithMessage(errMsg ?: getString(R.string.str_non_data))
    }

    override fun getLayout(): Int = 0

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun showPageLoading() {
       loadsir.hideEmptyView()
    }

    override fun showBanner(data: MutableList<BannerInfoBean>?) {
        loadsir.showSuccess()
        // A null list only switches to success; the list and the top image keep their previous
        // state.
        data?.let {
            //置顶专题
            try {
                // Only the first pinned entry is used; with none, the image is hidden and its
                // click would open id 0.
                val bannerInfoBean =
                    data.firstOrNull { it.special_top == 1 }    //获取置顶专题
                binding.mIvTop.visibility = if (bannerInfoBean != null)
                    View.VISIBLE
                else View.GONE
                val imgUrl = bannerInfoBean?.image
                val ivTop = binding.mIvTop
                loadImageWithPlaceholders(
                    this,
                    imgUrl,
                    ivTop
                )
                ivTop.setOnClickListener {
                    startActivity(
                        Intent(this, BannerListActivity::class.java).putExtras(
                            "banner_cat_id" to (bannerInfoBean?.id
                                ?: 0)
                        )
                    )
                }
            } catch (_: Exception) {
                binding.mIvTop.visibility = View.GONE
            }
            // For example, special_top values [1, 0, 1, 0] put the first entry on top and both
            // zeros in the list; the second 1, and any other value, is shown nowhere.
            topicAdapter.setList(data.filter { it.special_top == 0 })
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // position indexes the adapter's data, which holds only the unpinned entries set by
        // showBanner.
        val data = topicAdapter.data[position] as BannerInfoBean
        startActivity(
            Intent(this, BannerListActivity::class.java).putExtras(
                "banner_cat_id" to data.id
            )
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {

    }
}
