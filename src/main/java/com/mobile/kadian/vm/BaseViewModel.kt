/*
 * Base for the app's view models. It holds a LiveData for throwables, a helper that runs a suspend
 * block on the IO dispatcher, another that launches one in viewModelScope, and a state holder that
 * subclasses publish for their screens.
 */
package com.mobile.kadian.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  @Describe:  基础 ViewModel，提供协程启动方法与 LiveData
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val mException = MutableLiveData<Throwable>()

    /**
     * @Describe: 在IO线程执行
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> Unit){
        withContext(Dispatchers.IO){ block() }
    }

    /**
     * @Describe: 在 viewModelScope 中启动协程
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        // Coroutines started here are cancelled when the view model is cleared, so block must not
        // rely on finishing after the screen goes away.
        viewModelScope.launch {
            block()
        }
    }

    open class UiState<T>(
        private val loading:Boolean = false,
        private val success:Boolean = false,
        val data:T? = null,
        val msg:String? = null
    )
}
