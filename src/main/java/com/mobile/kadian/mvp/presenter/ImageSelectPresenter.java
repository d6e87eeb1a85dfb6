/*
 * Lists local media for the image picker and runs server face detection on a chosen image.
 * attachView creates the Api, the LoaderHolder and both loaders, and the ImageCheckDBManager,
 * which dettachView closes. fetchImages asks for read permission, then picks CombinedLoader when
 * videos are wanted and ImageLoader otherwise, and reports through the view cast to LoadCallback.
 * faceDetect decodes the image with orientation correction, shrinks it past 1920 px, and
 * compresses it to base64 within 500 KB. It then posts the image to detectFace and answers with
 * detectSuccess, carrying the original path and position, or with detectFail.
 */
package com.mobile.kadian.mvp.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.db.ImageCheckDBManager;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.ImageSelectContract;
import app.files.BitmapUtil;
import com.mobile.kadian.util.PermissionUtil2;
import media.loader.ImageLoader;
import media.loader.LoadCallback;
import media.loader.LoaderHolder;
import media.loader.CombinedLoader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.HashMap;

public class ImageSelectPresenter extends RxPresenter<ImageSelectContract.View>
        implements ImageSelectContract.Presenter<ImageSelectContract.View> {

    private Api api;
    /**
     * Holds whichever loader the last fetch selected; attachView starts it on mixLoader.
     */
    private LoaderHolder loadManager;
    private CombinedLoader mixLoader;
    private ImageLoader imageLoader;
    private ImageCheckDBManager dbManager;

    /**
     * Compression target for the base64 upload: 500 * 1024 = 512000 bytes.
     */
    private final static int IMAGE_MAX_SIZE = 500 * 1024;//最大不超过500k
    /**
     * Applies to width and height separately.
     */
    private final static int IMAGE_MAX_WIDTH = 1920;//最大宽度不超过1920

    @Override
    public void attachView(ImageSelectContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        loadManager = new LoaderHolder();
        mixLoader = new CombinedLoader();
        imageLoader = new ImageLoader();
        loadManager.setLoader(mixLoader);
        dbManager = new ImageCheckDBManager();
    }

    @Override
    public void dettachView() {
        super.dettachView();
        // The null check and reset let dettachView run more than once without closing the manager
        // twice.
        if (dbManager != null) {
            dbManager.close();
            dbManager = null;
        }
    }

    private void fetchVideosFromLoader(boolean needgif, boolean needVideo) {
        // needVideo chooses the loader, and needgif is set only on the chosen one.
        if (needVideo) {
            mixLoader.setIncludeGif(needgif);
            loadManager.setLoader(mixLoader);
        } else {
            imageLoader.setIncludeGif(needgif);
            loadManager.setLoader(imageLoader);
        }
        // The view must also implement LoadCallback, or this cast throws ClassCastException.
        addDisposable(loadManager.load(getView().getViewContext(), (LoadCallback) getView()));
    }

    @Override
    public void fetchImages(boolean needgif, boolean needVideo) {
        PermissionUtil2.checkPermission(getView().getViewContext(), granted -> {
            // A denial shows the no-permission message and loads nothing.
            if (granted) {
                fetchVideosFromLoader(needgif, needVideo);
            } else {
                getView().showError(getView().getViewContext().getString(R.string.str_tip_no_permission));
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }

    public void faceDetect(String path, int position) {
        if (isAttach())
            getView().showLoading(App.instance.getString(R.string.str_loading));
        // Emits one base64 string or a CodedException with a localized message. When decoding
        // or encoding fails, no request is sent.
        addDisposable(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Bitmap bitmap = BitmapUtil.decodeBitmapCorrectOri(path);
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_no_exist)));
                return;
            }
            String base64;
            // For example, a 4000x3000 photo exceeds the limit and is passed to
            // decodeAbsSizeBitmap with a 1920x1920 bound; a 1080x1920 one is left as is.
            if (bitmap.getWidth() > IMAGE_MAX_WIDTH || bitmap.getHeight() > IMAGE_MAX_WIDTH) {//图片的宽高大于1920压缩
                bitmap = BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true);
            }
            base64 = BitmapUtil.compressToBase64(bitmap, IMAGE_MAX_SIZE, true);
            if (!TextUtils.isEmpty(base64)) {
                emitter.onNext(base64);
                emitter.onComplete();
            } else {
                emitter.onError(new CodedException("-1", getView().getViewContext().getResources().getString(R.string.image_deal_with_fail)));
            }

        }).concatMap(base64 -> {
            // The request body holds a single "image" entry with the base64 data.
            HashMap<String, String> map = new HashMap<>();
            map.put("image", base64);
            return api.detectFace(map);
        }).compose(commonObserableScheduler())
                .subscribe(baseResponse -> {
                    if (isAttach()) {
                        // Loading is dismissed before branching, so both outcomes leave it closed.
                        getView().loadingComplete();
                        if (baseResponse.isOk()) {//检测成功
                            getView().detectSuccess(path, position);
                        } else {//检测失败
                            getView().detectFail(baseResponse.getMsg());
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        // For local failures this is the localized CodedException text set above.
                        getView().detectFail(throwable.getMessage());
                    }
                }, () -> {
                    if (isAttach())
                        getView().loadingComplete();
                }));
    }


}
