/*
 * Shows a two-column staggered grid of album entries for one reals_id and downloads the finished
 * images the user has selected. The presenter loads data through refreshPhotoAlbum and answers
 * through the AiResultView callbacks below. showResultPhotoAlbum merges each response into
 * resultMap by id. While mAdapter.isHasMaking() is true, it schedules mRunnable to reload after 10
 * seconds. Taps toggle selection on finished entries. Tapping a status 2 entry asks for
 * regeneration, and realFacefusioUse then marks that entry status 0 and starts polling. The
 * title's right text switches between the two select-all strings to match the adapter's selection
 * state.
 */
package com.mobile.kadian.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ai.contract.AiResultView
import app.files.TextGradient
import app.ui.attachLoadService
import app.ui.hideEmptyView
import app.ui.setDelayClickListener
import app.ui.showEmptyWithMessage
import aiface.AiFacePresenter3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiPhotoCollectionSaveBinding
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.PhotoAlbumSaveAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.rv.CustomStaggeredGridLayoutManager
import loadmore.LoadMoreView
import com.kingja.loadsir.core.LoadService
import app.files.ScreenUtils

class AiPhotoCollectionSaveActivity : BaseBindingActivity<ActivityAiPhotoCollectionSaveBinding, AiFacePresenter3>(), AiResultView, OnItemChildClickListener, OnItemClickListener, OnLoadMoreListener {

    companion object {
        const val KEY_REALS_ID = "key_reals_id"
    }

    /**
     * Every refreshPhotoAlbum call uses this id. It stays 0 when neither the saved bundle nor the
     * intent carries KEY_REALS_ID.
     */
    private var reals_id: Int = 0
    /**
     * This is the entry tapped most recently. realFacefusioUse updates only this entry, so a
     * second tap before the reply redirects that update.
     */
    private var recordBean: PhotoAlbumSaveBean? = null
    private lateinit var mLoadService: LoadService<Any>
    private val mAdapter: PhotoAlbumSaveAdapter by lazy { PhotoAlbumSaveAdapter() }
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Polling always reloads with isRefresh = true, and it is posted with a 10000 ms delay.
     */
    private val mRunnable = Runnable { loadData(true) }
    /**
     * mutableMapOf keeps insertion order, so the list order stays that of the first non-empty
     * response. Later responses only overwrite ids already present whose stored entry is not yet
     * successful.
     */
    private val resultMap = mutableMapOf<Int, PhotoAlbumSaveBean>()

    override fun getViewContext(): FragmentActivity = this


    override fun getLayout(): Int = 0
    /**
     * The initial load and the load-service retry pass false. Pull-to-refresh and polling pass
     * true.
     */
    private fun loadData(isRefresh:Boolean) {
        presenter?.refreshPhotoAlbum(reals_id, isRefresh)
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            // When state is restored, the saved value wins. It falls back to the intent extra and
            // then to 0.
            reals_id = bundle.getInt(KEY_REALS_ID, intent?.getIntExtra(KEY_REALS_ID, 0) ?: 0)
        } else if (intent != null) {
            reals_id = intent.getIntExtra(KEY_REALS_ID, 0)
        }
        return super.obtainData(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops any pending reload, so mRunnable cannot call the presenter after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * This toggles selection the same way as onItemClick, but it has no regeneration branch.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val temp = mAdapter.data[position]
        recordBean = temp
        // Only status 1 entries with a non-empty res_img can be toggled. Taps on any other entry
        // change nothing.
        if (temp.status == 1 && !TextUtils.isEmpty(temp.res_img)) {
            temp.select = !temp.select
            mAdapter.notifyItemChanged(position)
            if (mAdapter.isAllSelect()) {
                binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)
            } else {
                binding.title.titleRightTv.text = getString(R.string.configuration_select_all)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val temp = mAdapter.data[position]
        recordBean = temp
        // The presenter reports success through realFacefusioUse, which relies on recordBean set
        // just above.
        if (temp.status == 2) {
            // 状态为2时重新生成
            presenter?.useFaceFusion(temp.id)
        } else {
            if (temp.status == 1 && !TextUtils.isEmpty(temp.res_img)) {
                temp.select = !temp.select
                mAdapter.notifyItemChanged(position)
                if (mAdapter.isAllSelect()) {
                    binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)
                } else {
                    binding.title.titleRightTv.text = getString(R.string.configuration_select_all)
                }
            }
        }
    }

    override fun onLoadMore() {

        // Paging ends at once because the whole list arrives through refresh responses.
        mAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        binding.title.titleBackIv.setOnClickListener { finish() }
        binding.title.titleTemplateNameTv.text = getString(R.string.ai_photo_collection_text31)
        binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)

        TextGradient.applyRepeatingGradient(
            binding.mTvSave7Days,
            intArrayOf(
                "#FFF3F3".toColorInt(),
                "#F3FAFF".toColorInt(),
                "#FFAFAF".toColorInt(),
                "#FFF8E7".toColorInt()
            ),
            floatArrayOf(0f, 0.25f, 0.75f, 1f)
        )

