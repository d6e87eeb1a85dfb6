/*
 * Shows a reusable confirm dialog whose title, button texts, icon and click callbacks are stored
 * in plain fields. These fields are set through setters or the nested builder before the dialog is
 * shown. initView applies only the values that were set, so the layout defaults remain for a
 * missing title or confirm text. The cancel button is hidden unless cancel text was given. Each of
 * the three buttons runs its optional callback and then dismisses. Because nothing goes into
 * arguments, a recreated instance comes up with every field null.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.databinding.DialogConfirmDialogBinding

class DialogConfirmDiy : BaseDialogFragment<DialogConfirmDialogBinding>() {
    private var title: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null


    /**
     * Applied only when confirmText is also set, because the icon is handled inside the
     * confirmText branch.
     */
    private var confirmTextIcon: Int? = null

    private var onConfirmClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null
    private var onCloseClickListener: (() -> Unit)? = null


    /**
     * Reads the fields once when the view is built, so setters called after that do not change
     * what is on screen.
     */
    override fun initView(view: View) {
        title?.let {
            binding.tvTitle.text = it
        }

        cancelText?.let {
            binding.tvDelete.text = it
        }
        binding.tvDelete.visibility = if (cancelText != null) View.VISIBLE else View.GONE

        confirmText?.let {
            binding.tvUpload.text = it
            confirmTextIcon?.let { iconRes ->
                binding.tvUpload.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            }
        }

        binding.closeIv.setOnClickListener {
            // The callback runs before dismiss. With no listener set, the click only closes the
            // dialog.
            onCloseClickListener?.invoke()
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            onCancelClickListener?.invoke()
            dismiss()
        }

        binding.mLLUpload.setOnClickListener {
            onConfirmClickListener?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BasePop_style)
    }

    override fun lazyLoad() {
    }

    // Builder class to handle different dialog configurations
    class DialogConfirmDiyBuilder {
        /**
         * Each builder wraps a single instance. Calling build twice returns the same dialog, and
         * each with-call changes that dialog directly.
         */
        private val dialog = DialogConfirmDiy()

        fun withTitle(title: String): DialogConfirmDiyBuilder {
            dialog.setTitle(title)
            return this
        }

        fun withConfirmText(confirmText: String): DialogConfirmDiyBuilder {
            dialog.setConfirmText(confirmText)
            return this
        }

        fun withConfirmTextAndIcon(confirmText: String, @DrawableRes iconRes: Int): DialogConfirmDiyBuilder {
            dialog.setConfirmText(confirmText, iconRes)
            return this
        }

        fun withCancelText(cancelText: String): DialogConfirmDiyBuilder {
            dialog.setCancelText(cancelText)
            return this
        }

        fun withOnConfirmClickListener(listener: () -> Unit): DialogConfirmDiyBuilder {
            dialog.setOnConfirmClickListener(listener)
            return this
        }

        fun withOnCancelClickListener(listener: () -> Unit): DialogConfirmDiyBuilder {
            dialog.setOnCancelClickListener(listener)
            return this
        }

        /**
         * There is no builder method for the close listener. Callers set it with
         * setOnCloseClickListener on the built dialog.
         */
        fun build(): DialogConfirmDiy {
            return dialog
        }
    }

    // Setter methods
    fun setTitle(title: String) {
        this.title = title
    }

    fun setConfirmText(confirmText: String) {
        this.confirmText = confirmText
    }

    /**
     * Setting text and icon together is the only way to set confirmTextIcon.
     */
    fun setConfirmText(confirmText: String, @DrawableRes iconRes: Int) {
        this.confirmText = confirmText
        this.confirmTextIcon = iconRes
    }

    fun setCancelText(cancelText: String) {
        this.cancelText = cancelText
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        this.onConfirmClickListener = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        this.onCancelClickListener = listener
    }

    /**
     * Invoked by the close icon before it dismisses the dialog.
     */
    fun setOnCloseClickListener(listener: () -> Unit) {
        this.onCloseClickListener = listener
    }

    companion object {
    }
}
