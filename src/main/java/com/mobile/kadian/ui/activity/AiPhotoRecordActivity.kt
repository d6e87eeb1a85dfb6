/*
 * Shows the user's AI photo records as a paged list and acts on taps according to each record's
 * model and status. Pages of 10 are requested through the presenter. Results come back in
 * getAiPhotoRecordList, which either replaces the list, appends to it or switches the page to an
 * error/empty view. A child tap stores the row in aiResult, then opens the result screen, opens
 * gender selection or resubmits a task. On a successful submit, createPortraitTask or
 * createTxReals sets that stored row's status to 0 and redraws it.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.databinding.ActivityAiPhotoRecordBinding
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import com.mobile.kadian.ui.adapter.AiPhotoRecordAdapter
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import aiface.MergedGoldData
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import app.core.UserSession
import app.files.CollectionUtils
import app.files.TextGradient
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.base.bean.AiPhotoListState
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import app.files.ScreenUtils

class AiPhotoRecordActivity : BaseMvpActivity<ActivityAiPhotoRecordBinding, PortraitView, PhotoView2>(),
    PortraitView, OnItemChildClickListener {
    /**
     * Assigned in initView. getAiPhotoRecordList, showPageLoading and showPageError all read it,
     * so they must not run before initView, or the lateinit access throws.
     */
    private lateinit var mLoadService: LoadService<Any?>
    private val mAdapter: AiPhotoRecordAdapter by lazy { AiPhotoRecordAdapter() }
    /**
     * The row most recently tapped in onItemChildClick. It is null until the first tap, and it is
     * what the task-submitted callbacks mark and redraw.
     */
    private var aiResult: AiResult? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        binding.apply {
            title.apply {
                titleBackIv.setOnClickListener { finish() }
                titleTemplateNameTv.text = getString(R.string.record_ai_image)
            }
            refreshLayout.apply {
                // The lambda passed here calls loadData(true), so this load view's callback
                // restarts the list as a refresh.
                mLoadService = attachLoadService(mRefreshLayout) {
                    loadData(true)
                }
                mRvList.setupRecyclerView(
                    LinearLayoutManager(this@AiPhotoRecordActivity, LinearLayoutManager.VERTICAL, false),
                    mAdapter
                ).addItemDecoration(
                    SpaceItemDecoration(
                        0,
                        ScreenUtils.dp2px(15F),
                        true
                    )
                )
                mAdapter.setOnItemChildClickListener(this@AiPhotoRecordActivity)
                // Load-more passes (false, true), while pull-to-refresh calls loadData() with both
                // flags false. The initial load and the load-view callback are the only callers
                // passing isRefresh = true.
                setupSmartRefresh(
                    mRefreshLayout,
                    onLoadMore = { loadData(false, true) },
                    onRefresh = { loadData() }
                )

            }
        }
    }

    override fun start() {
        // Posting onto the refresh layout defers the first load until the current UI work,
        // including initView, has finished.
        binding.refreshLayout.mRefreshLayout.post { loadData(true) }
    }

    /**
     * Branch order matters. An empty result is checked first, so an empty refresh never reaches
     * the replace branch. For example, a failed first load with a null message ends in
     * showPageError, which shows str_non_data.
     */
    override fun getAiPhotoRecordList(state: AiPhotoListState<*>) {
        @Suppress("UNCHECKED_CAST")
        val banners = state as AiPhotoListState<AiResult>
        when {
            banners.isEmpty() -> {
                // Ends whichever header or footer animation is running, since an empty result can
                // come from either a refresh or a load-more.
                binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
                if (banners.isSuccess()) {
                    hideNoNetView(mLoadService)
                } else {
                    showPageError(banners.errMessage())
                }
            }

            // A refresh replaces the adapter contents. The seven-day save notice is shown only
            // when the new page has items, and its gradient uses four colours at stops 0, 0.25,
            // 0.75 and 1.
            banners.isRefresh() -> {
                binding.refreshLayout.mRefreshLayout.finishRefresh()
                mLoadService.showSuccess()
                mAdapter.setList(banners.listData())
                binding.mLLSave7Days.visibility =
                    if (banners.listData().isNotEmpty()) View.VISIBLE else View.GONE
                //文案渐变色
                TextGradient.applyRepeatingGradient(
                    binding.mTvSave7Days, intArrayOf(
                        Color.parseColor("#FFF3F3"),
                        Color.parseColor("#F3FAFF"),
                        Color.parseColor("#FFAFAF"),
                        Color.parseColor("#FFF8E7")
                    ), floatArrayOf(0f, 0.25f, 0.75f, 1f)
                )
            }

            // Any other successful page is appended. The two sub-branches differ only in footer
            // state: with no more data, further load-more is turned off. A non-success, non-empty
            // result just fails the load-more.
            banners.isSuccess() -> {
                if (banners.hasMore()) {
                    binding.refreshLayout.mRefreshLayout.finishLoadMore()
                    mAdapter.addData(banners.listData())
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    mAdapter.addData(banners.listData())
                }
            }

            else -> binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
        }
    }

    /**
     * This method and the callbacks below it, down to aiPhotoModelList, have empty bodies. This
     * screen reacts only to list, task-submit and page-state callbacks.
     */
    override fun delModel() {}

    override fun getLocalCameraFace(result: List<CameraFaceBean>) {

    }

    override fun saveSuccess() {

    }

    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {

    }

    override fun getGoldNum(bean: CurrentGoldBean, isRefresh: Boolean) {

    }

    override fun getUserInfo(userBean: UserBean) {

    }

    fun countPreview(count: AICountResultBean) {

    }

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isRefresh: Boolean) {

    }

    override fun aiPhotoMaterial(imageItems: AiPhotoListState<*>, banner: Banner?) {

    }

    override fun aiPhotoModelList(models: AiPhotoModelListBean, isRefresh: Boolean) {

    }

    /**
     * Status 0 matches no action branch in onItemChildClick, so after this update another tap on
     * the same row does nothing. indexOf locates the row by the stored reference.
     */
    override fun createPortraitTask() {
        showError(getString(R.string.str_task_submitted_successfully))
        aiResult?.status = 0
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(aiResult))
    }

    /**
     * Same row update as createPortraitTask. This one answers the model-0 resubmission path.
     */
    override fun createTxReals() {
        showError(getString(R.string.str_task_submitted_successfully))
        aiResult?.status = 0
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(aiResult))
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Drops taps that arrive too quickly after the last one, so a double tap cannot submit the
        // same task twice.
        if (CollectionUtils.isFastClick()) {
            return
        }

        // The row is stored before any branch runs, so the asynchronous submit callbacks can later
        // find and mark it.
        val item = mAdapter.data[position]
        aiResult = item
        item?.apply {
            // For both model groups, status 1 opens AiPhotoResultActivity with the result images
            // and the model id. The remaining statuses are handled differently for model 0 and for
            // other models.
            when (model_id) {
                0 -> {
                    when (status) {
                        1 -> {
                            UserSession.startActivityWithBundle(
                                this@AiPhotoRecordActivity,
                                AiPhotoResultActivity::class.java,
                                Bundle().apply {
                                    putSerializable("key_result_image", item.res_imgs)
                                    putInt("key_photo_type", model_id)
                                },
                                true
                            )
                        }

                        0, 3 -> {

                        }

                        else -> {
                            // For model 0, any status other than 0, 1 or 3 resubmits the task by
                            // this row's id; createTxReals then marks the row.
                            mPresenter?.createTxReals(
                                null, null, id.toString()
                            )
                        }
                    }
                }

                else -> {
                    when (status) {
                        1 -> {
                            UserSession.startActivityWithBundle(
                                this@AiPhotoRecordActivity,
                                AiPhotoResultActivity::class.java,
                                Bundle().apply {
                                    putSerializable("key_result_image", item.res_imgs)
                                    putInt("key_photo_type", model_id)
                                },
                                true
                            )
                        }

                        // For non-zero models, status 5 resubmits with type 1 and status 4 with
                        // type 3, both keyed by this row's id. Statuses with no branch, such as 0,
                        // do nothing.
                        5 -> {
                            mPresenter?.createPortrait(
                                CreatePortraitReq(
                                    type = 1,
                                    model_id = model_id,
                                    task_id = id
                                )
                            )
                        }

                        // Statuses 2 and 3 hand the whole record to the gender screen as Gson JSON
                        // under key_ai_result_json.
                        2, 3 -> {
                            //选择性别
                            val aiPhotoJson = GsonUtils.toJson(item)
                            UserSession.startActivityWithBundle(
                                this@AiPhotoRecordActivity,
                                AiPhotoSelectGenderActivity::class.java,
                                Bundle().apply {
                                    putString("key_ai_result_json", aiPhotoJson)
                                },
                                true
                            )
                        }

                        4 -> {
                            mPresenter?.createPortrait(
                                CreatePortraitReq(
                                    type = 3,
                                    model_id = model_id,
                                    task_id = id
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Always asks for pages of 10. For example, the initial load sends (10, true, false) and a
     * load-more sends (10, false, true).
     */
    private fun loadData(isRefresh: Boolean = false, isLoadMore: Boolean = false) {
        mPresenter?.getAiPhotoRecordList(
            10, isRefresh, isLoadMore
        )
    }

    /**
     * The loading state here only hides the empty view; no separate loading indicator is shown.
     */
    override fun showPageLoading() {
        hideEmptyView(mLoadService)
    }

    override fun showPageError(msg: String?) {
        // A null error message falls back to the generic no-data string.
        val err = msg ?: App.instance.getString(R.string.str_non_data)
        showEmptyWithMessage(mLoadService, err)
    }

    /**
     * Returns a new AIPhotoPresenter as the PhotoView2 that the base activity's factory method
     * asks for.
     */
    override fun createPresenter(): PhotoView2 {
        return AIPhotoPresenter()

    }
}
