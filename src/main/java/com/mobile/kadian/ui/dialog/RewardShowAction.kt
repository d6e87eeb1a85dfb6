/*
 * Records the reward_show_make analytics event, mapping its id to its period, then invokes
 * DialogPro's rewarded-video reward callback.
 */
package com.mobile.kadian.ui.dialog

import com.mobile.kadian.App
import ki.AnalyticsEvent
import app.files.UmEventTracker

/**
 * 记录激励视频展示事件并获取奖励。
 */
internal class RewardShowAction(private val pro: DialogPro) : () -> Unit {
  override fun invoke() {
    val map: MutableMap<Any?, Any?> = HashMap()
    val id = AnalyticsEvent.reward_show_make.id
    map.put(id, AnalyticsEvent.reward_show_make.period)
    UmEventTracker.onEvent(App.getContext(), AnalyticsEvent.reward_show_make, map)
    // The event is logged before the reward callback runs, so tracking happens even if the
    // callback throws.
    pro.obtainRewardedVideoReward.invoke()
  }
}
