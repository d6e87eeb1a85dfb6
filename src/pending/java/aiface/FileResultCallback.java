package aiface;

import tn.ObservableEmitter;

import v4.e_2;
import v4.f_2;
import v4.p_2;

final class FileResultCallback implements f_2 {
    final ObservableEmitter $emitter;
    final String $outPath;
    final AiVideoPresenter presenter;

    FileResultCallback(AiVideoPresenter aiVideoPresenter, ObservableEmitter observableEmitter, String outPath) {
        this.presenter = aiVideoPresenter;
        this.$emitter = observableEmitter;
        this.$outPath = outPath;
    }

    @Override
    public void a(e_2 fileResult) {
        // Emits the output path when p_2.b accepts the result's m(), otherwise an empty string.
        // Exactly one value is emitted per result, and onComplete is never called.
        if (p_2.b(fileResult.m())) {
            this.$emitter.onNext(this.$outPath);
        } else {
            this.$emitter.onNext("");
        }
    }
}
