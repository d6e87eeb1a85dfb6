/*
 * Shows the user's art font results in a two-column staggered grid and loads them through the
 * presenter's artFontList calls, whose answers return through artFontList(result) to replace the
 * list on refresh, append on load more, or show an error page. While the adapter reports items
 * still being made, one delayed task on the main looper asks for a refresh after 10 seconds. A tap
 * stores the item in fontBean, and artFontEnable and artFontRetry later act on that stored item.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.contract.ArtFontTaskView
import app.ai.contract.ArtFontView
import app.core.UserSession
import app.files.TextGradient
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.hideNoNetView
import app.ui.setupRecyclerView
import app.ui.setupSmartRefresh
import app.ui.showEmptyWithMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.event.AIFaceImageBase64Event
import com.mobile.kadian.databinding.ActivityArtFontResultBinding
import com.mobile.kadian.http.bean.ArtFontBean
import com.mobile.kadian.mvp.presenter.ArtFontPresenter
import com.mobile.kadian.ui.adapter.ArtFontResultAdapter
import com.mobile.kadian.ui.dialog.DialogTryAgain
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import com.mobile.kadian.base.bean.AiPhotoListState
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils
import org.greenrobot.eventbus.EventBus

class ArtFontResultListUI : BaseMvpActivity<ActivityArtFontResultBinding, ArtFontTaskView,
        ArtFontView>(), ArtFontTaskView, OnItemClickListener {


    /**
     * Last tapped item; artFontEnable and artFontRetry read it, so they do nothing until a tap has
     * set it.
     */
    private var fontBean: ArtFontBean? = null
    private val mAdapter: ArtFontResultAdapter by lazy { ArtFontResultAdapter() }
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Makes the same request as pull-to-refresh and is posted 10 seconds later while items are
     * still being made.
     */
    private val mRunnable = Runnable { mPresenter?.artFontList(10, true, false) }

    private lateinit var loadsir: LoadService<*>

    override fun start() {
        // Posting to the refresh layout delays the first load until that view's message queue
        // runs, after the layout is attached.
        binding.refreshLayout.mRefreshLayout.post {
            mPresenter?.artFontList(10, false, true)
        }
    }

    override fun initView() {
        super.initView()

        binding.title.titleBackIv.setOnClickListener {
            finish()
        }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_photo_list_title)
        TextGradient.applyRepeatingGradient(
            binding.mTvSave7Days, intArrayOf(
                Color.parseColor("#FFF3F3"), Color.parseColor("#F3FAFF"),
                Color.parseColor("#FFAFAF"), Color.parseColor("#FFF8E7")
            ), floatArrayOf(0.0f, 0.25f, 0.75f, 1.0f)
        )

        // The lambda is the reload action for the load-state wrapper and uses the same arguments
        // as the first load in start.
        loadsir = binding.refreshLayout.mRefreshLayout.attachLoadService {
            mPresenter?.artFontList(10, false, true)
        }

        val layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        binding.refreshLayout.mRvList
            .setupRecyclerView(layoutManager, mAdapter)
            .also { rv ->
                rv.itemAnimator = null
                // No item animator, so the in-place row update from artFontRetry redraws without
                // an animation.
                rv.addItemDecoration(
                    GridSpaceItemDecoration(ScreenUtils.dpToPx(10f), true).apply {
                        setNoShowSpace(0, 0)
                    }
                )
            }
        // Refresh passes true as the second argument and load more passes false; both answer
        // through artFontList(result).
        binding.refreshLayout.mRefreshLayout.setupSmartRefresh(
            onRefresh = { mPresenter?.artFontList(10, true, false) },
            onLoadMore = { mPresenter?.artFontList(10, false, false) }
        )

        mAdapter.setOnItemClickListener(this)

        binding.refreshLayout.mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val firstPositions = IntArray(2)
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions)
                // Re-assigns spans in two cases: scrolling has stopped and item 1 is the first
                // fully visible item in the left column, or item 1 is first fully visible in the
                // right column in any scroll state. For example, back at the top with positions
                // [0, 1], the second check fires.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && firstPositions[0] == 1) || firstPositions[1] == 1) {
                    layoutManager.invalidateSpanAssignments()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending timed reload so it cannot call the presenter after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun createPresenter(): ArtFontView {
        return ArtFontPresenter()
    }

    override fun artFontList(result: AiPhotoListState<ArtFontBean>) {
        // An error result closes whichever header or footer is active. If it is also flagged as a
        // success, the no-network view is hidden; otherwise the error page shows its message.
        if (result.isError()) {
            binding.refreshLayout.mRefreshLayout.closeHeaderOrFooter()
            if (result.isSuccess()) loadsir.hideNoNetView() else showPageError(result.message())
            return
        }
        when {
            // A refresh replaces the whole list, and the save banner shows only if the adapter has
            // a finished item.
            result.isRefresh() -> {
                binding.refreshLayout.mRefreshLayout.finishRefresh()
                loadsir.showSuccess()
                mAdapter.setList(result.list())
                binding.mLLSave7Days.visibility = if (mAdapter.isHasSuccess) View.VISIBLE else
                    View.GONE
                // Reload later while some items are still being made
                if (mAdapter.isHasMaking) {
                    // Clearing first keeps at most one timed reload pending, however many
                    // refreshes arrive.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(mRunnable, 10000)
                }
            }

            result.isSuccess() -> {
                // Items are appended only when hasMore is true; otherwise the footer switches to
                // no-more-data and this page's list is not added.
                if (result.hasMore()) {
                    binding.refreshLayout.mRefreshLayout.finishLoadMore()
                    mAdapter.addData(result.list())
                } else {
                    binding.refreshLayout.mRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            else -> binding.refreshLayout.mRefreshLayout.finishLoadMore(false)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // After storing the item, a failed one triggers artFontGetTask and a finished one with a
        // non-empty res_link opens the result screen; any other status is ignored.
        mAdapter.data[position].apply {
            fontBean = this
            fontBean?.let {
                when {
                    it.isFail -> mPresenter?.artFontGetTask()
                    it.isSuccess && !TextUtils.isEmpty(it.res_link) -> {
                        val bundle = Bundle()
                        // A sticky post keeps the link for the result screen to pick up once it
                        // subscribes after starting.
                        EventBus.getDefault().postSticky(AIFaceImageBase64Event(it.res_link))
                        bundle.putSerializable("swap_type", 1)
                        bundle.putSerializable("is_art_font", true)
                        UserSession.startActivityWithBundle(this@ArtFontResultListUI,
                            AiFaceResultActivity::class.java,
                            bundle, true)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun artFontUnEnable() {
        DialogTryAgain.newInstance().apply {
            setCallback(object : DialogTryAgain.TryAgainCallback {
                override fun onConfirm() {}
                override fun onCancel() {}
            })
        }.show(supportFragmentManager, "dialogTryAgain")

    }

    override fun artFontEnable() {
        // Asks the presenter to retry by the stored item's id.
        fontBean?.apply { mPresenter?.artFontRetry(this.id) }
    }

    /**
     * Sets the item's status to 0 and redraws its row, found by indexOf. Then it restarts the
     * 10-second reload if the adapter now reports items being made.
     */
    override fun artFontRetry() {
        fontBean?.apply {
            status = 0
            mAdapter.notifyItemChanged(mAdapter.data.indexOf(this))
            if (mAdapter.isHasMaking) {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(mRunnable, 10000)
            }
        }
    }

    override fun showPageLoading() {
        loadsir.hideEmptyView()
    }

    override fun showPageError(errMsg: String?) {
        loadsir.showEmptyWithMessage(errMsg ?: App.instance.getString(R.string.str_non_data))
    }

    override fun createArtFontTask(result: AIFaceTaskBean) {
    }

    private fun loadData(isAnime: Boolean) {

    }
}
