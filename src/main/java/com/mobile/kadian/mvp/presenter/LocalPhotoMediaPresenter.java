/*
 * Loads images and videos from the device's shared media store after a runtime read-permission
 * check, and hands the results to the attached view. A permission callback starts either
 * loadPicture or loadVideo. That method runs its query on an io thread, builds CursorData entries
 * and delivers one list to the main thread, tagged 1 for images or 2 for videos. Every view
 * callback is guarded by isAttach, because results can arrive after the view has detached. The two
 * filter helpers split a mixed CursorData list by the generic type tag that the loaders set.
 */
package com.mobile.kadian.mvp.presenter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.VideoTemplateMaterial;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.LocalPhotoMediaContract;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.mediaSelect.CursorData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalPhotoMediaPresenter extends RxPresenter<LocalPhotoMediaContract.View> implements LocalPhotoMediaContract.Presenter<LocalPhotoMediaContract.View> {

    private List<VideoTemplateMaterial> originData;


    List<VideoTemplateMaterial> all = null;

    /**
     * Returns a new list, in input order, of entries tagged 256 that have a non-empty path, and
     * leaves the input untouched. For example, [image(257), video(256, ""), video(256, "/a.mp4")]
     * yields only the last entry.
     */
    public List<CursorData> filterVideoType(List<CursorData> originData) {
        List<CursorData> list = new ArrayList<>();
        for (CursorData rinPhotoTypeBean : originData) {
            String path = rinPhotoTypeBean.getPath();

            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // 256 marks video entries
            if (rinPhotoTypeBean.getGenericType() == 256) {
                list.add(rinPhotoTypeBean);
            }
        }
        return list;
    }
    /**
     * Keeps entries tagged 257 in input order, as a new list. The path is read but not checked
     * here, so an empty path still passes.
     */
    public List<CursorData> filterImageType(List<CursorData> originData) {
        List<CursorData> list = new ArrayList<>();
        for (CursorData bean : originData) { // 使用 CursorData 类型
            bean.getPath();

            // 检查类型
            if (bean.getGenericType() == 257) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void attachView(LocalPhotoMediaContract.View view) {
        super.attachView(view);
    }

    /**
     * Reads getView() directly, so a view must be attached when this is called. On denial it only
     * shows an error: no query runs and onQueryResult is never called.
     */
    @Override
    public void loadLocalPicture(boolean hasGif) {
        PermissionUtil2.checkPermission(getView().getViewContext(), new PermissionUtil2.PermissionResult() {
            @Override
            public void onResult(Boolean granted) {
                if (granted) {
                    loadPicture(hasGif);
                } else {
                    getView().showError(getView().getViewContext().getString(R.string.str_tip_no_permission));
                }
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofImage()));
    }

    /**
     * Asks for the read permissions for the video mime type and passes the duration bounds through
     * unchanged to loadVideo on grant.
     */
    @Override
    public void loadLocalVideo(int videoMinDuration, long videoMaxDuration) {
        PermissionUtil2.checkPermission(getView().getViewContext(), new PermissionUtil2.PermissionResult() {
            @Override
            public void onResult(Boolean granted) {
                if (granted) {
                    loadVideo(videoMinDuration, videoMaxDuration);
                } else {
                    getView().showError(getView().getViewContext().getString(R.string.str_tip_no_permission));
                }
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofVideo()));
    }

    /**
     * Builds the image list with one cursor pass. Files must exist on disk and have an accepted
     * extension to be kept.
     */
    private void loadPicture(boolean hasGif) {
        addDisposable(Observable.create((ObservableOnSubscribe<List<CursorData>>) emitter -> {
            List<String> mimeTypes = new ArrayList<>();
            mimeTypes.add("image/jpeg");
            mimeTypes.add("image/png");

            if (hasGif) {
                mimeTypes.add("image/gif");
            }

            String[] mimeTypeArray = new String[mimeTypes.size()];
            mimeTypeArray = mimeTypes.toArray(mimeTypeArray);
            List<CursorData> imageList = new ArrayList<>();
            // With no projection and no selection the query returns every column of every image
            // row. Filtering happens in code below, and the DESC order puts the newest-modified
            // entries first.
            Cursor cursor = getView().getViewContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

            if (cursor != null) {
                // On an empty cursor moveToFirst is false, so an empty list is still emitted and
                // the view still gets onQueryResult and completion.
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        // Inside do-while, continue jumps to the moveToNext condition, so a row
                        // whose file is gone is skipped without ending the loop.
                        if (!FileUtil.isFileExists(path)) {
                            continue;
                        }

                        // The extension check is case-insensitive, so "IMG.PNG" passes. ".webp" is
                        // always accepted, while "a.gif" passes only when hasGif is true.
                        if (!TextUtils.isEmpty(path) && (path.toLowerCase().endsWith(".png") || path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".webp") ||
                                (path.toLowerCase().endsWith(".gif") && hasGif))) {
                            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                            String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                            long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));

                            // Images carry a duration of 0.
                            CursorData cursorData = new CursorData(id, title, path, 0, mimeType, bucketDisplayName, dateModified, false);
                            // 257 marks image entries
                            cursorData.setGenericType(257);
                            imageList.add(cursorData);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // The list is emitted exactly once and then the stream completes, so the view sees a
            // single result followed by showStateComplete.
            emitter.onNext(imageList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(rinCursorDatas -> {
                    // The guard drops results that arrive after the view has detached, since the
                    // query runs asynchronously.
                    if (isAttach()) {
                        getView().onQueryResult(1, rinCursorDatas);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError("查询相册失败" + ":" + SystemUtil.formatThrowable(throwable));
                        getView().showStateError("查询相册失败" + ":" + SystemUtil.formatThrowable(throwable));
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().showStateComplete();
                    }
                }));
    }

    /**
     * Mirrors loadPicture for videos, but wraps each row in its own try/catch, so one unreadable
     * row is skipped instead of failing the whole query.
     */
    private void loadVideo(int videoMinDuration, long videoMaxDuration) {
        addDisposable(Observable.create((ObservableOnSubscribe<List<CursorData>>) emitter -> {
            List<String> filterParam = new ArrayList<>();
            filterParam.add(videoMinDuration + "");
            filterParam.add("video/mp4");
            filterParam.add("video/mov");

            if (videoMaxDuration > 0) {
                filterParam.add(videoMaxDuration + "");
            }

            // 将列表转换为字符串数组
            String[] filterParamArray = new String[filterParam.size()];
            filterParamArray = filterParam.toArray(filterParamArray);
            List<CursorData> videoList = new ArrayList<>();
            Cursor cursor = getView().getViewContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // MediaStore reports DURATION in milliseconds, and it is compared
                            // directly with the bounds, so callers must pass milliseconds. With
                            // min 3000 and max 15000, a 12000 clip passes and a 20000 clip is
                            // dropped; with max 0 the 20000 clip passes.
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                            if (!FileUtil.isFileExists(path)) {
                                continue;
                            }

                            // Only mp4 files with a positive duration within the minimum and
                            // maximum (none when 0) pass. Rows whose duration is zero or reads as
                            // zero are dropped.
                            if (!TextUtils.isEmpty(path) && duration > 0 && path.toLowerCase().endsWith(".mp4")
                                    && duration >= videoMinDuration && (videoMaxDuration <= 0 || duration <= videoMaxDuration)) {
                                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                                // The group name here comes from the ALBUM column, whereas images
                                // use BUCKET_DISPLAY_NAME.
                                String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                                long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                                CursorData cursorData = new CursorData(id, title, path, duration, mimeType, bucketDisplayName, dateModified, false);
                                // Tag 256 is the value that filterVideoType selects on.
                                cursorData.setGenericType(256);
                                videoList.add(cursorData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            emitter.onNext(videoList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(rinCursorDatas -> {
                    if (isAttach()) {
                        // Result code 2 lets the view tell video results apart from the image
                        // results sent with code 1.
                        getView().onQueryResult(2, rinCursorDatas);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError("查询相册失败" + ":" + SystemUtil.formatThrowable(throwable));
                        getView().showStateError("查询相册失败" + ":" + SystemUtil.formatThrowable(throwable));
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().showStateComplete();
                    }
                }));
    }

}
