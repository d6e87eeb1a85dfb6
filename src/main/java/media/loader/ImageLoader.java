/*
 * Reads all images on external MediaStore and keeps only those whose file path ends in a supported
 * extension. The matching rows are emitted as one list of CursorData items. createSource wraps the
 * query in a cold Observable, so nothing is read until subscription and each subscription queries
 * again. loadWith zips that query with an extra list source, runs it on the IO scheduler and
 * reports the result or error through LoadCallback on the main thread. CombinedLoader calls
 * createSource directly, after setting includeGif.
 */
package media.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 设备中图片获取
 *
 */
public class ImageLoader implements MediaLoader {

    private String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?" + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?";
    private List mimeTypes = new ArrayList();
    private String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
    /**
     * Read inside queryImages, so a change affects only queries that start afterwards.
     */
    private boolean includeGif = false;


    /**
     * Column used as the album name of each entry.
     */
    String bucketName = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;

    @Override
    public Disposable load(Context context, LoadCallback callback) {
        return loadWith(context, Observable.create(this::emptyList),callback);
    }

    @Override
    public Observable createSource() {
        return Observable.create(this::queryImages);
    }

    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
    }


    public Disposable loadWith(Context context, Observable extraSource, LoadCallback callback){

        if (callback != null){
            callback.onLoadStart();
        }
        // Both sources emit exactly one list, so zip produces a single combined list. A query
        // error goes to failure, and success is then never called.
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

    /**
     * 加载图片数据
     */
    private void queryImages(ObservableEmitter emitter){
        mimeTypes.add("image/jpeg");
        mimeTypes.add("image/png");
        if (includeGif){
            mimeTypes.add("image/gif");
            //和媒体类型有关
            selection += " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        }
        String[] selectionArgs = (String[]) mimeTypes.toArray(new String[mimeTypes.size()]);

        // Uses the application context rather than the context argument. No projection or filter
        // is passed, so every column of every external image is returned, newest modification
        // first, and the extension check below does the filtering.
        Cursor data = App.instance.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);
        LogUtils.d("相册查询开始");
        if (data != null){
            List res = new ArrayList<>();
            while (data.moveToNext()){
                // getColumnIndexOrThrow throws when a column is absent. Inside Observable.create,
                // that exception reaches subscribers as onError.
                String bucketDisplayName = data.getString(data.getColumnIndexOrThrow(bucketName));
                long _id = data.getLong(data.getColumnIndexOrThrow(BaseColumns._ID));

                // The entry carries this content Uri built from the row id, not the file path read
                // below.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id);

                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // Only paths ending in .png, .jpg or .jpeg (and .gif when includeGif is set) are
                // kept, and the match is case-sensitive.
                if (path.endsWith(".png") || path.endsWith(".jpg")|| path.endsWith(".jpeg") || (includeGif && path.endsWith(".gif"))){
                        // Only the id, content Uri and album name are filled in. The text fields
                        // are empty, the numeric fields are 0, and the last flag is false.
                        CursorData cursorData = new CursorData(String.valueOf(_id),
                            "",
                            uri.toString(),
                            0,
                            "",
                            bucketDisplayName,
                            0,
                            false);
                    cursorData.setMediaType(257);
                    res.add(cursorData);
                }


            }
            LogUtils.d("相册查询结束");
            // The cursor is closed before emitting, and the list is delivered as one emission
            // followed by completion.
            data.close();
            emitter.onNext(res);
            emitter.onComplete();
        }else {
            // A null cursor becomes an error carrying a string-resource message, so subscribers
            // get failure instead of an empty list.
            emitter.onError(new NullPointerException(App.instance.getString(2131952721)));
        }
    }

    private void emptyList(ObservableEmitter emitter){
        emitter.onNext(new ArrayList());
        emitter.onComplete();
    }
}
