/*
 * Forwards upload progress from CosUploader to the view's uploadProgress while the view is
 * attached. Null values are dropped, and the Kotlin caller gets null back as its Unit result.
 */
package aiface;

import app.ai.contract.VideoConvertView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class ProgressFunction implements Function1 {
    final AiVideoPresenter presenter;

    ProgressFunction(AiVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public Unit onUploadProgress(Integer progress) {
        if (this.presenter.isViewAttached() && progress != null) {
            ((VideoConvertView) this.presenter.getView()).uploadProgress(progress.intValue());
        }
        return null;
    }

    @Override
    public Object invoke(Object progress) {
        return onUploadProgress((Integer) progress);
    }
}
