/*
 * Shows result images full-screen in a swipeable pager with a slider indicator, starting at a
 * given index. obtainData takes the image list and start position from the saved bundle or the
 * launching intent. initView hands the list to an inner RecyclerView adapter and jumps to that
 * position, and onSaveInstanceState stores both back. Each page loads its image's m URL with Coil.
 * Every presenter-contract callback is left empty here.
 */
package com.mobile.kadian.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import aiface.MergedGoldData
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.databinding.ActivityAiPhotoResultPreviewBinding
import com.mobile.kadian.http.bean.AiPhotoModelListBean
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.ResImage
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.mvp.presenter.AIPhotoPresenter
import com.mobile.kadian.base.bean.AiPhotoListState

class AiPhotoResultPreviewActivity :
    BaseMvpActivity<ActivityAiPhotoResultPreviewBinding, PortraitView, PhotoView2>(),
    PortraitView {

    /**
     * initView dereferences this with !!, so it must be set before initView runs; obtainData
     * returns false when it is null.
     */
    private var resImages: ArrayList<ResImage>? = null

    /**
     * Set only in obtainData; swiping does not change it, so a recreated screen reopens at the
     * index first passed in.
     */
    private var curPosition: Int = 0

    companion object {
        const val KEY_RESULT_IMAGE: String = "key_result_image"
        const val KEY_IMAGE_POSITION: String = "key_image_position"
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        val viewBinding = binding
        viewBinding.title.titleBackIv.setOnClickListener {
            finish()
        }

        // The adapter gets the same list instance; passing false jumps straight to the page
        // without a scroll animation.
        viewBinding.vp.adapter = ImageAdapter(resImages!!)
        viewBinding.vp.setCurrentItem(curPosition, false)

        // Grey inactive and purple active sliders, each 8dp wide and 4dp high. setupWithViewPager
        // links the indicator to the pager so it follows the page count and the current page.
        viewBinding.indicatorView.apply {
            setSliderColor(Color.parseColor("#868993"), Color.parseColor("#8B52FF"))
            setSliderWidth(resources.getDimension(R.dimen.dp_8))
            setSliderHeight(resources.getDimension(R.dimen.dp_4))
            setSlideMode(3)
            setIndicatorStyle(0)
            setupWithViewPager(viewBinding.vp)
        }
    }

    /**
     * Same order as the result screen: the bundle is used when present, otherwise the intent. The
     * position defaults to 0 if absent.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        resImages =
            if (bundle != null) bundle.getSerializable(KEY_RESULT_IMAGE) as ArrayList<ResImage>?
            else intent.getSerializableExtra(KEY_RESULT_IMAGE) as ArrayList<ResImage>?
        curPosition = bundle?.getInt(KEY_IMAGE_POSITION, 0)
            ?: intent.getIntExtra(KEY_IMAGE_POSITION, 0)
        return resImages != null
    }

    /**
     * Saves the list and the starting index under the keys obtainData reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_RESULT_IMAGE, resImages)
        outState.putInt(KEY_IMAGE_POSITION, curPosition)
    }

    override fun createPresenter(): PhotoView2 {
        return AIPhotoPresenter()
    }

    override fun aiPhotoMaterial(imageItems: AiPhotoListState<*>, banner: Banner?) {
    }

    override fun aiPhotoModelList(models: AiPhotoModelListBean, isMoreModel: Boolean) {
    }

    override fun createPortraitTask() {}

    override fun createTxReals() {}

    override fun delModel() {}

    override fun getAiPhotoRecordList(banners: AiPhotoListState<*>) {}

    override fun getGoldNum(bean: CurrentGoldBean, isStore: Boolean) {}

    override fun mergeGoldAndFreeNum(mergedData: MergedGoldData, isStore: Boolean) {}

    fun countPreview(count: AICountResultBean) {}

    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {}

    override fun getUserInfo(userBean: UserBean) {
    }

    override fun getLocalCameraFace(result: List<CameraFaceBean>) {
    }

    override fun saveSuccess() {
    }

    override fun start() {
    }

    /**
     * One page per ResImage, each inflated from item_result_preview_image, which must contain a
     * view with id imageView.
     */
    inner class ImageAdapter(private val imageList: ArrayList<ResImage>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_result_preview_image, parent, false)
            return ImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val imageView: ImageView = itemView.findViewById(R.id.imageView)

            /**
             * Reads m at the bound position and enqueues an asynchronous Coil request that sets
             * the loaded image on imageView when it finishes. Every bind starts a new request for
             * the holder's ImageView.
             */
            fun bind(position: Int) {
                val imageUrl = imageList[position].m
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                        .build()
                )
            }

            /**
             * Gives callers direct access to this page's ImageView.
             */
            fun getImageView(): ImageView {
                return imageView
            }
        }
    }
}
