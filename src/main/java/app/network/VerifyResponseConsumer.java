/*
 * Turns the liveness comparison response into listener calls, which run on the main thread.
 */
package app.network;

import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.LivenessCompareResp;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class VerifyResponseConsumer implements Consumer {
    final FaceCheckManager.FaceResultListener listener;

    VerifyResponseConsumer(FaceCheckManager.FaceResultListener listener) {
        this.listener = listener;
    }

    /**
     * OK with check "1" gives onResult(true, null). OK with any other check, including null, gives
     * onResult(false, null) without showError. A non-OK response gives false and then the server's
     * msg.
     */
    public final void onVerifyResponse(BaseResponse job) {
        if (job.isOk()) {
            // The result is cast to LivenessCompareResp, so an OK response has to carry that type.
            if (Intrinsics.areEqual(((LivenessCompareResp) job.getResult()).getCheck(), "1")) {
                FaceCheckManager.FaceResultListener.DefaultImpls.onResultDefaults(listener, true, null, 2, null);
            } else {
                FaceCheckManager.FaceResultListener.DefaultImpls.onResultDefaults(listener, false, null, 2, null);
            }
        } else {
            FaceCheckManager.FaceResultListener.DefaultImpls.onResultDefaults(listener, false, null, 2, null);
            listener.showError(job.getMsg());
        }
    }

    @Override
    public void accept(Object item) {
        onVerifyResponse((BaseResponse) item);
    }
}