        mLoadService = binding.mRefresh.attachLoadService {
            loadData(false)
        }
        val mLayoutManager = CustomStaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.mRvList.layoutManager = mLayoutManager
        binding.mRvList.adapter = mAdapter
        binding.mRvList.addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtils.dpToPx(10f),
                true
            )
        )
        // With no item animator, notifyItemChanged redraws toggled cells without the change
        // animation.
        binding.mRvList.itemAnimator = null
        binding.mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        mAdapter.animationEnable = false

        mAdapter.setOnItemChildClickListener(this)
        mAdapter.setOnItemClickListener(this)
        mAdapter.loadMoreModule.loadMoreView = LoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        binding.mRefresh.setOnRefreshListener { loadData(true) }
        setDelayClickListener(binding.mTvDownload) {
            if (mAdapter.data.isNotEmpty()) {
                // An entry is downloaded only when it is successful, has a non-empty res_img and
                // is selected. If nothing qualifies, the same message is shown as for an empty
                // list.
                val data = mAdapter.data.filter { it.isSuccess() && !TextUtils.isEmpty(it.res_img) && it.select }.map { it.res_img }
                if (data.isNotEmpty()){
                    presenter?.downloadImages2(data)
                } else {
                    showError(getString(R.string.ai_photo_collection_text)
                    )
                }
            } else{

                showError(getString(R.string.ai_photo_collection_text)
                )
            }
        }
        // This acts on all entries through the adapter and sets the label that matches the new
        // state.
        binding.title.titleRightTv.setOnClickListener {
            if (mAdapter.isAllSelect()) {
                mAdapter.unSelectAll()
                binding.title.titleRightTv.text = getString(R.string.configuration_select_all)
            } else {
                mAdapter.selectAll()
                binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)
            }
        }

        // Posting runs the first load on a later main-thread pass, after onViewCreated returns.
        binding.mRefresh.post { loadData(false)}
    }


    /**
     * This hides select-all and shows the empty state. If s is null, it falls back to
     * str_non_data.
     */
    override fun pageError(s: String?) {
        binding.title.titleRightTv.isVisible = false
        binding.mRefresh.finishRefresh()
        showEmptyWithMessage(mLoadService, s?:App.instance.getString(
            R.string.str_non_data))

    }

    /**
     * The entry returns to status 0 in place. Unlike showResultPhotoAlbum, this posts the reload
     * without first removing an earlier one.
     */
    override fun realFacefusioUse() {
        recordBean?.let {
            it.status = 0
            mAdapter.notifyItemChanged(
                mAdapter.data.indexOf(it)
            )
            if (mAdapter.isHasMaking()) {
                mHandler.postDelayed(mRunnable, 10000)
            }
        }
    }

    override fun saveAvatarSuccess(s: String?, position: Int) {
        showError(getString(R.string.ai_find_save_success))
    }

    /**
     * The select-all text is shown only while at least one entry is successful.
     */
    override fun showMoreEnd() {

        binding.mRefresh.finishRefresh()
        mAdapter.loadMoreModule.loadMoreEnd()
        binding.title.titleRightTv.isVisible = mAdapter.isHasSuccess()

        if (mAdapter.isAllSelect()) {
            binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)
        } else {
            binding.title.titleRightTv.text = getString(R.string.configuration_select_all)
        }
    }

    override fun showMoreError(s: String?) {
        binding.mRefresh.finishRefresh()
        mAdapter.loadMoreModule.loadMoreFail()
    }

    override fun showMorePhotoAlbumComplete(list: List<*>?) {
        // A null list is treated as empty. The cast is unchecked, so a wrong element type fails
        // only when an element is used.
        @Suppress("UNCHECKED_CAST") val templateList = (list ?: emptyList<PhotoAlbumSaveBean>()) as List<PhotoAlbumSaveBean>
        binding.mRefresh.finishRefresh()
        // Every entry on an appended page starts selected, whatever its status. The first load
        // selects only successful entries.
        templateList.forEach { it.select = true }
        mAdapter.addData(templateList)
        if (mAdapter.isAllSelect()) {
            binding.title.titleRightTv.text = getString(R.string.configuration_select_all2)
        } else {
            binding.title.titleRightTv.text = getString(R.string.configuration_select_all)
        }
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun showPageLoading() {
        hideEmptyView(
            mLoadService
        )

    }

    override fun showResultPhotoAlbum(list: List<*>?) {
        @Suppress("UNCHECKED_CAST") val templateBeans = (list ?: emptyList<PhotoAlbumSaveBean>()) as List<PhotoAlbumSaveBean>
        binding.mRefresh.finishRefresh()
        mLoadService.showSuccess()
        // Example: the map holds id 5 as pending and id 7 as successful. A response with both ids
        // now successful replaces id 5 and selects it. It keeps the stored id 7 object, along with
        // that entry's current selection.
        if (resultMap.isNotEmpty()) {
            // 根据Id更新已存在的记录
            templateBeans.forEach {
                if (resultMap.containsKey(it.id) && resultMap[it.id] != null) {
                    val temp = resultMap[it.id]
                    if (temp != null && !temp.isSuccess()) {
                            // 做个判断，之前已经完成的，就不做处理了
                            if (it.isSuccess()){
                                it.select = true
                            }
                            resultMap[it.id] = it
                    }
                }
            }
            // Ids that appear only in a later response are not added, because only keys already in
            // the map are updated.
            mAdapter.setList(resultMap.values)
        } else {
            templateBeans.forEach {
                if (it.isSuccess()){
                    it.select = true
                }
                resultMap[it.id] = it
            }
            mAdapter.setList(templateBeans)
        }

        if (mAdapter.isHasMaking()) {
            // Clearing before posting leaves at most one pending reload from this path.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(mRunnable, 10000)
        }
        // 7days相关view
        binding.title.titleRightTv.isVisible = mAdapter.isHasSuccess()
        // The 7-days notice, the download button and select-all are shown together only when at
        // least one entry is successful.
        binding.mLLSave7Days.isVisible = mAdapter.isHasSuccess()
        binding.mTvDownload.isVisible = mAdapter.isHasSuccess()

    }

}
