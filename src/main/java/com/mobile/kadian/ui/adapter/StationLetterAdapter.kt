/*
 * Lists station letters with their title and creation date, marks each one as unread or read, and
 * dims the read ones. LoadMoreModule supplies the paging footer.
 */
package com.mobile.kadian.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.StationLetterRespItem

class StationLetterAdapter(
    data: MutableList<StationLetterRespItem>
) : BaseQuickAdapter<StationLetterRespItem, BaseViewHolder>(R.layout.item_station_letter, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StationLetterRespItem) {
        val title = holder.getView<TextView>(R.id.tv_title)
        val date = holder.getView<TextView>(R.id.tv_date)

        holder.setText(R.id.tv_title, item.title)
        // Status 0 is labelled UnRead, and every other status is labelled Read.
        holder.setText(R.id.tv_date, item.created + if (item.status == 0) "• UnRead" else "• Read")

        // Only status 1 dims to 30 % opacity, so a status other than 0 or 1 is labelled Read but
        // stays at full opacity.
        title.alpha = if (item.status == 1) {
            0.3f
        } else {
            1f
        }
        date.alpha = if (item.status == 1) {
            0.3f
        } else {
            1f
        }
    }
}
