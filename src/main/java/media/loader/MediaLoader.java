package media.loader;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 描述: 媒体内容加载接口
 * 可供自定义数据源加载进行实现
 */
public interface MediaLoader {

    /**
     * 构建被观察者
     */
    Observable createSource();

    /**
     * 多媒体加载
     */
    Disposable load(Context context, LoadCallback callback);
}
