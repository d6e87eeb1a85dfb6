/*
 * Handles a failed foreground upload for CosUploader: it removes a temporary transcoded file,
 * hides loading, shows the upload error and logs whichever of the two exceptions is present.
 * Nothing happens once the view is detached, including the file deletion.
 */
package aiface;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.UploadMediaBean;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;

import java.util.Objects;

import app.ai.contract.VideoConvertView;
import app.files.FileUtils2;

import logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class CosErrorCallback implements Function2 {
    final UploadMediaBean uploadMediaBean;
    final AiVideoPresenter presenter;

    CosErrorCallback(AiVideoPresenter presenter, UploadMediaBean uploadMediaBean) {
        this.presenter = presenter;
        this.uploadMediaBean = uploadMediaBean;
    }

    public Unit onCosUploadError(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (this.presenter.isViewAttached()) {
            if (this.uploadMediaBean.isNeedDelete()) {
                FileUtils2.deleteFile(this.uploadMediaBean.getCompletePath());
            }
            ((VideoConvertView) this.presenter.getView()).loadingComplete();
            ((VideoConvertView) this.presenter.getView()).showError(App.instance.getString(R.string.upload_file_error));
            if (clientException != null) {
                Logger.log(clientException.toString());
            }
            if (serviceException != null) {
                String errorMessage = serviceException.getMessage();
                // A service exception without a message makes this throw NullPointerException
                // before anything is logged.
                Objects.requireNonNull(errorMessage);
                Logger.log(errorMessage);
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object clientException, Object serviceException) {
        return onCosUploadError((CosXmlClientException) clientException, (CosXmlServiceException) serviceException);
    }
}
