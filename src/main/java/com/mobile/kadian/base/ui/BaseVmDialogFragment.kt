/*
 * A dialog fragment base that finds its view model by reflection and sends that model's loading
 * events to showLoading and hideLoading. initView runs three steps in order: it creates the view
 * model, lets the subclass register its observers, then adds the default loading observers.
 */
package com.mobile.kadian.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base VM Dialog Fragment — extends [BaseDialogFragment]
 *
 */
abstract class BaseVmDialogFragment<VB : ViewBinding, VM : BaseViewModel> : BaseDialogFragment<VB>() {

    lateinit var mViewModel: VM

    open fun initViewModel() {
        val modelClass: Class<VM>
        val type = javaClass.genericSuperclass
        // Index 1 is VM in <VB, VM>. This works only when the concrete class names both types
        // directly in its supertype, not through another generic subclass.
        modelClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        mViewModel = ViewModelProvider(this).get(modelClass)
    }

    private fun registorDefUIChange() {
        mViewModel.loadingChange.showEvent().observeInFragment(this) { showLoading(it) }
        mViewModel.loadingChange.hideEvent().observeInFragment(this) { hideLoading() }
    }

    protected fun addLoadingObserve(vararg viewModels: BaseViewModel) {
        viewModels.forEach { vm ->
            vm.loadingChange.showEvent().observeInFragment(this) { showLoading(it) }
            vm.loadingChange.hideEvent().observeInFragment(this) { hideLoading() }
        }
    }

    abstract fun createObserver()

    override fun initView(view: View) {
        initViewModel()
        createObserver()
        registorDefUIChange()
    }
}
