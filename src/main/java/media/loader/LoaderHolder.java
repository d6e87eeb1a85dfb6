/*
 * Holds a replaceable MediaLoader and forwards load to it. setLoader must be called first, because
 * load calls the field without a null check.
 */
package media.loader;

import android.content.Context;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 多媒体加载器持有类
 *
 */
public class LoaderHolder {

    private MediaLoader loader;

    public LoaderHolder() {
    }

    public Disposable load(Context context, LoadCallback callback){
        return loader.load(context, callback);
    }

    public void setLoader(MediaLoader loader){
        this.loader = loader;
    }
}
