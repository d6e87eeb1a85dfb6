/*
 * A CountDownTimer that reports the remaining time as hours, minutes and seconds through onTick.
 * When it runs out, it calls onFinish and drops itself from the CountdownTimers registry under its
 * tag.
 */
package app.files;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CountdownCallback extends CountDownTimer {
    final Function3 onTick;
    final String tag;
    final Function0 onFinish;
    CountdownCallback(long millisInFuture, Function3 onTick, Function0 onFinish, String tag) {
        // Ticks once per second until millisInFuture milliseconds have passed.
        super(millisInFuture, 1000);
        this.onTick = onTick;
        this.onFinish = onFinish;
        this.tag = tag;
    }

    @Override
    public void onFinish() {
        this.onFinish.invoke();
        CountdownTimers.getTimers().remove(this.tag);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Split the remaining time into hours, minutes and seconds
        long totalSeconds = millisUntilFinished / 1000;
        long hours = totalSeconds / 3600;
        long secondsInHour = totalSeconds % 3600;
        long minutes = secondsInHour / 60;
        // Example: 3725400 ms left gives 3725 s, which is 1 hour with 125 s over, so 2 minutes and
        // 5 seconds.
        this.onTick.invoke(hours, minutes, secondsInHour % 60);
    }
}
