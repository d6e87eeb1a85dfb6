package com.mobile.kadian.mainSceneMQ;

import androidx.fragment.app.FragmentActivity;

/**
 *  观察者的观察策略
 *
 * @param <P>
 */
public interface MainSceneMQObserver<P extends MainSceneMQPojo> {
    /**
     *  MainSceneMQObserver使用
     * @param activity  activity对象
     */
    void update(FragmentActivity activity);
}
