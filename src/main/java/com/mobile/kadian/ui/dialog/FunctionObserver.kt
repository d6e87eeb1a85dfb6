/*
 * Wraps a plain function as a LiveData Observer. Equality and hash come from the wrapped function.
 */
package com.mobile.kadian.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 匿名观察者的实现，用于处理接收到的值。
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
  FunctionAdapter {

  override fun getFunctionDelegate() = function

  /**
   * Two wrappers around the same function compare equal, and hashCode below matches this rule.
   */
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode() = getFunctionDelegate().hashCode()

  override fun onChanged(t: Any?) = function.invoke(t)
}
