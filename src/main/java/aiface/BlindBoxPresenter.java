/*
 * Runs the blind-box screen: it loads a box's detail and hands it to either the video or the
 * detail callback, and it gets an image either from the picker or from the camera once permissions
 * are granted. The detail request maps a non-ok response to a CodedException, which ends in
 * pageError. attachView must run before loadBlindBoxDetail because it sets apiService.
 */
package aiface;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.BlindboxDetailBean;

import java.io.File;

import app.ai.contract.BlindBoxView;
import app.core.UserSession;
import app.error.CodedException;
import app.files.PermissionHelper;
import app.network.ApiManager;
import app.network.FaceApi;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import loading.LoadingCallback;
import presenter.BasePresenter2;

public class BlindBoxPresenter extends BasePresenter2<BlindBoxView> {

    private Gson gson;

    /**
     * Stays null until attachView.
     */
    private FaceApi apiService;

    private static ObservableSource toBlindBoxObservable(BaseResponse response) {
        // Only isOk is checked. On failure, the status and message become a CodedException that
        // onPageError shows.
        if (response.isOk()) {
            return createObservable((BlindboxDetailBean) response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void showBlindBoxResult(boolean openVideo, BlindboxDetailBean detail) {
        if (!isViewAttached()) return;
        // openVideo picks which view callback receives the same detail object.
        if (openVideo) {
            getView().getBlindBoxVideo(detail);
        } else {
            getView().showBlindBoxDetail(detail);
        }
    }

    private void onPageError(Throwable error) {
        if (!isViewAttached()) return;
        getView().pageError(getErrorMessage(error));
    }

    private static void doNothing() {
    }

    private void openImagePicker(int requestCode, Boolean granted) {
        // A denied read permission ends silently.
        if (!granted) return;
        Bundle params = new Bundle();
        // Opens ImageSelectUI with need_crop set to false. The request code lets the picked image
        // come back to the caller under that code.
        params.putBoolean("need_crop", false);
        UserSession.startActivityForCode(getView().getViewContext(), UserSession.screen("ImageSelectUI"), params, true, requestCode);
    }

    private void onCameraPermission(File outputFile, int requestCode, Boolean granted) {
        if (!granted) return;
        launchCamera(outputFile, requestCode);
    }

    private void launchCamera(File outputFile, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both extras are hints for the front lens that a camera app may ignore.
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        captureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // With no activity able to capture an image, the error is shown and nothing is started.
        if (captureIntent.resolveActivity(getView().getViewContext().getPackageManager()) == null) {
            getView().showError(App.instance.getString(R.string.sv_error_no_camera_permission));
            return;
        }
        if (outputFile != null) {
            // The authority must match a FileProvider in the manifest that covers this file, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(
                    getView().getViewContext(), "com.mobile.kadian.fileProvider", outputFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            getView().getViewContext().startActivityForResult(captureIntent, requestCode);
        } else {
            getView().showError(App.instance.getString(R.string.error_native_call));
        }
    }

    /**
     * @param boxId       box id
     * @param openVideo 是开盒视频
     */
    public void loadBlindBoxDetail(int boxId, boolean openVideo) {
        // The page loading indicator is shown only when attached, but the request is sent either
        // way.
        if (isViewAttached()) {
            getView().showPageLoading();
        }
        // The id is sent as its decimal string, so 42 becomes "42".
        addDisposable(apiService.openBlindbox(String.valueOf(boxId))
                .flatMap((Function<BaseResponse, ObservableSource<Object>>) response -> toBlindBoxObservable(response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(item -> showBlindBoxResult(openVideo, (BlindboxDetailBean) item), error -> onPageError((Throwable) error), BlindBoxPresenter::doNothing));
    }

    /**
     * 本机图片
     */
    public void pickImage(int requestCode) {
        // The read permissions for image media come from PermissionConfig for the current context.
        // openImagePicker then receives the grant result.
        PermissionHelper.requestPermissionsInternal(getView().getViewContext(),
                granted -> openImagePicker(requestCode, granted),
                PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }

    /**
     * 拍照
     *
     * @param outputFile 输出文件
     * @param requestCode        请求码
     */
    public void takePhoto(File outputFile, int requestCode) {
        // The CAMERA permission is requested first, and onCameraPermission launches the camera
        // only when it is granted.
        PermissionHelper.requestPermissions(getView().getViewContext(),
                Manifest.permission.CAMERA,
                granted -> onCameraPermission(outputFile, requestCode, granted));
    }

    @Override
    public void attachView(LoadingCallback blindBoxView) {
        super.attachView(blindBoxView);
        // Requests made before this line dereference a null apiService.
        apiService = ApiManager.getInstance().getApiService();
        gson = new Gson();
    }
}
