/*
 * Renders a list of topics, each a row with its name and a nested horizontal list of template
 * thumbnails. The outer adapter binds the name and builds a fresh inner TopicListItemAdapter over
 * the topic's templates for every row it binds. Tapping a thumbnail packs that template's ids into
 * a Bundle and starts AIFaceCommonTemplatePreviewActivity. Taps on the row root are handed to the
 * host's child-click listener.
 */
package com.mobile.kadian.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import app.files.ImageLoader
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.chad.library.adapter.base.module.LoadMoreModule

class TopicAdapter : BaseQuickAdapter<BannerInfoBean, BaseViewHolder>(R.layout.item_topic), LoadMoreModule {

    init {
        // Registering clRoot makes BaseQuickAdapter route taps on that view to the child-click
        // listener set by the host, separate from the inner thumbnail clicks.
        addChildClickViewIds(R.id.clRoot)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BannerInfoBean
    ) {
        with(holder){
            setText(R.id.tv_topic_name, item.name)
        }
        // A new inner adapter and layout manager are built on each bind, so a recycled row always
        // shows only this item's templates, never the previous row's.
        val topicAdapter = TopicListItemAdapter(item.template)
        holder.getView<RecyclerView>(R.id.rvTopicTemplate).setupRecyclerView(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            topicAdapter
        )
        topicAdapter.setOnItemClickListener { _, _, pos ->
            val itemBean = topicAdapter.data[pos]
            val autoParam = AIFaceCommonTemplatePreviewActivity.AutoFetchParam().apply {
                page = itemBean.tid
                endIndex = itemBean.mid
                pageSize = itemBean.log_id
            }
            val bundle = Bundle()
            bundle.putSerializable("auto_fetch", autoParam)
            // swap_type carries mid again, alongside the AutoFetchParam stored under auto_fetch.
            bundle.putInt("swap_type", itemBean.mid)
            // The cast needs the adapter's context to be an Activity; any other context throws
            // ClassCastException when a thumbnail is tapped.
            UserSession.startActivityWithBundle(context as Activity, AIFaceCommonTemplatePreviewActivity::class.java, bundle, true)
        }

    }

    inner class TopicListItemAdapter(
        data: List<AIFaceTemplateBean>
    ) : BaseQuickAdapter<AIFaceTemplateBean, BaseViewHolder>(R.layout.item_topic_template, data.toMutableList()) {

        override fun convert(
            holder: BaseViewHolder,
            item: AIFaceTemplateBean
        ) {
            val imageView = holder.getView<AppCompatImageView>(R.id.ivImage)
            ImageLoader.loadImageWithPlaceholder(context, item.thumbimage, holder.getView<ImageView>(R.id.ivImage))
        }
    }

}
