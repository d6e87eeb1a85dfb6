/*
 * Wraps the upload-start callback that CosUploader.uploadMedia takes. It is bound to the
 * presenter, receives an Integer, returns Unit, and changes no view state.
 */
package aiface;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class UploadStartCallback extends Lambda implements Function1 {
    final FaceAgePresenter presenter;

    UploadStartCallback(FaceAgePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void onUploadStart(Integer it) {
        presenter.isViewAttached();
    }

    @Override
    public Object invoke(Object value) {
        this.onUploadStart((Integer) value);
        return Unit.INSTANCE;
    }

}
