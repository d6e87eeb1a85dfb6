/*
 * Declares a single-method generic callback whose boolean result each caller defines.
 */
package com.mobile.kadian.util;

/**
 * 一般用于简单的异步回调、状态通知等、
 *
 */
public interface SimpleCallback<T> {
    boolean onCallback(T data);
}
