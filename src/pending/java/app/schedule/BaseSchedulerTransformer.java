package app.schedule;

import np.Intrinsics;

import tn.Observable;
import tn.ObservableSource;
import tn.ObservableTransformer;
import tn.Scheduler;

/**
 * Applies one fixed subscribeOn/observeOn pair to every upstream; subclasses only choose the two
 * schedulers.
 */
public abstract class BaseSchedulerTransformer implements ObservableTransformer {

  private final Scheduler subscribeScheduler;
  private final Scheduler observeScheduler;

  protected BaseSchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    Intrinsics.f(subscribeOnScheduler, "subscribeOnScheduler");
    Intrinsics.f(observeOnScheduler, "observeOnScheduler");
    this.subscribeScheduler = subscribeOnScheduler;
    this.observeScheduler = observeOnScheduler;
  }

  @Override
  public ObservableSource apply(Observable upstream) {
    Intrinsics.f(upstream, "upstream");
    // subscribeOn sets where the source runs; observeOn moves every later emission onto the second
    // scheduler.
    Observable<Object> observeOn = upstream.subscribeOn(this.subscribeScheduler)
        .observeOn(this.observeScheduler);
    Intrinsics.e(observeOn, "upstream.subscribeOn(sub\u2026rveOn(observeOnScheduler)");
    return observeOn;
  }
}
