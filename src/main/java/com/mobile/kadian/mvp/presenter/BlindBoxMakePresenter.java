/*
 * Starts photo capture or gallery selection for a view, each only after the needed runtime
 * permission is granted; if permission is refused, nothing happens. takePicture asks for the
 * camera permission and then calls toTakePicture to launch the system camera. onSelectImage asks
 * for image read permissions and then opens ImageSelectUI. Both deliver their result back to the
 * view's context under the caller's request code.
 */
package com.mobile.kadian.mvp.presenter;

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
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.PicSelectContract;
import com.mobile.kadian.ui.activity.ImageSelectUI;
import com.mobile.kadian.util.PermissionUtil2;

import java.io.File;

public class BlindBoxMakePresenter extends RxPresenter<PicSelectContract.View> implements PicSelectContract.Presenter<PicSelectContract.View>{

    /**
     * Must match the authority of a FileProvider declared for the app, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";
    private Api api;
    private Gson gson;

    @Override
    public void attachView(PicSelectContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

    @Override
    public void takePicture(File file, int reqCode) {
        PermissionUtil2.checkPermission(getView().getViewContext(), Manifest.permission.CAMERA,(granted)->{
            if (granted) {
                toTakePicture(file, reqCode);
            }
        });
    }

    @Override
    public void onSelectImage(int reqCode) {
        PermissionUtil2.checkPermission(getView().getViewContext(),(granted)->{
            if (granted) {
                Bundle bundle = new Bundle();
                // The picker opens with cropping turned off.
                bundle.putBoolean("need_crop", false);
                LoginLogic.jump(getView().getViewContext(), ImageSelectUI.class, bundle, true, reqCode);
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }


    private void toTakePicture(File file, int reqCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These two extras ask for the front camera, and camera apps are free to ignore them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // A null from resolveActivity means no app can handle the capture intent, so the user is
        // told to install a camera.
        if (intent.resolveActivity(getView().getViewContext().getPackageManager()) != null) {
            // The camera writes the photo into the given file through the FileProvider
            if (file != null) {
                // The camera writes the photo into file through a content URI, so the caller reads
                // it there when reqCode comes back. A null file shows an error instead.
                Uri photoURI = FileProvider.getUriForFile(getView().getViewContext(), FILE_PROVIDER_AUTHORITY, file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                getView().getViewContext().startActivityForResult(intent, reqCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }
        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }
    }
}
