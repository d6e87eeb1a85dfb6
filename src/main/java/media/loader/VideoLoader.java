/*
 * Reads videos from external MediaStore whose MIME type is in a fixed list. Rows with a missing
 * file, an empty path or a non-positive duration are skipped, and the rest are emitted as one list
 * of CursorData items with full metadata. It follows the same flow as ImageLoader: createSource
 * defers the query until subscription, and loadWith zips it with an extra list source. The query
 * runs on the IO scheduler and the result is reported on the main thread.
 */
package media.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.ArrayList;
import java.util.List;

import app.files.FileUtils2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 设备中视频获取
 *
 */
public class VideoLoader implements MediaLoader {

    /**
     * Has one MIME_TYPE placeholder per entry in selectionArgs, seven in all, joined with OR. The
     * placeholder count and the array length must stay equal, or the query binds the wrong number
     * of arguments.
     */
    private String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?";
    /**
     * Compared for exact equality with each row's MIME_TYPE value, so a type missing from this
     * list is never returned.
     */
    private String[] selectionArgs = {"video/mp4", "video/m4v", "video/3gp", "video/3gpp", "video/rmvb", "video/mkv", "video/mov"};
    private String sortOrder = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC";

    @Override
    public Disposable load(Context context, LoadCallback callback) {
        return loadWith(context, Observable.create(this::emptyList), callback);
    }

    @Override
    public Observable createSource() {
        return Observable.create(this::queryVideos);
    }

    public Disposable loadWith(Context context, Observable extraSource, LoadCallback callback){

        if (callback != null){
            callback.onLoadStart();
        }

        return Observable.zip(createSource(), extraSource, (t1, t2) -> {
                    List items = (List) t1;
                    List extraItems = (List) t2;
                    if (extraItems != null){
                        items.addAll(extraItems);
                    }
                    return items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (callback != null){
                        callback.success(o);
                    }
                }, throwable -> {
                    if (callback != null){
                        callback.failure((Throwable) throwable);
                    }
                }, () -> {

                });
    }

    private void queryVideos(ObservableEmitter emitter){
        // The MIME filter runs inside MediaStore, and rows arrive newest modification date first.
        // The order is kept because the list is built in cursor order.
        Cursor data = App.instance.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder);
        if (data != null){
            List res = new ArrayList<>();
            while (data.moveToNext()){
                String videoId = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // Rows are skipped when the file does not exist, the path is empty, or the
                // duration is zero or less; for example, a clip with duration 0 ms is dropped.
                // Skipped rows never read the remaining columns.
                if (!FileUtils2.isPathExists(path) || TextUtils.isEmpty(path) || duration <= 0l) continue;
                String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                // The ALBUM column, not the bucket name, supplies the album name for videos.
                String bucketDisplayName = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                long dateModified = data.getLong(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                CursorData cursorData = new CursorData(videoId,
                        title,
                        path,
                        duration,
                        mimeType,
                        bucketDisplayName,
                        dateModified,
                        false);
                cursorData.setMediaType(256);
                res.add(cursorData);
            }
            // The cursor is closed before the single list emission and completion.
            data.close();
            emitter.onNext(res);
            emitter.onComplete();
        }else {
            // A null cursor is reported as an error with a string-resource message, not as an
            // empty list.
            emitter.onError(new NullPointerException(App.instance.getString(2131952721)));
        }
    }

    private void emptyList(ObservableEmitter emitter) {
        emitter.onNext(new ArrayList());
        emitter.onComplete();
    }
}
