/*
 * Loads the device's images and videos together and delivers them as one list ordered by
 * modification date, newest first. createSource zips the two loaders' single-list emissions and
 * merges them. loadWith appends an optional extra list, runs the query on the IO scheduler and
 * reports through LoadCallback on the main thread. The includeGif flag is pushed into the image
 * loader each time a source is built.
 */
package media.loader;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 混合数据获取
 *
 */
public class CombinedLoader implements MediaLoader {

    /**
     * Read only when createSource runs, so it must be set before load or loadWith is called.
     */
    private boolean includeGif = false;
    /**
     * Must stay an ImageLoader, because createSource casts it to pass includeGif along.
     */
    private MediaLoader imageLoader = new ImageLoader();
    private MediaLoader videoLoader = new VideoLoader();

    @Override
    public Disposable load(Context context, LoadCallback callback) {
        return loadWith(context, Observable.create(this::emptyList), callback);
    }

    @Override
    public Observable createSource() {
        ((ImageLoader)imageLoader).setIncludeGif(includeGif);
        // zip waits until each query has emitted its one list and then merges the pair. An error
        // from either query ends the stream, and no partial list is emitted.
        return Observable.zip(imageLoader.createSource(), videoLoader.createSource(), (t1, t2) -> mergeSorted((List) t1, (List) t2));
    }

    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
    }

    /**
     * 自定义数据源
     */
    public Disposable loadWith(Context context, Observable extraSource, LoadCallback callback){

        if (callback != null){
            callback.onLoadStart();
        }

        // Extra items are appended after the sorted media, so they are not placed into the date
        // order.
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
     * 混合图片和视频数据源
     */
    private List mergeSorted(List images, List videos){
        // Videos are added to the images list itself, which is then sorted in place and returned.
        // ImageLoader passes 0 in the constructor position where VideoLoader passes DATE_MODIFIED.
        // If that argument backs getDateModified, every image ties at 0 and sorts after all videos
        // with a later date.
        images.addAll(videos);
        // Orders by getDateModified() descending, and equal values by getPath() descending. Empty
        // getPath() values are placed after non-empty ones.
        Collections.sort(images, (o1, o2) -> {
            CursorData first = (CursorData) o1;
            CursorData second = (CursorData) o2;
            if (second.getDateModified() > first.getDateModified()){
                return 1;
            }else if (second.getDateModified() < first.getDateModified()){
                return -1;
            } else {
                // Two empty paths compare as 0, which keeps the comparator consistent for ties.
                if (TextUtils.isEmpty(first.getPath()) || TextUtils.isEmpty(second.getPath())) return Boolean.compare(TextUtils.isEmpty(first.getPath()), TextUtils.isEmpty(second.getPath()));
                return second.getPath().compareTo(first.getPath());
            }
        });

        return images;
    }
    /**
     * The default extra source for load is a single empty list, so zip still gets one emission
     * from each side.
     */
    private void emptyList(ObservableEmitter emitter) {
        emitter.onNext(new ArrayList());
        emitter.onComplete();
    }
}
