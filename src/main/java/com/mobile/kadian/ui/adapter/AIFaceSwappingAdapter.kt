/*
 * Binds VideoTemplateConcat items into item_makeup cards laid out as a two-column grid, with
 * load-more support. Each card's image width fills a column that is half the screen minus three
 * 10dp gaps. Anime and avatar entry items get a fixed-ratio image slot and return early. Every
 * other item sizes its image from cover_w/cover_h and then sets the VIP badge, name, mode label
 * and tag flag. The isFromCollection switch chooses whether the mode label or the tag flag is
 * shown.
 */
package com.mobile.kadian.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.core.UserSession
import app.db.local.LocalDaoProvider
import app.files.ImageLoader
import app.files.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.VideoTemplateConcat
import com.chad.library.adapter.base.module.LoadMoreModule
import widget.CenterCropDrawable
import com.bumptech.glide.load.resource.bitmap.FitCenter
import jp.wasabeef.glide.transformations.BlurTransformation

class AIFaceSwappingAdapter : BaseQuickAdapter<VideoTemplateConcat, BaseViewHolder>, LoadMoreModule {
    private var templateUnlockDao: LocalDaoProvider? = null
    /**
     * Set through setFromCollection. In convert it shows the mode label and hides the tag flag.
     */
    private var isFromCollection = false
    var lifecycleScope: LifecycleCoroutineScope? = null



    constructor(dataList: MutableList<VideoTemplateConcat>?) : super(R.layout.item_makeup, dataList) {
    }

    fun setTemplateUnlockDao(templateUnlockDao: LocalDaoProvider?) {
        this.templateUnlockDao = templateUnlockDao
    }

    fun setFromCollection(isFromCollection: Boolean) {
        this.isFromCollection = isFromCollection
    }

    /**
     * The position must be in 0 until data.size, or removeAt throws. After the removal, every
     * later row is rebound. Example: with 5 items, removing position 1 leaves 4, so rows 1 to 3
     * are refreshed. Removing the last item refreshes nothing.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        if (position < data.size) {
            notifyItemRangeChanged(position, data.size - position)
        }
    }

    private val blurCrop by lazy {
        BlurTransformation()
    }

    private val fitCenter = FitCenter()
    private val glidePlaceholderDrawable = CenterCropDrawable(App.instance.resources, R.drawable.placeholder)
    private var currentItem: VideoTemplateConcat? = null
    override fun convert(helper: BaseViewHolder, item: VideoTemplateConcat) {
        currentItem = item
        // Entry items hide the loading and VIP views, show the mode label only in collection mode,
        // and return before any image load or text binding.
        if (item.isAnimeEntry || item.isAvatarEntry) {
            helper.setGone(R.id.item_video_pic, false)
            helper.setGone(R.id.item_image_loading, true)
            helper.setGone(R.id.item_video_vip_use, true)
            helper.setVisible(R.id.item_select_num_text_view, isFromCollection)
            val imageView = helper.getView<ImageView>(R.id.item_video_pic)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Column width is the screen width minus three 10dp gaps, halved. For example, 1080px
            // with 10dp = 30px gives (1080 - 90) / 2 = 495.
            val width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10.0f) * 3) / 2
            // Entry cards use a fixed cover aspect ratio
            val height = width / 0.7522523f
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = height.toInt()
            imageView.layoutParams = layoutParams
            return
        }
        val temp = item.item
        helper.setGone(R.id.item_video_pic, false)
        helper.setGone(R.id.item_image_loading, false)
        // Banners and web items never show the badge. Other items show it only when they are
        // VIP-only and UserSession.isSupported() is false.
        if (temp.isBanner || temp.isWebUrl) {
            helper.setVisible(R.id.item_video_vip_use, false)
        } else if(temp.isVipUse && !UserSession.isSupported()) {
            helper.setVisible(R.id.item_video_vip_use, true)
            helper.setImageResource(R.id.item_video_vip_use, R.drawable.vip_icon_make)
        } else {
            helper.setVisible(R.id.item_video_vip_use, false)
        }
        // An explicit slot size is used only when both cover sizes are present and neither is the
        // exact string "0.00"; every other case loads the image unsized.
        if (temp.cover_w != null && temp.cover_h != null) {
            if (temp.cover_w != "0.00" && temp.cover_h != "0.00") {
                try {
                    val w = temp.cover_w!!.toFloat()
                    val h = temp.cover_h!!.toFloat()
                    val width =  (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10.0f) * 3) / 2
                    val image = helper.getView<ImageView>(R.id.item_video_pic)
                    val layoutParams = image.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The height keeps the cover's aspect ratio. Example: a 720x1280 cover in a
                    // 495px column gives ratio 0.5625 and height 880.
                    val finalHeight = width / (w / h)
                    layoutParams.height = finalHeight.toInt()
                    image.layoutParams = layoutParams


                    val finalWidth = width
                    // The computed width and height go to the loader, so the request matches the
                    // slot.
                    ImageLoader.loadImageWithSize(context, temp.thumbimage, helper.getView(R.id.item_video_pic), glidePlaceholderDrawable, glidePlaceholderDrawable, finalWidth.toInt(), finalHeight.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ImageLoader.loadImageWithPlaceholders(context, temp.thumbimage, helper.getView(R.id.item_video_pic), CenterCropDrawable(context.resources, R.drawable.placeholder), CenterCropDrawable(context.resources, R.drawable.placeholder))
                }
            } else {
                ImageLoader.loadImageWithPlaceholders(context, temp.thumbimage, helper.getView(R.id.item_video_pic), CenterCropDrawable(context.resources, R.drawable.placeholder), CenterCropDrawable(context.resources, R.drawable.placeholder))
            }
        } else {
            ImageLoader.loadImageWithPlaceholders(context, temp.thumbimage, helper.getView(R.id.item_video_pic), CenterCropDrawable(context.resources, R.drawable.placeholder), CenterCropDrawable(context.resources, R.drawable.placeholder))
        }

        helper.setText(R.id.item_video_name, temp.name)

        // mid 1 maps to "pic", 2 to "double", and any other value, including 0, to "single".
        var mIdTextView = "single"
        if (item.item.mid != 0) {
            mIdTextView = when (item.item.mid) {
                1 -> "pic"
                2 -> "double"
                else -> "single"
            }
        }
        helper.setText(R.id.item_select_num_text_view, mIdTextView)
        // The mode label shows only in collection mode and never on a banner, while the tag flag
        // shows only outside collection mode.
        val needShowType = isFromCollection && !temp.isBanner
        helper.setVisible(R.id.item_select_num_text_view, needShowType)
        helper.setVisible(R.id.item_select_flag_image_view, !isFromCollection)
        // Tags 1 to 3 pick a flag drawable. Any other tag sets resource 0, which clears the image,
        // so a recycled card does not keep an earlier flag.
        when (item.item.tag) {
            1 -> helper.setImageResource(R.id.item_select_flag_image_view, R.drawable.hot)
            2 -> helper.setImageResource(R.id.item_select_flag_image_view, R.drawable.new_icon)
            3 -> {
                helper.setImageResource(R.id.item_select_flag_image_view, R.drawable.xia)
            }

            else -> helper.setImageResource(R.id.item_select_flag_image_view, 0)
        }
    }

}
