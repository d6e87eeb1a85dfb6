/*
 * Shows a fixed face-photo tip as a dialog fragment that closes on a tap.
 */
package com.mobile.kadian.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mobile.kadian.R

/**
 * One-time tip on which face photos work best (layout dialog_ai_face_tip); a tap anywhere
 * closes it.
 */
class DialogFaceTip : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_ai_face_tip, container, false)
        // The listener sits on the root view, so any tap that no child handles itself closes the
        // tip.
        view.setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog is showing, so only the layout's own drawing is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
