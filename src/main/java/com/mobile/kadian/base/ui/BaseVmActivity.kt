/*
 * Looks up an activity's view model by reflection from its second type argument. It then sends
 * that model's loading events, and network-state events from the app-wide hub, into the activity.
 * initView must set mViewModel first, because the later observers read this lateinit field.
 */
package com.mobile.kadian.base.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.mobile.kadian.base.viewmodel.BaseViewModel
import app.analytics.LiveEventHub
import java.lang.reflect.ParameterizedType
import network.NetworkState

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActUI<VB>() {

    lateinit var mViewModel: VM

    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        // For class FooActivity : BaseVmActivity<FooBinding, FooViewModel>(), index 1 is
        // FooViewModel. The cast fails if the concrete class does not extend this base directly
        // with concrete type arguments.
        val modelClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        mViewModel = ViewModelProvider(this).get(modelClass)
    }

    private fun registerUiChange() {
        mViewModel.loadingChange.showEvent().observeInActivity(this) { msg ->
            showLoading(msg)
        }

        mViewModel.loadingChange.hideEvent().observeInActivity(this) {
            hideLoading()
        }
    }

    /**
     * Called when the network state changes. Does nothing by default.
     */
    open fun onNetworkStateChanged(netState: NetworkState) {}

    abstract fun createObserver()

    override fun initView() {
        initViewModel()
        registerUiChange()
        createObserver()
        LiveEventHub.getInstanceLazy().liveEvent
            .observeInActivity(this) { if (it is NetworkState) onNetworkStateChanged(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


}
