/*
 * Renders one row per DIY template record, choosing the status label, its colour and icon, the pay
 * button, the cover image and the date from item.status. Status 0 or 2 uses the in-progress
 * layout, status 1 uses the to-be-paid layout with a visible pay button, and any other value uses
 * the failure layout. Each branch sets the pay visibility, the status drawables and the
 * tv_desc/tv_time visibility itself, because holders are recycled and a row must not inherit the
 * look of another status. Clicks on the pay view reach the owner through BaseQuickAdapter's
 * child-click listener.
 */
package com.mobile.kadian.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.AppConstants
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import app.task.TimeFormatter

class DiyTemplateRecordAdapter :
    BaseQuickAdapter<DiyTemplateRecordBean, BaseViewHolder>(R.layout.item_record) {

    init {
        // Registers the pay view for child-click callbacks. Only status 1 rows make this view
        // visible, so in practice only those rows raise this click.
        addChildClickViewIds(R.id.pay)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DiyTemplateRecordBean) {

        val tv_status = holder.getView<AppCompatTextView>(R.id.tv_status)
        val pay = holder.getView<AppCompatTextView>(R.id.pay)
        when (item.status) {

            0, 2 -> {
                pay.visibility = View.GONE
                tv_status.setTextColor(Color.parseColor("#B3FFFFFF"))
                tv_status.text = context.getString(R.string.in_progress)
                // Passing 0 for all four drawable ids clears any icon left on this holder by a
                // to-be-paid or failed row bound to it earlier.
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                holder.setVisible(R.id.tv_desc,true)
                holder.setVisible(R.id.tv_time,true)
                // The cover URL is the CDN base URL followed by the first entry of param.tr. When
                // that list is empty, no load is started.
                val replaceFaceData = item.param.tr
                if (replaceFaceData.isNotEmpty()) {
                    ImageLoader.loadImageWithPlaceholders(context,
                        AppConstants.cdnBaseUrl + replaceFaceData[0].toString(),
                        holder.getView(R.id.iv_cover)
                    )
                }
                // createtime is multiplied by 1000 before TimeFormatter formats it, so a value of
                // 5 is passed as 5000. Every branch applies the same scaling.
                holder.setText(R.id.tv_date, TimeFormatter.formatTime(item.createtime * 1000))

            }

            1 -> {
                pay.visibility = View.VISIBLE
                pay.setTextColor(Color.parseColor("#8B52FF"))
                pay.text = context.getString(R.string.pay)
                pay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.to_pay,
                    0
                )
                tv_status.setTextColor(Color.parseColor("#4BD994"))
                tv_status.text = context.getString(R.string.to_be_paid)
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.to_be_paid,
                    0,
                    0,
                    0
                )
                holder.setVisible(R.id.tv_desc,false)
                holder.setVisible(R.id.tv_time,false)

                // Unlike the other two branches, this one uses res_link[0] as a complete URL
                // without the CDN prefix.
                if (item.res_link.isNotEmpty()) {
                    ImageLoader.loadImageWithPlaceholders( context,
                        item.res_link[0],
                        holder.getView(R.id.iv_cover)
                    )
                }
                holder.setText(R.id.tv_date, TimeFormatter.formatTime(item.createtime * 1000))

            }

            else -> {

                // The pay view stays hidden on these rows, but its text, colour and drawable are
                // still reset.
                pay.visibility = View.GONE
                pay.setTextColor(Color.parseColor("#8B52FF"))
                pay.text = context.getString(R.string.gen_ing)
                pay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                tv_status.setTextColor(Color.parseColor("#FF3A47"))
                val replaceFaceBean = item.param
                val replaceFaceData = replaceFaceBean.tr
                val statusText = when(item.status){
                    2 -> context.getString(R.string.gen_failed)
                    3 -> context.getString(R.string.gen_failed)
                    4 -> context.getString(R.string.gen_failed)
                    5 -> context.getString(R.string.init_failed)
                    else -> context.getString(R.string.queue)
                }
                tv_status.text = item.remark
                // The failure icon sits at the start edge of the status text.
                tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.status_failed,
                    0,
                    0,
                    0
                )
                holder.setVisible(R.id.tv_desc,false)
                holder.setVisible(R.id.tv_time,false)
                // The cover is built the same way as in the in-progress branch, from the CDN base
                // plus the first param.tr entry.
                if (replaceFaceData.isNotEmpty()) {
                    ImageLoader.loadImageWithPlaceholders(context,
                        AppConstants.cdnBaseUrl + replaceFaceData[0].toString(),
                        holder.getView(R.id.iv_cover)
                    )
                }
                holder.setText(R.id.tv_date, TimeFormatter.formatTime(item.createtime * 1000))

            }

        }

    }

}
