/*
 * Provides a reusable RxJava ObservableTransformer that runs subscription work on one scheduler
 * and delivers results on another. Both schedulers are fixed at construction. Subclasses choose
 * the pair by passing it to the protected constructor. Applied with compose, the transformer gives
 * any Observable this threading.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;

public abstract class BaseSchedulerTransformer implements ObservableTransformer {

  private final Scheduler subscribeScheduler;
  private final Scheduler observeScheduler;

  protected BaseSchedulerTransformer(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    Intrinsics.checkNotNullParameter(subscribeOnScheduler, "subscribeOnScheduler");
    Intrinsics.checkNotNullParameter(observeOnScheduler, "observeOnScheduler");
    this.subscribeScheduler = subscribeOnScheduler;
    this.observeScheduler = observeOnScheduler;
  }

  @Override
  public ObservableSource apply(Observable upstream) {
    Intrinsics.checkNotNullParameter(upstream, "upstream");
    // subscribeOn sets where the upstream subscription runs. The observeOn that follows moves
    // every emission after this point onto observeScheduler, so code downstream of compose
    // receives items there.
    Observable<Object> observeOn = upstream.subscribeOn(this.subscribeScheduler)
        .observeOn(this.observeScheduler);
    Intrinsics.checkNotNullExpressionValue(observeOn, "upstream.subscribeOn(sub\u2026rveOn(observeOnScheduler)");
    return observeOn;
  }
}
