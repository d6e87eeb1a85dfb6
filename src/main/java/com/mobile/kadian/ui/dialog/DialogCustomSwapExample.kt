/*
 * Shows a dialog that pages through five example images, each with a title and subtitle, before an
 * upload step. A ViewPager2 shows the images. A small horizontal list draws one dot per entry from
 * each entry's select flag, and an IndicatorView is tied to the same pager. Each page change
 * updates mCurrentPos, moves the select flag, and refreshes the button and texts. The next button
 * advances the pager; on the last page it dismisses the dialog and runs the action given to
 * setUploadAction.
 */
package com.mobile.kadian.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.mobile.kadian.R
import com.mobile.kadian.bean.CustomSwapExampleBean
import com.mobile.kadian.databinding.DialogCustomSwapExampleBinding
import com.mobile.kadian.ui.BaseBindingDialogFragment
import com.zhpan.indicator.IndicatorView

import java.util.ArrayList

import app.files.ScreenUtils

import app.ai.contract.PlainView2

import aiface.SettingsPresenter

class DialogCustomSwapExample : BaseBindingDialogFragment<DialogCustomSwapExampleBinding, SettingsPresenter>(),
    PlainView2 {
    /**
     * Holder for one dot in the indicator list, inflated from item_swap_indicator.
     */
    inner class HorizontalRvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for one pager page, whose view is an ImageView built in code.
     */
    inner class HorizontalVpViewHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView)

    /**
     * Read by both adapters and the page callback; pager position i shows entry i.
     */
    private val mDatas: MutableList<CustomSwapExampleBean> = ArrayList()
    private var toUpload: (() -> Unit)? = null
    /**
     * Index of the shown page, kept in step by onPageSelected and read by the next button and by
     * changeUi.
     */
    private var mCurrentPos = 0


    override fun inject() {
        presenter = SettingsPresenter()
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity? = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding
        // The data is loaded before the adapters are attached, because both adapters size
        // themselves from mDatas.
        initData()
        initVp(binding)
        initRv(binding)

        binding.mIvClose.setOnClickListener { this.dismiss() }
        binding.mTvNext.setOnClickListener {
            // On the last page the button finishes the flow: it closes the dialog, then runs the
            // upload action.
            if (mCurrentPos == (mDatas.size - 1)) {
                this.dismissAllowingStateLoss()
                if (toUpload != null) {
                    toUpload?.let { it.invoke() }
                }
            } else {
                // Otherwise it steps forward: from index 2 of 5 the value becomes 3, and 3 % 5 is
                // 3. The last index is handled above, so the modulo does not wrap here, and
                // onPageSelected then writes the same index back.
                binding
                    .mVp.setCurrentItem(++mCurrentPos % mDatas.size, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (this.dialog != null) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
            val window = this.dialog!!.window
            val lp = window!!.attributes
            // The width is 85% of the screen, so 1080 pixels gives 918; the height is left
            // unchanged.
            val width: Double = ScreenUtils.getScreenWidth() * 0.85
            lp.width = width.toInt()
            this.dialog!!.window!!.attributes = lp
        }
    }

    private fun initRv(binding: DialogCustomSwapExampleBinding) {
        //指示器
        val indicatorView: IndicatorView = binding.indicatorView
        indicatorView.setSliderColor(Color.parseColor("#d9caf8"), Color.parseColor("#211d33"))
        indicatorView.setSliderWidth(indicatorView.getResources().getDimension(R.dimen.size_8dp))
        indicatorView.setSliderHeight(indicatorView.getResources().getDimension(R.dimen.size_8dp))
        indicatorView.setSlideMode(3)
        indicatorView.setIndicatorStyle(0)
        // The slider follows the pager directly; the dot list below is a separate indicator driven
        // by the select flags.
        indicatorView.setupWithViewPager(binding.mVp)


        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false)
        binding.mRvIndicator.setLayoutManager(layoutManager)
        binding.mRvIndicator.setAdapter(object : RecyclerView.Adapter<HorizontalRvViewHolder?>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalRvViewHolder {
                val view: View =
                    LayoutInflater.from(this@DialogCustomSwapExample.getContext()).inflate(R.layout.item_swap_indicator, null)
                return HorizontalRvViewHolder(view)
            }

            // A dot is dark blue when its entry is selected and gray otherwise, so the list
            // mirrors the last selectPosition call.
            override fun onBindViewHolder(holder: HorizontalRvViewHolder, position: Int) {
                val select: Boolean = mDatas.get(position).select
                val imageView: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_indicator)
                if (select) {
                    imageView.setImageResource(R.drawable.icon_indicator_darkblue)
                } else {
                    imageView.setImageResource(R.drawable.ic_indicator_gray)
                }
            }

            override fun getItemCount(): Int {
                return mDatas.size
            }
        })
    }

    private fun initVp(binding: DialogCustomSwapExampleBinding) {
        binding.mVp.setAdapter(object : RecyclerView.Adapter<HorizontalVpViewHolder?>() {
            override fun getItemCount(): Int {
                return mDatas.size
            }

            override fun onBindViewHolder(holder: HorizontalVpViewHolder, position: Int) {
                val imageView = holder.itemView as ImageView
                imageView.setImageResource(mDatas.get(position).image)
            }

            // Each page matches the pager's size, because ViewPager2 requires pages to fill it.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalVpViewHolder {
                val imgaView = ImageView(this@DialogCustomSwapExample.getContext())
                imgaView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                return HorizontalVpViewHolder(imgaView)
            }
        })
        // Each page change, whether by swipe or by the next button, syncs the index, the dots and
        // the texts.
        binding.mVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrentPos = position
                selectPosition(position)
                changeUi()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // All flags are cleared so that exactly one entry ends up selected. The whole dot list is
        // then redrawn, since both the old and the new row have changed.
        for (item in mDatas) {
            item.select = false
        }
        mDatas.get(position).select = true
        binding.mRvIndicator.getAdapter()?.notifyDataSetChanged()
    }

    private fun changeUi() {
        // The last page switches the button to the generate text and its colours; earlier pages
        // show the next text.
        if (mCurrentPos == (mDatas.size - 1)) {
            binding.mTvNext.setText(getString(R.string.start_generate))
            binding.mTvNext.setTextColor(Color.parseColor("#F2F2F2"))
            binding.mTvNext.setBackgroundResource(R.drawable.bg_100header_139138fe)
        } else {
            binding.mTvNext.setText(getString(R.string.next))
            binding.mTvNext.setTextColor(Color.parseColor("#211D33"))
            binding.mTvNext.setBackgroundResource(R.drawable.bg_100_d9caf8)
        }

        // The title and subtitle always come from the entry at mCurrentPos.
        binding.mTvTitle.setText(mDatas.get(mCurrentPos).title)
        binding.mTvDes.setText(mDatas.get(mCurrentPos).subTitle)
    }


    private fun initData() {
        // Cleared first so a repeated call does not duplicate the five entries; only the first
        // entry starts selected, matching the pager's opening page.
        mDatas.clear()
        mDatas.add(
            CustomSwapExampleBean(
                getString(R.string.str_material_example),
                "画面只有一个人物，且面部清晰，不被遮挡",
                R.mipmap.icon_standard1,
                true
            )
        )
        mDatas.add(
            CustomSwapExampleBean(
                getString(R.string.str_full_body_shot),
                "确保面部更清晰",
                R.mipmap.icon_standard2,
                false
            )
        )
        mDatas.add(
            CustomSwapExampleBean(
                getString(R.string.str_with_pet),
                "画面里不要出现宠物，以免误识别出多个面部",
                R.mipmap.icon_standard4,
                false
            )
        )
        mDatas.add(
            CustomSwapExampleBean(
                getString(R.string.str_multiple_faces),
                "画面里仅能出现一个人物",
                R.mipmap.icon_standard3,
                false
            )
        )
        mDatas.add(
            CustomSwapExampleBean(
                getString(R.string.str_masked_faces),
                "带饰品、摆pose都不要遮挡面部",
                R.mipmap.icon_standard5,
                false
            )
        )
    }

    /**
     * Registers the action run after the last page's button closes the dialog; null clears it.
     */
    fun setUploadAction(toUpload: (() -> Unit)?) {
        this.toUpload = toUpload
    }
}
