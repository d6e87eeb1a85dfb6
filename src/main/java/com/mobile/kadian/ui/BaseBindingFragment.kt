/*
 * Base for fragments with view binding. onCreateView calls initInject and then inflates VB through
 * BindingInflater, and onDestroyView clears it. binding is valid only while the view exists.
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
 * Simplifies the boilerplate code related to `ViewBinding` for `Fragment`.
 */
abstract class BaseBindingFragment<VB : ViewBinding, P : Presenter> : BaseFragment<P>() {

    private var _binding: VB? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before the binding is inflated.
        initInject()
        _binding = BindingInflater.inflate(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
