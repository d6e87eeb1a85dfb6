/*
 * concatMap step of verifyLiveness: it pairs the encoded video with the request's reference image
 * and returns the liveness comparison call.
 */
package app.network;

import com.mobile.kadian.bean.FaceVerifyReq;

import java.util.HashMap;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

final class UploadVideoMapper implements Function {
    final FaceVerifyReq req;

    UploadVideoMapper(FaceVerifyReq req) {
        this.req = req;
    }

    /**
     * The emitted string is sent under "video" and req.getImage() under "image", in a fresh map
     * for each call.
     */
    public final ObservableSource uploadVideo(String image) {
        HashMap<String, String> params = new HashMap<>();
        params.put("image", req.getImage());
        params.put("video", image);
        return ApiManager.getInstance().getApiService().livenessCompare(params);
    }

    @Override
    public Object apply(Object item) {
        return uploadVideo((String) item);
    }
}
