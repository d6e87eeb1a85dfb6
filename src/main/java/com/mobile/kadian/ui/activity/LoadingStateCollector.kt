/*
 * Shows the member screen's loading dialog with an empty message, or dismisses it, depending on
 * the flag.
 */
package com.mobile.kadian.ui.activity

// 根据加载状态显示或隐藏加载框
class LoadingStateCollector(
    private val loading: Boolean,
    private val activity: MemberActivity
) {
    fun collect() {
        if (loading) activity.showLoading("") else activity.loadingComplete()
    }
}
