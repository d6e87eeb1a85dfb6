/*
 * Maps a state value to the LoadSir Callback class shown for it.
 */
package com.mobile.kadian.loadSir.core;

import com.kingja.loadsir.callback.Callback;

//用户状态和页面映射的转换器，必须由用户层提供实现
public interface Convertor<T> {
    Class<? extends Callback> map(T t);

}
