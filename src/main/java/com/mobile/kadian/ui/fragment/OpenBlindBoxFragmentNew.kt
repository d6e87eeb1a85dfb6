/*
 * Presents a blind box before it is opened: its template banner, its description and, for users
 * without support status, the chances left today. newInstance stores a BlindboxDetailBean under
 * BLINDBOX_KEY, and onViewCreated reads it back and logs an analytics show event each time the
 * view is created. A tap on select picture opens the host's image dialog when chances remain or
 * UserSession.isSupported() is true, and otherwise shows the create_fail error. The host registers
 * that dialog through onShowImageDialog before any tap.
 */
package com.mobile.kadian.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.databinding.FragmentOpenBlindBoxNewBinding
import com.mobile.kadian.http.bean.BlindboxDetailBean
import com.mobile.kadian.ui.BaseBindingFragment
import com.mobile.kadian.ui.adapter.ViewBindingSampleAdapter

import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ScreenUtils
import app.files.UmEventTracker

class OpenBlindBoxFragmentNew :
    BaseBindingFragment<FragmentOpenBlindBoxNewBinding, aiface.Presenter>() {


    companion object {
        const val AVAILABLETIMES = "available_times"
        const val BLINDBOX_KEY = "blindbox_key"
        fun newInstance(
            blindbox: BlindboxDetailBean
        ): OpenBlindBoxFragmentNew {
            val args = Bundle()
            args.putSerializable(BLINDBOX_KEY, blindbox)
            val fragment = OpenBlindBoxFragmentNew()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initView() {

    }

    private var blindBox: BlindboxDetailBean? = null
    override fun getViewContext(): FragmentActivity {
        return requireActivity()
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
            blindBox = it.getSerializable(BLINDBOX_KEY) as BlindboxDetailBean?
        }
        // The binding is read once here and passed into initBVP, which takes it as a parameter.
        val bindingCur = binding
        UmEventTracker.onEventNoMap(App.getContext(), AnalyticsEvent.blindbox_show)
        this.blindBox?.let {
            val tempList = it.template
            tempList?.let { item -> initBVP(bindingCur, item) }
            val data = it.blindbox
            data?.let { item ->
                bindingCur.tvDes.text = item.desc
            }

        }
        // Supported users get no count line, because their taps are allowed whatever the count. A
        // count of 2 reads "2 chance left today", and a missing blindbox part prints "null".
        if (!UserSession.isSupported()) {
            binding.tvMakeNum.setText(
                "${blindBox?.blindbox?.available_times} chance left today"
            )

        }

        binding.mTvSelectPic.setOnClickListener {
            val availableTimes = blindBox?.blindbox?.available_times
            // Either condition is enough, so a supported user with 0 chances still gets the
            // dialog.
            if (availableTimes!! > 0 || UserSession.isSupported()) {
                showImageDialog.invoke()
            } else {
                showError(getString(R.string.create_fail))
            }
        }
    }

    /**
     * Uses the same banner settings as the make screen: 200 ms interval and scroll, no margin, a
     * 50 dp reveal on both sides and auto play off. Nothing in this fragment turns auto play back
     * on.
     */
    private fun initBVP(
        binding: FragmentOpenBlindBoxNewBinding,
        imageList: List<AIFaceTemplateBean>
    ) {
        val mBanner = binding.bannerView
        mBanner.registerLifecycleObserver(this.lifecycle)
        mBanner.setAdapter(
            ViewBindingSampleAdapter(
                mBanner.getContext()
            )
        )
        mBanner.setInterval(200)

        mBanner.setAutoPlay(false)
        mBanner.setPageMargin(0)
        mBanner.setScrollDuration(200)
        mBanner.setRevealWidth(ScreenUtils.dp2px(50f), ScreenUtils.dp2px(50f))
        mBanner.setPageStyle(8)
        mBanner.create(imageList)
    }

    /**
     * lateinit, so onShowImageDialog must be called before the select-picture tap.
     */
    private lateinit var showImageDialog: () -> Unit

    fun onShowImageDialog(listener: () -> Unit) {
        showImageDialog = listener
    }

    private lateinit var selectImage: (String?) -> Unit
    private lateinit var takePicture: (String?, Bitmap?) -> Unit

}
