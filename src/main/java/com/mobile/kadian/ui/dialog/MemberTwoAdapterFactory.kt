/*
 * Returns a new MemberTwoItemAdapter with its own empty mutable list on each call.
 */
package com.mobile.kadian.ui.dialog

import com.mobile.kadian.ui.adapter.MemberTwoItemAdapter

/**
 * 实现成员项适配器的工厂类。
 */
internal object MemberTwoAdapterFactory : () -> MemberTwoItemAdapter {
  override fun invoke(): MemberTwoItemAdapter = MemberTwoItemAdapter(mutableListOf())
}
