/*
 * Returns a new MemberFourItemAdapter with its own empty mutable list on each call.
 */
package com.mobile.kadian.ui.dialog

import com.mobile.kadian.ui.adapter.MemberFourItemAdapter

/**
 * 工厂函数，用于创建 MemberFourItemAdapter 的实例。
 */
internal object MemberFourAdapterFactory : () -> MemberFourItemAdapter {
  override fun invoke(): MemberFourItemAdapter = MemberFourItemAdapter(mutableListOf())
}
