/*
 * Binds each CartoonStyleBean to an item_magic_face row, with selection shown as a bordered image
 * and a coloured name. Items with a non-zero imgResource show that local drawable; the rest load
 * their url as a circle through GlideUtils.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.CartoonStyleBean
import com.mobile.kadian.util.GlideUtils

class CartoonFaceAdapter(data: MutableList<CartoonStyleBean>) : BaseQuickAdapter<CartoonStyleBean, BaseViewHolder>(R.layout.item_magic_face,data) {
    override fun convert(helper: BaseViewHolder, item: CartoonStyleBean) {
        // Passing 0 clears the border, so a recycled row does not keep the selected look.
        helper.setBackgroundResource(R.id.img,if(item.isCheck)R.drawable.shape_border_46e9ff else 0)
        helper.setTextColor(R.id.nameTv,ContextCompat.getColor(context,if(item.isCheck)R.color.C_46E9FF else R.color.white))
        val imageView = helper.getView<ImageView>(R.id.img)
        if(item.imgResource!=0){
            imageView.setImageResource(item.imgResource)
        }else{
            GlideUtils.loadCircle(context, item.url, imageView)
        }
        helper.setText(R.id.nameTv,item.name)

    }

}
