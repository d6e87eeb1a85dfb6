package cn.nt.lib.analytics;

/**
 * 网络请求结果回调
 *
 * @param <T> 向应的实体
 **/
public interface ResultCallback<T> {
    /**
     * 请求成功回调
     *
     * @param response 返回的实体
     */
    void onSuccess(AnalyticsResponse response);

    /**
     * 请求失败回调
     *
     * @param error 失败原因
     */
    void onFailure(String error);
}
