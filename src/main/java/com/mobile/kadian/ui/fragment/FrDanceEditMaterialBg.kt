/*
 * Shows background materials in a horizontal list and mirrors the view model's
 * danceBgMaterialDataState through a LoadSir load service. initView creates the load service and
 * the list, and the observer then reads that service, so initView has to run before any state
 * arrives. Tapping an item marks it as selected in the adapter.
 */
package com.mobile.kadian.ui.fragment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.base.ui.BaseVmFragment
import com.mobile.kadian.databinding.FrDanceEditLocalImageBinding
import com.mobile.kadian.ui.adapter.DanceBgMaterialAdapter
import com.mobile.kadian.ui.viewmodel.AIDanceEditViewModel
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import helper.parseState
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kingja.loadsir.core.LoadService
import app.ui.UiExtensionsKt
import com.blankj.utilcode.util.SizeUtils

class FrDanceEditMaterialBg : BaseVmFragment<FrDanceEditLocalImageBinding, AIDanceEditViewModel>(),
    OnItemClickListener {
    private var titleType: Int = 0
    private val materialAdapter: DanceBgMaterialAdapter by lazy {
        DanceBgMaterialAdapter()
    }
    private lateinit var loadsir: LoadService<*>

    override fun createObserver() {
        // An empty success only hides the error view and keeps the adapter's current items, while
        // a non-empty one replaces them. A failure shows the empty layout with the error text, and
        // because loadsir is lateinit, reading it before initView throws.
        mViewModel.danceBgMaterialDataState.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    if (it.isEmpty()) {
                        UiExtensionsKt.hideErrorView(loadsir)

                    } else {
                        loadsir.showSuccess()
                        materialAdapter.setList(it)
                    }

                },
                {
                    UiExtensionsKt.showEmptyWithMessage(loadsir, it.errorMessage)
                })
        }
    }



    override fun initView(view: View) {
        super.initView(view)
        // The load service wraps rvPhoto, and its callback hides the no-network view again.
        loadsir = UiExtensionsKt.attachLoadService(binding.rvPhoto){
            UiExtensionsKt.hideNoNetView(loadsir)
        }
        UiExtensionsKt.setupRecyclerView(
            binding.rvPhoto,
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false),
            materialAdapter,
            true
        ).addItemDecoration(SpaceItemDecoration(
            spaceHorizontal = SizeUtils.dp2px(
                10f
            ), spaceVertical = SizeUtils.dp2px(10f), includeEdge = true))
        materialAdapter.setOnItemClickListener(this)
    }

    override fun lazyLoad() {
        UiExtensionsKt.hideNoNetView(loadsir)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // titleType is read from the arguments under KEY_TITLE_TYPE_ID and stays 0 when there are
        // no arguments or no such key.
        arguments?.let {
            titleType = it.getInt(KEY_TITLE_TYPE_ID, 0)
        }
    }

    companion object {

        const val KEY_TITLE_TYPE_ID = "key_title_type_id"
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes materialAdapter.data directly, so it must match the list that
        // setList last applied.
        materialAdapter.selectIndex(position)
        val materialData = materialAdapter.data[position]
    }
}
