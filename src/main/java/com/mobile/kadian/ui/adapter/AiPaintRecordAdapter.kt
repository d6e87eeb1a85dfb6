/*
 * Lists AI paint tasks using the same row layout as AiDanceRecordAdapter, with the same three
 * cases. Status 0 shows the queued mask, status 1 shows success with a visible "created" label on
 * txtOperate, and any other code is a failure. While queued or finished, the row loads init_image.
 * A failed row loads imageUrl instead and shows item.remark as the reason. txtOperate is
 * registered for child clicks, so the host receives taps on it.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AIPaintResult
import app.task.TimeFormatter

class AiPaintRecordAdapter() : BaseQuickAdapter<AIPaintResult, BaseViewHolder>(R.layout.layout_item_ai_dance) {
    init {
        // Child clicks on txtOperate reach the host's listener. That view is visible only for
        // status 1.
        addChildClickViewIds(com.mobile.kadian.R.id.txtOperate)
    }

    /**
     * Every branch sets both text views, the mask and the generating label, so recycled rows show
     * only the current status.
     */
    override fun convert(holder: BaseViewHolder, item: AIPaintResult) {
        val txtGenTips = holder.getView<AppCompatTextView>(R.id.txtState)
        val txtProgress = holder.getView<AppCompatTextView>(R.id.txtOperate)
        // 0 means queued, 1 means finished, and all other codes take the failure branch.
        when (item.status) {
            0 -> {
                txtProgress.visibility = View.GONE
                txtGenTips.setTextColor(Color.parseColor("#B3FFFFFF"))
                txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_queue)
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                holder.setVisible(R.id.viewMask, true)
                holder.setVisible(R.id.txtGenerate, true)
                ImageLoader.loadImage(context, item.init_image, holder.getView<ImageView>(R.id.ivRecord))
            }
            1 -> {
                txtProgress.visibility = View.VISIBLE
                txtProgress.setTextColor(Color.parseColor("#8B52FF"))
                txtProgress.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_created)
                txtProgress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_success, 0)
                txtGenTips.setTextColor(Color.parseColor("#4BD994"))
                txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_gen_success)
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ai_face_face_gen_sucess, 0, 0, 0)
                holder.setVisible(R.id.viewMask, false)
                holder.setVisible(R.id.txtGenerate, false)
                ImageLoader.loadImage(context, item.init_image, holder.getView<ImageView>(R.id.ivRecord))
            }
            else -> {
                val txtRemark = when (item.status) {
                    2 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    3 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    4 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    5 -> context.getString(com.mobile.kadian.R.string.ai_removed_content)
                    else -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_other_failed)
                }
                // For failures, txtOperate is filled but kept hidden, and the red reason line
                // comes from item.remark rather than a fixed string.
                txtProgress.visibility = View.GONE
                txtProgress.setTextColor(Color.parseColor("#8B52FF"))
                txtProgress.text = context.getString(com.mobile.kadian.R.string.text_re_create)
                txtProgress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                txtGenTips.setTextColor(Color.parseColor("#FF3A47"))
                txtGenTips.text = item.remark
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_failed, 0, 0, 0)
                holder.setVisible(R.id.viewMask, false)
                holder.setVisible(R.id.txtGenerate, false)
                // Failed rows load imageUrl, while the queued and finished branches load
                // init_image.
                ImageLoader.loadImage(context, item.imageUrl, holder.getView<ImageView>(R.id.ivRecord))
            }
        }
        // createtime is multiplied by 1000 before formatting, unlike item.create in
        // AiDanceRecordAdapter, which is passed as it is.
        holder.setText(com.mobile.kadian.R.id.txtTime, TimeFormatter.formatTime(item.createtime * 1000))
    }
}
