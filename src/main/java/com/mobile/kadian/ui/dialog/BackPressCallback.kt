/*
 * Lets a lambda decide whether a back press is consumed and passes presses it does not consume on
 * to the activity.
 */
package com.mobile.kadian.ui.dialog

import androidx.activity.OnBackPressedCallback

/**
 * 返回事件回调，用于拦截或传递返回事件。
 */
internal class BackPressCallback(
  private val onBackPressed: () -> Boolean,
  private val pro: DialogPro
) :
  OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    if (!onBackPressed.invoke()) {
      //如果不拦截，则将返回事件传递给上一级
      isEnabled = false
      pro.requireActivity().onBackPressedDispatcher.onBackPressed()
      isEnabled = true
    }
  }
}
