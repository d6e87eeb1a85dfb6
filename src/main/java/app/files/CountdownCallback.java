package app.files;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CountdownCallback extends CountDownTimer {
    final Function3 onTick;
    final String tag;
    final Function0 onFinish;
    CountdownCallback(long j, Function3 longTripleAction, Function0 function0, String str) {
        // Ticks once per second until j milliseconds have passed.
        super(j, 1000);
        this.onTick = longTripleAction;
        this.onFinish = function0;
        this.tag = str;
    }

    @Override
    public void onFinish() {
        this.onFinish.invoke();
        // Removal runs after the callback, so a timer restarted with this tag inside onFinish is
        // dropped from the map.
        CountdownTimers.getTimers().remove(this.tag);
    }

    @Override
    public void onTick(long j) {
        // Split the remaining time into hours, minutes and seconds
        long j2 = j / 1000;
        // Example: 3725000 ms is 3725 s, giving 1 h, 2 min, 5 s.
        long j3 = j2 / 3600;
        long j4 = j2 % 3600;
        long j5 = j4 / 60;
        this.onTick.invoke(j3, j5, j4 % 60);
    }
}
