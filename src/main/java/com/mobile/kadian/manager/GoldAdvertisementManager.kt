package com.mobile.kadian.manager

import com.blankj.utilcode.util.SPUtils
import com.orhanobut.logger.Logger

import java.util.Calendar

class GoldAdvertisementManager {
    /**
     * The ad and swap counters key on the day of the month (1..31). The stored default of 0 never
     * matches, so a fresh install starts at a new day with a count of 0.
     */
    var dailyAdLimit = 2
    var dailyVipCustomFreeLimit = 3 //default limit for vip customSwapping

    companion object {
        @Volatile
        private var instance: GoldAdvertisementManager? = null

        fun getInstance(): GoldAdvertisementManager {
            // Double-checked locking on the @Volatile field means concurrent first calls share one
            // instance.
            return instance ?: synchronized(this) {
                instance ?: GoldAdvertisementManager().also { instance = it }
            }
        }
    }

    fun getNumOfAdsWatchedToday(): Int {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastWatchedDate = SPUtils.getInstance().getInt("lastWatchedDate", 0)
        val numOfAdsWatchedToday = SPUtils.getInstance().getInt("numOfAdsWatchedToday", 0)

        return if (lastWatchedDate == today) {
            numOfAdsWatchedToday
        } else {
            0 // Return 0 if it's a new day
        }
    }

    /**
     * This method never writes preferences. The caller receives the count before this ad and
     * today's day, and is expected to persist them under the same keys.
     */
    fun incrementAdsWatched(watchAdAction:(totalAdsWatched: Int, today:Int)->Unit, watchAdLimit:()->Unit) {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastWatchedDate = SPUtils.getInstance().getInt("lastWatchedDate", 0)
        var numOfAdsWatchedToday = SPUtils.getInstance().getInt("numOfAdsWatchedToday", 0)

        if (lastWatchedDate != today) {
            numOfAdsWatchedToday = 0 // Reset the count for a new day
        }

        if (numOfAdsWatchedToday < dailyAdLimit) {
            watchAdAction(numOfAdsWatchedToday, today)
            Logger.wtf("Watched an ad. Total watched today: $numOfAdsWatchedToday")
        } else {
            watchAdLimit()
            Logger.wtf("Daily ad limit reached. Cannot watch more ads today.")
        }
    }

    fun getNumOfCustomSwapToday(): Int {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastCustomSwapDate = SPUtils.getInstance().getInt("lastCustomSwap", 0)
        val numOfCustomSwapToday = SPUtils.getInstance().getInt("numOfCustomSwapToday", 0)

        return if (lastCustomSwapDate == today) {
            numOfCustomSwapToday
        } else {
            0 // Return 0 if it's a new day
        }
    }

    /**
     * Falls back to dailyVipCustomFreeLimit (3) until a limit has been stored.
     */
    var dailyNumOfCustomSwapLimit: Int
        get() = SPUtils.getInstance().getInt(
            "DailyNumOfCustomSwapLimit",
            dailyVipCustomFreeLimit
        )
        set(limit) {
            SPUtils.getInstance().put("DailyNumOfCustomSwapLimit", limit)
        }

    fun getDailyNumOfCustomSwapBalance(): Int {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastCustomSwapDate = SPUtils.getInstance().getInt("lastCustomSwap", 0)
        val numOfCustomSwapToday = SPUtils.getInstance().getInt("numOfCustomSwapToday", 0)
        // For example, with a limit of 3 and 1 swap recorded today, the balance is 2. If the limit
        // is lowered below the amount already used, the balance can be negative.
        val currentUserConsumedAmount =
            if (lastCustomSwapDate == today) numOfCustomSwapToday else 0
        return dailyNumOfCustomSwapLimit - currentUserConsumedAmount
    }

    /**
     * Increments the count of custom swaps for the current day.
     *
     * This function checks the last date a custom swap was performed and compares it
     * with the current date. If the current date is different from the last custom
     * swap date, it resets the count of custom swaps for the current date.
     * Then, if the daily limit is not yet reached, it increments the count of custom
     * swaps for the current date and saves it in the shared preferences; otherwise
     * it only logs that the limit is reached.
     */
    fun incrementCustomSwap() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val lastCustomSwapDate = SPUtils.getInstance().getInt("lastCustomSwap", 0)
        var numOfCustomSwapToday = SPUtils.getInstance().getInt("numOfCustomSwapToday", 0)

        if (lastCustomSwapDate != today) {
            numOfCustomSwapToday = 0 // Reset the count for a new day
        }

        // At the limit nothing is written, so the stored day and count stay unchanged.
        if (numOfCustomSwapToday < dailyNumOfCustomSwapLimit) {
            numOfCustomSwapToday++
            SPUtils.getInstance().put("lastCustomSwap", today)
            SPUtils.getInstance().put("numOfCustomSwapToday", numOfCustomSwapToday)
            Logger.wtf("numOfCustomSwapToday: $numOfCustomSwapToday")
        } else {
            Logger.wtf("Daily CustomSwap limit reached. Cannot watch more ads today.")
        }
    }
}
