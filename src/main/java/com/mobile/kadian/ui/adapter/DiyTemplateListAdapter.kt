/*
 * Shows DIY template covers together with an overlay that depends on each item's status.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.DiyTemplateBean

class DiyTemplateListAdapter :
    BaseQuickAdapter<DiyTemplateBean, BaseViewHolder>(R.layout.layout_item_diy_template) {
    override fun convert(holder: BaseViewHolder, item: DiyTemplateBean) {
        // A non-empty localPath is preferred as the cover source. A null or empty one falls back
        // to link.
        ImageLoader.loadImageWithTransform(context, item.localPath.takeIf { !it.isNullOrEmpty() }
            ?: item.link, holder.getView<ImageView>(R.id.iv_item_cover), 0f, 0f, null, false, false)

        // Status 0 shows the generation label and 1 hides both overlays. Any other value, such as
        // 2 or -1, shows the retry icon. Each branch sets both views, so a reused row keeps no
        // overlay from its last item.
        when (item.status) {
            0 -> {
                holder.setVisible(R.id.tv_face_generation, true)
                holder.setVisible(R.id.iv_face_retry, false)
            }

            1 -> {
                holder.setVisible(R.id.tv_face_generation, false)
                holder.setVisible(R.id.iv_face_retry, false)
            }

            else -> {
                holder.setVisible(R.id.tv_face_generation, false)
                holder.setVisible(R.id.iv_face_retry, true)
            }
        }
    }
}
