/*
 * Filter callbacks with no default bodies, so implementers must provide all three methods.
 */
package com.mobile.kadian.custom.callback;

public interface CustomFilterCallBack {

    void addFilterJumpFrame();

    void handleFilter(int filterPos);

    void cancelSingleFilterSuccess();
}
