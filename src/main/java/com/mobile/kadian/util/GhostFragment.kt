/*
 * Launches an activity for a result and passes that result to a callback. init must run before the
 * fragment attaches, because onAttach starts the activity with the stored intent and request code.
 * A matching result reaches the callback as the data for RESULT_OK and as null for any other
 * result code. Results with a different request code are ignored.
 */
package com.mobile.kadian.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class GhostFragment : Fragment() {

    // 定义变量，用于接收所有配置
    private var requestCode: Int = -1
    private var intent: Intent? = null
    private var callback: ((Intent?) -> Unit)? = null

    /**
     * 初始化：保存请求码、Intent 和回调，跳转在 onAttach 中执行
     */
    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    /**
     * 处理结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 验证 Request Code 是否匹配
        if (requestCode == this.requestCode) {
            // 组装结果：如果 resultCode 不是 OK，data 视为 null
            val result = if (resultCode == Activity.RESULT_OK) data else null

            // 回调结果
            callback?.invoke(result)
        }
    }
    /**
     * 处理延迟启动：Fragment 附着后再启动跳转
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 只有当 init() 设置了 intent 时，才执行跳转
        intent?.let {
            // Starting from this fragment makes the result arrive in its own onActivityResult.
            startActivityForResult(it, requestCode)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, reattaching this instance starts nothing until init runs again, and a late
        // result finds no callback.
        intent = null
        callback = null
    }
}
