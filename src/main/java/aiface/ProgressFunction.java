package aiface;

import app.ai.contract.VideoConvertView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ProgressFunction implements Function1 {
    final AiVideoPresenter presenter;

    ProgressFunction(AiVideoPresenter aiVideoPresenter) {
        this.presenter = aiVideoPresenter;
    }

    public Unit onUploadProgress(Integer it) {
        // Null progress values are dropped.
        if (this.presenter.isViewAttached() && it != null) {
            ((VideoConvertView) this.presenter.getView()).uploadProgress(it.intValue());
        }
        // The uploader takes a Function1, so this returns null.
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return onUploadProgress((Integer) o);
    }
}
