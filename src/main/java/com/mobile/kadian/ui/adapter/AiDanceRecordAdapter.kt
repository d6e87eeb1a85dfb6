/*
 * Lists AI dance tasks. Each row shows the task's head image, a status line and the creation time,
 * and txtOperate is registered as a child-click target. Status 0 shows the queued text with a mask
 * and the generating label. Status 1 shows a success line and a visible "created" label on
 * txtOperate. Any other code shows item.info with the failed icon and hides txtOperate. Edit mode
 * is a flag set through setEditAction, and getSelectData returns the rows whose isSelect is true;
 * convert does not read the flag.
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
import com.mobile.kadian.bean.AiTaskInfo
import app.task.TimeFormatter

class AiDanceRecordAdapter : BaseQuickAdapter<AiTaskInfo, BaseViewHolder> {
    constructor() : super(com.mobile.kadian.R.layout.layout_item_ai_dance) {
        addChildClickViewIds(com.mobile.kadian.R.id.txtOperate)
    }

    /** Edit mode of the records screen: rows can be chosen (AiTaskInfo.isSelect) for deletion. */
    private var isEdit = false

    /**
     * Redraws every row because the flag applies to the whole list, not to a single item.
     */
    fun setEditAction(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

    /** The rows chosen in edit mode. */
    fun getSelectData(): List<AiTaskInfo> = data.filter { it.isSelect }

    /**
     * Each branch sets the text, color and icon of the status view, and the visibility of
     * txtOperate, viewMask and txtGenerate. This keeps a recycled holder from carrying state over
     * from its last status.
     */
    override fun convert(holder: BaseViewHolder, item: AiTaskInfo) {
        val txtGenTips = holder.getView<AppCompatTextView>(com.mobile.kadian.R.id.txtState)
        val txtProgress = holder.getView<AppCompatTextView>(com.mobile.kadian.R.id.txtOperate)
        // 0 means queued, 1 means generated, and every other code is handled as a failure.
        when (item.status) {
            0 -> {
                txtProgress.visibility = View.GONE
                txtGenTips.setTextColor(Color.parseColor("#B3FFFFFF"))
                txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_queue)
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                holder.setVisible(R.id.viewMask, true)
                holder.setVisible(R.id.txtGenerate, true)
                ImageLoader.loadImage(context, item.head, holder.getView<ImageView>(R.id.ivRecord))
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
                ImageLoader.loadImage(context, item.head, holder.getView<ImageView>(R.id.ivRecord))
            }
            else -> {
                val txtRemark = when (item.status) {
                    2 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    3 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    4 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                    5 -> context.getString(com.mobile.kadian.R.string.ai_removed_content)
                    else -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_other_failed)
                }
                // For failures, txtOperate receives the re-create text but stays hidden, and the
                // row's reason line comes from item.info.
                txtProgress.visibility = View.GONE
                txtProgress.setTextColor(Color.parseColor("#8B52FF"))
                txtProgress.text = context.getString(com.mobile.kadian.R.string.text_re_create)
                txtProgress.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                txtGenTips.setTextColor(Color.parseColor("#FF3A47"))
                txtGenTips.text = item.info
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_failed, 0, 0, 0)
                holder.setVisible(R.id.viewMask, false)
                holder.setVisible(R.id.txtGenerate, false)
                ImageLoader.loadImage(context, item.head, holder.getView<ImageView>(R.id.ivRecord))
            }
        }
        // item.create is passed to TimeFormatter unchanged, unlike in AiPaintRecordAdapter, which
        // multiplies its createtime by 1000 first.
        holder.setText(com.mobile.kadian.R.id.txtTime, TimeFormatter.formatTime(item.create))
    }
}
