/*
 * Base for bottom sheet fragments with view binding. onCreateView inflates VB through
 * BindingInflater and returns its root, and onDestroyView drops it. binding is therefore only
 * usable between those two calls.
 */
package com.mobile.kadian.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import aiface.Presenter
import binding.BindingInflater

/**
 * Simplifies the boilerplate code related to `ViewBinding` for `BottomSheetDialogFragment`.
 */
abstract class BaseBindingBottomSheetDialogFragment<VB : ViewBinding, P : Presenter> :
    BaseBottomSheetDialogFragment<P>() {

    private var _binding: VB? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws through !!.
     */
    val binding: VB get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BindingInflater.inflate(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }
}
