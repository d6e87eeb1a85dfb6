/*
 * Shows the user's AI work records as one of two lists, dance tasks or photo tasks, picked by the
 * type name passed in the arguments. initView sets up the load-state view, the list and
 * pull-to-refresh, and lazyLoad, refresh, load-more and retry all go through loadData to the
 * presenter. The presenter answers through getAiPhotoList, getDanceList and getSingleDance, which
 * fill the adapters and close the refresh header or footer. Row taps are routed by status: they
 * open a result screen, read the list again or resubmit the task, and the resubmit callbacks mark
 * the tapped row. mLoadService is set in initView, so callbacks that touch it need initView to
 * have run first.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.kingja.loadsir.core.LoadService
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpFragment
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.databinding.FrMyWorkBinding
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.mvp.presenter.MyWorkPresenter
import com.mobile.kadian.ui.activity.AiFaceResultActivity
import com.mobile.kadian.ui.activity.AiPhotoResultActivity
import com.mobile.kadian.ui.activity.AiPhotoSelectGenderActivity
import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter
import com.mobile.kadian.ui.adapter.AiPhotoRecordAdapter
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration

import app.core.UserSession
import app.files.CollectionUtils
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage

import com.mobile.kadian.base.bean.AiPhotoListState
import app.ai.contract.DanceTaskView
import app.ai.contract.DanceView
import app.files.ScreenUtils

class FrMyWork : BaseMvpFragment<FrMyWorkBinding, DanceTaskView, DanceView>(), DanceTaskView,
    OnItemChildClickListener {


    companion object {
        /**
         * Bundle key read in initView; "ai_dance" selects the dance list and "ai_photo" the photo
         * list, while any other value shows the photo adapter but loadData requests nothing.
         */
        private const val KEY_TYPE_NAME = "key_type_name"

    }

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mLoadService: LoadService<Any>
    /**
     * Only one adapter is attached to the list, but initView sets a click listener on both, so
     * both are created.
     */
    private val mPhotoRecordAdapter by lazy { AiPhotoRecordAdapter() }
    private val mDanceRecordAdapter by lazy { AiDanceRecordAdapter() }
    /**
     * Stays empty when no argument or key is given.
     */
    private var typeName: String = ""

    /** The last photo-list page asked for. */
    private var photoPage = 1

     override fun initView(view: View) {
        super.initView(view)
        // typeName has to be read first, because the retry callback, the adapter choice and every
        // refresh below depend on it.
        arguments?.let {
            typeName = it.getString(KEY_TYPE_NAME, "")
        }
        // Retrying from the load-state view reloads as a refresh.
        mLoadService = binding.refreshLayout.mRefreshLayout.attachLoadService {
            loadData(true,false,typeName)
        }
        binding.refreshLayout.mRvList.setupRecyclerView(
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false),
            if (typeName == "ai_dance") mDanceRecordAdapter else mPhotoRecordAdapter
        ).addItemDecoration(
            SpaceItemDecoration(
                0,
                ScreenUtils.dp2px(15f),
                true
            )
        )

        mDanceRecordAdapter.setOnItemChildClickListener(this)
        mPhotoRecordAdapter.setOnItemChildClickListener(this)

        // Pull-down restarts the list; pull-up asks for the next page.
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh(
            onRefresh = {
                loadData(true, false, typeName)
            },
            onLoadMore = {
                loadData(false, true, typeName)
            }
        )
    }

    /**
     * Photo row last tapped; recreateSuccess resets its status to 0 and looks up its position by
     * this reference.
     */
    private var aiResult: AiResult? = null

    override fun lazyLoad() {
        loadData(true, false, typeName)
    }

    /**
     * 加载数据
     */
    private fun loadData(refresh: Boolean = false, loadMore: Boolean = false, type: String = "ai_dance") {
       // The dance request takes no page or flags, so refresh and load-more both send the same
       // call.
       if (type=="ai_dance"){
          mPresenter?.getDanceList()
       }else if (type=="ai_photo"){
           // A refresh or first load starts again at page 1; load-more asks for the next page.
           // Only the first load shows the loading dialog.
           photoPage = if (loadMore && !refresh) photoPage + 1 else 1
           // Example: after pages 1 to 3, load-more asks for page 4, and a refresh then asks for
           // page 1 again.
           mPresenter?.getAiPhotoList(photoPage, refresh, !refresh && !loadMore)
       }


    }

    /**
     * Checks run in a fixed order: empty first, then a refresh replaces the rows, then a
     * successful load-more appends them, and anything else is a failed load-more.
     */
    override fun getAiPhotoList(result: AiPhotoListState<*>) {
        if (result.isEmpty) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            // An empty but successful result keeps the rows already shown; an empty failure shows
            // the error page.
            if (result.isSuccess) {
                mLoadService.hideNoNetView()
            } else {
                showPageError(result.errMessage)
            }
        } else if (result.isRefresh) {
            binding.refreshLayout.mRefreshLayout.finishRefresh()
            mLoadService.showSuccess()
            // The list data is cast without a check, so the state must carry AiResult items here.
            mPhotoRecordAdapter.setList(result.listData as List<AiResult>)

        } else if (result.isSuccess) {
            // Rows are appended on every page; hasMore only decides how the footer closes.
            if (result.hasMore) {
                binding.refreshLayout.mRefreshLayout.finishLoadMore()
                mPhotoRecordAdapter.addData(result.listData as List<AiResult>)
            } else {
                mPhotoRecordAdapter.addData(result.listData as List<AiResult>)
                binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
            }

        } else {
            // Passing false closes the footer as a failed load rather than a finished one.
            binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
        }
    }



    override fun getDanceList(result: AiPhotoListState<*>) {
        // Runs before the empty check; each row with status 0, which a tap ignores, is passed to
        // queryTask.
        for (info in result.listData as MutableList<AiTaskInfo>) {
            if (info.status == 0) {
                mPresenter?.queryTask(0, info)
            }
        }
        if (result.isEmpty) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isSuccess) {
                mLoadService.hideNoNetView()
            } else {
                showPageError(result.errMessage)
            }
        } else if (result.isRefresh) {
            binding.refreshLayout.mRefreshLayout.finishRefresh()
            mLoadService.showSuccess()
            mDanceRecordAdapter.setList(result.listData as List<AiTaskInfo>)

        } else if (result.isSuccess) {
            if (result.hasMore) {
                binding.refreshLayout.mRefreshLayout.finishLoadMore()
                mDanceRecordAdapter.addData(result.listData as List<AiTaskInfo>)
            } else {
                binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
            }

        } else {
            binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
        }
    }

    override fun getSingleDance(aiTaskInfo: AiTaskInfo) {
        // Linear search by requestId: only the first match is replaced and redrawn, and no match
        // leaves the list unchanged.
        for (i in 0..<mDanceRecordAdapter.data.size) {
            if (aiTaskInfo.requestId == mDanceRecordAdapter.data[i].requestId) {
                mDanceRecordAdapter.data[i] = aiTaskInfo
                mDanceRecordAdapter.notifyItemChanged(i)
                return
            }
        }
    }

    override fun createDance(bean: CommonTaskBean) {
        // The success text goes through showError, then the whole dance list is requested again.
        showError(getString(R.string.str_task_submitted_successfully))
        mPresenter?.getDanceList()
    }

    override fun hasRun(running: Boolean, info: AiTaskInfo?) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps that come too quickly after the previous one are dropped.
        if (CollectionUtils.isFastClick()) return

        if (adapter is AiPhotoRecordAdapter) {
            // Stored in the field so the resubmit callbacks can find this row later.
            aiResult = mPhotoRecordAdapter.data[position]
            aiResult?.run {
                val status = this.status
                val model_id = this.model_id
                val id = this.id
                // With model_id 0, status 1 opens the result, 0 and 3 do nothing, and any other
                // status reads the list again.
                if (model_id == 0) {
                    when (status) {
                        0 -> {}
                        1 -> UserSession.startFromFragment(
                            this@FrMyWork,
                            AiPhotoResultActivity::class.java, Bundle().apply {
                                putSerializable("key_result_image", this@run.res_imgs)
                                putInt("key_photo_type", model_id)
                            }, true)

                        3 -> {}
                        // The photo list carries each task's state, so the list is read again
                        // from page 1 to learn this row's current state.
                        else -> {
                            photoPage = 1
                            mPresenter?.getAiPhotoList(photoPage, true, true)
                        }

                    }

                } else {
                    // With another model_id, 1 opens the result, 2 and 3 open gender selection
                    // with the whole row, 4 and 5 resubmit with first argument 3 or 1, and any
                    // other status does nothing.
                    when (status) {
                        1 -> UserSession.startFromFragment(
                            this@FrMyWork,
                            AiPhotoResultActivity::class.java, Bundle().apply {
                                putSerializable("key_result_image", this@run.res_imgs)
                                putInt("key_photo_type", model_id)
                            }, true)

                        2, 3 -> {

                            UserSession.startFromFragment(
                                this@FrMyWork,
                                AiPhotoSelectGenderActivity::class.java, Bundle().apply {
                                    putSerializable("key_ai_result_json", this@run)
                                }, true)
                        }

                        4-> mPresenter?.createPortrait(CreatePortraitReq(3, task_id = id, model_id = model_id))

                        5 ->  mPresenter?.createPortrait(CreatePortraitReq(1, task_id = id, model_id = model_id))
                    }

                }
            }


        } else {
            // Dance rows: status 0 does nothing, 1 plays the result video, and any other status
            // resubmits the same task.
            mDanceRecordAdapter.data[position].run {
                when (this.status) {
                    0->{}
                    1->  UserSession.startFromFragment(
                        this@FrMyWork,
                        AiFaceResultActivity::class.java, Bundle().apply {
                            putString("video_path", this@run.result)
                            putInt("is_ad", 0)
                            putSerializable("swap_type", 0)
                        }, true)
                    else->  mPresenter?.createDance(this)
                }

            }
        }

    }

    override fun createPortraitTask() {
        recreateSuccess()
    }

    override fun createTxReals() {
        recreateSuccess()
    }

    /**
     * Shared by both portrait resubmit callbacks; setting status 0 makes a later tap on this photo
     * row do nothing until the list is read again.
     */
    private fun recreateSuccess() {
        showError(getString(R.string.str_task_submitted_successfully))
        aiResult?.status = 0
        // indexOf compares against the stored row, so example: if aiResult sits at index 2, only
        // row 2 is redrawn.
        mPhotoRecordAdapter.notifyItemChanged(mPhotoRecordAdapter.data.indexOf(aiResult))

    }


    override fun createPresenter(): DanceView = MyWorkPresenter()

    /**
     * A null message falls back to the no-data string.
     */
    override fun showPageError(s: String?) {
        mLoadService.showEmptyWithMessage(
            s ?: App.instance.getString(R.string.str_non_data)
        )

    }

    override fun showPageLoading() {
        // Clears the empty view so the list area is free while loading.
        mLoadService.hideEmptyView()
    }
}
