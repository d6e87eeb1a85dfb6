/*
 * Lists face options as an icon plus a name. The item whose isCheck flag is set gets the selected
 * background and the main colour for its name. The selection lives in the items themselves, not in
 * the adapter.
 */
package com.mobile.kadian.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.MagicFaceResp

class MagicFaceAdapter(data: MutableList<MagicFaceResp>) :
    BaseQuickAdapter<MagicFaceResp, BaseViewHolder>(R.layout.item_magic_face, data = data) {
    override fun convert(helper: BaseViewHolder, item: MagicFaceResp) {
        // Passing 0 for unchecked items removes the background, so a recycled holder does not keep
        // the selected frame.
        helper.setBackgroundResource(
            R.id.iv_face,
            if (item.isCheck) R.drawable.shape_magic_bg_selected else 0
        )

        helper.setTextColor(
            R.id.tv_face,
            ContextCompat.getColor(
                context,
                if (item.isCheck) R.color.main_color else com.ironsource.sdk.mediation.R.color.white
            )
        )


        helper.setImageResource(R.id.iv_face, item.img)
        helper.setText(R.id.tv_face, item.name)
    }
}
