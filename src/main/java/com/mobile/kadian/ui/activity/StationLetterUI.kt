/*
 * Shows a paged list of station letters with pull-to-refresh and load-more. onRefresh and
 * onLoadMore set currentPage and call letterVm.msgList. Results come back through the
 * letterVm.data observer. A data list goes to getData, which replaces the shown items for page 1
 * and appends them for later pages. A msg resets the refresh and load-more indicators and rolls
 * the page back. The adapter renders the shared data list, so each change to it is followed by a
 * notify call.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityStationLetterUiBinding
import com.mobile.kadian.http.bean.StationLetterRespItem
import com.mobile.kadian.ui.SimpleActivity
import com.mobile.kadian.ui.adapter.StationLetterAdapter
import com.mobile.kadian.vm.LetterUIVm
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.kingja.loadsir.core.LoadService
import app.files.CollectionUtils

class StationLetterUI : SimpleActivity(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: ActivityStationLetterUiBinding

    private lateinit var loadsir: LoadService<*>

    private var currentPage = 1
    private var pageSize = 20

    /**
     * The adapter is built on this same list, so any change to it needs a notify call on mAdapter
     * before the change shows.
     */
    val data: MutableList<StationLetterRespItem> = arrayListOf()
    private val mAdapter = StationLetterAdapter(data)

    private val letterVm: LetterUIVm by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_station_letter_ui)
        binding.vm = letterVm
        ImmersionBar.with(this).titleBar(binding.toolbar).navigationBarColor(R.color.grey_F6).init()
        // The callback given to attachLoadService reloads from page 1 through onRefresh.
        loadsir = binding.refreshLayout.attachLoadService {
            onRefresh()
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.backIv.setOnClickListener {
            onBackPressed()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The row is set to status 1 locally so it redraws without a reload. The detail screen
            // sends readMsg to the server.
            item.status = 1
            StationLetterDetailUI.start(this, item)
            mAdapter.notifyItemChanged(position)
        }
        // This is queued on the view, so the first request runs after onCreate has finished wiring
        // the adapter and the observer.
        binding.refreshLayout.post {
            onRefresh()
        }
        // A response is checked for both data and msg, and each one that is non-null is handled.
        letterVm.data.observe(this) {
            it?.data?.let {
                loadsir.showSuccess()
                loadingComplete()
                getData(it.toMutableList())
            }
            it?.msg?.let {
                loadingComplete()
                showError(getString(R.string.network_err))
                // A failed later page marks load-more as failed. A failed first page only stops
                // the spinner and keeps whatever list is shown.
                if (currentPage > 1) {
                    binding.refreshLayout?.isRefreshing = false
                    mAdapter?.loadMoreModule?.loadMoreFail()
                } else {
                    binding.refreshLayout?.isRefreshing = false
                    mAdapter.notifyDataSetChanged()
                    loadsir.hideNoNetView()
                }
                // the requested page failed, step back to the previous one
                if (currentPage > 1) currentPage--
            }
        }
    }

    override fun onViewCreated() {
    }

    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        return true
    }

    override fun onLoadMore() {
        // This checks the total count, not the last page. For example, a first page of 13 items is
        // fewer than 20, so there is no second page to fetch.
        if (data.size < pageSize) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            // The page is advanced before the request. If the request fails, the observer steps it
            // back so a retry asks for the same page.
            currentPage++
            letterVm.msgList(currentPage, pageSize)
        }
    }

    override fun onRefresh() {
        loadsir.hideEmptyView()
        currentPage = 1
        letterVm.msgList(currentPage, pageSize)
    }

    override fun getLayout() = 0
    /**
     * With a page size of 20, a page-2 result of 7 items is appended and load-more is ended. An
     * empty page-1 result clears the list.
     */
    fun getData(list: List<StationLetterRespItem>?) {
        binding.refreshLayout.isRefreshing = false
        mAdapter.loadMoreModule.loadMoreComplete()
        if (CollectionUtils.isEmpty(list)) {
            mAdapter.loadMoreModule.loadMoreEnd()
            if (currentPage == 1) {
                data.clear()
                loadsir.hideNoNetView()
            }
        } else {
            if (currentPage == 1) {
                data.clear()
            } else if (list?.size!! < pageSize) {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
            list?.let {
                data.addAll(list)
            }
        }
        mAdapter.notifyDataSetChanged()
    }
}
