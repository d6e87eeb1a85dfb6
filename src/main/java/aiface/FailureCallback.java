/*
 * Receives FFmpeg log entries during a transcode and writes each non-null message to Logger; it
 * changes no state.
 */
package aiface;

import logging.Logger;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

final class FailureCallback implements LogCallback {
    final AiVideoPresenter presenter;

    FailureCallback(AiVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(Log error) {
        String message;
        if (error != null && (message = error.getMessage()) != null) {
            Logger.log(message);
        }
    }
}
