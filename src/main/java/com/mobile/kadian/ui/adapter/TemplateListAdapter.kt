/*
 * Shows VideoTemplateConcat entries as two-column template cards inflated from
 * adapter_ai_face_template through view binding. The adapter owns dataList: the addData overloads
 * insert items and send matching insert notifications, while setList replaces the contents without
 * notifying, so the caller must refresh afterwards. Each ViewHolder reads dataList,
 * isFromCollection and mOnItemClickListener from the enclosing adapter at bind time, so changes to
 * those reach a row only when it is rebound. Entry items get a fixed-ratio cover, and other items
 * size their cover from the wrapped AIFaceTemplateBean and show VIP, type and tag marks.
 */
package com.mobile.kadian.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.UserSession
import app.files.ImageLoader
import app.files.ScreenUtils
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.databinding.AdapterAiFaceTemplateBinding

class TemplateListAdapter(
    private val context: Activity,
    val dataList: MutableList<VideoTemplateConcat>
) : RecyclerView.Adapter<TemplateListAdapter.ViewHolder>() {

    /**
     * Read during binding: true shows the type label and hides the tag image.
     */
    var isFromCollection: Boolean = false

    /**
     * A click handler is set on the card only when this is non-null at bind time.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Every assignment, even of the same value, asks for a rebind of the last row.
     */
    var isLastItem: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(dataList.lastIndex)
        }

    fun addData(newData: Collection<VideoTemplateConcat>) {
        this.dataList.addAll(newData)
        // The new block starts at the old size, so 10 items plus 5 new ones notifies positions 10
        // to 14.
        notifyItemRangeInserted(this.dataList.size - newData.size, newData.size)
    }

    fun addData(@IntRange(from = 0) position: Int, data: VideoTemplateConcat) {
        dataList.add(position, data)
        notifyItemInserted(position)
        // When the insert takes the list from empty to one item, a full refresh follows the insert
        // notice.
        if (dataList.size == 1) {
            notifyDataSetChanged()
        }
    }

    fun addData(data: VideoTemplateConcat) {
        dataList.add(data)
        notifyItemInserted(dataList.size - 1)
        if (dataList.size == 1) {
            notifyDataSetChanged()
        }
    }

    // Registering a listener is currently a no-op.
    fun setOnItemClickListener(listener: OnItemClickListener?) {
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataList.
     */
    fun getItem(@IntRange(from = 0) position: Int): VideoTemplateConcat {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    fun setList(list: Collection<VideoTemplateConcat>?) {
        // For a different list, dataList is cleared and refilled, and a null or empty argument
        // leaves it empty.
        if (list !== dataList) {
            dataList.clear()
            if (!list.isNullOrEmpty()) {
                dataList.addAll(list)
            }
        } else {
            if (list.isNotEmpty()) {
                // When the argument is dataList itself, a copy is taken first, because clearing
                // dataList would also empty the source before addAll.
                val newList: List<*> = ArrayList<Any?>(list)
                dataList.clear()
                dataList.addAll(newList as MutableList<VideoTemplateConcat>)
            } else {
                dataList.clear()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves it to RecyclerView to attach the card.
        val binding =
            AdapterAiFaceTemplateBinding.bind(
                context.layoutInflater.inflate(
                    R.layout.adapter_ai_face_template,
                    parent,
                    false
                )
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(val binding: AdapterAiFaceTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            // Captures the listener as it is now, so a later change reaches this row only on its
            // next bind.
            val onItemClickListener = mOnItemClickListener

            val videoTemplateConcat: VideoTemplateConcat = this@TemplateListAdapter.dataList[position]

            if (videoTemplateConcat.isAnimeEntry || videoTemplateConcat.isAvatarEntry) {
                binding.templateCoverIv.visibility = View.VISIBLE
                binding.mLLTitle.visibility = View.GONE
                binding.mIvVipTag.visibility = View.GONE
                binding.mTvType.visibility = if (isFromCollection) View.VISIBLE else View.GONE

                val coverImageView = binding.templateCoverIv
                val params = coverImageView.layoutParams as ConstraintLayout.LayoutParams

                val w = (ScreenUtils.getScreenWidth() - 3 * ScreenUtils.dp2px(10f)) / 2
                // The width is MATCH_PARENT, so the card fills its column and w only feeds the
                // height: 495 px gives about 658.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = (w / 0.7522523f).toInt()
                coverImageView.layoutParams = params
            } else {
                val baseCellInfoBean: AIFaceTemplateBean = videoTemplateConcat.item

                binding.templateCoverIv.visibility = View.VISIBLE
                binding.mLLTitle.visibility = View.VISIBLE
                binding.mIvVipTag.visibility = View.GONE
                binding.mTvType.visibility = if (isFromCollection) View.VISIBLE else View.GONE

                // The VIP tag needs a VIP-only template, UserSession.isSupported() returning
                // false, and an item that is not a banner.
                if ((baseCellInfoBean.isVipUse && !UserSession.isSupported() && !baseCellInfoBean.isBanner)) {
                    binding.mIvVipTag.visibility = View.VISIBLE
                    binding.mIvVipTag.setImageResource(R.drawable.vip_tag)
                } else {
                    binding.mIvVipTag.visibility = View.GONE
                }

                if (baseCellInfoBean.cover_w != null && baseCellInfoBean.cover_h != null) {
                    // Sizing is skipped when either size is missing or equals the string "0.00",
                    // and those paths load the thumbnail into whatever layout params the recycled
                    // view holds.
                    if (baseCellInfoBean.cover_w != "0.00" && baseCellInfoBean.cover_h != "0.00") {
                        try {
                            val w = baseCellInfoBean.cover_w.toFloat()
                            val h = baseCellInfoBean.cover_h.toFloat()

                            val radio = w / h
                            val coverWidth = (ScreenUtils.getScreenWidth() - 3 * ScreenUtils.dp2px(10f)) / 2

                            // Example: a 720 × 1280 cover with coverWidth = 495 gives coverHeight = 495 / 0.5625 =
                            // 880 px.
                            val coverHeight = coverWidth / (radio)

                            val coverView = binding.templateCoverIv
                            val params = coverView.layoutParams as ConstraintLayout.LayoutParams
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = coverHeight.toInt()
                            coverView.layoutParams = params

                            ImageLoader.loadImageWithPlaceholders(
                                context,
                                baseCellInfoBean.thumbimage, binding.templateCoverIv
                            )
                        } catch (e: Exception) {
                            // A size that fails to parse ends up here, with the layout untouched
                            // and the thumbnail still loaded.
                            e.printStackTrace()
                            ImageLoader.loadImageWithPlaceholders(
                                context,
                                baseCellInfoBean.thumbimage, binding.templateCoverIv
                            )
                        }
                    } else {
                        ImageLoader.loadImageWithPlaceholders(
                            context,
                            baseCellInfoBean.thumbimage, binding.templateCoverIv
                        )
                    }
                } else {
                    ImageLoader.loadImageWithPlaceholders(
                        context,
                        baseCellInfoBean.thumbimage, binding.templateCoverIv
                    )
                }

                binding.templateNameTv.text = baseCellInfoBean.name
                // mid 0 and unknown values read single, 1 reads pic and 2 reads double.
                binding.mTvType.text = if (videoTemplateConcat.item.mid == 0) {
                    "single"
                } else if (videoTemplateConcat.item.mid == 1) {
                    "pic"
                } else if (videoTemplateConcat.item.mid == 2) {
                    "double"
                } else {
                    "single"
                }
                binding.mTvType.visibility = if (isFromCollection) View.VISIBLE else View.GONE
                binding.mIvTag.visibility = if (isFromCollection) View.GONE else View.VISIBLE

                val mTag = videoTemplateConcat.item.tag
                // Tags set the view's background, not its image, and resource 0 removes the
                // background for tags outside 1 to 3.
                when (mTag) {
                    1 -> {
                        binding.mIvTag.setBackgroundResource(R.drawable.new_tag)
                    }

                    2 -> {
                        binding.mIvTag.setBackgroundResource(R.drawable.hot_tag)
                    }

                    3 -> {
                        binding.mIvTag.setBackgroundResource(R.drawable.recommend_tag)
                    }

                    else -> {
                        binding.mIvTag.setBackgroundResource(0)
                    }
                }
            }

            onItemClickListener?.let { listener ->
                binding.root.setOnClickListener {
                    // position is the one captured at bind time, not the holder's current adapter
                    // position, so it can differ after items move without a rebind.
                    if (position == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    listener.onItemClick(binding.root, position)
                }
            }
        }
    }

    /**
     * Receives the card's root view and the position the card was bound at.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
