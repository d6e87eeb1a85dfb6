/*
 * Binds AI photo records into rows, each hosting a horizontal nested list from
 * AIPhotoWorkSubAdapter and a status area chosen by the record's status code. convert builds a new
 * sub-adapter on every bind: status 1 uses resultImage, any other status uses thumbImage. Taps on
 * the sub-items open MyAIPhotoWorkPreviewUI, but only for status 1. updateEntity matches rows by
 * requestId rather than by position, replaces them with the new entity and redraws them. Taps on
 * txtGenTips are registered as child clicks for the host to handle.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import app.ui.setupRecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.ui.activity.MyAIPhotoWorkPreviewUI
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import data.entity.AIPhotoRecordEntity
import app.files.ScreenUtils

class AIPhotoWorkAdapter : BaseQuickAdapter<AIPhotoRecordEntity, BaseViewHolder> {
    constructor() : super(com.mobile.kadian.R.layout.layout_item_my_ai_photo_works) {
        // Registers txtGenTips so that the host's item-child click listener receives taps on the
        // status text, including when it shows only the regenerate icon.
        addChildClickViewIds(com.mobile.kadian.R.id.txtGenTips)
    }

    /**
     * Builds the nested adapter for one record. The record's status is passed to the sub-adapter,
     * which uses it to choose the overlay for every image.
     */
    private fun getAIPhotoWorkSubAdapter(item: AIPhotoRecordEntity): AIPhotoWorkSubAdapter {
        val adapter = if (item.status == 1) {
            AIPhotoWorkSubAdapter(item.status, item.resultImage)
        } else {
            AIPhotoWorkSubAdapter(item.status, item.thumbImage)
        }
        // Sub-item child clicks come from ivResult. They open the preview only when the record is
        // finished, and do nothing for other statuses. position is the index inside resultImage,
        // so the preview opens at the tapped image; for example, tapping the third picture gives
        // index 2.
        adapter.setOnItemChildClickListener { _, _, position ->
            if (item.status == 1) {
                val args = Bundle()
                args.putStringArrayList("key_ai_photo_local_result_preview", item.resultImage)
                args.putInt("key_ai_photo_local_index", position)
                args.putInt("key_ai_photo_type", item.type)
                UserSession.startActivityWithBundle(ActivityUtils.getTopActivity(), MyAIPhotoWorkPreviewUI::class.java, args, true)
            }
        }
        return adapter
    }

    /**
     * Replaces every row whose requestId equals entity.requestId and redraws only those positions.
     * If nothing matches, nothing changes; if several rows match, they all receive the new entity.
     * Any exception during the scan is swallowed, so rows already replaced before the exception
     * stay replaced.
     */
    fun updateEntity(entity: AIPhotoRecordEntity) {
        try {
            data.forEachIndexed { index, temp ->
                if (entity.requestId == temp.requestId) {
                    data[index] = entity
                    notifyItemChanged(index)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds the whole row. The nested list gets a new adapter each time, then the status code
     * chooses the text, color and icon, and whether txtProgress is shown.
     */
    override fun convert(holder: BaseViewHolder, item: AIPhotoRecordEntity) {
        holder.setText(com.mobile.kadian.R.id.txtAIPhotoType, item.name)
        val txtGenTips = holder.getView<TextView>(com.mobile.kadian.R.id.txtGenTips)
        val txtProgress = holder.getView<TextView>(com.mobile.kadian.R.id.txtProgress)
        val rvAIPhoto = holder.getView<RecyclerView>(com.mobile.kadian.R.id.rvAIPhoto)
        rvAIPhoto.setupRecyclerView(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), getAIPhotoWorkSubAdapter(item))
        // Rows are recycled, so decorations added on earlier binds are removed first. Without
        // this, each rebind would stack another 10dp gap between images.
        while (rvAIPhoto.itemDecorationCount > 0) {
            rvAIPhoto.removeItemDecorationAt(0)
        }
        rvAIPhoto.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(10f), 0))
        // taskParam holds the create request as JSON. Only its retryNum is read, in the failure
        // branch below.
        val aiTaskInfo = GsonUtils.fromJson(item.taskParam, CreatePortraitReq::class.java)
        val aiType = item.type
        val status = item.status
        // The status codes are handled as follows. -1 shows the regenerate icon and the record's
        // msg. 0 is queued and 1 is finished. Any other code is a failure whose label depends on
        // the type and the retry count.
        when (status) {
            -1 -> {
                txtGenTips.text = ""
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_regenerate, 0)
                txtGenTips.setTextColor(Color.parseColor("#8B52FF"))
                txtProgress.visibility = View.VISIBLE
                txtProgress.text = item.msg
            }

            0 -> {
                txtGenTips.setTextColor(Color.parseColor("#B3FFFFFF"))
                txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_queue)
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.aiart_gener_running, 0, 0, 0)
                txtProgress.visibility = View.GONE
            }

            1 -> {
                txtGenTips.setTextColor(Color.parseColor("#8B52FF"))
                txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_dance_created)
                txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_success, 0)
                txtProgress.visibility = View.GONE
            }

            else -> {
                // Type 0 records with status 3 always offer regenerate. Otherwise regenerate shows
                // only while retryNum is above zero; for example, retryNum 0 falls back to the
                // plain failure text with no icon.
                val shouldShowRegenerate = if (item.status == 3 && aiType == 0) {
                    true
                } else {
                    aiTaskInfo.retryNum > 0
                }
                if (shouldShowRegenerate) {
                    txtGenTips.text = ""
                    txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_regenerate, 0)
                } else {
                    txtGenTips.text = context.getString(com.mobile.kadian.R.string.text_ai_photo_create_fail)
                    // Passing zero for every drawable clears any icon left on this recycled view
                    // by an earlier bind.
                    txtGenTips.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
                txtGenTips.setTextColor(Color.parseColor("#8B52FF"))
                txtProgress.visibility = View.VISIBLE
                // Type 0 shows the server's msg as it is. Other types map the status to fixed
                // strings: 2, 3 and 4 share the generic failure text, 5 uses the removed-content
                // text, and any other code uses the other-failure text.
                txtProgress.text = when (aiType) {
                    0 -> {
                        item.msg
                    }

                    else -> {
                        when (item.status) {
                            2 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                            3 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                            4 -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_failed)
                            5 -> context.getString(com.mobile.kadian.R.string.ai_removed_content)
                            else -> context.getString(com.mobile.kadian.R.string.ai_dance_status_content_other_failed)
                        }
                    }
                }
            }
        }
    }
}
