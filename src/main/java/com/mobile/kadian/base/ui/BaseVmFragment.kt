/*
 * A fragment base that finds its view model by reflection from the second type argument and shows
 * or hides loading from that model's events. initView sets mViewModel before createObserver and
 * the default loading observers run, because both read the lateinit field.
 */
package com.mobile.kadian.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base VM Fragment — extends [BaseFragment]
 *
 */
abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB>() {

    lateinit var mViewModel: VM

    open fun initViewModel() {
        val modelClass: Class<VM>
        val type = javaClass.genericSuperclass
        modelClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // ViewModelProvider(this) scopes the model to this fragment rather than its activity. A
        // repeated lookup for the same owner returns the same instance.
        mViewModel = ViewModelProvider(this).get(modelClass)
    }

    private fun registorDefUIChange() {
        mViewModel.loadingChange.showEvent().observeInFragment(this) { showLoading(it) }
        mViewModel.loadingChange.hideEvent().observeInFragment(this) { hideLoading() }
    }

    /**
     * Adds show and hide observers for each extra view model passed, so any of them can drive this
     * fragment's loading dialog.
     */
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
