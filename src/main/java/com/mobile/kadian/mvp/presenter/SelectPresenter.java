/*
 * Loads the device's local videos and JPEG/PNG images from MediaStore after a read-permission
 * check, merges them newest first, groups them by parent folder, and hands the grouped map and the
 * flat list to the attached view. The entry point is loadLocalPictureAndVideo. Once permission is
 * granted, loadPictureAndVideo zips the two query observables, and each emits one list on its own
 * new thread, so the two queries run side by side. The combined list is stored in the shared field
 * all and grouped off the main thread. It is delivered on the main thread only while the view is
 * still attached, and failures go through showError.
 */
package com.mobile.kadian.mvp.presenter;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.bean.VideoTemplateMaterial;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.SelectContract;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.SystemUtil;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SelectPresenter extends RxPresenter<SelectContract.View> implements SelectContract.Presenter<SelectContract.View> {

    public void attachView(SelectContract.View view) {
        super.attachView(view);
    }

    /**
     * Holds the merged, date-sorted list, GIFs included. It is assigned on a background thread
     * inside the map step and read in onNext on the main thread, where it is passed to the view
     * next to the album map.
     */
    List<CursorData> all = null;
    @Override
    public void loadLocalPictureAndVideo(int videoDuration, long videoMaxDuration) {
        // The permission array comes from the picture library for all mime types, so both image
        // and video read access are checked before any query runs. A denial shows a localized
        // error and starts no query.
        PermissionUtil2.checkPermission(getView().getViewContext(), new PermissionUtil2.PermissionResult() {
            @Override
            public void onResult(Boolean isOk) {
                if (isOk) {
                    loadPictureAndVideo(0, videoMaxDuration);
                } else {
                    getView().showError(App.instance.getString(com.mobile.kadian.R.string.str_tip_no_permission));
                }
            }
        }, PermissionConfig.getReadPermissionArray(getView().getViewContext(), SelectMimeType.ofAll()));
    }

    private void loadPictureAndVideo(final int videoDuration, final long videoMaxDuration) {
        // zip waits for one list from each source. Each source emits exactly once, so the combiner
        // runs once per load.
        Observable.zip(
                loadVideoTemplate(videoDuration, videoMaxDuration),
                loadPictureTemplate(),
                (videoTemplateMaterials, videoTemplateMaterials2) -> {
                    Logger.d("视频素材数量: " + videoTemplateMaterials.size()
                            + ", 图片视频数量: " + videoTemplateMaterials2.size());
                    // The video list is reused as the result, so image entries are appended after
                    // the video entries before sorting.
                    videoTemplateMaterials.addAll(videoTemplateMaterials2);
                    // Sorts descending by modification time. For example, entries with times 100
                    // and 200 give 200 - 100 = 100 > 0, so the 200 entry comes first.
                    Collections.sort(videoTemplateMaterials, (a, b) -> (int) (b.getDateModified() - a.getDateModified()));
                    return videoTemplateMaterials;
                })   // 合并
                .map(all -> {
                    // Stored before grouping because the grouping below drops GIFs, while the flat
                    // list handed to the view keeps them.
                    this.all = all;
                    Map<String, List<CursorData>> albums = new ArrayMap<>();
                    // Items are visited in sorted order, so each album's list stays newest first.
                    for (CursorData template : all) {
                        // An entry that throws, for example on a null path, is skipped without
                        // failing the whole grouping.
                        try {
                            if (template.getPath().endsWith(".gif"))
                                continue;
                            File file = new File(template.getPath());
                            // The key is the file's full parent directory:
                            // /sdcard/DCIM/Camera/a.jpg groups under /sdcard/DCIM/Camera, and a
                            // path with no parent goes under unknown.
                            String path = file .getParent();
                            if (TextUtils.isEmpty(path))
                                path = "unknown";
                            if (TextUtils.equals(path, "Camera"))
                                path = "photo album";
                            List<CursorData> list = albums.get(path);
                            if (list == null) {
                                List<CursorData> albumItems = new ArrayList<>();
                                albumItems.add(template);
                                albums.put(path, albumItems);
                            } else {
                                list.add(template);
                            }
                        } catch (Exception e) {
                            continue;
                        }

                    }
                    return albums;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, List<CursorData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, List<CursorData>> videoTemplateMaterials) {
                        // The view may have been detached while the queries ran, and in that case
                        // the results are dropped.
                        if (isAttach()) {
                            getView().onQueryResult(videoTemplateMaterials, all);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown outside the per-item catches, in either query or the
                        // zip and grouping steps, arrive here. They are shown only to a
                        // still-attached view.
                        if (isAttach()) {
                            getView().showError("Query album failed:" + SystemUtil.formatThrowable(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private List<VideoTemplateMaterial> originData;

    private Observable<List<CursorData>> loadVideoTemplate(final int videoDuration,
                                                           final long videoMaxDuration) {
        return Observable.create(new ObservableOnSubscribe<List<CursorData>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CursorData>> e) {

                List<String> data = new ArrayList<>();
                // Bound values are positional: the minimum duration comes first, then the two mime
                // types, matching the first three placeholders.
                data.add("" + videoDuration);
                data.add("video/mp4");
                data.add("video/mov");


                String selection;
                if (videoMaxDuration > 0) {
                    // For example, videoDuration 0 and a maximum of 15000 give the values [0,
                    // video/mp4, video/mov, 15000]. MediaStore durations are in milliseconds.
                    data.add(videoMaxDuration + "");
                    // placeholders must line up with the bound values so the max duration lands on "<= ?"
                    selection = MediaStore.Video.VideoColumns.DURATION + ">? and (" +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=?)" + "and " + MediaStore.Video.VideoColumns.DURATION + "<= ?";
                } else {
                    selection = MediaStore.Video.VideoColumns.DURATION + ">? and (" +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=? or " +
                            MediaStore.Video.VideoColumns.MIME_TYPE + "=?)";
                }

                String[] queryParams = data.toArray(new String[data.size()]);
                List<CursorData> originData = new ArrayList<>();
                // Without a view or context, the video query is skipped and an empty list is
                // emitted rather than an error.
                if (getView() != null && getView().getViewContext() != null) {
                    Cursor cursor = getView().getViewContext().getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null, selection, queryParams, MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC"
                    );
                    // moveToFirst returns false for an empty result, so no rows are read in that
                    // case.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // A row whose column lookup or read throws is logged and skipped, and
                            // the loop moves on to the next row.
                            try {
                                String videoId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));//视频id
                                String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));//视频名字
                                String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));//视频路径
                                long videoDuration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));//duration
                                // A row is kept only when the file still exists at its path, the
                                // path is non-empty and the duration is positive. This drops
                                // MediaStore rows whose file or length is missing.
                                if (FileUtil.isFileExists(videoUrl) && !TextUtils.isEmpty(videoUrl) && videoDuration > 0) {
                                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                                    String albumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));
                                    // Despite its name, duration holds DATE_MODIFIED, the value
                                    // the merge step sorts on.
                                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                                    CursorData selectMaterial = new CursorData(videoId, videoName, videoUrl,
                                            videoDuration, mimeType, albumId, duration, false);
                                    // Video entries get generic type 256, which sets them apart
                                    // from image entries, tagged 257, once both share one list.
                                    selectMaterial.setGenericType(256);
                                    originData.add(selectMaterial);
                                }
                            } catch (Exception exception){
                                exception.printStackTrace();
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                }
                // Exactly one list is emitted before completion, and zip pairs it with the single
                // image list.
                e.onNext(originData);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    private Observable<List<CursorData>> loadPictureTemplate() {
        return Observable.create((ObservableOnSubscribe<List<CursorData>>) e -> {
            List<String> data = new ArrayList<>();
            // Only JPEG and PNG rows are requested, and image entries carry a duration of 0.
            data.add("image/jpeg");
            data.add("image/png");

            String selection =
                    MediaStore.Files.FileColumns.MIME_TYPE + "=? or " +
                            MediaStore.Files.FileColumns.MIME_TYPE + "=?";

            String[] queryParams = data.toArray(new String[data.size()]);
            List<CursorData> originData = new ArrayList<>();
            Cursor cursor;
            cursor = getView().getViewContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, selection, queryParams, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            );
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String videoId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String videoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    // Images are kept only when their file exists and the path is non-empty.
                    // Unlike videos, they have no duration test.
                    if (FileUtil.isFileExists(videoUrl) && !TextUtils.isEmpty(videoUrl)) {
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                        // For images the album field is the bucket display name, while videos use
                        // the ALBUM column.
                        String albumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                        CursorData selectMaterial = new CursorData(videoId, videoName, videoUrl,
                                0, mimeType, albumId, duration, false);
                        selectMaterial.setGenericType(257);
                        originData.add(selectMaterial);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            // Emits one list and completes, the same way the video source does, so the zip can
            // fire.
            e.onNext(originData);
            e.onComplete();
        }).subscribeOn(Schedulers.newThread());
    }

}
