/*
 * Fixes the base transformer's schedulers to Schedulers.io() for subscription and the Android main
 * thread for observation. Upstream work runs on the IO pool, and callers receive items on the UI
 * thread.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

public final class DefaultSchedulerTransformer extends BaseSchedulerTransformer {

  public DefaultSchedulerTransformer() {
    // The helpers are static because the arguments to super must be computed before the instance
    // exists.
    super(ioScheduler(), mainScheduler());
  }

  private static Scheduler ioScheduler() {
    Scheduler io = Schedulers.io();
    Intrinsics.checkNotNullExpressionValue(io, "io()");
    return io;
  }

  private static Scheduler mainScheduler() {
    Scheduler mainThread = AndroidSchedulers.mainThread();
    Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread()");
    return mainThread;
  }
}
