/*
 * Starts photo capture and gallery picking for the attached view, each behind a runtime permission
 * check that does nothing when the permission is denied. takePicture asks for camera permission
 * and then sends a capture intent that asks for the front camera and writes into outFile through a
 * FileProvider URI. onSelectImage asks for image read permission and opens the image picker screen
 * with cropping turned off. Both return their results to the view context under the caller's
 * request code. attachView must run before these calls.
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

public class PicSelectPresenter extends RxPresenter<PicSelectContract.View>
        implements PicSelectContract.Presenter<PicSelectContract.View> {

    private Api api;
    private Gson gson;
    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if this authority, or a path
     * covering outFile, is not configured for the app.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    @Override
    public void attachView(PicSelectContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

    @Override
    public void takePicture(File outFile, int requestCode) {
        PermissionUtil2.checkPermission(getView().getViewContext(), Manifest.permission.CAMERA, b -> {
            if (b) {
                toTakePicture(outFile, requestCode);
            }
        });
    }

    @Override
    public void onSelectImage(int code) {
        PermissionUtil2.checkPermission(getView().getViewContext(), b -> {
            if (b) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("need_crop", false);
                LoginLogic.jump(getView().getViewContext(), ImageSelectUI.class, bundle, true, code);
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }

    private void toTakePicture(File outFile, int requestCode) {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // ask for the front camera
        takeIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // These two extras are not part of the standard MediaStore contract, so camera apps may
        // ignore them and open another camera.
        takeIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // A null result means no installed app can handle the capture intent, so the user is told
        // to install a camera app.
        if (takeIntent.resolveActivity(getView().getViewContext().getPackageManager()) != null) {
            if (outFile != null) {
                Uri uri;
                uri = FileProvider.getUriForFile(getView().getViewContext(), FILE_PROVIDER_AUTHORITY, outFile);
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The photo is written to outFile, and the outcome arrives in the view context's
                // onActivityResult with requestCode.
                getView().getViewContext().startActivityForResult(takeIntent, requestCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }
        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }

    }
}
