/*
 * Shows a bottom-anchored dialog with a horizontal list for picking either a face photo (swapType
 * 0) or an AI model (any other swapType). Callers create it with newInstance and then fill its
 * lists through setData or setModelData, which can be chained. In model mode, an edit toggle
 * exposes a child-click delete. That delete goes through a confirm dialog to the view model's
 * delModel, and the observer removes the pending model from the adapter on success. The make-now
 * button hands the current selection to makeTxAction or makeMxAction and then dismisses.
 */
package com.mobile.kadian.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmDialogFragment
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.databinding.DialogFaceMaterialBinding
import com.mobile.kadian.http.bean.AiModel
import com.mobile.kadian.ui.adapter.FaceSelectAdapter
import com.mobile.kadian.ui.adapter.ModelSelectAdapter
import com.mobile.kadian.ui.viewmodel.QuickAiPhotoViewModel
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import app.files.ScreenUtils
import helper.parseState
import com.mobile.kadian.util.ext.init

class DialogFaceMaterial :
    BaseVmDialogFragment<DialogFaceMaterialBinding, QuickAiPhotoViewModel>() {
    /**
     * This is read in onAttach, before initView uses it. Only 0 and 1 are handled fully: any other
     * value shows the model title and adapter, keeps tvEdit hidden, and makes make-now call no
     * action.
     */
    private var swapType = 0
    /**
     * This becomes true in initView. Before that, setData and setModelData only refill the lists
     * and skip selecting an item.
     */
    private var onCreateBool = false
    /**
     * The list objects are never reassigned. setData and setModelData only clear and refill these
     * same instances that the lazy adapters were built from.
     */
    private var mImagePathList: ArrayList<CameraFaceBean> = arrayListOf()
    private var mAIModelList: ArrayList<AiModel> = arrayListOf()
    private val mFaceAdapter by lazy {
        FaceSelectAdapter(mImagePathList)
    }
    private val mModelAdapter by lazy {
        ModelSelectAdapter(mAIModelList)
    }
    private var editEnable = false
    private var currentAiModel: AiModel?=null

    companion object {
        const val KEY_SWAP_TYPE = "key_swap_type"
        fun newInstance(type: Int): DialogFaceMaterial {
            val args = Bundle()
            args.apply {
                putInt(KEY_SWAP_TYPE, type)
            }
            val fragment = DialogFaceMaterial()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Example: setData(listOf(a, b)) after the view exists selects position 0. Calling it earlier,
     * or with an empty list, selects nothing.
     */
    fun setData(list: List<CameraFaceBean>): DialogFaceMaterial {
        mImagePathList.clear()
        mImagePathList.addAll(list)
        if (onCreateBool) {
            if (binding.rvPhoto.adapter != null && mImagePathList.size > 0) {
                mFaceAdapter.selectPos(0)
            }
        }
        return this
    }

    fun setModelData(list: List<AiModel>): DialogFaceMaterial {
        mAIModelList.clear()
        mAIModelList.addAll(list)
        if (onCreateBool) {
            // This checks rvPhoto's adapter, which is the model adapter only when swapType is not
            // 0.
            if (binding.rvPhoto.adapter != null && mAIModelList.size > 0) {
                mModelAdapter.selectPos(0)
            }
        }
        return this
    }

    /**
     * addPhotoAction receives swapType. makeMxAction may receive null when no model is selected.
     */
    var addPhotoAction: ((Any) -> Unit)? = null
    var makeTxAction: ((Any) -> Unit)? = null
    var makeMxAction: ((Any?) -> Unit)? = null
    private fun deleteModel(curAiModel: AiModel) {
        mViewModel.delModel(curAiModel.model_id)
    }

    /**
     * Either button dismisses the confirm dialog, but only itemsure triggers deleteModel.
     */
    private fun showConfirmDialog(curAiModel: AiModel) {
        val list = ArrayList<DialogConfirm.ButtonType>()
        list.add(DialogConfirm.ButtonType.itemcancel)
        list.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder().setCancelable2(true).setCanceledOnTouchOutside2(false)
            .setTitle(getString(R.string.str_delete_model), Color.BLACK)
            .setItems(list).setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                if (item === DialogConfirm.ButtonType.itemsure) {
                    deleteModel(curAiModel)
                }
            }.build().show(
                childFragmentManager, "dialog_check_complete_handle"
            )
    }

    override fun createObserver() {
        // On success it removes whatever currentAiModel holds when the result arrives. That is the
        // model whose delete control was tapped most recently.
        mViewModel.aiModelDelDataState.observe(this) {
            parseState(it, {
                currentAiModel?.let { it1 -> mModelAdapter.remove(it1) }
            }, {
                showError(it.errorMessage)
            })
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        dialog?.setCanceledOnTouchOutside(true)
        onCreateBool = true
        binding.apply {
            tvTitle.text = this@DialogFaceMaterial.getString(if (swapType == 0) R.string.str_select_face_photo else R.string.str_select_model)
            tvEdit.visibility = if (swapType == 1) View.VISIBLE else View.GONE
            // The adapter depends on the mode, but listeners are registered on both adapters
            // below. Only the attached one receives clicks.
            rvPhoto.init(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false),
                if (swapType == 0) mFaceAdapter else mModelAdapter
            ).addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(20f), 0, false))
            mFaceAdapter.setOnItemClickListener { _, _, pos ->
                mFaceAdapter.selectPos(pos)
            }
            mModelAdapter.setOnItemClickListener { _, _, pos ->
                mModelAdapter.selectPos(pos)
            }
            // The tapped model is stored in currentAiModel before confirming, because the delete
            // observer reads it later.
            mModelAdapter.setOnItemChildClickListener { _, _, pos ->
                currentAiModel = mModelAdapter.data[pos] as AiModel?
                currentAiModel?.let {
                    showConfirmDialog(it)
                }
            }
            ivAddPhoto.setOnClickListener {
                this@DialogFaceMaterial.addPhotoAction?.invoke(swapType)
            }
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Each tap flips edit mode on the model adapter. The face adapter is not affected.
            tvEdit.setOnClickListener {
                editEnable = !editEnable
                mModelAdapter.setEditEnable(editEnable)
            }
            llMakeNow.setOnClickListener {
                // The selection is passed on before dismissing, so the callback runs while the
                // fragment is still attached.
                if (swapType == 0) {
                    this@DialogFaceMaterial.makeTxAction?.invoke(mFaceAdapter.getSelect())
                } else if (swapType == 1) {
                    this@DialogFaceMaterial.makeMxAction?.invoke(mModelAdapter.getSelectModel())
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            swapType = it.getInt(KEY_SWAP_TYPE, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_from_left)
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart, once the dialog's window exists. The window is pinned to the
        // bottom at full width and wrap-content height.
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        ScreenUtils.getScreenSize()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun lazyLoad() {

    }


}
