/*
 * Shows how many creations are left today. A tap on select picture opens the host's image dialog
 * only while that count is above zero. The count comes from the arguments Bundle under
 * AVAILABLETIMES, and the host must register the dialog through onShowImageDialog before the tap.
 */
package com.mobile.kadian.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.mobile.kadian.R
import com.mobile.kadian.databinding.FragmentOpenBlindBoxBinding
import com.mobile.kadian.ui.BaseBindingFragment

class OpenBlindBoxFragment : BaseBindingFragment<FragmentOpenBlindBoxBinding, aiface.Presenter>() {


    companion object {
        const val AVAILABLETIMES = "available_times"

    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initView() {

    }

    /**
     * Stays 0 when there are no arguments or no value under AVAILABLETIMES, so a tap then shows
     * the create_fail error.
     */
    private var availableTimes: Int = 0

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            availableTimes = arguments?.getInt(AVAILABLETIMES, 0) ?: 0
        }
        binding.tvMakeNum.setText(
            "$availableTimes chance left today"
        )
        binding.mTvSelectPic.setOnClickListener {
            if (availableTimes > 0) {
                showImageDialog.invoke()
            } else {
                showError(getString(R.string.create_fail))
            }
        }
    }

    private lateinit var showImageDialog: () -> Unit

    fun onShowImageDialog(listener: () -> Unit) {
        showImageDialog = listener
    }

    private lateinit var selectImage: (String?) -> Unit
    private lateinit var takePicture: (String?, Bitmap?) -> Unit

}
