/*
 * Binds one row per AiResult generation record, choosing the status text, its colour and icon, the
 * regenerate button and the loading overlays from item.status. Status 0 shows a processing row
 * with overlays, 1 a success row, and any other value a red failure or queue row. A check after
 * that replaces the status text for one case. The regenerate view is registered for child clicks,
 * and the row's time comes from item.created.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiResult
import app.files.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import app.task.TimeFormatter

class AiPhotoRecordAdapter : BaseQuickAdapter<AiResult, BaseViewHolder>(R.layout.item_ai_photo_record),
    LoadMoreModule {

    init {
        // Registers the regenerate view so its taps reach the adapter's item-child-click listener
        // rather than the row click.
        addChildClickViewIds(R.id.iv_regenerate)
    }

    override fun convert(holder: BaseViewHolder, item: AiResult) {
        val tv_status = holder.getView<AppCompatTextView>(R.id.tv_status)
        val iv_regenerate = holder.getView<AppCompatTextView>(R.id.iv_regenerate)
        // Each branch sets visibility, colour, text, drawable and overlays afresh because rows are
        // recycled; a branch that skipped one would keep the previous item's value.
        when (item.status) {
            // Still processing: regenerate is hidden and the stroke and loading overlays are shown
            // over the cover.
            0 -> {
                iv_regenerate.visibility = View.GONE
                tv_status.setTextColor(Color.parseColor("#B3FFFFFF"))
                tv_status.text = context.getString(R.string.art_font_processing1)
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                holder.setVisible(R.id.stroke_img, true)
                holder.setVisible(R.id.swap_img_loading, true)
                ImageLoader.loadImageWithPlaceholders(context, item.cover, holder.getView(R.id.iv_preview))
            }
            1 -> {
                iv_regenerate.visibility = View.VISIBLE
                iv_regenerate.setTextColor(Color.parseColor("#8B52FF"))
                iv_regenerate.text = context.getString(R.string.art_regenerate1)
                iv_regenerate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_ai_regenerate, 0)

                tv_status.setTextColor(Color.parseColor("#4BD994"))
                tv_status.text = context.getString(R.string.generate_success)
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_ai_agegender_successed, 0, 0, 0)

                holder.setVisible(R.id.stroke_img, false)
                holder.setVisible(R.id.swap_img_loading, false)
                ImageLoader.loadImageWithPlaceholders(context, item.cover, holder.getView(R.id.iv_preview))
            }
            else -> {
                iv_regenerate.visibility = View.VISIBLE
                iv_regenerate.setTextColor(Color.parseColor("#8B52FF"))
                iv_regenerate.text = context.getString(R.string.label_regenerate)
                iv_regenerate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tv_status.setTextColor(Color.parseColor("#FF3A47"))
                // Statuses 2, 3 and 4 all show the same failure string, 5 shows the
                // waiting-in-queue string, and any other value such as 6 or -1 shows a generic
                // failure string.
                tv_status.text = when (item.status) {
                    2,3 -> context.getString(R.string.label_generate_fail)
                    4 -> context.getString(R.string.label_generate_fail)
                    5 -> context.getString(R.string.label_wait_queue)
                    else -> context.getString(R.string.label_faild)
                }
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_ai_agegender_failed, 0, 0, 0)
                holder.setVisible(R.id.stroke_img, false)
                holder.setVisible(R.id.swap_img_loading, false)
                ImageLoader.loadImageWithPlaceholders(context, item.cover, holder.getView(R.id.iv_preview))
            }
        }

        //model_id 0默认模型 status 3失败
        if (item.model_id == 0 && item.status == 3) {
            iv_regenerate.visibility = View.GONE
            tv_status.text = item.remark
        }
        // created is multiplied by 1000 before formatting, so 120 becomes 120000.
        holder.setText(R.id.tv_time, TimeFormatter.formatTime(item.created * 1000))
    }
}
