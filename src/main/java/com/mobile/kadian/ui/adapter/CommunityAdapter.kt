/*
 * Shows one icon per community entry. The icon is picked by an exact, case-sensitive match of the
 * bean's name against four platform names.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.CommunityBean

class CommunityAdapter : BaseQuickAdapter<CommunityBean, BaseViewHolder>(R.layout.layout_item_community) {
    override fun convert(holder: BaseViewHolder, item: CommunityBean) {
        val sourceIcon = when (item.name) {
            "TikTok" -> R.mipmap.icon_tiktok_video
            "Discord" -> R.mipmap.icon_discord_video
            "Twitter" -> R.mipmap.icon_twitter_video
            "Instagram" -> R.mipmap.icon_instagram_video
            else -> 0
        }

        // An unmatched name gives 0, so the view is passed no drawable resource at all.
        holder.setImageResource(R.id.iv_img,sourceIcon)
    }
}
