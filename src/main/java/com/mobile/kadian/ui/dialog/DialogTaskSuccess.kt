/*
 * A success dialog built on a view-binding base class. Its close and confirm views each run an
 * optional callback and then dismiss. Texts, an icon and listeners are stored through setters
 * before the dialog is shown. TaskSuccessBuilder wraps one instance and forwards the confirm
 * listener to it.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.View
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogTaskSuccessBinding

class DialogTaskSuccess : BaseDialogFragment<DialogTaskSuccessBinding>() {
    
    private var title: String? = null
    private var confirmText: String? = null
    private var confirmTextIcon: Int? = null
    private var cancelText: String? = null
    
    private var onConfirmClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null
    private var onCloseClickListener: (() -> Unit)? = null
    
    /**
     * The callbacks are read when a click happens, not when it is bound, so listeners set after
     * initView still take effect.
     */
    override fun initView(view: View) {
        binding.apply {
            // 设置关闭按钮点击
            ivClose.setOnClickListener {
                // The callback runs before dismiss, so it sees the dialog still attached.
                onCloseClickListener?.invoke()
                dismiss()
            }
            // 设置确认按钮点击
            viewWork.setOnClickListener {
                onConfirmClickListener?.invoke()
                dismiss()
            }
        }
    }
    
    /**
     * Left empty; all view setup happens in initView.
     */
    override fun lazyLoad() {
    }
    
    companion object
    
    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        this.title = title
    }
    
    /**
     * 设置确认按钮文本
     */
    fun setConfirmText(confirmText: String) {
        this.confirmText = confirmText
    }
    
    /**
     * 设置确认按钮文本和图标
     */
    fun setConfirmText(confirmText: String, icon: Int) {
        this.confirmText = confirmText
        this.confirmTextIcon = icon
    }
    
    /**
     * 设置取消按钮文本
     */
    fun setCancelText(cancelText: String) {
        this.cancelText = cancelText
    }
    
    /**
     * 设置确认按钮点击监听
     */
    fun setOnConfirmClickListener(listener: () -> Unit) {
        this.onConfirmClickListener = listener
    }
    
    /**
     * 设置取消按钮点击监听
     */
    fun setOnCancelClickListener(listener: () -> Unit) {
        this.onCancelClickListener = listener
    }
    
    /**
     * 设置关闭按钮点击监听
     */
    fun setOnCloseClickListener(listener: () -> Unit) {
        this.onCloseClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies a no-title dialog style from the app's theme resources.
        super.onCreate(savedInstanceState)
        // 可以设置 Dialog 样式
        setStyle(STYLE_NO_TITLE, R.style.WeChatBindDialogTheme)
    }
    
    class TaskSuccessBuilder {
        /**
         * Each builder owns exactly one dialog: build returns that same instance every time, so
         * calling it twice gives one shared dialog.
         */
        private val dialog = DialogTaskSuccess()
        
        fun build(): DialogTaskSuccess {
            return dialog
        }
        
        /**
         * Returns the builder itself so calls can be chained before build.
         */
        fun withConfirmClickListener(listener: () -> Unit): TaskSuccessBuilder {
            dialog.setOnConfirmClickListener(listener)
            return this
        }
    }
}
