/*
 * Horizontal picker fragment whose list of face options depends on the type passed to newInstance:
 * age, sex or cartoon. Selecting an item checks it alone, then calls the host callback in two
 * steps. First changeOtherFragItemSelect is called so sibling pickers can clear their choice,
 * typically through updateSelect. Then the item's name is mapped to a FaceTypeEnum and sent
 * through callBackType.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.R
import com.mobile.kadian.bean.FaceTypeEnum
import com.mobile.kadian.bean.TypeFragValueEnum
import com.mobile.kadian.databinding.FragmentMagicFaceBinding
import com.mobile.kadian.http.bean.MagicFaceResp
import aiface.Presenter
import com.mobile.kadian.ui.BaseLazyFragment
import com.mobile.kadian.ui.adapter.MagicFaceAdapter

/**
 * Bundle key written by newInstance and read back in initView.
 */
private const val ARG_TYPE = "type"

class MagicFaceFrag : BaseLazyFragment<Presenter>() {
    companion object {
        fun newInstance(type: Int, click: ItemClickCallback): MagicFaceFrag {
            val fragment = MagicFaceFrag()
            LogUtils.i("newInstance:" + type)
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            // The callback is set directly on the instance, not stored in the arguments bundle.
            fragment.itemClickCallback = click
            return fragment
        }
    }

    /**
     * Stays 0 until initView reads the argument.
     */
    var type = 0
    override fun getLayout(): Int {
        return R.layout.fragment_magic_face
    }

    override fun inject() {
    }

    /**
     * Assigned in initView, and reading it earlier throws.
     */
    lateinit var binding: FragmentMagicFaceBinding
    var itemClickCallback: ItemClickCallback? = null
    /**
     * Starts empty, and initView fills it based on type.
     */
    private val mAdapter = MagicFaceAdapter(ArrayList<MagicFaceResp>())
    override fun lazyLoad() {
    }

    override fun initView() {
        // Throws if contentView has no data binding.
        binding = DataBindingUtil.bind(contentView)!!
        arguments?.let {
            type = it.getInt(ARG_TYPE)
            LogUtils.i("initView:it.getInt(ARG_TYPE):" + it.getInt(ARG_TYPE))
            binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The age list starts with Original already checked. The sex and cartoon lists start
            // with nothing checked, and any other type leaves the list empty.
            if (type == TypeFragValueEnum.TypeAge.type) {
                mAdapter.setNewData(
                    mutableListOf(
                        MagicFaceResp(R.mipmap.icon_original_pic, FaceTypeEnum.Original.desc, true),
                        MagicFaceResp(R.mipmap.icon_be_childhood, FaceTypeEnum.Childhood.desc),
                        MagicFaceResp(R.mipmap.icon_be_youth, FaceTypeEnum.Youth.desc),
                        MagicFaceResp(R.mipmap.icon_elder, FaceTypeEnum.Elder.desc)
                    )
                )
            } else if (type == TypeFragValueEnum.TypeSex.type) {
                mAdapter.setNewData(
                    mutableListOf(
                        MagicFaceResp(R.mipmap.icon_original_pic, FaceTypeEnum.Original.desc, false),
                        MagicFaceResp(R.mipmap.icon_be_men, FaceTypeEnum.Male.desc),
                        MagicFaceResp(R.mipmap.icon_be_women, FaceTypeEnum.Female.desc)
                    )
                )
            } else if (type == TypeFragValueEnum.TypeCartoon.type) {
                mAdapter.setNewData(
                    mutableListOf(
                        MagicFaceResp(R.mipmap.icon_original_pic, FaceTypeEnum.Original.desc, false),
                        MagicFaceResp(R.mipmap.icon_be_cartoon, FaceTypeEnum.Cartoon.desc)
                    )
                )
            }
            binding.recycler.adapter = mAdapter
            mAdapter.setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener { _, _, position ->
                val item = mAdapter.getItem(position) ?: return@OnItemClickListener
                // Clears every checked item so only one stays selected.
                mAdapter.data.filter { it.isCheck }.forEach { it.isCheck = false }
                item.isCheck = true
                mAdapter.notifyDataSetChanged()
                // Called before the enum lookup, so sibling pickers are notified even when the
                // name matches no FaceTypeEnum.
                itemClickCallback?.changeOtherFragItemSelect(type)
                val faceTypeEnum =
                    FaceTypeEnum.values().firstOrNull { it.desc == item.name } ?: return@OnItemClickListener
                itemClickCallback?.callBackType(faceTypeEnum)
            })
        }
    }

     /**
      * Unchecks every item without notifying any callback.
      */
     fun updateSelect() {
        mAdapter?.apply {
            this.data.filter { it.isCheck }.forEach { it.isCheck = false }
            this.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    /**
     * Both hooks default to doing nothing, so a host overrides only the one it needs.
     */
    abstract class ItemClickCallback {
        open fun callBackType(type: FaceTypeEnum) {}
        open fun changeOtherFragItemSelect(type: Int) {}
    }
}
