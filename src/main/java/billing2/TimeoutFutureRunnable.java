/*
 * Runnable bound to one Future and an optional action. If the future has already finished or been
 * cancelled, run does nothing, the action included. Otherwise it cancels the future, calls zzb.zzo
 * with a tag and a message, and then runs the action on the calling thread.
 */
package billing2;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

// Cancels the future if it is still running and then runs the optional timeout action.
public final class TimeoutFutureRunnable implements Runnable {
    public final Future future;
    public final Runnable timeoutAction;

    public TimeoutFutureRunnable(Future future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        Future future = this.future;
        if (!future.isDone() && !future.isCancelled()) {
            Runnable action = this.timeoutAction;
            // cancel(true) allows a thread already running the task to be interrupted. Cancelling
            // before the action runs means the action sees a cancelled future.
            future.cancel(true);
            zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
            if (action != null) {
                action.run();
            }

        }
    }
}
