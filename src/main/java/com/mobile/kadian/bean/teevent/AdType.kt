/*
 * Numbers the ad placements from 1 to 6, three interstitials and then three rewarded videos; there
 * is no 0.
 */
package com.mobile.kadian.bean.teevent

enum class AdType(val id: Int, val des: String) {
    Preview_interstitial(1, "预览插屏"),
    Create_interstitial(2, "制作插屏"),
    Hot_start_interstitial(3, "热启动插屏"),
    Accelerate_reward_video(4, "加速激励视频"),
    Save_reward_video(5, "保存激励视频"),
    Coin_reward_video(6, "金币激励视频")
}
