/*
 * Keeps one registered countdown per tag in a shared static map. startTimer cancels any timer
 * already under the tag before registering and starting a new CountdownCallback, cancelTimer stops
 * and forgets one, and a finished timer removes its own entry.
 */
package app.files;

import android.os.CountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimers {
    public static final CountdownTimers instance = new CountdownTimers();
    private static final Map timers = new LinkedHashMap();

    private CountdownTimers() {
    }

    public static final Map getTimers() {
        return timers;
    }

    /**
     * An unknown tag leads only to a harmless remove.
     */
    public final void cancelTimer(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Map map = timers;
        CountDownTimer countDownTimer = (CountDownTimer) map.get(tag);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        map.remove(tag);
    }

    /**
     * Pads a value to two digits for a clock display: 7 gives 07 and 12 gives 12. Zero or any
     * negative gives 00, and values above 99 keep all their digits, so 125 gives 125.
     */
    public final String formatTwoDigits(long value) {
        StringBuilder sb = new StringBuilder(2);
        if (value > 9) {
            sb.append(value);
        } else if (value > 0) {
            sb.append("0");
            sb.append(value);
        } else {
            sb.append("00");
        }
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
        return text;
    }

    public final void startTimer(String tag, long millisInFuture, Function3 onTick, Function0 onFinish) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(onTick, "onTick");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        Map map = timers;
        CountDownTimer countDownTimer = (CountDownTimer) map.get(tag);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountdownCallback countdownCallback = new CountdownCallback(millisInFuture, onTick, onFinish, tag);
        // The timer is registered before it starts, so it is already in the map when its first
        // tick or finish runs.
        map.put(tag, countdownCallback);
        countdownCallback.start();
    }
}
