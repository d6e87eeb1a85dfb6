/*
 * Runs named one-shot or repeating timers on RxJava and delivers each tick to a callback on the
 * Android main thread. setupTimer first cancels any timer with the same name. It then records the
 * new subscription in a name-keyed map used by removeTimer, and in a shared CompositeDisposable
 * that rxDestroy clears all at once. Instances come from getInstance, while the name map is
 * static.
 */
package com.mobile.kadian.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TimerUtils {
    private static TimerUtils mInstance = null;
    protected CompositeDisposable compositeDisposable;
    /**
     * Name → live subscription; at most one timer per name, because setupTimer removes the old one
     * first.
     */
    private static HashMap<String, Disposable> timerMap = new HashMap<>();

    public static TimerUtils getInstance(){
        if(mInstance == null)
            mInstance = new TimerUtils();

        return mInstance;
    }

    public void addDisposable(Disposable d) {
        if(compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();

        compositeDisposable.add(d);
    }

    public void rxDestroy() {
        if(compositeDisposable != null)
            compositeDisposable.clear();
    }

    /**
     * @param isLoop true times ，false setupTimer one time
     */
    public void setupTimer(String timerName, int delayMills, final TimerCallback timerCallback, boolean isLoop) {

        // Without this, reusing a name would leave the old timer running with no way to reach it
        // by name.
        removeTimer(timerName);

        Disposable disposable;
        if (isLoop) {
            // First tick after delayMills, then one every delayMills until removed; errors are
            // ignored.
            disposable = Observable.interval(delayMills, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        timerCallback.onTimeout();
                    }, (error) -> {
                    });
        } else {
            // Fires once after delayMills.
            disposable = Observable.timer(delayMills, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aLong) -> {
                        timerCallback.onTimeout();
                    }, (error) -> {
                    });
        }

        addDisposable(disposable);

        timerMap.put(timerName, disposable);
    }

    public void removeTimer(String timerName){
        if(timerMap.containsKey(timerName)){
            Disposable disposable = timerMap.remove(timerName);
            // CompositeDisposable.remove also disposes the subscription, and that is what stops
            // the timer.
            if(compositeDisposable != null && disposable != null)
                compositeDisposable.remove(disposable);
        }
    }

    public interface TimerCallback {
        void onTimeout();
    }
}
