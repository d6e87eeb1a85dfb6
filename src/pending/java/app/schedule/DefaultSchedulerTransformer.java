package app.schedule;

import np.Intrinsics;

import ro.Schedulers;

import rn.AndroidSchedulers;

import tn.Scheduler;

/**
 * Delivers results on the Android main thread, so downstream subscribers may update views
 * directly.
 */
public final class DefaultSchedulerTransformer extends BaseSchedulerTransformer {

  public DefaultSchedulerTransformer() {
    super(ioScheduler(), mainScheduler());
  }

  private static Scheduler ioScheduler() {
    Scheduler io = Schedulers.d();
    Intrinsics.e(io, "io()");
    return io;
  }

  private static Scheduler mainScheduler() {
    Scheduler mainThread = AndroidSchedulers.mainThread();
    Intrinsics.e(mainThread, "mainThread()");
    return mainThread;
  }
}
