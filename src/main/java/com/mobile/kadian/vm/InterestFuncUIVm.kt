/*
 * Loads the function menu for a screen. homeMenu first publishes a loading UiState, then fetches
 * the menu on the IO dispatcher through ApiCall, and back on the main thread publishes either the
 * menu list or the error message into data.
 */
package com.mobile.kadian.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiCall
import app.network.ApiManager
import com.mobile.kadian.http.ApiResult
import com.mobile.kadian.http.bean.FuncMenuBean
import app.network.FaceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterestFuncUIVm(application: Application):
    BaseViewModel(application) {


    var data = MutableLiveData(UiState<List<FuncMenuBean>>())

    //网络api
    val api: FaceApi = ApiManager.getInstance().provideApi()


    /**
     * @Describe: 功能菜单
     */
    fun homeMenu(){
        // This uses setValue, which must run on the main thread, so homeMenu must be called from
        // it.
        data.value = UiState(loading = true)
        // 使用主线程调度，内部withContext(IO) 执行网络请求
        viewModelScope.launch(Dispatchers.Main) {
            var dataList: ApiResult<List<FuncMenuBean>>? = null
            withContext(Dispatchers.IO) {
                dataList = ApiCall.call {
                    ApiCall.handle(api.getFuncMenu())
                }
            }
            // If dataList is still null here, nothing is posted and observers keep the loading
            // state.
            dataList?.checkResult({
                // 成功：更新状态
                data.value = UiState(data = it)
            }, {
                // 失败：处理错误
                data.value = UiState(msg = it?.msg)
            })
        }
    }


}
