/*
 * Turns a loading flag into DialogPro calls: true shows loading with an empty message, and false
 * completes it.
 */
package com.mobile.kadian.ui.dialog

/**
 * 用于管理和收集加载状态的类。
 */
internal class LoadingStateCollector(private val pro: DialogPro) {
  fun collect(isLoading: Boolean) {
    if (isLoading) {
      pro.showLoading("")
    } else {
      pro.loadingComplete()
    }
  }
}
