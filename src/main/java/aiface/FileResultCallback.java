package aiface;

import io.reactivex.rxjava3.core.ObservableEmitter;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

final class FileResultCallback implements FFmpegSessionCompleteCallback {
    final ObservableEmitter $emitter;
    final String $outPath;
    final AiVideoPresenter presenter;

    FileResultCallback(AiVideoPresenter aiVideoPresenter, ObservableEmitter observableEmitter, String outPath) {
        this.presenter = aiVideoPresenter;
        this.$emitter = observableEmitter;
        this.$outPath = outPath;
    }

    @Override
    public void apply(FFmpegSession fileResult) {
        // Emits the output path when ReturnCode.isSuccess accepts the result's getReturnCode(), otherwise an empty string.
        // Exactly one value is emitted per result, and onComplete is never called.
        if (ReturnCode.isSuccess(fileResult.getReturnCode())) {
            this.$emitter.onNext(this.$outPath);
        } else {
            this.$emitter.onNext("");
        }
    }
}
