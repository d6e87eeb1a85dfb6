/*
 * Shows the chosen face photo above a side-scrolling banner of the blind box's templates, and
 * hands both button taps to callbacks supplied by the host. newInstance packs the face path and
 * BlindboxDetailBean into the arguments Bundle, and onViewCreated reads them back under the same
 * two keys before wiring the views. The host must register onMakeVideo and onShowImageDialog
 * before the user taps. It may call startLoop and stopLoop to run or halt the banner.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.databinding.FragmentMakeBlindBoxNewBinding
import com.mobile.kadian.http.bean.BlindboxDetailBean
import com.mobile.kadian.ui.BaseBindingFragment
import com.mobile.kadian.ui.adapter.ViewBindingSampleAdapter

import app.files.ImageLoader
import app.files.ScreenUtils

class MakeBlindboxFragmentNew :
    BaseBindingFragment<FragmentMakeBlindBoxNewBinding, aiface.Presenter>() {

    companion object {
        const val FACE_PATH = "face_path"
        const val BLINDBOX_KEY = "blindbox_key"
        /**
         * Either argument may be null; with a null bean, onViewCreated finds no template list and
         * never sets up the banner.
         */
        fun newInstance(
            facePath: String?,
            detailBean: BlindboxDetailBean?
        ): MakeBlindboxFragmentNew {
            val args = Bundle()
            args.putString(FACE_PATH, facePath)
            args.putSerializable(BLINDBOX_KEY, detailBean)
            val fragment = MakeBlindboxFragmentNew()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initView() {

    }

    /**
     * Filled from the arguments in onViewCreated; both stay null when the fragment was built
     * without arguments.
     */
    private var mCurFacePath: String? = null
    private var blindBox: BlindboxDetailBean? = null
    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    /**
     * Runs on a tap of the make area; being lateinit, it must be set through onMakeVideo before
     * that tap or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var makeVideo: () -> Unit
    fun onMakeVideo(listener: () -> Unit) {
        makeVideo = listener
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mCurFacePath = arguments?.getString(FACE_PATH, "")
            blindBox = it.getSerializable(BLINDBOX_KEY) as BlindboxDetailBean?
        }
        // Bundle.getString with a default already yields "" for a missing or null path, so this
        // fallback only matters when arguments itself was null.
        val mCurFacePath = this.mCurFacePath ?: ""
        ImageLoader.loadImage(
            requireContext(),
            mCurFacePath,
            binding.mImgPic
        )
        binding.mTvChangePic.setOnClickListener {
            showImageDialog.invoke()
        }
        binding.mLLMake.setOnClickListener {
           makeVideo.invoke()
        }

        val tempList = this.blindBox?.template
        tempList?.let { initBVP(it) }
    }


    /**
     * Turns on the auto play that initBVP leaves off and starts scrolling at once; any exception
     * is printed here rather than passed to the caller.
     */
    fun startLoop() {
        try {
            binding.bannerView.setAutoPlay(true)
            binding.bannerView.startLoopNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopLoop() {
        try {
            binding.bannerView.stopLoop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pages advance every 200 ms with a 200 ms scroll and no margin, with 50 dp of the
     * neighbouring pages shown on each side. The fragment lifecycle is handed to the banner to
     * observe.
     */
    private fun initBVP(imageList: List<AIFaceTemplateBean>) {
        val mBanner = binding.bannerView
        mBanner.registerLifecycleObserver(this.lifecycle)
        mBanner.setAdapter(
            ViewBindingSampleAdapter(
                mBanner.getContext()
            )
        )
        mBanner.setInterval(200)
        mBanner.setPageMargin(0)
        mBanner.setScrollDuration(200)

        mBanner.setAutoPlay(false)
        mBanner.setRevealWidth(ScreenUtils.dp2px(50f), ScreenUtils.dp2px(50f))
        mBanner.setPageStyle(8)
        mBanner.create(imageList)
    }

    //修改人物
    private lateinit var showImageDialog: () -> Unit

    /**
     * Stores the change-picture handler; showImageDialog is lateinit, so this must run before that
     * tap.
     */
    fun onShowImageDialog(listener: () -> Unit) {
        showImageDialog = listener
    }


}
