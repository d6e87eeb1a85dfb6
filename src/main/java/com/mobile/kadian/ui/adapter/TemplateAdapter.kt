/*
 * Binds AI face templates into two-column grid cards whose look depends on the kind of item and on
 * isFromCollection. Entry items (anime or avatar) get a fixed-ratio cover with the title and VIP
 * tag hidden. Other templates get a cover sized from the cover_w and cover_h strings, a VIP tag, a
 * name, and either a type label or a new, hot or recommend tag. setFromCollection only changes the
 * flag that later binds read, so rows already on screen update only after the caller notifies the
 * adapter.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.UserSession
import app.files.ImageLoader
import app.files.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean

class TemplateAdapter : BaseQuickAdapter<AIFaceTemplateBean, BaseViewHolder>(R.layout.adapter_ai_face_template) {
    /**
     * When true, cards show the mid-based type label in place of the tag image.
     */
    private var isFromCollection: Boolean = false

    fun setFromCollection(isFromCollection: Boolean) {
        this.isFromCollection = isFromCollection
    }

    override fun convert(helper: BaseViewHolder, item: AIFaceTemplateBean) {
        // 玩法入口或者Avatar入口，构造View 使用
        if (item.isAnimeEntry || item.isAvatarEntry) {
            helper.setGone(R.id.templateCoverIv, false)
            helper.setGone(R.id.mLLTitle, true)
            helper.setGone(R.id.mIvVipTag, true)
            helper.setVisible(R.id.mTvType, isFromCollection)

            val coverImageView = helper.getView<ImageView>(R.id.templateCoverIv)
            val params = coverImageView.layoutParams as ConstraintLayout.LayoutParams

            // Card width is the screen width minus three 10 dp gaps, halved: 1080 px with 30 px
            // per gap gives 495, and a height of 495 / 0.7522523 ≈ 658.
            val w = (ScreenUtils.getScreenWidth() - 3 * ScreenUtils.dp2px(10f)) / 2
            params.width = w.toInt()
            params.height = (w / 0.7522523f).toInt()
            coverImageView.layoutParams = params
        } else {
            helper.setGone(R.id.templateCoverIv, false)
            helper.setGone(R.id.mLLTitle, false)

            // Banners and web links never show the VIP tag, and other items show it only when they
            // are marked VIP and UserSession.isSupported() is false.
            if ((item.isBanner || item.isWebUrl)) {
                helper.setVisible(R.id.mIvVipTag, false)
            } else {
                if (item.isVipUse && !UserSession.isSupported()) {
                    helper.setVisible(R.id.mIvVipTag, true)
                    helper.setImageResource(R.id.mIvVipTag, R.drawable.vip_tag)
                } else {
                    helper.setVisible(R.id.mIvVipTag, false)
                }
            }

            // Cover sizing runs only when both sizes are present and neither is the literal
            // "0.00". Every other path loads the thumbnail and keeps whatever layout params the
            // recycled view already had.
            if (item.cover_w != null && item.cover_h != null) {
                if (item.cover_w != "0.00" && item.cover_h != "0.00") {
                    try {
                        val w = item.cover_w.toFloat()
                        val h = item.cover_h.toFloat()

                        // Example: a 1000 × 800 cover gives radio 1.25, so with coverWidth 495 the
                        // height becomes 396 px.
                        val radio = w / h
                        val coverWidth = (ScreenUtils.getScreenWidth() - 3 * ScreenUtils.dp2px(10f)) / 2

                        val coverView = helper.getView<ImageView>(R.id.templateCoverIv)
                        val params = coverView.layoutParams as ConstraintLayout.LayoutParams
                        params.width = coverWidth.toInt()
                        params.height = (coverWidth / (radio)).toInt()
                        coverView.layoutParams = params

                        ImageLoader.loadImageWithPlaceholders(
                            context, item.thumbimage,
                            helper.getView<ImageView>(R.id.templateCoverIv)
                        )
                    } catch (e: Exception) {
                        // A size string that is not a number throws on toFloat before the params
                        // change, so the thumbnail still loads without resizing.
                        e.printStackTrace()
                        ImageLoader.loadImageWithPlaceholders(
                            context, item.thumbimage,
                            helper.getView<ImageView>(R.id.templateCoverIv)
                        )
                    }
                } else {
                    ImageLoader.loadImageWithPlaceholders(
                        context, item.thumbimage,
                        helper.getView<ImageView>(R.id.templateCoverIv)
                    )
                }
            } else {
                ImageLoader.loadImageWithPlaceholders(
                    context, item.thumbimage,
                    helper.getView<ImageView>(R.id.templateCoverIv)
                )
            }

            helper.setText(
                R.id.templateNameTv,
                item.name
            )
            // mid 0 and any unknown value show single, 1 shows pic and 2 shows double.
            helper.setText(
                R.id.mTvType,
                if (item.mid == 0)
                    "single" else if (item.mid == 1) "pic" else if (item.mid == 2) {
                    "double"
                } else "single"
            )
            helper.setVisible(R.id.mTvType, isFromCollection)
            helper.setVisible(R.id.mIvTag, !isFromCollection)
            // Resource 0 in the else branch clears the tag image for any tag other than 1 to 3.
            when (item.tag) {
                1 -> {
                    helper.setImageResource(R.id.mIvTag, R.drawable.new_tag)
                }

                2 -> {
                    helper.setImageResource(R.id.mIvTag, R.drawable.hot_tag)
                }

                3 -> {
                    helper.setImageResource(R.id.mIvTag, R.drawable.recommend_tag)
                }

                else -> {
                    helper.setImageResource(R.id.mIvTag, 0)
                }
            }

        }
    }
}
