package com.mobile.kadian.mainSceneMQ;

/**
 *  观察者监听的MainSceneMQPojo对象
 */
public interface MainSceneMQPojo {

}
