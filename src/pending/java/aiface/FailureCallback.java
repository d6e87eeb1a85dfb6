package aiface;

import logging.Logger;

import v4.i_2;
import v4.j_2;

final class FailureCallback implements j_2 {
    final AiVideoPresenter presenter;

    FailureCallback(AiVideoPresenter aiVideoPresenter) {
        this.presenter = aiVideoPresenter;
    }

    @Override
    public void a(i_2 error) {
        String message;
        // Only logs, and the trim stream is not signalled from here.
        if (error != null && (message = error.b()) != null) {
            Logger.log(message);
        }
    }
}
