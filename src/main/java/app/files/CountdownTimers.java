package app.files;

import android.os.CountDownTimer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one running countdown per tag; starting the same tag again replaces the earlier timer.
 */
public final class CountdownTimers {
    public static final CountdownTimers instance = new CountdownTimers();
    private static final Map timers = new LinkedHashMap();

    private CountdownTimers() {
    }

    public static final Map getTimers() {
        return timers;
    }

    /**
     * Unknown tags are accepted; the map entry is removed whether or not a timer existed.
     */
    public final void cancelTimer(String str) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Map map = timers;
        CountDownTimer countDownTimer = (CountDownTimer) map.get(str);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        map.remove(str);
    }

    /**
     * Pads to at least two digits: 5 gives "05", 12 gives "12", 123 gives "123"; zero and
     * negatives give "00".
     */
    public final String formatTwoDigits(long j) {
        StringBuilder sb = new StringBuilder(2);
        if (j > 9) {
            sb.append(j);
        } else if (j > 0) {
            sb.append("0");
            sb.append(j);
        } else {
            sb.append("00");
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
        return sb2;
    }

    public final void startTimer(String str, long j, Function3 longTripleAction, Function0 function0) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(longTripleAction, "onTick");
        Intrinsics.checkNotNullParameter(function0, "onFinish");
        Map map = timers;
        // Cancel the old timer first so two timers never tick for one tag.
        CountDownTimer countDownTimer = (CountDownTimer) map.get(str);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountdownCallback countdownCallback = new CountdownCallback(j, longTripleAction, function0, str);
        map.put(str, countdownCallback);
        countdownCallback.start();
    }
}
