/*
 * Runs the background work for a user-center screen and reports each result to the attached view.
 * That work covers clearing caches, loading the user profile and unread-message count, uploading
 * feedback, managing locally saved face photos, taking and cropping pictures, and logging out.
 * attachView must run before anything else, because it creates the API client and the permission
 * helper that later calls use. Every async job goes through addDisposable, and each callback
 * checks isAttach before touching the view. Feedback with images runs in three steps: getOssKey
 * fetches upload credentials, uploadAli pushes the files, and bugReport sends the text with the
 * uploaded paths.
 */
package com.mobile.kadian.mvp.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.nt.lib.analytics.NTAnalytics;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.OssFormarBean;
import app.error.CodedException;
import com.mobile.kadian.http.oss.OssService;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.UserCenterContract;
import com.mobile.kadian.ui.activity.ImageSelectUI;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.cache.ACache;
import com.mobile.kadian.util.sp.SPUtil;
import com.mobile.kadian.view.bean.BgRectF;
import com.safedk.android.utils.Logger;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UserCenterPresenter extends RxPresenter<UserCenterContract.View> implements UserCenterContract.Presenter<UserCenterContract.View> {

    /**
     * Upper bound in pixels for each side of a crop result; onCropImage scales the crop rectangle
     * down to fit it.
     */
    public static final int IMAGE_MAX_WIDTH = 960;
    /**
     * 3.5 × 1,048,576 bytes.
     */
    public static final int IMAGE_MAX_SIZE = 3670016; //3.5M

    /**
     * Set in attachView; every network method depends on it being set first.
     */
    private Api api;
    /**
     * Created from the view's context in attachView; only takePicture uses it.
     */
    private RxPermissions mPermissions;

    public void getUserListConfig() {

    }

    /**
     * Calls the base attach first so the view is registered, then builds the API and permission
     * helpers that depend on that view's context.
     */
    @Override
    public void attachView(UserCenterContract.View view) {
        super.attachView(view);
        this.api = HttpManager.getInstance().provideApi();
        mPermissions = new RxPermissions(view.getViewContext());

    }

    @Override
    public void clearCache() {
        if (isAttach()) {
            getView().showLoading("");
        }

        // Runs on the shared scheduler pair. The 500 ms delay is applied on the main thread, so
        // the success callback arrives no sooner than half a second after the cache directory is
        // emptied.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Clears the key-value cache first and then the files in the cache directory; both run
            // inside the same emission.
            ACache.get(App.instance).clear();
            FileUtil.deleteAllInDir(FileUtil.getCacheDir());
            e.onNext(true);
            e.onComplete();
        }).compose(commonObserableScheduler()).delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            if (isAttach()) {
                // clearCacheSuccess does not hide the loading indicator; the completion callback
                // that follows does that.
                getView().clearCacheSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }


    /**
     * 获取阿里 ossKey
     */
    public void getOssKey(long fileSize, List<String> list, String ask) {
        // These request fields are fixed strings and do not depend on the arguments.
        Map<String, String> map = new HashMap<>();
        map.put("file_size", "12");
        map.put("upload", "1");
        map.put("type", "1");

        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.commom_loading));
        }


        // Turns a non-OK response into a CodedException, so the server status and message reach
        // the shared error branch below.
        addDisposable(api.getOssKey2(map).flatMap((Function<BaseResponse<OssFormarBean>, ObservableSource<OssFormarBean>>) result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            }
            return Observable.error(new CodedException(result.getStatus(), result.getMsg()));

        }).compose(commonObserableScheduler()).subscribe(bean -> {
            // The loading indicator stays visible here; it is hidden only by a later failure
            // callback or by bugReport finishing.
            uploadAli(list, ask, bean);
        }, (e) -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(e));
            }
        }, () -> {
        }));
    }

    private void uploadAli(List<String> list, String ask, OssFormarBean ossBean) {
        // Each call builds a new uploader from the fresh credentials, so a key is never reused
        // between feedback submissions.
        OssService service = new OssService(getView().getViewContext(), ossBean);
        service.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> list, List<String> outList) {
                if (isAttach()) {
                    // Joins every uploaded path followed by a comma; for example, paths "a" and
                    // "b" become "a,b," with a trailing comma.
                    if (outList.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < outList.size(); i++) {
                            stringBuilder.append(outList.get(i)).append(",");
                        }
                        // Hands off to the feedback request, which shows its own loading state and
                        // hides it when it finishes.
                        bugReport(stringBuilder.toString(), ask);
                    } else {
                        getView().showError(App.instance.getString(R.string.str_fail_upload));
                    }

                }
            }

            @Override
            public void onProgressCallback(Double aDouble) {

            }

            @Override
            public void onFailed(String message) {
                if (isAttach()) {
                    getView().loadingComplete();
                    getView().showError(App.instance.getString(R.string.str_fail_upload));
                }
            }
        });
        // Starts the upload of the given local paths; the results come back only through the
        // callback set above.
        service.execute(list);
    }

    public void bugReport(String imageurl, String ask) {

        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.commom_loading));
        }

        // Sends the question text and the comma-joined image paths. A non-OK response becomes an
        // error, so feedbackSuccess is called only for accepted reports.
        addDisposable(api.sendAsk(ask, imageurl).flatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            }
            return Observable.error(new CodedException(result.getStatus(), result.getMsg()));

        }).compose(commonObserableScheduler()).subscribe(s -> {
            if (isAttach()) {
                getView().feedbackSuccess();
            }
        }, (e) -> {
            if (isAttach()) {
                getView().showError(getErrorMsg(e));
                // Shows the error message first and hides the loading indicator after it.
                getView().loadingComplete();
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));

    }

    /**
     * 获取消息数量
     */
    public void msgCount() {
        // Unwraps the integer count. A failed request leaves the view unchanged, because the error
        // callback is empty.
        addDisposable(api.msgCount().flatMap((Function<BaseResponse<Integer>, ObservableSource<Integer>>) result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            }
            return Observable.error(new CodedException(result.getStatus(), result.getMsg()));

        }).compose(commonObserableScheduler()).subscribe(i -> {
            LogUtils.i("result.getResult():" + i);
            if (isAttach()) {
                getView().msgCountSuccess(i);
            }
        }, e -> {

        }, () -> {

        }));
    }


    /**
     * 打开相册选择图片
     */
    public void onSelectImage(Fragment fragment) {
        // Asks only for image-read permissions; RxPermissions emits a single true only when every
        // permission in the array is granted.
        addDisposable(new RxPermissions(getView().getViewContext()).request(PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage())).subscribe(granted -> {
            if (granted) {
                // 存储权限获取成功
                Bundle data = new Bundle();
                // Flags passed to the picker telling it to skip cropping and face checks; the
                // result returns to the fragment under request code 101.
                data.putBoolean("need_crop", false);
                data.putBoolean("need_has_face", false);

                LoginLogic.jump(fragment, ImageSelectUI.class, data, true, 101);


            } else {
                // 存储权限获取失败,提示用户
                new AlertDialog.Builder(getView().getViewContext()).setTitle(App.instance.getString(R.string.str_tip)).setMessage(App.instance.getString(R.string.str_permission_storage)).setPositiveButton(App.instance.getString(R.string.commom_sure), (dialog, which) -> {
                    dialog.dismiss();

                    // Sends the user to this app's system settings page so storage access can be
                    // granted by hand.
                    AppUtils.launchAppDetailsSettings();


                }).show();
            }
        }, e -> {
            e.printStackTrace();
            e.getMessage();
        }));


    }


    /**
     * Deletes depth-first: children go before their parent, so a directory is usually empty by the
     * time its own delete is tried. With deleteThisPath false the root is kept and only its
     * contents are removed.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//删除该文件
                        file.delete();
                    } else {//如果是空文件夹 直接删除
                        // Deletes a directory only if it is empty; a child that could not be
                        // deleted keeps its parent in place.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the walk stops the rest of it, and the exception is only
                // printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fetchUserInfo() {
        addDisposable(api.getUserInfo().compose(this.commonObserableScheduler()).subscribe((response) -> {
            if (this.isAttach()) {
                // Status "1" means success: the profile is saved as login data before it is shown.
                // Status "2003" sends the user to login, and any other status shows the server
                // message.
                if (response.getStatus().equals("1")) {
                    LoginLogic.saveLoginData(response.getResult());

                    getView().initUserInfo(response.getResult());
                } else if (response.getStatus().equals("2003")) {
                    getView().toLogin();
                } else {
                    getView().showError(response.getMsg());
                }
            }

        }, (e) -> {
            if (this.isAttach()) {
                // Sorts failures into three messages: network errors get a fixed string, API
                // errors show their own message, and anything else gets a generic string.
                if (isNetError(e)) {
                    getView().showError(App.instance.getResources().getString(R.string.commom_net_gardanex));
                } else if (isApiError(e)) {
                    getView().showError(e.getMessage());
                } else {
                    getView().showError(App.instance.getResources().getString(R.string.commom_unknow_error));
                }
            }
        }, () -> {
            this.isAttach();
        }));
    }

    /**
     * 获取face照片逻辑
     */
    public void getLocalCameraFace() {
        // Builds the face list on the IO thread. A missing directory or an empty one still emits
        // an empty list, so the view always receives a result.
        addDisposable(Observable.create((ObservableOnSubscribe<List<CameraFaceBean>>) e -> {
            File file = new File(FileUtil.getCameraFacePath());
            List<CameraFaceBean> list = new ArrayList<>();
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {

                    List<File> fileList = Arrays.asList(files);
                    Collections.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File o1, File o2) {
                            // Reversed arguments give a newest-first order; for example, files
                            // modified at 200 and 100 come out as 200 then 100.
                            return Long.compare(o2.lastModified(), o1.lastModified());
                        }
                    });

                    for (File item : fileList) {
                        // Subdirectories are skipped, so only plain files become list entries.
                        if (item.isFile() && item.exists())
                            list.add(new CameraFaceBean(item.getPath()));
                    }
                }
            }
            e.onNext(list);
            e.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cameraFaceBeans -> {
            if (isAttach()) {
                getView().onLoadFaceMaterialComplete(cameraFaceBeans);
            }
        }, e -> {

        }));
    }

    /**
     * 删除 face 的逻辑
     */
    public void deleteMaterial(List<CameraFaceBean> dataList) {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(Observable.create((ObservableOnSubscribe<List<CameraFaceBean>>) e -> {
            List<CameraFaceBean> list = new ArrayList<>();
            // Every bean passed in is returned, whether or not its file existed or was deleted, so
            // the view can drop all of them from its list.
            for (CameraFaceBean bean : dataList) {
                File file = new File(bean.getPath());
                if (file.exists())
                    file.delete();
                list.add(bean);
            }
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cameraFaceBeans -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().onDeleteComplete(cameraFaceBeans);
            }
        }, e -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));

    }

    public void takePicture(File file, int requestCode) {
        // Joins the image-read permissions and CAMERA into one array with a stream, so one request
        // covers both and grants only if all are allowed.
        addDisposable(mPermissions.request(java.util.stream.Stream.of(PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()), PermissionConfig.CAMERA).flatMap(java.util.Arrays::stream).toArray(String[]::new)).subscribe(granted -> {
            if (isAttach()) {
                if (granted) {
                    // When permission is denied nothing happens; no message is shown.
                    toTakePicture(file, requestCode);
                }

            }
        }, e -> {
            e.printStackTrace();
            e.getMessage();
        }));
    }

    private void toTakePicture(File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//照相
        // Both extras ask the camera app for the front lens; they only take effect if the camera
        // app reads them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);

        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

        // Checks that some installed app can handle the capture intent before starting it, and
        // shows the install-camera tip when none can.
        if (intent.resolveActivity(getView().getViewContext().getPackageManager()) != null) {
            if (file != null) {
                // The camera writes into the given file through a content URI.
                // FileProvider.getUriForFile needs the authority to match a provider declared for
                // this app and the file to lie under its configured paths, or it throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getView().getViewContext(), FILE_PROVIDER_AUTHORITY, file));

                safeStartActivityForResult(getView().getViewContext(), intent, requestCode);
            } else {
                getView().showError(App.instance.getString(R.string.str_fail_open_camera));
            }

        } else {
            getView().showError(App.instance.getString(R.string.str_tip_install_camera));
        }
    }

    /**
     * Must be the same authority string that the app's FileProvider declaration uses.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";


    public void onCropImage(String originFilePath, BgRectF rectF, String resultFilePath) {

        float width = rectF.width();
        float height = rectF.height();

        // Scales by the longer side, keeping the aspect ratio. For example, 1920×1080 uses scale
        // 960/1920 = 0.5 to give 960×540, and 800×1200 uses 960/1200 = 0.8 to give 640×960. A
        // rectangle already within 960 on both sides keeps its size.
        if (height > IMAGE_MAX_WIDTH || width > IMAGE_MAX_WIDTH) {
            float scale;
            //image超标准
            if (width < height) {
                scale = IMAGE_MAX_WIDTH / height;
            } else {
                scale = IMAGE_MAX_WIDTH / width;
            }
            width = width * scale;
            height = height * scale;
        }


        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setStatusBarColor(getView().getViewContext().getResources().getColor(R.color.colorPrimary));
        options.setCropFrameColor(Color.parseColor("#FF5D5D"));
        options.setToolbarColor(getView().getViewContext().getResources().getColor(R.color.colorPrimary));
        options.setCropGridColor(Color.parseColor("#FF5D5D"));
        options.setToolbarCancelDrawable(R.mipmap.icon_home_back);
        options.setToolbarCropDrawable(R.mipmap.icon_home_done);
        //工具栏控件的颜色
        options.setToolbarWidgetColor(Color.GRAY);
        options.setHideBottomControls(true);//隐藏底部控制控件


        // The aspect ratio and the maximum output size both come from the scaled rectangle, so the
        // crop frame keeps the original proportions. The float-to-int cast truncates any fraction.
        UCrop.of(Uri.fromFile(new File(originFilePath)), Uri.fromFile(new File(resultFilePath)))
                .withAspectRatio(width, height)
                .withMaxResultSize((int) width, (int) height)
                .withOptions(options)
                .start(getView().getViewContext());

    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // Clears the stored login, the last comment time, the cached VIP expiry and the last face
        // change on the IO thread. It also deletes the saved face photos and the analytics user
        // id, so nothing from the old account remains.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean cleared = LoginLogic.clearLoginData();
            ACache.get(getView().getViewContext()).remove("last_comment_time");
            SPUtil.getInstance().getAppPreferences().put("vip_expire_cache", -1);
            SPUtil.getInstance().getAppPreferences().put("lastFaceChange", "");

            FileUtils.deleteAllInDir(FileUtil.getCameraFacePath());
            NTAnalytics.clearUserId();
            e.onNext(cleared);
            e.onComplete();
        }).delay(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            if (isAttach()) {
                getView().showLoading(getView().getViewContext().getString(R.string.str_loading));
            }
        }).doOnNext(b -> {
            // Reports success only when clearing the login data returned true; in either case the
            // completion step hides the loading indicator.
            if (b && isAttach()) {
                getView().loginOutSuc();
            }
        }).doOnComplete(() -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }).doOnError(e -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }).subscribe(b -> {
        }, e -> {
            e.printStackTrace();
        }));


    }

    /**
     * Logs the call, then starts the activity only for a non-null intent; the result comes back to
     * that activity under requestCode.
     */
    public static void safeStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
