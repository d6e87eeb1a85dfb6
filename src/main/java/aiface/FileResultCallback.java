package aiface;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

final class FileResultCallback implements FFmpegSessionCompleteCallback {
    final ObservableEmitter emitter;
    final String outPath;
    final AiVideoPresenter presenter;

    FileResultCallback(AiVideoPresenter presenter, ObservableEmitter emitter, String outPath) {
        this.presenter = presenter;
        this.emitter = emitter;
        this.outPath = outPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        // Emits the output path when the session's return code is a success, otherwise an empty string.
        // Exactly one value is emitted per result, and onComplete is never called.
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            this.emitter.onNext(this.outPath);
        } else {
            this.emitter.onNext("");
        }
    }
}
