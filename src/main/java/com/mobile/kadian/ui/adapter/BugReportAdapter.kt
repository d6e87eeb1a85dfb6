/*
 * Shows attached bug-report images with a delete button, where an empty string entry stands for
 * the add tile and shows the add_image drawable instead.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import app.files.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.CollectionUtils

class BugReportAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bug_report_image,data), LoadMoreModule {

    init {
        // Registers the delete icon so its taps reach the item-child-click listener.
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        val ivDelete = holder.getView<ImageView>(R.id.iv_del)
        // The same emptiness check decides both the delete icon and which source is loaded, which
        // keeps them in step.
        ivDelete.visibility = if (CollectionUtils.isNotEmpty(item)) View.VISIBLE else View.GONE
        ImageLoader.loadImageWithTransform(context,if (!CollectionUtils.isNotEmpty(item)) R.mipmap.add_image else item,ivImage,1f,4f,null,false,false)
    }

}
