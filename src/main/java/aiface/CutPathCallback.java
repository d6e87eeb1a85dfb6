/*
 * Handles a finished foreground upload: it takes the uploaded file's URL and starts the server
 * request chosen by the bean's destination, through the presenter's dispatch helpers.
 */
package aiface;

import com.mobile.kadian.bean.UploadMediaBean;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class CutPathCallback implements Function1 {
    final UploadMediaBean uploadMediaBean;
    final AiVideoPresenter presenter;

    CutPathCallback(AiVideoPresenter presenter, UploadMediaBean uploadMediaBean) {
        this.presenter = presenter;
        this.uploadMediaBean = uploadMediaBean;
    }

    public Unit onCutPath(String cosUrl) {
        if (this.presenter.isViewAttached()) {
            Logger.log(cosUrl);
            // Destination 2 starts a face task with the bean's template; 0 registers a plain
            // video, and any other value a template upload. For both uploads the duration string
            // is "0", and the cut length in whole seconds goes in the transferType argument; 15500
            // ms gives 15.
            if (this.uploadMediaBean.getDestination() == 0) {
                AiVideoPresenter.dispatchVideoUpload(this.presenter, this.uploadMediaBean, cosUrl, "0", (int) Math.floor(this.uploadMediaBean.getCutDuration() / 1000));
            } else if (this.uploadMediaBean.getDestination() == 2) {
                AiVideoPresenter.dispatchAiFaceTask(this.presenter, this.uploadMediaBean.getTemplateBean(), cosUrl);
            } else {
                AiVideoPresenter.dispatchTemplateUpload(this.presenter, this.uploadMediaBean, cosUrl, "0", (int) Math.floor(this.uploadMediaBean.getCutDuration() / 1000));
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object cosUrl) {
        return onCutPath((String) cosUrl);
    }
}
