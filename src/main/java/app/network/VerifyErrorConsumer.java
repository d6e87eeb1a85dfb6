/*
 * Error handler for the liveness stream. It reports failure with a null message, then passes the
 * throwable's message to showError.
 */
package app.network;

import io.reactivex.rxjava3.functions.Consumer;

final class VerifyErrorConsumer implements Consumer {
    final FaceCheckManager.FaceResultListener listener;

    VerifyErrorConsumer(FaceCheckManager.FaceResultListener listener) {
        this.listener = listener;
    }

    /**
     * A throwable that has no message gives showError a null.
     */
    public final void onVerifyError(Throwable throwable) {
        FaceCheckManager.FaceResultListener.DefaultImpls.onResultDefaults(listener, false, null, 2, null);
        listener.showError(throwable.getMessage());
    }

    @Override
    public void accept(Object item) {
        onVerifyError((Throwable) item);
    }
}
