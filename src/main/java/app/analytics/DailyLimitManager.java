/*
 * Enforces daily limits on ad views and custom swaps. Each counter and the day it belongs to are
 * persisted in SPUtils preferences. A day is identified only by Calendar.DAY_OF_MONTH, so a stored
 * count is treated as zero whenever the stored day differs from today's. The swap limit is read
 * from preferences, with the field as fallback. The ad limit lives only in this in-memory
 * singleton. watchAd reads its counter but writes nothing; it passes the current count and day to
 * watchAdAction, while recordCustomSwap both checks and stores its own count.
 */
package app.analytics;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import com.blankj.utilcode.util.SPUtils;

public final class DailyLimitManager {
  public static final DailyLimitManager.Companion Companion = new Companion();
  private static volatile DailyLimitManager instance;
  /**
   * Held only in memory, so a value from setMaxAdsPerDay lasts only as long as this instance.
   */
  private int maxAdsPerDay = 2;
  /**
   * Used only while no DailyNumOfCustomSwapLimit preference has been stored.
   */
  private int dailyCustomSwapLimit = 3;

  public static DailyLimitManager getInstance() {
    return Companion.getOrCreate();
  }

  public final int getRemainingCustomSwaps() {
    Calendar calendar = Calendar.getInstance();
    // Any stored day different from today's day of month means the count belongs to an earlier
    // day.
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    int storedDay = SPUtils.getInstance().getInt("lastCustomSwap", 0);
    int countToday = SPUtils.getInstance().getInt("numOfCustomSwapToday", 0);
    if (storedDay != dayOfMonth) {
      countToday = 0;
    }
    // Example: limit 3 and 1 swap stored for today gives 2; a stale day gives 3. If the stored
    // limit was lowered after swaps were recorded, the result can be negative, e.g. limit 2 with 3
    // swaps gives -1.
    return this.getDailyCustomSwapLimit() - countToday;
  }

  public final int getDailyCustomSwapLimit() {
    return SPUtils.getInstance().getInt("DailyNumOfCustomSwapLimit",
        this.dailyCustomSwapLimit);
  }

  public final void watchAd(Function2<? super Integer, ? super Integer, kotlin.Unit> watchAdAction, Function0<kotlin.Unit> watchAdLimit) {
    Intrinsics.checkNotNullParameter(watchAdAction, "watchAdAction");
    Intrinsics.checkNotNullParameter(watchAdLimit, "watchAdLimit");
    Calendar calendar = Calendar.getInstance();
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    int storedDay = SPUtils.getInstance().getInt("lastWatchedDate", 0);
    int countToday = SPUtils.getInstance().getInt("numOfAdsWatchedToday", 0);
    if (storedDay != dayOfMonth) {
      countToday = 0;
    }
    // Example: with the default limit of 2, a count of 1 invokes watchAdAction(1, day), while a
    // count of 2 invokes watchAdLimit.
    if (countToday < this.maxAdsPerDay) {
      watchAdAction.invoke(Integer.valueOf(countToday), Integer.valueOf(dayOfMonth));
      StringBuilder sb = new StringBuilder();
      sb.append("Watched an ad. Total watched today: ");
      sb.append(countToday);
      Logger.info(sb.toString());
      return;
    }
    watchAdLimit.invoke();
    Logger.info("Daily ad limit reached. Cannot watch more ads today.");
  }

  public final void recordCustomSwap() {
    Calendar calendar = Calendar.getInstance();
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    int storedDay = SPUtils.getInstance().getInt("lastCustomSwap", 0);
    int countToday = SPUtils.getInstance().getInt("numOfCustomSwapToday", 0);
    if (storedDay != dayOfMonth) {
      countToday = 0;
    }
    // At or above the limit nothing is written, so the stored count never exceeds the limit that
    // applied at the time.
    if (countToday < this.getDailyCustomSwapLimit()) {
      int newCount = countToday + 1;
      SPUtils prefs = SPUtils.getInstance();
      // Storing today's day next to the count makes the first swap of a new day both reset the
      // counter and save it as 1.
      prefs.put("lastCustomSwap", dayOfMonth);
      prefs.put("numOfCustomSwapToday", newCount);
      StringBuilder sb = new StringBuilder();
      sb.append("numOfCustomSwapToday: ");
      sb.append(newCount);
      Logger.info(sb.toString());
      return;
    }
    Logger.info("Daily CustomSwap limit reached. Cannot watch more ads today.");
  }

  public final void setMaxAdsPerDay(int maxAdsPerDay) {
    this.maxAdsPerDay = maxAdsPerDay;
  }

  public final void setDailyCustomSwapLimit(int limit) {
    // Only the preference changes. The dailyCustomSwapLimit field stays as it is, because
    // getDailyCustomSwapLimit reads the preference first.
    SPUtils.getInstance().put("DailyNumOfCustomSwapLimit", limit);
  }

  public final static class Companion {
    private Companion() {
    }

    /**
     * Double-checked locking on the volatile instance: the unlocked read serves the common case,
     * and the locked re-read ensures only one instance is created.
     */
    public final DailyLimitManager getOrCreate() {
      DailyLimitManager daily = DailyLimitManager.instance;
      if (daily == null) {
        synchronized (this) {
          daily = DailyLimitManager.instance;
          if (daily == null) {
            daily = new DailyLimitManager();
            DailyLimitManager.instance = daily;
          }
        }
      }
      return daily;
    }
  }
}
