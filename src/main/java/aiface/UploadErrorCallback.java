/*
 * Handles a failed COS upload from uploadImageToCos while the view is attached. It stops the
 * create timer, hides loading, shows a fixed error string, and logs whichever of the client and
 * service exceptions is non-null.
 */
package aiface;

import com.mobile.kadian.App;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;

import kotlin.jvm.functions.Function2;

import logging.Logger;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import loading.LoadingCallback;

final class UploadErrorCallback extends Lambda implements Function2 {
    final FaceAgePresenter presenter;

    UploadErrorCallback(FaceAgePresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    /**
     * Either argument may be null, and each is logged on its own. A service exception with no
     * message is logged as an empty string.
     */
    public final void onUploadError(CosXmlClientException cosErr, CosXmlServiceException tencentErr) {
        if (presenter.isViewAttached()) {
            FaceAgePresenter.dispatchDisposeCreateTimer(presenter);
            LoadingCallback view = FaceAgePresenter.getBoundView(presenter);
            view.loadingComplete();
            view = FaceAgePresenter.getBoundView(presenter);
            view.showError(App.Companion.getInstance().getString(2131952542));
            if (cosErr != null) {
                Logger.log(cosErr.toString());
            }

            if (tencentErr != null) {
                String message = tencentErr.getMessage();
                Logger.log(message == null ? "" : message);
            }
        }

    }

    /**
     * This is the Kotlin two-argument callback entry. It casts both arguments to the COS exception
     * types and returns Unit.
     */
    @Override
    public Object invoke(Object first, Object second) {
        this.onUploadError((CosXmlClientException) first, (CosXmlServiceException) second);
        return Unit.INSTANCE;
    }
}
