/*
 * Adapter for material tiles that switches between a pick mode and a remove mode, set through
 * setRemove. In pick mode the selected item shows an indicator. In remove mode indicators are
 * hidden and some items show a delete button. Taps on that button and on the add tile ivAdd2 come
 * through child clicks. setCheckSelect and getCurrentData keep and read a single select flag.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ImageItem
import com.blankj.utilcode.util.SizeUtils
import app.files.ImageLoader.loadRoundedImage

/**
 *
 * 素材适配器
 *
 */
class SourceMaterialAdapter: BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.id_recycler_source_material_item) {

    /**
     * True while in remove mode. setRemove redraws every row so delete buttons and indicators
     * follow it.
     */
    private var isRemoveMaterial = false
    init {
        addChildClickViewIds(R.id.cvDelete,R.id.ivAdd2)
    }

    fun setRemove(isRemoveMaterial: Boolean){
        this.isRemoveMaterial = isRemoveMaterial
        notifyDataSetChanged()
    }

    fun removeMaterial(materialInfo: ImageItem){
        // Only items with an id of 0 or less and a non-empty linkfile go through FileUtils.delete before
        // leaving the list.
        if (materialInfo.id <= 0 && materialInfo.linkfile.isNotEmpty()){
            FileUtils.delete(materialInfo.linkfile)
        }
        remove(materialInfo)
    }

    /**
     * Marks only the item at index, so an out-of-range index such as -1 clears every flag.
     */
    fun setCheckSelect(index:Int){
        data.forEachIndexed {i, item ->
            item.select = index == i
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the first flagged item, or null when none is flagged.
     */
    fun getCurrentData() : ImageItem?{
        return data.find {
            it.select
        }
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The first row gets a 20dp start margin and the others 4dp. The margin is set on every
        // bind because holders are reused at other positions.
        params.marginStart = if (holder.layoutPosition == 0) SizeUtils.dp2px(20f) else SizeUtils.dp2px(4f)
        params.marginEnd = SizeUtils.dp2px(4f)
        holder.itemView.layoutParams = params

        // An item with a negative id and no linkfile is the add placeholder and shows only ivAdd2.
        if (item.id < 0 && item.linkfile.isEmpty()){
            holder.setVisible(R.id.ivAdd,false)
            holder.setVisible(R.id.ivAdd2,true)
            holder.setVisible(R.id.ivPhoto,false)
            holder.setVisible(R.id.imIndicator,false)
            holder.setVisible(R.id.cvDelete,false)
        }else{
            holder.setVisible(R.id.ivAdd2,false)
            val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
            holder.setGone(R.id.ivPhoto,false)
            // Delete stays gone outside remove mode, and in remove mode for linkfiles starting
            // with http or for an id of 0. For example, id -3 with a local path shows it in remove
            // mode.
            holder.setGone(R.id.cvDelete,!isRemoveMaterial || item.linkfile.startsWith("http") || item.id == 0)

            // The item named "原图" shows the ivAdd image, keeps ivPhoto invisible and never shows
            // the indicator.
            if (item.name == "原图"){
                ivPhoto.visibility = View.INVISIBLE
                holder.setVisible(R.id.ivAdd,true)
                holder.setVisible(R.id.imIndicator,false)
            }else{
                holder.setVisible(R.id.imIndicator,!isRemoveMaterial && item.select)
                holder.setVisible(R.id.ivAdd,false)
                ivPhoto.visibility = View.VISIBLE
                loadRoundedImage(context,item.thumbimage, ivPhoto,4f)
            }
        }
    }
}
