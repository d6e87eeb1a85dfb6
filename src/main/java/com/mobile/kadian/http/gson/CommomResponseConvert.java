/*
 * Hook that maps raw response text to a value of type D.
 */
package com.mobile.kadian.http.gson;

public interface CommomResponseConvert<D> {
    D commomConvert(String source);
}
