package media.loader;

import android.content.Context;

import tn.s;

import un.c_2;

/**
 * 描述: 媒体内容加载接口
 * 可供自定义数据源加载进行实现
 */
public interface MediaLoader {

    /**
     * 构建被观察者
     */
    s createSource();

    /**
     * 多媒体加载
     */
    c_2 load(Context context, LoadCallback callback);
}
