/*
 * Shows banners in a two-column staggered grid, with pull-to-refresh and a load service for the
 * empty and error states. onViewCreated attaches the load service, builds the list and asks the
 * presenter for banners. The presenter answers through the HomeView3 callbacks, which stop the
 * refresh spinner and switch the load-service state. Item taps go to TemplateHelper, and its
 * option code may start a user-template or avatar-template request; the avatar and template
 * callbacks then open the next screen. Every presenter call uses a safe call, so it does nothing
 * while the presenter is null.
 */
package com.mobile.kadian.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.contract.HomeView3
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.UmEventTracker
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.showEmptyWithMessage
import aiface.TemplatePresenter2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.databinding.ActivityCompilationListBinding
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.CompilationListAdapter
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.view.itemdecoration.StaggeredDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService

class CompilationListActivity :
    BaseBindingActivity<ActivityCompilationListBinding, TemplatePresenter2>(), HomeView3,
    OnItemClickListener, OnRefreshListener {
    /**
     * Assigned in onViewCreated; showBanner, pageError and showPageLoading read it, so they must
     * not run before that.
     */
    private lateinit var loadsir: LoadService<Any?>
    /**
     * Stays null until initRecyclerView runs; item clicks read their data from it.
     */
    private var mAdapter: CompilationListAdapter? = null

    override fun getLayout(): Int {
        return 0
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Light status-bar text and a black navigation bar; titleBar offsets the title view so it
        // sits below the status bar.
        ImmersionBar.with(this).titleBar(binding.title.topTitle).statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.black)
            .init()
    }

    override fun inject() {
        presenter = TemplatePresenter2()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The lambda is the retry action, and it repeats the first load with the refresh flag
        // false.
        this.loadsir = attachLoadService(binding.root) {
            presenter?.loadBanners(BANNER_TYPE, false)
        }
        this.initRecyclerView()
        this.binding.title.titleTemplateNameTv.text = this.getString(R.string.full_templates)
        this.binding.title.titleBackIv.setOnClickListener { finish() }
        // First load; false marks it as not a pull-to-refresh, while onRefresh passes true.
        presenter?.loadBanners(BANNER_TYPE, false)
    }

    private fun initRecyclerView() {
        val binding = this.binding
        // Two spans, and orientation 1 is vertical.
        binding.mRvList.layoutManager = StaggeredGridLayoutManager(2, 1)
        // The last argument, 2, matches the layout manager's span count so spacing is split per
        // column.
        binding.mRvList.addItemDecoration(StaggeredDividerItemDecoration(this, 10f, 2))
        // Starts with null data, so the grid is empty until showBanner calls setList.
        this.mAdapter = CompilationListAdapter(null).also {
            it.setOnItemClickListener(this)
        }
        binding.mRvList.adapter = this.mAdapter
        binding.mSrLayout.setOnRefreshListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter data directly; if mAdapter is null the bean is null and
        // is still passed to the helper.
        val list = this.mAdapter?.data
        val bannerInfoBean = list?.get(position)
        bannerInfoBean?.type
        // The helper reports which action the banner asks for
        TemplateHelper.handleBannerClick(
            this,
            bannerInfoBean
        ) { option ->
            when (option) {
                // Option 7 logs home_6, then opens the custom work result; its callback asks the
                // presenter to reload the user template with flag true.
                7 -> {
                    UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home_6)
                    TemplateHelper.openCustomWorkResult(this) { presenter?.loadUserTemplate(true) }
                }

                // Option 8 logs avatar_click and requests the avatar templates; any other option
                // value does nothing here.
                8 -> {
                    UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.avatar_click)
                    presenter?.loadAiAvatarTemplates()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadBanners(BANNER_TYPE, true)
    }

    override fun showPageLoading() {
        // Loading only hides the empty view; no spinner is shown by this method.
        hideEmptyView(this.loadsir)
    }

    override fun showBanner(list: List<BannerInfoBean>?) {
        // Success and error both end a pull-to-refresh in progress, so the spinner does not stay
        // on.
        this.binding.mSrLayout.finishRefresh()
        this.loadsir.showSuccess()
        // A null list keeps the current items but still switches to the success state.
        if (list != null) {
            this.mAdapter?.setList(list)
        }
    }

    override fun pageError(msg: String?) {
        this.binding.mSrLayout.finishRefresh()
        // Shadows the parameter so a null message can be replaced by the default no-data text.
        var msg = msg
        if (msg == null) {
            msg = App.instance.getString(R.string.str_non_data)
        }
        showEmptyWithMessage(this.loadsir, msg)
    }

    override fun showAiAvatarResult(templateList: java.util.ArrayList<AiArtTaskResult>) {
        // An empty list opens nothing.
        if (templateList.size > 0) {
            val bundle: Bundle = Bundle()
            // The receiving screen must read the list under the same "avatar_result" key.
            bundle.putSerializable("avatar_result", templateList)
            UserSession.startActivityWithBundle(
                this, AiAvatarSaveActivity::class.java, bundle, true
            )
        }
    }

    override fun aiAvatarMaking() {
        UserSession.startActivityNoBundle(this, AiAvatarMakingActivity::class.java, true)
    }

    override fun aiAvatarNoData() {
        UserSession.startActivityNoBundle(this, AiAvatarExamplesActivity::class.java, true)
    }

    override fun deleteUserTemplate() {
        UserSession.startActivityNoBundle(this, CustomSwapEntryActivity::class.java, true)
    }

    override fun templateInfoSuccess(templateUploadBean: TemplateUploadBean?, isJump: Boolean) {
        // When isJump is false the template info is dropped and no screen opens.
        if (!isJump) {
            return
        }
        // A null bean also takes this branch, so the checks below only see a bean with a link.
        if (templateUploadBean?.link == null) {
            UserSession.startActivityNoBundle(this, CustomSwapEntryActivity::class.java, true)
            return
        }
        // A template with status 1 and no time left shows the state dialog instead of the preview
        if (templateUploadBean != null && templateUploadBean.status == 1 && templateUploadBean.expire!! <= 0L) {
            val dialogCustomTemplateStateBean = DialogCustomTemplateStateBean()
            dialogCustomTemplateStateBean.title = this.getString(R.string.failed_constomized_title)
            dialogCustomTemplateStateBean.content =
                this.getString(R.string.failed_customized_content)
            dialogCustomTemplateStateBean.topBtnStr = this.getString(R.string.failed_upload_mroe)
            // The top button opens the entry screen, and the bottom button does nothing.
            DialogCustomTemplateState.newInstance(dialogCustomTemplateStateBean)
                .setCallback(object : DialogCustomTemplateState.DialogCallback {
                    override fun onTopButtonClick() {
                        UserSession.startActivityNoBundle(
                            this@CompilationListActivity,
                            CustomSwapEntryActivity::class.java,
                            true
                        )
                    }

                    override fun onBottomButtonClick() {}
                })
                .show(this.supportFragmentManager, "DialogCustomTemplateState")
        } else {
            // Every other case opens the preview with the bean under the "custom_template" key.
            val intent = Intent(this, AIFaceCustomTemplatePreviewActivity::class.java)
            intent.putExtra("custom_template", templateUploadBean)
            startActivity(intent)
        }
    }

    protected override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle == null) {
            this.intent
        }
        return super.obtainData(bundle)
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    companion object {
        /** The banner list this screen shows: the topic banners, as MoreTopicActivity loads by default. */
        private const val BANNER_TYPE = 2

        /**
         * JvmStatic lets Java callers use CompilationListActivity.start(context) without going
         * through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CompilationListActivity::class.java))
        }
    }
}
