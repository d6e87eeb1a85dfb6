/*
 * Lists video anime conversion records and styles each row by its status: 0, 1, or anything else.
 * Status 0 hides the action and shows the pending text with tag overlays over the source image.
 * Status 1 shows success, a re-upload action and the result image. Any other status shows the
 * failure reason and a retry action. The host tells retry from re-upload apart by the tapped
 * item's status.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import com.chad.library.adapter.base.module.LoadMoreModule

class VideoAnimeRecordAdapter : BaseQuickAdapter<VideoAnimeRecordBean, BaseViewHolder>(R.layout.item_video_anime_state), LoadMoreModule {
    init {
        // tvRetry is one view whose meaning depends on status, so the host's child-click listener
        // must check item.status.
        addChildClickViewIds(R.id.tvRetry)
    }
    override fun convert(
        holder: BaseViewHolder,
        item: VideoAnimeRecordBean
    ) {
        val tvState = holder.getView<AppCompatTextView>(R.id.tvState)
        val tvRetry = holder.getView<AppCompatTextView>(R.id.tvRetry)
        // Each branch sets tvRetry's visibility and tvState's color, text and icon, plus both tag
        // views and the image, so a recycled row keeps none of its old styling.
        when(item.status){
            0 ->{
                tvRetry.isVisible = false
                tvState.setTextColor(Color.parseColor("#B3FFFFFF"))
                tvState.text = context.getString(R.string.anime_in_page_desc)
                tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,0,0)
                holder.setVisible(R.id.ivTag,true)
                holder.setVisible(R.id.ivTagBackground,true)
                // Status 0 shows the uploaded source from link with the tag overlays visible.
                ImageLoader.loadImageWithPlaceholder(context,item.link,holder.getView<ImageView>(R.id.ivOriginImage))
            }
            1 ->{
                tvRetry.isVisible = true
                tvRetry.setTextColor(Color.parseColor("#8B52FF"))
                tvRetry.text = context.getString(R.string.validation_re_upload)
                tvRetry.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_upload_small_re_try,0)

                tvState.setTextColor(Color.parseColor("#4BD994"))
                tvState.text = "Successful"
                tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_upload_state_success,0,0,0)
                holder.setVisible(R.id.ivTag,false)
                holder.setVisible(R.id.ivTagBackground,false)
                // Status 1 shows res_link, the converted result, rather than the source link.
                ImageLoader.loadImageWithPlaceholder(context,item.res_link,holder.getView<ImageView>(R.id.ivOriginImage))
            }
            else ->{
                tvRetry.setVisibility(View.VISIBLE)
                tvRetry.setTextColor(Color.parseColor("#8B52FF"))
                tvRetry.setText(context.getString(R.string.retry))
                tvRetry.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                tvState.setTextColor(Color.parseColor("#FF3A47"))
                // TextUtils.isEmpty treats null as empty too, so a missing remark falls back to
                // the generic error text.
                tvState.text = if(TextUtils.isEmpty(item.remark)) context.getString(R.string.anime_error_content) else item.remark
                tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_state_faile,0,0,0)
                holder.setVisible(R.id.ivTag,false)
                holder.setVisible(R.id.ivTagBackground,false)
                ImageLoader.loadImageWithPlaceholder(context,item.link,holder.getView<ImageView>(R.id.ivOriginImage))
            }
        }
        // The creation time is shown the same way for every status.
        holder.setText(R.id.tvTime,item.created)

    }
}
