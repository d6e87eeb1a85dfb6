/*
 * A fragment that shows the chosen face image next to a randomly picked blind-box picture, with
 * buttons to change the picture or make the video. The host passes the face path in the arguments
 * under FACE_PATH and sets both actions through onMakeVideo and onShowImageDialog; the buttons
 * call these lambdas, which are lateinit.
 */
package com.mobile.kadian.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mobile.kadian.R
import com.mobile.kadian.databinding.FragmentMakeBlindBoxBinding
import com.mobile.kadian.ui.BaseBindingFragment

import app.files.ImageLoader

class MakeBlindboxFragment : BaseBindingFragment<FragmentMakeBlindBoxBinding, aiface.Presenter>() {

    /**
     * Read from the arguments in onViewCreated, defaulting to an empty string, and passed to
     * ImageLoader as "" when null.
     */
    private var mCurFacePath: String? = null
    private lateinit var makeVideo: () -> Unit   //生成视频
    private lateinit var showImageDialog: () -> Unit   //展示选择图片的弹窗

    /**
     * One of these six images is drawn at random each time the view is created.
     */
    private var someBlindBox = listOf(
        R.mipmap.ic_make_blindbox_1,
        R.mipmap.ic_make_blindbox_2,
        R.mipmap.ic_make_blindbox_3,
        R.mipmap.ic_make_blindbox_4,
        R.mipmap.ic_make_blindbox_5,
        R.mipmap.ic_make_blindbox_6
    )

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initView() {
    }

    fun onMakeVideo(listener:(() -> Unit)){
        this.makeVideo = listener
    }

    fun onShowImageDialog(listener:(() -> Unit)){
        this.showImageDialog = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { mCurFacePath = it.getString(FACE_PATH, "") }
        binding.mIvBlind.setImageResource(someBlindBox.random())
        ImageLoader.loadImage(requireContext(), mCurFacePath ?: "", binding.mImgPic)
        binding.mTvChangePic.setOnClickListener {
            showImageDialog.invoke()
        }
        binding.mTvMake.setOnClickListener {
            makeVideo.invoke()
        }
    }

    companion object{
        const val FACE_PATH = "face_path"
    }
}
