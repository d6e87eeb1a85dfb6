/*
 * Receives the uploaded file's path from CosUploader and, while the view is attached, logs it and
 * starts createFaceAgeTask with the stored templateId. The age field carries the uploadType passed
 * to uploadImageToCos.
 */
package aiface;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class UploadSuccessCallback extends Lambda implements Function1 {
    final FaceAgePresenter presenter;
    final int templateId;
    final int age;

    UploadSuccessCallback(FaceAgePresenter presenter, int templateId, int age) {
        super(1);
        this.presenter = presenter;
        this.templateId = templateId;
        this.age = age;
    }

    public final void onUploadSuccess(String path) {
        if (presenter.isViewAttached()) {
            Logger.log(path);
            presenter.createFaceAgeTask(templateId, path, age);
        }
    }

    @Override
    public Object invoke(Object value) {
        this.onUploadSuccess((String) value);
        return Unit.INSTANCE;
    }

}
