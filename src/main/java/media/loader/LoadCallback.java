/*
 * Receives a loader's list or error; onLoadStart is optional and runs before querying begins.
 */
package media.loader;

/**
 * 描述: 获取图片回调监听
 *
 */
public interface LoadCallback {

    void success(Object data);

    void failure(Throwable e);

    default void onLoadStart(){

    }
}
