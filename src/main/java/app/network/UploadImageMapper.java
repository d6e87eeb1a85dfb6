/*
 * concatMap step of detectFace that turns the compressed image string into the detection request
 * observable.
 */
package app.network;

import java.util.HashMap;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Ref;

final class UploadImageMapper implements Function {
    final Ref.ObjectRef ref;

    UploadImageMapper(Ref.ObjectRef ref) {
        this.ref = ref;
    }

    public final ObservableSource uploadImage(String image) {
        // Saved before the request so that DetectionSuccessConsumer can return the same image
        // string on success.
        ref.element = image;
        HashMap<String, String> params = new HashMap<>();
        params.put("image", image);
        return ApiManager.getInstance().getApiService().detectFace(params);
    }

    @Override
    public Object apply(Object item) {
        return uploadImage((String) item);
    }
}
