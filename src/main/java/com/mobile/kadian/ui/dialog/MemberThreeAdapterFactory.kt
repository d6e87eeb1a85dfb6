/*
 * Returns a new MemberThreeItemAdapter with its own empty mutable list on each call.
 */
package com.mobile.kadian.ui.dialog

import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter

/**
 * 工厂函数，用于创建和返回 MemberThreeItemAdapter 的实例。
 */
internal object MemberThreeAdapterFactory : () -> MemberThreeItemAdapter {
  override fun invoke(): MemberThreeItemAdapter = MemberThreeItemAdapter(mutableListOf())
}
