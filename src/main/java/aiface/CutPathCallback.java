package aiface;

import com.mobile.kadian.bean.UploadMediaBean;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

final class CutPathCallback implements Function1 {
    final UploadMediaBean $uploadMediaBean;
    final AiVideoPresenter presenter;

    CutPathCallback(AiVideoPresenter aiVideoPresenter, UploadMediaBean uploadMediaBean) {
        this.presenter = aiVideoPresenter;
        this.$uploadMediaBean = uploadMediaBean;
    }

    public Unit onCutPath(String it) {
        if (this.presenter.isViewAttached()) {
            Logger.log(it);
            // Destination 0 registers an uploaded video, 2 starts an AI face task from the
            // template, and any other value uploads a template.
            if (this.$uploadMediaBean.getDestination() == 0) {
                // The duration is in whole seconds: 15800 ms gives 15.
                AiVideoPresenter.dispatchVideoUpload(this.presenter, this.$uploadMediaBean, it, "0", (int) Math.floor(this.$uploadMediaBean.getCutDuration() / 1000));
            } else if (this.$uploadMediaBean.getDestination() == 2) {
                AiVideoPresenter.dispatchAiFaceTask(this.presenter, this.$uploadMediaBean.getTemplateBean(), it);
            } else {
                AiVideoPresenter.dispatchTemplateUpload(this.presenter, this.$uploadMediaBean, it, "0", (int) Math.floor(this.$uploadMediaBean.getCutDuration() / 1000));
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object o) {
        return onCutPath((String) o);
    }
}
