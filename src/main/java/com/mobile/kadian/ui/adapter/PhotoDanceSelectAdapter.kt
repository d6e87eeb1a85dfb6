/*
 * Shows a grid of dance pose images in which selectPos marks one entry through its isSelected
 * flag, getSelectPos reads that flag back, and convert turns the flags into the selection badge
 * and the delete button. Example entries load from cdnRootPath joined to path and never show the
 * delete button.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import android.widget.ImageView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.DanceFaceBean

class PhotoDanceSelectAdapter(
    datas: ArrayList<DanceFaceBean>
) : BaseQuickAdapter<DanceFaceBean, BaseViewHolder>(R.layout.item_photo_dance_pose, datas) {

    init {
        // Registering ll_delete lets BaseQuickAdapter send taps on it to the child click listener
        // instead of the item click.
        addChildClickViewIds(R.id.ll_delete)
    }

    fun getSelectPos(): Int {
        if (data.isEmpty()) {
            return -1
        }
        for (bean in data) {
            if (bean.isSelected) {
                // indexOf returns the first element equal to bean, which is this one unless an
                // earlier element compares equal.
                return data.indexOf(bean)
            }
        }
        return -1
    }

    fun selectPos(pos: Int) {
        // An out-of-range position leaves every flag as it was and skips the refresh.
        if (pos < 0 || pos >= data.size) {
            return
        }
        for (bean in data) {
            bean.isSelected = false
        }
        data[pos].isSelected = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: DanceFaceBean) {
        ImageLoader.loadImageWithPlaceholders(
            context, if (item.isPhotoDanceExamplePath) item.cdnRootPath + item.path else item.path,
            holder.getView<ImageView>(R.id.iv_image)
        )
        holder.getView<View>(R.id.ll_select_flag).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ll_delete).visibility = if (item.isSelected && !item.isPhotoDanceExamplePath) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ll_example_flag).visibility = if (item.isPhotoDanceExamplePath) View.VISIBLE else View.GONE
    }
}
