/*
 * Success handler for the face-detection stream; it turns the server's BaseResponse into listener
 * calls.
 */
package app.network;

import com.mobile.kadian.http.bean.BaseResponse;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Ref;

final class DetectionSuccessConsumer implements Consumer {
    final FaceCheckManager.FaceResultListener listener;
    /**
     * Shared with UploadImageMapper, which stores the uploaded image string in it before sending
     * the request.
     */
    final Ref.ObjectRef ref;

    DetectionSuccessConsumer(FaceCheckManager.FaceResultListener listener, Ref.ObjectRef ref) {
        this.listener = listener;
        this.ref = ref;
    }

    /**
     * On an OK response the listener gets true and that stored image string. Otherwise it gets
     * false with a null message, then the server's msg through showError.
     */
    public final void onDetectionResponse(BaseResponse job) {
        if (job.isOk()) {
            listener.onResult(true, (String) ref.element);
        } else {
            FaceCheckManager.FaceResultListener.DefaultImpls.onResultDefaults(listener, false, null, 2, null);
            listener.showError(job.getMsg());
        }
    }

    @Override
    public void accept(Object item) {
        onDetectionResponse((BaseResponse) item);
    }
}
