/*
 * Shows a failure message in a dialog fragment. The message travels in the arguments bundle, so it
 * survives the fragment being recreated.
 */
package com.mobile.kadian.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mobile.kadian.databinding.DialogFaceCheckFailedBinding

/**
 * Tells the user that face detection failed on the chosen photo, with the reason as content;
 * the done button closes it.
 */
class DialogCheckFaceFiled : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFaceCheckFailedBinding.inflate(inflater, container, false)
        // A null or absent message keeps the layout's own text in content.
        arguments?.getString(KEY_MSG)?.let { binding.content.text = it }
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where a plain dismiss would throw.
        binding.btnDone.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background lets only the layout's own shape show, without the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private const val KEY_MSG = "msg"

        @JvmStatic
        fun newInstance(msg: String?): DialogCheckFaceFiled = DialogCheckFaceFiled().apply {
            arguments = Bundle().apply { putString(KEY_MSG, msg) }
        }
    }
}
