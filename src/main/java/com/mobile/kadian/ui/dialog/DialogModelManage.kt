/*
 * Shows a bottom sheet with a five-column grid of AiModel items passed through newInstance, and
 * lets the user delete them one at a time. onAttach reads the list from the arguments, and
 * lazyLoad hands it to the adapter. A child click on an item opens a DialogConfirm; confirming
 * calls AIPhotoModel.delModel through subscribeWithLoading. Its callback removes the item from the
 * adapter and passes the model_id to the onDelete callback. Done closes the sheet.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseBottomSheetDialogFragment
import com.mobile.kadian.databinding.DialogAiPhotoManagementBinding
import com.mobile.kadian.http.bean.AiModel
import com.mobile.kadian.mvp.model.AIPhotoModel
import com.mobile.kadian.ui.adapter.ModelManageAdapter
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import app.helper.subscribeWithLoading
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.files.ScreenUtils

class DialogModelManage : BaseBottomSheetDialogFragment<DialogAiPhotoManagementBinding>(), OnItemChildClickListener {

    private val manageAdapter = ModelManageAdapter(arrayListOf())
    /**
     * Stays null when there are no arguments, in which case lazyLoad passes null to setList.
     */
    private var models: ArrayList<AiModel>? = null
    /**
     * Set only by newInstance and not stored in the arguments; when it is null, a delete still
     * removes the item but notifies no one.
     */
    private var delModel: ((Any?) -> Unit)? = null

    private val aiPhotoModel by lazy { AIPhotoModel() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            models = it.getParcelableArrayList(key_model_list)
        }
    }

    private fun deleteModel(model: AiModel) {
        // Removal and notification happen only inside the lambda given to subscribeWithLoading, so
        // the grid and the caller change only when that lambda runs.
        aiPhotoModel.delModel(model.model_id).subscribeWithLoading(
            aiPhotoModel,
            this,
            true, {
                manageAdapter.remove(model)
                delModel?.invoke(model.model_id)
            })
    }

    private fun showConfirmDialog(model: AiModel) {
        val items = ArrayList<DialogConfirm.ButtonType>()
        items.add(DialogConfirm.ButtonType.itemcancel)
        items.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder().apply {
            setCancelable2(true)
            // Back can close the confirmation, but an outside tap cannot.
            setCanceledOnTouchOutside2(false)
            setTitle(getString(R.string.confirm_delete_model_tips), Color.BLACK)
            setItems(items)
            setListener { dialog, item ->
                dialog.dismissAllowingStateLoss()
                if (item == DialogConfirm.ButtonType.itemsure) {
                    deleteModel(model)
                }
            }
        }.build().show(childFragmentManager, "dialog_check_complete_handle")
    }

    override fun initView(view: View) {
        binding.apply {

            rvModel.setupRecyclerView(GridLayoutManager(context, 5), manageAdapter).apply {
                addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(15f), true).apply {
                    setNoShowSpace(0, 0)
                })
            }

            manageAdapter.setOnItemChildClickListener(this@DialogModelManage)
            tvDone.setOnClickListener {
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun lazyLoad() {
        // The list read in onAttach reaches the adapter only here, not in initView.
        manageAdapter.setList(models)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the adapter's current data, which already reflects earlier
        // removals, so it maps to the model the user tapped.
        showConfirmDialog(manageAdapter.data[position])
    }

    companion object {

        fun newInstance(data: ArrayList<AiModel>, onDelete: ((Any?) -> Unit)?): DialogModelManage {
            val args = Bundle().apply {
                putParcelableArrayList(key_model_list, data)
            }
            val fragment = DialogModelManage()
            fragment.arguments = args
            fragment.delModel = onDelete
            return fragment
        }

        /**
         * Used both by newInstance to store the list and by onAttach to read it back.
         */
        const val key_model_list = "key_model_list"

    }

}
