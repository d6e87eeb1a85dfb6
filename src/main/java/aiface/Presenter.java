/*
 * Presenter lifecycle contract: attachView binds a LoadingCallback view, alongside start, stop and
 * destroy hooks.
 */
package aiface;

import loading.LoadingCallback;

/**
 * Presenter接口：MVP模式中的呈现层契约
 * <p>
 * 功能说明：
 * - 定义Presenter的基本生命周期方法
 * - 通过attachView绑定View
 */
public interface Presenter {

    public void start();

    public void stop();

    public void destroy();

    void attachView(LoadingCallback view);
}
